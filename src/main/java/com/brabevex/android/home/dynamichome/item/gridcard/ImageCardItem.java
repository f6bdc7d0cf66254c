/*
 * Binds one square grid entry from a UniformList. It loads the entry's image with Glide and shows
 * the entry's name in the given text color. When tapped, it sends the entry's CTA and events to
 * the callback. GridCardItem creates these for the "square" image type and passes its own text
 * color to each one.
 */
package com.brabevex.android.home.dynamichome.item.gridcard;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class ImageCardItem extends RowItem {

   private final UniformList item;
  public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
    return onCtaClicked;
  }

  private final Function2<String, List<Event>, Unit> onCtaClicked;
  public final String getTextColor() {
    return textColor;
  }

  /**
   * May be null; bind then falls back to a fixed color string.
   */
  private final String textColor;
  public ImageCardItem(UniformList item, Function2<? super String, ? super List<Event>, Unit> onCtaClicked, String textColor) {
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
      // A null image URL becomes an empty string before ImageUrls.resolve, and the image
      // cross-fades in through Glide using the image view's context.
      imageRequests.load(ImageUrls.resolve(imageUrl != null ? imageUrl : "")).transition((TransitionOptions) com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into((ImageView)holder.getContainerView().findViewById(R.id.image_card));
      TextView imageText = (TextView) holder.getContainerView().findViewById(R.id.image_text);
      Intrinsics.checkExpressionValueIsNotNull(imageText, "v.image_text");
      String name = item.getName();
      if (name == null) {
          name = "";
      }
      imageText.setText((CharSequence) name);
    // Color.parseColor throws IllegalArgumentException for text it cannot parse, and the empty
    // catch then keeps whatever text color the view already had. Example: "#FF0000" is applied,
    // while "abc" throws and is ignored.
    try {
        TextView imageTextView = (TextView) ((ViewHolder) v).getContainerView().findViewById(R.id.image_text);
        String color = textColor;
        if (color == null) {
            color = "#333333";
        }
        imageTextView.setTextColor(Color.parseColor(color));
    } catch (Exception ex) {
    }
      // The listener is replaced on each bind, and it reads the entry's CTA and events when the
      // tap happens.
      v.getRoot().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
       @Override
       public final void onClick(View it) {
          onCtaClicked.invoke(item.getCta(), item.getEvent());
       }}));
   }

  @Override
  public int getLayout() {
    return R.layout.item_image_card;
  }

  @Override
  public List<Event> getEvent() {
    // Returns the entry's event list, the same list the callback receives on tap.
    return item.getEvent();
  }

}
