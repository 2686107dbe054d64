package accounts.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The stand-in accounts server's methods, one handler per method name. Part of the stand-in
 * (see AccountsServer).
 */
class AccountsMethods {

    static void register(final AccountsServer server) {
        server.handle("user.refresh", call -> {
            AccountsServer.Account account = call.account();
            call.setTokens(account);
            return account.toJson();
        });
        // fields_data (JSON) sets nickname or username first
        server.handle("user.info", call -> {
            AccountsServer.Account account = call.account();
            String qid = call.params.get("qid");
            if (qid != null && !qid.isEmpty() && !qid.equals(account.qid)) {
                throw new AccountsServer.ApiError(AccountsServer.ERRNO_UNKNOWN_ACCOUNT, "unknown account");
            }
            String fields = call.params.get("fields_data");
            if (fields != null && !fields.isEmpty()) {
                JSONObject set = new JSONObject(fields);
                account.nickname = set.optString("nickname", account.nickname);
                account.username = set.optString("username", account.username);
            }
            call.setTokens(account);
            return account.toJson();
        });
        server.handle("email.sendCode", call -> LoginMethods.sendCode(server, call, call.param("email")));
        server.handle("user.bindEmail", call -> {
            AccountsServer.Account account = call.account();
            String email = call.param("bindEmail");
            server.checkCode(email, call.params.get("emscode"));
            account.email = email;
            return LoginMethods.login(server, call, account);
        });
        server.handle("user.rebind", call -> {
            AccountsServer.Account account = call.account();
            String app = call.param("bindapp");
            String uid = call.param("binduid");
            AccountsServer.Account owner = server.accounts.get(call.param("bindqid"));
            if (owner == null || !uid.equals(owner.binds.get(app))) {
                throw new AccountsServer.ApiError(AccountsServer.ERRNO_UNKNOWN_ACCOUNT, "no such bound account");
            }
            owner.binds.remove(app);
            account.binds.put(app, uid);
            return account.toJson();
        });
        // The platform's auth code or token names the platform user. A carrier's names the phone
        // number: its account logs in, or is made. Any other platform user without an account gets
        // a new one, and an account without a phone must be completed first: its Q and T come in
        // the data with must_bind (unless skip_fill is "1") instead of as cookies.
        server.handle("oauth.login", call -> {
            String platform = call.param("platform");
            String uid = platformUser(call);
            if (Arrays.asList("cm_login", "cu_login", "ct_login").contains(platform)) {
                String mobile = uid.substring(uid.lastIndexOf(':') + 1);
                AccountsServer.Account account = server.findAccount(mobile);
                if (account == null) {
                    account = server.addAccount(mobile, null);
                    account.mobile = mobile;
                }
                return LoginMethods.login(server, call, account);
            }
            AccountsServer.Account account = boundTo(server, platform, uid);
            if (account == null) {
                account = server.addAccount(platform + "_" + uid, null);
                account.binds.put(platform, uid);
            }
            server.newTokens(account);
            if (account.mobile.isEmpty()) {
                return new JSONObject().put("q", account.q).put("t", account.t)
                        .put("must_bind", !"1".equals(call.params.get("skip_fill")));
            }
            call.setTokens(account);
            return account.toJson();
        });
        server.handle("oauth.simLoginConfig", call ->
                new JSONObject().put("platforms", new JSONArray(server.simLoginPlatforms)));
        server.handle("oauth.bind", call -> {
            AccountsServer.Account account = call.account();
            String platform = call.param("platform");
            String uid = platformUser(call);
            AccountsServer.Account owner = boundTo(server, platform, uid);
            if (owner != null && owner != account) {
                throw new AccountsServer.ApiError(AccountsServer.ERRNO_ALREADY_BOUND, "already bound",
                        new JSONObject().put("nickname", owner.nickname).put("mobile", owner.mobile)
                                .put("binduid", uid).put("bindqid", owner.qid));
            }
            account.binds.put(platform, uid);
            return account.toJson();
        });
        server.handle("user.uploadHead", call -> {
            AccountsServer.Account account = call.account();
            if (filePart(call.body).length == 0) {
                throw new AccountsServer.ApiError(AccountsServer.ERRNO_MISSING_PARAM, "missing image");
            }
            account.headPic = server.url() + "/head/" + account.qid + "_" + call.param("head_type") + ".jpg";
            call.setTokens(account);
            return new JSONObject().put("head_pic", account.headPic);
        });
        server.handle("client.report", call -> {
            server.reports.add(new JSONObject().put("type", call.param("type")).put("report", call.param("report")));
            return null;
        });
        // The server's record of each SSO client app asked about: its flags, if it knows the app
        // under that signature; an app it doesn't know gets no record.
        server.handle("client.csAuth", call -> {
            JSONArray asked = new JSONArray(call.param("servers"));
            JSONArray apps = new JSONArray();
            for (int i = 0; i < asked.length(); i++) {
                JSONObject app = asked.getJSONObject(i);
                JSONObject known = server.clientApps.get(app.optString("pkg"));
                if (known != null && known.optString("sig").equals(app.optString("sig"))) {
                    apps.put(new JSONObject().put("id", app.optInt("id")).put("flags", known.optInt("flags")));
                }
            }
            return new JSONObject().put("apps", apps);
        });
    }

    /** The platform's auth code, or its access token. */
    static String platformUser(AccountsServer.Call call) throws AccountsServer.ApiError {
        String token = call.params.get("access_token");
        return token == null || token.isEmpty() ? call.param("code") : token;
    }

    static AccountsServer.Account boundTo(AccountsServer server, String platform, String uid) {
        for (AccountsServer.Account account : server.accounts.values()) {
            if (uid.equals(account.binds.get(platform))) {
                return account;
            }
        }
        return null;
    }

    /** The bytes of a one-part multipart body: after the part headers, before the closing boundary. */
    static byte[] filePart(byte[] body) {
        int start = indexOf(body, "\r\n\r\n".getBytes(), 0);
        int end = lastIndexOf(body, "\r\n--".getBytes());
        return start < 0 || end < start + 4 ? new byte[0] : Arrays.copyOfRange(body, start + 4, end);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        return -1;
    }

    private static int lastIndexOf(byte[] data, byte[] part) {
        for (int i = data.length - part.length; i >= 0; i--) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        return -1;
    }
}
