package accountx;

public final class RequestHeadersKt {
    /**
     * Returns the same builder for chaining. The value goes through escapeNonPrintable, and the
     * result replaces the builder's Headers object.
     */
    public static final <T extends HttpRequest.Builder> T withHeader(T builder, String key, String value) {
        Checks.checkParameterIsNotNull(builder, "receiver$0");
        Checks.checkParameterIsNotNull(key, "key");
        Checks.checkParameterIsNotNull(value, "value");
        Headers outHeader = builder.getHeaders().newBuilder().c(key, HttpUtils.INSTANCE.escapeNonPrintable(value)).build();
        Checks.checkExpressionValueIsNotNull(outHeader, "this.headerParams.newBui…ue))\n            .build()");
        builder.setHeaders(outHeader);
        return builder;
    }
}
