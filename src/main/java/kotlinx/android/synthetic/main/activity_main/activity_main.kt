// What the kotlin-android-extensions plugin gives for layout/activity_main.xml, which it can't
// do under Maven: one property per view that the code reads, found by id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.galdelin.bromas.R
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout

val Activity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.tabs get() = findViewById<TabLayout>(R.id.tabs)
val Activity.container get() = findViewById<ViewPager>(R.id.container)
val Activity.adView get() = findViewById<AdView>(R.id.adView)
val Activity.drawer_layout get() = findViewById<DrawerLayout>(R.id.drawer_layout)
val Activity.nav_view get() = findViewById<NavigationView>(R.id.nav_view)
