/*
 * Locates a web-view core package on disk and records its version string, its APK file and, when
 * known, the directory holding it. Three static factories build an instance. fromNativeLibrary
 * scans the app's native library directory for a libqwv_ file. load reads a version from a
 * properties config in a given directory, and falls back to fromDirectory, which looks for a
 * qwv_ver_ entry, when no version is found. Each factory returns null when the version or APK
 * cannot be found; load and fromDirectory also record short progress and error codes through
 * WebViewSupport's appendTag and appendError.
 */
package accountx;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WebViewCoreInfo {
    /**
     * Directory holding the core. It is null for instances made by fromNativeLibrary, which makes
     * getNativeLibDir return null.
     */
    private File rootDir;

    private String version;

    private File apkFile;

    public WebViewCoreInfo(File rootDir, String version, File apkFile) {
        this.rootDir = rootDir;
        this.version = version;
        this.apkFile = apkFile;
    }


    /**
     * Example: libqwv_123.so loses its last three characters to become libqwv_123, which splits on
     * '_' into two parts and gives version 123. Names that split into any other number of parts
     * are skipped, and when several match, the last one in the listing wins.
     */
    public static WebViewCoreInfo fromNativeLibrary(Context ctx) {
        ApplicationInfo appInfo = ctx.getApplicationInfo();
        if(appInfo == null) {
            return null;
        }

        // If the directory cannot be listed, libList is null and the method ends by returning
        // null.
        File libDir = new File(appInfo.nativeLibraryDir);
        String[] libList = libDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File file, String filename) {
                return filename.startsWith("libqwv_");
            }
        });
        String libName = null;
        String version = null;
        if(libList!=null && libList.length > 0) {
            for(String item: libList) {
                String[] parts = item.substring(0,item.length() - 3).split("_");
                if(parts.length == 2) {
                    libName = item;
                    version = parts[1];
                }
            }
            if(TextUtils.isEmpty(libName)) {
                return null;
            }
            // The matching library file itself serves as the APK path.
            File apkFile = new File(libDir, libName);
            if(!apkFile.exists()) {
                return null;
            }
            // Up to KITKAT_WATCH, the file is copied into a version folder only when the package's
            // lastUpdateTime differs from the one stored in prefs; otherwise the library path
            // itself is returned.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                long lastUpdateTime = getLastUpdateTime();
                boolean needCopy = false;
                SharedPreferences prefs = ctx.getSharedPreferences("qihoo_webview_core_pref",
                        Context.MODE_PRIVATE);
                // The key holds an update time, not a version. On first run the default 0 is read,
                // which forces a copy unless lastUpdateTime is also 0.
                long prevUpdateTime = prefs.getLong("WebViewConfig.Version", 0);
                if(lastUpdateTime != prevUpdateTime) {
                    needCopy = true;
                }
                if(needCopy) {
                    File versionDir = getOrCreateVersionDir(ctx, version);
                    File newApkFile = new File(versionDir, "QihooWebView.apk");
                    WebViewSupport.copyFile(apkFile, newApkFile);
                    prefs.edit().putLong("WebViewConfig.Version", lastUpdateTime).apply();
                    // From here on, the returned APK path points at the copy inside the version
                    // directory.
                    apkFile = newApkFile;
                }
            }
            return new WebViewCoreInfo(null, version, apkFile);
        }
        return null;
    }

    /**
     * Example: an entry qwv_ver_5 gives version 5, and only the first entry of the listing is
     * used. Here the APK is expected directly in rootDir, not in a version subfolder as in load.
     */
    private static WebViewCoreInfo fromDirectory(File rootDir) {
        String[] verList = rootDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File file, String filename) {
                return filename.startsWith("qwv_ver_");
            }
        });
        WebViewSupport.appendTag("d1");
        String version = null;
        if(verList!=null && verList.length >= 1) {
            version = verList[0].substring("qwv_ver_".length());
        }
        if(TextUtils.isEmpty(version)) {
            WebViewSupport.appendTag("d2");
            WebViewSupport.appendError("nv");
            return null;
        }
        // check apk file
        File apkFile = new File(rootDir, "QihooWebView.apk");
        if (!apkFile.exists()) {
            WebViewSupport.appendTag("d3="+version);
            WebViewSupport.appendError("nca");
            return null;
        }
        return new WebViewCoreInfo(rootDir,version,apkFile);
    }

    /**
     * Version lookup order: the config for the requested scope first, then, for a non-global
     * lookup, the global config as a fallback. If neither yields a version, the directory scan in
     * fromDirectory decides.
     */
    public static WebViewCoreInfo load(File parent, boolean isGlobal) {
        File configFile = getConfigFile(parent.getAbsolutePath(), isGlobal);
        String version = null;
        if (configFile.exists()) {
            version = readProperty(configFile.getPath(), "version");
            // A global load also copies the version into renderer_config.properties and makes that
            // file world-readable, so a later non-global load of the same directory finds it. Any
            // failure there is ignored and loading continues.
            if (isGlobal) {
                try {
                    File rendererConfigFile = getConfigFile(parent.getAbsolutePath(), false);
                    writeProperty(rendererConfigFile.getAbsolutePath(), "version", version);
                    rendererConfigFile.setReadable(true, false);
                } catch (Throwable e) {
                    // do nothing
                }
            }
        } else if(!isGlobal){
            configFile = getConfigFile(parent.getAbsolutePath(), true);
            if(configFile.exists()) {
                version = readProperty(configFile.getPath(), "version");
            }
        }
        if (TextUtils.isEmpty(version)) {
            return fromDirectory(parent);
        }
        WebViewSupport.appendTag("c1");

        // Unlike fromDirectory, the APK is looked up in a subfolder named by the version, e.g.
        // parent/7/QihooWebView.apk for version 7.
        File verDir = new File(parent, version);
        // check apk file
        File apkFile = new File(verDir, "QihooWebView.apk");
        if (!apkFile.exists()) {
            WebViewSupport.appendTag("c2="+version);
            WebViewSupport.appendError("nca:"+version);
            return null;
        }

        return new WebViewCoreInfo(verDir,version,apkFile);
    }

    /**
     * Makes <dataDir>/qihoo_webview first, because mkdir creates only one level, then a subfolder
     * named by version, or opt when version is empty. If getPackageDataDir returns null, the
     * resulting exception is printed and null is returned.
     */
    public static File getOrCreateVersionDir(Context ctx, String version) {
        File versionDir = null;
        try {
            File packageDataDir = getPackageDataDir(ctx, ctx.getPackageName());
            if(!packageDataDir.exists()){
                packageDataDir.mkdir();
            }
            if(TextUtils.isEmpty(version)) {
                versionDir = new File(packageDataDir, "opt");
            } else {
                versionDir = new File(packageDataDir, version);
            }
            if(!versionDir.exists()){
                versionDir.mkdir();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionDir;
    }

    public static File getConfigFile(String base, boolean isGlobal) {
        if (isGlobal) {
            return new File(base, "global_config.properties");
        } else {
            return new File(base, "renderer_config.properties");
        }
    }

    /**
     * Returns null when the key is absent or the file cannot be read.
     */
    private static String readProperty(String path, String key) {
        Properties prop = new Properties();
        InputStream input = null;
        try {
            input = new FileInputStream(path);
            prop.load(input);
            return prop.getProperty(key);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Read-modify-write: existing keys are loaded first so that storing one key keeps the others,
     * and a missing or unreadable file simply starts from an empty set. Returns false when writing
     * fails.
     */
    private static boolean writeProperty(String path, String key, String value) {
        Properties prop = new Properties();
        InputStream input = null;
        try {
            input = new FileInputStream(path);
            // 从输入流中读取属性列表（键和元素对）
            prop.load(input);
        } catch (IOException e) {
            // ignored
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        prop.setProperty(key, value);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(path);
            // 以适合使用 load 方法加载到 Properties 表中的格式，
            // 将此 Properties 表中的属性列表（键和元素对）写入输出流
            prop.store(output, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static File getPackageDataDir(Context ctx, String packageName) {
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(packageName, 0);
            return new File(appInfo.dataDir, "qihoo_webview");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the application from WebViewSupport rather than a passed Context, and rethrows
     * NameNotFoundException unchecked.
     */
    private static long getLastUpdateTime() {
        Context context = WebViewSupport.getApplication();
        final PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public String getVersion() {
        return version;
    }
    public File getApkFile() {
        return apkFile;
    }
    /**
     * Returns lib/armeabi-v7a under rootDir, or null when rootDir is null.
     */
    public File getNativeLibDir() {
        if(rootDir != null) {
            return new File(rootDir, "lib/armeabi-v7a");
        } else {
            return null;
        }
    }
    public File getRootDir() {
        return rootDir;
    }

}
