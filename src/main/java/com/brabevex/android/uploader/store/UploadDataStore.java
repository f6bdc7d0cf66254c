package com.brabevex.android.uploader.store;

import com.brabevex.android.uploader.job.Job;
import com.brabevex.android.uploader.job.Status;

import io.reactivex.p;

/**
 * Store of upload jobs. get and delete look up a job by its Job id.
 */
public interface UploadDataStore {
    //Save a new upload
    p<Job> save(Job job);

    //Get an existing upload using the corresponding ID
    p<Job> get(String id);

    //Get all existing uploads
    p<Job> getAll();

    //delete an existing upload
    p<Job> delete(String id);

    //update an existing upload
    p<Job> update(Status status);

}
