package com.galdelin.bromas

import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Robolectric makes a new BromaApp for each test, and each one starts Koin again. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After fun stopApp() {
        stopKoin()
    }
}
