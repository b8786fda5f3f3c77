package com.dranoro.plugins;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The activity Unity's player lives in: it creates the player and shows it; the player starts
 * running once unityResume is called.
 */
public class UnityPlayerNativeActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    protected void unityResume() {
        mUnityPlayer.resume();
    }
}
