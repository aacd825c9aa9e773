/*
 * Runs MainActivity against the local backend and checks what its tabs and drawer show. Each tab's
 * grid is read once its page is bound. A drawer tag sets MainActivity.tag and reloads the first
 * tab with only that tag's rows, and the home item clears the tag and brings all rows back.
 */
package com.galdelin.bromas

import android.content.Intent
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class FeedsTest : AppTest() {
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun shownTitles(tab: Int) = rows(activity, tab).map { it.title() }

    @Test fun tabsShowPageOneInTheirFilterAndLanguage() {
        assertEquals(listOf("Examen sorpresa", "Lunes otra vez", "Caída en la boda"), shownTitles(0).take(3))
        assertEquals(listOf("Gato pulando", "Dança do bebê"), shownTitles(2))
        assertEquals(listOf("Caída en la boda", "Gato en la caja", "El baile del abuelo"), shownTitles(1).take(3))
    }

    @Test fun aDrawerTagReloadsTheTabWithItsRowsAndHomeClearsIt() {
        val nav = activity.findViewById<NavigationView>(R.id.nav_view)
        shownTitles(0)
        // The fifth drawer item's submenu is filled with tags from the server. Waiting for four
        // entries ensures that item id 1 exists before it is tapped.
        waitUntil { nav.menu.getItem(4).subMenu!!.size() == 4 }
        nav.menu.performIdentifierAction(1, 0)
        assertEquals("Perros", MainActivity.tag)
        waitUntil { shownTitles(0) == listOf("Perro con gafas", "Perro y pelota") }
        // Home sets the tag back to null and reloads the first tab with more than the two tagged
        // rows.
        nav.menu.performIdentifierAction(R.id.home, 0)
        waitUntil { shownTitles(0).size > 2 }
        assertEquals(null, MainActivity.tag)
    }

    @Test fun drawerShareSendsTheAppText() {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.share, 0)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(activity.getString(R.string.txt_share_whatsapp), send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
