package cn.mibetia.supersdk.bean;

/**
 * The answer to a device's activation; it carries nothing.
 */
public class ActivateData {
}
