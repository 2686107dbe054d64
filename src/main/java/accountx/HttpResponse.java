package accountx;

import java.util.Map;

/**
 * A reply of the accounts server: its text and its cookies by name (Q, T).
 */
public class HttpResponse {
    private final Map<String, String> headers;
    private final String body;

    public HttpResponse(Map<String, String> headers, String body) {
        this.headers = headers;
        this.body = body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
