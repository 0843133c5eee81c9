package net.sytador.qpost;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.sytador.qpost.databinding.LivestoreSettingQ10shopBindingImpl;
import net.sytador.qpost.databinding.LivestoreSettingSellerShopBindingImpl;
import net.sytador.qpost.databinding.LivestoreSettingShopMenuBindingImpl;
import net.sytador.qpost.databinding.LivestoreSettingTempleteBindingImpl;
import net.sytador.qpost.databinding.LoginCheckAccountBindingImpl;
import net.sytador.qpost.databinding.LoginDormantAccountLayoutBindingImpl;
import net.sytador.qpost.databinding.LoginLoadingLayoutBindingImpl;
import net.sytador.qpost.databinding.LoginMainBindingImpl;
import net.sytador.qpost.databinding.LoginMobileChangeIdViewBindingImpl;
import net.sytador.qpost.databinding.LoginQoo10AppPopupLayoutBindingImpl;
import net.sytador.qpost.databinding.LoginSubBindingImpl;
import net.sytador.qpost.databinding.MainContactsBuddyGroupBindingImpl;
import net.sytador.qpost.databinding.MainContactsFooterBindingImpl;
import net.sytador.qpost.databinding.MainContactsSearchEmptyRowBindingImpl;
import net.sytador.qpost.databinding.MainEventSectionRowBindingImpl;
import net.sytador.qpost.databinding.MainItemStoryHeaderBindingImpl;
import net.sytador.qpost.databinding.MainMyInfoRowBindingImpl;
import net.sytador.qpost.databinding.MainTabWebBindingImpl;
import net.sytador.qpost.databinding.MainTweetBindingImpl;
import net.sytador.qpost.databinding.MamegoEventLayoutBindingImpl;
import net.sytador.qpost.databinding.MamegoItemBuyLayoutBindingImpl;
import net.sytador.qpost.databinding.MamegoItemListHeaderBindingImpl;
import net.sytador.qpost.databinding.MamegoItemListRowBindingImpl;
import net.sytador.qpost.databinding.MamemonDateDialogBindingImpl;
import net.sytador.qpost.databinding.MamemonDialogNoticeLayoutBindingImpl;
import net.sytador.qpost.databinding.MamemonFellowDialogBindingImpl;
import net.sytador.qpost.databinding.MamemonLocationDialogBindingImpl;
import net.sytador.qpost.databinding.MamemonPasswordDialogBindingImpl;
import net.sytador.qpost.databinding.MemberProfileBindingImpl;
import net.sytador.qpost.databinding.MemberProfileEditBindingImpl;
import net.sytador.qpost.databinding.MemberSearchCustomTabBindingImpl;
import net.sytador.qpost.databinding.MemberSearchLayoutBindingImpl;
import net.sytador.qpost.databinding.MessageClickItemBindingImpl;
import net.sytador.qpost.databinding.MessageForwardingActivityBindingImpl;
import net.sytador.qpost.databinding.MessageNotiSettingBindingImpl;
import net.sytador.qpost.databinding.MobileNumberVerificationBindingImpl;
import net.sytador.qpost.databinding.MyContactsSearchLayoutBindingImpl;
import net.sytador.qpost.databinding.MyFollowerCustomTabBindingImpl;
import net.sytador.qpost.databinding.MyProfileBindingImpl;
import net.sytador.qpost.databinding.MyProfileSettingBindingImpl;
import net.sytador.qpost.databinding.MyQnumberBindingImpl;
import net.sytador.qpost.databinding.MyShopInqueryLogLayoutBindingImpl;
import net.sytador.qpost.databinding.NameInputBindingImpl;
import net.sytador.qpost.databinding.NationSelectDialogBindingImpl;
import net.sytador.qpost.databinding.NationSelectRowBindingImpl;
import net.sytador.qpost.databinding.PageOrderDetailBindingImpl;
import net.sytador.qpost.databinding.PhotoLinkDialogBindingImpl;
import net.sytador.qpost.databinding.PickCountryDialogBindingImpl;
import net.sytador.qpost.databinding.PickCountryListviewBindingImpl;
import net.sytador.qpost.databinding.PopupViewInquiryAnswerBindingImpl;

/**
 * Turns a layout ID plus the tag found on an inflated root view into the matching binding object.
 * A layout ID either yields a binding whose class matches that layout, or an
 * IllegalArgumentException if the tag does not match. Each case ties one ID to one tag string and
 * one binding class, so the three must always change together. Pairing an ID with another layout's
 * tag or class would fail with the exception or build the wrong binding type for the view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout IDs 201 to 250 to their generated binding implementations,
   * checking each view's tag before creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Cases 201 to 250 run in alphabetical order of layout name, one ID per layout, from
    // livestore_setting_q10shop up to popup_view_inquiry_answer. Every case block ends in a return
    // or a throw, so control never falls through into the next case. A case added without its own
    // return or throw would silently run into the following layout's check.
    switch(localizedLayoutId) {
      case  201: {
        // The constant is on the left of equals, so a null tag never throws a NullPointerException
        // here. A null tag simply fails the match and reaches the IllegalArgumentException below,
        // whose message then reads "Received: null". The same holds for every case in this switch.
        // A tag that is not a String also fails the match, because String.equals returns false for
        // any other type.
        if ("layout/livestore_setting_q10shop_0".equals(tag)) {
          // A new binding object is built on every call. Nothing here caches or reuses an earlier
          // binding for the same view.
          return new LivestoreSettingQ10shopBindingImpl(component, view);
        }
        // The ID matched but the view's tag did not, which means the view was not inflated from
        // this layout. Failing loudly here stops a binding from being attached to views whose
        // structure it does not expect. The message names the layout and echoes the tag that was
        // received, which helps trace which view was passed in.
        throw new IllegalArgumentException("The tag for livestore_setting_q10shop is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/livestore_setting_seller_shop_0".equals(tag)) {
          return new LivestoreSettingSellerShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting_seller_shop is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/livestore_setting_shop_menu_0".equals(tag)) {
          return new LivestoreSettingShopMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting_shop_menu is invalid. Received: " + tag);
      }
      case  204: {
        // The spelling "templete" appears in the tag, the class and the message alike. Keep all
        // three identical to the layout's file name.
        if ("layout/livestore_setting_templete_0".equals(tag)) {
          return new LivestoreSettingTempleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting_templete is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/login_check_account_0".equals(tag)) {
          return new LoginCheckAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_check_account is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/login_dormant_account_layout_0".equals(tag)) {
          return new LoginDormantAccountLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_dormant_account_layout is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/login_loading_layout_0".equals(tag)) {
          return new LoginLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_loading_layout is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/login_main_0".equals(tag)) {
          return new LoginMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_main is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/login_mobile_change_id_view_0".equals(tag)) {
          return new LoginMobileChangeIdViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_mobile_change_id_view is invalid. Received: " + tag);
      }
      case  210: {
        // This matches the same way as the other cases. The layout name and the class name keep
        // the spelling "qoo10" exactly as it stands.
        if ("layout/login_qoo10_app_popup_layout_0".equals(tag)) {
          return new LoginQoo10AppPopupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_qoo10_app_popup_layout is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/login_sub_0".equals(tag)) {
          return new LoginSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_sub is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/main_contacts_buddy_group_0".equals(tag)) {
          return new MainContactsBuddyGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_contacts_buddy_group is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/main_contacts_footer_0".equals(tag)) {
          return new MainContactsFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_contacts_footer is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/main_contacts_search_empty_row_0".equals(tag)) {
          return new MainContactsSearchEmptyRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_contacts_search_empty_row is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/main_event_section_row_0".equals(tag)) {
          return new MainEventSectionRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_event_section_row is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/main_item_story_header_0".equals(tag)) {
          return new MainItemStoryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_item_story_header is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/main_my_info_row_0".equals(tag)) {
          return new MainMyInfoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_my_info_row is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/main_tab_web_0".equals(tag)) {
          return new MainTabWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_tab_web is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/main_tweet_0".equals(tag)) {
          return new MainTweetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_tweet is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/mamego_event_layout_0".equals(tag)) {
          return new MamegoEventLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mamego_event_layout is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/mamego_item_buy_layout_0".equals(tag)) {
          return new MamegoItemBuyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mamego_item_buy_layout is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/mamego_item_list_header_0".equals(tag)) {
          return new MamegoItemListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mamego_item_list_header is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/mamego_item_list_row_0".equals(tag)) {
          return new MamegoItemListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mamego_item_list_row is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/mamemon_date_dialog_0".equals(tag)) {
          return new MamemonDateDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mamemon_date_dialog is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/mamemon_dialog_notice_layout_0".equals(tag)) {
          return new MamemonDialogNoticeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mamemon_dialog_notice_layout is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/mamemon_fellow_dialog_0".equals(tag)) {
          return new MamemonFellowDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mamemon_fellow_dialog is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/mamemon_location_dialog_0".equals(tag)) {
          return new MamemonLocationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mamemon_location_dialog is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/mamemon_password_dialog_0".equals(tag)) {
          return new MamemonPasswordDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mamemon_password_dialog is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/member_profile_0".equals(tag)) {
          return new MemberProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_profile is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/member_profile_edit_0".equals(tag)) {
          return new MemberProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_profile_edit is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/member_search_custom_tab_0".equals(tag)) {
          return new MemberSearchCustomTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_search_custom_tab is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/member_search_layout_0".equals(tag)) {
          return new MemberSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_search_layout is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/message_click_item_0".equals(tag)) {
          return new MessageClickItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_click_item is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/message_forwarding_activity_0".equals(tag)) {
          return new MessageForwardingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_forwarding_activity is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/message_noti_setting_0".equals(tag)) {
          return new MessageNotiSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_noti_setting is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/mobile_number_verification_0".equals(tag)) {
          return new MobileNumberVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mobile_number_verification is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/my_contacts_search_layout_0".equals(tag)) {
          return new MyContactsSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_contacts_search_layout is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/my_follower_custom_tab_0".equals(tag)) {
          return new MyFollowerCustomTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_follower_custom_tab is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/my_profile_0".equals(tag)) {
          return new MyProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_profile is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/my_profile_setting_0".equals(tag)) {
          return new MyProfileSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_profile_setting is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/my_qnumber_0".equals(tag)) {
          return new MyQnumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_qnumber is invalid. Received: " + tag);
      }
      case  242: {
        // The layout name, tag string and class all use the spelling "inquery" as it stands.
        // Changing the spelling in only one of them breaks the match.
        if ("layout/my_shop_inquery_log_layout_0".equals(tag)) {
          return new MyShopInqueryLogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_shop_inquery_log_layout is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/name_input_0".equals(tag)) {
          return new NameInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for name_input is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/nation_select_dialog_0".equals(tag)) {
          return new NationSelectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nation_select_dialog is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/nation_select_row_0".equals(tag)) {
          return new NationSelectRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nation_select_row is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/page_order_detail_0".equals(tag)) {
          return new PageOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_order_detail is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/photo_link_dialog_0".equals(tag)) {
          return new PhotoLinkDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_link_dialog is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/pick_country_dialog_0".equals(tag)) {
          return new PickCountryDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pick_country_dialog is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/pick_country_listview_0".equals(tag)) {
          return new PickCountryListviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pick_country_listview is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/popup_view_inquiry_answer_0".equals(tag)) {
          return new PopupViewInquiryAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_view_inquiry_answer is invalid. Received: " + tag);
      }
    }
    // This is reached only for IDs outside 201 to 250, since every listed case returns or throws
    // first. Returning null rather than throwing here means "not handled by this range". Callers
    // must treat null as that answer and not as a failed binding. Zero, negative and very large
    // IDs all land here in the same way.
    return null;
  }

}
