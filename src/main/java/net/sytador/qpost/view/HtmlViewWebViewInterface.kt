package net.sytador.qpost.view

import android.content.ContentValues

import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.HTMLinfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.ui.customLayout.message.HtmlView
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.viewmodel.ChatModel

/**
 * For an auto-resizing HTML message (htmlView binding): once the page reports its size, the size is kept
 * in the message's HTML info and its row, the view takes that size and the chat list stays at its end.
 */
class HtmlViewWebViewInterface(
        private val messageInfo: MessageInfo,
        private val component: CommonBindingComponent,
        private val view: HtmlView,
        private val info: HTMLinfo
) : HtmlView.WebViewInterface {

    override fun onSizeChange(width: Int, height: Int) {
        info.width = width.toDouble()
        info.height = height.toDouble()
        info.isSizeCheck = true
        val cv = ContentValues()
        cv.put("html_info", info.toJson())
        MessageTable.updateParams(cv, messageInfo)

        view.post {
            component.setLayoutSize(view, width, height)
            val viewModel = (getSafeContext(view) as? ViewModelActivity)?.viewModel
            if (viewModel is ChatModel && (viewModel.isLastPosition || viewModel.isFirstLoading)) {
                viewModel.goLastPosition()
            }
        }
    }
}
