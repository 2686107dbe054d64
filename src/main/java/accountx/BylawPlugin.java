/*
 * Exposes static lookups of a sub ID and an M2 value through an SDK bridge, which a plugin reaches
 * through a class loader supplied by its host. init must run first: it stores the context, loader
 * and plugin name in static fields that the getters read, and records whether the loader can see
 * the SDK class. Each getter passes the stored context and loader to BylawSdkBridge.getInstance.
 * It returns an empty string when that call throws, and logs the error only when debugging is
 * enabled.
 */
package accountx;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class BylawPlugin {
    public static String pluginName = "";
	private static Context appContext;
	private static ClassLoader classLoader;

    private static boolean hostSupported = false;
	private static boolean debugEnabled;

	private static volatile AtomicBoolean initialized = new AtomicBoolean(false);

	public static void init(Context context, ClassLoader loader, String name) {
		synchronized (BylawPlugin.class) {
			appContext = context;
			classLoader = loader;

			pluginName = name;

            // The host supports the SDK if it can load the SDK class.
            try {
                // loadClass throws ClassNotFoundException rather than returning null when the
                // class is absent; a null loader throws NullPointerException, which is not caught
                // here.
                hostSupported = loader.loadClass("com.qihoo360.bylaw.BylawSdk") != null;
            } catch (ClassNotFoundException e) {
                hostSupported = false;
            }

            if (isDebugEnabled()){
                Log.e("BylawSdk_plugin", hostSupported ? pluginName + " host support" : pluginName + " host not support");
            }
		}
	}

	public static boolean isDebugEnabled(){
		return debugEnabled;
	}

	public static String getSubId() {
		if(isDebugEnabled()){
			Log.d("BylawSdk_plugin", pluginName + " : getSubId");
		}

		try {
			return BylawSdkBridge.getInstance(appContext, classLoader).getSubId();
		} catch (Exception e) {
			if(isDebugEnabled()){
				Log.e("BylawSdk_plugin", pluginName + " : getSubId error: " + e);
			}
		}

		return "";
	}

	public static String getM2() {
		if(isDebugEnabled()){
			Log.d("BylawSdk_plugin", pluginName + " : getM2");
		}

		try {
			return BylawSdkBridge.getInstance(appContext, classLoader).getM2();
		} catch (Exception e) {
			if(isDebugEnabled()){
				Log.e("BylawSdk_plugin", pluginName + " : getM2 error: " + e);
			}
		}

		return "";
	}

}
