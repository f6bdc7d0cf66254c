/*
 * Converts an OnBoardHomeState into a view state by copying seven of its values: loading, error,
 * onboarding data and four status flags, in constructor order.
 */
package com.brabevex.android.onboarding.onboardinghome;

public final class OnBoardHomeToViewMapperKt {
    public static final OnBoardHomeViewState mapOnBoardHomeStateToViewState(OnBoardHomeState onBoardHomeState) {
        return new OnBoardHomeViewState(onBoardHomeState.isLoading(), onBoardHomeState.getError(), onBoardHomeState.getOnBoarding(), onBoardHomeState.isRoadBlocked(), onBoardHomeState.isCompleted(), onBoardHomeState.isResubmit(), onBoardHomeState.isUnderReview());
    }
}
