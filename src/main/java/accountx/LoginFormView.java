/*
 * The login form: exposes the entered account and password, turns input on or off, sets the title
 * and the actions, and prefills the account and region.
 */
package accountx;

public interface LoginFormView {
    void setInputEnabled(boolean enabled);

    String getAccount();

    String getPassword();

    void setTitleResId(int resId);

    void setSubmitAction(ClickCallback submitAction);

    void setNextAction(ClickCallback nextAction);

    void setCancelAction(ClickCallback cancelAction);

    void fillAccount(String account, String region);
}
