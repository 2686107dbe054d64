/*
 * Issues generic account requests and avatar uploads that report through the same listener shape.
 * Each builds a callback that fills a QucRespResult with the request method, a code (0 on success)
 * and either the response text or an error description. sendRequest passes params directly to
 * QucRequestClient, with Q and T as headers. uploadImage first decodes the file named by the
 * "filePath" param on an AsyncTask background thread and re-encodes it as JPEG in memory. Then, in
 * onPostExecute on the main thread, it hands that stream to QucUploadClient together with headType
 * and fileType from the same map.
 */
package accountx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.qihoo.browser.account.AccountApplication;
import com.qihoo.browser.account.api.listener.IQucUserInfoListener;
import com.qihoo.browser.account.api.model.QucReqParams;
import com.qihoo.browser.account.api.model.QucRespResult;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.HashMap;
import java.util.Map;

public class QucRequestUtils {
    public static void sendRequest(final QucReqParams reqParams, final IQucUserInfoListener listener) {
        RequestCallback callback = new RequestCallback() {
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
                    // Q and T are read back from the response headers; if there are no headers
                    // they stay unset.
                    final Map<String, String> headers = response.getHeaders();
                    if (headers != null) {
                        userInfo.q = headers.get("Q");
                        userInfo.t = headers.get("T");
                    }
                    userInfo.code = 0;
                    userInfo.resp = response.getBody();
                    listener.onResult(userInfo);
                }
            }
        };


        QucRequestClient client = new QucRequestClient(AccountApplication.getContext(), ClientConfig.getDefault(), callback);
        // Unlike the user-info request, params are sent as the request map unchanged and no
        // response type is chosen.
        client.request(reqParams.method, reqParams.params, new HashMap<String, String>(2) {{
            put("Q", reqParams.q);
            put("T", reqParams.t);
        }});
    }

    public static void uploadImage(final QucReqParams reqParams, final IQucUserInfoListener listener) {
        // The upload callback receives q and t as arguments rather than through response headers.
        UploadCallback callback = new UploadCallback() {
            @Override
            public void onError(int errorType, int errorCode, String errorMessage) {
                if (listener != null) {
                    QucRespResult userInfo = new QucRespResult();
                    userInfo.method = reqParams.method;
                    userInfo.code = errorCode;
                    userInfo.message = "errorType=" + errorType + ",errorCode=" + errorCode + ", errorMessage" + errorMessage;
                    listener.onResult(userInfo);
                }
            }

            @Override
            public void onSuccess(String result, String q, String t) {
                if (listener != null) {
                    QucRespResult userInfo = new QucRespResult();
                    userInfo.method = reqParams.method;
                    userInfo.q = q;
                    userInfo.t = t;
                    userInfo.code = 0;
                    userInfo.resp = result;
                    listener.onResult(userInfo);
                }
            }
        };

        // The client is created before the task starts but used only in onPostExecute, once the
        // image bytes are ready.
        QucUploadClient client = new QucUploadClient(AccountApplication.getContext(), ClientConfig.getDefault(), callback);

        new AsyncTask<Void, Void, DataInputStream>(){

            @Override
            protected DataInputStream doInBackground(Void... params) {
                try {
                    // A missing or unreadable file makes decodeFile return null. The call to
                    // getByteCount then throws, and the catch turns that into a null stream. A
                    // params map without "filePath" ends the same way.
                    Bitmap bitmap = BitmapFactory.decodeFile(reqParams.params.get("filePath"));
                    // The decoded pixel size only sets the starting buffer capacity; the stream
                    // grows if the JPEG turns out larger.
                    ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getByteCount());
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // The JPEG bytes are wrapped in memory streams to give the DataInputStream
                    // that upload receives.
                    ByteArrayInputStream jpegInput = new ByteArrayInputStream(out.toByteArray());
                    BufferedInputStream bis = new BufferedInputStream(jpegInput);
                    return new DataInputStream(bis);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(DataInputStream dataInputStream) {
                // A null stream means decoding or compression failed, so the listener gets code -1
                // and no upload starts.
                if (dataInputStream == null) {
                    if (listener != null) {
                        QucRespResult userInfo = new QucRespResult();
                        userInfo.method = reqParams.method;
                        userInfo.code = -1;
                        userInfo.message = "Fetch bitmap data failed";
                        listener.onResult(userInfo);
                    }
                    return;
                }

                String headType = reqParams.params.get("headType");
                String fileType = reqParams.params.get("fileType");
                // headType and fileType are null if absent from params; q and t come from the
                // request itself.
                client.upload(reqParams.q, reqParams.t, headType, dataInputStream,
                        fileType);
            }
        }.execute();
    }
}
