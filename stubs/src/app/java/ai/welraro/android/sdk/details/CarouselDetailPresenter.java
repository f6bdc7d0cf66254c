// Stand-in for the chat SDK's carousel detail presenter (ai.welraro.android.sdk.details.CarouselDetailPresenter),
// which the tree does not hold. Compiled with the app (stubs/src/app/java), since it names the SDK's own classes.
// Shows the card it was given, or loads the card at the given url from the chat server; a CTA's actionable opens a
// settings screen (android settings) or goes back to the chat with its text, message and link.
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.common.ServiceGenerator;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.BasePayload;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;
import ai.welraro.android.sdk.internal.AnalyticUtils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class CarouselDetailPresenter implements CarouselPresenter {

    interface DetailApi {
        @GET
        Call<ShoppingDefaultPayload> fetch(@Url String url, @Query("user_id") String userId,
                @Query("business_id") int businessId);
    }

    private final CarouselView view;
    private ShoppingDefaultPayload payload;
    private String url;
    private boolean settingsOpened;

    public CarouselDetailPresenter(CarouselView view) {
        this.view = view;
    }

    @Override
    public void setPayload(ShoppingDefaultPayload payload) {
        this.payload = payload;
    }

    @Override
    public void load(String userId, int businessId, String url) {
        this.url = url;
        if (payload != null) {
            show(payload);
            return;
        }
        view.showLoading();
        ServiceGenerator.createService(DetailApi.class).fetch(url, userId, businessId)
                .enqueue(new Callback<ShoppingDefaultPayload>() {
                    @Override
                    public void onResponse(Call<ShoppingDefaultPayload> call, Response<ShoppingDefaultPayload> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            payload = response.body();
                            // The screen is drawn on the main thread, wherever the answer arrives.
                            new Handler(Looper.getMainLooper()).post(() -> show(payload));
                        }
                    }

                    @Override
                    public void onFailure(Call<ShoppingDefaultPayload> call, Throwable t) {
                        AnalyticUtils.logException(t);
                    }
                });
    }

    private void show(ShoppingDefaultPayload shown) {
        view.bindPayload(shown);
        view.showContent();
    }

    /** Back from a settings screen: its progress goes. */
    @Override
    public void resume() {
        if (settingsOpened) {
            settingsOpened = false;
            view.dismissProgress();
        }
    }

    @Override
    public String getShareUrl() {
        return payload != null && payload.getLink() != null ? payload.getLink() : url;
    }

    @Override
    public void handleActionable(Actionable actionable) {
        Actionable.Uri uri = actionable.getUri();
        if (uri == Actionable.Uri.ANDROID_SETTINGS || uri == Actionable.Uri.APP_SETTINGS
                || uri == Actionable.Uri.AUTO_START_SETTINGS) {
            view.showSettingsProgress();
            settingsOpened = true;
            view.openSettings();
            return;
        }
        BasePayload actionPayload = actionable.getPayload();
        view.openMessaging(actionable.getActionableText(),
                actionPayload != null ? actionPayload.getGogoMessage() : null,
                actionPayload != null ? actionPayload.getLink() : null);
    }
}
