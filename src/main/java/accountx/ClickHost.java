/*
 * A host that takes a ClickListener; the listener interface declares no methods.
 */
package accountx;

public interface ClickHost {

    interface ClickListener {


    }

    void setClickListener(ClickListener listener);
}
