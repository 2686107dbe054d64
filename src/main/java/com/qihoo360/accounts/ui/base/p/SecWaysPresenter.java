/*
 * Parses the "ways" argument as a JSON array and adds a row for each entry of type "email";
 * tapping a row opens the email verification page with the login's vt, that email and the platform
 * carried over.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.ClickCallback;
import accountx.PageSwitcher;
import accountx.ResourceUtils;

import android.os.Bundle;

import com.qihoo360.accounts.ui.base.R;
import com.qihoo360.accounts.ui.v.SecWaysFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ways a login's second verification may take, as the server lists them; each opens its page.
 */
public class SecWaysPresenter extends PageSwitcher<SecWaysFragment> {

    /**
     * args is final so each row's click callback can read vt and platform from it when tapped.
     */
    @Override
    public void onCreate(final Bundle args) {
        try {
            JSONArray ways = new JSONArray(args.getString("ways"));
            for (int i = 0; i < ways.length(); i++) {
                // If an entry is not an object, getJSONObject throws and the loop ends, keeping
                // the rows already added.
                final JSONObject way = ways.getJSONObject(i);
                // Other types get no row; for [{"type":"email","value":"x"},{"type":"sms"}] only
                // one row appears.
                if (!"email".equals(way.optString("type"))) {
                    continue;
                }
                view.addWay(ResourceUtils.getString(activity, R.string.qihoo_accounts_sec_way_email),
                        way.optString("value"), new ClickCallback() {
                            @Override
                            public void onClick() {
                                Bundle bundle = new Bundle();
                                bundle.putString(BaseLoginPresenter.KEY_VT, args.getString(BaseLoginPresenter.KEY_VT));
                                bundle.putString(BaseLoginPresenter.KEY_EMAIL, way.optString("value"));
                                bundle.putString(BaseLoginPresenter.KEY_PLATFORM, args.getString(BaseLoginPresenter.KEY_PLATFORM));
                                jump("qihoo_account_verify_sec_way_email", bundle);
                            }
                        });
            }
        } catch (JSONException e) {
            // no list: no way to show
        }
    }
}
