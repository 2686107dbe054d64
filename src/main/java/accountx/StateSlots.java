/*
 * Holds three final slot values, fixed at 0, 1 and 2 by the constructor.
 */
package accountx;

public abstract class StateSlots {
    private final int firstSlot;
    private final int secondSlot;
    private final int thirdSlot;

    public StateSlots() {
        firstSlot = 0;
        secondSlot = 1;
        thirdSlot = 2;
    }
}
