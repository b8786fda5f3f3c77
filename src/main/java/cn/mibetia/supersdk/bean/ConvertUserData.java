package cn.mibetia.supersdk.bean;

public class ConvertUserData {
}
