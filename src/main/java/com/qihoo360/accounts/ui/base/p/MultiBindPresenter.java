/*
 * Builds one row per entry in the "accounts" JSON array from the arguments. Tapping a row logs in
 * by ticket, using the vt from the arguments and that row's qid, under the platform from the
 * arguments.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.ClickCallback;

import android.os.Bundle;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.ui.v.MultiBindViewFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The accounts that share the phone just verified; the one picked logs in with the server's
 * ticket.
 */
public class MultiBindPresenter extends BaseLoginPresenter<MultiBindViewFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        try {
            // A missing or malformed array ends in the catch, leaving no rows. Rows added before a
            // bad entry stay.
            JSONArray accounts = new JSONArray(args.getString("accounts"));
            for (int i = 0; i < accounts.length(); i++) {
                // Final, so each click uses its own entry's qid.
                final JSONObject account = accounts.getJSONObject(i);
                view.addAccount(account.optString("username"), account.optString("nickname"), new ClickCallback() {
                    @Override
                    public void onClick() {
                        Map<String, String> params = new HashMap<>();
                        // The vt is the same for every row; only the qid differs between them.
                        params.put("vt", MultiBindPresenter.this.args.getString(KEY_VT));
                        params.put("qid", account.optString("qid"));
                        login(ApiMethodConstant.LOGIN_BY_TICKET, params, MultiBindPresenter.this.args.getString(KEY_PLATFORM));
                    }
                });
            }
        } catch (JSONException e) {
            // no list: nothing to pick
        }
    }
}
