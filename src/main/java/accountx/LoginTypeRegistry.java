/*
 * Maps platform code strings to LoginProvider classes and builds a new provider object on each
 * request. The single registry instance is created through the holder class on the first
 * getInstance() call, and its constructor fills the map with the built-in codes. registerProvider
 * can add or replace entries; the map is a plain HashMap with no locking.
 */
package accountx;

import java.util.HashMap;
import java.util.Map;

public class LoginTypeRegistry {

    private LoginTypeRegistry() {
        registerProviders();
    }

    public static LoginTypeRegistry getInstance() {
        return SingletonHolder.instance;
    }

    private void registerProviders() {
        // The field has no initializer, so the map is created here on the first call.
        if (providers == null) {
            providers = new HashMap<String, Class<? extends LoginProvider>>();
        }

        providers.put("SMS", SmsProvider.class);
        providers.put("PhonePwd", PhonePwdProvider.class);
        providers.put("default_360", DefaultProvider360.class);
        providers.put("EMS", EmsProvider.class);

        providers.put("ct_login", CtLoginProvider.class);
        providers.put("cm_login", CmLoginProvider.class);
        providers.put("cu_login", CuLoginProvider.class);

        providers.put("Sina", SinaProvider.class);
        providers.put("weixin", WeixinProvider.class);
        providers.put("qq", QqProvider.class);

        providers.put("zhifubao", AlipayProvider.class);
    }

    public LoginProvider createProvider(String platformCode) {
        try {
            // Lookup uses exact, case-sensitive keys, e.g. "sms" finds nothing while "SMS" finds
            // SmsProvider.
            Class providerClass = providers.get(platformCode);
            if (providerClass == null) {
                return null;
            }

            // Each call returns a fresh instance made through the class's no-argument constructor.
            return (LoginProvider) providerClass.newInstance();
        } catch (Exception e) {
        }

        // Reached when reflection throws, e.g. a class without an accessible no-argument
        // constructor; the exception is swallowed and null returned, just as for an unknown code.
        return null;
    }

    public void registerProvider(String platformCode, Class<? extends LoginProvider> providerClass) {
        // Reusing an existing code replaces its class, e.g. registering another class under "qq"
        // overrides QqProvider.
        providers.put(platformCode, providerClass);
    }

    private Map<String, Class<? extends LoginProvider>> providers;

    static class SingletonHolder {
        public static final LoginTypeRegistry instance = new LoginTypeRegistry();
    }
}
