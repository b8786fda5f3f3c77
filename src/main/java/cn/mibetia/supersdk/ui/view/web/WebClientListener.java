package cn.mibetia.supersdk.ui.view.web;

public interface WebClientListener {
}
