// Stand-in for the HyperSnap SDK (co.belrabex.hypersnapsdk), which the registry does not serve.
// Written from the app's caller (dastavez/Util.kt): the captured image's URI and the uncropped image's URI.
package co.belrabex.hypersnapsdk.objects;

public class HVResponse {

    private final String imageURI;
    private final String fullImageURI;

    public HVResponse(String imageURI, String fullImageURI) {
        this.imageURI = imageURI;
        this.fullImageURI = fullImageURI;
    }

    public String getImageURI() {
        return imageURI;
    }

    public String getFullImageURI() {
        return fullImageURI;
    }
}
