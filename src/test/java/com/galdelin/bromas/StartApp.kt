package com.galdelin.bromas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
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
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<FragmentActivity>, launch).setup().get()
        // Picasso shows a loaded picture in a drawable of its own, not the placeholder's.
        waitUntil { rows(activity, 0).none { it.findViewById<ImageView>(R.id.image).drawable.javaClass == BitmapDrawable::class.java } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // its fade-in
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Backend stand-in: $baseUrl; screen: target/screen.png")
        println("Rows shown: " + rows(activity, 0).joinToString { it.title() })
    }
}
