package cn.mibetia.supersdk.util;

public class SelectionInfo {
}
