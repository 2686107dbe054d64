package accountx;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bridges the two-argument block to the one-argument callback, passing url and parsed json and
 * discarding the block's return value.
 */
final class JsonTaskAdapter extends LambdaBase implements Callback {
    final BiConsumerWithResult oldBlock;

    JsonTaskAdapter(BiConsumerWithResult block) {
        super(1);
        Intrinsics.checkParameterIsNotNull(block, "oldBlock");
        this.oldBlock = block;
    }

    @Override
    public Object invoke(Object obj) {
        deliver((JsonTask.JsonResult)obj);
        return VoidResult.INSTANCE;
    }

    public final void deliver(JsonTask.JsonResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.oldBlock.invoke(result.getUrl(), result.getJson());
    }
}
