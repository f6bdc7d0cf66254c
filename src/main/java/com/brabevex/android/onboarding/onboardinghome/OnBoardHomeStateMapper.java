/*
 * Singleton function object that forwards an OnBoardHomeState to
 * OnBoardHomeToViewMapperKt.mapOnBoardHomeStateToViewState and reports that function's name, owner
 * and JVM signature for reflection. OnBoardingHomeDispatcher passes INSTANCE to its base class as
 * the state-to-view-state mapper.
 */
package com.brabevex.android.onboarding.onboardinghome;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class OnBoardHomeStateMapper extends Lambda<OnBoardHomeViewState> implements Function1<OnBoardHomeState, OnBoardHomeViewState> {


  public static final OnBoardHomeStateMapper INSTANCE = new OnBoardHomeStateMapper();


  @Override
  public final OnBoardHomeViewState invoke(OnBoardHomeState p1) {
    // A null argument fails here with the parameter name p1, before the mapper is called.
    Intrinsics.checkParameterIsNotNull(p1, "p1");
    return OnBoardHomeToViewMapperKt.mapOnBoardHomeStateToViewState(p1);
  }

  OnBoardHomeStateMapper() {
    // 1 is the arity: the function takes one parameter.
    super(1);
  }

  public final String getName() {
    return "mapOnBoardHomeStateToViewState";
  }

  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinPackage(com.brabevex.android.onboarding.onboardinghome.OnBoardHomeToViewMapperKt.class,
        "app_release");
  }

  public final String getSignature() {
    return "mapOnBoardHomeStateToViewState(Lcom/brabevex/android/onboarding/onboardinghome/OnBoardHomeState;)"
        + "Lcom/brabevex/android/onboarding/onboardinghome/OnBoardHomeViewState;";
  }
}
