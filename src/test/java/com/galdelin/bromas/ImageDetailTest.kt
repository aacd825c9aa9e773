/*
 * Opens ImageDetail on a picture served by the local backend and checks its menu: one share offers
 * any app, one goes only to WhatsApp, and Up finishes the activity.
 */
package com.galdelin.bromas

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ImageDetailTest : AppTest() {
    @Test fun sharesTheShownPictureToAnyAppOrWhatsAppAndUpCloses() {
        // The backend serves files under /media/ beside the /zueira/ API path.
        val url = baseUrl.replace("zueira/", "media/green.png")
        val activity = Robolectric.buildActivity(ImageDetail::class.java, Intent().putExtra("url", url)).setup().get()
        val sent = { item: Int ->
            shadowOf(activity).clickMenuItem(item)
            shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        }
        val any = sent(R.id.share)
        assertEquals(Intent.ACTION_SEND, any.action)
        // The picture goes out as a content URI under the app's FileProvider authority, not as its
        // web URL.
        assertEquals("com.galdelin.bromas.fileprovider", any.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        // With no package set, the chooser may offer any app that accepts the send.
        assertNull(any.`package`)
        val whatsApp = sent(R.id.share_w)
        assertEquals(Intent.ACTION_SEND, whatsApp.action)
        assertEquals("com.whatsapp", whatsApp.`package`)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
