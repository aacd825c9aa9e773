@file:JvmName("MainViewModelKt")

package com.galdelin.bromas

/**
 * From Java, these tab keys are read as static fields of MainViewModelKt.
 */
const val TAB_POPULAR="hot"
const val TAB_NUEVO="nuevo"
const val TAB_ALEATORIO="randomic"
const val TAB_VIDEOS="video"
const val TAB_GIFS="gif"
