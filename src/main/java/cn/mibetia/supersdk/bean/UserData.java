package cn.mibetia.supersdk.bean;

public class UserData {
}
