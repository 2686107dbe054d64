package accountx;

import android.content.Context;

/**
 * Calls the host's bylaw SDK (com.qihoo360.bylaw.BylawSdk) through the class loader BylawPlugin
 * was given, since the plug-in does not link against it.
 */
public class BylawSdkBridge {

    private final Object sdk;

    private BylawSdkBridge(Object sdk) {
        this.sdk = sdk;
    }

    public static BylawSdkBridge getInstance(Context context, ClassLoader loader) throws Exception {
        Class<?> sdkClass = loader.loadClass("com.qihoo360.bylaw.BylawSdk");
        return new BylawSdkBridge(sdkClass.getMethod("getInstance", Context.class).invoke(null, context));
    }

    public String getSubId() throws Exception {
        return (String) sdk.getClass().getMethod("getSubId").invoke(sdk);
    }

    public String getM2() throws Exception {
        return (String) sdk.getClass().getMethod("getM2").invoke(sdk);
    }
}
