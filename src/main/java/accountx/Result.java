/*
 * Task outcome: status 1 (the default) with value, or 0 with error.
 */
package accountx;

public class Result<T> {
    public T value;
    public Exception error;
    public int status = 1;
}
