package accounts.server;

import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import accountx.ClientConfig;

/**
 * Stand-in for the accounts server, a sign-in service that can't be had here: a small HTTP server
 * on localhost that keeps its accounts in memory. Every call is a POST to /api whose "method"
 * param picks one handler (see {@link AccountsMethods}); add one with {@link #handle}.
 */
public class AccountsServer {
    public static final int ERRNO_BAD_SIGNATURE = 1001;
    public static final int ERRNO_UNKNOWN_METHOD = 1002;
    public static final int ERRNO_MISSING_PARAM = 1003;
    public static final int ERRNO_UNKNOWN_ACCOUNT = 1020;
    public static final int ERRNO_WRONG_CODE = 1030;
    public static final int ERRNO_WRONG_PASSWORD = 1040;
    public static final int ERRNO_MISSING_QT = 5009;
    public static final int ERRNO_INVALID_QT = 5010;
    public static final int ERRNO_ALREADY_BOUND = 5049;

    /** One server method: reads the call, changes the accounts, returns the reply's "data". */
    public interface Handler {
        JSONObject handle(Call call) throws Exception;
    }

    /** A refusal: errno and errmsg, with an optional errDetail. */
    public static class ApiError extends Exception {
        final int errno;
        final JSONObject detail;

        public ApiError(int errno, String message) {
            this(errno, message, null);
        }

        public ApiError(int errno, String message, JSONObject detail) {
            super(message);
            this.errno = errno;
            this.detail = detail;
        }
    }

    public static class Account {
        public final String qid;
        public String username;
        public String password;
        public String nickname = "";
        public String mobile = "";
        public String email = "";
        public String headPic = "";
        public String q;
        public String t;
        public boolean leakPwd;
        public boolean limitWhenLeak;
        /** a password login must pass a second verification by email */
        public boolean secVerify;
        /** false for an email account until its activation mail is followed */
        public boolean active = true;
        /** platform -> that platform's user id */
        public final Map<String, String> binds = new HashMap<>();

        Account(String qid) {
            this.qid = qid;
        }

        public boolean isWeakPwd() {
            return password == null || password.length() < 8 || password.matches("\\d+|[a-zA-Z]+");
        }

        public JSONObject toJson() throws Exception {
            return new JSONObject().put("qid", qid).put("username", username)
                    .put("nickname", nickname).put("mobile", mobile).put("email", email)
                    .put("head_pic", headPic)
                    .put("notice_when_leak", true).put("is_leak_pwd", leakPwd)
                    .put("is_limit_when_leak", limitWhenLeak)
                    .put("notice_when_weak", true).put("is_weak_pwd", isWeakPwd());
        }
    }

    /** One request: its params, cookies and raw body; cookies to set on the reply. */
    public class Call {
        public final Map<String, String> params;
        public final Map<String, String> cookies;
        public final byte[] body;
        final Map<String, String> setCookies = new LinkedHashMap<>();

        Call(Map<String, String> params, Map<String, String> cookies, byte[] body) {
            this.params = params;
            this.cookies = cookies;
            this.body = body;
        }

        public String param(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(ERRNO_MISSING_PARAM, "missing " + name);
            }
            return value;
        }

        /** The account whose Q and T came as cookies. */
        public Account account() throws ApiError {
            String q = cookies.get("Q");
            String t = cookies.get("T");
            if (q == null || q.isEmpty() || t == null || t.isEmpty()) {
                throw new ApiError(ERRNO_MISSING_QT, "missing Q/T");
            }
            for (Account account : accounts.values()) {
                if (q.equals(account.q) && t.equals(account.t)) {
                    return account;
                }
            }
            throw new ApiError(ERRNO_INVALID_QT, "invalid Q/T");
        }

        /** Sends the account's Q and T back as cookies. */
        public void setTokens(Account account) {
            setCookies.put("Q", account.q);
            setCookies.put("T", account.t);
        }
    }

    private final Map<String, String> clients = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Random random = new Random();
    /** qid -> account */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** where a code went (email or mobile) -> the code last sent there */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** accounts (qid), phones and emails whose next call must bring a captcha */
    public final Set<String> captchaRequired = new HashSet<>();
    /** one-time tickets of a login half done -> the qid or phone they stand for */
    public final Map<String, String> tickets = new HashMap<>();
    public final List<JSONObject> reports = new ArrayList<>();
    /** The carrier one-tap platforms the server turns on. */
    public final List<String> simLoginPlatforms = new ArrayList<>(Arrays.asList("cm_login", "cu_login", "ct_login"));
    /** SSO client apps the server grants permissions to: package -> {"sig", "flags"} */
    public final Map<String, JSONObject> clientApps = new HashMap<>();
    private HttpServer http;

    /**
     * Starts a server on a free localhost port that knows the client (from, signKey), and points
     * the API at it: ClientConfig's server address and ClientAuthKey.
     */
    public static AccountsServer start(String from, String signKey) throws IOException {
        AccountsServer server = new AccountsServer();
        server.clients.put(from, signKey);
        AccountsMethods.register(server);
        LoginMethods.register(server);
        RegisterMethods.register(server);
        BindMethods.register(server);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/api", server::serve);
        server.http.start();
        ClientConfig.getDefault().setServerUrl(server.url());
        ClientAuthKey.initialize(from, signKey, signKey);
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void handle(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** A new account with fresh Q and T. */
    public synchronized Account addAccount(String username, String password) {
        Account account = new Account(String.valueOf(100000 + accounts.size()));
        account.username = username;
        account.password = password;
        newTokens(account);
        accounts.put(account.qid, account);
        return account;
    }

    public Account findAccount(String username) {
        for (Account account : accounts.values()) {
            if (username.equals(account.username) || username.equals(account.mobile) || username.equals(account.email)) {
                return account;
            }
        }
        return null;
    }

    public void newTokens(Account account) {
        account.q = "q" + Long.toHexString(random.nextLong());
        account.t = "t" + Long.toHexString(random.nextLong());
    }

    /** Makes a code, keeps it as sent to where. */
    public String sendCode(String where) {
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(where, code);
        return code;
    }

    public void checkCode(String where, String code) throws ApiError {
        if (code == null || !code.equals(sentCodes.get(where))) {
            throw new ApiError(ERRNO_WRONG_CODE, "wrong code");
        }
        sentCodes.remove(where);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, String> cookies = new HashMap<>();
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        Call call = new Call(params, cookies, body);
        JSONObject reply = new JSONObject();
        try {
            synchronized (this) {
                checkSignature(params);
                Handler handler = handlers.get(params.get("method"));
                if (handler == null) {
                    throw new ApiError(ERRNO_UNKNOWN_METHOD, "unknown method " + params.get("method"));
                }
                JSONObject data = handler.handle(call);
                reply.put("errno", 0).put("errmsg", "").put("data", data == null ? new JSONObject() : data);
            }
            for (Map.Entry<String, String> entry : call.setCookies.entrySet()) {
                exchange.getResponseHeaders().add("Set-Cookie", entry.getKey() + "=" + entry.getValue() + "; Path=/");
            }
        } catch (ApiError e) {
            put(reply, e.errno, e.getMessage(), e.detail);
        } catch (Exception e) {
            put(reply, 1, String.valueOf(e), null);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void put(JSONObject reply, int errno, String errmsg, JSONObject detail) {
        try {
            reply.put("errno", errno).put("errmsg", errmsg);
            if (detail != null) {
                reply.put("errDetail", detail);
            }
        } catch (Exception ignored) {
        }
    }

    /** sig = md5 of the sorted "k=v" pairs (all but sig) followed by the client's key. */
    private void checkSignature(Map<String, String> params) throws Exception {
        String key = clients.get(params.get("from"));
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("sig")) {
                pairs.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        Collections.sort(pairs);
        StringBuilder sb = new StringBuilder();
        for (String pair : pairs) {
            sb.append(pair);
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(sb.append(key).toString().getBytes());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        if (key == null || !hex.toString().equals(params.get("sig"))) {
            throw new ApiError(ERRNO_BAD_SIGNATURE, "bad signature");
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
