/*
 * Performs one HTTP exchange over HttpURLConnection. Execute applies the stored request headers
 * and sends the params as a UTF-8 form POST when they are set. It requires status 200, then
 * captures cookies and the named reply headers before handing the body stream to the listener. The
 * setters must run before execute, and I/O failures map to transport codes 20100, 20104 or 20102.
 */
package accountx;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP exchange: POSTs the params as a form (GET without params), keeps the reply's cookies
 * and the reply headers named at construction, and hands the body to the listener.
 */
public class RequestConfig implements Request {
    private final List<String> headerNames;
    private final Map<String, String> requestHeaders = new HashMap<>();
    /**
     * Execute fills this with each name in headerNames, null when the reply lacks it; a later
     * execute overwrites entries but does not clear the map.
     */
    private final Map<String, String> headers = new HashMap<>();
    private Map<String, String> responseCookies = new HashMap<>();
    private URI uri;
    private Map<String, String> params;
    private StreamListener listener;

    public RequestConfig(List<String> headerNames) {
        this.headerNames = headerNames;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public void setHeader(String name, String value) {
        // A null value is dropped, so it never reaches setRequestProperty.
        if (value != null) {
            requestHeaders.put(name, value);
        }
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getResponseCookies() {
        return responseCookies;
    }

    @Override
    public String getUrl() {
        return uri.toString();
    }

    @Override
    public void setListener(StreamListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() throws RequestException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) uri.toURL().openConnection();
            connection.setConnectTimeout(20 * 1000);
            connection.setReadTimeout(30 * 1000);
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            // Without params the connection keeps its default method, GET.
            if (params != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(UrlEncoder.encode(params, "UTF-8").getBytes("UTF-8"));
                out.close();
            }
            // getResponseCode sends the request; any code but 200, even another 2xx, throws 20105
            // before cookies or headers are read.
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new RequestException(20105, "http error " + code);
            }
            responseCookies = ResponseUtils.getCookies(connection);
            if (headerNames != null) {
                for (String name : headerNames) {
                    headers.put(name, connection.getHeaderField(name));
                }
            }
            InputStream input = connection.getInputStream();
            try {
                // The stream is closed in finally even if the listener throws; with no listener
                // the body goes unread.
                if (listener != null) {
                    listener.onStreamReady(input);
                }
            } finally {
                input.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            throw new RequestException(20100, e.getMessage(), e);
        } catch (SocketTimeoutException e) {
            throw new RequestException(20104, e.getMessage(), e);
        } catch (IOException e) {
            throw new RequestException(20102, e.getMessage(), e);
        } finally {
            // Disconnect runs on every path, the 20105 throw included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
