/*
 * Builds the block-list bottom sheet for a live cast from the blocked members in resultData. The
 * user checks members one at a time or all at once, and the release button sends the checked
 * members' numbers to the server to unblock them. The adapter's data list is the shared state:
 * each handler flips isCheck flags on it, recounts them for the button label and calls
 * activity.setSelectAll. A successful unblock removes the checked entries from that same list.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.adapter.CastBlockListAdapter
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.CastBlockMemberInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

class BlockListBindListener(private val resultData: CastBlockMemberInfo, private val activity: LiveCastActivity) : CustomBottomSheetDialog.BindListener {
    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        val listAdapter = CastBlockListAdapter()
        val recyclerView = bottomSheetDialog.findViewById<FadingEdgeBottomRecyclerView>(R.id.recycler_view)
        val selectAll = bottomSheetDialog.findViewById<TextView>(R.id.select_all)
        val releaseButton = bottomSheetDialog.findViewById<BasicButtonView>(R.id.btn_release)
        // Nothing is checked yet, so unblocking starts disabled; selectAll.tag holds the
        // all-selected state as a Boolean and starts at false.
        releaseButton!!.isEnabled = false
        selectAll!!.tag = false
        // v is selectAll itself, so the tag test sees the Boolean set above. The first branch
        // unchecks every entry and restores the plain label. The second checks them all and puts
        // the count in front, so 4 entries give "4 " before the unblock text.
        selectAll.setOnClickListener { v: View ->
            if (selectAll.tag == true) {
                if (v.tag != null && v.tag is Boolean) {
                    for (data in listAdapter.getDatas()) {
                        data.isCheck = false
                    }
                    releaseButton.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBlock__btn_unblock)
                    activity.setSelectAll(selectAll, releaseButton, false)
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                if (v.tag != null && v.tag is Boolean) {
                    for (data in listAdapter.getDatas()) {
                        data.isCheck = true
                    }
                    releaseButton.text = listAdapter.getDatas().size.toString() + " " + MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBlock__btn_unblock)
                    activity.setSelectAll(selectAll, releaseButton, true)
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
        releaseButton.setOnClickListener {
            // comma-separated report numbers of the checked members
            var memberNo = ""
            // Each checked entry adds its number and a comma, so entries 12 and 34 give "12,34,"
            // with a trailing comma; with none checked the string stays empty.
            for (data in listAdapter.getDatas()) {
                if (data.isCheck) {
                    memberNo = memberNo + data.reportNo + ","
                }
            }
            // Progress is shown before the request and hidden first thing in the reply handler,
            // whatever the outcome.
            activity.viewModel.showProgress()
            VeldarenAPI.requestToServerSetLiveCastUnBlockMember(memberNo, object : APIListener<APIModel?>() {
                override fun onPostExcute(result: APIModel?) {
                    activity.viewModel.hideProgress()
                    if (result!!.isSuccessYN) {
                        releaseButton.isEnabled = false
                        if (listAdapter.getDatas().size > 0) {
                            // Removing through the iterator drops checked entries while walking
                            // the list; calling remove on the list inside a for loop would throw
                            // ConcurrentModificationException.
                            val iter = listAdapter.getDatas().listIterator()
                            while (iter.hasNext()) {
                                if (iter.next().isCheck) {
                                    iter.remove()
                                }
                            }
                        }
                        // With entries left, the select-all state is reset to false; once none
                        // remain, the same empty view as at bind time replaces the list.
                        if (listAdapter.getDatas().size > 0) {
                            activity.setSelectAll(selectAll, releaseButton, false)
                            listAdapter.notifyDataSetChanged()
                        } else {
                            val textView = bottomSheetDialog.findViewById<TextView>(R.id.empty_msg)
                            textView!!.visibility = View.VISIBLE
                            recyclerView!!.visibility = View.INVISIBLE
                            selectAll.visibility = View.INVISIBLE
                            releaseButton.visibility = View.INVISIBLE
                        }
                    } else {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                    }
                }

                override fun inBackground(response: APIModel?): APIModel? {
                    return response
                }
            })
        }
        if (resultData.data != null && !resultData.data!!.isEmpty()) {
            listAdapter.setDatas(resultData.data!!)
            listAdapter.onClickListener = View.OnClickListener {
                // Every entry whose qid matches the clicked one is toggled, so entries that share
                // a qid change together.
                if (it.tag != null && it.tag is CastBlockMemberInfo.CastBlockMemberData) {
                    for (data in listAdapter.getDatas()) {
                        if (data.qid == (it.tag as CastBlockMemberInfo.CastBlockMemberData).qid) {
                            data.isCheck = !data.isCheck
                        }
                    }
                    // isAllCheck becomes true as soon as one entry is checked. For example, 2
                    // checked out of 5 gives the label "2 " plus the unblock text and passes true
                    // to setSelectAll; 0 checked restores the plain label and passes false.
                    var isAllCheck = false
                    var checkCount = 0
                    for (data in listAdapter.getDatas()) {
                        if (data.isCheck) {
                            isAllCheck = true
                            checkCount++
                        }
                    }
                    if (checkCount > 0) {
                        releaseButton.text = checkCount.toString() + " " + MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBlock__btn_unblock)
                    } else {
                        releaseButton.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBlock__btn_unblock)
                    }
                    activity.setSelectAll(selectAll, releaseButton, isAllCheck)
                }
                listAdapter.notifyDataSetChanged()
            }
            recyclerView!!.adapter = listAdapter
            listAdapter.notifyDataSetChanged()
        } else {
            val textView = bottomSheetDialog.findViewById<TextView>(R.id.empty_msg)
            textView!!.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the space of the hidden views in the layout.
            recyclerView!!.visibility = View.INVISIBLE
            selectAll.visibility = View.INVISIBLE
            releaseButton.visibility = View.INVISIBLE
        }
    }
}
