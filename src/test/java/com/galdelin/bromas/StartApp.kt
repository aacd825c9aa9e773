package com.galdelin.bromas

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Not a test (surefire's default run leaves it out): the README's start command runs it. With
 * the backend stand-in started and the base URL pointed at it, it starts the app under
 * Robolectric, its host here, as a phone would (BromaApp, then the launcher activity that the
 * manifest names), waits for the first page, saves the screen to target/screen.png and prints
 * the titles of the rows shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {
    @Test fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        val images = { (0 until rv.childCount).map { rv.getChildAt(it).findViewById<ImageView>(R.id.image).drawable } }
        // Picasso shows a loaded picture in a drawable of its own, not the placeholder's.
        waitUntil { rv.visibility == View.VISIBLE && rv.childCount > 0 && images().none { it.javaClass == BitmapDrawable::class.java } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // its fade-in
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Backend stand-in: $baseUrl; screen: target/screen.png")
        println("Rows shown: " + (0 until rv.childCount).joinToString { rv.getChildAt(it).findViewById<TextView>(R.id.txtTitle).text })
    }
}
