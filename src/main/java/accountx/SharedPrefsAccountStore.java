/*
 * Persists accounts in a multi-process SharedPreferences file named by prefsName, one entry per
 * account name. save turns an account into JSON, encrypts it with the key that
 * CommonUtils.buildKey prepares, and Base64-encodes the result; load reverses this for every
 * entry. load first moves entries from an older preferences file into the current one, so accounts
 * saved there are returned too. Any entry that fails to decrypt or parse is skipped rather than
 * failing the whole load.
 */
package accountx;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.base.utils.CommonUtils;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Each account is stored as one encrypted, Base64-encoded JSON string, keyed by account.name.
 */
public class SharedPrefsAccountStore implements AccountStore {

    /**
     * Names the file every method reads and writes; setPrefsName switches all of them to another
     * file, leaving earlier entries in the old one.
     */
    private String prefsName = "BA4BD3CB7506DC106341A9BC3F1086F3";
    private String legacyPrefsName = "qihoo360_accounts_local";

    @Override
    public void save(Context context, QihooAccount account) {
        // Builds the key before the null checks, so CommonUtils.sKey is ready for encryption.
        // load does the same before decrypting.
        CommonUtils.buildKey(context);
        // Null accounts, empty names and accounts whose JSON is null or empty are dropped without
        // saving.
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
        String accountInfo = json.toString();
        if (TextUtils.isEmpty(accountInfo)) {
            return;
        }

        try {
            // Flag 3 here must match the flag passed to Base64.decode in load.
            accountInfo = Base64.encodeToString(AesCipher.encrypt(CommonUtils.sKey, accountInfo), 3);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // On encryption failure nothing is written, and any stored entry for this name is
            // kept.
            accountInfo = null;
        }

        if (TextUtils.isEmpty(accountInfo)) {
            return;
        }

        // 保存数据
        context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS)
                .edit().putString(account.name, accountInfo).commit();
    }

    public void setPrefsName(String prefsName) {
        this.prefsName = prefsName;
    }

    @Override
    public QihooAccount[] load(Context context) {
        // Runs before reading so legacy entries are decoded in the same pass.
        migrateLegacy(context);

        CommonUtils.buildKey(context);
        Map<String, ?> all = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS).getAll();
        if (all == null) {
            return null;
        }
        Set<String> keys = all.keySet();
        if (keys == null) {
            return null;
        }
        ArrayList<QihooAccount> infoList = new ArrayList<QihooAccount>();
        for (String key : keys) {
            // Values are read back as strings, as save and migrateLegacy store them.
            String accountInfo = all.get(key).toString();
            if (TextUtils.isEmpty(accountInfo)) {
                continue;
            }
            String dec = null;
            try {
                dec = AesCipher.decrypt(CommonUtils.sKey, Base64.decode(accountInfo, 3));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(dec)) {
                continue;
            }
            try {
                JSONObject obj = new JSONObject(dec);
                QihooAccount account = new QihooAccount(obj);
                infoList.add(account);
            } catch (Throwable e) {
            }
        }

        // Returns null, not an empty array, when no entry decodes.
        if (infoList.size() <= 0) {
            return null;
        }
        QihooAccount[] infos = new QihooAccount[infoList.size()];
        infoList.toArray(infos);
        return infos;
    }

    public void migrateLegacy(Context context) {
        // Built by hand to test for the legacy XML file on disk; when it is absent, migration does
        // nothing.
        String path = context.getFilesDir().getParent() + "/shared_prefs/" + legacyPrefsName + ".xml";
        File legacyFile = new File(path);
        if (!legacyFile.exists()) {
            return;
        }

        SharedPreferences legacy = context.getSharedPreferences(legacyPrefsName, Context.MODE_MULTI_PROCESS);
        Map<String, ?> all = legacy.getAll();
        if (all != null) {
            Set<String> keys = all.keySet();
            if (keys != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS).edit();
                for (String key : keys) {
                    // Legacy values are copied unchanged and overwrite entries with the same name;
                    // load later decrypts them like any other entry.
                    editor.putString(key, all.get(key).toString());
                }
                editor.commit();
            }
        }
        // Clearing and deleting the legacy file means the next load finds nothing to migrate.
        legacy.edit().clear().commit();
        try {
            legacyFile.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void remove(Context context, QihooAccount account) {
        // Ignores null accounts and empty names.
        if (account == null || TextUtils.isEmpty(account.name)) {
            return;
        }
        context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS)
                .edit().remove(account.name).commit();
    }

    @Override
    public boolean contains(Context context, QihooAccount account) {
        // A null account gives false. An empty name is still looked up.
        if (account == null) {
            return false;
        }
        return context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS)
                .contains(account.name);
    }

}
