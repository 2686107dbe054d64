/*
 * Wraps a ResponseBody so that reading it reports download progress to a ProgressTask. source
 * lazily builds and caches one buffered, counting source. Each read reports a percentage from 0 to
 * 100 plus a byte total, and both count startOffset as bytes already transferred.
 */
package accountx;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final ProgressTask progressCall;
    private final long startOffset;

    public ProgressResponseBody(ResponseBody responseBody, ProgressTask progressCall, long startOffset) {
        super();
        Intrinsics.checkParameterIsNotNull(responseBody, "responseBody");
        Intrinsics.checkParameterIsNotNull(progressCall, "progressCall");
        this.responseBody = responseBody;
        this.progressCall = progressCall;
        this.startOffset = startOffset;
    }

    private BufferedSource bufferedSource;

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and then reused, so every caller shares one wrapped source and bytesRead
        // keeps growing across calls.
        if (bufferedSource == null) {
            BufferedSource source = responseBody.source();
            Intrinsics.checkExpressionValueIsNotNull(source, "responseBody.source()");
            source = Okio.buffer(wrapSource(source));
            bufferedSource = source;
        }
        BufferedSource result = bufferedSource;
        if (result == null) {
            Intrinsics.throwNpe();
        }
        return result;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            private long bytesRead;

            @Override
            public long read(Buffer sink, long byteCount) {
                Intrinsics.checkParameterIsNotNull(sink, "sink");
                long bytes = super.read(sink, byteCount);
                // The end-of-stream result -1 adds nothing to the count, though a report is still
                // sent for that call.
                bytesRead += bytes != -1L ? bytes : 0L;
                // For example, startOffset 1000, contentLength 1000 and 500 bytes read give 100 *
                // 1500 / 2000 = 75 percent and a total of 1500. A length of zero or below skips
                // the report.
                if (ProgressResponseBody.this.contentLength() > 0L) {
                    progressCall.reportProgress(Math.max(0, Math.min(100,
                            Math.round(100 * ( this.bytesRead + startOffset) / (ProgressResponseBody.this.contentLength() + startOffset)))), startOffset + bytesRead);
                }
                return bytes;
            }
        };
    }
}
