/*
 * Wraps a ChatModel.applyStickerSpan call in a Runnable so it can run later, passing the stored
 * ref, sticker info, index, builder, range and model unchanged.
 */
package net.sytador.qpost.viewmodel

import android.text.SpannableStringBuilder

import kotlin.jvm.internal.Ref

import net.sytador.qpost.message.data.StickerImageInfo

class ChatModelStickerRunnable(
        val ref: Ref.ObjectRef<*>,
        val info: StickerImageInfo,
        val index: Int,
        val builder: SpannableStringBuilder,
        val start: Int,
        val end: Int,
        val model: ChatModel,
) : Runnable {

    override fun run() {
        ChatModel.applyStickerSpan(ref, info, index, builder, start, end, model)
    }
}
