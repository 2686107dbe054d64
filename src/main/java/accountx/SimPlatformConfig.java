package accountx;

/**
 * The host app's ids and keys at the three carriers' one-tap login SDKs. A host sets its own
 * before the SIM check.
 */
public class SimPlatformConfig {
    public static String cmAppId = "cm_accounts_app";
    public static String cmAppKey = "cm_accounts_key";
    public static String ctAppId = "ct_accounts_app";
    public static String ctAppKey = "ct_accounts_key";
    public static String cuAppId = "cu_accounts_app";
    public static String cuAppKey = "cu_accounts_key";
}
