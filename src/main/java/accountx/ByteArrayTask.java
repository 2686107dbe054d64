/*
 * Turns a callback into a RequestTask that takes one ByteArrayResult from execute and passes it
 * on. The result holds a url, optional headers, a LoadRequest.From value and raw bytes, with
 * equals, hashCode and toString over all four.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;

import java.util.Arrays;

public class ByteArrayTask extends RequestTask {
    private Function1<ByteArrayResult, Unit> callback;

    public ByteArrayTask(Function1<? super ByteArrayResult, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        this.callback = (Function1<ByteArrayResult, Unit>) block;
    }

    @Override
    public void execute(Object... obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        // Only a single result argument is delivered to the callback.
        if (obj.length != 1) {
            obj = null;
        }
        // obj is null for any argument count but one, so an empty call never indexes obj[0]. A
        // single argument that is null, or is not a ByteArrayResult, is ignored without a
        // callback.
        if (obj != null) {
            Object first = obj[0];
            ByteArrayResult result = first instanceof ByteArrayResult ? (ByteArrayResult) first : null;
            if (result != null) {
                callback.invoke(result);
            }
        }
    }

    public static final class ByteArrayResult extends BaseResult {

        /**
         * url, from and bytes are checked as non-null, while headers may be null. The bytes array
         * is stored without copying, so later changes to the caller's array show through this
         * result.
         */
        public ByteArrayResult(String url, Headers headers, LoadRequest.From from, byte[] bytes) {
            super();
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(from, "from");
            Intrinsics.checkParameterIsNotNull(bytes, "bytes");
            this.url = url;
            this.headers = headers;
            this.from = from;
            this.bytes = bytes;
        }

        private final String url;

        private final Headers headers;

        private final LoadRequest.From from;

        private final byte[] bytes;

        public String getUrl() {
            return this.url;
        }

        @Override
        public Headers getHeaders() {
            return headers;
        }

        @Override
        public LoadRequest.From getFrom() {
            return from;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ByteArrayResult) {
                    ByteArrayResult result = (ByteArrayResult) obj;
                    // Intrinsics.areEqual calls equals on the arrays, and for Java arrays that is
                    // identity. So bytes match only when both results share one array instance.
                    if (Intrinsics.areEqual(getUrl(),result.getUrl())&& Intrinsics.areEqual(getHeaders(),result.getHeaders())
                            && Intrinsics.areEqual(getFrom(),result.getFrom())&& Intrinsics.areEqual(bytes,result.bytes)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {

            int result = getUrl() != null ? getUrl().hashCode() : 0;
            result = 31 * result + (getHeaders() != null ? getHeaders().hashCode() : 0);
            result = 31 * result + (getFrom() != null ? getFrom().hashCode(): 0);
            // Arrays.hashCode hashes the array contents. Equal results share the same array
            // instance, so they also get the same hash.
            result = 31 * result + (bytes != null ? Arrays.hashCode(bytes) : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Result(url=" + getUrl() + ", headers="+ getHeaders()+", from=" + getFrom() + ", bytes=" + Arrays.toString(bytes)+ ")";
        }
    }
}
