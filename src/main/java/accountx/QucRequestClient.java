/*
 * Builds a signed request spec from the client config, the shared client key, the method name, the
 * params and the cookies, and runs it as a StringRequestTask. Each path calls the callback once: a
 * failed request, an unparsable reply, a reply with a nonzero errno, or success with the reply
 * text and its cookies.
 */
package accountx;

import android.content.Context;

import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

import java.util.Map;

/**
 * Calls a method of the accounts server named by the caller, signed with the client key, and hands
 * the reply to the callback on the main thread.
 */
public class QucRequestClient {
    private final Context context;
    private final ClientConfig config;
    private final RequestCallback callback;

    public QucRequestClient(Context context, ClientConfig config, RequestCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    public void request(String method, Map<String, String> params, Map<String, String> cookies) {
        // request always asks for the reply as a string.
        requestWithResponseType(method, params, cookies, ResponseKeys.ResponseKey.RESPONSE_STRING);
    }

    public void requestWithResponseType(String method, Map<String, String> params, Map<String, String> cookies,
                                        ResponseKeys.ResponseKey responseKey) {
        ApiRequestSpec spec = new ApiRequestSpec(config, ClientAuthKey.getInstance(), method, params, cookies);
        new StringRequestTask(context, spec) {
            @Override
            public void onError(Exception error) {
                // A failed request reports type 10001 with the RequestException's own code, or
                // 20107 for any other exception; no response exists, so null is passed.
                int code = error instanceof RequestException ? ((RequestException) error).getErrorCode() : 20107;
                callback.onError(10001, code, error.getMessage(), null);
            }

            @Override
            protected void onText(String txt) {
                // The cookies and text are wrapped before parsing so that the error paths below
                // can also hand over the raw reply.
                HttpResponse response = new HttpResponse(getResponseCookies(), txt);
                RpcResponseInfo info = new RpcResponseInfo();
                // A reply that RpcResponseInfo cannot parse reports type 10002 with code 20001.
                if (!info.from(txt)) {
                    callback.onError(10002, 20001, "bad reply", response);
                } else if (info.errno != 0) {
                    // A parsed reply with a nonzero errno passes the server's errno and errmsg
                    // under type 10000.
                    callback.onError(10000, info.errno, info.errmsg, response);
                } else {
                    callback.onSuccess(response);
                }
            }
        }.execute();
    }
}
