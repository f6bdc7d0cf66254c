/*
 * Connects the onboarding home screen to its redux store. State reaches the view through
 * OnBoardHomeStateMapper, and data requests go through the middleware. Each proceed-click relay
 * becomes a Proceed action that is dispatched before a navigation event is built from the store's
 * current state. Navigation requests go out on the navigateOnSuccess LiveEvent as an
 * OnBoardingHomeNavigate that holds a key string and a Bundle. Every Rx subscription is handed to
 * the base Dispatcher's addSubscription. The click handlers read the store only after dispatching
 * and need the onboarding, and for identity and address the user type, to be present by then.
 */
package com.brabevex.android.onboarding.onboardinghome;

import android.os.Bundle;
import android.util.Log;

import com.jakewharton.rxrelay2.Relay;
import com.brabevex.android.onboarding.model.OnBoarding;
import com.brabevex.android.onboarding.model.usertype.UserType;
import com.brabevex.android.redux.Action;
import com.brabevex.android.redux.Action2;
import com.brabevex.android.redux.Dispatcher;
import com.brabevex.android.redux.Store;
import com.brabevex.android.util.LiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The two type arguments are the store's state and the view state, the same pair
 * OnBoardHomeStateMapper converts between.
 */
public final class OnBoardingHomeDispatcher extends Dispatcher<OnBoardHomeState, OnBoardHomeViewState> {

    /**
     * The single LiveEvent that all five click handlers and onTruckClicked write their navigation
     * requests to.
     */
    public final LiveEvent<OnBoardHomeMiddleWare.OnBoardingHomeNavigate> getNavigateOnSuccess() {
        return navigateOnSuccess;
    }

    /**
     * Source of the onboarding fetches and of upload deletion; only getOnBoardingDetails and
     * resetUploads use it.
     */
    private final OnBoardHomeMiddleWare onBoardHomeMiddleWare;
    /**
     * Created once in the constructor and never reassigned, so anything obtained through
     * getNavigateOnSuccess stays the same object for the dispatcher's lifetime.
     */
    private final LiveEvent<OnBoardHomeMiddleWare.OnBoardingHomeNavigate> navigateOnSuccess;

    public OnBoardingHomeDispatcher(OnBoardHomeMiddleWare onBoardHomeMiddleWare, final Store<OnBoardHomeState> store) {
        // The base Dispatcher receives the store and the singleton mapper that turns each
        // OnBoardHomeState into an OnBoardHomeViewState.
        super(store, OnBoardHomeStateMapper.INSTANCE);

        this.onBoardHomeMiddleWare = onBoardHomeMiddleWare;
        navigateOnSuccess = new LiveEvent<>();

        // Logs every dispatched action together with the current state.
        addSubscription(
                store.getActionAsObservable()
                        .subscribe(
                                new Consumer<Action>() {
                                    @Override
                                    public void accept(Action action) throws Exception {
                                        // The action is logged at info level and the state at
                                        // debug level. currentState() is read when the action is
                                        // observed, so what the log shows depends on whether the
                                        // store has already applied that action.
                                        Log.i(TAG, "Action" + action.toString());
                                        Log.d(TAG, "\nState :" + store.currentState());
                                    }
                                }
                        )
        );
    }

    public final String getTAG() {
        return TAG;
    }

    /**
     * Set right after the super constructor returns and before the constructor body runs, so the
     * logging subscription already sees it. getClass() gives the runtime class, which here is
     * always OnBoardingHomeDispatcher because the class is final.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Does nothing while the state reports loading. With no user type in the state, the combined
     * call fetches the onboarding together with the user type; once a user type exists, only the
     * onboarding is fetched. For example, isLoading false with userType null takes the first
     * branch. Each OnBoardingStatusAction the middleware emits is dispatched to the store
     * unchanged.
     */
    public final void getOnBoardingDetails() {
        if (!getStore().currentState().isLoading()) {
            if (getStore().currentState().getUserType() == null) {
                addSubscription(
                        onBoardHomeMiddleWare
                                .getOnBoardingWithUserType()
                                .subscribe(
                                        new Consumer<OnBoardingStatusAction>() {
                                            @Override
                                            public void accept(OnBoardingStatusAction it) {
                                                getStore().dispatch(it);
                                            }
                                        }
                                )
                );
            } else {
                addSubscription(
                        onBoardHomeMiddleWare
                                .getOnBoarding()
                                .subscribe(
                                        new Consumer<OnBoardingStatusAction>() {
                                            @Override
                                            public void accept(OnBoardingStatusAction it) {
                                                getStore().dispatch(it);
                                            }
                                        }
                                )
                );
            }
        }
    }

    /**
     * Turns each identity click into IdentityProceedAction.Proceed and dispatches it. It then
     * publishes a TYPE_IDENTITY_PROCEED navigation with the onboarding under
     * TYPE_ONBOARDING_PROCEED and the user type under TYPE_USERTYPE_PROCEED. Unlike the other
     * click handlers there is no observeOn, so dispatch and setValue run on whatever thread emits
     * into the relay.
     */
    public final void onIdentityProceedClick(Relay<Unit> identityProceedClick) {
        addSubscription(
                identityProceedClick
                        .doOnNext(
                                new Consumer<Unit>() {
                                    @Override
                                    public void accept(Unit it) throws Exception {
                                        // A debug trace only; the Unit passes through unchanged.
                                        Log.d(TAG, "Identity click trigger !");
                                    }
                                }
                        )
                        .map(
                                new Function<Unit, IdentityProceedAction.Proceed>() {
                                    @Override
                                    public IdentityProceedAction.Proceed apply(Unit it) {
                                        return IdentityProceedAction.Proceed.INSTANCE;
                                    }
                                }
                        )
                        .subscribe(
                                new Consumer<Action2>() {
                                    @Override
                                    public void accept(Action2 it) {
                                        // Dispatching first means every following currentState()
                                        // read happens after the store has received the Proceed
                                        // action.
                                        getStore().dispatch(it);
                                        Bundle bundle = new Bundle();
                                        OnBoarding onBoarding = getStore().currentState().getOnBoarding();
                                        // A null onboarding makes throwNpe throw a
                                        // NullPointerException inside the subscriber, so the
                                        // bundle is never finished and no navigation event is set.
                                        if (onBoarding == null) {
                                            Intrinsics.throwNpe();
                                        }
                                        bundle.putParcelable(
                                                "TYPE_ONBOARDING_PROCEED",
                                                onBoarding
                                        );
                                        UserType userType = getStore().currentState().getUserType();
                                        // The same rule applies to the user type: the identity
                                        // navigation needs both values.
                                        if (userType == null) {
                                            Intrinsics.throwNpe();
                                        }
                                        bundle.putParcelable(
                                                "TYPE_USERTYPE_PROCEED",
                                                userType
                                        );
                                        // The event pairs the key TYPE_IDENTITY_PROCEED with this
                                        // bundle. A fresh Bundle is built for each click, so two
                                        // events never share one.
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

    /**
     * Same flow as onIdentityProceedClick, using AddressProofProceedAction.Proceed and the
     * TYPE_ADDRESS_PROCEED key. It has no log step, and handling moves to the Android main thread.
     */
    public final void onAddressProofProceedClick(Relay<Unit> identityProceedClick) {
        addSubscription(
                identityProceedClick
                        .map(
                                new Function<Unit, AddressProofProceedAction.Proceed>() {
                                    @Override
                                    public AddressProofProceedAction.Proceed apply(Unit it) {
                                        return AddressProofProceedAction.Proceed.INSTANCE;
                                    }
                                }
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<Action2>() {
                                    @Override
                                    public void accept(Action2 it) {
                                        getStore().dispatch(it);
                                        Bundle bundle = new Bundle();
                                        OnBoarding onBoarding = getStore().currentState().getOnBoarding();
                                        if (onBoarding == null) {
                                            Intrinsics.throwNpe();
                                        }
                                        bundle.putParcelable(
                                                "TYPE_ONBOARDING_PROCEED",
                                                onBoarding
                                        );
                                        UserType userType = getStore().currentState().getUserType();
                                        if (userType == null) {
                                            Intrinsics.throwNpe();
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

    /**
     * Like the address flow, but the bundle holds only the onboarding, so a missing user type does
     * not block this TYPE_ADVANCE_RENTAL_PROCEED navigation.
     */
    public final void onAdvanceRentalProceedClick(Relay<Unit> identityProceedClick) {
        addSubscription(
                identityProceedClick
                        .map(
                                new Function<Unit, AdvanceRentalProceedAction.Proceed>() {
                                    @Override
                                    public AdvanceRentalProceedAction.Proceed apply(Unit it) {
                                        return AdvanceRentalProceedAction.Proceed.INSTANCE;
                                    }
                                }
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<Action2>() {
                                    @Override
                                    public void accept(Action2 it) {
                                        getStore().dispatch(it);
                                        Bundle bundle = new Bundle();
                                        OnBoarding onBoarding = getStore().currentState().getOnBoarding();
                                        if (onBoarding == null) {
                                            Intrinsics.throwNpe();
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

    /**
     * Survey clicks dispatch SurveyProceedAction.Proceed and navigate with TYPE_SURVEY_PROCEED; as
     * with advance rental, only the onboarding has to be present.
     */
    public final void onSurveyProceedClick(Relay<Unit> identityProceedClick) {
        addSubscription(
                identityProceedClick
                        .map(
                                new Function<Unit, SurveyProceedAction.Proceed>() {
                                    @Override
                                    public SurveyProceedAction.Proceed apply(Unit it) {
                                        return SurveyProceedAction.Proceed.INSTANCE;
                                    }
                                }
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<Action2>() {
                                    @Override
                                    public void accept(Action2 it) {
                                        getStore().dispatch(it);
                                        Bundle bundle = new Bundle();
                                        OnBoarding onBoarding = getStore().currentState().getOnBoarding();
                                        if (onBoarding == null) {
                                            Intrinsics.throwNpe();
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

    /**
     * Instead of the whole onboarding, the bundle carries three values taken from it: the identity
     * id under TYPE_USER_ID, the total progress under TYPE_PROGRESS, and the additional document
     * under the same key as the navigation, TYPE_ADDITIONAL_DOC_PROCEED.
     */
    public final void onAdditionalDocClick(Relay<Unit> click) {
        addSubscription(
                click
                        .map(
                                new Function<Unit, AdditionalDocProceedAction.Proceed>() {
                                    @Override
                                    public AdditionalDocProceedAction.Proceed apply(Unit it) {
                                        return AdditionalDocProceedAction.Proceed.INSTANCE;
                                    }
                                }
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<Action2>() {
                                    @Override
                                    public void accept(Action2 it) {
                                        getStore().dispatch(it);
                                        Bundle bundle = new Bundle();
                                        OnBoarding onBoarding = getStore().currentState().getOnBoarding();
                                        if (onBoarding == null) {
                                            Intrinsics.throwNpe();
                                        }
                                        // The id comes from the identity entry of the onboarding's
                                        // registration status.
                                        bundle.putString("TYPE_USER_ID", onBoarding.getRegStatus().getIdentity().getId());
                                        // The onboarding is read from the store again and
                                        // null-checked again before each use, rather than kept
                                        // from the first read.
                                        onBoarding = getStore().currentState().getOnBoarding();
                                        if (onBoarding == null) {
                                            Intrinsics.throwNpe();
                                        }
                                        Integer totalProgress = onBoarding.getTotalProgress();
                                        // totalProgress is a boxed Integer and putInt unboxes it,
                                        // so a null would fail at that call; the check throws
                                        // first. For example, a total progress of 60 is stored as
                                        // the int 60 under TYPE_PROGRESS.
                                        if (totalProgress == null) {
                                            Intrinsics.throwNpe();
                                        }
                                        bundle.putInt("TYPE_PROGRESS", totalProgress);
                                        onBoarding = getStore().currentState().getOnBoarding();
                                        if (onBoarding == null) {
                                            Intrinsics.throwNpe();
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

    /**
     * Runs synchronously, not through a relay. It navigates to TYPE_DELIEVRY_TRUCK with the
     * onboarding in the bundle only when no load is running and an onboarding is already in the
     * state; otherwise the call does nothing.
     */
    public final void onTruckClicked() {
        if (!getStore().currentState().isLoading() && getStore().currentState().getOnBoarding() != null) {
            Bundle bundle = new Bundle();
            OnBoarding onBoarding = getStore().currentState().getOnBoarding();
            // The state is read again after the guard, and this check covers that second read.
            if (onBoarding == null) {
                Intrinsics.throwNpe();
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
     * Delegates straight to the middleware; it changes neither the store nor navigateOnSuccess.
     */
    public final void resetUploads(){
        onBoardHomeMiddleWare.deleteUploads();
    }
}
