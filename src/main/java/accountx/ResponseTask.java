/*
 * Hands a raw HTTP response to the callback given at construction. execute forwards its argument
 * only when it is exactly one ResponseResult and ignores any other call. ResponseResult is an
 * immutable record of url, headers, request source and the okhttp Response, with equals, hashCode
 * and toString built from all four fields.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;
import okhttp3.Response;

public class ResponseTask extends RequestTask {
        private Function1<ResponseResult, Unit> callback;

        public ResponseTask(Function1<? super ResponseResult, Unit> block) {
            Intrinsics.checkParameterIsNotNull(block, "block");
            // The cast narrows the wildcard so invoke accepts a ResponseResult; erased generics
            // keep it from failing at runtime.
            this.callback = (Function1<ResponseResult, Unit>) block;
        }

        @Override
        public void execute(Object... obj) {
            Intrinsics.checkParameterIsNotNull(obj, "obj");
            // A call with zero arguments, two arguments or a non-ResponseResult argument yields
            // null and nothing is invoked.
            ResponseResult responseResult = obj.length == 1 ? (ResponseResult) (obj[0] instanceof ResponseResult ? obj[0] : null): null;
            if (responseResult != null) {
                callback.invoke(responseResult);
            }
        }

        public static final class ResponseResult extends TaskResult {
            private final String url;
            private final Headers headers;
            private final Request.RequestSource from;
            private final Response response;

            public ResponseResult(String url, Headers headers, Request.RequestSource from, Response response) {
                super();
                Intrinsics.checkParameterIsNotNull(url, "url");
                Intrinsics.checkParameterIsNotNull(from, "from");
                // url, from and response are required and throw when null; headers may be null.
                Intrinsics.checkParameterIsNotNull(response, "response");
                this.url = url;
                this.headers = headers;
                this.from = from;
                this.response = response;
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
                    if (obj instanceof ResponseResult) {
                        ResponseResult result = (ResponseResult) obj;
                        // All four fields must match under areEqual, with two nulls counting as
                        // equal; the response object decides its own equality.
                        if (Intrinsics.areEqual(getUrl(), result.getUrl()) && Intrinsics.areEqual(getHeaders(), result.getHeaders()) && Intrinsics.areEqual(getFrom(), result.getFrom()) && Intrinsics.areEqual(this.response, result.response)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                String url = getUrl();
                // Uses the same field order as equals with multiplier 31 and 0 for a null field,
                // so equal results give equal hashes.
                return ((((((url != null ? url.hashCode() : 0) * 31) + (getHeaders() != null ? getHeaders().hashCode() : 0)) * 31) + (getFrom() != null ? getFrom().hashCode() : 0)) * 31) + (this.response != null ? this.response.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "Result(url=" + getUrl() + ", headers=" + getHeaders() + ", from=" + getFrom() + ", response=" + this.response + ")";
            }
        }

}
