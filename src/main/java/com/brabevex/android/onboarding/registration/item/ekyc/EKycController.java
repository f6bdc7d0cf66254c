/*
 * Presents the eKYC registration step as one Section with three child sections, added in a fixed
 * order: a locked header, an expandable group holding the agreement item, and a verified header
 * with its item. setState calls show() on at most one of the three and hide() on the others,
 * chosen by the EKYCState subtype. update pushes the agreement checkbox state into the shared
 * EKycItem and requests a partial redraw of it.
 */
package com.brabevex.android.onboarding.registration.item.ekyc;

import com.brabevex.android.onboarding.OnboardingConst;
import com.brabevex.android.onboarding.registration.EKYCState;
import com.brabevex.android.onboarding.registration.item.ExpandableHeader;
import com.brabevex.android.onboarding.registration.item.Header;
import com.brabevex.android.onboarding.registration.item.LockedHeader;
import com.brabevex.android.util.section.CollapsibleSection;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.Section;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EKycController extends Section {
  /**
   * Each CollapsibleSection wraps one state's content, so setState can switch between states
   * without rebuilding the items.
   */
  private final CollapsibleSection lockedState = new CollapsibleSection();
  private final CollapsibleSection unLockedState = new CollapsibleSection();
  private final CollapsibleSection verifiedState = new CollapsibleSection();
  /**
   * Kept as a field so update() and getEKYCUnlockedItem() reach the same instance that sits inside
   * the expandable group.
   */
  private final EKycItem eKYCUnlockedItem;

  public EKycController(Function0<Unit> onLockedClicked,
      Function0<Unit> onRentalTOCClick,
      Function1<? super Boolean, Unit> isRentalCheckedChange,
      Function0<Unit> onSubmitClick,
      Function0<Unit> onSendMeACopyClick) {

    eKYCUnlockedItem = new EKycItem(onRentalTOCClick,
        isRentalCheckedChange,
        onSubmitClick,
        onSendMeACopyClick);
    // The locked state is only a header, and its click goes to onLockedClicked.
    lockedState.add(new Section(new LockedHeader(OnboardingConst.INSTANCE.getEKYCHeader(), null, onLockedClicked,2,null)));
    add(lockedState);

    add(unLockedState);
    // The header gets ExpandHeaderCallback.INSTANCE, a callback that does nothing, and the
    // agreement item is the group's only child.
    final ExpandableGroup eKYCSection = new ExpandableGroup(new ExpandableHeader(OnboardingConst.INSTANCE.getEKYCHeader()
       , null,null,0, ExpandHeaderCallback.INSTANCE));
    eKYCSection.add(eKYCUnlockedItem);
    unLockedState.add(eKYCSection);

    // onSendMeACopyClick is passed to both the unlocked and the verified item, so either state
    // runs the same handler.
    EKycVerifiedItem eKycVerifiedItem = new EKycVerifiedItem(onSendMeACopyClick);
    verifiedState.add(new Section(new Header(OnboardingConst.INSTANCE.getEKYCHeader(), null,2,null)));
    verifiedState.add(eKycVerifiedItem);

    add(verifiedState);
  }



  public final EKycItem getEKYCUnlockedItem() {
    return eKYCUnlockedItem;
  }


  /**
   * Stores the flag first, then notifies with the "UPDATE" payload, so EKycItem's payload bind
   * refreshes only the checkbox and submit button. For example, update(false) unchecks the box and
   * disables submit.
   */
  public final void update(boolean rentalChecked) {
    eKYCUnlockedItem.update(rentalChecked);
    eKYCUnlockedItem.notifyChanged("UPDATE");
  }

  /**
   * A null status, or any subtype other than these four, matches no branch and leaves every
   * section as it was.
   */
  public final void setState(EKYCState status) {
    if (status instanceof EKYCState.INVISIBLE) {
      lockedState.hide();
      unLockedState.hide();
      verifiedState.hide();
    } else
    if (status instanceof EKYCState.VERIFIED) {
      lockedState.hide();
      unLockedState.hide();
      verifiedState.show();
    } else
    if (status instanceof EKYCState.UNLOCKED) {
      lockedState.hide();
      unLockedState.show();
      verifiedState.hide();
    } else
    if (status instanceof EKYCState.LOCKED) {
      lockedState.show();
      unLockedState.hide();
      verifiedState.hide();
    }

  }
}
