/*
 * Shows a five-tab staggered grid of items loaded page by page from the server, with a navigation
 * drawer whose extra entries are built from a server menu. When a drawer entry is picked, the
 * activity stores the entry's title in the shared companion tag and sends an "update" broadcast.
 * Every live ItemsFragment then invalidates its current data source, and the factory builds a new
 * ItemDatasource that reads MainActivity.tag, so all tabs reload with the new tag. Item clicks
 * check the storage permission and then share, download or open the item.
 */
package com.galdelin.bromas

import android.Manifest
import android.app.DownloadManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.galdelin.bromas.adapter.CollectionAdapter
import com.galdelin.bromas.api.Api
import com.galdelin.bromas.api.Collection
import com.galdelin.bromas.paging.ItemDatasource

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_main2.view.*

import leoperez.com.extras.ExtrasUtil

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.share
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tag shared by every tab. The home entry sets it to null, and other drawer entries set it to
     * their title. Each new ItemDatasource reads it when the factory creates it, so it must be set
     * before "update" is broadcast.
     */
    companion object {
        var tag : String? = null
    }
    val model: MainViewModel by viewModel()

    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        ExtrasUtil.rathisApp(this)

        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        container.adapter = mSectionsPagerAdapter
        // There are five pages, so a limit of 5 keeps every tab's fragment alive, and each one
        // stays registered for "update" and reloads when it arrives.
        container.offscreenPageLimit = 5
        // These two listeners link the pager and the tabs both ways, so swiping and tapping stay
        // in step.
        container.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(container))
        val toggle = ActionBarDrawerToggle(
            this, drawer_layout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        nav_view.setNavigationItemSelectedListener(this)

        // The ad view is only made visible from onAdLoaded, so the banner appears once an ad has
        // actually arrived.
        adView.adListener = object : AdListener(){
            override fun onAdLoaded() {
                super.onAdLoaded()
                adView.visibility = View.VISIBLE
            }
        }
        var request = AdRequest.Builder().build()

        adView.loadAd(request)

        // Each menu entry from the server becomes an item of the fifth drawer group
        model.items_menu.observe(this, Observer { menu ->
            menu?.let {
                for (menuEntry in it){
                    // The server id must be a numeric string, or parseInt throws. A null id or tag
                    // throws at !!. Only the first letter is capitalized, so a tag "animals" shows
                    // as "Animals", and that capitalized title is what later becomes
                    // MainActivity.tag.
                    nav_view.menu.getItem(4).subMenu.add(0,
                        Integer.parseInt(menuEntry.id!!),
                        0,
                        menuEntry.tag!!.capitalize()
                    )
                }
            }
        })
        // The observer is registered first, so the menu result is received when it arrives.
        model.getMenu(BromaApp.lang)

    }

    /**
     * Back closes an open drawer first and only leaves the screen when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
         }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
         requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

   override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The drawer action is passed as a block to ExtraAdsManager.showInterstitial. Home clears
        // the tag and names the toolbar after the app, share sends the invite text, and any other
        // entry filters every tab by its title.
        ExtraAdsManager.showInterstitial {
            when (item.itemId) {
                R.id.home -> {
                    toolbar.title = getString(R.string.app_name)
                    tag = null
                    val intent = Intent("update")
                    sendBroadcast(intent)

                }
                R.id.share -> {
                    share(getString(R.string.txt_share_whatsapp), "Broma App")
                }
                else -> {
                    toolbar.title = item.title
                    tag = "${item.title}"
                    val intent = Intent("update")
                    sendBroadcast(intent)
                }
            }
        }
        // The drawer closes here, outside the block, and returning true marks the item as
        // selected.
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * One grid page. Its section string picks the server filter and language for its paged list.
     */
    class ItemsFragment : Fragment() {
        companion object {
            private var ARG_SECTION_NUMBER = "section_number"
            /**
             * Fragments must be built through this factory, because onCreate reads the section
             * with arguments!!.
             */
            fun newInstance(sectionNumber: String): ItemsFragment {
                val fragment = ItemsFragment()
                val args = Bundle()
                args.putString(ARG_SECTION_NUMBER, sectionNumber)
                fragment.arguments = args
                return fragment
            }
        }


        var section: String = ""

        val model: MainViewModel by viewModel()
        val api : Api by inject()
        private lateinit var onComplete: BroadcastReceiver
        private var onUpdate: BroadcastReceiver?= null
        private lateinit var downloadManager: DownloadManager
        /**
         * Four click callbacks are passed to the adapter. The first shares a bitmap aimed at the
         * "com.whatsapp" package, the second downloads or opens an item, the third shares a bitmap
         * with no target package, and the fourth shares an already downloaded file.
         */
        var adapter = CollectionAdapter({ bitmap: Bitmap ->
            ExtraAdsManager.showInterstitial {
                // Without the storage permission, the callback only asks for it with request code
                // 0. onRequestPermissionsResult does not repeat the action, so the user taps again
                // after granting.
                if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    shareBitMap(activity!!,bitmap,getString(R.string.txt_share),getString(R.string.txt_share),getString(R.string.txt_share),"com.whatsapp")
                } else {
                    ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),0)
                }
            }
        }, { collection: Collection, position: Int ->
            ExtraAdsManager.showInterstitial {
                if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    // GIFs and videos are played from a local copy, and any other item opens its
                    // picture by URL.
                    if (collection.isGIF || collection.isVideo) {
                        if (!collection.isDownloaded) {
                            // Not on the device yet: download it into Downloads/Bromas
                            collection.video?.let {
                                val url = Uri.parse(it)
                                // For id "123", a video is saved as Downloads/Bromas/123.mp4 and a
                                // GIF as Downloads/Bromas/123.gif.
                                val name = if (collection.isVideo) "Bromas/${collection.id}.mp4" else "Bromas/${collection.id}.gif"
                                val request = DownloadManager.Request(url)
                                // The download may use Wi-Fi or mobile data but not roaming. It is
                                // titled with the item id and listed in the system Downloads UI.
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                                    .setAllowedOverRoaming(false)
                                    .setTitle(collection.id)
                                    .setVisibleInDownloadsUi(true)
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
                                // When it finishes, the onComplete receiver redraws the adapter so
                                // the rows are rebound.
                                downloadManager.enqueue(request)
                            }
                        } else {
                            // The downloaded file's absolute path is passed to PlayActivity as the
                            // "path" extra.
                            startActivity(AnkoInternals.createIntent(context!!, PlayActivity::class.java, arrayOf("path" to collection.downloadedFile.absolutePath)))
                        }
                    } else {
                        startActivity(AnkoInternals.createIntent(context!!, ImageDetail::class.java, arrayOf("url" to collection.picture)))
                    }
                } else {
                    ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),0)
                }

            }
        }, { bitmap: Bitmap ->
            ExtraAdsManager.showInterstitial {
                if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                shareBitMap(activity!!,bitmap,getString(R.string.txt_share),getString(R.string.txt_share),getString(R.string.txt_share),null)
                } else {
                    ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),0)
                }
            }
        }, {
            ExtraAdsManager.showInterstitial {

                // This callback has no permission check and shares only a file already on the
                // device. Otherwise a toast asks the user to download first.
                if (it.isDownloaded)
                    shareFile(context!!,it.downloadedFile,getString(R.string.txt_share),getString(R.string.txt_share),getString(R.string.txt_share),null)
                else
                    Toast.makeText(context!!,R.string.download_firts,Toast.LENGTH_SHORT).show()

            }

        })

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            section = arguments!!.getString(ARG_SECTION_NUMBER)
        }
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val rootView = inflater.inflate(R.layout.fragment_main2, container, false)
            // This is called on any download completion and redraws every row of this tab.
            onComplete = object : BroadcastReceiver(){
                override fun onReceive(context: Context?, intent: Intent) {
                    intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    adapter.notifyDataSetChanged()
                }

            }
            // The grid is hidden until the next success state. Invalidating makes the factory
            // create a fresh ItemDatasource with the current MainActivity.tag.
            onUpdate = object : BroadcastReceiver(){
                override fun onReceive(context: Context?, intent: Intent) {
                    view!!.rv.visibility = View.INVISIBLE
                    adapter.currentList?.dataSource?.invalidate()
                }
            }
            // Both receivers are registered on the context and unregistered in onDestroy.
            context!!.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            context!!.registerReceiver(onUpdate, IntentFilter("update"))
            return rootView
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A two-column vertical staggered grid.
            view.rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

            // This must run before any item click, because the download callback uses this
            // lateinit field.
            downloadManager = context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            // This runs after the view exists, because observe() reaches the RecyclerView through
            // view!!.
            observe()
        }

        private fun observe() {
            // New, popular and random use the app language, while the GIF and video tabs always
            // ask for "PT". A section outside these five constants gets no list and no adapter.
            when (section) {
                TAB_NUEVO -> {
                    initPageList(MainActivity.tag, null, BromaApp.lang)
                    view!!.rv.adapter = adapter

                }
                TAB_POPULAR -> {
                    initPageList(MainActivity.tag, "hot", BromaApp.lang)
                    view!!.rv.adapter = adapter


                }
                TAB_GIFS -> {
                    initPageList(MainActivity.tag, "gif", "PT")
                    view!!.rv.adapter = adapter

                }
                TAB_VIDEOS -> {
                    initPageList(MainActivity.tag, "video", "PT")
                    view!!.rv.adapter = adapter

                }

                TAB_ALEATORIO -> {
                    initPageList(MainActivity.tag, "randomic", BromaApp.lang)
                    view!!.rv.adapter = adapter

                }
            }
        }

        private fun initPageList(tag: String?, filter: String?, lang: String) {
            // This loads 30 items per page with no placeholders, so the list grows only as pages
            // arrive.
            val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(30)
                .build()

            val datasource = object : DataSource.Factory<Int, Collection>() {
                // This holds the most recently created data source. postValue is used because it
                // can be called from any thread, including the one that calls create().
                val liveState = MutableLiveData<ItemDatasource>()

                override fun create(): DataSource<Int, Collection> {
                    // The factory reads MainActivity.tag here, not the tag argument, so each data
                    // source created after invalidation uses the latest drawer choice.
                    val datasource = ItemDatasource(api, filter, MainActivity.tag, lang)

                    liveState.postValue(datasource)

                    return datasource
                }
            }

            // switchMap follows the network state of the newest data source, so after an
            // invalidation the spinner and grid react to the reload and no longer to the old
            // source. Loading shows the spinner, success shows the grid and hides the spinner,
            // error only hides the spinner, and an empty state changes no views.
            Transformations.switchMap(datasource.liveState) { it.networkState }.observe(this, Observer {
                if (it is ViewModelState.ViewModelStateLoading){
                    view!!.avi.visibility = View.VISIBLE

                } else if (it is ViewModelState.ViewModelStateSuccess) {
                    view!!.rv.visibility = View.VISIBLE
                    view!!.avi.visibility = View.GONE

                } else if (it is ViewModelState.ViewModelStateError){
                    view!!.avi.visibility = View.GONE
                } else if (it is ViewModelState.ViewModelStateEmpty){

                }

            })

            // Each invalidation produces a new PagedList from a new data source, and submitList
            // hands it to the adapter.
            LivePagedListBuilder(datasource, config).build().observe(this, Observer<PagedList<Collection>> {
                adapter.submitList(it)
            })
        }

        override fun onDestroy() {
            super.onDestroy()
            context!!.unregisterReceiver(onComplete)
            context!!.unregisterReceiver(onUpdate)
        }
    }


    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Positions 0 to 3 map to their tabs, and any other position, including 4, gets the random
         * tab.
         */
        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.

            when (position){
                0 -> return ItemsFragment.newInstance(TAB_NUEVO)
                1 -> return ItemsFragment.newInstance(TAB_POPULAR)
                2 -> return ItemsFragment.newInstance(TAB_GIFS)
                3 -> return ItemsFragment.newInstance(TAB_VIDEOS)
            }
            return ItemsFragment.newInstance(TAB_ALEATORIO)
        }

        override fun getCount(): Int {
            // This matches the five tabs and the pager's offscreen limit of 5.
            return 5
        }
    }

}
