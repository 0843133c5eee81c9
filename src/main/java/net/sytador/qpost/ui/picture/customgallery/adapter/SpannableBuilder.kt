package net.sytador.qpost.ui.picture.customgallery.adapter

/**
 * Holds a span object and its flags; what must be set before it is read.
 */
class SpannableBuilder {
    @set:JvmName("assignWhat")
    lateinit var what: Any
    @set:JvmName("assignFlags")
    var flags: Int = 0

    // spanWith's callers set these through calls, which Kotlin allows only on functions.
    fun setWhat(what: Any) {
        this.what = what
    }

    fun setFlags(flags: Int) {
        this.flags = flags
    }
}
