/*
 * Base for result records, each giving response headers and the request source.
 */
package accountx;

import okhttp3.Headers;

public abstract class TaskResult {
    public abstract Headers getHeaders();

    public abstract Request.RequestSource getFrom();
}
