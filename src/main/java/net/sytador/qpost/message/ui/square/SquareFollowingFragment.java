/*
 * Shows a "following" tab of live squares in a single ExpandableListView that works in one of two
 * modes, selected by isSquareTabClick. Square mode lists rooms in up to five groups (made, joined,
 * mamemon, charity, recommend). Their group indices shift by one depending on whether the owner
 * list is empty. Gallery mode lists followed shops and filters them locally as the user types.
 * Category, zone, the isResult flag and the paged search data all live on the hosting
 * LiveSquareActivity and are reached through accessors that fall back to defaults when the
 * fragment is not attached to one. Typing in square mode is debounced for 2000 ms through a
 * Handler before the activity is asked to search, and initListView then copies either the search
 * lists or freshly split address-book lists into the adapter.
 */
package net.sytador.qpost.message.ui.square;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QLogLiveForumExpandableListAdapter;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.SquareInfo;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.common.ActionButtonPopupWindow;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.PageInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.SquareFollowInfo;
import net.sytador.qpost.message.data.livesquare.UpdateRoomInfo;
import net.sytador.qpost.message.listener.LogLiveSquareCategoryListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QHangulUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * 팔로잉 탭
 */
public class SquareFollowingFragment extends SquareFragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, AbsListView.OnScrollListener, View.OnTouchListener, View.OnFocusChangeListener, TextWatcher, View.OnClickListener, PopupWindow.OnDismissListener, LogLiveSquareCategoryListener {
    /**
     * Sent as the page number in the access log that initListView writes when its pvLog argument
     * is true.
     */
    public static final String PAGE_NO = "2340";
    private static final String TAG = "SquareFollowingFragment";

    /**
     * The what-code posted by onTextChanged with a 2000 ms delay and handled in getHandler;
     * pending messages with this code are removed before each repost, so only the last keystroke
     * in a burst triggers a search.
     */
    private static final int SEARCH_DELAY_MSG = 1;

    /**
     * Cached across onCreateView calls; inflation and all listener wiring run only while this is
     * null, so a recreated view reuses the same tree and listeners.
     */
    private View rootView;
    private ExpandableListView mGroupListView;
    public TextView emptyMessageView;
    /**
     * Assigned in onResume and lazily in onKeyboardHidden; the cancel button, setClearTextView,
     * goShopWebPage and the gallery branch of onChildClick use it without a null check, so they
     * depend on onResume having run first.
     */
    public InputMethodManager imm;
    private ImageView listviewTypeBtn;//이미지를 바꿀 리스트 보기 버튼
    private ImageView liveForumIndex;//이미지를 선택할 버튼
    /**
     * Created lazily by getqLogLiveForumExpandableListAdapter, which also rebuilds it whenever the
     * list view has lost its adapter; read it through that getter rather than this field.
     */
    private QLogLiveForumExpandableListAdapter qLogLiveForumExpandableListAdapter;
    /**
     * Built once by getHandler and reused, so removeMessages there always targets the same queue
     * that the delayed search messages were posted to.
     */
    private Handler logLiveForumHandler;
    /**
     * Read once when the view is first created and used only to build the live-chat room number in
     * onLiveButtonClick.
     */
    private String mNationCd;
    /**
     * Their values match the positions of the enter and leave/remove entries in the long-press
     * dialog built by onItemLongClickMethod.
     */
    public final int ITEM_ENTER = 0;
    public final int ITEM_DELETE = 1;
    private Button searchCancelBtn;//검색 취소 버튼
    private ImageView categoryImage;//카테고리 이미지 표시


    /**
     * Both drawables get their bounds in onCreateView because setCompoundDrawables draws nothing
     * without bounds; the delete icon's intrinsic width also sets the width of the clear-text tap
     * zone in onTouch.
     */
    private Drawable editTextDelButtonDrawable;
    private Drawable searchDrawable;
    /**
     * onFocusChange reassigns this to whichever view gains focus, and every later read of the
     * search text goes through this reference.
     */
    public EditText searchEditText;// 검색을 변경을 하게 될시 searchEditText가 변경 될 수 있으므로

    /**
     * Created on the first category-button tap with the category current at that time, then
     * reused; only its listener and the category passed to togglePopupWindow are refreshed on
     * later taps.
     */
    LiveSquareCategoryInfoPopup infoPopup;
    LiveForumInfoPopup liveForumInfoPopup;

    /**
     * Supplies the mamemon, charity and recommend lists and, when the current room is not owned,
     * the owner and join lists too; it may be null, so every reader checks it, and
     * setFollowingSquareListData replaces it.
     */
    private SquareFollowInfo squareFollowInfo;
    /**
     * Passed with PAGE_NO to the access-log request in initListView.
     */
    public long START_TIME = 0;   // 페이지 방문 시간

    /**
     * Holds the trimmed gallery-mode search text; it is set only in the gallery branch of
     * onTextChanged.
     */
    public String searchKeyword = null;
    /**
     * Result of the local gallery filter; getFollowShopData returns this list instead of the
     * activity's list while isResult is true.
     */
    ArrayList<SquareInfo> resultList;
    /**
     * Last non-empty text that scheduled a square search; onTextChanged skips events whose text
     * equals it, so retyping exactly the previous word does not search again.
     */
    String preStr = null;
    /**
     * Category for which the category search hint toast was last shown. For example, touching an
     * empty box twice while category 3 is active toasts only on the first touch, and switching to
     * category 5 allows one more toast.
     */
    int toast = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * True for the square tab and false for the gallery tab; the radio cases in onClick flip it,
     * and the touch, click, long-press and list-building handlers branch on it.
     */
    private boolean isSquareTabClick = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "LiveForum onCreateView start");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.log_liveforum, container, false);

            mGroupListView = (ExpandableListView) rootView.findViewById(R.id.liveforum_group_expandable_list_layout);

            mNationCd = DeviceInfo.getNationCode();

            mGroupListView.setItemsCanFocus(false);
            mGroupListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

            mGroupListView.setOnGroupClickListener(this);
            mGroupListView.setOnChildClickListener(this);
            mGroupListView.setOnItemLongClickListener(itemLongClickListener);
            // PauseOnScrollListener pauses image loading only while flinging (pauseOnScroll false,
            // pauseOnFling true) and forwards scroll events to the inner listener, which drives
            // paging of search results.
            mGroupListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        // Pages only while search results are shown. Example: with 40 items and 10
                        // visible, the first test needs firstVisibleItem above 20 and the inner
                        // test needs it at 30 or more, so the next page loads once the last
                        // screenful is reached.
                        if (SquareFollowingFragment.this.isResult() && (totalItemCount - visibleItemCount) < (firstVisibleItem + visibleItemCount)) {
                            // The total page count arrives as a string; a parse failure or missing
                            // search info throws and is swallowed by the catch below, so no page
                            // is requested.
                            int totalPage = Integer.parseInt(getSearchLiveForumInfo().getRecommendPageInfo().getSearch_total_page());
                            if (getSearchLiveForumInfo().getPageNo() < totalPage) {
                                if (firstVisibleItem >= (totalItemCount - visibleItemCount)) {
                                    Log.e(TAG, "onScroll");
                                    // searchGetNextLiveForumList ignores calls while a request is
                                    // in flight, so the many onScroll events fired near the bottom
                                    // start at most one request at a time.
                                    searchGetNextLiveForumList();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));

            emptyMessageView = (TextView) rootView.findViewById(R.id.empty_message);

            searchEditText = (EditText) rootView.findViewById(R.id.editSearch);
            searchEditText.setOnTouchListener(this);
            searchEditText.setOnFocusChangeListener(this);
            searchEditText.addTextChangedListener(this);
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // The keyboard search action runs the search at once, skipping the 2000 ms
                    // debounce, and passes true for progress where the debounced handler path
                    // passes false; it runs only when QUtil.emptyCheck accepts the text.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String searchString = searchEditText.getText().toString();
                        if (QUtil.emptyCheck(searchString)) {
                            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                            searchGetLiveForumList(searchString, true);
                        }
                        // Any search action is reported as handled, even when the text was
                        // rejected, so the IME does not perform its own default for it.
                        handled = true;
                    }
                    return handled;
                }
            });

            // Both tab radios route to the radio_square_tab and radio_gallery_tab cases of
            // onClick, which switch isSquareTabClick and reload the adapter.
            View squareTab = rootView.findViewById(R.id.radio_square_tab);
            View galleryTab = rootView.findViewById(R.id.radio_gallery_tab);
            squareTab.setOnClickListener(this);
            galleryTab.setOnClickListener(this);

            liveForumIndex = (ImageView) rootView.findViewById(R.id.btn_liveforum_index);
            // Opens or closes the category popup through onLiveForumCategory, which does nothing
            // outside square mode.
            liveForumIndex.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onLiveForumCategory(v);
                }
            });

            editTextDelButtonDrawable = getResources().getDrawable(R.drawable.text_del);
            editTextDelButtonDrawable.setBounds(0, 0, editTextDelButtonDrawable.getIntrinsicWidth(),
                    editTextDelButtonDrawable.getIntrinsicHeight());
            searchDrawable = getResources().getDrawable(R.drawable.frdsearch_icon);
            searchDrawable.setBounds(0, 0, searchDrawable.getIntrinsicWidth(),
                    searchDrawable.getIntrinsicHeight());

            searchCancelBtn = (Button) rootView.findViewById(R.id.search_cancel_btn);
            listviewTypeBtn = (ImageView) rootView.findViewById(R.id.btn_follow_list_type);
            //카테고리 검색시 취소버튼이 나오면서 이미지버튼이 사라진다.
            if (getLiveForumCategory() == 0) {
                searchCancelBtn.setVisibility(View.GONE);
                listviewTypeBtn.setVisibility(View.VISIBLE);
            }

            // The category is set to 0 before the text is cleared so that the onTextChanged fired
            // by setText takes the no-category branch and leaves search mode; categoryChange(0)
            // then restores the buttons and rebuilds the list.
            searchCancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setLiveForumCategory(0);
                    searchEditText.setText("");
                    searchEditText.clearFocus();
                    categoryChange(0);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                }
            });

            // The icon reflects the square list-type preference: false shows the list-type icon
            // and true the gallery-type icon, matching what the click handler below sets after
            // toggling.
            if (!getIsLiveForumListType())
                listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
            else
                listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);

            listviewTypeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggles the preference that belongs to the current tab: square mode flips
                    // the square list type and gallery mode flips the shop list type.
                    // notifyDataSetChanged then redraws the rows under the new setting.
                    if (isSquareTabClick) {
                        if (getIsLiveForumListType()) {
                            listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
                            SharedPreferenceManager.getInstance().setSquareListType(false);
                        } else {
                            listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);
                            SharedPreferenceManager.getInstance().setSquareListType(true);
                        }
                    } else {
                        // 갤러리 타입 일때
                        if (getIsLiveForumGalleryType()) {
                            emptyMessageView.setVisibility(View.GONE);
                            listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
                            SharedPreferenceManager.getInstance().setShopListType(false);
                        } else {
                            // Uses the same rule as the gallery tab case in onClick: the empty
                            // message appears only when the followed shop data holds exactly one
                            // entry and the gallery type is being switched on.
                            if (getFollowShopData() != null && getFollowShopData().size() == 1)
                                emptyMessageView.setVisibility(View.VISIBLE);
                            else
                                emptyMessageView.setVisibility(View.GONE);
                            listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);
                            SharedPreferenceManager.getInstance().setShopListType(true);
                        }
                    }
                    getqLogLiveForumExpandableListAdapter().notifyDataSetChanged();
                }
            });

            // Resetting the shared category here means the check below sees 0 whenever an activity
            // is attached, and getLiveForumCategory also returns 0 without one, so the category
            // image always starts hidden.
            setLiveForumCategory(0);
            categoryImage = (ImageView) rootView.findViewById(R.id.liveforum_ctv_image);
            categoryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category image works as a second popup trigger, but only while a
                    // category is active.
                    if (getLiveForumCategory() != 0)
                        onLiveForumCategory(v);
                }
            });
            if (getLiveForumCategory() == 0) {
                categoryImage.setVisibility(View.GONE);
            }

            // A newly built view always starts in square mode, whatever tab was active before.
            isSquareTabClick = true;

            Log.i(TAG, "LiveForum onCreateView end");
        }

        return rootView;
    }

    /**
     * Creates the debounce Handler on first use. When SEARCH_DELAY_MSG fires, it reads the box's
     * text at that moment rather than at scheduling time, and searches with progress false only if
     * QUtil.emptyCheck accepts it; any exception is logged and dropped.
     */
    public Handler getHandler() {
        if (logLiveForumHandler == null) {
            logLiveForumHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case SEARCH_DELAY_MSG:
                            if (searchEditText != null) {
                                String searchString;
                                try {
                                    searchString = searchEditText.getText().toString();
                                    if (QUtil.emptyCheck(searchString)) {
                                        searchGetLiveForumList(searchString, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return logLiveForumHandler;
    }

    /**
     * Category is stored on the activity so that the popup, the search calls and this fragment
     * share one value; the getter returns 0 and the setter does nothing when the fragment is
     * detached.
     */
    public int getLiveForumCategory() {
        return getSquareActivity() != null ? getSquareActivity().liveForumCategory : 0;
    }

    public void setLiveForumCategory(int liveForumCategory) {
        if (getSquareActivity() != null) {
            getSquareActivity().liveForumCategory = liveForumCategory;
        }
    }

    /**
     * Delegates to the activity, which performs the search and owns the resulting
     * searchLiveForumInfo; the call is dropped when detached.
     */
    public void searchGetLiveForumList(String searchKeyword, boolean progress) {
        if (getSquareActivity() != null) {
            getSquareActivity().searchGetLiveForumList(searchKeyword, progress);
        }
    }

    /**
     * Always returns true, consuming the long press so the same gesture does not also deliver a
     * child click.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {
            onItemLongClickMethod(parent, position, true);
            return true;
        }
    };

    /**
     * Maps the flat list position to a packed group/child position, picks that group's list from
     * either the search data or the adapter depending on isResult, and shows a dialog offering
     * enter plus, for some groups, leave or remove. It does nothing in gallery mode, and any
     * exception is logged and ignored.
     */
    public void onItemLongClickMethod(final AdapterView<?> parent, int position, boolean isLeft) {
        if (isSquareTabClick) {
            ExpandableListView listView = (ExpandableListView) parent;
            long pos = listView.getExpandableListPosition(position);
            int itemType = ExpandableListView.getPackedPositionType(pos);
            final int groupPos = ExpandableListView.getPackedPositionGroup(pos);
            final int childPosition;

            try {
                // The child index comes from the packed position only when one of the two
                // list-type preferences is set; otherwise the first item of the group is used.
                if (getIsLiveForumListType() || getIsLiveForumGalleryType())
                    childPosition = ExpandableListView.getPackedPositionChild(pos);
                else
                    childPosition = 0;
                if (itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    ArrayList<RoomInfo> chatGroupList = null;
                    // Group indices are computed on each call: with an empty owner list, made is
                    // -1, join is 0, mamemon 1, charity 2 and recommend 3, so no row can match the
                    // made group.
                    if (groupPos == getIndexMadeForum()) {
                        if (isResult()) {
                            chatGroupList = getSearchLiveForumInfo().getSearchOwnershipListData();
                        } else {
                            chatGroupList = getqLogLiveForumExpandableListAdapter().getMyOwnershipListData();
                        }
                    } else if (groupPos == getIndexJoinForum()) {
                        if (isResult()) {
                            if (getSearchLiveForumInfo() != null)
                                chatGroupList = getSearchLiveForumInfo().getSearchJoinListData();
                        } else {
                            chatGroupList = getqLogLiveForumExpandableListAdapter().getJoinListData();
                        }
                    } else if (groupPos == getMamemonJoinForum()) {
                        if (isResult()) {
                            if (getSearchLiveForumInfo() != null)
                                chatGroupList = getSearchLiveForumInfo().getSearchMamemonLiveforumListData();
                        } else {
                            chatGroupList = getqLogLiveForumExpandableListAdapter().getMamemonListData();
                        }
                    } else if (groupPos == getIndexCharityForum()) {
                        if (isResult()) {
                            if (getSearchLiveForumInfo() != null)
                                chatGroupList = getSearchLiveForumInfo().getSearchCharityLiveforumListData();
                        } else {
                            chatGroupList = getqLogLiveForumExpandableListAdapter().getCharityListData();
                        }
                    } else {
                        if (isResult()) {
                            if (getSearchLiveForumInfo() != null)
                                chatGroupList = getSearchLiveForumInfo().getSearchRecommendListData();
                        } else {
                            try {
                                chatGroupList = getqLogLiveForumExpandableListAdapter().getRecommendListData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Returns when the list is missing or empty, or when childPosition equals its
                    // size; a larger index throws IndexOutOfBoundsException, which the outer catch
                    // swallows, so no dialog appears.
                    if (chatGroupList == null || chatGroupList.size() <= 0 || chatGroupList.size() == childPosition)
                        return;
                    final RoomInfo chatGroupInfo = chatGroupList.get(childPosition);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setTitle(chatGroupInfo.getRoom_name());
                    CharSequence[] items;
                    // The joined group offers enter and leave. The made group offers enter and
                    // remove, but only when the current room of the activity, not the pressed
                    // room, is flagged as owner. Every other case offers enter alone, so index 1
                    // always means leave or remove.
                    if (groupPos == getIndexJoinForum()) {
                        items = new CharSequence[]{getString(R.string.log_enter), getString(R.string.leave)};
                    } else if (groupPos == getIndexMadeForum() && QUtil.safeEqualYn(getSquareActivity().getCurrentRoomInfo().getLiveSquareOwnerYn())) {
                        items = new CharSequence[]{getString(R.string.log_enter), getString(R.string.menu_remove)};
                    } else {
                        items = new CharSequence[]{getString(R.string.log_enter)};
                    }
                    dialog.setItems(items, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Index 0 enters the room. In the made or joined group, a room flagged
                            // as owner goes to goLiveVeldaren with bazaar and owner fields, and
                            // any other room opens ChattingActivity with the room as an extra and
                            // then refreshes the list. Rooms in the other groups go to
                            // goLiveVeldaren with only number, name and join flag.
                            if (which == 0) {
                                if (groupPos == getIndexMadeForum() || groupPos == getIndexJoinForum()) {
                                    if (QUtil.safeEqualYn(chatGroupInfo.getLiveSquareOwnerYn())) {
                                        HashMap<String, String> liveVeldarenData = new HashMap<>();
                                        liveVeldarenData.put("room_no", chatGroupInfo.getRoom_no());
                                        liveVeldarenData.put("shop_name", chatGroupInfo.getRoom_name());
                                        liveVeldarenData.put("live_bazaar_yn", chatGroupInfo.getLiveBazaarYn());
                                        liveVeldarenData.put("join_click_yn", "Y");
                                        liveVeldarenData.put("live_square_owner_yn", chatGroupInfo.getLiveSquareOwnerYn());
                                        QMessageManager.goLiveVeldaren(getContext(), liveVeldarenData, null);
                                    } else {
                                        StartActivityManager.getInstance(SquareFollowingFragment.this).activity(ChattingActivity.class).putExtra("current_chat_info", chatGroupInfo).start();

                                        initListView(false);
                                    }
                                } else {
                                    if (chatGroupInfo != null) {
                                        HashMap<String, String> liveVeldarenData = new HashMap<>();
                                        liveVeldarenData.put("room_no", chatGroupInfo.getRoom_no());
                                        liveVeldarenData.put("shop_name", chatGroupInfo.getRoom_name());
                                        liveVeldarenData.put("join_click_yn", "Y");
                                        QMessageManager.goLiveVeldaren(getContext(), liveVeldarenData, null);
                                    }
                                }
                            } else if (which == 1) {
                                // Removing a made square: inBackground clears the stored chat room
                                // and re-sorts the forum log only on a successful response while
                                // attached, and onPostExcute repeats those checks before it
                                // updates the list and shows a toast.
                                if (groupPos == getIndexMadeForum()) {
                                    QMessageAPI.deleteSquare(getSquareActivity(), chatGroupInfo.getRoom_no(), new APIListener<APIModel>() {
                                        @Override
                                        protected APIModel inBackground(APIModel response) {
                                            if (response != null && response.isSuccessYN() && getSquareActivity() != null) {
                                                ChattingTable.clearChatRoom(chatGroupInfo.getRoom_no());
                                                Veldaren.getInstance().getLog().forumSort();
                                            }
                                            return response;
                                        }

                                        @Override
                                        protected void onPostExcute(APIModel o) {
                                            if (o != null && o.isSuccessYN() && getSquareActivity() != null) {
                                                // The room is removed only if the entry at the same
                                                // index still carries the dialog's room number,
                                                // which guards against the list having changed since
                                                // the dialog opened.
                                                if (QUtil.safeEqual(chatGroupInfo.getRoom_no(), getOwnerLiveForumList().get(childPosition).getRoom_no()))
                                                    getOwnerLiveForumList().remove(chatGroupInfo);

                                                initListView(false);

                                                ToastUtil.showToastCenter(getSquareActivity().getString(R.string.square_delete_result_toast));
                                            }
                                        }
                                    });

                                } else {
                                    // Leaving a room. On success, the local chat room is cleared,
                                    // search mode is exited (clearing the search data and the
                                    // text, which fires onTextChanged), the room is dropped from
                                    // its group list under the same room-number check, and the
                                    // list is rebuilt. On failure, a non-cancelable alert is
                                    // shown.
                                    ChatRoomManager.disconnectLiveChat(getContext(), chatGroupInfo, new ChatRoomManager.ChatResultListener() {
                                        @Override
                                        public void onResult(boolean isSuccess) {
                                            if (isSuccess) {
                                                ChattingTable.clearChatRoom(chatGroupInfo.getRoom_no());

                                                if (SquareFollowingFragment.this.isResult()) {
                                                    setIsResult(false);
                                                    try {
                                                        getSearchLiveForumInfo().clearListData();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    searchEditText.setText("");
                                                }
                                                if (groupPos == getIndexMadeForum()) {
                                                    try {
                                                        if (QUtil.safeEqual(chatGroupInfo.getRoom_no(), getOwnerLiveForumList().get(childPosition).getRoom_no()))
                                                            getOwnerLiveForumList().remove(chatGroupInfo);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                } else if (groupPos == getIndexJoinForum()) {
                                                    try {
                                                        if (QUtil.safeEqual(chatGroupInfo.getRoom_no(), getJoinLiveForumList().get(childPosition).getRoom_no()))
                                                            getJoinLiveForumList().remove(chatGroupInfo);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                initListView(false);
                                            } else {
                                                String dialogMessage = getString(R.string.livechat_leave_fail);
                                                CustomDialog.getInstance(getContext()).Type(CustomDialog.TYPE.ALERT).Message(dialogMessage).PositiveClick(null).Cancelable(false).show();
                                            }
                                        }
                                    });
                                }
                            }

                            // Runs after both options, so the dialog closes even while the delete
                            // or leave request is still pending.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Obtains the input method service on each resume and rebuilds the list; the search box is
     * reset only when no search result is being shown, so returning to the screen keeps an active
     * search.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "LiveForum onResume start");
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (!isResult()) {
            searchEditText.setCompoundDrawables(searchDrawable, null, null, null);
            // When the box is already empty and preStr is still null, this setText fires
            // onTextChanged with empty text and before 0, which fails its first test, so nothing
            // happens.
            searchEditText.setText("");
        }
        initListView(false);

        Log.i(TAG, "LiveForum onResume end");
    }

    /**
     * The popup is created once with the category current at that time; the listener is re-set on
     * every tap, and the popup reports the chosen category back through categoryChange.
     */
    public void onLiveForumCategory(View v) {
        if (isSquareTabClick) {
            if (infoPopup == null) {
                infoPopup = LiveSquareCategoryInfoPopup.getInstance(getContext()).makeWindow(getLiveForumCategory());
            }
            infoPopup.setListener(this);

            infoPopup.togglePopupWindow(getLiveForumCategory());
        }
    }

    /**
     * Sorts whichever join list getJoinLiveForumList returns in place, newest first: enter times
     * are compared as text with the default-locale Collator, and rhs is passed first to reverse
     * the order. Empty or null lists are left alone.
     */
    public void sortJoinData() {
        if (getJoinLiveForumList() != null && getJoinLiveForumList().size() > 0) {
            Comparator<RoomInfo> c2 = new Comparator<RoomInfo>() {
                Collator collator = Collator.getInstance();

                @Override
                public int compare(RoomInfo lhs, RoomInfo rhs) {
                    return collator.compare(rhs.getRoomEnterTime(), lhs.getRoomEnterTime());
                }
            };
            Collections.sort(getJoinLiveForumList(), c2);
        }
    }

    /*셋팅*/
    private void initExpandGroupSetting() {
        // The made group is expanded only when it sits at index 0; when the owner list is empty
        // its index is -1, which the check skips, while the four shifted indices below are always
        // expanded.
        if (mGroupListView != null) {
            if (getIndexMadeForum() == 0)
                mGroupListView.expandGroup(getIndexMadeForum());

            mGroupListView.expandGroup(getIndexJoinForum());
            mGroupListView.expandGroup(getMamemonJoinForum());
            mGroupListView.expandGroup(getIndexCharityForum());
            mGroupListView.expandGroup(getIndexRecommendForum());
        }

    }

    /**
     * Fills the adapter along one of three paths: the activity's search lists while isResult is
     * set, freshly split local lists when not searching in square mode, or the followed shop data
     * in gallery mode. Exceptions from any path are logged and swallowed.
     */
    public void initListView(boolean pvLog) {
        try {
            Log.i(TAG, "LiveForum initListView start");
            if (isSquareTabClick) {
                if (isResult()) {
                    Log.i(TAG, "LiveForum initListView isResult");
                    mGroupListView.setVisibility(View.VISIBLE);
                    emptyMessageView.setVisibility(View.GONE);

                    // The zone code and name travel with the search result into the adapter; the
                    // non-search path clears them with empty strings instead.
                    getqLogLiveForumExpandableListAdapter().setResult(getZoneCd(), getZoneNm());
                    if (getSearchLiveForumInfo() != null) {
                        getqLogLiveForumExpandableListAdapter().changeAdapterMyOwnershipListData(getSearchLiveForumInfo().getSearchOwnershipListData());
                        getqLogLiveForumExpandableListAdapter().changeAdapterJoinListData(getSearchLiveForumInfo().getSearchJoinListData());
                        getqLogLiveForumExpandableListAdapter().changeAdapterRecommendListData(getSearchLiveForumInfo().getSearchRecommendListData());
                        getqLogLiveForumExpandableListAdapter().changeAdapterMamemonListData(getSearchLiveForumInfo().getSearchMamemonLiveforumListData());
                        getqLogLiveForumExpandableListAdapter().changeAdapterCharityListData(getSearchLiveForumInfo().getSearchCharityLiveforumListData());
                    }
                    getqLogLiveForumExpandableListAdapter().notifyDataSetChanged();
                    initExpandGroupSetting();
                } else {
                    if (mGroupListView != null)
                        mGroupListView.setVisibility(View.VISIBLE);

                    if (emptyMessageView != null)
                        emptyMessageView.setVisibility(View.GONE);

                    Log.i(TAG, "SquareFollowingFragment - initlist start");

                    // inBack prepares the room lists and onPost copies every group into the
                    // adapter, so the adapter is only touched after the owner and join lists have
                    // been recomputed.
                    Veldaren.getInstance().getWorkManager().execute(new Work<Object, ArrayList<RoomInfo>>() {

                        @Override
                        protected ArrayList<RoomInfo> inBack(Object param) {
                            ArrayList<RoomInfo> listData = null;

                            if (getSquareActivity() != null) {
                                RoomInfo currentChatGroupInfo = getSquareActivity().getCurrentRoomInfo();
                                // Only when the current room is owned, either directly or through
                                // its connect info, is the address book split into owner and join
                                // lists; otherwise the groups come from squareFollowInfo.
                                if (QUtil.safeEqualYn(currentChatGroupInfo.getLiveSquareOwnerYn()) || (currentChatGroupInfo.getConnectInfo() != null && QUtil.safeEqualYn(currentChatGroupInfo.getConnectInfo().ownerYn))) {

                                    listData = getSquareActivity().getAddressBookData();

                                    try {
                                        if (listData != null) {
                                            ArrayList<RoomInfo> myOwnerList = new ArrayList<>();
                                            ArrayList<RoomInfo> joinList = new ArrayList<>();
                                            for (RoomInfo info : listData) {
                                                // Rooms flagged "Y" go to the owner list only while
                                                // the activity reports that a square exists;
                                                // otherwise they are dropped, not moved into the
                                                // join list.
                                                if (QUtil.safeEqual(info.getLiveSquareOwnerYn(), "Y")) {
                                                    // 스퀘어가 있을 때만
                                                    if (getSquareActivity().isExistSquare) {
                                                        myOwnerList.add(info);
                                                    }
                                                } else {
                                                    joinList.add(info);
                                                }
                                            }

                                            // The split lists are stored on the shared log object,
                                            // where getOwnerLiveForumList and getJoinLiveForumList
                                            // read them for owners, and sortJoinData then orders
                                            // that same join list.
                                            Veldaren.getInstance().getLog().setLiveSquareOwnerList(myOwnerList);
                                            Veldaren.getInstance().getLog().setLiveSquareJoinList(joinList);
                                        }

                                        sortJoinData();
                                        Log.i(TAG, "SquareFollowingFragment - initData End");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A non-owner gets an empty, non-null list so that onPost
                                    // still refills the groups from squareFollowInfo; a null
                                    // result happens only when the activity is gone.
                                    listData = new ArrayList<>();
                                }
                            }

                            return listData;
                        }

                        @Override
                        protected void onPost(ArrayList<RoomInfo> listData) {
                            try {
                                Log.i(TAG, "SquareFollowingFragment - initlist end");
                                if (listData != null) {

                                    // Clearing the adapter and its zone context comes before
                                    // setting each group, and null is passed for any missing list
                                    // so stale rows from a previous fill are not kept.
                                    getqLogLiveForumExpandableListAdapter().initList();
                                    getqLogLiveForumExpandableListAdapter().setResult("", "");

                                    if (getOwnerLiveForumList() != null) {// 만든
                                        getqLogLiveForumExpandableListAdapter().changeAdapterMyOwnershipListData(getOwnerLiveForumList());
                                    } else {
                                        getqLogLiveForumExpandableListAdapter().changeAdapterMyOwnershipListData(null);
                                    }
                                    if (getJoinLiveForumList() != null) {// 참여중
                                        getqLogLiveForumExpandableListAdapter().changeAdapterJoinListData(getJoinLiveForumList());
                                    } else {
                                        getqLogLiveForumExpandableListAdapter().changeAdapterJoinListData(null);
                                    }

                                    if (squareFollowInfo != null && squareFollowInfo.getMamemonListData() != null) {// 맘므랜드
                                        getqLogLiveForumExpandableListAdapter().changeAdapterMamemonListData(squareFollowInfo.getMamemonListData());
                                    } else {
                                        getqLogLiveForumExpandableListAdapter().changeAdapterMamemonListData(null);
                                    }
                                    if (squareFollowInfo != null && squareFollowInfo.getRecommendListData() != null) {// 추천리스트
                                        getqLogLiveForumExpandableListAdapter().changeAdapterRecommendListData(squareFollowInfo.getRecommendListData());
                                    } else {
                                        getqLogLiveForumExpandableListAdapter().changeAdapterRecommendListData(null);
                                    }
                                    if (squareFollowInfo != null && squareFollowInfo.getCharityListData() != null) {// 자선
                                        getqLogLiveForumExpandableListAdapter().changeAdapterCharityListData(squareFollowInfo.getCharityListData());
                                    } else {
                                        getqLogLiveForumExpandableListAdapter().changeAdapterCharityListData(null);
                                    }
                                    initExpandGroupSetting();

                                }
                                getqLogLiveForumExpandableListAdapter().notifyDataSetChanged();

                                if (getSquareActivity() != null) {
                                    // The activity's header view is removed after every fill,
                                    // including when listData is null.
                                    getSquareActivity().removeHeaderView();
                                }

                            } catch (Exception e) {
                                // After a failure mid-fill, the groups are still expanded so that
                                // rows already set remain visible.
                                initExpandGroupSetting();
                            }
                        }
                    });
                }

                // Every call in this class passes false, so the access log is written only when
                // callers outside this class ask for it.
                if (pvLog) {
                    VeldarenAPI.requestToServerWriteAccessLog(getContext(), START_TIME, new PageInfo().setPageNo(PAGE_NO), null);
                }
            } else {
                // In gallery mode the adapter receives getFollowShopData, which is the local
                // filter result while isResult is set and the activity's full followed shop list
                // otherwise.
                getqLogLiveForumExpandableListAdapter().isSearchResult(getFollowShopData());
                getqLogLiveForumExpandableListAdapter().notifyDataSetChanged();

                Log.i(TAG, "LiveForum initListView !isSquareTabClick end");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zone code and name are kept on the activity; the getters return an empty string and the
     * setters do nothing when the fragment is detached.
     */
    public String getZoneCd() {
        return getSquareActivity() != null ? getSquareActivity().zoneCd : "";
    }

    public void setZoneCd(String zoneCd) {
        if (getSquareActivity() != null) {
            getSquareActivity().zoneCd = zoneCd;
        }
    }

    public String getZoneNm() {
        return getSquareActivity() != null ? getSquareActivity().zoneNm : "";
    }

    public void setZoneNm(String zoneNm) {
        if (getSquareActivity() != null) {
            getSquareActivity().zoneNm = zoneNm;
        }
    }

    /**
     * The stored zone is overwritten only when both the current code and the current name fail
     * QUtil.emptyCheck; otherwise the call leaves the zone unchanged.
     */
    public void updateLiveForumNation(String zoneCd, String zoneNm) {
        if (!QUtil.emptyCheck(getZoneCd()) && !QUtil.emptyCheck(getZoneNm())) {
            setZoneCd(zoneCd);
            setZoneNm(zoneNm);
        }
    }

    /**
     * 국가 변경시 라이브 포럼 필터 적용
     *
     * @param zoneCd
     * @param zoneNm
     */
    public void changeLiveForumNation(String zoneCd, String zoneNm) {
        // Stores the new zone, pushes it into the adapter, and reruns the search with the box's
        // current text and progress true, so the results are refiltered immediately.
        setZoneCd(zoneCd);
        setZoneNm(zoneNm);

        String searchString = searchEditText.getText().toString();

        getqLogLiveForumExpandableListAdapter().setResult(zoneCd, zoneNm);
        searchGetLiveForumList(searchString, true);
    }


    /**
     * Because isResult is shared with square mode, this returns resultList whenever any search is
     * active, and null when detached and not searching.
     */
    public ArrayList<SquareInfo> getFollowShopData() {
        return isResult() ? resultList : getSquareActivity() != null ? getSquareActivity().getFollowShopData() : null;
    }

    /**
     * Redraws the list after the category popup closes.
     */
    @Override
    public void onDismiss() {
        getqLogLiveForumExpandableListAdapter().notifyDataSetChanged();
    }

    /**
     * Category 0 restores the normal search UI, leaves search mode and rebuilds the local list.
     * Any other value shows the cancel button and category icon, hides the list-type button, and
     * searches with an empty keyword so the category alone filters the rooms.
     */
    @Override
    public void categoryChange(int category) {
        setLiveForumCategory(category);
        if (getLiveForumCategory() == 0) {
            searchCancelBtn.setVisibility(View.GONE);
            categoryImage.setVisibility(View.GONE);
            listviewTypeBtn.setVisibility(View.VISIBLE);
            searchEditText.setCompoundDrawables(searchDrawable, null, null, null);
            setIsResult(false);
            initListView(false);
            liveForumIndex.setImageResource(R.drawable.btn_liveforum_index_selector);
        } else {
            searchCancelBtn.setVisibility(View.VISIBLE);
            categoryImage.setVisibility(View.VISIBLE);
            listviewTypeBtn.setVisibility(View.GONE);
            // For a category outside 1 to 10, categoryImage returns null and the previously shown
            // icon stays.
            if (categoryImage(category) != null)
                categoryImage.setImageDrawable(categoryImage(category));
            searchGetLiveForumList("", true);
            liveForumIndex.setImageResource(R.drawable.btn_liveforum_index_h);
        }
    }

    /**
     * Maps categories 1 to 10 to their index icons; any other value, including 0, yields null.
     */
    private Drawable categoryImage(int category) {
        Drawable drawable = null;
        switch (category) {
            case 1:
                drawable = getResources().getDrawable(R.drawable.icon_index_category_women);
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.icon_index_category_fashion);
                break;
            case 3:
                drawable = getResources().getDrawable(R.drawable.icon_index_category_men);
                break;
            case 4:
                drawable = getResources().getDrawable(R.drawable.icon_index_category_beauty);
                break;
            case 5:
                drawable = getResources().getDrawable(R.drawable.icon_index_category_mobile);
                break;
            case 6:
                drawable = getResources().getDrawable(R.drawable.icon_index_category_home);
                break;
            case 7:
                drawable = getResources().getDrawable(R.drawable.icon_index_category_living);
                break;
            case 8:
                drawable = getResources().getDrawable(R.drawable.icon_index_category_kids);
                break;
            case 9:
                drawable = getResources().getDrawable(R.drawable.icon_index_category_food);
                break;
            case 10:
                drawable = getResources().getDrawable(R.drawable.icon_index_category_entertain);
                break;
        }
        return drawable;
    }

    /**
     * Maps categories 1 to 10 to their display names for the toast in onTouch; any other value
     * yields null.
     */
    private String categoryString(int category) {
        String string = null;
        switch (category) {
            case 1:
                string = getResources().getString(R.string.liveforum_ctg_1);
                break;
            case 2:
                string = getResources().getString(R.string.liveforum_ctg_2);
                break;
            case 3:
                string = getResources().getString(R.string.liveforum_ctg_3);
                break;
            case 4:
                string = getResources().getString(R.string.liveforum_ctg_4);
                break;
            case 5:
                string = getResources().getString(R.string.liveforum_ctg_5);
                break;
            case 6:
                string = getResources().getString(R.string.liveforum_ctg_6);
                break;
            case 7:
                string = getResources().getString(R.string.liveforum_ctg_7);
                break;
            case 8:
                string = getResources().getString(R.string.liveforum_ctg_8);
                break;
            case 9:
                string = getResources().getString(R.string.liveforum_ctg_9);
                break;
            case 10:
                string = getResources().getString(R.string.liveforum_ctg_10);
                break;
        }
        return string;
    }

    public void onKeyboardHidden() {
        // Fetches the input method service itself when imm is still null, unlike the other
        // callers, which rely on onResume having set it.
        if (imm == null) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /*초기화*/
    public QLogLiveForumExpandableListAdapter getqLogLiveForumExpandableListAdapter() {
        // Creates a new adapter when none exists or when the list view has no adapter, seeds it
        // with whichever lists are available, and attaches it. It dereferences mGroupListView, so
        // it must not be called before onCreateView.
        if (qLogLiveForumExpandableListAdapter == null || mGroupListView.getAdapter() == null) {
            qLogLiveForumExpandableListAdapter = new QLogLiveForumExpandableListAdapter(this, getContext());
            qLogLiveForumExpandableListAdapter.setOnClickListener(this);
            try {
                if (getSquareActivity() != null) {
                    if (getOwnerLiveForumList() != null) {
                        qLogLiveForumExpandableListAdapter.changeAdapterMyOwnershipListData(getOwnerLiveForumList());
                    }
                    if (getJoinLiveForumList() != null) {
                        qLogLiveForumExpandableListAdapter.changeAdapterJoinListData(getJoinLiveForumList());
                    }
                    if (squareFollowInfo != null && squareFollowInfo.getRecommendListData() != null) {
                        qLogLiveForumExpandableListAdapter.changeAdapterRecommendListData(squareFollowInfo.getRecommendListData());
                    }
                    if (squareFollowInfo != null && squareFollowInfo.getMamemonListData() != null) {
                        qLogLiveForumExpandableListAdapter.changeAdapterMamemonListData(squareFollowInfo.getMamemonListData());
                    }
                    if (squareFollowInfo != null && squareFollowInfo.getCharityListData() != null) {
                        qLogLiveForumExpandableListAdapter.changeAdapterCharityListData(squareFollowInfo.getCharityListData());
                    }
                    // A new adapter starts without search zone context; initListView sets the zone
                    // again when a search result is shown.
                    qLogLiveForumExpandableListAdapter.setResult("", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mGroupListView.setAdapter(qLogLiveForumExpandableListAdapter);
        }

        return qLogLiveForumExpandableListAdapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * In gallery mode the click is consumed, so groups cannot be collapsed; in square mode false
     * lets the list expand and collapse groups normally.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return !isSquareTabClick;
    }

    /**
     * In square mode it resolves the tapped room from the search or local list of its group and
     * opens it through goLiveVeldaren; in gallery mode it opens the shop's site URL. It always
     * returns false.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
        if (isSquareTabClick) {
            RoomInfo liveForum = null;
            HashMap<String, String> liveVeldarenData = new HashMap<>();
            if (groupPosition == getIndexMadeForum()) {
                if (isResult()) {
                    if (getSearchLiveForumInfo() != null && getSearchLiveForumInfo().getSearchOwnershipListData().size() > 0)
                        liveForum = getSearchLiveForumInfo().getSearchOwnershipListData().get(childPosition);
                } else {
                    // The size checks keep a stale childPosition from reaching get; if the owner
                    // group has no match, liveForum stays null and no room is opened.
                    if (getOwnerLiveForumList().size() > 0 && getOwnerLiveForumList().size() > childPosition)
                        liveForum = getOwnerLiveForumList().get(childPosition);
                }
            }
            // A made-group room the user has also joined takes the join path, so it gets the
            // bazaar and join-click fields just like a joined-group room.
            if (groupPosition == getIndexJoinForum() || (groupPosition == getIndexMadeForum() && liveForum != null && liveForum.isJoinYn())) {
                try {
                    if (groupPosition == getIndexJoinForum()) {
                        if (!isResult()) {
                            if (getJoinLiveForumList().size() > 0 && getJoinLiveForumList().size() > childPosition) {
                                liveForum = getJoinLiveForumList().get(childPosition);
                            }
                        } else {
                            if (getSearchLiveForumInfo() != null && getSearchLiveForumInfo().getSearchJoinListData().size() > 0) {
                                liveForum = getSearchLiveForumInfo().getSearchJoinListData().get(childPosition);
                            } else
                                liveForum = null;
                        }
                    }
                } catch (Exception e) {
                    liveForum = null;
                }

                // The bazaar and join-click flags are added only for joined rooms; a failed lookup
                // leaves liveForum null and nothing is opened.
                if (liveForum != null && liveForum.isJoinYn()) {
                    liveVeldarenData.put("live_bazaar_yn", liveForum.getLiveBazaarYn());
                    liveVeldarenData.put("join_click_yn", "Y");
                }
            } else {
                if (groupPosition == getMamemonJoinForum()) {
                    if (liveForum == null) {
                        if (isResult()) {
                            try {
                                if (getSearchLiveForumInfo() != null && getSearchLiveForumInfo().getSearchMamemonLiveforumListData().size() > 0)
                                    liveForum = getSearchLiveForumInfo().getSearchMamemonLiveforumListData().get(childPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                if (squareFollowInfo != null && squareFollowInfo.getMamemonListData() != null && squareFollowInfo.getMamemonListData().size() > 0 && squareFollowInfo.getMamemonListData().size() > childPosition) {
                                    liveForum = squareFollowInfo.getMamemonListData().get(childPosition);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (groupPosition == getIndexCharityForum()) {
                    if (liveForum == null) {
                        if (isResult()) {
                            try {
                                if (getSearchLiveForumInfo() != null && getSearchLiveForumInfo().getSearchCharityLiveforumListData().size() > 0)
                                    liveForum = getSearchLiveForumInfo().getSearchCharityLiveforumListData().get(childPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                if (squareFollowInfo != null && squareFollowInfo.getCharityListData() != null && squareFollowInfo.getCharityListData().size() > 0 && squareFollowInfo.getCharityListData().size() > childPosition) {
                                    liveForum = squareFollowInfo.getCharityListData().get(childPosition);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (liveForum == null) {
                        if (isResult()) {
                            try {
                                if (getSearchLiveForumInfo() != null && getSearchLiveForumInfo().getSearchRecommendListData().size() > 0)
                                    liveForum = getSearchLiveForumInfo().getSearchRecommendListData().get(childPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                if (squareFollowInfo != null && squareFollowInfo.getRecommendListData() != null && squareFollowInfo.getRecommendListData().size() > 0 && squareFollowInfo.getRecommendListData().size() > childPosition) {
                                    liveForum = squareFollowInfo.getRecommendListData().get(childPosition);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            if (liveForum != null) {
                // video_play_yn is sent only for rooms that are on air, and a missing on-air flag
                // is sent as "N" in the onairYn field.
                if (QUtil.safeEqual(liveForum.getOnairYn(), "Y")) {
                    liveVeldarenData.put("video_play_yn", "Y");
                }
                liveVeldarenData.put("live_square_owner_yn", liveForum.getLiveSquareOwnerYn());
                liveVeldarenData.put("room_no", liveForum.getRoom_no());
                liveVeldarenData.put("shop_name", liveForum.getRoom_name());
                liveVeldarenData.put("following_video_info", liveForum.getFollowingVideo());
                liveVeldarenData.put("onairYn", liveForum.getOnairYn() == null ? "N" : liveForum.getOnairYn());

                QMessageManager.goLiveVeldaren(getContext(), liveVeldarenData, null);
            }
            // The action popup is hidden after every square-mode tap, including taps that resolved
            // no room.
            hideIQPhonePopupWindow();
        } else {
            SquareInfo data;
            if (isResult()) {
                // The gallery branch picks from resultList while a search is active and from the
                // activity's followed shop list otherwise.
                data = resultList.get(childPosition);
            } else {
                data = getFollowShopData().get(childPosition);
            }
            if (data != null)
                WebPageActivity.openPage(getContext(), data.getSiteUrl(), "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());

            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Gaining focus makes the focused view the search box used everywhere else; losing focus hides
     * the keyboard once imm has been set.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v != null) {
            searchEditText = (EditText) v;
        } else {
            if (imm != null)
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Updates the clear icon, then either schedules a debounced square search or filters the
     * followed shops locally. The first test skips only the event where preStr is null and empty
     * text replaces empty text; the second skips text equal to preStr, for example "abc" typed
     * again after an earlier "abc" search.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 이전과 같은 텍스트로 들어온 이벤트는 처리하지 않는다.
        if ((preStr != null || s == null || !TextUtils.isEmpty(s.toString()) || before != 0) && (s == null || !QUtil.safeEqual(preStr, s.toString()))) {
            Log.i(TAG, "onTextChanged");

            final Drawable x;

            // The clear icon appears at the right only while the box holds text; the search icon
            // stays at the left in both cases.
            if (searchEditText.getText() != null && !searchEditText.getText().toString().equals("")) {
                x = editTextDelButtonDrawable;
            } else {
                x = null;
            }
            searchEditText.setCompoundDrawables(searchDrawable, null, x, null);

            if (isSquareTabClick) {
                try {
                    // Non-empty text restarts the 2000 ms timer. For example, typing "a", "ab" and
                    // "abc" quickly leaves only one pending message, and it searches "abc" two
                    // seconds after the last key.
                    if (s.length() > 0) {
                        preStr = s.toString();
                        getHandler().removeMessages(SEARCH_DELAY_MSG);
                        getHandler().sendEmptyMessageDelayed(SEARCH_DELAY_MSG, 2000);
                    } else {
                        // Emptying the box with no category leaves search mode at once and cancels
                        // any pending search; with a category, it searches an empty keyword so the
                        // whole category is shown.
                        if (getLiveForumCategory() == 0) {
                            setIsResult(false);
                            try {
                                getSearchLiveForumInfo().clearListData();
                            } catch (Exception e) {
                            }
                            initListView(false);
                            getHandler().removeMessages(SEARCH_DELAY_MSG);
                        } else {
                            searchGetLiveForumList("", true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Gallery search runs synchronously on every change, rebuilding the candidate list
                // from the followed shops each time and excluding the entry flagged as the user's
                // own.
                if (s.length() > 0) {
                    searchKeyword = s.toString().trim();
                    resultList = new ArrayList<>();
                    ArrayList<SquareInfo> squareInfoList = new ArrayList<>();
                    try {
                        for (SquareInfoForDB squareInfo : Contacts.getInstance().getFollowShopList()) {
                            if (!QUtil.safeEqual(squareInfo.getMyInfoYn(), "Y")) {
                                squareInfoList.add(new SquareInfo(squareInfo));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A keyword containing Hangul is matched with QHangulUtil.matchString; other
                    // keywords match when the nickname or memo contains it, ignoring case.
                    if (QHangulUtil.containHangul(searchKeyword)) {
                        resultList = getHangulSerchResult(squareInfoList, searchKeyword);
                    } else {
                        ArrayList<SquareInfo> shopResult = new ArrayList<>();
                        if (squareInfoList != null && squareInfoList.size() > 0)
                            for (SquareInfo shopInfo : squareInfoList) {
                                // 입력된 검색어와 메모,닉네임이 일치하는 검색리스트 데이터를 뽑아낸다.
                                if ((!TextUtils.isEmpty(shopInfo.getNickName()) && shopInfo.getNickName().toUpperCase().contains(searchKeyword.toUpperCase()))
                                        || (!TextUtils.isEmpty(shopInfo.getMemo()) && shopInfo.getMemo().toUpperCase().contains(searchKeyword.toUpperCase()))
                                        || (!TextUtils.isEmpty(shopInfo.getMemo()) && shopInfo.getMemo().toUpperCase().equals(searchKeyword.toUpperCase()))) {
                                    shopResult.add(shopInfo);
                                }
                            }

                        resultList = shopResult;
                    }
                    // setIsResult(true) makes getFollowShopData and initListView use resultList,
                    // even when it is empty.
                    setIsResult(true);
                    CheckedMemberManager.getInstance().init();
                } else {
                    // The stored keyword is reset to an empty string only when it was a single
                    // character and the box is now empty; in every case search mode is left and
                    // resultList is dropped.
                    if (searchKeyword != null && searchKeyword.length() == 1 && searchEditText != null && TextUtils.isEmpty(searchEditText.getText().toString()))
                        searchKeyword = "";
                    setIsResult(false);
                    resultList = null;
                }
                initListView(false);
            }
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity type; every
     * shared-state accessor in this class relies on that null to fall back to defaults.
     */
    public LiveSquareActivity getSquareActivity() {
        return (getActivity() != null && getActivity() instanceof LiveSquareActivity) ? (LiveSquareActivity) getActivity() : null;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on finger up: it hides the action popup, registers the box as the activity's
        // current input view, and swaps the list-type button for the cancel button.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideIQPhonePopupWindow();
            EditText editText = (EditText) v;
            if (getSquareActivity() != null) {
                getSquareActivity().setCurrentInputView(editText);
            }

            searchCancelBtn.setVisibility(View.VISIBLE);
            listviewTypeBtn.setVisibility(View.GONE);
            // A tap counts as hitting the clear icon when it lands in the right-most icon-width
            // strip inside the padding. Example: with width 600, right padding 20 and a 40-pixel
            // icon, any x above 540 clears the text.
            if (event.getX() > editText.getWidth() - editText.getPaddingRight() - editTextDelButtonDrawable.getIntrinsicWidth()) {
                editText.setCompoundDrawables(searchDrawable, null, null, null);
                editText.setText("");
            }
            // Shows the category search hint only when a category is active, the box is empty, and
            // that category has not been toasted yet.
            if (getLiveForumCategory() != 0 && editText.getText().toString().isEmpty() && getLiveForumCategory() != toast) {
                String cagetorySearch = String.format(getResources().getString(R.string.search_livesquare_ctg), categoryString(getLiveForumCategory()));
                ToastUtil.showToastTopLongTime(cagetorySearch);
                toast = getLiveForumCategory();
            }
        }

        // Returning false lets the EditText still handle the touch, so it takes focus and shows
        // the keyboard.
        return false;
    }

    /**
     * Keeps every shop whose nickname or memo QHangulUtil.matchString accepts for the keyword; a
     * null or empty input list yields an empty result, never null.
     */
    public ArrayList<SquareInfo> getHangulSerchResult(ArrayList<SquareInfo> shopInfoList, String keyword) {
        ArrayList<SquareInfo> shopResult = new ArrayList<>();

        // 한글 검색인 경우
        if (shopInfoList != null && shopInfoList.size() > 0)
            for (SquareInfo shopInfo : shopInfoList) {
                // 입력된 검색어와 메모,닉네임이 일치하는 검색리스트 데이터를 뽑아낸다.
                if (QHangulUtil.matchString(shopInfo.getNickName(), keyword)
                        || QHangulUtil.matchString(shopInfo.getMemo(), keyword)) {
                    shopResult.add(shopInfo);
                }
            }
        return shopResult;
    }

    public void hideIQPhonePopupWindow() {
        // Closes the shared action button popup obtained through
        // ActionButtonPopupWindow.getInstance.
        ActionButtonPopupWindow.getInstance(getContext()).hidePopupWindow();
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the tab radios and from the adapter's row views, which were given
        // this listener in getqLogLiveForumExpandableListAdapter; row views carry their RoomInfo
        // or SquareInfo in the view tag.
        switch (v.getId()) {
            case R.id.button_layout:
                onLiveButtonClick(v);
                break;
            case R.id.fellowshop_layout_text:
            case R.id.my_shop_text_layout:
                goShopWebPage(v);
                break;
            case R.id.inquiry_button:
                onInquiryButtonClick(v);
                break;
            case R.id.liveforum_image_profile:
                if (isSquareTabClick) {
                    onProfileButtonClick(v);
                } else {
                    goShopWebPage(v);
                }
                break;
            case R.id.radio_square_tab:
                // The mode flag changes before setClearTextView, so the onTextChanged fired by
                // clearing the text already runs the square branch.
                isSquareTabClick = true;
                setClearTextView();
                if (getIsLiveForumListType()) listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);
                else listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
                searchEditText.setHint(getString(R.string.search_room_name));
                emptyMessageView.setVisibility(View.GONE);

                if (getqLogLiveForumExpandableListAdapter() != null) {
                    getqLogLiveForumExpandableListAdapter().changeAdapterMyOwnershipListData(getOwnerLiveForumList());// 만든
                    getqLogLiveForumExpandableListAdapter().changeAdapterJoinListData(getJoinLiveForumList());// 참여중
                    if (squareFollowInfo != null) {
                        getqLogLiveForumExpandableListAdapter().changeAdapterRecommendListData(squareFollowInfo.getRecommendListData());// 추천 라이브포럼 리스트 어댑터변경
                        getqLogLiveForumExpandableListAdapter().changeAdapterMamemonListData(squareFollowInfo.getMamemonListData());// 맘몬리스트 어탭터변경
                        getqLogLiveForumExpandableListAdapter().changeAdapterCharityListData(squareFollowInfo.getCharityListData());// 자선리스트 어탭터변경
                    }
                }
                getqLogLiveForumExpandableListAdapter().setResult("", "");
                getqLogLiveForumExpandableListAdapter().notifyDataSetChanged();

                // Expands every index up to the recommend group. Example: with an empty owner
                // list, the recommend group is at 3, so groups 0 to 3 are expanded.
                for (int i = 0; i <= getIndexRecommendForum(); i++)
                    mGroupListView.expandGroup(i);
                break;
            case R.id.radio_gallery_tab:
                // In gallery mode the adapter is given the followed shop data and only group 0 is
                // expanded.
                isSquareTabClick = false;
                setClearTextView();
                if (getIsLiveForumGalleryType())
                    listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);
                else
                    listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);

                searchEditText.setHint(getString(R.string.search_galley_room));
                if (getFollowShopData() != null && getFollowShopData().size() == 1) {
                    if (getIsLiveForumGalleryType())
                        emptyMessageView.setVisibility(View.VISIBLE);
                    else
                        emptyMessageView.setVisibility(View.GONE);
                } else {
                    emptyMessageView.setVisibility(View.GONE);
                }
                getqLogLiveForumExpandableListAdapter().setResult("", "");
                getqLogLiveForumExpandableListAdapter().setFollowShopData(getFollowShopData());
                getqLogLiveForumExpandableListAdapter().notifyDataSetChanged();
                mGroupListView.expandGroup(0);
                break;

            case R.id.gl_liveforum_video_image_profile:// 갤러리
            case R.id.gl_alphaview:
            case R.id.gr_liveforum_video_image_profile:// NO_Result
            case R.id.gr_alphaview:
            case R.id.liveforum_video_main_image_layout:// 리스트
                Log.e("ddddddd", String.valueOf(v.getTag()));
                // The tag must hold a RoomInfo; other tags are ignored. video_play_yn depends on
                // whether the following video has a banner thumbnail path, not on the on-air flag
                // used in onChildClick.
                if (v.getTag() != null && v.getTag() instanceof RoomInfo) {
                    RoomInfo data = (RoomInfo) v.getTag();
                    HashMap<String, String> liveVeldarenData = new HashMap<>();
                    liveVeldarenData.put("live_bazaar_yn", data.getLiveBazaarYn());
                    if (data.isJoinYn()) {
                        liveVeldarenData.put("join_click_yn", "Y");
                    }
                    liveVeldarenData.put("live_square_owner_yn", data.getLiveSquareOwnerYn());
                    if (!TextUtils.isEmpty(data.getFollowingVideoInfo().getBannerThumbnailImagePath())) {
                        liveVeldarenData.put("video_play_yn", "Y");
                    } else {
                        liveVeldarenData.put("video_play_yn", "N");
                    }
                    liveVeldarenData.put("room_no", data.getRoom_no());
                    liveVeldarenData.put("shop_name", data.getRoom_name());
                    liveVeldarenData.put("following_video_info", data.getFollowingVideo());
                    liveVeldarenData.put("onairYn", data.getOnairYn() == null ? "N" : data.getOnairYn());
                    QMessageManager.goLiveVeldaren(getContext(), liveVeldarenData, null);
                }
                break;
        }
    }

    public TextView getEmptyMessage() {
        return emptyMessageView != null ? emptyMessageView : null;
    }

    private void setClearTextView() {
        // The text is cleared while isResult and the old category still hold, so the onTextChanged
        // this triggers sees the previous category; the state is reset only afterwards.
        searchEditText.setText("");
        setIsResult(false);
        setLiveForumCategory(0);
        categoryImage.setVisibility(View.GONE);
        searchCancelBtn.setVisibility(View.GONE);
        listviewTypeBtn.setVisibility(View.VISIBLE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /*프로필 눌를때 이벤트*/
    private void onProfileButtonClick(View v) {
        // Reads the room from the view tag and asks the activity to load it by room number; a tag
        // of another type throws ClassCastException, which is logged and ignored.
        try {
            final RoomInfo data = (RoomInfo) v.getTag();

            if (data != null) {
                getLiveForumRoomInfo(data.getRoom_no());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goShopWebPage(View v) {
        // The tag must be a SquareInfo; the page opens with the shop's site URL and the keyboard
        // is hidden afterwards.
        SquareInfo data = (SquareInfo) v.getTag();
        WebPageActivity.openPage(getContext(), data.getSiteUrl(), "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /*라이브하기 눌를때 이벤트*/
    public void onLiveButtonClick(View view) {
        SquareInfo data = (SquareInfo) view.getTag();
        if (data != null) {
            try {
                // The room number joins "livechat", the nation code read at view creation and the
                // URL-encoded customer number, with "|" between them.
                String roomNo = "livechat|" + mNationCd + "|" + StringUtil.sytadorUrlEncode(data.getCustNo());

                getLiveForumRoomInfo(roomNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*큐톡하기 눌를때 이벤트*/
    public void onInquiryButtonClick(View view) {
        SquareInfo data = (SquareInfo) view.getTag();
        if (data != null) {
            // The inquiry number joins the shop's customer number and the nation code stored in
            // the user table, separated by a comma; the chat opens with that number, inquiry type
            // "G" and the shop's details.
            String inquiryNo = data.getCustNo() + "," + UserTable.getBasicInfo("nation_cd");
            HashMap<String, String> qpostChatData = new HashMap<>();
            qpostChatData.put("qid", data.getQid());
            qpostChatData.put("to_cust_no", data.getCustNo());
            qpostChatData.put("mini_name", data.getNickName());
            qpostChatData.put("minishop_url", data.getSiteUrl());
            qpostChatData.put("inquiry_type", "G");
            qpostChatData.put("inquiry_no", inquiryNo);
            qpostChatData.put("img_path", data.getImgUrl());    // qpost chat room list img

            QMessageManager.goQpostChatting(getContext(), qpostChatData, false);
        }
    }

    /**
     * Delegates to the activity, which owns the room lookup; the call is dropped when detached.
     */
    public void getLiveForumRoomInfo(String roomNo) {


        if (getSquareActivity() != null) {
            getSquareActivity().getLiveForumRoomInfo(roomNo);
        }
    }


    /**
     * Set when a next-page request starts and cleared only in that request's onPostExcute, so at
     * most one page request runs at a time.
     */
    private boolean isRequesting = false;

    /**
     * Requests page number plus one, with a page size of 30, for the current text, zone and
     * category. inBackground parses a successful response with Gson and appends it to the shared
     * search info, and onPostExcute redraws if still searching or discards the search data if the
     * user has left search mode.
     */
    private void searchGetNextLiveForumList() {
        String ctg = String.valueOf(getLiveForumCategory());
        String searchString = searchEditText.getText().toString();
        Log.i(TAG, "searchGetNextLiveForumList() search = " + searchString + ", category = " + getLiveForumCategory());

        if (!isRequesting) {
            isRequesting = true;

            QMessageAPI.requestGetSearchLiveForumList(getContext(), getSquareActivity().getRoomNo(), searchString, getZoneCd(), ctg, getSearchLiveForumInfo().getPageNo() + 1, 30, true, new APIListener() {
                @Override
                protected Object inBackground(APIModel response) {
                    if (response != null && response.isSuccessYN()) {
                        Log.i(TAG, "requestGetSearchLiveForumList() inBackground");

                        Gson gson = new Gson();
                        UpdateRoomInfo searchLiveForumList = gson.fromJson(response.getResultStr(), UpdateRoomInfo.class);

                        if (searchLiveForumList != null) {
                            if (searchLiveForumList.getData() != null) {
                                UpdateRoomInfo nextPageListInfo = searchLiveForumList.getData();
                                getSearchLiveForumInfo().addNextPageInfo(nextPageListInfo);
                            }
                        }
                    }

                    return null;
                }

                @Override
                protected void onPostExcute(Object o) {
                    if (SquareFollowingFragment.this.isResult()) {
                        SquareFollowingFragment.this.initListView(false);
                    } else {
                        try {
                            getSearchLiveForumInfo().clearListData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    isRequesting = false;
                }
            });
        }
    }

    /**
     * The search-mode flag lives on the activity so that it survives this view being rebuilt; it
     * reads false and ignores writes when detached.
     */
    public boolean isResult() {
        if (getSquareActivity() != null) {
            return getSquareActivity().isResult;
        }
        return false;
    }

    public void setIsResult(boolean isResult) {
        if (getSquareActivity() != null) {
            getSquareActivity().isResult = isResult;
        }
    }

    /**
     * The paged search result is owned by the activity; it is null when detached, which is why
     * most readers check it or catch the exception.
     */
    public UpdateRoomInfo getSearchLiveForumInfo() {
        return getSquareActivity() != null ? getSquareActivity().searchLiveForumInfo : null;
    }


    /**
     * The made group exists only when there is at least one owned room; otherwise its index is -1
     * and all later groups move up by one.
     */
    public int getIndexMadeForum() {
        return (getOwnerLiveForumList() != null && getOwnerLiveForumList().size() > 0) ? 0 : -1;
    }

    /**
     * Each later group index is the previous one plus one, so with owned rooms the order is made
     * 0, join 1, mamemon 2, charity 3 and recommend 4.
     */
    public int getIndexJoinForum() {
        return getIndexMadeForum() + 1;
    }

    /**
     * Creates an empty SquareFollowInfo on first request, so callers of this getter always receive
     * a non-null object.
     */
    public SquareFollowInfo getFollowingSquareListData() {
        if (squareFollowInfo == null) {
            squareFollowInfo = new SquareFollowInfo();
        }

        return squareFollowInfo;
    }

    /**
     * Only replaces the reference; the list is not redrawn until initListView or another adapter
     * update runs.
     */
    public void setFollowingSquareListData(SquareFollowInfo followInfo) {
        squareFollowInfo = null;
        squareFollowInfo = followInfo;
    }

    public int getMamemonJoinForum() {
        return getIndexJoinForum() + 1;
    }

    public int getIndexCharityForum() {
        return getMamemonJoinForum() + 1;
    }

    public int getIndexRecommendForum() {
        return getIndexCharityForum() + 1;
    }

    public boolean isSquareTabClick() {
        return isSquareTabClick;
    }

    /**
     * Reads the square list-type preference on every call, so a toggle takes effect at the next
     * check without any cached copy.
     */
    public boolean getIsLiveForumListType() {
        return SharedPreferenceManager.getInstance().isSquareListType();
    }

    public boolean getIsLiveForumGalleryType() {
        return SharedPreferenceManager.getInstance().isShopListType();
    }

    /**
     * When the current room is owned, the owner list comes from the shared log, filled by
     * initListView's split; otherwise it comes from squareFollowInfo. It is null when detached,
     * when there is no current room, or when squareFollowInfo is null.
     */
    public ArrayList<RoomInfo> getOwnerLiveForumList() {
        ArrayList<RoomInfo> list = null;

        if (getSquareActivity() != null && getSquareActivity().getCurrentRoomInfo() != null) {
            RoomInfo currentChatGroupInfo = getSquareActivity().getCurrentRoomInfo();

            if (QUtil.safeEqualYn(currentChatGroupInfo.getLiveSquareOwnerYn())) {
                list = Veldaren.getInstance().getLog().getMyOwnerListData();
            } else if (squareFollowInfo != null) {
                list = squareFollowInfo.getOwnerData();
            }
        }

        return list;
    }

    /**
     * Uses the same source rule as the owner list, which is why sortJoinData and the leave handler
     * act on whichever list the current ownership selects.
     */
    public ArrayList<RoomInfo> getJoinLiveForumList() {
        ArrayList<RoomInfo> list = null;

        if (getSquareActivity() != null && getSquareActivity().getCurrentRoomInfo() != null) {
            RoomInfo currentChatGroupInfo = getSquareActivity().getCurrentRoomInfo();

            if (QUtil.safeEqualYn(currentChatGroupInfo.getLiveSquareOwnerYn())) {
                list = Veldaren.getInstance().getLog().getJoinListData();
            } else if (squareFollowInfo != null) {
                list = squareFollowInfo.getJoinListData();
            }
        }

        return list;
    }
}
