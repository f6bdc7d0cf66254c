package com.brabevex.android.uploader;

import com.brabevex.android.uploader.job.ErrorType;

/** Tells UploadManager what kind of error ended an upload and whether to try it again. */
public interface UploadErrorAdapter {
    ErrorType fromThrowable(Throwable error);

    boolean canRetry(Throwable error);
}
