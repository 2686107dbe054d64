/*
 * Manages the SMS-code input row. Besides the base text box it wires a clear button and a send
 * button whose clicks go to a ClickCallback, and it preloads the send label and a countdown hint
 * pattern from string resources. onCodeSent hides the linked CaptchaField if it is showing, and
 * subclasses extend it to start a countdown on the send button.
 */
package accountx;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;

public class SmsCodeField extends InputField implements View.OnClickListener {

	// 发送短信验证码获取按钮
    protected TextView sendButton;
    
    // 短信验证码输入框清空按钮
    protected View deleteButton;
    
	protected ClickCallback listener;
	
	// 短信验证码发送倒计时button显示
	protected String sendHint;

	private CaptchaField captchaField;

	protected Context context;

	protected String sendLabel;
    
    /**
     * constructor
     * 
     * @param host
     * @param rootView
     * @param captchaField
     */
    public SmsCodeField(ViewHost host, View rootView, CaptchaField captchaField) {
        super(host, rootView);
        
        // Assigned after super() has already run setupViews, so setup code must not use
        // captchaField; only hideCaptchaField reads it later.
        this.captchaField = captchaField;
    }

    
    private String buildSendTimeText() {
    	String sendHintFirst = ResourceUtils.getString(host.getAppViewActivity(), R.string.qihoo_accounts_register_down_sms_captcha_send_time_first);
        String sendHintLast = ResourceUtils.getString(host.getAppViewActivity(),R.string.qihoo_accounts_register_down_sms_captcha_send_time_last);
    	// Builds a format pattern with one %s slot between the first and last resource strings,
    	// for filling in the countdown value.
    	return sendHintFirst + "%s" + sendHintLast;
    }

    private void hideCaptchaField() {
        // A field built with a null captchaField does nothing here, and a captcha that is already
        // hidden is left untouched.
        if (captchaField != null && captchaField.isInputVisible()) {
        	captchaField.setInputVisibility(View.GONE);
        }
    }
    
    @Override
    protected void setupViews() {
        super.setupViews();
        
        deleteButton = rootView.findViewById(R.id.qihoo_accounts_sms_del);          
        ViewUtils.setupClearButton(host.getAppViewActivity(), input, deleteButton);
        
        sendButton = (TextView) rootView.findViewById(R.id.qihoo_accounts_send_sms_code);
        sendButton.setOnClickListener(this);
        
        // context, sendHint and sendLabel are all set during construction, through the base
        // constructor's call to setupViews.
        context = host.getAppViewActivity();
        sendHint = buildSendTimeText();
        sendLabel = ResourceUtils.getString(host.getAppViewActivity(), R.string.qihoo_accounts_sms_code_send);
    }
    
    /**
     * 设置点击发送短信验证码按钮的回调
     * @param listener
     */
    public void setListener(ClickCallback listener) {
        this.listener = listener;
    }
    
    @Override
    protected int getInputId() {
        return R.id.qihoo_accounts_sms_code;
    }

    public void setInputSelection(int index) {
        // index must lie within the current text length, as EditText.setSelection throws
        // otherwise.
        getInput().setSelection(index);
    }

    public void setInputHint(String hint) {
        getInput().setHint(hint);
    }

    @Override
    protected int getInputLayoutId() {
        return R.id.qihoo_accounts_sms_code_input_layout;
    }

    /**
     * 验证码发送后隐藏图片验证码输入
     */
    protected void onCodeSent() {
        // Subclasses call this through super before starting their countdown.
        hideCaptchaField();
    }
    
	@Override
	public void onClick(View v) {
		if (listener != null) {
			// Send-button clicks are reported through onClick; with no listener nothing happens.
			listener.onClick();
		}
	}
}
