/*
 * Shows a gift picker inside the camcorder screen with one native tab and five web tabs. The
 * native tab fetches a list of MamemonInfo items in onResume, shows them in a grid and turns the
 * item whose checked flag is set into the current selection with a count. The other tabs load
 * relative pages into a shared WebView through CommonNewWebViewController. The send button only
 * acts on the native tab: it builds a ContentsMsgInfo from the selection and count, hands it to
 * the host LiveCamcoderActivity and closes the fragment. mCurrentTab, selectedMameMon and
 * mameMonCnt are the state shared by the click handlers, onResume and the layout refresh.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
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
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.adapter.MameMonGridAdapter;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MamemonInfo;
import net.sytador.qpost.message.listener.MamemonClickListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

public class CamcoderGiftFragment extends CamcoderFragment implements OnClickListener, MamemonClickListener {

    private static final String TAG = "GiftPageActivity";

    /**
     * Relative page paths; onClick joins each with the host from QUtil.getSiteHostUrl through
     * QUtil.changeUrlForDeveloper before loading it.
     */
    public static final String GIFT_URL      = "/gmkt.inc/mobile/my/veldaren/VeldarenGiftcard.aspx?onair=Y";
    public static final String CALLPOINT_URL = "/gmkt.inc/mobile/my/veldaren/VeldarenGiftCallPoint.aspx?onair=Y";
    public static final String MAMEQ_URL     = "/gmkt.inc/Mobile/My/Veldaren/VeldarenEtoken.aspx?onair=Y";
    public static final String COUPON_URL    = "/qtalkgift?onair=Y";
    public static final String ETICKET_URL   = "/gmkt.inc/mobile/my/veldaren/VeldarenEticketList.aspx?onair=Y";

    ProgressBar           mProgressBar;
    private CommonNewWebViewController mRootWebviewController;
    private WebView webView;

    private HeaderView headerview;
    private ImageButton naviBackBtn;

    private LinearLayout selectOtherLayout;
    private Button       qfriendsBtn, smsBtn, emailBtn;
    private EditText     emailEditText;
    private View rootView;

    private LinearLayout mamemonCountLayout;
    private RelativeLayout mamemonSendLayout;
    private RelativeLayout mameMonCountLayout;

    private Button tabMamemon, tabCoupon, tabMameq, tabCallpoint, tabeTicket, tabGift, sendGiftBtn;
    private ImageView mameMonImg;
    private TextView mamegoTitleView;
    private TextView mamegoToptextView;
    private TextView mamegoInSctrollToptextView;
    private TextView policyTextView1;
    private TextView catchMamemon;
    private LinearLayout catchMamemonLayout;

    private TextView mameMonText;
    private TextView mameMonCount;

    private LinearLayout otherSendLayout;
    private ScrollView noneImageLayout;
    private ScrollView mamegoScrollView;
    private GridView mamegoGridView;

    private View mGiftBtn;
    /**
     * The tab button last chosen; onResume and the send button compare its id with
     * R.id.tab_mamemon to decide whether the native list is active.
     */
    private View mCurrentTab;

    MameMonGridAdapter mameMonGridAdapter;
    ChatRoomManager mRoomManager;
    RoomInfo roomInfo;

    /**
     * Null means nothing is selected; setMamemonInfoLayout sets it from the first checked list
     * item.
     */
    MamemonInfo selectedMameMon = null;
    /**
     * Count to send; 0 means none, and the send button ignores clicks while it is 0.
     */
    int mameMonCnt = 0;

    private InputMethodManager imm;
    private ContentsMsgInfo cMsgInfo;
    private ArrayList<MamemonInfo> mamemonInfos;
    String roomNo;
    String userName;
    /**
     * Choices for the count dialog, rebuilt each time that dialog opens.
     */
    String[] items = null;

    /**
     * Set only by the one-argument constructor; onCreateView and the dialogs use it, so a fragment
     * built with the no-argument constructor has no context here.
     */
    Context mContext;

    public CamcoderGiftFragment() {
    }

    public CamcoderGiftFragment(Context activityContext) {
        super(activityContext);
        mContext = activityContext;
        // Keeps this instance across configuration changes, so the fields above survive them.
        setRetainInstance(true);
    }

    public static CamcoderGiftFragment newInstance(Context activityContext) {
        CamcoderGiftFragment fragment = new CamcoderGiftFragment(activityContext);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up and wired first; the native tab starts selected and the empty-list
        // layout starts visible until getMameMonList replaces it.
        rootView = inflater.inflate(R.layout.gift_layout, container, false);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        headerview = (HeaderView) rootView.findViewById(R.id.header_layout);
        naviBackBtn = (ImageButton) rootView.findViewById(R.id.back_btn);
        naviBackBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onNaviBackButtonClick();
            }
        });

        selectOtherLayout = (LinearLayout) rootView.findViewById(R.id.send_type_select_layout);
        qfriendsBtn = (Button) rootView.findViewById(R.id.qfirends_gift_btn);
        smsBtn = (Button) rootView.findViewById(R.id.sms_gift_btn);
        emailBtn = (Button) rootView.findViewById(R.id.email_address_btn);
        emailEditText = (EditText) rootView.findViewById(R.id.email_address_edit_text);

        selectOtherLayout.setOnClickListener(this);
        qfriendsBtn.setOnClickListener(this);
        smsBtn.setOnClickListener(this);
        emailBtn.setOnClickListener(this);
        emailEditText.setOnClickListener(this);

        mamemonCountLayout = (LinearLayout) rootView.findViewById(R.id.mamemon_select_layout);
        mamemonSendLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_send_button_layout);
        mamemonCountLayout.setOnClickListener(this);
        mamemonSendLayout.setOnClickListener(this);

        tabMamemon  = (Button) rootView.findViewById(R.id.tab_mamemon);
        tabCoupon   = (Button) rootView.findViewById(R.id.tab_coupon);
        tabMameq    = (Button) rootView.findViewById(R.id.tab_mameq);
        tabCallpoint= (Button) rootView.findViewById(R.id.tab_callpoint);
        tabeTicket  = (Button) rootView.findViewById(R.id.tab_eticket);
        tabGift     = (Button) rootView.findViewById(R.id.tab_gift);

        tabMamemon.setOnClickListener(this);
        tabCoupon.setOnClickListener(this);
        tabMameq.setOnClickListener(this);
        tabCallpoint.setOnClickListener(this);
        tabeTicket.setOnClickListener(this);
        tabGift.setOnClickListener(this);

        // The native tab is the starting tab, so onResume fetches the list on first show.
        tabMamemon.setSelected(true);
        mCurrentTab = tabMamemon;

        webView = (WebView) rootView.findViewById(R.id.html_view);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.web_progress_bar);

        // The controller is configured as a sub web view without back history or popup behavior
        // before initWebView binds it to the WebView and progress bar.
        mRootWebviewController = new CommonNewWebViewController(mContext);
        mRootWebviewController.setIsSubWebView(true);
        mRootWebviewController.setIsBackHistoryUse(false);
        mRootWebviewController.setIsPopupActivity(false);
        mRootWebviewController.initNavigatorLayout(false);
        mRootWebviewController.initWebView(webView, mProgressBar);

        noneImageLayout = (ScrollView)rootView.findViewById(R.id.none_mon_layout);
        mamegoGridView = (GridView) rootView.findViewById(R.id.mamemon_grid);
        mamegoScrollView = (ScrollView) rootView.findViewById(R.id.mamemon_scroll_view);
        mameMonImg = (ImageView) rootView.findViewById(R.id.mamemon_img);
        mameMonText = (TextView) rootView.findViewById(R.id.mamemon_text);
        mameMonCountLayout = (RelativeLayout) rootView.findViewById(R.id.mamemon_count_layout);
        mameMonCount = (TextView) rootView.findViewById(R.id.mamemon_count);
        sendGiftBtn  = (Button) rootView.findViewById(R.id.send_this_room_btn);
        // Stays disabled until setMamemonInfoLayout finds a selection.
        sendGiftBtn.setEnabled(false);
        // Looked up by the same id as selectOtherLayout, so both fields refer to one view.
        otherSendLayout  = (LinearLayout) rootView.findViewById(R.id.send_type_select_layout);

        mamegoTitleView = (TextView) rootView.findViewById(R.id.gift_title_textview);
        mamegoToptextView = (TextView) rootView.findViewById(R.id.gite_title_text);
        mamegoInSctrollToptextView = (TextView) rootView.findViewById(R.id.gift_title_textview);
        noneImageLayout.setVisibility(View.VISIBLE);
        mamegoScrollView.setVisibility(View.GONE);
        policyTextView1 = (TextView) rootView.findViewById(R.id.mamego_policy1);

        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        // The room number comes from the host activity's current room info.
        roomInfo = getCamcorderActivity().getCurrentRoomInfo();
        roomNo = roomInfo.getRoom_no();
        mamegoTitleView.setText(getResources().getString(R.string.text_send_gift));
        mamegoToptextView.setText(getResources().getString(R.string.mamego_gift_select_title));
        mamegoInSctrollToptextView.setText(getResources().getString(R.string.mamego_gift_select_title));
        policyTextView1.setText(getResources().getString(R.string.mamego_detail));
        sendGiftBtn.setVisibility(View.VISIBLE);

        userName = UserTable.getBasicInfo("cust_nm");

        catchMamemon = (TextView) rootView.findViewById(R.id.catch_mamemon);
        catchMamemonLayout = (LinearLayout) rootView.findViewById(R.id.catch_mamemon_layout);

        // Underlines the whole string by spanning index 0 to its length.
        SpannableString content = new SpannableString(getResources().getString(R.string.catch_mame));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        catchMamemon.setText(content);

        initButtonListener();
        return rootView;
    }

    /**
     * Attaches the send action to sendGiftBtn; it is called once, at the end of onCreateView.
     */
    private void initButtonListener() {
        sendGiftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the native tab sends; with a web tab current the click does nothing.
                if (mCurrentTab.getId() == R.id.tab_mamemon) {
                    if (selectedMameMon != null && mameMonCnt != 0) {
                        ContentsMsgInfo cMsgInfo = new ContentsMsgInfo();
                        cMsgInfo.setImg_url(selectedMameMon.getShare_img_url());
                        // The dialog-chosen count is written into the selected item so the message
                        // carries it.
                        selectedMameMon.setCount(mameMonCnt);
                        cMsgInfo.setMamemonGift(true);
                        cMsgInfo.setMamemonInfo(selectedMameMon);
                        StringBuilder sb = new StringBuilder();
                        // The formatted text gets the count as the first argument and the title as
                        // the second.
                        String msgs = sendMameContentString(getString(R.string.mamemon_gift_detail), cMsgInfo.getMamemonInfo().getCount(), cMsgInfo.getMamemonInfo().getTitle());
                        String contents = sb.append(msgs).toString();
                        cMsgInfo.setContents(contents);
                        // The cast requires the fragment's context to be a LiveCamcoderActivity;
                        // the message is handed over there and the fragment then closes itself.
                        if(mContext!=null){
                            ((LiveCamcoderActivity)mContext).setReviewDialog(cMsgInfo);
                            onBackPressed();
                        }
                    }
                }
            }
        });
    }


    /**
     * Requests the list from ChattingAPI; parsing runs in inBackground and the view updates in
     * onPostExcute.
     */
    private void getMameMonList() {
        ChattingAPI.getApiMethodGetMameMonList(new APIListener<MamemonInfo>() {

            @Override
            protected MamemonInfo inBackground(APIModel response) {
                // A null response or null result data yields null, which onPostExcute treats as
                // leaving the views unchanged.
                return (response == null || response.getResultData() == null ? null : APIManager.getDataArray(response.getResultStr(), MamemonInfo.class));
            }

            @Override
            protected void onPostExcute(MamemonInfo data) {
                if (data != null && data.getData() != null) {
                    // An empty list shows the empty layout and hides the catch link; a non-empty
                    // one replaces mamemonInfos, builds a new adapter with this fragment as click
                    // listener, sizes the grid and refreshes the selection row.
                    if (data.getData().size() == 0) {
                        noneImageLayout.setVisibility(View.VISIBLE);
                        mamegoScrollView.setVisibility(View.GONE);
                        catchMamemonLayout.setVisibility(View.GONE);
                    } else {
                        mamemonInfos = data.getData();
                        noneImageLayout.setVisibility(View.GONE);
                        mamegoScrollView.setVisibility(View.VISIBLE);
                        mameMonGridAdapter = new MameMonGridAdapter(mContext, mamemonInfos);
                        mameMonGridAdapter.setMamemonClickListener(CamcoderGiftFragment.this);
                        mamegoGridView.setAdapter(mameMonGridAdapter);
                        setGridViewHeightBasedOnChildren(mamegoGridView, 3);
                        setMamemonInfoLayout();
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        // Each return to the native tab clears the selection and refetches, so the selection is
        // rebuilt from the items' checked flags; web tabs keep their page.
        if(mCurrentTab.getId() == R.id.tab_mamemon){
            webView.setVisibility(View.GONE);
            this.selectedMameMon = null;
            getMameMonList();
        }
        super.onResume();
    }

    /**
     * Gives the grid a fixed height of 118dp per row so it can sit inside the scroll view without
     * its own scrolling.
     */
    private void setGridViewHeightBasedOnChildren(GridView gridView, int columns) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null)  return;

        int count = listAdapter.getCount();
        int totalheight = dpToPixel(118);
        // Up to one row's worth of items keeps a single 118dp row; otherwise the row count is
        // count divided by columns, rounded up.
        if (count > columns) {
            float x = 1;
            if (count % columns != 0) {
                // Integer division plus one rounds up: 7 items in 3 columns gives 7 / 3 + 1 = 3
                // rows, while 6 items give exactly 2.
                x = count / columns + x;
            } else {
                x = (float) count / columns;
            }
            // Compound assignment multiplies as float and casts back to int.
            totalheight *= x;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalheight;
        gridView.setLayoutParams(params);
    }

    /**
     * Converts dp to pixels with the display density; at density 2.0, 118dp becomes 236 pixels,
     * and the cast drops any fraction.
     */
    private int dpToPixel(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public void onNaviBackButtonClick() {
        onBackPressed();
    }

    /**
     * Recomputes the selection row from the current list; called after the list loads and after
     * each grid click.
     */
    public void setMamemonInfoLayout() {
        if (mamemonInfos != null) {
            for (MamemonInfo mamemonInfo : mamemonInfos) {
                if (mamemonInfo.isChecked()) {
                    // A count already set on the previous selection is copied to the newly checked
                    // item before it becomes the selection.
                    if (selectedMameMon != null && selectedMameMon.getCount() != 0) {
                        mamemonInfo.setCount(selectedMameMon.getCount());
                    }
                    selectedMameMon = mamemonInfo;
                    break;
                }
            }

            // With no checked item the row shows a prompt, the count shows 0 in grey, sending is
            // disabled and the send-type layout is hidden.
            if(selectedMameMon == null) {

                mameMonImg.setVisibility(View.GONE);
                mameMonText.setText(R.string.mamemon_select_mon);
                mameMonCnt = 0;
                mameMonCount.setTextColor(Color.parseColor("#aaaaaa"));
                mameMonCount.setText(String.valueOf(mameMonCnt));

                sendGiftBtn.setEnabled(false);

                mameMonCountLayout.setClickable(false);
                otherSendLayout.setVisibility(View.GONE);

            } else {
                // With a selection the image is loaded through ImageLoader with memory and disc
                // caching, and the displayed count resets to 1.
                mameMonImg.setVisibility(View.VISIBLE);
                DisplayImageOptions option = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
                        .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
                ImageLoader.getInstance().displayImage(selectedMameMon.getImg_url(), mameMonImg, option);
                mameMonCnt = 1;
                mameMonCount.setTextColor(Color.parseColor("#202020"));
                mameMonCount.setText(String.valueOf(mameMonCnt));
                mameMonText.setText(selectedMameMon.getTitle() + " :");
                mameMonText.setTextColor(Color.parseColor("#24b5e1"));

                sendGiftBtn.setEnabled(true);
                sendGiftBtn.setClickable(true);


                // An amount of 0 leaves the count row without a new click listener.
                if (selectedMameMon.getAmount() != 0) {
                    mameMonCountLayout.setClickable(true);
                    mameMonCountLayout.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The dialog offers one choice per unit for amounts 1 to 9; any other
                            // nonzero amount, larger or negative, gets ten choices.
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

                            AlertDialog.Builder alertBuild = new AlertDialog.Builder(mContext);
                            // The dialog preselects index mameMonCnt - 1; picking index item sets
                            // the count to item + 1, so index 2 gives a count of 3.
                            alertBuild.setSingleChoiceItems(items, mameMonCnt - 1, new DialogInterface.OnClickListener() {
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
     * Opens a web page with the given path, a fixed "2" argument and the ordinal of
     * EMOTICON_LAYOUT_RESULT as request code.
     */
    public void gotoMameMon(View v) {
        WebPageActivity.openPage(mContext, "/gmkt.inc/Mobile/MameGo/MameGoMain.aspx?innertab=Y", "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
    }

    /**
     * Handles tab clicks; each case stores the tab in mCurrentTab and marks only that tab
     * selected. The other registered views have no case here and do nothing.
     */
    @Override
    public void onClick(View v) {
        // The host is computed from the device's nation code on every click, including clicks that
        // load no page.
        String webCountryCode = DeviceInfo.getNationCode();
        String hostName = QUtil.getSiteHostUrl(false, webCountryCode);

        switch (v.getId()) {
            case R.id.tab_mamemon:
                mCurrentTab = v;
                tabMamemon.setSelected(true);
                tabCoupon.setSelected(false);
                tabMameq.setSelected(false);
                tabCallpoint.setSelected(false);
                tabeTicket.setSelected(false);
                tabGift.setSelected(false);
                mProgressBar.setVisibility(View.GONE);
                // Shows the grid when a list has loaded; otherwise falls back to the empty layout.
                if(mamemonInfos != null){
                    mamegoScrollView.setVisibility(View.VISIBLE);
                    mamegoScrollView.smoothScrollTo(0, 0);
                } else {
                    noneImageLayout.setVisibility(View.VISIBLE);
                    mamegoScrollView.setVisibility(View.GONE);
                }
                webView.setVisibility(View.GONE);
                break;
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
        }
    }

    /**
     * Switches the content area from the grid to the WebView and loads the page.
     */
    private void loadUrl(String url) {
        // If the send-type layout is showing, it is hidden and the keyboard is dismissed from the
        // email field first.
        if (otherSendLayout.getVisibility() == View.VISIBLE) {
            otherSendLayout.setVisibility(View.GONE);
            emailEditText.setFocusable(false);
            imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
        }
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        mamegoScrollView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        mRootWebviewController.isShoppingTab = true;
        // An empty URL is loaded before the target page on every tab switch.
        mRootWebviewController.loadUrl("");
        mRootWebviewController.loadUrl(url);
    }


    /**
     * Formats the message with count and title as the two arguments of stringFormat.
     */
    public String sendMameContentString(String stringFormat, int count, String title) {
        return String.format(stringFormat, count, title);
    }

    /**
     * Called by the grid adapter on item clicks; the grid redraws first, then the selection row
     * reads the updated checked flags.
     */
    @Override
    public void onClickMamemon() {
        mameMonGridAdapter.notifyDataSetChanged();
        setMamemonInfoLayout();
    }

    @Override
    public boolean getClickEnable() {
        return true;
    }

}
