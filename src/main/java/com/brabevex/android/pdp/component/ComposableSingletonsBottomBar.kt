/*
 * Keeps seven composable lambdas on one object, so each is built once and then reused. The first
 * five wrap the shared INSTANCE of a matching numbered class through composableLambdaInstance. The
 * last two call BottomBar directly with one fixed set of sample product data and a listener whose
 * callbacks are all empty. lambda_6 and lambda_7 pass identical ProductGroups and differ only in
 * productGroup, RENT versus BUY_REFURBISHED, so the same numbers can be seen in both modes. All
 * fields are var, so any of them can be swapped at runtime.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.util.Const

object `ComposableSingletons$BottomBarKt` {
  /**
   * Wraps the singleton body in a ComposableLambda with a fixed key and false for tracking, then
   * casts it to the plain composable function type the field declares; lambda_2 to lambda_5 follow
   * the same pattern with their own keys and classes.
   */
  internal var lambda_1: @Composable () -> Unit =
      composableLambdaInstance(-74793630, false, `ComposableSingletons$BottomBarKt$1`.INSTANCE) as @Composable () -> Unit

  internal var lambda_2: @Composable () -> Unit =
      composableLambdaInstance(2045493569, false, `ComposableSingletons$BottomBarKt$2`.INSTANCE) as @Composable () -> Unit

  internal var lambda_3: @Composable () -> Unit =
      composableLambdaInstance(-129186528, false, `ComposableSingletons$BottomBarKt$3`.INSTANCE) as @Composable () -> Unit

  internal var lambda_4: @Composable () -> Unit =
      composableLambdaInstance(1991100671, false, `ComposableSingletons$BottomBarKt$4`.INSTANCE) as @Composable () -> Unit

  internal var lambda_5: @Composable () -> Unit =
      composableLambdaInstance(-183579426, false, `ComposableSingletons$BottomBarKt$5`.INSTANCE) as @Composable () -> Unit

  /**
   * Sample bar in rent mode: the buy and rent data both use productId 1, defaultAmount for each of
   * their six amounts, and 1 for buyDetailsOfferId and rentalId. The rent side picks the tenure "7
   * months", and selectedProductGroup is left null.
   */
  internal var lambda_6: @Composable () -> Unit = {
          BottomBar(
              productGroups = ProductGroups(
                      selectedProductGroup = null,
                      productBuyData = ProductBuyData(
                          productId = 1,
                          skuId = "",
                          currentPayableAmount = defaultAmount,
                          sellingPrice = defaultAmount,
                          actualDeliveryCharges = defaultAmount,
                          adjustedDeliveryCharges = defaultAmount,
                          originalPayableAmount = defaultAmount,
                          actualPayableAmount = defaultAmount,
                          buyType = BuyType.REFURBISHED,
                          buyDetailsOfferId = 1
                      ),
                      productRentData = ProductRentData(
                          productId = 1,
                          skuId = "",
                          currentPayableAmount = defaultAmount,
                          sellingPrice = defaultAmount,
                          actualDeliveryCharges = defaultAmount,
                          adjustedDeliveryCharges = defaultAmount,
                          originalPayableAmount = defaultAmount,
                          actualPayableAmount = defaultAmount,
                          selectedTenure = "7 months",
                          rentalId = 1
                      )
                  ),
              clickListener = object : PdpBottomBarClickListener{
                  // Every listener method here has an empty body, so info, tenure, add-to-cart,
                  // chat, liquidation and group taps do nothing.
                  override fun onInfoClick(productGroupData: ProductGroupData, isBuy: Boolean) {
                  }

                  override fun onTenureChangeClick(tenure: String) {
                  }

                  override fun onAddToCartClick(productGroupData: ProductGroupData?) {
                  }

                  override fun onChatClick() {
                  }

                  override fun onLiquidationClick() {
                  }

                  // Because this is empty, choosing another group leaves the bar on RENT, since
                  // productGroup is passed as a fixed argument rather than held as state.
                  override fun onGroupChanged(productGroup: Const.ProductGroup, link: String?) {
                  }
              },
              productGroup = Const.ProductGroup.RENT
          )
      }

  /**
   * Same data and no-op listener as lambda_6, and only productGroup changes, to BUY_REFURBISHED,
   * so the two lambdas can be compared side by side.
   */
  internal var lambda_7: @Composable () -> Unit = {
          BottomBar(
              productGroups = ProductGroups(
                      selectedProductGroup = null,
                      productBuyData = ProductBuyData(
                          productId = 1,
                          skuId = "",
                          currentPayableAmount = defaultAmount,
                          sellingPrice = defaultAmount,
                          actualDeliveryCharges = defaultAmount,
                          adjustedDeliveryCharges = defaultAmount,
                          originalPayableAmount = defaultAmount,
                          actualPayableAmount = defaultAmount,
                          buyType = BuyType.REFURBISHED,
                          buyDetailsOfferId = 1
                      ),
                      productRentData = ProductRentData(
                          productId = 1,
                          skuId = "",
                          currentPayableAmount = defaultAmount,
                          sellingPrice = defaultAmount,
                          actualDeliveryCharges = defaultAmount,
                          adjustedDeliveryCharges = defaultAmount,
                          originalPayableAmount = defaultAmount,
                          actualPayableAmount = defaultAmount,
                          selectedTenure = "7 months",
                          rentalId = 1
                      )
                  ),
              clickListener = object : PdpBottomBarClickListener{
                  override fun onInfoClick(productGroupData: ProductGroupData, isBuy: Boolean) {
                  }

                  override fun onTenureChangeClick(tenure: String) {
                  }

                  override fun onAddToCartClick(productGroupData: ProductGroupData?) {
                  }

                  override fun onChatClick() {
                  }

                  override fun onLiquidationClick() {
                  }

                  // This is empty as well, so the bar stays on BUY_REFURBISHED whatever group is
                  // picked.
                  override fun onGroupChanged(productGroup: Const.ProductGroup, link: String?) {
                  }
              },
              productGroup = Const.ProductGroup.BUY_REFURBISHED
          )
      }
}
