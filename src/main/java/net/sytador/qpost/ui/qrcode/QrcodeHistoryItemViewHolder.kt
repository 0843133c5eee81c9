/*
 * Looks up a history row's image, date text, URL text and remove icon once, when the holder is
 * created, so QrcodeHistoryItemAdapter can fill them on every bind.
 */
package net.sytador.qpost.ui.qrcode

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R

class QrcodeHistoryItemViewHolder(base: View) : RecyclerView.ViewHolder(base) {
    var base: View = base
    var itemImg: ImageView = base.findViewById(R.id.qrcode_scan_history_item_img)
    var dateTv: TextView = base.findViewById(R.id.qrcode_scan_history_item_date_tv)
    var urlTv: TextView = base.findViewById(R.id.qrcode_scan_history_item_url_tv)
    var removeImg: ImageView = base.findViewById(R.id.qrcode_scan_history_item_remove_img)
}
