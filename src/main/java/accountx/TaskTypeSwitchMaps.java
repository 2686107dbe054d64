/*
 * Two lookup tables indexed by TaskConfig.TaskType ordinal. The first gives HEAVY 1 and MEDIUM 2;
 * the second gives LIGHT 1, MEDIUM 2 and HEAVY 3. Every other constant stays 0.
 */
package accountx;

public final class TaskTypeSwitchMaps {
    public static final int[] $SwitchMap$accountx$TaskConfig$TaskType = new int[TaskConfig.TaskType.values().length];
    public static final int[] $SwitchMap$accountx$TaskConfig$TaskType$;

    static {
        $SwitchMap$accountx$TaskConfig$TaskType[TaskConfig.TaskType.HEAVY.ordinal()] = 1;
        $SwitchMap$accountx$TaskConfig$TaskType[TaskConfig.TaskType.MEDIUM.ordinal()] = 2;
        // The second table is assigned here because its final field has no initializer.
        $SwitchMap$accountx$TaskConfig$TaskType$ = new int[TaskConfig.TaskType.values().length];
        $SwitchMap$accountx$TaskConfig$TaskType$[TaskConfig.TaskType.LIGHT.ordinal()] = 1;
        $SwitchMap$accountx$TaskConfig$TaskType$[TaskConfig.TaskType.MEDIUM.ordinal()] = 2;
        $SwitchMap$accountx$TaskConfig$TaskType$[TaskConfig.TaskType.HEAVY.ordinal()] = 3;
    }
}
