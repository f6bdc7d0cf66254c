// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout fragment_package_groups_old, on a Fragment (the plugin no longer exists; the Kotlin compiler of this build has none).
package kotlinx.android.synthetic.main.fragment_package_groups_old

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.R

val Fragment.package_groups_list: RecyclerView get() = requireView().findViewById(R.id.package_groups_list)
