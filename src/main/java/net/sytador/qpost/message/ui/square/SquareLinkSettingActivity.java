/*
 * Lets a room manager choose what a chat room links to, and saves that choice. The choice is
 * either a web page (one URL or two SNS URLs) or squares, which are found automatically by search
 * mode and tags or picked by hand from a list. onCreate wires one RecyclerView, whose header is a
 * LinkSettingHeaderView, and fires two ChattingAPI requests. One request loads the saved setting
 * with the squares already linked; the other loads candidate squares. Each request parses its
 * result in inBackground and updates the screen in onPostExcute. Paired check views in the header
 * are toggled like radio buttons in onClick, and adapterSetVisibile swaps the list between the
 * main adapter and a one-row empty adapter. editMode decides which list is shown and which
 * follow-up request a manual save sends.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.SquareInfo;
import net.sytador.qpost.message.data.livesquare.SquareLinkListInfo;
import net.sytador.qpost.message.data.livesquare.SquareLinkSetAndListInfo;
import net.sytador.qpost.message.data.livesquare.SquareLinkSettingInfo;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.itemTouchHelper.OnStartDragListener;
import net.sytador.qpost.ui.itemTouchHelper.SimpleItemTouchHelperCallback;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Acts as the click listener for the header controls and the save button, and as the
 * OnStartDragListener. The activity itself is passed to both adapters, so they can call back into
 * it: isCheckedItem, changeSaveBtnText, removeAllItem and onStartDrag are reachable from outside.
 */
public class SquareLinkSettingActivity extends CommonActivity implements View.OnClickListener, OnStartDragListener {
    private HeaderView headerView;

    /**
     * Page size sent with every candidate-list request. It is a String because the request's
     * paging parameters are built as strings.
     */
    private static String pageSize = "30";
    /**
     * Page number for the unfiltered candidate list. Nothing in this class changes it, so that
     * list is always requested from page 1.
     */
    private int pageNo = 1;

    /**
     * Last search text read from the search box. It is cleared when the search is cancelled or the
     * linked-squares tab is opened.
     */
    private String isResult = "";
    /**
     * Page number for search results. searchText resets it to 1, so the next search response
     * replaces searchResultSquareList instead of appending to it.
     */
    private int resultpageNo = 1;

    /**
     * Room passed in the intent under "roomInfo". Only its room number is used, as the room key of
     * every request made here.
     */
    private RoomInfo roomInfo;
    private String roomNumber;

    private InputMethodManager imm;
    /**
     * Candidate squares from the unfiltered list request. They are shown on the select tab when no
     * search is active.
     */
    private ArrayList<SquareInfo> linkSquareList = new ArrayList<>();
    /**
     * Candidates from the latest keyword search. A response for result page 1 replaces this list;
     * a later page would append to it.
     */
    private ArrayList<SquareInfo> searchResultSquareList = new ArrayList<>();
    /**
     * Squares currently linked to the room, taken from the saved-setting response. They are shown
     * on the linked tab and count toward the 50-square cap in isCheckedItem.
     */
    private ArrayList<SquareInfo> displayLinkSquareList = new ArrayList<>();

    /**
     * True while the linked-squares tab is active. It decides which list the adapter gets, the
     * save button label, and whether a manual save sends the adapter's items with "U" or the
     * ticked selection with "I".
     */
    private boolean editMode = false;

    /**
     * Badge next to the save button that shows how many candidates are ticked. It is hidden when
     * nothing is ticked, on the linked tab and in auto mode.
     */
    public LinearLayout squareCountLayout = null;
    public TextView squareCoountText = null;

    private RelativeLayout saveBtnLayout;
    private TextView saveText;
    private LinkSettingHeaderView squareHeaderView;
    private RecyclerView squareLinklist = null;
    private SquareLinkSettingAdapter squareLinkSettingAdapter = null;
    private SquareLinkSettingEmptyAdapter emptyAdapter = null;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Candidates the user ticked, keyed by room sequence, so ticking the same square again toggles
     * it off instead of adding a duplicate. HashMap iteration order is unspecified, so the saved
     * comma list of these sequences has no fixed order.
     */
    private HashMap<String, SquareInfo> selectSquareList = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.square_link_setting_activity);

        // getSerializableExtra returns null when the extra is absent. The activity therefore needs
        // a RoomInfo under "roomInfo", or getRoom_no on the next line throws.
        roomInfo = (RoomInfo) getIntent().getSerializableExtra("roomInfo");
        roomNumber = roomInfo.getRoom_no();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        headerView = (HeaderView) findViewById(R.id.header_layout);
        headerView.setHeaderBackGroundColor("#ffffff");
        headerView.setVisibleRightBtn();

        // The activity is registered as the header's click listener; the header's control ids are
        // the ids that onClick switches on.
        squareHeaderView = new LinkSettingHeaderView(this);
        squareHeaderView.setOnClickListener(this);

        squareLinklist = (RecyclerView) findViewById(R.id.square_link_layout);
        // The main adapter is attached and given the header before any data arrives, so the
        // setting controls appear while the lists are still loading. The empty adapter later
        // receives the same header view.
        squareLinklist.setAdapter(getSquareLinkSettingAdapter());
        getSquareLinkSettingAdapter().setHeader(squareHeaderView, true);

        // SimpleItemTouchHelperCallback wraps the same adapter instance, so the adapter must exist
        // first. onStartDrag below hands rows to this helper.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(getSquareLinkSettingAdapter());
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(squareLinklist);

        // Both requests complete independently and in either order. The candidate callback only
        // shows its list when the manual option is checked and the linked tab is not open;
        // otherwise it just stores the list for later tab switches.
        getDisplaySuquareLinkInfo();
        getSquareManualListOperList("");

        // These views are looked up after the requests are fired. Nothing reads them until a click
        // or a callback, and setSettingValue below runs after they are all set.
        saveBtnLayout = (RelativeLayout) findViewById(R.id.save_btn_layout);
        saveBtnLayout.setOnClickListener(this);
        squareCountLayout = (LinearLayout) findViewById(R.id.square_count_layout);
        squareCoountText = (TextView) findViewById(R.id.square_count_text);
        saveText = (TextView) findViewById(R.id.save_text);

        // Applies the defaults now: square content, auto, mode index 0, no tag, URL type, and
        // empty texts. When the saved-setting response arrives it calls setSettingValue again with
        // the server values.
        setSettingValue(true, true, 0, false, true, "", "", "");
    }

    /**
     * 기본설정값 초기화 하기
     */

    private void setSettingValue(boolean isSquare, boolean auto, int madeSquare, boolean tagType, boolean urlType, String linkUrl, String snsUrl1, String snsUrl2) {
        // Auto mode has no list to pick from, so it shows the one-row empty adapter. Manual mode
        // attaches the main adapter with whatever data it holds at that moment.
        adapterSetVisibile(auto ? false : true);
        // madeSquare is a mode index: getDisplaySuquareLinkInfo maps "MY" to 0, "ALL" to 2 and any
        // other value to 1.
        squareHeaderView.setSettingValue(isSquare, auto, madeSquare, tagType, urlType, linkUrl, snsUrl1, snsUrl2);
    }

    /**
     * Creates the single list adapter on first use and returns that same instance to every caller.
     * This is why the adapter set here, the one wrapped by the touch helper, and the one filled by
     * callbacks are the same.
     */
    private SquareLinkSettingAdapter getSquareLinkSettingAdapter() {
        if (squareLinkSettingAdapter == null) {
            squareLinkSettingAdapter = new SquareLinkSettingAdapter(this, R.layout.log_liveforum_list_row, this);
        }

        return squareLinkSettingAdapter;
    }

    /**
     * Creates on first use the adapter shown when there is nothing to list. Its data is one
     * placeholder string, so it yields a single row beneath the shared header.
     */
    private SquareLinkSettingEmptyAdapter getEmptyAdapter() {
        if (emptyAdapter == null) {
            emptyAdapter = new SquareLinkSettingEmptyAdapter(this, R.layout.empty_list, this);
            ArrayList<String> list = new ArrayList<>();
            list.add("empty");
            emptyAdapter.setData(list);
            emptyAdapter.setHeader(squareHeaderView, true);
        }
        return emptyAdapter;
    }

    /**
     * 사각 게시판 노출 설정 초기값 가져오기
     */

    private void getDisplaySuquareLinkInfo() {
        // Loads the saved setting and the linked squares. A failed or missing response becomes
        // null in inBackground, and onPostExcute then leaves the screen unchanged.
        ChattingAPI.getApiMethodGetSquareManualLinkList(this, roomNumber, new APIListener<SquareLinkSetAndListInfo>() {
            @Override
            protected SquareLinkSetAndListInfo inBackground(APIModel response) {
                return (response != null && response.isSuccessYN() ? new SquareLinkSetAndListInfo().get(response.getResultStr()) : null);
            }

            @Override
            protected void onPostExcute(SquareLinkSetAndListInfo info) {
                try {
                    if (info != null) {
                        // Only the first setting entry is read. An empty link_setting_data list
                        // throws here; the catch swallows it and leaves the defaults applied in
                        // onCreate.
                        SquareLinkSettingInfo settingInfo = info.data.link_setting_data.get(0);
                        // These defaults stand for any field the saved type does not set. For
                        // example, a PAGE setting keeps autoYn true, madeSquare 1 and tagType
                        // false.
                        boolean isSquare = true;
                        boolean autoYn = true;
                        int madeSquare = 1;
                        boolean tagType = false;
                        boolean urlType = true;
                        String linkUrl = "";
                        String snsUrl1 = "";
                        String snsUrl2 = "";

                        // PAGE means a web page is shown. pageType "URL" keeps the single link;
                        // any other value is treated as SNS and keeps the two SNS URLs instead.
                        if (QUtil.safeEqual(settingInfo.getDisplayType(), "PAGE")) {
                            isSquare = false;
                            urlType = QUtil.safeEqual(settingInfo.getPageType(), "URL") ? true : false;

                            if (urlType) {
                                linkUrl = settingInfo.getLinkUrl();
                            } else {
                                snsUrl1 = settingInfo.getSns_url_1();
                                snsUrl2 = settingInfo.getSns_url_2();
                            }
                        } else {
                            isSquare = true;
                            autoYn = QUtil.safeEqualYn(settingInfo.getLinkSearchAutoYn());
                            // The saved search mode becomes the header's index: "MY" gives 0,
                            // "ALL" gives 2, and anything else, such as the "PART" written by
                            // saveBtnClick, gives 1.
                            madeSquare = QUtil.safeEqual(settingInfo.getLinkSearchMode(), "MY") ? 0 : QUtil.safeEqual(settingInfo.getLinkSearchMode(), "ALL") ? 2 : 1;
                            tagType = QUtil.safeEqualYn(settingInfo.getLinkSearchTagYn());
                            // Linked squares are taken only for square settings, so after a PAGE
                            // setting displayLinkSquareList stays empty. The list object from the
                            // response is kept by reference, not copied.
                            displayLinkSquareList = info.data.list_data;
                        }
                        // Passing autoYn also swaps the adapter, through adapterSetVisibile: a
                        // saved auto setting ends with the empty adapter shown.
                        setSettingValue(isSquare, autoYn, madeSquare, tagType, urlType, linkUrl, snsUrl1, snsUrl2);

                        // The tag text is read whatever the display type. It is copied into the
                        // field only when it passes QUtil.emptyCheck, so otherwise the field keeps
                        // its current text.
                        String tag = settingInfo.getLinkSearchTagContent().trim();
                        if (QUtil.emptyCheck(tag)) {
                            squareHeaderView.tagEditText.setText(tag);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 전체 사각리스트 가져오기
     */

    private void getSquareManualListOperList(String keyword) {
        // The search branch (keyword passes QUtil.emptyCheck) pages with resultpageNo, and the
        // unfiltered branch pages with pageNo. The callback below tests the same condition to
        // decide which list it fills.
        String stringPageNo = "";
        if (QUtil.emptyCheck(keyword)) {
            stringPageNo = String.valueOf(resultpageNo);
        } else {
            stringPageNo = String.valueOf(pageNo);
        }

        // The callback captures keyword, so each response is handled as the kind of request that
        // was sent, even if the search box has changed since.
        ChattingAPI.getApiMethodGetSquareManualLinkOptionList(this, roomNumber, keyword, stringPageNo, pageSize, new APIListener<SquareLinkListInfo>() {
            @Override
            protected SquareLinkListInfo inBackground(APIModel response) {
                // A failed or missing response yields null, and onPostExcute then changes nothing.
                return (response != null && response.isSuccessYN() ? APIManager.getDataArray(response.getResultData(), SquareLinkListInfo.class) : null);
            }

            @Override
            protected void onPostExcute(SquareLinkListInfo info) {
                try {
                    if (info != null) {
                        // A response without data or link_data is dropped before any UI change, so
                        // the current list and empty text stay as they were.
                        if (info.data == null) {
                            return;
                        }

                        if (info.data.link_data == null) {
                            return;
                        }

                        if (QUtil.emptyCheck(keyword)) {
                            // Page 1 replaces the results, so a new search never keeps matches
                            // from the previous query.
                            if (resultpageNo == 1) {
                                searchResultSquareList = info.data.link_data;
                            } else {
                                searchResultSquareList.addAll(info.data.link_data);
                            }

                            // Search results are put on screen without checking the tab or the
                            // display mode.
                            if (searchResultSquareList.size() == 0) {
                                adapterSetVisibile(false);
                            } else {
                                adapterSetVisibile(true);
                                getSquareLinkSettingAdapter().setData(searchResultSquareList);
                                getSquareLinkSettingAdapter().notifyDataSetChanged();
                            }

                            // The empty message lives in the header, which stays visible with
                            // either adapter.
                            if (searchResultSquareList.size() == 0) {
                                squareHeaderView.emptyText.setText(getResources().getText(R.string.no_result_square_list));
                                squareHeaderView.emptyText.setVisibility(View.VISIBLE);
                            } else {
                                squareHeaderView.emptyText.setVisibility(View.GONE);
                            }

                        } else {
                            // The first response replaces the empty list and any later response
                            // appends to it. A response received while the list is still empty
                            // therefore becomes the stored list object itself.
                            if (linkSquareList.size() == 0) {
                                linkSquareList = info.data.link_data;
                            } else {
                                linkSquareList.addAll(info.data.link_data);
                            }

                            // In auto mode the candidates are only stored. Switching to manual
                            // later reads linkSquareList from memory instead of requesting it
                            // again.
                            if (!squareHeaderView.manualDisplayType.isChecked()) {
                                return;
                            }

                            // On the linked tab the adapter keeps showing displayLinkSquareList;
                            // the candidates are shown only when the select tab is opened.
                            if (!editMode) {
                                if (linkSquareList.size() == 0) {
                                    adapterSetVisibile(false);
                                } else {
                                    adapterSetVisibile(true);
                                    getSquareLinkSettingAdapter().setData(linkSquareList);
                                    getSquareLinkSettingAdapter().notifyDataSetChanged();
                                }

                                if (linkSquareList.size() == 0) {
                                    squareHeaderView.emptyText.setText(getResources().getText(R.string.no_join_square_list));
                                    squareHeaderView.emptyText.setVisibility(View.VISIBLE);
                                } else {
                                    squareHeaderView.emptyText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onCloseButtonClick(View view) {
        // Closing goes through onBackPressed, so it behaves the same as the system back key.
        onBackPressed();
    }

    /**
     * 게시판 노출 설저 관리
     */

    private void setApiMethodSetSquareManualSetting(String roomSeq, String type) {
        // Second step of a manual save: sends comma-separated room sequences with type "U" (from
        // edit mode) or "I" (from the ticked selection). On success it shows the saved toast and
        // finishes the activity; on failure it shows the server's message. A null response does
        // nothing and leaves the screen open.
        ChattingAPI.setApiMethodSetSquareManualSetting(this, roomNumber, roomSeq, type, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel respones) {
                if (respones != null) {
                    if (respones.isSuccessYN()) {
                        ToastUtil.showToastCenter(getResources().getString(R.string.save_link_square_list));
                        finish();
                    } else {
                        ToastUtil.showToastCenter(respones.getResultMsg());
                    }
                }
            }
        });
    }

    /**
     * 스퀘어 리스트 검색창
     */

    public void searchText(String searchString) {

        // The keyboard is hidden even when no search runs.
        imm.hideSoftInputFromWindow(squareHeaderView.searchEditText.getWindowToken(), 0);

        // The parameter only decides whether to search. The query itself is read again from the
        // search box, trimmed, and stored in isResult.
        if (QUtil.emptyCheck(searchString)) {

            isResult = squareHeaderView.searchEditText.getText().toString().trim();

            // Page 1 is set before the request so the response replaces the previous results.
            resultpageNo = 1;
            getSquareManualListOperList(isResult);
        }
    }

    /**
     * 추가된 스퀘어 리스트 아답터에 데이터 넣기
     */

    public void setEditMode() {
        // Shows the linked squares with edit mode on the adapter and the edit label on the save
        // button. Unlike the linked-tab click, it leaves the tab styling and the count badge as
        // they are.
        editMode = true;

        if (displayLinkSquareList.size() == 0) {
            adapterSetVisibile(false);
        } else {
            adapterSetVisibile(true);
            getSquareLinkSettingAdapter().setData(displayLinkSquareList);
            getSquareLinkSettingAdapter().setEditMode(editMode);
            getSquareLinkSettingAdapter().notifyDataSetChanged();
        }

        saveText.setText(getResources().getText(R.string.edit));

        // With no linked squares the empty adapter is shown, so the reason is given in the header
        // text instead.
        if (displayLinkSquareList.size() == 0) {
            squareHeaderView.emptyText.setText(getResources().getText(R.string.no_display_square_link));
            squareHeaderView.emptyText.setVisibility(View.VISIBLE);
        } else {
            squareHeaderView.emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * save 버튼 클릭 함수
     */

    private void saveBtnClick() {
        try {
            // At most one setting request is sent, chosen by the header checks in order: web page,
            // then auto search, then manual. The web and auto paths return with a toast when
            // validation fails.
            if (squareHeaderView.webContentType.isChecked()) {
                String linkUrl = "";
                String sns_url_1 = "";
                String sns_url_2 = "";
                String pageType = "";

                if (squareHeaderView.urlEnterCheckType.isChecked()) {
                    pageType = "URL";

                    String url = squareHeaderView.urlEditText.getText().toString().trim();

                    // The save stops with a toast unless the URL passes QUtil.emptyCheck.
                    if (!QUtil.emptyCheck(url)) {
                        ToastUtil.showToastCenter(getResources().getString(R.string.enter_url_toast));
                        return;
                    }

                    // The stored link is the url_hint string resource followed by the typed text.
                    linkUrl = getResources().getString(R.string.url_hint) + url;
                } else {
                    pageType = "SNS";
                    String facebook_url = squareHeaderView.facebookEditText.getText().toString().trim();
                    String instagram_url = squareHeaderView.instagramEditText.getText().toString().trim();

                    // The save is refused only when neither SNS field passes QUtil.emptyCheck; one
                    // filled field is enough.
                    if ((!QUtil.emptyCheck(facebook_url)) && !QUtil.emptyCheck(instagram_url)) {
                        ToastUtil.showToastBottomLongTime(getResources().getString(R.string.enter_url_toast));
                        return;
                    }

                    // Each field that passes gets its own hint resource as a prefix; a field that
                    // does not pass is sent exactly as typed.
                    if (QUtil.emptyCheck(facebook_url)) {
                        facebook_url = getResources().getString(R.string.facebook_url_hint) + facebook_url;
                    }
                    if (QUtil.emptyCheck(instagram_url)) {
                        instagram_url = getResources().getString(R.string.instagram_url_hint) + instagram_url;
                    }

                    sns_url_1 = facebook_url;
                    sns_url_2 = instagram_url;
                }

                // A PAGE setting sends fixed search values: "Y", no search mode, tag flag "N" and
                // an empty tag.
                ChattingAPI.setApiMethodSquareLinkSetting(this, roomNumber, "Y", "", "N", "", "PAGE", pageType, linkUrl, sns_url_1, sns_url_2, new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel response) {
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel respones) {
                        if (respones != null) {
                            if (respones.isSuccessYN()) {
                                ToastUtil.showToastCenter(getResources().getString(R.string.save_link_square_list));
                                finish();
                            } else {
                                ToastUtil.showToastCenter(respones.getResultMsg());
                            }
                        }
                    }
                });
            } else if (squareHeaderView.autoDisplayType.isChecked()) {
                // The three mode checks map to "MY", "PART" and "ALL". "ALL" is the fallback when
                // neither of the first two is checked.
                String searchMode = "";
                if (squareHeaderView.participationType.isChecked()) {
                    searchMode = "MY";
                } else if (squareHeaderView.madeSquareType.isChecked()) {
                    searchMode = "PART";
                } else {
                    searchMode = "ALL";
                }

                String searchTagYn = "Y";

                if (squareHeaderView.noneTagType.isChecked()) {
                    searchTagYn = "N";
                } else {
                    searchTagYn = "Y";
                }

                String tag = squareHeaderView.tagEditText.getText().toString().trim();

                // A tag is required when tags are on with the made-square mode, and always in the
                // all-squares mode. In those cases a tag that fails QUtil.emptyCheck blocks the
                // save with a toast.
                if (((squareHeaderView.haveTagType.isChecked() && squareHeaderView.madeSquareType.isChecked()) || squareHeaderView.allSquareType.isChecked()) && !QUtil.emptyCheck(tag)) {
                    ToastUtil.showToastCenter(getResources().getString(R.string.empty_tag));
                } else {
                    // With tags off, the participation and made-square modes drop any typed tag,
                    // so leftover text in the hidden field is not sent.
                    if (squareHeaderView.noneTagType.isChecked() && squareHeaderView.madeSquareType.isChecked()) {
                        tag = "";
                    }
                    if (squareHeaderView.noneTagType.isChecked() && squareHeaderView.participationType.isChecked()) {
                        tag = "";
                    }
                    if (QUtil.emptyCheck(tag)) {
                        // Runs of whitespace become commas, then repeated commas collapse. For
                        // example, "a  b, c" becomes "a,b,,c" and then "a,b,c".
                        tag = tag.replaceAll("\\s{1,}", ",").replaceAll(",{2,}", ",");
                    }

                    String displayType = "LIVE";
                    String pageType = "";
                    String linkUrl = "";
                    String sns_url_1 = "";
                    String sns_url_2 = "";

                    // An auto setting is saved as display type "LIVE" with all page fields empty.
                    ChattingAPI.setApiMethodSquareLinkSetting(this, roomNumber, "Y", searchMode, searchTagYn, tag, displayType, pageType, linkUrl, sns_url_1, sns_url_2, new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(APIModel response) {
                            return response;
                        }

                        @Override
                        protected void onPostExcute(APIModel respones) {
                            if (respones != null) {
                                if (respones.isSuccessYN()) {
                                    ToastUtil.showToastCenter(getResources().getString(R.string.save_link_square_list));
                                    finish();
                                } else {
                                    ToastUtil.showToastCenter(respones.getResultMsg());
                                }
                            }
                        }
                    });
                }

            } else {
                String searchMode = "";
                String searchTagYn = "N";
                String tag = "";
                String displayType = "LIVE";
                String pageType = "";
                String linkUrl = "";
                String sns_url_1 = "";
                String sns_url_2 = "";

                // The manual path first stores the setting with "N" as the first flag and no
                // search values. The list of squares follows in a second request, made from this
                // callback.
                ChattingAPI.setApiMethodSquareLinkSetting(this, roomNumber, "N", searchMode, searchTagYn, tag, displayType, pageType, linkUrl, sns_url_1, sns_url_2, new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel response) {
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel respones) {
                        // Any non-null response leads on to the list request. The activity
                        // finishes only when that second request succeeds.
                        if (respones != null) {

                            if (editMode == true) {
                                String roomSeq = "";
                                // In edit mode the adapter's items are joined in the adapter's
                                // current order. For example, sequences 7, 3 and 9 become "7,3,9",
                                // so any reordering the adapter holds is what gets saved.
                                for (SquareInfo info : getSquareLinkSettingAdapter().getAllItems()) {
                                    if (TextUtils.isEmpty(roomSeq)) {
                                        roomSeq = info.getRoomSeq();
                                        continue;
                                    }
                                    roomSeq = roomSeq + ("," + info.getRoomSeq());
                                }

                                setApiMethodSetSquareManualSetting(roomSeq, "U");
                            } else if (selectSquareList.size() > 0) {
                                String roomSeq = null;
                                Iterator myVeryOwnIterator = selectSquareList.keySet().iterator();
                                while (myVeryOwnIterator.hasNext()) {
                                    String key = (String) myVeryOwnIterator.next();
                                    SquareInfo value = (SquareInfo) selectSquareList.get(key);

                                    if (roomSeq == null) {
                                        roomSeq = value.getRoomSeq();
                                        continue;
                                    }
                                    roomSeq = roomSeq + ("," + value.getRoomSeq());
                                }

                                setApiMethodSetSquareManualSetting(roomSeq, "I");
                            }

                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 선택된 스퀘어 숫자가 변경될떄 save 버튼 text에 숫자 변경하기
     */

    public void changeSaveBtnText() {
        // Keeps the badge in step with selectSquareList: hidden at zero, otherwise showing the
        // count.
        if (selectSquareList.size() == 0) {
            squareCountLayout.setVisibility(View.GONE);
        } else {
            squareCountLayout.setVisibility(View.VISIBLE);
            String num = String.valueOf(selectSquareList.size());
            squareCoountText.setText(num);
        }
    }

    /**
     * 추가된 사각 리스트중 선택된 아니면 저장
     *
     * @return 선택되지 않은 상태면 true
     */

    public boolean isCheckedItem(SquareInfo squareInfo) {
        // Toggles a square in the selection by room sequence. It returns true when the square ends
        // up unselected (removed or refused) and false when it was added or an exception occurred.
        boolean isUnchecked = true;
        try {
            if (selectSquareList.containsKey(squareInfo.getRoomSeq())) {
                selectSquareList.remove(squareInfo.getRoomSeq());
                isUnchecked = true;
                changeSaveBtnText();
            } else {
                // The cap adds the ticked squares to the already linked squares before this one is
                // added. For example, 48 linked and 3 ticked gives 51, which is over 50, so the
                // tick is refused with a toast.
                if ((selectSquareList.size() + displayLinkSquareList.size()) > 50) {
                    isUnchecked = true;
                    ToastUtil.showToastCenter(getResources().getString(R.string.max_link_square));
                } else {
                    isUnchecked = false;
                    selectSquareList.put(squareInfo.getRoomSeq(), squareInfo);
                    changeSaveBtnText();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After an exception false is returned, the same value as a successful add.
            isUnchecked = false;
        }

        return isUnchecked;
    }

    /**
     * 포함사각 모두 삭제
     */

    public void removeAllItem() {
        // Only changes what is shown: the empty adapter and the no-linked-squares text. No list is
        // cleared here.
        adapterSetVisibile(false);
        squareHeaderView.emptyText.setText(getResources().getText(R.string.no_display_square_link));
        squareHeaderView.emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * 리사이클뷰 아답터 변경하기
     */

    public void adapterSetVisibile(boolean isVisible) {
        // Swapping adapters instead of clearing data keeps the header on screen, because both
        // adapters hold the same header view.
        if (isVisible) {
            squareLinklist.setAdapter(getSquareLinkSettingAdapter());
        } else {
            squareLinklist.setAdapter(getEmptyAdapter());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. A layout and its check view share a case, so tapping either the
        // row or the box has the same effect.
        switch (v.getId()) {
            case R.id.search_cancel_btn:
                //x표 클릭 했을떄
                squareHeaderView.searchEditText.setText("");
                // Cancelling a search clears the query and returns to the unfiltered candidates.
                // It also restores the adapter's edit flag and the selection badge from current
                // state.
                squareHeaderView.searchEditText.clearFocus();
                squareHeaderView.searchCancelBtn.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow((squareHeaderView.searchEditText).getWindowToken(), 0);

                isResult = "";
                if (linkSquareList.size() == 0) {
                    adapterSetVisibile(false);
                } else {
                    adapterSetVisibile(true);
                    getSquareLinkSettingAdapter().setData(linkSquareList);
                    getSquareLinkSettingAdapter().setEditMode(editMode);
                    getSquareLinkSettingAdapter().notifyDataSetChanged();
                }

                if (selectSquareList.size() > 0) {
                    squareCountLayout.setVisibility(View.VISIBLE);
                    String num = String.valueOf(selectSquareList.size());
                    squareCoountText.setText(num);
                } else {
                    squareCountLayout.setVisibility(View.GONE);
                }

                if (linkSquareList.size() == 0) {
                    squareHeaderView.emptyText.setText(getResources().getText(R.string.no_join_square_list));
                    squareHeaderView.emptyText.setVisibility(View.VISIBLE);
                } else {
                    squareHeaderView.emptyText.setVisibility(View.GONE);
                }

                break;
            case R.id.square_content_type_layout:
            case R.id.square_content_display_type:
                // Square content: the two content checks stay mutually exclusive, and only the
                // square settings section is shown.
                squareHeaderView.squareContentType.setChecked(true);
                squareHeaderView.webContentType.setChecked(false);
                squareHeaderView.webSettingLayout.setVisibility(View.GONE);
                squareHeaderView.squareSettingLayout.setVisibility(View.VISIBLE);

                // Auto mode has no pickable list, so only the empty adapter is shown.
                if (squareHeaderView.autoDisplayType.isChecked()) {
                    adapterSetVisibile(false);
                } else {
                    //수동 설정인 경우 추가된 스퀘어 리스트 버튼 클릭 했을떄
                    if (editMode) {
                        // Coming back to square content reopens whichever manual tab was active,
                        // based on editMode.
                        squareHeaderView.selectTextLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                        squareHeaderView.displayLinkTextLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        squareHeaderView.selectText.setTypeface(null, Typeface.NORMAL);
                        squareHeaderView.displayLinkText.setTypeface(null, Typeface.BOLD);
                        squareHeaderView.searchLayout.setVisibility(View.GONE);

                        editMode = true;
                        adapterSetVisibile(true);

                        if (displayLinkSquareList.size() == 0) {
                            adapterSetVisibile(false);
                        } else {
                            adapterSetVisibile(true);
                            getSquareLinkSettingAdapter().setData(displayLinkSquareList);
                            getSquareLinkSettingAdapter().setEditMode(editMode);
                            getSquareLinkSettingAdapter().notifyDataSetChanged();
                        }
                        squareCountLayout.setVisibility(View.GONE);
                        saveText.setText(getResources().getText(R.string.edit));

                        if (displayLinkSquareList.size() == 0) {
                            squareHeaderView.emptyText.setVisibility(View.VISIBLE);
                            squareHeaderView.emptyText.setText(getResources().getText(R.string.no_display_square_link));
                        } else {
                            squareHeaderView.emptyText.setVisibility(View.GONE);
                        }
                    } else {
                        //수동 설정인 경우 선택 된 스퀘어 리스트 버튼 클릭 했을때
                        squareHeaderView.selectTextLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        squareHeaderView.displayLinkTextLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                        squareHeaderView.selectText.setTypeface(null, Typeface.BOLD);
                        squareHeaderView.displayLinkText.setTypeface(null, Typeface.NORMAL);
                        squareHeaderView.searchLayout.setVisibility(View.VISIBLE);
                        squareLinklist.setPadding(0, 0, 0, 0);

                        editMode = false;
                        adapterSetVisibile(true);
                        if (linkSquareList.size() == 0) {
                            adapterSetVisibile(false);
                        } else {
                            adapterSetVisibile(true);
                            getSquareLinkSettingAdapter().setData(linkSquareList);
                            getSquareLinkSettingAdapter().setEditMode(editMode);
                            getSquareLinkSettingAdapter().notifyDataSetChanged();
                        }

                        saveText.setText(getResources().getText(R.string.save));

                        // The badge reappears only when something is still ticked.
                        if (selectSquareList.size() > 0) {
                            squareCountLayout.setVisibility(View.VISIBLE);
                        } else {
                            squareCountLayout.setVisibility(View.GONE);
                        }

                        if (linkSquareList.size() == 0) {
                            squareHeaderView.emptyText.setText(getResources().getText(R.string.no_join_square_list));
                            squareHeaderView.emptyText.setVisibility(View.VISIBLE);
                        } else {
                            squareHeaderView.emptyText.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.web_content_display_layout:
            case R.id.web_content_display_type:
                // Web content hides the square section and shows no list.
                squareHeaderView.squareContentType.setChecked(false);
                squareHeaderView.webContentType.setChecked(true);
                squareHeaderView.webSettingLayout.setVisibility(View.VISIBLE);
                squareHeaderView.squareSettingLayout.setVisibility(View.GONE);
                adapterSetVisibile(false);

                // The URL/SNS sub-choice is redrawn from snsEnterCheckType, so its label and input
                // layout match the check left from earlier.
                if (squareHeaderView.snsEnterCheckType.isChecked()) {
                    squareHeaderView.urlEnterText.setText(getResources().getString(R.string.web_type_2_sns));

                    squareHeaderView.urlEnterCheckType.setChecked(false);

                    squareHeaderView.snsEnterCheckType.setChecked(true);
                    squareHeaderView.urlEnterLayout.setVisibility(View.GONE);
                    squareHeaderView.snsEnterLayout.setVisibility(View.VISIBLE);
                } else {
                    squareHeaderView.urlEnterText.setText(getResources().getString(R.string.web_type_2));
                    squareHeaderView.urlEnterCheckType.setChecked(true);

                    squareHeaderView.snsEnterCheckType.setChecked(false);
                    squareHeaderView.urlEnterLayout.setVisibility(View.VISIBLE);
                    squareHeaderView.snsEnterLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.url_enter_check_layout:
            case R.id.url_enter_check_type:
                // URL entry: the label, the checks and the visible input layout switch together.
                // saveBtnClick reads urlEnterCheckType to choose "URL".
                squareHeaderView.urlEnterText.setText(getResources().getString(R.string.web_type_2));
                squareHeaderView.urlEnterCheckType.setChecked(true);
                squareHeaderView.snsEnterCheckType.setChecked(false);
                squareHeaderView.urlEnterLayout.setVisibility(View.VISIBLE);
                squareHeaderView.snsEnterLayout.setVisibility(View.GONE);
                break;
            case R.id.sns_enter_check_layout:
            case R.id.sns_enter_check_type:
                // SNS entry: the mirror of the URL case; with urlEnterCheckType unchecked,
                // saveBtnClick takes the "SNS" path.
                squareHeaderView.urlEnterText.setText(getResources().getString(R.string.web_type_2_sns));
                squareHeaderView.urlEnterCheckType.setChecked(false);
                squareHeaderView.snsEnterCheckType.setChecked(true);
                squareHeaderView.urlEnterLayout.setVisibility(View.GONE);
                squareHeaderView.snsEnterLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.auto_display_type_layout:
            case R.id.auto_display_type:
                // Auto mode hides the manual section, the badge and the list. The save label is
                // reset because saving in this mode never uses a selection.
                squareHeaderView.displayOptionText.setText(getResources().getString(R.string.square_display_type_auto));
                squareHeaderView.autoDisplayType.setChecked(true);
                squareHeaderView.manualDisplayType.setChecked(false);
                squareHeaderView.autoDisplayLayout.setVisibility(View.VISIBLE);
                squareHeaderView.manualDisplayLayout.setVisibility(View.GONE);
                squareCountLayout.setVisibility(View.GONE);
                saveText.setText(getResources().getText(R.string.save));
                adapterSetVisibile(false);
                break;
            case R.id.manual_display_type_layout:
            case R.id.manual_display_type:
                /**
                 * 수동 설정 선택시 setting text 설저하기
                 */

                squareHeaderView.displayOptionText.setText(getResources().getString(R.string.square_display_type_manual));
                // Manual mode: the same tab restoration as the square content case, keyed on
                // editMode.
                squareHeaderView.autoDisplayType.setChecked(false);
                squareHeaderView.manualDisplayType.setChecked(true);
                squareHeaderView.autoDisplayLayout.setVisibility(View.GONE);
                squareHeaderView.manualDisplayLayout.setVisibility(View.VISIBLE);

                //수동 설정인 경우 추가된 스퀘어 리스트 버튼 클릭 했을때
                if (editMode) {
                    squareHeaderView.selectTextLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    squareHeaderView.displayLinkTextLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    squareHeaderView.selectText.setTypeface(null, Typeface.NORMAL);
                    squareHeaderView.displayLinkText.setTypeface(null, Typeface.BOLD);
                    squareHeaderView.searchLayout.setVisibility(View.GONE);

                    editMode = true;
                    adapterSetVisibile(true);

                    if (displayLinkSquareList.size() == 0) {
                        adapterSetVisibile(false);
                    } else {
                        adapterSetVisibile(true);
                        getSquareLinkSettingAdapter().setData(displayLinkSquareList);
                        getSquareLinkSettingAdapter().setEditMode(editMode);
                        getSquareLinkSettingAdapter().notifyDataSetChanged();
                    }
                    squareCountLayout.setVisibility(View.GONE);
                    saveText.setText(getResources().getText(R.string.edit));

                    if (displayLinkSquareList.size() == 0) {
                        squareHeaderView.emptyText.setVisibility(View.VISIBLE);
                        squareHeaderView.emptyText.setText(getResources().getText(R.string.no_display_square_link));
                    } else {
                        squareHeaderView.emptyText.setVisibility(View.GONE);
                    }
                } else {
                    //수동 설정인 경우 선택 된 스퀘어 리스트 버튼 클릭 했을때
                    squareHeaderView.selectTextLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    squareHeaderView.displayLinkTextLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    squareHeaderView.selectText.setTypeface(null, Typeface.BOLD);
                    squareHeaderView.displayLinkText.setTypeface(null, Typeface.NORMAL);
                    squareHeaderView.searchLayout.setVisibility(View.VISIBLE);
                    squareLinklist.setPadding(0, 0, 0, 0);


                    editMode = false;
                    adapterSetVisibile(true);

                    if (linkSquareList.size() == 0) {
                        adapterSetVisibile(false);
                    } else {
                        adapterSetVisibile(true);
                        getSquareLinkSettingAdapter().setData(linkSquareList);
                        getSquareLinkSettingAdapter().setEditMode(editMode);
                        getSquareLinkSettingAdapter().notifyDataSetChanged();
                    }

                    saveText.setText(getResources().getText(R.string.save));

                    if (selectSquareList.size() > 0) {
                        squareCountLayout.setVisibility(View.VISIBLE);
                    } else {
                        squareCountLayout.setVisibility(View.GONE);
                    }

                    if (linkSquareList.size() == 0) {
                        squareHeaderView.emptyText.setText(getResources().getText(R.string.no_join_square_list));
                        squareHeaderView.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        squareHeaderView.emptyText.setVisibility(View.GONE);
                    }

                }
                break;
            case R.id.participation_square_type_layout:
            case R.id.participation_square_type:
                // Participation mode: the optional tag choice is shown, and the tag field follows
                // the none/have tag check.
                squareHeaderView.participationType.setChecked(true);
                squareHeaderView.madeSquareType.setChecked(false);
                squareHeaderView.allSquareType.setChecked(false);
                squareHeaderView.tagLayout.setVisibility(View.VISIBLE);
                squareHeaderView.tagMustLayout.setVisibility(View.GONE);

                if (squareHeaderView.noneTagType.isChecked()) {
                    squareHeaderView.tagEditLayout.setVisibility(View.GONE);
                } else {
                    squareHeaderView.tagEditLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.made_square_type_layout:
            case R.id.made_square_type:
                // Made-square mode shows the same controls as participation. Here saveBtnClick
                // requires a tag when tags are on.
                squareHeaderView.participationType.setChecked(false);
                squareHeaderView.madeSquareType.setChecked(true);
                squareHeaderView.allSquareType.setChecked(false);
                squareHeaderView.tagLayout.setVisibility(View.VISIBLE);
                squareHeaderView.tagMustLayout.setVisibility(View.GONE);

                if (squareHeaderView.noneTagType.isChecked()) {
                    squareHeaderView.tagEditLayout.setVisibility(View.GONE);
                } else {
                    squareHeaderView.tagEditLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.all_square_type_layout:
            case R.id.all_square_type:
                // All-squares mode hides the optional tag choice and always shows the tag field,
                // matching saveBtnClick, which requires a tag in this mode.
                squareHeaderView.participationType.setChecked(false);
                squareHeaderView.madeSquareType.setChecked(false);
                squareHeaderView.allSquareType.setChecked(true);
                squareHeaderView.tagLayout.setVisibility(View.GONE);
                squareHeaderView.tagMustLayout.setVisibility(View.VISIBLE);
                squareHeaderView.tagEditLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.none_tag_type_layout:
            case R.id.none_tag_type:
                // With tags off the field is hidden and saveBtnClick sends tag flag "N".
                squareHeaderView.noneTagType.setChecked(true);
                squareHeaderView.haveTagType.setChecked(false);
                squareHeaderView.tagEditLayout.setVisibility(View.GONE);
                break;
            case R.id.have_tag_type_layout:
            case R.id.have_tag_type:
                // Tags on: the field is shown, and the list scrolls to adapter position 1.
                squareHeaderView.noneTagType.setChecked(false);
                squareHeaderView.haveTagType.setChecked(true);
                squareHeaderView.tagEditLayout.setVisibility(View.VISIBLE);
                squareLinklist.scrollToPosition(1);
                break;
            case R.id.del_tag_btn:
                squareHeaderView.tagEditText.setText("");
                break;
            case R.id.select_text_layout:
                // Select tab: clears the search box but leaves isResult as it was, then shows the
                // unfiltered candidates with edit mode off.
                squareHeaderView.searchEditText.setText("");
                squareHeaderView.selectTextLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                squareHeaderView.displayLinkTextLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                squareHeaderView.selectText.setTypeface(null, Typeface.BOLD);
                squareHeaderView.displayLinkText.setTypeface(null, Typeface.NORMAL);
                squareHeaderView.searchLayout.setVisibility(View.VISIBLE);
                squareLinklist.setPadding(0, 0, 0, 0);

                // With editMode false, a manual save inserts the ticked selection with "I".
                editMode = false;

                if (linkSquareList.size() == 0) {
                    adapterSetVisibile(false);
                } else {
                    adapterSetVisibile(true);
                    getSquareLinkSettingAdapter().setData(linkSquareList);
                    getSquareLinkSettingAdapter().setEditMode(editMode);
                    getSquareLinkSettingAdapter().notifyDataSetChanged();
                }

                saveText.setText(getResources().getText(R.string.save));

                if (selectSquareList.size() > 0) {
                    squareCountLayout.setVisibility(View.VISIBLE);
                } else {
                    squareCountLayout.setVisibility(View.GONE);
                }

                if (linkSquareList.size() == 0) {
                    squareHeaderView.emptyText.setText(getResources().getText(R.string.no_join_square_list));
                    squareHeaderView.emptyText.setVisibility(View.VISIBLE);
                } else {
                    squareHeaderView.emptyText.setVisibility(View.GONE);
                }

                break;
            case R.id.display_link_text_layout:
                //추가된 스퀘어 리스트의 버튼 클릭 했을때
                isResult = "";
                squareHeaderView.selectTextLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                squareHeaderView.displayLinkTextLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                squareHeaderView.selectText.setTypeface(null, Typeface.NORMAL);
                squareHeaderView.displayLinkText.setTypeface(null, Typeface.BOLD);
                squareHeaderView.searchLayout.setVisibility(View.GONE);

                // With editMode true, a manual save sends the adapter's items with "U". The badge
                // is hidden because the selection is not used on this tab.
                editMode = true;

                if (displayLinkSquareList.size() == 0) {
                    adapterSetVisibile(false);
                } else {
                    adapterSetVisibile(true);
                    getSquareLinkSettingAdapter().setData(displayLinkSquareList);
                    getSquareLinkSettingAdapter().setEditMode(editMode);
                    getSquareLinkSettingAdapter().notifyDataSetChanged();
                }

                saveText.setText(getResources().getText(R.string.edit));
                squareCountLayout.setVisibility(View.GONE);

                //데이터가 없을시에 텍스트 설정해주기
                if (displayLinkSquareList.size() == 0) {
                    squareHeaderView.emptyText.setText(getResources().getText(R.string.no_display_square_link));
                    squareHeaderView.emptyText.setVisibility(View.VISIBLE);
                } else {
                    squareHeaderView.emptyText.setVisibility(View.GONE);
                }

                break;
            case R.id.save_btn_layout:
                saveBtnClick();
                break;
            default:
                break;
        }

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter with a row's holder to start a drag through the ItemTouchHelper
        // built in onCreate.
        mItemTouchHelper.startDrag(viewHolder);
    }
}
