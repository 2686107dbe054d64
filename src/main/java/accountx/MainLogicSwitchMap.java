package accountx;

import com.sysatro.busy.BusyTask;

/**
 * Maps MAIN to 1 and LOGIC to 2. Every other TaskType reads 0.
 */
public final class MainLogicSwitchMap {
    public static final int[] $SwitchMap$com$sysatro$busy$BusyTask$TaskType = new int[BusyTask.TaskType.values().length];

    static {
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType[BusyTask.TaskType.MAIN.ordinal()] = 1;
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType[BusyTask.TaskType.LOGIC.ordinal()] = 2;
    }
}
