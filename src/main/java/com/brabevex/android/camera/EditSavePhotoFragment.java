/*
 * Previews a photo that was just taken, rotated by the given angle, and lets the user save it or
 * go back. newInstance hands the bytes over in a plain field, while the rotation and ImageParams
 * travel in the arguments Bundle. When the view is created, the image is decoded, rotated and
 * shown, and a top spacer is sized from ImageParams according to the screen orientation. Save
 * passes the shown bitmap and a new unique .jpeg name to CameraActivity.processPhoto, and cancel
 * pops the back stack. A bottom dialog about dark images offers the same retry and save choices.
 */
package com.brabevex.android.camera;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;

public class EditSavePhotoFragment
    extends Fragment
{
  public static final String TAG = EditSavePhotoFragment.class.getSimpleName();
  @BindView(R.id.button_ok_question) View saveButtion;
  @BindView(R.id.button_cancel_question) View cancelButton;
  /**
   * Set only by newInstance and not put in the arguments Bundle, so only this instance holds it.
   */
  private byte[] imageBytes;
  private int rotation;

  public static Fragment newInstance(byte[] bytes, int orientation, ImageParams params) {
    EditSavePhotoFragment fragment = new EditSavePhotoFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("rotation", orientation);
    bundle.putParcelable("image_info", params);
    fragment.setArguments(bundle);
    fragment.imageBytes = bytes;
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_save_photo, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    rotation = getArguments().getInt("rotation");
    ImageParams imageParams = getArguments().getParcelable("image_info");
    // Without params the method stops here, so the image is not shown and the buttons get no
    // listeners.
    if (imageParams == null) return;

    ImageView imageView = view.findViewById(R.id.photo);

    // Replaces the parcelled flag with the orientation of the current configuration before the
    // spacer is sized.
    imageParams.portrait =
        getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

    View topView = view.findViewById(R.id.topView);

    // Portrait sets the spacer's height from imageParams.height (for example 300 px), and
    // landscape sets its width from imageParams.width instead.
    if (imageParams.portrait) {
      //--------------- For Portrait ----------------

      topView.getLayoutParams().height = imageParams.height;
    }
    else {
      //---------------For Landscape-----------------
      topView.getLayoutParams().width = imageParams.width;
    }

    rotateAndShow(rotation, imageBytes, imageView);

    saveButtion.setOnClickListener(this::onSaveClicked);
    cancelButton.setOnClickListener(this::onCancelClicked);
  }

  private void onSaveClicked(View v) {
    // Both buttons are disabled so a second tap can neither submit twice nor cancel after a save
    // has started.
    v.setEnabled(false);
    cancelButton.setEnabled(false);
    submitPhoto();
  }

  private void onCancelClicked(View v) {
    v.setEnabled(false);
    saveButtion.setEnabled(false);
    getFragmentManager().popBackStack();
  }

  private void showDarkImageDialog() {
    final AppCompatDialog dialog =
        new AppCompatDialog(getContext(), R.style.AppCompatAlertDialogStyle);
    dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.delete_draft_dialog);
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    TextView title_textView = dialog.findViewById(R.id.title_textView);
    TextView description_textView = dialog.findViewById(R.id.description_textView);
    Button positive_button = dialog.findViewById(R.id.positive_textView);
    Button negative_button = dialog.findViewById(R.id.negative_textView);
    // The text and listeners are set only if delete_draft_dialog contains all four views, but the
    // dialog is shown either way.
    if (title_textView != null
        && description_textView != null
        && positive_button != null
        && negative_button != null) {
      title_textView.setText("Dark Image");
      description_textView.setText("The image appears to be dark and might get rejected");
      positive_button.setText("Retry");
      negative_button.setText("Save Anyway");
      positive_button.setOnClickListener(v -> onRetryClicked(negative_button, dialog, v));
      negative_button.setOnClickListener(v -> onSaveAnywayClicked(positive_button, dialog, v));
    }
    dialog.show();
  }

  private void onRetryClicked(Button negative_button, AppCompatDialog dialog, View v) {
    v.setEnabled(false);
    negative_button.setEnabled(false);
    getFragmentManager().popBackStack();
    dialog.dismiss();
  }

  private void onSaveAnywayClicked(Button positive_button, AppCompatDialog dialog, View v) {
    v.setEnabled(false);
    positive_button.setEnabled(false);
    submitPhoto();
    dialog.dismiss();
  }

  private Bitmap rotateAndShow(int rotation, byte[] imageBytes, ImageView imageView) {
    Bitmap bitmap = ImageUtils.decodeBitmap(getActivity(), imageBytes);
    // With rotation 0 the decoded bitmap is shown as it is, and with 90 a 4000x3000 bitmap becomes
    // 3000x4000.
    if (rotation != 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(rotation);
      Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
          false);
      // The unrotated source is recycled because only the rotated copy is shown from here on.
      bitmap.recycle();
      bitmap = rotated;
    }
    imageView.setImageBitmap(bitmap);
    return bitmap;
  }

  private void submitPhoto() {
    View v = getView();
    // Once the view is gone there is no ImageView to read from, so nothing is submitted.
    if (v == null) return;
    ImageView iv = (ImageView) v.findViewById(R.id.photo);
    // Reads the bitmap back from the ImageView, which rotateAndShow filled with a BitmapDrawable,
    // so the rotated version is saved.
    Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
    // The file name is a new unique id followed by ".jpeg".
    StringBuilder dumy = new StringBuilder();
    ((CameraActivity) getActivity()).processPhoto(bitmap,
        dumy.append(ImageUtils.createUniqueId().toString()).append(".jpeg").toString());
  }
}
