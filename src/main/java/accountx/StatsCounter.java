package accountx;

/**
 * A lazily created singleton holding three public counters that callers change directly;
 * getInstance takes no lock.
 */
public class StatsCounter {
    private static StatsCounter instance = null;
    public long countA = 0;
    public long countB = 0;
    public long countC = 0;

    public static StatsCounter getInstance() {
        if (instance == null) {
            instance = new StatsCounter();
        }
        return instance;
    }
}
