/*
 * Stand-in for Tencent's GCloud voice service (com.tencent.gcloud.voice.GCloudVoiceEngine), which
 * is not part of this project: one engine, which init binds to the app and its activity.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;

public class GCloudVoiceEngine {

    private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

    private Context context;

    public static GCloudVoiceEngine getInstance() {
        return INSTANCE;
    }

    /** Returns 0 on success, as the voice service's calls do. */
    public int init(Context appContext, Activity activity) {
        if (appContext == null || activity == null) {
            throw new IllegalArgumentException("init needs the context and the activity");
        }
        this.context = appContext;
        System.out.println("GCloudVoiceEngine init " + activity.getClass().getName());
        return 0;
    }
}
