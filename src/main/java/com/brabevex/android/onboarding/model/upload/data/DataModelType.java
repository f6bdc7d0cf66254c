/*
 * Integer kind codes for data models, such as the value docMimeType returns.
 */
package com.brabevex.android.onboarding.model.upload.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DataModelType {
    int UPLOAD = 1;
    int PHOTO = 2;
    int PDF = 3;
}
