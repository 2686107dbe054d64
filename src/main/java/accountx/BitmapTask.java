/*
 * Passes a finished bitmap request to a caller-supplied callback. execute accepts its arguments
 * only when there is exactly one and it is a BitmapResult, and otherwise does nothing.
 * BitmapResult bundles the url, headers, request source, decoded bitmaps and their names, and its
 * equals, hashCode and toString follow all five fields in the same order.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;

public class BitmapTask extends RequestTask {
    /**
     * A function from a string and a name-to-bitmap map to another such map. It holds null until
     * assigned, and getTransform exposes it after an unchecked cast that drops the wildcards.
     */
    private Function2<? super String, ? super HashMap<String,Bitmap>, ? extends HashMap<String, Bitmap>> transform;
    private Function1<BitmapResult, Unit> callback;

    public BitmapTask(Function1<? super BitmapResult, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        // The unchecked cast only removes the wildcard so invoke accepts a BitmapResult; with
        // erased generics, a block taking a supertype still runs.
        this.callback = (Function1<BitmapResult, Unit>) block;
    }

    public final Function2<String, HashMap<String, Bitmap>, HashMap<String,Bitmap>> getTransform() {
        return (Function2<String, HashMap<String, Bitmap>, HashMap<String,Bitmap>>) this.transform;
    }

    @Override
    public void execute(Object... obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        // Any other shape, such as two arguments or a single String, becomes null and the call is
        // ignored.
        BitmapResult bitmapResult = obj.length == 1 ? (BitmapResult) (obj[0] instanceof BitmapResult ? obj[0] : null) : null;
        if (bitmapResult != null) {
            this.callback.invoke(bitmapResult);
        }
    }

    public static final class BitmapResult extends TaskResult {
        private String url;
        private Headers headers;

        private Request.RequestSource from;
        private List<Bitmap> bitmaps;
        private List<String> names;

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
                if (obj instanceof BitmapResult) {
                    // areEqual treats two nulls as equal and otherwise calls equals, so null
                    // fields compare without throwing.
                    if (Intrinsics.areEqual(getUrl(), ((BitmapResult)obj).url)) {
                        if (Intrinsics.areEqual(getHeaders(),((BitmapResult)obj).headers)) {
                            if (Intrinsics.areEqual(getFrom(), ((BitmapResult)obj).from)) {
                                if (Intrinsics.areEqual(this.bitmaps, ((BitmapResult)obj).bitmaps) && Intrinsics.areEqual(this.names, ((BitmapResult)obj).names)) {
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
            // Null fields count as 0, and each step multiplies by 31 before adding the next field,
            // so equal results hash alike; with every field null the result is 0.
            return (((((((url != null ? url.hashCode() : 0) * 31) + (getHeaders() != null ? getHeaders().hashCode() : 0)) * 31) + (getFrom() != null ? getFrom().hashCode() : 0)) * 31) + (this.bitmaps != null ? this.bitmaps.hashCode() : 0)) * 31 + (this.names != null ? this.names.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Result(url=" + getUrl() + ", headers=" + getHeaders() + ", from=" + getFrom() + ", bitmaps=" + this.bitmaps + ", names=" + this.names + ")";
        }
    }

}
