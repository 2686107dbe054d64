package accountx;

/**
 * Bridges the two-argument block to the one-argument callback, passing url and message and
 * discarding the block's return value.
 */
final class MessageTaskAdapter extends LambdaBase implements Callback {
    final BiConsumerWithResult oldBlock;

    MessageTaskAdapter(BiConsumerWithResult block) {
        super(1);
        Checks.checkParameterIsNotNull(block, "oldBlock");
        this.oldBlock = block;
    }

    @Override
    public Object invoke(Object obj) {
        deliver((MessageTask.MessageResult) obj);
        return VoidResult.INSTANCE;
    }

    public final void deliver(MessageTask.MessageResult result) {
        Checks.checkParameterIsNotNull(result, "result");
        this.oldBlock.invoke(result.getUrl(), result.getMsg());
    }
}
