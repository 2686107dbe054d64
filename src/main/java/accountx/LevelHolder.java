/*
 * Maps a stored mode number to a thread kind: 1 is main, 2 is light, 3 is logic, and 0 or any
 * other value gives null.
 */
package accountx;

@SuppressWarnings({"unchecked", "unused"})
abstract class LevelHolder<L, T> {

    private int mode = 0;
    private boolean ready = false;
    private int count = 0;

    public TaskConfig.TaskType getLevel() {
        switch (mode) {
            case 0:
                return null;
            case 1:
                return TaskConfig.TaskType.MAIN;
            case 2:
                return TaskConfig.TaskType.LIGHT;
            case 3:
                return TaskConfig.TaskType.LOGIC;
        }
        return null;
    }
}
