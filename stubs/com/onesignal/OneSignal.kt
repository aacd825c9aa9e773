// Stand-in for the OneSignal push SDK, which is not served here; the push service is not
// rebuilt, so init does nothing more.
package com.onesignal

import android.content.Context

object OneSignal {
    @JvmStatic
    fun startInit(context: Context) = Builder()

    class Builder {
        fun init() {}
    }
}
