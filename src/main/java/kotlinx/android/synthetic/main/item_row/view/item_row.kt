// What the kotlin-android-extensions plugin gives for layout/item_row.xml, which it can't do
// under Maven: one property per view that the code reads, found by id.
package kotlinx.android.synthetic.main.item_row.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.galdelin.bromas.R

val View.image get() = findViewById<ImageView>(R.id.image)
val View.share get() = findViewById<TextView>(R.id.share)
val View.imageView3 get() = findViewById<TextView>(R.id.imageView3)
val View.txtSize get() = findViewById<TextView>(R.id.txtSize)
val View.icDownload get() = findViewById<ImageView>(R.id.icDownload)
val View.avi get() = findViewById<ProgressBar>(R.id.avi)
val View.downloadContainer get() = findViewById<LinearLayout>(R.id.downloadContainer)
val View.timerVideo get() = findViewById<LinearLayout>(R.id.timerVideo)
val View.txtDuration get() = findViewById<TextView>(R.id.txtDuration)
val View.icGIF get() = findViewById<TextView>(R.id.icGIF)
val View.txtTitle get() = findViewById<TextView>(R.id.txtTitle)
