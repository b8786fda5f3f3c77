/*
 * Stand-in for Tencent's GCloud voice service (com.tencent.gcloud.voice.GCloudVoiceEngine), which
 * is not part of this project: one engine, which init starts for the app and its activity.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;

public class GCloudVoiceEngine {

    private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

    public static GCloudVoiceEngine getInstance() {
        return INSTANCE;
    }

    /** Returns 0 on success, as the voice service's calls do. */
    public int init(Context appContext, Activity activity) {
        System.out.println("GCloudVoiceEngine init " + activity.getClass().getName());
        return 0;
    }
}
