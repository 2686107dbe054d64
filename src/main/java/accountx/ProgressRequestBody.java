/*
 * Wraps another RequestBody so that writing it reports upload progress to a ProgressTask. writeTo
 * sends the inner body through a counting sink. After each chunk, that sink reports a percentage
 * from 0 to 100 and the running byte total. Content type and length come straight from the inner
 * body.
 */
package accountx;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class ProgressRequestBody extends RequestBody {
    public
    ProgressRequestBody(RequestBody requestBody, ProgressTask progressCall) {
        super();
        Intrinsics.checkParameterIsNotNull(requestBody, "requestBody");
        Intrinsics.checkParameterIsNotNull(progressCall, "progressCall");
        this.requestBody = requestBody;
        this.progressCall = progressCall;
    }
    private final RequestBody requestBody;
    private final ProgressTask progressCall;
    private BufferedSink bufferedSink;

    private Sink wrapSink(BufferedSink sink) {
        return new ForwardingSink(sink) {
            private long bytesWritten;
            // -2 marks the content length as not yet queried.
            private long contentLength = -2;

            @Override
            public void write(Buffer source, long byteCount) {
                Intrinsics.checkParameterIsNotNull(source, "source");
                super.write(source, byteCount);
                if (contentLength == -2L) {
                    contentLength = ProgressRequestBody.this.contentLength();
                }
                bytesWritten += byteCount;
                // A length of zero or below reports nothing, which also avoids dividing by zero.
                // For example, 512 of 2048 bytes gives 51200 / 2048 = 25, then clamped to 0..100.
                if (contentLength > 0L) {
                    progressCall.reportProgress(Math.max(0, Math.min(100, Math.round(bytesWritten * 100 / contentLength))), bytesWritten);
                }
            }
        };
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) {
        if (sink != null) {
            // The wrapping sink is built for each writeTo call, so a retry writes to its own sink.
            bufferedSink = Okio.buffer(wrapSink(sink));
            BufferedSink buffered = bufferedSink;
            if (buffered != null) {
                requestBody.writeTo(buffered);
                // Flushing pushes out bytes still held in the buffer. This way the tail of the
                // body reaches the real sink and is counted before writeTo returns.
                buffered.flush();
            }
        }
    }
}
