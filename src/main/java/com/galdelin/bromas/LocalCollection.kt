/*
 * Room entity storing one row per movieId, with an optional movie name.
 */
package com.galdelin.bromas

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalCollection(
        @PrimaryKey
        var movieId: String,
        var movieName: String? = null)
