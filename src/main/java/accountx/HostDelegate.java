/*
 * Forwards each Host call to the host delegate and each Theme call to the theme delegate, both
 * held in one lazily built singleton reached through getInstance. The holder installs a
 * ReflectHost and then a ThemeBinderClient, and the chained setTheme call replaces any theme that
 * setHost may have installed. Callers never construct it, because the constructor is private.
 */
package accountx;

import com.qihoo.browser.host.inferfaces.Host;
import com.qihoo.browser.host.inferfaces.Theme;

public class HostDelegate implements Host, Theme {
    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call, with no explicit
     * locking.
     */
    private static final class InstanceHolder {
        private static final HostDelegate INSTANCE;

        static {
            INSTANCE = new HostDelegate()
                    .setHost(new ReflectHost())
                    .setTheme(new ThemeBinderClient());
        }
    }

    private Host host;
    private Theme theme;

    private HostDelegate() {
    }

    public HostDelegate setHost(Host host) {
        this.host = host;
        // A delegate that also implements Theme serves both roles until a later setTheme call
        // overrides it.
        if (host instanceof Theme) {
            setTheme((Theme) host);
        }
        return this;
    }

    public HostDelegate setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public static HostDelegate getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public String getAndroidId() {
        return host.getAndroidId();
    }

    @Override
    public String getChannel() {
        return host.getChannel();
    }

    @Override
    public String getHostQdasKey() {
        return host.getHostQdasKey();
    }

    @Override
    public int getNightModeBrightnessValue() {
        return theme.getNightModeBrightnessValue();
    }

    @Override
    public String getOAID() {
        return host.getOAID();
    }

    @Override
    public int getResourceId(int type) {
        return host.getResourceId(type);
    }

    @Override
    public String getThemeColor() {
        return theme.getThemeColor();
    }

    @Override
    public String getVerifyId() {
        return host.getVerifyId();
    }

    @Override
    public boolean isNightMode() {
        return theme.isNightMode();
    }

    @Override
    public void setNightModeBrightnessValue(int value) {
        theme.setNightModeBrightnessValue(value);
    }

    @Override
    public void setThemeMode(int desMode, String param) {
        theme.setThemeMode(desMode, param);
    }
}
