package net.sytador.qpost;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.databinding.AccountFooterViewBindingImpl;
import net.sytador.qpost.databinding.ActivityCallPadBindingImpl;
import net.sytador.qpost.databinding.ActivityDialogWebviewBindingImpl;
import net.sytador.qpost.databinding.ActivityLogViewBindingImpl;
import net.sytador.qpost.databinding.ActivityMyfollowerBindingImpl;
import net.sytador.qpost.databinding.ActivityQrcodeScanBindingImpl;
import net.sytador.qpost.databinding.ActivityQrcodeScanHistoryBindingImpl;
import net.sytador.qpost.databinding.ActivityRegistSecondBindingImpl;
import net.sytador.qpost.databinding.ActivityRegistThirdBindingImpl;
import net.sytador.qpost.databinding.ActivityWebviewBindingImpl;
import net.sytador.qpost.databinding.ActivityZoomSettingBindingImpl;
import net.sytador.qpost.databinding.AddConstDialogBindingImpl;
import net.sytador.qpost.databinding.AddFriendBindingImpl;
import net.sytador.qpost.databinding.AddNumberContactLayoutBindingImpl;
import net.sytador.qpost.databinding.AddressbookStickyLayoutBindingImpl;
import net.sytador.qpost.databinding.BasicBottomSheetDialogBindingImpl;
import net.sytador.qpost.databinding.BasicDialogAlertLayoutBindingImpl;
import net.sytador.qpost.databinding.BlockListRowBindingImpl;
import net.sytador.qpost.databinding.BlockedContactsBindingImpl;
import net.sytador.qpost.databinding.BoardLoadingBindingImpl;
import net.sytador.qpost.databinding.BoardLoadingRowBindingImpl;
import net.sytador.qpost.databinding.BottomSelectKindTwoDialogBindingImpl;
import net.sytador.qpost.databinding.BottomsheetPreviewSettingBindingImpl;
import net.sytador.qpost.databinding.BrandmonSelectDialogBindingImpl;
import net.sytador.qpost.databinding.BuddyLinkExplainPopupOpenBindingImpl;
import net.sytador.qpost.databinding.BuddyLinkHorizontalRowBindingImpl;
import net.sytador.qpost.databinding.BuddyLinkMakePageBindingImpl;
import net.sytador.qpost.databinding.BuddyLinkMemberListRowBindingImpl;
import net.sytador.qpost.databinding.BuddyLinkOptionMenuRowBindingImpl;
import net.sytador.qpost.databinding.BuddyMemberDialogLayoutBindingImpl;
import net.sytador.qpost.databinding.CallBottomBtnLayoutCallBindingImpl;
import net.sytador.qpost.databinding.CallFailDialogWhiteBindingImpl;
import net.sytador.qpost.databinding.CallForwardingActivityBindingImpl;
import net.sytador.qpost.databinding.CallForwardingAddActivityBindingImpl;
import net.sytador.qpost.databinding.CallMemberControlDialogLayoutBindingImpl;
import net.sytador.qpost.databinding.CallMemberControlListRowBindingImpl;
import net.sytador.qpost.databinding.CallMemberItemBindingImpl;
import net.sytador.qpost.databinding.CallQualityBindingImpl;
import net.sytador.qpost.databinding.CamcoderSettingBindingImpl;
import net.sytador.qpost.databinding.CastBannerSettingItemBindingImpl;
import net.sytador.qpost.databinding.CastBlockListRowBindingImpl;
import net.sytador.qpost.databinding.CastButtonLayoutBindingImpl;
import net.sytador.qpost.databinding.CastCouponItemBindingImpl;
import net.sytador.qpost.databinding.CastDialogAdditionalContentsBindingImpl;
import net.sytador.qpost.databinding.CastDialogBannerBindingImpl;
import net.sytador.qpost.databinding.CastDialogBannerSettingBindingImpl;
import net.sytador.qpost.databinding.CastDialogBlockListBindingImpl;
import net.sytador.qpost.databinding.CastDialogBoothMenuBindingImpl;
import net.sytador.qpost.databinding.CastDialogDescriptionOnlyBindingImpl;
import net.sytador.qpost.databinding.CastDialogEndLiveBindingImpl;

/**
 * Turns a numeric layout id plus the tag found on the inflated root view into the concrete binding
 * for that layout. The tag must read "layout/<layout name>_0" for the id given; any other value
 * throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps a layout id and its tag to the matching generated view binding.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case pairs one id with one layout name and one binding class. The ids run 1 to 50 here,
    // in the alphabetical order of the layout names. Renumbering a case means changing the id the
    // caller passes as well; otherwise the tag check throws for that layout.
    switch (internalId) {
      case 1: {
        // The literal comes first in the equals call, so a null tag gives false and reaches the
        // throw below instead of raising a NullPointerException. The message then reads "Received:
        // null".
        if ("layout/account_footer_view_0".equals(tag)) {
          return new AccountFooterViewBindingImpl(component, view);
        }
        // A tag mismatch throws rather than returning null. If the id and the view disagree, this
        // fails loudly instead of building a binding over a view tree it does not fit. Every case
        // below follows this same rule.
        throw new IllegalArgumentException("The tag for account_footer_view is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_call_pad_0".equals(tag)) {
          return new ActivityCallPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_pad is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_dialog_webview_0".equals(tag)) {
          return new ActivityDialogWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_webview is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_log_view_0".equals(tag)) {
          return new ActivityLogViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_log_view is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_myfollower_0".equals(tag)) {
          return new ActivityMyfollowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_myfollower is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_qrcode_scan_0".equals(tag)) {
          return new ActivityQrcodeScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
      }
      case 7: {
        // The match is on the whole string, not a prefix. Id 7 with the tag
        // "layout/activity_qrcode_scan_0" throws, even though that tag belongs to case 6. Keep
        // each literal exactly equal to the tag its layout carries, suffix included.
        if ("layout/activity_qrcode_scan_history_0".equals(tag)) {
          return new ActivityQrcodeScanHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_scan_history is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_regist_second_0".equals(tag)) {
          return new ActivityRegistSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regist_second is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_regist_third_0".equals(tag)) {
          return new ActivityRegistThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regist_third is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_zoom_setting_0".equals(tag)) {
          return new ActivityZoomSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zoom_setting is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/add_const_dialog_0".equals(tag)) {
          return new AddConstDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_const_dialog is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/add_friend_0".equals(tag)) {
          return new AddFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_friend is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/add_number_contact_layout_0".equals(tag)) {
          return new AddNumberContactLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_number_contact_layout is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/addressbook_sticky_layout_0".equals(tag)) {
          return new AddressbookStickyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for addressbook_sticky_layout is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/basic_bottom_sheet_dialog_0".equals(tag)) {
          return new BasicBottomSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for basic_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/basic_dialog_alert_layout_0".equals(tag)) {
          return new BasicDialogAlertLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for basic_dialog_alert_layout is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/block_list_row_0".equals(tag)) {
          return new BlockListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_list_row is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/blocked_contacts_0".equals(tag)) {
          return new BlockedContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blocked_contacts is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/board_loading_0".equals(tag)) {
          return new BoardLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for board_loading is invalid. Received: " + tag);
      }
      case 21: {
        // "board_loading_row" begins with the name used in case 20, and the two are kept apart
        // only by exact equality.
        if ("layout/board_loading_row_0".equals(tag)) {
          return new BoardLoadingRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for board_loading_row is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/bottom_select_kind_two_dialog_0".equals(tag)) {
          return new BottomSelectKindTwoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_select_kind_two_dialog is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/bottomsheet_preview_setting_0".equals(tag)) {
          return new BottomsheetPreviewSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_preview_setting is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/brandmon_select_dialog_0".equals(tag)) {
          return new BrandmonSelectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for brandmon_select_dialog is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/buddy_link_explain_popup_open_0".equals(tag)) {
          return new BuddyLinkExplainPopupOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buddy_link_explain_popup_open is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/buddy_link_horizontal_row_0".equals(tag)) {
          return new BuddyLinkHorizontalRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buddy_link_horizontal_row is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/buddy_link_make_page_0".equals(tag)) {
          return new BuddyLinkMakePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buddy_link_make_page is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/buddy_link_member_list_row_0".equals(tag)) {
          return new BuddyLinkMemberListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buddy_link_member_list_row is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/buddy_link_option_menu_row_0".equals(tag)) {
          return new BuddyLinkOptionMenuRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buddy_link_option_menu_row is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/buddy_member_dialog_layout_0".equals(tag)) {
          return new BuddyMemberDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buddy_member_dialog_layout is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/call_bottom_btn_layout_call_0".equals(tag)) {
          return new CallBottomBtnLayoutCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_bottom_btn_layout_call is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/call_fail_dialog_white_0".equals(tag)) {
          return new CallFailDialogWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_fail_dialog_white is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/call_forwarding_activity_0".equals(tag)) {
          return new CallForwardingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_forwarding_activity is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/call_forwarding_add_activity_0".equals(tag)) {
          return new CallForwardingAddActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_forwarding_add_activity is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/call_member_control_dialog_layout_0".equals(tag)) {
          return new CallMemberControlDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_member_control_dialog_layout is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/call_member_control_list_row_0".equals(tag)) {
          return new CallMemberControlListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_member_control_list_row is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/call_member_item_0".equals(tag)) {
          return new CallMemberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_member_item is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/call_quality_0".equals(tag)) {
          return new CallQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_quality is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/camcoder_setting_0".equals(tag)) {
          return new CamcoderSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for camcoder_setting is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/cast_banner_setting_item_0".equals(tag)) {
          return new CastBannerSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_banner_setting_item is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/cast_block_list_row_0".equals(tag)) {
          return new CastBlockListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_block_list_row is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/cast_button_layout_0".equals(tag)) {
          return new CastButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_button_layout is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/cast_coupon_item_0".equals(tag)) {
          return new CastCouponItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_coupon_item is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/cast_dialog_additional_contents_0".equals(tag)) {
          return new CastDialogAdditionalContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_additional_contents is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/cast_dialog_banner_0".equals(tag)) {
          return new CastDialogBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_banner is invalid. Received: " + tag);
      }
      case 46: {
        // "cast_dialog_banner_setting" begins with the name used in case 45. Only whole-string
        // equality keeps these two layouts from matching each other's tags.
        if ("layout/cast_dialog_banner_setting_0".equals(tag)) {
          return new CastDialogBannerSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_banner_setting is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/cast_dialog_block_list_0".equals(tag)) {
          return new CastDialogBlockListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_block_list is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/cast_dialog_booth_menu_0".equals(tag)) {
          return new CastDialogBoothMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_booth_menu is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/cast_dialog_description_only_0".equals(tag)) {
          return new CastDialogDescriptionOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_description_only is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/cast_dialog_end_live_0".equals(tag)) {
          return new CastDialogEndLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_end_live is invalid. Received: " + tag);
      }
    }
    // Any id outside 1 to 50 reaches here and yields null, not an exception. A caller that treats
    // null as "no binding" gets no error for an unknown id, so a new layout needs its own case or
    // it will silently get no binding.
    return null;
  }

}
