/*
 * Binds the account-name input row: the shared InputField setup finds the text box and its
 * container by the two ids returned here, then this subclass attaches a clear button to that box
 * and lets callers change the label's background.
 */
package accountx;

import android.view.View;

import com.qihoo360.accounts.ui.R;

public class AccountField extends InputField {

    private View deleteButton;
    
    /**
     * constructor
     * 
     * @param host
     * @param rootView
     */
    public AccountField(ViewHost host, View rootView) {
        super(host, rootView);
    }
    
    @Override
    protected void setupViews() {
        super.setupViews();
           
        deleteButton = rootView.findViewById(R.id.qihoo_accounts_auto_complete_delete);          
        // Must follow super.setupViews(), because input is only looked up there and would still be
        // null before it.
        ViewUtils.setupClearButton(host.getAppViewActivity(), input, deleteButton);
    }
    
    @Override
    protected int getInputId() {
        return R.id.qihoo_accounts_auto_complete_input;
    }

    /**
     * 设置账号输入框的字母icon
     * @param resId
     */
    public void setLabelBackground(int resId) {
        rootView.findViewById(R.id.qihoo_accounts_zhang_hao_label).setBackgroundResource(resId);
    }
	
	@Override
	protected int getInputLayoutId() {
		return R.id.qihoo_accounts_input_view_layout;
	}

}
