// What the kotlin-android-extensions plugin gives for layout/fragment_main2.xml, which it can't
// do under Maven: one property per view that the code reads, found by id.
package kotlinx.android.synthetic.main.fragment_main2.view

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.galdelin.bromas.R

val View.rv get() = findViewById<RecyclerView>(R.id.rv)
val View.avi get() = findViewById<ProgressBar>(R.id.avi)
