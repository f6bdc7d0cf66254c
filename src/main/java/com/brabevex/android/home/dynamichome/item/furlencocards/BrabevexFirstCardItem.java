/*
 * Binds one home-screen card row from a BrabevexFirstCard model into the item_brabevex_first_card
 * layout. The constructor stores the model and a click callback. Each bind fills the heading,
 * description, sub-heading, one label/value pair and two icons, then decides from which model
 * fields are present whether the top and bottom rows are visible. A tap anywhere on the row passes
 * the model's CTA string and event list to the callback.
 */
package com.brabevex.android.home.dynamichome.item.furlencocards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.bumptech.glide.TransitionOptions;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexFirstCard;
import com.brabevex.android.util.ImageUrls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BrabevexFirstCardItem extends RowItem {

   /**
    * Read on every bind and on every tap; it is final, so rebinding this item always shows the
    * same content.
    */
   private final BrabevexFirstCard model;
  /**
   * Stored after an unchecked cast from the constructor's wildcard type, so callers may pass a
   * callback that accepts wider argument types.
   */
  private final Function2<String, List<Event>, Unit> onCtaClicked;

  public BrabevexFirstCardItem(BrabevexFirstCard model, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
    super();
      // Both arguments are rejected with an exception when null, before any field is assigned.
      Intrinsics.checkParameterIsNotNull(model, "model");
      Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
      this.model = model;
      this.onCtaClicked = (Function2<String, List<Event>, Unit>)(Function2)onCtaClicked;
  }

  public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
    return onCtaClicked;
  }

  @Override
   public void bind(ViewHolder v, int position) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      ViewHolder holder = (ViewHolder) v;
      TextView cardTitle = (TextView) holder.getContainerView().findViewById(R.id.card_title);
      Intrinsics.checkExpressionValueIsNotNull(cardTitle, "v.card_title");
      // The heading is passed without a fallback, unlike the other texts; a TextView shows null as
      // empty text.
      cardTitle.setText((CharSequence) model.getHeading());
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
      TextView subHeadingView = (TextView) holder.getContainerView().findViewById(R.id.heading);
      Intrinsics.checkExpressionValueIsNotNull(subHeadingView, "v.heading");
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
      // Example: icon URL "a.png" with heading "" gives GONE, and both non-empty gives VISIBLE. An
      // empty or null icon URL hides the row whatever the heading is.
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
      // Each icon is loaded through Glide using the image view's own context. A null URL is
      // replaced by an empty string before ImageUrls.resolve, and the image cross-fades in when it
      // arrives.
      GlideRequests paramsIconRequests = GlideApp.with(((ImageView)holder.getContainerView().findViewById(R.id.params_1_icon)).getContext());
      String paramsIconUrl = model.getParams_1_icon();
      paramsIconRequests.load(ImageUrls.resolve(paramsIconUrl != null ? paramsIconUrl : "")).transition((TransitionOptions) com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into((ImageView)holder.getContainerView().findViewById(R.id.params_1_icon));
      GlideRequests smallIconRequests = GlideApp.with(((ImageView)holder.getContainerView().findViewById(R.id.small_icon)).getContext());
      String smallIconUrl = model.getIconUrl();
      // The small icon uses the same icon URL that decides the top row's visibility.
      smallIconRequests.load(ImageUrls.resolve(smallIconUrl != null ? smallIconUrl : "")).transition((TransitionOptions) com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into((ImageView)holder.getContainerView().findViewById(R.id.small_icon));
      TextView paramsView = (TextView) holder.getContainerView().findViewById(R.id.params_1);
      Intrinsics.checkExpressionValueIsNotNull(paramsView, "v.params_1");
      String params = model.getParams_1();
      if (params == null) {
          params = "";
      }
      paramsView.setText((CharSequence) params);
      TextView valueView = (TextView) holder.getContainerView().findViewById(R.id.value_1);
      Intrinsics.checkExpressionValueIsNotNull(valueView, "v.value_1");
      String value = model.getValue_1();
      if (value == null) {
          value = "";
      }
      valueView.setText((CharSequence) value);
      LinearLayout bottomLayout = (LinearLayout) holder.getContainerView().findViewById(R.id.bottomLayout);
      Intrinsics.checkExpressionValueIsNotNull(bottomLayout, "v.bottomLayout");
      // The bottom row needs a label, an icon and a value that is not the text "null"
      int bottomVisibility = View.VISIBLE;
      CharSequence rawParams = (CharSequence) model.getParams_1();
      // Example: label "Size", icon "s.png" and value "3" keep the row VISIBLE. The same with an
      // empty value, or with a value that is the four-letter text "null", gives GONE.
      boolean paramsEmpty = rawParams == null || rawParams.length() == 0;
      if (!paramsEmpty) {
          CharSequence rawParamsIcon = (CharSequence) model.getParams_1_icon();
          boolean paramsIconEmpty = rawParamsIcon == null || rawParamsIcon.length() == 0;
        if (!paramsIconEmpty) {
            CharSequence rawValue = (CharSequence) model.getValue_1();
            boolean valueEmpty = rawValue == null || rawValue.length() == 0;
            if (!valueEmpty) {
                String valueText = model.getValue_1();
                if (valueText == null) {
                    valueText = "";
                }
                // Compares the text itself, so a value that arrives as the literal string "null"
                // counts as missing. The value view above has already been given that text, but
                // its row is hidden.
                if (Intrinsics.areEqual((Object) valueText, (Object) "null")) {
                    bottomVisibility = View.GONE;
                }
            } else {
                bottomVisibility = View.GONE;
            }
        } else {
            bottomVisibility = View.GONE;
        }
      } else {
          bottomVisibility = View.GONE;
      }
      bottomLayout.setVisibility(bottomVisibility);
      // The listener is replaced on each bind, and it reads the CTA and event list from the model
      // at tap time.
      v.getRoot().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
       @Override
       public final void onClick(View it) {
          onCtaClicked.invoke(model.getCta(), model.getEvent());
       }}));
   }

  @Override
  public int getLayout() {
    return R.layout.item_brabevex_first_card;
  }

  @Override
  public List<Event> getEvent() {
    // Returns the model's own event list, the same list the click callback receives.
    return model.getEvent();
  }

}
