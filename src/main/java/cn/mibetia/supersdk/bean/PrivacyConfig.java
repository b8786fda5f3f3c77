package cn.mibetia.supersdk.bean;

public class PrivacyConfig {
}
