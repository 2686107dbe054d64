package accountx;

import android.view.View;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.CountrySelectPresenter;

/**
 * Phone number input with its country's dialling code; a tap on the code opens the country list
 * for a result (the page's presenter then takes the country picked).
 */
public class PhoneField extends InputField {

    private TextView countryCode;

    public PhoneField(ViewHost host, View rootView) {
        super(host, rootView);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ViewUtils.setupClearButton(host.getAppViewActivity(), input, rootView.findViewById(R.id.qihoo_accounts_phone_del));
        countryCode = (TextView) rootView.findViewById(R.id.qihoo_accounts_country_code);
        rootView.findViewById(R.id.country_code_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.getAppViewActivity().getJumpManager().jump("qihoo_account_select_country", null,
                        CountrySelectPresenter.REQUEST_CODE);
            }
        });
    }

    public void setCountryCode(String code) {
        countryCode.setText(code);
    }

    @Override
    protected int getInputId() {
        return R.id.qihoo_accounts_phone_et;
    }

    @Override
    protected int getInputLayoutId() {
        return R.id.qihoo_accounts_phone_input_layout;
    }
}
