package cn.mibetia.supersdk.ui.view.web;

import android.content.Context;
import android.webkit.WebViewClient;

public class CommonWebViewClient extends WebViewClient {

    public CommonWebViewClient(Context context, WebClientListener listener, WebViewCallback callback, int flags) {
    }
}
