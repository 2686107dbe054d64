/*
 * A terms checkbox view: reports whether it is checked, takes a continue action and shows a
 * prompt.
 */
package accountx;

public interface ProtocolCheckView {
    boolean isProtocolChecked();

    void onContinueButtonClick(ClickCallback action);

    void showPrompt(String text);
}
