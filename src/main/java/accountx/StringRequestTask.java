/*
 * Runs a text request for a RequestSpec on a background thread and hands the decrypted reply to a
 * subclass. fetchString builds a RequestConfig from the spec and optional headers, reads the reply
 * through TextRequest and passes it to spec.decrypt; a reply equal to the RSA decryption error
 * JSON triggers one retry with a freshly built request. On the main thread onText gets the text,
 * or the failure is reported and onError runs, unless the Context has been collected.
 */
package accountx;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public abstract class StringRequestTask extends AsyncTask<Void, Void, Result<String>> {

    private final WeakReference<Context> contextRef;
    private final RequestSpec spec;
    private RequestConfig request;
    private List<String> headers;


    public StringRequestTask(Context context, RequestSpec spec) {
        this(context, spec, null);
    }

    public StringRequestTask(Context context, RequestSpec spec, List<String> headers) {
        this.contextRef = new WeakReference<Context>(context);
        this.spec = spec;
        this.headers = headers;
    }

    protected Result<String> fetchString(Void... params) {
        Result<String> result = new Result<String>();
        try {
            // Built here on the background thread rather than in onPreExecute, so the retry below
            // can rebuild it.
            prepareRequest();
            result.value = new TextRequest(this.request).readText();
            result.value = spec.decrypt(result.value);//加解密
            // Compared after decrypt, so only this exact decrypted text triggers the second
            // attempt; whatever that attempt returns is kept, even the same error.
            String rsaDecryptError = "{\"errno\":\"1021001\",\"errmsg\":\"RSA解密错误\"}";
            if (rsaDecryptError.equals(result.value)) {
                prepareRequest();
                result.value = new TextRequest(this.request).readText();
                result.value = spec.decrypt(result.value);//加解密
            }
        } catch (Exception e) {
            result.status = 0;
            result.error = e;
        }
        return result;
    }

    protected void prepareRequest() {
        request = new RequestConfig(headers);
        request.setUri(spec.getUri());
        request.setHeader("Cookie", spec.getCookie());
        request.setParams(spec.getParams());
    }

    protected void deliverResult(Result<String> result) {
        if (contextRef.get() == null) {
            return;
        }

        super.onPostExecute(result);
        try {
            // status is 1 unless fetchString caught an exception.
            if (result.status == 1) {
                onText(result.value);
            } else {
                ErrorReporter.report(contextRef.get(), spec.getErrorTag(), spec.getParams(), result.error);
                onError(result.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public abstract void onError(Exception error);

    protected abstract void onText(String txt);

    /**
     * Both getters read the last request built by fetchString, which is null until doInBackground
     * has run.
     */
    public Map<String, String> getHeaders() {
        return request.getHeaders();
    }

    public Map<String, String> getResponseCookies() {
        return request.getResponseCookies();
    }

    @Override
    protected Result<String> doInBackground(Void... args) {
        return fetchString(args);
    }

    @Override
    protected void onCancelled() {
        // This return only skips the superclass call; the cancellation itself still happened.
        if (contextRef.get() == null) {
            return;
        }
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Result<String> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        if (contextRef.get() == null) {
            return;
        }
        super.onPreExecute();
    }
}
