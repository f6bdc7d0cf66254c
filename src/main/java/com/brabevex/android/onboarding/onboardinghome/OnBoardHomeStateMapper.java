package com.brabevex.android.onboarding.onboardinghome;

import kotlin.e.a.b_2;
import kotlin.e.b.i;
import kotlin.e.b.k;
import kotlin.e.b.r;
import kotlin.g.d_2;

/**
 * Function object of one argument that maps OnBoardHomeState to OnBoardHomeViewState. Its single
 * INSTANCE is the mapper given to the dispatcher.
 */
final class OnBoardHomeStateMapper extends i implements b_2<OnBoardHomeState, OnBoardHomeViewState> {


  public static final OnBoardHomeStateMapper INSTANCE = new OnBoardHomeStateMapper();


  @Override
  public final OnBoardHomeViewState invoke(OnBoardHomeState p1) {
    k.b(p1, "p1");
    return OnBoardHomeToViewMapperKt.mapOnBoardHomeStateToViewState(p1);
  }

  OnBoardHomeStateMapper() {
    // The 1 matches the single parameter of invoke.
    super(1);
  }

  @Override
  public final String getName() {
    return "mapOnBoardHomeStateToViewState";
  }

  @Override
  public final d_2 getOwner() {
    return r.a(com.brabevex.android.onboarding.onboardinghome.OnBoardHomeToViewMapperKt.class,
        "app_release");
  }

  @Override
  public final String getSignature() {
    // JVM descriptor of the target function. If mapOnBoardHomeStateToViewState is renamed or its
    // types change, this and getName must change with it.
    return "mapOnBoardHomeStateToViewState(Lcom/brabevex/android/onboarding/onboardinghome/OnBoardHomeState;)"
        + "Lcom/brabevex/android/onboarding/onboardinghome/OnBoardHomeViewState;";
  }
}
