/*
 * Each test taps a row in one of MainActivity's tabs and checks what follows from the row's kind
 * and whether its file exists. A picture opens ImageDetail with its URL, and a video not on disk
 * queues a DownloadManager request. A GIF already on disk opens PlayActivity with its path, and
 * without storage permission a tap only asks for it. Robolectric's shadows record the started
 * intents, download requests and toasts that the asserts read.
 */
package com.galdelin.bromas

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Taps on the rows of the feeds, through MainActivity and the interstitial gate. */
class RowsTest : AppTest() {
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * These are tab indexes in the order Nuevo, Populares, GIFs, Videos, Aleatorio.
     */
    private val nuevo = 0
    private val gif = 2
    private val video = 3

    /**
     * A tap checks WRITE_EXTERNAL_STORAGE first, and granting it on the application lets the tap
     * go on.
     */
    private fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test fun tappingAPictureOpensImageDetailWithItsUrl() {
        grantStorage()
        rows(activity, nuevo).first { it.title() == "Examen sorpresa" }.findViewById<View>(R.id.image).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageDetail::class.java.name, started.component!!.className)
        // The backend turns the row's relative picture path into an absolute URL on the request's
        // host, so blue.png sits under /media/.
        assertEquals(baseUrl.replace("zueira/", "media/blue.png"), started.getStringExtra("url"))
    }

    @Test fun withoutThePermissionATapRequestsItAndOpensNothing() {
        rows(activity, nuevo).first().findViewById<View>(R.id.image).performClick()
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // The only activity started is the permission request itself; the next line checks that
        // nothing else followed it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test fun tappingAnUndownloadedVideoEnqueuesItsDownload() {
        grantStorage()
        rows(activity, video).first { it.title() == "Pegadinha no elevador" }.findViewById<View>(R.id.image).performClick()
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one download must be queued for the one tap.
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(baseUrl.replace("zueira/", "media/clip.mp4"), request.uri.toString())
        // The request's title is the row's id, 203, and the same id names the saved file below.
        assertEquals("203", request.title)
        assertEquals(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE, request.allowedNetworkTypes)
        assertFalse(request.allowedOverRoaming)
        // The file is saved in Download/Bromas as the id plus the .mp4 extension.
        assertTrue(request.destination.path!!.endsWith("/Download/Bromas/203.mp4"))
    }

    @Test fun tappingADownloadedGifPlaysIt() {
        grantStorage()
        // A file named by the row's id plus .gif in BromaApp.DOWNLOAD_PATH makes this row count as
        // downloaded.
        val file = File(BromaApp.DOWNLOAD_PATH, "202.gif")
        file.parentFile!!.mkdirs()
        file.writeText("gif")
        // This registers METADATA_KEY_HAS_VIDEO as "yes" for this file with Robolectric's
        // retriever, which otherwise has no metadata for it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
        rows(activity, gif).first { it.title() == "Gato pulando" }.findViewById<View>(R.id.image).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, started.component!!.className)
        assertEquals(file.absolutePath, started.getStringExtra("path"))
    }

    @Test fun sharingAnUndownloadedVideoAsksToDownloadItFirst() {
        // The share tap on a video that is not on disk must give the download_firts toast instead
        // of sharing.
        rows(activity, video).first().findViewById<View>(R.id.share).performClick()
        assertEquals(activity.getString(R.string.download_firts), ShadowToast.getTextOfLatestToast())
    }
}
