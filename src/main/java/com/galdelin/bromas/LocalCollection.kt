package com.galdelin.bromas

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * Room table keyed by movieId, with one row per id and an optional name.
 */
@Entity
data class LocalCollection(
        @PrimaryKey
        var movieId: String,
        var movieName: String? = null)
