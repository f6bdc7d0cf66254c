/*
 * Holds a Job's five values in final fields that the constructor sets once, and derives the text
 * form, equality and hash from all five. equals takes any Job and compares through its accessors,
 * so jobs built another way with the same values also match. The nested Builder gathers values
 * through chained setters, and build hands them to AutoValue_Job's constructor. toBuilder seeds a
 * Builder from this job, which is how Job.withStatus changes one property and keeps the rest.
 */
package com.brabevex.android.uploader.job;

import java.util.Map;

/**
 * The value part of Job as AutoValue generates it beside AutoValue_Job (every property
 * nullable).
 */
abstract class $AutoValue_Job extends Job {

    private final String id;
    private final Status status;
    private final String filepath;
    private final Map<String, Object> metadata;
    private final String mimeType;

    $AutoValue_Job(String id, Status status, String filepath, Map<String, Object> metadata, String mimeType) {
        this.id = id;
        this.status = status;
        this.filepath = filepath;
        this.metadata = metadata;
        this.mimeType = mimeType;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public Status status() {
        return status;
    }

    @Override
    public String filepath() {
        return filepath;
    }

    @Override
    public Map<String, Object> metadata() {
        return metadata;
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public String toString() {
        return "Job{id=" + id + ", status=" + status + ", filepath=" + filepath + ", metadata=" + metadata
                + ", mimeType=" + mimeType + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The check is against Job, not this class, so any Job with the same values is equal; a
        // null argument fails instanceof and gives false.
        if (!(o instanceof Job)) return false;
        Job that = (Job) o;
        // Objects.equals counts two nulls as equal, so properties left unset on both jobs still
        // match.
        return java.util.Objects.equals(id, that.id())
                && java.util.Objects.equals(status, that.status())
                && java.util.Objects.equals(filepath, that.filepath())
                && java.util.Objects.equals(metadata, that.metadata())
                && java.util.Objects.equals(mimeType, that.mimeType());
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal jobs get equal hashes; a null
        // field adds 0.
        return java.util.Objects.hash(id, status, filepath, metadata, mimeType);
    }

    @Override
    public Job.Builder toBuilder() {
        // The copy constructor takes all five values, so setters change only the builder and build
        // returns a new job.
        return new Builder(this);
    }

    static final class Builder extends Job.Builder {
        private String id;
        private Status status;
        private String filepath;
        private Map<String, Object> metadata;
        private String mimeType;

        /**
         * Every field starts null, so build with no setters gives a job without an id, which
         * Job.isInvalid reports.
         */
        Builder() {
        }

        private Builder(Job source) {
            this.id = source.id();
            this.status = source.status();
            this.filepath = source.filepath();
            this.metadata = source.metadata();
            this.mimeType = source.mimeType();
        }

        @Override
        public Job.Builder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public Job.Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        @Override
        public Job.Builder setFilepath(String filepath) {
            this.filepath = filepath;
            return this;
        }

        @Override
        public Job.Builder setMetadata(Map<String, Object> metadata) {
            this.metadata = metadata;
            return this;
        }

        @Override
        public Job.Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        @Override
        public Job build() {
            // No property is checked here, so a job may be built with any of them missing.
            return new AutoValue_Job(id, status, filepath, metadata, mimeType);
        }
    }
}
