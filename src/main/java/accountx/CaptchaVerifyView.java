package accountx;

import android.os.Bundle;

/**
 * Dialog的语音View
 */
public interface CaptchaVerifyView {
    /**
     * 显示验证码输入view
     *
     * @param bundle 数据
     */
    void showVerifyView(Bundle bundle);

    /**
     * 显示语音view
     *
     * @param bundle 数据
     */
    void showCaptchaView(Bundle bundle);
}
