package accountx;

/**
 * Adapts an Action to Runnable, and each run invokes the action once.
 */
final class ActionRunnable implements Runnable {
    final Action action;

    ActionRunnable(Action action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
