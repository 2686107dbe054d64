package accountx;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bridges the two-argument block to the one-argument callback, passing url and message and
 * discarding the block's return value.
 */
final class MessageTaskAdapter extends LambdaBase implements Callback {
    final BiConsumerWithResult oldBlock;

    MessageTaskAdapter(BiConsumerWithResult block) {
        super(1);
        Intrinsics.checkParameterIsNotNull(block, "oldBlock");
        this.oldBlock = block;
    }

    @Override
    public Object invoke(Object obj) {
        deliver((MessageTask.MessageResult) obj);
        return VoidResult.INSTANCE;
    }

    public final void deliver(MessageTask.MessageResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.oldBlock.invoke(result.getUrl(), result.getMsg());
    }
}
