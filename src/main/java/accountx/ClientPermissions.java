package accountx;

/**
 * What a calling app may do with the SSO service, as the accounts server granted it: the flags
 * hold one bit each for client, read and write permission.
 */
public class ClientPermissions {
    static final int FLAG_CLIENT = 1;
    static final int FLAG_READ = 4;
    static final int FLAG_WRITE = 8;

    public final int id;
    public final int flags;
    public final String values;
    public final String body;

    public ClientPermissions(int id, int flags, String values, String body) {
        this.id = id;
        this.flags = flags;
        this.values = values;
        this.body = body;
    }

    /** No permission at all for the package. */
    public static ClientPermissions createDefault(String pkg) {
        return new ClientPermissions(pkg == null ? 0 : pkg.hashCode(), 0, null, null);
    }

    public boolean hasClientPermission() {
        return (flags & FLAG_CLIENT) != 0;
    }

    public boolean hasReadPermission() {
        return (flags & FLAG_READ) != 0;
    }

    public boolean hasWritePermission() {
        return (flags & FLAG_WRITE) != 0;
    }
}
