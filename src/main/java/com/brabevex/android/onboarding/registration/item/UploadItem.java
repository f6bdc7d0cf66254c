/*
 * Renders one upload row in a Groupie list, showing the file's id as its name, a status indicator
 * and a thumbnail. bind writes the name, then calls setState to choose which of the tick, progress
 * bar and retry icon is visible. It then wires the delete and retry icons to callbacks that
 * receive the item's id. unbind clears those two listeners before delegating, so a recycled row
 * view stops calling this item's callbacks. setState is public and can be called again with a
 * bound holder to refresh the indicators without a full rebind.
 */
package com.brabevex.android.onboarding.registration.item;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.onboarding.model.upload.data.DataModel;
import com.brabevex.android.uploader.job.StatusType;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UploadItem extends Item {

    /**
     * Supplies the displayed name, the key passed to both callbacks and the suffix that picks the
     * preview (all from id()), plus filePath() for the thumbnail and the status read on each bind.
     */
    private final DataModel data;
    /**
     * Called with this item's id when the delete icon is tapped.
     */
    private final Function1<String, Unit> onDeleteClick;
    /**
     * Called with this item's id when the retry icon is tapped; that icon is only visible in the
     * FAILED state.
     */
    private final Function1<String, Unit> onRetryClick;

    /**
     * Every case sets all three indicators, because a recycled holder may still carry visibility
     * from a different row. For example, FAILED shows retry and hides tick and progress. SENDING
     * and QUEUED give identical views, and every case reloads the preview.
     */
    public final void setState(StatusType state, final ViewHolder v) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(v, "v");
        switch (state) {
            case COMPLETED: {
                ImageView tickView = (ImageView) v.getContainerView().findViewById(R.id.tick);
                Intrinsics.checkExpressionValueIsNotNull(tickView, "v.tick");
                // GONE frees the layout space, unlike INVISIBLE.
                tickView.setVisibility(View.VISIBLE);
                ProgressBar progressBar = (ProgressBar) v.getContainerView().findViewById(R.id.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressBar");
                progressBar.setVisibility(View.GONE);
                ImageView retryView = (ImageView) v.getContainerView().findViewById(R.id.retry);
                Intrinsics.checkExpressionValueIsNotNull(retryView, "v.retry");
                retryView.setVisibility(View.GONE);
                showPreview(v, this.data);
                return;
            }
            case SENDING: {
                ProgressBar progressBar = (ProgressBar) v.getContainerView().findViewById(R.id.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressBar");
                progressBar.setVisibility(View.VISIBLE);
                ImageView tickView = (ImageView) v.getContainerView().findViewById(R.id.tick);
                Intrinsics.checkExpressionValueIsNotNull(tickView, "v.tick");
                tickView.setVisibility(View.GONE);
                ImageView retryView = (ImageView) v.getContainerView().findViewById(R.id.retry);
                Intrinsics.checkExpressionValueIsNotNull(retryView, "v.retry");
                retryView.setVisibility(View.GONE);
                showPreview(v, this.data);
                return;
            }
            case QUEUED: {
                ProgressBar progressBar = (ProgressBar) v.getContainerView().findViewById(R.id.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressBar");
                progressBar.setVisibility(View.VISIBLE);
                ImageView tickView = (ImageView) v.getContainerView().findViewById(R.id.tick);
                Intrinsics.checkExpressionValueIsNotNull(tickView, "v.tick");
                tickView.setVisibility(View.GONE);
                ImageView retryView = (ImageView) v.getContainerView().findViewById(R.id.retry);
                Intrinsics.checkExpressionValueIsNotNull(retryView, "v.retry");
                retryView.setVisibility(View.GONE);
                showPreview(v, this.data);
                return;
            }
            case FAILED:{
                ImageView retryView = (ImageView) v.getContainerView().findViewById(R.id.retry);
                Intrinsics.checkExpressionValueIsNotNull(retryView, "v.retry");
                retryView.setVisibility(View.VISIBLE);
                ImageView tickView = (ImageView) v.getContainerView().findViewById(R.id.tick);
                Intrinsics.checkExpressionValueIsNotNull(tickView, "v.tick");
                tickView.setVisibility(View.GONE);
                ProgressBar progressBar = (ProgressBar) v.getContainerView().findViewById(R.id.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressBar");
                progressBar.setVisibility(View.GONE);
                showPreview(v, this.data);
                return;
            }
            default:
                // Reached by any status constant other than the four handled above, so adding a
                // constant to StatusType needs a case here.
                throw new IllegalStateException("Unknown state");
        }
    }

    private final void showPreview(ViewHolder v, DataModel data) {
        // PDFs get a generic icon, anything else is previewed from its local file
        if (StringsKt.endsWith(data.id(), ".pdf", false)) {
            GlideApp.with((ImageView) v.getContainerView().findViewById(R.id.image_thumbnail)).load(R.drawable.ic_pdf)
                    .into((ImageView) v.getContainerView().findViewById(R.id.image_thumbnail));
        } else {
            // The local path is wrapped as a file Uri; into() on the same ImageView replaces an
            // earlier request, so a recycled row does not keep the previous item's image.
            GlideApp.with((ImageView) v.getContainerView().findViewById(R.id.image_thumbnail)).load(Uri.fromFile(new File(data.filePath())))
                    .into((ImageView) v.getContainerView().findViewById(R.id.image_thumbnail));
        }
    }

    /**
     * The state is applied before the listeners are attached. Both listeners pass the item's id,
     * not the adapter position.
     */
    @Override
    public void bind(ViewHolder v, int position) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        TextView fileNameView = (TextView) v.getContainerView().findViewById(R.id.text_filename);
        Intrinsics.checkExpressionValueIsNotNull(fileNameView, "v.text_filename");
        fileNameView.setText(this.data.id());
        // The status is read on every bind, so rebinding after the model's status changes updates
        // the indicators.
        StatusType type = this.data.getStatus().statusType();
        Intrinsics.checkExpressionValueIsNotNull(type, "data.status.statusType()");
        setState(type, v);
        ((ImageView) v.getContainerView().findViewById(R.id.deleteIcon)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The id is read when the click happens, from this item's final data.
                UploadItem.this.onDeleteClick.invoke(UploadItem.this.data.id());
            }
        });
        ((ImageView) v.getContainerView().findViewById(R.id.retry)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UploadItem.this.onRetryClick.invoke(UploadItem.this.data.id());
            }
        });
    }

    @Override
    public int getLayout() {
        // This layout must contain text_filename, tick, progressBar, retry, deleteIcon and
        // image_thumbnail; a missing id makes the lookups above fail with an exception.
        return R.layout.item_upload;
    }

    @Override
    public void unbind(ViewHolder holder) {
        // Listeners are removed so that a view reused for another item cannot trigger this item's
        // delete or retry.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        ((ImageView) holder.getContainerView().findViewById(R.id.deleteIcon)).setOnClickListener(null);
        ((ImageView) holder.getContainerView().findViewById(R.id.retry)).setOnClickListener(null);
        super.unbind(holder);
    }

    /**
     * The casts narrow the callbacks' declared parameter type from "? super String" to String;
     * they hold because each call passes the String id.
     */
    public UploadItem(DataModel dataModel, Function1<? super String, Unit> onDeleteClick, Function1<? super String, Unit> onRetryClick) {
        Intrinsics.checkParameterIsNotNull(dataModel, "data");
        Intrinsics.checkParameterIsNotNull(onDeleteClick, "onDeleteClick");
        Intrinsics.checkParameterIsNotNull(onRetryClick, "onRetryClick");
        this.data = dataModel;
        this.onDeleteClick = (Function1<String, Unit>) onDeleteClick;
        this.onRetryClick = (Function1<String, Unit>) onRetryClick;
    }
}
