/*
 * A bottom-sheet style host for the full account flow: it registers every login, registration,
 * recovery, binding and profile page, then shows them in a container 520dp tall pinned to the
 * bottom of the screen. The container is wrapped in a SwipeBackLayout, and swiping or tapping it
 * hides the soft keyboard. Page transition callbacks from the base class block touch and back
 * presses while an animation runs, and swipe-back is turned on once a page has finished showing.
 * Closing goes through exitForBack, which plays a slide and fade out and only then sets the result
 * and finishes.
 */
package com.qihoo360.accounts.ui.a;

import accountx.BackHelper;
import accountx.KeyboardUtils;
import accountx.TransitionUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.v.BindEmailViewFragment;
import com.qihoo360.accounts.ui.v.BindMobileFragment;
import com.qihoo360.accounts.ui.v.BindNewPhoneFragment;
import com.qihoo360.accounts.ui.v.CaptchaVerifyViewFragment;
import com.qihoo360.accounts.ui.v.ChangeBindPhoneFragment;
import com.qihoo360.accounts.ui.v.CompleteUserInfoEmailInputFragment;
import com.qihoo360.accounts.ui.v.CompleteUserInfoEmailViewFragment;
import com.qihoo360.accounts.ui.v.CompleteUserInfoEnterViewFragment;
import com.qihoo360.accounts.ui.v.CompleteUserInfoInputFragment;
import com.qihoo360.accounts.ui.v.CompleteUserInfoViewFragment;
import com.qihoo360.accounts.ui.v.CountrySelectFragment;
import com.qihoo360.accounts.ui.v.EmailRegisterFragment;
import com.qihoo360.accounts.ui.v.EmailRegisterInputFragment;
import com.qihoo360.accounts.ui.v.EmsEmailViewFragment;
import com.qihoo360.accounts.ui.v.EmsVerifyViewFragment;
import com.qihoo360.accounts.ui.v.FindPwdEnterViewFragment;
import com.qihoo360.accounts.ui.v.FindPwdViewFragment;
import com.qihoo360.accounts.ui.v.FindPwdViewInputFragment;
import com.qihoo360.accounts.ui.v.FindPwdViewOtherFragment;
import com.qihoo360.accounts.ui.v.FindPwdViewOtherInputFragment;
import com.qihoo360.accounts.ui.v.MobileRegisterFragment;
import com.qihoo360.accounts.ui.v.MobileRegisterInputFragment;
import com.qihoo360.accounts.ui.v.ModifyEmailViewFragment;
import com.qihoo360.accounts.ui.v.ModifyPwdEmailViewFragment;
import com.qihoo360.accounts.ui.v.ModifyPwdEnterViewFragment;
import com.qihoo360.accounts.ui.v.ModifyPwdViewFragment;
import com.qihoo360.accounts.ui.v.MultiBindViewFragment;
import com.qihoo360.accounts.ui.v.OverseasLoginViewFragment;
import com.qihoo360.accounts.ui.v.PhonePasswordLoginViewFragment;
import com.qihoo360.accounts.ui.v.PwdCaptchaVerifyViewFragment;
import com.qihoo360.accounts.ui.v.QihooAccountLoginViewFragment;
import com.qihoo360.accounts.ui.v.RegisterEmailActiveViewFragment;
import com.qihoo360.accounts.ui.v.SecWaysFragment;
import com.qihoo360.accounts.ui.v.SmsPhoneViewFragment;
import com.qihoo360.accounts.ui.v.SmsVerifyViewFragment;
import com.qihoo360.accounts.ui.v.VerifySecWayEmailFragment;
import com.qihoo360.accounts.ui.v.WebViewFragment;
import com.qihoo360.accounts.ui.widget.RcFrameLayout;
import com.qihoo360.accounts.ui.widget.SwipeBackLayout;

/**
 * 添加账号对话框
 */
public class AddAccountActivity extends BaseAddAccountActivity implements SwipeBackLayout.OnSwipeBackListener {
    /**
     * Set on the first exitForBack call so that later calls return at once instead of starting the
     * exit animation again.
     */
    private boolean isExit = false;

    /**
     * 容器圆角大小
     **/
    private static final int NO_CONNOR = 0;
    /**
     * The top corner radius is 0dp, so this sheet is drawn with square corners, unlike the rounded
     * dialog variant.
     */
    private final static int FRAME_CONNOR = NO_CONNOR;

    @Override
    public FrameLayout createContainer() {
        RcFrameLayout frameLayout = new RcFrameLayout(this);
        // 0dp converts to (int)(0 * density + 0.5) = 0 px. All four corners are 0 here; the bottom
        // two are passed NO_CONNOR directly.
        int conner = DialogAddAccountActivity.dip2px(this, FRAME_CONNOR);
        frameLayout.setCornerBounds(conner, conner, NO_CONNOR, NO_CONNOR);
        return frameLayout;
    }

    /**
     * Pairs each page tag string with the fragment class used for it. Tags are plain strings, so a
     * caller asking for a tag must spell it exactly as written here.
     */
    @Override
    public void initAllPages() {
        // 添加主界面
        addPage("qihoo_account_login_view", QihooAccountLoginViewFragment.class);

        addPage("qihoo_account_phone_pwd_login_view", PhonePasswordLoginViewFragment.class);

        // 快速登陆
        addPage("qihoo_account_sms_phone_login_view", SmsPhoneViewFragment.class);
        addPage("qihoo_account_ems_login_view", EmsEmailViewFragment.class);
        addPage("qihoo_account_sms_captcha_verify_view", CaptchaVerifyViewFragment.class);
        addPage("qihoo_account_pwd_captcha_verify_view", PwdCaptchaVerifyViewFragment.class);
        addPage("qihoo_account_sms_verify_view", SmsVerifyViewFragment.class);
        addPage("qihoo_account_ems_verify_view", EmsVerifyViewFragment.class);

        // 直接网页
        addPage("qihoo_account_web_view", WebViewFragment.class);

        // 选择国家
        addPage("qihoo_account_select_country", CountrySelectFragment.class);

        // 找回密码模块
        addPage("qihoo_account_find_pwd", FindPwdViewFragment.class);
        addPage("qihoo_account_find_pwd_input", FindPwdViewInputFragment.class);
        addPage("qihoo_account_find_pwd_other", FindPwdViewOtherFragment.class);
        addPage("qihoo_account_find_pwd_other_input", FindPwdViewOtherInputFragment.class);

        // 完善用户信息
        addPage("qihoo_account_complete_user_info", CompleteUserInfoViewFragment.class);
        addPage("qihoo_account_complete_user_input", CompleteUserInfoInputFragment.class);
        addPage("qihoo_account_complete_user_enter_info", CompleteUserInfoEnterViewFragment.class);

        // 完善二次验证邮箱
        addPage("qihoo_account_complete_user_email_info", CompleteUserInfoEmailViewFragment.class);
        addPage("qihoo_account_complete_user_email_input", CompleteUserInfoEmailInputFragment.class);

        // 选择其他二次验证方式
        addPage("qihoo_account_sec_ways", SecWaysFragment.class);
        addPage("qihoo_account_verify_sec_way_email", VerifySecWayEmailFragment.class);

        // 绑定手机
        addPage("qihoo_account_bind_mobile", BindMobileFragment.class);

        // 激活验证界面
        addPage("qihoo_account_register_email_active", RegisterEmailActiveViewFragment.class);

        // 手机号码注册
        addPage("qihoo_account_mobile_register", MobileRegisterFragment.class);
        addPage("qihoo_account_mobile_register_input", MobileRegisterInputFragment.class);

        // 邮箱注册
        addPage("qihoo_account_email_register", EmailRegisterFragment.class);
        addPage("qihoo_account_email_register_input", EmailRegisterInputFragment.class);

        // 登陆后对密码修改
        addPage("qihoo_account_modify_password_view", ModifyPwdViewFragment.class);
        addPage("qihoo_account_modify_password_email_view", ModifyPwdEmailViewFragment.class);
        addPage("qihoo_account_modify_password_enter_view", ModifyPwdEnterViewFragment.class);

        // 多个绑定
        addPage("qihoo_account_multi_bind_view", MultiBindViewFragment.class);

        // 更换手机号码
        addPage("qihoo_account_change_bind_mobile_view", ChangeBindPhoneFragment.class);
        addPage("qihoo_account_bind_new_mobile_view", BindNewPhoneFragment.class);

        // 更换邮箱
        addPage("qihoo_account_modify_email_view", ModifyEmailViewFragment.class);
        addPage("qihoo_account_bind_email_view", BindEmailViewFragment.class);

        // 登陆前 找回密码
        addPage("qihoo_account_find_password_enter_view", FindPwdEnterViewFragment.class);

        // 国际登陆
        addPage("qihoo_account_overseas_login_view", OverseasLoginViewFragment.class);

        // 手机快登
        try {
            // The carrier quick-login fragments are looked up by name. If a class is not on the
            // classpath, the exception is printed and only that page is skipped; the remaining
            // pages are still registered.
            Class<?> clazz = Class.forName("com.qihoo.socialize.quick.login.CMLoginFragment");
            addPage("qihoo_account_umc_cm_login_view", (Class) clazz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            Class<?> clazz = Class.forName("com.qihoo.socialize.quick.ct.CTLoginFragment");
            addPage("qihoo_account_umc_ct_login_view", (Class) clazz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            Class<?> clazz = Class.forName("com.qihoo.socialize.quick.cu.CULoginFragment");
            addPage("qihoo_account_umc_cu_login_view", (Class) clazz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called as the swipe layout moves. The keyboard is hidden so it does not stay open over a
     * sheet that is being dragged away.
     */
    @Override
    public void onViewPositionChanged(float fractionTouch, float fractionScreen) { // 屏幕滑动, 关闭键盘
        KeyboardUtils.hideSoftInput(AddAccountActivity.this);
    }

    /**
     * A dimming layer from the layout that fades in with the sheet on open and fades out with it
     * on exit.
     */
    private View mTranslucentView;

    @Override
    public void onSetContentView() {
        // The container from getContainer must already exist at this point, because it is wired up
        // and added to the swipe layout below.
        setContentView(R.layout.add_account_layout);

        mTranslucentView = findViewById(R.id.qihoo_accounts_translucent_view);

        ViewGroup linearLayout = findViewById(R.id.qihoo_accounts_linear_layout_content);

        // Tapping the container itself, not a child that consumes the click, hides the keyboard
        // through onClickEvent.
        if (getContainer() != null) {
            getContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickEvent();
                }
            });
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The swipe layout is the direct parent of the container and fills it with MATCH_PARENT.
        // This activity is its listener, which lets drags reach onViewPositionChanged.
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.setOnSwipeBackListener(this);
        mSwipeBackLayout.addView(getContainer(), params);

        // The height is fixed at 520dp (for example 1430 px at density 2.75), and
        // ALIGN_PARENT_BOTTOM pins the sheet to the bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DialogAddAccountActivity.dip2px(this, 520f));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayout.addView(mSwipeBackLayout, layoutParams);

        // The sheet's enter animation and the backdrop fade-in start together, so both appear at
        // the same time.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_enter);
        getContainer().startAnimation(animation);

        Animation alphaAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        mTranslucentView.startAnimation(alphaAnim);
    }

    /**
     * Set to false for as long as a page transition animation is running. Back presses in that
     * window only reach BackHelper.
     */
    private boolean mIsCanBack = true;

    @Override
    public void onAnimationStart() {
        // The container is cast to RcFrameLayout, which holds because createContainer builds one.
        super.onAnimationStart();
        ((RcFrameLayout) getContainer()).setEnableTouch(false);
        mIsCanBack = false;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        ((RcFrameLayout) getContainer()).setEnableTouch(true);
        mIsCanBack = true;
    }

    @Override
    public void onBackPressed() {
        // BackHelper is notified on every press, even while an animation blocks the default back
        // handling.
        BackHelper.onBackPressed();
        if (mIsCanBack)
            super.onBackPressed();
    }

    @Override
    public void endShowView() {
        // Swipe-back is enabled here rather than on creation, so a swipe cannot start before a
        // page has finished showing. The null check covers a call made before onSetContentView.
        super.endShowView();
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.enableSwipeBack();
        }
    }

    @Override
    public void exitForBack(final int resultCode, final Intent data) {
        // A second call during the exit animation is dropped, so the result from the first call is
        // the one delivered.
        if (isExit) {
            return;
        }
        isExit = true;

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit);
        // setFillAfter keeps the final, off-screen frame in place, so the sheet does not snap back
        // into view before finish takes effect.
        animation.setFillAfter(true);

        Animation transAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        transAnim.setFillAfter(true);

        getContainer().startAnimation(animation);
        mTranslucentView.startAnimation(transAnim);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The result is delivered only once the exit animation ends, which is why
                // resultCode and data are captured as final.
                AddAccountActivity.this.setResult(resultCode, data);
                AddAccountActivity.this.finish();
                // Both transition animations are 0, so the system window animation does not run on
                // top of the custom exit.
                TransitionUtils.overridePendingTransition(AddAccountActivity.this, 0, 0);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the caller sets qihoo_account_is_hide_status_bar, the window goes fullscreen.
        // Otherwise, on Lollipop and later, the status bar is drawn in the translucent black
        // colour.
        if (mArgsBundle != null && mArgsBundle.getBoolean("qihoo_account_is_hide_status_bar", false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.qihoo_accounts_alpha_black_bg));
            }
        }
    }

    /**
     * Created in onSetContentView and read in endShowView, which is why it can still be null
     * there.
     */
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    public void onClickEvent() {
        // Runs on container taps to close the keyboard.
        KeyboardUtils.hideSoftInput(this);
    }
}
