// Stand-in for the stats SDK's hook that sees a client once it is made (see StatsClient).
package accountx;

public interface EventCallback {
    void process(StatsClient client);
}
