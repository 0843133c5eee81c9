/*
 * Handles the profile lookup result for the chat profile action sheet. The background step parses
 * the JSON into ProfileInfo. If the gallery has a non-empty roomNo, the UI step stores it in the
 * shared ref, appends GOBOOTH to the menu list and tells the action view model to redraw.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils

import com.google.gson.Gson

import kotlin.jvm.internal.Ref

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.ProfileInfo
import net.sytador.qpost.server.api.APIListener

class ChatModelGotoProfileListener(
        private val liveStoreRoomNo: Ref.ObjectRef<String>,
        private val actionMenus: Ref.ObjectRef<ArrayList<ChatProfileActionMenu>>,
        private val actionViewModel: Ref.ObjectRef<ChatProfileActionViewModel>
) : APIListener<ProfileInfo?>() {
    override fun inBackground(response: APIModel?): ProfileInfo? {
        // Returns null unless isSuccessYN is true, so a failed call adds no menu entry.
        return if (response?.isSuccessYN == true) Gson().fromJson(response.resultStr, ProfileInfo::class.java) else null
    }

    override fun onPostExcute(response: ProfileInfo?) {
        // A missing profile, a missing gallery or an empty roomNo leaves the menu and the ref
        // unchanged.
        if (response != null && response.gallery != null && !TextUtils.isEmpty(response.gallery.roomNo)) {
            val roomNo = response.gallery.roomNo
            liveStoreRoomNo.element = roomNo
            actionMenus.element.add(ChatProfileActionMenu.ChatProfile_GOBOOTH)
            actionViewModel.element.itemList = actionMenus.element
            actionViewModel.element.notifyChange()
        }
    }
}
