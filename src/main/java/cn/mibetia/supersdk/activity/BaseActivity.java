package cn.mibetia.supersdk.activity;

import android.app.Activity;

public class BaseActivity extends Activity {

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isHideNavigation() {
        return false;
    }

    protected boolean isKeepScreenOn() {
        return false;
    }
}
