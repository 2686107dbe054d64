/*
 * Builds a signed request to the accounts server's /api endpoint from the caller's params, a
 * method name and cookies, and exposes it through RequestSpec.
 */
package accountx;

import com.qihoo360.accounts.api.auth.p.ClientAuthKey;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * One call of the accounts server: the method, the client's "from" and the params, signed with
 * the client key; the Q and T go as cookies.
 */
public class ApiRequestSpec implements RequestSpec {
    private final URI uri;
    private final String method;
    private final Map<String, String> params = new HashMap<>();
    private final String cookie;

    public ApiRequestSpec(ClientConfig config, ClientAuthKey authKey, String method,
                          Map<String, String> params, Map<String, String> cookies) {
        this.uri = URI.create(config.getServerUrl() + "/api");
        this.method = method;
        if (params != null) {
            this.params.putAll(params);
        }
        // method and from are put after the caller's params, so they replace any caller values
        // under those keys. They are in the map before signing, so the signature covers them, and
        // sig is put only after it has been computed.
        this.params.put("method", method);
        this.params.put("from", authKey.getFrom());
        this.params.put("sig", NetUtils.signParams(this.params, authKey.getSignKey()));
        StringBuilder sb = new StringBuilder();
        if (cookies != null) {
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                if (entry.getValue() != null) {
                    // Entries with null values are skipped and the rest are joined with "; ", so
                    // Q=a and T=b give "Q=a; T=b" in the map's iteration order. No usable entry
                    // leaves the cookie null.
                    sb.append(sb.length() > 0 ? "; " : "").append(entry.getKey()).append('=').append(entry.getValue());
                }
            }
        }
        this.cookie = sb.length() > 0 ? sb.toString() : null;
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getCookie() {
        return cookie;
    }

    @Override
    public String getErrorTag() {
        return method;
    }

    @Override
    public String decrypt(String reply) {
        return reply;
    }
}
