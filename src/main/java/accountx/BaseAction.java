/*
 * Base for actions, offering an empty reset() hook that subclasses may override.
 */
package accountx;

public abstract class BaseAction {
    
    protected void reset() {
    }
}
