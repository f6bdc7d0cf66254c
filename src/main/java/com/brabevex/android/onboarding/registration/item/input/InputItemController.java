/*
 * Builds the Groupie rows for one onboarding field (name, email or phone) in four alternative
 * states and shows only the one matching an IdentityStatus. The constructor picks static data and
 * headers by field type and creates one item per state. It nests each state's rows under its own
 * CollapsibleSection, in the order verified, under review, unlocked, locked. Callers then drive it
 * with setState, which switches visibility and pushes any ID text into the verified or
 * under-review item. They also call update, which refreshes the editable unlocked input.
 */
package com.brabevex.android.onboarding.registration.item.input;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.Group;
import com.xwray.groupie.Section;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.brabevex.android.onboarding.InputItemStaticData;
import com.brabevex.android.onboarding.InputItemStaticDataUnderReview;
import com.brabevex.android.onboarding.InputItemStaticDataVerified;
import com.brabevex.android.onboarding.OnboardingConst;
import com.brabevex.android.onboarding.registration.IdentityStatus;
import com.brabevex.android.onboarding.registration.item.ExpandableHeader;
import com.brabevex.android.onboarding.registration.item.Header;
import com.brabevex.android.onboarding.registration.item.LockedHeader;
import com.brabevex.android.util.section.CollapsibleSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InputItemController extends Section {
    /**
     * Editable input used only in the unlocked state. It receives the text-change and submit
     * callbacks and is the only item that update touches.
     */
    private final InputItemUnLocked inputItemUnLocked;
    /**
     * Item for the verified state, whose text setState refills from the status's getIdStr.
     */
    private final InputItemVerified inputItemVerified;
    /**
     * Item for the under-review state, likewise refilled by setState from getIdStr.
     */
    private final InputItemUnderReview inputItemUnderReview;
    /**
     * Each of these four sections holds one state's rows, and setVisibility keeps at most one of
     * them shown.
     */
    private final CollapsibleSection verifiedState = new CollapsibleSection();
    private final CollapsibleSection underReviewState = new CollapsibleSection();
    private final CollapsibleSection unLockedState = new CollapsibleSection();
    private final CollapsibleSection lockedState = new CollapsibleSection();

    public final void update(CharSequence text, String type, boolean reset) {

        this.inputItemUnLocked.update(reset, type, text);
        // The "UPDATE" payload lets the item's payload-aware bind tell this refresh apart from a
        // full rebind. The other three items are left alone.
        this.inputItemUnLocked.notifyChanged("UPDATE");
    }

    /**
     * Each branch sets all four sections explicitly, so the result does not depend on the previous
     * state. Example: going from LOCKED to VERIFIED shows verifiedState and hides lockedState
     * along with the other two. INVISIBLE hides all four, and any other subtype leaves visibility
     * as it was.
     */
    private final void setVisibility(IdentityStatus status) {
        if (status instanceof IdentityStatus.VERIFIED) {
            this.verifiedState.show();
            this.unLockedState.hide();
            this.lockedState.hide();
            this.underReviewState.hide();
        } else if (status instanceof IdentityStatus.UNLOCKED) {
            this.verifiedState.hide();
            this.unLockedState.show();
            this.lockedState.hide();
            this.underReviewState.hide();
        } else if (status instanceof IdentityStatus.UNDERREVIEW) {
            this.underReviewState.show();
            this.verifiedState.hide();
            this.unLockedState.hide();
            this.lockedState.hide();
        } else if (status instanceof IdentityStatus.LOCKED) {
            this.lockedState.show();
            this.underReviewState.hide();
            this.verifiedState.hide();
            this.unLockedState.hide();
        } else if (status instanceof IdentityStatus.INVISIBLE) {
            this.lockedState.hide();
            this.verifiedState.hide();
            this.underReviewState.hide();
            this.unLockedState.hide();
        }
    }

    public final void setState(IdentityStatus status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        // Visibility is switched first, then the newly shown item gets its ID text. UNLOCKED,
        // LOCKED and INVISIBLE change only visibility and leave the hidden items' text as last
        // set.
        this.setVisibility(status);
        if (status instanceof IdentityStatus.VERIFIED) {
            this.inputItemVerified.update((CharSequence)((IdentityStatus.VERIFIED)status).getIdStr());
        }else if (status instanceof IdentityStatus.UNDERREVIEW) {
            this.inputItemUnderReview.update((CharSequence)((IdentityStatus.UNDERREVIEW)status).getIdStr());
        }

    }

    public InputItemController(Function1<? super CharSequence, Unit> textChanges,
                               Function0<Unit> onSubmitClick,
                               Function1<? super Item, Unit> onHeaderClick,
                               String type,
                               Function0<Unit> onLockedClicked) {
        super();
        Intrinsics.checkParameterIsNotNull(textChanges, "textChanges");
        Intrinsics.checkParameterIsNotNull(onSubmitClick, "onSubmitClick");
        Intrinsics.checkParameterIsNotNull(onHeaderClick, "onHeaderClick");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(onLockedClicked, "onLockedClicked");
        Group headerLocked;
        InputItemStaticData staticData;
        // Each switch is Java's string-switch form: the case values are the hash codes of the
        // three type strings. The equals check inside each case rejects a different string that
        // happens to share the hash. An unmatched type throws IllegalStateException here, before
        // any item is built.
        switch (type.hashCode()) {
            case 426643531:
                if (type.equals("TYPE_NAME_FIELD")) {
                    staticData = (InputItemStaticData)OnboardingConst.INSTANCE.getDefaultNameField();
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 896839890:
                if (type.equals("TYPE_EMAIL_FIELD")) {
                    staticData = (InputItemStaticData)OnboardingConst.INSTANCE.getDefaultEmailField();
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 1858040137:
                if (type.equals("TYPE_NUMBER_FIELD")) {
                    staticData = (InputItemStaticData)OnboardingConst.INSTANCE.getDefaultPhoneField();
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            default:
                throw new IllegalStateException("Unknown Type");
        }
        // The unlocked input gets the field's default static data together with the text-change
        // and submit callbacks.
        this.inputItemUnLocked = new InputItemUnLocked(textChanges, onSubmitClick, (InputItemStaticData)staticData);
        InputItemStaticDataVerified verifiedData;
        // The same type dispatch repeats for every per-state value. Since the first switch already
        // accepted the type, each later switch matches the same case and its throws are not
        // reached.
        switch (type.hashCode()) {
            case 426643531:
                if (type.equals("TYPE_NAME_FIELD")) {
                    verifiedData = OnboardingConst.INSTANCE.getDefaultVerifiedNameField();
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 896839890:
                if (type.equals("TYPE_EMAIL_FIELD")) {
                    verifiedData = OnboardingConst.INSTANCE.getDefaultVerifiedEmailField();
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 1858040137:
                if (type.equals("TYPE_NUMBER_FIELD")) {
                    verifiedData = OnboardingConst.INSTANCE.getDefaultVerifiedPhoneField();
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            default:
                throw new IllegalStateException("Unknown Type");
        }

        // The verified and under-review items take only static data; their ID text arrives later
        // through setState.
        this.inputItemVerified = new InputItemVerified(verifiedData);
        InputItemStaticDataUnderReview underReviewData;
        switch (type.hashCode()) {
            case 426643531:
                if (type.equals("TYPE_NAME_FIELD")) {
                    underReviewData = OnboardingConst.INSTANCE.getDefaultUnderReviewNameField();
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 896839890:
                if (type.equals("TYPE_EMAIL_FIELD")) {
                    underReviewData = OnboardingConst.INSTANCE.getDefaultUnderReviewEmailField();
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 1858040137:
                if (type.equals("TYPE_NUMBER_FIELD")) {
                    underReviewData = OnboardingConst.INSTANCE.getDefaultUnderReviewPhoneField();
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            default:
                throw new IllegalStateException("Unknown Type");
        }

        this.inputItemUnderReview = new InputItemUnderReview(underReviewData);
        // Each state section is added to this Section before its rows, so the adapter lists the
        // states in the order they are added: verified, under review, unlocked, locked.
        this.add((Group)this.verifiedState);
        CollapsibleSection targetState = this.verifiedState;
        Group headerVerified;
        switch (type.hashCode()) {
            case 426643531:
                if (type.equals("TYPE_NAME_FIELD")) {
                    // The trailing 2 and null follow the Kotlin default-argument constructor form.
                    // Bit 2 marks Header's second parameter as omitted, so the null passed for it
                    // is replaced by its default.
                    headerVerified = (Group) new Header(OnboardingConst.INSTANCE.getVerifiedNameHeader(), null, 2, null);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 896839890:
                if (type.equals("TYPE_EMAIL_FIELD")) {
                    headerVerified = (Group) new Header(OnboardingConst.INSTANCE.getVerifiedEmailHeader(), null, 2, null);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 1858040137:
                if (type.equals("TYPE_NUMBER_FIELD")) {
                    headerVerified = (Group) new Header(OnboardingConst.INSTANCE.getVerifiedPhoneHeader(), null, 2, null);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            default:
                throw new IllegalStateException("Unknown Type");
        }

        // The header goes in its own Section ahead of the item, so the verified state shows a
        // fixed header row followed by its item.
        targetState.add((Group)(new Section(headerVerified)));
        this.verifiedState.add((Group)this.inputItemVerified);
        this.add((Group)this.underReviewState);
        targetState = this.underReviewState;
        // headerLocked is reused for the under-review, unlocked and locked headers, and each
        // switch assigns it before it is read.
        switch (type.hashCode()) {
            case 426643531:
                if (type.equals("TYPE_NAME_FIELD")) {
                    headerLocked = (Group) new Header(OnboardingConst.INSTANCE.getVerifiedNameHeader(), null, 2, null);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 896839890:
                if (type.equals("TYPE_EMAIL_FIELD")) {
                    headerLocked = (Group) new Header(OnboardingConst.INSTANCE.getVerifiedEmailHeader(), null, 2, null);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 1858040137:
                if (type.equals("TYPE_NUMBER_FIELD")) {
                    headerLocked = (Group) new Header(OnboardingConst.INSTANCE.getVerifiedPhoneHeader(), null, 2, null);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            default:
                throw new IllegalStateException("Unknown Type");
        }

        // As in the verified state, the under-review state is a fixed header Section followed by
        // its item.
        targetState.add((Group)(new Section(headerLocked)));
        this.underReviewState.add((Group)this.inputItemUnderReview);
        this.add((Group)this.unLockedState);
        targetState = this.unLockedState;
        switch (type.hashCode()) {
            case 426643531:
                if (type.equals("TYPE_NAME_FIELD")) {
                    // onHeaderClick is passed only to this unlocked header. The other headers
                    // built here do not receive it.
                    headerLocked = (Group) new ExpandableHeader(OnboardingConst.INSTANCE.getUnLockedNameHeader(),
                            null, null, 0, onHeaderClick);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 896839890:
                if (type.equals("TYPE_EMAIL_FIELD")) {
                    headerLocked = (Group) new ExpandableHeader(OnboardingConst.INSTANCE.getUnLockedEmailHeader(),
                            null, null, 0, onHeaderClick);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 1858040137:
                if (type.equals("TYPE_NUMBER_FIELD")) {
                    headerLocked = (Group) new ExpandableHeader(OnboardingConst.INSTANCE.getUnLockedPhoneHeader(),
                            null, null, 0, onHeaderClick);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            default:
                throw new IllegalStateException("Unknown Type");
        }

        // The header becomes the parent of an ExpandableGroup and the input its child. In Groupie
        // the child row is listed only while the group is expanded, so the unlocked state can show
        // just its header.
        ExpandableGroup expandableGroup = new ExpandableGroup(headerLocked);
        targetState.add((Group)expandableGroup);
        expandableGroup.add((Group)this.inputItemUnLocked);
        this.add((Group)this.lockedState);
        targetState = this.lockedState;
        switch (type.hashCode()) {
            case 426643531:
                if (type.equals("TYPE_NAME_FIELD")) {
                    // The locked state holds only this header, which carries onLockedClicked. It
                    // has no input item.
                    headerLocked = (Group) new LockedHeader(OnboardingConst.INSTANCE.getLockedNameHeader(), null, onLockedClicked, 2, null);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 896839890:
                if (type.equals("TYPE_EMAIL_FIELD")) {
                    headerLocked = (Group) new LockedHeader(OnboardingConst.INSTANCE.getLockedEmailHeader(), null, onLockedClicked, 2, null);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            case 1858040137:
                if (type.equals("TYPE_NUMBER_FIELD")) {
                    headerLocked = (Group) new LockedHeader(OnboardingConst.INSTANCE.getLockedPhoneHeader(), null, onLockedClicked, 2, null);
                    break;
                }

                throw new IllegalStateException("Unknown Type");
            default:
                throw new IllegalStateException("Unknown Type");
        }

        targetState.add((Group)(new Section(headerLocked)));
    }
}
