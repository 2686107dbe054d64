/*
 * Abstract result base that exposes response Headers and a LoadRequest.From value.
 */
package accountx;

import okhttp3.Headers;

public abstract class BaseResult{
    public abstract Headers getHeaders();
    public abstract LoadRequest.From getFrom();
}
