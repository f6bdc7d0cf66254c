/*
 * Binds one small rectangular grid entry from a UniformList. It loads the entry's image with
 * Glide, sets its name in the given text color, and passes the entry's CTA and events to the
 * callback on tap. GridCardItem creates these for the "small_rect" image type, and all entries in
 * one strip share the grid's text color.
 */
package com.brabevex.android.home.dynamichome.item.gridcard;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.bumptech.glide.TransitionOptions;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.GlideRequests;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.UniformList;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.util.ImageUrls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RectImageCardItem extends RowItem {

   public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
    return onCtaClicked;
  }

  private final Function2<String, List<Event>, Unit> onCtaClicked;
  public final String getTextColor() {
    return textColor;
  }

  /**
   * May be null; bind then substitutes a fixed color string.
   */
  private final String textColor;
  private final UniformList item;
  public RectImageCardItem(UniformList item, Function2<? super String, ? super List<Event>, Unit> onCtaClicked, String textColor) {
      super();
      Intrinsics.checkParameterIsNotNull(item, "item");
      Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
      this.item = item;
      this.onCtaClicked = (Function2<String, List<Event>, Unit>)(Function2)onCtaClicked;
      this.textColor = textColor;
  }

  @Override
   public void bind(ViewHolder v, int position) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      ViewHolder holder = (ViewHolder) v;
      GlideRequests imageRequests = GlideApp.with(((ImageView)holder.getContainerView().findViewById(R.id.image_card)).getContext());
      String imageUrl = item.getImageUrl();
      // A null image URL is replaced by an empty string before ImageUrls.resolve, and Glide
      // cross-fades the result into the image view.
      imageRequests.load(ImageUrls.resolve(imageUrl != null ? imageUrl : "")).transition((TransitionOptions) com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into((ImageView)holder.getContainerView().findViewById(R.id.image_card));
      // The name view is cast to AppCompatTextView, so the layout must declare that type under
      // image_text or this cast throws.
      AppCompatTextView imageText = (AppCompatTextView) holder.getContainerView().findViewById(R.id.image_text);
      Intrinsics.checkExpressionValueIsNotNull(imageText, "v.image_text");
      String name = item.getName();
      if (name == null) {
          name = "";
      }
      imageText.setText((CharSequence) name);
    // Color.parseColor throws IllegalArgumentException on text it cannot parse, and the empty
    // catch then leaves the view's current text color in place. Example: "#FF0000" applies, while
    // "abc" is ignored.
    try {
        AppCompatTextView imageTextView = (AppCompatTextView) ((ViewHolder) v).getContainerView().findViewById(R.id.image_text);
          String color = textColor;
          if (color == null) {
              color = "#333333";
          }
          imageTextView.setTextColor(Color.parseColor(color));
      } catch (Exception ex) {
    }
      // A new listener is set on every bind; it reads the entry's CTA and events when the tap
      // happens.
      v.getRoot().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
       @Override
       public final void onClick(View it) {
          onCtaClicked.invoke(item.getCta(), item.getEvent());
       }}));
   }

  @Override
  public int getLayout() {
    return R.layout.item_image_card_rect;
  }

  @Override
  public List<Event> getEvent() {
    // Returns the entry's event list, the same list handed to the callback on tap.
    return item.getEvent();
  }

}
