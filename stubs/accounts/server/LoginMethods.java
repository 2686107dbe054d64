package accounts.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The stand-in accounts server's login methods: password, SMS and email code logins, image
 * captchas, the pick among accounts that share a phone, second verification by email, and the
 * country list. Part of the stand-in (see AccountsServer).
 *
 * A captcha is demanded after a failed try: a wrong password for that account, or a wrong code
 * for that phone or email, until a call brings the right captcha.
 */
class LoginMethods {
    static final int ERRNO_NEED_CAPTCHA = 5011;
    static final int ERRNO_WRONG_CAPTCHA = 5012;
    static final int ERRNO_MULTI_BIND = 5013;
    static final int ERRNO_NEED_SEC_VERIFY = 5014;

    /** name, dialling code, local number pattern, initial */
    static final String[][] COUNTRIES = {
            {"China", "+86", "^1\\d{10}$", "C"},
            {"Hong Kong", "+852", "^\\d{8}$", "H"},
            {"Japan", "+81", "^\\d{10}$", "J"},
            {"Singapore", "+65", "^\\d{8}$", "S"},
            {"United Kingdom", "+44", "^\\d{10}$", "U"},
            {"United States", "+1", "^\\d{10}$", "U"},
    };

    static void register(final AccountsServer server) {
        server.handle("captcha.get", call -> {
            String sc = UUID.randomUUID().toString();
            String code = server.sendCode("captcha:" + sc);
            return new JSONObject().put("sc", sc)
                    .put("image", Base64.getEncoder().encodeToString(drawCode(code)));
        });
        server.handle("user.login", call -> {
            AccountsServer.Account account = known(server.findAccount(call.param("account")));
            checkCaptcha(server, call, account.qid);
            if (!call.param("password").equals(account.password)) {
                server.captchaRequired.add(account.qid);
                throw new AccountsServer.ApiError(AccountsServer.ERRNO_WRONG_PASSWORD, "wrong password");
            }
            if (!account.active) {
                throw new AccountsServer.ApiError(RegisterMethods.ERRNO_NOT_ACTIVE, "email not activated yet");
            }
            if (account.secVerify && !account.email.isEmpty()) {
                JSONObject way = new JSONObject().put("type", "email").put("value", maskEmail(account.email));
                throw new AccountsServer.ApiError(ERRNO_NEED_SEC_VERIFY, "second verification required",
                        new JSONObject().put("vt", ticket(server, account.qid)).put("ways", new JSONArray().put(way)));
            }
            return login(server, call, account);
        });
        server.handle("sms.sendCode", call -> sendCode(server, call, call.param("mobile")));
        // Several accounts on the number: the reply lists them with a ticket for user.loginByTicket.
        server.handle("sms.login", call -> {
            String mobile = call.param("mobile");
            checkCode(server, mobile, call.params.get("smscode"));
            List<AccountsServer.Account> found = new ArrayList<>();
            for (AccountsServer.Account account : server.accounts.values()) {
                if (mobile.equals(account.mobile)) {
                    found.add(account);
                }
            }
            if (found.size() > 1) {
                JSONArray list = new JSONArray();
                for (AccountsServer.Account account : found) {
                    list.put(new JSONObject().put("qid", account.qid).put("username", account.username).put("nickname", account.nickname));
                }
                throw new AccountsServer.ApiError(ERRNO_MULTI_BIND, "several accounts use this number",
                        new JSONObject().put("vt", ticket(server, mobile)).put("accounts", list));
            }
            return login(server, call, known(found.isEmpty() ? null : found.get(0)));
        });
        server.handle("user.loginByTicket", call -> {
            String mobile = server.tickets.remove(call.param("vt"));
            AccountsServer.Account account = server.accounts.get(call.param("qid"));
            return login(server, call, known(account != null && account.mobile.equals(mobile) ? account : null));
        });
        server.handle("email.login", call -> {
            String email = call.param("email");
            checkCode(server, email, call.params.get("emscode"));
            AccountsServer.Account account = server.findAccount(email);
            return login(server, call, known(account != null && email.equals(account.email) ? account : null));
        });
        server.handle("sec.sendCode", call ->
                sendCode(server, call, known(server.accounts.get(server.tickets.get(call.param("vt")))).email));
        server.handle("sec.verify", call -> {
            String vt = call.param("vt");
            AccountsServer.Account account = known(server.accounts.get(server.tickets.get(vt)));
            checkCode(server, account.email, call.params.get("code"));
            server.tickets.remove(vt);
            return login(server, call, account);
        });
        server.handle("country.list", call -> {
            JSONArray list = new JSONArray();
            for (String[] country : COUNTRIES) {
                list.put(new JSONObject().put("name", country[0]).put("code", country[1]).put("pattern", country[2]).put("initial", country[3]));
            }
            return new JSONObject().put("countries", list);
        });
    }

    static AccountsServer.Account known(AccountsServer.Account account) throws AccountsServer.ApiError {
        if (account == null) {
            throw new AccountsServer.ApiError(AccountsServer.ERRNO_UNKNOWN_ACCOUNT, "unknown account");
        }
        return account;
    }

    /** Signs the account in anew: new Q and T, sent as cookies, and its data. */
    static JSONObject login(AccountsServer server, AccountsServer.Call call, AccountsServer.Account account) throws Exception {
        server.newTokens(account);
        call.setTokens(account);
        return account.toJson();
    }

    static String ticket(AccountsServer server, String value) {
        String vt = UUID.randomUUID().toString();
        server.tickets.put(vt, value);
        return vt;
    }

    /** Checks a sent code; a wrong one makes the next call for that place need a captcha. */
    static void checkCode(AccountsServer server, String where, String code) throws AccountsServer.ApiError {
        try {
            server.checkCode(where, code);
        } catch (AccountsServer.ApiError e) {
            server.captchaRequired.add(where);
            throw e;
        }
    }

    /** Sends a code where the captcha gate lets it. */
    static JSONObject sendCode(AccountsServer server, AccountsServer.Call call, String where) throws AccountsServer.ApiError {
        checkCaptcha(server, call, where);
        server.sendCode(where);
        return null;
    }

    /** Where a captcha is demanded, the call must bring one (sc, captcha); each is good for one try. */
    static void checkCaptcha(AccountsServer server, AccountsServer.Call call, String who) throws AccountsServer.ApiError {
        if (!server.captchaRequired.contains(who)) {
            return;
        }
        String sc = call.params.get("sc");
        String captcha = call.params.get("captcha");
        if (sc == null || sc.isEmpty() || captcha == null || captcha.isEmpty()) {
            throw new AccountsServer.ApiError(ERRNO_NEED_CAPTCHA, "captcha required");
        }
        if (!captcha.equals(server.sentCodes.remove("captcha:" + sc))) {
            throw new AccountsServer.ApiError(ERRNO_WRONG_CAPTCHA, "wrong captcha");
        }
        server.captchaRequired.remove(who);
    }

    static String maskEmail(String email) {
        int at = email.indexOf('@');
        return email.substring(0, Math.min(1, at)) + "***" + email.substring(at);
    }

    /** segments a-g of each digit, as bits */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    /** The code's digits drawn as seven-segment figures on a PNG. */
    static byte[] drawCode(String code) throws Exception {
        BufferedImage image = new BufferedImage(16 * code.length() + 8, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        // x, y, width, height of segments a-g in a 10x20 cell
        int[][] rects = {{1, 0, 8, 2}, {8, 1, 2, 9}, {8, 10, 2, 9}, {1, 18, 8, 2}, {0, 10, 2, 9}, {0, 1, 2, 9}, {1, 9, 8, 2}};
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) == 0) {
                    continue;
                }
                int[] rect = rects[s];
                for (int x = 0; x < rect[2]; x++) {
                    for (int y = 0; y < rect[3]; y++) {
                        image.setRGB(6 + 16 * i + rect[0] + x, 6 + rect[1] + y, 0x203080);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
