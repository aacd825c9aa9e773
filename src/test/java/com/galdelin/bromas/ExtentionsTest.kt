/*
 * Tests two helpers: the input filter that getEditTextFilter returns, which keeps letters and
 * spaces, and shareFile, when the file's type can't be found.
 */
package com.galdelin.bromas

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class ExtentionsTest : AppTest() {
    @Test fun editTextFilterPassesLettersAndSpacesAndDropsTheRest() {
        val filter = getEditTextFilter()!![0]!!
        val dest = SpannedString("")
        // An InputFilter that returns null accepts the source unchanged, and "Hola mundo" has only
        // letters and a space.
        assertNull(filter.filter("Hola mundo", 0, 10, dest, 0, 0))
        // The digit and the "!" are dropped, so "ab1 c!" becomes "ab c".
        assertEquals("ab c", filter.filter("ab1 c!", 0, 6, dest, 0, 0).toString())
        assertEquals("ab", filter.filter(SpannableString("a-b"), 0, 3, dest, 0, 0).toString())
    }

    @Test fun sharingAFileOfAnUnknownTypeOpensTheChooserWithoutAType() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shareFile(activity, File("clip.zzz"), "text", "subject", "title", null)
        // The chooser carries the send intent in EXTRA_INTENT; the .zzz extension gives no MIME
        // type, so that intent is left without one.
        assertNull(shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
    }
}
