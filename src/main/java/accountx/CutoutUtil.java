/*
 * Detects whether the screen has a notch and, for some brands, lets a window draw into it.
 * getCutout picks one CutoutStrategy per process from the device brand, using double-checked
 * locking on the interface class. applyCutout first asks that strategy's hasNotch and calls apply
 * only when it is true. The vendor strategies cache their detection result in a Boolean field
 * after the first query, probing vendor APIs by reflection; most of them treat a failed probe as
 * no notch. Below Android O, and on unmatched brands, NoCutout reports no notch and does nothing.
 */
package accountx;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class CutoutUtil {

    /**
     * Chosen once on first use and never reset. The fast path reads it without the lock.
     */
    private static CutoutStrategy cutout;

    public static CutoutStrategy getCutout() {
        if (cutout == null) {
            synchronized (CutoutStrategy.class) {
                if (cutout == null) {
                    // The brand tests run in order and the first match wins. For example, a BRAND
                    // of Honor passes isHuawei and gets HuaweiCutout.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (DeviceBrand.isHuawei()) {
                            cutout = new HuaweiCutout();
                        } else if (DeviceBrand.isOppo()) {
                            cutout = new OppoCutout();
                        } else if (DeviceBrand.isVivo()) {
                            cutout = new VivoCutout();
                        } else if (DeviceBrand.isXiaomi()) {
                            cutout = new XiaomiCutout();
                        } else {
                            cutout = new NoCutout();
                        }
                    } else {
                        cutout = new NoCutout();
                    }
                }
            }
        }

        return cutout;
    }

    /**
     * Does nothing for a null window or when no notch is reported. The notch check uses the
     * window's own context.
     */
    public static void applyCutout(Window window) {
        if (window != null) {
            if (hasCutout(window.getContext())) {
                getCutout().apply(window);
            }
        }
    }

    public static boolean hasCutout(Context context) {
        return getCutout().hasNotch(context);
    }

    interface CutoutStrategy {
        boolean hasNotch(Context context);

        void apply(Window window);
    }

    static class NoCutout implements CutoutStrategy {

        @Override
        public boolean hasNotch(Context context) {
            return false;
        }

        @Override
        public void apply(Window window) {

        }
    }

    static class HuaweiCutout implements CutoutStrategy {

        /**
         * Null until the first hasNotch call. It is set to false before probing, so a reflection
         * failure leaves false cached and the probe is not repeated.
         */
        private Boolean supported;

        @Override
        public boolean hasNotch(Context context) {
            if (supported == null) {
                supported = false;

                try {
                    ClassLoader classLoader = context.getClassLoader();
                    Class<?> clz = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    /*标识 刘海 在屏幕上是否存在*/
                    Method func = clz.getMethod("hasNotchInScreen");
                    // The Class object is passed as the receiver; for a static method,
                    // Method.invoke ignores it.
                    supported = (Boolean) func.invoke(clz);
                } catch (Exception ignore) {
                    // ignore
                }
            }

            return supported;
        }

        @Override
        public void apply(Window window) {
            if (window == null) {
                return;
            }

            try {
                Context context = window.getContext();
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // If the app's manifest meta-data sets android.notch_support to true, the window
                // is left as it is; otherwise the vendor flag is added.
                boolean fullScreenNotch = info.metaData != null && info.metaData.getBoolean("android.notch_support", false);
                if (!fullScreenNotch) {
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    // The vendor LayoutParamsEx class is reached by reflection so this code still
                    // loads on other devices. It wraps the window's current attributes object.
                    Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
                    Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
                    Object layoutParamsExObj = con.newInstance(attrs);
                    Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
                    method.invoke(layoutParamsExObj, 0x00010000); // 通知系统，允许全屏界面显示到刘海区域
                }
            } catch (Exception e) {
                // A missing class or failed meta-data lookup is logged and swallowed, so
                // applyCutout does not throw from here.
                Logs.error("CutoutUtil", "displayHwCutout", e);
            }

        }
    }

    static class VivoCutout implements CutoutStrategy {

        /**
         * Cached the same way as the Huawei strategy: false is written first, and true only if the
         * reflective feature query returns it.
         */
        private Boolean supported;

        @Override
        public boolean hasNotch(Context context) {
            if (supported == null) {
                supported = false;
                try {
                    ClassLoader classLoader = context.getClassLoader();
                    Class<?> clz = classLoader.loadClass("android.util.FtFeature");
                    Method func = clz.getMethod("isFeatureSupport", int.class);
                    supported = (Boolean) func.invoke(clz, 0x20);
                } catch (Exception ignore) {
                    // ignore
                }
            }
            return supported;
        }

        /**
         * This brand gets detection only; the window is not changed.
         */
        @Override
        public void apply(Window window) {

        }
    }

    static class OppoCutout implements CutoutStrategy {

        private Boolean supported;

        @Override
        public boolean hasNotch(Context context) {
            if (supported == null) {
                // Uses PackageManager.hasSystemFeature directly, with no reflection and no catch.
                // The result is cached after the first call.
                supported = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            }

            return supported;
        }

        /**
         * Detection only; the window is not changed.
         */
        @Override
        public void apply(Window window) {

        }
    }


    static class XiaomiCutout implements CutoutStrategy {

        private Boolean notchState;

        @Override
        public boolean hasNotch(Context context) {

            if (notchState == null) {
                notchState = false;

                try {
                    // android.os.SystemProperties is a hidden class, so getInt is reached by
                    // reflection. The property reads 0 when unset, and only the value 1 counts as
                    // a notch.
                    Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                    Method method = SystemProperties.getDeclaredMethod("getInt", String.class, int.class);
                    method.setAccessible(true);
                    int property = (int) method.invoke(null, "ro.miui.notch", 0);
                    if (property == 1) {
                        notchState = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return notchState;
        }

        @Override
        public void apply(Window window) {
            if (window == null) {
                return;
            }

            try {
                Context context = window.getContext();
                Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // Without a notch.config string in the manifest meta-data (or with no meta-data at
                // all), extra flags are added through the hidden Window.addExtraFlags. If that
                // string is present, the window is left untouched.
                String extra = metaData == null ? null : metaData.getString("notch.config");
                if (extra == null) {
                    Window.class.getMethod("addExtraFlags", int.class).invoke(window, 0x00000100 | 0x00000200);
                }
            } catch (Exception e) {
                Logs.error("CutoutUtil", "displayXmCutout", e);
            }

        }
    }

}
