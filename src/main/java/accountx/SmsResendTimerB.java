/*
 * SMS-code row variant whose onCodeSent hides the captcha, stores the send time in StatsCounter's
 * countB field, and starts the send-button countdown.
 */
package accountx;

import android.view.View;

import com.qihoo360.accounts.ui.R;

public class SmsResendTimerB extends SmsCodeField {

	/**
	 * constructor
	 * 
	 * @param host
	 * @param rootView
	 * @param captchaField
	 */
	public SmsResendTimerB(ViewHost host, View rootView, CaptchaField captchaField) {
		super(host, rootView, captchaField);
	}

	@Override
	public void onCodeSent() {
		super.onCodeSent();
		StatsCounter.getInstance().countB = System.currentTimeMillis();
		// The text color is passed by its resource name, not its id.
		CountdownHelper.startCountdown(sendButton, sendHint, sendLabel,
				sendButton.getResources().getResourceName(R.color.qihoo_accounts_popup_item_text_color));
	}
	
}
