package accountx;

import com.sysatro.busy.BusyTask;

/**
 * Two lookup tables from TaskType ordinal to a case number. Types that are not listed read 0.
 */
public final class TaskTypeSwitchMaps {
    public static final int[] $SwitchMap$com$sysatro$busy$BusyTask$TaskType = new int[BusyTask.TaskType.values().length];
    public static final int[] $SwitchMap$com$sysatro$busy$BusyTask$TaskType$;

    static {
        // First table: HEAVY is 1 and MEDIUM is 2. LIGHT and the other types stay 0.
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType[BusyTask.TaskType.HEAVY.ordinal()] = 1;
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType[BusyTask.TaskType.MEDIUM.ordinal()] = 2;
        // Second table numbers LIGHT, MEDIUM and HEAVY as 1, 2 and 3.
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType$ = new int[BusyTask.TaskType.values().length];
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType$[BusyTask.TaskType.LIGHT.ordinal()] = 1;
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType$[BusyTask.TaskType.MEDIUM.ordinal()] = 2;
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType$[BusyTask.TaskType.HEAVY.ordinal()] = 3;
    }
}
