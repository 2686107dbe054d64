/*
 * Delivers a text message result to a callback, either directly or through RequestTask's
 * scheduling. Callers can supply a one-argument block, or a two-argument block of url and message
 * that MessageTaskAdapter wraps. deliver sends a result through executeSync, which either posts a
 * built TaskConfig or calls execute on the spot. execute then forwards a lone MessageResult to the
 * callback.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;

public class MessageTask extends RequestTask {
    private final Function1<MessageResult, Unit> callback;

    public MessageTask(Function1<? super MessageResult, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        this.callback = (Function1<MessageResult,Unit>) block;
    }

    public MessageTask(Function2<? super String, ? super String, Unit> oldBlock) {
        // MessageTaskAdapter unpacks each result into getUrl and getMsg before calling the old
        // block.
        this(new MessageTaskAdapter(oldBlock));
    }

    public final void deliver(MessageResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // The single result becomes a one-element array, the only shape execute accepts. When no
        // builder is set, dispatch returns null and execute runs at once.
        super.executeSync(result);
    }

    @Override
    public void execute(Object... obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        // Other argument shapes are dropped without calling the callback.
        MessageResult messageResult = obj.length == 1 ? (MessageResult) (obj[0] instanceof MessageResult ? obj[0] : null) : null;
        if (messageResult != null) {
            this.callback.invoke(messageResult);
        }
    }

    public static final class MessageResult extends TaskResult {
        private final Headers headers;
        private final Request.RequestSource from;
        private final String url;
        private final String msg;

        public MessageResult(String url, Headers headers, Request.RequestSource from, String msg) {
            super();
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(from, "from");
            // Only headers may be null; a null url, from or msg throws here.
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            this.url = url;
            this.headers = headers;
            this.from = from;
            this.msg = msg;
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

        public final String getMsg() {
            return this.msg;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof MessageResult) {
                    MessageResult messageResult = (MessageResult) obj;
                    // All four fields must match under areEqual, which treats two nulls as equal.
                    if (Intrinsics.areEqual(getUrl(), messageResult.getUrl()) && Intrinsics.areEqual(getHeaders(), messageResult.getHeaders()) && Intrinsics.areEqual(getFrom(), messageResult.getFrom()) && Intrinsics.areEqual(this.msg, messageResult.msg)) {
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
            // Uses the equals field order with multiplier 31 and 0 for null, so equal results hash
            // alike.
            return ((((((url != null ? url.hashCode() : 0) * 31) + (getHeaders() != null ? getHeaders().hashCode() : 0)) * 31) + (getFrom() != null ? getFrom().hashCode() : 0)) * 31) + (this.msg != null ? this.msg.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Result(url=" + getUrl() + ", headers=" + getHeaders() + ", from=" + getFrom() + ", msg=" + this.msg + ")";
        }
    }
}
