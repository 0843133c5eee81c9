/*
 * Shows the members of the current live square room in two tabs, all members and the user's own
 * friends, and lets the user search them, open a member's profile and add or remove members on the
 * room's panel list. onCreate takes the room number from the chat room manager, asks for page 1 of
 * both tabs, and adds a scroll listener that asks for the next page when the end of the list
 * shows. getMemberList parses and filters each response in the background, then replaces or
 * extends that tab's list. Its onPostExcute passes the data to the adapter through setPanael_Item,
 * which also moves that tab's page counter forward, and then allows paging again. The inner
 * adapter binds each row and writes panel changes to SquarePanelTable.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.MemberListInfo;
import net.sytador.qpost.data.SquareMemberListInfo;
import net.sytador.qpost.database.table.SquarePanelTable;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.Panel;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.dialog.ProfileDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class SquareJoinMemberActivity extends CommonActivity implements View.OnFocusChangeListener, TextWatcher, View.OnTouchListener {

    HeaderView headerView;
    JoinMemberListAdapter joinMemberListAdapter;
    TextView tabAll, tabQfriend;
    RecyclerView recyclerView;
    EditText searchEditText;

    RelativeLayout searchLayout;

    /**
     * Rows for the all-members tab. A page 1 response replaces the list and any later page is
     * appended to it.
     */
    ArrayList<MemberListInfo> mAllMemberInfo;
    ArrayList<MemberListInfo> mQfriendInfo;
    /**
     * Number of rows asked for in each member-list request.
     */
    static final int PAGE_SIZE = 50;

    /**
     * Set in onResume and used to hide the keyboard after a search or a cancel.
     */
    InputMethodManager imm;
    /**
     * Room number from the current chat group. When it is empty, getMemberList sends no request.
     */
    String roomNo;
    ChatRoomManager mRoomManager;

    // 원격 데이터 페이징관련 변수.
    final int FIRST_PAGE_NO = 1;
    /**
     * Search icons for the focused and unfocused states. getSearchDrawable creates each one on
     * first use.
     */
    private Drawable searchDrawable;
    private Drawable searchDrawableFocusOut;
    private TextView searchCancelBtn = null;     // 검색 취소 버튼

    // 멤버리스트 검색
    boolean loadmore = true;
    /**
     * Total page counts. They are read from the first pageInfo entry of a page 1 response.
     */
    int totalPageNO_for_all;
    int totalPageNO_for_qfriend;
    /**
     * Next page to ask for in each tab. A page 1 load sets it to 1 and setPanael_Item then raises
     * it to 2, so the next scroll asks for page 2.
     */
    int pageNo_for_all = FIRST_PAGE_NO;
    int pageNo_for_qfriend = FIRST_PAGE_NO;
    /**
     * Current search term, sent with every request. onTextChanged and the search key update it,
     * and it is null when the field is empty.
     */
    String searchStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager's current chat group supplies both the room name for the header and the room
        // number used by every request and panel lookup.
        mRoomManager = Veldaren.getInstance().getChatRoomManager();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#7198de"));
        }

        setContentView(R.layout.livesquare_joinmember);

        headerView = (HeaderView) findViewById(R.id.chat_navi_layout);
        headerView.oldStyleSetting(true, "#7198de");
        headerView.setVisibleRightBtn();

        ConnectInfo info = null;
        // Both levels are checked before the connect info is read, and the header title is set
        // only when that info exists.
        if (mRoomManager.getCurrentChatGroupInfo() != null && mRoomManager.getCurrentChatGroupInfo().getConnectInfo() != null) {
            info = mRoomManager.getCurrentChatGroupInfo().getConnectInfo();
        }
        if (info != null) {
            headerView.setTitleText(info.getRoomName());

            int memberCnt = info.memberCnt;
        }

        roomNo = mRoomManager.getCurrentChatGroupInfo().getRoom_no();

        tabAll = (TextView) findViewById(R.id.tab_all);
        // The all-members tab starts out selected, which matches setSelectTabID below.
        tabAll.setSelected(true);
        tabQfriend = (TextView) findViewById(R.id.tab_qfriend);


        recyclerView = (RecyclerView) findViewById(R.id.member_list_recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The end of the list counts as reached when the first visible position is at
                // least total minus visible. With 50 rows and 10 on screen, that means position 40
                // or later.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = linearManager.getItemCount();
                int firstVisibleItems = linearManager.findFirstVisibleItemPosition();


                // findFirstVisibleItemPosition returns -1 when there are no rows, so it is clamped
                // to 0. An empty list then counts as at its end, since 0 >= 0 - 0.
                if (firstVisibleItems == 0 || firstVisibleItems < 0)
                    firstVisibleItems = 0;

                boolean endHasBeenReached = firstVisibleItems >= (totalItemCount - visibleItemCount) ? true : false;


                // loadmore is cleared before the request, so later scroll events do nothing until
                // onPostExcute sets it back.
                if (endHasBeenReached && loadmore) {
                    loadmore = false;
                    // Otherwise, which includes a friends tab with no pages left, the all-members
                    // tab's next page is asked for if one remains.
                    if (getSelectTabID() == R.id.tab_qfriend && pageNo_for_qfriend <= totalPageNO_for_qfriend) {
                        getMemberList(R.id.tab_qfriend, pageNo_for_qfriend, searchStr);
                    } else if (pageNo_for_all <= totalPageNO_for_all) {
                        getMemberList(R.id.tab_all, pageNo_for_all, searchStr);
                    }

                }

            }
        });

        // Page 1 of both tabs is loaded at start, so the friends tab's count label is filled in
        // before that tab is opened. searchStr is still null here, so neither request is filtered.
        setSelectTabID(tabAll.getId());
        getMemberList(R.id.tab_all, FIRST_PAGE_NO, searchStr);
        getMemberList(R.id.tab_qfriend, FIRST_PAGE_NO, searchStr);

        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);

        // The activity itself handles touch, focus and text changes for the search field. The
        // search key is handled separately below.
        getSearchEditText().setOnTouchListener(this);
        getSearchEditText().setOnFocusChangeListener(this);
        getSearchEditText().addTextChangedListener(this);
        getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Pressing the keyboard's search key takes the field text as the term and reloads
                // page 1 of the all-members tab only. The friends tab is not asked for again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = getSearchEditText().getText().toString();

                    if (QUtil.emptyCheck(searchStr)) {
                        imm.hideSoftInputFromWindow(getSearchEditText().getWindowToken(), 0);
                    }
                    getMemberList(R.id.tab_all, FIRST_PAGE_NO, searchStr);
                    handled = true;
                }
                return handled;
            }
        });

        // Delete icon shown at the right end of the search field when it holds text. onTouch also
        // uses its width to find where a tap counts as a delete.
        editTextDelButtonDrawable = getResources().getDrawable(R.drawable.text_del);
        // 이미지의 크기 지정을 안해주면 적용되지 않습니다.
        editTextDelButtonDrawable.setBounds(0, 0, editTextDelButtonDrawable.getIntrinsicWidth(), editTextDelButtonDrawable.getIntrinsicHeight());

        searchCancelBtn = (TextView) findViewById(R.id.search_cancel_btn);
        searchCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If searchStr held text, clearing the field runs onTextChanged, which sets
                // searchStr to null. So the reload below asks for page 1 without a filter.
                getSearchEditText().setText("");
                getSearchEditText().clearFocus();
                v.setVisibility(View.GONE);
                getSearchEditText().setCompoundDrawables(getSearchDrawable(false), null, null, null);
                imm.hideSoftInputFromWindow(getSearchEditText().getWindowToken(), 0);
                getSearchEditText().setHint(R.string.search);
                getMemberList(R.id.tab_all, FIRST_PAGE_NO, searchStr);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched in onResume, so it is set before any keyboard hiding the user can trigger.
        imm = (InputMethodManager) SquareJoinMemberActivity.this.getSystemService(INPUT_METHOD_SERVICE);
    }

    private Drawable editTextDelButtonDrawable;


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            searchEditText = (EditText) v;
        } else {
            getSearchEditText().setCompoundDrawables(getSearchDrawable(false), null, null, null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (searchStr != null || s == null || !TextUtils.isEmpty(s.toString())) {
            if (!(s != null && QUtil.safeEqual(searchStr, s.toString()))) {
                Drawable delDrawable = null;

                if (getSearchEditText().getText() != null && !getSearchEditText().getText().toString().equals("")) {
                    delDrawable = editTextDelButtonDrawable;
                }

                if (s.length() > 0) {
                    getSearchEditText().setCompoundDrawables(getSearchDrawable(true), null, delDrawable, null);
                    searchStr = s.toString();

                    // 검색 취소 버튼을 표시한다.
                    searchCancelBtn.setVisibility(View.VISIBLE);
                } else {
                    getSearchEditText().setCompoundDrawables(getSearchDrawable(true), null, null, null);
                    searchStr = null;
                }


            }

        }


    }


    /**
     * Returns the focused or unfocused search icon, each loaded once with its intrinsic bounds.
     * setCompoundDrawables draws nothing without bounds.
     */
    public Drawable getSearchDrawable(boolean isFocus) {

        if (isFocus) {
            if (searchDrawable == null) {
                searchDrawable = getResources().getDrawable(R.drawable.icon_search_q);
                searchDrawable.setBounds(0, 0, searchDrawable.getIntrinsicWidth(), searchDrawable.getIntrinsicHeight());
            }
            return searchDrawable;
        } else {
            if (searchDrawableFocusOut == null) {
                searchDrawableFocusOut = getResources().getDrawable(R.drawable.icon_search_q_d);
                searchDrawableFocusOut.setBounds(0, 0, searchDrawableFocusOut.getIntrinsicWidth(), searchDrawableFocusOut.getIntrinsicHeight());
            }
            return searchDrawableFocusOut;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onCloseButtonClick(null);
    }

    @Override
    public void setSelectTab(View v) {
        super.setSelectTab(v);

        final int selectTabId = v.getId();
        if (selectTabId == R.id.tab_qfriend) {
            tabAll.setSelected(false);
            tabQfriend.setSelected(true);
            searchLayout.setVisibility(View.GONE);
            getMemberList(selectTabId, pageNo_for_qfriend, searchStr);
        } else {
            tabAll.setSelected(true);
            tabQfriend.setSelected(false);
            searchLayout.setVisibility(View.VISIBLE);
            getMemberList(selectTabId, pageNo_for_all, searchStr);
        }
    }

    /**
     * The list is picked by the currently selected tab, not by which tab's response has just
     * arrived.
     */
    public ArrayList<MemberListInfo> getCurrentData() {

        switch (getSelectTabID()) {

            case R.id.tab_qfriend:
                return mQfriendInfo;
            default:
                return mAllMemberInfo;
        }

    }


    /**
     * Reports RESULT_OK to the caller and closes the screen. Back press also comes here.
     */
    public void onCloseButtonClick(View v) {
        setResult(RESULT_OK);
        finish();
    }


    /**
     * The first argument picks between friends-only and all members. pageNo 1 replaces the tab's
     * list and any other page number appends to it. Parsing, filtering and list updates run in
     * inBackground, and UI changes run in onPostExcute.
     */
    public void getMemberList(final int tabID, final int pageNo, final String searchStr) {

        if (!TextUtils.isEmpty(roomNo)) {

            ChattingAPI.getLiveSquareMemberList(tabID == R.id.tab_qfriend, roomNo, pageNo, PAGE_SIZE, searchStr, new APIListener<SquareMemberListInfo>() {

                @Override
                protected SquareMemberListInfo inBackground(APIModel result) {
                    SquareMemberListInfo info = null;
                    try {
                        if (result != null && result.isSuccessYN()) {
                            // return value process.
                            String resultStr = result.getResultStr();
                            Gson gson = new Gson();
                            info = gson.fromJson(resultStr, SquareMemberListInfo.class);
                            if (info != null) {
                                // The parsed object carries its payload in a nested data field of
                                // the same type, so that inner object is used from here on.
                                info = info.data;
                            }
                            if (info != null) {

                                ArrayList<MemberListInfo> tempInfoList = new ArrayList<>();
                                for (MemberListInfo tempInfo : info.getMember_list()) {
                                    // Rows where QUtil.safeContains matches the follower qid
                                    // against the user's own getqIdNoneDevice value are left out
                                    // of both tabs.
                                    if (!QUtil.safeContains(tempInfo.getFollower_qid(), Contacts.getInstance().getMyInfo().getqIdNoneDevice())) {
                                        tempInfoList.add(tempInfo);
                                    }
                                }

                                if (tabID == R.id.tab_qfriend) {
                                    if (pageNo == FIRST_PAGE_NO) {
                                        mQfriendInfo = tempInfoList;
                                        // The total page count comes only from page 1 responses,
                                        // taken from the first pageInfo entry. The counter is
                                        // reset to 1 here, and setPanael_Item then raises it.
                                        totalPageNO_for_qfriend = info.getPageInfo().get(0).getTotal_page();
                                        pageNo_for_qfriend = FIRST_PAGE_NO;
                                    } else {
                                        if (mQfriendInfo == null) {
                                            mQfriendInfo = new ArrayList<>();
                                        }
                                        mQfriendInfo.addAll(tempInfoList);
                                    }

                                } else {
                                    if (pageNo == FIRST_PAGE_NO) {
                                        mAllMemberInfo = tempInfoList;
                                        totalPageNO_for_all = info.getPageInfo().get(0).getTotal_page();
                                        pageNo_for_all = FIRST_PAGE_NO;
                                    } else {
                                        if (mAllMemberInfo == null) {
                                            mAllMemberInfo = new ArrayList<>();
                                        }
                                        mAllMemberInfo.addAll(tempInfoList);
                                    }

                                }

                            } else if (!TextUtils.isEmpty(searchStr)) {
                                mAllMemberInfo = new ArrayList<>();
                            }
                        }
                    } catch (Exception e) {

                    }
                    return info;
                }


                @Override
                protected void onPostExcute(SquareMemberListInfo response) {
                    if (getCurrentData() != null) {
                        setPanael_Item(tabID);
                    }

                    if (tabID == R.id.tab_qfriend) {
                        if (response.getPageInfo().get(0).getTotal_count() > 0) {
                            NumberFormat nf = NumberFormat.getInstance();
                            String memberCntStr = nf.format(response.getPageInfo().get(0).getTotal_count());
                            tabQfriend.setText(getString(R.string.my_qfriend) + " " + memberCntStr);
                        }
                    } else {
                        if (response.getPageInfo().get(0).getTotal_count() > 0) {
                            NumberFormat nf = NumberFormat.getInstance();
                            String allCntStr = nf.format(response.getPageInfo().get(0).getTotal_count());
                            tabAll.setText(getString(R.string.all_member) + " " + allCntStr);
                        }
                    }

                    // Lets the scroll listener ask for the next page again.
                    loadmore = true;

                }
            });
        }
    }


    /**
     * Holds a page number together with a total page count. The constructor sets only the page
     * number, so totalPageNO starts at 0 until it is set.
     */
    public class PageNoInfo {
        int totalPageNO;
        int totalpageSize;
        int pageNo;

        public PageNoInfo(int firstPageNo) {
            this.pageNo = firstPageNo;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getTotalPageNO() {
            return totalPageNO;
        }

        public void setTotalPageNO(int totalPageNO) {
            this.totalPageNO = totalPageNO;
        }
    }

    /**
     * Creates the adapter and attaches it to the list on the first call. Each call sets the empty
     * message and data for the selected tab, then raises the counter of the tab whose response
     * arrived. For example, after page 2 of all members, pageNo_for_all becomes 3.
     */
    public void setPanael_Item(int tabID) {
        if (joinMemberListAdapter == null) {

            joinMemberListAdapter = new JoinMemberListAdapter(SquareJoinMemberActivity.this, R.layout.join_member_list, getCurrentData());
            recyclerView.setAdapter(joinMemberListAdapter);
        }
        joinMemberListAdapter.setEmpty(getSelectTabID() == R.id.tab_qfriend ? getString(R.string.empty_member) : getString(R.string.directory_not_found));
        joinMemberListAdapter.setData(getCurrentData());
        joinMemberListAdapter.notifyDataSetChanged();

        if (tabID == R.id.tab_qfriend) {
            pageNo_for_qfriend = pageNo_for_qfriend + 1;
        } else if (tabID == R.id.tab_all) {
            pageNo_for_all = pageNo_for_all + 1;
        }
    }

    /**
     * When the finger lifts inside the right padding plus the delete icon's width, the field is
     * cleared. For example, with width 600, padding 20 and icon 40, any x above 540 clears it.
     * Other taps switch to the square search hint and the focused icon, and show the cancel button
     * only when there is text. Returning false lets the EditText still take focus and place the
     * cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            EditText et = (EditText) v;
            if (event.getX() > et.getWidth() - et.getPaddingRight() - editTextDelButtonDrawable.getIntrinsicWidth()) {

                et.setCompoundDrawables(getSearchDrawable(false), null, null, null);
                et.setText("");

            } else {
                getSearchEditText().setHint(R.string.search_hint_for_square);

                et.setCompoundDrawables(getSearchDrawable(true), null, null, null);
                if (getSearchEditText().getText() != null && getSearchEditText().getText().length() > 0) {
                    searchCancelBtn.setVisibility(View.VISIBLE);
                } else {
                    searchCancelBtn.setVisibility(View.GONE);
                }
            }
        }
        return false;
    }

    /**
     * Finds the field by id on first use. onFocusChange can also replace it with the focused view.
     */
    public EditText getSearchEditText() {
        if (searchEditText == null) {
            searchEditText = (EditText) findViewById(R.id.editSearch);
        }
        return searchEditText;
    }

    /**
     * Caches the views of one member row so binding does not look them up again.
     */
    public class MemberListHolder extends RecyclerHolder {
        public LinearLayout background;
        public SYTADOR_ImageRoundedView profileView;
        public TextView masterYn, memberName, sellerYnText, memberContents, panelBtn;
        public LinearLayout memberListLayout;

        public MemberListHolder(View itemView, int viewType) {
            super(itemView, viewType);

            background = (LinearLayout) itemView.findViewById(R.id.background_layout);
            profileView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.member_list_imageview);
            masterYn = (TextView) itemView.findViewById(R.id.square_master);
            memberName = (TextView) itemView.findViewById(R.id.join_member_name);
            sellerYnText = (TextView) itemView.findViewById(R.id.sellerOrQ);
            memberContents = (TextView) itemView.findViewById(R.id.join_member_contents);
            panelBtn = (TextView) itemView.findViewById(R.id.square_panel_btn);
            memberListLayout = (LinearLayout) itemView.findViewById(R.id.member_list_layout);
        }
    }


    /**
     * Binds member rows. panelList is read once from SquarePanelTable when the adapter is built
     * and sets each row's starting panel button state. panelToastFalg makes the first successful
     * panel add show the hint toast and refresh the chat group's panel list.
     */
    public class JoinMemberListAdapter extends RecyclerAdapter<MemberListHolder, MemberListInfo> {

        boolean panelToastFalg = true;

        ChatRoomManager mRoomManager;
        ArrayList<Panel> panelList;

        public JoinMemberListAdapter(Context context, int layoutID, ArrayList<MemberListInfo> list) {
            super(context, layoutID, list);
            this.mRoomManager = Veldaren.getInstance().getChatRoomManager();
            panelList = SquarePanelTable.getPanelList(roomNo);
        }

        @Override
        public MemberListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberListHolder(getView(parent, viewType), viewType);
        }

        @Override
        public void onBindHolder(final MemberListHolder mHolder, final int pos) {

            // Rows are recycled, so every view that changes per member is set on each bind,
            // including background, labels and panel state.
            final MemberListInfo info = getItem(pos);

            final int type = mHolder.getItemViewType();
            mHolder.memberListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imageURL = null;
                    String sendername = null;
                    String homeurl = null;
                    String senderQid = null;

                    // The tag is read when the row is clicked. It holds the contact found during
                    // the bind below, or null when the member is not found in contacts.
                    FriendInfo infoTag = (FriendInfo) v.getTag();
                    if (info.getGalleryUrl() != null) {
                        homeurl = info.getGalleryUrl();
                    }
                    if (!TextUtils.isEmpty(info.getFollower_qid())) {
                        senderQid = info.getFollower_qid();
                    }

                    // 내 친구이고, 방장이 아니면...
                    if (getSelectTabID() == R.id.tab_qfriend && infoTag != null && !QUtil.safeEqualYn(info.getOwner_yn())) {
                        if (infoTag.getProfile_img_url() != null) {
                            imageURL = infoTag.getProfile_img_url();
                        }
                        if (infoTag.getName() != null) {
                            sendername = infoTag.getName();
                        }
                    } else {
                        if (info.getThumbnail_img() != null) {
                            imageURL = info.getThumbnail_img();
                        }
                        if (info.getCust_name() != null) {
                            sendername = info.getCust_name();
                        }
                    }
                    // Owner status is passed to the profile dialog, which opens read-only, with a
                    // request code so this activity can receive its result.
                    boolean isOwner = QUtil.safeEqualYn(info.getOwner_yn());

                    StartActivityManager.getInstance(getContext()).activity(ProfileDialog.class).putExtra("profile_qid", senderQid).putExtra("profile_name", sendername).putExtra("image_url", imageURL).putExtra("home_url", homeurl).putExtra("read_only", true).putExtra("is_square_owner", isOwner).setRequestCode(StartActivityManager.SET_REQUEST_CODE.REQUEST_CODE_PROFILE_DIALOG.ordinal()).start();
                }
            });
            // The contact is looked up only when the member has a follower qid. The tag is then
            // set to the contact or to null, which also clears any tag left from an earlier bind.
            FriendInfo fInfo = null;
            if (!TextUtils.isEmpty(info.getFollower_qid())) {
                fInfo = Contacts.getInstance().findPersonByQidWithSA(info.getFollower_qid());
            }
            mHolder.memberListLayout.setTag(fInfo);

            // On the friends tab, non-owner members show the contact's name, status and photo. All
            // other rows show the server's name, introduction and thumbnail. An empty text hides
            // the second line and an empty URL shows the default profile image.
            if (getSelectTabID() == R.id.tab_qfriend && fInfo != null && !QUtil.safeEqualYn(info.getOwner_yn())) {
                mHolder.memberName.setText(fInfo.getName());
                if (!TextUtils.isEmpty(fInfo.getState())) {
                    mHolder.memberContents.setText(fInfo.getState());
                    mHolder.memberContents.setVisibility(View.VISIBLE);
                } else {
                    mHolder.memberContents.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(fInfo.getProfile_img_url())) {
                    setProfileImageView(mHolder.profileView, fInfo.getProfile_img_url());
                } else {
                    mHolder.profileView.setImageResource(R.drawable.img_lsprofile_d100);
                }

            } else {
                mHolder.memberName.setText(info.getCust_name());
                if (!TextUtils.isEmpty(info.getIntroduction())) {
                    mHolder.memberContents.setText(info.getIntroduction());
                    mHolder.memberContents.setVisibility(View.VISIBLE);
                } else {
                    mHolder.memberContents.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getThumbnail_img())) {
                    setProfileImageView(mHolder.profileView, info.getThumbnail_img());
                } else {
                    mHolder.profileView.setImageResource(R.drawable.img_lsprofile_d100);
                }

            }

            // Type "S" shows the seller label and "C" the curator label. Any other type hides the
            // label.
            if (QUtil.safeEqual(info.getType(), "S")) {
                mHolder.sellerYnText.setText(getContext().getString(R.string.liveforum_type_seller));
                mHolder.sellerYnText.setVisibility(View.VISIBLE);
            } else if (QUtil.safeEqual(info.getType(), "C")) {
                mHolder.sellerYnText.setText(getContext().getString(R.string.liveforum_type_curator));
                mHolder.sellerYnText.setVisibility(View.VISIBLE);
            } else {
                mHolder.sellerYnText.setVisibility(View.GONE);
            }

            // Resets the background to white so a recycled row does not keep the gray owner
            // background.
            mHolder.background.setBackgroundResource(R.drawable.list_color_white_square);

            // Owners get the master label and a gray background, and crew members get the "Crew"
            // label. Both checks run for owner, so an owner who is also crew shows as master.
            if (QUtil.safeEqualYn(info.getOwner_yn()) || QUtil.safeEqualYn(info.getCrew_yn())) {
                mHolder.masterYn.setVisibility(View.VISIBLE);
                if (QUtil.safeEqualYn(info.getOwner_yn())) {
                    mHolder.masterYn.setText(getString(R.string.current_square_master));
                    mHolder.background.setBackgroundResource(R.drawable.list_color_gray_square);
                } else {
                    mHolder.masterYn.setText("Crew");
                }

            } else {
                mHolder.masterYn.setVisibility(View.GONE);
            }

            mHolder.profileView.setRoundPixel(10);

            final TextView panelBtn = mHolder.panelBtn;

            // The panel state is stored as the button's tag, holding a drawable id. The "added"
            // drawable means the member is not on the panel and "check" means they are. The
            // default is "added" unless the member's qid is found in panelList.
            panelBtn.setTag(R.drawable.btn_livesquare_panel_added);
            if (panelList != null) {
                int panelSize = panelList.size();
                for (int i = 0; i < panelSize; i++) {
                    if (QUtil.safeEqual(info.getFollower_qid(), panelList.get(i).getQid())) {
                        panelBtn.setTag(R.drawable.btn_livesquare_panel_check);
                        break;
                    }
                }
            }

            // Draws the button from the tag set just above.
            setPanelButton(mHolder);

            panelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click flips the tag, writes the change to the panel table and redraws
                    // the button.
                    if (mHolder.panelBtn.getTag().equals(R.drawable.btn_livesquare_panel_added)) {
                        mHolder.panelBtn.setTag(R.drawable.btn_livesquare_panel_check);
                        addPanel(info);
                    } else {
                        mHolder.panelBtn.setTag(R.drawable.btn_livesquare_panel_added);
                        deletePanel(info.getFollower_qid());
                    }
                    setPanelButton(mHolder);
                }
            });

            // Owner and crew rows get an off-white button background, and all other rows get
            // white.
            if (QUtil.safeEqualYn(info.getOwner_yn()) || QUtil.safeEqualYn(info.getCrew_yn())) {
                panelBtn.setBackgroundColor(Color.parseColor("#fbfbfb"));
            } else {
                panelBtn.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

        /**
         * dp 단위를 화면의 밀도를 고려해 px로 변경
         *
         * @param dp
         * @return 변경된 px
         */
        private int dpToPixel(int dp) {
            // The int cast drops the fraction. For example, 10 dp at density 1.5 gives 15 px, and
            // at density 1.33 it gives 13 px.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext()
                    .getResources().getDisplayMetrics());
            return px;
        }

        /**
         * Does nothing when the button or its tag is missing. The "added" tag draws the add icon
         * with blue text, and any other tag draws the check icon with gray text.
         */
        public void setPanelButton(MemberListHolder mHolder) {
            if (mHolder.panelBtn == null || mHolder.panelBtn.getTag() == null) {
                return;
            }

            Drawable addImg;
            Drawable checkImg;

            if (mHolder.panelBtn.getTag().equals(R.drawable.btn_livesquare_panel_added)) {
                addImg = getContext().getResources().getDrawable(R.drawable.btn_livesquare_panel_added);
                mHolder.panelBtn.setCompoundDrawablesWithIntrinsicBounds(addImg, null, null, null);
                mHolder.panelBtn.setTextColor(Color.parseColor("#4e7ed6"));
            } else {
                checkImg = getContext().getResources().getDrawable(R.drawable.btn_livesquare_panel_check);
                mHolder.panelBtn.setCompoundDrawablesWithIntrinsicBounds(checkImg, null, null, null);
                mHolder.panelBtn.setTextColor(Color.parseColor("#878787"));
            }
        }

        public void setProfileImageView(ImageView ivProfileImage, String strProfileImageSrc) {
            // Loads the image from the URL into the view, using the default profile image as the
            // fallback resource.
            PictureManager.imageDownLoader(strProfileImageSrc, ivProfileImage, R.drawable.img_lsprofile_d100);
        }

        /**
         * A null or empty member list replaces the adapter's data with that list. Otherwise the
         * new rows are appended.
         */
        public void addMoreItem(SquareMemberListInfo moreData) {
            if (moreData.getMember_list() == null ||
                    moreData.getMember_list().size() <= 0) {
                setData(moreData.getMember_list());
            } else {
                addAll(moreData.getMember_list());
            }
        }

        /**
         * inBack inserts a panel only when none exists for this room and qid, and returns whether
         * it inserted one. onPost then picks the toast.
         */
        public void addPanel(final MemberListInfo info) {
            new Work<Object, Boolean>() {

                @Override
                protected Boolean inBack(Object param) {
                    // 이미 추가되어 있으면 추가 안된다는 문구
                    Boolean isAdd = false;
                    Panel panel = SquarePanelTable.getPanel(roomNo, info.getFollower_qid());

                    if (panel == null) {
                        String name = info.getCust_name();

                        panel = new Panel();
                        panel.setRoomNo(roomNo);
                        panel.setQid(info.getFollower_qid());
                        panel.setName(name);
                        panel.setPhotoPath(info.getThumbnail_img());

                        // The registration time is stored as the string of the current GMT time in
                        // milliseconds.
                        panel.setRegDt(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(null)));
                        SquarePanelTable.insertPanel(panel);
                        isAdd = true;
                    }

                    return isAdd;
                }

                @Override
                protected void onPost(Boolean isAdd) {
                    // 추가 성공
                    if (isAdd) {
                        // Only the first successful add through this adapter shows the hint toast
                        // and updates the chat group's panel list from the table.
                        if (panelToastFalg) {
                            ToastUtil.showToastCenter(getContext().getString(R.string.click_panel));
                            mRoomManager.getCurrentChatGroupInfo().setPanelList(SquarePanelTable.getPanelList(roomNo));
                            panelToastFalg = false;
                        }

                    }
                    // 이미 추가됨
                    else {
                        // Shown when the member was already on the panel, so nothing was inserted.
                        ToastUtil.showToastCenter(getContext().getString(R.string.already_panel_add_notice));
                    }
                }
            }.run();
        }

        /**
         * Removes the member's panel row, then reloads the chat group's panel list so it matches
         * the table.
         */
        public void deletePanel(String qid) {
            SquarePanelTable.deletePanel(roomNo, qid);
            mRoomManager.getCurrentChatGroupInfo().setPanelList(SquarePanelTable.getPanelList(roomNo));
        }


    }

}
