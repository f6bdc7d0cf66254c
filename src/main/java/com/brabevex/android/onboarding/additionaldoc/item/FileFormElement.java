/*
 * Abstract form element for file uploads. Its update takes a list of DataModel items and three
 * flags, and each subclass decides what the flags mean.
 */
package com.brabevex.android.onboarding.additionaldoc.item;

import com.brabevex.android.onboarding.model.upload.data.DataModel;

import java.util.List;

public abstract class FileFormElement extends BaseFormElement {
    public abstract void update(List<? extends DataModel> list, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    public FileFormElement() {
    }
}
