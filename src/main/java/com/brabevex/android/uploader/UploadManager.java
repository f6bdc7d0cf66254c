/*
 * Uploads job files and reports progress on a relay. enqueue saves the job, publishes QUEUED and
 * calls send. send builds a deferred Single that checks the file, publishes SENDING, builds the
 * multipart part and calls the service. The outcome publishes COMPLETED with the response as a
 * JSON tree, or FAILED with the adapter's error type. Every status passes through update, which
 * sends it to the store and emits it on the relay. Running uploads are kept by job id, so cancel
 * and retry can dispose them first.
 */
package com.brabevex.android.uploader;

import android.content.Context;

import com.brabevex.android.uploader.job.ErrorType;
import com.brabevex.android.uploader.job.Job;
import com.brabevex.android.uploader.job.Status;
import com.brabevex.android.uploader.store.SimpleUploadDataStore;
import com.brabevex.android.uploader.store.UploadDataStore;
import com.brabevex.android.uploader.store.UploadService;
import com.google.gson.Gson;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends the files of the jobs it is given through the UploadService, one request a job (the file
 * as the multipart part "file", with the job's metadata), and reports each job's status on
 * status(): QUEUED, SENDING, then COMPLETED with the server's answer or FAILED with the error
 * type. Errors the UploadErrorAdapter calls retryable are tried again up to twice. Jobs and their
 * last status stay in the UploadDataStore.
 */
public final class UploadManager {

    /**
     * The deferred Single is resubscribed at most twice, so a file gets up to three attempts in
     * all. Each attempt repeats the file check and the SENDING status.
     */
    private static final int RETRIES = 2;

    private final UploadDataStore store;
    private final UploadService<?> service;
    private final UploadErrorAdapter errorAdapter;
    /**
     * A PublishRelay gives subscribers only the statuses emitted after they subscribe.
     * toSerialized orders emissions that arrive at once from io threads and from the caller's
     * thread.
     */
    private final Relay<Status> statuses = PublishRelay.<Status>create().toSerialized();
    /**
     * Every access to this map is inside a block synchronized on the map itself.
     */
    private final Map<String, Disposable> running = new HashMap<>();
    private final Gson gson = new Gson();

    private UploadManager(Builder builder) {
        this.store = builder.store;
        this.service = builder.service;
        this.errorAdapter = builder.errorAdapter;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void enqueue(Job job) {
        // Both the status and the upload use the job as the store returns it after saving.
        store.save(job).subscribe(saved -> {
            update(Status.createQueued(saved.id()));
            send(saved);
        });
    }

    public Observable<Status> status() {
        return statuses;
    }

    public Observable<Job> getJob(String id) {
        return store.get(id);
    }

    /** Stops the job's upload and forgets it; its last status reads ABORTED. */
    public void cancel(String id) {
        stop(id);
        // A cancel is reported as FAILED with ABORTED, after the upload is disposed and before the
        // job is deleted from the store.
        update(Status.createFailed(id, ErrorType.ABORTED));
        store.delete(id).subscribe();
    }

    public void retry(String id) {
        // Jobs the store no longer emits, or that Job.isInvalid rejects, are skipped. Otherwise
        // any running upload for the id is disposed first, so the old upload does not keep running
        // beside the new one.
        store.get(id).filter(job -> !Job.isInvalid(job)).subscribe(job -> {
            stop(id);
            update(Status.createQueued(id));
            send(job);
        });
    }

    public void deleteByType(String type) {
        // Only jobs whose metadata has a matching "type" entry are cancelled; jobs without
        // metadata are kept.
        store.getAll().filter(job -> job.metadata() != null && type.equals(job.metadata().get("type")))
                .subscribe(job -> cancel(job.id()));
    }

    public void deleteAll() {
        store.getAll().subscribe(job -> cancel(job.id()));
    }

    private void send(Job job) {
        String id = job.id();
        File file = new File(job.filepath());
        // A null mime type falls back to the generic binary type.
        String mimeType = job.mimeType() != null ? job.mimeType() : "application/octet-stream";
        Map<String, Object> metadata = job.metadata() != null ? job.metadata() : new HashMap<>();
        // The Single is deferred so the file check, the SENDING status and the request are rebuilt
        // on each subscription, including each retry. A missing file throws FileNotFoundException,
        // which passes through the same retry check and failure path.
        Disposable upload = Single.<Object>defer(() -> {
                    if (!file.isFile()) throw new FileNotFoundException(file.getPath());
                    update(Status.createSending(id));
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse(mimeType), file));
                    return service.upload(metadata, part);
                })
                .subscribeOn(Schedulers.io())
                .retry(RETRIES, errorAdapter::canRetry)
                .subscribe(
                        response -> update(Status.createCompleted(id, gson.toJsonTree(response))),
                        error -> update(Status.createFailed(id, errorAdapter.fromThrowable(error))));
        synchronized (running) {
            // The entry is stored after subscribing; a later upload for the same id replaces it.
            running.put(id, upload);
        }
    }

    private void stop(String id) {
        synchronized (running) {
            Disposable upload = running.remove(id);
            if (upload != null) upload.dispose();
        }
    }

    private void update(Status status) {
        // Every status goes both to the store and to the relay.
        store.update(status).subscribe();
        statuses.accept(status);
    }

    /**
     * Each with-method sets one dependency and returns the builder for chaining.
     */
    public static final class Builder {
        private UploadDataStore store;
        private UploadService<?> service;
        private UploadErrorAdapter errorAdapter;

        public Builder withSimpleUploadDataStore(Context context) {
            this.store = new SimpleUploadDataStore(context);
            return this;
        }

        public Builder withUploadService(UploadService<?> service) {
            this.service = service;
            return this;
        }

        public Builder withUploadErrorAdapter(UploadErrorAdapter errorAdapter) {
            this.errorAdapter = errorAdapter;
            return this;
        }

        public UploadManager build() {
            return new UploadManager(this);
        }
    }
}
