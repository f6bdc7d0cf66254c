/*
 * Wraps one ErrorItem in a CollapsibleSection inside a Groupie Section, so the error row can be
 * shown or hidden as a unit. setState drives both parts. ErrorState.SHOW reveals the toggle and
 * pushes its reject list into the item. ErrorState.HIDE only collapses the toggle and keeps the
 * item's last list.
 */
package com.brabevex.android.onboarding.registration.item.error;

import com.xwray.groupie.Group;
import com.xwray.groupie.Section;
import com.brabevex.android.onboarding.registration.ErrorState;
import com.brabevex.android.util.section.CollapsibleSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorItemController extends Section {
    private final CollapsibleSection errorToggle;
    private final ErrorItem errorItem;
    private final Function1<String, Unit> onFooterClick;
    private final boolean showUpdateButton;

    /**
     * Any other ErrorState subtype changes nothing. Example: SHOW with two rejects shows both
     * error boxes, a later HIDE hides them, and the next SHOW replaces the stored list before it
     * is displayed again.
     */
    public final void setState(ErrorState errorState) {
        Intrinsics.checkParameterIsNotNull(errorState, "errorState");
        if (errorState instanceof ErrorState.SHOW) {
            this.errorToggle.show();
            this.errorItem.update(((ErrorState.SHOW)errorState).getReject());
        }else if (errorState instanceof ErrorState.HIDE) {
            this.errorToggle.hide();
        }

    }

    public ErrorItemController(Function1<? super String, Unit> onFooterClick, boolean showUpdateButton) {
        super();
        Intrinsics.checkParameterIsNotNull(onFooterClick, "onFooterClick");
        this.onFooterClick = (Function1<String, Unit>) onFooterClick;
        this.showUpdateButton = showUpdateButton;
        this.errorToggle = new CollapsibleSection();
        // The callback and flag are stored only to be handed to the single ErrorItem built here.
        this.errorItem = new ErrorItem(this.onFooterClick, this.showUpdateButton);
        // The toggle is attached to this Section first and then receives the item, so the error
        // row sits inside the collapsible wrapper.
        this.add((Group)this.errorToggle);
        this.errorToggle.add((Group)this.errorItem);
    }

    // Applies the Kotlin default arguments flagged in the bit mask.
    public ErrorItemController(Function1 onFooterClick, boolean showUpdateButton, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 means showUpdateButton was omitted at the call site, so it becomes true.
        this(onFooterClick, (mask & 2) != 0 ? true : showUpdateButton);
    }
}
