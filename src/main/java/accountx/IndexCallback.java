/*
 * Declares a boolean check and a void call, each taking an int index.
 */
package accountx;

public interface IndexCallback {
    public boolean checkIndex(int index);
    public void setIndex(int index);
}
