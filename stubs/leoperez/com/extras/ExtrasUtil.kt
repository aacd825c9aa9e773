// Replacement for the maker's own extras library, which can't be had: rathisApp counts the
// app's starts and, from the third start on, asks once to rate the app in the store.
package leoperez.com.extras

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

object ExtrasUtil {
    @JvmStatic
    fun rathisApp(activity: Activity) {
        val prefs = activity.getSharedPreferences("rate_app", Context.MODE_PRIVATE)
        if (prefs.getBoolean("answered", false)) return
        val starts = prefs.getInt("starts", 0) + 1
        prefs.edit().putInt("starts", starts).apply()
        if (starts < 3) return
        AlertDialog.Builder(activity)
            .setMessage("¿Te gusta la app? ¡Califícala en la tienda!")
            .setCancelable(false)
            .setPositiveButton("Sí") { _, _ ->
                prefs.edit().putBoolean("answered", true).apply()
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            }
            .setNegativeButton("No") { _, _ -> prefs.edit().putBoolean("answered", true).apply() }
            .show()
    }
}
