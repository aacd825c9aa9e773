// Stand-in for the part of Anko that the app calls; Anko is not served here.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent

/** Offers the text to the apps that take an ACTION_SEND of plain text. */
fun Context.share(text: String, subject: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
}
