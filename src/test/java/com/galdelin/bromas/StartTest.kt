/*
 * Checks that the app starts as BromaApp and that MainActivity shows five titled tabs, one
 * fragment per tab, the drawer's home item named Inicio, and a visible banner ad.
 */
package com.galdelin.bromas

import android.view.View
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class StartTest : AppTest() {
    @Test fun appStartsMainActivityWithTabsDrawerAndBanner() {
        // Robolectric creates the application class that the manifest names, so this confirms the
        // manifest names BromaApp.
        assertTrue(RuntimeEnvironment.getApplication() is BromaApp)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Nuevo", "Populares", "GIFs", "Videos", "Aleatorio"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // AppTest.rows finds a tab's grid by this fragment index, so the fragments must match the
        // tabs one for one.
        assertEquals(5, activity.supportFragmentManager.fragments.size)
        assertEquals("Inicio", activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.home).title)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adView).visibility)
    }
}
