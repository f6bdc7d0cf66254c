// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout activity_registration (the plugin no longer exists; the Kotlin compiler of this build has none).
package kotlinx.android.synthetic.main.activity_registration

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.R

val Activity.regList: RecyclerView get() = findViewById(R.id.regList)
val Activity.progressBarF: View get() = findViewById(R.id.progressBarF)
val Activity.proceedToNextTask: TextView get() = findViewById(R.id.proceedToNextTask)
