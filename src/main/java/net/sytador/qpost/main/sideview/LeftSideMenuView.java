/*
 * Builds and drives the left slide-out menu: it inflates its layout, caches its child views, and
 * changes them according to sign-in state, the signed-in user's type code and flags returned by a
 * server request. The host must call setDrawerLayout before the drawer is used, because closing
 * the menu, the close button and the drawer listener all go through mDrawerLayout.
 * setLeftSideBadge refreshes the menu by starting the badge request and then applying the button
 * rules. Menu clicks are passed to onShopMenuClick, which either expands or collapses a section in
 * place, or closes the drawer and opens a screen or web page. Several entries first check sign-in
 * and send signed-out users to login. The view sets isOpen from drawer events and shows or hides
 * MainActivity's aggregate badge.
 */
package net.sytador.qpost.main.sideview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.SideMenuBadgeInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.square.LiveTalkActivity;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.LanguageDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.profile.ProfileMyActivity;
import net.sytador.qpost.ui.qbox.QboxNewPageActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.web.CallPointWebPageActivity;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.ui.web.MessageOptionWebViewActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class LeftSideMenuView extends RelativeLayout {
    /**
     * Context passed to the constructor; every cast to MainActivity below is guarded by an
     * instanceof check, so another host just skips those steps.
     */
    Context mContext;

    /**
     * Badges beside top-level menu rows; setSideMenuBadge sets them from server flags, and
     * initSideView hides them all when signed out.
     */
    private ImageView qboxBadge;
    private ImageView squareBadge;
    private ImageView livetalkBadge;
    private ImageView noSellerBadge;
    private ImageView freemarketActivityBadge;

    /**
     * Badges inside the expandable sections; their state is rolled up into livetalkBadge and into
     * MainActivity's badge by setSideMenuBadge.
     */
    private ImageView myLivetalkBadge;
    private ImageView followingLivetalkBadge;
    private ImageView myItemBadge;
    private ImageView followingBadge;
    private ImageView reportBadge;
    private ImageView curatorEarningBadge;

    /**
     * Expandable sections use three kinds of views: a header, a state image whose selected flag
     * mirrors whether the section is open, and a detail layout that onShopMenuClick switches
     * between VISIBLE and GONE.
     */
    private RelativeLayout fellowMarketingMainLayout;
    private ImageView fellowMarketingStateImage;
    private LinearLayout fellowMarketingLayout;
    private ImageButton tabShoppingList;
    private ScrollView shoppingListLayout;
    /**
     * Not looked up in init; setButtonSetting finds it on first use and keeps it.
     */
    private TextView qpayBtn;
    private ImageView reportStateImage;
    private ImageView livetalkImage;
    private ImageView smartServiceStateImage;
    private ImageView freemarketStateImage;

    private LinearLayout shoppingGalleryReportLayout;
    private LinearLayout smartServiceLayout;
    private LinearLayout freemarketLayout;
    private LinearLayout livetalkDetailLayout;

    private ImageView alphaView;

    private RelativeLayout livetalkMainLayout;

    private TextView logoutBtn;
    private LinearLayout nosellerLivetalkBtn;
    private View noSellerLivetalkView;
    /**
     * Carries the user's own room number as its tag, written by setSideMenuBadge and read when
     * this button is clicked.
     */
    private RelativeLayout myLiveTalkBtn;

    /**
     * Relative page paths handed to newloadUrl (or, for myItem_url, to
     * MessageOptionWebViewActivity) in the "url" extra; none carries a host.
     */
    private final String shopGallery_url = "/profile/gallery/";
    private final String sellItem_url = "/gmkt.inc/Mobile/square/goodssquaremng.aspx";
    private final String stickerShop_url = "/gmkt.inc/mobile/VeldaRen/Emoticon/StickerShop.aspx?studio_header=N";
    private final String myItem_url = "/gmkt.inc/Mobile/Square/SquareManageOrders.aspx";
    private final String quratorSummary_url = "/gmkt.inc/Mobile/My/QAffiliateSummaryCurator.aspx";
    private final String freematketItem_url = "/gmkt.inc/Mobile/Square/SquareItemList.aspx";
    private final String shareReport_url = "/gmkt.inc/Mobile/My/ShareReport.aspx";
    private final String myfollowings_url = "/gmkt.inc/Mobile/My/SellerShop.aspx?type=live_square";
    private final String referral_rewards = "/gmkt.inc/Mobile/Veldaren/Rank/Reward.aspx?use_type=SG";
    private final String online_url = "/gmkt.inc/Mobile/My/Topup/OnlineTopup.aspx";
    private final String qdelivery_url = "/gmkt.inc/Mobile/Order/ClickAndDelivery.aspx";
    private final String giftcard_url = "/gmkt.inc/Mobile/My/QGift/QGiftBuy.aspx";
    /**
     * Opened by my_livetalk_btn when no room number is tagged; its query already holds a
     * percent-encoded follow-up address, so it is passed on without further encoding.
     */
    private final String livetalkSetting_url = "/gmkt.inc/Mobile/My/RegisterReviewer.aspx?nextUrl=http%3A//www.market.example/gmkt.inc/Mobile/ShoppingTalk/Gallery.aspx%3F";
    private final String wifiTicket_url = "/gmkt.inc/Mobile/My/WifiTicket.aspx";
    private final String messagehistory_url = "/gmkt.inc/Mobile/VeldaRen/PromotionMessageSum.aspx";

    /**
     * Null until setDrawerLayout runs; onOffShoppingListLayout checks for null, but the close
     * button and the drawer listener use it directly, so setDrawerLayout must come before either
     * can fire.
     */
    private DoubleDrawerLayout mDrawerLayout;
    private ImageButton closeBtn;
    private SYTADOR_ImageRoundedView profileImg;
    private TextView profileName;
    private TextView language;

    /**
     * Written only by mDrawerListenerForLoad: true after the drawer reports opened, false after it
     * reports closed.
     */
    private boolean isOpen = false;

    /**
     * Code-created instance; runs the same init as the XML constructor.
     */
    public LeftSideMenuView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Inflation-time constructor; the layout and view lookups happen here, before any drawer is
     * attached.
     */
    public LeftSideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflates the menu, caches every child view used later, then applies the sign-in-dependent
     * starting state.
     */
    private void init() {
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.left_side_view, this, true);

        qboxBadge = (ImageView) findViewById(R.id.qbox_badge);
        squareBadge = (ImageView) findViewById(R.id.square_badge);
        livetalkBadge = (ImageView) findViewById(R.id.livetalk_badge);
        noSellerBadge = (ImageView) findViewById(R.id.noseller_following_livetalk_badge);
        freemarketActivityBadge = (ImageView) findViewById(R.id.freemarket_activity_badge);
        myLivetalkBadge = (ImageView) findViewById(R.id.my_livetalk_badge);
        followingLivetalkBadge = (ImageView) findViewById(R.id.following_livetalk_badge);
        myItemBadge = (ImageView) findViewById(R.id.my_item_badge);
        followingBadge = (ImageView) findViewById(R.id.following_badge);
        reportBadge = (ImageView) findViewById(R.id.report_badge);
        curatorEarningBadge = (ImageView) findViewById(R.id.curator_earning_badge);

        fellowMarketingMainLayout = (RelativeLayout) findViewById(R.id.fellow_marketing_main_layout);
        fellowMarketingStateImage = (ImageView) findViewById(R.id.fellow_marketing_imgbtn);
        fellowMarketingLayout = (LinearLayout) findViewById(R.id.fellow_marketing_layout);
        tabShoppingList = (ImageButton) findViewById(R.id.liveshopping_list_btn);
        shoppingListLayout = (ScrollView) findViewById(R.id.shopping_option_list_layout);
        reportStateImage = (ImageView) findViewById(R.id.report_view_state_imgbtn);
        livetalkImage = (ImageView) findViewById(R.id.livetalk_imgbtn);
        smartServiceStateImage = (ImageView) findViewById(R.id.smart_service_imgbtn);
        freemarketStateImage = (ImageView) findViewById(R.id.freemarket_activity_imgbtn);

        shoppingGalleryReportLayout = (LinearLayout) findViewById(R.id.shopping_gallery_report_layout);
        smartServiceLayout = (LinearLayout) findViewById(R.id.smart_service_layout);
        freemarketLayout = (LinearLayout) findViewById(R.id.freemarket_activity_layout);
        livetalkDetailLayout = (LinearLayout) findViewById(R.id.livetalk_layout);
        livetalkMainLayout = (RelativeLayout) findViewById(R.id.livetalk_main_layout);

        alphaView = (ImageView) findViewById(R.id.alpha_view);

        logoutBtn = (TextView) findViewById(R.id.logout_btn);

        nosellerLivetalkBtn = (LinearLayout) findViewById(R.id.noseller_following_livetalk_btn);
        noSellerLivetalkView = findViewById(R.id.noseller_following_livetalk_line);
        myLiveTalkBtn = (RelativeLayout) findViewById(R.id.my_livetalk_btn);

        closeBtn = (ImageButton) findViewById(R.id.side_close);
        profileImg = (SYTADOR_ImageRoundedView) findViewById(R.id.side_profile);
        profileName = (TextView) findViewById(R.id.side_name);
        language = (TextView) findViewById(R.id.language_textview);

        // Runs while mDrawerLayout is still null; it only installs the close listener, which reads
        // the field at click time.
        initSideView();
    }

    /**
     * Links the menu to its DoubleDrawerLayout, registers the open/close listener that keeps
     * isOpen current, and installs the custom close handler.
     */
    public void setDrawerLayout(DoubleDrawerLayout drawer) {
        mDrawerLayout = drawer;
        mDrawerLayout.setLeftDrawerListener(this, mDrawerListenerForLoad);

        // The custom close action closes the END-side drawer, not this START-side menu.
        mDrawerLayout.setCustomCloseListener(new DoubleDrawerLayout.CustomCloseListener() {
            @Override
            public void closeDrawers() {
                mDrawerLayout.closeDrawer(Gravity.END);
            }
        });
    }

    /**
     * Applies the login- and type-dependent look of the QPay row and the live-talk and
     * fellow-marketing sections. For example, a signed-in user of type "C" with nation code "JP"
     * gets the QPay row set to GONE, the live-talk section shown and the no-seller row hidden.
     */
    public void setButtonSetting() {
        // Looked up here on the first call and kept for later calls.
        if (qpayBtn == null)
            qpayBtn = (TextView) findViewById(R.id.qpay_btn);

        // Nation code is read once and used only for the signed-in branches; the signed-out branch
        // ignores it.
        String nationCd = DeviceInfo.getNationCode();
        if (DeviceInfo.isLogin()) {
            VeldarenMyInfo myInfo = Veldaren.getInstance().getMyInfo(mContext);
            // Type "S": QPay row in the darker grey with the shop QPay label.
            if (myInfo != null && QUtil.safeEqual(myInfo.getType(), "S")) {
                qpayBtn.setTextColor(Color.parseColor("#6d6d6d"));
                qpayBtn.setText(mContext.getString(R.string.chat_option_shop_qpay));
            } else if (myInfo != null && QUtil.safeEqual(myInfo.getType(), "C")) {
                if (QUtil.safeEqual(nationCd, "JP") || QUtil.safeEqual(nationCd, "CN")) {
                    qpayBtn.setVisibility(GONE);
                } else {
                    qpayBtn.setTextColor(Color.parseColor("#6d6d6d"));
                    qpayBtn.setText(mContext.getString(R.string.chat_message_option_shop_qpay));
                }
            } else {
                if (QUtil.safeEqual(nationCd, "JP") || QUtil.safeEqual(nationCd, "CN")) {
                    qpayBtn.setVisibility(GONE);
                } else {
                    qpayBtn.setClickable(false);
                    qpayBtn.setTextColor(Color.parseColor("#a7a7a7"));
                    qpayBtn.setText(mContext.getString(R.string.chat_message_option_shop_qpay));
                }
            }
        } else {
            qpayBtn.setClickable(false);
            qpayBtn.setTextColor(Color.parseColor("#a7a7a7"));
            qpayBtn.setText(mContext.getString(R.string.chat_message_option_shop_qpay));
        }


        // Second pass, same sign-in and type test: types "S" and "C" get the live-talk and
        // fellow-marketing sections; everyone else gets only the no-seller live-talk row and its
        // divider line.
        if (DeviceInfo.isLogin()) {
            VeldarenMyInfo myInfo = Veldaren.getInstance().getMyInfo(mContext);
            if (myInfo != null && (QUtil.safeEqual(myInfo.getType(), "S") || QUtil.safeEqual(myInfo.getType(), "C"))) {
                livetalkMainLayout.setVisibility(View.VISIBLE);
                nosellerLivetalkBtn.setVisibility(View.GONE);
                noSellerLivetalkView.setVisibility(View.GONE);
                fellowMarketingMainLayout.setVisibility(View.VISIBLE);
            } else {
                livetalkMainLayout.setVisibility(View.GONE);
                nosellerLivetalkBtn.setVisibility(View.VISIBLE);
                noSellerLivetalkView.setVisibility(View.VISIBLE);
                fellowMarketingMainLayout.setVisibility(View.GONE);
            }
        } else {
            fellowMarketingMainLayout.setVisibility(GONE);
            livetalkMainLayout.setVisibility(View.GONE);
            nosellerLivetalkBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the menu's "new" flags from the server; inBackground turns the response into one
     * SideMenuBadgeInfo, and onPostExcute applies it to the profile header and every badge.
     */
    public void setSideMenuBadge() {

        VeldarenAPI.requestToserverGetSideMenuNewlist(mContext, new APIListener<SideMenuBadgeInfo>() {
            @Override
            protected SideMenuBadgeInfo inBackground(APIModel response) {
                // Stays null when the response is missing, not successful, or holds an empty list;
                // onPostExcute then changes nothing.
                SideMenuBadgeInfo info = null;
                if (response != null && response.isSuccessYN()) {
                    // Parsed into a wrapper whose getData() list holds the records; only the first
                    // record is used.
                    SideMenuBadgeInfo data = APIManager.getDataArray(response.getResultStr(), SideMenuBadgeInfo.class);
                    if (data != null && data.getData() != null && data.getData().size() > 0) {
                        info = data.getData().get(0);
                    }
                }
                return info;
            }

            @Override
            protected void onPostExcute(SideMenuBadgeInfo data) {
                // A null result leaves profile and badges exactly as they were.
                if (data != null) {
                    // Shared-preference model that holds the curator earning value used in the
                    // comparison below.
                    UserSetting userSetting = new UserSetting().getSharedModel();
                    SignInInfo myinfo = Contacts.getInstance().getMyInfo();
                    // When QUtil.emptyCheck accepts the path, the image is downloaded into
                    // profileImg with the default drawable as placeholder; otherwise the default
                    // drawable is set directly.
                    if (QUtil.emptyCheck(myinfo.getProfileImagePath()))
                        PictureManager.imageDownLoader(myinfo.getProfileImagePath(), profileImg, R.drawable.img_profile250);
                    else
                        profileImg.setImageResource(R.drawable.img_profile250);

                    profileName.setText(myinfo.getCustNm());

                    // Top-level badges use INVISIBLE, which keeps their space in the row, while
                    // the nested badges below use GONE.
                    if (data.getQboxYn()) {
                        qboxBadge.setVisibility(View.VISIBLE);
                    } else {
                        qboxBadge.setVisibility(View.INVISIBLE);
                    }

                    if (data.getMylivesquareYn()) {
                        squareBadge.setVisibility(View.VISIBLE);
                    } else {
                        squareBadge.setVisibility(View.INVISIBLE);
                    }

                    if (data.getMyLivetalkYn()) {
                        myLivetalkBadge.setVisibility(View.VISIBLE);
                    } else {
                        myLivetalkBadge.setVisibility(View.GONE);
                    }

                    // One flag drives both the in-section badge and the badge on the no-seller
                    // row, so whichever row is visible shows the same state.
                    if (data.getFollowingLivetalkYn()) {
                        followingLivetalkBadge.setVisibility(View.VISIBLE);
                        noSellerBadge.setVisibility(View.VISIBLE);
                    } else {
                        followingLivetalkBadge.setVisibility(View.GONE);
                        noSellerBadge.setVisibility(View.GONE);
                    }

                    // Derived from the two badges just set, so it must stay after them. For
                    // example, my=false and following=true gives a visible livetalkBadge.
                    if (myLivetalkBadge.getVisibility() == View.VISIBLE || followingLivetalkBadge.getVisibility() == View.VISIBLE) {
                        livetalkBadge.setVisibility(View.VISIBLE);
                    } else {
                        livetalkBadge.setVisibility(View.GONE);
                    }

                    // One flag drives both the section header badge and the badge on the item row
                    // inside it.
                    if (data.getMyItemYn()) {
                        freemarketActivityBadge.setVisibility(View.VISIBLE);
                        myItemBadge.setVisibility(View.VISIBLE);
                    } else {
                        freemarketActivityBadge.setVisibility(View.GONE);
                        myItemBadge.setVisibility(View.GONE);
                    }

                    // Badges show only when a stored value exists, differs from the new one, and
                    // the new one is not "0.0000". The new value is then saved, so the badge
                    // appears once per change. For example, stored "1.2000" and new "1.5000" shows
                    // both badges and stores "1.5000"; the next identical response hides them. An
                    // empty stored value hides them and saves nothing.
                    String curatorEarning = data.getCuratorEarning();
                    if (!TextUtils.isEmpty(userSetting.getCuratorEarningPrice()) && !QUtil.safeEqual(userSetting.getCuratorEarningPrice(), curatorEarning) && !QUtil.safeEqual(curatorEarning, "0.0000")) {
                        curatorEarningBadge.setVisibility(View.VISIBLE);
                        reportBadge.setVisibility(View.VISIBLE);
                        userSetting.setCuratorEarningPrice(curatorEarning);
                        userSetting.setSharedModel();
                    } else {
                        curatorEarningBadge.setVisibility(View.GONE);
                        reportBadge.setVisibility(View.GONE);
                    }

                    if (data.getMyFollowingYn()) {
                        followingBadge.setVisibility(View.VISIBLE);
                    } else {
                        followingBadge.setVisibility(View.GONE);
                    }

                    // The room number is kept on the button so the later click can open that room
                    // without another request.
                    if (myLiveTalkBtn != null) {
                        myLiveTalkBtn.setTag(data.getMyRoomNumber());
                    }

                    // Aggregate for MainActivity's badge. noSellerBadge is not part of the test,
                    // but followingLivetalkBadge carries the same flag and feeds livetalkBadge.
                    // For example, only followingBadge visible still shows the aggregate.
                    if (qboxBadge.getVisibility() == View.VISIBLE
                            || squareBadge.getVisibility() == View.VISIBLE
                            || livetalkBadge.getVisibility() == View.VISIBLE
                            || myItemBadge.getVisibility() == View.VISIBLE
                            || followingBadge.getVisibility() == View.VISIBLE
                            || reportBadge.getVisibility() == View.VISIBLE
                            || curatorEarningBadge.getVisibility() == View.VISIBLE
                            || freemarketActivityBadge.getVisibility() == View.VISIBLE) {
                        if (mContext instanceof MainActivity) {
                            ((MainActivity) mContext).mSideMenuBadgeView.setVisibility(VISIBLE);
                        }
                    } else {
                        if (mContext instanceof MainActivity) {
                            ((MainActivity) mContext).mSideMenuBadgeView.setVisibility(GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Repeats the live-talk half of setButtonSetting without a sign-in check and without touching
     * fellow marketing; it also takes the no-seller branch when myLiveTalkBtn is null.
     */
    public void setFollowingLiveTalkLayout() {
        VeldarenMyInfo myInfo = Veldaren.getInstance().getMyInfo(mContext);
        if (myInfo != null && myLiveTalkBtn != null && (QUtil.safeEqual(myInfo.getType(), "S") || QUtil.safeEqual(myInfo.getType(), "C"))) {
            livetalkMainLayout.setVisibility(View.VISIBLE);
            nosellerLivetalkBtn.setVisibility(View.GONE);
            noSellerLivetalkView.setVisibility(View.GONE);
        } else {
            livetalkMainLayout.setVisibility(View.GONE);
            nosellerLivetalkBtn.setVisibility(View.VISIBLE);
            noSellerLivetalkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches menu clicks by view id. Leaf entries close the drawer through
     * onOffShoppingListLayout and then open a screen, usually behind the isGoToLoginActivity
     * guard. Section headers only expand or collapse and leave the drawer open. Unknown ids do
     * nothing.
     */
    public void onShopMenuClick(View v) {
        switch (v.getId()) {
            // Opens without a sign-in check and passes show_logout=true to the Qbox screen.
            case R.id.qbox_btn:
                onOffShoppingListLayout();
                StartActivityManager.getInstance(mContext)
                        .activity(QboxNewPageActivity.class)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal())
                        .putExtra("show_logout", true)
                        .start();
                break;
            case R.id.shop_gallery_btn:
                onOffShoppingListLayout();
                // isGoToLoginActivity both tests and redirects: it returns true after starting
                // login, so the page is skipped.
                if (!isGoToLoginActivity()) {
                    newloadUrl(shopGallery_url);
                }
                break;
            case R.id.shop_golivesquare:
                onOffShoppingListLayout();
                // Signed in: looks up the user's square room and opens it; any exception from the
                // lookup or launch is printed and swallowed, leaving the drawer closed and nothing
                // opened.
                if (DeviceInfo.isLogin()) {
                    try {
                        String roomNo = Veldaren.getInstance().getChatRoomManager().getMySquareRoomNo();
                        HashMap<String, String> data = new HashMap<>();
                        data.put("room_no", roomNo);
                        QMessageManager.goLiveVeldaren(mContext, data, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    isGoToLoginActivity();
                }
                break;
            case R.id.qr_code_btn:
                // Only handled when hosted by MainActivity. When isCheck returns true, the drawer
                // is closed and the scanner started here. The listener's onGranted also starts the
                // scanner, without closing the drawer, and onDenied does nothing.
                if (mContext instanceof MainActivity) {
                    boolean isCheck = Veldaren.PERMISSION.CAMERA.isCheck((MainActivity) mContext, new Veldaren.PermissionListener() {
                        @Override
                        public void onGranted() {
                            StartActivityManager.getInstance(mContext).activity(QrcodeScanActivity.class).start();
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
                    if (isCheck) {
                        onOffShoppingListLayout();
                        StartActivityManager.getInstance(mContext).activity(QrcodeScanActivity.class).start();
                    }
                }
                break;
            // Both the header and its arrow toggle the section. Expanding posts a smooth scroll to
            // the list's own Y offset that runs 100 ms later, after the visibility change below
            // has been applied.
            case R.id.fellow_marketing_imgbtn:
            case R.id.fellow_marketing_btn:
                if (fellowMarketingLayout.getVisibility() == View.VISIBLE) {
                    fellowMarketingLayout.setVisibility(View.GONE);
                    fellowMarketingStateImage.setSelected(false);
                } else {
                    shoppingListLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shoppingListLayout.smoothScrollTo(0, (int) shoppingListLayout.getY());
                        }
                    }, 100);
                    fellowMarketingLayout.setVisibility(View.VISIBLE);
                    fellowMarketingStateImage.setSelected(true);
                }
                break;

            // Requires a stored shop with at least one follower; otherwise a toast is shown. The
            // drawer closes in both cases.
            case R.id.send_marketing_message_btn:
                SquareInfoForDB shopInfo = Contacts.getInstance().getFellowMyShop();
                if (shopInfo != null && shopInfo.getFollowerCnt() > 0) {
                    QMessageManager.goMyShopMultiMessage(mContext, null);
                } else {
                    ToastUtil.showToastTop(mContext.getString(R.string.dont_have_fellow));
                }
                onOffShoppingListLayout();
                break;
            // Profile picture and name share one action: the profile screen when signed in, login
            // otherwise.
            case R.id.side_profile:
            case R.id.side_name:
                onOffShoppingListLayout();
                if (DeviceInfo.isLogin()) {
                    StartActivityManager.getInstance(mContext)
                            .activity(ProfileMyActivity.class)
                            .start();
                } else {
                    isGoToLoginActivity();
                }
                break;

            case R.id.message_history_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    newloadUrl(messagehistory_url);
                }
                break;
            // Here the page is started before the drawer is closed; both still happen.
            case R.id.my_followings_btn:
                if (!isGoToLoginActivity()) {
                    newloadUrl(myfollowings_url);
                }
                onOffShoppingListLayout();
                break;
            // Same expand/collapse pattern as fellow marketing, with a delayed scroll when
            // opening.
            case R.id.freemarket_activity_btn:
                if (freemarketLayout.getVisibility() == View.VISIBLE) {
                    freemarketLayout.setVisibility(View.GONE);
                    freemarketStateImage.setSelected(false);
                } else {
                    shoppingListLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shoppingListLayout.smoothScrollTo(0, (int) shoppingListLayout.getY());
                        }
                    }, 100);
                    freemarketLayout.setVisibility(View.VISIBLE);
                    freemarketStateImage.setSelected(true);
                }
                break;
            case R.id.sell_item_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    newloadUrl(sellItem_url);
                }
                break;
            case R.id.my_freemarket_items_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    newloadUrl(freematketItem_url);
                }
                break;
            // Uses MessageOptionWebViewActivity rather than newloadUrl, with history-based back
            // turned off and the SHARE_DATA_RESULT request code so the host can receive a result.
            case R.id.my_item_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    StartActivityManager.getInstance(mContext)
                            .activity(MessageOptionWebViewActivity.class)
                            .putExtra("url", myItem_url)
                            .putExtra("is_back_action_use_history", false)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal())
                            .start();
                }
                break;
            // Arrow and header toggle the report section, with a delayed scroll when opening.
            case R.id.report_view_state_imgbtn:
            case R.id.shopping_gallery_report_btn:
                if (shoppingGalleryReportLayout.getVisibility() == View.VISIBLE) {
                    shoppingGalleryReportLayout.setVisibility(View.GONE);
                    reportStateImage.setSelected(false);
                } else {
                    shoppingListLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shoppingListLayout.smoothScrollTo(0, (int) shoppingListLayout.getY());
                        }
                    }, 100);
                    shoppingGalleryReportLayout.setVisibility(View.VISIBLE);
                    reportStateImage.setSelected(true);
                }
                break;
            case R.id.curator_earning_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    newloadUrl(quratorSummary_url);
                }
                break;
            case R.id.share_report_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    newloadUrl(shareReport_url);
                }
                break;
            case R.id.referral_rewards_btn:
                if (!isGoToLoginActivity()) {
                    newloadUrl(referral_rewards);
                }
                onOffShoppingListLayout();
                break;
            // The no-seller row and the in-section row open the same live-talk list.
            case R.id.noseller_following_livetalk_btn:
            case R.id.following_livetalk_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    StartActivityManager.getInstance(mContext)
                            .activity(LiveTalkActivity.class)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal())
                            .start();
                }
                break;
            // Arrow and header toggle the live-talk details, with a delayed scroll when opening.
            case R.id.livetalk_imgbtn:
            case R.id.livetalk_btn:
                if (livetalkDetailLayout.getVisibility() == View.VISIBLE) {
                    livetalkDetailLayout.setVisibility(View.GONE);
                    livetalkImage.setSelected(false);
                } else {
                    shoppingListLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shoppingListLayout.smoothScrollTo(0, (int) shoppingListLayout.getY());
                        }
                    }, 100);
                    livetalkDetailLayout.setVisibility(View.VISIBLE);
                    livetalkImage.setSelected(true);
                }
                break;
            // Uses the room number tagged by setSideMenuBadge. A null or empty tag opens the
            // live-talk settings page instead. A non-String tag throws ClassCastException, which
            // the catch prints and swallows.
            case R.id.my_livetalk_btn:
                onOffShoppingListLayout();
                if (DeviceInfo.isLogin()) {
                    try {
                        if (v.getTag() != null) {
                            String roomNo = (String) v.getTag();
                            if (!TextUtils.isEmpty(roomNo)) {
                                HashMap<String, String> data = new HashMap<>();
                                data.put("room_no", roomNo);
                                data.put("live_square_owner_yn", "Y");
                                QMessageManager.goLiveVeldaren(mContext, data, null);
                            } else {
                                newloadUrl(livetalkSetting_url);
                            }
                        } else {
                            newloadUrl(livetalkSetting_url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    isGoToLoginActivity();
                }
                break;
            // Toggles the smart-service section without the delayed scroll the other sections use.
            case R.id.smart_service_btn:
            case R.id.smart_service_imgbtn:
                if (smartServiceLayout.getVisibility() == View.VISIBLE) {
                    smartServiceLayout.setVisibility(View.GONE);
                    smartServiceStateImage.setSelected(false);
                } else {
                    smartServiceLayout.setVisibility(View.VISIBLE);
                    smartServiceStateImage.setSelected(true);
                }
                break;

            case R.id.online_top_up_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    newloadUrl(online_url);
                }
                break;
            case R.id.callpoint_top_up_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    StartActivityManager.getInstance(mContext).activity(CallPointWebPageActivity.class).start();
                }
                break;

            case R.id.qdelivery_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    newloadUrl(qdelivery_url);
                }
                break;
            case R.id.gift_card_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    newloadUrl(giftcard_url);
                }
                break;
            // The page depends on the user's QPay flag: when QUtil.safeEqualYn accepts
            // getQpay_use_yn(), the history page opens, otherwise the seller page.
            case R.id.qpay_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    String url;

                    if (QUtil.safeEqualYn(Veldaren.getInstance().getMyInfo(mContext).getQpay_use_yn())) {
                        url = "/gmkt.inc/Flier/Veldaren/ShopQpayLeafletHistory.aspx?type=SR";
                    } else {
                        url = "/gmkt.inc/Flier/Veldaren/ShopQpaySeller.aspx?type=SD";
                    }
                    newloadUrl(url);
                }
                break;
            case R.id.wifi_btn:
                onOffShoppingListLayout();
                if (!isGoToLoginActivity()) {
                    newloadUrl(wifiTicket_url);
                }
                break;
            // Opens without any sign-in check.
            case R.id.sticker_shop_btn:
                onOffShoppingListLayout();
                newloadUrl(stickerShop_url);
                break;
            // Opens the language picker preset to the locale saved in shared preferences.
            case R.id.language_textview:
                onOffShoppingListLayout();
                LanguageDialog.getInstance(mContext).setLanguage(SharedPreferenceManager.getInstance().getLocale()).show();
                break;
            // Asks for confirmation. Only the positive button collapses four sections, clears
            // their arrows, signs out and restarts the main screen; cancel leaves everything as it
            // was.
            case R.id.logout_btn:
                CustomDialog.getInstance(mContext)
                        .Type(CustomDialog.TYPE.CHECK)
                        .Message(mContext.getString(R.string.sign_out_notice))
                        .PositiveClick(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onOffShoppingListLayout();
                                livetalkDetailLayout.setVisibility(View.GONE);
                                shoppingGalleryReportLayout.setVisibility(View.GONE);
                                smartServiceLayout.setVisibility(View.GONE);
                                freemarketLayout.setVisibility(View.GONE);

                                livetalkImage.setSelected(false);
                                reportStateImage.setSelected(false);
                                smartServiceStateImage.setSelected(false);
                                freemarketStateImage.setSelected(false);

                                // A bound call service has its call rejected before sign-out
                                // starts.
                                if (CallManager.getInstance().isBindCallService()) {
                                    CallManager.getInstance().rejectCall();
                                }
                                VeldarenAddrAPI.getInstance().logout(mContext);

                                // The dialog is dismissed explicitly after sign-out is requested.
                                CustomDialog.getInstance(mContext).dismissDialog();

                                // CLEAR_TOP brings MainActivity to the front with the activities
                                // above it cleared; this runs only when the menu lives in
                                // MainActivity.
                                if (mContext instanceof MainActivity) {
                                    StartActivityManager.getInstance(getContext())
                                            .activity(MainActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                                }
                            }
                        })
                        .positiveBtnName(mContext.getString(R.string.ok))
                        .negativeBtnName(mContext.getString(R.string.cancel))
                        .show();
                break;
            // Taps on either dimmed background view just close the drawer.
            case R.id.side_alpha_view:
            case R.id.alpha_view:
                onOffShoppingListLayout();
                break;
        }
    }

    /**
     * Called from init: sets up the close button, rounds the profile image and applies the
     * starting sign-in state. The signed-in branch is refined later by setButtonSetting.
     */
    public void initSideView() {
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mDrawerLayout at click time, so it works once setDrawerLayout has been
                // called.
                mDrawerLayout.closeDrawer(Gravity.START);
            }
        });
        // The argument is 70 raw pixels, not dp.
        profileImg.setRoundPixel(70);

        // Signed in: the sections are shown here; setButtonSetting later hides them for types
        // other than "S" and "C".
        if (DeviceInfo.isLogin()) {
            livetalkMainLayout.setVisibility(View.VISIBLE);
            fellowMarketingMainLayout.setVisibility(View.VISIBLE);
            logoutBtn.setVisibility(View.VISIBLE);
        } else {
            // Signed out: every section, row and badge is hidden, and the header shows the sign-in
            // placeholder image and text.
            logoutBtn.setVisibility(View.GONE);
            fellowMarketingMainLayout.setVisibility(View.GONE);
            fellowMarketingLayout.setVisibility(View.GONE);
            livetalkMainLayout.setVisibility(View.GONE);
            nosellerLivetalkBtn.setVisibility(View.GONE);
            noSellerLivetalkView.setVisibility(View.GONE);

            qboxBadge.setVisibility(View.GONE);
            squareBadge.setVisibility(View.GONE);
            livetalkBadge.setVisibility(View.GONE);
            myLivetalkBadge.setVisibility(View.GONE);
            followingLivetalkBadge.setVisibility(View.GONE);
            noSellerBadge.setVisibility(View.GONE);
            freemarketActivityBadge.setVisibility(View.GONE);
            myItemBadge.setVisibility(View.GONE);
            followingBadge.setVisibility(View.GONE);
            reportBadge.setVisibility(View.GONE);
            curatorEarningBadge.setVisibility(View.GONE);

            // MainActivity's aggregate badge is cleared too, and is first checked for null here.
            if (mContext instanceof MainActivity && ((MainActivity) mContext).mSideMenuBadgeView != null) {
                ((MainActivity) mContext).mSideMenuBadgeView.setVisibility(View.GONE);
            }
            profileImg.setImageResource(R.drawable.live10_img_sidemenu_signin);
            profileName.setText(mContext.getString(R.string.signin));
        }

        // 50 dp is converted to pixels for the current screen; for example, density 2.0 gives a
        // 100 px fading edge.
        shoppingListLayout.setFadingEdgeLength((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));

    }

    /**
     * Closes the START-side drawer, which holds this menu; it does nothing before setDrawerLayout.
     */
    public void onOffShoppingListLayout() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * The badge request returns later, so the synchronous button rules below are applied first and
     * the badges arrive afterwards.
     */
    public void setLeftSideBadge() {
        setSideMenuBadge();
        setButtonSetting();
    }

    /**
     * Reflects only the last opened or closed event; it stays false while the drawer is still
     * sliding open.
     */
    public boolean isOpened() {
        return isOpen;
    }

    /**
     * Registered by setDrawerLayout; only the opened and closed callbacks change state here.
     */
    private DrawerLayout.DrawerListener mDrawerListenerForLoad = new DrawerLayout.DrawerListener() {

        @Override
        public void onDrawerStateChanged(int newState) {
            if (mDrawerLayout.getLeftDragHelper().getViewDragState() == ViewDragHelper.STATE_DRAGGING) {

            } else if (mDrawerLayout.getLeftDragHelper().getViewDragState() == ViewDragHelper.STATE_IDLE) {

            }
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        // Fired once the drawer has fully settled open.
        @Override
        public void onDrawerOpened(View drawerView) {
            isOpen = true;
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            isOpen = false;

        }
    };

    /**
     * Applies CommonNewWebViewController's main-home tab setting, then opens the relative path in
     * WebPageActivity with the navigator shown and the popup-webview request code.
     */
    private void newloadUrl(String url) {
        CommonNewWebViewController.setMainHomeTabSetting();
        StartActivityManager.getInstance(mContext)
                .activity(WebPageActivity.class)
                .putExtra("url", url)
                .putExtra("is_show_navigator", true)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal())
                .start();
    }

    // Opens the login screen when signed out; returns true if it did.
    private boolean isGoToLoginActivity() {
        // Callers use a true result to skip their own action; the branches that already checked
        // sign-in ignore it and call this only to redirect.
        boolean result = false;
        if (!DeviceInfo.isLogin()) {
            MainActivity.startLogin(mContext, LoginMainActivity.class, false);
            result = true;
        }
        return result;
    }
}
