/*
 * Causes of a failed upload, carried in a FAILED Status's error.
 */
package com.brabevex.android.uploader.job;

public enum ErrorType {
    FILE_NOT_FOUND,
    SERVICE,
    ABORTED,
    NETWORK,
    UNKNOWN
}
