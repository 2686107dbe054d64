package accountx;

/**
 * Dialog的邮箱输入View
 */
public interface EmailInputView {
    /**
     * 设置最右侧事件
     *
     * @param action 右侧事件
     */
    void setActiveAction(ClickCallback action);

    /**
     * 设置Email
     *
     * @param email 邮箱
     */
    void setEmail(String email);
}
