/*
 * Application class that, on start, stores the application context in a static field, then sets up
 * the utility library, Koin with appModule, OneSignal and the interstitial ad manager, and finally
 * picks the content language from the device locale.
 */
package com.galdelin.bromas

import android.content.Context
import android.os.Environment
import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.Utils
import com.onesignal.OneSignal
import desoft.cu.redpinar.di.appModule
import java.io.File
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BromaApp : MultiDexApplication() {
    companion object {
        /**
         * Set in onCreate; reading instance before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instanc: Context
        val instance: Context?
            get() = instanc
        var lang = "ES"
        var DOWNLOAD_PATH= "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}${File.separator}Bromas"
    }

    override fun onCreate() {
        super.onCreate()
        instanc=applicationContext
        Utils.init(this)
        startKoin { androidContext(this@BromaApp); modules(appModule) }
        OneSignal.startInit(this).init()
        ExtraAdsManager.initManager(
            this,
            getString(R.string.interstisial_fullscreen),
            "",
            ""
        )
        // Only Portuguese maps to PT: a pt-BR locale gives PT, while en or fr fall back to ES.
        lang=if (Locale.getDefault().language=="pt") "PT" else "ES"
    }
}
