package com.brabevex.android.uploader.store;

import com.brabevex.android.uploader.job.Job;
import com.brabevex.android.uploader.job.Status;

import io.reactivex.Observable;

/**
 * Store of upload jobs. get and delete look up a job by its Job id.
 */
public interface UploadDataStore {
    //Save a new upload
    Observable<Job> save(Job job);

    //Get an existing upload using the corresponding ID
    Observable<Job> get(String id);

    //Get all existing uploads
    Observable<Job> getAll();

    //delete an existing upload
    Observable<Job> delete(String id);

    //update an existing upload
    Observable<Job> update(Status status);

}
