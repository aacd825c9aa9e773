/*
 * Tests how the feed and the menu act when the server fails, and how a row formats its size and
 * duration. ItemDatasource and MainViewModel are pointed at local ports that give no usable
 * answer, and the states or menu they post are awaited through the main looper. Rows come from
 * CollectionAdapter's holders and are bound directly from JSON, without being added to a list.
 */
package com.galdelin.bromas

import android.view.View
import android.widget.TextView
import androidx.paging.PageKeyedDataSource
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.galdelin.bromas.adapter.CollectionAdapter
import com.galdelin.bromas.api.Collection
import com.galdelin.bromas.paging.ItemDatasource
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import java.net.ServerSocket

class FeedRulesTest : AppTest() {
    @Test fun dataSourcePostsLoadingThenErrorWhenTheServerFails() {
        // This socket listens but accepts nothing yet, so the request hangs and the Loading state
        // can be seen before any result.
        val server = ServerSocket(0)
        // This overrides AppTest's URL before the Api is first taken from Koin below, so Retrofit
        // is built on this port.
        System.setProperty("bromas.base_url", "http://127.0.0.1:${server.localPort}/")
        val source = ItemDatasource(GlobalContext.get().get(), null, null, "ES")
        val states = mutableListOf<ViewModelState>()
        source.networkState.observeForever { states += it }
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(30, false), object : PageKeyedDataSource.LoadInitialCallback<Int, Collection>() {
            override fun onResult(data: List<Collection>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {}
            override fun onResult(data: List<Collection>, previousPageKey: Int?, nextPageKey: Int?) {}
        })
        waitUntil { states.isNotEmpty() }
        // Accepting the connection and closing it at once makes the call fail, which must post the
        // second state.
        server.accept().close()
        server.close()
        // Waits for exactly two states: Loading first, then Error.
        waitUntil { states.size == 2 }
        assertTrue(states[0] is ViewModelState.ViewModelStateLoading)
        assertTrue(states[1] is ViewModelState.ViewModelStateError)
    }

    @Test fun menuIsEmptyWhenTheServerFails() {
        // use closes the socket before the request is made, so the port is free and the connection
        // is refused.
        System.setProperty("bromas.base_url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        val model = MainViewModel(GlobalContext.get().get())
        model.getMenu("ES")
        // A failed menu load must post an empty list; a null value would leave this wait to time
        // out.
        waitUntil { model.items_menu.value != null }
        assertEquals(0, model.items_menu.value!!.size)
    }

    @Test fun rowShowsSizeAndDurationAndIgnoresSharesOnceOutOfTheList() {
        val parent = RecyclerView(RuntimeEnvironment.getApplication())
        parent.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val shared = mutableListOf<Any>()
        // Three callbacks add to shared. The row is never added to the RecyclerView, so a tap on
        // share must reach none of them.
        val adapter = CollectionAdapter({ shared += it }, { _, _ -> }, { shared += it }, { shared += it })
        fun row(json: String) = (adapter.onCreateViewHolder(parent, 0) as CollectionAdapter.Holder)
            .apply { bind(Gson().fromJson(json, Collection::class.java)) }.itemView
        // The filesize of 1536 is in KB: 1536 / 1024 = 1.5, which is expected as "1,5 MB" with a
        // comma. A duration of 75 s is 1 min 15 s, so it is expected as "01:15".
        val video = row("""{"id": "1", "bit_video": "1", "bit_gif": "0", "filesize": 1536, "duration": 75}""")
        assertEquals("1,5 MB", video.findViewById<TextView>(R.id.txtSize).text.toString())
        assertEquals("01:15", video.findViewById<TextView>(R.id.txtDuration).text.toString())
        video.findViewById<View>(R.id.share).performClick()
        assertEquals(0, shared.size)
        // 900 is below 1024, so the size stays in KB.
        val gif = row("""{"id": "2", "bit_gif": "1", "filesize": 900, "duration": 5}""")
        assertEquals("900 KB", gif.findViewById<TextView>(R.id.txtSize).text.toString())
    }
}
