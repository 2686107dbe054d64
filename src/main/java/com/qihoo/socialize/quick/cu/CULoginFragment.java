/*
 * Builds the one-tap carrier login page: it inflates a layout showing the detected phone number, a
 * login button, a switch to SMS login and a protocol row. The presenter drives the page through
 * the LoginView methods. It installs the protocol links, the phone text and the login click
 * handler, and it asks for the license dialog or a delayed phone-mismatch prompt; the fragment
 * itself only shows views and forwards clicks. A provider, a page name, tip and license string ids
 * and a terms URL are fixed at construction, so every carrier variant shares the same layout
 * logic. Each dialog is attached to the page container or to a parent above it, depending on
 * whether the page is full screen.
 */
package com.qihoo.socialize.quick.cu;

import accountx.CuLoginProvider;
import accountx.LoginProvider;
import accountx.ViewHost;
import accountx.PresenterBinding;
import accountx.ResourceUtils;
import accountx.KeyboardUtils;
import accountx.AuthHandler;
import accountx.AuthClickHost;
import accountx.ClickHost;
import accountx.LoginView;
import accountx.PageDialogManager;
import accountx.LayoutHelper;
import accountx.AuthLoginDialogView;
import accountx.PromptDialogView;
import accountx.LicenseDialogView;
import accountx.AuthLoginInputView;
import accountx.ProtocolView;
import accountx.TitleBar;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo360.accounts.api.util.QHStatManager;
import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.a.DialogAddAccountActivity;
import com.qihoo360.accounts.ui.base.p.AuthLoginByAutoCompleteInfoPresenter;
import com.qihoo360.accounts.ui.base.p.LoginWayPresenter;

/**
 * Binds three presenters to this page; CULoginPresenter calls back into the LoginView methods
 * below to fill the page and start logins.
 */
@PresenterBinding(presenters = {CULoginPresenter.class, AuthLoginByAutoCompleteInfoPresenter.class, LoginWayPresenter.class})
public class CULoginFragment extends ViewHost implements AuthClickHost, ClickHost, LoginView {

    // What differs by carrier: the CM and CT pages hand in their own.
    private final LoginProvider mProvider;
    // Page key written into the args as the current page and handed to the input view.
    private final String mPageName;
    // String resource id for the tips text under the phone number.
    private final int mTipsId;
    // String resource id for the protocol row text built in setProtocolView.
    private final int mLicenseId;
    // Returned by getTermsUrl; the presenter passes it as the third protocol link, after the
    // license and privacy URLs from the args.
    private final String mTermsUrl;

    // Default page: the CU provider plus its own page name, tip and license strings and terms URL.
    public CULoginFragment() {
        this(new CuLoginProvider(), "qihoo_account_umc_cu_login_view", R.string.qihoo_accounts_umc_login_cu_tips,
                R.string.qihoo_accounts_umc_cu_login_license, "https://msv6.wosms.cn/html/oauth/protocol2.html");
    }

    protected CULoginFragment(LoginProvider provider, String pageName, int tipsId, int licenseId, String termsUrl) {
        mProvider = provider;
        mPageName = pageName;
        mTipsId = tipsId;
        mLicenseId = licenseId;
        mTermsUrl = termsUrl;
    }

    // Container given to onCreateView; dialogs attach to it or to one or two levels above it, so
    // onCreateView must run before any dialog method.
    private ViewGroup mContainer;
    private View mRootView;

    private AuthLoginInputView mAuthLoginInputView;
    private AuthClickHost.AuthClickListener mAuthClickListener;
    private ProtocolView mProtocolView;
    private AuthLoginDialogView mAuthLoginDialogView;
    // Read from the args in initViews; when true, an unchecked protocol shows a hint at the
    // checkbox instead of the license dialog.
    private boolean mShowProtocolHint = false;
    // Created with the fragment; release() clears its queue, which drops a pending phone-mismatch
    // prompt.
    private Handler mHandler = new Handler();
    // Whether the protocol checkbox is visible and whether it starts ticked; setProtocolView reads
    // both, so they only hold real values once initViews has run.
    private boolean mShowProtocolCheckbox;
    private boolean mPickProtocolCheckbox;
    // Kept from setProtocolView so the license dialog lists the same links as the protocol row.
    private String[] mLicenses;

    private Bundle mArgsBundle;

    private Button mLoginBtn;
    private View mChangeLogin;
    private TextView tvPhoneNumber;
    private TextView tvTips;

    @Override
    public void   showLicenseDialogView(final Bundle bundle, final Object listener) {
        // With hints enabled the license dialog never opens and the listener is never called, so
        // the pending login simply does not start.
        if (mShowProtocolHint) {
            ProtocolView.showCheckboxHint(mActivity, mProtocolView.getCheckboxPos());
        } else {
            ViewGroup container;
            // A full page uses the container's parent, so the dialog covers the whole page rather
            // than only the embedded area.
            boolean isFullPage = bundle.getBoolean("qihoo_account_is_full_page", false);
            if (!isFullPage) {
                container = mContainer;
            } else {
                container = (ViewGroup) mContainer.getParent();
            }
            LicenseDialogView dialog = (LicenseDialogView) PageDialogManager.getInstance().show(this, container, "qihoo_account_license_prompt_view", bundle);
            // The cast requires the dialog's parent to use FrameLayout params; the dialog is
            // pinned to the bottom and given the root view's current height.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.height = mRootView.getHeight();

            dialog.setLicenses(ResourceUtils.getString(mActivity, R.string.qihoo_accounts_umc_cu_login_license_dialog),
                    mLicenses);

            // Only a PromptDialogView.ClickEventListener is wired in; any other listener type
            // leaves the dialog without a click handler.
            if (listener instanceof PromptDialogView.ClickEventListener) {
                dialog.setOnClickEvent(new PromptDialogView.ClickEventListener() {
                    @Override
                    public void onClickEvent(View target, int which) {
                        ((PromptDialogView.ClickEventListener) listener).onClickEvent(target, which);
                        switch (which) {
                            case 2: // 同意并登录
                                if (mProtocolView != null) {
                                    mProtocolView.setChecked(true);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }


        }
    }

    @Override
    public AuthHandler getAuthHandler(final String authLoginType) {
        // The requested type is ignored; the handler always comes from the provider.
        return mProvider.getAuthHandler();
    }

    @Override
    public String getLoginType() {
        // The platform code serves as the login type, which the presenter uses to pick the handler
        // and saves after a successful login.
        return mProvider.getPlatformCode();
    }

    @Override
    public String getTermsUrl() {
        return mTermsUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        mArgsBundle = args;
        mContainer = container;
        // The root view is inflated once and then reused; a later call detaches it from its old
        // parent, since a view can have only one parent, and skips initViews so that listeners and
        // fields persist.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.view_fragment_umc_login_view, container, false);
            initViews(args);
        } else {
            ViewParent parent = mRootView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        return mRootView;


    }


    /**
     * 初始化页面
     */
    private void initViews(Bundle args) {
        ResourceUtils.applyBackground(getAppViewActivity(), mRootView, "qihoo_account_view_bg");
        // Writes into the shared args bundle, so any later reader of the same Bundle sees this
        // page as current.
        args.putString("qihoo_account_current_page", mPageName);
        boolean isFullPage = args.getBoolean("qihoo_account_is_full_page", false);
        if (!isFullPage) {
            LayoutHelper.attach(getAppViewActivity(), this, mRootView);
        }
        initFullConfigure(isFullPage);
        mShowProtocolHint = args.getBoolean("qihoo_account_protocol_hint_enable", false);

        TitleBar titleController = new TitleBar(this, mRootView, args);
        if (isFullPage) {
            titleController.setTitle("");
            titleController.setup();
            // On a full page the icon follows the show-icon flag; for embedded pages
            // initFullConfigure has already hidden it.
            if (args.getBoolean("qihoo_account_show_icon_umc", false)) {
                View view = mRootView.findViewById(R.id.iv_icon);
                view.setVisibility(View.VISIBLE);
            } else {
                View view = mRootView.findViewById(R.id.iv_icon);
                view.setVisibility(View.GONE);
            }
        } else {
            titleController.setTitle(mArgsBundle, "qihoo_accounts_umc_login_title", R.string.qihoo_accounts_umc_login, false);
        }


        mLoginBtn = mRootView.findViewById(R.id.login_btn);
        tvPhoneNumber = mRootView.findViewById(R.id.qihoo_accounts_umc_phone_number);
        mChangeLogin = mRootView.findViewById(R.id.qihoo_accounts_change_login);
        // Switches to the SMS phone login page with the same args and records the switch as a
        // statistic.
        mChangeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showView("qihoo_account_sms_phone_login_view", mArgsBundle);
                QHStatManager.getInstance().onEvent("one_cu_changeLogin_button");
            }
        });
        initAccountLoginTV();
        initAuthView();
        // Defaults: the checkbox is shown and not pre-ticked unless the args say otherwise.
        mShowProtocolCheckbox = mArgsBundle.getBoolean("qihoo_account_protocol_checkbox_isp", true);
        mPickProtocolCheckbox = mArgsBundle.getBoolean("qihoo_account_protocol_checkbox_ischecked", false);
        // Tapping the page background hides the soft keyboard.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(mActivity, mRootView);
            }
        });
    }

    /**
     * 初始化界面元素
     */
    private void initAccountLoginTV() {
        tvTips = mRootView.findViewById(R.id.qihoo_accounts_umc_login_tips);
        tvTips.setText(ResourceUtils.getString(mActivity, mTipsId));
    }

    private void initAuthView() {
        // setAuthClickListener and setProtocolView's bindInput both use this view, so initViews
        // must run before either of them.
        mAuthLoginInputView = new AuthLoginInputView(this, mRootView);
        mAuthLoginInputView.setContainer(mContainer);
        mAuthLoginInputView.setArgs(mArgsBundle);
        mAuthLoginInputView.setPageName(mPageName);
        mAuthLoginInputView.setListener(new AuthLoginInputView.InputListener() {

        });


    }

    // Shows the other-login dialog above the fragment's container
    private void showDialogView(Bundle bundle) {
        // A null bundle shows nothing.
        if (bundle == null) {
            return;
        }
        ViewGroup container;
        // An embedded page attaches the dialog two levels above the container and a full page
        // attaches it one level above, so the dialog overlays more than the login area.
        if (!bundle.getBoolean("qihoo_account_is_full_page", false)) {
            container = (ViewGroup) mContainer.getParent().getParent();
        } else {
            container = (ViewGroup) mContainer.getParent();
        }
        mAuthLoginDialogView = (AuthLoginDialogView) PageDialogManager.getInstance().show(this, container, "qihoo_account_other_login_dialog_view", bundle);
        // The toast callback reuses the checkbox hint aimed at the protocol checkbox, which
        // requires setProtocolView to have run.
        mAuthLoginDialogView.setShowToastListener(new AuthLoginDialogView.ShowToastListener() {
            @Override
            public void onShowToast() {
                ProtocolView.showCheckboxHint(mActivity, mProtocolView.getCheckboxPos());
            }
        });
        mAuthLoginDialogView.setAuthClickListener(mAuthClickListener);
    }

    /**
     * 适配全屏登录页面
     */
    public void initFullConfigure(boolean isFullPageLogin) {
        // In embedded mode the icon is hidden and the phone-number block is pushed down by 25 dp
        // converted to pixels; a full page keeps the layout as inflated.
        View v_icon = mRootView.findViewById(R.id.iv_icon);
        if (!isFullPageLogin) {
            v_icon.setVisibility(View.GONE);
            RelativeLayout mobile = mRootView.findViewById(R.id.rv_mobile);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mobile.getLayoutParams();
            lp.topMargin = DialogAddAccountActivity.dip2px(mActivity, 25.0F);
            mobile.setLayoutParams(lp);
        }
    }

    /**
     * 是否选择协议
     */
    @Override
    public boolean isProtocolChecked() {
        // With no protocol view, the protocol counts as accepted, so startLogin proceeds without
        // the license dialog.
        if (mProtocolView != null) {
            return mProtocolView.isChecked();
        }
        return true;
    }

    /**
     * 设置登录协议
     */
    @Override
    public void setProtocolView(String... licenses) {
        mLicenses = licenses;
        mProtocolView = new ProtocolView(this, ResourceUtils.getString(mActivity, mLicenseId), mRootView, licenses);
        mProtocolView.setShowCheckbox(mShowProtocolCheckbox);
        mProtocolView.render();
        // Pre-ticked when the checkbox is hidden or the args ask for it; for example, shown=true
        // and picked=false leaves it unticked, so the first login tap opens the license dialog.
        mProtocolView.setChecked(!mShowProtocolCheckbox || mPickProtocolCheckbox ? true : false);
        // Links the protocol view to the input view from initAuthView, which must already exist.
        mProtocolView.bindInput(mAuthLoginInputView);

    }


    /**
     * 获取协议CheckBox的位置
     */
    @Override
    public int[] getProtocolCheckboxPos() {
        // The position is returned only when hints are enabled; otherwise the result is null.
        if (mShowProtocolHint) {
            return mProtocolView.getCheckboxPos();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // When getBackPressState() is false, the three dialogs this page can open are dismissed by
        // their keys; when it is true, only the close event is recorded.
        if (!getBackPressState()) {
            PageDialogManager.getInstance().dismiss(this, "qihoo_account_other_login_dialog_view");
            PageDialogManager.getInstance().dismiss(this, "qihoo_account_common_prompt_view");
            PageDialogManager.getInstance().dismiss(this, "qihoo_account_license_prompt_view");

        } else {
                QHStatManager.getInstance().onEvent("one_cu_close_button");
        }
    }

    @Override
    public void release() {
        // The phone-mismatch prompt still waiting to be shown is dropped with the page.
        mHandler.removeCallbacksAndMessages(null);
        super.release();
    }

    @Override
    public void setAuthClickListener(AuthClickListener listener) {
        mAuthLoginInputView.setAuthClickListener(listener);
    }


    @Override
    public void setClickListener(ClickListener listener) {
        // Ignored until initAuthView has created the input view.
        if (mAuthLoginInputView != null)
            mAuthLoginInputView.setClickListener(listener);
    }

    @Override
    public void setLoginListener(final View.OnClickListener listener) {
        // The caller's listener runs before the login-button statistic, so an exception thrown
        // from it skips the event.
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                QHStatManager.getInstance().onEvent("one_cu_login_button");
            }
        });
    }

    @Override
    public void setLoginButtonText(String mobile) {
        // The text goes into the phone number view; the button's own label is left unchanged.
        tvPhoneNumber.setText(mobile);
    }

    @Override
    public void showPhoneDiffDialogView(final Bundle bundle) {
        if (mHandler == null) {
            return;
        }

        // The prompt is posted 500 ms later on this page's handler; release() removes it if the
        // page is released first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup container;
                // The container is chosen the same way as for the license dialog: the container
                // itself when embedded, its parent on a full page.
                boolean fullPage = bundle.getBoolean("qihoo_account_is_full_page", false);
                if (!fullPage) {
                    container = mContainer;
                } else {
                    container = (ViewGroup) mContainer.getParent();
                }

                PromptDialogView dialog = (PromptDialogView) PageDialogManager.getInstance().show(CULoginFragment.this, container, "qihoo_account_common_prompt_view", bundle);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM;
                // As in initViews, only an embedded page gets the LayoutHelper attachment.
                if (!fullPage) {
                    LayoutHelper.attach(getAppViewActivity(), CULoginFragment.this, dialog);
                }
                dialog.setButtons(ResourceUtils.getString(mActivity, R.string.qihoo_accounts_phone_diff_button1),
                        ResourceUtils.getString(mActivity, R.string.qihoo_accounts_phone_diff_button2));

                dialog.setContent(ResourceUtils.getString(mActivity, R.string.qihoo_accounts_phone_diff_dialog_content));
                dialog.setOnClickEvent(new PromptDialogView.ClickEventListener() {
                    @Override
                    public void onClickEvent(View target, int which) {
                        // Button 1 replays a tap on the login button, which runs the presenter's
                        // login listener; button 2 replays the change-login tap, which moves to
                        // SMS login.
                        switch (which) {
                            case 1:
                                if (mLoginBtn != null) {
                                    mLoginBtn.performClick();
                                }
                                break;
                            case 2:
                                if (mChangeLogin != null) {
                                    mChangeLogin.performClick();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

            }
        }, 500L);
    }

}
