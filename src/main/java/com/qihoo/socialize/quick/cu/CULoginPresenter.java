/*
 * Presenter for the one-tap carrier login page. On creation it fills the view with protocol links,
 * the phone number and a login click handler, and it can compare that number with a stored one. A
 * login tap builds an auth request from the view's handler and gives it to the shared AuthManager,
 * first going through the license dialog when the protocol is unticked. Results come back through
 * the listener callbacks: errors end the attempt and show a message unless an error handler takes
 * them, while a received token is masked, saved and passed to onLoginSuccess. loginInProgress and
 * loadingDialog track the running attempt.
 */
package com.qihoo.socialize.quick.cu;

import accountx.AuthManager;
import accountx.LoginListener;
import accountx.LoginPageView;
import accountx.AuthHandler;
import accountx.PhoneNumberStore;
import accountx.TokenRefreshPresenter;
import accountx.DialogUtils;
import accountx.ErrorMessages;
import accountx.LoadingDialogs;
import accountx.DataMasker;
import accountx.ToastManager;
import accountx.LoginView;
import accountx.PromptDialogView;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.api.util.QHStatManager;
import com.qihoo360.accounts.ui.base.p.BaseLoginPresenter;
import com.qihoo360.accounts.ui.base.tools.QAccountInfoLocalManager;
import com.qihoo360.accounts.ui.base.tools.saver.LastLoginPlatformSaver;

import java.util.HashMap;
import java.util.Map;

public class CULoginPresenter extends BaseLoginPresenter<LoginView> implements LoginListener, TokenRefreshPresenter.Callback, DialogInterface.OnCancelListener {
    /**
     * Fetched again at each login start as the application-context singleton.
     */
    private AuthManager loginManager;
    private Bundle loginArgs;
    /**
     * True from the start of a login until an error, a bind cancel or a cancel of the loading
     * dialog.
     */
    private boolean loginInProgress = false;

    /**
     * Provider platform code taken from the view in onCreate; it is used both to look up the auth
     * handler and as the saved login platform.
     */
    private String loginType;

    /**
     * Ends the attempt and dismisses the loading dialog through DialogUtils.
     */
    protected void cancelLogin() {
        loginInProgress = false;
        DialogUtils.dismissIfAlive(context, loadingDialog);
    }

    @Override
    public void  onLoginStart(String platformType, int result, Map<String, String>extras) {

    }
    @Override
    public void onError(int errorType, int errorCode, String errorMsg) {
        // The failure statistic is recorded before the context check, so it is logged even when
        // the page is already gone.
        Map<String, String> errorLabel = new HashMap<String, String>();
        errorLabel.put("error", "onLoginError : errorcode=" + errorCode + ",errorType=" + errorType + ",errorMsg=" + errorMsg);
        QHStatManager.getInstance().onEvent("one_cu_loginFail_jk", errorLabel);
        if (context == null) {
            return;
        }
        cancelLogin();
        // The error handler goes first; a toast appears only when there is no handler or it
        // returns false.
        if (errorHandler == null || !errorHandler.handleLoginError(errorType, errorCode, errorMsg)) {
            ToastManager.getInstance().show(context, ErrorMessages.getErrorMessage(context, errorType, errorCode, errorMsg));
        }
    }

    @Override
    public void onSuccess(String info) {

    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        QHStatManager.getInstance().onPageStart("login_cu_page");
        loginArgs = args;
        loginType = view.getLoginType();
        String licenseUrl = loginArgs.getString("qihoo_account_license_url");
        String privacyUrl = loginArgs.getString("qihoo_account_privacy_url");
        String termsUrl = view.getTermsUrl();
        // Links are passed in the order license, privacy, terms; the fragment keeps the same array
        // for its license dialog.
        view.setProtocolView(licenseUrl,privacyUrl,termsUrl);
        view.setLoginButtonText(loginArgs.getString("qihoo_account_umc_login_phone_number"));
        view.setLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view != null) {
                    // Any exception while building the request or starting the login ends the
                    // login and is recorded as a statistic, so the click never crashes the page.
                    try {
                        AuthHandler authHandler = view.getAuthHandler(loginType);
                        LoginPageView authRequest = authHandler.createAuthRequest(context, loginArgs, CULoginPresenter.this);
                        startLogin(loginType, authRequest);

                    } catch (Exception e) {
                        e.printStackTrace();
                        cancelLogin();
                        Map<String, String> errorLabel = new HashMap<String, String>();
                        errorLabel.put("error", "login button excaption:" + e.getMessage());
                        QHStatManager.getInstance().onEvent("one_cu_loginOperatorFail_jk", errorLabel);
                    }
                }
            }
        });

        // The phone comparison runs only when the args request it.
        if (loginArgs.getBoolean("qihoo_account_umc_auth_check_phone_different", false)) {
            checkPhoneDiff(loginArgs.getString("qihoo_account_umc_login_phone_number"));
        }
    }

    private void checkPhoneDiff(String phone) {
        String phoneNumber = PhoneNumberStore.getPhoneNumber(context);
        // The numbers differ only when both are non-empty and their last three characters differ;
        // for example, a stored number ending 123 against an offered one ending 456 shows the
        // prompt, while an empty stored number never does.
        boolean phoneDiff = !TextUtils.isEmpty(phoneNumber)
                && !TextUtils.isEmpty(phone)
                && !phoneNumber.substring(phoneNumber.length() - 3).equals(phone.substring(phone.length() - 3));
        if (phoneDiff) {
            view.showPhoneDiffDialogView(loginArgs);
        }
    }


    public void startLogin(final String authType, final LoginPageView authRequest) {
        if (context == null) {
            return;
        }
        // With the protocol unticked, the login waits on the license dialog; only button 2
        // continues with the same steps as below, and any other button drops the attempt.
        if(!view.isProtocolChecked()){
            view.showLicenseDialogView(loginArgs, new PromptDialogView.ClickEventListener() {
                @Override
                public void onClickEvent(View target, int which) {
                    switch (which) {
                        case 2: // 同意并登录
                            loginInProgress = true;
                            // This presenter is the cancel listener, so cancelling the loading
                            // dialog resets the attempt state in onCancel.
                            loadingDialog = LoadingDialogs.getInstance().showLoadingDialogWithListener(context, 1, CULoginPresenter.this);
                            loginManager = AuthManager.getInstance(context.getApplicationContext());
                            loginManager.authorize(context, authType, authRequest);
                            break;
                        default:
                            break;
                    }
                }
            });
            return;
        }


        loginInProgress = true;
        loadingDialog = LoadingDialogs.getInstance().showLoadingDialogWithListener(context, 1, this);
        loginManager = AuthManager.getInstance(context.getApplicationContext());
        loginManager.authorize(context, authType, authRequest);
    }

    @Override
    public void onTokenReceived(String platformName, UserTokenInfo info) {
        String mobile = loginArgs.getString("qihoo_account_umc_login_phone_number");
        // The offered phone number is masked and stored as info.u, replacing whatever value the
        // token carried.
        String maskedMobile = DataMasker.maskPhone(mobile);
        info.u = maskedMobile;
        info.mPlatformName = platformName;
        QHStatManager.getInstance().onEvent("one_cu_loginSuccess_jk");
        // The last-login platform, the login type and the unmasked mMobile from the token are
        // saved before onLoginSuccess runs.
        new LastLoginPlatformSaver(context).save(loginType);
        QAccountInfoLocalManager qAccountInfoLocalManager = new QAccountInfoLocalManager(context);
        qAccountInfoLocalManager.saveLoginType(loginType);
        qAccountInfoLocalManager.saveMobile(info.mMobile);
        onLoginSuccess(info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QHStatManager.getInstance().onPageEnd("login_cu_page");
    }

    @Override
    public void onBindSuccess(String channel, String nickName, String phone, String uid, String qid) {

    }

    @Override
    public void onBindRequired(String q, String t, boolean must, String channel, String showView) {

    }


    @Override
    public void onBindError(int type, int code, String msg) {

    }

    @Override
    public void onBindCancel(String platform) {
        // A bind cancel ends the attempt; the other bind callbacks do nothing.
        if (context == null) {
            return;
        }
        cancelLogin();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only local state is reset here; the loading dialog reference is cleared so that a later
        // cancelLogin has nothing to dismiss.
        loginInProgress = false;
        loadingDialog = null;
    }

}
