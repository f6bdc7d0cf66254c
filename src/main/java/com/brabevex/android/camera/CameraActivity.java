/*
 * Hosts the camera screen: it asks for the camera permission, shows CameraFragment once permission
 * is granted, and turns a captured bitmap into a JPEG file that it returns to the caller.
 * processPhoto compresses and writes the photo on an io thread, then on the main thread finishes
 * with RESULT_OK and the DOCTYPE, FILEPATH, MIMETYPE and optional FORM_ELEMENT_ID extras, or with
 * RESULT_CANCELED on any error. The DOCTYPE intent extra is required. The activity finishes in
 * onStop, and onDestroy disposes of pending work.
 */
package com.brabevex.android.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brabevex.android.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.io.File;

public class CameraActivity
    extends AppCompatActivity
{
  /**
   * Passed to ImageUtils.compressBitmap as the JPEG quality on the 0 to 100 scale.
   */
  int jpegQuality = 50;
  String docType = null;
  String formElementId = null;
  File photoFile = null;
  Disposable disposable;
  private CompositeDisposable disposables = new CompositeDisposable();

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the full-screen theme is in place when the window is created.
    setTheme(R.style.CameraFullScreenTheme);
    super.onCreate(savedInstanceState);

    RxPermissions rxPermissions = new RxPermissions(this);

    if (getSupportActionBar() != null) getSupportActionBar().hide();
    setContentView(R.layout.activity_camera);

    disposables.add(
        rxPermissions.request(new String[]{"android.permission.CAMERA"})
            .subscribe(accepted -> onPermissionResult(savedInstanceState, accepted)));
    docType = getIntent().getStringExtra("DOCTYPE");
    formElementId = getIntent().getStringExtra("FORM_ELEMENT_ID");

    if (docType == null) {
      throw new NullPointerException("Cant have empty type");
    }
  }

  private void onPermissionResult(Bundle savedInstanceState, Boolean accepted)
      throws Exception
  {
    if (accepted) {
      // After a recreation the fragment manager restores CameraFragment itself, so it is added
      // only on a first start.
      if (savedInstanceState == null) {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, CameraFragment.newInstance(), CameraFragment.TAG)
            .commit();
      }
    }
  }

  void processPhoto(Bitmap bitmap, String fileName) {

    // Compression and file work run on Schedulers.io(), and the result callbacks run on the main
    // thread, where setResult and finish are called.
    disposable = Single.just(bitmap)
        .subscribeOn(Schedulers.io())
        .map(bitmap1 -> compressPhoto(fileName, bitmap1))
        .map(bitmap1 -> writePhotoFile(fileName, bitmap1))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onPhotoSaved, this::onPhotoError);
  }

  private Bitmap compressPhoto(String fileName, Bitmap bitmap)
      throws Exception
  {
    return ImageUtils.compressBitmap(bitmap, fileName, jpegQuality, getApplicationContext());
  }

  private File writePhotoFile(String fileName, Bitmap bitmap)
      throws Exception
  {
    return ImageUtils.getImageFile(getApplicationContext(), fileName);
  }

  private void onPhotoError(Throwable throwable) {
    Intent intent = new Intent();
    setResult(RESULT_CANCELED, intent);
    finish();
  }

  private void onPhotoSaved(File file) {
    Intent intent = new Intent();
    intent.putExtra("DOCTYPE", docType);
    // A File is Serializable, so the caller reads it back with getSerializableExtra.
    intent.putExtra("FILEPATH", file);
    intent.putExtra("MIMETYPE", "image/jpeg");
    if (formElementId != null) {
      intent.putExtra("FORM_ELEMENT_ID", formElementId);
    }
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override protected void onStop() {
    super.onStop();
    // Leaving the screen ends the activity, so returning to it starts a new capture flow.
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    disposables.clear();
  }

  public void onCancel(View v) {
    getSupportFragmentManager().popBackStack();
  }
}
