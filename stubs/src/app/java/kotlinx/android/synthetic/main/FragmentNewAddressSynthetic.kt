// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout fragment_new_address, on a Fragment (the plugin no longer exists; the Kotlin compiler of this build has none).
package kotlinx.android.synthetic.main.fragment_new_address

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.brabevex.android.R

val Fragment.addressEdit: EditText get() = requireView().findViewById(R.id.addressEdit)
val Fragment.pinCodeEdit: EditText get() = requireView().findViewById(R.id.pinCodeEdit)
val Fragment.cityFieldEdit: EditText get() = requireView().findViewById(R.id.cityFieldEdit)
val Fragment.cancelRegion: View get() = requireView().findViewById(R.id.cancelRegion)
val Fragment.saveRegion: View get() = requireView().findViewById(R.id.saveRegion)
val Fragment.saveProgress: View get() = requireView().findViewById(R.id.saveProgress)
