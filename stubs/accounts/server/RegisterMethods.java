package accounts.server;

import org.json.JSONObject;

/**
 * The stand-in accounts server's register, email activation and password methods. Part of the
 * stand-in (see AccountsServer).
 */
class RegisterMethods {
    static final int ERRNO_MOBILE_TAKEN = 201012;
    static final int ERRNO_EMAIL_TAKEN = 201014;
    static final int ERRNO_NOT_ACTIVE = 20109;

    static void register(final AccountsServer server) {
        // The new account waits for activation; its mail carries a code (sentCodes).
        server.handle("user.regEmail", call -> {
            String email = call.param("email");
            if (server.findAccount(email) != null) {
                throw new AccountsServer.ApiError(ERRNO_EMAIL_TAKEN, "email already registered");
            }
            AccountsServer.Account account = server.addAccount(email, call.param("password"));
            account.email = email;
            account.active = false;
            server.sendCode(email);
            return null;
        });
        server.handle("user.resendActiveEmail", call -> {
            String email = call.param("email");
            AccountsServer.Account account = server.findAccount(email);
            if (account == null || account.active) {
                throw new AccountsServer.ApiError(AccountsServer.ERRNO_UNKNOWN_ACCOUNT, "no account to activate");
            }
            server.sendCode(email);
            return null;
        });
        // Registers the phone with the code sent to it and signs the new account in.
        server.handle("user.regMobile", call -> {
            String mobile = call.param("mobile");
            if (server.findAccount(mobile) != null) {
                throw new AccountsServer.ApiError(ERRNO_MOBILE_TAKEN, "mobile already registered");
            }
            server.checkCode(mobile, call.params.get("smscode"));
            AccountsServer.Account account = server.addAccount(mobile, call.param("password"));
            account.mobile = mobile;
            call.setTokens(account);
            return account.toJson();
        });
        // The ways to reset an account's password, masked.
        server.handle("user.findPwdWays", call -> {
            AccountsServer.Account account = LoginMethods.known(server.findAccount(call.param("account")));
            return new JSONObject()
                    .put("mobile", account.mobile.isEmpty() ? "" : account.mobile.replaceAll("^(\\d{3})\\d*(\\d{3})$", "$1*****$2"))
                    .put("email", account.email.isEmpty() ? "" : LoginMethods.maskEmail(account.email));
        });
        // account is the phone or email the code went to; signs the account in with the new password.
        server.handle("user.findPwd", call -> {
            String where = call.param("account");
            AccountsServer.Account account = LoginMethods.known(server.findAccount(where));
            server.checkCode(where, call.params.get("code"));
            account.password = call.param("password");
            return LoginMethods.login(server, call, account);
        });
        // The code went to the account's own phone or email; the account gets new Q/T.
        server.handle("user.modifyPwd", call -> {
            AccountsServer.Account account = call.account();
            BindMethods.checkOwnCode(server, call, account);
            account.password = call.param("password");
            return LoginMethods.login(server, call, account);
        });
    }
}
