/*
 * Puts the head type in the params and Q and T in the cookies, builds a signed spec for the
 * UPLOAD_HEAD method, and sends the stream with its file type through DataUploadTask. Failures
 * reach the callback under the same types and codes that QucRequestClient uses, but without a
 * response object. Success passes the reply text together with the Q and T cookies the server
 * returned.
 */
package accountx;

import android.content.Context;

import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

import java.io.DataInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the account's head image to the accounts server as one multipart part.
 */
public class QucUploadClient {
    private final Context context;
    private final ClientConfig config;
    private final UploadCallback callback;

    public QucUploadClient(Context context, ClientConfig config, UploadCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    /**
     * q and t identify the signed-in account and are sent only as cookies, not as params.
     */
    public void upload(String q, String t, String headType, DataInputStream input, String fileType) {
        Map<String, String> params = new HashMap<>();
        params.put("head_type", headType);
        Map<String, String> cookies = new HashMap<>();
        cookies.put(CoreConstant.PARAM_Q, q);
        cookies.put(CoreConstant.PARAM_T, t);
        ApiRequestSpec spec = new ApiRequestSpec(config, ClientAuthKey.getInstance(), ApiMethodConstant.UPLOAD_HEAD,
                params, cookies);
        new DataUploadTask(context, input, fileType, spec) {
            @Override
            public void onError(Exception error) {
                // A failed upload reports type 10001 with the RequestException's code, or 20107
                // for any other exception.
                int code = error instanceof RequestException ? ((RequestException) error).getErrorCode() : 20107;
                callback.onError(10001, code, error.getMessage());
            }

            @Override
            protected void onText(String txt) {
                RpcResponseInfo info = new RpcResponseInfo();
                if (!info.from(txt)) {
                    // An unparsable reply reports type 10002 with code 20001; a nonzero errno then
                    // reports type 10000 with the server's errno and errmsg.
                    callback.onError(10002, 20001, "bad reply");
                } else if (info.errno != 0) {
                    callback.onError(10000, info.errno, info.errmsg);
                } else {
                    // The new Q and T are taken from the reply's cookies, not from its text.
                    Map<String, String> cookies = getResponseCookies();
                    callback.onSuccess(txt, cookies.get(CoreConstant.PARAM_Q), cookies.get(CoreConstant.PARAM_T));
                }
            }
        }.execute();
    }
}
