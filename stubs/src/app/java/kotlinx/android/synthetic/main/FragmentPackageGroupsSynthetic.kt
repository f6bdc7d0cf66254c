// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout fragment_package_groups, on a Fragment (the plugin no longer exists; the Kotlin compiler of this build has none).
package kotlinx.android.synthetic.main.fragment_package_groups

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.R

val Fragment.sub_categories_list: RecyclerView get() = requireView().findViewById(R.id.sub_categories_list)
val Fragment.package_groups_list: RecyclerView get() = requireView().findViewById(R.id.package_groups_list)
val Fragment.pglAppBar: View get() = requireView().findViewById(R.id.pglAppBar)
