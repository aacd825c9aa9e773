package com.galdelin.bromas

import android.app.Activity
import android.os.Looper
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Not a test (surefire's default run leaves it out): the README's start command runs it to start
 * the app under Robolectric, its host here, as a phone would: BromaApp, then the launcher activity
 * that the manifest names.
 */
class StartApp : AppTest() {
    @Test fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        println("Started ${activity.javaClass.simpleName}: " + (0 until tabs.tabCount).joinToString { tabs.getTabAt(it)!!.text!! })
    }
}
