/*
 * Shows the country list from the cache, or fetches it from the server and caches the reply before
 * showing it. Each row's click stores that country through save and goes back, so the calling page
 * learns the pick from storage rather than from a result intent. lastCountry reads the stored pick
 * back for other pages and falls back to the default country.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.ClickCallback;
import accountx.CountryItem;
import accountx.CountryStore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.base.model.Country;
import com.qihoo360.accounts.ui.base.tools.saver.LastLoginCountrySaver;
import com.qihoo360.accounts.ui.v.CountrySelectFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The country list (cached by CountryStore, else asked from the server); the pick is remembered by
 * LastLoginCountrySaver and the page closes, back to the page that asked for it.
 */
public class CountrySelectPresenter extends BaseLoginPresenter<CountrySelectFragment> {
    /** the request code a phone page opens this page with */
    public static final int REQUEST_CODE = 2;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        String json = CountryStore.loadCountryJson(context);
        // A non-empty cached list is shown as is, with no server call.
        if (!TextUtils.isEmpty(json)) {
            show(json);
            return;
        }
        call(7, ApiMethodConstant.COUNTRY_LIST, new HashMap<String, String>(), new Reply() {
            @Override
            protected void onSuccess(RpcResponseInfo info) {
                // The reply is cached before parsing; if show cannot parse it, show clears this
                // cache again.
                CountryStore.saveCountryJson(context, info.data.toString());
                show(info.data.toString());
            }
        });
    }

    private void show(String json) {
        try {
            // The expected shape is an object whose "countries" array holds entries with name,
            // code, pattern and initial. A missing "countries" key throws and ends in the catch,
            // while a missing field inside an entry becomes an empty string through optString.
            JSONArray list = new JSONObject(json).getJSONArray("countries");
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                // Final, so each row's callback keeps its own country, not the loop's last one.
                final Country country = new Country(entry.optString("name"), entry.optString("code"),
                        entry.optString("pattern"), entry.optString("initial"));
                view.addCountry(new CountryItem(entry.optString("initial"), country), new ClickCallback() {
                    @Override
                    public void onClick() {
                        save(context, country);
                        // Going back without a result relies on save having stored the pick first,
                        // so the order of these two calls matters.
                        activity.onBackPressed();
                    }
                });
            }
        } catch (JSONException e) {
            // Rows added before the bad entry stay on the page. The cache is overwritten with an
            // empty value, which onCreate's isEmpty check treats as no cache if the store returns
            // it, so the next open asks the server.
            CountryStore.saveCountryJson(context, "");
        }
    }

    /**
     * Writes the pick to two stores: CountryStore, and LastLoginCountrySaver as JSON holding only
     * name, code and pattern.
     */
    public static void save(Context context, Country country) {
        CountryStore.saveCountry(context, country);
        try {
            new LastLoginCountrySaver(context).save(new JSONObject().put("name", country.getName())
                    .put("code", country.getCode()).put("pattern", country.getPattern()).toString());
        } catch (JSONException e) {
            // not thrown for string values
        }
    }

    public static Country lastCountry(Context context) {
        String json = (String) new LastLoginCountrySaver(context).load();
        try {
            JSONObject saved = new JSONObject(json);
            // The initial is not saved, so it comes back as an empty string. For example, a saved
            // entry with name, code and pattern returns a Country with initial "".
            return new Country(saved.getString("name"), saved.getString("code"), saved.getString("pattern"), "");
        } catch (Exception e) {
            // A failure to parse the saved value or a missing key falls back to the default
            // country.
            return CountryStore.getDefaultCountry(context);
        }
    }
}
