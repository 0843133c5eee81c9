package net.sytador.qpost.data

/**
 * Plain holder; cookiePosition and layoutId default to 0.
 * Its callers set autoDismiss and read isAutoDismiss, and read getLayoutId() and getData().
 */
class CookieBarData {
    var autoDismiss = false
    val isAutoDismiss: Boolean get() = autoDismiss
    var cookiePosition = 0
    @get:JvmName("layoutId") var layoutId = 0
    @get:JvmName("data") var data: Any? = null

    fun getLayoutId() = layoutId
    fun getData() = data
}
