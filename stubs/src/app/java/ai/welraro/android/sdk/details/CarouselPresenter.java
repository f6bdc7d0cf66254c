// Stand-in for the chat SDK's carousel detail contract (ai.welraro.android.sdk.details.CarouselPresenter), which the
// tree does not hold. Compiled with the app (stubs/src/app/java), since it names the SDK's payload and actionable.
// Called members only: what CarouselDetailActivity asks of its presenter and what it does as the presenter's view.
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;

public interface CarouselPresenter {

    void setPayload(ShoppingDefaultPayload payload);

    void load(String userId, int businessId, String url);

    void resume();

    String getShareUrl();

    void handleActionable(Actionable actionable);

    interface CarouselView {
        void showContent();

        void showLoading();

        void bindPayload(ShoppingDefaultPayload payload);

        void openMessaging(String title, String question, String link);

        void openSettings();

        void showSettingsProgress();

        void showSettingsError();

        void dismissProgress();

        boolean launchComponent(String packageName, String className);
    }
}
