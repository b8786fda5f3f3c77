package cn.mibetia.supersdk.config;

import android.content.Context;

/**
 * What init was given, the debug flag and the server setting.
 */
public class SdkConfig {

    private static SdkConfig instance;

    public static synchronized SdkConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public boolean isDebugMode() {
        return false;
    }
}
