package cn.mibetia.supersdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The SDK's screens. Each one says through its hooks how its window shows, and onCreate applies
 * them before the screen sets its content.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isHideNavigation()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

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
