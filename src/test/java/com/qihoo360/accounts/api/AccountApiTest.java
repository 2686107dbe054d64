/*
 * Exercises the account API calls that run without pages (rebinding a third-party login, binding
 * an email with a code, and the host-side user-info, head-upload and generic request calls)
 * against the accounts server that PageTestSupport starts before each test. Each call reports
 * through a callback that appends a short string to the shared events list. A test waits with
 * await until the list reaches the expected length, then compares the whole list, which checks
 * both the outcomes and their order. Some tests point ClientConfig's default server URL at a local
 * HttpServer that sends an unreadable or cut-short body, or at a path the server does not serve,
 * to reach the error paths.
 */
package com.qihoo360.accounts.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.qihoo.browser.account.api.listener.IQucUserInfoListener;
import com.qihoo.browser.account.api.model.QucReqParams;
import com.qihoo.browser.account.api.model.QucRespResult;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.PageTestSupport;
import com.qihoo360.accounts.ui.base.settings.SettingBindEmail;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import accounts.server.AccountsServer;
import accountx.BindRequester;
import accountx.ClientConfig;
import accountx.QucInfoRequester;
import accountx.QucRequestUtils;

public class AccountApiTest extends PageTestSupport {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callback calls in arrival order; each test starts with an empty list, because JUnit 4
     * creates a new test object for every test method.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records start, success and errors as strings; an error keeps only its action and error
     * codes, so assertions match exact codes and never the message text.
     */
    private BindRequester.RebindCallback rebindCallback() {
        return new BindRequester.RebindCallback() {
            public void onSuccess() {
                events.add("success");
            }

            public void onError(int actionCode, int errorCode, String errorMsg, RpcResponseInfo info) {
                events.add("error " + actionCode + "/" + errorCode);
            }

            public void onStart() {
                events.add("start");
            }
        };
    }

    @Test
    public void rebindMovesTheThirdPartyAccountToTheSignedInOne() throws Exception {
        // "old" starts out owning the weixin user "wx1"; rebinding with me's q and t must leave
        // the binding on me alone.
        AccountsServer.Account old = server.addAccount("old", "pw");
        old.binds.put("weixin", "wx1");
        AccountsServer.Account me = server.addAccount("me", "pw");
        new BindRequester().rebindAccount(context, "weixin", "wx1", old.qid, me.q, me.t, rebindCallback());
        // Start and then success (or error) make two events, so two means the call has finished.
        await(() -> events.size() >= 2);
        assertEquals("[start, success]", events.toString());
        assertEquals("wx1", me.binds.get("weixin"));
        assertFalse(old.binds.containsKey("weixin"));
    }

    @Test
    public void aServerErrorAndAnUnreadableReplyReachTheCallback() throws Exception {
        AccountsServer.Account me = server.addAccount("me", "pw");
        // me holds no weixin binding, and this first call is expected to end in error 10000/1020.
        new BindRequester().rebindAccount(context, "weixin", "wx1", me.qid, me.q, me.t, rebindCallback());
        await(() -> events.size() >= 2);
        // Port 0 takes a free loopback port; this second server answers every path with status 200
        // and the 6-byte body "<html>", for which the test expects error 10002/20001.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        other.start();
        // Only the request made after this line goes to the second server instead of the accounts
        // server.
        ClientConfig.getDefault().setServerUrl("http://127.0.0.1:" + other.getAddress().getPort());
        new BindRequester().rebindAccount(context, "weixin", "wx1", me.qid, me.q, me.t, rebindCallback());
        await(() -> events.size() >= 4);
        // stop(0) closes the server at once, without waiting for open exchanges.
        other.stop(0);
        assertEquals("[start, error 10000/1020, start, error 10002/20001]", events.toString());
    }

    @Test
    public void bindEmailChecksTheCodeAndHandsOnTheNewTokens() throws Exception {
        final AccountsServer.Account me = server.addAccount("me", "pw");
        // The server replaces me.q when binding succeeds, so the old token is kept for the last
        // assertion.
        final String oldQ = me.q;
        String code = server.sendCode("me@mail.example");
        SettingBindEmail bind = new SettingBindEmail.Builder(context).setListener(new SettingBindEmail.Callback() {
            public void onBegin() {
                events.add("begin");
            }

            public void onSuccess(String q, String t) {
                // Reads me.q and me.t when the callback runs, so "new tokens" means the callback
                // got the tokens the server holds after binding.
                events.add(q.equals(me.q) && t.equals(me.t) ? "new tokens" : "old tokens");
            }

            public void onError(int errorCode, int code, String message, RpcResponseInfo response) {
                events.add("error " + errorCode + "/" + code);
            }
        }).build();
        // wrong(code) never equals the sent code, so this first attempt must fail with 10000/1030;
        // the second, with the real code, binds the address.
        bind.bindEmail(me.q, me.t, "me@mail.example", wrong(code));
        await(() -> events.size() >= 2);
        bind.bindEmail(me.q, me.t, "me@mail.example", code);
        await(() -> events.size() >= 4);
        assertEquals("[begin, error 10000/1030, begin, new tokens]", events.toString());
        assertEquals("me@mail.example", me.email);
        assertNotEquals(oldQ, me.q);
    }

    /**
     * The request as the host sends it: method name, the account's qid, q and t, and an empty
     * parameter map for the caller to fill.
     */
    private QucReqParams params(String method, AccountsServer.Account account) {
        QucReqParams params = new QucReqParams();
        params.method = method;
        params.qid = account.qid;
        params.q = account.q;
        params.t = account.t;
        params.params = new HashMap<>();
        return params;
    }

    /**
     * Adds " no Q" to a success that carries no q; the expected lists never contain it, so they
     * also check that each success returns a q.
     */
    private final IQucUserInfoListener hostListener = new IQucUserInfoListener() {
        public void onResult(QucRespResult result) {
            events.add(result.method + " " + result.code + (result.code == 0 && result.q == null ? " no Q" : ""));
        }
    };

    private void uploadHead(AccountsServer.Account me) throws Exception {
        // Writes an 8x8 PNG to a temporary file for the upload, which names its path, head type
        // "s" and file type.
        File file = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QucReqParams head = params("user.uploadHead", me);
        head.params.put("filePath", file.getPath());
        head.params.put("headType", "s");
        head.params.put("fileType", "jpeg");
        // The result comes back only through hostListener, so callers must await a new event after
        // this.
        QucRequestUtils.uploadImage(head, hostListener);
    }

    @Test
    public void hostCallsSetUserInfoAndUploadTheHeadImage() throws Exception {
        AccountsServer.Account me = server.addAccount("me", "pw");
        QucReqParams info = params("user.info", me);
        info.params.put("nickname", "Mia");
        QucInfoRequester.sendUserInfoRequest(info, hostListener);
        await(() -> events.size() >= 1);
        uploadHead(me);
        await(() -> events.size() >= 2);
        // An unknown method is expected to come back through the listener with code 1002.
        QucRequestUtils.sendRequest(params("no.such.method", me), hostListener);
        await(() -> events.size() >= 3);
        assertEquals("[user.info 0, user.uploadHead 0, no.such.method 1002]", events.toString());
        assertEquals("Mia", me.nickname);
        // The stored head picture URL is built from the server URL, the qid and the head type,
        // e.g. /head/<qid>_s.jpg.
        assertEquals(server.url() + "/head/" + me.qid + "_s.jpg", me.headPic);
    }

    @Test
    public void anUploadTheServerRefusesKeepsItsStatus() throws Exception {
        // With the /gone prefix the upload reaches a path the server does not serve, and the
        // listener is expected to report the HTTP status 404 as its code.
        ClientConfig.getDefault().setServerUrl(server.url() + "/gone");
        uploadHead(server.addAccount("me", "pw"));
        await(() -> events.size() >= 1);
        assertEquals("[user.uploadHead 404]", events.toString());
    }

    @Test
    public void aReplyCutShortIsAReceiveError() throws Exception {
        AccountsServer.Account me = server.addAccount("me", "pw");
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Reads the request, sends headers with length 0 (a chunked body), writes the start of a
        // JSON object and then throws, so the connection drops partway through the body.
        cut.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("{\"errno\"".getBytes());
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        cut.start();
        ClientConfig.getDefault().setServerUrl("http://127.0.0.1:" + cut.getAddress().getPort());
        uploadHead(me);
        await(() -> events.size() >= 1);
        QucRequestUtils.sendRequest(params("user.info", me), hostListener);
        await(() -> events.size() >= 2);
        cut.stop(0);
        // The upload and the plain request both report 20102 for the cut-short reply.
        assertEquals("[user.uploadHead 20102, user.info 20102]", events.toString());
    }
}
