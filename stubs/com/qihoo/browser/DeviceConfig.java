// Stand-in for the host browser's device settings that SlideDialog asks: whether the device takes
// the browser's lighter dialog dim. As the host (a launcher or test) sets it; off by default.
package com.qihoo.browser;

public class DeviceConfig {
    public static boolean supported;

    public static boolean isSupported() {
        return supported;
    }
}
