package net.sytador.qpost;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.sytador.qpost.databinding.RowPreviewListBindingImpl;
import net.sytador.qpost.databinding.RowPreviewSectionBindingImpl;
import net.sytador.qpost.databinding.RowSelectMeettingListBindingImpl;
import net.sytador.qpost.databinding.RowStickerImageViewBindingImpl;
import net.sytador.qpost.databinding.ScanDeleteAllDialogContentsBindingImpl;
import net.sytador.qpost.databinding.ScanDeleteDialogContentsBindingImpl;
import net.sytador.qpost.databinding.SchemeRelayActivityLayoutBindingImpl;
import net.sytador.qpost.databinding.SearchLayerMainBindingImpl;
import net.sytador.qpost.databinding.SearchPageBindingImpl;
import net.sytador.qpost.databinding.SelectMemberRowBindingImpl;
import net.sytador.qpost.databinding.SendMediaPagerActivityBindingImpl;
import net.sytador.qpost.databinding.SendMsgDialogBindingImpl;
import net.sytador.qpost.databinding.ServerSettingBindingImpl;
import net.sytador.qpost.databinding.SettingActivityBindingImpl;
import net.sytador.qpost.databinding.SettingOptionDialogBindingImpl;
import net.sytador.qpost.databinding.ShareContentsLayoutBindingImpl;
import net.sytador.qpost.databinding.ShareGoodsViewBindingImpl;
import net.sytador.qpost.databinding.ShareTypeRowBindingImpl;
import net.sytador.qpost.databinding.SheetChatTypeSelectBindingImpl;
import net.sytador.qpost.databinding.ShiptoNationSelectDialogBindingImpl;
import net.sytador.qpost.databinding.ShopmenuOrderItemSheetDialogBindingImpl;
import net.sytador.qpost.databinding.ShopmenuTileItemBindingImpl;
import net.sytador.qpost.databinding.ShoppingTodaysListviewBindingImpl;
import net.sytador.qpost.databinding.SideFriendsRowBindingImpl;
import net.sytador.qpost.databinding.SideViewBindingImpl;
import net.sytador.qpost.databinding.SimpleHeaderRowBindingImpl;
import net.sytador.qpost.databinding.SimpleScrollLayoutBindingImpl;
import net.sytador.qpost.databinding.SnackBarMenuBindingImpl;
import net.sytador.qpost.databinding.SnsRegistActivityBindingImpl;
import net.sytador.qpost.databinding.SpeechToTextBindingImpl;
import net.sytador.qpost.databinding.SquareReportImageLayoutBindingImpl;
import net.sytador.qpost.databinding.SquareRightSettingViewBindingImpl;
import net.sytador.qpost.databinding.StickerIndexSettingBindingImpl;
import net.sytador.qpost.databinding.StickerIndexSettingRowBindingImpl;
import net.sytador.qpost.databinding.StickerSelectItemLayoutBindingImpl;
import net.sytador.qpost.databinding.StoreBindingImpl;
import net.sytador.qpost.databinding.StoreCatalogDialogBindingImpl;
import net.sytador.qpost.databinding.StoreChangePopupBindingImpl;
import net.sytador.qpost.databinding.StoreColorCoverLayoutBindingImpl;
import net.sytador.qpost.databinding.StoreCoverRowBindingImpl;
import net.sytador.qpost.databinding.StoreLivecastLayoutBindingImpl;
import net.sytador.qpost.databinding.StoreMigrationNoticeDialogBindingImpl;
import net.sytador.qpost.databinding.StoreNewTabDialogBindingImpl;
import net.sytador.qpost.databinding.StoreSelectBindingImpl;
import net.sytador.qpost.databinding.StoreSettingTypeDialogBindingImpl;
import net.sytador.qpost.databinding.StoreSettingTypeMarketDialogBindingImpl;
import net.sytador.qpost.databinding.StoreShopmenuItemDeleteDialogBindingImpl;
import net.sytador.qpost.databinding.StoreStoryItemBindingImpl;
import net.sytador.qpost.databinding.StoreStoryItemListtypeBindingImpl;
import net.sytador.qpost.databinding.StoreTabRowBindingImpl;

/**
 * Each case pairs one internal id with exactly one tag string and one binding class. Changing any
 * one of the three means keeping the other two in step. A mismatch shows up at runtime as an
 * IllegalArgumentException, not as a wrong binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps internal layout ids 301 to 350 to their generated binding implementations,
   * checking each tag first.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent bindingComponent, View view, int internalId,
      Object tag) {
      // Only ids 301 to 350 are handled here. Any other value, including zero or a negative id,
      // matches no case and reaches the null return at the end. It does not throw.
      switch(internalId) {
        // Every case ends by returning a new binding or by throwing, so control never falls
        // through into the next case. A new case must keep that shape; otherwise a tag mismatch
        // would run on into an unrelated check.
        case  301: {
          // The literal is the receiver of equals, so a null tag compares false and goes to the
          // exception below instead of causing a NullPointerException. The match is exact and
          // case-sensitive, including the "layout/" prefix and the "_0" suffix. A tag of
          // "row_preview_list_0" without the prefix is rejected.
          if ("layout/row_preview_list_0".equals(tag)) {
            // A fresh binding object is constructed on every successful call. Nothing here caches
            // or reuses an earlier binding for the same view.
            return new RowPreviewListBindingImpl(bindingComponent, view);
          }
          // The received tag is concatenated into the message, so a null tag appears as the text
          // "null". An id and tag that do not belong together fail loudly here. They never yield a
          // binding of another layout.
          throw new IllegalArgumentException("The tag for row_preview_list is invalid. Received: " + tag);
        }
        case  302: {
          if ("layout/row_preview_section_0".equals(tag)) {
            return new RowPreviewSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_preview_section is invalid. Received: " + tag);
        }
        case  303: {
          // The spelling "meetting" must stay identical in the tag literal, the binding class name
          // and the layout it names. Correcting it in only one place would make this case throw
          // for every view.
          if ("layout/row_select_meetting_list_0".equals(tag)) {
            return new RowSelectMeettingListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_select_meetting_list is invalid. Received: " + tag);
        }
        case  304: {
          if ("layout/row_sticker_image_view_0".equals(tag)) {
            return new RowStickerImageViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_sticker_image_view is invalid. Received: " + tag);
        }
        case  305: {
          if ("layout/scan_delete_all_dialog_contents_0".equals(tag)) {
            return new ScanDeleteAllDialogContentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scan_delete_all_dialog_contents is invalid. Received: " + tag);
        }
        case  306: {
          if ("layout/scan_delete_dialog_contents_0".equals(tag)) {
            return new ScanDeleteDialogContentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scan_delete_dialog_contents is invalid. Received: " + tag);
        }
        case  307: {
          if ("layout/scheme_relay_activity_layout_0".equals(tag)) {
            return new SchemeRelayActivityLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scheme_relay_activity_layout is invalid. Received: " + tag);
        }
        case  308: {
          if ("layout/search_layer_main_0".equals(tag)) {
            return new SearchLayerMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_layer_main is invalid. Received: " + tag);
        }
        case  309: {
          if ("layout/search_page_0".equals(tag)) {
            return new SearchPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_page is invalid. Received: " + tag);
        }
        case  310: {
          if ("layout/select_member_row_0".equals(tag)) {
            return new SelectMemberRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_member_row is invalid. Received: " + tag);
        }
        case  311: {
          if ("layout/send_media_pager_activity_0".equals(tag)) {
            return new SendMediaPagerActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for send_media_pager_activity is invalid. Received: " + tag);
        }
        case  312: {
          if ("layout/send_msg_dialog_0".equals(tag)) {
            return new SendMsgDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for send_msg_dialog is invalid. Received: " + tag);
        }
        case  313: {
          if ("layout/server_setting_0".equals(tag)) {
            return new ServerSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for server_setting is invalid. Received: " + tag);
        }
        case  314: {
          if ("layout/setting_activity_0".equals(tag)) {
            return new SettingActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
        }
        case  315: {
          if ("layout/setting_option_dialog_0".equals(tag)) {
            return new SettingOptionDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_option_dialog is invalid. Received: " + tag);
        }
        case  316: {
          if ("layout/share_contents_layout_0".equals(tag)) {
            return new ShareContentsLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for share_contents_layout is invalid. Received: " + tag);
        }
        case  317: {
          if ("layout/share_goods_view_0".equals(tag)) {
            return new ShareGoodsViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for share_goods_view is invalid. Received: " + tag);
        }
        case  318: {
          if ("layout/share_type_row_0".equals(tag)) {
            return new ShareTypeRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for share_type_row is invalid. Received: " + tag);
        }
        case  319: {
          if ("layout/sheet_chat_type_select_0".equals(tag)) {
            return new SheetChatTypeSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sheet_chat_type_select is invalid. Received: " + tag);
        }
        case  320: {
          if ("layout/shipto_nation_select_dialog_0".equals(tag)) {
            return new ShiptoNationSelectDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipto_nation_select_dialog is invalid. Received: " + tag);
        }
        case  321: {
          if ("layout/shopmenu_order_item_sheet_dialog_0".equals(tag)) {
            return new ShopmenuOrderItemSheetDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopmenu_order_item_sheet_dialog is invalid. Received: " + tag);
        }
        case  322: {
          if ("layout/shopmenu_tile_item_0".equals(tag)) {
            return new ShopmenuTileItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopmenu_tile_item is invalid. Received: " + tag);
        }
        case  323: {
          if ("layout/shopping_todays_listview_0".equals(tag)) {
            return new ShoppingTodaysListviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopping_todays_listview is invalid. Received: " + tag);
        }
        case  324: {
          if ("layout/side_friends_row_0".equals(tag)) {
            return new SideFriendsRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for side_friends_row is invalid. Received: " + tag);
        }
        case  325: {
          if ("layout/side_view_0".equals(tag)) {
            return new SideViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for side_view is invalid. Received: " + tag);
        }
        case  326: {
          if ("layout/simple_header_row_0".equals(tag)) {
            return new SimpleHeaderRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_header_row is invalid. Received: " + tag);
        }
        case  327: {
          if ("layout/simple_scroll_layout_0".equals(tag)) {
            return new SimpleScrollLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_scroll_layout is invalid. Received: " + tag);
        }
        case  328: {
          if ("layout/snack_bar_menu_0".equals(tag)) {
            return new SnackBarMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for snack_bar_menu is invalid. Received: " + tag);
        }
        case  329: {
          if ("layout/sns_regist_activity_0".equals(tag)) {
            return new SnsRegistActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sns_regist_activity is invalid. Received: " + tag);
        }
        case  330: {
          if ("layout/speech_to_text_0".equals(tag)) {
            return new SpeechToTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for speech_to_text is invalid. Received: " + tag);
        }
        case  331: {
          if ("layout/square_report_image_layout_0".equals(tag)) {
            return new SquareReportImageLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for square_report_image_layout is invalid. Received: " + tag);
        }
        case  332: {
          if ("layout/square_right_setting_view_0".equals(tag)) {
            return new SquareRightSettingViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for square_right_setting_view is invalid. Received: " + tag);
        }
        case  333: {
          if ("layout/sticker_index_setting_0".equals(tag)) {
            return new StickerIndexSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sticker_index_setting is invalid. Received: " + tag);
        }
        case  334: {
          if ("layout/sticker_index_setting_row_0".equals(tag)) {
            return new StickerIndexSettingRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sticker_index_setting_row is invalid. Received: " + tag);
        }
        case  335: {
          if ("layout/sticker_select_item_layout_0".equals(tag)) {
            return new StickerSelectItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sticker_select_item_layout is invalid. Received: " + tag);
        }
        case  336: {
          // "layout/store_0" is the shortest tag in this range, and many other store tags share
          // its start. Because the test is equals and not a prefix match, id 336 with tag
          // "layout/store_select_0" throws. It does not return a StoreBindingImpl, even though id
          // 344 would accept that same tag.
          if ("layout/store_0".equals(tag)) {
            return new StoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store is invalid. Received: " + tag);
        }
        case  337: {
          if ("layout/store_catalog_dialog_0".equals(tag)) {
            return new StoreCatalogDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_catalog_dialog is invalid. Received: " + tag);
        }
        case  338: {
          if ("layout/store_change_popup_0".equals(tag)) {
            return new StoreChangePopupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_change_popup is invalid. Received: " + tag);
        }
        case  339: {
          if ("layout/store_color_cover_layout_0".equals(tag)) {
            return new StoreColorCoverLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_color_cover_layout is invalid. Received: " + tag);
        }
        case  340: {
          if ("layout/store_cover_row_0".equals(tag)) {
            return new StoreCoverRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_cover_row is invalid. Received: " + tag);
        }
        case  341: {
          if ("layout/store_livecast_layout_0".equals(tag)) {
            return new StoreLivecastLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_livecast_layout is invalid. Received: " + tag);
        }
        case  342: {
          if ("layout/store_migration_notice_dialog_0".equals(tag)) {
            return new StoreMigrationNoticeDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_migration_notice_dialog is invalid. Received: " + tag);
        }
        case  343: {
          if ("layout/store_new_tab_dialog_0".equals(tag)) {
            return new StoreNewTabDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_new_tab_dialog is invalid. Received: " + tag);
        }
        case  344: {
          if ("layout/store_select_0".equals(tag)) {
            return new StoreSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_select is invalid. Received: " + tag);
        }
        case  345: {
          if ("layout/store_setting_type_dialog_0".equals(tag)) {
            return new StoreSettingTypeDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_setting_type_dialog is invalid. Received: " + tag);
        }
        case  346: {
          if ("layout/store_setting_type_market_dialog_0".equals(tag)) {
            return new StoreSettingTypeMarketDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_setting_type_market_dialog is invalid. Received: " + tag);
        }
        case  347: {
          if ("layout/store_shopmenu_item_delete_dialog_0".equals(tag)) {
            return new StoreShopmenuItemDeleteDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_shopmenu_item_delete_dialog is invalid. Received: " + tag);
        }
        case  348: {
          if ("layout/store_story_item_0".equals(tag)) {
            return new StoreStoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_story_item is invalid. Received: " + tag);
        }
        case  349: {
          if ("layout/store_story_item_listtype_0".equals(tag)) {
            return new StoreStoryItemListtypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_story_item_listtype is invalid. Received: " + tag);
        }
        // This is the upper end of the handled range. An id of 351 or above matches nothing here
        // and gets null.
        case  350: {
          if ("layout/store_tab_row_0".equals(tag)) {
            return new StoreTabRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_tab_row is invalid. Received: " + tag);
        }
      }
    // Null means this method does not cover the id, not that the tag was wrong. A wrong tag for a
    // covered id always throws above. Callers must check for null before using the result.
    return null;
  }
}
