package net.sytador.qpost;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.sytador.qpost.databinding.FriendsQfriendsBindingImpl;
import net.sytador.qpost.databinding.GalleryChangePopupBindingImpl;
import net.sytador.qpost.databinding.GalleryGridLayoutBindingImpl;
import net.sytador.qpost.databinding.GalleryGridLiveVideoBindingImpl;
import net.sytador.qpost.databinding.GiftLayoutBindingImpl;
import net.sytador.qpost.databinding.GroupChatNameChangeDialogBindingImpl;
import net.sytador.qpost.databinding.GroupNameRowBindingImpl;
import net.sytador.qpost.databinding.GuideBindingImpl;
import net.sytador.qpost.databinding.HistoryEmptyMainViewBindingImpl;
import net.sytador.qpost.databinding.IconSelectLayoutBindingImpl;
import net.sytador.qpost.databinding.ImageCropBindingImpl;
import net.sytador.qpost.databinding.IncallBindingImpl;
import net.sytador.qpost.databinding.IndexBuddySettingBindingImpl;
import net.sytador.qpost.databinding.IndexBuddySettingRowBindingImpl;
import net.sytador.qpost.databinding.IntroBindingImpl;
import net.sytador.qpost.databinding.ItemAffiliateItemHeaderBindingImpl;
import net.sytador.qpost.databinding.ItemCastEmptyBindingImpl;
import net.sytador.qpost.databinding.ItemCastMessageBindingImpl;
import net.sytador.qpost.databinding.ItemCastMessageHostBindingImpl;
import net.sytador.qpost.databinding.ItemCastMessageMameBindingImpl;
import net.sytador.qpost.databinding.ItemCastMessagePinBindingImpl;
import net.sytador.qpost.databinding.ItemOpenShopHeaderBindingImpl;
import net.sytador.qpost.databinding.ItemOpenShopRowBindingImpl;
import net.sytador.qpost.databinding.ItemProgressBindingImpl;
import net.sytador.qpost.databinding.LanguageChangeDialogBindingImpl;
import net.sytador.qpost.databinding.LayoutBuddyQmessageBindingImpl;
import net.sytador.qpost.databinding.LayoutMainSubtabFragmentBindingImpl;
import net.sytador.qpost.databinding.LinkLiveforumBindingImpl;
import net.sytador.qpost.databinding.LinkedNationPopupBindingImpl;
import net.sytador.qpost.databinding.ListInquiryRowBindingImpl;
import net.sytador.qpost.databinding.LiveCastStartBindingImpl;
import net.sytador.qpost.databinding.LiveForumReportManagementBindingImpl;
import net.sytador.qpost.databinding.LiveSimulCastingBindingImpl;
import net.sytador.qpost.databinding.LivecastBindingImpl;
import net.sytador.qpost.databinding.LivecastExplainHitsEventPopupBindingImpl;
import net.sytador.qpost.databinding.LivecastExplainRecommendPopupBindingImpl;
import net.sytador.qpost.databinding.LivecastFilterSettingBindingImpl;
import net.sytador.qpost.databinding.LivecastImageVideoSelectBindingImpl;
import net.sytador.qpost.databinding.LivecastMessageToastLayoutBindingImpl;
import net.sytador.qpost.databinding.LivecastMoreSettingLayoutBindingImpl;
import net.sytador.qpost.databinding.LivecastOnairBindingImpl;
import net.sytador.qpost.databinding.LivecastWebviewBindingImpl;
import net.sytador.qpost.databinding.LivestoreCoverBindingImpl;
import net.sytador.qpost.databinding.LivestoreInfoEditDialogBindingImpl;
import net.sytador.qpost.databinding.LivestoreSettingBindingImpl;
import net.sytador.qpost.databinding.LivestoreSettingBoardBindingImpl;
import net.sytador.qpost.databinding.LivestoreSettingFollowingBindingImpl;
import net.sytador.qpost.databinding.LivestoreSettingLinkBindingImpl;
import net.sytador.qpost.databinding.LivestoreSettingLivecastBindingImpl;
import net.sytador.qpost.databinding.LivestoreSettingMarketBindingImpl;

/**
 * Resolves a range of layout ids to their generated binding implementations,
 * checking each layout tag and returning null for any other id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Maps the internal ids 151 to 200, one layout per id, to a new binding for the given view. Each
   * call builds a fresh binding object; nothing is cached here. An id outside this range returns
   * null. An id inside it either returns a binding or throws, so a null result always means the id
   * is not handled by this method. The component is passed through to the binding constructor
   * unchanged.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The case labels run without gaps from 151 to 200. Adding a layout here means adding both a
    // case label and a tag literal. The literal must spell the same layout name that the thrown
    // message uses, or that layout can never bind.
    switch(internalId) {
      // Lowest id handled here. Ids below 151 match no case and fall through to the null return.
      case  151: {
        // The literal is on the left of equals, so a null tag gives false rather than a
        // NullPointerException. A null tag therefore reaches the throw below, just like a
        // mismatched one. Only the exact string ending in "_0" is accepted. Any other suffix,
        // extra whitespace, different case or non-String tag object is rejected.
        if ("layout/friends_qfriends_0".equals(tag)) {
          return new FriendsQfriendsBindingImpl(component, view);
        }
        // A tag that does not match is an error, not a miss. Returning null here would look the
        // same as an unknown id. The message appends the received tag through string
        // concatenation, so a null tag prints as "null".
        throw new IllegalArgumentException("The tag for friends_qfriends is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/gallery_change_popup_0".equals(tag)) {
          return new GalleryChangePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_change_popup is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/gallery_grid_layout_0".equals(tag)) {
          return new GalleryGridLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_grid_layout is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/gallery_grid_live_video_0".equals(tag)) {
          return new GalleryGridLiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_grid_live_video is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/gift_layout_0".equals(tag)) {
          return new GiftLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_layout is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/group_chat_name_change_dialog_0".equals(tag)) {
          return new GroupChatNameChangeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_chat_name_change_dialog is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/group_name_row_0".equals(tag)) {
          return new GroupNameRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_name_row is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/guide_0".equals(tag)) {
          return new GuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guide is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/history_empty_main_view_0".equals(tag)) {
          return new HistoryEmptyMainViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_empty_main_view is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/icon_select_layout_0".equals(tag)) {
          return new IconSelectLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for icon_select_layout is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/image_crop_0".equals(tag)) {
          return new ImageCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_crop is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/incall_0".equals(tag)) {
          return new IncallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for incall is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/index_buddy_setting_0".equals(tag)) {
          return new IndexBuddySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for index_buddy_setting is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/index_buddy_setting_row_0".equals(tag)) {
          return new IndexBuddySettingRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for index_buddy_setting_row is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/intro_0".equals(tag)) {
          return new IntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for intro is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/item_affiliate_item_header_0".equals(tag)) {
          return new ItemAffiliateItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_affiliate_item_header is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/item_cast_empty_0".equals(tag)) {
          return new ItemCastEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cast_empty is invalid. Received: " + tag);
      }
      // The layout name "item_cast_message_mame" is used as it stands. The tag literal, the
      // message text and the binding class all spell it the same way, and all three must stay in
      // step.
      case  168: {
        if ("layout/item_cast_message_0".equals(tag)) {
          return new ItemCastMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cast_message is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/item_cast_message_host_0".equals(tag)) {
          return new ItemCastMessageHostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cast_message_host is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/item_cast_message_mame_0".equals(tag)) {
          return new ItemCastMessageMameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cast_message_mame is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/item_cast_message_pin_0".equals(tag)) {
          return new ItemCastMessagePinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cast_message_pin is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/item_open_shop_header_0".equals(tag)) {
          return new ItemOpenShopHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_open_shop_header is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/item_open_shop_row_0".equals(tag)) {
          return new ItemOpenShopRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_open_shop_row is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/item_progress_0".equals(tag)) {
          return new ItemProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/language_change_dialog_0".equals(tag)) {
          return new LanguageChangeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for language_change_dialog is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/layout_buddy_qmessage_0".equals(tag)) {
          return new LayoutBuddyQmessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_buddy_qmessage is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/layout_main_subtab_fragment_0".equals(tag)) {
          return new LayoutMainSubtabFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_subtab_fragment is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/link_liveforum_0".equals(tag)) {
          return new LinkLiveforumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for link_liveforum is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/linked_nation_popup_0".equals(tag)) {
          return new LinkedNationPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for linked_nation_popup is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/list_inquiry_row_0".equals(tag)) {
          return new ListInquiryRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_inquiry_row is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/live_cast_start_0".equals(tag)) {
          return new LiveCastStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_cast_start is invalid. Received: " + tag);
      }
      // Same check as every other case. Only the view's tag picks between returning this binding
      // and throwing; the view's type or content is not examined.
      case  182: {
        if ("layout/live_forum_report_management_0".equals(tag)) {
          return new LiveForumReportManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_forum_report_management is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/live_simul_casting_0".equals(tag)) {
          return new LiveSimulCastingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_simul_casting is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/livecast_0".equals(tag)) {
          return new LivecastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/livecast_explain_hits_event_popup_0".equals(tag)) {
          return new LivecastExplainHitsEventPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast_explain_hits_event_popup is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/livecast_explain_recommend_popup_0".equals(tag)) {
          return new LivecastExplainRecommendPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast_explain_recommend_popup is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/livecast_filter_setting_0".equals(tag)) {
          return new LivecastFilterSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast_filter_setting is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/livecast_image_video_select_0".equals(tag)) {
          return new LivecastImageVideoSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast_image_video_select is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/livecast_message_toast_layout_0".equals(tag)) {
          return new LivecastMessageToastLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast_message_toast_layout is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/livecast_more_setting_layout_0".equals(tag)) {
          return new LivecastMoreSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast_more_setting_layout is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/livecast_onair_0".equals(tag)) {
          return new LivecastOnairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast_onair is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/livecast_webview_0".equals(tag)) {
          return new LivecastWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast_webview is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/livestore_cover_0".equals(tag)) {
          return new LivestoreCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_cover is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/livestore_info_edit_dialog_0".equals(tag)) {
          return new LivestoreInfoEditDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_info_edit_dialog is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/livestore_setting_0".equals(tag)) {
          return new LivestoreSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/livestore_setting_board_0".equals(tag)) {
          return new LivestoreSettingBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting_board is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/livestore_setting_following_0".equals(tag)) {
          return new LivestoreSettingFollowingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting_following is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/livestore_setting_link_0".equals(tag)) {
          return new LivestoreSettingLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting_link is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/livestore_setting_livecast_0".equals(tag)) {
          return new LivestoreSettingLivecastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting_livecast is invalid. Received: " + tag);
      }
      // Highest id handled here. Ids above 200 match no case and reach the null return below.
      case  200: {
        // The last case follows the same rule as the first. If the tag matches, a new binding is
        // built; if not, an IllegalArgumentException is thrown and no binding is created.
        if ("layout/livestore_setting_market_0".equals(tag)) {
          return new LivestoreSettingMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting_market is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matched no case, because every case either returns or throws.
    // The tag is never inspected on this path, so a null or unexpected tag with an out-of-range id
    // still yields null rather than an exception.
    return null;
  }

}
