package net.sytador.qpost.message.data

/**
 * What StringUtil.htmlTag reads from one markup element of a message: its text, where that text
 * stands in the plain message, and the colour, bold style and cell background to show it with.
 */
class TAGinfo {
    var str: String = ""
    var startIdx: Int = 0
    var endIdx: Int = 0
    var colorCode: String? = null
    var isStyleBold: Boolean = false
    var cellBackGround: String? = null
}
