package cn.mibetia.supersdk.ui.view.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The SDK's web view. When its client reports a failed load, it shows a short page saying so.
 * It is destroyed when its screen takes it off the window.
 */
public class CommonWebView extends WebView implements WebClientListener {

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    @Override
    public void onLoadFailed(String description) {
        Context context = getContext();
        int id = context.getResources().getIdentifier("supersdk_web_load_failed", "string", context.getPackageName());
        String text = TextUtils.htmlEncode(context.getString(id, description));
        loadDataWithBaseURL(null, "<html><head><title>" + text + "</title></head><body><p>" + text + "</p></body></html>", "text/html", "utf-8", null);
    }
}
