package accountx;

/**
 * Login form contract: input enabling, the entered credentials, and the submit, next and cancel
 * actions.
 */
public interface LoginFormView {
    void setInputEnabled(boolean enabled);

    String getAccount();

    String getPassword();

    void setTitleResId(int resId);

    void setSubmitAction(DialogCallback submitAction);

    void setNextAction(DialogCallback nextAction);

    void setCancelAction(DialogCallback cancelAction);

    void fillAccount(String account, String region);
}
