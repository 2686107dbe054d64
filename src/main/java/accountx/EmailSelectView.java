package accountx;

/**
 * Dialog的邮箱选择View
 */
public interface EmailSelectView {

    /**
     * 显示安全通道选择View
     *
     * @param secEmail  安全邮箱
     * @param otherEmail 其它通道
     */
    void showSecEmailView(String secEmail,ClickCallback otherEmail);

    /**
     * 显示登录通道选择View
     *
     * @param loginEmail  登录邮箱
     * @param otherEmail 其它通道
     */
    void showLoginEmailView(String loginEmail, ClickCallback otherEmail);
}
