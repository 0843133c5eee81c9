package net.sytador.qpost.ui.picture.customgallery.adapter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableString
import android.view.View

/**
 * The activity a view lives in, unwrapped from the ContextWrappers (themes, tint) around it; the
 * view's own context when no activity is found.
 */
fun View.getSafeContext(): Context {
    var context: Context = this.context
    while (context !is Activity && context is ContextWrapper) {
        val base = context.baseContext ?: break
        if (base === context) break
        context = base
    }
    return if (context is Activity) context else this.context
}

@JvmName("safeContextOf")
fun getSafeContext(view: View): Context = view.getSafeContext()

val View.safeContext: Context
    @JvmName("safeContextProperty") get() = getSafeContext()

/**
 * Sets the span built by [build] over the first occurrence of [text]; nothing when it is absent.
 */
fun SpannableString.spanWith(text: String, build: SpannableBuilder.() -> Unit) {
    val start = toString().indexOf(text)
    if (text.isEmpty() || start < 0) return
    val builder = SpannableBuilder().apply(build)
    setSpan(builder.what, start, start + text.length, builder.flags)
}
