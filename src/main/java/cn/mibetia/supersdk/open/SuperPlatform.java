package cn.mibetia.supersdk.open;

import android.app.Activity;
import android.content.Intent;

/**
 * The SDK's facade, the one object the game's activity talks to.
 */
public class SuperPlatform {

    private static final SuperPlatform INSTANCE = new SuperPlatform();

    public static SuperPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, InitInfo info, SuperInitListener listener) {
    }

    public void login(Activity activity, SuperLoginListener listener) {
    }

    public void switchAccount(Activity activity) {
    }

    public void bindRole(Activity activity, SuperRoleBindInfo info, SuperRoleBindListener listener) {
    }

    public void checkBindValid(Activity activity, SuperRoleBindInfo info, SuperCheckBindValidListener listener) {
    }

    public void pay(Activity activity, PayInfo info, SuperPayListener listener) {
    }

    public void collectData(Activity activity, CollectInfo info) {
    }

    public void logout(Activity activity, SuperLogoutListener listener) {
    }

    public void exit(Activity activity) {
    }

    public int getTpUid() {
        return 0;
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
