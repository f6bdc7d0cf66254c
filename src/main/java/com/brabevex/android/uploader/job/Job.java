package com.brabevex.android.uploader.job;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.Map;

/**
 * One file to upload: its id, where it lies, its mime type, the metadata sent along and its last
 * status. The value class itself is generated (AutoValue_Job, with the Gson adapter).
 */
public abstract class Job {

    public abstract String id();

    public abstract Status status();

    public abstract String filepath();

    public abstract Map<String, Object> metadata();

    public abstract String mimeType();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $AutoValue_Job.Builder();
    }

    public Job withStatus(Status status) {
        return toBuilder().setStatus(status).build();
    }

    /** A job a store could not find has no id. */
    public static boolean isInvalid(Job job) {
        return job == null || job.id() == null;
    }

    public static TypeAdapter<Job> typeAdapter(Gson gson) {
        return new AutoValue_Job.GsonTypeAdapter(gson);
    }

    public abstract static class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setStatus(Status status);

        public abstract Builder setFilepath(String filepath);

        public abstract Builder setMetadata(Map<String, Object> metadata);

        public abstract Builder setMimeType(String mimeType);

        public abstract Job build();
    }
}
