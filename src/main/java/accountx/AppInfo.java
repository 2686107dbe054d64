package accountx;

/**
 * An app that uses the SSO service: its package, the service version it carries and its install
 * and file times.
 */
public class AppInfo {
    public String packageName;
    public int svcVersion;
    public int rv;
    public long fit;
    public long fct;
    public long fmt;
}
