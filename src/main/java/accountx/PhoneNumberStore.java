package accountx;

import android.content.Context;

import com.qihoo360.accounts.ui.base.tools.QAccountInfoLocalManager;

/**
 * The phone number of the last login on this device, as QAccountInfoLocalManager saved it; "" when
 * there is none.
 */
public class PhoneNumberStore {
    public static String getPhoneNumber(Context context) {
        return context.getSharedPreferences(QAccountInfoLocalManager.PREFS, Context.MODE_PRIVATE)
                .getString(QAccountInfoLocalManager.KEY_MOBILE, "");
    }
}
