/*
 * Feeds an ExpandableListView in SquareLogFragment with two kinds of content, switched by the
 * fragment's square-tab flag. With the square tab active, groups come from listSquareSortInfo in
 * order, and each group's children are the RoomInfo rooms stored in sortListMap under that group's
 * id, drawn either one per row or two per grid row. Otherwise a single group lists the
 * SquareInfoForDB entries held in mGroupContactsListData. getChildrenCount does more than count:
 * for JOIN_SQUARE_LIST it pages the rows and sets the isMoreBtn, isClickMore, isFirstMoreBtn,
 * joinListViewSize50 and currentGridCount fields that the bind methods read afterwards, and a tap
 * on the more control sets isClickMore and refreshes so the next count grows. Rows are recycled
 * through three view-holder classes that find and cache their views lazily, and taps and long
 * presses end in onItemClickMethod and onItemLongClickMethod, which open screens, call the chat
 * API and ask the fragment to rebuild the list.
 */
package net.sytador.qpost.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.FollowingVideoInfo;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.main.fragment.SquareLogFragment;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.LiveSquareSortInfo;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.square.LiveForumNationSettingActivity;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Also implements View.OnClickListener so the view holders can register the adapter itself on
 * clickable sub-views; such clicks are passed on to whatever listener setOnClickListener stored,
 * and do nothing when none is set.
 */
public class QLogLiveSquareExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * Number of joined rooms shown before the more control appears; a joined list of at most this
     * many rooms is shown whole. Static and public, so a change here affects every instance of the
     * adapter.
     */
    public static int joinListViewSize10 = 10;
    /**
     * In list mode, a joined list longer than joinListViewSize10 but shorter than this is shown
     * whole without paging; from this size up, paging starts at joinListViewSize10 rows.
     */
    public static int joinListViewSize15 = 15;
    /**
     * Count of joined rooms revealed once list-mode paging has begun: seeded with
     * joinListViewSize10 on the first paged count, then raised by 50 for each tap on more while
     * more than 50 rooms remain beyond it. Zero means paging has not been seeded, and the count
     * code then falls back to joinListViewSize10.
     */
    public int joinListViewSize50 = 0;

    /**
     * Whether the joined group's last visible row shows the more control; written by
     * getChildrenCount and read by bindChildView and bindChildGridView, so it reflects the most
     * recent count.
     */
    public boolean isMoreBtn = false;
    /**
     * True until the first tap on more has been consumed; while true and no tap is pending, the
     * joined group is cut to joinListViewSize10 rooms.
     */
    public boolean isFirstMoreBtn = true;
    /**
     * Set by a tap on the more control just before notifyDataSetChanged; the next getChildrenCount
     * call for the joined group reads it to enlarge the page.
     */
    public boolean isClickMore = false;
    /**
     * Grid rows last computed for the joined group; bindChildGridView doubles it to get the room
     * count of the visible page and so find the row that carries the more control.
     */
    public int currentGridCount = 0;

    /**
     * Group ids: each is compared with LiveSquareSortInfo.getId() to choose behaviour per group,
     * and is also the key under which that group's rooms sit in sortListMap.
     */
    public static String MY_SQUARE_LIST = "my_ownership_liveforum_list";               //나의 LiveSquare 리스트 (마이샵 및 오너)
    public static String JOIN_SQUARE_LIST = "my_liveforum_list";                       //내가 속한 LiveSquare 리스트
    public static String POPULAR_SQUARE_LIST = "popular_liveforum_list";               //인기 LiveSquare 리스트
    public static String CHARITY_SQUARE_LIST = "charity_liveforum_list";               //자선 LiveSquare 리스트
    public static String RECOMMEND_SQUARE_LIST = "recommend_liveforum_list";           //추천 LiveSquare 리스트
    /**
     * Crew group: its long-press title gets a (Crew) suffix and its leave action asks for
     * confirmation before disconnecting.
     */
    public static String CREW_SQUARE_LIST = "curator_crew_list";                       //개설한 Crew 리스트

    private final int ITEM_ENTER = 0;                                                  //채팅방 입성
    private final int ITEM_DELETE = 1;                                                 //채팅방 삭제

    /**
     * Owning fragment; the adapter reads its mode flags (square tab, search result, list or
     * gallery type) and its room lists, and calls back into it to rebuild the list, hide popups
     * and open pages.
     */
    private SquareLogFragment mFragmentLiveForum;                                      //이 어뎁터를 사용하는 Fragment
    private Context mContext;                                                          //Context
    private LayoutInflater mInflater = null;                                           //mInflater

    /**
     * Zone filter stored by setResult; it decides whether the last group header shows the filter
     * button, labels that button, and is passed to the nation setting screen. Starts as an empty
     * string.
     */
    private String zoneCd;                                                             //zone 코드
    private String zoneNm;                                                             //zone 이름
    /**
     * Entries for the following tab or search results, used whenever the square tab is not active;
     * the reference passed in is kept as is. getChildrenCount calls size() on it when logged in,
     * so setFollowShopData or isSearchResult must have supplied a list before the list is drawn in
     * that mode.
     */
    private ArrayList<SquareInfoForDB> mGroupContactsListData;                         //팔로잉 탭 및 검색 결과 LiveSquareInfo 리스트
    /**
     * Signed-in user's details, read once in the constructor; used in place of an entry's own
     * name, memo and image when the entry is the user's own shop with a blank type.
     */
    private SignInInfo myGroupInfo;

    /**
     * Glide request manager for mContext, created in the constructor.
     */
    public RequestManager glideManager;
    /**
     * External listener that receives clicks routed to this adapter's onClick; may be null, in
     * which case those clicks are ignored.
     */
    private View.OnClickListener mOnClickListener;                                     //OnClickListener

    /**
     * Device nation code, refreshed by initList; it decides whether zone labels appear (only for
     * US) and forms part of the chat log key for following entries. It stays null until initList
     * runs.
     */
    private String mNationCd;                                                          //DeviceNation 코드

    /**
     * Rooms per group, keyed by group id; getChildrenCount, getChild, the group header count and
     * the crew removal all read it. changeAdapterListData either fills it in place or replaces it
     * with the map passed in.
     */
    HashMap<String, ArrayList<RoomInfo>> sortListMap = new HashMap<>();                //그룹 및 리스트 사이즈 Map
    /**
     * Groups in display order; a group position is an index into this list.
     */
    ArrayList<LiveSquareSortInfo> listSquareSortInfo = new ArrayList<>();
    /**
     * Cached group count returned by getGroupCount; every method that replaces or trims
     * listSquareSortInfo recomputes it, and it must stay in step with that list or group lookups
     * go out of range.
     */
    int groupSize = 0;

    /**
     * The fragment and context are stored before setGalleryGroupList runs, because that method
     * reads the fragment's search flag and string resources from the context. Paging state is
     * reset so a new adapter starts with the joined group cut to joinListViewSize10 rooms and no
     * tap pending.
     */
    public QLogLiveSquareExpandableListAdapter(SquareLogFragment mFragmentLiveForum, Context context) {
        this.mFragmentLiveForum = mFragmentLiveForum;
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (glideManager == null) {
            glideManager = Glide.with(mContext);
        }

        zoneCd = "";
        zoneNm = "";
        myGroupInfo = UserTable.getUserSignInfo();

        isFirstMoreBtn = true;
        isMoreBtn = false;
        isClickMore = false;
        joinListViewSize50 = 0;

        setGalleryGroupList();
    }

    /**
     * Refreshes the nation code and drops the owner group when the fragment has no owner list,
     * outside search, for a logged-in user. It removes index 0 rather than the matched entry;
     * changeAdapterListData places MY_SQUARE_LIST at index 0 whenever it adds it. The break ends
     * the for-each loop right after the removal, since continuing to iterate a list changed inside
     * the loop would throw ConcurrentModificationException.
     */
    public void initList() {
        mNationCd = DeviceInfo.getNationCode();

        if (listSquareSortInfo != null && listSquareSortInfo.size() > 0) {
            for (LiveSquareSortInfo liveSquareSortInfo : listSquareSortInfo) {
                if (QUtil.safeEqual(liveSquareSortInfo.getId(), MY_SQUARE_LIST)
                        && mFragmentLiveForum.getOwnerLiveForumList() == null && !isResult() && DeviceInfo.isLogin()) {
                    listSquareSortInfo.remove(0);
                    sortListMap.remove(MY_SQUARE_LIST);
                    groupSize = listSquareSortInfo.size();
                    break;
                }
            }
        }
    }

    //갤러리탭 그룹 초기화
    private void setGalleryGroupList() {
        // Builds the single header used outside the square tab: one entry named for search results
        // or for the following tab, chosen by the fragment's search flag, with sort 1 and no id.
        // When logged out nothing is added, so getGroupCount returns 0.
        listSquareSortInfo = new ArrayList<>();

        LiveSquareSortInfo liveSquareSortInfo = new LiveSquareSortInfo();

        if (DeviceInfo.isLogin()) {         //로그인이 되어있을떄
            if (mFragmentLiveForum.isResult()) {
                liveSquareSortInfo.setName(mContext.getString(R.string.search_result));
                liveSquareSortInfo.setSort(1);
                listSquareSortInfo.add(liveSquareSortInfo);
            } else {                        //검색 영역이 아닐때
                liveSquareSortInfo.setName(mContext.getString(R.string.followshop_tab_name));
                liveSquareSortInfo.setSort(1);
                listSquareSortInfo.add(liveSquareSortInfo);
            }
        }

        groupSize = listSquareSortInfo.size();
    }

    //그룹 및 리스트 사이즈 Adapter 데이터 변경하기
    public void changeAdapterListSquareSortInfo(ArrayList<LiveSquareSortInfo> squareSortInfo) {
        // Sorts by the text of each sort number, not its numeric value: sort values 1, 2 and 10
        // end up ordered 1, 10, 2. A failing sort is only printed and the list is installed as
        // given; a null argument leaves the groups unchanged. The caller's list itself becomes the
        // group list and groupSize is updated to match.
        if (squareSortInfo != null) {
            try {
                Collections.sort(squareSortInfo, new Comparator<LiveSquareSortInfo>() {
                    @Override
                    public int compare(LiveSquareSortInfo observer, LiveSquareSortInfo observable) {
                        return String.valueOf(observer.getSort()).compareTo(String.valueOf(observable.getSort()));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.listSquareSortInfo = squareSortInfo;
            this.groupSize = listSquareSortInfo.size();
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it change the groups shown;
     * groupSize is not updated by such changes.
     */
    public ArrayList<LiveSquareSortInfo> getListSquareSortInfo() {
        return this.listSquareSortInfo;
    }

    //zone데이터 셋팅
    public void setResult(String zoneCd, String zoneNm) {
        // Only stores the values; the filter button picks them up at its next header bind, so a
        // refresh is needed to show a new zone.
        this.zoneCd = zoneCd;
        this.zoneNm = zoneNm;
    }

    //검색일때
    public void isSearchResult(ArrayList<SquareInfoForDB> list) {
        // Rebuilds the single header as a search-result group (when logged in), then keeps the
        // given list as the entries to show.
        setGalleryGroupList();

        mGroupContactsListData = list;
    }

    /**
     * Returns the cached groupSize rather than listSquareSortInfo.size(), so it reflects the last
     * recomputation.
     */
    @Override
    public int getGroupCount() {
        return groupSize;
    }

    /**
     * Rows needed to show listSize items two per row, rounding up: 7 gives 4, 6 gives 3, 0 gives
     * 0.
     */
    public int returnSize(int listSize) {
        return listSize % 2 == 0 ? listSize / 2 : (listSize / 2) + 1;
    }

    /**
     * Returns the row count for a group and, for the joined group, also updates the paging fields
     * as a side effect; a pending tap (isClickMore) is consumed by the call that handles it. List
     * mode counts one room per row, grid mode pairs rooms with returnSize, and outside the square
     * tab the count comes from mGroupContactsListData, or is 1 when logged out. The local
     * groupSize hides the field of the same name, which this method leaves untouched.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int groupSize = 0;
        if (isSquareTabClick()) {

            /**
             *  리스트 타입일때 처리
             */
            if (getIsLiveForumListType()) {

                // Joined group in list mode: up to joinListViewSize10 rooms show whole, fewer than
                // joinListViewSize15 also show whole, otherwise paging starts. Example with 100
                // rooms: the first count returns 10 and sets more; after a tap, 100 > 10 + 50, so
                // joinListViewSize50 becomes 60 and 60 rows show with more; after another tap, 100
                // is not above 60 + 50, so all 100 rows show and more is hidden.
                if (listSquareSortInfo != null && QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), QLogLiveSquareExpandableListAdapter.JOIN_SQUARE_LIST)) {  //가입한 LiveSquare 일때
                    ArrayList<RoomInfo> listItem = sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId());

                    if (listItem != null && listItem.size() > joinListViewSize10) {  //10개 초과일때
                        if (listItem.size() < joinListViewSize15) {
                            groupSize = listItem.size();            //전체 값이 15보다 작으면 해당 Size

                        } else {
                            // Before the first tap the page is fixed at joinListViewSize10, and
                            // joinListViewSize50 is seeded with it so each later step adds 50 to
                            // 10.
                            if (isFirstMoreBtn && !isClickMore) {
                                isMoreBtn = true;                   //더보기
                                joinListViewSize50 = joinListViewSize10;
                                groupSize = joinListViewSize50;

                            } else if (listItem.size() > joinListViewSize50 + 50) {  //50 이 초과일때
                                if (isClickMore) {
                                    isFirstMoreBtn = false;
                                    isMoreBtn = true;
                                    isClickMore = false;
                                    joinListViewSize50 += 50;       //joinListViewSize50 + 50
                                    groupSize = joinListViewSize50;

                                } else {
                                    // No tap pending: the page stays at joinListViewSize50, or at
                                    // joinListViewSize10 while paging has not been seeded.
                                    groupSize = joinListViewSize50 == 0 ? joinListViewSize10 : joinListViewSize50;
                                }

                            } else {
                                // At most 50 rooms remain beyond the page: a pending tap reveals
                                // the whole list and hides more; otherwise the current page stays
                                // and more stays visible.
                                if (isClickMore) {
                                    isMoreBtn = false;
                                    isClickMore = false;
                                    isFirstMoreBtn = false;
                                    groupSize = listItem.size();

                                } else {
                                    isMoreBtn = true;               //더보기
                                    groupSize = joinListViewSize50;
                                }
                            }
                        }

                    } else {                                //가입한 LiveSquare 10 아래 일때
                        // At most joinListViewSize10 rooms, or no list: no paging, and a missing
                        // or empty list counts as 0 rows.
                        isMoreBtn = false;                  //더보기 제거
                        if (listItem != null && listItem.size() > 0) {
                            groupSize = listItem.size();
                        }
                    }

                } else {
                    // Any other group shows every room, one per row; a group with no entry in
                    // sortListMap has 0 rows.
                    if (sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()) != null) {
                        groupSize = sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).size();
                    }
                }

            } else {        /** Grid 타입일때 처리 */
                // Joined group in grid mode follows the same steps on room counts but returns rows
                // and records them in currentGridCount; this branch does not seed
                // joinListViewSize50. Example with 25 rooms: the first count gives returnSize(10)
                // = 5 rows with more; after a tap, 25 is not above 0 + 50, so returnSize(25) = 13
                // rows show and more is hidden.
                if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), QLogLiveSquareExpandableListAdapter.JOIN_SQUARE_LIST)) {  //가입한 LiveSquare 일때
                    ArrayList<RoomInfo> listItem = sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId());

                    if (listItem != null && listItem.size() > joinListViewSize10) {  //10개 초과일때
                        if (isFirstMoreBtn && !isClickMore) {
                            isMoreBtn = true;                   //더보기
                            currentGridCount = returnSize(joinListViewSize10);
                            groupSize = currentGridCount;

                        } else if (listItem.size() > joinListViewSize50 + 50) {  //50 이 초과일때
                            if (isClickMore) {
                                isFirstMoreBtn = false;
                                isMoreBtn = true;
                                isClickMore = false;
                                joinListViewSize50 += 50;       //+50
                                currentGridCount = returnSize(joinListViewSize50);
                                groupSize = currentGridCount;

                            } else {
                                currentGridCount = joinListViewSize50 == 0 ? returnSize(joinListViewSize10) : returnSize(joinListViewSize50);
                                groupSize = currentGridCount;
                            }

                        } else {
                            if (isClickMore) {
                                isMoreBtn = false;
                                currentGridCount = returnSize(listItem.size());
                                groupSize = currentGridCount;

                            } else {
                                isMoreBtn = true;               //더보기
                                currentGridCount = returnSize(joinListViewSize50);
                                groupSize = currentGridCount;
                            }
                        }

                    } else {                                //가입한 LiveSquare 10 아래 일때
                        // Ten rooms or fewer: no paging; rows are returnSize of the list size, and
                        // a missing list leaves 0.
                        isMoreBtn = false;                  //더보기 제거
                        if (listItem != null) {
                            currentGridCount = returnSize(listItem.size());
                            groupSize = currentGridCount;
                        }
                    }

                } else {

                    // Other groups show all their rooms paired two per row, 0 when the group has
                    // no list.
                    if (listSquareSortInfo != null && listSquareSortInfo.size() > 0
                            && sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()) != null) {
                        groupSize = returnSize(sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).size());
                    }
                }
            }

        } else {                //팔로잉 및 검색일때
            // Outside the square tab: with the gallery-type flag each entry takes one row
            // (getChildView uses the list layout for it), otherwise entries are paired into grid
            // rows. Logged out, a single row is reported.
            if (DeviceInfo.isLogin()) { //로그인 했을떄
                if (getIsLiveForumGalleryType()) {
                    groupSize = mGroupContactsListData.size();  //팔로잉 LiveSquare 전체
                } else {
                    groupSize = returnSize(mGroupContactsListData.size());
                }

            } else {                              //비로그인일때
                groupSize = 1;
            }
        }

        return groupSize;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's display name rather than the LiveSquareSortInfo itself.
        return listSquareSortInfo.get(groupPosition).getName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Square tab: returns the room at childPosition of the group's list, or null when the map
        // is empty or the group's list is missing or empty. In grid mode callers pass flat room
        // indexes (2 × row and 2 × row + 1), not row numbers. Outside the square tab the entry at
        // childPosition of mGroupContactsListData is returned whatever the group.
        if (isSquareTabClick()) {     //스퀘어 탭이 클릭되었을때
            if (sortListMap != null && sortListMap.size() > 0) {
                if (getSquareSortInfoGroupposition(groupPosition) != null && sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()) != null
                        && sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).size() > 0) {
                    return sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).get(childPosition);
                } else {
                    return null;
                }
            } else {
                return null;
            }

        } else {    //팔로잉 및 검색일때
            return mGroupContactsListData.get(childPosition);
        }
    }

    //Grid 하단 UI 설정
    public boolean isOddChildSize(int groupPosition, int childPosition) {
        // Takes the flat index of a pair's left item and returns true when a right item exists
        // beside it. Pairs before the last always have one; in the last pair it exists only for an
        // even total. Example with 5 rooms: index 2 gives 5/2 = 2 against 2/2 = 1, so true; index
        // 4 gives 2 against 2, and 5 is odd, so false and that row gets only a left item.
        boolean isBool = true;
        if (isSquareTabClick()) {     //스퀘어 탭이 클릭되었을때
            // 홀수 or 짝수 구분
            isBool = sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).size() / 2 != childPosition / 2 ? true : searchChildLastPosition(sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).size());

        } else {                    //팔로잉 및 검색일떄
            // 홀수 or 짝수 구분
            isBool = mGroupContactsListData.size() / 2 != childPosition / 2 ? true : searchChildLastPosition(mGroupContactsListData.size());
        }

        return isBool;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from positions alone: a child id is groupPosition × 1024 + childPosition,
        // distinct within a group while it has fewer than 1024 children, and groupPosition << 10
        // is the same multiple of 1024.
        return groupPosition << 10;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition * 1024 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View vi = convertView;
        QLogLiveSquareExpandableListAdapter.LivesquareListGroupWrapper chatListGroupWrapper = null;
        if (vi == null) {
            vi = mInflater.inflate(R.layout.livesuqare_list_group_row, parent, false);
            chatListGroupWrapper = new QLogLiveSquareExpandableListAdapter.LivesquareListGroupWrapper(vi);
            vi.setTag(chatListGroupWrapper);
        } else {
            chatListGroupWrapper = (QLogLiveSquareExpandableListAdapter.LivesquareListGroupWrapper) vi.getTag();
        }

        String groupName;
        try {
            groupName = listSquareSortInfo.get(groupPosition).getName();
            bindGroupView(chatListGroupWrapper, groupName, groupPosition, isExpanded);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return vi;
    }

    /**
     * 팔로잉 셋팅 메소드
     *
     * @param list
     */
    public void setFollowShopData(ArrayList<SquareInfoForDB> list) {
        // Rebuilds the single following header (when logged in) and keeps the given list as the
        // entries to show.
        setGalleryGroupList();
        mGroupContactsListData = list;
    }

    //그룹 ViewMapping
    private void bindGroupView(QLogLiveSquareExpandableListAdapter.LivesquareListGroupWrapper chatListGroupWrapper, String groupName, int groupPosition, boolean isExpanded) {

        // Sets every part of the header on each call, since headers are recycled across groups:
        // background, filter button, name, arrow and item count.
        ImageView indicatorImageView = chatListGroupWrapper.getGroupIndicatorImageView();
        TextView groupNameTextView = chatListGroupWrapper.getGroupDescTextView();
        TextView squareFilterButton = chatListGroupWrapper.getGroupFilterLiveforumBtn();
        TextView friendGroupCount = chatListGroupWrapper.getFriendsGroupCountTextview();
        View topLineView = chatListGroupWrapper.getTopLineView();

        chatListGroupWrapper.setGroupName(groupName);
        topLineView.setVisibility(View.VISIBLE);

        // The owner group gets the first-group background; every other group gets the default one.
        if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST)) {       //마이샵 그룹 및 검색 결과 영역 일때
            chatListGroupWrapper.setBackGroupDrawable(R.drawable.expandable_group_first_selector);
        } else {
            chatListGroupWrapper.setBackGroupDrawable(R.drawable.expandable_group_default_selector);
        }

        // The zone filter button appears only on the last group and only when QUtil.emptyCheck
        // accepts zoneCd. The stored first-search preference is consumed here: on that bind the
        // label is the earth string, the preference is cleared and zoneCd becomes ETC; later binds
        // label the button from nationNameFromZoneCode.
        if (groupPosition == listSquareSortInfo.size() - 1 && QUtil.emptyCheck(zoneCd)) {     // 지역 필터 버튼 보여지도록 처리
            //팔로잉 그룹에서 Result 타입일때
            if (SharedPreferenceManager.getInstance().getIsFirstSquareSearch()) {
                squareFilterButton.setText(mContext.getResources().getString(R.string.earth));
                SharedPreferenceManager.getInstance().setIsFirstSquareSearch(false);
                zoneCd = "ETC";

            } else {
                squareFilterButton.setText(nationNameFromZoneCode(zoneCd));
            }

            squareFilterButton.setVisibility(View.VISIBLE);

            // The listener reads the fields when tapped, so it sends whatever zoneCd and zoneNm
            // hold at that moment, with the nation result request code.
            squareFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityManager.getInstance(mContext)
                            .activity(LiveForumNationSettingActivity.class)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_NATION_RESULT.ordinal())
                            .putExtra("zoneCd", zoneCd)
                            .putExtra("zoneNm", zoneNm).start();
                }
            });
        } else {
            squareFilterButton.setVisibility(View.GONE);
        }

        if (groupNameTextView != null) {
            groupNameTextView.setText(groupName);
        }

        // The open/close arrow appears only in the square tab and follows the expanded state;
        // outside it the arrow is hidden.
        if (isSquareTabClick()) {

            indicatorImageView.setVisibility(View.VISIBLE);
            if (isExpanded) {
                indicatorImageView.setBackgroundResource(R.drawable.bullet_close_n);

            } else {
                indicatorImageView.setBackgroundResource(R.drawable.bullet_open_n);
            }

        } else {
            indicatorImageView.setVisibility(View.GONE);
        }

        /* 그룹 사이즈 표시 */
        friendGroupCount.setVisibility(View.VISIBLE);
        // Square tab: the count is the group's room list size, or 0 when the list is missing or
        // empty. During a search, the recommended group instead shows the server total from the
        // fragment's search info, parsed as an integer; if that lookup or parse fails, 0 is shown.
        if (isSquareTabClick()) {
            if (sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()) != null && sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).size() > 0) {
                if (isResult()) {      //검색인 경우 추천 LiveSquare에 토탈값을 표시, 그 외 전체일때 해당 결과 값들은 실제 리스트 사이즈로 표시한다.(필수 사항)

                    int count = 0;

                    try {
                        count = Integer.parseInt(mFragmentLiveForum.getSearchLiveForumInfo().getRecommendPageInfo().getSearch_total_count());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), RECOMMEND_SQUARE_LIST)) {
                        friendGroupCount.setText(String.valueOf(count));
                    } else {
                        friendGroupCount.setText(String.valueOf(sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).size()));
                    }

                } else {     //실제 리스트 사이즈로 표시한다.
                    friendGroupCount.setText(String.valueOf(sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).size()));
                }
            } else {
                friendGroupCount.setText("0");
            }

        } else {
            // Outside the square tab the count is the entry list size when logged in and blank
            // when logged out.
            if (DeviceInfo.isLogin()) {
                friendGroupCount.setText(String.valueOf(mGroupContactsListData.size()));

            } else {       //비로그인시 "" 처리
                friendGroupCount.setText(String.valueOf(""));
            }
        }
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Chooses the row layout from the mode flags. List and grid rows can arrive through the
        // same recycling, so a recycled row is reused only when its tag holds the matching holder
        // type; otherwise a new row is inflated. Any exception while binding is printed and the
        // row is returned as it stands; a null row is only logged.
        View row = convertView;
        try {
            if (isSquareTabClick()) {

                if (getIsLiveForumListType()) {     //List Mode일때
                    QLogLiveSquareExpandableListAdapter.QmessageItemsListWrapper listWrapper = null;

                    if (row != null && row.getTag() instanceof QLogLiveSquareExpandableListAdapter.QmessageItemsListWrapper) {
                        listWrapper = (QLogLiveSquareExpandableListAdapter.QmessageItemsListWrapper) row.getTag();
                    } else {
                        row = mInflater.inflate(R.layout.log_liveforum_list_row, parent, false);
                        listWrapper = new QmessageItemsListWrapper(row);
                        row.setTag(listWrapper);
                    }

                    RoomInfo item = (RoomInfo) getChild(groupPosition, childPosition);
                    bindChildView(listWrapper, groupPosition, childPosition, item, isLastChild);
                } else {
                    QLogLiveSquareExpandableListAdapter.QmessageItemGridListWrapper gridListWrapper = null;
                    if (row != null && row.getTag() instanceof QLogLiveSquareExpandableListAdapter.QmessageItemGridListWrapper) {
                        gridListWrapper = (QLogLiveSquareExpandableListAdapter.QmessageItemGridListWrapper) row.getTag();
                    } else {
                        row = mInflater.inflate(R.layout.log_liveforum_gridlist_row, parent, false);
                        gridListWrapper = new QLogLiveSquareExpandableListAdapter.QmessageItemGridListWrapper(row);
                        row.setTag(gridListWrapper);
                    }

                    // Room 2n is always bound on the left; the right room is fetched only when
                    // isOddChildSize finds one, so the last row of an odd list passes null and
                    // that half is hidden.
                    RoomInfo leftItem = (RoomInfo) getChild(groupPosition, childPosition * 2);
                    if (isOddChildSize(groupPosition, childPosition * 2)) {
                        RoomInfo rightItem = (RoomInfo) getChild(groupPosition, (childPosition * 2) + 1);
                        bindChildGridView(gridListWrapper, groupPosition, leftItem, rightItem, parent, childPosition * 2);
                    } else {
                        bindChildGridView(gridListWrapper, groupPosition, leftItem, null, parent, childPosition * 2);
                    }
                }

            } else {        //팔로잉 및 검색일때

                // For following and search entries the gallery-type flag selects the one-per-row
                // layout; the search and following branches bind the same list.
                if (getIsLiveForumGalleryType()) {            //List Mode 일때
                    QLogLiveSquareExpandableListAdapter.QmessageItemsListWrapper listWrapper = null;

                    if (row != null && row.getTag() instanceof QLogLiveSquareExpandableListAdapter.QmessageItemsListWrapper) {
                        listWrapper = (QLogLiveSquareExpandableListAdapter.QmessageItemsListWrapper) row.getTag();
                    } else {
                        row = mInflater.inflate(R.layout.log_liveforum_list_row, parent, false);
                        listWrapper = new QmessageItemsListWrapper(row);
                        row.setTag(listWrapper);
                    }

                    if (isResult()) {                  //검색일때
                        ArrayList<SquareInfoForDB> resultList = mGroupContactsListData;
                        bindGalleryChildView(listWrapper, resultList, groupPosition, childPosition, row);

                    } else {      //팔로잉 탭일때
                        bindGalleryChildView(listWrapper, mGroupContactsListData, groupPosition, childPosition, row);
                    }

                } else {
                    QmessageItemGridListWrapper gridListWrapper = null;
                    if (row != null && row.getTag() instanceof QmessageItemGridListWrapper) {
                        gridListWrapper = (QmessageItemGridListWrapper) row.getTag();
                    } else {
                        row = mInflater.inflate(R.layout.log_liveforum_gridlist_row, parent, false);
                        gridListWrapper = new QmessageItemGridListWrapper(row);
                        row.setTag(gridListWrapper);
                    }

                    // The right entry exists when its flat index is inside the list: with 3
                    // entries, row 1 has 2 × 1 + 1 = 3, not below 3, so only entry 2 is bound.
                    if (childPosition * 2 + 1 < mGroupContactsListData.size()) {
                        bindGalleryChildGridView(gridListWrapper, mGroupContactsListData.get(childPosition * 2), mGroupContactsListData.get(childPosition * 2 + 1), groupPosition, parent, childPosition * 2, row);
                    } else {
                        bindGalleryChildGridView(gridListWrapper, mGroupContactsListData.get(childPosition * 2), null, groupPosition, parent, childPosition * 2, row);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (row == null) {
            Log.e("row = null", "row = null");
        }
        return row;
    }

    /**
     * Binds one room into a list row. Because rows are recycled, each view's visibility, colour,
     * background, text and listener is set on every call, starting from the reset block at the
     * top; a skipped set would leave the previous room's state showing.
     */
    private void bindChildView(QmessageItemsListWrapper wrapper, final int groupPosition, final int childPosition, final RoomInfo data, boolean isLastChild) {
        wrapper.getLiveforumProfileMainLayout().setVisibility(View.VISIBLE);    //팔로잉 동영상 메인 이미지 표시, 뷰 그룹에 해당 최상위 View보다 선언을 먼저해야 한다.(필수사항)
        wrapper.getMainProfileImg().setVisibility(View.VISIBLE);                //팔로잉 메인 이미지
        wrapper.getLiveforumTextLayout().setVisibility(View.VISIBLE);           //리스트 상태 텍스트뷰 레이아웃
        wrapper.getNameTextView().setVisibility(View.VISIBLE);                  //브랜드명 텍스트 뷰
        wrapper.getLiveforumListIconLayout().setVisibility(View.VISIBLE);       //LiveSquare 리스트 아이콘 레이아웃
        wrapper.getLiveforumStatusLayout().setVisibility(View.VISIBLE);         //LiveSquare 리스트 상태 레이아웃
        wrapper.getLiveforumTextStatus().setVisibility(View.VISIBLE);           //상태 텍스트뷰
        wrapper.getSquareVideoStatusView().setVisibility(View.GONE);            //LiveSquare 동영상 상태 뷰
        wrapper.getSquareTabIconLayout().setVisibility(View.GONE);           //팔로잉 탭 아이콘 (프롭)
        wrapper.getFollowingTabIconLayout().setVisibility(View.GONE);           //팔로잉 탭 아이콘 (프롭)
        wrapper.getFellowShopTextLayout().setVisibility(View.GONE);             //팔로잉 팔로워 레이아웃

        // Video info may be null; it is checked before the thumbnail choice below.
        FollowingVideoInfo followingvideoInfo = data.getFollowingVideoInfo();   //동영상 데이터

        // Owner-group rooms whose on/off value is N get a grey name and the off label; every other
        // case restores the default colour and hides the label.
        wrapper.getNameTextView().setTextColor(Color.parseColor("#414141"));    //브랜드명 색상 디폴트 값 처리
        if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST)) {   //개인 LiveSquare 일 때
            if (QUtil.emptyCheck(data.getLiveSquareOnOff())) {   //NULL SAFE 처리
                //off 일 때 색상 처리 및 on/Off 데이터 처리
                if (QUtil.safeEqual(data.getLiveSquareOnOff(), "N")) {
                    wrapper.getNameTextView().setTextColor(Color.parseColor("#c2c2c2"));
                    wrapper.getOnoffText().setVisibility(View.VISIBLE);

                } else {
                    wrapper.getNameTextView().setTextColor(Color.parseColor("#414141"));
                    wrapper.getOnoffText().setVisibility(View.GONE);
                }
            } else {
                wrapper.getNameTextView().setTextColor(Color.parseColor("#414141"));
                wrapper.getOnoffText().setVisibility(View.GONE);
            }
        } else {
            wrapper.getNameTextView().setTextColor(Color.parseColor("#414141"));
            wrapper.getOnoffText().setVisibility(View.GONE);
        }

        // In the charity group the user's own rooms get the charity background; everything else
        // uses the clickable row selector.
        if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), CHARITY_SQUARE_LIST)) {   //자선활동일떄
            if (QUtil.safeEqualYn(data.getMyRoomYn())) {       //내가 만든 LiveSquare 일때
                //리스트 MainView의 백그라운드 이미지 처리
                wrapper.getLiveforumListMainLayout().setBackgroundResource(R.drawable.list_default_charity);

            } else {
                wrapper.getLiveforumListMainLayout().setBackgroundResource(R.drawable.list_row_click_selector);
            }

        } else {
            wrapper.getLiveforumListMainLayout().setBackgroundResource(R.drawable.list_row_click_selector);
        }

        // Listeners are replaced on each bind so they capture this room and position, not the ones
        // the recycled row last showed.
        wrapper.getLiveforumListMainLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickMethod(data, groupPosition, childPosition);
            }
        });

        wrapper.getLiveforumListMainLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClickMethod(data, groupPosition, childPosition);
                return true;
            }
        });

        wrapper.getNameTextView().setText(data.getRoom_name());
        wrapper.getSquareTabIconLayout().setVisibility(View.GONE);
        // An empty welcome message falls back to the default welcome string.
        if (!TextUtils.isEmpty(data.getWelcomeMsg())) {                       //상태 메세지 처리
            wrapper.getLiveforumTextStatus().setText(data.getWelcomeMsg());
        } else {
            wrapper.getLiveforumTextStatus().setText(mContext.getResources().getString(R.string.welcome_to_my_square));
        }

        //New 뱃지 처리
        String notReadCount = data.getNot_read_cnt_max_limit();
        // The unread-limit text must not be null, since equals is called on it; any value other
        // than exactly 0 shows the new badge.
        if (notReadCount.equals("0")) {
            wrapper.getMessageNewBadge().setVisibility(View.GONE);
        } else {
            wrapper.getMessageNewBadge().setVisibility(View.VISIBLE);
        }

        //ON AIR 버튼 처리
        if (!TextUtils.isEmpty(data.getLiveSquareOwnerYn()) && QUtil.safeEqualYn(data.getLiveSquareOwnerYn()) && !TextUtils.isEmpty(data.getLiveSquareOnOff())
                && QUtil.safeEqual(data.getLiveSquareOnOff(), "Y")) {
            // The ON AIR button shows only when the room's owner flag and its on/off value are
            // both Y; it is made non-focusable so the list row keeps receiving its own taps.
            // Tapping it opens the on-air start page for this room.
            wrapper.getLivecastBtn().setVisibility(View.VISIBLE);
            wrapper.getLivecastBtn().setFocusable(false);
            wrapper.getLivecastBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startOnair(data.getRoom_no());
                }
            });

        } else {
            wrapper.getLivecastBtn().setVisibility(View.GONE);
        }

        //지역 표시 처리
        if (!QUtil.safeEqual(mNationCd, "US")) {
            // Zone labels appear only when the device nation code is US and QUtil.emptyCheck
            // accepts the room's zone; the code is shortened through getZoneCdChange.
            wrapper.getLiveForumNationTextView().setVisibility(View.GONE);

        } else {
            if (QUtil.emptyCheck(data.getZoneCd())) {
                wrapper.getLiveForumNationTextView().setVisibility(View.VISIBLE);
                wrapper.getLiveForumNationTextView().setText(getZoneCdChange(data.getZoneCd()));
            } else {
                wrapper.getLiveForumNationTextView().setVisibility(View.GONE);
            }
        }

        /** Qpay 표시 처리(필수 사항) */
        if (QUtil.safeEqualYn(data.getQpayUseYn())) {
            // The Qpay label follows the room's Qpay flag.
            wrapper.getQpayTextView().setVisibility(View.VISIBLE);
        } else {
            wrapper.getQpayTextView().setVisibility(View.GONE);
        }

        /** 일반 LiveSquare인지 BEST 상품 보유 LiveSquare인지 구분 처리(필수 사항), LiveTalk=Inquiry */
        if (QUtil.safeEqual(data.getLivesquareType(), RoomBuilder.SQUARE_TYPE.INQUIRY.getValue())) {       // 1:1 라이브 톡
            // INQUIRY-type rooms show the live talk label and never the bazaar icon; other rooms
            // show the bazaar icon when their bazaar flag is exactly Y.
            wrapper.getLivetalkTextView().setVisibility(View.VISIBLE);
            wrapper.getLiveBazaarImageView().setVisibility(View.GONE);
        } else {
            wrapper.getLivetalkTextView().setVisibility(View.GONE);
            /** LiveBazzar 표시 처리(필수 사항) */
            if (QUtil.safeEqual(data.getLiveBazaarYn(), "Y")) {                       //LiveBazaar
                wrapper.getLiveBazaarImageView().setVisibility(View.VISIBLE);
            } else {
                wrapper.getLiveBazaarImageView().setVisibility(View.GONE);
            }
        }

        //Preview 또는 LIVE 백그라운드 설정
        if (QUtil.safeEqualYn(data.getOnairYn()) && !TextUtils.isEmpty(data.getFollowingVideoInfo().getOnair_live_No())) {
            // Frame around the picture: live frame when the on-air flag passes safeEqualYn and a
            // live number is present, preview frame for W, and none (resource 0) otherwise. This
            // reads getFollowingVideoInfo() directly, so the room's video info must be present for
            // this check.
            wrapper.getLiveforumProfileMainLayout().setBackgroundResource(R.drawable.live_layout_background);
        } else if (QUtil.safeEqual(data.getOnairYn(), "W")) {
            wrapper.getLiveforumProfileMainLayout().setBackgroundResource(R.drawable.preview_layout_background);
        } else {
            wrapper.getLiveforumProfileMainLayout().setBackgroundResource(0);
        }

        // The room is kept in the picture layout's tag; that layout is registered with the adapter
        // for clicks, so a click reaching onClick carries it.
        wrapper.getLiveforumProfileMainLayout().setTag(data);
        // Rooms that are not on air, not previewing and have no banner show their thumbnail;
        // anything else shows the banner and the status parts below.
        if (!QUtil.safeEqual(data.getOnairYn(), "Y") && !QUtil.safeEqual(data.getOnairYn(), "W") && (followingvideoInfo == null || TextUtils.isEmpty(followingvideoInfo.getBannerThumbnailImagePath()))) {
            setProfile(data.getThumbnail_photo_path(), wrapper.getMainProfileImg(), false);

        } else {
            wrapper.getSquareTabIconLayout().setVisibility(View.VISIBLE);
            wrapper.getLiveforumProfileMainLayout().setVisibility(View.VISIBLE);        //팔로잉 배너 이미지 표시, 뷰 그룹에 해당 최상위 View보다 선언을 먼저해야 한다.(필수사항)
            setProfile(followingvideoInfo.getBannerThumbnailImagePath(), wrapper.getMainProfileImg(), true);

            // A non-empty on-air value other than N means live or preview: live (Y with a live
            // number) shows the red bar, play icon, viewer count and on-air title, falling back to
            // the welcome message; W shows the preview bar, start time and play length; any other
            // value hides the status bar.
            if (!TextUtils.isEmpty(data.getOnairYn()) && !QUtil.safeEqual(data.getOnairYn(), "N")) {     //Live 또는 Preview


                wrapper.getSquareVideoStatusView().setVisibility(View.VISIBLE);
                if (QUtil.safeEqualYn(data.getOnairYn()) && !TextUtils.isEmpty(followingvideoInfo.getOnair_live_No())) {       //LIVE일때

                    wrapper.getPlayTimeTextView().setVisibility(View.GONE);
                    wrapper.getSquareVideoStatusView().setBackgroundResource(R.drawable.bg_list_livesq_red);
                    wrapper.getPlayImageView().setBackgroundResource(R.drawable.btn_ls_cast_play30);
                    wrapper.getPlayImageView().setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(followingvideoInfo.getOnairMemberCnt())) {
                        wrapper.getJoinerCount().setVisibility(View.VISIBLE);
                        wrapper.getJoinerCount().setText(followingvideoInfo.getOnairMemberCnt());       //JoinerCount
                    }

                    if (!TextUtils.isEmpty(followingvideoInfo.getOnairTitle())) {                       //onairTitle
                        wrapper.getLiveforumTextStatus().setText(followingvideoInfo.getOnairTitle());
                    } else {            //ONAIR TITLE NULL 일때
                        wrapper.getLiveforumTextStatus().setText(data.getWelcomeMsg());
                    }

                } else if (QUtil.safeEqual(data.getOnairYn(), "W")) {         //PREALBE 일때
                    wrapper.getJoinerCount().setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(followingvideoInfo.getOnairStartDtUtc())) {
                        // The start time is converted from UTC to a local string, parsed with the
                        // pattern yyMMddHHmmssSSS, and reformatted with the preview format
                        // followed by the start string.
                        SimpleDateFormat sdFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
                        Date tempDate = null;
                        try {
                            tempDate = sdFormat.parse(QDateUtil.convertUtcTolocalString(followingvideoInfo.getOnairStartDtUtc()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String title = QDateUtil.getPreviewFomat(mContext, false).format(tempDate) + mContext.getResources().getString(R.string.start);
                        wrapper.getLiveforumTextStatus().setText(title);
                    }

                    if (!TextUtils.isEmpty(followingvideoInfo.getPlayTime()) && !QUtil.safeEqual(followingvideoInfo.getPlayTime(), "0")) { //playTime 항목 추가

                        wrapper.getPlayTimeTextView().setVisibility(View.VISIBLE);
                        // The play value is treated as seconds (TimeUnit.SECONDS): 125 gives 2
                        // minutes and 125 − 120 = 5 seconds, shown as 02:05. Minutes are not
                        // folded into hours, so 3725 shows as 62:05.
                        long minutes = Long.valueOf(followingvideoInfo.getPlayTime());

                        String hms = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(minutes),
                                TimeUnit.SECONDS.toSeconds(minutes) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(minutes)));

                        if (minutes != 0) {
                            wrapper.getPlayTimeTextView().setText(hms);
                        }

                    } else {
                        wrapper.getPlayTimeTextView().setVisibility(View.GONE);
                    }

                    // Video previews get the play icon; photo previews get the photo icon.
                    if (followingvideoInfo.getVideoYn()) {
                        wrapper.getPlayImageView().setBackgroundResource(R.drawable.btn_ls_cast_play30);
                        wrapper.getPlayImageView().setVisibility(View.VISIBLE);

                    } else {
                        wrapper.getPlayImageView().setVisibility(View.VISIBLE);
                        wrapper.getPlayImageView().setBackgroundResource(R.drawable.icon_ls_preview_photo30);
                    }

                    wrapper.getSquareVideoStatusView().setBackgroundResource(R.drawable.bg_list_preview);

                } else {    //NULL CASE
                    wrapper.getJoinerCount().setVisibility(View.GONE);
                    wrapper.getSquareVideoStatusView().setVisibility(View.GONE);
                }


            } else {
                // Not live and not previewing but with a banner: the play length (when set and not
                // 0) and the play icon show, and the viewer count and status bar are hidden.
                if (!TextUtils.isEmpty(followingvideoInfo.getPlayTime()) && !QUtil.safeEqual(followingvideoInfo.getPlayTime(), "0")) {
                    long minutes = Long.valueOf(followingvideoInfo.getPlayTime());

                    String hms = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(minutes),
                            TimeUnit.SECONDS.toSeconds(minutes) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(minutes)));

                    wrapper.getPlayTimeTextView().setText(hms);
                    wrapper.getPlayTimeTextView().setVisibility(View.VISIBLE);

                } else {
                    wrapper.getPlayTimeTextView().setVisibility(View.GONE);
                }
                wrapper.getPlayImageView().setBackgroundResource(R.drawable.btn_ls_cast_play30);
                wrapper.getJoinerCount().setVisibility(View.GONE);
                wrapper.getPlayImageView().setVisibility(View.VISIBLE);
                wrapper.getSquareVideoStatusView().setVisibility(View.GONE);
            }
        }

        // Only the last row of the owner group, outside search, carries the create-square button;
        // it opens the make-square web page with a request code that asks for a list reload.
        if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST) && isLastChild && !isResult()) {
            wrapper.getMakeSquare().setVisibility(View.VISIBLE);

            wrapper.getMakeSquare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartActivityManager.getInstance(mContext)
                            .activity(WebPageActivity.class)
                            .putExtra("url", LiveSquareActivity.MAKE_SQUARE_URL)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_RELOAD_SQUAER_LIST.ordinal())
                            .start();
                }
            });

        } else {
            wrapper.getMakeSquare().setVisibility(View.GONE);
        }

        // The more control sits on the last visible row of the joined group while isMoreBtn is
        // set. Tapping it marks isClickMore and refreshes, and the next getChildrenCount enlarges
        // the page.
        if (isMoreBtn && isLastChild && QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), JOIN_SQUARE_LIST)) {  //더보기 처리 메소드
            wrapper.getMoreText().setVisibility(View.VISIBLE);
            wrapper.getMoreText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isClickMore = true;

                    notifyDataSetChanged();
                }
            });

        } else {
            wrapper.getMoreText().setVisibility(View.GONE);
        }
    }

    //Zone ChangeNation 설정
    public String getZoneCdChange(String zoneCd) {

        // Shortens a zone code for display, for example NAM gives NA and ETC gives ALL; codes not
        // listed, such as KR, are returned unchanged.
        if (QUtil.safeEqual(zoneCd, "NAM")) {
            return "NA";
        } else if (QUtil.safeEqual(zoneCd, "ETC")) {
            return "ALL";
        } else if (QUtil.safeEqual(zoneCd, "ASI")) {
            return "AS";
        } else if (QUtil.safeEqual(zoneCd, "US")) {
            return "EU";
        } else if (QUtil.safeEqual(zoneCd, "SAM")) {
            return "SA";
        } else if (QUtil.safeEqual(zoneCd, "EUR")) {
            return "EU";
        } else if (QUtil.safeEqual(zoneCd, "AFR")) {
            return "AF";
        } else {
            return zoneCd;
        }
    }

    //GridChild 리스트 UI Mapping
    private void setChildGridView(QmessageItemGridListWrapper wrapper, final RoomInfo roomData, final int childPosition, final int groupPosition, boolean isLeft) {
        // Binds one room into the left or right half of a grid row. The first block only picks
        // that half's views, so both halves share the binding code below; a null room hides the
        // half with INVISIBLE, which keeps its space in the row.
        View gridlistLayout = null;                                              //메인 리스트 레이아웃
        View squarenewBadge = null;                                              //New 뱃지
        View liveforumMainLyaout = null;                                         //프로필 메인 레이아웃
        TextView squarenameTextView = null;                                      //채팅방 이름
        TextView squarestateTextView = null;                                     //채팅방 상태 메세지
        View squareButtonLayout = null;                                          //채팅방 Live 버튼
        ImageView squarebazaar_icon = null;                                      //Live_Bazaar
        TextView squareLiveForumNationText = null;                               //Zone Nation
        TextView squareLiveTalkText = null;                                      //Live Talk
        TextView squareLiveQpayTextView = null;                                  //Qpay
        View squareonoff = null;                                                 //Off
        ImageView squareVideoStatus = null;                                      //팔로잉 대표 이미지
        TextView joinerCount = null;
        View playImageView = null;                                               //팔로잉 재생 이미지
        View squareListImageLayout = null;                                       //프로필 이미지 레이아웃
        View liveforumVideoTypeLayout = null;                                    //팔로잉 레이아웃
        View squareTabIconLayout = null;                                      //팔로잉탭 Video Player 아이콘
        View followingTabIconLayout = null;
        TextView friendsEmptyMessage = null;                                      //팔로잉이 없을때 표시하는 메세지
        View liveforumNationLayout = null;                          //지역 및 활성화 팔로잉 멤버 레이아웃
        View liveInquiryButton = null;                                       //1:1톡 버튼
        TextView playTimeTextView = null;
        TextView joinerLiveforumLabel = null;
        ImageButton squareLiveCastButton = null;                                 //ON AIR 버튼

        if (isLeft) {
            gridlistLayout = wrapper.getL_GridlistLayout();
            squarenewBadge = wrapper.getL_newBadge();
            liveforumMainLyaout = wrapper.getL_liveforumMainLyaout();
            squarenameTextView = wrapper.getL_nameTextView();
            squarestateTextView = wrapper.getL_stateTextView();
            squareButtonLayout = wrapper.getL_buttonLayout();
            squarebazaar_icon = wrapper.getL_liveforumBazaarIcon();
            squareLiveForumNationText = wrapper.getL_liveforumNationText();
            squareLiveTalkText = wrapper.getL_livetalkTextView();
            squareLiveQpayTextView = wrapper.getL_qpayTextView();
            squareonoff = wrapper.getL_onOff();
            squareVideoStatus = wrapper.getL_squareVideoStatus();
            liveforumVideoTypeLayout = wrapper.getL_liveforumVideotypeLayout();
            joinerCount = wrapper.getL_joinerCount();
            playImageView = wrapper.getL_play_ImageView();
            squareListImageLayout = wrapper.getL_profileImage();
            squareTabIconLayout = wrapper.getL_squareTabIconLayout();
            friendsEmptyMessage = wrapper.getEmptyTextView();
            followingTabIconLayout = wrapper.getL_followTabIconLayout();
            liveforumNationLayout = wrapper.getL_liveforumNationLayout();
            liveInquiryButton = wrapper.getL_inquiryButton();
            playTimeTextView = wrapper.getL_playTime();
            joinerLiveforumLabel = wrapper.getL_liveCasting();
            squareLiveCastButton = wrapper.getL_livecastImageButton();
        } else {
            gridlistLayout = wrapper.getR_GridlistLayout();
            squarenewBadge = wrapper.getR_newBadge();
            liveforumMainLyaout = wrapper.getR_liveforumMainLyaout();
            squarenameTextView = wrapper.getR_nameTextView();
            squarestateTextView = wrapper.getR_fellowTextState();
            squareButtonLayout = wrapper.getR_buttonLayout();
            squarebazaar_icon = wrapper.getR_liveforumBazaarIcon();
            squareLiveForumNationText = wrapper.getR_liveforumNationText();
            squareLiveTalkText = wrapper.getR_livetalkTextView();
            squareLiveQpayTextView = wrapper.getR_qpayTextView();
            squareonoff = wrapper.getR_onOff();
            squareVideoStatus = wrapper.getR_squareVideoStatus();
            liveforumVideoTypeLayout = wrapper.getR_liveforumVideotypeLayout();
            joinerCount = wrapper.getR_joinerCount();
            playImageView = wrapper.getR_play_ImageView();
            squareListImageLayout = wrapper.getR_profileImg();
            friendsEmptyMessage = wrapper.getEmptyTextView();
            squareTabIconLayout = wrapper.getR_squareTabIconLayout();
            followingTabIconLayout = wrapper.getR_followTabIconLayout();
            liveforumNationLayout = wrapper.getR_liveforumNationLayout();
            liveInquiryButton = wrapper.getR_inquiryBtn();
            playTimeTextView = wrapper.getR_playTime();
            joinerLiveforumLabel = wrapper.getR_liveCasting();
            squareLiveCastButton = wrapper.getR_livecastImageButton();
        }

        // Reset block: every half starts from the same visibility so a recycled grid row does not
        // keep the previous rooms' badges, buttons or icons.
        liveInquiryButton.setVisibility(View.GONE);
        liveforumNationLayout.setVisibility(View.VISIBLE);
        liveforumMainLyaout.setVisibility(View.VISIBLE);
        squarestateTextView.setVisibility(View.VISIBLE);
        squareButtonLayout.setVisibility(View.GONE);
        squarenewBadge.setVisibility(View.GONE);
        squareTabIconLayout.setVisibility(View.GONE);
        followingTabIconLayout.setVisibility(View.GONE);

        // The status text starts at one line; the nation strip check below may give it two.
        squarestateTextView.setMaxLines(1);

        if (roomData != null) {

            // The room is kept in the tag of the cell layout, which is registered with the adapter
            // for clicks.
            liveforumMainLyaout.setTag(roomData);

            FollowingVideoInfo followingvideoInfo = roomData.getFollowingVideoInfo();   //동영상 데이터
            // A half with a room is shown again even if an earlier bind of this row hid it.
            gridlistLayout.setVisibility(View.VISIBLE);

            liveforumMainLyaout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemLongClickMethod(roomData, groupPosition, childPosition);
                    return true;
                }
            });

            liveforumMainLyaout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickMethod(roomData, groupPosition, childPosition);
                }
            });

            // Name and welcome text, with the default welcome string when the room has none.
            squarenameTextView.setText(roomData.getRoom_name());

            if (!TextUtils.isEmpty(roomData.getWelcomeMsg())) {
                squarestateTextView.setText(roomData.getWelcomeMsg());
            } else {
                squarestateTextView.setText(mContext.getString(R.string.welcome_to_my_square));
            }

            squarenameTextView.setTextColor(Color.parseColor("#414141"));
            // Same on/off colouring as the list row: only owner-group rooms whose value is N are
            // greyed and get the off label.
            if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST)) {
                if (QUtil.emptyCheck(roomData.getLiveSquareOnOff())) {
                    if (QUtil.safeEqual(roomData.getLiveSquareOnOff(), "N")) {
                        squarenameTextView.setTextColor(Color.parseColor("#c2c2c2"));
                        squareonoff.setVisibility(View.VISIBLE);
                    } else {
                        squarenameTextView.setTextColor(Color.parseColor("#414141"));
                        squareonoff.setVisibility(View.GONE);
                    }
                } else {
                    squarenameTextView.setTextColor(Color.parseColor("#414141"));
                    squareonoff.setVisibility(View.GONE);
                }

            } else {
                squarenameTextView.setTextColor(Color.parseColor("#414141"));
                squareonoff.setVisibility(View.GONE);
            }

            // As in the list row, the unread-limit text must not be null; any value other than 0
            // shows the new badge.
            String notReadCount = roomData.getNot_read_cnt_max_limit();
            if (notReadCount.equals("0")) {
                squarenewBadge.setVisibility(View.GONE);
            } else {
                squarenewBadge.setVisibility(View.VISIBLE);
            }

            // The nation strip stays visible for the owner group. Elsewhere it is hidden, and the
            // status text gets two lines, only when the room has no bazaar or Qpay flag, is not
            // INQUIRY type and the device nation is not US.
            if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST)) {
                liveforumNationLayout.setVisibility(View.VISIBLE);
                squarestateTextView.setMaxLines(1);
            } else {
                if (!QUtil.safeEqualYn(roomData.getLiveBazaarYn()) && !QUtil.safeEqual(mNationCd, "US") && !QUtil.safeEqual(roomData.getLivesquareType(), RoomBuilder.SQUARE_TYPE.INQUIRY.getValue()) && !QUtil.safeEqualYn(roomData.getQpayUseYn())) {
                    liveforumNationLayout.setVisibility(View.GONE);
                    squarestateTextView.setMaxLines(2);
                } else {
                    liveforumNationLayout.setVisibility(View.VISIBLE);
                    squarestateTextView.setMaxLines(1);
                }
            }

            // The empty message belongs to the row, so it is hidden whenever a room is bound.
            friendsEmptyMessage.setVisibility(View.GONE);

            /** LiveSquare Qpay 표시 처리 */
            if (QUtil.safeEqualYn(roomData.getQpayUseYn())) {
                // The Qpay label follows the room's Qpay flag.
                squareLiveQpayTextView.setVisibility(View.VISIBLE);
            } else {
                squareLiveQpayTextView.setVisibility(View.GONE);
            }

            /** 일반 LiveSquare인지 BEST 상품 보유 LiveSquare인지 구분 처리(필수 사항) */
            if (QUtil.safeEqual(roomData.getLivesquareType(), RoomBuilder.SQUARE_TYPE.INQUIRY.getValue())) {
                // INQUIRY rooms show the talk label and hide the bazaar icon and zone text; other
                // rooms show the zone only for a US device with an accepted zone, and the bazaar
                // icon when its flag is exactly Y.
                squareLiveTalkText.setVisibility(View.VISIBLE);
                squarebazaar_icon.setVisibility(View.GONE);
                squareLiveForumNationText.setVisibility(View.GONE);
            } else {
                if (!QUtil.safeEqual(mNationCd, "US")) {
                    squareLiveForumNationText.setVisibility(View.GONE);

                } else {

                    if (QUtil.emptyCheck(roomData.getZoneCd())) {
                        squareLiveForumNationText.setVisibility(View.VISIBLE);
                        squareLiveForumNationText.setText(getZoneCdChange(roomData.getZoneCd()));
                    } else {
                        squareLiveForumNationText.setVisibility(View.GONE);
                    }
                }

                squareLiveTalkText.setVisibility(View.GONE);
                /** LiveBazaar 표시 처리(필수 사항) */
                if (QUtil.safeEqual(roomData.getLiveBazaarYn(), "Y")) {                       //LiveBazaar
                    squarebazaar_icon.setVisibility(View.VISIBLE);
                } else {
                    squarebazaar_icon.setVisibility(View.GONE);
                }
            }

            // Cell background depends on two things: in the charity group the user's own room
            // takes the charity variants, and the on-air state picks live (Y with a live number),
            // preview (W) or plain.
            if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), CHARITY_SQUARE_LIST)) {      //자선활동일떄
                if (QUtil.safeEqualYn(roomData.getMyRoomYn())) {       //내가 만든 LiveSquare 일때
                    //리스트 MainView의 백그라운드 이미지 처리
                    if (QUtil.safeEqualYn(roomData.getOnairYn()) && !TextUtils.isEmpty(roomData.getFollowingVideoInfo().getOnair_live_No())) {
                        gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_live_charity);
                    } else if (QUtil.safeEqual(roomData.getOnairYn(), "W")) {
                        gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_preview_charity);
                    } else {
                        gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_charity);
                    }

                } else {
                    if (QUtil.safeEqualYn(roomData.getOnairYn()) && !TextUtils.isEmpty(roomData.getFollowingVideoInfo().getOnair_live_No())) {
                        gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_live);
                    } else if (QUtil.safeEqual(roomData.getOnairYn(), "W")) {
                        gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_preview);
                    } else {
                        gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery);
                    }
                }

            } else {
                if (QUtil.safeEqualYn(roomData.getOnairYn()) && !TextUtils.isEmpty(roomData.getFollowingVideoInfo().getOnair_live_No())) {
                    gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_live);
                } else if (QUtil.safeEqual(roomData.getOnairYn(), "W")) {
                    gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_preview);
                } else {
                    gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery);
                }
            }

            //ON AIR 버튼 처리
            if (!TextUtils.isEmpty(roomData.getLiveSquareOwnerYn()) && QUtil.safeEqualYn(roomData.getLiveSquareOwnerYn()) && !TextUtils.isEmpty(roomData.getLiveSquareOnOff())
                    && QUtil.safeEqual(roomData.getLiveSquareOnOff(), "Y")) {
                // Same ON AIR rule as the list row: owner flag and on/off value both Y; the tap
                // opens the on-air start page.
                squareLiveCastButton.setVisibility(View.VISIBLE);
                squareLiveCastButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startOnair(roomData.getRoom_no());
                    }
                });
            } else {
                squareLiveCastButton.setVisibility(View.GONE);
            }

            // The room also goes in the video layout's tag, since that layout routes its clicks to
            // the adapter.
            liveforumVideoTypeLayout.setTag(roomData);

            // Rooms that are neither live nor previewing and have no banner show the thumbnail and
            // hide the video parts; others show the banner and the status parts.
            if (!QUtil.safeEqual(roomData.getOnairYn(), "Y") && !QUtil.safeEqual(roomData.getOnairYn(), "W") && (followingvideoInfo == null || TextUtils.isEmpty(followingvideoInfo.getBannerThumbnailImagePath()))) {
                squareVideoStatus.setVisibility(View.GONE);
                squareTabIconLayout.setVisibility(View.GONE);
                squareListImageLayout.setVisibility(View.VISIBLE);

                setProfile(roomData.getThumbnail_photo_path(), (ImageView) squareListImageLayout, false);

            } else {
                squareTabIconLayout.setVisibility(View.VISIBLE);
                liveforumVideoTypeLayout.setVisibility(View.VISIBLE);
                setProfile(followingvideoInfo.getBannerThumbnailImagePath(), (ImageView) squareListImageLayout, true);

                if (!TextUtils.isEmpty(roomData.getOnairYn()) && !QUtil.safeEqual(roomData.getOnairYn(), "N")) {
                    // Live: red bar, play icon, viewer count when given, and the on-air title when
                    // given; the play length is hidden.
                    if (QUtil.safeEqualYn(roomData.getOnairYn())) {     //Live일때
                        squareVideoStatus.setBackgroundResource(R.drawable.bg_list_gallery_livesq_red);
                        squareVideoStatus.setVisibility(View.VISIBLE);
                        playImageView.setBackgroundResource(R.drawable.btn_ls_cast_play40);
                        playImageView.setVisibility(View.VISIBLE);

                        playTimeTextView.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(followingvideoInfo.getOnairMemberCnt())) {
                            joinerCount.setVisibility(View.VISIBLE);
                            joinerCount.setText(followingvideoInfo.getOnairMemberCnt());       //JoinerCount
                        }

                        if (!TextUtils.isEmpty(followingvideoInfo.getOnairTitle())) {        //live 상태메시지
                            joinerLiveforumLabel.setText(followingvideoInfo.getOnairTitle());
                            joinerLiveforumLabel.setVisibility(View.VISIBLE);
                        } else {
                            joinerLiveforumLabel.setVisibility(View.GONE);
                        }

                    } else if (QUtil.safeEqual(roomData.getOnairYn(), "W")) {    //PREALBE 일때
                        joinerCount.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(followingvideoInfo.getOnairStartDtUtc())) {
                            // Preview: the start time is converted from UTC to local, parsed with
                            // yyMMddHHmmssSSS and shown with the preview format and the start
                            // string; the play length, in seconds, is shown as mm:ss only when not
                            // zero.
                            SimpleDateFormat sdFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
                            Date tempDate = null;
                            try {
                                tempDate = sdFormat.parse(QDateUtil.convertUtcTolocalString(followingvideoInfo.getOnairStartDtUtc()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String title = QDateUtil.getPreviewFomat(mContext, false).format(tempDate) + mContext.getResources().getString(R.string.start);
                            joinerLiveforumLabel.setText(title);
                            joinerLiveforumLabel.setVisibility(View.VISIBLE);
                        } else {
                            joinerLiveforumLabel.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(followingvideoInfo.getPlayTime()) && !QUtil.safeEqual(followingvideoInfo.getPlayTime(), "0")) {

                            long minutes = Long.valueOf(followingvideoInfo.getPlayTime());

                            String hms = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(minutes),
                                    TimeUnit.SECONDS.toSeconds(minutes) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(minutes)));
                            if (minutes != 0) {
                                playTimeTextView.setText(hms);
                                playTimeTextView.setVisibility(View.VISIBLE);
                            } else {
                                playTimeTextView.setVisibility(View.GONE);
                            }
                        } else {
                            playTimeTextView.setVisibility(View.GONE);
                        }

                        if (followingvideoInfo.getVideoYn()) {
                            playImageView.setBackgroundResource(R.drawable.btn_ls_cast_play40);
                            playImageView.setVisibility(View.VISIBLE);
                        } else {
                            playImageView.setVisibility(View.VISIBLE);
                            playImageView.setBackgroundResource(R.drawable.icon_ls_preview_photo40);
                        }

                        squareVideoStatus.setVisibility(View.VISIBLE);
                        squareVideoStatus.setBackgroundResource(R.drawable.bg_list_gallery_preview);

                    } else {    //NULL CASE
                        joinerCount.setVisibility(View.GONE);
                        playTimeTextView.setVisibility(View.GONE);
                        joinerLiveforumLabel.setVisibility(View.GONE);
                        squareVideoStatus.setVisibility(View.GONE);
                    }

                } else {

                    // Not on air: videos show their play length and play icon, other banners hide
                    // the play icon; live title, viewer count and status bar are hidden.
                    if (followingvideoInfo.getVideoYn()) {     //VIDEO 보유 유좍
                        if (!TextUtils.isEmpty(followingvideoInfo.getPlayTime()) && !QUtil.safeEqual(followingvideoInfo.getPlayTime(), "0")) {
                            playTimeTextView.setVisibility(View.VISIBLE);
                            long minutes = Long.valueOf(followingvideoInfo.getPlayTime());

                            String hms = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(minutes),
                                    TimeUnit.SECONDS.toSeconds(minutes) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(minutes)));

                            playTimeTextView.setText(hms);

                        } else {
                            playTimeTextView.setVisibility(View.GONE);
                        }

                        playImageView.setBackgroundResource(R.drawable.btn_ls_cast_play40);
                        playImageView.setVisibility(View.VISIBLE);

                    } else {
                        playImageView.setVisibility(View.GONE);
                    }

                    joinerLiveforumLabel.setVisibility(View.GONE);
                    joinerCount.setVisibility(View.GONE);
                    squareVideoStatus.setVisibility(View.GONE);
                }
            }

        } else {
            // No room for this half, as on the right of an odd list's last row: hidden but still
            // taking its space.
            gridlistLayout.setVisibility(View.INVISIBLE);
        }
    }

    //GridList UI MappingMethod
    private void bindChildGridView(QmessageItemGridListWrapper wrapper, final int groupPosition, final RoomInfo lData, final RoomInfo rData, ViewGroup parent, int childPosition) {
        // Binds a grid row; childPosition here is the flat index of the left room (2 × row), so
        // the right room is childPosition + 1 and childPosition 0 means the first row. Errors in
        // either half are printed and the row's spacing and footer are still set.
        LinearLayout mainGridLayout = wrapper.getMainGridLayout();
        RelativeLayout moreLayout = wrapper.getMoreLayout();
        RelativeLayout makeSquare = wrapper.getMakeSquare();

        // Footer controls start hidden on each bind; only the joined and owner groups may show one
        // below.
        makeSquare.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);

        try {
            setChildGridView(wrapper, lData, childPosition, groupPosition, true);
            setChildGridView(wrapper, rData, childPosition + 1, groupPosition, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Padding of 10 dp converted to pixels; with density 2.0 that is 20 px. Only the first row
        // gets top padding, so later rows are spaced by the bottom padding alone.
        float scale = mContext.getResources().getDisplayMetrics().density;

        int dpValue10 = (int) (10 * scale);

        if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), JOIN_SQUARE_LIST)) {
            if (childPosition == 0) {
                mainGridLayout.setPadding(dpValue10, dpValue10, dpValue10, dpValue10);  //10dp
            } else { //더보기 버튼 노출 처리(필수 사항)

                // The more control goes on the row whose left index starts the last pair of the
                // visible page: with currentGridCount 5, searchLastPosition(8, 10) is true, so row
                // 4 shows it.
                if (isMoreBtn && searchLastPosition(childPosition, currentGridCount * 2)) {
                    moreLayout.setVisibility(View.VISIBLE);
                    moreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isClickMore = true;
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    moreLayout.setVisibility(View.GONE);
                }
                mainGridLayout.setPadding(dpValue10, 0, dpValue10, dpValue10);        //10dp
            }

        } else if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST)) {
            moreLayout.setVisibility(View.GONE);
            // The create-square button goes on the last row of the owner group: 5 rooms give last
            // left index 4, and 6 rooms also give 4.
            if (searchLastPosition(childPosition, sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).size())) {
                makeSquare.setVisibility(View.VISIBLE);
                makeSquare.setVisibility(View.VISIBLE);
                makeSquare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StartActivityManager.getInstance(mContext)
                                .activity(WebPageActivity.class)
                                .putExtra("url", LiveSquareActivity.MAKE_SQUARE_URL)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_RELOAD_SQUAER_LIST.ordinal())
                                .start();
                    }
                });
            } else {
                makeSquare.setVisibility(View.GONE);
            }

            if (childPosition == 0) {
                mainGridLayout.setPadding(dpValue10, dpValue10, dpValue10, dpValue10);  //10dp
            } else {
                mainGridLayout.setPadding(dpValue10, 0, dpValue10, dpValue10);        //10dp
            }

        } else {
            if (childPosition == 0) {
                mainGridLayout.setPadding(dpValue10, dpValue10, dpValue10, dpValue10);  //10dp
            } else {
                mainGridLayout.setPadding(dpValue10, 0, dpValue10, dpValue10);        //10dp
            }
            makeSquare.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 홀수일 경우 마지막 레이아웃 처리
     *
     * @param size
     * @return
     */
    public boolean searchChildLastPosition(int size) {
        // True for an even count, meaning the last pair is full.
        return size % 2 == 0;
    }

    /**
     * 마지막 행 레이아웃 보이도록 처리
     *
     * @param position
     * @return
     */
    public boolean searchLastPosition(int position, int size) {
        // Returns whether position is the left index of the last pair for size items: size − 2 for
        // even sizes, size − 1 for odd. 8 gives 6, 7 gives 6; size 0 gives −2, which no position
        // matches.
        int lastPosition = size;
        boolean isLast = false;
        if (lastPosition % 2 == 0) {
            if ((lastPosition - 2) == position) {
                isLast = true;
            }
        } else {
            if ((lastPosition - 1) == position) {
                isLast = true;
            }
        }
        return isLast;
    }

    public int getCheckNationFromZoneCd(String strZoneCd) { //지역 필터 설정

        // Maps a zone code to an entry of LiveForumNationSettingActivity.nation by fixed index, JP
        // at 0 through AFR at 11, with any other accepted code at 12. When QUtil.emptyCheck
        // rejects the code, the raw number 12 is returned instead of a list entry.
        int checkBox = 12;

        if (QUtil.emptyCheck(strZoneCd)) {
            if (strZoneCd.equals("JP")) {
                checkBox = LiveForumNationSettingActivity.nation.get(0);
            } else if (strZoneCd.equals("SG")) {
                checkBox = LiveForumNationSettingActivity.nation.get(1);
            } else if (strZoneCd.equals("ID")) {
                checkBox = LiveForumNationSettingActivity.nation.get(2);
            } else if (strZoneCd.equals("MY")) {
                checkBox = LiveForumNationSettingActivity.nation.get(3);
            } else if (strZoneCd.equals("CN")) {
                checkBox = LiveForumNationSettingActivity.nation.get(4);
            } else if (strZoneCd.equals("HK")) {
                checkBox = LiveForumNationSettingActivity.nation.get(5);
            } else if (strZoneCd.equals("KR")) {
                checkBox = LiveForumNationSettingActivity.nation.get(6);
            } else if (strZoneCd.equals("ASI")) {
                checkBox = LiveForumNationSettingActivity.nation.get(7);
            } else if (strZoneCd.equals("EUR")) {
                checkBox = LiveForumNationSettingActivity.nation.get(8);
            } else if (strZoneCd.equals("NAM")) {
                checkBox = LiveForumNationSettingActivity.nation.get(9);
            } else if (strZoneCd.equals("SAM")) {
                checkBox = LiveForumNationSettingActivity.nation.get(10);
            } else if (strZoneCd.equals("AFR")) {
                checkBox = LiveForumNationSettingActivity.nation.get(11);
            } else {
                checkBox = LiveForumNationSettingActivity.nation.get(12);
            }
        }
        return checkBox;
    }

    //List 클릭 이벤트 (Grid 상관없이 동일하게 처리)(공통 처리 메소드)
    public void onItemClickMethod(Object data, int groupPosition, int childPosition) {
        // Square tab: opens the tapped room, then hides the fragment's popup. Elsewhere the entry
        // is taken from the fragment's follow data by childPosition, its site page is opened, and
        // the keyboard is hidden from the search field. Both list and grid rows route their taps
        // here.
        if (mFragmentLiveForum.isSquareTabClick()) {
            RoomInfo liveforumInfo = null;

            if (data instanceof RoomInfo) {
                liveforumInfo = (RoomInfo) data;
            }

            final HashMap<String, String> liveVeldarenData = new HashMap<>();
            // Owner and joined rooms carry their bazaar flag and join_click_yn Y. The group is
            // read straight from listSquareSortInfo, so groupPosition must be within it.
            if ((QUtil.safeEqual(listSquareSortInfo.get(groupPosition).getId(), MY_SQUARE_LIST) || QUtil.safeEqual(listSquareSortInfo.get(groupPosition).getId(), JOIN_SQUARE_LIST)) && liveforumInfo != null) {    //나의 LiveSquare, 내가 속한 LiveSquare여부
                liveVeldarenData.put("live_bazaar_yn", liveforumInfo.getLiveBazaarYn());
                liveVeldarenData.put("join_click_yn", "Y");
            }

            if (liveforumInfo != null) {
                if (DeviceInfo.isLogin()) { //로그인 된경우
                    // Logged in: the room's details go to goLiveVeldaren; video_play_yn is added
                    // only for on-air Y, a null on-air value is sent as N, and null type or Qpay
                    // values as empty strings.
                    if(QUtil.safeEqual(liveforumInfo.getOnairYn(), "Y")) {
                        liveVeldarenData.put("video_play_yn","Y");
                    }
                    liveVeldarenData.put("live_square_owner_yn", liveforumInfo.getLiveSquareOwnerYn());
                    liveVeldarenData.put("room_no", liveforumInfo.getRoom_no());
                    liveVeldarenData.put("shop_name", liveforumInfo.getRoom_name());
                    liveVeldarenData.put("following_video_info", liveforumInfo.getFollowingVideo());
                    liveVeldarenData.put("onairYn", liveforumInfo.getOnairYn() == null ? "N" : liveforumInfo.getOnairYn());
                    liveVeldarenData.put("wellcome_msg",liveforumInfo.getWelcomeMsg());
                    liveVeldarenData.put("livesquare_type", liveforumInfo.getLivesquareType() == null ? "" : liveforumInfo.getLivesquareType());
                    liveVeldarenData.put("qpay_use_yn", liveforumInfo.getQpayUseYn() == null ? "" : liveforumInfo.getQpayUseYn());
                    QMessageManager.goLiveVeldaren(mContext, liveVeldarenData, null);  //LiveForum Go

                } else {             //비로그인 일때
                    String url = "";
                    try {
                        // Logged out: room_no is split on |; the third part is the customer number
                        // and the fourth, when there are exactly four, the chat room number. For
                        // parts a|b|c|d the page is
                        // /gallery/c/livechat?room_no=d&channel=veldaren. With fewer than three
                        // parts the exception is printed and the page opens with an empty url.
                        String[] roomNoArr = liveforumInfo.getRoom_no().split("\\|");
                        String chatRoomNo = "";
                        if (roomNoArr.length == 4) {
                            chatRoomNo = roomNoArr[3];
                        }
                        String custNo = roomNoArr[2];
                        url = "/gallery/" + custNo + "/livechat?room_no=" + chatRoomNo + "&channel=veldaren";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The web page opens with its navigator shown.
                    StartActivityManager.getInstance(mContext)
                            .activity(WebPageActivity.class)
                            .putExtra("url", url)
                            .putExtra("is_show_navigator", true)
                            .start();
                }
            }

            // Runs after either path, also when data was not a room.
            mFragmentLiveForum.hideIQPhonePopupWindow();

        } else {
            SquareInfoForDB squareInfoForDB;

            // Both branches read the same fragment list; the opened url comes from that entry, and
            // data only decides whether the page opens.
            if (isResult()) {
                squareInfoForDB = (SquareInfoForDB) mFragmentLiveForum.getFollowShopData().get(childPosition);
            } else {
                squareInfoForDB = (SquareInfoForDB) mFragmentLiveForum.getFollowShopData().get(childPosition);
            }

            if (data != null) {
                WebPageActivity.openPage(mContext, squareInfoForDB.getSiteUrl(), "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
            }

            // Uses the fragment's input manager to hide the keyboard from the search field.
            mFragmentLiveForum.imm.hideSoftInputFromWindow(mFragmentLiveForum.getSearchEditText().getWindowToken(), 0);
        }
    }

    //List 롱 클릭 이벤트 (Grid 상관없이 동일하게 처리)(공통 처리 메소드)
    public void onItemLongClickMethod(Object data, final int groupPosition, int childPosition) {
        // Shows a menu for a room, in the square tab only; other tabs ignore long presses. The
        // menu offers enter for every group, plus leave for the joined and crew groups or remove
        // for the owner group. Any exception while building it is printed and no dialog appears.
        if (isSquareTabClick()) {
            try {
                RoomInfo liveforumInfo = null;

                if (data instanceof RoomInfo) {
                    liveforumInfo = (RoomInfo) data;
                }

                final HashMap<String, String> liveVeldarenData = new HashMap<>();
                if ((QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST) || QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), JOIN_SQUARE_LIST)) && liveforumInfo != null) {
                    liveVeldarenData.put("live_bazaar_yn", liveforumInfo.getLiveBazaarYn());
                    liveVeldarenData.put("join_click_yn", "Y");
                }

                if (liveforumInfo != null) {

                    final AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    // Crew rooms get (Crew) after the name in the title.
                    if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), CREW_SQUARE_LIST)) {
                        dialog.setTitle(liveforumInfo.getRoom_name() + "(Crew)");
                    } else {
                        dialog.setTitle(liveforumInfo.getRoom_name());
                    }
                final RoomInfo finalLiveForum = liveforumInfo;
                    CharSequence[] items;
                    if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), JOIN_SQUARE_LIST) || QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), CREW_SQUARE_LIST)) {       //가입한 LiveSquare
                        items = new CharSequence[]{mContext.getString(R.string.log_enter), mContext.getString(R.string.leave)};

                    } else if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST)) { //나의 LiveSquare(삭제 가능하도록 처리)
                        items = new CharSequence[]{mContext.getString(R.string.log_enter), mContext.getString(R.string.menu_remove)};

                    } else {                                                                                         //LiveSquare 진입만 처리 하도록 한다.
                        items = new CharSequence[]{mContext.getString(R.string.log_enter)};
                    }
                    dialog.setItems(items, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Item 0 enters: owner, joined and popular rooms open the chat screen
                            // with the room and ask the fragment to rebuild its list; other groups
                            // go through goLiveVeldaren with room number, name and join_click_yn.
                            if (which == 0) {
                                if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST) || QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), JOIN_SQUARE_LIST) || QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), POPULAR_SQUARE_LIST)) {
                                    StartActivityManager.getInstance(mContext)
                                            .activity(ChattingActivity.class)
                                            .putExtra("current_chat_info", finalLiveForum)
                                            .start();
                                    mFragmentLiveForum.initListView(false);
                                } else {
                                    // finalLiveForum is non-null here, since the menu is only
                                    // built for a room.
                                    if (finalLiveForum != null) {
                                        HashMap<String, String> liveVeldarenData = new HashMap<>();
                                        liveVeldarenData.put("room_no", finalLiveForum.getRoom_no());
                                        liveVeldarenData.put("shop_name", finalLiveForum.getRoom_name());
                                        liveVeldarenData.put("join_click_yn", "Y");
                                        QMessageManager.goLiveVeldaren(mContext, liveVeldarenData, null);
                                    }
                                }
                            } else if (which == 1) {
                                // Item 1 deletes the owner's square through the API, asks for
                                // confirmation before leaving a crew room, and leaves any other
                                // room, such as a joined one, at once.
                                if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST)) {
                                    //나의 LiveSquare(Owner) 삭제 처리
                                    ChattingAPI.deleteSquare(finalLiveForum.getRoom_no(), new APIListener<APIModel>() {
                                        @Override
                                        protected APIModel inBackground(APIModel response) {
                                            // The inBackground step clears the local chat room and
                                            // re-sorts the log on success, before onPostExcute
                                            // updates the screen.
                                            if (response != null && response.isSuccessYN()) {
                                                ChattingTable.clearChatRoom(finalLiveForum.getRoom_no());
                                                Veldaren.getInstance().getLog().forumSort();
                                            }
                                            return response;
                                        }

                                        @Override
                                        protected void onPostExcute(APIModel response) {
                                            // After success the room leaves the fragment's owner
                                            // list (errors printed), the list is rebuilt and a
                                            // toast confirms; a failed or null response changes
                                            // nothing on screen.
                                            if (response != null && response.isSuccessYN()) {
                                                try {
                                                    mFragmentLiveForum.getOwnerLiveForumList().remove(finalLiveForum);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                mFragmentLiveForum.initListView(false);
                                                ToastUtil.showToastCenter(mContext.getString(R.string.square_delete_result_toast));
                                            }
                                        }
                                    });
                                } else if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), CREW_SQUARE_LIST)) {
                                    // Confirmation dialog with the crew leave message; the leave
                                    // runs only from its positive button.
                                    CustomDialog.getInstance(mContext).Type(CustomDialog.TYPE.CHECK).Message(mContext.getResources().getString(R.string.crew_room_out_message)).PositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Leaving disconnects the live chat first; local state
                                            // is cleared only on a true result.
                                            ChatRoomManager.disconnectLiveChat(mContext, finalLiveForum, new ChatRoomManager.ChatResultListener() {

                                                @Override
                                                public void onResult(boolean result) {
                                                    if (result) {
                                                        ChattingTable.clearChatRoom(finalLiveForum.getRoom_no());

                                                        // Leaving during a search ends the search: the flag
                                                        // is cleared, the result map emptied and the search
                                                        // text reset, so the rebuilt list shows the normal
                                                        // groups.
                                                        if (isResult()) {
                                                            mFragmentLiveForum.setIsResult(false);
                                                            try {
                                                                mFragmentLiveForum.getSearchLiveForumInfo().listMap.clear();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            mFragmentLiveForum.getSearchEditText().setText("");
                                                        }

                                                        // The room is taken out of the list backing its
                                                        // group: the fragment's owner or joined list, or the
                                                        // crew list held in sortListMap.
                                                        if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST)) {
                                                            try {
                                                                mFragmentLiveForum.getOwnerLiveForumList().remove(finalLiveForum);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), JOIN_SQUARE_LIST)) {
                                                            try {
                                                                if (mFragmentLiveForum.getJoinLiveForumList() != null) {
                                                                    mFragmentLiveForum.getJoinLiveForumList().remove(finalLiveForum);
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        } else if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), CREW_SQUARE_LIST)) {
                                                            sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).remove(finalLiveForum);
                                                        }

                                                        // The fragment rebuilds the list after the local
                                                        // removals.
                                                        mFragmentLiveForum.initListView(false);

                                                    } else {
                                                        // A failed leave shows an alert that cannot be
                                                        // cancelled and leaves the list as it is.
                                                        String dialogMessage = mContext.getString(R.string.livechat_leave_fail);
                                                        CustomDialog.getInstance(mContext).Type(CustomDialog.TYPE.ALERT).Message(dialogMessage).PositiveClick(null).Cancelable(false).show();
                                                    }
                                                }
                                            });
                                        }
                                    }).show();
                                } else {
                                    // Same leave steps as the crew case, without the confirmation
                                    // dialog.
                                    ChatRoomManager.disconnectLiveChat(mContext, finalLiveForum, new ChatRoomManager.ChatResultListener() {

                                        @Override
                                        public void onResult(boolean result) {
                                            if (result) {
                                                ChattingTable.clearChatRoom(finalLiveForum.getRoom_no());

                                                if (isResult()) {
                                                    mFragmentLiveForum.setIsResult(false);
                                                    try {
                                                        mFragmentLiveForum.getSearchLiveForumInfo().listMap.clear();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    mFragmentLiveForum.getSearchEditText().setText("");
                                                }

                                                if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), MY_SQUARE_LIST)) {
                                                    try {
                                                        mFragmentLiveForum.getOwnerLiveForumList().remove(finalLiveForum);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), JOIN_SQUARE_LIST)) {

                                                    try {
                                                        if (mFragmentLiveForum.getJoinLiveForumList() != null) {
                                                            mFragmentLiveForum.getJoinLiveForumList().remove(finalLiveForum);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                } else if (QUtil.safeEqual(getSquareSortInfoGroupposition(groupPosition).getId(), CREW_SQUARE_LIST)) {
                                                    sortListMap.get(getSquareSortInfoGroupposition(groupPosition).getId()).remove(finalLiveForum);
                                                }

                                                mFragmentLiveForum.initListView(false);

                                            } else {
                                                String dialogMessage = mContext.getString(R.string.livechat_leave_fail);
                                                CustomDialog.getInstance(mContext).Type(CustomDialog.TYPE.ALERT).Message(dialogMessage).PositiveClick(null).Cancelable(false).show();
                                            }
                                        }
                                    });
                                }
                            }
                            // Closes the menu after any choice; the API and disconnect calls
                            // finish later through their callbacks.
                            dialog.dismiss();
                        }
                    });
                    // A new dialog is built for each long press, with the group position captured
                    // by its listener.
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //프로필 이미지 셋팅
    private void setProfile(String profileImagePath, ImageView profileImg, boolean isVideo) {
        // Loads the image through PictureManager with the default square picture as placeholder.
        PictureManager.imageDownLoaderLiveforum(profileImagePath, (ImageView) profileImg, R.drawable.img_livesquare_default210120);
    }

    //팔로잉 List UI Mapping Method
    private void bindGalleryChildView(QmessageItemsListWrapper wrapper, ArrayList<SquareInfoForDB> resultList, final int groupPosition, final int childPosition, View row) {

        // Binds one following or search entry into a list row; childPosition indexes resultList
        // directly. An entry marked as the user's own (MyInfoYn Y) with a blank or whitespace-only
        // type is drawn with the signed-in user's name, memo and profile image instead of its own.
        final SquareInfoForDB squareInfoForDB = resultList.get(childPosition);
        boolean isMyshop = QUtil.safeEqual(squareInfoForDB.getMyInfoYn(), "Y"), isQmember;
        String type = squareInfoForDB.getType();
        if (isMyshop && (TextUtils.isEmpty(type) || TextUtils.isEmpty(type.trim()))) {
            isQmember = true;
        } else {
            isQmember = false;
        }

        RelativeLayout squareButtonLayout = wrapper.getMakeSquare();                    //마이샵 탭 > LiveSquare 개설 버튼
        RelativeLayout moreText = wrapper.getMoreText();
        RelativeLayout squareTabIconLayout = wrapper.getSquareTabIconLayout();
        RelativeLayout liveforumTextLayout = wrapper.getLiveforumTextLayout();
        RelativeLayout liveforumListMainLayout = wrapper.getLiveforumListMainLayout();
        RelativeLayout followingtabIconLayout = wrapper.getFollowingTabIconLayout();
        ImageView squareVideoStatusView = wrapper.getSquareVideoStatusView();
        RelativeLayout liveforumVideoMainLayout = wrapper.getLiveforumProfileMainLayout();
        ImageView followerMainImage = wrapper.getMainProfileImg();
        RelativeLayout fellowshopTextLayout = wrapper.getFellowShopTextLayout();
        LinearLayout fellowshopNameLayout = wrapper.getFellowShopNameLayout();
        RelativeLayout fellowshopStatusLayout = wrapper.getFellowshopStatusLayout();
        TextView fellowTextView = wrapper.getFellowshopName();
        wrapper.getCountView();         //팔로워 카운트 뷰
        TextView stateTextView = wrapper.getStateTextView();
        RelativeLayout liveButtonLayout = wrapper.getButtonLayout();
        TextView inquiryButton = wrapper.getInquiryButton();
        TextView followingMemberCnt = wrapper.getFollowingMemberCnt();
        TextView followingItemCnt = wrapper.getFollowingItemCnt();

        // Resets shared row parts: the following layout is shown and the room parts (status bar,
        // create button, more control, square icons, room text) are hidden, since rooms use the
        // same row layout.
        liveforumVideoMainLayout.setVisibility(View.VISIBLE);
        fellowshopTextLayout.setVisibility(View.VISIBLE);
        fellowshopNameLayout.setVisibility(View.VISIBLE);
        fellowshopStatusLayout.setVisibility(View.VISIBLE);
        squareVideoStatusView.setVisibility(View.GONE);

        squareButtonLayout.setVisibility(View.GONE);
        moreText.setVisibility(View.GONE);
        squareTabIconLayout.setVisibility(View.GONE);

        liveforumTextLayout.setVisibility(View.GONE);

        String strMemberName = (isQmember ? myGroupInfo.getCustNm() : squareInfoForDB.getNickName()), strMemberState = (isQmember ? myGroupInfo.getStatMemo() : squareInfoForDB.getMemo());
        String strProfileImageSrc = (isQmember ? myGroupInfo.getProfileImagePath() : squareInfoForDB.getImgUrl());

        TextView liveButton = wrapper.getLiveButton();
        ImageView liveBadge = wrapper.getLiveBadge();
        ImageView eventBadge = wrapper.getEventBadge();
        ImageView liveForumArrow = wrapper.getLiveforumArrow();

        liveforumVideoMainLayout.setTag(squareInfoForDB);

        // Counts appear only when above zero and are capped in text at 999+: 1000 followers show
        // 999+, 42 shows 42. With both counts zero the whole icon strip is hidden.
        if (squareInfoForDB.getFollowerCnt() > 0 || squareInfoForDB.getItemCnt() > 0) {
            followingtabIconLayout.setVisibility(View.VISIBLE);
            if (squareInfoForDB.getFollowerCnt() > 0) {
                if (squareInfoForDB.getFollowerCnt() > 999) {
                    followingMemberCnt.setText("999+");

                } else {
                    followingMemberCnt.setText(String.valueOf(squareInfoForDB.getFollowerCnt()));
                }
                followingMemberCnt.setVisibility(View.VISIBLE);

            } else {
                followingMemberCnt.setVisibility(View.GONE);
            }

            if (squareInfoForDB.getItemCnt() > 0) {
                followingItemCnt.setVisibility(View.VISIBLE);
                if (squareInfoForDB.getItemCnt() > 999) {
                    followingItemCnt.setText("999+");
                } else {
                    followingItemCnt.setText(String.valueOf(squareInfoForDB.getItemCnt()));
                }
            } else {
                followingItemCnt.setVisibility(View.GONE);
            }
        } else {
            followingtabIconLayout.setVisibility(View.GONE);
        }

        // An empty memo falls back to the welcome string; the state line is hidden later only if
        // its text is still empty.
        if (!TextUtils.isEmpty(strMemberState)) {
            stateTextView.setText(strMemberState);
        } else {
            stateTextView.setText(mContext.getString(R.string.welcome_follow));
        }

        // Tap and long press use the shared handlers; outside the square tab the long press does
        // nothing.
        liveforumListMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickMethod(squareInfoForDB, groupPosition, childPosition);
            }
        });

        liveforumListMainLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                onItemLongClickMethod(squareInfoForDB, groupPosition, childPosition);
                return true;
            }
        });

        // An empty name falls back to the seller-shop string.
        if (TextUtils.isEmpty(strMemberName)) {
            strMemberName = mContext.getString(R.string.follow_sellershop);
        }

        // Profile image with the list placeholder; for the user's own shop it is the user's image.
        PictureManager.imageDownLoader(strProfileImageSrc, followerMainImage, R.drawable.img_ls_list_profile_d);

        fellowTextView.setText(strMemberName);

        fellowshopTextLayout.setTag(squareInfoForDB);

        liveButtonLayout.setTag(squareInfoForDB);

        inquiryButton.setTag(squareInfoForDB);

        // Chat log key for this entry: livechat, the device nation code and the encoded customer
        // number joined by |. Before initList runs, the nation part is the text null.
        String roomNo = "livechat|" + mNationCd + "|" + StringUtil.sytadorUrlEncode(squareInfoForDB.getCustNo());
        RoomInfo chatRoomInfo = Veldaren.getInstance().getLog().getChatLog(roomNo);

        // Following rows always get the plain list background.
        row.setBackgroundResource(R.drawable.list_default_s);

        if (TextUtils.isEmpty(stateTextView.getText())) {
            stateTextView.setVisibility(View.GONE);
        } else {
            stateTextView.setVisibility(View.VISIBLE);
        }

        // The live button shows when the live shopping talk flag is Y; the event badge when an
        // event id exists; the arrow when the entry has more than one square.
        if (QUtil.safeEqual(squareInfoForDB.getLiveShoppingTalkYn(), "Y")) {
            liveButton.setEnabled(true);
            liveButtonLayout.setVisibility(View.VISIBLE);
        } else {
            liveButtonLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(squareInfoForDB.getEventID())) {
            eventBadge.setVisibility(View.VISIBLE);
        } else {
            eventBadge.setVisibility(View.GONE);
        }

        if (squareInfoForDB.getLivefroumCount() > 1) {
            liveForumArrow.setVisibility(View.VISIBLE);
        } else {
            liveForumArrow.setVisibility(View.GONE);
        }

        // The live badge shows when the stored chat room has unread messages; without a stored
        // room it is hidden.
        if (chatRoomInfo != null) {

            int notReadCount = 0;
            try {
                notReadCount = chatRoomInfo.getNotReadCntToInt();
                if (notReadCount > 0) {
                    liveBadge.setVisibility(View.VISIBLE);
                } else {
                    liveBadge.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                if (notReadCount != 0) {
                    liveBadge.setVisibility(View.GONE);
                }
            }
        } else {
            liveBadge.setVisibility(View.GONE);
        }

        // Live desk entries show a Q&A button with the unread inquiry count: 5 unread gives Q&A 5,
        // 120 gives Q&A 99+, and 0 gives Q&A alone. The entry stays in the button's tag for the
        // click that reaches onClick.
        if (QUtil.safeEqualYn(squareInfoForDB.getLiveDeskYn())) {

            int qnaNotReadCount = getQnANotReadCount(squareInfoForDB);

            if (qnaNotReadCount > 0) {

                SpannableString spannablecontent;
                if (qnaNotReadCount > 99) {
                    spannablecontent = new SpannableString("99+");
                    spannablecontent.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannablecontent.length(), 0);

                } else {
                    spannablecontent = new SpannableString(String.valueOf(qnaNotReadCount));
                    spannablecontent.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannablecontent.length(), 0);
                }

                inquiryButton.setText("Q&A " + spannablecontent);

            } else {
                inquiryButton.setText("Q&A");
            }
            inquiryButton.setVisibility(View.VISIBLE);
            inquiryButton.setTag(squareInfoForDB);

        } else {
            inquiryButton.setVisibility(View.GONE);
        }
    }

    //예약 Live Forum GridList UI Mapping Method
    private void setGalleryChildGridView(QmessageItemGridListWrapper wrapper, final SquareInfoForDB groupData, final int groupPosition, final int childPosition, boolean isLeft, View row) {
        // Binds one following or search entry into the left or right half of a grid row; the first
        // block picks that half's views. The empty message view is fetched only for the right
        // half, and only the right-half null case below uses it.
        View gridlistLayout = null;                                                   //메인 리스트 레이아웃
        View squarenewBadge = null;                                                   //New 뱃지
        LinearLayout liveforumMainLyaout = null;                                      //프로필 메인 레이아웃
        TextView squarenameTextView = null;                                           //채팅방 이름
        TextView squarestateTextView = null;                                          //채팅방 상태 메세지
        View squareButtonLayout = null;                                               //채팅방 Live 버튼
        TextView squareLiveForumNationText = null;                                    //Zone Nation
        ImageView squareVideoStatus = null;                                           //팔로잉 대표 이미지
        View liveforumVideoTypeLayout = null;
        TextView gridListEmptyMessage = null;
        View squareListImageLayout = null;                                            //프로필 이미지 레이아웃
        View liveforumNationLayout = null;                               //지역 및 활성화 팔로잉 멤버 레이아웃
        TextView gridListfollowingMemberCnt = null;                                   //팔로잉 멤버 수 표시
        TextView gridListfollowingItemCnt = null;                                     //팔로잉 상품 수 표시
        View squareTabIconLayout = null;                                              //팔로잉탭 Video Player 아이콘
        View followingtabIconLayout = null;
        View liveInquiryButton = null;                                                //1:1톡 버튼
        View squareLiveButton = null;                                                 //LiveButton
        View liveBadge = null;                                                        //LiveAlert뱃지
        View galleryEventBadge = null;                                                //이벤트 뱃지
        View galleryLiveForumArrow = null;                                            //LiveForum화살표
        View squareLiveCastButton = null;                                             //ON AIR 버튼

        if (isLeft) {
            gridlistLayout = wrapper.getL_GridlistLayout();
            squarenewBadge = wrapper.getL_newBadge();
            liveforumMainLyaout = wrapper.getL_liveforumMainLyaout();
            squarenameTextView = wrapper.getL_nameTextView();
            squarestateTextView = wrapper.getL_stateTextView();
            squareLiveForumNationText = wrapper.getL_liveforumNationText();
            squareVideoStatus = wrapper.getL_squareVideoStatus();
            liveforumVideoTypeLayout = wrapper.getL_liveforumVideotypeLayout();
            squareListImageLayout = wrapper.getL_profileImage();
            squareButtonLayout = wrapper.getL_buttonLayout();
            liveInquiryButton = wrapper.getL_inquiryButton();
            liveforumNationLayout = wrapper.getL_liveforumNationLayout();
            squareTabIconLayout = wrapper.getL_squareTabIconLayout();
            followingtabIconLayout = wrapper.getL_followTabIconLayout();
            gridListfollowingMemberCnt = wrapper.getL_liveforumMemberCnt();
            gridListfollowingItemCnt = wrapper.getL_GalleryItemCnt();
            squareLiveButton = wrapper.getL_livebutton();
            liveBadge = wrapper.getL_galleryNewBadge();
            galleryEventBadge = wrapper.getL_eventBadge();
            galleryLiveForumArrow = wrapper.getL_liveforumArrow();
            squareLiveCastButton = wrapper.getL_livecastImageButton();

        } else {
            gridlistLayout = wrapper.getR_GridlistLayout();
            squarenewBadge = wrapper.getR_newBadge();
            liveforumMainLyaout = wrapper.getR_liveforumMainLyaout();
            squarenameTextView = wrapper.getR_nameTextView();
            squarestateTextView = wrapper.getR_fellowTextState();
            squareLiveForumNationText = wrapper.getR_liveforumNationText();
            squareVideoStatus = wrapper.getR_squareVideoStatus();
            liveforumVideoTypeLayout = wrapper.getR_liveforumVideotypeLayout();
            squareListImageLayout = wrapper.getR_profileImg();
            squareButtonLayout = wrapper.getR_buttonLayout();
            liveInquiryButton = wrapper.getR_inquiryBtn();
            gridListEmptyMessage = wrapper.getEmptyTextView();
            liveforumNationLayout = wrapper.getR_liveforumNationLayout();
            squareTabIconLayout = wrapper.getR_squareTabIconLayout();
            followingtabIconLayout = wrapper.getR_followTabIconLayout();
            gridListfollowingMemberCnt = wrapper.getR_liveforumMemberCnt();
            gridListfollowingItemCnt = wrapper.getR_GalleryItemCnt();
            squareLiveButton = wrapper.getR_livebutton();
            liveBadge = wrapper.getR_galleryNewbadge();
            galleryEventBadge = wrapper.getR_eventBadge();
            galleryLiveForumArrow = wrapper.getR_liveforumArrow();
            squareLiveCastButton = wrapper.getR_livecastImageButton();
        }

        // Reset block for recycled cells: badges, ON AIR button, status bar, nation strip and
        // inquiry button start hidden; the follow icon strip and button area start shown.
        squarenewBadge.setVisibility(View.GONE);
        liveforumVideoTypeLayout.setVisibility(View.VISIBLE);
        squareLiveCastButton.setVisibility(View.GONE);
        squareVideoStatus.setVisibility(View.GONE); //상태 태그 바는 선언을 먼저, 아래 수정 시 표시쓰
        liveforumMainLyaout.setVisibility(View.VISIBLE);
        squareButtonLayout.setVisibility(View.VISIBLE);
        squarestateTextView.setVisibility(View.VISIBLE);
        liveforumNationLayout.setVisibility(View.GONE);
        liveInquiryButton.setVisibility(View.GONE);
        squareLiveForumNationText.setVisibility(View.GONE);
        squareTabIconLayout.setVisibility(View.GONE);
        followingtabIconLayout.setVisibility(View.VISIBLE);

        // A present entry is bound in full; the null case at the end hides or empties the cell.
        if (groupData != null) {

            squareButtonLayout.setTag(groupData);

            // Same chat log key as the list row: livechat|nation|encoded customer number.
            String roomNo = "livechat|" + mNationCd + "|" + StringUtil.sytadorUrlEncode(groupData.getCustNo());
            RoomInfo chatRoomInfo = Veldaren.getInstance().getLog().getChatLog(roomNo);

            // Following cells always use the plain gallery background, with no live or charity
            // variants.
            gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery);

            // Same own-shop rule as the list row: the user's own entry with a blank type uses the
            // signed-in user's details.
            boolean isMyshop = QUtil.safeEqual(groupData.getMyInfoYn(), "Y"), isQmember;
            String type = groupData.getType();
            if (isMyshop && (TextUtils.isEmpty(type) || TextUtils.isEmpty(type.trim()))) {
                isQmember = true;
            } else {
                isQmember = false;
            }

            String strMemberName = (isQmember ? myGroupInfo.getCustNm() : groupData.getNickName()), strMemberState = (isQmember ? myGroupInfo.getStatMemo() : groupData.getMemo());
            String strProfileImageSrc = (isQmember ? myGroupInfo.getProfileImagePath() : groupData.getImgUrl());

            gridlistLayout.setTag(groupData);

            liveforumMainLyaout.setTag(groupData);
            liveforumVideoTypeLayout.setTag(groupData);

            // A final copy of the layout for the listener; a tap hands the layout to the
            // fragment's goShopWebPage, with the entry in its tag.
            final LinearLayout liveforumMainLyaoutTemp = liveforumMainLyaout;
            liveforumMainLyaout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragmentLiveForum.goShopWebPage(liveforumMainLyaoutTemp);
                }
            });

            // Follower and item counts appear only when positive and are capped in text at 999+.
            if (groupData.getFollowerCnt() > 0 || groupData.getItemCnt() > 0) {
                followingtabIconLayout.setVisibility(View.VISIBLE);

                if (groupData.getFollowerCnt() > 0) {
                    if (groupData.getFollowerCnt() > 999) {
                        gridListfollowingMemberCnt.setText("999+");

                    } else {
                        gridListfollowingMemberCnt.setText(String.valueOf(groupData.getFollowerCnt()));
                    }
                    gridListfollowingMemberCnt.setVisibility(View.VISIBLE);

                } else {
                    gridListfollowingMemberCnt.setVisibility(View.GONE);
                }

                if (groupData.getItemCnt() > 0) {
                    gridListfollowingItemCnt.setVisibility(View.VISIBLE);
                    if (groupData.getItemCnt() > 999) {
                        gridListfollowingItemCnt.setText("999+");
                    } else {
                        gridListfollowingItemCnt.setText(String.valueOf(groupData.getItemCnt()));
                    }
                } else {
                    gridListfollowingItemCnt.setVisibility(View.GONE);
                }

            } else {
                followingtabIconLayout.setVisibility(View.GONE);
            }

            // Profile image with the gallery placeholder.
            PictureManager.imageDownLoader(strProfileImageSrc, (ImageView) squareListImageLayout, R.drawable.img_ls_gallery_profile_d);

            if (TextUtils.isEmpty(strMemberName)) {
                strMemberName = mContext.getString(R.string.follow_sellershop);
            }
            // Name colour is reset to the default, since the same cell may have shown a greyed
            // room before.
            squarenameTextView.setTextColor(Color.parseColor("#414141"));
            squarenameTextView.setText(strMemberName);

            if (!TextUtils.isEmpty(strMemberState)) {
                squarestateTextView.setText(strMemberState);
            } else {
                squarestateTextView.setText(mContext.getString(R.string.welcome_follow));
            }

            // With the live button present the state text keeps one line; without it, two.
            if (QUtil.safeEqual(groupData.getLiveShoppingTalkYn(), "Y")) {
                squareLiveButton.setEnabled(true);
                squareButtonLayout.setVisibility(View.VISIBLE);
                squarestateTextView.setMaxLines(1);
            } else {
                squareButtonLayout.setVisibility(View.GONE);
                squarestateTextView.setMaxLines(2);
            }

            if (!TextUtils.isEmpty(groupData.getEventID())) {
                galleryEventBadge.setVisibility(View.VISIBLE);
            } else {
                galleryEventBadge.setVisibility(View.GONE);
            }

            // The arrow shows only for more than one square: 1 and 0 hide it, 2 shows it.
            if (groupData.getLivefroumCount() == 1) {
                galleryLiveForumArrow.setVisibility(View.GONE);
            } else if (groupData.getLivefroumCount() > 0) {
                galleryLiveForumArrow.setVisibility(View.VISIBLE);
            } else {
                galleryLiveForumArrow.setVisibility(View.GONE);
            }

            // The live badge shows for unread messages in the stored chat room and is hidden when
            // no room is stored.
            if (chatRoomInfo != null) {

                int notReadCount = 0;
                try {
                    notReadCount = chatRoomInfo.getNotReadCntToInt();
                    if (notReadCount > 0) {
                        liveBadge.setVisibility(View.VISIBLE);
                    } else {
                        liveBadge.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    if (notReadCount != 0) {
                        liveBadge.setVisibility(View.GONE);
                    }
                }
            } else {
                liveBadge.setVisibility(View.GONE);
            }

            if (QUtil.safeEqualYn(groupData.getLiveDeskYn())) {
                //Q&A
                int qnaNotReadCount = getQnANotReadCount(groupData);

                // Q&A label as in the list row, with the count capped at 99+.
                if (qnaNotReadCount > 0) {

                    SpannableString spannablecontent;
                    if (qnaNotReadCount > 99) {
                        spannablecontent = new SpannableString("99+");
                        spannablecontent.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannablecontent.length(), 0);

                    } else {
                        spannablecontent = new SpannableString(String.valueOf(qnaNotReadCount));
                        spannablecontent.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannablecontent.length(), 0);
                    }

                    ((Button)liveInquiryButton).setText("Q&A " + spannablecontent);

                } else {
                    ((Button)liveInquiryButton).setText("Q&A");
                }

                // The entry goes in the inquiry button's tag, which the fragment's
                // onInquiryButtonClick receives with the button.
                liveInquiryButton.setVisibility(View.VISIBLE);
                liveInquiryButton.setTag(groupData);

            } else {
                liveInquiryButton.setVisibility(View.GONE);
            }

            gridlistLayout.setVisibility(View.VISIBLE);

        } else {

            // No entry for this half. A left half is hidden with its space kept; a right half
            // shows the empty message on a transparent cell only when the following tab holds
            // exactly one entry outside search, and is hidden otherwise.
            liveInquiryButton.setVisibility(View.GONE);

            if (isLeft) {
                gridlistLayout.setVisibility(View.INVISIBLE);
            } else {
                if (mGroupContactsListData != null && mGroupContactsListData.size() == 1 && !isResult()) {
                    liveforumMainLyaout.setVisibility(View.INVISIBLE);
                    gridListEmptyMessage.setVisibility(View.VISIBLE);
                    gridlistLayout.setVisibility(View.VISIBLE);
                    gridlistLayout.setBackgroundColor(Color.TRANSPARENT);

                } else {
                    gridListEmptyMessage.setVisibility(View.GONE);
                    gridlistLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Finds the unread count of the inquiry room between the signed-in user and the entry's
     * seller. The room key is INQ followed by the stored cust_no and the seller's decoded,
     * decrypted customer number; if decryption throws, the encoded value is used as it is. A room
     * that is missing or has no party member counts as 0.
     */
    public int getQnANotReadCount(SquareInfoForDB data) {

        String qnaCntValue = UserTable.getBasicInfo("cust_no");

        String decryptCustNo;     //itemData.sellerCustNo/ custNo
        try {
            decryptCustNo = CryptDES.decrypt(StringUtil.sytadorUrlDecode(data.getCustNo()), "YOUR_KEY");
        } catch (Exception e) {
            decryptCustNo = data.getCustNo();
        }

        String roomNoTemp = "INQ" + qnaCntValue + decryptCustNo;

        RoomInfo inquiryRoomInfo = ChattingTable.getChatGroupInfo(roomNoTemp);

        if(inquiryRoomInfo != null && !TextUtils.isEmpty(inquiryRoomInfo.getParty_member())) {
            return inquiryRoomInfo.getNotReadCntToInt();
        }

        return 0;
    }

    //예약 Live Forum GridList UI Mapping Method
    private void bindGalleryChildGridView(QmessageItemGridListWrapper wrapper, SquareInfoForDB leftData, SquareInfoForDB rightData, final int groupPosition, ViewGroup parent, int childPosition, View row) {
        // Binds a grid row of following entries; childPosition is the left entry's flat index, so
        // 0 is the first row and gets top padding. Errors in either half are printed and spacing
        // is still applied; the more and create controls never show for these rows.
        LinearLayout mainGridLayout = wrapper.getMainGridLayout();

        RelativeLayout moreLayout = wrapper.getMoreLayout();
        RelativeLayout makeSquare = wrapper.getMakeSquare();

        try {
            setGalleryChildGridView(wrapper, leftData, groupPosition, childPosition, true, row);
            setGalleryChildGridView(wrapper, rightData, groupPosition, childPosition + 1, false, row);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 10 dp in pixels; density 3.0 gives 30 px.
        float scale = mContext.getResources().getDisplayMetrics().density;
        int dpValue10 = (int) (10 * scale);
        if (childPosition == 0) {
            mainGridLayout.setPadding(dpValue10, dpValue10, dpValue10, dpValue10);  //10dp
        } else {
            mainGridLayout.setPadding(dpValue10, 0, dpValue10, dpValue10);        //10dp
        }

        moreLayout.setVisibility(View.GONE);
        makeSquare.setVisibility(View.GONE);
    }

    //ON AIR 시작 페이지 열기
    private void startOnair(String roomNo) {
        // Opens the on-air start page through the app scheme, with the room number encoded by
        // StringUtil.encodeLowercase as UTF-8 and startOnair=Y, using request code 0. A failure
        // while building or opening is printed and nothing else happens.
        try {
            String scheme = VeldarenScheme.VeldarenSchema + VeldarenScheme.SCHEME_METHOD_SQUARE + "?room_no=" + StringUtil.encodeLowercase(roomNo, "utf-8") + "&startOnair=Y";
            WebPageActivity.openPage(mContext, scheme, "2", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the base refresh so an exception thrown during it is printed instead of reaching the
     * caller, including the more taps that call it.
     */
    @Override
    public void notifyDataSetChanged() {

        // Logs each refresh under the notify tag.
        Log.i("notify", "following notifyDataSetChanged");
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 스퀘어 데이타 관련 메소드 분기(리스트 및 그룹)
     *
     * @param sortListMap
     */
    public void changeAdapterListData(HashMap<String, ArrayList<RoomInfo>> sortListMap) {
        // With a null or empty map, rebuilds the default groups: the owner group first, only when
        // the fragment has an owner list, then the joined group, numbered from 1 in that order,
        // and stores their lists in the existing sortListMap. Otherwise, outside search, the
        // fragment's owner and joined lists are put into the given map, which then replaces
        // sortListMap; the groups are left as they are and come from
        // changeAdapterListSquareSortInfo.
        if (sortListMap == null || (sortListMap != null && sortListMap.size() == 0)) {
            //나의 LiveSquare List 데이터(마이샵 및 Owner)
            //가입한 LiveSquare 데이터
            listSquareSortInfo = new ArrayList<>();
            LiveSquareSortInfo liveSquareSortInfo = new LiveSquareSortInfo();

            // Sort numbers start at 1; without an owner list the joined group gets 1.
            int liveSquareSort = 1;
            if (mFragmentLiveForum.getOwnerLiveForumList() != null) {
                liveSquareSortInfo.setId(MY_SQUARE_LIST);
                liveSquareSortInfo.setName(mContext.getString(R.string.follow_my_owner_tab_title));
                liveSquareSortInfo.setSort(liveSquareSort++);
                listSquareSortInfo.add(liveSquareSortInfo);

                // The fragment's lists are stored by reference, so later changes to them show
                // after a refresh.
                this.sortListMap.put(MY_SQUARE_LIST, mFragmentLiveForum.getOwnerLiveForumList());
            }

            LiveSquareSortInfo liveSquareSortInfo1 = new LiveSquareSortInfo();
            liveSquareSortInfo1.setId(JOIN_SQUARE_LIST);
            liveSquareSortInfo1.setName(mContext.getString(R.string.chat_join_live_forum));
            liveSquareSortInfo1.setSort(liveSquareSort++);
            listSquareSortInfo.add(liveSquareSortInfo1);
            this.sortListMap.put(JOIN_SQUARE_LIST, mFragmentLiveForum.getJoinLiveForumList());

            groupSize = listSquareSortInfo.size();
            return;
        }

        if (!isResult()) {      //검색 영역이 아닐때
            if (mFragmentLiveForum.getOwnerLiveForumList() != null) {
                sortListMap.put(MY_SQUARE_LIST, mFragmentLiveForum.getOwnerLiveForumList());        //나의 LiveForum 리스트
            }

            sortListMap.put(JOIN_SQUARE_LIST, mFragmentLiveForum.getJoinLiveForumList());    //가입한 LiveForum 리스트
        }
        // The given map replaces sortListMap also during search, where the owner and joined lists
        // are not put into it.
        this.sortListMap = sortListMap;
    }
    //전체 탭일때의 Map Sort 처리 메소드
    public static List sortByValue(final Map map) {
        // Returns the map's keys in the reverse of its iteration order; values are not read. For a
        // HashMap that iteration order is unspecified.
        List<String> list = new ArrayList<String>();
        list.addAll(map.keySet());

        Collections.reverse(list);

        return list;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Group descriptor by position; null only when listSquareSortInfo is null, and an out-of-range
     * position throws IndexOutOfBoundsException.
     */
    public LiveSquareSortInfo getSquareSortInfoGroupposition(int groupPosition) {
        return listSquareSortInfo != null ? listSquareSortInfo.get(groupPosition) : null;
    }

    //지역에 따른 FilterText 설정
    public String nationNameFromZoneCode(String zone_cd) {

        // Turns a zone or country code into its localized label for the filter button; unknown
        // codes and codes QUtil.emptyCheck rejects give the earth label.
        if (QUtil.emptyCheck(zone_cd)) {
            if (zone_cd.equals("AFR")) {
                return mContext.getResources().getString(R.string.africa);
            } else if (zone_cd.equals("ASI")) {
                return mContext.getResources().getString(R.string.asia);
            } else if (zone_cd.equals("CN")) {
                return mContext.getResources().getString(R.string.china);
            } else if (zone_cd.equals("ETC")) {
                return mContext.getResources().getString(R.string.earth);
            } else if (zone_cd.equals("EUR")) {
                return mContext.getResources().getString(R.string.europe);
            } else if (zone_cd.equals("HK")) {
                return mContext.getResources().getString(R.string.hongkong);
            } else if (zone_cd.equals("ID")) {
                return mContext.getResources().getString(R.string.indonesia);
            } else if (zone_cd.equals("JP")) {
                return mContext.getResources().getString(R.string.japan);
            } else if (zone_cd.equals("KR")) {
                return mContext.getResources().getString(R.string.korea);
            } else if (zone_cd.equals("MY")) {
                return mContext.getResources().getString(R.string.malaysia);
            } else if (zone_cd.equals("NAM")) {
                return mContext.getResources().getString(R.string.north_america);
            } else if (zone_cd.equals("SAM")) {
                return mContext.getResources().getString(R.string.south_america);
            } else if (zone_cd.equals("SG")) {
                return mContext.getResources().getString(R.string.singapore);
            } else {
                return mContext.getResources().getString(R.string.earth);
            }
        }
        return mContext.getResources().getString(R.string.earth);
    }

    /**
     * Without a fragment the adapter acts as the square tab, not in search, and with both type
     * flags false, which selects grid rows in the square tab; this and the three helpers below
     * supply those defaults.
     */
    public boolean isSquareTabClick() {
        return mFragmentLiveForum != null ? mFragmentLiveForum.isSquareTabClick() : true;
    }

    public boolean isResult() {
        return mFragmentLiveForum != null ? mFragmentLiveForum.isResult() : false;
    }

    public boolean getIsLiveForumListType() {
        return mFragmentLiveForum != null ? mFragmentLiveForum.getIsLiveForumListType() : false;
    }

    public boolean getIsLiveForumGalleryType() {
        return mFragmentLiveForum != null ? mFragmentLiveForum.getIsLiveForumGalleryType() : false;
    }

    /**
     * View holder for list rows, shared by room rows and following rows. Each getter finds its
     * view on first use and caches it; the getters for the following text layout, inquiry button,
     * button layout and picture layout also register the adapter as click listener at that moment,
     * so registration happens once per row view.
     */
    class QmessageItemsListWrapper extends GroupListViewWrapper {
        View base = null;
        RelativeLayout liveforumListMainLayout = null;              //리스트 메인 레이아웃
        RelativeLayout liveforumProfileMainLayout = null;           //대표 이미지, 라이브포럼, 프로필이미지 부모 레이
        ImageView mainProfileImg = null;                            //메인 이미지
        ImageView squareVideoStatusView = null;                     //LiveSquare 동영상(Live, Preview) 상태 표시 바
        TextView joinerCount = null;                                //LiveSquare 참여중인 고객 수 표시뷰
        TextView playTimeTextView = null;                               //LiveSquare 동영상 플레이 시간 표시 바
        ImageView playImageView = null;                             //LiveSquare 동영상(Preview) 상태 표시 이미지
        TextView followingMemberCnt = null;                         //팔로잉 멤버 수 표시
        RelativeLayout liveforumTextLayout = null;
        TextView liveforumTextStatus = null;
        TextView nameTextView = null;
        TextView liveForumNationTextView = null;                    //지역 표시 뷰
        TextView livetalkTextView = null;                           //Live Topic 표시 뷰
        TextView qpayTextView = null;                               //Qpay 표시 뷰
        TextView onoffText = null;                                  //예약 LiveSquare 표시 뷰
        ImageView messageNewBadge = null;                           //New 뱃지 Icon
        ImageButton livecastBtn = null;                             //LIVE CAST 시작 버튼 처리(필수 사항)
        ImageView liveBazaarImageView = null;                       //Live Bazaar 표시 이미지 뷰(필수 사항)
        RelativeLayout moreText = null;                             //더보기 레이아웃
        RelativeLayout makeSquare = null;                           //LiveSquare 개설 레이아웃
        LinearLayout liveforumListIconLayout = null;                //아이콘 레이아웃(필수사항)
        RelativeLayout liveforumStatusLayout = null;
        RelativeLayout followingTabIconLayout = null;
        RelativeLayout squareTabIconLayout = null;
        RelativeLayout fellowShopTextLayout = null;                 //팔로잉 레이아웃
        LinearLayout fellowShopNameLayout = null;
        TextView fellowshopName = null;                             //팔로잉 브랜드명
        TextView inquiryButton;
        RelativeLayout fellowshopStatusLayout;
        RelativeLayout buttonLayout = null;                         //팔로잉 1:1 톡 버튼
        TextView liveButton = null;                                 //팔로잉 Live 버튼
        TextView countTextView = null;                              //팔로잉 멤버 카운트 뷰(필수 사항)
        TextView stateTextView = null;                              //팔로잉 상태 텍스트 뷰
        ImageView eventBadge = null;                                //프롭 이벤트 아이
        ImageView liveforumArrow = null;                            //LIVEFROUM> [IQ] 배지
        ImageView liveBadge = null;                                 //LiveAlert Badge Icon
        TextView inquiryBadge = null;                               //Q&A 카운트 뱃지

        public QmessageItemsListWrapper(View base) {
            // Only stores the row view; lookups wait for the first getter call.
            this.base = base;
        }

        public RelativeLayout getLiveforumListMainLayout() {
            if (liveforumListMainLayout == null) {
                // Each getter follows this pattern: find the view once, then return the cached one
                // for later binds of the same row.
                liveforumListMainLayout = base.findViewById(R.id.liveforum_list_main_layout);
            }
            return liveforumListMainLayout;
        }

        public RelativeLayout getMoreText() {
            if (moreText == null) {
                moreText = base.findViewById(R.id.more_textview_layout);
            }
            return moreText;
        }

        public RelativeLayout getMakeSquare() {
            if (makeSquare == null) {
                makeSquare = base.findViewById(R.id.make_square_layout);
            }
            return makeSquare;
        }

        public RelativeLayout getLiveforumTextLayout() {
            if (liveforumTextLayout == null) {
                liveforumTextLayout = base.findViewById(R.id.liveforum_text_layout);
            }
            return liveforumTextLayout;
        }

        public TextView getNameTextView() {
            if (nameTextView == null) {
                nameTextView = base.findViewById(R.id.liveforum_text_name);
            }
            return nameTextView;
        }

        public ImageView getMainProfileImg() {
            if (mainProfileImg == null) {
                mainProfileImg = base.findViewById(R.id.liveforum_video_main_image);
            }

            return mainProfileImg;
        }

        public ImageView getSquareVideoStatusView() {
            if (squareVideoStatusView == null) {
                squareVideoStatusView = base.findViewById(R.id.square_video_status);
            }

            return squareVideoStatusView;
        }

        public TextView getJoinerCount() {
            if (joinerCount == null) {
                joinerCount = (TextView) base.findViewById(R.id.joiner_count);
            }

            return joinerCount;
        }

        public TextView getPlayTimeTextView() {
            if (playTimeTextView == null) {
                playTimeTextView = (TextView) base.findViewById(R.id.play_time_textview);
            }

            return playTimeTextView;
        }

        public ImageButton getLivecastBtn() {
            if (livecastBtn == null) {
                livecastBtn = (ImageButton) base.findViewById(R.id.livecast_btn);
            }

            return livecastBtn;
        }

        public ImageView getMessageNewBadge() {
            if (messageNewBadge == null) {
                messageNewBadge = (ImageView) base.findViewById(R.id.message_newbadge);
            }

            return messageNewBadge;
        }

        public ImageView getPlayImageView() {
            if (playImageView == null) {
                playImageView = base.findViewById(R.id.play_imgview);
            }

            return playImageView;
        }

        public ImageView getLiveBazaarImageView() {
            if (liveBazaarImageView == null) {
                liveBazaarImageView = (ImageView) base.findViewById(R.id.live_bazaar_icon);
            }

            return liveBazaarImageView;
        }

        public TextView getLivetalkTextView() {
            if (livetalkTextView == null) {
                livetalkTextView = (TextView) base.findViewById(R.id.livetalk_textview);
            }

            return livetalkTextView;
        }

        public TextView getQpayTextView() {
            if (qpayTextView == null) {
                qpayTextView = (TextView) base.findViewById(R.id.qpay_textview);
            }

            return qpayTextView;
        }

        public TextView getLiveForumNationTextView() {
            if (liveForumNationTextView == null) {
                liveForumNationTextView = (TextView) base.findViewById(R.id.nation_textview);
            }

            return liveForumNationTextView;
        }

        public TextView getOnoffText() {
            if (onoffText == null) {
                onoffText = (TextView) base.findViewById(R.id.liveforum_on_off);
            }

            return onoffText;
        }

        public TextView getFollowingItemCnt() {
            if (followingItemCnt == null) {
                followingItemCnt = (TextView) base.findViewById(R.id.following_item_cnt);
            }

            return followingItemCnt;
        }

        TextView followingItemCnt = null;                           //팔로잉 상품 수 표시

        public TextView getLiveforumTextStatus() {
            if (liveforumTextStatus == null) {
                liveforumTextStatus = base.findViewById(R.id.liveforum_status);
            }

            return liveforumTextStatus;
        }

        public RelativeLayout getFollowingTabIconLayout() {
            if (followingTabIconLayout == null) {
                followingTabIconLayout = base.findViewById(R.id.following_tab_icon_layout);
            }

            return followingTabIconLayout;
        }

        public LinearLayout getLiveforumListIconLayout() {
            if (liveforumListIconLayout == null) {
                liveforumListIconLayout = base.findViewById(R.id.liveforum_list_icon_layout);
            }

            return liveforumListIconLayout;
        }

        public RelativeLayout getLiveforumStatusLayout() {
            if(liveforumStatusLayout == null) {
                liveforumStatusLayout = (RelativeLayout) base.findViewById(R.id.liveforum_status_layout);
            }
            return liveforumStatusLayout;
        }
        public RelativeLayout getSquareTabIconLayout() {

            if (squareTabIconLayout == null) {
                squareTabIconLayout = base.findViewById(R.id.square_tab_icon_layout);
            }

            return squareTabIconLayout;
        }

        public LinearLayout getFellowShopNameLayout() {
            if (fellowShopNameLayout == null) {
                fellowShopNameLayout = base.findViewById(R.id.fellowshop_name_layout);
            }

            return fellowShopNameLayout;
        }

        public RelativeLayout getFellowshopStatusLayout() {
            if (fellowshopStatusLayout == null) {
                fellowshopStatusLayout = base.findViewById(R.id.fellowshop_status_layout);
            }

            return fellowshopStatusLayout;
        }

        public RelativeLayout getFellowShopTextLayout() {
            if (fellowShopTextLayout == null) {
                fellowShopTextLayout = base.findViewById(R.id.fellowshop_text_layout);
                // Clicks on the following text layout go to the adapter's onClick and on to
                // mOnClickListener.
                fellowShopTextLayout.setOnClickListener(QLogLiveSquareExpandableListAdapter.this);
            }
            return fellowShopTextLayout;
        }

        public TextView getFellowshopName() {
            if (fellowshopName == null) {
                fellowshopName = base.findViewById(R.id.fellowshop_text_name);
            }
            return fellowshopName;
        }

        public TextView getCountView() {
            if (countTextView == null) {
                countTextView = base.findViewById(R.id.following_member_cnt);
            }
            return countTextView;
        }

        public TextView getStateTextView() {
            if (stateTextView == null) {
                stateTextView = base.findViewById(R.id.fellowshop_text_state);
            }
            return stateTextView;
        }

        public TextView getLiveButton() {
            if (liveButton == null) {
                liveButton = base.findViewById(R.id.live_button);
            }
            return liveButton;
        }

        public ImageView getLiveBadge() {
            if (liveBadge == null) {
                liveBadge = base.findViewById(R.id.live_forum_cnt);
            }
            return liveBadge;
        }

        public ImageView getEventBadge() {
            if (eventBadge == null) {
                eventBadge = base.findViewById(R.id.event_badge);
            }
            return eventBadge;
        }

        public ImageView getLiveforumArrow() {
            if (liveforumArrow == null) {
                liveforumArrow = base.findViewById(R.id.live_forum_arrow);
            }
            return liveforumArrow;
        }

        public TextView getInquiryButton() {
            if (inquiryButton == null) {
                inquiryButton = base.findViewById(R.id.inquiry_button);
                // Inquiry button clicks go to the adapter's onClick; the entry is in the button's
                // tag.
                inquiryButton.setOnClickListener(QLogLiveSquareExpandableListAdapter.this);
            }
            return inquiryButton;
        }

        public RelativeLayout getButtonLayout() {
            if (buttonLayout == null) {
                buttonLayout = base.findViewById(R.id.button_layout);
                // Button layout clicks go to the adapter's onClick; the entry is in its tag.
                buttonLayout.setOnClickListener(QLogLiveSquareExpandableListAdapter.this);
            }
            return buttonLayout;
        }

        public TextView getFollowingMemberCnt() {

            if (followingMemberCnt == null) {
                // Looks up the same view id as getCountView; the two getters cache separately.
                followingMemberCnt = base.findViewById(R.id.following_member_cnt);
            }

            return followingMemberCnt;
        }

        public RelativeLayout getLiveforumProfileMainLayout() {

            if (liveforumProfileMainLayout == null) {
                liveforumProfileMainLayout = base.findViewById(R.id.liveforum_main_image_layout);
                // The picture layout also routes clicks to the adapter; its tag holds the bound
                // room or entry.
                liveforumProfileMainLayout.setOnClickListener(QLogLiveSquareExpandableListAdapter.this);
            }

            return liveforumProfileMainLayout;
        }
    }

    /**
     * View holder for a two-cell grid row; l_ fields belong to the left cell and r_ fields to the
     * right, plus the shared more control, create button, row container and empty message. Views
     * are found lazily and cached like the list holder.
     */
    class QmessageItemGridListWrapper extends GroupListViewWrapper {

        View base = null;
        RelativeLayout moreLayout = null;           //더보기 레이아웃
        RelativeLayout makeSquare = null;           //LiveSquare 개설 레이아웃
        //Left Data
        RelativeLayout l_gridlistLayout = null;
        ImageView l_newBadge = null;
        LinearLayout l_liveforumMainLyaout = null;
        TextView l_nameTextView = null;
        TextView l_stateTextView = null;
        RelativeLayout l_buttonLayout = null;
        TextView l_livebutton = null;
        ImageView l_liveforumArrow = null;
        ImageView l_galleryNewBadge = null;
        ImageView l_eventBadge = null;
        TextView l_liveforumMemberCnt = null;
        RelativeLayout l_liveforumNationLayout = null;              //지역뷰
        TextView l_liveforumNationText = null;
        ImageView l_liveforumBazaarIcon = null;
        TextView l_livetalkTextView = null;
        TextView l_qpayTextView = null;
        Button l_inquiryBtn = null;
        LinearLayout mainGridLayout = null;
        TextView l_galleryItemCnt = null;
        ImageView l_play_imgview = null;
        ImageButton l_livecastBtn = null;
        TextView l_onoff = null;                            //off 처리
        ImageView l_profileImage = null;
        RelativeLayout l_liveforumVideotypeLayout = null;
        ImageView l_squareVideoStatus = null;
        TextView l_joinerCount = null;
        TextView l_liveCasting = null;
        TextView l_playTime = null;
        RelativeLayout l_squareTabIconLayout = null;                //스퀘어 탭 아이콘
        RelativeLayout l_followTabIconLayout = null;

        RelativeLayout r_gridlistLayout = null;
        ImageView r_newBadge = null;
        LinearLayout r_liveforumMainLyaout = null;
        TextView r_nameTextView = null;
        TextView r_fellowTextState = null;
        RelativeLayout r_buttonLayout = null;
        TextView r_livebutton = null;
        ImageView r_liveforumArrow = null;
        ImageView r_galleryNewBadge = null;
        ImageView r_eventBadge = null;
        TextView r_liveforumMemberCnt = null;
        RelativeLayout r_liveforumNationLayout = null;
        TextView r_liveforumNationText = null;
        ImageView r_liveforumBazaarIcon = null;
        TextView r_livetalkTextView = null;
        TextView r_qpayTextView = null;
        Button r_inquiryBtn = null;
        TextView r_galleryItemCnt = null;
        TextView r_followEmptyMessage = null;
        RelativeLayout r_liveforumVideotypeLayout = null;
        TextView r_onoff = null;                            //예약 LiveSquare 표시 처리
        ImageView r_profileImg = null;
        ImageView r_squareVideoStatus = null;
        TextView r_joinerCount = null;
        TextView r_liveCasting = null;
        TextView r_playTime = null;
        ImageView r_play_imgview = null;
        ImageButton r_livecastBtn = null;
        RelativeLayout r_squareTabIconLayout = null;               //스퀘어 탭 아이콘
        RelativeLayout r_followTabIconLayout = null;

        TextView emptyTextView = null;

        public QmessageItemGridListWrapper(View base) {
            this.base = base;
        }

        public RelativeLayout getMoreLayout() {
            if (moreLayout == null) {
                moreLayout = base.findViewById(R.id.more_textview_grid_layout);
            }

            return moreLayout;
        }

        public RelativeLayout getMakeSquare() {
            if (makeSquare == null) {
                makeSquare = base.findViewById(R.id.make_square_layout);
            }
            return makeSquare;
        }

        public LinearLayout getMainGridLayout() {
            if (mainGridLayout == null) {
                mainGridLayout = (LinearLayout) base.findViewById(R.id.grid_left_right_layout);
                // Clears any click listener on the row container once, when it is first looked up.
                mainGridLayout.setOnClickListener(null);
            }
            return mainGridLayout;
        }

        public RelativeLayout getL_GridlistLayout() {
            if (l_gridlistLayout == null) {
                l_gridlistLayout = base.findViewById(R.id.gl_gridlist_layout);
            }

            return l_gridlistLayout;
        }

        public LinearLayout getL_liveforumMainLyaout() {
            if (l_liveforumMainLyaout == null) {
                l_liveforumMainLyaout = base.findViewById(R.id.gl_liveforum_main_layout);
                // Cell layouts route their clicks to the adapter; room cells also get their own
                // tap listeners when bound.
                l_liveforumMainLyaout.setOnClickListener(QLogLiveSquareExpandableListAdapter.this);
            }

            return l_liveforumMainLyaout;
        }

        public ImageView getL_newBadge() {
            if (l_newBadge == null) {
                l_newBadge = base.findViewById(R.id.gl_newbadge);
            }

            return l_newBadge;
        }

        public TextView getL_nameTextView() {
            if (l_nameTextView == null) {
                l_nameTextView = base.findViewById(R.id.gl_liveforum_text_name);
            }
            return l_nameTextView;
        }

        public TextView getL_stateTextView() {
            if (l_stateTextView == null) {
                l_stateTextView = base.findViewById(R.id.gl_fellowshop_text_state);
            }
            return l_stateTextView;
        }

        public RelativeLayout getL_buttonLayout() {
            if (l_buttonLayout == null) {
                l_buttonLayout = base.findViewById(R.id.gl_button_layout);
                l_buttonLayout.setOnClickListener(QLogLiveSquareExpandableListAdapter.this);
            }
            return l_buttonLayout;
        }

        public TextView getL_livebutton() {
            if (l_livebutton == null) {
                l_livebutton = base.findViewById(R.id.gl_live_button);
            }
            return l_livebutton;
        }

        public ImageView getL_liveforumArrow() {
            if (l_liveforumArrow == null) {
                l_liveforumArrow = base.findViewById(R.id.gl_live_forum_arrow);
            }
            return l_liveforumArrow;
        }

        public ImageView getL_galleryNewBadge() {
            if (l_galleryNewBadge == null) {
                l_galleryNewBadge = base.findViewById(R.id.gl_gallery_newbadge);
            }
            return l_galleryNewBadge;
        }

        public ImageView getL_eventBadge() {
            if (l_eventBadge == null) {
                l_eventBadge = base.findViewById(R.id.gl_event_badge);
            }
            return l_eventBadge;
        }

        public RelativeLayout getL_liveforumNationLayout() {
            if (l_liveforumNationLayout == null) {
                l_liveforumNationLayout = base.findViewById(R.id.gl_live_forum_nation_layout);
            }
            return l_liveforumNationLayout;
        }

        public TextView getL_liveforumMemberCnt() {
            if (l_liveforumMemberCnt == null) {
                l_liveforumMemberCnt = base.findViewById(R.id.gl_following_member_cnt);
            }
            return l_liveforumMemberCnt;
        }


        public TextView getL_liveforumNationText() {
            if (l_liveforumNationText == null) {
                l_liveforumNationText = base.findViewById(R.id.gl_live_forum_nation_text);
            }
            return l_liveforumNationText;
        }

        public ImageView getL_liveforumBazaarIcon() {
            if (l_liveforumBazaarIcon == null) {
                l_liveforumBazaarIcon = base.findViewById(R.id.gl_live_bazaar_icon);
            }
            return l_liveforumBazaarIcon;
        }

        public TextView getL_livetalkTextView() {
            if (l_livetalkTextView == null) {
                l_livetalkTextView = base.findViewById(R.id.gl_livetalk_textview);
            }
            return l_livetalkTextView;
        }

        public TextView getL_qpayTextView() {
            if (l_qpayTextView == null) {
                l_qpayTextView = base.findViewById(R.id.gl_qpay_textview);
            }
            return l_qpayTextView;
        }

        public Button getL_inquiryButton() {
            if (l_inquiryBtn == null) {
                l_inquiryBtn = base.findViewById(R.id.gl_inquiry_button);
                // The inquiry buttons hand themselves to the fragment's onInquiryButtonClick; the
                // entry bound into them is in their tag.
                l_inquiryBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFragmentLiveForum.onInquiryButtonClick(l_inquiryBtn);
                    }
                });
            }
            return l_inquiryBtn;
        }

        public TextView getL_GalleryItemCnt() {
            if (l_galleryItemCnt == null) {
                l_galleryItemCnt = (TextView) base.findViewById(R.id.gl_following_item_cnt);
            }

            return l_galleryItemCnt;
        }

        public RelativeLayout getL_liveforumVideotypeLayout() {
            if (l_liveforumVideotypeLayout == null) {
                l_liveforumVideotypeLayout = base.findViewById(R.id.gl_liveforum_videotype_layout);
                // Video layout clicks go to the adapter as well.
                l_liveforumVideotypeLayout.setOnClickListener(QLogLiveSquareExpandableListAdapter.this);
            }

            return l_liveforumVideotypeLayout;
        }

        public ImageView getL_play_ImageView() {
            if (l_play_imgview == null) {
                l_play_imgview = base.findViewById(R.id.gl_play_imgview);
            }
            return l_play_imgview;
        }

        public TextView getL_onOff() {
            if (l_onoff == null) {
                l_onoff = base.findViewById(R.id.gl_onoff);
            }
            return l_onoff;
        }

        public ImageView getL_profileImage() {
            if (l_profileImage == null) {
                l_profileImage = base.findViewById(R.id.gl_liveforum_video_image_profile);
            }

            return l_profileImage;
        }

        public ImageView getL_squareVideoStatus() {
            if (l_squareVideoStatus == null) {
                l_squareVideoStatus = base.findViewById(R.id.gl_square_video_status);
            }
            return l_squareVideoStatus;
        }

        public TextView getL_joinerCount() {
            if (l_joinerCount == null) {
                l_joinerCount = base.findViewById(R.id.gl_joiner_count);
            }

            return l_joinerCount;
        }

        public TextView getL_playTime() {
            if (l_playTime == null) {
                l_playTime = base.findViewById(R.id.gl_play_time);
            }

            return l_playTime;
        }

        public TextView getL_liveCasting() {
            if (l_liveCasting == null) {
                l_liveCasting = base.findViewById(R.id.gl_live_casting);
            }

            return l_liveCasting;
        }

        public ImageButton getL_livecastImageButton() {
            if (l_livecastBtn == null) {
                l_livecastBtn = base.findViewById(R.id.gl_livecast_btn);
            }

            return l_livecastBtn;
        }

        public RelativeLayout getL_followTabIconLayout() {
            if (l_followTabIconLayout == null) {
                l_followTabIconLayout = base.findViewById(R.id.gl_following_tab_icon_layout);
            }

            return l_followTabIconLayout;
        }

        public RelativeLayout getL_squareTabIconLayout() {
            if (l_squareTabIconLayout == null) {
                l_squareTabIconLayout = base.findViewById(R.id.gl_square_tab_icon_layout);
            }

            return l_squareTabIconLayout;
        }

        public RelativeLayout getR_GridlistLayout() {
            if (r_gridlistLayout == null) {
                r_gridlistLayout = base.findViewById(R.id.gr_gridlist_layout);
            }

            return r_gridlistLayout;
        }

        public ImageView getR_play_ImageView() {
            if (r_play_imgview == null) {
                r_play_imgview = base.findViewById(R.id.gr_play_imgview);
            }

            return r_play_imgview;
        }

        public LinearLayout getR_liveforumMainLyaout() {
            if (r_liveforumMainLyaout == null) {
                r_liveforumMainLyaout = base.findViewById(R.id.gr_liveforum_main_layout);
                r_liveforumMainLyaout.setOnClickListener(QLogLiveSquareExpandableListAdapter.this);
            }

            return r_liveforumMainLyaout;
        }

        public ImageView getR_newBadge() {
            if (r_newBadge == null) {
                r_newBadge = base.findViewById(R.id.gr_newbadge);
            }

            return r_newBadge;
        }

        public TextView getR_nameTextView() {
            if (r_nameTextView == null) {
                r_nameTextView = base.findViewById(R.id.gr_liveforum_text_name);
            }
            return r_nameTextView;
        }

        public TextView getR_fellowTextState() {
            if (r_fellowTextState == null) {
                r_fellowTextState = base.findViewById(R.id.gr_fellowshop_text_state);
            }
            return r_fellowTextState;
        }

        public RelativeLayout getR_buttonLayout() {
            if (r_buttonLayout == null) {
                r_buttonLayout = base.findViewById(R.id.gr_button_layout);
                r_buttonLayout.setOnClickListener(QLogLiveSquareExpandableListAdapter.this);
            }
            return r_buttonLayout;
        }

        public TextView getR_livebutton() {
            if (r_livebutton == null) {
                r_livebutton = base.findViewById(R.id.gr_live_button);
            }
            return r_livebutton;
        }

        public ImageView getR_liveforumArrow() {
            if (r_liveforumArrow == null) {
                r_liveforumArrow = base.findViewById(R.id.gr_live_forum_arrow);
            }
            return r_liveforumArrow;
        }

        public ImageView getR_galleryNewbadge() {
            if (r_galleryNewBadge == null) {
                r_galleryNewBadge = base.findViewById(R.id.gr_gallery_newbadge);
            }
            return r_galleryNewBadge;
        }

        public ImageView getR_eventBadge() {
            if (r_eventBadge == null) {
                r_eventBadge = base.findViewById(R.id.gr_event_badge);
            }
            return r_eventBadge;
        }

        public RelativeLayout getR_liveforumNationLayout() {
            if (r_liveforumNationLayout == null) {
                r_liveforumNationLayout = base.findViewById(R.id.gr_live_forum_nation_layout);
            }
            return r_liveforumNationLayout;
        }

        public TextView getR_liveforumMemberCnt() {
            if (r_liveforumMemberCnt == null) {
                r_liveforumMemberCnt = base.findViewById(R.id.gr_following_member_cnt);
            }
            return r_liveforumMemberCnt;
        }

        public TextView getR_liveforumNationText() {
            if (r_liveforumNationText == null) {
                r_liveforumNationText = base.findViewById(R.id.gr_live_forum_nation_text);
            }
            return r_liveforumNationText;
        }

        public ImageView getR_liveforumBazaarIcon() {
            if (r_liveforumBazaarIcon == null) {
                r_liveforumBazaarIcon = base.findViewById(R.id.gr_live_bazaar_icon);
            }
            return r_liveforumBazaarIcon;
        }

        public TextView getR_livetalkTextView() {
            if (r_livetalkTextView == null) {
                r_livetalkTextView = base.findViewById(R.id.gr_livetalk_textview);
            }
            return r_livetalkTextView;
        }

        public TextView getR_qpayTextView() {
            if (r_qpayTextView == null) {
                r_qpayTextView = base.findViewById(R.id.gr_qpay_textview);
            }
            return r_qpayTextView;
        }

        public Button getR_inquiryBtn() {
            if (r_inquiryBtn == null) {
                r_inquiryBtn = base.findViewById(R.id.gr_inquiry_button);
                // Right inquiry button, with the same hand-off to the fragment as the left one.
                r_inquiryBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFragmentLiveForum.onInquiryButtonClick(r_inquiryBtn);

                    }
                });
            }
            return r_inquiryBtn;
        }

        public TextView getR_GalleryItemCnt() {
            if (r_galleryItemCnt == null) {
                r_galleryItemCnt = (TextView) base.findViewById(R.id.gr_following_item_cnt);
            }

            return r_galleryItemCnt;
        }

        public TextView getR_FollowEmptyMessage() {
            if (r_followEmptyMessage == null) {
                // Same view id as getEmptyTextView; the two getters cache separately.
                r_followEmptyMessage = base.findViewById(R.id.empty_message);
            }

            return r_followEmptyMessage;
        }

        public RelativeLayout getR_liveforumVideotypeLayout() {
            if (r_liveforumVideotypeLayout == null) {
                r_liveforumVideotypeLayout = base.findViewById(R.id.gr_liveforum_videotype_layout);
                r_liveforumVideotypeLayout.setOnClickListener(QLogLiveSquareExpandableListAdapter.this);
            }

            return r_liveforumVideotypeLayout;
        }

        public TextView getR_onOff() {
            if (r_onoff == null) {
                r_onoff = base.findViewById(R.id.gr_onoff);
            }
            return r_onoff;
        }

        public ImageView getR_profileImg() {
            if (r_profileImg == null) {
                r_profileImg = base.findViewById(R.id.gr_liveforum_video_image_profile);
            }

            return r_profileImg;
        }

        public ImageView getR_squareVideoStatus() {
            if (r_squareVideoStatus == null) {
                r_squareVideoStatus = base.findViewById(R.id.gr_square_video_status);
            }

            return r_squareVideoStatus;
        }

        public TextView getR_joinerCount() {
            if (r_joinerCount == null) {
                r_joinerCount = base.findViewById(R.id.gr_joiner_count);
            }

            return r_joinerCount;
        }

        public TextView getR_playTime() {
            if (r_playTime == null) {
                r_playTime = base.findViewById(R.id.gr_play_time);
            }

            return r_playTime;
        }

        public TextView getR_liveCasting() {
            if (r_liveCasting == null) {
                r_liveCasting = base.findViewById(R.id.gr_live_casting);
            }

            return r_liveCasting;
        }

        public ImageButton getR_livecastImageButton() {
            if (r_livecastBtn == null) {
                r_livecastBtn = base.findViewById(R.id.gr_livecast_btn);
            }

            return r_livecastBtn;
        }

        public RelativeLayout getR_followTabIconLayout() {
            if (r_followTabIconLayout == null) {
                r_followTabIconLayout = base.findViewById(R.id.gr_following_tab_icon_layout);
            }

            return r_followTabIconLayout;
        }

        public RelativeLayout getR_squareTabIconLayout() {
            if (r_squareTabIconLayout == null) {
                r_squareTabIconLayout = base.findViewById(R.id.gr_square_tab_icon_layout);
            }

            return r_squareTabIconLayout;
        }

        public TextView getEmptyTextView() {
            if (emptyTextView == null) {
                emptyTextView = base.findViewById(R.id.empty_message);
            }

            return emptyTextView;
        }
    }

    /**
     * View holder for group headers: arrow, name, filter button, count and top line, each found
     * once and cached.
     */
    public class LivesquareListGroupWrapper extends GroupListViewWrapper {
        View base = null;
        RelativeLayout groupViewLayout = null;
        ImageView groupIndicatorImageView = null;
        TextView groupDescTextView = null;
        TextView groupFilterLiveforumBtn = null;
        TextView qfriendsGroupCountTextview = null;

        View toplineView = null;

        public LivesquareListGroupWrapper(View base) {
            this.base = base;
        }

        public ImageView getGroupIndicatorImageView() {
            if (groupIndicatorImageView == null) {
                groupIndicatorImageView = (ImageView) base.findViewById(R.id.qfriends_indicator_image_view);
            }
            return groupIndicatorImageView;
        }

        public TextView getGroupDescTextView() {
            if (groupDescTextView == null) {
                groupDescTextView = (TextView) base.findViewById(R.id.qfriends_group_name_textview);
            }
            return groupDescTextView;
        }

        public View getTopLineView() {
            if (toplineView == null) {
                toplineView = base.findViewById(R.id.gridlist_top_line);
            }
            return toplineView;
        }

        public TextView getFriendsGroupCountTextview() {
            if (qfriendsGroupCountTextview == null) {
                qfriendsGroupCountTextview = (TextView) base.findViewById(R.id.qfriends_group_count_textview);
            }
            return qfriendsGroupCountTextview;
        }

        /**
         * Sets the background on the whole header view.
         */
        public void setBackGroupDrawable(int drawable) {
            base.setBackgroundResource(drawable);
        }

        public TextView getGroupFilterLiveforumBtn() {
            if (groupFilterLiveforumBtn == null) {
                groupFilterLiveforumBtn = (TextView) base.findViewById(R.id.group_filter_liveforum_btn);
            }
            return groupFilterLiveforumBtn;
        }
    }
}
