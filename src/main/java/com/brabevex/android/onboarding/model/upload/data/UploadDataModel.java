/*
 * Immutable DataModel built only through two static factories over a private constructor, holding
 * a file path, document type, upload Status and optional form element id. Its identity comes
 * entirely from the Status: id, equals and hashCode all go through status.id(), so two models with
 * different paths but the same status id compare equal and hash alike.
 */
package com.brabevex.android.onboarding.model.upload.data;

import com.brabevex.android.uploader.job.Status;

public class UploadDataModel implements DataModel {

    private final String filePath;

    private final String docType;

    private final Status status;

    private final String formElementId;

    public static DataModel create(String filePath, String docType, Status status) {
        // Without a form element id the field stays null, and toString then prints it as null.
        return new UploadDataModel(filePath, docType, status, null);
    }

    public static DataModel create(String filePath, String docType, Status status,
                                   String formElementId) {
        return new UploadDataModel(filePath, docType, status, formElementId);
    }

    private UploadDataModel(String filePath, String docType, Status status, String formElementId) {
        this.filePath = filePath;
        this.docType = docType;
        this.status = status;
        this.formElementId = formElementId;
    }

    @Override
    public String docType() {
        return docType;
    }

    @Override
    public String formElementId() {
        return formElementId;
    }

    @Override
    public String id() {
        // Requires a non-null status; a null one throws NullPointerException here and so also in
        // equals and hashCode.
        return status.id();
    }

    @Override
    public String filePath() {
        return filePath;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UploadDataModel)) {
            return false;
        }
        return ((UploadDataModel) obj).id().equals(id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }

    @Override
    public int docMimeType() {
        // Reports the UPLOAD kind whatever the docType string holds.
        return DataModelType.UPLOAD;
    }

    @Override
    public String toString() {
        return "UploadDataModel{" +
                "filePath='" + filePath + '\'' +
                ", docType='" + docType + '\'' +
                ", status=" + status +
                ", formElementId='" + formElementId + '\'' +
                '}';
    }
}
