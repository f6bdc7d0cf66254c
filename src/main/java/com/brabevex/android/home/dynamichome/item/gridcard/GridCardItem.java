/*
 * Binds a horizontal strip of image cards from a GridCard model into a nested RecyclerView. The
 * model's image type picks the child class: ImageCardItem for "square" and RectImageCardItem for
 * "small_rect". Each entry in the model's list becomes one child, and every child shares the
 * grid's text color. Child taps are forwarded through the callback held here. The item's own
 * GroupAdapter, created once in the constructor, has its rows replaced on every bind.
 */
package com.brabevex.android.home.dynamichome.item.gridcard;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.xwray.groupie.GroupAdapter;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.GridCard;
import com.brabevex.android.home.dynamichome.models.UniformList;
import com.brabevex.android.home.dynamichome.models.base.Event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class GridCardItem extends RowItem {

   private final GridCard gridCardModel;
  private final Function2<String, List<Event>, Unit> onCtaClicked;

  public GridCardItem(GridCard gridCardModel, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
      super();
      Intrinsics.checkParameterIsNotNull(gridCardModel, "gridCardModel");
      Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
      this.gridCardModel = gridCardModel;
      this.onCtaClicked = (Function2<String, List<Event>, Unit>)(Function2)onCtaClicked;
      this.itemsAdapter = new GroupAdapter<>();
  }

  /**
   * Kept for the item's lifetime and attached again to the holder's RecyclerView on each bind.
   */
  private final GroupAdapter<ViewHolder> itemsAdapter;
  public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
    return onCtaClicked;
  }

  @Override
   public void bind(ViewHolder v, int position) {
      Intrinsics.checkParameterIsNotNull(v, "v");

    RecyclerView gridRecycler = (RecyclerView) ((ViewHolder) v).getContainerView().findViewById(R.id.grid_recycler_card);
    Context context = gridRecycler.getContext();
    // Orientation 0 is horizontal, and false keeps the order left to right rather than reversed.
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
    gridRecycler.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
      gridRecycler.setAdapter((RecyclerView.Adapter) itemsAdapter);
    ArrayList items = new ArrayList();

    // Must not be null, since hashCode is called on it directly. Each case then checks the exact
    // string with equals, so any other type, or a value whose hash merely matches, builds no
    // children.
    String imageType = gridCardModel.getImageType();
    switch (imageType.hashCode()) {
            case -894674659:
            if (imageType.equals("square")) {

    List<UniformList> squareCards = gridCardModel.getList();
    if (squareCards != null) {
    int nextIndex = 0;
    for(Object card : squareCards) {
        // The counter only guards against int overflow; the index is not otherwise used.
        int index = nextIndex++;
        if(index < 0) {
            CollectionsKt.throwIndexOverflow();
        }
        UniformList cardItem = (UniformList) card;
        // Each child's lambda calls getOnCtaClicked when tapped and forwards the child's CTA and
        // events unchanged. Returning Unit.INSTANCE meets the Kotlin Function2 return type.
        items.add(new ImageCardItem(cardItem, (cta, events) -> {
            getOnCtaClicked().invoke(cta, events);
            return Unit.INSTANCE;
        }, gridCardModel.getText_color()));
      }
    }
            }
            break;
            case 1229949468:
            if (imageType.equals("small_rect")) {

    List<UniformList> rectCards = gridCardModel.getList();
    if (rectCards != null) {
    int nextIndex = 0;
    for(Object card : rectCards) {
        int index = nextIndex++;
        if(index < 0) {
            CollectionsKt.throwIndexOverflow();
        }
        UniformList cardItem = (UniformList) card;
        items.add(new RectImageCardItem(cardItem, (cta, events) -> {
            getOnCtaClicked().invoke(cta, events);
            return Unit.INSTANCE;
        }, gridCardModel.getText_color()));
      }
    }
            }
            break;
    }
      // Also runs when no case matched or the list is null, which empties the strip of rows from
      // an earlier bind.
      itemsAdapter.update((Collection) items);
   }

  @Override
  public int getLayout() {
    return R.layout.item_grid_card;
  }
}
