package accountx;

import com.sysatro.busy.BusyTask;

/**
 * Maps the TaskType ordinals LIGHT, MEDIUM and HEAVY to 1, 2 and 3. Other types read 0.
 */
public final class LightMediumHeavySwitchMap {
    public static final int[] $SwitchMap$com$sysatro$busy$BusyTask$TaskType = new int[BusyTask.TaskType.values().length];

    static {
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType[BusyTask.TaskType.LIGHT.ordinal()] = 1;
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType[BusyTask.TaskType.MEDIUM.ordinal()] = 2;
        $SwitchMap$com$sysatro$busy$BusyTask$TaskType[BusyTask.TaskType.HEAVY.ordinal()] = 3;
    }
}
