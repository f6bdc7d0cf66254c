package com.brabevex.android.onboarding.onboardinghome;

import android.os.Bundle;
import android.util.Log;

import com.b.d.c_2;
import com.brabevex.android.onboarding.model.OnBoarding;
import com.brabevex.android.onboarding.model.usertype.UserType;
import com.brabevex.android.redux.Action2;
import com.brabevex.android.redux.Dispatcher;
import com.brabevex.android.redux.Store;
import com.brabevex.android.util.LiveEvent;

import io.reactivex.c.f;
import io.reactivex.c.g;

import kotlin.e.b.k;
import kotlin.o;

/**
 * Turns onboarding-home clicks into store actions and one-shot navigation events. Each click
 * handler follows the same order: hand the action to the store, build a Bundle from the state as
 * read afterwards, then publish it on navigateOnSuccess.
 */
public final class OnBoardingHomeDispatcher extends Dispatcher<OnBoardHomeState, OnBoardHomeViewState> {

    /**
     * One-shot navigation events carrying a destination type string and its argument Bundle.
     */
    public final LiveEvent<OnBoardHomeMiddleWare.OnBoardingHomeNavigate> getNavigateOnSuccess() {
        return navigateOnSuccess;
    }

    private final OnBoardHomeMiddleWare onBoardHomeMiddleWare;
    private final LiveEvent<OnBoardHomeMiddleWare.OnBoardingHomeNavigate> navigateOnSuccess;

    public OnBoardingHomeDispatcher(OnBoardHomeMiddleWare onBoardHomeMiddleWare, final Store<OnBoardHomeState> store) {
        super(store, OnBoardHomeStateMapper.INSTANCE);

        this.onBoardHomeMiddleWare = onBoardHomeMiddleWare;
        navigateOnSuccess = new LiveEvent<>();

        // Logs every dispatched action together with the current state.
        addSubscription(
                store.b()
                        .e(
                                new f<Action2>() {
                                    @Override
                                    public void accept(Action2 action) throws Exception {
                                        // The action goes to the info level and the full state to
                                        // the debug level, so state dumps stay out of info-level
                                        // output.
                                        Log.i(TAG, "Action" + action.toString());
                                        Log.d(TAG, "\nState :" + store.c());
                                    }
                                }
                        )
        );
    }

    public final String getTAG() {
        return TAG;
    }

    /**
     * Initialised after the superclass constructor returns but before the constructor body runs.
     * The logging subscription only reads it when an action arrives.
     */
    private final String TAG = getClass().getSimpleName();

    public final void getOnBoardingDetails() {
        // Nothing is requested while the state reports loading. Calls made during that time are
        // dropped, not queued.
        if (!getStore().c().isLoading()) {
            // With no user type in the state yet, the request that also loads the user type is
            // used. Otherwise only the onboarding data is fetched.
            if (getStore().c().getUserType() == null) {
                addSubscription(
                        onBoardHomeMiddleWare
                                .getOnBoardingWithUserType()
                                .e(
                                        new f<OnBoardingStatusAction>() {
                                            @Override
                                            public void accept(OnBoardingStatusAction it) {
                                                getStore().a(it);
                                            }
                                        }
                                )
                );
            } else {
                addSubscription(
                        onBoardHomeMiddleWare
                                .getOnBoarding()
                                .e(
                                        new f<OnBoardingStatusAction>() {
                                            @Override
                                            public void accept(OnBoardingStatusAction it) {
                                                getStore().a(it);
                                            }
                                        }
                                )
                );
            }
        }
    }

    public final void onIdentityProceedClick(c_2<o> identityProceedClick) {
        addSubscription(
                identityProceedClick
                        .c(
                                new f<o>() {
                                    @Override
                                    public void accept(o it) throws Exception {
                                        // Logs each click and passes it through unchanged.
                                        Log.d(TAG, "Identity click trigger !");
                                    }
                                }
                        )
                        .e(
                                new g<o, IdentityProceedAction.Proceed>() {
                                    @Override
                                    public IdentityProceedAction.Proceed apply(o it) {
                                        return IdentityProceedAction.Proceed.INSTANCE;
                                    }
                                }
                        )
                        .e(
                                new f<Action2>() {
                                    @Override
                                    public void accept(Action2 it) {
                                        // The action is given to the store before the state is
                                        // read. Any change it makes synchronously is already
                                        // visible to the bundle built below.
                                        getStore().a(it);
                                        Bundle bundle = new Bundle();
                                        OnBoarding onBoarding = getStore().c().getOnBoarding();
                                        if (onBoarding == null) {
                                            k.a();
                                        }
                                        // The bundle keys and the navigation type string are plain
                                        // literals. The receiving screen has to use exactly the
                                        // same strings.
                                        bundle.putParcelable(
                                                "TYPE_ONBOARDING_PROCEED",
                                                onBoarding
                                        );
                                        // The identity and address-proof flows also pass the user
                                        // type. The advance-rental and survey flows send the
                                        // onboarding data only.
                                        UserType userType = getStore().c().getUserType();
                                        if (userType == null) {
                                            k.a();
                                        }
                                        bundle.putParcelable(
                                                "TYPE_USERTYPE_PROCEED",
                                                userType
                                        );
                                        navigateOnSuccess.setValue(
                                                new OnBoardHomeMiddleWare.OnBoardingHomeNavigate(
                                                        "TYPE_IDENTITY_PROCEED",
                                                        bundle
                                                )
                                        );
                                    }
                                }
                        )
        );
    }

    public final void onAddressProofProceedClick(c_2<o> identityProceedClick) {
        addSubscription(
                identityProceedClick
                        .e(
                                new g<o, AddressProofProceedAction.Proceed>() {
                                    @Override
                                    public AddressProofProceedAction.Proceed apply(o it) {
                                        return AddressProofProceedAction.Proceed.INSTANCE;
                                    }
                                }
                        )
                        .a(io.reactivex.a.b.a_2.a())
                        .e(
                                new f<Action2>() {
                                    @Override
                                    public void accept(Action2 it) {
                                        getStore().a(it);
                                        Bundle bundle = new Bundle();
                                        OnBoarding onBoarding = getStore().c().getOnBoarding();
                                        if (onBoarding == null) {
                                            k.a();
                                        }
                                        bundle.putParcelable(
                                                "TYPE_ONBOARDING_PROCEED",
                                                onBoarding
                                        );
                                        UserType userType = getStore().c().getUserType();
                                        if (userType == null) {
                                            k.a();
                                        }
                                        bundle.putParcelable(
                                                "TYPE_USERTYPE_PROCEED",
                                                userType
                                        );
                                        navigateOnSuccess.setValue(
                                                new OnBoardHomeMiddleWare.OnBoardingHomeNavigate(
                                                        "TYPE_ADDRESS_PROCEED",
                                                        bundle
                                                )

                                        );
                                    }
                                }
                        )
        );
    }

    public final void onAdvanceRentalProceedClick(c_2<o> identityProceedClick) {
        addSubscription(
                identityProceedClick
                        .e(
                                new g<o, AdvanceRentalProceedAction.Proceed>() {
                                    @Override
                                    public AdvanceRentalProceedAction.Proceed apply(o it) {
                                        return AdvanceRentalProceedAction.Proceed.INSTANCE;
                                    }
                                }
                        )
                        .a(io.reactivex.a.b.a_2.a())
                        .e(
                                new f<Action2>() {
                                    @Override
                                    public void accept(Action2 it) {
                                        getStore().a(it);
                                        Bundle bundle = new Bundle();
                                        OnBoarding onBoarding = getStore().c().getOnBoarding();
                                        if (onBoarding == null) {
                                            k.a();
                                        }
                                        bundle.putParcelable(
                                                "TYPE_ONBOARDING_PROCEED",
                                                onBoarding
                                        );
                                        navigateOnSuccess.setValue(
                                                new OnBoardHomeMiddleWare.OnBoardingHomeNavigate(
                                                        "TYPE_ADVANCE_RENTAL_PROCEED",
                                                        bundle
                                                )

                                        );

                                    }
                                }
                        )
        );
    }

    public final void onSurveyProceedClick(c_2<o> identityProceedClick) {
        addSubscription(
                identityProceedClick
                        .e(
                                new g<o, SurveyProceedAction.Proceed>() {
                                    @Override
                                    public SurveyProceedAction.Proceed apply(o it) {
                                        return SurveyProceedAction.Proceed.INSTANCE;
                                    }
                                }
                        )
                        .a(io.reactivex.a.b.a_2.a())
                        .e(
                                new f<Action2>() {
                                    @Override
                                    public void accept(Action2 it) {
                                        getStore().a(it);
                                        Bundle bundle = new Bundle();
                                        OnBoarding onBoarding = getStore().c().getOnBoarding();
                                        if (onBoarding == null) {
                                            k.a();
                                        }
                                        bundle.putParcelable("TYPE_ONBOARDING_PROCEED", onBoarding);
                                        navigateOnSuccess.setValue(
                                                new OnBoardHomeMiddleWare.OnBoardingHomeNavigate(
                                                        "TYPE_SURVEY_PROCEED",
                                                        bundle
                                                )

                                        );
                                    }
                                }
                        )
        );
    }

    public final void onAdditionalDocClick(c_2<o> click) {
        addSubscription(
                click
                        .e(
                                new g<o, AdditionalDocProceedAction.Proceed>() {
                                    @Override
                                    public AdditionalDocProceedAction.Proceed apply(o it) {
                                        return AdditionalDocProceedAction.Proceed.INSTANCE;
                                    }
                                }
                        )
                        .a(io.reactivex.a.b.a_2.a())
                        .e(
                                new f<Action2>() {
                                    @Override
                                    public void accept(Action2 it) {
                                        getStore().a(it);
                                        Bundle bundle = new Bundle();
                                        OnBoarding onBoarding = getStore().c().getOnBoarding();
                                        if (onBoarding == null) {
                                            k.a();
                                        }
                                        bundle.putString("TYPE_USER_ID", onBoarding.getRegStatus().getIdentity().getId());
                                        // Each field is read from a fresh lookup of the store
                                        // state rather than from the earlier local value.
                                        onBoarding = getStore().c().getOnBoarding();
                                        if (onBoarding == null) {
                                            k.a();
                                        }
                                        Integer totalProgress = onBoarding.getTotalProgress();
                                        if (totalProgress == null) {
                                            k.a();
                                        }
                                        // The Integer is unboxed to an int here.
                                        bundle.putInt("TYPE_PROGRESS", totalProgress);
                                        onBoarding = getStore().c().getOnBoarding();
                                        if (onBoarding == null) {
                                            k.a();
                                        }
                                        bundle.putParcelable("TYPE_ADDITIONAL_DOC_PROCEED", onBoarding.getAdditionalDoc());
                                        navigateOnSuccess.setValue(
                                                new OnBoardHomeMiddleWare.OnBoardingHomeNavigate(
                                                        "TYPE_ADDITIONAL_DOC_PROCEED",
                                                        bundle
                                                )

                                        );
                                    }
                                }
                        )
        );
    }

    public final void onTruckClicked() {
        // Navigates only when not loading and onboarding data exists. Otherwise the tap is ignored
        // and no event is emitted.
        if (!getStore().c().isLoading() && getStore().c().getOnBoarding() != null) {
            Bundle bundle = new Bundle();
            OnBoarding onBoarding = getStore().c().getOnBoarding();
            if (onBoarding == null) {
                k.a();
            }
            bundle.putParcelable("TYPE_ONBOARDING_PROCEED", onBoarding);
            navigateOnSuccess
                    .setValue(
                            new OnBoardHomeMiddleWare.OnBoardingHomeNavigate(
                                    "TYPE_DELIEVRY_TRUCK",
                                    bundle
                            )
                    );
        }
    }

    /**
     * Delegates to the middleware; no action reaches the store from here.
     */
    public final void resetUploads(){
        onBoardHomeMiddleWare.deleteUploads();
    }
}
