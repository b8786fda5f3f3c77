package cn.mibetia.supersdk.ui.view.web;

import android.content.Context;
import android.webkit.WebView;

public class CommonWebView extends WebView {

    public CommonWebView(Context context) {
        super(context);
    }
}
