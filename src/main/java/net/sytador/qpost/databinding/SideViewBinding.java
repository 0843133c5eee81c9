/*
 * Declares typed references to the views of the side_view layout, plus static entry points that
 * create or attach a binding for it. A concrete data binding subclass passes every view to the
 * protected constructor, which stores each one in a public final field, so callers reach views
 * directly instead of looking them up by id. The inflate overloads build a new view tree from
 * R.layout.side_view, while bind wraps a tree that already exists. The overloads without a
 * component argument fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one. No field is reassigned after construction.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

/**
 * The class is abstract: it fixes the set of view fields and the factory methods, and declares no
 * binding variables or binding logic of its own, which a subclass supplies.
 */
public abstract class SideViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView activityBadge;
    @NonNull
    public final ImageView activityBtn;
    @NonNull
    public final TextView affiliateRewardBtn;
    @NonNull
    public final LinearLayout affiliateRewardBtnContainer;
    @NonNull
    public final LinearLayout affiliateRewardLayout;
    @NonNull
    public final TextView affiliateRewardTitle;
    @NonNull
    public final ImageButton appSettingBtn;
    @NonNull
    public final LinearLayout bazaarLayout;
    @NonNull
    public final TextView btnHistoryMore;
    @NonNull
    public final TextView callpointTopUpBtn;
    @NonNull
    public final ImageView communityBgimage;
    @NonNull
    public final ImageView communityImage;
    @NonNull
    public final LinearLayout communityListBtnContainer;
    @NonNull
    public final LinearLayout communityListContainer;
    @NonNull
    public final LinearLayout communityListLayout;
    @NonNull
    public final TextView communityListTitle;
    @NonNull
    public final TextView communityMadeDay;
    @NonNull
    public final TextView communitySeeAll;
    @NonNull
    public final TextView communityTitle;
    @NonNull
    public final LinearLayout csCenterLayout;
    /**
     * Both this text view and historyList inside historyLayout are kept. Nothing in this class
     * sets their visibility or content.
     */
    @NonNull
    public final TextView emptyHistoryTextivew;
    @NonNull
    public final ConstraintLayout firstCommunityLayout;
    @NonNull
    public final TextView giftCardBtn;
    @NonNull
    public final FrameLayout historyLayout;
    /**
     * This is a RecyclerView reference only. No adapter or layout manager is set here, so whoever
     * fills the list must attach both.
     */
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final TextView iqphoneBtn;
    /**
     * This is one of several pairs where a second field with a Qb suffix sits beside a base field.
     * The two are separate views, and this class never picks one over the other.
     */
    @NonNull
    public final TextView iqphoneBtnQb;
    @NonNull
    public final ConstraintLayout leftsideLoginLayout;
    @NonNull
    public final ConstraintLayout leftsideProfileLayout;
    @NonNull
    public final LinearLayout livecastLayout;
    @NonNull
    public final TextView logoutBtn;
    @NonNull
    public final TextView makeNewCommunityText;
    @NonNull
    public final TextView mamegoBtn;
    @NonNull
    public final TextView messageHistoryBtn;
    @NonNull
    public final TextView myFellowSummaryBtn;
    @NonNull
    public final LinearLayout myItemInfoBtnContainer;
    @NonNull
    public final LinearLayout myItemInfoLayout;
    @NonNull
    public final TextView myItemInfoTitle;
    @NonNull
    public final TextView onlineTopUpBtn;
    @NonNull
    public final TextView promotionGroupBadge;
    @NonNull
    public final ImageView promotionGroupBgimg;
    @NonNull
    public final ConstraintLayout promotionGroupDetailLayout;
    @NonNull
    public final ImageView promotionGroupDivisionLine;
    @NonNull
    public final ImageView promotionGroupImg;
    @NonNull
    public final ConstraintLayout promotionGroupLayout;
    @NonNull
    public final TextView promotionGroupMember;
    @NonNull
    public final TextView promotionGroupName;
    @NonNull
    public final LinearLayout promotionGroupNameContainer;
    @NonNull
    public final TextView promotionGroupStat;
    @NonNull
    public final TextView promotionGroupTv;
    @NonNull
    public final ImageView qboxBadge;
    @NonNull
    public final ImageView qboxBtn;
    @NonNull
    public final TextView qdeliveryBtn;
    @NonNull
    public final TextView qdeliveryBtnQb;
    @NonNull
    public final LinearLayout qpayLayout;
    @NonNull
    public final LinearLayout qrCodeBtn;
    /**
     * qsmartLayoutBasic and qsmartLayoutQb are separate containers. Any choice between them is
     * made outside this class.
     */
    @NonNull
    public final LinearLayout qsmartLayoutBasic;
    @NonNull
    public final LinearLayout qsmartLayoutQb;
    @NonNull
    public final TextView rewardMallBtn;
    @NonNull
    public final ImageView secondCommunityBgimage;
    @NonNull
    public final ImageView secondCommunityImage;
    @NonNull
    public final ConstraintLayout secondCommunityLayout;
    @NonNull
    public final TextView secondCommunityMadeDay;
    @NonNull
    public final TextView secondCommunityTitle;
    @NonNull
    public final TextView sendMarketingMessageBtn;
    @NonNull
    public final LinearLayout shareRewardBtnContainer;
    @NonNull
    public final LinearLayout shareRewardLayout;
    @NonNull
    public final TextView shareRewardTitle;
    @NonNull
    public final LinearLayout shareTweetBtnContainer;
    @NonNull
    public final LinearLayout shareTweetLayout;
    @NonNull
    public final TextView shareTweetTitle;
    /**
     * This is typed as ScrollView, so its single direct child scrolls when the content is taller
     * than the view.
     */
    @NonNull
    public final ScrollView shoppingOptionListLayout;
    /**
     * This is typed as a plain View, so only the base View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View sideAlphaView;
    /**
     * sideClose and appSettingBtn are ImageButtons and take click listeners like any View. Nothing
     * in this class attaches one.
     */
    @NonNull
    public final ImageButton sideClose;
    @NonNull
    public final TextView sideFellowCnt;
    @NonNull
    public final TextView sideLoginBtn;
    @NonNull
    public final TextView sideName;
    @NonNull
    public final RelativeLayout sideNameLayout;
    @NonNull
    public final ImageView sideProfile;
    @NonNull
    public final ConstraintLayout sideProfileLayout;
    @NonNull
    public final ConstraintLayout sideStoreSubInfoLayout;
    @NonNull
    public final RelativeLayout sideTop;
    @NonNull
    public final TextView sidemenuBugreportBtn;
    @NonNull
    public final TextView sidemenuMyGoodsTv;
    @NonNull
    public final TextView sidemenuOrderListTv;
    @NonNull
    public final LinearLayout sidemenuQaccountLayout;
    @NonNull
    public final TextView sidemenuQbbugreportBtn;
    @NonNull
    public final TextView sidemenuQbqcoinresellerBtn;
    @NonNull
    public final TextView sidemenuQcoinresellerBtn;
    @NonNull
    public final TextView sidemenuQlounge;
    @NonNull
    public final TextView sidemenuQloungeQb;
    @NonNull
    public final TextView sidemenuQna;
    @NonNull
    public final TextView sidemenuSellMyItem;
    @NonNull
    public final LinearLayout smartServiveBtnContainer;
    @NonNull
    public final TextView smartServiveTitle;
    @NonNull
    public final TextView stickerShopBtn;
    @NonNull
    public final TextView stickerShopBtnQb;
    @NonNull
    public final LinearLayout storyLayout;
    @NonNull
    public final LinearLayout tweetLayout;
    @NonNull
    public final TextView wifiBtn;

    /**
     * Arguments are matched by position, one per field, in the order listed. Many neighbours share
     * a type, such as TextView or LinearLayout, so if a subclass swaps two of them it still
     * compiles but binds the wrong views. Any edit to this list must be mirrored in the subclass
     * call.
     */
    protected SideViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView activityBadge, ImageView activityBtn, TextView affiliateRewardBtn,
                              LinearLayout affiliateRewardBtnContainer, LinearLayout affiliateRewardLayout,
                              TextView affiliateRewardTitle, ImageButton appSettingBtn,
                              LinearLayout bazaarLayout, TextView btnHistoryMore, TextView callpointTopUpBtn,
                              ImageView communityBgimage, ImageView communityImage,
                              LinearLayout communityListBtnContainer, LinearLayout communityListContainer,
                              LinearLayout communityListLayout, TextView communityListTitle,
                              TextView communityMadeDay, TextView communitySeeAll, TextView communityTitle,
                              LinearLayout csCenterLayout, TextView emptyHistoryTextivew,
                              ConstraintLayout firstCommunityLayout, TextView giftCardBtn,
                              FrameLayout historyLayout, RecyclerView historyList, TextView iqphoneBtn,
                              TextView iqphoneBtnQb, ConstraintLayout leftsideLoginLayout,
                              ConstraintLayout leftsideProfileLayout, LinearLayout livecastLayout,
                              TextView logoutBtn, TextView makeNewCommunityText, TextView mamegoBtn,
                              TextView messageHistoryBtn, TextView myFellowSummaryBtn,
                              LinearLayout myItemInfoBtnContainer, LinearLayout myItemInfoLayout,
                              TextView myItemInfoTitle, TextView onlineTopUpBtn,
                              TextView promotionGroupBadge, ImageView promotionGroupBgimg,
                              ConstraintLayout promotionGroupDetailLayout, ImageView promotionGroupDivisionLine,
                              ImageView promotionGroupImg, ConstraintLayout promotionGroupLayout,
                              TextView promotionGroupMember, TextView promotionGroupName,
                              LinearLayout promotionGroupNameContainer, TextView promotionGroupStat,
                              TextView promotionGroupTv, ImageView qboxBadge, ImageView qboxBtn,
                              TextView qdeliveryBtn, TextView qdeliveryBtnQb, LinearLayout qpayLayout,
                              LinearLayout qrCodeBtn, LinearLayout qsmartLayoutBasic, LinearLayout qsmartLayoutQb,
                              TextView rewardMallBtn, ImageView secondCommunityBgimage,
                              ImageView secondCommunityImage, ConstraintLayout secondCommunityLayout,
                              TextView secondCommunityMadeDay, TextView secondCommunityTitle,
                              TextView sendMarketingMessageBtn, LinearLayout shareRewardBtnContainer,
                              LinearLayout shareRewardLayout, TextView shareRewardTitle,
                              LinearLayout shareTweetBtnContainer, LinearLayout shareTweetLayout,
                              TextView shareTweetTitle, ScrollView shoppingOptionListLayout,
                              View sideAlphaView, ImageButton sideClose, TextView sideFellowCnt,
                              TextView sideLoginBtn, TextView sideName, RelativeLayout sideNameLayout,
                              ImageView sideProfile, ConstraintLayout sideProfileLayout,
                              ConstraintLayout sideStoreSubInfoLayout, RelativeLayout sideTop,
                              TextView sidemenuBugreportBtn, TextView sidemenuMyGoodsTv,
                              TextView sidemenuOrderListTv, LinearLayout sidemenuQaccountLayout,
                              TextView sidemenuQbbugreportBtn, TextView sidemenuQbqcoinresellerBtn,
                              TextView sidemenuQcoinresellerBtn, TextView sidemenuQlounge,
                              TextView sidemenuQloungeQb, TextView sidemenuQna, TextView sidemenuSellMyItem,
                              LinearLayout smartServiveBtnContainer, TextView smartServiveTitle,
                              TextView stickerShopBtn, TextView stickerShopBtnQb,
                              LinearLayout storyLayout, LinearLayout tweetLayout, TextView wifiBtn) {
        // The local field count goes to ViewDataBinding, which sizes its tracking of observable
        // fields by it. It must be called before any field is assigned, as Java requires for a
        // super call.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain reference assignments with no checks. A null passed here would only
        // surface when a caller later uses that field.
        this.activityBadge = activityBadge;
        this.activityBtn = activityBtn;
        this.affiliateRewardBtn = affiliateRewardBtn;
        this.affiliateRewardBtnContainer = affiliateRewardBtnContainer;
        this.affiliateRewardLayout = affiliateRewardLayout;
        this.affiliateRewardTitle = affiliateRewardTitle;
        this.appSettingBtn = appSettingBtn;
        this.bazaarLayout = bazaarLayout;
        this.btnHistoryMore = btnHistoryMore;
        this.callpointTopUpBtn = callpointTopUpBtn;
        this.communityBgimage = communityBgimage;
        this.communityImage = communityImage;
        this.communityListBtnContainer = communityListBtnContainer;
        this.communityListContainer = communityListContainer;
        this.communityListLayout = communityListLayout;
        this.communityListTitle = communityListTitle;
        this.communityMadeDay = communityMadeDay;
        this.communitySeeAll = communitySeeAll;
        this.communityTitle = communityTitle;
        this.csCenterLayout = csCenterLayout;
        this.emptyHistoryTextivew = emptyHistoryTextivew;
        this.firstCommunityLayout = firstCommunityLayout;
        this.giftCardBtn = giftCardBtn;
        this.historyLayout = historyLayout;
        this.historyList = historyList;
        this.iqphoneBtn = iqphoneBtn;
        this.iqphoneBtnQb = iqphoneBtnQb;
        this.leftsideLoginLayout = leftsideLoginLayout;
        this.leftsideProfileLayout = leftsideProfileLayout;
        this.livecastLayout = livecastLayout;
        this.logoutBtn = logoutBtn;
        this.makeNewCommunityText = makeNewCommunityText;
        this.mamegoBtn = mamegoBtn;
        this.messageHistoryBtn = messageHistoryBtn;
        this.myFellowSummaryBtn = myFellowSummaryBtn;
        this.myItemInfoBtnContainer = myItemInfoBtnContainer;
        this.myItemInfoLayout = myItemInfoLayout;
        this.myItemInfoTitle = myItemInfoTitle;
        this.onlineTopUpBtn = onlineTopUpBtn;
        this.promotionGroupBadge = promotionGroupBadge;
        this.promotionGroupBgimg = promotionGroupBgimg;
        this.promotionGroupDetailLayout = promotionGroupDetailLayout;
        this.promotionGroupDivisionLine = promotionGroupDivisionLine;
        this.promotionGroupImg = promotionGroupImg;
        this.promotionGroupLayout = promotionGroupLayout;
        this.promotionGroupMember = promotionGroupMember;
        this.promotionGroupName = promotionGroupName;
        this.promotionGroupNameContainer = promotionGroupNameContainer;
        this.promotionGroupStat = promotionGroupStat;
        this.promotionGroupTv = promotionGroupTv;
        this.qboxBadge = qboxBadge;
        this.qboxBtn = qboxBtn;
        this.qdeliveryBtn = qdeliveryBtn;
        this.qdeliveryBtnQb = qdeliveryBtnQb;
        this.qpayLayout = qpayLayout;
        this.qrCodeBtn = qrCodeBtn;
        this.qsmartLayoutBasic = qsmartLayoutBasic;
        this.qsmartLayoutQb = qsmartLayoutQb;
        this.rewardMallBtn = rewardMallBtn;
        this.secondCommunityBgimage = secondCommunityBgimage;
        this.secondCommunityImage = secondCommunityImage;
        this.secondCommunityLayout = secondCommunityLayout;
        this.secondCommunityMadeDay = secondCommunityMadeDay;
        this.secondCommunityTitle = secondCommunityTitle;
        this.sendMarketingMessageBtn = sendMarketingMessageBtn;
        this.shareRewardBtnContainer = shareRewardBtnContainer;
        this.shareRewardLayout = shareRewardLayout;
        this.shareRewardTitle = shareRewardTitle;
        this.shareTweetBtnContainer = shareTweetBtnContainer;
        this.shareTweetLayout = shareTweetLayout;
        this.shareTweetTitle = shareTweetTitle;
        this.shoppingOptionListLayout = shoppingOptionListLayout;
        this.sideAlphaView = sideAlphaView;
        this.sideClose = sideClose;
        this.sideFellowCnt = sideFellowCnt;
        this.sideLoginBtn = sideLoginBtn;
        this.sideName = sideName;
        this.sideNameLayout = sideNameLayout;
        this.sideProfile = sideProfile;
        this.sideProfileLayout = sideProfileLayout;
        this.sideStoreSubInfoLayout = sideStoreSubInfoLayout;
        this.sideTop = sideTop;
        this.sidemenuBugreportBtn = sidemenuBugreportBtn;
        this.sidemenuMyGoodsTv = sidemenuMyGoodsTv;
        this.sidemenuOrderListTv = sidemenuOrderListTv;
        this.sidemenuQaccountLayout = sidemenuQaccountLayout;
        this.sidemenuQbbugreportBtn = sidemenuQbbugreportBtn;
        this.sidemenuQbqcoinresellerBtn = sidemenuQbqcoinresellerBtn;
        this.sidemenuQcoinresellerBtn = sidemenuQcoinresellerBtn;
        this.sidemenuQlounge = sidemenuQlounge;
        this.sidemenuQloungeQb = sidemenuQloungeQb;
        this.sidemenuQna = sidemenuQna;
        this.sidemenuSellMyItem = sidemenuSellMyItem;
        this.smartServiveBtnContainer = smartServiveBtnContainer;
        this.smartServiveTitle = smartServiveTitle;
        this.stickerShopBtn = stickerShopBtn;
        this.stickerShopBtnQb = stickerShopBtnQb;
        this.storyLayout = storyLayout;
        this.tweetLayout = tweetLayout;
        this.wifiBtn = wifiBtn;
    }

    /**
     * LayoutInflater uses root for the layout parameters of the top-level element. With
     * attachToRoot true the new tree is also added to root; with false it is returned detached.
     */
    @NonNull
    public static SideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was set on DataBindingUtil, which may be
        // null. The call is then handled by the component overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the library builds for it.
        // The return type follows from the generic method, so no cast is needed here.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.side_view, root,
                attachToRoot,
                component);
    }

    @NonNull
    public static SideViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root element's layout parameters cannot be resolved against a
        // container, so this form suits views that are attached later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SideViewBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object component) {
        // Passing null and false inflates a tree that is not attached to any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.side_view,
                null,
                false,
                component);
    }

    @NonNull
    public static SideViewBinding bind(@NonNull View view) {
        // The view must be the root of a side_view layout built for data binding. No new views are
        // created; the existing tree is wrapped.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SideViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind looks up the binding registered for R.layout.side_view and returns it
        // as a ViewDataBinding. The cast holds only if that lookup yields a SideViewBinding.
        return (SideViewBinding)bind(component, view, R.layout.side_view);
    }
}
