/*
 * Sets up the confirm dialog for removing a booth from the tweet list. Cancel only dismisses the
 * dialog, and OK branches on the kind of booth. A store room with a customer number is unfollowed
 * on the server. Its response clears the local chat room on success, drops the booth's tweets from
 * the shared MainTweetFragment.tweetList, and refreshes the list and the menu badges. In the other
 * cases the code only clears the local chat room and redraws the list.
 */
package net.sytador.qpost.main.fragment

import android.app.Dialog
import android.text.TextUtils
import android.widget.TextView

import java.util.ArrayList

import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FollowStoreInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.message.broadcast.BroadcastHelper
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.viewmodel.BaseViewModel

class DeleteTweetBindListener(private val chatGroupInfo: FollowStoreInfo, private val viewModel: BaseViewModel, private val fragment: MainTweetFragment) : CustomDialog.BindDialogListener {
    override fun bindDialogListener(dialog: Dialog?) {
        dialog!!.let {
            it.findViewById<TextView>(R.id.question_text).setText(R.string.livestore_remove_tweet)
            it.findViewById<TextView>(R.id.cancel_text).apply {
                setText(R.string.cancel)
                setOnClickListener { dialog.dismiss() }
            }
            val info = chatGroupInfo
            val model = viewModel
            val fragment = fragment
            it.findViewById<TextView>(R.id.delete_text).apply {
                setText(R.string.ok)
                setOnClickListener {
                    val custNo = info.custNo
                    if (info.isStoreRoom) {
                        if (!TextUtils.isEmpty(custNo)) {
                            model.showProgress()
                            // Progress stays visible until the callback runs. The flag "N" is sent
                            // with two empty strings. The dialog is dismissed at the end of the
                            // click without waiting for this response.
                            VeldarenAPI.requestToServerSetMyFollow(custNo, "N", "", "", object : APIListener<APIModel>() {
                                override fun onPostExcute(apiModel: APIModel?) {
                                    model.hideProgress()
                                    // The local chat room is cleared only when successYN is "Y".
                                    // The tweet removal and redraw below still happen on a null or
                                    // failed response.
                                    if (apiModel != null && QUtil.safeEqual(apiModel.successYN, "Y")) {
                                        ChattingTable.clearChatRoom(info.roomNo)
                                    }
                                    fragment.checkSearchResultCheck()
                                    // Matching tweets are collected first and removed afterwards
                                    // with removeAll. Removing them from tweetList while iterating
                                    // over it would throw ConcurrentModificationException.
                                    val list = ArrayList<StoreTweetInfo>()
                                    for (temp in MainTweetFragment.tweetList) {
                                        val roomSeq = info.roomSeq
                                        if (QUtil.safeEqual(roomSeq, temp.booth!!.roomSeq)) {
                                            list.add(temp)
                                        }
                                    }
                                    MainTweetFragment.tweetList.removeAll(list)
                                    fragment.initListView()
                                    // The menu event and the badge broadcast run only when the
                                    // fragment's context is a MainActivity.
                                    if (fragment.mActivityContext != null && fragment.mActivityContext is MainActivity) {
                                        MainFragmentEventBus.onAction(R.id.main_menu_layout)
                                        BroadcastHelper.sendBroadcastBadgeCount(fragment.mActivityContext)
                                    }
                                }

                                override fun inBackground(apiModel: APIModel?): APIModel? {
                                    return apiModel
                                }
                            })
                        } else {
                            // Without a customer number there is nothing to unfollow, so only the
                            // local chat data is cleared.
                            ChattingTable.clearChatRoom(info.roomNo)
                            fragment.initListView()
                        }
                    } else {
                        // Non-store rooms are cleared only when a room number exists. Otherwise OK
                        // just closes the dialog.
                        if (!TextUtils.isEmpty(info.roomNo)) {
                            ChattingTable.clearChatRoom(info.roomNo)
                            fragment.initListView()
                        }
                    }
                    dialog.dismiss()
                }
            }
        }
    }
}
