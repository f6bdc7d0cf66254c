// Stand-in for the chat SDK's state holder (ai.welraro.android.sdk.WelraroSingleton), which the tree does not hold
// and no registry serves. Compiled with the app (stubs/src/app/java), since it names the SDK's common.ImageService.
// Called members only: the image service, the SDK's DefaultImageLoader (what its set-up uses when the host gives none).
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.ImageService;

public enum WelraroSingleton {
    INSTANCE;

    private final ImageService imageService = new DefaultImageLoader();

    public ImageService getImageService() {
        return imageService;
    }
}
