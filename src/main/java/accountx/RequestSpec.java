/*
 * Supplies a request's URI, params, cookie and error tag, and post-processes the reply text.
 */
package accountx;

import java.net.URI;
import java.util.Map;

public interface RequestSpec {

    URI getUri();

    Map<String, String> getParams();

    String getCookie();

    String getErrorTag();

    /**
     * 请求json后处理
     */

    String decrypt(String reply);
}
