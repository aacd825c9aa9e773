/*
 * Creates Int-keyed paging sources of Collection items and publishes each new one in
 * liveDataSource so observers can reach the current source.
 */
package com.galdelin.bromas.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.galdelin.bromas.MainActivity
import com.galdelin.bromas.api.Api
import com.galdelin.bromas.api.Collection

class CollectionDataSourceFactory(val api: Api,
                                  val filter: String?,
                                  val tag: String?,
                                  val lang: String): DataSource.Factory<Int, Collection>() {

    val liveDataSource = MutableLiveData<ItemDatasource>()

    override fun create(): DataSource<Int, Collection> {
        // The tag currently selected in MainActivity is used for each new data source
        val dataSource = ItemDatasource(api, filter, MainActivity.tag, lang)
        // postValue works from a background thread, but delivery is deferred, so observers may
        // briefly still see the previous source.
        liveDataSource.postValue(dataSource)
        return dataSource
    }
}
