package com.galdelin.bromas

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.time.Duration

/**
 * Robolectric makes a new BromaApp for each test, and each one starts Koin again. The app talks
 * to the backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val backend by lazy { Backend.start(0, Paths.get("stubs/backend")) }
        val baseUrl by lazy { "http://127.0.0.1:${backend.address.port}/zueira/" }
    }

    @Before fun pointAppAtBackend() {
        System.setProperty("bromas.base_url", baseUrl)
        MainActivity.tag = null
    }

    @After fun stopApp() {
        stopKoin()
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** The rows that a tab's grid shows, once its page is bound. */
    fun rows(activity: FragmentActivity, tab: Int): List<View> {
        val rv = activity.supportFragmentManager.fragments[tab].view!!.findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.visibility == View.VISIBLE && rv.childCount > 0 }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun View.title() = findViewById<TextView>(R.id.txtTitle).text.toString()
}
