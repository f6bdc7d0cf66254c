/*
 * Finds the save and cancel views by id and stores them in the fragment's fields, and unbind sets
 * them to null and rejects a second call.
 */
package com.brabevex.android.camera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class EditSavePhotoFragment_ViewBinding implements Unbinder {
    private EditSavePhotoFragment target;

    @UiThread
    public EditSavePhotoFragment_ViewBinding(EditSavePhotoFragment target, View source) {
        this.target = target;
        // findRequiredView throws if fragment_save_photo has no view with this id.
        target.saveButtion = Utils.findRequiredView(source, R.id.button_ok_question, "field 'saveButtion'");
        target.cancelButton = Utils.findRequiredView(source, R.id.button_cancel_question, "field 'cancelButton'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSavePhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.saveButtion = null;
        target.cancelButton = null;
    }
}
