package net.sytador.qpost;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.sytador.qpost.databinding.CastDialogGetCouponBindingImpl;
import net.sytador.qpost.databinding.CastDialogGetGiftBindingImpl;
import net.sytador.qpost.databinding.CastDialogHtmlBindingImpl;
import net.sytador.qpost.databinding.CastDialogManageRecommendItemBindingImpl;
import net.sytador.qpost.databinding.CastDialogMessageInfoBindingImpl;
import net.sytador.qpost.databinding.CastDialogMessageMyInfoBindingImpl;
import net.sytador.qpost.databinding.CastDialogPresentCouponBindingImpl;
import net.sytador.qpost.databinding.CastDialogPresentMameqBindingImpl;
import net.sytador.qpost.databinding.CastDialogQuizBindingImpl;
import net.sytador.qpost.databinding.CastDialogQuizFinishBindingImpl;
import net.sytador.qpost.databinding.CastDialogReceiveCouponBindingImpl;
import net.sytador.qpost.databinding.CastDialogRecommendItemBindingImpl;
import net.sytador.qpost.databinding.CastDialogStartTestStreamingBindingImpl;
import net.sytador.qpost.databinding.CastEventSettingBindingImpl;
import net.sytador.qpost.databinding.CastGoodsItemBindingImpl;
import net.sytador.qpost.databinding.CastHeaderLayoutBindingImpl;
import net.sytador.qpost.databinding.CastMessageInputBindingImpl;
import net.sytador.qpost.databinding.CastMsgPinItemBindingImpl;
import net.sytador.qpost.databinding.CastPreviewListBindingImpl;
import net.sytador.qpost.databinding.CastQuizSettingBindingImpl;
import net.sytador.qpost.databinding.CastReceiveCouponItemBindingImpl;
import net.sytador.qpost.databinding.CastShareSheetDialogBindingImpl;
import net.sytador.qpost.databinding.CastSiteChangeDialogBindingImpl;
import net.sytador.qpost.databinding.CategoryActivityLayoutBindingImpl;
import net.sytador.qpost.databinding.CertificationMobileNoLayoutBindingImpl;
import net.sytador.qpost.databinding.CertificationNumberDialogBindingImpl;
import net.sytador.qpost.databinding.ChatAnnounceRowBindingImpl;
import net.sytador.qpost.databinding.ChatBackgroundSettingBindingImpl;
import net.sytador.qpost.databinding.ChatBottomEmoticonBindingImpl;
import net.sytador.qpost.databinding.ChatCallRowBindingImpl;
import net.sytador.qpost.databinding.ChatContentsRowBindingImpl;
import net.sytador.qpost.databinding.ChatDefaultRowBindingImpl;
import net.sytador.qpost.databinding.ChatDirectReplyViewBindingImpl;
import net.sytador.qpost.databinding.ChatFileRowBindingImpl;
import net.sytador.qpost.databinding.ChatGoodsRowBindingImpl;
import net.sytador.qpost.databinding.ChatHtmlRowBindingImpl;
import net.sytador.qpost.databinding.ChatImageRowBindingImpl;
import net.sytador.qpost.databinding.ChatLayoutBindingImpl;
import net.sytador.qpost.databinding.ChatLazyLoadBindingImpl;
import net.sytador.qpost.databinding.ChatLazyLoadMatchBindingImpl;
import net.sytador.qpost.databinding.ChatLinkRowBindingImpl;
import net.sytador.qpost.databinding.ChatMembersListBindingImpl;
import net.sytador.qpost.databinding.ChatMembersListRowBindingImpl;
import net.sytador.qpost.databinding.ChatMessageSaveDialogBindingImpl;
import net.sytador.qpost.databinding.ChatNameViewBindingImpl;
import net.sytador.qpost.databinding.ChatNewMessageViewBindingImpl;
import net.sytador.qpost.databinding.ChatNoticeRowBindingImpl;
import net.sytador.qpost.databinding.ChatPictureListActivityBindingImpl;
import net.sytador.qpost.databinding.ChatPictureVideoLayoutBindingImpl;
import net.sytador.qpost.databinding.ChatProfileActionDialogBindingImpl;

/**
 * Picks the binding implementation for a layout id from the view and tag it
 * receives, and rejects a view whose tag does not match the expected layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Handles the internal layout ids 51 to 100; any other id yields null.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns a new binding or throws, so no case falls through to the next. A
    // case added here must end the same way, or it would drop into the following case, fail that
    // tag check and throw with the wrong layout name.
    switch(internalId) {
      // Each id is tied to exactly one tag string and one binding class. When a layout is added,
      // removed or renamed, the case number, the tag literal, the class and the name in the
      // message must change together.
      case 51: {
        // The literal is the receiver of equals, so a null tag gives false rather than a
        // NullPointerException. It then reaches the throw below, whose message ends in "Received:
        // null". The match is exact and case-sensitive, including the "layout/" prefix and the
        // trailing "_0".
        if ("layout/cast_dialog_get_coupon_0".equals(tag)) {
          // A new binding is built on every call and nothing is cached, so two calls for the same
          // view give two distinct instances. This method passes component and view through as
          // received and looks only at the tag argument.
          return new CastDialogGetCouponBindingImpl(component, view);
        }
        // A known id with a mismatched tag is an error, not a null result; only ids outside this
        // switch return null. For example, id 51 with tag "layout/cast_dialog_get_gift_0" throws
        // here naming cast_dialog_get_coupon, even though that tag is valid for id 52. The message
        // gives the layout name without the prefix and suffix, then the tag exactly as received.
        throw new IllegalArgumentException("The tag for cast_dialog_get_coupon is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/cast_dialog_get_gift_0".equals(tag)) {
          return new CastDialogGetGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_get_gift is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/cast_dialog_html_0".equals(tag)) {
          return new CastDialogHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_html is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/cast_dialog_manage_recommend_item_0".equals(tag)) {
          return new CastDialogManageRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_manage_recommend_item is invalid. Received: " + tag);
      }
      case 55: {
        // Because equality is exact, this tag cannot match the longer name checked in case 56, and
        // the reverse holds too.
        if ("layout/cast_dialog_message_info_0".equals(tag)) {
          return new CastDialogMessageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_message_info is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/cast_dialog_message_my_info_0".equals(tag)) {
          return new CastDialogMessageMyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_message_my_info is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/cast_dialog_present_coupon_0".equals(tag)) {
          return new CastDialogPresentCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_present_coupon is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/cast_dialog_present_mameq_0".equals(tag)) {
          return new CastDialogPresentMameqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_present_mameq is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/cast_dialog_quiz_0".equals(tag)) {
          return new CastDialogQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_quiz is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/cast_dialog_quiz_finish_0".equals(tag)) {
          return new CastDialogQuizFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_quiz_finish is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/cast_dialog_receive_coupon_0".equals(tag)) {
          return new CastDialogReceiveCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_receive_coupon is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/cast_dialog_recommend_item_0".equals(tag)) {
          return new CastDialogRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_recommend_item is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/cast_dialog_start_test_streaming_0".equals(tag)) {
          return new CastDialogStartTestStreamingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_start_test_streaming is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/cast_event_setting_0".equals(tag)) {
          return new CastEventSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_event_setting is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/cast_goods_item_0".equals(tag)) {
          return new CastGoodsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_goods_item is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/cast_header_layout_0".equals(tag)) {
          return new CastHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_header_layout is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/cast_message_input_0".equals(tag)) {
          return new CastMessageInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_message_input is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/cast_msg_pin_item_0".equals(tag)) {
          return new CastMsgPinItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_msg_pin_item is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/cast_preview_list_0".equals(tag)) {
          return new CastPreviewListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_preview_list is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/cast_quiz_setting_0".equals(tag)) {
          return new CastQuizSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_quiz_setting is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/cast_receive_coupon_item_0".equals(tag)) {
          return new CastReceiveCouponItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_receive_coupon_item is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/cast_share_sheet_dialog_0".equals(tag)) {
          return new CastShareSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_share_sheet_dialog is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/cast_site_change_dialog_0".equals(tag)) {
          return new CastSiteChangeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_site_change_dialog is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/category_activity_layout_0".equals(tag)) {
          return new CategoryActivityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_activity_layout is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/certification_mobile_no_layout_0".equals(tag)) {
          return new CertificationMobileNoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for certification_mobile_no_layout is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/certification_number_dialog_0".equals(tag)) {
          return new CertificationNumberDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for certification_number_dialog is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/chat_announce_row_0".equals(tag)) {
          return new ChatAnnounceRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_announce_row is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/chat_background_setting_0".equals(tag)) {
          return new ChatBackgroundSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_background_setting is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/chat_bottom_emoticon_0".equals(tag)) {
          return new ChatBottomEmoticonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bottom_emoticon is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/chat_call_row_0".equals(tag)) {
          return new ChatCallRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_call_row is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/chat_contents_row_0".equals(tag)) {
          return new ChatContentsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_contents_row is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/chat_default_row_0".equals(tag)) {
          return new ChatDefaultRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_default_row is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/chat_direct_reply_view_0".equals(tag)) {
          return new ChatDirectReplyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_direct_reply_view is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/chat_file_row_0".equals(tag)) {
          return new ChatFileRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_file_row is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/chat_goods_row_0".equals(tag)) {
          return new ChatGoodsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_goods_row is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/chat_html_row_0".equals(tag)) {
          return new ChatHtmlRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_html_row is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/chat_image_row_0".equals(tag)) {
          return new ChatImageRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_image_row is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/chat_layout_0".equals(tag)) {
          return new ChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_layout is invalid. Received: " + tag);
      }
      case 89: {
        // Exact matching keeps this check apart from case 90, whose name only adds "_match". A tag
        // for either layout fails in the other case.
        if ("layout/chat_lazy_load_0".equals(tag)) {
          return new ChatLazyLoadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_lazy_load is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/chat_lazy_load_match_0".equals(tag)) {
          return new ChatLazyLoadMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_lazy_load_match is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/chat_link_row_0".equals(tag)) {
          return new ChatLinkRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_link_row is invalid. Received: " + tag);
      }
      case 92: {
        // Case 93's name extends this one by "_row". Each tag is accepted only by its own case.
        if ("layout/chat_members_list_0".equals(tag)) {
          return new ChatMembersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_members_list is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/chat_members_list_row_0".equals(tag)) {
          return new ChatMembersListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_members_list_row is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/chat_message_save_dialog_0".equals(tag)) {
          return new ChatMessageSaveDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_message_save_dialog is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/chat_name_view_0".equals(tag)) {
          return new ChatNameViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_name_view is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/chat_new_message_view_0".equals(tag)) {
          return new ChatNewMessageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_new_message_view is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/chat_notice_row_0".equals(tag)) {
          return new ChatNoticeRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_notice_row is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/chat_picture_list_activity_0".equals(tag)) {
          return new ChatPictureListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_picture_list_activity is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/chat_picture_video_layout_0".equals(tag)) {
          return new ChatPictureVideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_picture_video_layout is invalid. Received: " + tag);
      }
      // This is the top of the method's range. An id of 101 or higher goes to the default branch
      // and returns null.
      case 100: {
        if ("layout/chat_profile_action_dialog_0".equals(tag)) {
          return new ChatProfileActionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_profile_action_dialog is invalid. Received: " + tag);
      }
      // Null here means the id is not handled in this range, which differs from the exceptions
      // above. Callers can tell an unknown id from a view whose tag does not fit its id.
      default:
        return null;
    }
  }
}
