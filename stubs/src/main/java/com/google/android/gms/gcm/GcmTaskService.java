/*
 * Stand-in for com.google.android.gms.gcm.GcmTaskService of Google Play services GCM (play-services-gcm, not
 * served): a Service that runs onRunTask once per start (action ACTION_TASK_READY, extras "tag" and "extras") on a
 * worker thread, then stops itself when no later start is pending. No network manager schedules it here: whoever
 * starts the service runs the task.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public static final String SERVICE_ACTION_EXECUTE_TASK = "com.google.android.gms.gcm.ACTION_TASK_READY";
    public static final String SERVICE_PERMISSION = "com.google.android.gms.permission.BIND_NETWORK_TASK_SERVICE";

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String tag = intent == null ? null : intent.getStringExtra("tag");
        Bundle extras = intent == null ? null : intent.getBundleExtra("extras");
        final TaskParams params = new TaskParams(tag, extras);
        Thread worker = new Thread(() -> {
            try {
                onRunTask(params);
            } finally {
                stopSelf(startId);
            }
        }, "GcmTaskService");
        worker.start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
