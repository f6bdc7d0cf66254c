/*
 * Stand-in for com.google.firebase.appindexing.FirebaseAppIndex of Firebase App Indexing (not served): keeps the
 * device's index in memory, keyed by URL (an update replaces the entry of the same URL); nothing leaves the device.
 */
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAppIndex {
    private static FirebaseAppIndex instance;
    private final Map<String, Indexable> index = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) instance = new FirebaseAppIndex();
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        synchronized (index) {
            for (Indexable indexable : indexables) index.put(indexable.getUrl(), indexable);
        }
        return Tasks.forResult(null);
    }
}
