/*
 * Gson model of one fetched page: its collection entries and a nullable last flag.
 */
package com.galdelin.bromas.api

import com.google.gson.annotations.SerializedName

data class Items (@SerializedName("collection") val collection: ArrayList<Collection>,
                  @SerializedName("last") val last: Boolean?)
