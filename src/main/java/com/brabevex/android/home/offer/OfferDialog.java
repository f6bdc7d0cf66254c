/*
 * Shows a dialog-styled activity listing offers passed in the launching intent and a set of
 * benefit rows, with a close button that pops in after the shared-element enter transition.
 * onCreate sets the layout, picks an entry transition for the scroll container, hides the close
 * button on a first start, fills both RecyclerViews, then listens for the enter transition to end
 * before scaling the button back up. Back presses and dismiss both shrink and fade the close
 * button and finish with a transition from the animation's update listener.
 */
package com.brabevex.android.home.offer;

import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.data.remote.FreeShippingItem;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.transitions.ContainerTransform;
import com.brabevex.android.transitions.FabTransform;
import com.brabevex.android.util.SpannableBuilder;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.ViewHolder;

import java.util.ArrayList;

import kotlin.Unit;

public final class OfferDialog extends AppCompatActivity {

    /**
     * Backs the benefits list, filled once per onCreate by initadapter.
     */
    private final GroupAdapter<ViewHolder> groupAdapter = new GroupAdapter<>();
    /**
     * Backs the offers list, filled from the OFFER_TEXT extra by initOfferAdapter.
     */
    private final GroupAdapter<ViewHolder> offerAdapter = new GroupAdapter<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_dialog);

        NestedScrollView fakeContainer = findViewById(R.id.fakeContainer);
        // Fall back to a container transform when no FAB transform is set up.
        if (!FabTransform.setup(this, fakeContainer)) {
            // The container takes its fill colour and corner radius from resources so it matches
            // the dialog look.
            ContainerTransform.apply(
                    this, fakeContainer,
                    ContextCompat.getColor(this, R.color.tocColor),
                    getResources().getDimensionPixelSize(R.dimen.dialog_corners)
            );
        }

        final ImageButton closeButton = findViewById(R.id.closeButton);
        // The entry transition runs only on the first start, not when the activity is recreated.
        if (savedInstanceState == null) {
            // Zero scale hides the button until onTransitionEnd grows it back to 1 with an
            // overshoot.
            closeButton.setScaleX(0f);
            closeButton.setScaleY(0f);
        }

        initOfferAdapter();
        initadapter();

        // The listener removes itself on end or cancel, so it acts once per transition. On cancel
        // the button jumps straight to full scale, so it is never left hidden at zero.
        getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
                closeButton.animate()
                        .scaleY(1f)
                        .scaleX(1f)
                        .setInterpolator(new OvershootInterpolator())
                        .start();
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                transition.removeListener(this);
                closeButton.setScaleX(1f);
                closeButton.setScaleY(1f);
            }

            @Override
            public void onTransitionStart(Transition transition) {
            }
        });
    }

    /**
     * Adds one OfferItem per string in the OFFER_TEXT extra. Without the extra nothing is added
     * and offerGroup keeps its layout visibility. An empty list hides the group, and a list of two
     * strings gives two rows.
     */
    private void initOfferAdapter() {
        RecyclerView offerListView = findViewById(R.id.offerList);
        offerListView.setLayoutManager(new LinearLayoutManager(offerListView.getContext()));
        offerListView.setAdapter(offerAdapter);
        // Nested scrolling is off so the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        offerListView.setNestedScrollingEnabled(false);

        if (getIntent().hasExtra("OFFER_TEXT")) {
            ArrayList<String> offerList = getIntent().getStringArrayListExtra("OFFER_TEXT");

            // This local name shadows the groupAdapter field but points to offerAdapter, so offers
            // land in the offer list.
            GroupAdapter<ViewHolder> groupAdapter = offerAdapter;
            Group offerGroup = findViewById(R.id.offerGroup);
            if (offerList.size() > 0) {
                offerGroup.setVisibility(View.VISIBLE);
                for (String item : offerList) {
                    groupAdapter.add(
                            new OfferItem(
                                    new SpannableBuilder().append(item).build()
                            )
                    );
                }
            } else {
                offerGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the benefits list. A remote-config free-shipping row comes first only when that data
     * exists and is active, then two fixed rows always follow. With null or inactive data the list
     * has two rows, and with active data three.
     */
    private void initadapter() {
        FreeShippingItem freeShippingData = RemoteConfigService.getFreeShippingData();
        RecyclerView whyChooseBrabevexList = findViewById(R.id.whyChooseBrabevexList);
        whyChooseBrabevexList.setLayoutManager(new LinearLayoutManager(whyChooseBrabevexList.getContext()));
        whyChooseBrabevexList.setAdapter(groupAdapter);
        whyChooseBrabevexList.setNestedScrollingEnabled(false);

        // Same object as the field; the local name only shortens the add calls.
        GroupAdapter<ViewHolder> groupAdapter = this.groupAdapter;
        if (freeShippingData != null && freeShippingData.getActive()) {
            // The trailing it -> Unit.INSTANCE is a click callback that does nothing.
            groupAdapter.add(
                    new WhyChooseBrabevexItem(
                            R.drawable.ic_return_policy,
                            freeShippingData.getHeading(),
                            freeShippingData.getDetail(),
                            it -> Unit.INSTANCE
                    ));
        }
        groupAdapter.add(
                new WhyChooseBrabevexItem(
                        R.drawable.img_damage_waiver,
                        "Damage Waiver",
                        "Treat it like your own. We'll replace your damaged furniture upto Rs. 10,000",
                        it -> Unit.INSTANCE
                ));
        groupAdapter.add(
                new WhyChooseBrabevexItem(
                        R.drawable.img_deep_cleaning,
                        "Free Deep Cleaning",
                        "If your furniture is dirty and stained, call us and we'll clean it for you.",
                        it -> Unit.INSTANCE
                ));
    }

    @Override
    public void onBackPressed() {
        // Back goes through dismiss so it gets the same close animation instead of finishing at
        // once.
        dismiss(null);
    }

    /**
     * Shrinks and fades the close button and calls finishAfterTransition from the update listener
     * during the first half of the animation. The view argument is not read, which lets
     * onBackPressed pass null.
     */
    public final void dismiss(View view) {
        ((ImageButton) findViewById(R.id.closeButton)).animate()
                .scaleY(0f)
                .scaleX(0f)
                .alpha(0f)
                .setUpdateListener(it -> {
                    if (it.getAnimatedFraction() < 0.5f) {
                        finishAfterTransition();
                    }
                })
                .start();
    }

    @Override
    public void finishAfterTransition() {
        // The platform runs the return transition before the activity finishes.
        super.finishAfterTransition();
    }
}
