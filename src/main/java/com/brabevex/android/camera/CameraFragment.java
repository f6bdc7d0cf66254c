/*
 * Opens camera 0 in onResume and releases it in onPause, so camera is non-null only while the
 * fragment is resumed. The preview starts from whichever comes last, onResume or surfaceCreated,
 * through startPreview, which skips when there is no camera and ignores the IOException while the
 * surface is not ready. A capture disables the button, takes a JPEG, stores the preview's bounds
 * and the picture size in ImageParams, and replaces this fragment with EditSavePhotoFragment,
 * passing the bytes and cameraRotation.
 */
package com.brabevex.android.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brabevex.android.R;

import java.io.IOException;

/**
 * Preview of the back camera. The capture button takes a JPEG and opens EditSavePhotoFragment on
 * it (back stack: cancel there comes back here).
 */
public class CameraFragment
    extends Fragment
    implements SurfaceHolder.Callback
{
  public static final String TAG = CameraFragment.class.getSimpleName();
  private Camera camera;
  private SurfaceView preview;

  public static Fragment newInstance() {
    return new CameraFragment();
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_camera, container, false);
    preview = view.findViewById(R.id.camera_preview);
    // As the holder's callback, surfaceCreated can start the preview when the surface appears
    // after onResume.
    preview.getHolder().addCallback(this);
    view.findViewById(R.id.button_capture).setOnClickListener(this::onCaptureClicked);
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    camera = Camera.open();
    // Orientation is set before startPreview, so the first preview frames are already turned
    // upright.
    camera.setDisplayOrientation(cameraRotation());
    startPreview(preview.getHolder());
  }

  @Override public void onPause() {
    super.onPause();
    if (camera != null) {
      // Stopping and releasing frees the camera; setting it to null makes startPreview and capture
      // do nothing until the next onResume.
      camera.stopPreview();
      camera.release();
      camera = null;
    }
  }

  @Override public void surfaceCreated(@NonNull SurfaceHolder holder) {
    startPreview(holder);
  }

  @Override public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
  }

  @Override public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
  }

  private void startPreview(SurfaceHolder holder) {
    if (camera == null) return;
    try {
      camera.setPreviewDisplay(holder);
      camera.startPreview();
    } catch (IOException ignored) {
      // no surface yet: surfaceCreated starts the preview
    }
  }

  private void onCaptureClicked(View v) {
    if (camera == null) return;
    // Disabled so a second tap cannot call takePicture again before this picture's callback;
    // returning through the back stack runs onCreateView again, whose new button starts enabled.
    v.setEnabled(false);
    camera.takePicture(null, null, (data, cam) -> onPictureTaken(data));
  }

  private void onPictureTaken(byte[] data) {
    ImageParams params = new ImageParams();
    params.left = preview.getLeft();
    params.top = preview.getTop();
    params.width = preview.getWidth();
    params.height = preview.getHeight();
    // The picture's own pixel size, next to the on-screen preview rectangle, so the next fragment
    // has both.
    Camera.Size size = camera.getParameters().getPictureSize();
    params.sourceWidth = size.width;
    params.sourceHeight = size.height;
    // addToBackStack lets Back return here, and onResume then reopens the camera.
    getParentFragmentManager().beginTransaction()
        .replace(R.id.fragment_container,
            EditSavePhotoFragment.newInstance(data, cameraRotation(), params),
            EditSavePhotoFragment.TAG)
        .addToBackStack(null)
        .commit();
  }

  /** Degrees the back camera's image turns to stand upright on the display. */
  private int cameraRotation() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(0, info); // Camera.open() opens camera 0
    int degrees;
    switch (requireActivity().getWindowManager().getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_90: degrees = 90; break;
      case Surface.ROTATION_180: degrees = 180; break;
      case Surface.ROTATION_270: degrees = 270; break;
      default: degrees = 0;
    }
    // Adding 360 keeps the result non-negative: sensor orientation 90 at ROTATION_0 gives 90, at
    // ROTATION_90 gives 0; orientation 0 at ROTATION_270 gives (0 - 270 + 360) % 360 = 90.
    return (info.orientation - degrees + 360) % 360;
  }
}
