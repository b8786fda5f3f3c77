/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which is not part of
 * this project. It holds the activity the player lives in and prints each message that the
 * Android side sends to the game's C# scripts, as "gameObject method message".
 */
package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public void resume() {
        System.out.println("UnityPlayer resume");
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println(gameObject + " " + method + " " + message);
    }
}
