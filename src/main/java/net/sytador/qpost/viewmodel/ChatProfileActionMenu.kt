/*
 * Lists the actions offered in a chat member's profile menu and maps each one to a localized label
 * from MultilangUtil and an icon drawable. Both title and image are exhaustive when expressions,
 * so a new constant will not compile until each of them has a branch for it.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.R
import net.sytador.qpost.util.MultilangUtil

enum class ChatProfileActionMenu {
    ChatProfile_PROFILE,
    ChatProfile_FREECALL,
    ChatProfile_QMESSAGE,
    ChatProfile_ADDFRIENDS,
    ChatProfile_CANCELFRIENDS,
    ChatProfile_GOBOOTH;


    /**
     * The label is looked up through MultilangUtil on every read instead of being stored when the
     * enum is created.
     */
    val title: String
        get() = when (this) {
            ChatProfile_PROFILE -> MultilangUtil.getMultiLang(R.string.Message_Chat_Member__menu_profile)
            ChatProfile_FREECALL -> MultilangUtil.getMultiLang(R.string.Message_Chat_Member__menu_free_call)    // 무료통화
            ChatProfile_QMESSAGE -> MultilangUtil.getMultiLang(R.string.Message_Chat_Member__menu_talk)    // 큐톡
            ChatProfile_ADDFRIENDS -> MultilangUtil.getMultiLang(R.string.Message_Chat_Member__menu_add_friends)    //프렌드 추가
            ChatProfile_CANCELFRIENDS -> MultilangUtil.getMultiLang(R.string.Message_Chat_Member__menu_cancel_friends_request)    //프렌드 요청 취소
            ChatProfile_GOBOOTH -> MultilangUtil.getMultiLang(R.string.Message_Chat_Member__menu_booth)    //부스보기
        }

    /**
     * Returns a drawable resource id, so callers pass it to views as a resource and not as an
     * image.
     */
    val image: Int
        get() = when (this) {
            ChatProfile_PROFILE -> R.drawable.icon_buddy_action_profile
            ChatProfile_FREECALL -> R.drawable.icon_buddy_action_callfree
            ChatProfile_QMESSAGE -> R.drawable.icon_buddy_action_chat
            ChatProfile_ADDFRIENDS -> R.drawable.icon_buddy_action_add
            ChatProfile_CANCELFRIENDS -> R.drawable.icon_buddy_action_cancel
            ChatProfile_GOBOOTH -> R.drawable.icon_buddy_action_booth
        }

    /**
     * Only CANCELFRIENDS yields true, which lets callers tell the cancel-request entry apart from
     * the add-friends entry.
     */
    val isCancelRequest: Boolean
        get() = this == ChatProfile_CANCELFRIENDS
}
