package cn.mibetia.supersdk.util;

/**
 * The SDK's log tags, all under one prefix.
 */
public class LogUtil {

    private static final String PREFIX = "SuperSDK_";

    public static String makeLogTag(String name) {
        return PREFIX + name;
    }
}
