package cn.mibetia.supersdk.bean;

public class ActivateData {
}
