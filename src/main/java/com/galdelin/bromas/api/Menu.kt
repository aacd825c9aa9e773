/*
 * Gson model of one entry from the tags query; every field, hits included, is a nullable String
 * that callers must null-check and convert themselves.
 */
package com.galdelin.bromas.api

import com.google.gson.annotations.SerializedName

data class Menu (@SerializedName("id") val id: String?,
                 @SerializedName("lang") val lang: String?,
                 @SerializedName("tag") val tag: String?,
                 @SerializedName("app") val app: String?,
                 @SerializedName("hits") val hits: String?,
                 @SerializedName("video_support") val videoSupport: String?,
                 @SerializedName("active") val active: String?)
