/*
 * Base for one text-input row inside a host view. The constructor stores host and rootView, then
 * calls setupViews, which finds the EditText and its container by the ids subclasses return, and
 * makes a tap on the container focus the box and show the keyboard. Other methods read or set the
 * trimmed text, the visibility and the focus.
 */
package accountx;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * abstract class for input field 
 * 
 */
public abstract class InputField{

    protected ViewHost host;
    protected View rootView;

    protected View inputLayout;
    protected EditText input;

    /**
     * constructor
     * 
     * @param host
     * @param rootView
     */
    public InputField(ViewHost host, View rootView) {
        this.host = host;
        this.rootView = rootView;

        // Called last so host and rootView are set. Subclass overrides run before the subclass
        // constructor body, so their own constructor-assigned fields, such as SmsCodeField's
        // captchaField, are still null here.
        setupViews();
    }
    
    /**
     * Makes the view focusable in both touch and non-touch mode before requesting focus, so a view
     * that was not focusable can still take it; a null view is ignored.
     */
    public static void grabFocus(View view) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.requestFocusFromTouch();
        }
    }

    /**
     * 初始化View
     */
    protected void setupViews() {
        input = (EditText) rootView.findViewById(getInputId());
        inputLayout = rootView.findViewById(getInputLayoutId());

        inputLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the touch ends or is cancelled, not on the down or move events.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ViewUtils.requestFocus(input);
                    KeyboardUtils.showKeyboard(host.getAppViewActivity(), input);
                }
                // Returning true consumes the event, so the container's own onTouchEvent does not
                // run.
                return true;
            }
        });
    }

    /**
     * 设置输入区域的可见性
     * @param visibility
     */
    public void setInputVisibility(int visibility) {
        inputLayout.setVisibility(visibility);
    }

    /**
     * 设置输入框文字
     * @param text
     */
    public void setInputText(String text) {
        input.setText(text);
    }

    protected abstract int getInputId();
    
    protected abstract int getInputLayoutId();
    
    /**
     * 获取去掉首尾空白的输入内容
     * @return String
     */
    public String getInputString() {
        // Trimmed, so text made only of spaces yields an empty string.
        return input.getText().toString().trim();
    }
    
    /**
     * 输入区域是否可见
     * @return boolean
     */
    public boolean isInputVisible() {
        return inputLayout.getVisibility() == View.VISIBLE;
    }
    
    public EditText getInput() {
        return input;
    }

    /**
     * 输入框设置焦点
     */
    public void focusAndShowKeyboard() {
        grabFocus(input);
        // 显示键盘
        KeyboardUtils.showKeyboard(host.getAppViewActivity(), input);
        moveCursorToEnd();
    }

    /**
     * 把输入框文字光标移动到尾部
     */
    protected void moveCursorToEnd() {
        // Places the cursor after the last character, e.g. at index 5 for "hello".
        input.setSelection(input.getText().toString().length());
    }
}
