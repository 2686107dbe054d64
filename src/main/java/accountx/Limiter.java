package accountx;

/**
 * Counts permits in units of n, and tryAcquire returns whether the n permits were taken.
 */
public interface Limiter {

    boolean tryAcquire(int n);

    void release(int n);
}
