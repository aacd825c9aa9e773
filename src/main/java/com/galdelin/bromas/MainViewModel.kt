/*
 * Fetches menu entries for a language from Api and publishes them through a SingleLiveEvent. Any
 * Exception from the call or its await becomes an empty list, so observers get a list even when
 * the request fails.
 */
package com.galdelin.bromas

import androidx.lifecycle.ViewModel

import com.galdelin.bromas.api.Api
import com.galdelin.bromas.api.Menu

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

const val TAB_POPULAR="hot"
const val TAB_NUEVO="nuevo"
const val TAB_ALEATORIO="randomic"
const val TAB_VIDEOS="video"
const val TAB_GIFS="gif"

class MainViewModel(var api: Api) : ViewModel() {
    val items_menu = SingleLiveEvent<ArrayList<Menu>>()

    fun getMenu(lang: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val items = async {
                try {
                    api.getMenu(lang = lang).await()
                } catch (e: Exception) {
                    ArrayList<Menu>()
                }

            }

            // The value is assigned on the main dispatcher, which LiveData requires for setting
            // value directly.
            items_menu.value = items.await()
        }
    }
}
