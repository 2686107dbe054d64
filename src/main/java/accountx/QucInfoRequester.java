/*
 * Sends a user-info request through QucRequestClient and turns its callback into a QucRespResult
 * for the caller's listener. The body carries qid and the whole params map as one JSON string in
 * fields_data, while Q and T go as request headers. On success the response's Q and T headers and
 * raw body are copied back. The outcome reaches the caller only through the listener, so with a
 * null listener it is dropped.
 */
package accountx;

import com.qihoo.browser.account.AccountApplication;
import com.qihoo.browser.account.api.listener.IQucUserInfoListener;
import com.qihoo.browser.account.api.model.QucReqParams;
import com.qihoo.browser.account.api.model.QucRespResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QucInfoRequester {
    public static void sendUserInfoRequest(final QucReqParams reqParams, final IQucUserInfoListener listener) {
        final RequestCallback callback = new RequestCallback() {
            @Override
            public void onError(int errorType, int errorCode, String errorMessage, HttpResponse response) {
                if (listener != null) {
                    QucRespResult userInfo = new QucRespResult();
                    userInfo.method = reqParams.method;
                    userInfo.code = errorCode;
                    userInfo.message = "errorType=" + errorType + ",errorCode=" + errorCode + ", errorMessage" + errorMessage;
                    listener.onResult(userInfo);
                }
            }

            @Override
            public void onSuccess(HttpResponse response) {
                if (listener != null) {
                    QucRespResult userInfo = new QucRespResult();
                    userInfo.method = reqParams.method;
                    final Map<String, String> headers = response.getHeaders();
                    // With no headers, q and t stay unset on the result.
                    if (headers != null) {
                        userInfo.q = headers.get("Q");
                        userInfo.t = headers.get("T");
                    }
                    // Code 0 marks success; resp is the body as text because the request asks for
                    // RESPONSE_STRING.
                    userInfo.code = 0;
                    userInfo.resp = response.getBody();
                    listener.onResult(userInfo);
                }
            }
        };


        QucRequestClient client = new QucRequestClient(AccountApplication.getContext(), ClientConfig.getDefault(), callback);
        // fields_data holds the params map as a JSON object string, for example
        // {"nickname":"abc"}; a null map gives "{}".
        client.requestWithResponseType(reqParams.method, new HashMap<String, String>(2) {{
            put("qid", reqParams.qid);
            put("fields_data", toJsonString(reqParams.params));
        }}, new HashMap<String, String>(2) {{
            put("Q", reqParams.q);
            put("T", reqParams.t);
        }}, ResponseKeys.ResponseKey.RESPONSE_STRING);

    }

    /**
     * Copies each map entry into a JSONObject; if a put throws, entries already added are kept,
     * the rest are skipped, and the partial object is returned.
     */
    private static String toJsonString(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                // do nothing
            }
        }
        return jsonObject.toString();
    }
}
