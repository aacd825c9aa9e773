/*
 * Helpers for views and sharing: inflating child layouts, opening links, setting a toolbar font,
 * sending a bitmap or a file through the system share chooser, and an input filter for text
 * fields. Both share functions build the same ACTION_SEND intent but expose the stream
 * differently: the bitmap is written to the cache and passed as a FileProvider URI, while the file
 * is passed as a plain file URI.
 */
package com.galdelin.bromas

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.appcompat.widget.Toolbar
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern

fun ViewGroup.inflate(layoutRes: Int): View{
    // attachToRoot is false, so the parent only supplies layout params and the caller must add the
    // returned view itself.
    return LayoutInflater.from(this.context).inflate(layoutRes,this,false)
}

fun Context.launchUrl(url:String){
    val intent= Intent(Intent.ACTION_VIEW, Uri.parse(url))
    startActivity(intent)
}

fun Context.setToolbarFont(toolBar: Toolbar,font: String){
    // Only direct children are checked, and the font is loaded from assets again for each TextView
    // found.
    for (i in 0..toolBar.childCount-1){
        val v=toolBar.getChildAt(i)
        if (v is TextView){
            v.typeface=Typeface.createFromAsset(assets,font)
        }
    }
}

fun shareBitMap(context: Context, bmp: Bitmap,text:String,subject:String,title:String, target:String?) = with(context) {

    val bytes = ByteArrayOutputStream()
    // JPEG at quality 80; every call overwrites the same cache file share.jpg, so a new share
    // replaces the previous image.
    bmp.compress(Bitmap.CompressFormat.JPEG, 80, bytes)
    val f = File(cacheDir, "images")
    f.mkdirs()
    val file = File(f, "share.jpg")
    val fo = FileOutputStream(file)
    fo.write(bytes.toByteArray())
    fo.close()
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "image/*"
    // A non-null target package restricts the intent to that one app.
    if (target!=null){
        intent.`package`=target
    }
    // getUriForFile throws IllegalArgumentException unless cacheDir/images is covered by the paths
    // configured for this provider authority.
    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,"com.galdelin.bromas.fileprovider",file))
    intent.putExtra(Intent.EXTRA_TEXT, text)
    intent.putExtra(Intent.EXTRA_SUBJECT,subject)
    intent.putExtra(Intent.EXTRA_TITLE,title)
    startActivity(Intent.createChooser(intent, "Send"))

}

fun getFileType(f: File): String? {
    // An extension the map does not know yields null, which leaves the intent without a type.
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
        MimeTypeMap.getFileExtensionFromUrl(f.absolutePath))
}

fun shareFile(context: Context, file: File,text:String,subject:String,title:String, target:String?) = with(context) {
    val intent= Intent(Intent.ACTION_SEND)
    intent.type=getFileType(file)
    if (target!=null){
        intent.`package`=target
    }
    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
    intent.putExtra(Intent.EXTRA_TEXT, text)
    intent.putExtra(Intent.EXTRA_SUBJECT,subject)
    intent.putExtra(Intent.EXTRA_TITLE,title)
    // Any failure to start the chooser is caught and ignored, so the user sees nothing.
    try {
        startActivity(Intent.createChooser(intent, "Send"))

    }catch (ex:Exception){

    }
}

// Input filter that lets only letters and spaces through
fun getEditTextFilter() : Array<InputFilter?>?{
    val list=arrayOfNulls<InputFilter>(1)
    for (i in list.indices)
        list[i]=object: InputFilter{
            // Returning null keeps the typed text unchanged; otherwise disallowed characters are
            // dropped, e.g. pasting "ab1 c" yields "ab c".
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                val builder=StringBuilder(end-start)
                var flag=true
                for (j in start..end-1){
                    val char=source[j]
                    if (isCharAllowed(char)) builder.append(char)
                    else flag=false
                }
                if (flag) return null
                if (source is Spanned){
                    val ss = SpannableString(builder)
                    TextUtils.copySpansFrom(source, start, builder.length,null, ss, 0)
                    return ss
                }else return builder
            }

            private fun isCharAllowed(char: Char): Boolean {
                // Matches ASCII letters and space only, so a digit or a letter such as ñ is
                // rejected.
                return Pattern.compile("^[a-zA-Z ]+$").matcher(char.toString()).matches()
            }

        }
    return list
}
