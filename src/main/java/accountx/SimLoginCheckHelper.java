/*
 * Decides whether a SIM-based login platform can be offered and reports the outcome through
 * SimCheckCallback. checkSimLogin maps the SIM operator to a platform key (cm_login, cu_login or
 * ct_login) and checks the network. It then asks SimCloudClient whether the platform is enabled
 * and, if so, prefetches the number and registers the platform with AuthApiProxy,
 * LoginTypeRegistry and ChannelRegistry. Static state remembers the last operator type and ICCID,
 * so an unchanged SIM reuses the cached ChannelInfo instead of asking again. Failure paths
 * unregister and log out platforms, and suppress silences callbacks from checks still in flight.
 */
package accountx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * 移动/联通/电信登录检查工具类
 */
public class SimLoginCheckHelper {
    
    /**
     * Compared with the current ICCID to tell whether the same SIM is still in use; an empty
     * current ICCID never counts as a match.
     */
    private static String lastIccId = "";
    /**
     * Operator type from the last check, 0 at start; a first check with type 1 goes down the
     * type-changed path, where getPlatformName(0) gives "non" and nothing is cleared.
     */
    private static int lastSimOperatorType;
    /**
     * Set by suppress and cleared by checkSimLogin; the asynchronous result paths read it before
     * calling back.
     */
    private static boolean suppressCallbacks;

    /**
     * Returns null for any key but the three platform keys; recordSuccess only receives keys built
     * in prefetchNumber, which are those three.
     */
    private static Class<? extends LoginProvider> getPlatformClass(String platform) {
        Class<? extends LoginProvider> platformClass = null;
        switch (platform) {
            case "cm_login":
                platformClass = CmLoginProvider.class;
                break;
            case "ct_login":
                platformClass = CtLoginProvider.class;
                break;
            case "cu_login":
                platformClass = CuLoginProvider.class;
                break;
            default:
                break;
        }
        return platformClass;
    }

    /**
     * Note the order: 2 maps to cu_login and 3 to ct_login. "non" marks no platform and is tested
     * in checkSimCloud.
     */
    private static String getPlatformName(int simOperator) {
        String platform;
        switch (simOperator) {
            case 1:
                platform = "cm_login";
                break;
            case 2:
                platform = "cu_login";
                break;
            case 3:
                platform = "ct_login";
                break;
            default:
                platform = "non";
                break;
        }
        return platform;
    }

    public static void suppress() {
        suppressCallbacks = true;
    }

    /**
     * Registers the prefetched channel in all three registries; called only on a usable prefetch
     * result.
     */
    private static void recordSuccess(Context context, ChannelInfo channelInfo) {
        AuthApiProxy.getInstance().registerPlatform(context, channelInfo.key, channelInfo.appId, channelInfo.appKey, false);
        LoginTypeRegistry.getInstance().registerProvider(channelInfo.key, getPlatformClass(channelInfo.key));
        ChannelRegistry.register(channelInfo, true);
    }

    public static void checkSimLogin(Context context, SimCheckCallback callback) {
        // Cleared first so a suppress from an earlier check does not silence this one; the
        // listeners then capture the application context, not the caller's.
        suppressCallbacks = false;
        checkSimCloud(context.getApplicationContext(), callback);
    }

    /**
     * Drops the cached channel for one platform and logs it out.
     */
    private static void clearPlatform(Context context, String platform) {
        ChannelRegistry.channels.remove(platform);
        AuthApiProxy.getInstance().logout(context, platform);
    }

    /**
     * Maps the SIM's operator code (MCC plus MNC from getSimOperator) to 1, 2 or 3, and to 0 when
     * there is no telephony service, no code or an unlisted one; for example "46001" gives 2,
     * which getPlatformName turns into cu_login.
     */
    public static int getSimOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return 0;
        }
        String simOperator = tm.getSimOperator();
        if (simOperator == null) {
            return 0;
        }
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46007":
            case "46004":
            case "46020":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Returns 1 for mobile data, 2 for Wi-Fi, 3 for Wi-Fi with mobile data also on, and 0 for no
     * usable network or any other type. The mobile-data state is read through a reflective call,
     * tried only when both CHANGE_NETWORK_STATE and READ_PHONE_STATE are granted; if it throws,
     * the result stays 2.
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkType(Context context) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager connManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        int type = 0;
        if (connManager != null) {
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    int hasChgNetState = PermissionChecker.checkPermission(appContext, "android.permission.CHANGE_NETWORK_STATE");
                    if (hasChgNetState == PackageManager.PERMISSION_GRANTED) {
                        boolean mobileDataEnabled = false;
                        int hasPhoneState = PermissionChecker.checkPermission(appContext, "android.permission.READ_PHONE_STATE");
                        if (hasPhoneState == PackageManager.PERMISSION_GRANTED) {
                            try {
                                Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
                                method.setAccessible(true);
                                mobileDataEnabled = (boolean) method.invoke(connManager);
                            } catch (Exception ignored) {
                            }
                            // 3: wifi且移动数据已开启, 2: 仅wifi
                            type = mobileDataEnabled ? 3 : 2;
                        } else {
                            type = 2;
                        }
                    } else {
                        type = 2;
                    }
                } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    type = 1;
                }
            }
        }
        return type;
    }

    /**
     * Runs the synchronous checks and starts the cloud request; results arrive later through the
     * listener, and any exception thrown while setting up is reported as a failure.
     */
    private static void checkSimCloud(final Context context, final SimCheckCallback callback) {
        try {
            final int operatorType = getSimOperatorType(context);
            // sim 不识别,或联通卡在过低的系统版本上不支持
            if (0 == operatorType ||
                    (2 == operatorType && Build.VERSION.SDK_INT < 24)) {
                // Both branches clear all platforms; only the message differs, e.g. type 2 on API
                // 23 reports the SDK version.
                if (0 == operatorType) {
                    clearAllPlatforms(context);
                    if (callback != null) {
                        callback.onResult(false, null, ("Sim operator: " + operatorType +
                                " is not supported"));
                    }
                } else {
                    clearAllPlatforms(context);
                    if (callback != null) {
                        callback.onResult(false, null, ("Sim operator: " + operatorType +
                                ", sdk version is not supported"));
                    }
                }
                // Recorded even on rejection, so a later check compares against it; a rejected
                // type 0 then makes the next supported SIM take the type-changed path with nothing
                // to clear.
                lastSimOperatorType = operatorType;
                return;
            }

            int networkType = getNetworkType(context);
            // Leaves the last type and ICCID untouched.
            if (networkType == 0) {
                clearAllPlatforms(context);
                if (callback != null) {
                    callback.onResult(false, null, "Network type is not supported"); // 网络不支持
                }
                return;
            }

            // Final so the anonymous listener below can capture it; operatorType is 1 to 3 here,
            // so this is never "non".
            final String CLOUD_SIM_PLATFORM = getPlatformName(operatorType);
            String simIccId = getSimIccId(context);
            // Same operator as last time: a matching, non-empty ICCID with a cached channel
            // returns at once; an empty ICCID, as when READ_PHONE_STATE is missing, never matches,
            // so the cache is dropped and the number fetched again.
            if (operatorType == lastSimOperatorType) {
                // 验证最近两次识别的sim卡是否一致
                if (!TextUtils.isEmpty(simIccId) && simIccId.equals(lastIccId)) {
                    // 最近两次使用同一张sim卡,且已有缓存,则复用前一次号码预取
                    if (ChannelRegistry.channels.containsKey(CLOUD_SIM_PLATFORM)) {
                        if (callback != null) {
                            callback.onResult(true, ChannelRegistry.channels.get(CLOUD_SIM_PLATFORM), ("Reuse sim login platform: " +
                                    CLOUD_SIM_PLATFORM));
                        }
                        return;
                    }
                } else {
                    // sim类型一致但iccId不同,记录新的iccId并移除之前的缓存
                    lastIccId = simIccId;
                    // Only the cached channel is removed here; unlike clearPlatform, no logout is
                    // done.
                    ChannelRegistry.channels.remove(CLOUD_SIM_PLATFORM);
                }
            } else {
                // sim类型改变,清除旧记录与缓存
                String LAST_CLOUD_SIM_PLATFORM = getPlatformName(lastSimOperatorType);
                // Skips the logout when the previous type had no platform, such as the initial 0.
                if (!"non".equals(LAST_CLOUD_SIM_PLATFORM)) {
                    clearPlatform(context, LAST_CLOUD_SIM_PLATFORM);
                }
                // Both values are stored before the request, so they stand even if the cloud check
                // fails.
                lastSimOperatorType = operatorType;
                lastIccId = simIccId;
            }

            // Cached reuse already returned above, so a request runs whenever the SIM or its cache
            // changed or no cache existed.
            SimCloudClient.requestCloudCheck(context, new ConnectionListener() {
                @Override
                public void onCloudHide() {
                    Logs.debug("SimLoginCheckHelper", "onCloudHide");
                    clearAllPlatforms(context);
                    if (!suppressCallbacks && callback != null) {
                        callback.onResult(false, null, ("onCloudHide"));
                    }
                }

                @Override
                public void onError(int errorType, int errorCode, String errorMessage) {
                    String error = "onCloudError errorType=" +
                            errorType + ",errorCode=" + errorCode + ",errorMessage=" + errorMessage;
                    Logs.debug("SimLoginCheckHelper", error);
                    clearAllPlatforms(context);
                    if (!suppressCallbacks && callback != null) {
                        callback.onResult(false, null, error);
                    }
                }

                @Override
                public void onCloudShow(HashSet<String> supportedPlatforms) {
                    // Proceeds only if the cloud lists this platform; otherwise everything is
                    // cleared and failure reported.
                    if (supportedPlatforms.contains(CLOUD_SIM_PLATFORM)) {
                        prefetchNumber(context, CLOUD_SIM_PLATFORM, callback);
                    } else {
                        clearAllPlatforms(context);
                        if (!suppressCallbacks && callback != null) {
                            callback.onResult(false, null, ("onCloudShow platform: " + CLOUD_SIM_PLATFORM +
                                    " is not supported"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (!suppressCallbacks && callback != null) {
                callback.onResult(false, null, ("cloudCheck exception " +
                        e.getMessage()));
            }
            Logs.error("SimLoginCheckHelper", "cloudCheck", e);
        }
    }

    /**
     * Pairs the platform key with its app id and key from SimPlatformConfig; an unknown key
     * reports failure without any request.
     */
    private static void prefetchNumber(final Context context, String platform, final SimCheckCallback callback) {
        ChannelInfo config = null;
        switch (platform) {
            case "cm_login":
                config = new ChannelInfo(platform, SimPlatformConfig.cmAppId, SimPlatformConfig.cmAppKey);
                break;
            case "ct_login":
                config = new ChannelInfo(platform, SimPlatformConfig.ctAppId, SimPlatformConfig.ctAppKey);
                break;
            case "cu_login":
                config = new ChannelInfo(platform, SimPlatformConfig.cuAppId, SimPlatformConfig.cuAppKey);
                break;
            default:
                break;
        }
        if (config != null) {
            try {
                // Effectively final copy for the callback; the number is written onto this same
                // object.
                final ChannelInfo finalConfig = config;
                SimCloudClient.requestPrefetch(context, config, new ResultCallback() {
                    @Override
                    public void onResult(boolean isCanUse, String platform, String number, String debugMsg) {
                        // The number is stored in the channel before recording, so the callback's
                        // ChannelInfo carries it.
                        finalConfig.number = number;
                        onPrefetchResult(context, isCanUse, finalConfig, debugMsg, callback);
                    }
                });
            } catch (Exception e) {
                if (!suppressCallbacks && callback != null) {
                    callback.onResult(false, null, ("prefetchNumber exception " +
                            e.getMessage()));
                }
                Logs.error("SimLoginCheckHelper", "prefetchNumber", e);
            }
        } else {
            if (!suppressCallbacks && callback != null) {
                callback.onResult(false, null, ("prefetchNumber platform:" + platform + " is not supported"));
            }
        }
    }

    /**
     * Success registers the channel and hands it, number included, to the callback; failure clears
     * only this platform.
     */
    private static void onPrefetchResult(Context context, boolean isCanUse, ChannelInfo channelInfo, String debugMsg, SimCheckCallback callback) {
        Logs.debug("SimLoginCheckHelper", ("updateSimOauthConfig platform=" + channelInfo.key +
                ", isCanUse=" + isCanUse +
                ", number=" + channelInfo.number +
                ", debugMsg=" + debugMsg));

        if (isCanUse) {
            // 标记利用云控sim账户进行免密登录
            recordSuccess(context, channelInfo);
            if (!suppressCallbacks && callback != null) {
                callback.onResult(true, channelInfo, "sim check success");
            }
        } else {
            clearPlatform(context, channelInfo.key);
            if (!suppressCallbacks && callback != null) {
                callback.onResult(false, null, "sim check failed");
            }
        }
    }

    /**
     * Unregisters and logs out all three platforms at once, whichever was active.
     */
    private static void clearAllPlatforms(Context context) {
        ChannelRegistry.unregister("cm_login",
                "ct_login",
                "cu_login");
        AuthApiProxy.getInstance().logoutAll(context,
                "cm_login",
                "ct_login",
                "cu_login");
    }

    /**
     * 获取sim卡的IccId
     */
    private static String getSimIccId(Context context) {
        // Returns "" without READ_PHONE_STATE, below API 22, or when the reflective
        // getDefaultDataSubscriptionInfo call fails, including when it returns no subscription and
        // getIccId throws.
        String iccId = "";
        int hasPhoneState = PermissionChecker.checkPermission(context, "android.permission.READ_PHONE_STATE");
        if (hasPhoneState != PackageManager.PERMISSION_GRANTED) {
            return iccId;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context.getApplicationContext());
            if (subscriptionManager != null) {
                try {
                    Method method = SubscriptionManager.class.getMethod("getDefaultDataSubscriptionInfo");
                    SubscriptionInfo subscriptionInfo = (SubscriptionInfo) method.invoke(subscriptionManager);
                    iccId = subscriptionInfo.getIccId();
                } catch (Exception e) {
                    Logs.error("SimLoginCheckHelper", "getSimIccId", e);
                }

            }
        }
        return iccId;
    }

}
