/*
 * Persists accounts in SharedPreferences, one entry per account name whose value is the account's
 * JSON, transformed with SdkConfig.key and then encoded by CodecUtils. load first moves any
 * entries from the older preferences file into the current one, then reverses the steps for each
 * entry and rebuilds accounts from the JSON. The current file is named by encryptKey, which
 * setEncryptKey can change; save, load, remove and contains all read that field, so it has to be
 * set before use for them to agree.
 */
package accountx;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qihoo360.accounts.QihooAccount;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LocalAccountStore implements AccountStore {
    /**
     * Used only as the SharedPreferences file name; the cipher key passed to the transform is
     * SdkConfig.key.
     */
    private String encryptKey = "BA5566A6BEC726CBC9FAE6386A936C4A";
    /**
     * Name of the older preferences file that migrateLegacy copies into the encryptKey file and
     * then empties.
     */
    private String prefsName = "qihoo360_accounts_local";

    @Override
    public void save(Context context, QihooAccount account) {
        SdkConfig.init(context);
        if (account == null) {
            return;
        }
        if (TextUtils.isEmpty(account.name)) {
            return;
        }
        JSONObject json = account.toJson();
        if (json == null) {
            return;
        }
        String str = json.toString();
        if (TextUtils.isEmpty(str)) {
            return;
        }

		String cipherText = null;

		try {
			// The mode argument 3 has to match the one passed to decode in load, or stored entries
			// cannot be read back.
			cipherText = CodecUtils.encode(CryptoUtils2.transform(SdkConfig.key, str), 3);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }


        // An encryption failure leaves cipherText null, so nothing is written.
        if (TextUtils.isEmpty(cipherText)) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(encryptKey, Context.MODE_MULTI_PROCESS);
        // Keyed by account name, so saving another account with the same name replaces the earlier
        // entry; commit writes synchronously.
        preferences.edit().putString(account.name, cipherText).commit();
    }

    public void setEncryptKey(String key) {
        this.encryptKey = key;
    }

    @Override
    public QihooAccount[] load(Context context) {
        migrateLegacy(context);
        SdkConfig.init(context);
        SharedPreferences preferences = context.getSharedPreferences(encryptKey, Context.MODE_MULTI_PROCESS);
        Map<String, ?> map = preferences.getAll();
        if (map == null) {
            return null;
        }
        Set<String> keySet = map.keySet();
        if (keySet == null) {
            return null;
        }
        ArrayList<QihooAccount> list = new ArrayList<QihooAccount>();

        for (String key : keySet) {
            Object value = map.get(key);
            String cipherText = value.toString();
            if (TextUtils.isEmpty(cipherText)) {
                continue;
            }

            String plainSign = null;

            try
            {
            	// Undoes save in reverse order: decode with the same mode 3, then apply the same
            	// transform call with SdkConfig.key, so the round trip relies on that transform
            	// reversing itself.
            	cipherText = CodecUtils.decode(cipherText, 3);
                plainSign = CryptoUtils2.transform(SdkConfig.key, cipherText);
            }
            catch (GeneralSecurityException e1)
            {
                e1.printStackTrace();
            }

            if (TextUtils.isEmpty(plainSign))
            {
                continue;
            }
            // Entries whose text is not valid JSON, or that the QihooAccount constructor rejects,
            // are skipped silently.
            try
            {
                JSONObject row = new JSONObject(plainSign);
                QihooAccount account = new QihooAccount(row);
                list.add(account);
            } catch (Throwable t) {
            }
        }

        // Returns null, not an empty array, when no entry could be read.
        if (list.size() <= 0) {
            return null;
        }
        QihooAccount[] array = new QihooAccount[list.size()];
        list.toArray(array);

        return array;
    }

    public void migrateLegacy(Context context) {
        // Looks for the legacy XML file in the shared_prefs folder beside the files directory, so
        // the copy runs only while that file exists.
        File file = new File(context.getFilesDir().getParent() + "/shared_prefs/" + prefsName + ".xml");
        if (!file.exists()) {
            return;
        }
        SharedPreferences source = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
        Map<String, ?> map = source.getAll();
        if (map != null) {
            Set<String> keySet = map.keySet();
            if (keySet != null) {
                SharedPreferences target = context.getSharedPreferences(encryptKey, Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = target.edit();
                for (String key : keySet) {
                    // Values are copied as strings, unchanged, under their original keys,
                    // overwriting same-named entries in the target.
                    editor.putString(key, map.get(key).toString());
                }
                editor.commit();
            }
        }
        // Clearing and deleting the legacy file makes later load calls return early from this
        // method.
        source.edit().clear().commit();
        try {
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void remove(Context context, QihooAccount account) {
        if (account == null) {
            return;
        }
        if (TextUtils.isEmpty(account.name)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(encryptKey, Context.MODE_MULTI_PROCESS);
        preferences.edit().remove(account.name).commit();
    }

    @Override
    public boolean contains(Context context, QihooAccount account) {
        if (account == null) {
            return false;
        }
        // Unlike remove there is no empty-name check, and only the name is looked up, not the
        // stored content.
        SharedPreferences preferences = context.getSharedPreferences(encryptKey, Context.MODE_MULTI_PROCESS);
        return preferences.contains(account.name);
    }
}
