package net.sytador.qpost;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Holds two static lookup tables. Each sits in its own nested class, so a table is only built the
 * first time that class is used, not when this outer class loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** Maps layout keys ("layout/name_0") to layout resource ids. */
    private static class InnerLayoutIdLookup {
        /**
         * Key format is "<folder>/<layout file name>_0". The folder part tells apart copies of one
         * layout kept for different configurations. The name part must equal the resource file
         * name exactly. The initial capacity of 417 equals the number of puts below. HashMap
         * rounds it up to a 512-slot table, which at the default 0.75 load factor has a resize
         * threshold of 384. The 385th put therefore grows the table to 1024 slots before class
         * initialization ends.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(417);

        static {
            // Class initialization runs this block once, and it finishes before any other thread
            // can see sKeys. Readers on any thread see the full map as long as nothing writes to
            // it afterwards. A looked-up key that was never put returns null from get, not a
            // layout id.
            sKeys.put("layout/account_footer_view_0", R.layout.account_footer_view);
            sKeys.put("layout/activity_call_pad_0", R.layout.activity_call_pad);
            sKeys.put("layout/activity_dialog_webview_0", R.layout.activity_dialog_webview);
            sKeys.put("layout/activity_log_view_0", R.layout.activity_log_view);
            sKeys.put("layout/activity_myfollower_0", R.layout.activity_myfollower);
            sKeys.put("layout/activity_qrcode_scan_0", R.layout.activity_qrcode_scan);
            sKeys.put("layout/activity_qrcode_scan_history_0", R.layout.activity_qrcode_scan_history);
            sKeys.put("layout/activity_regist_second_0", R.layout.activity_regist_second);
            sKeys.put("layout/activity_regist_third_0", R.layout.activity_regist_third);
            sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
            sKeys.put("layout/activity_zoom_setting_0", R.layout.activity_zoom_setting);
            sKeys.put("layout/add_const_dialog_0", R.layout.add_const_dialog);
            sKeys.put("layout/add_friend_0", R.layout.add_friend);
            sKeys.put("layout/add_number_contact_layout_0", R.layout.add_number_contact_layout);
            sKeys.put("layout/addressbook_sticky_layout_0", R.layout.addressbook_sticky_layout);
            sKeys.put("layout/basic_bottom_sheet_dialog_0", R.layout.basic_bottom_sheet_dialog);
            sKeys.put("layout/basic_dialog_alert_layout_0", R.layout.basic_dialog_alert_layout);
            sKeys.put("layout/block_list_row_0", R.layout.block_list_row);
            sKeys.put("layout/blocked_contacts_0", R.layout.blocked_contacts);
            sKeys.put("layout/board_loading_0", R.layout.board_loading);
            sKeys.put("layout/board_loading_row_0", R.layout.board_loading_row);
            sKeys.put("layout/bottom_select_kind_two_dialog_0", R.layout.bottom_select_kind_two_dialog);
            sKeys.put("layout/bottomsheet_preview_setting_0", R.layout.bottomsheet_preview_setting);
            sKeys.put("layout/brandmon_select_dialog_0", R.layout.brandmon_select_dialog);
            sKeys.put("layout/buddy_link_explain_popup_open_0", R.layout.buddy_link_explain_popup_open);
            sKeys.put("layout/buddy_link_horizontal_row_0", R.layout.buddy_link_horizontal_row);
            sKeys.put("layout/buddy_link_make_page_0", R.layout.buddy_link_make_page);
            sKeys.put("layout/buddy_link_member_list_row_0", R.layout.buddy_link_member_list_row);
            sKeys.put("layout/buddy_link_option_menu_row_0", R.layout.buddy_link_option_menu_row);
            sKeys.put("layout/buddy_member_dialog_layout_0", R.layout.buddy_member_dialog_layout);
            sKeys.put("layout/call_bottom_btn_layout_call_0", R.layout.call_bottom_btn_layout_call);
            sKeys.put("layout/call_fail_dialog_white_0", R.layout.call_fail_dialog_white);
            sKeys.put("layout/call_forwarding_activity_0", R.layout.call_forwarding_activity);
            sKeys.put("layout/call_forwarding_add_activity_0", R.layout.call_forwarding_add_activity);
            sKeys.put("layout/call_member_control_dialog_layout_0", R.layout.call_member_control_dialog_layout);
            sKeys.put("layout/call_member_control_list_row_0", R.layout.call_member_control_list_row);
            sKeys.put("layout/call_member_item_0", R.layout.call_member_item);
            sKeys.put("layout/call_quality_0", R.layout.call_quality);
            sKeys.put("layout/camcoder_setting_0", R.layout.camcoder_setting);
            sKeys.put("layout/cast_banner_setting_item_0", R.layout.cast_banner_setting_item);
            sKeys.put("layout/cast_block_list_row_0", R.layout.cast_block_list_row);
            sKeys.put("layout/cast_button_layout_0", R.layout.cast_button_layout);
            sKeys.put("layout/cast_coupon_item_0", R.layout.cast_coupon_item);
            sKeys.put("layout/cast_dialog_additional_contents_0", R.layout.cast_dialog_additional_contents);
            sKeys.put("layout/cast_dialog_banner_0", R.layout.cast_dialog_banner);
            sKeys.put("layout/cast_dialog_banner_setting_0", R.layout.cast_dialog_banner_setting);
            sKeys.put("layout/cast_dialog_block_list_0", R.layout.cast_dialog_block_list);
            sKeys.put("layout/cast_dialog_booth_menu_0", R.layout.cast_dialog_booth_menu);
            sKeys.put("layout/cast_dialog_description_only_0", R.layout.cast_dialog_description_only);
            sKeys.put("layout/cast_dialog_end_live_0", R.layout.cast_dialog_end_live);
            sKeys.put("layout/cast_dialog_get_coupon_0", R.layout.cast_dialog_get_coupon);
            sKeys.put("layout/cast_dialog_get_gift_0", R.layout.cast_dialog_get_gift);
            sKeys.put("layout/cast_dialog_html_0", R.layout.cast_dialog_html);
            sKeys.put("layout/cast_dialog_manage_recommend_item_0", R.layout.cast_dialog_manage_recommend_item);
            sKeys.put("layout/cast_dialog_message_info_0", R.layout.cast_dialog_message_info);
            sKeys.put("layout/cast_dialog_message_my_info_0", R.layout.cast_dialog_message_my_info);
            sKeys.put("layout/cast_dialog_present_coupon_0", R.layout.cast_dialog_present_coupon);
            sKeys.put("layout/cast_dialog_present_mameq_0", R.layout.cast_dialog_present_mameq);
            sKeys.put("layout/cast_dialog_quiz_0", R.layout.cast_dialog_quiz);
            sKeys.put("layout/cast_dialog_quiz_finish_0", R.layout.cast_dialog_quiz_finish);
            sKeys.put("layout/cast_dialog_receive_coupon_0", R.layout.cast_dialog_receive_coupon);
            sKeys.put("layout/cast_dialog_recommend_item_0", R.layout.cast_dialog_recommend_item);
            sKeys.put("layout/cast_dialog_start_test_streaming_0", R.layout.cast_dialog_start_test_streaming);
            sKeys.put("layout/cast_event_setting_0", R.layout.cast_event_setting);
            sKeys.put("layout/cast_goods_item_0", R.layout.cast_goods_item);
            sKeys.put("layout/cast_header_layout_0", R.layout.cast_header_layout);
            sKeys.put("layout/cast_message_input_0", R.layout.cast_message_input);
            sKeys.put("layout/cast_msg_pin_item_0", R.layout.cast_msg_pin_item);
            sKeys.put("layout/cast_preview_list_0", R.layout.cast_preview_list);
            sKeys.put("layout/cast_quiz_setting_0", R.layout.cast_quiz_setting);
            sKeys.put("layout/cast_receive_coupon_item_0", R.layout.cast_receive_coupon_item);
            sKeys.put("layout/cast_share_sheet_dialog_0", R.layout.cast_share_sheet_dialog);
            sKeys.put("layout/cast_site_change_dialog_0", R.layout.cast_site_change_dialog);
            sKeys.put("layout/category_activity_layout_0", R.layout.category_activity_layout);
            sKeys.put("layout/certification_mobile_no_layout_0", R.layout.certification_mobile_no_layout);
            sKeys.put("layout/certification_number_dialog_0", R.layout.certification_number_dialog);
            sKeys.put("layout/chat_announce_row_0", R.layout.chat_announce_row);
            sKeys.put("layout/chat_background_setting_0", R.layout.chat_background_setting);
            sKeys.put("layout/chat_bottom_emoticon_0", R.layout.chat_bottom_emoticon);
            sKeys.put("layout/chat_call_row_0", R.layout.chat_call_row);
            sKeys.put("layout/chat_contents_row_0", R.layout.chat_contents_row);
            sKeys.put("layout/chat_default_row_0", R.layout.chat_default_row);
            sKeys.put("layout/chat_direct_reply_view_0", R.layout.chat_direct_reply_view);
            sKeys.put("layout/chat_file_row_0", R.layout.chat_file_row);
            sKeys.put("layout/chat_goods_row_0", R.layout.chat_goods_row);
            sKeys.put("layout/chat_html_row_0", R.layout.chat_html_row);
            sKeys.put("layout/chat_image_row_0", R.layout.chat_image_row);
            sKeys.put("layout/chat_layout_0", R.layout.chat_layout);
            sKeys.put("layout/chat_lazy_load_0", R.layout.chat_lazy_load);
            sKeys.put("layout/chat_lazy_load_match_0", R.layout.chat_lazy_load_match);
            sKeys.put("layout/chat_link_row_0", R.layout.chat_link_row);
            sKeys.put("layout/chat_members_list_0", R.layout.chat_members_list);
            sKeys.put("layout/chat_members_list_row_0", R.layout.chat_members_list_row);
            sKeys.put("layout/chat_message_save_dialog_0", R.layout.chat_message_save_dialog);
            sKeys.put("layout/chat_name_view_0", R.layout.chat_name_view);
            sKeys.put("layout/chat_new_message_view_0", R.layout.chat_new_message_view);
            sKeys.put("layout/chat_notice_row_0", R.layout.chat_notice_row);
            sKeys.put("layout/chat_picture_list_activity_0", R.layout.chat_picture_list_activity);
            sKeys.put("layout/chat_picture_video_layout_0", R.layout.chat_picture_video_layout);
            sKeys.put("layout/chat_profile_action_dialog_0", R.layout.chat_profile_action_dialog);
            sKeys.put("layout/chat_profile_action_dialog_item_0", R.layout.chat_profile_action_dialog_item);
            sKeys.put("layout/chat_profile_view_0", R.layout.chat_profile_view);
            sKeys.put("layout/chat_qfriend_request_row_0", R.layout.chat_qfriend_request_row);
            sKeys.put("layout/chat_qpost_notice_view_0", R.layout.chat_qpost_notice_view);
            sKeys.put("layout/chat_request_qfriends_view_0", R.layout.chat_request_qfriends_view);
            sKeys.put("layout/chat_resend_view_0", R.layout.chat_resend_view);
            sKeys.put("layout/chat_row_thumb_0", R.layout.chat_row_thumb);
            sKeys.put("layout/chat_side_menu_0", R.layout.chat_side_menu);
            sKeys.put("layout/chat_state_view_0", R.layout.chat_state_view);
            sKeys.put("layout/chat_sticker_row_0", R.layout.chat_sticker_row);
            sKeys.put("layout/chat_tag_row_0", R.layout.chat_tag_row);
            sKeys.put("layout/chat_tweet_row_0", R.layout.chat_tweet_row);
            sKeys.put("layout/chat_voice_row_0", R.layout.chat_voice_row);
            sKeys.put("layout/chat_voice_view_0", R.layout.chat_voice_view);
            sKeys.put("layout/chat_whiteboard_row_0", R.layout.chat_whiteboard_row);
            sKeys.put("layout/chatroom_list_row_0", R.layout.chatroom_list_row);
            sKeys.put("layout/comm_activity_qrcode_result_0", R.layout.comm_activity_qrcode_result);
            sKeys.put("layout/common_permission_layout_0", R.layout.common_permission_layout);
            sKeys.put("layout/common_simple_layout_0", R.layout.common_simple_layout);
            sKeys.put("layout/community_0", R.layout.community);
            sKeys.put("layout/community_close_0", R.layout.community_close);
            sKeys.put("layout/community_member_list_row_0", R.layout.community_member_list_row);
            sKeys.put("layout/community_member_manager_page_0", R.layout.community_member_manager_page);
            sKeys.put("layout/community_row_0", R.layout.community_row);
            sKeys.put("layout/contact_exist_member_layout_0", R.layout.contact_exist_member_layout);
            sKeys.put("layout/contacts_list_0", R.layout.contacts_list);
            sKeys.put("layout/contacts_member_row_0", R.layout.contacts_member_row);
            sKeys.put("layout/contacts_search_activity_0", R.layout.contacts_search_activity);
            sKeys.put("layout/contents_scrollview_dialog_0", R.layout.contents_scrollview_dialog);
            sKeys.put("layout/curator_qualification_info_sheet_layer_0", R.layout.curator_qualification_info_sheet_layer);
            sKeys.put("layout/curator_upgrade_bottom_sheet_layer_0", R.layout.curator_upgrade_bottom_sheet_layer);
            sKeys.put("layout/currency_select_dialog_0", R.layout.currency_select_dialog);
            sKeys.put("layout/determine_nation_0", R.layout.determine_nation);
            // Keys copy the resource file name as spelled. Correcting the spelling in the string
            // alone would break the match with the layout file, so both must change together.
            sKeys.put("layout/develope_layout_0", R.layout.develope_layout);
            sKeys.put("layout/dialog_chat_room_context_0", R.layout.dialog_chat_room_context);
            sKeys.put("layout/dialog_contact_context_0", R.layout.dialog_contact_context);
            sKeys.put("layout/dialog_preview_cast_today_0", R.layout.dialog_preview_cast_today);
            sKeys.put("layout/different_nation_dialog_0", R.layout.different_nation_dialog);
            sKeys.put("layout/direct_msg_floating_view_0", R.layout.direct_msg_floating_view);
            sKeys.put("layout/edit_friend_phone_number_0", R.layout.edit_friend_phone_number);
            sKeys.put("layout/emoticon_download_dialog_0", R.layout.emoticon_download_dialog);
            sKeys.put("layout/emoticon_download_page_0", R.layout.emoticon_download_page);
            sKeys.put("layout/empty_row_0", R.layout.empty_row);
            sKeys.put("layout/empty_view_0", R.layout.empty_view);
            sKeys.put("layout/end_service_noti_layout_0", R.layout.end_service_noti_layout);
            sKeys.put("layout/font_size_set_layout_0", R.layout.font_size_set_layout);
            sKeys.put("layout/fragment_board_setting_0", R.layout.fragment_board_setting);
            sKeys.put("layout/fragment_square_shop_menu_0", R.layout.fragment_square_shop_menu);
            sKeys.put("layout/fragment_square_tweet_0", R.layout.fragment_square_tweet);
            sKeys.put("layout/friend_search_activity_0", R.layout.friend_search_activity);
            sKeys.put("layout/friends_qfriends_0", R.layout.friends_qfriends);
            sKeys.put("layout/gallery_change_popup_0", R.layout.gallery_change_popup);
            sKeys.put("layout/gallery_grid_layout_0", R.layout.gallery_grid_layout);
            sKeys.put("layout/gallery_grid_live_video_0", R.layout.gallery_grid_live_video);
            sKeys.put("layout/gift_layout_0", R.layout.gift_layout);
            sKeys.put("layout/group_chat_name_change_dialog_0", R.layout.group_chat_name_change_dialog);
            sKeys.put("layout/group_name_row_0", R.layout.group_name_row);
            sKeys.put("layout/guide_0", R.layout.guide);
            sKeys.put("layout/history_empty_main_view_0", R.layout.history_empty_main_view);
            sKeys.put("layout/icon_select_layout_0", R.layout.icon_select_layout);
            sKeys.put("layout/image_crop_0", R.layout.image_crop);
            sKeys.put("layout/incall_0", R.layout.incall);
            sKeys.put("layout/index_buddy_setting_0", R.layout.index_buddy_setting);
            sKeys.put("layout/index_buddy_setting_row_0", R.layout.index_buddy_setting_row);
            sKeys.put("layout/intro_0", R.layout.intro);
            sKeys.put("layout/item_affiliate_item_header_0", R.layout.item_affiliate_item_header);
            sKeys.put("layout/item_cast_empty_0", R.layout.item_cast_empty);
            sKeys.put("layout/item_cast_message_0", R.layout.item_cast_message);
            sKeys.put("layout/item_cast_message_host_0", R.layout.item_cast_message_host);
            sKeys.put("layout/item_cast_message_mame_0", R.layout.item_cast_message_mame);
            sKeys.put("layout/item_cast_message_pin_0", R.layout.item_cast_message_pin);
            sKeys.put("layout/item_open_shop_header_0", R.layout.item_open_shop_header);
            sKeys.put("layout/item_open_shop_row_0", R.layout.item_open_shop_row);
            sKeys.put("layout/item_progress_0", R.layout.item_progress);
            sKeys.put("layout/language_change_dialog_0", R.layout.language_change_dialog);
            sKeys.put("layout/layout_buddy_qmessage_0", R.layout.layout_buddy_qmessage);
            sKeys.put("layout/layout_main_subtab_fragment_0", R.layout.layout_main_subtab_fragment);
            sKeys.put("layout/link_liveforum_0", R.layout.link_liveforum);
            sKeys.put("layout/linked_nation_popup_0", R.layout.linked_nation_popup);
            sKeys.put("layout/list_inquiry_row_0", R.layout.list_inquiry_row);
            sKeys.put("layout/live_cast_start_0", R.layout.live_cast_start);
            sKeys.put("layout/live_forum_report_management_0", R.layout.live_forum_report_management);
            sKeys.put("layout/live_simul_casting_0", R.layout.live_simul_casting);
            sKeys.put("layout/livecast_0", R.layout.livecast);
            sKeys.put("layout/livecast_explain_hits_event_popup_0", R.layout.livecast_explain_hits_event_popup);
            sKeys.put("layout/livecast_explain_recommend_popup_0", R.layout.livecast_explain_recommend_popup);
            sKeys.put("layout/livecast_filter_setting_0", R.layout.livecast_filter_setting);
            sKeys.put("layout/livecast_image_video_select_0", R.layout.livecast_image_video_select);
            sKeys.put("layout/livecast_message_toast_layout_0", R.layout.livecast_message_toast_layout);
            sKeys.put("layout/livecast_more_setting_layout_0", R.layout.livecast_more_setting_layout);
            sKeys.put("layout/livecast_onair_0", R.layout.livecast_onair);
            sKeys.put("layout/livecast_webview_0", R.layout.livecast_webview);
            sKeys.put("layout/livestore_cover_0", R.layout.livestore_cover);
            sKeys.put("layout/livestore_info_edit_dialog_0", R.layout.livestore_info_edit_dialog);
            sKeys.put("layout/livestore_setting_0", R.layout.livestore_setting);
            sKeys.put("layout/livestore_setting_board_0", R.layout.livestore_setting_board);
            sKeys.put("layout/livestore_setting_following_0", R.layout.livestore_setting_following);
            sKeys.put("layout/livestore_setting_link_0", R.layout.livestore_setting_link);
            sKeys.put("layout/livestore_setting_livecast_0", R.layout.livestore_setting_livecast);
            sKeys.put("layout/livestore_setting_market_0", R.layout.livestore_setting_market);
            sKeys.put("layout/livestore_setting_q10shop_0", R.layout.livestore_setting_q10shop);
            sKeys.put("layout/livestore_setting_seller_shop_0", R.layout.livestore_setting_seller_shop);
            sKeys.put("layout/livestore_setting_shop_menu_0", R.layout.livestore_setting_shop_menu);
            // Spelled as the layout file is. The string and R.layout.livestore_setting_templete
            // must be renamed together or lookups by this key return null.
            sKeys.put("layout/livestore_setting_templete_0", R.layout.livestore_setting_templete);
            sKeys.put("layout/login_check_account_0", R.layout.login_check_account);
            sKeys.put("layout/login_dormant_account_layout_0", R.layout.login_dormant_account_layout);
            sKeys.put("layout/login_loading_layout_0", R.layout.login_loading_layout);
            sKeys.put("layout/login_main_0", R.layout.login_main);
            sKeys.put("layout/login_mobile_change_id_view_0", R.layout.login_mobile_change_id_view);
            sKeys.put("layout/login_qoo10_app_popup_layout_0", R.layout.login_qoo10_app_popup_layout);
            sKeys.put("layout/login_sub_0", R.layout.login_sub);
            sKeys.put("layout/main_contacts_buddy_group_0", R.layout.main_contacts_buddy_group);
            sKeys.put("layout/main_contacts_footer_0", R.layout.main_contacts_footer);
            sKeys.put("layout/main_contacts_search_empty_row_0", R.layout.main_contacts_search_empty_row);
            sKeys.put("layout/main_event_section_row_0", R.layout.main_event_section_row);
            sKeys.put("layout/main_item_story_header_0", R.layout.main_item_story_header);
            sKeys.put("layout/main_my_info_row_0", R.layout.main_my_info_row);
            sKeys.put("layout/main_tab_web_0", R.layout.main_tab_web);
            sKeys.put("layout/main_tweet_0", R.layout.main_tweet);
            sKeys.put("layout/mamego_event_layout_0", R.layout.mamego_event_layout);
            sKeys.put("layout/mamego_item_buy_layout_0", R.layout.mamego_item_buy_layout);
            sKeys.put("layout/mamego_item_list_header_0", R.layout.mamego_item_list_header);
            sKeys.put("layout/mamego_item_list_row_0", R.layout.mamego_item_list_row);
            sKeys.put("layout/mamemon_date_dialog_0", R.layout.mamemon_date_dialog);
            sKeys.put("layout/mamemon_dialog_notice_layout_0", R.layout.mamemon_dialog_notice_layout);
            sKeys.put("layout/mamemon_fellow_dialog_0", R.layout.mamemon_fellow_dialog);
            sKeys.put("layout/mamemon_location_dialog_0", R.layout.mamemon_location_dialog);
            sKeys.put("layout/mamemon_password_dialog_0", R.layout.mamemon_password_dialog);
            sKeys.put("layout/member_profile_0", R.layout.member_profile);
            sKeys.put("layout/member_profile_edit_0", R.layout.member_profile_edit);
            sKeys.put("layout/member_search_custom_tab_0", R.layout.member_search_custom_tab);
            sKeys.put("layout/member_search_layout_0", R.layout.member_search_layout);
            sKeys.put("layout/message_click_item_0", R.layout.message_click_item);
            sKeys.put("layout/message_forwarding_activity_0", R.layout.message_forwarding_activity);
            sKeys.put("layout/message_noti_setting_0", R.layout.message_noti_setting);
            sKeys.put("layout/mobile_number_verification_0", R.layout.mobile_number_verification);
            sKeys.put("layout/my_contacts_search_layout_0", R.layout.my_contacts_search_layout);
            sKeys.put("layout/my_follower_custom_tab_0", R.layout.my_follower_custom_tab);
            sKeys.put("layout/my_profile_0", R.layout.my_profile);
            sKeys.put("layout/my_profile_setting_0", R.layout.my_profile_setting);
            sKeys.put("layout/my_qnumber_0", R.layout.my_qnumber);
            // Spelled as the layout file is. The key string must change in step with the resource
            // name.
            sKeys.put("layout/my_shop_inquery_log_layout_0", R.layout.my_shop_inquery_log_layout);
            sKeys.put("layout/name_input_0", R.layout.name_input);
            sKeys.put("layout/nation_select_dialog_0", R.layout.nation_select_dialog);
            sKeys.put("layout/nation_select_row_0", R.layout.nation_select_row);
            sKeys.put("layout/page_order_detail_0", R.layout.page_order_detail);
            sKeys.put("layout/photo_link_dialog_0", R.layout.photo_link_dialog);
            sKeys.put("layout/pick_country_dialog_0", R.layout.pick_country_dialog);
            sKeys.put("layout/pick_country_listview_0", R.layout.pick_country_listview);
            sKeys.put("layout/popup_view_inquiry_answer_0", R.layout.popup_view_inquiry_answer);
            sKeys.put("layout/popup_view_live_forum_report_0", R.layout.popup_view_live_forum_report);
            sKeys.put("layout/popup_view_live_square_room_report_0", R.layout.popup_view_live_square_room_report);
            sKeys.put("layout/popup_view_veldaren_phone_0", R.layout.popup_view_veldaren_phone);
            sKeys.put("layout/popup_view_veldaren_phone_clicktocall_0", R.layout.popup_view_veldaren_phone_clicktocall);
            sKeys.put("layout/popup_window_dialog_0", R.layout.popup_window_dialog);
            sKeys.put("layout/posting_comment_dialog_0", R.layout.posting_comment_dialog);
            sKeys.put("layout/profile_call_forward_list_item_0", R.layout.profile_call_forward_list_item);
            sKeys.put("layout/profile_dialog_0", R.layout.profile_dialog);
            sKeys.put("layout/profile_option_popup_view_0", R.layout.profile_option_popup_view);
            sKeys.put("layout/profile_picture_edit_0", R.layout.profile_picture_edit);
            sKeys.put("layout/profile_qrcode_layout_0", R.layout.profile_qrcode_layout);
            sKeys.put("layout/promotion_mamego_layout_0", R.layout.promotion_mamego_layout);
            sKeys.put("layout/push_alarm_dialog_activity_0", R.layout.push_alarm_dialog_activity);
            sKeys.put("layout/qbox_new_page_0", R.layout.qbox_new_page);
            sKeys.put("layout/qbox_renewal_0", R.layout.qbox_renewal);
            sKeys.put("layout/qfriend_add_dialog_layout_0", R.layout.qfriend_add_dialog_layout);
            sKeys.put("layout/qfriend_add_toast_layout_0", R.layout.qfriend_add_toast_layout);
            sKeys.put("layout/qfriend_qrcode_clipboard_copy_toast_layout_0", R.layout.qfriend_qrcode_clipboard_copy_toast_layout);
            sKeys.put("layout/qfriends_login_layout_0", R.layout.qfriends_login_layout);
            sKeys.put("layout/qphone_number_changed_dialog_0", R.layout.qphone_number_changed_dialog);
            sKeys.put("layout/qrcode_history_clear_all_success_toast_layout_0", R.layout.qrcode_history_clear_all_success_toast_layout);
            sKeys.put("layout/qrcode_scan_history_cannot_read_dialog_0", R.layout.qrcode_scan_history_cannot_read_dialog);
            sKeys.put("layout/qrcode_scan_history_clear_all_dialog_0", R.layout.qrcode_scan_history_clear_all_dialog);
            sKeys.put("layout/veldaren_fragment_activity_main_0", R.layout.veldaren_fragment_activity_main);
            sKeys.put("layout/veldaren_phone_number_list_row_0", R.layout.veldaren_phone_number_list_row);
            sKeys.put("layout/quiz_item_0", R.layout.quiz_item);
            sKeys.put("layout/recomm_goods_item_0", R.layout.recomm_goods_item);
            sKeys.put("layout/regist_join_history_check_sheet_dialog_0", R.layout.regist_join_history_check_sheet_dialog);
            sKeys.put("layout/regist_mobile_cert_sheet_dialog_0", R.layout.regist_mobile_cert_sheet_dialog);
            sKeys.put("layout/registration_0", R.layout.registration);
            sKeys.put("layout/reply_msg_floating_view_0", R.layout.reply_msg_floating_view);
            sKeys.put("layout/report_list_row_0", R.layout.report_list_row);
            sKeys.put("layout/request_buddy_cancel_dialog_layout_0", R.layout.request_buddy_cancel_dialog_layout);
            sKeys.put("layout/request_friend_popup_0", R.layout.request_friend_popup);
            sKeys.put("layout/request_payment_popup_layout_0", R.layout.request_payment_popup_layout);
            sKeys.put("layout/request_qfriend_dialog_0", R.layout.request_qfriend_dialog);
            sKeys.put("layout/request_qfriend_list_0", R.layout.request_qfriend_list);
            sKeys.put("layout/request_to_invite_buddy_dialog_layout_0", R.layout.request_to_invite_buddy_dialog_layout);
            sKeys.put("layout/resource_info_dialog_0", R.layout.resource_info_dialog);
            sKeys.put("layout/row_buddy_empty_0", R.layout.row_buddy_empty);
            sKeys.put("layout/row_buddy_group_info_0", R.layout.row_buddy_group_info);
            sKeys.put("layout/row_buddy_group_tab_0", R.layout.row_buddy_group_tab);
            sKeys.put("layout/row_buddy_section_0", R.layout.row_buddy_section);
            sKeys.put("layout/row_contacts_empty_0", R.layout.row_contacts_empty);
            sKeys.put("layout/row_emoticon_image_view_0", R.layout.row_emoticon_image_view);
            sKeys.put("layout/row_history_image_view_0", R.layout.row_history_image_view);
            sKeys.put("layout/row_index_buddy_explain_0", R.layout.row_index_buddy_explain);
            sKeys.put("layout/row_meeting_empty_0", R.layout.row_meeting_empty);
            // Two near-identical spellings exist side by side here: "meeting" in the row above and
            // "meetting" in this one. Each key matches its own file name, so neither may be
            // normalised to the other.
            sKeys.put("layout/row_meetting_list_0", R.layout.row_meetting_list);
            sKeys.put("layout/row_member_list_0", R.layout.row_member_list);
            sKeys.put("layout/row_preview_list_0", R.layout.row_preview_list);
            sKeys.put("layout/row_preview_section_0", R.layout.row_preview_section);
            // Same spelling as its resource file. Keep the string and the R.layout field name
            // identical.
            sKeys.put("layout/row_select_meetting_list_0", R.layout.row_select_meetting_list);
            sKeys.put("layout/row_sticker_image_view_0", R.layout.row_sticker_image_view);
            sKeys.put("layout/scan_delete_all_dialog_contents_0", R.layout.scan_delete_all_dialog_contents);
            sKeys.put("layout/scan_delete_dialog_contents_0", R.layout.scan_delete_dialog_contents);
            sKeys.put("layout/scheme_relay_activity_layout_0", R.layout.scheme_relay_activity_layout);
            sKeys.put("layout/search_layer_main_0", R.layout.search_layer_main);
            sKeys.put("layout/search_page_0", R.layout.search_page);
            sKeys.put("layout/select_member_row_0", R.layout.select_member_row);
            sKeys.put("layout/send_media_pager_activity_0", R.layout.send_media_pager_activity);
            sKeys.put("layout/send_msg_dialog_0", R.layout.send_msg_dialog);
            sKeys.put("layout/server_setting_0", R.layout.server_setting);
            sKeys.put("layout/setting_activity_0", R.layout.setting_activity);
            sKeys.put("layout/setting_option_dialog_0", R.layout.setting_option_dialog);
            sKeys.put("layout/share_contents_layout_0", R.layout.share_contents_layout);
            sKeys.put("layout/share_goods_view_0", R.layout.share_goods_view);
            sKeys.put("layout/share_type_row_0", R.layout.share_type_row);
            sKeys.put("layout/sheet_chat_type_select_0", R.layout.sheet_chat_type_select);
            sKeys.put("layout/shipto_nation_select_dialog_0", R.layout.shipto_nation_select_dialog);
            sKeys.put("layout/shopmenu_order_item_sheet_dialog_0", R.layout.shopmenu_order_item_sheet_dialog);
            sKeys.put("layout/shopmenu_tile_item_0", R.layout.shopmenu_tile_item);
            sKeys.put("layout/shopping_todays_listview_0", R.layout.shopping_todays_listview);
            sKeys.put("layout/side_friends_row_0", R.layout.side_friends_row);
            sKeys.put("layout/side_view_0", R.layout.side_view);
            sKeys.put("layout/simple_header_row_0", R.layout.simple_header_row);
            sKeys.put("layout/simple_scroll_layout_0", R.layout.simple_scroll_layout);
            sKeys.put("layout/snack_bar_menu_0", R.layout.snack_bar_menu);
            sKeys.put("layout/sns_regist_activity_0", R.layout.sns_regist_activity);
            sKeys.put("layout/speech_to_text_0", R.layout.speech_to_text);
            sKeys.put("layout/square_report_image_layout_0", R.layout.square_report_image_layout);
            sKeys.put("layout/square_right_setting_view_0", R.layout.square_right_setting_view);
            sKeys.put("layout/sticker_index_setting_0", R.layout.sticker_index_setting);
            sKeys.put("layout/sticker_index_setting_row_0", R.layout.sticker_index_setting_row);
            sKeys.put("layout/sticker_select_item_layout_0", R.layout.sticker_select_item_layout);
            sKeys.put("layout/store_0", R.layout.store);
            sKeys.put("layout/store_catalog_dialog_0", R.layout.store_catalog_dialog);
            sKeys.put("layout/store_change_popup_0", R.layout.store_change_popup);
            sKeys.put("layout/store_color_cover_layout_0", R.layout.store_color_cover_layout);
            sKeys.put("layout/store_cover_row_0", R.layout.store_cover_row);
            sKeys.put("layout/store_livecast_layout_0", R.layout.store_livecast_layout);
            sKeys.put("layout/store_migration_notice_dialog_0", R.layout.store_migration_notice_dialog);
            sKeys.put("layout/store_new_tab_dialog_0", R.layout.store_new_tab_dialog);
            sKeys.put("layout/store_select_0", R.layout.store_select);
            sKeys.put("layout/store_setting_type_dialog_0", R.layout.store_setting_type_dialog);
            sKeys.put("layout/store_setting_type_market_dialog_0", R.layout.store_setting_type_market_dialog);
            sKeys.put("layout/store_shopmenu_item_delete_dialog_0", R.layout.store_shopmenu_item_delete_dialog);
            sKeys.put("layout/store_story_item_0", R.layout.store_story_item);
            sKeys.put("layout/store_story_item_listtype_0", R.layout.store_story_item_listtype);
            sKeys.put("layout/store_tab_row_0", R.layout.store_tab_row);
            sKeys.put("layout/submit_sms_verification_0", R.layout.submit_sms_verification);
            sKeys.put("layout/target_select_0", R.layout.target_select);
            sKeys.put("layout/terms_of_service_0", R.layout.terms_of_service);
            sKeys.put("layout/test_my_environment_popup_0", R.layout.test_my_environment_popup);
            sKeys.put("layout/test_webview_layout_0", R.layout.test_webview_layout);
            sKeys.put("layout/todays_history_layout_0", R.layout.todays_history_layout);
            sKeys.put("layout/todays_list_view_0", R.layout.todays_list_view);
            sKeys.put("layout/todays_square_view_0", R.layout.todays_square_view);
            sKeys.put("layout/tweet_booth_menu_layout_0", R.layout.tweet_booth_menu_layout);
            sKeys.put("layout/tweet_item_adplus_exhibition_0", R.layout.tweet_item_adplus_exhibition);
            sKeys.put("layout/tweet_item_adplus_exhibition_main_0", R.layout.tweet_item_adplus_exhibition_main);
            sKeys.put("layout/tweet_item_adplus_goods_0", R.layout.tweet_item_adplus_goods);
            sKeys.put("layout/tweet_item_adplus_goods_child_0", R.layout.tweet_item_adplus_goods_child);
            sKeys.put("layout/tweet_item_banner_0", R.layout.tweet_item_banner);
            sKeys.put("layout/tweet_item_booth_0", R.layout.tweet_item_booth);
            sKeys.put("layout/tweet_item_booth_main_0", R.layout.tweet_item_booth_main);
            sKeys.put("layout/tweet_item_cast_0", R.layout.tweet_item_cast);
            sKeys.put("layout/tweet_item_cast_main_0", R.layout.tweet_item_cast_main);
            sKeys.put("layout/tweet_item_date_main_0", R.layout.tweet_item_date_main);
            sKeys.put("layout/tweet_item_dealplus_0", R.layout.tweet_item_dealplus);
            sKeys.put("layout/tweet_item_empty_0", R.layout.tweet_item_empty);
            sKeys.put("layout/tweet_item_empty_main_0", R.layout.tweet_item_empty_main);
            sKeys.put("layout/tweet_item_goods_group_0", R.layout.tweet_item_goods_group);
            sKeys.put("layout/tweet_item_goods_row_0", R.layout.tweet_item_goods_row);
            sKeys.put("layout/tweet_item_header_0", R.layout.tweet_item_header);
            sKeys.put("layout/tweet_item_mamego_0", R.layout.tweet_item_mamego);
            sKeys.put("layout/tweet_item_mamego_main_0", R.layout.tweet_item_mamego_main);
            sKeys.put("layout/tweet_item_news_0", R.layout.tweet_item_news);
            sKeys.put("layout/tweet_item_rulet_main_0", R.layout.tweet_item_rulet_main);
            sKeys.put("layout/tweet_item_rulet_row_0", R.layout.tweet_item_rulet_row);
            sKeys.put("layout/tweet_item_shareplus_groupby_0", R.layout.tweet_item_shareplus_groupby);
            sKeys.put("layout/tweet_item_story_0", R.layout.tweet_item_story);
            sKeys.put("layout/tweet_item_story_main_0", R.layout.tweet_item_story_main);
            sKeys.put("layout/tweet_item_survey_main_0", R.layout.tweet_item_survey_main);
            sKeys.put("layout/tweet_item_survey_row_0", R.layout.tweet_item_survey_row);
            sKeys.put("layout/tweet_item_system_0", R.layout.tweet_item_system);
            sKeys.put("layout/tweet_item_system_main_0", R.layout.tweet_item_system_main);
            sKeys.put("layout/tweet_item_tweet_0", R.layout.tweet_item_tweet);
            sKeys.put("layout/tweet_item_tweet_basic_main_0", R.layout.tweet_item_tweet_basic_main);
            sKeys.put("layout/tweet_item_tweet_main_0", R.layout.tweet_item_tweet_main);
            // The trailing digit belongs to the file name. The "_0" suffix is added after it,
            // giving "contents3_0".
            sKeys.put("layout/ui_bottom_sheet_default_contents3_0", R.layout.ui_bottom_sheet_default_contents3);
            sKeys.put("layout/ui_component_test_0", R.layout.ui_component_test);
            sKeys.put("layout/ui_test_0", R.layout.ui_test);
            sKeys.put("layout/ui_test_big_0", R.layout.ui_test_big);
            // Spelled as the layout file is. The key string and the R.layout field must agree
            // letter for letter.
            sKeys.put("layout/unfllow_booth_dialog_0", R.layout.unfllow_booth_dialog);
            sKeys.put("layout/url_detection_popup_0", R.layout.url_detection_popup);
            sKeys.put("layout/use_brandmon_list_0", R.layout.use_brandmon_list);
            sKeys.put("layout/validation_check_dialog_0", R.layout.validation_check_dialog);
            sKeys.put("layout/version_info_0", R.layout.version_info);
            sKeys.put("layout/video_full_screen_0", R.layout.video_full_screen);
            sKeys.put("layout/video_grid_layout_0", R.layout.video_grid_layout);
            // Two keys resolve to one resource id. The "layout-land" prefix marks a copy of
            // video_player_activity kept in the landscape folder, and the next line is the default
            // folder. Both keys must be present, or a lookup with the tag of whichever copy is
            // missing returns null. Line order does not matter here because the keys differ.
            sKeys.put("layout-land/video_player_activity_0", R.layout.video_player_activity);
            // Default-folder counterpart of the landscape key above. It has the same R.layout
            // value because both files share the resource name.
            sKeys.put("layout/video_player_activity_0", R.layout.video_player_activity);
            sKeys.put("layout/view_change_setting_0", R.layout.view_change_setting);
            sKeys.put("layout/view_check_box_card_0", R.layout.view_check_box_card);
            // The trailing "2" is part of the file name, so this is a separate key from
            // view_check_box_card and not a duplicate of it.
            sKeys.put("layout/view_check_box_card2_0", R.layout.view_check_box_card2);
            sKeys.put("layout/view_checkbox_list_0", R.layout.view_checkbox_list);
            sKeys.put("layout/view_floating_menu_0", R.layout.view_floating_menu);
            sKeys.put("layout/view_qoobo_item_0", R.layout.view_qoobo_item);
            sKeys.put("layout/view_qoobo_page_popup_0", R.layout.view_qoobo_page_popup);
            sKeys.put("layout/wallpaper_grid_layout_0", R.layout.wallpaper_grid_layout);
            sKeys.put("layout/webview_0", R.layout.webview);
            sKeys.put("layout/whiteboard_canvas_activity_0", R.layout.whiteboard_canvas_activity);
            sKeys.put("layout/whiteboard_list_activity_0", R.layout.whiteboard_list_activity);
            sKeys.put("layout/zoom_meeting_list_layer_0", R.layout.zoom_meeting_list_layer);
            sKeys.put("layout/zoom_request_dialog_contents_0", R.layout.zoom_request_dialog_contents);
            // Last entry, which makes 417 puts in total. That count is the one the initial
            // capacity above was sized for. Adding or removing layouts changes this count, but the
            // map still works if the capacity is left unchanged.
            sKeys.put("layout/zoomout_layout_0", R.layout.zoomout_layout);
        }
    }

    /** Maps binding variable ids to their names. */
    private static class InnerBrLookup {
        /**
         * Capacity 28 equals the number of entries, one for each id from 0 to 27. SparseArray
         * keeps its keys in a sorted array and finds them by binary search. With 28 keys that
         * takes at most 5 comparisons per lookup.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(28);

        static {
            // Ids are put in ascending order. Each put's binary search therefore lands at the end
            // of the key array, so no existing entries are shifted during this block. Putting the
            // same id twice would replace the earlier name, not add a second entry. get on an id
            // that was never put returns null.
            sKeys.put(0, "_all");
            // From id 1 on, names are in alphabetical order and ids count up by one. Each int must
            // equal the id the binding classes use for the variable of that name. If one entry is
            // out of step, every lookup by that id returns the wrong name. The lookup does not
            // fail, so the mismatch is only seen through the wrong name.
            sKeys.put(1, "buttonType");
            sKeys.put(2, "chatMemberInfo");
            sKeys.put(3, "colorStr");
            sKeys.put(4, "creator");
            sKeys.put(5, "creatorVisible");
            sKeys.put(6, "data");
            sKeys.put(7, "favorite");
            sKeys.put(8, "goods");
            // The name must match the variable name declared in the layouts that use it, including
            // case. Lookups by name are exact string matches.
            sKeys.put(9, "groupViewModel");
            sKeys.put(10, "image");
            sKeys.put(11, "isChecked");
            sKeys.put(12, "isNotFriend");
            sKeys.put(13, "isVeldarenMember");
            sKeys.put(14, "isSeekBarEnable");
            sKeys.put(15, "lastIndex");
            sKeys.put(16, "memberCount");
            sKeys.put(17, "message");
            sKeys.put(18, "messageInfo");
            sKeys.put(19, "name");
            sKeys.put(20, "nameStr");
            sKeys.put(21, "position");
            sKeys.put(22, "profileUrl");
            sKeys.put(23, "profileVisible");
            sKeys.put(24, "quizData");
            sKeys.put(25, "startIndex");
            sKeys.put(26, "useStore");
            // Highest id is 27, which is why the capacity above is 28. A new variable added after
            // this one would need id 28 and would grow the array on its first put.
            sKeys.put(27, "viewModel");
        }
    }
}
