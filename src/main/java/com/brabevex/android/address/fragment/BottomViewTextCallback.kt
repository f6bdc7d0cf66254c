/*
 * Forwards text for the place picker's bottom view to the view model.
 */
package com.brabevex.android.address.fragment

internal class BottomViewTextCallback(
    private val owner: PlacePickerFragment
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        owner.viewModel.updatePlacePickerBottomViewComposable(text)
    }

}
