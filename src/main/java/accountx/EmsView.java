package accountx;

import android.os.Bundle;

/**
 * Dialog的EMS View
 */
public interface EmsView {
    /**
     * 显示发送EMS验证View
     */
    void showEMSView(Bundle bundle);

    /**
     * 显示语音View
     */
    void showCaptchaView(Bundle bundle);

    /**
     * 设置发送事件
     *
     * @param callback 回调
     */
    void setSendEmsListener(ClickCallback callback);

    /**
     * 获取EMS发送通道
     *
     * @return email
     */
    String getEmail();
}
