package accountx;

/**
 * Dialog的EMS View
 */
public interface EmailCaptchaView extends CaptchaVerifyView {

    /**
     * 获取邮箱通道
     *
     * @return email
     */
    String getEmail();

    /**
     * 设置用邮箱的方式接收动态码
     *
     * @param action 事件回调
     */
    void setSendEmailSmsListener(ClickCallback action);

    /**
     * 设置其他验证方式事件
     * @param action 事件
     */
    void setOtherWaysAction(ClickCallback action);
}
