/*
 * Retrofit service with two calls on api.php, told apart by the entity query; each returns a
 * Deferred the caller awaits.
 */
package com.galdelin.bromas.api

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface Api {
    /**
     * Only page lacks a default, so callers must pass it, even as null.
     */
    @GET("api.php")
    fun getData(@Query("entity") entity: String = "picture",
                @Query("page") page: Int?,
                @Query("offset") offset: Int = 30,
                @Query("lang") lang: String = "ES",
                @Query("filter") filter: String? = null,
                @Query("tag") tag: String? = null): Deferred<Items>

    @GET("api.php")
    fun getMenu(@Query("entity") entity: String = "tags",
                @Query("lang") lang: String = "ES"): Deferred<ArrayList<Menu>>
}
