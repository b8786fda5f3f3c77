package cn.mibetia.supersdk.bean;

/**
 * The answer to an anti-addiction (fcm) request.
 */
public class FcmData {
}
