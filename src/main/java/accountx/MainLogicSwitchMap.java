/*
 * Lookup table indexed by TaskConfig.TaskType ordinal that gives MAIN 1 and LOGIC 2; every other
 * constant stays 0.
 */
package accountx;

public final class MainLogicSwitchMap {
    public static final int[] $SwitchMap$accountx$TaskConfig$TaskType = new int[TaskConfig.TaskType.values().length];

    static {
        $SwitchMap$accountx$TaskConfig$TaskType[TaskConfig.TaskType.MAIN.ordinal()] = 1;
        $SwitchMap$accountx$TaskConfig$TaskType[TaskConfig.TaskType.LOGIC.ordinal()] = 2;
    }
}
