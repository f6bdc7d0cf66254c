/*
 * Contract for uploading one multipart file part with its metadata map, emitting one typed result.
 */
package com.brabevex.android.uploader.store;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;

public interface UploadService<T> {
    Single<T> upload(Map<String,Object> metadata, MultipartBody.Part multipart);
}
