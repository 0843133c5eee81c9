/*
 * Turns a layout resource id and an inflated root view into the generated ViewDataBinding for that
 * layout. It also answers reverse lookups from tag strings to layout ids, and from binding
 * variable ids to names. getDataBinder maps the resource id to a dense internal id from 1 to 426
 * through INTERNAL_LAYOUT_ID_LOOKUP, requires the root view to carry a tag, and calls one of nine
 * range helpers picked by (id - 1) / 50. Each helper compares the tag with its expected string and
 * either builds the binding or throws IllegalArgumentException. All tables are static, filled once
 * at class initialization and only read afterwards.
 */
package net.sytador.qpost;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import net.sytador.qpost.databinding.SubmitSmsVerificationBindingImpl;
import net.sytador.qpost.databinding.TargetSelectBindingImpl;
import net.sytador.qpost.databinding.TermsOfServiceBindingImpl;
import net.sytador.qpost.databinding.TestMyEnvironmentPopupBindingImpl;
import net.sytador.qpost.databinding.TestWebviewLayoutBindingImpl;
import net.sytador.qpost.databinding.TodaysHistoryLayoutBindingImpl;
import net.sytador.qpost.databinding.TodaysListViewBindingImpl;
import net.sytador.qpost.databinding.TodaysSquareViewBindingImpl;
import net.sytador.qpost.databinding.TweetBoothMenuLayoutBindingImpl;
import net.sytador.qpost.databinding.TweetItemAdplusExhibitionBindingImpl;
import net.sytador.qpost.databinding.TweetItemAdplusExhibitionMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemAdplusGoodsBindingImpl;
import net.sytador.qpost.databinding.TweetItemAdplusGoodsChildBindingImpl;
import net.sytador.qpost.databinding.TweetItemBannerBindingImpl;
import net.sytador.qpost.databinding.TweetItemBoothBindingImpl;
import net.sytador.qpost.databinding.TweetItemBoothMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemCastBindingImpl;
import net.sytador.qpost.databinding.TweetItemCastMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemDateMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemDealplusBindingImpl;
import net.sytador.qpost.databinding.TweetItemEmptyBindingImpl;
import net.sytador.qpost.databinding.TweetItemEmptyMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemGoodsGroupBindingImpl;
import net.sytador.qpost.databinding.TweetItemGoodsRowBindingImpl;
import net.sytador.qpost.databinding.TweetItemHeaderBindingImpl;
import net.sytador.qpost.databinding.TweetItemMamegoBindingImpl;
import net.sytador.qpost.databinding.TweetItemMamegoMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemNewsBindingImpl;
import net.sytador.qpost.databinding.TweetItemRuletMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemRuletRowBindingImpl;
import net.sytador.qpost.databinding.TweetItemShareplusGroupbyBindingImpl;
import net.sytador.qpost.databinding.TweetItemStoryBindingImpl;
import net.sytador.qpost.databinding.TweetItemStoryMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemSurveyMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemSurveyRowBindingImpl;
import net.sytador.qpost.databinding.TweetItemSystemBindingImpl;
import net.sytador.qpost.databinding.TweetItemSystemMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemTweetBasicMainBindingImpl;
import net.sytador.qpost.databinding.TweetItemTweetBindingImpl;
import net.sytador.qpost.databinding.TweetItemTweetMainBindingImpl;
import net.sytador.qpost.databinding.UiBottomSheetDefaultContents3BindingImpl;
import net.sytador.qpost.databinding.UiComponentTestBindingImpl;
import net.sytador.qpost.databinding.UiTestBigBindingImpl;
import net.sytador.qpost.databinding.UiTestBindingImpl;
import net.sytador.qpost.databinding.UnfllowBoothDialogBindingImpl;
import net.sytador.qpost.databinding.UrlDetectionPopupBindingImpl;
import net.sytador.qpost.databinding.UseBrandmonListBindingImpl;
import net.sytador.qpost.databinding.ValidationCheckDialogBindingImpl;
import net.sytador.qpost.databinding.VeldarenFragmentActivityMainBindingImpl;
import net.sytador.qpost.databinding.VeldarenPhoneNumberListRowBindingImpl;
import net.sytador.qpost.databinding.VersionInfoBindingImpl;
import net.sytador.qpost.databinding.VideoFullScreenBindingImpl;
import net.sytador.qpost.databinding.VideoGridLayoutBindingImpl;
import net.sytador.qpost.databinding.VideoPlayerActivityBindingImpl;
import net.sytador.qpost.databinding.VideoPlayerActivityBindingLandImpl;
import net.sytador.qpost.databinding.ViewChangeSettingBindingImpl;
import net.sytador.qpost.databinding.ViewCheckBoxCard2BindingImpl;
import net.sytador.qpost.databinding.ViewCheckBoxCardBindingImpl;
import net.sytador.qpost.databinding.ViewCheckboxListBindingImpl;
import net.sytador.qpost.databinding.ViewFloatingMenuBindingImpl;
import net.sytador.qpost.databinding.ViewQooboItemBindingImpl;
import net.sytador.qpost.databinding.ViewQooboPagePopupBindingImpl;
import net.sytador.qpost.databinding.WallpaperGridLayoutBindingImpl;
import net.sytador.qpost.databinding.WebviewBindingImpl;
import net.sytador.qpost.databinding.WhiteboardCanvasActivityBindingImpl;
import net.sytador.qpost.databinding.WhiteboardListActivityBindingImpl;
import net.sytador.qpost.databinding.ZoomMeetingListLayerBindingImpl;
import net.sytador.qpost.databinding.ZoomRequestDialogContentsBindingImpl;
import net.sytador.qpost.databinding.ZoomoutLayoutBindingImpl;
import net.sytador.qpost.databinding.CastDialogAlertConfirmBindingImpl;
import net.sytador.qpost.databinding.EmptyListBindingImpl;
import net.sytador.qpost.databinding.ExistGroupchatDialogBindingImpl;
import net.sytador.qpost.databinding.ItemListRowBindingImpl;
import net.sytador.qpost.databinding.JoinMemberListBindingImpl;
import net.sytador.qpost.databinding.LinkSqareGridItemBindingImpl;
import net.sytador.qpost.databinding.LivecastSettingDialogBindingImpl;
import net.sytador.qpost.databinding.LogLiveforumListRowBindingImpl;
import net.sytador.qpost.databinding.PanelListRowBindingImpl;
import net.sytador.qpost.databinding.TestMyEnvironmentResultPopupWhiteBindingImpl;

/**
 * Extends the data binding library's DataBinderMapper, so its public methods are reached through
 * that contract rather than called by name. The class keeps no instance state: every table is
 * static, so any number of instances share the same lookups. Internal ids must agree in three
 * places: the static block that fills INTERNAL_LAYOUT_ID_LOOKUP, the case labels in the nine
 * helpers, and the block arithmetic in getDataBinder. If one is renumbered without the others, a
 * layout goes to a helper that lacks its case, and that helper returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps a layout id and its tag to the matching generated view binding.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder sends an id here only when (id - 1) / 50 equals 0. For example id 50 gives 49
    // / 50 = 0, but id 51 gives 50 / 50 = 1 and goes elsewhere. Every case either returns a new
    // binding or throws, so no case falls through to the next, and the trailing return null is
    // reached only for an id outside 1 to 50.
    switch (internalId) {
      // Id 1 comes from the first put in the static block, R.layout.account_footer_view. Ids start
      // at 1, not 0, because getDataBinder reads a lookup result of 0 as no binding, so a layout
      // numbered 0 could never reach this switch.
      case 1: {
        // The tag must match character for character, including the layout/ folder prefix and the
        // _0 suffix. The literal sits on the left of equals, so a tag of any non-String type
        // simply compares false and ends in the throw below rather than a ClassCastException.
        if ("layout/account_footer_view_0".equals(tag)) {
          // Each call builds a fresh binding object around the given root view. Nothing is cached
          // in this mapper, so two calls with the same view produce two separate binding objects.
          return new AccountFooterViewBindingImpl(component, view);
        }
        // The message appends the tag through string concatenation, which calls the tag's
        // toString. getDataBinder has already rejected a null tag, so the message always names a
        // real object.
        throw new IllegalArgumentException("The tag for account_footer_view is invalid. Received: " + tag);
      }
      // Id 2 is R.layout.activity_call_pad, reached because (2 - 1) / 50 is 0. The same tag string
      // is also a key in InnerLayoutIdLookup, so getLayoutId on that tag returns the resource id
      // that maps back to 2 here.
      case 2: {
        if ("layout/activity_call_pad_0".equals(tag)) {
          return new ActivityCallPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_pad is invalid. Received: " + tag);
      }
      // activity_dialog_webview (id 3) and activity_webview (id 10) are separate layouts with
      // separate tags. A root view tagged for one but passed with the other's layout id fails the
      // equals check and throws; it is never built as the other binding class.
      case 3: {
        if ("layout/activity_dialog_webview_0".equals(tag)) {
          return new ActivityDialogWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_webview is invalid. Received: " + tag);
      }
      // Id 4 is the log view activity layout. getDataBinder reads the tag from the root view
      // before this call, so a log view without a tag fails there with RuntimeException and never
      // arrives here.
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
      // Ids 6 and 7 share the prefix activity_qrcode_scan, and the exact equals keeps them apart.
      // A view tagged layout/activity_qrcode_scan_history_0 but given with layout id 6 throws here
      // instead of being built as the shorter layout's binding.
      case 6: {
        if ("layout/activity_qrcode_scan_0".equals(tag)) {
          return new ActivityQrcodeScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_qrcode_scan_history_0".equals(tag)) {
          return new ActivityQrcodeScanHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_scan_history is invalid. Received: " + tag);
      }
      // The regist second and third layouts take consecutive ids 8 and 9 purely from the put order
      // in the static block. The numbers mean nothing beyond picking the case and the helper.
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
      // activity_webview at id 10 is the non-dialog counterpart of id 3. Both tags are keys in
      // InnerLayoutIdLookup, and each maps to its own resource id, so getLayoutId never confuses
      // them.
      case 10: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // Id 11, activity_zoom_setting, resembles the zoom layouts at 414 to 416 by name only. Its
      // number comes from where its put sits in the static block, which is why its case is here in
      // block 0.
      case 11: {
        if ("layout/activity_zoom_setting_0".equals(tag)) {
          return new ActivityZoomSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zoom_setting is invalid. Received: " + tag);
      }
      // From here on every case repeats one pattern: one expected tag, one binding class, one
      // throw. Adding a layout needs three things: a put in the static block, a case in the helper
      // that owns its id range, and a key in InnerLayoutIdLookup. Without the case, the owning
      // helper returns null for that id.
      case 12: {
        if ("layout/add_const_dialog_0".equals(tag)) {
          return new AddConstDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_const_dialog is invalid. Received: " + tag);
      }
      // add_friend (13) is the shortest of the add_ layouts. add_const_dialog at 12 and
      // add_number_contact_layout at 14 have unrelated tags, so none of the three can pass as
      // another.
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
      // Id 16, the bottom sheet dialog layout, follows the same check. The view passed in must be
      // the root of that layout, because the tag that getDataBinder reads comes from the view
      // argument itself and not from any child.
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
      // block_list_row (18) and blocked_contacts (19) differ early in the string.
      // cast_block_list_row at 41 ends with the same block_list_row, but its full tag begins with
      // cast_, so it cannot satisfy this case.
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
      // board_loading (20) and board_loading_row (21) differ only by suffix. The trailing _0 in
      // each tag sits after the full layout name, so the row tag never equals the loading tag.
      case 20: {
        if ("layout/board_loading_0".equals(tag)) {
          return new BoardLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for board_loading is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/board_loading_row_0".equals(tag)) {
          return new BoardLoadingRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for board_loading_row is invalid. Received: " + tag);
      }
      // Id 22 is a bottom sheet dialog layout. Id 23, bottomsheet_preview_setting, writes
      // bottomsheet as one word, so the two tags differ from their seventh character onward and
      // never collide.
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
      // Id 24 is fixed by the put order at that position in the static block. A view tagged with a
      // different folder prefix, such as layout-land, throws here, because this case accepts only
      // the layout/ form.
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
      // Ids 25 to 29 all begin with buddy_link. Each case checks its own full tag, so the order of
      // the cases has no bearing on which one matches; only the switch value does.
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
      // Id 31 still falls in the first block of fifty, since (31 - 1) / 50 = 30 / 50 = 0. It opens
      // the call_ layouts that run through id 38.
      case 31: {
        if ("layout/call_bottom_btn_layout_call_0".equals(tag)) {
          return new CallBottomBtnLayoutCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_bottom_btn_layout_call is invalid. Received: " + tag);
      }
      // Id 32 matches only the white fail dialog tag. The exception message uses the same layout
      // name, so the thrown text shows which id the caller asked for, followed by the tag the view
      // actually had.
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
      // Ids 35 and 36 share the call_member_control prefix. The dialog layout and the list row
      // layout each yield their own binding class, and passing the row view with the dialog id
      // throws here.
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
      // Id 38, call_quality, is the last of the call_ layouts at 31 to 38. It is routed by (38 -
      // 1) / 50 = 37 / 50 = 0.
      case 38: {
        if ("layout/call_quality_0".equals(tag)) {
          return new CallQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_quality is invalid. Received: " + tag);
      }
      // Id 39's tag must match its layout name exactly as spelled. The switch value alone decides
      // which literal the tag is compared against, so a spelling change has to be made in the
      // literal, the message and the InnerLayoutIdLookup key together.
      case 39: {
        if ("layout/camcoder_setting_0".equals(tag)) {
          return new CamcoderSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for camcoder_setting is invalid. Received: " + tag);
      }
      // Id 40 opens the run of cast_ layouts that continues through id 73, split across this
      // helper and internalGetViewDataBinding1. The split falls between 50 and 51 only because of
      // the block size, not because of the layout names.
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
      // cast_button_layout at 42 builds CastButtonLayoutBindingImpl around the given view. The
      // returned object is not stored anywhere in this mapper, so each call hands back a new,
      // independent instance.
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
      // cast_dialog_banner (45) and cast_dialog_banner_setting (46) differ only by suffix. The
      // exact tag comparison is what keeps the banner binding from being built for the setting
      // view, and the reverse.
      case 45: {
        if ("layout/cast_dialog_banner_0".equals(tag)) {
          return new CastDialogBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_banner is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/cast_dialog_banner_setting_0".equals(tag)) {
          return new CastDialogBannerSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_banner_setting is invalid. Received: " + tag);
      }
      // cast_dialog_block_list (47) and cast_block_list_row (41) both concern block lists, but
      // their tags differ. The dialog view cannot pass as the row, and the row view cannot pass as
      // the dialog.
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
      // Id 49 is one id from the end of block 0. Both 49 and 50 still give (id - 1) / 50 = 0, so
      // both cases belong here.
      case 49: {
        if ("layout/cast_dialog_description_only_0".equals(tag)) {
          return new CastDialogDescriptionOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_description_only is invalid. Received: " + tag);
      }
      // Id 50 is the last id this helper handles: (50 - 1) / 50 = 49 / 50 = 0. The next layout in
      // the static block, cast_dialog_get_coupon with id 51, gives 50 / 50 = 1 and goes to
      // internalGetViewDataBinding1.
      case 50: {
        if ("layout/cast_dialog_end_live_0".equals(tag)) {
          return new CastDialogEndLiveBindingImpl(component, view);
        }
        // IllegalArgumentException here is a different type from the RuntimeException that
        // getDataBinder throws for a null tag. A caller can therefore tell a missing tag from a
        // wrong one by the exception type.
        throw new IllegalArgumentException("The tag for cast_dialog_end_live is invalid. Received: " + tag);
      }
    }
    // Reached only when the id is outside 1 to 50, which getDataBinder's block arithmetic does not
    // pass in. The null tells the caller that no binding exists for this id.
    return null;
  }

  /**
   * Picks the binding implementation for a layout id from the view and tag it
   * receives, and rejects a view whose tag does not match the expected layout.
   */
  // Handles the internal layout ids 51 to 100; any other id yields null.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids arrive here when (id - 1) / 50 equals 1, for example 50 / 50 = 1 for id 51 and 99 / 50 =
    // 1 for id 100. Unlike the neighbouring helpers, this switch ends in a default branch, which
    // has the same effect as their return null after the switch.
    switch(internalId) {
      // Id 51 is cast_dialog_get_coupon, the first id in this block. The literal is on the left of
      // equals, so the check does not depend on the runtime type of the tag.
      case 51: {
        if ("layout/cast_dialog_get_coupon_0".equals(tag)) {
          return new CastDialogGetCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_get_coupon is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/cast_dialog_get_gift_0".equals(tag)) {
          return new CastDialogGetGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_get_gift is invalid. Received: " + tag);
      }
      // Id 53 expects the html dialog's tag. The method's return type is the base ViewDataBinding,
      // so the concrete class built here is visible to a caller only after a cast.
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
      // Ids 55 and 56 are the message info and my-info dialogs. The extra my_ segment makes the
      // two tags unequal, so each view produces only its own binding.
      case 55: {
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
      // Ids 57 and 58 are the present dialogs for a coupon and for mameq. They share
      // cast_dialog_present_ and differ only in the last word, which is enough for equals to tell
      // them apart.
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
      // cast_dialog_quiz (59) and cast_dialog_quiz_finish (60) differ by a suffix. Given id 59 and
      // a view tagged for the finish layout, equals fails, and the throw names cast_dialog_quiz,
      // the layout that was expected, followed by the tag actually received.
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
      // cast_dialog_receive_coupon (61) and cast_receive_coupon_item (71) both contain
      // receive_coupon. The dialog and the item row are distinct tags with distinct bindings.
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
      // Id 63 is the test streaming dialog. Like every case here it either returns or throws
      // inside its braces, so any statement added after the throw would be unreachable and would
      // not compile.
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
      // Id 66 comes from the put for R.layout.cast_header_layout. Without that put,
      // INTERNAL_LAYOUT_ID_LOOKUP.get would return 0 for the resource id, and getDataBinder would
      // return null before reaching this case.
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
      // cast_msg_pin_item (68) and item_cast_message_pin (171) name a pin item with the words in a
      // different order. Neither tag matches the other, so each view needs its own layout id.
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
      // Id 70, the quiz setting layout, sits twenty ids into this block. It is routed here by (70
      // - 1) / 50 = 69 / 50 = 1.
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
      // Id 74 follows the cast_ run that ended at 73 and begins other categories. The switch
      // treats them no differently, since only the integer value selects the case.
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
      // Id 77 starts the chat_ layouts, which continue to id 115 and so span this helper and
      // internalGetViewDataBinding2. Each helper holds only the chat ids that fall inside its own
      // fifty.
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
      // Id 80 is the call row among the chat_ row layouts that begin here. Each row layout has its
      // own binding and tag, so a row view must be passed with the id of the layout it was
      // inflated from.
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
      // chat_lazy_load (89) and chat_lazy_load_match (90) share a prefix. With id 89 and a view
      // tagged for the match layout, the comparison fails and the exception names chat_lazy_load.
      case 89: {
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
      // Id 92 is the members list and id 93 is its row layout. A row view passed with id 92
      // throws, so the layout id passed in has to belong to the same layout the view was inflated
      // from.
      case 92: {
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
      // Id 96, the new message view, is one of the chat_ layouts ending in _view rather than _row.
      // The suffix is part of the tag and must match exactly.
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
      // chat_picture_list_activity (98) and chat_picture_video_layout (99) share chat_picture_.
      // Exact equality separates the two, so neither view can be built as the other's binding.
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
      // Id 100 is the last here: (100 - 1) / 50 = 1. The dialog item layout that follows, id 101,
      // gives 100 / 50 = 2 and is handled by internalGetViewDataBinding2, even though its name
      // extends this one.
      case 100: {
        if ("layout/chat_profile_action_dialog_0".equals(tag)) {
          return new ChatProfileActionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_profile_action_dialog is invalid. Received: " + tag);
      }
      // The default label catches every id the cases above do not. getDataBinder passes this null
      // back to its caller unchanged.
      default:
        return null;
    }
  }

  /**
   * This part of the mapper covers ids 101 to 150 only. Each id accepts exactly one tag string and
   * builds exactly one binding type from the component and view it is given.
   */
  // Creates the binding for layout ids 101 to 150 once the view's tag matches the layout.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
        int internalId, Object tag) {
    // Routing arithmetic for this block: (101 - 1) / 50 = 2 and (150 - 1) / 50 = 149 / 50 = 2, so
    // both ends of the range land in case 2 of getDataBinder's switch.
    switch(internalId) {
          // The cases here have no braces, yet none falls through: each one ends with either
          // return or throw, so control leaves the method before the next label. A new case
          // written in this style must also end by leaving the method, or it would run on into the
          // check of the following case.
          case  101:
            if ("layout/chat_profile_action_dialog_item_0".equals(tag)) {
              return new ChatProfileActionDialogItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_profile_action_dialog_item is invalid. Received: " + tag);
          // Id 102 expects the profile view's tag. A profile view passed with id 101 fails the
          // item check and throws before ever reaching this label, because the switch jumps
          // straight to the label that equals the id.
          case  102:
            if ("layout/chat_profile_view_0".equals(tag)) {
              return new ChatProfileViewBindingImpl(component, view);
            }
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
          // Id 105's tag names chat_request_qfriends_view, with qfriends plural, while id 103's
          // names chat_qfriend_request_row. The two strings are unrelated for equals, so neither
          // view can pass as the other.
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
          // chat_tag_row (111) has the word tag in its layout name. That has no effect here, where
          // the tag being compared is the view's tag object and the layout name only appears
          // inside the expected string.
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
          // chat_voice_row (113) and chat_voice_view (114) differ only in the last word. The
          // exception for 113 names chat_voice_row, which shows which layout id was passed when a
          // voice view arrives with the wrong one.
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
          // Id 116 is chatroom_list_row, written without an underscore after chat. The tag check
          // needs exactly that spelling, so a key copied from the chat_ pattern would not match.
          case  116:
            if ("layout/chatroom_list_row_0".equals(tag)) {
              return new ChatroomListRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chatroom_list_row is invalid. Received: " + tag);
          case  117:
            if ("layout/comm_activity_qrcode_result_0".equals(tag)) {
              return new CommActivityQrcodeResultBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for comm_activity_qrcode_result is invalid. Received: " + tag);
          // common_permission_layout (118) and common_simple_layout (119) share common_.
          // comm_activity_qrcode_result at 117 starts with comm_, but that partial overlap means
          // nothing here, because equals compares whole strings.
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
          // community (120) is a prefix of community_close (121) and the other community_ layouts.
          // equals, not startsWith, is what stops a view tagged layout/community_close_0 from
          // being accepted under id 120.
          case  120:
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
          // contacts_list (126) and contacts_member_row (127) come in put order. The case label is
          // the only link between the integer and the layout tag, so a renumbered put needs its
          // case label moved to match.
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
          // Id 129, contents_scrollview_dialog, is distinct from simple_scroll_layout at 327. Both
          // scroll layouts need their own id, and each is checked in a different helper.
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
          // The two curator layouts at 130 and 131 are bottom sheet layers with different tags.
          // Each id builds only its own class and rejects the other's view.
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
          // Id 133 is the determine_nation layout. getDataBinder reaches it through (133 - 1) / 50
          // = 132 / 50 = 2.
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
          // Id 140 stays in this helper along with the other e layouts: (140 - 1) / 50 = 139 / 50
          // = 2.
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
          // empty_row (143) and empty_view (144) are different layouts with their own bindings. A
          // third empty layout, empty_list, sits at id 418 and is handled in
          // internalGetViewDataBinding8, far from these two.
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
          // Id 145 expects end_service_noti_layout. message_noti_setting at 235 also contains
          // noti, but the two strings are unrelated for equals and live in different helpers.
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
          // Ids 147 to 149 are the fragment layouts. Their views reach this mapper the same way
          // activity layouts do, with only the tag and the id deciding the binding.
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
          // Id 150 closes this block: (150 - 1) / 50 = 149 / 50 = 2. friends_qfriends at 151 gives
          // 150 / 50 = 3 and moves to internalGetViewDataBinding3.
          case  150:
            if ("layout/friend_search_activity_0".equals(tag)) {
              return new FriendSearchActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for friend_search_activity is invalid. Received: " + tag);
        }
        // Reached only for an id outside 101 to 150. Unlike helper 1 this switch has no default,
        // and the statement after it supplies the same null.
        return null;
  }

  /**
   * Resolves a range of layout ids to their generated binding implementations,
   * checking each layout tag and returning null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Covers ids 151 to 200: (151 - 1) / 50 = 3 and (200 - 1) / 50 = 199 / 50 = 3. The cases use
    // braces, so each return or throw is scoped to its own block.
    switch(internalId) {
      // Id 151 is friends_qfriends, the first put after friend_search_activity at 150. The shared
      // friend prefix has no effect on routing; only the id does.
      case  151: {
        if ("layout/friends_qfriends_0".equals(tag)) {
          return new FriendsQfriendsBindingImpl(component, view);
        }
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
      // gallery_grid_layout (153) and gallery_grid_live_video (154) share gallery_grid. The exact
      // comparison keeps a live video cell from being bound as a plain grid cell, and the reverse.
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
      // Id 158's tag is the short layout/guide_0. Short names get no special handling; the full
      // string still has to match.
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
      // Id 162, incall, is a one-word layout name like guide and intro. The tag is the folder, the
      // name and _0 joined together, here layout/incall_0.
      case  162: {
        if ("layout/incall_0".equals(tag)) {
          return new IncallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for incall is invalid. Received: " + tag);
      }
      // index_buddy_setting (163) and its _row layout (164) each expect their own tag. Passing the
      // row view with id 163 throws, and the message names index_buddy_setting.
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
      // Ids 168 to 171 are item_cast_message and three suffixed variants. item_cast_message, with
      // no suffix, is a prefix of the others, so only equals keeps the host, mame and pin views
      // from matching case 168.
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
      // Id 174, item_progress, is the last of the item_ layouts at 166 to 174. item_list_row at
      // 420 is another item_ layout, but it is numbered with the late puts after zoomout_layout.
      case  174: {
        if ("layout/item_progress_0".equals(tag)) {
          return new ItemProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
      }
      // Id 175 is the language change dialog. It is routed here by (175 - 1) / 50 = 174 / 50 = 3.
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
      // live_cast_start (181) writes live_cast with an underscore, while the livecast_ layouts
      // from 184 on do not. The two spellings are different tags and reach different cases.
      case  181: {
        if ("layout/live_cast_start_0".equals(tag)) {
          return new LiveCastStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_cast_start is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/live_forum_report_management_0".equals(tag)) {
          return new LiveForumReportManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_forum_report_management is invalid. Received: " + tag);
      }
      // live_simul_casting at 183 is routed by (183 - 1) / 50 = 182 / 50 = 3, like every id in 151
      // to 200.
      case  183: {
        if ("layout/live_simul_casting_0".equals(tag)) {
          return new LiveSimulCastingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_simul_casting is invalid. Received: " + tag);
      }
      // livecast (184) is a prefix of the eight livecast_ layouts from 185 to 192 and of
      // livecast_setting_dialog at 423. A view tagged for any of those fails this case and is
      // built only under its own id.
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
      // Id 192 is the livecast webview. It is one of several web view layouts, along with ids 3,
      // 10, 355 and 411, each with a separate binding, so the id passed must be the one for the
      // layout actually inflated.
      case  192: {
        if ("layout/livecast_webview_0".equals(tag)) {
          return new LivecastWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast_webview is invalid. Received: " + tag);
      }
      // livestore_cover (193) and livestore_info_edit_dialog (194) come before the
      // livestore_setting_ run. store_cover_row at 340 is a different cover layout under store_
      // with its own tag.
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
      // livestore_setting (195) starts a run of livestore_setting_ layouts through 204. The run
      // crosses the block boundary, so ids 195 to 200 are handled here and 201 to 204 in
      // internalGetViewDataBinding4.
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
      // Id 200 is the last in this block: (200 - 1) / 50 = 199 / 50 = 3. The next livestore
      // setting layout, q10shop at 201, gives 200 / 50 = 4.
      case  200: {
        if ("layout/livestore_setting_market_0".equals(tag)) {
          return new LivestoreSettingMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting_market is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 200, which getDataBinder does not send here. The null is
    // returned to the caller unchanged.
    return null;
  }

  /**
   * Maps layout IDs 201 to 250 to their generated binding implementations,
   * checking each view's tag before creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The parameter is named localizedLayoutId here and internalId in other helpers, but it holds
    // the same value: the internal id from INTERNAL_LAYOUT_ID_LOOKUP. Ids reach this switch
    // because (201 - 1) / 50 = 4 and (250 - 1) / 50 = 249 / 50 = 4.
    switch(localizedLayoutId) {
      case  201: {
        // Id 201's tag contains the digits of q10shop. The comparison is plain string equality, so
        // digits in a layout name need no escaping or special case.
        if ("layout/livestore_setting_q10shop_0".equals(tag)) {
          return new LivestoreSettingQ10shopBindingImpl(component, view);
        }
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
      // Id 204 ends the livestore_setting_ run that began at 195 in the previous helper. The four
      // ids from 201 to 204 live here only because of the block of fifty they fall into.
      case  204: {
        if ("layout/livestore_setting_templete_0".equals(tag)) {
          return new LivestoreSettingTempleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestore_setting_templete is invalid. Received: " + tag);
      }
      // Ids 205 to 211 are the login layouts. Id 205 is routed by (205 - 1) / 50 = 204 / 50 = 4.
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
      // Ids 212 to 214 begin with main_contacts. The buddy group, the footer and the empty search
      // row are separate bindings, so each view has to be passed with its own layout id.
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
      // main_tab_web (218) is a web layout whose name does not contain webview. It stays in block
      // 4 with the other main_ layouts at 212 to 219.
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
      // Ids 220 to 223 are the mamego layouts and 224 to 228 the mamemon dialogs. Both groups
      // share a prefix, and each case still matches one full tag.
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
      // member_profile (229) is a prefix of member_profile_edit (230). With id 229 and an edit
      // view, the equals check fails and the throw reports member_profile.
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
      // message_forwarding_activity (234) and call_forwarding_activity at 33 share
      // _forwarding_activity. The leading word differs, so equals rejects either view under the
      // other's id.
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
      // my_contacts_search_layout (237) and contacts_search_activity (128) both contain
      // contacts_search. Their tags differ from the first character, so they never compare equal.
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
      // my_profile (239) and my_profile_setting (240) follow the same prefix rule as ids 229 and
      // 230. The two tags never compare equal.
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
      // Id 241 is my_qnumber, routed by (241 - 1) / 50 = 240 / 50 = 4.
      case  241: {
        if ("layout/my_qnumber_0".equals(tag)) {
          return new MyQnumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_qnumber is invalid. Received: " + tag);
      }
      case  242: {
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
      // nation_select_dialog (244) and nation_select_row (245) each need their own id.
      // shipto_nation_select_dialog at 320 ends with nation_select_dialog, yet equals still
      // rejects it here, because the whole string must match.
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
      // pick_country_dialog (248) and pick_country_listview (249) share pick_country_. Each id
      // accepts only its own tag.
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
      // Id 250 is the last here: (250 - 1) / 50 = 249 / 50 = 4. Id 251 gives 250 / 50 = 5 and goes
      // to internalGetViewDataBinding5.
      case  250: {
        if ("layout/popup_view_inquiry_answer_0".equals(tag)) {
          return new PopupViewInquiryAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_view_inquiry_answer is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 201 to 250. The null flows back through getDataBinder to the
    // caller.
    return null;
  }

  /**
   * Handles ids 251 to 300, reached when (id - 1) / 50 equals 5: id 251 gives 250 / 50 = 5 and id
   * 300 gives 299 / 50 = 5. Like the other helpers, it returns a new binding when the tag matches
   * and throws IllegalArgumentException for any other tag on a known id. It returns null for an id
   * outside its range.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId)  {
      // Id 251 is the live forum report popup. The popup_view_ layouts run from 250, in the
      // previous helper, through 254 here.
      case 251: {
        if ("layout/popup_view_live_forum_report_0".equals(tag)) {
          return new PopupViewLiveForumReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_view_live_forum_report is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/popup_view_live_square_room_report_0".equals(tag)) {
          return new PopupViewLiveSquareRoomReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_view_live_square_room_report is invalid. Received: " + tag);
      }
      // popup_view_veldaren_phone (253) is a prefix of the clicktocall layout at 254. Only exact
      // equality separates them, so the clicktocall view must be passed with 254.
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
      // profile_dialog (258) sits among the profile_ layouts 257 to 261. profile_qrcode_layout at
      // 261 and the qrcode layouts at 271 to 273 are separate bindings with separate tags.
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
      // qbox_new_page (264) and qbox_renewal (265) share only the qbox prefix. Each id accepts its
      // own page tag.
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
      // qfriend_add_dialog_layout (266) and qfriend_add_toast_layout (267) differ in one word. The
      // toast layout is a separate binding from the dialog.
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
      // Ids 272 and 273 share qrcode_scan_history_. The cannot-read and clear-all dialogs build
      // different bindings and reject each other's tags.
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
      // The two veldaren layouts take ids 274 and 275, between the qrcode layouts and quiz_item,
      // because that is where their puts sit in the static block. The case labels follow the put
      // order, not the layout names.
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
      // Id 276, quiz_item, follows the veldaren ids and is routed by (276 - 1) / 50 = 275 / 50 =
      // 5.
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
      // registration (280) has no prefix relation to the regist_ sheet dialogs at 278 and 279, or
      // to activity_regist_second and activity_regist_third at 8 and 9. Each reaches its own case
      // only through its own resource id.
      case 280: {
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
      // Ids 283 to 288 begin with request_. request_qfriend_dialog at 286 and request_qfriend_list
      // at 287 share a longer prefix, and the case for each still compares the whole tag.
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
      // Ids 290 to 293 are the row_buddy_ layouts, and 294 is the empty contacts row. The row_
      // layouts continue to 304, so the run spans this helper and internalGetViewDataBinding6.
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
      // row_emoticon_image_view (295), row_history_image_view (296) and row_sticker_image_view
      // (304) end alike. Their first words differ, so each row image view needs its own id.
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
      // row_meeting_empty (298) and row_meetting_list (299) spell the middle word differently, as
      // meeting and meetting. Each case compares against its own spelling, so neither view matches
      // the other's tag.
      case 298: {
        if ("layout/row_meeting_empty_0".equals(tag)) {
          return new RowMeetingEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_meeting_empty is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/row_meetting_list_0".equals(tag)) {
          return new RowMeettingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_meetting_list is invalid. Received: " + tag);
      }
      // Id 300 closes this helper: (300 - 1) / 50 = 299 / 50 = 5. row_preview_list at 301 gives
      // 300 / 50 = 6.
      case 300: {
        if ("layout/row_member_list_0".equals(tag)) {
          return new RowMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_member_list is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 251 to 300. getDataBinder does not route such an id here, so
    // this null is a fallback rather than a normal path.
    return null;
  }

  /**
   * Maps internal layout ids 301 to 350 to their generated binding implementations,
   * checking each tag first.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent bindingComponent, View view, int internalId,
      Object tag) {
      // Arithmetic for this block: (301 - 1) / 50 = 6 and (350 - 1) / 50 = 349 / 50 = 6. The
      // component parameter is named bindingComponent in this helper only, and it is passed to
      // each constructor unchanged, as in the others.
      switch(internalId) {
        // Id 301 continues the row_ layouts from the previous helper. row_preview_list and
        // row_preview_section at 302 each accept only their own tag.
        case  301: {
          if ("layout/row_preview_list_0".equals(tag)) {
            return new RowPreviewListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_preview_list is invalid. Received: " + tag);
        }
        case  302: {
          if ("layout/row_preview_section_0".equals(tag)) {
            return new RowPreviewSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_preview_section is invalid. Received: " + tag);
        }
        case  303: {
          // Id 303's tag uses the meetting spelling, like row_meetting_list at 299. The select
          // variant is its own layout with its own binding.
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
        // scan_delete_all_dialog_contents (305) and scan_delete_dialog_contents (306) differ by
        // the all segment in the middle, not by a suffix. equals still separates them, because the
        // strings diverge at that point.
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
        // Id 307 is scheme_relay_activity_layout, routed by (307 - 1) / 50 = 306 / 50 = 6.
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
        // The 310 here is an internal number, not a resource id: getDataBinder expects
        // R.layout.select_member_row and converts it. Passing 310 itself as the layout id would
        // look up 310 as a resource id, which is a different key.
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
        // send_media_pager_activity (311) and send_msg_dialog (312) share only send_. Each id
        // accepts its own tag.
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
        // Id 313, server_setting, sits among the s layouts and is routed by (313 - 1) / 50 = 312 /
        // 50 = 6.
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
        // Ids 316 to 318 begin with share_. The contents layout, the goods view and the type row
        // each build their own binding and reject the other two tags.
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
        // Ids 321 and 322 share shopmenu_. store_shopmenu_item_delete_dialog at 347 also contains
        // shopmenu but begins with store_, so its tag is unrelated to these two.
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
        // simple_header_row (326) and simple_scroll_layout (327) share simple_.
        // common_simple_layout at 119 contains simple_layout but begins with common_, so it never
        // matches case 327.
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
        // Id 329 is sns_regist_activity. Several layout names contain regist, and none of those
        // ids reach this case, because the switch jumps by integer alone.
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
        // square_report_image_layout (331) and square_right_setting_view (332) share square_.
        // todays_square_view at 358 and popup_view_live_square_room_report at 252 also contain
        // square, but they are separate cases.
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
        // sticker_index_setting (333) and its _row layout (334) mirror index_buddy_setting and its
        // row at 163 and 164. Each pair is separated by exact tag equality.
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
        // store (336) is a prefix of the fourteen store_ layouts at 337 to 350. Only a view tagged
        // exactly layout/store_0 builds StoreBindingImpl; the others each need their own id.
        case  336: {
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
        // store_select (344) shares only the word select with target_select at 352. The two are
        // checked in different helpers against unrelated tags.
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
        // The market dialog at 346 inserts market before _dialog, so its tag and the one for 345
        // differ in the middle rather than at the end. equals fails on either mismatch.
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
        // store_story_item (348) is a prefix of store_story_item_listtype (349). With id 348 and a
        // list-type view, the throw names store_story_item.
        case  349: {
          if ("layout/store_story_item_listtype_0".equals(tag)) {
            return new StoreStoryItemListtypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_story_item_listtype is invalid. Received: " + tag);
        }
        // Id 350 is the last here: (350 - 1) / 50 = 349 / 50 = 6. submit_sms_verification at 351
        // gives 350 / 50 = 7.
        case  350: {
          if ("layout/store_tab_row_0".equals(tag)) {
            return new StoreTabRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_tab_row is invalid. Received: " + tag);
        }
      }
    // Reached only for ids outside 301 to 350. The null returns through getDataBinder unchanged.
    return null;
  }

  /**
   * Maps an internal layout id and the tag of a root view to the matching binding class. The work is
   * split across numbered helper methods by id range, and this one covers 351 to 400.
   */
  // Maps layout IDs in the range 351 to 400 to their binding implementations,
  // validating the layout tag before creating each binding.
  @SuppressWarnings("unchecked")
  private final ViewDataBinding internalGetViewDataBinding7(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Arithmetic for this block: (351 - 1) / 50 = 7 and (400 - 1) / 50 = 399 / 50 = 7. Each
    // constructor call here casts view to View. view is already declared as View, so the cast
    // leaves both the value and its type as they are.
    switch(internalId)  {
        case  351: {
          // Id 351's tag is the SMS verification layout. mobile_number_verification at 236 is a
          // different layout with a different tag, so the two verification screens cannot be
          // swapped.
          if ("layout/submit_sms_verification_0".equals(tag)) {
            return new SubmitSmsVerificationBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for submit_sms_verification is invalid. Received: " + tag);
        }
        case  352: {
          if ("layout/target_select_0".equals(tag)) {
            return new TargetSelectBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for target_select is invalid. Received: " + tag);
        }
        case  353: {
          if ("layout/terms_of_service_0".equals(tag)) {
            return new TermsOfServiceBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for terms_of_service is invalid. Received: " + tag);
        }
        // Ids 354 and 355 begin with test_. test_my_environment_popup here and
        // test_my_environment_result_popup_white at 426 share a prefix but sit in different
        // helpers, and neither tag equals the other.
        case  354: {
          if ("layout/test_my_environment_popup_0".equals(tag)) {
            return new TestMyEnvironmentPopupBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for test_my_environment_popup is invalid. Received: " + tag);
        }
        case  355: {
          if ("layout/test_webview_layout_0".equals(tag)) {
            return new TestWebviewLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for test_webview_layout is invalid. Received: " + tag);
        }
        // Ids 356 to 358 begin with todays_. shopping_todays_listview at 323 contains the same
        // word later in its name and is unrelated to these cases.
        case  356: {
          if ("layout/todays_history_layout_0".equals(tag)) {
            return new TodaysHistoryLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for todays_history_layout is invalid. Received: " + tag);
        }
        case  357: {
          if ("layout/todays_list_view_0".equals(tag)) {
            return new TodaysListViewBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for todays_list_view is invalid. Received: " + tag);
        }
        case  358: {
          if ("layout/todays_square_view_0".equals(tag)) {
            return new TodaysSquareViewBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for todays_square_view is invalid. Received: " + tag);
        }
        // tweet_booth_menu_layout (359) and cast_dialog_booth_menu (48) both contain booth_menu
        // but sit in helpers 7 and 0. The tag alone decides which binding a view gets.
        case  359: {
          if ("layout/tweet_booth_menu_layout_0".equals(tag)) {
            return new TweetBoothMenuLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_booth_menu_layout is invalid. Received: " + tag);
        }
        // Ids 360 to 363 are the adplus items: exhibition is a prefix of exhibition_main, and
        // goods is a prefix of goods_child. Each main or child view has to be passed with its own
        // id.
        case  360: {
          if ("layout/tweet_item_adplus_exhibition_0".equals(tag)) {
            return new TweetItemAdplusExhibitionBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_adplus_exhibition is invalid. Received: " + tag);
        }
        case  361: {
          if ("layout/tweet_item_adplus_exhibition_main_0".equals(tag)) {
            return new TweetItemAdplusExhibitionMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_adplus_exhibition_main is invalid. Received: " + tag);
        }
        case  362: {
          if ("layout/tweet_item_adplus_goods_0".equals(tag)) {
            return new TweetItemAdplusGoodsBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_adplus_goods is invalid. Received: " + tag);
        }
        case  363: {
          if ("layout/tweet_item_adplus_goods_child_0".equals(tag)) {
            return new TweetItemAdplusGoodsChildBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_adplus_goods_child is invalid. Received: " + tag);
        }
        case  364: {
          if ("layout/tweet_item_banner_0".equals(tag)) {
            return new TweetItemBannerBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_banner is invalid. Received: " + tag);
        }
        // tweet_item_booth (365) and tweet_item_booth_main (366) are a base item and a _main
        // variant. The same pairing occurs for cast, mamego, story and system, and each member of
        // a pair is a separate binding.
        case  365: {
          if ("layout/tweet_item_booth_0".equals(tag)) {
            return new TweetItemBoothBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_booth is invalid. Received: " + tag);
        }
        case  366: {
          if ("layout/tweet_item_booth_main_0".equals(tag)) {
            return new TweetItemBoothMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_booth_main is invalid. Received: " + tag);
        }
        case  367: {
          if ("layout/tweet_item_cast_0".equals(tag)) {
            return new TweetItemCastBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_cast is invalid. Received: " + tag);
        }
        case  368: {
          if ("layout/tweet_item_cast_main_0".equals(tag)) {
            return new TweetItemCastMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_cast_main is invalid. Received: " + tag);
        }
        // Id 369, tweet_item_date_main, has no base item without _main in this table. The tag
        // still needs the _main segment to match.
        case  369: {
          if ("layout/tweet_item_date_main_0".equals(tag)) {
            return new TweetItemDateMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_date_main is invalid. Received: " + tag);
        }
        case  370: {
          if ("layout/tweet_item_dealplus_0".equals(tag)) {
            return new TweetItemDealplusBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_dealplus is invalid. Received: " + tag);
        }
        // tweet_item_empty (371) and tweet_item_empty_main (372) are two more empty layouts,
        // alongside empty_row, empty_view and empty_list elsewhere. Every one has its own binding
        // and tag.
        case  371: {
          if ("layout/tweet_item_empty_0".equals(tag)) {
            return new TweetItemEmptyBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_empty is invalid. Received: " + tag);
        }
        case  372: {
          if ("layout/tweet_item_empty_main_0".equals(tag)) {
            return new TweetItemEmptyMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_empty_main is invalid. Received: " + tag);
        }
        // tweet_item_goods_group (373) and tweet_item_goods_row (374) are a group layout and a row
        // layout. A row view passed with 373 throws.
        case  373: {
          if ("layout/tweet_item_goods_group_0".equals(tag)) {
            return new TweetItemGoodsGroupBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_goods_group is invalid. Received: " + tag);
        }
        case  374: {
          if ("layout/tweet_item_goods_row_0".equals(tag)) {
            return new TweetItemGoodsRowBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_goods_row is invalid. Received: " + tag);
        }
        case  375: {
          if ("layout/tweet_item_header_0".equals(tag)) {
            return new TweetItemHeaderBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_header is invalid. Received: " + tag);
        }
        case  376: {
          if ("layout/tweet_item_mamego_0".equals(tag)) {
            return new TweetItemMamegoBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_mamego is invalid. Received: " + tag);
        }
        case  377: {
          if ("layout/tweet_item_mamego_main_0".equals(tag)) {
            return new TweetItemMamegoMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_mamego_main is invalid. Received: " + tag);
        }
        // Id 378, tweet_item_news, has no _main variant in this table. Its case accepts the one
        // news tag only.
        case  378: {
          if ("layout/tweet_item_news_0".equals(tag)) {
            return new TweetItemNewsBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_news is invalid. Received: " + tag);
        }
        // Ids 379 and 380 are a _main and a _row layout rather than a base and _main pair. The
        // case for 379 accepts only the main tag.
        case  379: {
          if ("layout/tweet_item_rulet_main_0".equals(tag)) {
            return new TweetItemRuletMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_rulet_main is invalid. Received: " + tag);
        }
        case  380: {
          if ("layout/tweet_item_rulet_row_0".equals(tag)) {
            return new TweetItemRuletRowBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_rulet_row is invalid. Received: " + tag);
        }
        // Id 381's tag is the shareplus groupby item, routed by (381 - 1) / 50 = 380 / 50 = 7.
        case  381: {
          if ("layout/tweet_item_shareplus_groupby_0".equals(tag)) {
            return new TweetItemShareplusGroupbyBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_shareplus_groupby is invalid. Received: " + tag);
        }
        case  382: {
          if ("layout/tweet_item_story_0".equals(tag)) {
            return new TweetItemStoryBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_story is invalid. Received: " + tag);
        }
        case  383: {
          if ("layout/tweet_item_story_main_0".equals(tag)) {
            return new TweetItemStoryMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_story_main is invalid. Received: " + tag);
        }
        // tweet_item_survey_main (384) and tweet_item_survey_row (385) use the same main and row
        // pairing as the rulet layouts at 379 and 380.
        case  384: {
          if ("layout/tweet_item_survey_main_0".equals(tag)) {
            return new TweetItemSurveyMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_survey_main is invalid. Received: " + tag);
        }
        case  385: {
          if ("layout/tweet_item_survey_row_0".equals(tag)) {
            return new TweetItemSurveyRowBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_survey_row is invalid. Received: " + tag);
        }
        // tweet_item_system (386) and tweet_item_system_main (387) are another base and _main
        // pair. The base tag is a prefix of the other, so exact equality is what separates them.
        case  386: {
          if ("layout/tweet_item_system_0".equals(tag)) {
            return new TweetItemSystemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_system is invalid. Received: " + tag);
        }
        case  387: {
          if ("layout/tweet_item_system_main_0".equals(tag)) {
            return new TweetItemSystemMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_system_main is invalid. Received: " + tag);
        }
        // Ids 388 to 390 are tweet_item_tweet, tweet_item_tweet_basic_main and
        // tweet_item_tweet_main. The base tag is a prefix of both others, so exact matching is
        // what keeps them apart.
        case  388: {
          if ("layout/tweet_item_tweet_0".equals(tag)) {
            return new TweetItemTweetBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_tweet is invalid. Received: " + tag);
        }
        case  389: {
          if ("layout/tweet_item_tweet_basic_main_0".equals(tag)) {
            return new TweetItemTweetBasicMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_tweet_basic_main is invalid. Received: " + tag);
        }
        case  390: {
          if ("layout/tweet_item_tweet_main_0".equals(tag)) {
            return new TweetItemTweetMainBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_tweet_main is invalid. Received: " + tag);
        }
        // Id 391's name ends in contents3. The digit is part of the tag string, the exception
        // message and the binding class name, and it appears in all three.
        case  391: {
          if ("layout/ui_bottom_sheet_default_contents3_0".equals(tag)) {
            return new UiBottomSheetDefaultContents3BindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for ui_bottom_sheet_default_contents3 is invalid. Received: " + tag);
        }
        case  392: {
          if ("layout/ui_component_test_0".equals(tag)) {
            return new UiComponentTestBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for ui_component_test is invalid. Received: " + tag);
        }
        // ui_test (393) is a prefix of ui_test_big (394). A big test view passed with id 393
        // throws, and the message names ui_test.
        case  393: {
          if ("layout/ui_test_0".equals(tag)) {
            return new UiTestBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for ui_test is invalid. Received: " + tag);
        }
        case  394: {
          if ("layout/ui_test_big_0".equals(tag)) {
            return new UiTestBigBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for ui_test_big is invalid. Received: " + tag);
        }
        case  395: {
          if ("layout/unfllow_booth_dialog_0".equals(tag)) {
            return new UnfllowBoothDialogBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for unfllow_booth_dialog is invalid. Received: " + tag);
        }
        case  396: {
          if ("layout/url_detection_popup_0".equals(tag)) {
            return new UrlDetectionPopupBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for url_detection_popup is invalid. Received: " + tag);
        }
        // use_brandmon_list (397) and brandmon_select_dialog (24) both contain brandmon. They sit
        // in helpers 7 and 0 and share no tag.
        case  397: {
          if ("layout/use_brandmon_list_0".equals(tag)) {
            return new UseBrandmonListBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for use_brandmon_list is invalid. Received: " + tag);
        }
        case  398: {
          if ("layout/validation_check_dialog_0".equals(tag)) {
            return new ValidationCheckDialogBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for validation_check_dialog is invalid. Received: " + tag);
        }
        // version_info (399) is routed by (399 - 1) / 50 = 398 / 50 = 7, one of the last ids
        // before the final block.
        case  399: {
          if ("layout/version_info_0".equals(tag)) {
            return new VersionInfoBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for version_info is invalid. Received: " + tag);
        }
        // Id 400 is the last here: (400 - 1) / 50 = 399 / 50 = 7. video_grid_layout at 401 gives
        // 400 / 50 = 8 and goes to internalGetViewDataBinding8.
        case  400: {
          if ("layout/video_full_screen_0".equals(tag)) {
            return new VideoFullScreenBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for video_full_screen is invalid. Received: " + tag);
        }
    }
    // Reached only for ids outside 351 to 400. The null returns through getDataBinder unchanged.
    return null;
  }

  /**
   * Maps layout resource ids to internal ids 1 to 426, which matches the 426 capacity. An id that
   * was never added reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(426);

  static {
    // Numbering starts at 1 because getDataBinder treats a lookup result of 0 as no binding. A
    // layout given 0 here would be indistinguishable from an unknown resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_footer_view, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_pad, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_webview, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_view, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myfollower, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scan, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scan_history, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regist_second, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regist_third, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zoom_setting, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_const_dialog, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_friend, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_number_contact_layout, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addressbook_sticky_layout, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_bottom_sheet_dialog, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_dialog_alert_layout, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_list_row, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blocked_contacts, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_loading, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_loading_row, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_select_kind_two_dialog, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_preview_setting, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brandmon_select_dialog, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_link_explain_popup_open, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_link_horizontal_row, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_link_make_page, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_link_member_list_row, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_link_option_menu_row, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_member_dialog_layout, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_bottom_btn_layout_call, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_fail_dialog_white, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_forwarding_activity, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_forwarding_add_activity, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_member_control_dialog_layout, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_member_control_list_row, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_member_item, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_quality, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camcoder_setting, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_banner_setting_item, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_block_list_row, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_button_layout, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_coupon_item, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_additional_contents, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_banner, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_banner_setting, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_block_list, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_booth_menu, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_description_only, 49);
    // Put 50 ends the first block. Every id up to here routes to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_end_live, 50);
    // Put 51 starts the second block of fifty. The helper is chosen by the value stored, not by
    // position, so moving a put keeps its routing, while changing its number moves the layout to
    // whichever helper owns the new value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_get_coupon, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_get_gift, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_html, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_manage_recommend_item, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_message_info, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_message_my_info, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_present_coupon, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_present_mameq, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_quiz, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_quiz_finish, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_receive_coupon, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_recommend_item, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_start_test_streaming, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_event_setting, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_goods_item, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_header_layout, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_message_input, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_msg_pin_item, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_preview_list, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_quiz_setting, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_receive_coupon_item, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_share_sheet_dialog, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_site_change_dialog, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_activity_layout, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certification_mobile_no_layout, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certification_number_dialog, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_announce_row, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_background_setting, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_bottom_emoticon, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_call_row, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_contents_row, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_default_row, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_direct_reply_view, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_file_row, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_goods_row, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_html_row, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_image_row, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_layout, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_lazy_load, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_lazy_load_match, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_link_row, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_members_list, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_members_list_row, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_save_dialog, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_name_view, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_new_message_view, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_notice_row, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_picture_list_activity, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_picture_video_layout, 99);
    // Put 100 ends block 1, which covers ids 51 to 100 in internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_profile_action_dialog, 100);
    // Put 101 begins block 2. Its case lives in internalGetViewDataBinding2, even though
    // chat_profile_action_dialog at 100 is handled in internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_profile_action_dialog_item, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_profile_view, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_qfriend_request_row, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_qpost_notice_view, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_request_qfriends_view, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_resend_view, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_row_thumb, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_side_menu, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_state_view, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_sticker_row, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_tag_row, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_tweet_row, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_voice_row, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_voice_view, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_whiteboard_row, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatroom_list_row, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_activity_qrcode_result, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_permission_layout, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_simple_layout, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_close, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_member_list_row, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_member_manager_page, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_row, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_exist_member_layout, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacts_list, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacts_member_row, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacts_search_activity, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contents_scrollview_dialog, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.curator_qualification_info_sheet_layer, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.curator_upgrade_bottom_sheet_layer, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currency_select_dialog, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.determine_nation, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.develope_layout, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_room_context, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact_context, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preview_cast_today, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.different_nation_dialog, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.direct_msg_floating_view, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_friend_phone_number, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoticon_download_dialog, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoticon_download_page, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_row, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.end_service_noti_layout, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.font_size_set_layout, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_board_setting, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_square_shop_menu, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_square_tweet, 149);
    // Put 150 is the last id of block 2: (150 - 1) / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_search_activity, 150);
    // Put 151 opens block 3, which runs to 200 in internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friends_qfriends, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_change_popup, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_grid_layout, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_grid_live_video, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_layout, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_chat_name_change_dialog, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_name_row, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_empty_main_view, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_select_layout, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_crop, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incall, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_buddy_setting, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_buddy_setting_row, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intro, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_affiliate_item_header, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_empty, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message_host, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message_mame, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message_pin, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_open_shop_header, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_open_shop_row, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_change_dialog, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_buddy_qmessage, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_subtab_fragment, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_liveforum, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linked_nation_popup, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_inquiry_row, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_cast_start, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_forum_report_management, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_simul_casting, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_explain_hits_event_popup, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_explain_recommend_popup, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_filter_setting, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_image_video_select, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_message_toast_layout, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_more_setting_layout, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_onair, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_webview, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_cover, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_info_edit_dialog, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_setting, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_setting_board, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_setting_following, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_setting_link, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_setting_livecast, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_setting_market, 200);
    // Ids 200 and 201 straddle the boundary between internalGetViewDataBinding3 and
    // internalGetViewDataBinding4: 199 / 50 = 3 and 200 / 50 = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_setting_q10shop, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_setting_seller_shop, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_setting_shop_menu, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestore_setting_templete, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_check_account, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_dormant_account_layout, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_loading_layout, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_main, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_mobile_change_id_view, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_qoo10_app_popup_layout, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_sub, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_contacts_buddy_group, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_contacts_footer, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_contacts_search_empty_row, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_event_section_row, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_story_header, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_my_info_row, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_web, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tweet, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamego_event_layout, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamego_item_buy_layout, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamego_item_list_header, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamego_item_list_row, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamemon_date_dialog, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamemon_dialog_notice_layout, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamemon_fellow_dialog, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamemon_location_dialog, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamemon_password_dialog, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_profile, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_profile_edit, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_search_custom_tab, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_search_layout, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_click_item, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_forwarding_activity, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_noti_setting, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_number_verification, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_contacts_search_layout, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_follower_custom_tab, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_profile, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_profile_setting, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_qnumber, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_shop_inquery_log_layout, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.name_input, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nation_select_dialog, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nation_select_row, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_order_detail, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_link_dialog, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_country_dialog, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_country_listview, 249);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_view_inquiry_answer, 250);
    // Ids 250 and 251 are split across helpers 4 and 5 by the same arithmetic: 249 / 50 = 4 and
    // 250 / 50 = 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_view_live_forum_report, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_view_live_square_room_report, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_view_veldaren_phone, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_view_veldaren_phone_clicktocall, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_dialog, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.posting_comment_dialog, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_call_forward_list_item, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_dialog, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_option_popup_view, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_picture_edit, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_qrcode_layout, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotion_mamego_layout, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_alarm_dialog_activity, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qbox_new_page, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qbox_renewal, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qfriend_add_dialog_layout, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qfriend_add_toast_layout, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qfriend_qrcode_clipboard_copy_toast_layout, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qfriends_login_layout, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qphone_number_changed_dialog, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qrcode_history_clear_all_success_toast_layout, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qrcode_scan_history_cannot_read_dialog, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qrcode_scan_history_clear_all_dialog, 273);
    // The veldaren puts take 274 and 275 at this point in the order. Their case labels in
    // internalGetViewDataBinding5 use the same two numbers, so the puts and the labels must change
    // together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.veldaren_fragment_activity_main, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.veldaren_phone_number_list_row, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_item, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recomm_goods_item, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.regist_join_history_check_sheet_dialog, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.regist_mobile_cert_sheet_dialog, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_msg_floating_view, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_list_row, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_buddy_cancel_dialog_layout, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_friend_popup, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_payment_popup_layout, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_qfriend_dialog, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_qfriend_list, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_to_invite_buddy_dialog_layout, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_info_dialog, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_buddy_empty, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_buddy_group_info, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_buddy_group_tab, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_buddy_section, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_contacts_empty, 294);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_emoticon_image_view, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_history_image_view, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_index_buddy_explain, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_meeting_empty, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_meetting_list, 299);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_member_list, 300);
    // From 301 on, ids go to internalGetViewDataBinding6: (301 - 1) / 50 = 6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preview_list, 301);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preview_section, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_select_meetting_list, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sticker_image_view, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_delete_all_dialog_contents, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_delete_dialog_contents, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scheme_relay_activity_layout, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_layer_main, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_page, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_member_row, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_media_pager_activity, 311);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_msg_dialog, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_setting, 313);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_activity, 314);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_option_dialog, 315);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_contents_layout, 316);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_goods_view, 317);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_type_row, 318);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_chat_type_select, 319);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shipto_nation_select_dialog, 320);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopmenu_order_item_sheet_dialog, 321);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopmenu_tile_item, 322);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_todays_listview, 323);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_friends_row, 324);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_view, 325);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_header_row, 326);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_scroll_layout, 327);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snack_bar_menu, 328);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sns_regist_activity, 329);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speech_to_text, 330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.square_report_image_layout, 331);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.square_right_setting_view, 332);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_index_setting, 333);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_index_setting_row, 334);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_select_item_layout, 335);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store, 336);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_catalog_dialog, 337);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_change_popup, 338);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_color_cover_layout, 339);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_cover_row, 340);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_livecast_layout, 341);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_migration_notice_dialog, 342);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_new_tab_dialog, 343);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_select, 344);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_setting_type_dialog, 345);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_setting_type_market_dialog, 346);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_shopmenu_item_delete_dialog, 347);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_story_item, 348);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_story_item_listtype, 349);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_tab_row, 350);
    // From 351 on, ids go to internalGetViewDataBinding7: (351 - 1) / 50 = 7.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_sms_verification, 351);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.target_select, 352);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_of_service, 353);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_my_environment_popup, 354);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_webview_layout, 355);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todays_history_layout, 356);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todays_list_view, 357);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todays_square_view, 358);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_booth_menu_layout, 359);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_adplus_exhibition, 360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_adplus_exhibition_main, 361);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_adplus_goods, 362);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_adplus_goods_child, 363);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_banner, 364);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_booth, 365);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_booth_main, 366);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_cast, 367);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_cast_main, 368);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_date_main, 369);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_dealplus, 370);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_empty, 371);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_empty_main, 372);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_goods_group, 373);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_goods_row, 374);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_header, 375);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_mamego, 376);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_mamego_main, 377);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_news, 378);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_rulet_main, 379);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_rulet_row, 380);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_shareplus_groupby, 381);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_story, 382);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_story_main, 383);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_survey_main, 384);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_survey_row, 385);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_system, 386);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_system_main, 387);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_tweet, 388);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_tweet_basic_main, 389);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tweet_item_tweet_main, 390);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_bottom_sheet_default_contents3, 391);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_component_test, 392);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_test, 393);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_test_big, 394);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unfllow_booth_dialog, 395);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.url_detection_popup, 396);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.use_brandmon_list, 397);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.validation_check_dialog, 398);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_info, 399);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_full_screen, 400);
    // From 401 on, ids go to internalGetViewDataBinding8: (401 - 1) / 50 = 8. That helper has
    // cases only up to 426, so block 8 is partly used.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_grid_layout, 401);
    // video_player_activity gets one internal id, although two configurations of the layout exist.
    // The tag, not the id, decides between the landscape binding and the default binding in case
    // 402.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_player_activity, 402);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_change_setting, 403);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_check_box_card, 404);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_check_box_card2, 405);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkbox_list, 406);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_floating_menu, 407);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_qoobo_item, 408);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_qoobo_page_popup, 409);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_grid_layout, 410);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview, 411);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whiteboard_canvas_activity, 412);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whiteboard_list_activity, 413);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_meeting_list_layer, 414);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_request_dialog_contents, 415);
    // zoomout_layout takes 416. The ten puts after it continue the numbering from 417, so from
    // this point on the numbers do not follow the names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoomout_layout, 416);
    // cast_dialog_alert_confirm at 417 is a cast_ layout, but it sits far from the other cast_ ids
    // at 40 to 73. Its case is therefore in internalGetViewDataBinding8 rather than in helper 0 or
    // 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_alert_confirm, 417);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_list, 418);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exist_groupchat_dialog, 419);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_row, 420);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_member_list, 421);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_sqare_grid_item, 422);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_setting_dialog, 423);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.log_liveforum_list_row, 424);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_list_row, 425);
    // The last put assigns 426, which equals the capacity given to the SparseIntArray. (426 - 1) /
    // 50 = 425 / 50 = 8, the highest block getDataBinder switches on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_my_environment_result_popup_white, 426);
  }


  /**
   * Handles internal ids 401 to 426. A known id whose tag does not match throws
   * IllegalArgumentException instead of returning null, so a wrong tag fails loudly.
   */
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Arithmetic for this block: (401 - 1) / 50 = 8 and (426 - 1) / 50 = 425 / 50 = 8. Block 8
    // could take ids up to 450, since (450 - 1) / 50 = 8, but the static block assigns nothing
    // above 426.
    switch(internalId) {
      case  401: {
        // Id 401, video_grid_layout, is a grid cell layout like gallery_grid_layout at 153 and
        // wallpaper_grid_layout at 410. Each has its own tag and binding.
        if("layout/video_grid_layout_0".equals(tag)) {
          return new VideoGridLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_grid_layout is invalid. Received: " + tag);
      }
      // Id 402 is the only case that accepts two tags. The layout-land tag, carried by a view
      // inflated from the landscape configuration, builds VideoPlayerActivityBindingLandImpl; the
      // plain layout tag builds VideoPlayerActivityBindingImpl. The landscape test runs first, but
      // the two strings differ, so the order does not change the result.
      case  402: {
        if("layout-land/video_player_activity_0".equals(tag)) {
          return new VideoPlayerActivityBindingLandImpl(component, view);
        }
        else if("layout/video_player_activity_0".equals(tag)) {
          // Reached only when the landscape test failed. A tag matching neither string falls to
          // the throw below, whose message names video_player_activity without saying which
          // configuration was expected.
          return new VideoPlayerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_player_activity is invalid. Received: " + tag);
      }
      case  403: {
        if("layout/view_change_setting_0".equals(tag)) {
          return new ViewChangeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_change_setting is invalid. Received: " + tag);
      }
      case  404: {
        if("layout/view_check_box_card_0".equals(tag)) {
          return new ViewCheckBoxCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_check_box_card is invalid. Received: " + tag);
      }
      // view_check_box_card (404) is a prefix of view_check_box_card2 (405), and the trailing
      // digit makes the second tag longer, so equals rejects either view under the other's id.
      // view_checkbox_list at 406 spells checkbox as one word.
      case  405: {
        if("layout/view_check_box_card2_0".equals(tag)) {
          return new ViewCheckBoxCard2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_check_box_card2 is invalid. Received: " + tag);
      }
      case  406: {
        if("layout/view_checkbox_list_0".equals(tag)) {
          return new ViewCheckboxListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_checkbox_list is invalid. Received: " + tag);
      }
      // view_floating_menu (407) is one of several floating layouts, with direct_msg_floating_view
      // at 139 and reply_msg_floating_view at 281. Each has its own tag.
      case  407: {
        if("layout/view_floating_menu_0".equals(tag)) {
          return new ViewFloatingMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_floating_menu is invalid. Received: " + tag);
      }
      // view_qoobo_item (408) and view_qoobo_page_popup (409) share only view_qoobo_. Each id
      // builds its own binding.
      case  408: {
        if("layout/view_qoobo_item_0".equals(tag)) {
          return new ViewQooboItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_qoobo_item is invalid. Received: " + tag);
      }
      case  409: {
        if("layout/view_qoobo_page_popup_0".equals(tag)) {
          return new ViewQooboPagePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_qoobo_page_popup is invalid. Received: " + tag);
      }
      case  410: {
        if("layout/wallpaper_grid_layout_0".equals(tag)) {
          return new WallpaperGridLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallpaper_grid_layout is invalid. Received: " + tag);
      }
      // Id 411's tag is layout/webview_0. activity_webview at 10, activity_dialog_webview at 3,
      // livecast_webview at 192 and test_webview_layout at 355 all contain webview but are
      // distinct tags.
      case  411: {
        if("layout/webview_0".equals(tag)) {
          return new WebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview is invalid. Received: " + tag);
      }
      // whiteboard_canvas_activity (412) and whiteboard_list_activity (413) differ in the middle
      // word. chat_whiteboard_row at 115 is a third whiteboard layout, handled in
      // internalGetViewDataBinding2.
      case  412: {
        if("layout/whiteboard_canvas_activity_0".equals(tag)) {
          return new WhiteboardCanvasActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for whiteboard_canvas_activity is invalid. Received: " + tag);
      }
      case  413: {
        if("layout/whiteboard_list_activity_0".equals(tag)) {
          return new WhiteboardListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for whiteboard_list_activity is invalid. Received: " + tag);
      }
      case  414: {
        if("layout/zoom_meeting_list_layer_0".equals(tag)) {
          return new ZoomMeetingListLayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zoom_meeting_list_layer is invalid. Received: " + tag);
      }
      // Ids 414 and 415 begin with zoom_. zoomout_layout at 416 has no underscore after zoom, and
      // activity_zoom_setting at 11 carries zoom in the middle; all four are distinct tags.
      case  415: {
        if("layout/zoom_request_dialog_contents_0".equals(tag)) {
          return new ZoomRequestDialogContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zoom_request_dialog_contents is invalid. Received: " + tag);
      }
      case  416: {
        if("layout/zoomout_layout_0".equals(tag)) {
          return new ZoomoutLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zoomout_layout is invalid. Received: " + tag);
      }
      // Id 417 begins the ten layouts numbered after zoomout_layout. Their puts come last in the
      // static block, so they sit here in the final helper whatever their names.
      case  417: {
        if("layout/cast_dialog_alert_confirm_0".equals(tag)) {
          return new CastDialogAlertConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_dialog_alert_confirm is invalid. Received: " + tag);
      }
      // empty_list (418) joins empty_row, empty_view, tweet_item_empty and tweet_item_empty_main
      // as separate empty layouts. Nothing merges them, so each empty view has to be passed with
      // its own id.
      case  418: {
        if("layout/empty_list_0".equals(tag)) {
          return new EmptyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_list is invalid. Received: " + tag);
      }
      // Id 419's tag writes groupchat as one word, while group_chat_name_change_dialog at 156
      // splits it into two. The two tags are unrelated strings.
      case  419: {
        if("layout/exist_groupchat_dialog_0".equals(tag)) {
          return new ExistGroupchatDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exist_groupchat_dialog is invalid. Received: " + tag);
      }
      // item_list_row at 420 is an item_ layout numbered with the late puts after zoomout_layout,
      // apart from the item_ layouts at 166 to 174.
      case  420: {
        if("layout/item_list_row_0".equals(tag)) {
          return new ItemListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_row is invalid. Received: " + tag);
      }
      // join_member_list (421) is another member list layout, alongside chat_members_list at 92
      // and row_member_list at 300. Only the exact tag picks among them.
      case  421: {
        if("layout/join_member_list_0".equals(tag)) {
          return new JoinMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for join_member_list is invalid. Received: " + tag);
      }
      // Id 422's tag uses the spelling sqare, as the layout name does. It has to match the root
      // view's tag exactly, since no normalisation is done before the comparison.
      case  422: {
        if("layout/link_sqare_grid_item_0".equals(tag)) {
          return new LinkSqareGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for link_sqare_grid_item is invalid. Received: " + tag);
      }
      // livecast_setting_dialog at 423 is the one livecast_ layout numbered outside the 185 to 192
      // run. Its case is here because its put comes after zoomout_layout.
      case  423: {
        if("layout/livecast_setting_dialog_0".equals(tag)) {
          return new LivecastSettingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livecast_setting_dialog is invalid. Received: " + tag);
      }
      // log_liveforum_list_row (424) and link_liveforum (178) both contain liveforum, and
      // activity_log_view at 4 is another log layout. All three tags are distinct.
      case  424: {
        if("layout/log_liveforum_list_row_0".equals(tag)) {
          return new LogLiveforumListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for log_liveforum_list_row is invalid. Received: " + tag);
      }
      case  425: {
        if("layout/panel_list_row_0".equals(tag)) {
          return new PanelListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for panel_list_row is invalid. Received: " + tag);
      }
      // Id 426 is the highest internal id and the last case anywhere in the mapper.
      // test_my_environment_result_popup_white shares its prefix with test_my_environment_popup at
      // 354 in internalGetViewDataBinding7.
      case  426: {
        if("layout/test_my_environment_result_popup_white_0".equals(tag)) {
          return new TestMyEnvironmentResultPopupWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_my_environment_result_popup_white is invalid. Received: " + tag);
      }
    }
    // Internal ids outside 401 to 426 are not handled by this block and yield null.
    return null;
  }

  /**
   * Maps a resource id and the root view of an inflated layout to its binding in three steps. It
   * translates the id through INTERNAL_LAYOUT_ID_LOOKUP, requires a non-null tag on the view, and
   * delegates to the helper for the id's block of fifty. An unknown resource id returns null
   * without reading the tag. A known id with a null tag throws RuntimeException, and a known id
   * with a non-matching tag throws IllegalArgumentException from the helper. For example,
   * R.layout.store maps to 336, and (336 - 1) / 50 = 6 calls internalGetViewDataBinding6.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.account_footer_view yields 1 and
    // R.layout.test_my_environment_result_popup_white yields 426. Every stored value lies between
    // those two.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is > 0 rather than != 0. Since every stored value is between 1 and 426, both forms
    // accept the same ids.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in, which must be the root of the inflated layout. It
      // is read once and handed to the helper, so the equals check and the exception message both
      // see the same object.
      final Object tag = view.getTag();
      // A null tag is rejected before any helper runs, which lets the helpers' equals calls and
      // message concatenation rely on a real object. The check happens only for known ids; an
      // unknown id returns null even when the tag is null.
      if(tag == null) {
        // RuntimeException, not IllegalArgumentException, marks this case. A caller that catches
        // only IllegalArgumentException will not catch a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // each internal lookup method handles a block of 50 layout ids
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers ids 1 to 50; for id 1, (1 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers ids 51 to 100; for id 77, 76 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 2 covers ids 101 to 150; for id 120, 119 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Block 3 covers ids 151 to 200; for id 184, 183 / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Block 4 covers ids 201 to 250; for id 229, 228 / 50 = 4.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        // Block 5 covers ids 251 to 300; for id 280, 279 / 50 = 5.
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
        // Block 6 covers ids 301 to 350; for id 336, 335 / 50 = 6.
        case 6: {
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
        }
        // Block 7 covers ids 351 to 400; for id 388, 387 / 50 = 7.
        case 7: {
          return internalGetViewDataBinding7(component, view, localizedLayoutId, tag);
        }
        // Block 8 covers ids 401 to 450, though only 401 to 426 are assigned; for id 402, 401 / 50
        // = 8. An id past 450 would match no case and reach the return null below.
        case 8: {
          return internalGetViewDataBinding8(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown resource id, or for an id whose block has no case. A helper's own
    // null passes back through the returns above unchanged.
    return null;
  }

  /**
   * Overload that receives several root views instead of one. It returns null for a null or empty
   * array, and for a known id it checks that the first view has a tag. No helper is called from
   * here, so it returns null in every path shown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before the lookup, so views[0] below is never
    // read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: an unknown resource id reads back as 0 and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The tags of any other views in the array are not
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A missing tag on the first view throws the same RuntimeException message as the
        // single-view overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached whether or not the id was known. Non-null bindings in this mapper come only from the
    // single-view overload.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as layout/store_0 to the layout resource id, through
   * InnerLayoutIdLookup. It returns 0 for a null tag or for a tag with no entry, the same value
   * INTERNAL_LAYOUT_ID_LOOKUP gives for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the map access. HashMap.get would accept a null key, but
    // returning 0 here keeps a null tag from ever reaching the table.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup triggers its static initializer, so its 427 puts run
    // once, on the first getLayoutId call, rather than when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional yields int, so tmpVal is unboxed only when non-null. For example, both
    // layout/video_player_activity_0 and layout-land/video_player_activity_0 return
    // R.layout.video_player_activity.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Ids 0 to 27 have names; any
   * other id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, InnerBrLookup's table is filled on first access here, not when
    // this mapper is created.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // For example, 27 returns viewModel and 0 returns _all. A caller must handle null for an id
    // outside 0 to 27.
    return tmpVal;
  }

  /**
   * Lists the other mappers the data binding library consults alongside this one. The list holds
   * exactly one entry, the base adapters mapper, and both the list and the mapper instance are
   * created anew on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is named by its full package because it shares the simple name
    // DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

    /** Maps layout keys ("layout/name_0") to layout resource ids. */
    private static class InnerLayoutIdLookup {
        /**
         * Key format is "<folder>/<layout file name>_0". The folder part tells apart copies of one
         * layout kept for different configurations. The name part must equal the resource file
         * name exactly. The initial capacity of 427 equals the number of puts below. HashMap
         * rounds it up to a 512-slot table, which at the default 0.75 load factor has a resize
         * threshold of 384. The 385th put therefore grows the table to 1024 slots before class
         * initialization ends.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(427);

        static {
            // The first key pairs with internal id 1. getLayoutId on it returns
            // R.layout.account_footer_view, and getDataBinder given that resource id maps it to 1.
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
            // layout/community_0 sits next to the other community keys. HashMap lookups compare
            // the whole key, so the shorter key never shadows community_close or the others.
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
            // The livecast key is short, but as a HashMap key it matches only the exact string
            // layout/livecast_0, never the longer livecast_ keys.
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
            sKeys.put("layout/row_meetting_list_0", R.layout.row_meetting_list);
            sKeys.put("layout/row_member_list_0", R.layout.row_member_list);
            sKeys.put("layout/row_preview_list_0", R.layout.row_preview_list);
            sKeys.put("layout/row_preview_section_0", R.layout.row_preview_section);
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
            // layout/store_0 maps to R.layout.store, which INTERNAL_LAYOUT_ID_LOOKUP turns into
            // 336, the case that builds StoreBindingImpl.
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
            sKeys.put("layout/ui_bottom_sheet_default_contents3_0", R.layout.ui_bottom_sheet_default_contents3);
            sKeys.put("layout/ui_component_test_0", R.layout.ui_component_test);
            sKeys.put("layout/ui_test_0", R.layout.ui_test);
            sKeys.put("layout/ui_test_big_0", R.layout.ui_test_big);
            sKeys.put("layout/unfllow_booth_dialog_0", R.layout.unfllow_booth_dialog);
            sKeys.put("layout/url_detection_popup_0", R.layout.url_detection_popup);
            sKeys.put("layout/use_brandmon_list_0", R.layout.use_brandmon_list);
            sKeys.put("layout/validation_check_dialog_0", R.layout.validation_check_dialog);
            sKeys.put("layout/version_info_0", R.layout.version_info);
            sKeys.put("layout/video_full_screen_0", R.layout.video_full_screen);
            sKeys.put("layout/video_grid_layout_0", R.layout.video_grid_layout);
            // Two keys map to one resource id. The layout-land key is the tag of the landscape
            // configuration, and getLayoutId returns the same R.layout.video_player_activity for
            // both. The split into two binding classes happens only in case 402 of
            // internalGetViewDataBinding8.
            sKeys.put("layout-land/video_player_activity_0", R.layout.video_player_activity);
            // Because both keys share a value, this map has 427 entries while
            // INTERNAL_LAYOUT_ID_LOOKUP has 426. Removing either key would make getLayoutId return
            // 0 for that configuration's tag.
            sKeys.put("layout/video_player_activity_0", R.layout.video_player_activity);
            sKeys.put("layout/view_change_setting_0", R.layout.view_change_setting);
            sKeys.put("layout/view_check_box_card_0", R.layout.view_check_box_card);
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
            // Last entry, which makes 427 puts in total. That count is the one the initial
            // capacity above was sized for. Adding or removing layouts changes this count, but the
            // map still works if the capacity is left unchanged.
            sKeys.put("layout/cast_dialog_alert_confirm_0", R.layout.cast_dialog_alert_confirm);
            // empty_list pairs with internal id 418. Its put follows cast_dialog_alert_confirm,
            // matching the order of ids 417 and 418 in INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/empty_list_0", R.layout.empty_list);
            sKeys.put("layout/exist_groupchat_dialog_0", R.layout.exist_groupchat_dialog);
            sKeys.put("layout/item_list_row_0", R.layout.item_list_row);
            sKeys.put("layout/join_member_list_0", R.layout.join_member_list);
            sKeys.put("layout/link_sqare_grid_item_0", R.layout.link_sqare_grid_item);
            sKeys.put("layout/livecast_setting_dialog_0", R.layout.livecast_setting_dialog);
            sKeys.put("layout/log_liveforum_list_row_0", R.layout.log_liveforum_list_row);
            sKeys.put("layout/panel_list_row_0", R.layout.panel_list_row);
            sKeys.put("layout/test_my_environment_result_popup_white_0", R.layout.test_my_environment_result_popup_white);
            // zoomout_layout is the final key here, though it is 416 in INTERNAL_LAYOUT_ID_LOOKUP,
            // where it comes before ids 417 to 426. A HashMap keeps no order, so lookups depend
            // only on the key string, not on position.
            sKeys.put("layout/zoomout_layout_0", R.layout.zoomout_layout);
        }
    }

    /** Maps binding variable ids to their names. */
    private static class InnerBrLookup {
        /**
         * A capacity of 28 equals the number of puts, one for each id from 0 to 27. The ids are
         * contiguous, so any id outside that range has no name.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(28);

        static {
            // Id 0 maps to _all, the only name here that starts with an underscore. Ids 1 to 27
            // carry ordinary variable names.
            sKeys.put(0, "_all");
            sKeys.put(1, "buttonType");
            sKeys.put(2, "chatMemberInfo");
            sKeys.put(3, "colorStr");
            sKeys.put(4, "creator");
            sKeys.put(5, "creatorVisible");
            sKeys.put(6, "data");
            sKeys.put(7, "favorite");
            sKeys.put(8, "goods");
            // groupViewModel (9) and viewModel (27) are separate ids. A lookup returns the name
            // stored for the exact id given, so neither is ever returned for the other.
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
            // viewModel at 27 is the highest id, so convertBrIdToString(28) finds no entry and
            // returns null.
            sKeys.put(27, "viewModel");
        }
    }

}
