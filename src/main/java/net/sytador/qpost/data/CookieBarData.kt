package net.sytador.qpost.data

/**
 * Plain holder; cookiePosition and layoutId default to 0.
 */
class CookieBarData {
    var isAutoDismiss = false
    var cookiePosition = 0
    var layoutId = 0
    var data: Any? = null
}
