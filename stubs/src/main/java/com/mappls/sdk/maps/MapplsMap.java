// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/MapActivity.2.kt, maps/MapPlaceCallback.kt, PlacePickerFragment.2.kt).
// The camera is local state and is kept for real: moves set it, and once a move has changed it the idle
// listeners are told on the main thread (one notice for moves made together). No tiles are drawn.
package com.mappls.sdk.maps;

import android.os.Handler;
import android.os.Looper;
import com.mappls.sdk.maps.camera.CameraPosition;
import com.mappls.sdk.maps.camera.CameraUpdate;
import java.util.ArrayList;
import java.util.List;

public final class MapplsMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition.Builder().build();
    private boolean idlePending;

    MapplsMap() {
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        moveTo(position);
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update.nextPosition(cameraPosition));
    }

    public void easeCamera(CameraUpdate update) {
        moveTo(update.nextPosition(cameraPosition));
    }

    public void animateCamera(CameraUpdate update) {
        moveTo(update.nextPosition(cameraPosition));
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        moveTo(update.nextPosition(cameraPosition));
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    private void moveTo(CameraPosition position) {
        if (position == null || position.equals(cameraPosition)) {
            return;
        }
        cameraPosition = position;
        if (!idlePending) {
            idlePending = true;
            mainHandler.post(this::notifyIdle);
        }
    }

    private void notifyIdle() {
        idlePending = false;
        for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
            listener.onCameraIdle();
        }
    }
}
