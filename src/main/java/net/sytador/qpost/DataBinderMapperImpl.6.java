package net.sytador.qpost;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.sytador.qpost.databinding.PopupViewLiveForumReportBindingImpl;
import net.sytador.qpost.databinding.PopupViewLiveSquareRoomReportBindingImpl;
import net.sytador.qpost.databinding.PopupViewVeldarenPhoneBindingImpl;
import net.sytador.qpost.databinding.PopupViewVeldarenPhoneClicktocallBindingImpl;
import net.sytador.qpost.databinding.PopupWindowDialogBindingImpl;
import net.sytador.qpost.databinding.PostingCommentDialogBindingImpl;
import net.sytador.qpost.databinding.ProfileCallForwardListItemBindingImpl;
import net.sytador.qpost.databinding.ProfileDialogBindingImpl;
import net.sytador.qpost.databinding.ProfileOptionPopupViewBindingImpl;
import net.sytador.qpost.databinding.ProfilePictureEditBindingImpl;
import net.sytador.qpost.databinding.ProfileQrcodeLayoutBindingImpl;
import net.sytador.qpost.databinding.PromotionMamegoLayoutBindingImpl;
import net.sytador.qpost.databinding.PushAlarmDialogActivityBindingImpl;
import net.sytador.qpost.databinding.QboxNewPageBindingImpl;
import net.sytador.qpost.databinding.QboxRenewalBindingImpl;
import net.sytador.qpost.databinding.QfriendAddDialogLayoutBindingImpl;
import net.sytador.qpost.databinding.QfriendAddToastLayoutBindingImpl;
import net.sytador.qpost.databinding.QfriendQrcodeClipboardCopyToastLayoutBindingImpl;
import net.sytador.qpost.databinding.QfriendsLoginLayoutBindingImpl;
import net.sytador.qpost.databinding.QphoneNumberChangedDialogBindingImpl;
import net.sytador.qpost.databinding.QrcodeHistoryClearAllSuccessToastLayoutBindingImpl;
import net.sytador.qpost.databinding.QrcodeScanHistoryCannotReadDialogBindingImpl;
import net.sytador.qpost.databinding.QrcodeScanHistoryClearAllDialogBindingImpl;
import net.sytador.qpost.databinding.VeldarenFragmentActivityMainBindingImpl;
import net.sytador.qpost.databinding.VeldarenPhoneNumberListRowBindingImpl;
import net.sytador.qpost.databinding.QuizItemBindingImpl;
import net.sytador.qpost.databinding.RecommGoodsItemBindingImpl;
import net.sytador.qpost.databinding.RegistJoinHistoryCheckSheetDialogBindingImpl;
import net.sytador.qpost.databinding.RegistMobileCertSheetDialogBindingImpl;
import net.sytador.qpost.databinding.RegistrationBindingImpl;
import net.sytador.qpost.databinding.ReplyMsgFloatingViewBindingImpl;
import net.sytador.qpost.databinding.ReportListRowBindingImpl;
import net.sytador.qpost.databinding.RequestBuddyCancelDialogLayoutBindingImpl;
import net.sytador.qpost.databinding.RequestFriendPopupBindingImpl;
import net.sytador.qpost.databinding.RequestPaymentPopupLayoutBindingImpl;
import net.sytador.qpost.databinding.RequestQfriendDialogBindingImpl;
import net.sytador.qpost.databinding.RequestQfriendListBindingImpl;
import net.sytador.qpost.databinding.RequestToInviteBuddyDialogLayoutBindingImpl;
import net.sytador.qpost.databinding.ResourceInfoDialogBindingImpl;
import net.sytador.qpost.databinding.RowBuddyEmptyBindingImpl;
import net.sytador.qpost.databinding.RowBuddyGroupInfoBindingImpl;
import net.sytador.qpost.databinding.RowBuddyGroupTabBindingImpl;
import net.sytador.qpost.databinding.RowBuddySectionBindingImpl;
import net.sytador.qpost.databinding.RowContactsEmptyBindingImpl;
import net.sytador.qpost.databinding.RowEmoticonImageViewBindingImpl;
import net.sytador.qpost.databinding.RowHistoryImageViewBindingImpl;
import net.sytador.qpost.databinding.RowIndexBuddyExplainBindingImpl;
import net.sytador.qpost.databinding.RowMeetingEmptyBindingImpl;
import net.sytador.qpost.databinding.RowMeettingListBindingImpl;
import net.sytador.qpost.databinding.RowMemberListBindingImpl;

/**
 * Maps one range of layout ids to their binding classes. Each case ties a single id to a single
 * tag string and a single binding class, so changing any one of the three means changing the other
 * two in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds the binding for a view inflated from one of the layouts with ids 251 to 300. There are
   * fifty consecutive cases, listed in the alphabetical order of the layout names. The component
   * and view are passed unchanged to the binding constructor. The tag is only compared here and
   * never stored.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Dispatch is on the integer id alone. The tag is then checked against the single layout that
    // this id stands for, so a view whose tag names a different layout is rejected even if the id
    // matched.
    switch(localizedLayoutId)  {
      case 251: {
        // The literal sits on the left of equals so that a null tag gives false instead of a
        // NullPointerException. A null tag therefore ends in the IllegalArgumentException below,
        // with "Received: null". The match is exact and case-sensitive, and it includes the
        // "layout/" prefix and the "_0" suffix. The same layout name with any other suffix does
        // not match.
        if ("layout/popup_view_live_forum_report_0".equals(tag)) {
          return new PopupViewLiveForumReportBindingImpl(component, view);
        }
        // A known id with a wrong tag is treated as an error, not as "not handled": it throws
        // instead of returning null. The message names the expected layout and echoes the tag that
        // arrived, which is usually enough to find the view that was inflated from the wrong
        // layout.
        throw new IllegalArgumentException("The tag for popup_view_live_forum_report is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/popup_view_live_square_room_report_0".equals(tag)) {
          return new PopupViewLiveSquareRoomReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_view_live_square_room_report is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/popup_view_veldaren_phone_0".equals(tag)) {
          return new PopupViewVeldarenPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_view_veldaren_phone is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/popup_view_veldaren_phone_clicktocall_0".equals(tag)) {
          return new PopupViewVeldarenPhoneClicktocallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_view_veldaren_phone_clicktocall is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/popup_window_dialog_0".equals(tag)) {
          return new PopupWindowDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_dialog is invalid. Received: " + tag);
      }
      // The ids keep running past 255 with no break. They are plain ints, so crossing a byte
      // boundary has no effect on the lookup.
      case 256: {
        if ("layout/posting_comment_dialog_0".equals(tag)) {
          return new PostingCommentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for posting_comment_dialog is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/profile_call_forward_list_item_0".equals(tag)) {
          return new ProfileCallForwardListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_call_forward_list_item is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/profile_dialog_0".equals(tag)) {
          return new ProfileDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_dialog is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/profile_option_popup_view_0".equals(tag)) {
          return new ProfileOptionPopupViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_option_popup_view is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/profile_picture_edit_0".equals(tag)) {
          return new ProfilePictureEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_picture_edit is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/profile_qrcode_layout_0".equals(tag)) {
          return new ProfileQrcodeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_qrcode_layout is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/promotion_mamego_layout_0".equals(tag)) {
          return new PromotionMamegoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_mamego_layout is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/push_alarm_dialog_activity_0".equals(tag)) {
          return new PushAlarmDialogActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for push_alarm_dialog_activity is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/qbox_new_page_0".equals(tag)) {
          return new QboxNewPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qbox_new_page is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/qbox_renewal_0".equals(tag)) {
          return new QboxRenewalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qbox_renewal is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/qfriend_add_dialog_layout_0".equals(tag)) {
          return new QfriendAddDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qfriend_add_dialog_layout is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/qfriend_add_toast_layout_0".equals(tag)) {
          return new QfriendAddToastLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qfriend_add_toast_layout is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/qfriend_qrcode_clipboard_copy_toast_layout_0".equals(tag)) {
          return new QfriendQrcodeClipboardCopyToastLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qfriend_qrcode_clipboard_copy_toast_layout is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/qfriends_login_layout_0".equals(tag)) {
          return new QfriendsLoginLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qfriends_login_layout is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/qphone_number_changed_dialog_0".equals(tag)) {
          return new QphoneNumberChangedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qphone_number_changed_dialog is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/qrcode_history_clear_all_success_toast_layout_0".equals(tag)) {
          return new QrcodeHistoryClearAllSuccessToastLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qrcode_history_clear_all_success_toast_layout is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/qrcode_scan_history_cannot_read_dialog_0".equals(tag)) {
          return new QrcodeScanHistoryCannotReadDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qrcode_scan_history_cannot_read_dialog is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/qrcode_scan_history_clear_all_dialog_0".equals(tag)) {
          return new QrcodeScanHistoryClearAllDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qrcode_scan_history_clear_all_dialog is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/veldaren_fragment_activity_main_0".equals(tag)) {
          return new VeldarenFragmentActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for veldaren_fragment_activity_main is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/veldaren_phone_number_list_row_0".equals(tag)) {
          return new VeldarenPhoneNumberListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for veldaren_phone_number_list_row is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/quiz_item_0".equals(tag)) {
          return new QuizItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quiz_item is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/recomm_goods_item_0".equals(tag)) {
          return new RecommGoodsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recomm_goods_item is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/regist_join_history_check_sheet_dialog_0".equals(tag)) {
          return new RegistJoinHistoryCheckSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for regist_join_history_check_sheet_dialog is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/regist_mobile_cert_sheet_dialog_0".equals(tag)) {
          return new RegistMobileCertSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for regist_mobile_cert_sheet_dialog is invalid. Received: " + tag);
      }
      case 280: {
        // This tag is just "layout/registration_0". Other layout names start with "regist" too,
        // but equals needs the full string, so prefixes cannot match each other.
        if ("layout/registration_0".equals(tag)) {
          return new RegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for registration is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/reply_msg_floating_view_0".equals(tag)) {
          return new ReplyMsgFloatingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reply_msg_floating_view is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/report_list_row_0".equals(tag)) {
          return new ReportListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_list_row is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/request_buddy_cancel_dialog_layout_0".equals(tag)) {
          return new RequestBuddyCancelDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for request_buddy_cancel_dialog_layout is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/request_friend_popup_0".equals(tag)) {
          return new RequestFriendPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for request_friend_popup is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/request_payment_popup_layout_0".equals(tag)) {
          return new RequestPaymentPopupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for request_payment_popup_layout is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/request_qfriend_dialog_0".equals(tag)) {
          return new RequestQfriendDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for request_qfriend_dialog is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/request_qfriend_list_0".equals(tag)) {
          return new RequestQfriendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for request_qfriend_list is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/request_to_invite_buddy_dialog_layout_0".equals(tag)) {
          return new RequestToInviteBuddyDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for request_to_invite_buddy_dialog_layout is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/resource_info_dialog_0".equals(tag)) {
          return new ResourceInfoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resource_info_dialog is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/row_buddy_empty_0".equals(tag)) {
          return new RowBuddyEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_buddy_empty is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/row_buddy_group_info_0".equals(tag)) {
          return new RowBuddyGroupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_buddy_group_info is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/row_buddy_group_tab_0".equals(tag)) {
          return new RowBuddyGroupTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_buddy_group_tab is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/row_buddy_section_0".equals(tag)) {
          return new RowBuddySectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_buddy_section is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/row_contacts_empty_0".equals(tag)) {
          return new RowContactsEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_contacts_empty is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/row_emoticon_image_view_0".equals(tag)) {
          return new RowEmoticonImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_emoticon_image_view is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/row_history_image_view_0".equals(tag)) {
          return new RowHistoryImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_history_image_view is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/row_index_buddy_explain_0".equals(tag)) {
          return new RowIndexBuddyExplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_index_buddy_explain is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/row_meeting_empty_0".equals(tag)) {
          return new RowMeetingEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_meeting_empty is invalid. Received: " + tag);
      }
      case 299: {
        // The layout name and class name are spelled this way in both places. The tag literal must
        // match the layout name character for character, so correcting the spelling in only one
        // spot would make this case throw.
        if ("layout/row_meetting_list_0".equals(tag)) {
          return new RowMeettingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_meetting_list is invalid. Received: " + tag);
      }
      case 300: {
        // This is the highest id handled here. Any id above 300 drops out of the switch.
        if ("layout/row_member_list_0".equals(tag)) {
          return new RowMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_member_list is invalid. Received: " + tag);
      }
    }
    // Reached only when the id is not between 251 and 300. In that case the result is null and the
    // tag is never looked at, so an unknown id cannot cause an exception here.
    return null;
  }

}
