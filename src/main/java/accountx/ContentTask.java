/*
 * Hands a text response to the callback given at construction. execute forwards its argument only
 * when exactly one ContentResult is passed, and silently drops anything else. ContentResult is an
 * immutable record of url, headers, request source and body text, whose equality and hash cover
 * all four fields.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;

public class ContentTask extends RequestTask {
    private Function1<ContentResult, Unit> callback;

    public ContentTask(Function1<? super ContentResult, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        // The cast only narrows the wildcard so invoke can take a ContentResult; erasure keeps it
        // from failing at runtime.
        this.callback = (Function1<ContentResult, Unit>) block;
    }

    @Override
    public void execute(Object... obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        // For example, a call with no arguments, or with one MessageResult, yields null and the
        // callback is not run.
        ContentResult contentResult = obj.length == 1 ? (ContentResult) (obj[0] instanceof ContentResult ? obj[0] : null) : null;
        if (contentResult != null) {
            this.callback.invoke(contentResult);
        }
    }

    public static final class ContentResult extends TaskResult {
        private final String url;
        private final Headers headers;

        private final Request.RequestSource from;
        private final String content;

        public ContentResult(String url, Headers headers, Request.RequestSource from, String content) {
            super();
            // url, from and content must be non-null or construction throws; headers alone may be
            // null.
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(from, "from");
            Intrinsics.checkParameterIsNotNull(content, "content");
            this.url = url;
            this.headers = headers;
            this.from = from;
            this.content = content;
        }

        public String getUrl() {
            return this.url;
        }

        @Override
        public Headers getHeaders() {
            return this.headers;
        }

        @Override
        public Request.RequestSource getFrom() {
            return this.from;
        }


        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ContentResult) {
                    // Each field is compared with areEqual, which counts two nulls as equal, so a
                    // null headers matches only another null headers.
                    if (Intrinsics.areEqual(getUrl(), ((ContentResult)obj).url)) {
                        if (Intrinsics.areEqual(getHeaders(),((ContentResult)obj).headers)) {
                            if (Intrinsics.areEqual(getFrom(), ((ContentResult)obj).from)) {
                                if (Intrinsics.areEqual(this.content, ((ContentResult)obj).content)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String url = getUrl();
            // Hashes in the same field order as equals with multiplier 31, with a null headers
            // contributing 0, which keeps equal results on equal hashes.
            return ((((((url != null ? url.hashCode() : 0) * 31) + (getHeaders() != null ? getHeaders().hashCode() : 0)) * 31) + (getFrom() != null ? getFrom().hashCode() : 0)) * 31) + (this.content != null ? this.content.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Result(url=" + getUrl() + ", headers=" + getHeaders() + ", from=" + getFrom() + ", content=" + content + ")";
        }
    }

}
