// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout fragment_address_details_list, on a Fragment (the plugin no longer exists; the Kotlin compiler of this build has none).
package kotlinx.android.synthetic.main.fragment_address_details_list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.R

val Fragment.addressListMain: RecyclerView get() = requireView().findViewById(R.id.addressListMain)
val Fragment.addressListLoading: View get() = requireView().findViewById(R.id.addressListLoading)
val Fragment.addAddressButton: View get() = requireView().findViewById(R.id.addAddressButton)
val Fragment.nextAddressList: View get() = requireView().findViewById(R.id.nextAddressList)
val Fragment.previousAddressList: View get() = requireView().findViewById(R.id.previousAddressList)
