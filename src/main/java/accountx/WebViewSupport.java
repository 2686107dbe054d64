/*
 * Process-wide helpers for the web-view core: two colon-joined trail strings that other code
 * appends tags and errors to, a lazily found Application, a channel-based file copy, and a
 * one-time choice of whether to use the system WebView. That choice is computed on the first
 * isUseSysWebView call inside ConfigHolder.getInstance and then kept in a static flag.
 */
package accountx;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;

public class WebViewSupport {

	/**
	 * Trails grow as d1:d2:d3. Appends happen under traceLock, but the fields are public and are
	 * read without it.
	 */
	public static String tagTrail = "";
	public static String errorTrail = "";
	
	private static final Object traceLock = new Object();
	private static Application application = null;
	private static boolean initialized = false;
	private static final Object appLock = new Object();
	
    private static boolean useSysWebView = true;
    private static boolean forceSysWebView = false;

	/**
	 * Finds the application by reflection on AppGlobals.getInitialApplication on first use. If
	 * that fails, null is returned and the lookup is tried again on the next call.
	 */
	public static Application getApplication() {
        synchronized (appLock) {
            if(application == null) {
	            try {
	                Class<?> appGlobalsCls = Class.forName("android.app.AppGlobals");
	                Method method = appGlobalsCls.getMethod("getInitialApplication");
	                application = (Application) method.invoke(null, (Object[]) null);
	            }catch (Exception e) {
	            	e.printStackTrace();
	            }
            }
            return application;
        }
    }

    /**
     * Records only the top stack frame of the exception as an error entry, not its message.
     */
    public static void logException(Exception e) {
    	if(e==null) {
    		return;
    	}
    	StackTraceElement[] trace = e.getStackTrace();
    	if(trace!=null && trace.length>0) {
    		appendError(trace[0].toString());
    	}
    }
    
	/**
	 * Example: appending d1 and then d2 to an empty trail gives d1:d2; a null argument is ignored.
	 */
	public static void appendTag(String s) {
		synchronized(traceLock) {
			if(s!=null) {
				if(!TextUtils.isEmpty(tagTrail)) {
					tagTrail += ":";
				}
				tagTrail += s;
			}
		}
	}
	
	/**
	 * Deletes any existing dest, then copies the whole source with FileChannel.transferTo. Returns
	 * true only if no exception occurred, and both channels are closed in finally.
	 */
	public static boolean copyFile(File source, File dest) {
		boolean res = false;
		if(source==null || dest==null) {
			return res;
		}
		FileChannel inChannel = null;
		FileChannel outChannel = null;
        try { 
		    if(dest.exists()) {
		    	dest.delete();
		    }
		    dest.createNewFile();
            inChannel = new FileInputStream(source).getChannel();
            outChannel = new FileOutputStream(dest).getChannel();
        	inChannel.transferTo(0, inChannel.size(), outChannel);
        	res = true;
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	HttpUtils.INSTANCE.closeQuietly(inChannel);
        	HttpUtils.INSTANCE.closeQuietly(outChannel);
        }
        return res;
	}
	
	public static void appendError(String s) {
		
		synchronized(traceLock) {
			if(s!=null) {
				if(!TextUtils.isEmpty(errorTrail)) {
					errorTrail += ":";
				}
				errorTrail += s;
			}
		}
	}
    
    public static boolean isUseSysWebView() {
    	// Calling getInstance forces the one-time choice before the flag is read.
    	ConfigHolder.getInstance();
    	return useSysWebView;
    }

    /**
     * Matches one exact product, brand and SDK-level string.
     */
    private static boolean isSpecialDevice() {
    	//use system webView on special device
    	String device = Build.PRODUCT + Build.BRAND + String.valueOf(Build.VERSION.SDK_INT);
        if("NX403Anubia17".equals(device)) {
        	return true;
        }
    	return false;
    }

    private static String[] getSupportedAbis() {
        try {
        	if(Build.VERSION.SDK_INT >= 21) {
        		return Build.SUPPORTED_ABIS;
        	}
        }catch(NoSuchFieldError error) {
            error.printStackTrace();
        }
        // Below SDK 21, or when SUPPORTED_ABIS is missing, the two older ABI fields are used
        // instead.
        return new String[] { Build.CPU_ABI, Build.CPU_ABI2};
    }
    
    /**
     * Returns false when the primary ABI is x86; otherwise returns true if any supported ABI
     * starts with armeabi.
     */
    private static boolean isArmeabiDevice() {
    	//cpu abi is x86
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
             return false;
        }
        String[] abis = getSupportedAbis();
        if(abis.length > 0 && abis[0].equalsIgnoreCase("x86")) {
        	 return false;
        }
        for(String abi: abis) {
        	if(abi.startsWith("armeabi")) {
        		return true;
        	}
        }
        return false;
    }
    
    private static class ConfigHolder {
        private static ConfigHolder instance;
        
        /**
         * synchronized makes the choice run once even with concurrent callers. The system WebView
         * is chosen if forced, on the matched device, or on a non-ARM device. Otherwise it is
         * chosen only if v.a() returns null or SdkProbe reports no provider support, and an
         * AndroidRuntimeException also falls back to it.
         */
        public synchronized static ConfigHolder getInstance() {
        	if(instance == null) {
	            instance = new ConfigHolder();
	            useSysWebView = forceSysWebView || isSpecialDevice() || !isArmeabiDevice();
	            
	            if (!useSysWebView) {
	            	try {
	                    if (com.qihoo.webkit.v.a() == null) {
	                        useSysWebView = true;
	                    } else {
	                        useSysWebView = !SdkProbe.isSupportedByProvider();
	                    }
	            	} catch (AndroidRuntimeException e) {
	            		useSysWebView = true;
	            	}
	            }
	            Log.i("WebViewAdapter", "bUseSysWebView is " + Boolean.valueOf(useSysWebView).toString());
        	}
        	return instance;
        }
    }
    
}
