/*
 * Shows a shopping cart in a RecyclerView as one row per CartItem followed by a single
 * payment-details footer. When the cart is empty it shows a fixed number of placeholder rows plus
 * the footer instead. Each row shows the package name, monthly price, delivery estimate, image and
 * quantity, and custom packages add a summary of their contained items. Quantity changes are
 * pushed to a shared Subject. The delete button removes the item from the adapter's list and
 * reports it to the registered OnItemDeleteListener.
 */
package com.brabevex.android.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.cart.model.CartItem;
import com.brabevex.android.cart.model.CartModel;
import com.brabevex.android.model.CustomPackageItem;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.QuantityView;
import com.brabevex.android.util.ImageUrlHelper;

import io.reactivex.subjects.Subject;

import java.util.ArrayList;

public class CartRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final int viewTypeEmpty = 0;
  private final int viewTypeItem = 1;
  private final int viewTypeFooter = 2;
  private ArrayList<CartItem> items;
  /**
   * Number of placeholder rows shown while the item list is empty.
   */
  private int emptyItemCount;
  /**
   * Receives the QuantityView whenever a row's quantity is set to 1 or more. The view's tag
   * carries the CartItem it belongs to.
   */
  private Subject<View> clickRelay;
  /**
   * delete calls this without a null check, so it must be set before a row can be deleted.
   */
  private OnItemDeleteListener deleteListener;

  public CartRecycleAdapter(CartModel data, int emptyItemCount, Subject<View> clickRelay) {
    // The cast requires getItems to return an ArrayList, otherwise construction throws
    // ClassCastException.
    this.items = (ArrayList<CartItem>) data.getItems();
    this.emptyItemCount = emptyItemCount;
    this.clickRelay = clickRelay;
  }

  public void setDeleteListener(OnItemDeleteListener deleteListener) {
    this.deleteListener = deleteListener;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position is always the footer and is checked first. With 3 items the count is 4,
    // positions 0-2 are items and 3 is the footer. With an empty cart and emptyItemCount 2,
    // positions 0-1 are empty rows and 2 is the footer.
    if (position == getItemCount() - 1) {
      return viewTypeFooter;
    } else if (items.size() == 0) {
      return viewTypeEmpty;
    } else {
      return viewTypeItem;
    }
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    // Placeholder rows and the footer are skipped, so placeholders keep their layout's initial
    // loading look.
    if (items.size() > 0 && holder.getItemViewType() == viewTypeItem) {
      CartItemViewHolder itemViewHolder = (CartItemViewHolder) holder;
      CartItem packageItem = items.get(position);
      // "%.0f" rounds the monthly rental to a whole number, for example 499.6 becomes "500",
      // before it is inserted into the rs string.
      itemViewHolder.mPackagePriceText
          .setText(itemViewHolder.mPackagePriceText.getContext().getString(R.string.rs, String.format("%.0f", packageItem.getPackage().getPrice().getMonthlyRental())));
      itemViewHolder.mPackageTitleText.setText(packageItem.getPackage().getName());
      itemViewHolder.mPackageDeliveryEstimate
          .setText(itemViewHolder.mPackageDeliveryEstimate.getContext().getString(R.string.label_delivery_estimate, packageItem.getPackage().getPrice().getDeliveryEstimate()));
      itemViewHolder.mPerMonthHint.setText(itemViewHolder.mPerMonthHint.getContext().getResources().getString(R.string.per_month));
      loadImage(packageItem.getPackage().getImageUrl(), itemViewHolder.mPackageImage);
      itemViewHolder.mQuantityView.setTag(items.get(position));
      itemViewHolder.mQuantityView.setVisibility(View.VISIBLE);
      itemViewHolder.mQuantityView.setQuantity(packageItem.getQuantity());
      itemViewHolder.mDeleteButton.setVisibility(View.VISIBLE);
      itemViewHolder.mDeleteButton.setTag(items.get(position));
      // These are hidden on every bind because holders are recycled. The custom-package branch
      // below shows them again where needed.
      itemViewHolder.mCustomPackageItem.setVisibility(View.GONE);
      itemViewHolder.mQuantityText.setVisibility(View.GONE);
      itemViewHolder.mPackageQuantityFixed.setVisibility(View.GONE);
      if (packageItem.getType().equals("CustomPackage")) {
        if (packageItem.getPackage().getCustomPackageItems() != null && packageItem.getPackage().getCustomPackageItems().size() > 0) {
          // Totals the contained items. For example, quantity 2 at rental 100 plus quantity 1 at
          // rental 50 gives 3 items and an amount of 250.0, which is printed as a float.
          int items = 0;
          float amount = 0;
          for (CustomPackageItem item : packageItem.getPackage().getCustomPackageItems()) {
            items += item.getQuantity();
            amount += item.getQuantity() * item.getItem().getItemInventory().getMonthlyRental();
          }

          itemViewHolder.mCustomPackageItem.setVisibility(View.VISIBLE);
          itemViewHolder.mCustomPackageItem.setText("Custom Built Package - Also contains " + items + " item worth ₹" + amount);
        }
        // For custom packages the package quantity is also shown as text in mPackageQuantityFixed.
        itemViewHolder.mQuantityView.setQuantity(packageItem.getQuantity());
        itemViewHolder.mQuantityText.setVisibility(View.VISIBLE);
        itemViewHolder.mPackageQuantityFixed.setVisibility(View.VISIBLE);
        itemViewHolder.mPackageQuantityFixed.setText(packageItem.getQuantity().toString());
      }
    }
  }

  private void loadImage(String url, final ImageView imageView) {
    GlideApp.with(imageView.getContext()).load(ImageUrlHelper.buildUrl(url)).into(imageView);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Empty and item rows share the cart_list_item layout, so placeholders look like real rows.
    switch (viewType) {
      case viewTypeEmpty:
      case viewTypeItem:
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_list_item, parent, false);
        return new CartItemViewHolder(itemView);
      case viewTypeFooter:
        View paymentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_details_item, parent, false);
        return new PaymentDetailsViewHolder(paymentItemView);
      default:
        return new CartItemViewHolder(null);
    }
  }

  @Override
  public int getItemCount() {
    // The extra count is the footer row, which is always present.
    if (items.isEmpty()) {
      /*Adding one more item to accommodate footer*/
      return emptyItemCount + 1;
    }
    return items.size() + 1;
  }

  public void updateItems(CartModel data) {
    // Nothing here notifies the RecyclerView, so the caller has to trigger a refresh after
    // swapping the list.
    this.items = (ArrayList<CartItem>) data.getItems();
  }

  public interface OnItemDeleteListener {
    /**
     * Receives the CartItem taken from the delete button's tag of the removed row.
     */
    void onItemDelete(CartItem id);
  }

  class CartItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cart_item_quantity)
    QuantityView mQuantityView;

    @BindView(R.id.cart_package_price)
    BrabevexTextView mPackagePriceText;

    @BindView(R.id.cart_package_title)
    LoaderTextView mPackageTitleText;

    @BindView(R.id.cart_package_expected_delivery)
    BrabevexTextView mPackageDeliveryEstimate;

    @BindView(R.id.cart_delete_btn_wrapper)
    RelativeLayout mDeleteButton;

    @OnClick(R.id.cart_delete_btn_wrapper)
    void delete() {
      // getAdapterPosition returns -1 when the holder is no longer tied to a position, and that
      // case skips the removal.
      if (getAdapterPosition() >= 0 && getAdapterPosition() < getItemCount()) {
        items.remove(getAdapterPosition());
        // The list entry is removed before notifying, so the adapter's count already matches when
        // the RecyclerView re-queries it.
        notifyItemRemoved(getAdapterPosition());
        deleteListener.onItemDelete(((CartItem) mDeleteButton.getTag()));
      }

      // Tracking is wrapped so that a failure while reading the item's package or price only logs
      // and never affects the deletion.
      try {
        Analytics.trackCartItemRemoved(((CartItem) mDeleteButton.getTag()).getId()
            , ((CartItem) mDeleteButton.getTag()).getPackage().getName(),
            ((CartItem) mDeleteButton.getTag()).getPackage().getPrice().getMonthlyRental() + "", ((CartItem) mDeleteButton.getTag()).getQuantity(), getAdapterPosition());
      } catch (Exception ex) {

        Log.d("CartActivity", "Error deleting cart item");
      }
    }

    @BindView(R.id.cart_package_image)
    LoaderImageView mPackageImage;

    @BindView(R.id.txt_per_month)
    LoaderTextView mPerMonthHint;

    @BindView(R.id.package_qyt_textview)
    BrabevexTextView mQuantityText;

    @BindView(R.id.custom_package_items)
    BrabevexTextView mCustomPackageItem;

    @BindView(R.id.cart_package_quantity_text)
    BrabevexTextView mPackageQuantityFixed;

    CartItemViewHolder(View itemView) {
      super(itemView);
      // Binding must come before setListener because mQuantityView is null until ButterKnife fills
      // it.
      ButterKnife.bind(this, itemView);
      mQuantityView.setListener((newQuantity, view) -> {
        onQuantityChanged(newQuantity, view);
      });
    }

    private void onQuantityChanged(int newQuantity, View view) {

      // Quantity 0 is not allowed: the view is reset to 1 with the decrease button grayed and
      // nothing is emitted. Quantity 1 emits and grays the decrease button, and any larger value
      // emits and turns it blue.
      switch (newQuantity) {

        case 0:
          QuantityView quantityView = (QuantityView) view;
          quantityView.setDecreaseButtonGray();
          quantityView.setQuantity(1);
          break;

        case 1:
          clickRelay.onNext(view);
          QuantityView grayQuantityView = (QuantityView) view;
          grayQuantityView.setDecreaseButtonGray();
          break;

        default:
          clickRelay.onNext(view);
          QuantityView blueQuantityView = (QuantityView) view;
          blueQuantityView.setDecreaseButtonBlue();
      }
    }


  }

  /**
   * The footer holder binds no data, so the payment layout is shown exactly as inflated.
   */
  class PaymentDetailsViewHolder extends RecyclerView.ViewHolder {

    PaymentDetailsViewHolder(View itemView) {
      super(itemView);
    }
  }

}
