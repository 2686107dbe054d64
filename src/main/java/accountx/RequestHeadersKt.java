/*
 * Updates a builder's headers by building a new Headers from the old ones through c, with the key
 * and a value run through HttpUtils.escapeNonPrintable. It returns the same builder typed as its
 * subclass so calls can be chained.
 */
package accountx;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;

public final class RequestHeadersKt {
    public static final <T extends HttpRequest.Builder> T withHeader(T builder, String key, String value) {
        Intrinsics.checkParameterIsNotNull(builder, "receiver$0");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        Headers outHeader = builder.getHeaders().newBuilder().c(key, HttpUtils.INSTANCE.escapeNonPrintable(value)).build();
        Intrinsics.checkExpressionValueIsNotNull(outHeader, "this.headerParams.newBui…ue))\n            .build()");
        builder.setHeaders(outHeader);
        return builder;
    }
}
