/*
 * Checks two app rules: ExtraAdsManager's interstitial gate, which shows the ad at most once in 20
 * seconds but always runs the action, and Collection.isDownloaded, which is true only once the
 * item's file exists on disk.
 */
package com.galdelin.bromas

import com.galdelin.bromas.api.Collection
import com.google.android.gms.ads.AdListener
import com.google.gson.Gson
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ActionRulesTest : AppTest() {
    @Test fun interstitialShowsAtMostOnceIn20SecondsAndTheActionAlwaysRuns() {
        val shown = mutableListOf<Int>()
        val actions = mutableListOf<Int>()
        // Keeps the listener the app had set, so the wrapper below can still call its close
        // handling after recording.
        val listener = ExtraAdsManager.interstitialAd.adListener!!
        ExtraAdsManager.interstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                // Since show() calls onAdClosed at once here, this records how many actions had
                // run when the ad closed, which is the index of the call that showed it.
                shown += actions.size
                listener.onAdClosed()
            }
        }
        try {
            // At 1,000 s the first call shows the ad and records 0; at 1,019 s only 19 s have
            // passed, so no ad; at 1,020 s a full 20 s have passed, so the ad shows and records 2.
            for ((call, at) in listOf(1_000_000L, 1_019_000L, 1_020_000L).withIndex()) {
                DateTimeUtils.setCurrentMillisFixed(at)
                ExtraAdsManager.showInterstitial { actions += call }
            }
        } finally {
            // Puts Joda back on the real clock, so the fixed time does not leak into later tests.
            DateTimeUtils.setCurrentMillisSystem()
        }
        assertEquals(listOf(0, 1, 2), actions)
        assertEquals(listOf(0, 2), shown)
    }

    @Test fun aMissingFileIsNotDownloadedAndAnImageFileIs() {
        val video = Gson().fromJson("""{"id": "missing", "bit_video": "1", "bit_gif": "0"}""", Collection::class.java)
        assertFalse(video.isDownloaded)
        val image = Gson().fromJson("""{"id": "7", "bit_video": "0"}""", Collection::class.java)
        assertFalse(image.isDownloaded)
        // Writing the file that getImageFile names is the only change between the two checks.
        image.getImageFile().apply { parentFile!!.mkdirs(); writeText("jpg") }
        assertTrue(image.isDownloaded)
    }
}
