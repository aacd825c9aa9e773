/*
 * Shows one image, fetched by Picasso from the "url" intent extra and stretched to the screen
 * width with its aspect ratio kept, under a toolbar with Up navigation and a banner ad. The
 * anonymous Target resizes imageView4 when the bitmap arrives. The menu actions later read that
 * bitmap back from the view's drawable to share it. Every menu action waits for
 * ExtraAdsManager.showInterstitial to call back before it runs.
 */
package com.galdelin.bromas

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.google.android.gms.ads.AdView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ImageDetail : AppCompatActivity() {
    // Picasso holds its Target weakly; this field keeps it until the load ends.
    private var target: Target? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main3)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.app_name)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // The placeholder given here reaches onPrepareLoad below, which shows it in imageView4
        // until the bitmap arrives.
        Picasso.with(this).load(intent.getStringExtra("url"))
                .placeholder(R.drawable.placeholder)
                .into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                        // Fit the image to the screen width, keeping its aspect ratio
                        val ratio = bitmap.width.toFloat() / bitmap.height
                        // Height keeps the aspect ratio at full screen width. For example, an
                        // 800x400 bitmap gives a ratio of 2.0, so a 1080-pixel-wide screen gives a
                        // height of 540.
                        val height = (ScreenUtils.getScreenWidth() / ratio).toInt()
                        // The view's existing layout params are changed in place, with both width
                        // and height set in pixels.
                        val params = findViewById<ImageView>(R.id.imageView4).layoutParams as ConstraintLayout.LayoutParams
                        params.height = height
                        params.width = ScreenUtils.getScreenWidth()
                        findViewById<ImageView>(R.id.imageView4).setImageBitmap(bitmap)
                    }

                    override fun onBitmapFailed(errorDrawable: Drawable?) {

                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        findViewById<ImageView>(R.id.imageView4).setImageDrawable(placeHolderDrawable)
                    }
                }.also { target = it })
        val adView = findViewById<AdView>(R.id.adView)
        ExtraAdsManager.loadBanner(adView)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The when block runs inside the callback handed to showInterstitial, so no item is
        // handled until ExtraAdsManager invokes that callback.
        ExtraAdsManager.showInterstitial {
            when (item!!.itemId) {
                R.id.share -> {
                    // Sharing casts the current drawable to BitmapDrawable, so it expects the
                    // bitmap set by onBitmapLoaded to be showing. The only difference from the
                    // share_w branch is the null package here versus com.whatsapp there.
                    shareBitMap(this, (findViewById<ImageView>(R.id.imageView4).drawable as BitmapDrawable).bitmap,
                            getString(R.string.txt_share),
                            getString(R.string.txt_share),
                            getString(R.string.txt_share), null)
                }
                R.id.share_w -> {
                    shareBitMap(this, (findViewById<ImageView>(R.id.imageView4).drawable as BitmapDrawable).bitmap,
                            getString(R.string.txt_share),
                            getString(R.string.txt_share),
                            getString(R.string.txt_share), "com.whatsapp")
                }
                else -> {
                    // Every other item, including the Up button enabled in onCreate, closes the
                    // activity.
                    finish()

                }
            }
        }
        // Returns the superclass result straight away, without waiting for the interstitial
        // callback.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }
}
