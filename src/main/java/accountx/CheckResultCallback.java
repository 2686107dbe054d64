/*
 * Receives the result of a check, typed by T.
 */
package accountx;

public interface CheckResultCallback<T> {

    void onResult(T result);
}
