package accountx;

/**
 * Client settings of the account SDK. clientFrom names this client to the accounts server.
 */
public class AccountConfig {
    public static String clientFrom = "mpc_accounts_android";
}
