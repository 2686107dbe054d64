package accountx;

/**
 * Gates tasks by id: tryAcquire returns whether the task with that id may run, and release frees
 * it.
 */
public interface Limiter {

    boolean tryAcquire(int id);

    void release(int id);
}
