/*
 * Shows the members of the current live-square room in a paged, searchable list, lets the user
 * mark up to 10 of them as crew, and saves that selection to the server. onCreate reads the room
 * number and connect info from the ChatRoomManager and requests page 1. Each response replaces or
 * extends mAllMemberInfo, and setList then rebinds the adapter and advances the page counter.
 * Reaching the bottom of the list requests the next page. The selectInfo map is shared by setList,
 * the row click handlers and onSave, and onSave sends its keys as a comma-separated list.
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

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.MemberListInfo;
import net.sytador.qpost.data.MemberPageInfo;
import net.sytador.qpost.data.SquareMemberListInfo;
import net.sytador.qpost.database.table.SquarePanelTable;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.CrewData;
import net.sytador.qpost.message.data.livesquare.Panel;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.dialog.ProfileDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class SquareCrewListActivity extends CommonActivity implements View.OnFocusChangeListener, TextWatcher, View.OnTouchListener {

    ChatRoomManager mRoomManager;

    /**
     * Crew settings of the current room, taken from the ChatRoomManager's group info. setList and
     * onSave dereference it, so they rely on it having been set here.
     */
    ConnectInfo connectInfo;

    HeaderView headerView;
    RelativeLayout searchLayout;

    EditText searchEditText;

    /**
     * Right-hand clear icon. Its bounds are set in onCreate because setCompoundDrawables only
     * draws drawables whose bounds are already set.
     */
    private Drawable editTextDelButtonDrawable;
    private Drawable searchDrawable;

    private Drawable searchDrawableFocusOut;

    /**
     * Assigned in onResume, which runs before any user input, so the search and cancel handlers
     * can use it.
     */
    InputMethodManager imm;
    RecyclerView recyclerView;
    JoinMemberListAdapter joinMemberListAdapter;
    /**
     * Total page count reported with page 1 of the latest request; the scroll listener stops
     * requesting more pages once pageNo_for_all reaches it.
     */
    int totalPageNO_for_all;
    private TextView searchCancelBtn = null;

    private TextView memberCntView;

    private View cntMarginView;
    /**
     * Selected crew keyed by crew number, which is the member's follower qid. Its size drives the
     * count badge and the 10-member limit in the row click handler.
     */
    HashMap<String, CrewData> selectInfo = new HashMap();

    /**
     * Rows requested per call. A page can show fewer rows, because the current user is filtered
     * out.
     */
    static final int PAGE_SIZE = 50;
    String roomNo;
    /**
     * Latest text in the search box, or null when the box is empty. Typing updates it, so later
     * page requests use it even before a search is submitted.
     */
    String searchStr;
    final int FIRST_PAGE_NO = 1;
    /**
     * Guards against overlapping page requests. It is cleared when a request starts from scrolling
     * and set again in onPostExcute. It stays false when no further page is requested.
     */
    boolean loadmore = true;
    /**
     * Next page to request: getMemberList resets it to 1 on a page-1 response, and setList
     * increments it after each bind.
     */
    int pageNo_for_all = 1;

    /**
     * Rows shown by the adapter. A page-1 response replaces it, later pages append to it, and a
     * search with no data makes it an empty list.
     */
    ArrayList<MemberListInfo> mAllMemberInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setStatusBarColor(Color.parseColor("#7198de"));
        }
        setContentView(R.layout.livesquare_crew_list);
        headerView = (HeaderView) findViewById(R.id.chat_navi_layout);
        headerView.oldStyleSetting(true, "#7198de");
        headerView.setVisibleRightBtn();
        if (mRoomManager.getCurrentChatGroupInfo() != null && mRoomManager.getCurrentChatGroupInfo().getConnectInfo() != null) {
            connectInfo = mRoomManager.getCurrentChatGroupInfo().getConnectInfo();
        }
        // Unlike the connect info above, the group info is not null-checked here.
        roomNo = mRoomManager.getCurrentChatGroupInfo().getRoom_no();
        recyclerView = (RecyclerView) findViewById(R.id.member_list_recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Bottom detection compares the first visible position with the item count minus
                // the attached child count. For example, with 50 items and 10 visible rows, it
                // triggers once position 40 is first visible.
                int visibleItemCount = recyclerView.getChildCount();
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = linearManager.getItemCount();
                int firstVisibleItems = linearManager.findFirstVisibleItemPosition();
                int pastVisibleItems = 0;
                if (firstVisibleItems != 0 && firstVisibleItems > 0) {
                    pastVisibleItems = firstVisibleItems;
                }
                boolean bottomOfPage = pastVisibleItems >= totalItemCount - visibleItemCount;
                if (bottomOfPage && loadmore) {
                    loadmore = false;
                    // Only requests while pages remain. For example, after a page-1 response with
                    // 3 total pages, pageNo_for_all is 2, so the next bottom scroll asks for page
                    // 2.
                    if (pageNo_for_all < totalPageNO_for_all) {
                        getMemberList(pageNo_for_all, searchStr);
                    }
                }
            }
        });
        // Initial load with searchStr still null, so the list is unfiltered.
        getMemberList(FIRST_PAGE_NO, searchStr);
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);

        getSearchEditText().setOnTouchListener(this);
        getSearchEditText().setOnFocusChangeListener(this);
        getSearchEditText().addTextChangedListener(this);
        // The search key submits the box's current text as a new query starting from page 1. It
        // returns true only for that action, so other editor actions keep their default handling.
        getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handle = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = getSearchEditText().getText().toString();
                    // The keyboard is hidden only when QUtil.emptyCheck accepts the text. The
                    // reload below runs either way.
                    if (QUtil.emptyCheck(searchStr)) {
                        imm.hideSoftInputFromWindow(getSearchEditText().getWindowToken(), 0);
                    }
                    getMemberList(FIRST_PAGE_NO, searchStr);
                    handle = true;
                }
                return handle;
            }
        });

        editTextDelButtonDrawable = getResources().getDrawable(R.drawable.text_del);
        editTextDelButtonDrawable.setBounds(0, 0, editTextDelButtonDrawable.getIntrinsicWidth(), editTextDelButtonDrawable.getIntrinsicHeight());

        searchCancelBtn = (TextView) findViewById(R.id.search_cancel_btn);
        searchCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires onTextChanged synchronously, so searchStr holds whatever that
                // handler left by the time the reload below reads it.
                getSearchEditText().setText("");
                getSearchEditText().clearFocus();
                v.setVisibility(View.GONE);
                getSearchEditText().setCompoundDrawables(getSearchDrawable(false), null, null, null);
                imm.hideSoftInputFromWindow(getSearchEditText().getWindowToken(), 0);
                getSearchEditText().setHint(R.string.search);
                // Reloads from page 1 so the list matches the cleared box.
                getMemberList(FIRST_PAGE_NO, searchStr);
            }
        });

        memberCntView = (TextView) findViewById(R.id.square_count_text);
        cntMarginView = findViewById(R.id.count_margin);
    }

    @Override
    protected void onResume() {
        super.onResume();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            searchEditText = (EditText) view;
        } else {
            getSearchEditText().setCompoundDrawables(getSearchDrawable(false), null, null, null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Skips the case where searchStr is already null and the new text is empty, such as the
        // initial empty state or a second clear. It also skips text identical to the stored query,
        // so setting the same text again changes nothing.
        if (searchStr != null || charSequence == null || !TextUtils.isEmpty(charSequence.toString())) {
            if (charSequence != null && QUtil.safeEqual(searchStr, charSequence.toString())) {
                return;
            }

            // The clear icon is shown only while the field holds text.
            Drawable deleteBitmap = getSearchEditText().getText() != null && !getSearchEditText().getText().toString().equals("") ? editTextDelButtonDrawable : null;
            // Non-empty text stores the query and shows the cancel button. Empty text resets
            // searchStr to null. Neither branch reloads the list: that happens on the search key
            // or the cancel button.
            if (charSequence.length() > 0) {
                getSearchEditText().setCompoundDrawables(getSearchDrawable(true), null, deleteBitmap, null);
                searchStr = charSequence.toString();
                searchCancelBtn.setVisibility(View.VISIBLE);
            } else {
                getSearchEditText().setCompoundDrawables(getSearchDrawable(true), null, null, null);
                searchStr = null;
            }
        }
    }

    /**
     * Lazily builds and caches the focused and dimmed search icons, each sized to its intrinsic
     * bounds so that setCompoundDrawables can draw it. Later calls reuse the same instance.
     */
    public Drawable getSearchDrawable(boolean focus) {
        if (focus) {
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
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Finishes with RESULT_OK through onCloseButtonClick after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onCloseButtonClick(null);
    }

    public ArrayList<MemberListInfo> getCurrentData() {
        return mAllMemberInfo;

    }

    /**
     * Takes a View so it can serve as a click handler. The argument is unused.
     */
    public void onCloseButtonClick(View view) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Requests one page of members for roomNo, with PAGE_SIZE rows and an optional query. It does
     * nothing when roomNo is empty. The searchStr parameter shadows the field, so the response
     * handling uses the query this call was made with.
     */
    public void getMemberList(final int pageNo, final String searchStr) {
        if (!TextUtils.isEmpty(roomNo)) {
            ChattingAPI.getLiveSquareEqualNationMemberList(roomNo, pageNo, PAGE_SIZE, searchStr, new APIListener<SquareMemberListInfo>() {
                @Override
                protected SquareMemberListInfo inBackground(APIModel response) {
                    try {
                        if (response != null && response.isSuccessYN()) {
                            Gson gson = new Gson();
                            // The server's JSON wraps the payload in a data field of the same
                            // type, so the parsed object is unwrapped once before use.
                            SquareMemberListInfo info = gson.fromJson(response.getResultStr(), SquareMemberListInfo.class);
                            if (info != null) info = info.data;
                            if (info != null) {
                                ArrayList<MemberListInfo> tempInfo = new ArrayList<>();
                                // leave out the current user
                                for (MemberListInfo memberInfo : info.getMember_list()) {
                                    // Drops rows whose follower qid matches the current user's qid
                                    // under QUtil.safeContains, so the user cannot pick themselves
                                    // as crew.
                                    if (QUtil.safeContains(memberInfo.getFollower_qid(), Contacts.getInstance().getMyInfo().getqIdNoneDevice())) {
                                        continue;
                                    } else {
                                        tempInfo.add(memberInfo);
                                    }
                                }
                                // Page 1 starts a fresh list and reads the total page count from
                                // the first page-info entry. It also resets the page counter, so a
                                // new search restarts paging. Later pages append to the existing
                                // list.
                                if (pageNo == 1) {
                                    mAllMemberInfo = tempInfo;
                                    totalPageNO_for_all = ((MemberPageInfo) info.getPageInfo().get(0)).getTotal_page();
                                    pageNo_for_all = 1;
                                } else {
                                    if (mAllMemberInfo == null) mAllMemberInfo = new ArrayList<>();
                                    mAllMemberInfo.addAll(tempInfo);
                                }
                            } else {
                                // With no data for a non-empty query, the list is emptied so the
                                // adapter shows its not-found text. With no data and no query, the
                                // previous rows are kept.
                                if (!TextUtils.isEmpty(searchStr)) {
                                    mAllMemberInfo = new ArrayList<>();
                                }
                            }
                            return info;
                        }
                        // An unsuccessful response or any exception yields null and leaves the
                        // list unchanged.
                        return null;
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExcute(SquareMemberListInfo memberListInfo) {
                    // setList runs whenever a list is held, even when this response returned null,
                    // so the page counter is still incremented.
                    if (getCurrentData() != null) {
                        setList();
                    }
                    // Re-enables scroll-triggered loading whatever the outcome.
                    loadmore = true;
                }
            });
        }
    }

    /**
     * Creates the adapter on the first call and reuses it afterwards, handing it the current list
     * each time. It also refreshes the count badge and advances pageNo_for_all.
     */
    public void setList() {
        if (joinMemberListAdapter == null) {
            joinMemberListAdapter = new JoinMemberListAdapter(this, R.layout.join_member_list, getCurrentData());
            recyclerView.setAdapter(joinMemberListAdapter);
        }
        // Every call puts each saved crew entry from connectInfo into selectInfo, so saved crew
        // appear selected after each page load.
        if (connectInfo.getCrewData() != null) {
            for (CrewData info : connectInfo.getCrewData()) {
                selectInfo.put(info.getCrewNo(), info);
            }
        }
        joinMemberListAdapter.setEmpty(getString(R.string.directory_not_found));
        joinMemberListAdapter.setData(getCurrentData());
        joinMemberListAdapter.notifyDataSetChanged();
        // The badge shows the number of selected crew and is hidden, together with its margin,
        // when nothing is selected.
        if (selectInfo != null && selectInfo.size() > 0) {
            memberCntView.setVisibility(View.VISIBLE);
            cntMarginView.setVisibility(View.VISIBLE);
            memberCntView.setText(String.valueOf(selectInfo.size()));
        } else {
            memberCntView.setVisibility(View.GONE);
            cntMarginView.setVisibility(View.GONE);
        }
        pageNo_for_all++;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Returns false so the EditText still handles the touch itself, for focus and cursor
        // placement.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            final EditText editText = (EditText) view;
            // a tap on the delete icon at the right edge clears the text
            if (motionEvent.getX() > (editText.getWidth() - editText.getPaddingRight() - editTextDelButtonDrawable.getIntrinsicWidth())) {
                editText.setCompoundDrawables(getSearchDrawable(false), null, null, null);
                editText.setText("");
            } else {
                // Any other tap switches to the square search hint and the focused icon. The
                // cancel button is shown only if text is present.
                getSearchEditText().setHint(R.string.search_hint_for_square);
                editText.setCompoundDrawables(getSearchDrawable(true), null, null, null);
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
     * Looks up the search field on first use. onFocusChange may later replace the cached view with
     * the one that gained focus.
     */
    public EditText getSearchEditText() {
        if (searchEditText == null) {
            searchEditText = (EditText) findViewById(R.id.editSearch);
        }

        return searchEditText;
    }

    /**
     * Sends the selected crew numbers to the server. Only a successful response copies the
     * selection into connectInfo, shows a success toast and closes the screen. Any other response
     * leaves the screen open.
     */
    public void onSave(View v) {

        if (TextUtils.isEmpty(roomNo)) {
            finish();
        }
        if (selectInfo != null) {

            StringBuilder crewNo = new StringBuilder();

            // Joins the selected crew numbers with commas, for example "a,b". HashMap iteration
            // order decides the order, and an empty selection sends an empty string.
            for (CrewData info : selectInfo.values()) {
                if (crewNo.length() > 0) {
                    crewNo.append(",");
                }
                crewNo.append(info.getCrewNo());
            }

            ChattingAPI.setLiveSquareCrewList(roomNo, crewNo.toString(), new APIListener<APIModel>() {

                @Override
                protected APIModel inBackground(APIModel response) {
                    return response;
                }

                @Override
                protected void onPostExcute(APIModel apiModel) {
                    if (apiModel != null && apiModel.isSuccessYN()) {
                        // Copies the selection into a new list before storing it in connectInfo.
                        ArrayList<CrewData> crewDatas = new ArrayList<>();
                        for (CrewData info : selectInfo.values()) {
                            crewDatas.add(info);
                        }
                        connectInfo.setCrewData(crewDatas);
                        ToastUtil.showToastCenter(getString(R.string.crew_add_success));
                        finish();
                    }
                }
            });
        }

    }

    /**
     * Looks up each row's views once, at holder creation, for reuse by onBindHolder.
     */
    public class MemberListHolder extends RecyclerHolder {
        public LinearLayout background;
        public SYTADOR_ImageRoundedView profileView;
        public SYTADOR_ImageRoundedView checkView;
        public TextView memberName;
        public TextView sellerYnText;
        public TextView memberContents;
        public LinearLayout memberListLayout;
        public TextView panelBtn;
        public TextView masterYn;

        public MemberListHolder(View itemView, int itemViewType) {
            super(itemView, itemViewType);

            background = (LinearLayout) itemView.findViewById(R.id.background_layout);
            profileView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.member_list_imageview);
            checkView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.group_check_image);
            masterYn = (TextView) itemView.findViewById(R.id.square_master);
            memberName = (TextView) itemView.findViewById(R.id.join_member_name);
            sellerYnText = (TextView) itemView.findViewById(R.id.sellerOrQ);
            memberContents = (TextView) itemView.findViewById(R.id.join_member_contents);
            panelBtn = (TextView) itemView.findViewById(R.id.square_panel_btn);
            memberListLayout = (LinearLayout) itemView.findViewById(R.id.member_list_layout);
        }
    }

    /**
     * Binds MemberListInfo rows to MemberListHolder views. Each row shows its selection state,
     * role labels and profile image, and its click handlers read and change the activity's
     * selectInfo.
     */
    public class JoinMemberListAdapter extends RecyclerAdapter<MemberListHolder, MemberListInfo> {

        boolean panelToastFalg = true;
        ChatRoomManager mRoomManager = Veldaren.getInstance().getChatRoomManager();
        /**
         * Read from SquarePanelTable for roomNo when the adapter is constructed. onCreate sets
         * roomNo before the first load creates the adapter.
         */
        ArrayList<Panel> panelList = SquarePanelTable.getPanelList(roomNo);

        public JoinMemberListAdapter(Context context, int layout, ArrayList<MemberListInfo> data) {
            super(context, layout, data);
        }

        @Override
        public MemberListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberListHolder(getView(parent, viewType), viewType);
        }

        @Override
        public void onBindHolder(MemberListHolder mHolder, int position) {
            final MemberListInfo info = (MemberListInfo) getItem(position);
            mHolder.getItemViewType();
            // Selection is looked up by follower qid, the same key the click handler and setList
            // use.
            if (selectInfo != null && selectInfo.containsKey(info.getFollower_qid())) {
                mHolder.background.setSelected(true);
                mHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                mHolder.background.setSelected(false);
                mHolder.checkView.setVisibility(View.GONE);
            }
            mHolder.memberListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap deselects a selected member, or selects an unselected one while fewer
                    // than 10 are chosen. For example, with 10 already chosen, tapping an
                    // unselected row only shows the limit toast, while tapping a selected one
                    // still removes it.
                    if (selectInfo.containsKey(info.getFollower_qid())) {
                        selectInfo.remove(info.getFollower_qid());
                    } else if (selectInfo.size() < 10) {
                        CrewData crewData = new CrewData();
                        crewData.setCrewNo(info.getFollower_qid());
                        crewData.setCrewName(info.getCust_name());
                        selectInfo.put(info.getFollower_qid(), crewData);
                    } else {
                        ToastUtil.showToastCenter(getString(R.string.crew_add_limit));
                    }

                    if (selectInfo != null && selectInfo.size() > 0) {
                        memberCntView.setVisibility(View.VISIBLE);
                        cntMarginView.setVisibility(View.VISIBLE);
                        memberCntView.setText(String.valueOf(selectInfo.size()));
                    } else {
                        memberCntView.setVisibility(View.GONE);
                        cntMarginView.setVisibility(View.GONE);
                    }

                    // Rebinds every row so check marks and highlights follow the new selection.
                    notifyDataSetChanged();
                }
            });
            mHolder.profileView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Fields missing from the row stay null and are passed as null extras. The
                    // dialog opens read-only and is told whether this member owns the square.
                    String homeUrl = null, senderName = null, imageUrl = null, senderQid = null;
                    if (info.getGalleryUrl() != null) {
                        homeUrl = info.getGalleryUrl();
                    }
                    if (!TextUtils.isEmpty(info.getFollower_qid())) {
                        senderQid = info.getFollower_qid();
                    }
                    if (info.getThumbnail_img() != null) {
                        imageUrl = info.getThumbnail_img();
                    }
                    if (info.getCust_name() != null) {
                        senderName = info.getCust_name();
                    }
                    boolean isOwner = QUtil.safeEqualYn(info.getOwner_yn());
                    StartActivityManager.getInstance(JoinMemberListAdapter.this.getContext()).activity(ProfileDialog.class).putExtra("profile_qid", senderQid).putExtra("profile_name", senderName).putExtra("image_url", imageUrl).putExtra("home_url", homeUrl).putExtra("read_only", true).putExtra("is_square_owner", isOwner).setRequestCode(StartActivityManager.SET_REQUEST_CODE.REQUEST_CODE_PROFILE_DIALOG.ordinal()).start();
                }
            });
            FriendInfo profileInfo = null;
            if (!TextUtils.isEmpty(info.getFollower_qid())) {
                profileInfo = Contacts.getInstance().findPersonByQidWithSA(info.getFollower_qid());
            }
            // Tags the row with the matching contact, or null when the member has no qid or no
            // contact is found.
            mHolder.memberListLayout.setTag(profileInfo);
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
            // Type "S" shows the seller label, "C" the curator label, and any other type hides it.
            if (QUtil.safeEqual(info.getType(), "S")) {
                mHolder.sellerYnText.setText(getContext().getString(R.string.liveforum_type_seller));
                mHolder.sellerYnText.setVisibility(View.VISIBLE);
            } else if (QUtil.safeEqual(info.getType(), "C")) {
                mHolder.sellerYnText.setText(getContext().getString(R.string.liveforum_type_curator));
                mHolder.sellerYnText.setVisibility(View.VISIBLE);
            } else {
                mHolder.sellerYnText.setVisibility(View.GONE);
            }
            // The white background is set again on every bind because holders are recycled and an
            // owner row may have left the gray one.
            mHolder.background.setBackgroundResource(R.drawable.list_color_white_square);
            // The owner label takes precedence over the crew label when both flags are set.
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
            mHolder.panelBtn.setVisibility(View.GONE);
        }

        /**
         * Converts dp to pixels with the display density; for example, 10 dp at density 2.0 gives
         * 20 px.
         */
        private int dpToPixel(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
        }

        /**
         * Styles the panel button from its tag, which holds a drawable resource id. The added icon
         * gets blue text and any other tag gets the check icon with grey text. It returns without
         * change when there is no button or no tag.
         */
        public void setPanelButton(MemberListHolder mHolder) {
            if (mHolder.panelBtn == null) {
                return;
            }
            Drawable addImg;
            if (mHolder.panelBtn.getTag() == null) {
                return;
            }
            if (mHolder.panelBtn.getTag().equals(R.drawable.btn_livesquare_panel_added)) {
                addImg = getContext().getResources().getDrawable(R.drawable.btn_livesquare_panel_added);
                mHolder.panelBtn.setCompoundDrawablesWithIntrinsicBounds(addImg, null, null, null);
                mHolder.panelBtn.setTextColor(Color.parseColor("#4e7ed6"));
            } else {
                Drawable checkImg = getContext().getResources().getDrawable(R.drawable.btn_livesquare_panel_check);
                mHolder.panelBtn.setCompoundDrawablesWithIntrinsicBounds(checkImg, null, null, null);
                mHolder.panelBtn.setTextColor(Color.parseColor("#878787"));
            }
        }

        /**
         * Loads the image into the view, with the default profile drawable as the fallback.
         */
        public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc) {
            PictureManager.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_lsprofile_d100);
        }

        /**
         * Appends a non-empty member list; otherwise replaces the data with the given list, which
         * may be empty or null.
         */
        public void addMoreItem(SquareMemberListInfo list) {
            if (list.getMember_list() != null && list.getMember_list().size() > 0) {
                this.addAll(list.getMember_list());
            } else {
                this.setData(list.getMember_list());
            }
        }
    }

    /**
     * Holds a current page number, starting from the value given to the constructor, together with
     * a total page count.
     */
    public class PageNoInfo {

        int pageNo;
        int totalpageSize;
        int totalPageNO;

        public PageNoInfo(int firstNo) {
            pageNo = firstNo;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNO) {
            pageNo = pageNO;
        }

        public int getTotalPageNO() {
            return totalPageNO;
        }

        public void setTotalPageNO(int totalPageNO) {
            this.totalPageNO = totalPageNO;
        }
    }
}
