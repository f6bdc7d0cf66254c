/*
 * Builds and wires one document-entry row in a Groupie list. The row holds an ID text field, an
 * optional selector field, a thumbnail and count of picked documents, upload status icons, and
 * panels for rejected, under-review and verified documents. State arrives through update(), which
 * sets form values, and updateForeignState(), which sets review state; bind() paints both through
 * updateDynamicView and updateStaticView, then subscribes click and text streams that call the
 * functions given to the constructor. All subscriptions share one CompositeDisposable, which is
 * cleared on every full bind and on unbind. A bind with an "UPDATE" payload repaints only the
 * state-driven views.
 */
package com.brabevex.android.onboarding.registration.item.document;

import android.net.Uri;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.onboarding.DocumentItemStaticData;
import com.brabevex.android.onboarding.ForeignState;
import com.brabevex.android.onboarding.model.upload.data.DataModel;
import com.brabevex.android.ui.view.BrabevexCompatEditText;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.text.TextFieldHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


/**
 * Holds only values and callbacks, never a view reference: every method looks views up again
 * through the ViewHolder it is given, so a recycled view always gets the current state.
 */
public final class DocumentItemUnLocked extends Item {
   private final Function1<CharSequence, Unit> textChange;
   private final Function0<Unit> submitClick;
   private final Function0<Unit> addMoreDocumentClick;
   private final Function0<Unit> onBottomChangeClick;
   /**
    * Receives the picked-document list when the thumbnail is tapped; it is only called while
    * imageListUrl is non-null.
    */
   private final Function1<List<? extends DataModel>, Unit> documentViewClick;
   /**
    * Shared by the rejected and the under-review thumbnails; each tap passes that panel's own URL
    * list.
    */
   private final Function1<List<String>, Unit> docPreviewClick;
   /**
    * Receives the option strings from foreignState when the selector field is tapped.
    */
   private final Function1<List<String>, Unit> onSpinnerClick;
   private final DocumentItemStaticData staticData;
   /**
    * Drives the verify button's enabled state on the next repaint.
    */
   private boolean isEnabled;
   /**
    * Null hides the error label; any non-null text, even empty, shows it.
    */
   private String errorMsg;
   /**
    * Passed to TextFieldHelper to decide whether the cursor must be moved to the end of the field.
    */
   private CharSequence inputText;
   /**
    * Written into the selector field only when non-null, so a null keeps whatever text the view
    * already shows.
    */
   private CharSequence selectedspinnerString;
   /**
    * Null hides both the thumbnail frame and the page count; only element 0 is used for the
    * thumbnail.
    */
   private List<? extends DataModel> imageListUrl;
   /**
    * These three flags each toggle one status view independently, so more than one can show at
    * once.
    */
   private boolean isUploading;
   private boolean isCompleted;
   private boolean hasFailed;
   /**
    * Copies of foreignState's rejected and under-review lists, refreshed in the constructor and
    * updateForeignState, and read when a thumbnail is tapped.
    */
   private List<String> imageUrlRejected;
   private List<String> imageUrlVerifiedOrReview;
   private ForeignState foreignState;
   /**
    * Owns every subscription made in bind(); its size is also how the payload bind tells whether
    * listeners are attached.
    */
   private final CompositeDisposable disposables;

   @Override
   public void bind(ViewHolder v, int position) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      // Clearing first disposes the previous bind's subscriptions, so a rebound or recycled view
      // does not fire each callback twice.
      this.disposables.clear();
      this.updateDynamicView(v);
      // Static setup runs after the dynamic repaint, so field type, filters and hint are set on
      // every full bind.
      this.updateStaticView(v, this.staticData);
      CompositeDisposable disposables = this.disposables;
      // textChanges emits the current text as soon as it subscribes; skip(1) drops that emission
      // so a rebind does not echo existing text back. debounce waits for 300 ms with no new text,
      // so typing "1234" quickly gives one call with "1234". Since debounce runs on RxJava's
      // computation scheduler, textChange is invoked off the main thread.
      disposables.add(RxTextView.textChanges((BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField)).skip(1L).debounce(300L, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
         @Override
         public final void accept(CharSequence it) {
            Function1<CharSequence, Unit> textChange = DocumentItemUnLocked.this.textChange;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            textChange.invoke(it);
         }
      }));
      // Taps on the selector field pass only while foreignState has option strings; otherwise they
      // are dropped.
      this.disposables.add(RxView.clicks((BrabevexCompatEditText)v.getContainerView().findViewById(R.id.multiple)).filter(new Predicate<Object>() {
         @Override
         public final boolean test(Object it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return DocumentItemUnLocked.this.foreignState.getSpinnerString() != null;
         }
      }).subscribe(new Consumer<Object>() {
         @Override
         public final void accept(Object it) {
            // The list is read again at tap time, not at bind time, so it reflects the
            // foreignState current when the user taps.
            Function1<List<String>, Unit> spinnerClick = DocumentItemUnLocked.this.onSpinnerClick;
            List<String> spinnerString = DocumentItemUnLocked.this.foreignState.getSpinnerString();
            if (spinnerString == null) {
               Intrinsics.throwNpe();
            }

            spinnerClick.invoke(spinnerString);
         }
      }));
      // The verify and add-document taps go straight to their callbacks; whether verify can be
      // tapped at all depends on isEnabled set in updateDynamicView.
      this.disposables.add(RxView.clicks((Button)v.getContainerView().findViewById(R.id.verifyButton)).subscribe(new Consumer<Object>() {
         @Override
         public final void accept(Object it) {
            DocumentItemUnLocked.this.submitClick.invoke();
         }
      }));
      this.disposables.add(RxView.clicks((ImageView)v.getContainerView().findViewById(R.id.addMoreDoc)).subscribe(new Consumer<Object>() {
         @Override
         public final void accept(Object it) {
            DocumentItemUnLocked.this.addMoreDocumentClick.invoke();
         }
      }));
      this.disposables.add(RxView.clicks((ImageView)v.getContainerView().findViewById(R.id.viewDoc)).map(new Function<Object, Object>() {
         @Override
         public final Object apply(Object it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return it;
         }
      }).subscribe(new Consumer<Object>() {
         @Override
         public final void accept(Object it) {
            // A tap while no documents are picked does nothing; the frame is hidden in that case
            // anyway.
            if (DocumentItemUnLocked.this.imageListUrl != null) {
               Function1<List<? extends DataModel>, Unit> viewClick = DocumentItemUnLocked.this.documentViewClick;
               List<? extends DataModel> images = DocumentItemUnLocked.this.imageListUrl;
               if (images == null) {
                  Intrinsics.throwNpe();
               }

               viewClick.invoke(images);
            }

         }
      }));
      this.disposables.add(RxView.clicks((ImageView)v.getContainerView().findViewById(R.id.imageView2)).subscribe(new Consumer<Object>() {
         @Override
         public final void accept(Object it) {
            // Uses the cached under-review list, so a null list makes the tap a no-op.
            if (DocumentItemUnLocked.this.imageUrlVerifiedOrReview != null) {
               Function1<List<String>, Unit> previewClick = DocumentItemUnLocked.this.docPreviewClick;
               List<String> images = DocumentItemUnLocked.this.imageUrlVerifiedOrReview;
               if (images == null) {
                  Intrinsics.throwNpe();
               }

               previewClick.invoke(images);
            }

         }
      }));
      this.disposables.add(RxView.clicks((ImageView)v.getContainerView().findViewById(R.id.issueImage)).subscribe(new Consumer<Object>() {
         @Override
         public final void accept(Object it) {
            // The rejected thumbnail reuses docPreviewClick, so the callback cannot tell which
            // panel was tapped except by the list it gets.
            if (DocumentItemUnLocked.this.imageUrlRejected != null) {
               Function1<List<String>, Unit> previewClick = DocumentItemUnLocked.this.docPreviewClick;
               List<String> images = DocumentItemUnLocked.this.imageUrlRejected;
               if (images == null) {
                  Intrinsics.throwNpe();
               }

               previewClick.invoke(images);
            }

         }
      }));
      // The bottom row's tap handler is attached even when updateStaticView hides that row.
      this.disposables.add(RxView.clicks((LinearLayout)v.getContainerView().findViewById(R.id.bottomChangeView)).subscribe(new Consumer<Object>() {
         @Override
         public final void accept(Object it) {
            DocumentItemUnLocked.this.onBottomChangeClick.invoke();
         }
      }));
   }

   /**
    * Repaints every view whose content depends on update() or updateForeignState(); called from
    * full binds and alone for "UPDATE" payloads.
    */
   private final void updateDynamicView(ViewHolder v) {
      // Only when the helper reports it is the cursor moved to the end of the text already in the
      // field.
      if (TextFieldHelper.needsSelectionUpdate((BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField), this.inputText)) {
         ((BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField)).setSelection(((BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField)).length());
      }

      // The frame and the page count share one rule: visible exactly when imageListUrl is
      // non-null.
      FrameLayout viewDocRoot = (FrameLayout)v.getContainerView().findViewById(R.id.viewDocRoot);
      Intrinsics.checkExpressionValueIsNotNull(viewDocRoot, "v.viewDocRoot");
      viewDocRoot.setVisibility(this.imageListUrl == null ? View.GONE : View.VISIBLE);
      TextView pageCount = (TextView)v.getContainerView().findViewById(R.id.pageCount);
      Intrinsics.checkExpressionValueIsNotNull(pageCount, "v.pageCount");
      int visibility;
      if (this.imageListUrl == null) {
         visibility = View.GONE;
      } else {
         visibility = View.VISIBLE;
      }

      pageCount.setVisibility(visibility);

      // Each thumbnail load sits in its own try so a failure, such as get(0) on an empty list,
      // skips only that image and the rest of the repaint still runs.
      try {
         List<? extends DataModel> imageUrls = this.imageListUrl;
         if (imageUrls != null) {
            DataModel firstImage = imageUrls.get(0);
            if (firstImage != null) {
               String id = firstImage.id();
               Intrinsics.checkExpressionValueIsNotNull(id, "it.id()");
               // The match is case-sensitive, so an id ending in ".pdf" shows the PDF icon while
               // one ending in ".PDF" is loaded from its file path as an image.
               if (StringsKt.endsWith(id, ".pdf", false)) {
                  GlideApp.with((ImageView)v.getContainerView().findViewById(R.id.viewDoc)).load(R.drawable.ic_pdf).into((ImageView)v.getContainerView().findViewById(R.id.viewDoc));
               } else {
                  // Non-PDF documents are read from the local file at filePath(), not from a
                  // remote URL.
                  GlideApp.with((ImageView)v.getContainerView().findViewById(R.id.viewDoc)).load(Uri.fromFile(new File(firstImage.filePath()))).into((ImageView)v.getContainerView().findViewById(R.id.viewDoc));
               }
            }
         }
      } catch (Exception ignored) {
      }

      pageCount = (TextView)v.getContainerView().findViewById(R.id.pageCount);
      Intrinsics.checkExpressionValueIsNotNull(pageCount, "v.pageCount");
      // With 3 documents the label reads "3 Docs"; with a null list String.valueOf gives "null
      // Docs", but the label is hidden in that case.
      StringBuilder pageCountText = new StringBuilder();
      List<? extends DataModel> images = this.imageListUrl;
      Integer imageCount;
      if (images != null) {
         imageCount = images.size();
      } else {
         imageCount = null;
      }

      pageCountText = pageCountText.append(String.valueOf(imageCount)).append(" Docs");
      pageCount.setText((CharSequence)pageCountText.toString());
      ProgressBar progress = (ProgressBar)v.getContainerView().findViewById(R.id.progress);
      Intrinsics.checkExpressionValueIsNotNull(progress, "v.progress");
      // The progress bar, tick and retry icons map one-to-one onto isUploading, isCompleted and
      // hasFailed.
      progress.setVisibility(this.isUploading ? View.VISIBLE : View.GONE);
      ImageView statusImage = (ImageView)v.getContainerView().findViewById(R.id.completed);
      Intrinsics.checkExpressionValueIsNotNull(statusImage, "v.completed");
      statusImage.setVisibility(this.isCompleted ? View.VISIBLE : View.GONE);
      statusImage = (ImageView)v.getContainerView().findViewById(R.id.retry);
      Intrinsics.checkExpressionValueIsNotNull(statusImage, "v.retry");
      statusImage.setVisibility(this.hasFailed ? View.VISIBLE : View.GONE);
      if (this.selectedspinnerString != null) {
         ((BrabevexCompatEditText)v.getContainerView().findViewById(R.id.multiple)).setText(this.selectedspinnerString);
      }

      Button verifyButton = (Button)v.getContainerView().findViewById(R.id.verifyButton);
      Intrinsics.checkExpressionValueIsNotNull(verifyButton, "v.verifyButton");
      // Enabling is the only check here; taps on an enabled button go to submitClick without
      // further conditions.
      verifyButton.setEnabled(this.isEnabled);
      AppCompatTextView fieldError = (AppCompatTextView)v.getContainerView().findViewById(R.id.fieldError);
      Intrinsics.checkExpressionValueIsNotNull(fieldError, "v.fieldError");
      fieldError.setVisibility(this.errorMsg == null ? View.GONE : View.VISIBLE);
      // The text is only replaced when non-null, so a hidden label keeps its last message until a
      // new one arrives.
      if (this.errorMsg != null) {
         fieldError = (AppCompatTextView)v.getContainerView().findViewById(R.id.fieldError);
         Intrinsics.checkExpressionValueIsNotNull(fieldError, "v.fieldError");
         fieldError.setText((CharSequence)this.errorMsg);
      }

      // From here on every review view is driven by this one ForeignState snapshot.
      ForeignState foreignState = this.foreignState;
      BrabevexCompatEditText multiple = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.multiple);
      Intrinsics.checkExpressionValueIsNotNull(multiple, "v.multiple");
      // The selector field shows exactly when option strings exist, matching the filter on its tap
      // stream.
      if (foreignState.getSpinnerString() != null) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      multiple.setVisibility(visibility);
      LinearLayout docErrorView = (LinearLayout)v.getContainerView().findViewById(R.id.docErrorView);
      Intrinsics.checkExpressionValueIsNotNull(docErrorView, "v.docErrorView");
      if (foreignState.getShowErrorView()) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      docErrorView.setVisibility(visibility);

      // Rejected and under-review photos are loaded by their URL string, unlike picked documents
      // which load from a local file.
      try {
         List<String> rejectedPhotos = foreignState.getRejectedPhotoUrl();
         if (rejectedPhotos != null) {
            String rejectedPhoto = rejectedPhotos.get(0);
            if (rejectedPhoto != null) {
               if (StringsKt.endsWith(rejectedPhoto, ".pdf", false)) {
                  GlideApp.with((ImageView)v.getContainerView().findViewById(R.id.issueImage)).load(R.drawable.ic_pdf).into((ImageView)v.getContainerView().findViewById(R.id.issueImage));
               } else {
                  GlideApp.with((ImageView)v.getContainerView().findViewById(R.id.issueImage)).load(rejectedPhoto).into((ImageView)v.getContainerView().findViewById(R.id.issueImage));
               }
            }
         }
      } catch (Exception ignored) {
      }

      TextView textView = (TextView)v.getContainerView().findViewById(R.id.issueText);
      Intrinsics.checkExpressionValueIsNotNull(textView, "v.issueText");
      // A null rejection text clears the label to empty rather than leaving stale text.
      String stateText = foreignState.getRejectedText();
      CharSequence displayText;
      if (stateText != null) {
         displayText = (CharSequence)stateText;
      } else {
         displayText = (CharSequence)"";
      }

      textView.setText(displayText);
      List<String> photos;
      // The rejected count is only rewritten when the list is non-null, so with a null list the
      // label keeps its previous text; a list of 2 gives "2 Docs".
      if (foreignState.getRejectedPhotoUrl() != null) {
         textView = (TextView)v.getContainerView().findViewById(R.id.pageCountErrorView);
         Intrinsics.checkExpressionValueIsNotNull(textView, "v.pageCountErrorView");
         StringBuilder errorCountText = new StringBuilder();
         photos = foreignState.getRejectedPhotoUrl();
         errorCountText = errorCountText.append(String.valueOf(photos.size())).append(" Docs");
         textView.setText((CharSequence)errorCountText.toString());
      }

      // The under-review ID number follows the same rule: null becomes empty text.
      textView = (TextView)v.getContainerView().findViewById(R.id.fieldText);
      Intrinsics.checkExpressionValueIsNotNull(textView, "v.fieldText");
      stateText = foreignState.getUnderReviewIdNo();
      if (stateText != null) {
         displayText = (CharSequence)stateText;
      } else {
         displayText = (CharSequence)"";
      }

      textView.setText(displayText);

      try {
         photos = foreignState.getUnderReviewPhoto();
         if (photos != null) {
            String reviewPhoto = photos.get(0);
            if (reviewPhoto != null) {
               if (StringsKt.endsWith(reviewPhoto, ".pdf", false)) {
                  GlideApp.with((ImageView)v.getContainerView().findViewById(R.id.imageView2)).load(R.drawable.ic_pdf).into((ImageView)v.getContainerView().findViewById(R.id.imageView2));
               } else {
                  GlideApp.with((ImageView)v.getContainerView().findViewById(R.id.imageView2)).load(reviewPhoto).into((ImageView)v.getContainerView().findViewById(R.id.imageView2));
               }
            }
         }
      } catch (Exception ignored) {
      }

      // Same rule as the rejected count: with 4 under-review photos the label reads "4 Docs", and
      // a null list leaves the label unchanged.
      if (foreignState.getUnderReviewPhoto() != null) {
         textView = (TextView)v.getContainerView().findViewById(R.id.pageCountVerifiedOrUnderReviewView);
         Intrinsics.checkExpressionValueIsNotNull(textView, "v.pageCountVerifiedOrUnderReviewView");
         StringBuilder reviewCountText = new StringBuilder();
         List<String> reviewPhotos = foreignState.getUnderReviewPhoto();
         reviewCountText = reviewCountText.append(String.valueOf(reviewPhotos.size())).append(" Docs");
         textView.setText((CharSequence)reviewCountText.toString());
      }

      LinearLayout docVerifiedViewOrReview = (LinearLayout)v.getContainerView().findViewById(R.id.docVerifiedViewOrReview);
      Intrinsics.checkExpressionValueIsNotNull(docVerifiedViewOrReview, "v.docVerifiedViewOrReview");
      // The shared panel shows when either flag is set; the two text pairs below then choose which
      // wording is visible inside it.
      if (!foreignState.getShowUnderReviewView() && !foreignState.getShowVerifiedView()) {
         visibility = View.GONE;
      } else {
         visibility = View.VISIBLE;
      }

      docVerifiedViewOrReview.setVisibility(visibility);
      BrabevexTextView underReviewText = (BrabevexTextView)v.getContainerView().findViewById(R.id.underReviewText);
      Intrinsics.checkExpressionValueIsNotNull(underReviewText, "v.underReviewText");
      if (foreignState.getShowUnderReviewView()) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      underReviewText.setVisibility(visibility);
      BrabevexTextView underReviewPicText = (BrabevexTextView)v.getContainerView().findViewById(R.id.underReviewPicText);
      Intrinsics.checkExpressionValueIsNotNull(underReviewPicText, "v.underReviewPicText");
      if (foreignState.getShowUnderReviewView()) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      underReviewPicText.setVisibility(visibility);
      BrabevexTextView verifiedText = (BrabevexTextView)v.getContainerView().findViewById(R.id.verifiedText);
      Intrinsics.checkExpressionValueIsNotNull(verifiedText, "v.verifiedText");
      if (foreignState.getShowVerifiedView()) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      verifiedText.setVisibility(visibility);
      BrabevexTextView verifiedPicText = (BrabevexTextView)v.getContainerView().findViewById(R.id.verifiedPicText);
      Intrinsics.checkExpressionValueIsNotNull(verifiedPicText, "v.verifiedPicText");
      if (foreignState.getShowVerifiedView()) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      verifiedPicText.setVisibility(visibility);
      LinearLayout docInputView = (LinearLayout)v.getContainerView().findViewById(R.id.docInputView);
      Intrinsics.checkExpressionValueIsNotNull(docInputView, "v.docInputView");
      // GONE is the default and only a true getShowInputView() turns the input block on.
      visibility = View.GONE;
      if (foreignState.getShowInputView()) {
         visibility = View.VISIBLE;
      }

      docInputView.setVisibility(visibility);
   }

   /**
    * Applies the row's fixed setup from staticData: focus behaviour, IME action, length and input
    * filters by field type, hint, header, footer and the bottom row.
    */
   private final void updateStaticView(ViewHolder v, DocumentItemStaticData staticData) {
      BrabevexCompatEditText inputField = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField);
      Intrinsics.checkExpressionValueIsNotNull(inputField, "v.inputField");
      inputField.setFocusable(false);
      inputField = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField);
      Intrinsics.checkExpressionValueIsNotNull(inputField, "v.inputField");
      // setFocusableInTouchMode(true) also makes the view focusable, so the field ends focusable
      // after both calls.
      inputField.setFocusableInTouchMode(true);
      inputField = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField);
      Intrinsics.checkExpressionValueIsNotNull(inputField, "v.inputField");
      inputField.setImeOptions(6);
      String fieldType = staticData.getFieldType();
      // Defaults used by the free-text branch; only the PAN branch lowers maxLength to 10.
      int maxLength = 50;
      int inputType = 1;
      // Aadhaar numbers are 12 digits, PAN is 10 upper-case characters; anything else is free text.
      switch(fieldType.hashCode()) {
      // The switch matches on hashCode and then confirms with equals; a hash hit whose equals
      // fails falls through the following cases until default, so any unknown type gets the
      // free-text setup.
      case -1403191083:
         if (fieldType.equals("TYPE_AADHAR_FIELD")) {
            inputField = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField);
            Intrinsics.checkExpressionValueIsNotNull(inputField, "v.inputField");
            // Setting filters replaces any earlier ones on a recycled view, so the field carries
            // only the filters chosen here.
            inputField.setFilters(new InputFilter[]{(InputFilter)(new InputFilter.LengthFilter(12))});
            inputField = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField);
            Intrinsics.checkExpressionValueIsNotNull(inputField, "v.inputField");
            inputField.setInputType(2);
            break;
         }
      case -1299550253:
         if (fieldType.equals("TYPE_PAN_FIELD")) {
            maxLength = 10;
            inputField = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField);
            Intrinsics.checkExpressionValueIsNotNull(inputField, "v.inputField");
            inputField.setInputType(1);
            inputField = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField);
            Intrinsics.checkExpressionValueIsNotNull(inputField, "v.inputField");
            // AllCaps upper-cases typed letters, so typing "abcde1234f" shows "ABCDE1234F"; the
            // length filter stops input at 10 characters.
            inputField.setFilters(new InputFilter[]{(InputFilter)(new InputFilter.LengthFilter(maxLength)), (InputFilter)(new InputFilter.AllCaps())});
            break;
         }
      // Free text: at most 50 characters and no case change.
      default:
         inputField = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField);
         Intrinsics.checkExpressionValueIsNotNull(inputField, "v.inputField");
         inputField.setFilters(new InputFilter[]{(InputFilter)(new InputFilter.LengthFilter(maxLength))});
         inputField = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField);
         Intrinsics.checkExpressionValueIsNotNull(inputField, "v.inputField");
         inputField.setInputType(inputType);
      }

      // Hint, header and footer are set on each full bind because the view may have been used by
      // another row.
      inputField = (BrabevexCompatEditText)v.getContainerView().findViewById(R.id.inputField);
      Intrinsics.checkExpressionValueIsNotNull(inputField, "v.inputField");
      inputField.setHint((CharSequence)staticData.getHintText());
      TextView headerText = (TextView)v.getContainerView().findViewById(R.id.headerText);
      Intrinsics.checkExpressionValueIsNotNull(headerText, "v.headerText");
      headerText.setText((CharSequence)staticData.getHeaderText());
      BrabevexTextView textView = (BrabevexTextView)v.getContainerView().findViewById(R.id.footerText);
      Intrinsics.checkExpressionValueIsNotNull(textView, "v.footerText");
      textView.setText((CharSequence)staticData.getFooterText());
      LinearLayout bottomChangeView = (LinearLayout)v.getContainerView().findViewById(R.id.bottomChangeView);
      Intrinsics.checkExpressionValueIsNotNull(bottomChangeView, "v.bottomChangeView");
      int visibility;
      if (staticData.getShowBottom()) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      bottomChangeView.setVisibility(visibility);
      // Only a non-null text replaces the bottom label, so a null keeps whatever the view already
      // shows.
      String showBottomText = staticData.getShowBottomText();
      if (showBottomText != null) {
         textView = (BrabevexTextView)v.getContainerView().findViewById(R.id.bottomChangeText);
         Intrinsics.checkExpressionValueIsNotNull(textView, "v.bottomChangeText");
         textView.setText((CharSequence)showBottomText);
      }

   }

   /**
    * Payload bind used by Groupie for partial updates.
    */
   @Override
   public void bind(ViewHolder v, int position, List<Object> payloads) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      Intrinsics.checkParameterIsNotNull(payloads, "payloads");
      // When no subscription is attached, such as after unbind, a full bind runs first so
      // listeners exist even if the payload is "UPDATE".
      if (this.disposables.size() == 0) {
         this.bind(v, position);
      }

      // An "UPDATE" payload only refreshes the state-dependent views.
      if (payloads.contains("UPDATE")) {
         this.updateDynamicView(v);
      } else {
         this.bind(v, position);
      }

   }

   /**
    * Only stores the form state; nothing is repainted until the row is bound again. Note the
    * parameter order puts hasFailed before isCompleted.
    */
   public final void update(boolean isEnabled, String errorMsg, CharSequence inputText, CharSequence selectedspinnerString, List<? extends DataModel> imageListUrl, boolean isUploading, boolean hasFailed, boolean isCompleted) {
      this.isEnabled = isEnabled;
      this.errorMsg = errorMsg;
      this.inputText = inputText;
      this.selectedspinnerString = selectedspinnerString;
      this.imageListUrl = imageListUrl;
      this.isUploading = isUploading;
      this.isCompleted = isCompleted;
      this.hasFailed = hasFailed;
   }

   /**
    * Replaces the review state and refreshes the cached URL lists that the thumbnail tap handlers
    * read.
    */
   public final void updateForeignState(ForeignState foreignState) {
      Intrinsics.checkParameterIsNotNull(foreignState, "foreignState");
      this.foreignState = foreignState;
      this.imageUrlRejected = foreignState.getRejectedPhotoUrl();
      this.imageUrlVerifiedOrReview = foreignState.getUnderReviewPhoto();
   }

   @Override
   public void unbind(ViewHolder holder) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // Disposing here stops the detached view's listeners from calling this row's callbacks after
      // the view is reused.
      this.disposables.clear();
      super.unbind(holder);
   }

   /**
    * Layout inflated for this row; every view id looked up in this class must exist in it.
    */
   @Override
   public int getLayout() {
      return R.layout.item_document_input;
   }

   /**
    * All nine arguments are checked for null on entry.
    */
   public DocumentItemUnLocked(Function1<? super CharSequence, Unit> textChange, Function0<Unit> submitClick, Function0<Unit> addMoreDocumentClick, Function0<Unit> onBottomChangeClick, Function1<? super List<? extends DataModel>, Unit> documentViewClick, Function1<? super List<String>, Unit> docPreviewClick, Function1<? super List<String>, Unit> onSpinnerClick, DocumentItemStaticData staticData, ForeignState foreignState) {
      Intrinsics.checkParameterIsNotNull(textChange, "textChange");
      Intrinsics.checkParameterIsNotNull(submitClick, "submitClick");
      Intrinsics.checkParameterIsNotNull(addMoreDocumentClick, "addMoreDocumentClick");
      Intrinsics.checkParameterIsNotNull(onBottomChangeClick, "onBottomChangeClick");
      Intrinsics.checkParameterIsNotNull(documentViewClick, "documentViewClick");
      Intrinsics.checkParameterIsNotNull(docPreviewClick, "docPreviewClick");
      Intrinsics.checkParameterIsNotNull(onSpinnerClick, "onSpinnerClick");
      Intrinsics.checkParameterIsNotNull(staticData, "staticData");
      Intrinsics.checkParameterIsNotNull(foreignState, "foreignState");
      // The casts narrow the contravariant callback types to the exact types the fields use; the
      // callbacks are only ever called with those types.
      this.textChange = (Function1<CharSequence, Unit>) (Function1) textChange;
      this.submitClick = submitClick;
      this.addMoreDocumentClick = addMoreDocumentClick;
      this.onBottomChangeClick = onBottomChangeClick;
      this.documentViewClick = (Function1<List<? extends DataModel>, Unit>) (Function1) documentViewClick;
      this.docPreviewClick = (Function1<List<String>, Unit>) (Function1) docPreviewClick;
      this.onSpinnerClick = (Function1<List<String>, Unit>) (Function1) onSpinnerClick;
      this.staticData = staticData;
      this.foreignState = foreignState;
      // The cached URL lists start from the initial foreignState, so thumbnail taps work before
      // any updateForeignState call.
      this.imageUrlRejected = foreignState.getRejectedPhotoUrl();
      this.imageUrlVerifiedOrReview = foreignState.getUnderReviewPhoto();
      // Created once per row and reused across binds; clear() keeps it usable, unlike dispose().
      this.disposables = new CompositeDisposable();
   }
}
