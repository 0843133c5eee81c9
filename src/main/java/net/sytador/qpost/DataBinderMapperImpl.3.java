package net.sytador.qpost;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.sytador.qpost.databinding.ChatProfileActionDialogItemBindingImpl;
import net.sytador.qpost.databinding.ChatProfileViewBindingImpl;
import net.sytador.qpost.databinding.ChatQfriendRequestRowBindingImpl;
import net.sytador.qpost.databinding.ChatQpostNoticeViewBindingImpl;
import net.sytador.qpost.databinding.ChatRequestQfriendsViewBindingImpl;
import net.sytador.qpost.databinding.ChatResendViewBindingImpl;
import net.sytador.qpost.databinding.ChatRowThumbBindingImpl;
import net.sytador.qpost.databinding.ChatSideMenuBindingImpl;
import net.sytador.qpost.databinding.ChatStateViewBindingImpl;
import net.sytador.qpost.databinding.ChatStickerRowBindingImpl;
import net.sytador.qpost.databinding.ChatTagRowBindingImpl;
import net.sytador.qpost.databinding.ChatTweetRowBindingImpl;
import net.sytador.qpost.databinding.ChatVoiceRowBindingImpl;
import net.sytador.qpost.databinding.ChatVoiceViewBindingImpl;
import net.sytador.qpost.databinding.ChatWhiteboardRowBindingImpl;
import net.sytador.qpost.databinding.ChatroomListRowBindingImpl;
import net.sytador.qpost.databinding.CommActivityQrcodeResultBindingImpl;
import net.sytador.qpost.databinding.CommonPermissionLayoutBindingImpl;
import net.sytador.qpost.databinding.CommonSimpleLayoutBindingImpl;
import net.sytador.qpost.databinding.CommunityBindingImpl;
import net.sytador.qpost.databinding.CommunityCloseBindingImpl;
import net.sytador.qpost.databinding.CommunityMemberListRowBindingImpl;
import net.sytador.qpost.databinding.CommunityMemberManagerPageBindingImpl;
import net.sytador.qpost.databinding.CommunityRowBindingImpl;
import net.sytador.qpost.databinding.ContactExistMemberLayoutBindingImpl;
import net.sytador.qpost.databinding.ContactsListBindingImpl;
import net.sytador.qpost.databinding.ContactsMemberRowBindingImpl;
import net.sytador.qpost.databinding.ContactsSearchActivityBindingImpl;
import net.sytador.qpost.databinding.ContentsScrollviewDialogBindingImpl;
import net.sytador.qpost.databinding.CuratorQualificationInfoSheetLayerBindingImpl;
import net.sytador.qpost.databinding.CuratorUpgradeBottomSheetLayerBindingImpl;
import net.sytador.qpost.databinding.CurrencySelectDialogBindingImpl;
import net.sytador.qpost.databinding.DetermineNationBindingImpl;
import net.sytador.qpost.databinding.DevelopeLayoutBindingImpl;
import net.sytador.qpost.databinding.DialogChatRoomContextBindingImpl;
import net.sytador.qpost.databinding.DialogContactContextBindingImpl;
import net.sytador.qpost.databinding.DialogPreviewCastTodayBindingImpl;
import net.sytador.qpost.databinding.DifferentNationDialogBindingImpl;
import net.sytador.qpost.databinding.DirectMsgFloatingViewBindingImpl;
import net.sytador.qpost.databinding.EditFriendPhoneNumberBindingImpl;
import net.sytador.qpost.databinding.EmoticonDownloadDialogBindingImpl;
import net.sytador.qpost.databinding.EmoticonDownloadPageBindingImpl;
import net.sytador.qpost.databinding.EmptyRowBindingImpl;
import net.sytador.qpost.databinding.EmptyViewBindingImpl;
import net.sytador.qpost.databinding.EndServiceNotiLayoutBindingImpl;
import net.sytador.qpost.databinding.FontSizeSetLayoutBindingImpl;
import net.sytador.qpost.databinding.FragmentBoardSettingBindingImpl;
import net.sytador.qpost.databinding.FragmentSquareShopMenuBindingImpl;
import net.sytador.qpost.databinding.FragmentSquareTweetBindingImpl;
import net.sytador.qpost.databinding.FriendSearchActivityBindingImpl;

/**
 * This part of the mapper covers ids 101 to 150 only. Each id accepts exactly one tag string and
 * builds exactly one binding type from the component and view it is given.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Creates the binding for layout ids 101 to 150 once the view's tag matches the layout.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
        int internalId, Object tag) {
    // Each id must stay paired with one layout name in both the tag literal and the binding class.
    // For example, id 120 must see "layout/community_0" and build CommunityBindingImpl.
    // Renumbering one of the three without the others makes valid views throw here, or hands back
    // a binding for the wrong layout.
    switch(internalId) {
          // The ids run without gaps from 101 to 150, one per case. A gap would not throw, but an
          // id in it would return null like any id outside the range.
          case  101:
            // The literal is the receiver of equals, so a null tag compares false and reaches the
            // throw below with "Received: null" instead of raising a NullPointerException. The
            // match is exact and case-sensitive. A tag ending in "_1", or one missing the
            // "layout/" prefix, is rejected even though the id is right.
            if ("layout/chat_profile_action_dialog_item_0".equals(tag)) {
              // A new binding instance is built on every matching call. Nothing here caches or
              // reuses one, so calling twice for the same view yields two separate bindings.
              return new ChatProfileActionDialogItemBindingImpl(component, view);
            }
            // Every case ends in either a return or a throw, so no case can fall through into the
            // next. A new case must keep that shape, or a wrong tag would slide into the following
            // case and be tested against, and possibly built as, another layout.
            throw new IllegalArgumentException("The tag for chat_profile_action_dialog_item is invalid. Received: " + tag);
          case  102:
            if ("layout/chat_profile_view_0".equals(tag)) {
              return new ChatProfileViewBindingImpl(component, view);
            }
            // The message names the layout without the "layout/" prefix and the "_0" suffix,
            // followed by the tag actually received. For id 102 that reads "The tag for
            // chat_profile_view is invalid. Received: " plus the tag.
            throw new IllegalArgumentException("The tag for chat_profile_view is invalid. Received: " + tag);
          case  103:
            if ("layout/chat_qfriend_request_row_0".equals(tag)) {
              return new ChatQfriendRequestRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_qfriend_request_row is invalid. Received: " + tag);
          case  104:
            if ("layout/chat_qpost_notice_view_0".equals(tag)) {
              return new ChatQpostNoticeViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_qpost_notice_view is invalid. Received: " + tag);
          case  105:
            if ("layout/chat_request_qfriends_view_0".equals(tag)) {
              return new ChatRequestQfriendsViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_request_qfriends_view is invalid. Received: " + tag);
          case  106:
            if ("layout/chat_resend_view_0".equals(tag)) {
              return new ChatResendViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_resend_view is invalid. Received: " + tag);
          case  107:
            if ("layout/chat_row_thumb_0".equals(tag)) {
              return new ChatRowThumbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_row_thumb is invalid. Received: " + tag);
          case  108:
            if ("layout/chat_side_menu_0".equals(tag)) {
              return new ChatSideMenuBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_side_menu is invalid. Received: " + tag);
          case  109:
            if ("layout/chat_state_view_0".equals(tag)) {
              return new ChatStateViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_state_view is invalid. Received: " + tag);
          case  110:
            if ("layout/chat_sticker_row_0".equals(tag)) {
              return new ChatStickerRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_sticker_row is invalid. Received: " + tag);
          case  111:
            if ("layout/chat_tag_row_0".equals(tag)) {
              return new ChatTagRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_tag_row is invalid. Received: " + tag);
          case  112:
            if ("layout/chat_tweet_row_0".equals(tag)) {
              return new ChatTweetRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_tweet_row is invalid. Received: " + tag);
          case  113:
            if ("layout/chat_voice_row_0".equals(tag)) {
              return new ChatVoiceRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_voice_row is invalid. Received: " + tag);
          case  114:
            if ("layout/chat_voice_view_0".equals(tag)) {
              return new ChatVoiceViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_voice_view is invalid. Received: " + tag);
          case  115:
            if ("layout/chat_whiteboard_row_0".equals(tag)) {
              return new ChatWhiteboardRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_whiteboard_row is invalid. Received: " + tag);
          case  116:
            if ("layout/chatroom_list_row_0".equals(tag)) {
              return new ChatroomListRowBindingImpl(component, view);
            }
            // empty_row and empty_view are separate layouts under ids 143 and 144. Swapping their
            // tag literals would make both cases throw for correctly tagged views.
            throw new IllegalArgumentException("The tag for chatroom_list_row is invalid. Received: " + tag);
          case  117:
            if ("layout/comm_activity_qrcode_result_0".equals(tag)) {
              return new CommActivityQrcodeResultBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for comm_activity_qrcode_result is invalid. Received: " + tag);
          case  118:
            if ("layout/common_permission_layout_0".equals(tag)) {
              return new CommonPermissionLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for common_permission_layout is invalid. Received: " + tag);
          case  119:
            if ("layout/common_simple_layout_0".equals(tag)) {
              return new CommonSimpleLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for common_simple_layout is invalid. Received: " + tag);
          case  120:
            // The whole tag must equal "layout/community_0". Being a prefix of
            // "layout/community_close_0" does not matter, because equals compares the full string,
            // not a leading part.
            if ("layout/community_0".equals(tag)) {
              return new CommunityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for community is invalid. Received: " + tag);
          case  121:
            if ("layout/community_close_0".equals(tag)) {
              return new CommunityCloseBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for community_close is invalid. Received: " + tag);
          case  122:
            if ("layout/community_member_list_row_0".equals(tag)) {
              return new CommunityMemberListRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for community_member_list_row is invalid. Received: " + tag);
          case  123:
            if ("layout/community_member_manager_page_0".equals(tag)) {
              return new CommunityMemberManagerPageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for community_member_manager_page is invalid. Received: " + tag);
          case  124:
            if ("layout/community_row_0".equals(tag)) {
              return new CommunityRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for community_row is invalid. Received: " + tag);
          case  125:
            if ("layout/contact_exist_member_layout_0".equals(tag)) {
              return new ContactExistMemberLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for contact_exist_member_layout is invalid. Received: " + tag);
          case  126:
            if ("layout/contacts_list_0".equals(tag)) {
              return new ContactsListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for contacts_list is invalid. Received: " + tag);
          case  127:
            if ("layout/contacts_member_row_0".equals(tag)) {
              return new ContactsMemberRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for contacts_member_row is invalid. Received: " + tag);
          case  128:
            if ("layout/contacts_search_activity_0".equals(tag)) {
              return new ContactsSearchActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for contacts_search_activity is invalid. Received: " + tag);
          case  129:
            if ("layout/contents_scrollview_dialog_0".equals(tag)) {
              return new ContentsScrollviewDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for contents_scrollview_dialog is invalid. Received: " + tag);
          case  130:
            if ("layout/curator_qualification_info_sheet_layer_0".equals(tag)) {
              return new CuratorQualificationInfoSheetLayerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for curator_qualification_info_sheet_layer is invalid. Received: " + tag);
          case  131:
            if ("layout/curator_upgrade_bottom_sheet_layer_0".equals(tag)) {
              return new CuratorUpgradeBottomSheetLayerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for curator_upgrade_bottom_sheet_layer is invalid. Received: " + tag);
          case  132:
            if ("layout/currency_select_dialog_0".equals(tag)) {
              return new CurrencySelectDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for currency_select_dialog is invalid. Received: " + tag);
          case  133:
            if ("layout/determine_nation_0".equals(tag)) {
              return new DetermineNationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for determine_nation is invalid. Received: " + tag);
          case  134:
            if ("layout/develope_layout_0".equals(tag)) {
              return new DevelopeLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for develope_layout is invalid. Received: " + tag);
          case  135:
            if ("layout/dialog_chat_room_context_0".equals(tag)) {
              return new DialogChatRoomContextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_chat_room_context is invalid. Received: " + tag);
          case  136:
            if ("layout/dialog_contact_context_0".equals(tag)) {
              return new DialogContactContextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_contact_context is invalid. Received: " + tag);
          case  137:
            if ("layout/dialog_preview_cast_today_0".equals(tag)) {
              return new DialogPreviewCastTodayBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_preview_cast_today is invalid. Received: " + tag);
          case  138:
            if ("layout/different_nation_dialog_0".equals(tag)) {
              return new DifferentNationDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for different_nation_dialog is invalid. Received: " + tag);
          case  139:
            if ("layout/direct_msg_floating_view_0".equals(tag)) {
              return new DirectMsgFloatingViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for direct_msg_floating_view is invalid. Received: " + tag);
          case  140:
            if ("layout/edit_friend_phone_number_0".equals(tag)) {
              return new EditFriendPhoneNumberBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_friend_phone_number is invalid. Received: " + tag);
          case  141:
            if ("layout/emoticon_download_dialog_0".equals(tag)) {
              return new EmoticonDownloadDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for emoticon_download_dialog is invalid. Received: " + tag);
          case  142:
            if ("layout/emoticon_download_page_0".equals(tag)) {
              return new EmoticonDownloadPageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for emoticon_download_page is invalid. Received: " + tag);
          case  143:
            if ("layout/empty_row_0".equals(tag)) {
              return new EmptyRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for empty_row is invalid. Received: " + tag);
          case  144:
            if ("layout/empty_view_0".equals(tag)) {
              return new EmptyViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
          case  145:
            if ("layout/end_service_noti_layout_0".equals(tag)) {
              return new EndServiceNotiLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for end_service_noti_layout is invalid. Received: " + tag);
          case  146:
            if ("layout/font_size_set_layout_0".equals(tag)) {
              return new FontSizeSetLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for font_size_set_layout is invalid. Received: " + tag);
          case  147:
            if ("layout/fragment_board_setting_0".equals(tag)) {
              return new FragmentBoardSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_board_setting is invalid. Received: " + tag);
          case  148:
            if ("layout/fragment_square_shop_menu_0".equals(tag)) {
              return new FragmentSquareShopMenuBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_square_shop_menu is invalid. Received: " + tag);
          case  149:
            if ("layout/fragment_square_tweet_0".equals(tag)) {
              return new FragmentSquareTweetBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_square_tweet is invalid. Received: " + tag);
          // 150 is the last id handled in this method. A case added above it would no longer match
          // the 101 to 150 range stated at the top.
          case  150:
            if ("layout/friend_search_activity_0".equals(tag)) {
              return new FriendSearchActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for friend_search_activity is invalid. Received: " + tag);
        }
        // An id outside 101 to 150 falls through to here and yields null rather than an exception.
        // A caller must treat null as "not handled in this range" and act on it itself. Only a
        // known id whose tag does not match throws.
        return null;
  }

}
