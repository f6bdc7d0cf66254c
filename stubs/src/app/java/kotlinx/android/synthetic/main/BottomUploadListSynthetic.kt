// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout bottom_upload_list, on a View (the plugin no longer exists; the Kotlin compiler of this build has none).
package kotlinx.android.synthetic.main.bottom_upload_list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.R

val View.uploadList: RecyclerView get() = findViewById(R.id.uploadList)
