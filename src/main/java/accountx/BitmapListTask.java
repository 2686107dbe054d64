/*
 * Turns a caller's callback into a RequestTask that takes one BitmapListResult from execute and
 * passes it on. Each result holds a url, headers, a LoadRequest.From value, a list of url strings
 * and a list of bitmaps. It has value-style equals, hashCode and toString over all five fields.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;

import android.graphics.Bitmap;

import java.util.List;

public class BitmapListTask extends RequestTask {
    private Function1<BitmapListResult, Unit> callback;
    private Function2<? super String, ? super Bitmap, Bitmap> transformer;

    /**
     * The block must be non-null. It is stored with a narrower type so that execute can invoke it
     * directly with a BitmapListResult.
     */
    public BitmapListTask(Function1<? super BitmapListResult, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        this.callback = (Function1<BitmapListResult, Unit>) block;
    }

    public final Function2<String, Bitmap, Bitmap> getBitmapTransformer() {
        return (Function2<String, Bitmap, Bitmap>) transformer;
    }

    @Override
    public void execute(Object... obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        // Only a single result argument is delivered to the callback.
        if (obj.length != 1) {
            obj = null;
        }
        // obj is null here for any argument count other than one, so an empty call never reads
        // obj[0]. A single argument that is null, or is not a BitmapListResult, is dropped without
        // calling the callback.
        if (obj != null) {
            Object first = obj[0];
            BitmapListResult result = first instanceof BitmapListResult ? (BitmapListResult) first : null;
            if (result != null) {
                callback.invoke(result);
            }
        }
    }

    public static final class BitmapListResult extends BaseResult {


        private String url;
                private Headers headers;

                private LoadRequest.From from;

                private List<String> urls;

                private List<Bitmap> bitmaps;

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
                    // Two results are equal when url, headers, from and both lists all match by
                    // areEqual, which treats two nulls as equal. The lists are compared element by
                    // element through List.equals.
                    if (this != obj) {
                        if (obj instanceof BitmapListResult) {
                            BitmapListResult result = (BitmapListResult) obj;
                            if (Intrinsics.areEqual(getUrl(),result.getUrl()) && Intrinsics.areEqual(getHeaders(),result.getHeaders())
                                    && Intrinsics.areEqual(getFrom(),result.getFrom()) && Intrinsics.areEqual(urls,result.urls)
                                    && Intrinsics.areEqual(bitmaps,result.bitmaps))  {
                                return true;
                            }
                        }
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {

                    // Folds the same five fields as equals, using multiplier 31 and 0 for null, so
                    // equal results hash alike. For example, a result with every field null hashes
                    // to 0.
                    int result = getUrl() != null ? getUrl().hashCode() : 0;
                    result = 31 * result + (getHeaders() != null ? getHeaders().hashCode() : 0);
                    result = 31 * result + (getFrom() != null ? getFrom().hashCode(): 0);
                    result = 31 * result + (urls != null ? urls.hashCode() : 0);
                    result = 31 * result + (bitmaps != null ? bitmaps.hashCode() : 0);
                    return result;
                }

                @Override
                public String toString() {
                    return "Result(url=" + getUrl() + ", headers="+ getHeaders()+", from=" + getFrom() + ", urls=" + urls + ", bitmaps=" + bitmaps+")";
                }
            }
}
