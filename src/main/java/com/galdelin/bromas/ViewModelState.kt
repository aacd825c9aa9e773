package com.galdelin.bromas

/**
 * The state of a load, as ItemDatasource posts it and the feeds show it.
 */
sealed class ViewModelState {
    class ViewModelStateLoading(val message: String) : ViewModelState()
    class ViewModelStateSuccess(val message: String) : ViewModelState()
    class ViewModelStateError(val message: String) : ViewModelState()
    object ViewModelStateEmpty : ViewModelState()
}
