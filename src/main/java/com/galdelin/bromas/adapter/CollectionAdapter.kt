/*
 * Shows a paged list of Collection items in a staggered grid, using a full-width footer row for
 * any position whose item getItem returns as null. Each loaded row shows a Picasso-loaded picture,
 * an optional title, download-state indicators and, for video or GIF items, size, duration and a
 * GIF badge. Taps go out through the four constructor callbacks, which receive either the
 * Collection or the bitmap currently displayed. Row state is read from each Collection at bind
 * time, so a row changes only when it is rebound.
 */
package com.galdelin.bromas.adapter

import androidx.paging.PagedListAdapter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galdelin.bromas.R
import com.galdelin.bromas.api.Collection
import com.galdelin.bromas.inflate
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_row.view.*
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Image rows pass the displayed bitmap to share_click or share_normal, depending on which of the
 * two buttons was tapped. Video and GIF rows pass the whole item to share_video from either
 * button. Image taps go to detail_click with the item and its position.
 */
class CollectionAdapter(
    var share_click: (bitmap: Bitmap) -> Unit,
    var detail_click: (collection: Collection, position: Int) -> Unit,
    var share_normal: (bitmap: Bitmap) -> Unit,
    var share_video: (collection: Collection) -> Unit
) : PagedListAdapter<Collection, RecyclerView.ViewHolder>(CollectionDiffCallback()) {

    // 0 is a loaded item, 1 is the load-more footer
    override fun getItemViewType(position: Int): Int {
        // A null from getItem means the paged list has not loaded that position yet, so that slot
        // shows the footer.
        return if (getItem(position) != null)
            0
        else
            1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return Holder(parent.inflate(R.layout.item_row))
        } else {
            return More(parent.inflate(R.layout.loadmore))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder)
            // The non-null assertion holds because view type 0 is only chosen for positions whose
            // item was non-null.
            holder.bind(getItem(position)!!)
        else{
            ((holder as More).itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }
    }

    inner class More(view: View) : RecyclerView.ViewHolder(view)

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(collection: Collection) {
            // The placeholder stays in the image view until Picasso finishes loading the picture.
            Picasso.with(itemView.context).load(collection.picture).placeholder(R.drawable.placeholder).into(itemView.findViewById<ImageView>(R.id.image))
            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = false
            itemView.share.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The item is looked up at click time through adapterPosition, not captured
                    // from bind, so the click acts on the current list. A row being removed has no
                    // position, and its taps are ignored.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    if (getItem(adapterPosition)!!.isVideo || getItem(adapterPosition)!!.isGIF) {
                        share_video(getItem(adapterPosition)!!)
                    } else {
                        // The bitmap comes from whatever drawable the image view holds at tap
                        // time, not from the picture URL.
                        share_click((itemView.findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap)
                    }
                }
            })
            // Behaves like the share button above, except that image rows go to share_normal
            // instead of share_click.
            itemView.imageView3.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    if (getItem(adapterPosition)!!.isVideo || getItem(adapterPosition)!!.isGIF) {
                        share_video(getItem(adapterPosition)!!)
                    } else {
                        share_normal((itemView.findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap)
                    }
                }
            })
            itemView.image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The item comes from the tag set during bind, but the position is read at
                    // click time.
                    detail_click(view.tag as Collection, adapterPosition)
                }
            })
            itemView.image.tag = collection

            // While the item downloads, a spinner replaces the size text and the download icon.
            if (collection.isDonwloading) {
                itemView.txtSize.visibility = View.INVISIBLE
                itemView.icDownload.visibility = View.INVISIBLE
                itemView.avi.visibility = View.VISIBLE
            } else {
                itemView.txtSize.visibility = View.VISIBLE
                itemView.icDownload.visibility = View.VISIBLE
                itemView.avi.visibility = View.INVISIBLE
            }

            if (collection.isDownloaded) {
                itemView.downloadContainer.visibility = View.INVISIBLE
            } else {
                itemView.downloadContainer.visibility = View.VISIBLE
            }


            // For rows that are neither video nor GIF, the else branch hides the download
            // container after the isDownloaded check, so those rows never show it.
            if (collection.bitVideo.equals("1") || collection.bitGif.equals("1")) {
                itemView.timerVideo.visibility = View.VISIBLE
                if (collection.filesize != null) {
                    // The remainder is printed as tenths after the decimal comma: 1536 gives
                    // "1,5 MB" and 900 gives "900 KB".
                    if (collection.filesize!! / 1024 > 0)
                        itemView.txtSize.text = "${collection.filesize!! / 1024},${collection.filesize!! % 1024 * 10 / 1024} MB"
                    else
                        itemView.txtSize.text =
                            "${collection.filesize!! % 1024} KB"
                    if (collection.duration != null) {
                        // Duration is taken as seconds and turned into milliseconds, then
                        // formatted in UTC so no offset shifts it: 75 gives "01:15".
                        val date = DateTime((collection.duration!! * 1000).toLong(), DateTimeZone.UTC).toString("mm:ss")
                        itemView.txtDuration.text = date
                    }
                    if (collection.bitGif.equals("1")) {
                        itemView.icGIF.visibility = View.VISIBLE
                    } else {
                        itemView.icGIF.visibility = View.INVISIBLE
                    }
                }
            } else {
                itemView.timerVideo.visibility = View.INVISIBLE
                itemView.downloadContainer.visibility = View.INVISIBLE
                itemView.icGIF.visibility = View.INVISIBLE
            }


            // An empty or null title collapses the title view entirely, rather than leaving blank
            // space.
            if (TextUtils.isEmpty(collection.title)) {
                itemView.txtTitle.visibility = View.GONE
            } else {
                itemView.txtTitle.visibility = View.VISIBLE
                itemView.txtTitle.text = collection.title
            }
        }
    }

    class CollectionDiffCallback : DiffUtil.ItemCallback<Collection>() {
        /**
         * Both checks return false, so every old and new item counts as distinct and a submitted
         * list rebinds all rows instead of moving or updating them in place.
         */
        override fun areItemsTheSame(oldItem: Collection, newItem: Collection) = false
        override fun areContentsTheSame(oldItem: Collection, newItem: Collection) = false
    }
}
