/*
 * Maps TaskType ordinals to switch cases LIGHT 1, MEDIUM 2, HEAVY 3. LOGIC and MAIN keep 0, so a
 * switch sends them to its default branch.
 */
package accountx;

// Ordinal lookup table for switches over TaskConfig.TaskType.
public final class TaskTypeMap {
    public static final int[] $SwitchMap$accountx$TaskConfig$TaskType = new int[TaskConfig.TaskType.values().length];

    static {
        $SwitchMap$accountx$TaskConfig$TaskType[TaskConfig.TaskType.LIGHT.ordinal()] = 1;
        $SwitchMap$accountx$TaskConfig$TaskType[TaskConfig.TaskType.MEDIUM.ordinal()] = 2;
        $SwitchMap$accountx$TaskConfig$TaskType[TaskConfig.TaskType.HEAVY.ordinal()] = 3;
    }
}
