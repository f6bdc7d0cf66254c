/*
 * An immutable record of where one job's upload stands, made only through the four factories. Each
 * factory fixes the StatusType and leaves null the field that does not apply: error is set only
 * for FAILED and response only for COMPLETED. The id names the job, and the store's update uses it
 * to find which stored job to change.
 */
package com.brabevex.android.uploader.job;

import com.google.gson.JsonElement;

/**
 * Where the upload of one job stands: its type, the error of a failed upload and the server's
 * answer to a completed one.
 */
public final class Status {

    private final String id;
    private final StatusType statusType;
    private final ErrorType error;
    private final JsonElement response;

    /**
     * Private, so every status comes from a factory and the type always matches which of error and
     * response is filled.
     */
    private Status(String id, StatusType statusType, ErrorType error, JsonElement response) {
        this.id = id;
        this.statusType = statusType;
        this.error = error;
        this.response = response;
    }

    public static Status createQueued(String id) {
        return new Status(id, StatusType.QUEUED, null, null);
    }

    public static Status createSending(String id) {
        return new Status(id, StatusType.SENDING, null, null);
    }

    public static Status createCompleted(String id, JsonElement response) {
        return new Status(id, StatusType.COMPLETED, null, response);
    }

    public static Status createFailed(String id, ErrorType error) {
        return new Status(id, StatusType.FAILED, error, null);
    }

    public String id() {
        return id;
    }

    public StatusType statusType() {
        return statusType;
    }

    public ErrorType error() {
        return error;
    }

    public JsonElement response() {
        return response;
    }

    @Override
    public String toString() {
        return "Status{id=" + id + ", statusType=" + statusType + ", error=" + error + ", response=" + response + "}";
    }
}
