// Stand-in for the part of Anko that the app calls; Anko is not served here.
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent

object AnkoInternals {
    /** An Intent for the class, with each pair as an extra. */
    fun createIntent(context: Context, clazz: Class<*>, params: Array<out Pair<String, String?>>): Intent {
        val intent = Intent(context, clazz)
        for ((key, value) in params) intent.putExtra(key, value)
        return intent
    }
}
