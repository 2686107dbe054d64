/*
 * A callback with one method that reports whether an operation succeeded.
 */
package accountx;

public interface BooleanCallback {
    void onResult(boolean success);
}
