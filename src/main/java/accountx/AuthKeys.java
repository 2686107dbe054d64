package accountx;

/**
 * The host app's ids at the social platforms, used by AuthApiProxy's default registration. A host
 * sets its own before registering.
 */
public class AuthKeys {
    public static String weixinAppId = "wx_accounts_app";
    public static String qqAppId = "qq_accounts_app";
    public static String sinaAppId = "sina_accounts_app";
}
