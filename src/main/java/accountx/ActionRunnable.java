package accountx;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a Function0 to Runnable, and each run invokes the action once.
 */
final class ActionRunnable implements Runnable {
    final Function0 action;

    ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
