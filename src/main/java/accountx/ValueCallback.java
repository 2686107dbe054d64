/*
 * A callback with one method that delivers a single value of type T.
 */
package accountx;

public interface ValueCallback<T> {
    void accept(T value);
}
