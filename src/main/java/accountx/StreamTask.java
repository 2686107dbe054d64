/*
 * Hands an open response stream to the callback given at construction. execute forwards only a
 * single StreamResult argument and ignores anything else. StreamResult holds the url, headers,
 * request source and the InputStream, and bases equality, hashing and toString on all four.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;

import java.io.InputStream;

public class StreamTask extends RequestTask {
    private Function1<StreamResult, Unit> callback;

    public StreamTask(Function1<? super StreamResult, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        // The unchecked cast only narrows the wildcard so invoke accepts a StreamResult.
        this.callback = (Function1<StreamResult, Unit>) block;
    }

    @Override
    public void execute(Object... obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        // For example, execute() with no arguments or with a ContentResult yields null and the
        // callback is skipped.
        StreamResult streamResult = obj.length == 1 ? (StreamResult) (obj[0] instanceof StreamResult ? obj[0] : null) : null;
        if (streamResult != null) {
            this.callback.invoke(streamResult);
        }
    }

    public static final class StreamResult extends TaskResult {
        private final InputStream stream;
        private final String url;
        private final Headers headers;
        private final Request.RequestSource from;


        public StreamResult(String url, Headers headers, Request.RequestSource from, InputStream stream) {
            super();
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(from, "from");
            // stream, url and from must be non-null or construction throws; headers is optional.
            Intrinsics.checkParameterIsNotNull(stream, "stream");
            this.url = url;
            this.headers = headers;
            this.from = from;
            this.stream = stream;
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
                if (obj instanceof StreamResult) {
                    if (Intrinsics.areEqual(getUrl(), ((StreamResult)obj).url)) {
                        if (Intrinsics.areEqual(getHeaders(),((StreamResult)obj).headers)) {
                            if (Intrinsics.areEqual(getFrom(), ((StreamResult)obj).from)) {
                                // InputStream does not override equals, so unless a subclass does,
                                // two results match only when they wrap the same stream object.
                                if (Intrinsics.areEqual(this.stream, ((StreamResult)obj).stream)) {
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
            // Follows the field order of equals with multiplier 31 and 0 for null; the stream
            // contributes its own hash, which is identity-based unless its class overrides it.
            return ((((((url != null ? url.hashCode() : 0) * 31) + (getHeaders() != null ? getHeaders().hashCode() : 0)) * 31) + (getFrom() != null ? getFrom().hashCode() : 0)) * 31) + (this.stream != null ? this.stream.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Prints the stream's toString; this method does not read from the stream.
            return "Result(url=" + getUrl() + ", headers=" + getHeaders() + ", from=" + getFrom() + ", stream=" + stream + ")";
        }
    }

}
