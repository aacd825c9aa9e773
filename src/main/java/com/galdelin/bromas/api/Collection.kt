/*
 * Holds one media record that Gson fills from JSON keys and maps it to a file under
 * BromaApp.DOWNLOAD_PATH. The bitVideo and bitGif flags drive isVideo and isGIF, which pick the
 * extension in getVideoFile and getImageFile. downloadedFile chooses between those two files, and
 * isDownloaded checks that file on disk. For videos and GIFs, isDownloaded also probes the file
 * with MediaMetadataRetriever.
 */
package com.galdelin.bromas.api

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.galdelin.bromas.BromaApp
import java.io.File

/**
 * As a data class, equals and hashCode cover every constructor property, so changing the two
 * mutable vars changes equality.
 */
data class Collection(
    @SerializedName("id") val id: String?,
    @SerializedName("lang") val lang: String?,
    @SerializedName("hash") val hash: String?,
    @SerializedName("bit_objectionable") val bitObjectionable: String?,
    @SerializedName("bit_main") val bitMain: String?,
    @SerializedName("bit_video") val bitVideo: String?, // 1 : Video 0: Imagen etc
    @SerializedName("bit_gif") val bitGif: String?, // Recurso es un GIF 1 : 0
    @SerializedName("bit_signed") val bitSigned: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("filesize") val filesize: Int?,
    @SerializedName("width") val width: String?,
    @SerializedName("height") val height: String?,
    @SerializedName("app") val app: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: Any?,
    @SerializedName("date") val date: String?,
    @SerializedName("updated") val updated: String?,
    @SerializedName("last_updated") val lastUpdated: String?,
    @SerializedName("scheduled") val scheduled: Any?,
    @SerializedName("tags") val tags: String?,
    @SerializedName("keywords") val keywords: String?,
    @SerializedName("file_path") val filePath: Any?,
    @SerializedName("file_ext") val fileExt: String?,
    @SerializedName("cloud_url") val cloudUrl: Any?,
    @SerializedName("real_hits") val realHits: String?,
    @SerializedName("hits") val hits: String?,
    @SerializedName("hits_today") val hitsToday: String?,
    @SerializedName("hits_this_hour") val hitsThisHour: String?,
    @SerializedName("hits_last_hour") val hitsLastHour: String?,
    @SerializedName("hits_yesterday") val hitsYesterday: String?,
    @SerializedName("external_id") val externalId: Any?,
    @SerializedName("source") val source: String?,
    @SerializedName("ad") val ad: String?,
    @SerializedName("ad_url") val adUrl: Any?,
    @SerializedName("active") val active: String?,
    @SerializedName("bit_compress") val bitCompress: String?,
    @SerializedName("youtube_id") val youtubeId: Any?,
    @SerializedName("position") val position: String?,
    @SerializedName("group_size") val groupSize: String?,
    @SerializedName("coeff") val coeff: String?,
    @SerializedName("picture") val picture: String?,
    @SerializedName("video") val video: String?,
    var isDonwloading:Boolean=false,
    var donwloadID :Long
) {
    fun getVideoFile() : File {
      // A video is DOWNLOAD_PATH/<id>.mp4 and anything else DOWNLOAD_PATH/<id>.gif, the names
      // MainActivity downloads them under; a null id yields "null.mp4" or "null.gif".
      val path:String  = if (isVideo) {
                    // For example, id "42" with bitVideo "1" gives DOWNLOAD_PATH/42.mp4.
                    BromaApp.DOWNLOAD_PATH + File.separator + id + ".mp4"
                } else {
                    // A plain image that reaches this branch directly also gets a .gif path.
                    BromaApp.DOWNLOAD_PATH + File.separator + id + ".gif"
                }
           return File(path)
    }

    // Only records that are neither video nor GIF map to the .jpg file; everything else maps to its
    // video file.
    val downloadedFile : File get() {
        // bitVideo "0" with bitGif "0" gives the .jpg file, while bitGif "1" gives the .gif file.
        if(!isVideo && !isGIF){
            return getImageFile()
        }
              return getVideoFile()
    }


    fun getImageFile() : File {
        // For example, id "7" gives DOWNLOAD_PATH/7.jpg, whatever the flags say.
        return File(BromaApp.DOWNLOAD_PATH + File.separator + id + ".jpg")
    }
    val isGIF : Boolean get() {
        // A null bitGif reads as not a GIF.
        return bitGif.equals("1")
    }
    val isVideo  : Boolean get() {
        // Only the exact string "1" counts, so a null, "true" or "01" flag reads as false.
        return bitVideo.equals("1")
    }

    // Counts as downloaded when the file exists; a video or GIF must also contain a video track
    val isDownloaded: Boolean get() {
        // downloadedFile is rebuilt on each access, so the check follows the current flags.
        if(!downloadedFile.exists())
            return false
        // Plain images skip the metadata probe, and any existing file counts, even an empty one.
        if(!isVideo && !isGIF)
            return true
        return  try {
            val retriever = MediaMetadataRetriever()
            // A partial or corrupt download can make this throw, and the catch below turns that
            // into false.
            retriever.setDataSource(BromaApp.instance, Uri.fromFile(downloadedFile))
            // The key returns "yes" only when the file has a video track, so null or any other
            // value means not downloaded.
            val hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
            "yes" == hasVideo
        } catch (e: Exception) {
             false
        }
    }


}
