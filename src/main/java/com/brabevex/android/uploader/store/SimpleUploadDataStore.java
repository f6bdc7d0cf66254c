/*
 * Every public method is synchronized on the store, so update's read, change and save cannot
 * interleave with another call. Each method does its work when called and wraps the finished
 * result in an Observable, so subscribing runs nothing again.
 */
package com.brabevex.android.uploader.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabevex.android.uploader.job.Job;
import com.brabevex.android.uploader.job.JobTypeAdapterFactory;
import com.brabevex.android.uploader.job.Status;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the upload jobs in the app's shared preferences "uploads", one JSON entry a job id, so
 * queued and failed uploads outlive the process. A job not found comes back without id
 * (Job.isInvalid).
 */
public final class SimpleUploadDataStore implements UploadDataStore {

    private final SharedPreferences preferences;
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(JobTypeAdapterFactory.create()).create();

    public SimpleUploadDataStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("uploads", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized Observable<Job> save(Job job) {
        // commit writes to disk before returning. Saving an id already stored replaces that entry.
        preferences.edit().putString(job.id(), gson.toJson(job, Job.class)).commit();
        return Observable.just(job);
    }

    @Override
    public synchronized Observable<Job> get(String id) {
        String json = id == null ? null : preferences.getString(id, null);
        // An unknown id gives an empty Job rather than an empty Observable, unlike delete and
        // update.
        return Observable.just(json == null ? Job.builder().build() : gson.fromJson(json, Job.class));
    }

    @Override
    public synchronized Observable<Job> getAll() {
        List<Job> jobs = new ArrayList<>();
        // Every value in "uploads" is read as a job's JSON string. The order follows the
        // preferences map, not the order jobs were saved.
        for (Object json : preferences.getAll().values()) {
            jobs.add(gson.fromJson((String) json, Job.class));
        }
        return Observable.fromIterable(jobs);
    }

    @Override
    public synchronized Observable<Job> delete(String id) {
        String json = preferences.getString(id, null);
        // An unknown id emits nothing and completes.
        if (json == null) return Observable.empty();
        preferences.edit().remove(id).commit();
        return Observable.just(gson.fromJson(json, Job.class));
    }

    @Override
    public synchronized Observable<Job> update(Status status) {
        String json = preferences.getString(status.id(), null);
        if (json == null) return Observable.empty();
        // Reads the stored job, swaps in the new status and saves it back. The nested save takes
        // the lock this thread already holds.
        return save(gson.fromJson(json, Job.class).withStatus(status));
    }
}
