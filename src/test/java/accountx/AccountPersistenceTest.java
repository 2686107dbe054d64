/*
 * Exercises the persistence helpers against Robolectric's shared preferences: the configured
 * account store, legacy entries moving into it, the app-list cache, the last login platform and
 * country savers, the country reset and the report list's JSON. Each test writes through one API
 * and reads back through another or through the raw preferences, so the stored form is checked as
 * well as the round trip.
 */
package accountx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.ui.base.tools.saver.LastLoginCountrySaver;
import com.qihoo360.accounts.ui.base.tools.saver.LastLoginPlatformSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountPersistenceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void accountsSavedInTheConfiguredStoreLoadBack() {
        // SdkConfig.init sets the provider written through here; reading back with a fresh
        // SharedPrefsAccountStore expects both to use the same storage.
        SdkConfig.init(app, "aid", "pub", "srv");
        AccountStore store = SdkConfig.provider;
        store.save(app, new QihooAccount("alice", "qalice", "Q", "T", "default_360"));
        store.save(app, new QihooAccount("bob", "qbob", "Q", "T", "weixin"));
        // The removed account has a null platform yet bob still goes, and contains below also
        // ignores the platform.
        store.remove(app, new QihooAccount("bob", "qbob", "Q", "T", null));

        QihooAccount[] loaded = new SharedPrefsAccountStore().load(app);
        assertEquals(1, loaded.length);
        assertEquals("alice", loaded[0].name);
        assertEquals("default_360", loaded[0].platform);
        assertTrue(store.contains(app, loaded[0]));
        assertFalse(store.contains(app, new QihooAccount("bob", "qbob", "Q", "T", null)));
    }

    @Test
    public void legacyEntriesMoveIntoTheStoreAndUnreadableOnesAreSkipped() {
        SharedPreferences legacy = app.getSharedPreferences("qihoo360_accounts_local", 0);
        SharedPreferences store = app.getSharedPreferences("BA4BD3CB7506DC106341A9BC3F1086F3", 0);
        // Saving through the store and copying its raw value gives the legacy file one readable
        // entry beside one plain-text entry that cannot be read; clearing the store leaves the
        // legacy file as the only source.
        new SharedPrefsAccountStore().save(app, new QihooAccount("carol", "qcarol", "Q", "T", null));
        legacy.edit().putString("carol", store.getString("carol", null)).putString("dave", "not a cipher").commit();
        store.edit().clear().commit();

        QihooAccount[] loaded = new SharedPrefsAccountStore().load(app);
        assertEquals(1, loaded.length);
        assertEquals("carol", loaded[0].name);
        // After load moves the readable entry, the legacy file is expected to be empty, the
        // unreadable entry included.
        assertTrue(legacy.getAll().isEmpty());
    }

    @Test
    public void appListCacheLoadsBackByPackage() {
        AccountCollection.AccountEntry<AppInfo> entry = new AccountCollection.AccountEntry<AppInfo>();
        entry.value = new AppInfo();
        entry.value.packageName = "com.example.client";
        ArrayList<AccountCollection.AccountEntry<AppInfo>> list = new ArrayList<AccountCollection.AccountEntry<AppInfo>>();
        list.add(entry);
        AccountCacheStore.saveAccounts(app, list);

        Map<String, PackageSignatureInfo> cache = new HashMap<String, PackageSignatureInfo>();
        AccountCacheStore.loadAccounts(app, cache);
        // The cached id is expected to equal the package name's hashCode.
        assertEquals("com.example.client".hashCode(), cache.get("com.example.client").id);
    }

    @Test
    public void lastPlatformAndCountryLoadBackUntilCleared() {
        new LastLoginPlatformSaver(app).save("weixin");
        new LastLoginCountrySaver(app).save("+852");
        // Each saver here is a new instance, so the values must come back from storage.
        assertEquals("weixin", new LastLoginPlatformSaver(app).load());
        assertEquals("+852", new LastLoginCountrySaver(app).load());
        new LastLoginPlatformSaver(app).clear();
        assertNull(new LastLoginPlatformSaver(app).load());
    }

    @Test
    public void resetCountryStoresTheDefaultCountry() {
        CountryStore.saveCountryJson(app, "[{\"code\":\"+852\"}]");
        // resetCountry is expected to write the default name, code and pattern while the saved
        // country JSON stays.
        CountryStore.resetCountry(app);
        SharedPreferences prefs = app.getSharedPreferences("country_info", 0);
        assertArrayEquals(new String[] {"China", "+86", "\\s*[0-9]{5,15}", "[{\"code\":\"+852\"}]"},
                new String[] {prefs.getString("country_name", null), prefs.getString("country_code", null),
                        prefs.getString("country_pattern", null), CountryStore.loadCountryJson(app)});
    }

    @Test
    public void emptyReportListGivesAnEmptyArray() {
        // An empty list serializes to an empty JSON array.
        assertEquals("[]", new ReportList<ServerInfoReport>().toJson());
    }
}
