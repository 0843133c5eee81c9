/*
 * Lets the user pick a gift item from a grid, or browse gift web pages, and send the gift to the
 * calling chat screen, to a chosen friend, by SMS or by email. Six tab buttons switch between the
 * native grid, which is fetched from the server on each resume while that tab is current, and one
 * shared web view driven by CommonNewWebViewController. Tapping a grid item goes through
 * onClickMamemon to setMamemonInfoLayout, which records selectedMameMon and a quantity that the
 * send paths read later. Sending to the room returns a JSON extra through setResult and finishes.
 * The other routes first ask the server for a gift URL in sendMameGiftMessage, then open member
 * selection, an SMS composer or the mail API, and a member-selection result is passed back to the
 * caller through onActivityResult.
 */
package net.sytador.qpost.message.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE;
import net.sytador.qpost.message.adapter.MameMonGridAdapter;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.GiftMameMonInfo;
import net.sytador.qpost.message.data.MamemonInfo;
import net.sytador.qpost.message.data.MessageBuilder;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.GiftMessageListener;
import net.sytador.qpost.message.listener.MamemonClickListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.MemberSelectActivity;
import net.sytador.qpost.ui.MemberSelectActivity.CLICK_EVENT;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;

/**
 * Acts as click listener for the tabs and send-route buttons, as the web controller's
 * GiftMessageListener and as the grid adapter's item listener, so all three sources call into the
 * methods below.
 */
public class GiftPageActivity extends CommonActivity implements OnClickListener, GiftMessageListener, MamemonClickListener {
    private static final String TAG = "GiftPageActivity";

    /**
     * Paths, not full URLs: onClick joins each one with the site host through
     * QUtil.changeUrlForDeveloper before loading it in the web view. Each of these five paths
     * belongs to one web tab.
     */
    public static final String COUPON_URL = "/qtalkgift";
    public static final String MAMEQ_URL = "/gmkt.inc/Mobile/My/Veldaren/VeldarenEtoken.aspx";
    public static final String CALLPOINT_URL = "/gmkt.inc/mobile/my/veldaren/VeldarenGiftCallPoint.aspx";
    public static final String ETICKET_URL = "/gmkt.inc/mobile/my/veldaren/VeldarenEticketList.aspx";
    public static final String GIFT_URL = "/gmkt.inc/mobile/my/veldaren/VeldarenGiftcard.aspx";

    /**
     * PARAM carries the grid gift message JSON back to the caller from OnSendGiftButton, and
     * SHARE_PARAM carries a web-page gift from sendGiftRoom.
     */
    public static final String PARAM = "mameMon_param";
    /**
     * Query parameter name added to server gift URLs, with value S on the sender copy and R on the
     * receiver copy.
     */
    public static final String GIFT_URL_FLAG = "sr_flag";
    public static final String DIRECT_GIFT_MSG = "gift_direct_msg";
    /**
     * Read in onCreate into roomNo when the starting intent carries it.
     */
    public static final String CURRENT_ROOM_NO = "current_room_no";
    public static final String SHARE_PARAM = "share_data";

    /**
     * Tab button chosen last. onResume, OnSendGiftButton and the email success callback compare
     * its id with tab_mamemon, so only the grid tab reloads and sends natively. It must be
     * non-null before onResume runs, which onCreate ensures.
     */
    private View mCurrentTab;

    ProgressBar mProgressBar;
    /**
     * 페이지 컨트롤러
     */
    private CommonNewWebViewController mRootWebviewController;

    private LinearLayout mamemonCountLayout;

    private RelativeLayout mamemonSendLayout;

    private RelativeLayout mameMonCountLayout;

    private TextView mameMonCount;

    MameMonGridAdapter mameMonGridAdapter;

    private GridView mamegoGridView;

    private Button sendGiftBtn;

    private Button sendOtherFriendsBtn;

    private LinearLayout otherSendLayout;

    private Button qfriendsBtn;

    private Button smsBtn;

    private Button emailBtn;

    private TextView mamegoToptextView;

    private TextView mamegoInSctrollToptextView;

    private ScrollView mamegoScrollView;

    private ScrollView noneImageLayout;

    private TextView policyTextView1;

    private Button tabMamemon;

    private Button tabCoupon;

    private Button tabMameq;

    private Button tabCallpoint;

    private Button tabeTicket;

    private Button tabGift;

    private ImageView mameMonImg;

    private TextView mameMonText;

    private EditText emailEditText;

    private ContentsMsgInfo cMsgInfo;

    ChatRoomManager mRoomManager;

    String userName;

    String roomNo;

    private WebView webView;

    private TextView catchMamemon;

    private InputMethodManager imm;

    private LinearLayout selectOtherLayout;

    /**
     * Item chosen in the grid, or null. It is reset to null on each grid-tab resume and after a
     * successful email, so that setMamemonInfoLayout takes the selection again from the checked
     * flag of the freshly loaded list.
     */
    MamemonInfo selectedMameMon = null;

    /**
     * Quantity to send: 0 with no selection, 1 after each new selection, and 1 to 10 after the
     * quantity dialog. It is written into the selected item's count just before a message is
     * built.
     */
    int mameMonCnt = 0; // 멘몬 카운트

    private ArrayList<MamemonInfo> mamemonInfos; // 멘몬 info

    private View mGiftBtn;

    /**
     * Choices shown by the quantity dialog, rebuilt on every tap of the count area.
     */
    String[] items = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_layout);
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        selectOtherLayout = (LinearLayout)findViewById(R.id.send_type_select_layout);
        qfriendsBtn = (Button)findViewById(R.id.qfirends_gift_btn);
        smsBtn = (Button)findViewById(R.id.sms_gift_btn);
        emailBtn = (Button)findViewById(R.id.email_address_btn);
        emailEditText = (EditText)findViewById(R.id.email_address_edit_text);
        // send_type_select_layout is bound here as selectOtherLayout and again below as
        // otherSendLayout, so both fields hold the same view.
        selectOtherLayout.setOnClickListener(this);
        qfriendsBtn.setOnClickListener(this);
        smsBtn.setOnClickListener(this);
        emailBtn.setOnClickListener(this);
        emailEditText.setOnClickListener(this);
        mamemonCountLayout = (LinearLayout)findViewById(R.id.mamemon_select_layout);
        mamemonSendLayout = (RelativeLayout)findViewById(R.id.bottom_send_button_layout);
        mamemonCountLayout.setOnClickListener(this);
        mamemonSendLayout.setOnClickListener(this);

        tabMamemon = (Button)findViewById(R.id.tab_mamemon);
        tabCoupon = (Button)findViewById(R.id.tab_coupon);
        tabMameq = (Button)findViewById(R.id.tab_mameq);
        tabCallpoint = (Button)findViewById(R.id.tab_callpoint);
        tabeTicket = (Button)findViewById(R.id.tab_eticket);
        tabGift = (Button)findViewById(R.id.tab_gift);
        tabMamemon.setOnClickListener(this);
        tabCoupon.setOnClickListener(this);
        tabMameq.setOnClickListener(this);
        tabCallpoint.setOnClickListener(this);
        tabeTicket.setOnClickListener(this);
        tabGift.setOnClickListener(this);
        // The grid tab starts out selected. mCurrentTab has to be set here because onResume, which
        // runs after onCreate, reads its id.
        tabMamemon.setSelected(true);
        mCurrentTab = tabMamemon;
        webView = (WebView)findViewById(R.id.html_view);

        mProgressBar = (ProgressBar)findViewById(R.id.web_progress_bar);
        // Configures the controller as a sub web view without back history and outside a popup,
        // then registers this activity as its GiftMessageListener, the interface whose sendGift
        // methods are implemented further down.
        mRootWebviewController = new CommonNewWebViewController(this);
        mRootWebviewController.setIsSubWebView(true);
        mRootWebviewController.setIsBackHistoryUse(false);
        mRootWebviewController.setIsPopupActivity(false);
        mRootWebviewController.initNavigatorLayout(false);
        mRootWebviewController.initWebView(webView, mProgressBar);
        mRootWebviewController.setGiftMessageListener(this);

        noneImageLayout = (ScrollView)findViewById(R.id.none_mon_layout);
        mamegoGridView = (GridView)findViewById(R.id.mamemon_grid);
        mamegoScrollView = (ScrollView)findViewById(R.id.mamemon_scroll_view);

        mameMonImg = (ImageView)findViewById(R.id.mamemon_img);
        mameMonText = (TextView)findViewById(R.id.mamemon_text);
        mameMonCountLayout = (RelativeLayout)findViewById(R.id.mamemon_count_layout);
        mameMonCount = (TextView)findViewById(R.id.mamemon_count);

        sendGiftBtn = (Button)findViewById(R.id.send_this_room_btn);
        sendOtherFriendsBtn = (Button)findViewById(R.id.send_other_friend);
        sendOtherFriendsBtn.setVisibility(View.VISIBLE);

        // Both send buttons stay disabled until setMamemonInfoLayout finds a selection.
        sendGiftBtn.setEnabled(false);
        sendOtherFriendsBtn.setEnabled(false);

        otherSendLayout = (LinearLayout)findViewById(R.id.send_type_select_layout);
        mamegoToptextView = (TextView)findViewById(R.id.gite_title_text);
        mamegoInSctrollToptextView = (TextView)findViewById(R.id.gift_title_textview);
        // The empty-state layout stays visible until a fetch returns at least one item.
        noneImageLayout.setVisibility(View.VISIBLE);
        mamegoScrollView.setVisibility(View.GONE);
        policyTextView1 = (TextView)findViewById(R.id.mamego_policy1);

        // roomNo stays null when the extra is absent.
        if (getIntent().hasExtra(CURRENT_ROOM_NO)) {
            roomNo = getIntent().getStringExtra(CURRENT_ROOM_NO);
        }

        mamegoToptextView.setText(getResources().getString(R.string.mamego_gift_select_title));
        mamegoInSctrollToptextView.setText(getResources().getString(R.string.mamego_gift_select_title));
        policyTextView1.setText(getResources().getString(R.string.mamego_detail));

        sendGiftBtn.setVisibility(View.VISIBLE);
        sendOtherFriendsBtn.setVisibility(View.VISIBLE);
        // Sender display name from the user table; it is passed as sender to the mail API and put
        // in front of the SMS text.
        userName = UserTable.getBasicInfo("cust_nm");

        catchMamemon = (TextView)findViewById(R.id.catch_mamemon);
        SpannableString content = new SpannableString(getResources().getString(R.string.catch_mame));
        // The underline covers the whole string, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        catchMamemon.setText(content);
    }

    /**
     * 멘몬 리스트 갱신.
     */
    private void getMameMonList() {
        // Asynchronous fetch: inBackground parses the result string into a MamemonInfo wrapper
        // whose getData() holds the list, and onPostExcute updates the views. A null response,
        // null result data or a null list leaves every view as it was, and an empty list shows the
        // empty-state layout without touching mamemonInfos.
        ChattingAPI.getApiMethodGetMameMonList(new APIListener<MamemonInfo>() {
            @Override
            protected MamemonInfo inBackground(APIModel response) {
                // Yields null when the response or its result data is null, so onPostExcute skips
                // every view change.
                return (response != null && response.getResultData() != null) ? APIManager.getDataArray(response.getResultStr(), MamemonInfo.class) : null;
            }

            @Override
            protected void onPostExcute(MamemonInfo data) {
                if (data != null && data.getData() != null) {
                    if (data.getData().size() == 0) {
                        noneImageLayout.setVisibility(View.VISIBLE);
                        mamegoScrollView.setVisibility(View.GONE);
                    } else {
                        // The new list replaces mamemonInfos. Selection state lives in each item's
                        // isChecked flag, which setMamemonInfoLayout reads.
                        mamemonInfos = data.getData();
                        noneImageLayout.setVisibility(View.GONE);
                        mamegoScrollView.setVisibility(View.VISIBLE);
                        mameMonGridAdapter = new MameMonGridAdapter(GiftPageActivity.this, mamemonInfos);
                        mameMonGridAdapter.setMamemonClickListener(GiftPageActivity.this);
                        mamegoGridView.setAdapter(mameMonGridAdapter);
                        // The grid sits inside a ScrollView, so its height is set from the row
                        // count for three columns; for example 7 items need 3 rows.
                        setGridViewHeightBasedOnChildren(mamegoGridView, 3);
                        // Runs after the adapter is attached, so the summary area reflects the
                        // checked item of the new list.
                        setMamemonInfoLayout(); // 멘몬 선택후 레이아웃 설정.
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Only the grid tab refetches; web tabs keep their page. Clearing selectedMameMon first
        // makes setMamemonInfoLayout take the selection from the new list and skip the count
        // carry-over, which needs a previous selection.
        if (mCurrentTab.getId() == R.id.tab_mamemon) {
            webView.setVisibility(View.GONE);
            selectedMameMon = null;
            getMameMonList();
        }
        super.onResume();
    }

    /**
     * GridView 자식 높이 계산.
     * 
     * @param gridView
     * @param columnNumber
     */
    private void setGridViewHeightBasedOnChildren(GridView gridView, int columnNumber) {
        // The height is a fixed row height multiplied by the number of rows; children are never
        // measured.
        ListAdapter listAdapter = gridView.getAdapter();
        // Without an adapter the grid keeps its current height.
        if (listAdapter == null) {
            return;
        }

        int items = listAdapter.getCount();
        // One row of 118dp in pixels. This is also the height used for zero items or for up to
        // columnNumber items.
        int totalHeight = dpToPixel(118);

        if (items > columnNumber) {
            float x;
            // Rounds the row count up with integer division. For 7 items and 3 columns: 7 % 3 = 1,
            // so x = 7 / 3 + 1 = 3. For 6 items: x = 2.
            if (items % columnNumber != 0) {
                x = items / columnNumber + 1;
            } else {
                x = items / columnNumber;
            }
            // The compound assignment multiplies as float and narrows back to int; at density 2.0
            // a row is 236 px, and 236 * 3 = 708 px for 7 items.
            totalHeight *= x;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero; 118dp at density
     * 1.5 gives 177.
     */
    private int dpToPixel(int dp) {
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * 멘몬 선택 레이아웃 설정함.
     */
    public void setMamemonInfoLayout() {
        // Does nothing until a non-empty list has been loaded, because mamemonInfos is assigned
        // only on that path.
        if (mamemonInfos != null) {
            // 체크된 멘몬 찾기
            for (MamemonInfo minfo : mamemonInfos) {
                if (minfo.isChecked()) {
                    if (selectedMameMon != null && selectedMameMon.getCount() != 0) {
                        minfo.setCount(selectedMameMon.getCount());
                    }
                    selectedMameMon = minfo;
                    break;
                }
            }
            // No selection: hides the image, shows the prompt text and a grey count of 0, disables
            // both send buttons and the count picker, and collapses the other-send options panel.
            if (selectedMameMon == null) {
                mameMonImg.setVisibility(View.GONE);
                mameMonText.setText(R.string.mamemon_select_mon);
                mameMonCnt = 0;
                mameMonCount.setTextColor(Color.parseColor("#aaaaaa"));
                mameMonCount.setText(String.valueOf(mameMonCnt));
                sendGiftBtn.setEnabled(false);
                sendOtherFriendsBtn.setEnabled(false);
                // Non-clickable, the layout stops handling taps even though a listener from an
                // earlier selection may still be attached.
                mameMonCountLayout.setClickable(false);
                otherSendLayout.setVisibility(View.GONE);
            } else {
                mameMonImg.setVisibility(View.VISIBLE);
                // Clears the view before each load so an earlier picture does not linger, caches
                // in memory and on disk, and decodes at exact scale as RGB_565.
                DisplayImageOptions option = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true)
                        .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
                ImageLoader.getInstance().displayImage(selectedMameMon.getImg_url(), mameMonImg, option);
                // Each pass with a selection resets the quantity to 1, including one made after
                // the dialog had chosen more.
                mameMonCnt = 1;
                mameMonCount.setTextColor(Color.parseColor("#202020"));
                mameMonCount.setText(String.valueOf(mameMonCnt));
                mameMonText.setText(selectedMameMon.getTitle() + " :");
                mameMonText.setTextColor(Color.parseColor("#24b5e1"));
                sendGiftBtn.setEnabled(true);
                sendGiftBtn.setClickable(true);
                sendOtherFriendsBtn.setEnabled(true);
                sendOtherFriendsBtn.setClickable(true);
                // The quantity picker is wired only when getAmount() is non-zero, and a new
                // listener replaces the one from any earlier selection.
                if (selectedMameMon.getAmount() != 0) {
                    mameMonCountLayout.setClickable(true);
                    mameMonCountLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Offers "1" up to the amount, at most ten entries. Amount 4 gives 1
                            // to 4, while any value outside 1 to 9, such as 25 or a negative
                            // number, gives 1 to 10.
                            if (selectedMameMon.getAmount() == 1) {
                                items = new String[] { "1" };
                            } else if (selectedMameMon.getAmount() == 2) {
                                items = new String[] { "1", "2" };
                            } else if (selectedMameMon.getAmount() == 3) {
                                items = new String[] { "1", "2", "3" };
                            } else if (selectedMameMon.getAmount() == 4) {
                                items = new String[] { "1", "2", "3", "4" };
                            } else if (selectedMameMon.getAmount() == 5) {
                                items = new String[] { "1", "2", "3", "4", "5" };
                            } else if (selectedMameMon.getAmount() == 6) {
                                items = new String[] { "1", "2", "3", "4", "5", "6" };
                            } else if (selectedMameMon.getAmount() == 7) {
                                items = new String[] { "1", "2", "3", "4", "5", "6", "7" };
                            } else if (selectedMameMon.getAmount() == 8) {
                                items = new String[] { "1", "2", "3", "4", "5", "6", "7", "8" };
                            } else if (selectedMameMon.getAmount() == 9) {
                                items = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9" };
                            } else {
                                items = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
                            }

                            AlertDialog.Builder alertBuild = new AlertDialog.Builder(GiftPageActivity.this);
                            // The preselected index is mameMonCnt - 1, so the current quantity
                            // appears checked. Choosing index 2 sets the quantity to 3 and updates
                            // the label.
                            alertBuild.setSingleChoiceItems(items, mameMonCnt - 1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    mameMonCnt = item + 1;
                                    mameMonCount.setText(String.valueOf(mameMonCnt));
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = alertBuild.create();
                            alert.show();
                        }
                    });
                }
            }
        }
    }

    /**
     * 마메고 메인 페이지 열기.
     * 
     * @param v
     */
    public void gotoMameMon(View v) {
        // Opens the main web page with the inner-tab flag. The request code is the ordinal of
        // EMOTICON_LAYOUT_RESULT, and onActivityResult acts only on
        // INTENT_TYPE_MEMBER_ALBUM_SHARE, so this page's result goes only to the superclass.
        WebPageActivity.openPage(this, "/gmkt.inc/Mobile/MameGo/MameGoMain.aspx?innertab=Y", "2", SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
    }

    /**
     * 멘몬 선물 보내기.
     * 
     * @param view
     */
    public void OnSendGiftButton(View view) {
        // Acts only on the grid tab with a selection and a non-zero quantity, and otherwise does
        // nothing. The quantity is written into selectedMameMon, the text is formatted from it,
        // and the message JSON is returned under PARAM; no server request happens on this path.
        if (mCurrentTab.getId() == R.id.tab_mamemon) {
            if (selectedMameMon != null && mameMonCnt != 0) {
                Intent resultIntent = new Intent();
                ContentsMsgInfo msgInfo = new ContentsMsgInfo();
                msgInfo.setImg_url(selectedMameMon.getShare_img_url());
                selectedMameMon.setCount(mameMonCnt);
                msgInfo.setMamemonGift(true);
                msgInfo.setMamemonInfo(selectedMameMon);
                // The format takes the count first and the title second.
                String msg = sendMameContentString(getString(R.string.mamemon_gift_detail), msgInfo.getMamemonInfo().getCount(), msgInfo.getMamemonInfo().getTitle());
                msgInfo.setContents(msg);
                resultIntent.putExtra(PARAM, msgInfo.toJson());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is treated as an ordinal of SET_REQUEST_CODE. Only
        // INTENT_TYPE_MEMBER_ALBUM_SHARE, which both friend-selection routes start, is handled:
        // the returned intent becomes this activity's result unchanged and the activity finishes.
        SET_REQUEST_CODE managerResultCode = SET_REQUEST_CODE.values()[requestCode];
        switch (managerResultCode) {
        case INTENT_TYPE_MEMBER_ALBUM_SHARE:
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 기타 사용자에게 보내기 버튼 클릭시.
     * 
     * @param view
     */
    public void OnSendOtherFriendButton(View view) {
        // Toggles the options panel. When it hides, the email field loses focusability and the
        // keyboard closes, so a later tap on the field has to re-enable touch focus.
        if (otherSendLayout.getVisibility() == View.VISIBLE) {
            otherSendLayout.setVisibility(View.GONE);
            emailEditText.setFocusable(false);
            imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
        } else {
            otherSendLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The host is worked out on every click, including non-web buttons, from the device's
        // nation code; only the web tabs use it.
        String nationCode = DeviceInfo.getNationCode();
        String hostName = QUtil.getSiteHostUrl(false, nationCode);
        final ContentsMsgInfo msgInfo;
        switch (v.getId()) {
        // Switching back to the grid does not refetch; that happens in onResume. mamemonInfos is
        // null until a non-empty list has loaded, and then the empty state shows instead.
        case R.id.tab_mamemon:
            mCurrentTab = v;
            tabMamemon.setSelected(true);
            tabCoupon.setSelected(false);
            tabMameq.setSelected(false);
            tabCallpoint.setSelected(false);
            tabeTicket.setSelected(false);
            tabGift.setSelected(false);
            mProgressBar.setVisibility(View.GONE);
            if (mamemonInfos != null) {
                mamegoScrollView.setVisibility(View.VISIBLE);
                mamegoScrollView.smoothScrollTo(0, 0);
            } else {
                noneImageLayout.setVisibility(View.VISIBLE);
                mamegoScrollView.setVisibility(View.GONE);
            }
            webView.setVisibility(View.GONE);
            break;
        // Each web tab marks itself current, clears the other tabs' selected state and loads its
        // path against the host. loadUrl also hides the grid and the options panel.
        case R.id.tab_coupon:
            mCurrentTab = v;
            tabMamemon.setSelected(false);
            tabCoupon.setSelected(true);
            tabMameq.setSelected(false);
            tabCallpoint.setSelected(false);
            tabeTicket.setSelected(false);
            tabGift.setSelected(false);
            loadUrl(QUtil.changeUrlForDeveloper(COUPON_URL, hostName));
            break;
        case R.id.tab_mameq:
            mCurrentTab = v;
            tabMamemon.setSelected(false);
            tabCoupon.setSelected(false);
            tabMameq.setSelected(true);
            tabCallpoint.setSelected(false);
            tabeTicket.setSelected(false);
            tabGift.setSelected(false);
            loadUrl(QUtil.changeUrlForDeveloper(MAMEQ_URL, hostName));
            break;
        case R.id.tab_callpoint:
            mCurrentTab = v;
            tabMamemon.setSelected(false);
            tabCoupon.setSelected(false);
            tabMameq.setSelected(false);
            tabCallpoint.setSelected(true);
            tabeTicket.setSelected(false);
            tabGift.setSelected(false);
            loadUrl(QUtil.changeUrlForDeveloper(CALLPOINT_URL, hostName));
            break;
        case R.id.tab_eticket:
            mCurrentTab = v;
            tabMamemon.setSelected(false);
            tabCoupon.setSelected(false);
            tabMameq.setSelected(false);
            tabCallpoint.setSelected(false);
            tabeTicket.setSelected(true);
            tabGift.setSelected(false);
            loadUrl(QUtil.changeUrlForDeveloper(ETICKET_URL, hostName));
            break;
        case R.id.tab_gift:
            mCurrentTab = v;
            tabMamemon.setSelected(false);
            tabCoupon.setSelected(false);
            tabMameq.setSelected(false);
            tabCallpoint.setSelected(false);
            tabeTicket.setSelected(false);
            tabGift.setSelected(true);
            loadUrl(QUtil.changeUrlForDeveloper(GIFT_URL, hostName));
            break;
        // Friend and SMS routes build the message from the current selection and pass the clicked
        // view on, because sendMameGiftMessage uses its id after the server reply to choose the
        // delivery route. setMamemonGiftData dereferences selectedMameMon, and the panel holding
        // these buttons is hidden whenever setMamemonInfoLayout finds no selection.
        case R.id.qfirends_gift_btn:
            mGiftBtn = v;
            msgInfo = setMamemonGiftData();
            sendMameGiftMessage(msgInfo, v);
            break;
        case R.id.sms_gift_btn:
            mGiftBtn = v;
            ContentsMsgInfo contentsMsgInfo = setMamemonGiftData();
            sendMameGiftMessage(contentsMsgInfo, v);
            break;
        // Re-enables touch focus, which is switched off whenever the panel or keyboard is
        // dismissed, and forces the keyboard open.
        case R.id.email_address_edit_text:
            emailEditText.setFocusableInTouchMode(true);
            imm.showSoftInput(emailEditText, InputMethodManager.SHOW_FORCED);
            break;
        // The message is built before the address is checked. The trimmed address must be
        // non-empty and pass QUtil.sendEmailForm, otherwise a toast appears and no request is
        // made. The send callback later reads the field text again, untrimmed, as the address.
        case R.id.email_address_btn:
            mGiftBtn = v;
            ContentsMsgInfo contentsInfo = setMamemonGiftData();
            String email = String.valueOf(emailEditText.getText()).trim();
            if (!TextUtils.isEmpty(email)) {
                if (QUtil.sendEmailForm(email)) {
                    sendMameGiftMessage(contentsInfo, v);
                } else {
                    ToastUtil.showToastCenter(getString(R.string.isnt_emailform));
                }
            } else {
                ToastUtil.showToastCenter(getString(R.string.isnt_emailform));
            }
            break;
        }
    }

    /**
     * Copies the share image URL, writes mameMonCnt into the selected item, which is the same
     * object held in the grid list, and flags the message as a gift. Contents, URL and title are
     * filled in later by sendMameGiftMessage.
     */
    private ContentsMsgInfo setMamemonGiftData() {
        ContentsMsgInfo msgInfo = new ContentsMsgInfo();
        msgInfo.setImg_url(selectedMameMon.getShare_img_url());
        selectedMameMon.setCount(mameMonCnt);
        msgInfo.setMamemonGift(true);
        msgInfo.setMamemonInfo(selectedMameMon);
        return msgInfo;
    }

    /**
     * 웹뷰에 url 로드.
     * 
     * @param url
     */
    private void loadUrl(String url) {
        // Collapses the options panel and hides its keyboard first, so no email input is left open
        // over the web page.
        if (otherSendLayout.getVisibility() == View.VISIBLE) {
            otherSendLayout.setVisibility(View.GONE);
            emailEditText.setFocusable(false);
            imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        mamegoScrollView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // isShoppingTab is set on the controller before every load; the controller receives an
        // empty URL and then the target.
        mRootWebviewController.isShoppingTab = true;
        mRootWebviewController.loadUrl("");
        mRootWebviewController.loadUrl(url);
    }

    /**
     * 멘몬 공유 메세지 포멧
     * 
     * @param stringFormat
     * @param count
     * @param title
     * @return
     */
    public String sendMameContentString(String stringFormat, int count, String title) {
        // The format must accept an int and then a String in that order. For example "%1$d %2$s"
        // with 2 and a title gives "2 " followed by the title.
        return String.format(stringFormat, count, title);
    }

    /**
     * 이메일 주소 받아서 보내기.
     * 
     * @param senderName
     *            보내는 사람.
     * @param email
     *            이메일
     * @param giftName
     *            선물 카테고리(ex. eticket, coupon, mamemon)
     * @param contentUrl
     *            선물 url
     * @param content
     *            선물 메세지.
     */
    public void sendGiftEmail(String senderName, String email, String giftName, String contentUrl, String content) {
        // Posts the mail request. On success with the grid tab current, it clears the selection
        // and refetches the list as onResume does, then shows a success toast. A null or
        // unsuccessful response shows nothing.
        ChattingAPI.sendGiftMail(senderName, email, giftName, contentUrl, content, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                // Passes the response through unchanged, null included.
                return response == null ? null : response;
            }

            @Override
            protected void onPostExcute(APIModel o) {
                if (o != null && o.isSuccessYN()) {
                    if (mCurrentTab.getId() == R.id.tab_mamemon) {
                        webView.setVisibility(View.GONE);
                        selectedMameMon = null;
                        getMameMonList();
                    }
                    ToastUtil.showToastCenter(getString(R.string.eamil_send_success));
                }
            }
        });
    }

    /**
     * 멘몬 선물 보내는 메세지.
     * 
     * @param contentsMsgInfo
     *            메세지 전송 데이터 정보.
     * @param v
     */
    public void sendMameGiftMessage(final ContentsMsgInfo contentsMsgInfo, final View v) {
        // Asks the server to create a gift for the item's tid and count with the sender's qid. The
        // write-send flag is always set to true here, so the sender-URL branch always runs. Its
        // URL and title are then replaced by the receiver URL and title before any route reads
        // them.
        contentsMsgInfo.setIsWriteSendDB(true);
        if (contentsMsgInfo != null) {
            contentsMsgInfo.getMamemonInfo();
            final String sendrQid = DeviceInfo.getUserQid();

            ChattingAPI.getApiMethodSetGiftMamemon(String.valueOf(contentsMsgInfo.getMamemonInfo().getTid()), contentsMsgInfo.getMamemonInfo().getCount(), null, sendrQid,
                    new APIListener<GiftMameMonInfo>() {
                        @Override
                        protected GiftMameMonInfo inBackground(APIModel response) {
                            // Returns the first parsed element. A null response, null result data
                            // or any exception while parsing or indexing, such as an empty list,
                            // yields null, which makes onPostExcute do nothing.
                            GiftMameMonInfo info = null;
                            try {
                                if (response != null && response.getResultData() != null) {
                                    GiftMameMonInfo data = APIManager.getDataArray(response.getResultStr(), GiftMameMonInfo.class);
                                    info = data.data.get(0);
                                }
                            } catch (Exception e) {

                            }
                            return info;
                        }

                        @Override
                        protected void onPostExcute(GiftMameMonInfo data) {
                            // Continues only when QUtil.emptyCheck accepts the gift URL; the
                            // message is then typed "QG".
                            if (data != null && QUtil.emptyCheck(data.getUrl())) {
                                String url = data.getUrl();
                                contentsMsgInfo.setContents_type("QG");
                                if (contentsMsgInfo.isWriteSendDB()) {
                                    String url_s = url;
                                    try {
                                        // Adds sr_flag=S through UriHelper. If that throws,
                                        // "&sr_flag=S" is appended as text, so "p?id=1" becomes
                                        // "p?id=1&sr_flag=S".
                                        UriHelper uriHelper = new UriHelper(url_s);
                                        uriHelper.addParameter(GIFT_URL_FLAG, "S", true);
                                        url_s = uriHelper.getUri().toString();
                                    } catch (Exception e) {
                                        url_s = url_s + "&" + GIFT_URL_FLAG + "=" + "S";
                                    }
                                    contentsMsgInfo.setContents_url(url_s);
                                    contentsMsgInfo.setContents_title(getResources().getString(R.string.chekc_receive_gift));
                                }

                                // Receiver copy with sr_flag=R, built the same way with the same
                                // text fallback. This is the URL that every route delivers.
                                String url_r = url;
                                try {
                                    UriHelper uriHelper = new UriHelper(url_r);
                                    uriHelper.addParameter(GIFT_URL_FLAG, "R", true);
                                    url_r = uriHelper.getUri().toString();
                                } catch (Exception e) {
                                    url_r = url_r + "&" + GIFT_URL_FLAG + "=" + "R";
                                }

                                String msg = sendMameContentString(getString(R.string.mamemon_gift_detail), contentsMsgInfo.getMamemonInfo().getCount(), contentsMsgInfo
                                        .getMamemonInfo().getTitle());
                                contentsMsgInfo.setContents(msg);
                                contentsMsgInfo.setContents_url(url_r);
                                contentsMsgInfo.setContents_title(getResources().getString(R.string.mamemon_send_gift));
                                // Chooses the route by the clicked view's id. Friend opens
                                // MemberSelectActivity in single-select mode carrying the message
                                // JSON, and its result returns through onActivityResult. Email
                                // hides the keyboard and calls the mail API with the field text.
                                // SMS opens the composer with the sender's name, the SMS text and,
                                // on the next line, the URL.
                                if (v.getId() == R.id.qfirends_gift_btn) {
                                    new MemberSelectActivity.Builder().ButtonText(getString(R.string.member_select_send)).ClickEventType(CLICK_EVENT.SINGLE)
                                            .OnlyVeldarenMember(true).ShowQfriends(true)
                                            .DeliveryMsg(new MessageBuilder.Builder().ContentsMessage(contentsMsgInfo.toJson()).build()).ShowHistory(false).ShowFellow(false).isEditMode(true)
                                            .start(GiftPageActivity.this, SET_REQUEST_CODE.INTENT_TYPE_MEMBER_ALBUM_SHARE.ordinal());
                                } else if (v.getId() == R.id.email_address_btn) {
                                    emailEditText.setFocusable(false);
                                    imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
                                    sendGiftEmail(userName, String.valueOf(emailEditText.getText()), "Mamemon", contentsMsgInfo.getContents_url(), contentsMsgInfo.getContents());
                                } else if (v.getId() == R.id.sms_gift_btn) {
                                    String msgBody = sendMameContentString(getString(R.string.mamemon_gift_sms), contentsMsgInfo.getMamemonInfo().getCount(), contentsMsgInfo
                                            .getMamemonInfo().getTitle());
                                    QUtil.sendSms(GiftPageActivity.this, null, userName + msgBody + "\n" + contentsMsgInfo.getContents_url());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void sendGiftEmail(String email, String gift_name, String giftUrl, String contents) {
        if (!TextUtils.isEmpty(email)) {
            if (QUtil.sendEmailForm(email)) {
                sendGiftEmail(userName, email, gift_name, giftUrl, contents);
            } else {
                ToastUtil.showToastCenter(getString(R.string.isnt_emailform));
            }
        } else {
            ToastUtil.showToastCenter(getString(R.string.isnt_emailform));
        }
    }

    @Override
    public void sendGiftSms(String contents) {
        // Opens the SMS composer with the body only and no recipient.
        QUtil.sendSms(this, null, contents);
    }

    @Override
    public void sendGiftQfriends(String contents_title, String contents, String contents_url, String img_url, String open_page_type) {
        ContentsMsgInfo msg = new ContentsMsgInfo();
        msg.setContents_title(contents_title);
        msg.setContents(contents);
        msg.setContents_url(contents_url);
        msg.setImg_url(img_url);
        msg.setOpen_page_type(open_page_type);
        new MemberSelectActivity.Builder().ButtonText(getString(R.string.member_select_send)).ClickEventType(CLICK_EVENT.SINGLE).OnlyVeldarenMember(true).ShowQfriends(true)
                .DeliveryMsg(new MessageBuilder.Builder().ContentsMessage(msg.toJson()).build()).ShowHistory(false).ShowFellow(false).isEditMode(true)
                .start(this, SET_REQUEST_CODE.INTENT_TYPE_MEMBER_ALBUM_SHARE.ordinal());
    }

    @Override
    public void sendGiftRoom(ContentsMsgInfo msg) {
        Intent intent = new Intent();
        intent.putExtra(SHARE_PARAM, msg.toJson());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickMamemon() {
        // Redraws the grid's check marks, then recomputes the selection summary. The adapter
        // exists here because it registers this listener only when a non-empty list is loaded.
        mameMonGridAdapter.notifyDataSetChanged();
        setMamemonInfoLayout();
    }

    @Override
    public boolean getClickEnable() {
        // Grid items are always selectable.
        return true; // 바로 선택가능.
    }
}
