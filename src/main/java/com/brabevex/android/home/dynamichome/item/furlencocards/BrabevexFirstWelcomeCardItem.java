/*
 * Binds a welcome card from a BrabevexFirstWelcomeCard model: a heading, description, sub-heading,
 * an icon, and a vertical list of bullet lines. Each bind wires a nested RecyclerView to this
 * item's own GroupAdapter and fills the texts. It shows the top row only when both the icon URL
 * and the heading exist, then replaces the adapter's rows with one SimpleList per bullet string.
 * Tapping the row sends the model's CTA and event list to the callback given at construction.
 */
package com.brabevex.android.home.dynamichome.item.furlencocards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.bumptech.glide.TransitionOptions;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.xwray.groupie.GroupAdapter;
import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.home.dynamichome.item.SimpleList;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexFirstWelcomeCard;
import com.brabevex.android.util.ImageUrls;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BrabevexFirstWelcomeCardItem extends RowItem {

   private final BrabevexFirstWelcomeCard model;
  private final Function2<String, List<Event>, Unit> onCtaClicked;

  public BrabevexFirstWelcomeCardItem(BrabevexFirstWelcomeCard model, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
      super();
      Intrinsics.checkParameterIsNotNull(model, "model");
      Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
      this.model = model;
      this.onCtaClicked = (Function2<String, List<Event>, Unit>)(Function2)onCtaClicked;
      // Created once per item and kept across binds. Each bind reattaches this same adapter to
      // whichever RecyclerView the holder currently has.
      this.itemsAdapter = new GroupAdapter<>();
  }

  /**
   * Holds the bullet rows; update at the end of each bind replaces its contents in full.
   */
  private final GroupAdapter<ViewHolder> itemsAdapter;
  public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
    return onCtaClicked;
  }

  @Override
   public void bind(ViewHolder v, int position) {
      Intrinsics.checkParameterIsNotNull(v, "v");

      ViewHolder holder = (ViewHolder) v;
      RecyclerView bottomList = (RecyclerView) holder.getContainerView().findViewById(R.id.bottomList);
      RecyclerView bottomListView = (RecyclerView) holder.getContainerView().findViewById(R.id.bottomList);
      Intrinsics.checkExpressionValueIsNotNull(bottomListView, "v.bottomList");
      Context context = bottomListView.getContext();
      // Orientation 1 is vertical, and false keeps the order top to bottom rather than reversed.
      LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
      bottomList.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
      bottomList.setAdapter((RecyclerView.Adapter) itemsAdapter);
      // With a null item animator, no change animations run when update swaps in the bullets.
      bottomList.setItemAnimator((RecyclerView.ItemAnimator) null);
      // With nested scrolling off, the bullet list moves with the outer list instead of scrolling
      // on its own.
      bottomList.setNestedScrollingEnabled(false);
      TextView headingView = (TextView) holder.getContainerView().findViewById(R.id.heading);
      Intrinsics.checkExpressionValueIsNotNull(headingView, "v.heading");
      headingView.setText((CharSequence) model.getHeading());
      CharSequence heading = (CharSequence) model.getHeading();
    if (heading != null) {
        heading.length();
    }
      TextView descriptionView = (TextView) holder.getContainerView().findViewById(R.id.description);
      Intrinsics.checkExpressionValueIsNotNull(descriptionView, "v.description");
      String description = model.getDescription();
      if (description == null) {
          description = "";
      }
      descriptionView.setText((CharSequence) description);
      CharSequence rawDescription = (CharSequence) model.getDescription();
    if (rawDescription != null) {
        rawDescription.length();
    }
      TextView subHeadingView = (TextView) holder.getContainerView().findViewById(R.id.sub_heading);
      Intrinsics.checkExpressionValueIsNotNull(subHeadingView, "v.sub_heading");
      String subHeading = model.getSub_heading();
      if (subHeading == null) {
          subHeading = "";
      }
      subHeadingView.setText((CharSequence) subHeading);
      CharSequence rawSubHeading = (CharSequence) model.getSub_heading();
    if (rawSubHeading != null) {
        rawSubHeading.length();
    }
      LinearLayout topLayout = (LinearLayout) holder.getContainerView().findViewById(R.id.topLayout);
      Intrinsics.checkExpressionValueIsNotNull(topLayout, "v.topLayout");
      // The top row is shown only when both the icon and the heading are present
      CharSequence iconUrl = (CharSequence) model.getIconUrl();
      boolean iconUrlEmpty = iconUrl == null || iconUrl.length() == 0;
      int topVisibility;
      if (!iconUrlEmpty) {
          CharSequence headingText = (CharSequence) model.getHeading();
          boolean headingEmpty = headingText == null || headingText.length() == 0;
        if (!headingEmpty) {
            topVisibility = View.VISIBLE;
        } else {
            topVisibility = View.GONE;
        }
      } else {
          topVisibility = View.GONE;
      }
      topLayout.setVisibility(topVisibility);
      GlideRequests iconRequests = GlideApp.with(((ImageView)holder.getContainerView().findViewById(R.id.icon)).getContext());
      String iconUrlText = model.getIconUrl();
      iconRequests.load(ImageUrls.resolve(iconUrlText != null ? iconUrlText : "")).transition((TransitionOptions) com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into((ImageView)holder.getContainerView().findViewById(R.id.icon));
      // Builds the bullet rows in list order. Example: bullets ["Free delivery", "Easy returns"]
      // give two SimpleList rows in that order. A null bullet list leaves this list empty.
      ArrayList items = new ArrayList();
    int nextIndex = 0;
    List<String> bullets = model.getBullets();
    if (bullets != null) {
    for (Object bullet : bullets) {
        // The counter only guards against int overflow; the index is not otherwise used.
        int index = nextIndex++;
        if(index < 0) {
            CollectionsKt.throwIndexOverflow();
        }
        String bulletText = (String) bullet;
          items.add(new SimpleList(bulletText));
      }
    }
      // Runs even when there are no bullets, so rows left from an earlier bind are cleared.
      itemsAdapter.update((Collection) items);
      v.getRoot().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
       @Override
       public final void onClick(View it) {
          // Reads the CTA and event list from the model when the tap happens; the listener is
          // replaced on every bind.
          onCtaClicked.invoke(model.getCta(), model.getEvent());
       }}));
   }

  @Override
  public int getLayout() {
    return R.layout.item_brabevex_welcome_card;
  }

  @Override
  public List<Event> getEvent() {
    // Returns the model's event list, the same list passed to the callback on tap.
    return model.getEvent();
  }

}
