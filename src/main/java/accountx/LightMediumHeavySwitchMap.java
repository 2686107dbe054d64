/*
 * Lookup table indexed by TaskConfig.TaskType ordinal that gives LIGHT 1, MEDIUM 2 and HEAVY 3.
 * Any other constant stays 0, because new int arrays start zeroed.
 */
package accountx;

public final class LightMediumHeavySwitchMap {
    public static final int[] $SwitchMap$accountx$TaskConfig$TaskType = new int[TaskConfig.TaskType.values().length];

    static {
        $SwitchMap$accountx$TaskConfig$TaskType[TaskConfig.TaskType.LIGHT.ordinal()] = 1;
        $SwitchMap$accountx$TaskConfig$TaskType[TaskConfig.TaskType.MEDIUM.ordinal()] = 2;
        $SwitchMap$accountx$TaskConfig$TaskType[TaskConfig.TaskType.HEAVY.ordinal()] = 3;
    }
}
