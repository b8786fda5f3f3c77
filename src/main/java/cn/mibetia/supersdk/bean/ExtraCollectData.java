package cn.mibetia.supersdk.bean;

/**
 * The answer to a data report; it carries nothing.
 */
public class ExtraCollectData {
}
