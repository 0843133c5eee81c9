/*
 * Shows a list of sticker images in a dialog, one row per StickerImageInfo, with each row's
 * picture loaded by StickerLoader from the item's sticker key and type.
 */
package net.sytador.qpost.message.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.message.util.StickerLoader

/**
 * datas is public and mutable, and the adapter reads it on every count and bind, so changes to it
 * show only after a notify call.
 */
class StickerDialogItemAdapter(var datas: ArrayList<StickerImageInfo>) : RecyclerView.Adapter<StickerDialogItemAdapter.StickerDialogItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerDialogItemHolder {
        // With a null parent, the layout_* attributes on the row layout's root are not applied.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_sticker_dialog_item_view, null)
        return StickerDialogItemHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: StickerDialogItemHolder, position: Int) {
        val imageInfo = datas[position]
        // Binding only loads the image, and no click handling is attached to rows here.
        StickerLoader.loadStickerImage(imageInfo.stickerKey, holder.itemImg
                , 2, imageInfo.type)
    }

    class StickerDialogItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemImg: ImageView = itemView.findViewById(R.id.sticker_item_img)
    }
}
