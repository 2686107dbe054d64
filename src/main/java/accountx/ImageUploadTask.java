/*
 * Fetches raw bytes for a RequestSpec on a background thread and hands them to a subclass. The
 * request is built in onPreExecute on the calling thread from the header list and the spec's URI,
 * cookie and params; doInBackground then runs it through RequestBase. Unlike the text tasks, the
 * bytes are not decrypted and no retry is made. onPostExecute passes them to onBytes, or reports
 * the failure and calls onError.
 */
package accountx;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ImageUploadTask extends AsyncTask<Void, Void, Result<byte[]>> {

    private final WeakReference<Context> contextRef;
    private final RequestSpec spec;
    private List<String> headers;
    private RequestConfig request;


    public ImageUploadTask(Context context, RequestSpec spec, ArrayList<String> headers) {
        this.contextRef = new WeakReference<Context>(context);
        this.headers = headers;
        this.spec = spec;
    }

    /**
     * A thrown exception sets status 0 and keeps the error; otherwise status stays at its default
     * of 1 and value holds the bytes.
     */
    protected Result<byte[]> fetchBytes(Void... params) {
        Result<byte[]> result = new Result<byte[]>();
        try {
            result.value = new RequestBase(this.request).execute();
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

    protected void deliverResult(Result<byte[]> result) {
        if (contextRef.get() == null) {
            return;
        }

        super.onPostExecute(result);
        try {
            // Failures are reported with the spec's tag and params before the subclass sees them.
            // Exceptions thrown by the callbacks are printed and not rethrown.
            if (result.status == 1) {
                onBytes(result.value);
            } else {
                ErrorReporter.report(contextRef.get(), spec.getErrorTag(), spec.getParams(), result.error);
                onError(result.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onError(Exception error);

    protected abstract void onBytes(byte[] bytes);

    /**
     * Reads the request built in onPreExecute, so it is null before the task has started.
     */
    public Map<String, String> getResponseCookies() {
        return request.getResponseCookies();
    }

    @Override
    protected Result<byte[]> doInBackground(Void... args) {
        return fetchBytes(args);
    }

    @Override
    protected void onPostExecute(Result<byte[]> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        // With a collected Context this return also skips prepareRequest, so the request is never
        // built.
        if (contextRef.get() == null) {
            return;
        }
        super.onPreExecute();
        prepareRequest();
    }
}
