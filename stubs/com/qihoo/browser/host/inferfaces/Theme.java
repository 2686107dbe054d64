// Stand-in for the host browser's Theme interface (the browser is not available here): its night
// mode and theme colour. HostDelegate and ThemeBinderClient implement it.
package com.qihoo.browser.host.inferfaces;

public interface Theme {
    int getNightModeBrightnessValue();

    String getThemeColor();

    boolean isNightMode();

    void setNightModeBrightnessValue(int value);

    void setThemeMode(int desMode, String param);
}
