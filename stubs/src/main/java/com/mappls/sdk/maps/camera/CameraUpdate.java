// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Not named by the app: the type the camera factories return and MapplsMap's move/ease/animate take. It works
// out the next camera position from the current one.
package com.mappls.sdk.maps.camera;

public interface CameraUpdate {
    CameraPosition nextPosition(CameraPosition current);
}
