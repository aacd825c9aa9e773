/*
 * Loads pages of 30 "pictures" items through Api.getData for a PageKeyedDataSource, using the page
 * number as the key and starting at page 1. Each load runs in a GlobalScope coroutine, awaits the
 * deferred response and passes the items to the paging callback with the neighbouring page key.
 * networkState reports loading, then success or error. If the fetch fails, the exception is
 * printed and an error state is posted without calling the callback.
 */
package com.galdelin.bromas.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.galdelin.bromas.ViewModelState
import com.galdelin.bromas.api.Api
import com.galdelin.bromas.api.Collection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ItemDatasource constructor(val api: Api, val filter: String?, val tag: String?, val lang: String) : PageKeyedDataSource<Int, Collection>() {

    /**
     * Observers read the latest state here. It is written only through updateState.
     */
    val networkState = MutableLiveData<ViewModelState>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Collection>) {
        GlobalScope.async {
            try {
                updateState(ViewModelState.ViewModelStateLoading(""))
                val data = api.getData("pictures", 1, 30, lang, filter, tag)
                val items = data.await()
                // The initial load is page 1. The previous key is null, so the paging library
                // never calls loadBefore, and the next key is 2.
                callback.onResult(items.collection, null, 2)
                updateState(ViewModelState.ViewModelStateSuccess(""))
            } catch (e: Exception){
                e.printStackTrace()
                updateState(ViewModelState.ViewModelStateError(""))
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Collection>) {
        GlobalScope.async {
            try {
                updateState(ViewModelState.ViewModelStateLoading(""))
                val data = api.getData("pictures", params.key, 30, lang, filter, tag)
                val items = data.await()
                // Loading page 3 hands back 4 as the key for the following page.
                callback.onResult(items.collection, params.key+1)
                updateState(ViewModelState.ViewModelStateSuccess(""))
            }catch (e : Exception){
                e.printStackTrace()
                updateState(ViewModelState.ViewModelStateError(""))
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Collection>) {
        GlobalScope.async {
            try {
                updateState(ViewModelState.ViewModelStateLoading(""))
                val data = api.getData("pictures", params.key, 30, lang, filter, tag)
                val items = data.await()
                // Loading page 3 hands back 2 as the key for the earlier page.
                callback.onResult(items.collection, params.key-1)
                updateState(ViewModelState.ViewModelStateSuccess(""))
            }catch (e : Exception){
                e.printStackTrace()
                updateState(ViewModelState.ViewModelStateError(""))
            }
        }
    }

    fun updateState(state : ViewModelState){
        // postValue delivers the state to LiveData observers on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            networkState.postValue(state)
        }
    }

}
