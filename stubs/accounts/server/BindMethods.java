package accounts.server;

/**
 * The stand-in accounts server's methods that bind a phone to an account and check a code sent to
 * the account's own phone or email. Part of the stand-in (see AccountsServer).
 */
class BindMethods {

    static void register(final AccountsServer server) {
        // Binds the phone the code went to; a phone can be one account's only.
        server.handle("user.bindMobile", call -> {
            AccountsServer.Account account = call.account();
            String mobile = call.param("mobile");
            AccountsServer.Account owner = server.findAccount(mobile);
            if (owner != null && owner != account) {
                throw new AccountsServer.ApiError(AccountsServer.ERRNO_ALREADY_BOUND, "mobile already bound");
            }
            server.checkCode(mobile, call.params.get("smscode"));
            account.mobile = mobile;
            return LoginMethods.login(server, call, account);
        });
        server.handle("user.checkCode", call -> {
            checkOwnCode(server, call, call.account());
            return null;
        });
    }

    /** way "mobile" or "email": the code went to the account's own phone or email. */
    static void checkOwnCode(AccountsServer server, AccountsServer.Call call, AccountsServer.Account account)
            throws AccountsServer.ApiError {
        server.checkCode("email".equals(call.param("way")) ? account.email : account.mobile, call.params.get("code"));
    }
}
