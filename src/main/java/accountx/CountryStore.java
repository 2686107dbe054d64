/*
 * Builds a built-in default country and persists the chosen country and a cached country JSON
 * string in the private SharedPreferences file country_info. resetCountry chains the two by
 * writing the default through saveCountry.
 */
package accountx;

import android.content.Context;
import android.content.SharedPreferences;

import com.qihoo360.accounts.ui.base.R;
import com.qihoo360.accounts.ui.base.model.Country;

public class CountryStore {

    /**
     * Get default country info
     **/

    public static Country getDefaultCountry(Context context) {
        // The pattern accepts optional leading whitespace followed by 5 to 15 digits. +86 is also
        // the area code that InputValidator.checkPhone treats specially.
        return new Country(ResourceUtils.getString(context, R.string.qihoo_accounts_default_country_name), "+86",
                "\\s*[0-9]{5,15}", "");
    }

    /**
     * Save country info
     **/

    public static void saveCountry(Context context, Country country) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "country_info", Context.MODE_PRIVATE).edit();
        editor.putString("country_name", country.getName());
        editor.putString("country_code", country.getCode());
        editor.putString("country_pattern", country.getPattern());
        // commit writes synchronously before returning. Only name, code and pattern are stored.
        editor.commit();
    }

    // cache country Json data
    public static void saveCountryJson(Context context, String json) {
        SharedPreferences sp = context.getSharedPreferences(
                "country_info", Context.MODE_PRIVATE);
        sp.edit().putString("country_info", json).commit();
    }

    public static String loadCountryJson(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "country_info", Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been cached yet.
        return sp.getString("country_info", "");
    }

    public static void resetCountry(Context context) {
        Country country = getDefaultCountry(context);
        saveCountry(context, country);
    }

}
