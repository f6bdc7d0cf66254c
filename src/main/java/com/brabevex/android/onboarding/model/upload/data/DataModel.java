/*
 * Read-only contract describing an uploadable document's type, file, form element, identity and
 * upload status.
 */
package com.brabevex.android.onboarding.model.upload.data;

import com.brabevex.android.uploader.job.Status;

public interface DataModel {
    int docMimeType();

    String docType();

    String formElementId();

    String id();

    String filePath();

    Status getStatus();
}
