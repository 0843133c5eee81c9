/*
 * Parses a catalog response and fills the activity's catalog list with a new adapter, or shows the
 * empty container when no items come back. Tapping an item makes it the only selected one and
 * stores it on the apply button's tag.
 */
package net.sytador.qpost.message.ui.square

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson


import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.data.CatalogItem
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView

class CatalogListListener(private val activity: LiveStoreSettingActivity, private val listView: View?, private val emptyContainer: LinearLayout?, private val apply: TextView) : APIListener<CatalogItem?>() {

    override fun inBackground(response: APIModel?): CatalogItem? {
        return if (response != null && response.isSuccessYN && response.resultStr != null) {
            Gson().fromJson(response.resultStr, CatalogItem::class.java)
        } else null
    }

    override fun onPostExcute(info: CatalogItem?) {
        activity.viewModel.hideProgress()
        val adapter = LiveStoreSettingCatalogAdapter()
        val list = info?.data
        if (list != null && list.size > 0) {
            adapter.setItems(list)
            // Single selection: the tapped view's tag is the chosen CatalogItem, so every item
            // with the same gdNo gets Y, all others get N, and the list redraws.
            adapter.setItemChangeListener { view: View ->
                apply.tag = view.tag
                for (item in info!!.data!!) {
                    val gdNo = item.gdNo
                    if (gdNo == (view.tag as CatalogItem).gdNo) {
                        item.settingYN = "Y"
                    } else {
                        item.settingYN = "N"
                    }
                }
                adapter.notifyDataSetChanged()
            }

            // 이미 설정된 상품(settingYN == "Y")이 있으면 해당 위치로 스크롤
            for (i in list.indices) {
                // If several items are Y, each is scrolled to in turn and the last one sets the
                // position; with Y at index 1 of 3, the list scrolls to 1.
                if (list[i].settingYN == "Y") {
                    (listView as FadingEdgeBottomRecyclerView).scrollToPosition(i)
                }
            }
            (listView as FadingEdgeBottomRecyclerView).adapter = adapter
        } else {
            // A null response, null data or an empty list all land here, and no adapter is
            // attached.
            emptyContainer!!.visibility = View.VISIBLE
        }
    }
}
