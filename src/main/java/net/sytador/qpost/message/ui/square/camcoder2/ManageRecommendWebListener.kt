/*
 * Lets the recommended-items dialog remove its web view from the activity and refresh the
 * activity's recommendation list.
 */
package net.sytador.qpost.message.ui.square.camcoder2

class ManageRecommendWebListener(private val activity: LiveCastActivity) : LiveCastActivity.CastRecommendItemDialogListener {

    override fun removeWebView() {
        // The null check makes repeated calls do nothing once the view is gone.
        if (activity.webView != null) {
            activity.binding.root.removeView(activity.webView)
            activity.webView = null
            activity.showManageRecommended()
        }
    }

    override fun changeItem() {
        activity.recommendAdapter.setData(activity.recommendGoodsList)
    }
}
