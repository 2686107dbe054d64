package accountx;

/**
 * The apps that share accounts through the SSO service, one entry per app uid.
 */
public class AccountCollection {

    public static class AccountEntry<T> {
        public int uid;
        public T value;
    }
}
