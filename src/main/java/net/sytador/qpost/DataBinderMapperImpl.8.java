package net.sytador.qpost;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
import net.sytador.qpost.databinding.VersionInfoBindingImpl;
import net.sytador.qpost.databinding.VideoFullScreenBindingImpl;

/**
 * Maps an internal layout id and the tag of a root view to the matching binding class. The work is
 * split across numbered helper methods by id range, and this one covers 351 to 400.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout IDs in the range 351 to 400 to their binding implementations,
  // validating the layout tag before creating each binding.
  @SuppressWarnings("unchecked")
  private final ViewDataBinding internalGetViewDataBinding7(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Every case is a braced block that either returns or throws, so no case can fall through into
    // the next one. Control leaves the switch only for ids that have no case.
    switch(internalId)  {
        // This is the lowest id handled in this method. To add a layout, the case number, the tag
        // literal and the binding class must all name the same layout. The exception message
        // repeats the layout name so that a mismatch can be traced.
        case  351: {
          // The tag must match exactly: "layout/", then the layout name, then "_0". Comparing from
          // the literal side makes a null tag a plain mismatch instead of a NullPointerException.
          // Only the "_0" form is accepted, so a second variant of the same layout with a
          // different suffix would be rejected here.
          if ("layout/submit_sms_verification_0".equals(tag)) {
            // The binding is built only after the tag check passes, so each constructor always
            // gets a view whose tag names its own layout.
            return new SubmitSmsVerificationBindingImpl(component, (View) view);
          }
          // A wrong tag is fatal rather than mapped to null. An id paired with a view from a
          // different layout would otherwise reach a binding constructor that expects another view
          // tree. A null tag also ends up here, because equals is called on the literal, so the
          // message reads "Received: null".
          throw new IllegalArgumentException("The tag for submit_sms_verification is invalid. Received: " + tag);
        }
        case  352: {
          // Each tag literal here is checked against the single id of its case. Two layouts that
          // swapped ids would fail at bind time with this exception, not at build time.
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
        case  359: {
          if ("layout/tweet_booth_menu_layout_0".equals(tag)) {
            return new TweetBoothMenuLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_booth_menu_layout is invalid. Received: " + tag);
        }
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
        case  378: {
          if ("layout/tweet_item_news_0".equals(tag)) {
            return new TweetItemNewsBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tweet_item_news is invalid. Received: " + tag);
        }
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
        case  391: {
          // The digit belongs to the layout name, and only the trailing "_0" is the suffix. For
          // example, "layout/ui_bottom_sheet_default_contents3_0" breaks into the name
          // ui_bottom_sheet_default_contents3 and the suffix _0.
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
          // The literal has to match the layout name character for character, spelling included.
          // Renaming the layout without updating this string, or the other way round, makes every
          // bind of it throw.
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
        case  399: {
          if ("layout/version_info_0".equals(tag)) {
            return new VersionInfoBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for version_info is invalid. Received: " + tag);
        }
        // This is the highest id handled here. Any id above 400 gets no match and gets null back
        // from this method.
        case  400: {
          if ("layout/video_full_screen_0".equals(tag)) {
            // Ids 360 to 390 cover the tweet_item family, where several entries come as a base and
            // "_main" pair. Each member of a pair has its own id, tag and binding class, and
            // neither accepts the other's tag.
            return new VideoFullScreenBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for video_full_screen is invalid. Received: " + tag);
        }
    }
    // Any id outside 351 to 400 reaches this point and yields null rather than an exception.
    // Callers must send only ids in this range here, or must treat null as "not handled by this
    // range". A layout that has no case falls through silently the same way.
    return null;
  }

}
