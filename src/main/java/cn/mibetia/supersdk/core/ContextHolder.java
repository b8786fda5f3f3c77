package cn.mibetia.supersdk.core;

import android.content.Context;

/**
 * Holds the application context for SDK code that is handed none (BaseApi, BaseParser).
 */
public class ContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }
}
