package cn.mibetia.supersdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import cn.mibetia.supersdk.open.InitInfo;

import java.net.URI;

/**
 * What init was given, the debug flag, the privacy agreement and the server setting.
 */
public class SdkConfig {

    /**
     * The one setting for the SDK's server: a system property holding scheme, host and port (for
     * example http://127.0.0.1:8080). When set, it replaces those parts of the built-in URLs.
     */
    public static final String SERVER_PROPERTY = "supersdk.server";

    private static final String PREFS = "supersdk_config";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    private static SdkConfig instance;

    private final Context context;
    private InitInfo initInfo;

    private SdkConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SdkConfig getInstance(Context context) {
        if (instance == null || (context != null && instance.context != context.getApplicationContext())) {
            instance = new SdkConfig(context);
        }
        return instance;
    }

    /** The SDK logs more in a debuggable build of the app. */
    public boolean isDebugMode() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void setInitInfo(InitInfo initInfo) {
        this.initInfo = initInfo;
    }

    public String getAppId() {
        return initInfo == null ? null : initInfo.getAppId();
    }

    public String getSignKey() {
        return initInfo == null ? null : initInfo.getSignKey();
    }

    public String getPacketId() {
        return initInfo == null ? null : initInfo.getPacketid();
    }

    public boolean isPrivacyAgreed() {
        return prefs().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        prefs().edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply();
    }

    /**
     * The given built-in URL, pointed at the server setting when there is one.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            rest += "?" + uri.getRawQuery();
        }
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
