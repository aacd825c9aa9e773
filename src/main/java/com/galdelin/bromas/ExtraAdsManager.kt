/*
 * Holds one app-wide interstitial ad and a banner loader behind static functions. initManager must
 * run first, because it fills the lateinit ad and request and starts loading. showInterstitial
 * stores the caller's close action and throttles using a timestamp in shared preferences. It then
 * either shows the ad or runs the action at once. When a shown ad is closed, the listener reloads
 * it and runs the stored action, so the caller continues in both cases.
 */
package com.galdelin.bromas

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import java.util.concurrent.atomic.AtomicReference
import org.joda.time.DateTime
import org.joda.time.Seconds

class ExtraAdsManager {
    companion object {
        val app = AtomicReference<Application>()
        val interistial_admob = AtomicReference<String>()
        lateinit var interstitialAd: InterstitialAd
        lateinit var request: AdRequest
        /**
         * Replaced on each showInterstitial call; the ad listener runs whichever action was stored
         * last.
         */
        lateinit var onClose: () -> Unit

        fun initManager(
            app: Application, interistial_admob: String, interistial_facebook: String,
            admob_id: String
        ) {
            this.app.set(app)
            ExtraAdsManager.interistial_admob.set(interistial_admob)
            interstitialAd = InterstitialAd(this.app.get())
            interstitialAd.adUnitId = interistial_admob
            request = AdRequest.Builder().build()
            interstitialAd.adListener = object : AdListener() {
                override fun onAdClosed() {
                    // Reloading before running the action keeps an ad loading for the next call.
                    interstitialAd.loadAd(request)
                    onClose.invoke()
                }
            }
            interstitialAd.loadAd(request)
        }

        // Shows the interstitial at most once every 20 seconds; otherwise runs the close action directly
        fun showInterstitial(action_close: () -> Unit) {
            ExtraAdsManager.onClose = action_close
            val sp = app.get().getSharedPreferences("PF", Context.MODE_PRIVATE)
            // Key d in prefs PF holds the last attempt time in millis; 0 means none has been
            // stored yet.
            val date = sp.getLong("d", 0).toInt()
            if (date == 0) {
                // The time is saved even when the ad is not loaded, so a failed attempt also
                // starts the 20-second wait.
                sp.edit().putLong("d", DateTime().millis).commit()
                if (interstitialAd.isLoaded) {
                    Log.d("AdMob", "Admob Interistial showed")
                    interstitialAd.show()
                } else {
                    interstitialAd.loadAd(request)
                    action_close.invoke()
                }
            } else {
                val seconds = Seconds.secondsBetween(DateTime(sp.getLong("d", 0)), DateTime())
                // E.g. with the last attempt at t=0s, a call at t=15s only runs the action, while
                // one at t=21s tries to show the ad again.
                if (seconds.seconds >= 20) {
                    sp.edit().putLong("d", DateTime().millis).commit()
                    if (interstitialAd.isLoaded) {
                        Log.d("AdMob", "Admob Interistial showed")
                        interstitialAd.show()
                    } else {
                        interstitialAd.loadAd(request)
                        action_close.invoke()
                    }
                } else {
                    action_close.invoke()
                }
            }
        }

        fun loadBanner(banner: AdView) {
            val request = AdRequest.Builder().build()
            banner.loadAd(request)
            // The listener makes the banner VISIBLE once it loads and sets it to GONE if loading
            // fails.
            banner.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    banner.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    banner.visibility = View.GONE
                }
            }
        }
    }
}
