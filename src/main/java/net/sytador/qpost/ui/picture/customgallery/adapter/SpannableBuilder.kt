package net.sytador.qpost.ui.picture.customgallery.adapter

/**
 * Holds a span object and its flags; what must be set before it is read.
 */
class SpannableBuilder {
    lateinit var what: Any
    var flags: Int = 0
}
