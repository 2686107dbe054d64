/*
 * Turns a two-argument callback of url and message into the one-argument form that MessageTask
 * stores. invoke casts its argument to MessageResult, passes getUrl and getMsg to the wrapped
 * block and returns Unit, so a non-MessageResult argument throws ClassCastException.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MessageTaskAdapter extends Lambda implements Function1 {
    final Function2 oldBlock;

    MessageTaskAdapter(Function2 block) {
        super(1);
        Intrinsics.checkParameterIsNotNull(block, "oldBlock");
        this.oldBlock = block;
    }

    @Override
    public Object invoke(Object obj) {
        deliver((MessageTask.MessageResult) obj);
        return Unit.INSTANCE;
    }

    public final void deliver(MessageTask.MessageResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.oldBlock.invoke(result.getUrl(), result.getMsg());
    }
}
