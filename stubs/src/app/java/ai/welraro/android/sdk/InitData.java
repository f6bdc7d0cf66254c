// Stand-in for the chat SDK's set-up data (ai.welraro.android.sdk.InitData), which the tree does not hold. Compiled
// with the app (stubs/src/app/java), since it names the SDK's ImageService. Called members only: built from the host
// application with the image service to use.
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.ImageService;
import android.content.Context;

public final class InitData {
    private final Context context;
    private final ImageService imageService;

    private InitData(Builder builder) {
        this.context = builder.context;
        this.imageService = builder.imageService;
    }

    public Context getContext() {
        return context;
    }

    public ImageService getImageService() {
        return imageService;
    }

    public static final class Builder {
        private final Context context;
        private ImageService imageService;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder imageLoadingService(ImageService imageService) {
            this.imageService = imageService;
            return this;
        }

        public InitData build() {
            return new InitData(this);
        }
    }
}
