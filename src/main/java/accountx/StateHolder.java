/*
 * Lazily creates one anonymous StateSlots on the first getCached call and returns it thereafter.
 */
package accountx;

public abstract class StateHolder  {

    private StateSlots cached;

    public StateSlots getCached() {
        if (cached == null) {
            cached = new StateSlots() {};
        }
        return cached;
    }
}
