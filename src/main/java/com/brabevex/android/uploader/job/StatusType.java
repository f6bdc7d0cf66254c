/*
 * Stages of an upload, each made by its own Status factory.
 */
package com.brabevex.android.uploader.job;

public enum StatusType {
    QUEUED,
    SENDING,
    COMPLETED,
    FAILED
}
