/*
 * Uploads a byte stream as one multipart image POST on a background thread and hands the decrypted
 * reply text to a subclass. doInBackground builds a MultipartHttpRequest from the RequestSpec,
 * reading the whole input stream into a shared buffer the first time, then runs it and passes the
 * reply through spec.decrypt. A reply equal to the RSA decryption error JSON is retried once with
 * a fresh request over the same buffered bytes. onPostExecute then calls onText on success, or
 * reports the error and calls onError, unless the Context has been collected.
 */
package accountx;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Multipart upload task
 */
public abstract class DataUploadTask extends AsyncTask<Void, Void, Result<String>> {

    private final WeakReference<Context> contextRef;
    private final RequestSpec spec;
    private MultipartHttpRequest request;
    private int bufferSize = 1024;
    /**
     * Holds the whole upload body; once it is filled, later prepareRequest calls reuse it instead
     * of reading the already closed stream again.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private DataInputStream input;
    private String imageType;

    public DataUploadTask(Context context, DataInputStream dataInputStream, String imageType, RequestSpec spec) {
        this.contextRef = new WeakReference<Context>(context);
        this.spec = spec;
        this.input = dataInputStream;
        this.imageType = imageType;
    }

    /**
     * Copies input into buffer 1024 bytes at a time until end of stream, then closes input; any
     * read failure becomes RequestException 20107.
     */
    private void readInput() throws RequestException {
        byte[] temp = new byte[bufferSize];
        try {
            if (input != null) {
                while (true) {
                    int count = input.read(temp);
                    if (count == -1) {
                        break;
                    }
                    buffer.write(temp, 0, count);
                }

            }
        } catch (Exception e) {
            throw new RequestException(20107, e.getMessage(), e);
        } finally {
            try {
                input.close();
            } catch (Exception e) {
            }
        }


    }

    private String requestText() throws RequestException {
        prepareRequest();
        return spec.decrypt(request.execute());
    }

    protected Result<String> fetchString(Void... params) {
        Result<String> result = new Result<String>();
        try {
            result.value = requestText();
            // Only an exact match of this decrypted reply triggers the single retry; any other
            // text, including other error replies, is returned as is.
            String rsaDecryptError = "{\"errno\":\"1021001\",\"errmsg\":\"RSA解密错误\"}";
            if (rsaDecryptError.equals(result.value)) {
                result.value = requestText();
            }
        } catch (Exception e) {
            result.status = 0;
            result.error = e;
        }
        return result;
    }

    protected void prepareRequest() throws RequestException {
        request = new MultipartHttpRequest();
        if (buffer.size() <= 0) {
            readInput();
        }

        request.setUri(spec.getUri());
        request.setCookie(spec.getCookie());
        request.setParams(spec.getParams());
        request.setBody(buffer);
        request.setImageType(imageType);
    }

    protected void deliverResult(Result<String> result) {
        // A collected Context means neither callback runs.
        if (contextRef.get() == null) {
            return;
        }

        super.onPostExecute(result);
        // Exceptions thrown by onText, onError or the report are swallowed without logging.
        try {
            if (result.status == 1) {
                onText(result.value);
            } else {
                ErrorReporter.report(contextRef.get(), spec.getErrorTag(), spec.getParams(), result.error);
                onError(result.error);
            }
        } catch (Exception e) {
        }


    }

    public abstract void onError(Exception error);

    protected abstract void onText(String txt);

    /**
     * request is null until doInBackground has called prepareRequest, so this is only usable after
     * the task has run.
     */
    public Map<String, String> getResponseCookies() {
        return request.getCookies();
    }


    @Override
    protected Result<String> doInBackground(Void... args) {
        return fetchString(args);
    }

    @Override
    protected void onPostExecute(Result<String> result) {
        deliverResult(result);
    }
}
