/*
 * Runs an action at most once per OnceRunner instance; later calls do nothing.
 */
package accountx;

/**
 * Executes the Action only once
 */
public class OnceRunner {

    public interface Action {
        void run();
    }

    private boolean notYetRun = true;

    public void runOnce(Action action) {
        if (notYetRun) {
            action.run();
            notYetRun = false;
        }
    }

}
