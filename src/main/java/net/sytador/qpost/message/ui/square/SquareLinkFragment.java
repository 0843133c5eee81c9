/*
 * Shows a live square's link content in one of two modes, chosen by each server response: a web
 * page in an embedded WebView, or a paged list of linked squares with a hashtag line above it. The
 * inflated view is built once and cached, and each resume reloads page 1 from the server,
 * replacing the stored list. Scrolling near the end raises the shared page counter and fetches the
 * next page, which is appended. A button switches between list and two-column grid, reusing the
 * same data and saving the choice. Tapped items open a live room when logged in, or a gallery web
 * page otherwise.
 */
package net.sytador.qpost.message.ui.square;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.EndlessRecyclerViewScrollListener;
import net.sytador.qpost.adapter.GridSpacingItemDecoration;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.SquareInfo;
import net.sytador.qpost.message.data.livesquare.SquareLinkListInfo;
import net.sytador.qpost.message.data.livesquare.SquareUrlPageInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

/**
 * Acts as the click listener for the mode button and for item views in both adapters, so every tap
 * arrives in one onClick switch keyed by view id.
 */
public class SquareLinkFragment extends SquareFragment implements  View.OnClickListener  {

    public static final String PAGE_NO = "2340";

    private static final String TAG = "SquareLinkFragment";

    //Link Square Tag
    private LinearLayout editLayout = null;
    private TextView titleView = null;
    private LinearLayout tagViewLayout = null;
    private TextView tagTextView = null;
    private ImageView listviewTypeBtn = null;
    private TextView emptyText = null;

    private View rootView;

    private RecyclerView linkedListView = null;

    private SquareLinkListAdapter squareLinkListAdapter;
    private SquareLinkGridAdapter squareLinkGridAdapter;

    private ArrayList<SquareInfo> linkSquareList;

    /**
     * Sent as the page size on every link-list request, so each page asks for 30 items.
     */
    private static String pageSize = "30";
    /**
     * One-based page counter shared by both scroll listeners; reset to 1 on a mode switch and on
     * resume.
     */
    private int pageNo = 1;


    //webview control
    private WebView webView;
    private CommonNewWebViewController mRootWebviewController;
    private ProgressBar mProgressBar;
    /**
     * Set to true when a new URL is sent to the WebView and cleared through setFirstLoaded; read
     * through isFirstLoading.
     */
    private boolean isFirstLoading = false;


    /**
     * Layout managers, scroll listeners and the grid spacing are built once in onCreateView, so
     * each mode switch reuses the same instances.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private EndlessRecyclerViewScrollListener listScrollListener;
    private EndlessRecyclerViewScrollListener gridScrollListener;
    private GridSpacingItemDecoration spacingItemDecoration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so setup runs only on the first call;
        // later calls return the same view with its listeners and adapters in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.link_liveforum, container, false);

            editLayout = (LinearLayout) rootView.findViewById(R.id.edit_display_list);
            tagViewLayout = (LinearLayout) rootView.findViewById(R.id.tag_view_layout);
            tagTextView = (TextView) rootView.findViewById(R.id.square_tag_text);
            listviewTypeBtn = (ImageView) rootView.findViewById(R.id.btn_follow_list_type);
            titleView = (TextView) rootView.findViewById(R.id.recommend_square_text);
            emptyText = (TextView) rootView.findViewById(R.id.empty_message);
            emptyText.setVisibility(View.GONE);

            //링크 스퀘어 webview
            webView = (WebView) rootView.findViewById(R.id.html_view);
            mProgressBar = (ProgressBar) rootView.findViewById(R.id.web_progress_bar);

            // The controller flags are set before initWebView binds the WebView and its progress
            // bar.
            mRootWebviewController = new CommonNewWebViewController(getContext());
            mRootWebviewController.setIsSubWebView(true);
            mRootWebviewController.setIsBackHistoryUse(false);
            mRootWebviewController.setIsPopupActivity(false);
            mRootWebviewController.initNavigatorLayout(false);

            mRootWebviewController.initWebView(webView, mProgressBar);

            // createInstance must run before the CookieSyncManager.getInstance calls in onResume
            // and onPause, which throw if no instance exists.
            CookieSyncManager.createInstance(getContext());

            isFirstLoading = false;
            // The edit entry is shown to the square's owner (owner flag "Y") or to a crew member
            // matched by the device user's qid; otherwise it is hidden and the title gets 5dp left
            // padding instead.
            if (QUtil.safeEqualYn(getSquareActivity().getCurrentRoomInfo().getLiveSquareOwnerYn()) || getSquareActivity().getCurrentRoomInfo().isCrew(DeviceInfo.getUserQid())) {
                editLayout.setVisibility(View.VISIBLE);
            } else {
                editLayout.setVisibility(View.GONE);
                titleView.setPadding(dpToPixel(5), 0, 0, 0);
            }
            // Opens the link settings screen with the current room info as the "roomInfo" extra.
            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityManager.getInstance(getContext())
                            .activity(SquareLinkSettingActivity.class)
                            .putExtra("roomInfo", getSquareActivity().getCurrentRoomInfo())
                            .start();
                }
            });


            // The icon shows the mode a tap will switch to: the list-type icon while in grid mode,
            // the gallery-type icon while in list mode.
            if (!getIsLiveForumListType())
                listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
            else
                listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);

            listviewTypeBtn.setOnClickListener(this);

            linkedListView = (RecyclerView) rootView.findViewById(R.id.square_link_layout);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            // onLoadMore ignores the listener's own page argument and advances the fragment's
            // pageNo, so both listeners share one counter and each fetch appends to the stored
            // list.
            listScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    Log.i(TAG, "listScrollListener onLoadMore()");
                    pageNo ++;
                    getSquareLinkList(pageNo,true);
                }
            };
            // Grid mode uses two columns, matching the span count of 2 given to the spacing
            // decoration below.
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridScrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    Log.i(TAG, "gridScrollListener onLoadMore()");
                    pageNo ++;
                    getSquareLinkList(pageNo,true);
                }
            };
            // 8dp spacing between grid cells, added only while the grid layout is active.
            spacingItemDecoration = new GridSpacingItemDecoration(2, dpToPixel(8), true);


            // The starting mode comes from the saved preference; true selects the vertical list.
            if (getIsLiveForumListType()) {
                linkedListView.setLayoutManager(linearLayoutManager);
                linkedListView.setAdapter(getSquareLinkListAdapter());
                linkedListView.addOnScrollListener(listScrollListener);
                getSquareLinkListAdapter().setOnClickListener(this);
            } else {
                linkedListView.setLayoutManager(gridLayoutManager);
                linkedListView.setAdapter(getSquareLinkGridAdaper());
                linkedListView.addOnScrollListener(gridScrollListener);
                linkedListView.addItemDecoration(spacingItemDecoration);
                getSquareLinkGridAdaper().setOnClickListener(this);
            }
        }
        return rootView;
    }

    /**
     * Converts dp to pixels with the device density and truncates; for example 5dp at density 2.0
     * gives 10px, and 5dp at density 1.5 gives 7px (7.5 cut down).
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns null when the fragment is detached or hosted by some other activity.
     */
    public LiveSquareActivity getSquareActivity() {
        if (getActivity() != null && getActivity() instanceof LiveSquareActivity) {
            return (LiveSquareActivity) getActivity();
        }
        return null;
    }

    /**
     * Reads the saved preference on each call instead of caching it, so it reflects a switch saved
     * by onClick.
     */
    public boolean getIsLiveForumListType() {
        UserSetting settingPrefer = new UserSetting();
        return settingPrefer.getSharedModel().getIsSquareLinkListType();
    }



    /**
     * Created lazily on first use, then the same adapter instance is returned.
     */
    public SquareLinkListAdapter getSquareLinkListAdapter() {
        if (squareLinkListAdapter == null) {
            squareLinkListAdapter = new SquareLinkListAdapter(getSquareActivity(), R.layout.log_liveforum_list_row);
        }
        return squareLinkListAdapter;
    }

    /**
     * Created lazily like the list adapter; both adapters are fed the same list from
     * getLinkSquareList.
     */
    public SquareLinkGridAdapter getSquareLinkGridAdaper() {
        if (squareLinkGridAdapter == null) {
            squareLinkGridAdapter = new SquareLinkGridAdapter(getSquareActivity(), R.layout.link_sqare_grid_item);
        }
        return squareLinkGridAdapter;
    }



    /**
     * Never returns null: an empty list is created when none is stored yet or when a null was
     * stored.
     */
    public ArrayList<SquareInfo> getLinkSquareList() {
        if (linkSquareList == null)
            linkSquareList = new ArrayList<>();
        return linkSquareList;
    }

    /**
     * When the stored list is empty, the incoming list replaces it whatever isAdd says. Otherwise
     * isAdd appends and false replaces. With 30 stored and a 30-item page appended, the result is
     * 60. Replacement keeps the caller's list object itself, and appending a null list throws,
     * which the fetch callback's catch absorbs.
     */
    public void setLinkSquareList(ArrayList<SquareInfo> linkSquareList,boolean isAdd) {
        if (this.linkSquareList == null)
            this.linkSquareList = new ArrayList<>();
        if (this.linkSquareList.size() == 0) {
            this.linkSquareList = linkSquareList;
        }else{
            if(isAdd)
                this.linkSquareList.addAll(linkSquareList);
            else
                this.linkSquareList = linkSquareList;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow_list_type:
                UserSetting userSetting = new UserSetting();
                UserSetting settingPrefer = userSetting.getSharedModel();
                // Resets the page counter but keeps the loaded items, so the next scroll-triggered
                // fetch asks for page 2 and appends to what is already shown.
                pageNo =1;
                // The stored mode is list, so this switches to grid: grid manager, grid adapter
                // and spacing decoration, then hands the grid adapter the current items so nothing
                // is refetched.
                if (getIsLiveForumListType()) {
                    listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
                    settingPrefer.setIsSquareLinkListType(false);
                    linkedListView.setLayoutManager(gridLayoutManager);
                    linkedListView.setAdapter(getSquareLinkGridAdaper());
                    linkedListView.addOnScrollListener(gridScrollListener);
                    linkedListView.addItemDecoration(spacingItemDecoration);
                    getSquareLinkGridAdaper().setOnClickListener(this);
                    getSquareLinkGridAdaper().setData(getLinkSquareList());
                    getSquareLinkGridAdaper().notifyDataSetChanged();
                } else {
                    listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);
                    settingPrefer.setIsSquareLinkListType(true);
                    linkedListView.setLayoutManager(linearLayoutManager);
                    linkedListView.setAdapter(getSquareLinkListAdapter());
                    linkedListView.addOnScrollListener(listScrollListener);
                    linkedListView.removeItemDecoration(spacingItemDecoration);
                    getSquareLinkListAdapter().setOnClickListener(this);
                    getSquareLinkListAdapter().setData(getLinkSquareList());
                    getSquareLinkListAdapter().notifyDataSetChanged();
                }
                // Saves the changed mode so that getIsLiveForumListType, which reads the
                // preference anew, returns the new value.
                settingPrefer.setSharedModel();
                break;
            // Shop rows carry a SquareInfoForDB in their tag, used to open the shop's site URL.
            case R.id.my_shop_text_layout:
            case R.id.fellowshop_text_layout:
                goShopWebPage(v);
                break;

            // Item views carry a RoomInfo tag. The cast runs before the instanceof check, so a tag
            // of any other type throws ClassCastException, which the outer catch logs. A null tag
            // makes the logged-in path return early.
            case R.id.grid_liveforum_main_layout:
            case R.id.grid_liveforum_video_image_profile:
            case R.id.liveforum_main_image_layout:
            case R.id.liveforum_list_main_layout:
            case R.id.grid_liveforum_videotype_layout:
                try {
                    RoomInfo data = (RoomInfo) v.getTag();
                    if (DeviceInfo.isLogin()) {
                        if (v.getTag() == null || !(v.getTag() instanceof RoomInfo)) return;

                        // Builds the extras handed to goLiveVeldaren; "join_click_yn" is always
                        // "Y" and "onairYn" falls back to "N" when the room has no value.
                        HashMap<String, String> liveVeldarenData = new HashMap<>();
                        liveVeldarenData.put("live_bazaar_yn", data.getLiveBazaarYn());
                        liveVeldarenData.put("join_click_yn", "Y");
                        liveVeldarenData.put("live_square_owner_yn", data.getLiveSquareOwnerYn());

                        // "video_play_yn" is "Y" only when a following video exists and its banner
                        // thumbnail path is non-empty.
                        if (data.getFollowingVideoInfo() != null && !TextUtils.isEmpty(data.getFollowingVideoInfo().getBannerThumbnailImagePath())) {
                            liveVeldarenData.put("video_play_yn", "Y");
                        } else {
                            liveVeldarenData.put("video_play_yn", "N");
                        }
                        liveVeldarenData.put("room_no", data.getRoom_no());
                        liveVeldarenData.put("shop_name", data.getRoom_name());
                        liveVeldarenData.put("following_video_info", data.getFollowingVideo());
                        liveVeldarenData.put("onairYn", data.getOnairYn() == null ? "N" : data.getOnairYn());

                        QMessageManager.goLiveVeldaren(getContext(), liveVeldarenData, null);
                    } else {
                        // Signed-out users get a gallery web page instead of the live room. The
                        // url stays empty if the room number cannot be parsed, and the page is
                        // opened anyway.
                        String url = "";

                        try {
                            String ownerCustNo = "";
                            String roomNo = "";
                            // The room number is split on '|'. Part 2 is the owner customer
                            // number, and part 3 is used as the room number only when there are
                            // exactly four parts. For "a|b|c|d" the url is
                            // "/gallery/c/livechat?room_no=d&channel=veldaren". With three parts,
                            // room_no is left blank. With fewer than three, indexing throws, the
                            // error is logged and an empty url is opened.
                            String[] splitString = data.getRoom_no().split("\\|");
                            if (splitString.length == 4) {
                                roomNo = splitString[3];
                            }
                            ownerCustNo = splitString[2];
                            url = "/gallery/" + ownerCustNo + "/livechat?room_no=" + roomNo + "&channel=veldaren";
                        } catch (Exception roomNoEx) {
                            roomNoEx.printStackTrace();
                        }
                        // Opens the built url in WebPageActivity with the navigator bar shown.
                        StartActivityManager.getInstance(getActivity()).activity(WebPageActivity.class).putExtra("url", url).putExtra("is_show_navigator", true).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The view's tag must be a SquareInfoForDB; its site URL is opened with the fixed "2" argument
     * and the ordinal of EMOTICON_LAYOUT_RESULT as the request code.
     */
    public void goShopWebPage(View view) {
        SquareInfoForDB squareInfo = (SquareInfoForDB) view.getTag();
        WebPageActivity.openPage(getContext(), squareInfo.getSiteUrl(), "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume()");

        // Resumes cookie sync and calls WebView.onResume through reflection, then restarts the
        // timers that onPause paused; any failure is only logged.
        CookieSyncManager.getInstance().startSync();
        try {
            Method m = WebView.class.getMethod("onResume");
            m.invoke(mRootWebviewController.mWebview, (Object[]) null);
            mRootWebviewController.mWebview.resumeTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Reloads only when the host activity reports an existing square. Page 1 is fetched with
        // isAdd false, so the stored list is replaced rather than appended.
        if (getActivity() instanceof LiveSquareActivity){

            if(((LiveSquareActivity) getActivity()).isExistSquare){
                pageNo =1;
                getSquareLinkList(pageNo,false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume: stops cookie sync, pauses the WebView through reflection, and pauses
        // WebView timers, which pauseTimers does for every WebView in the process.
        CookieSyncManager.getInstance().stopSync();
        try {
            Method m = WebView.class.getMethod("onPause");
            m.invoke(mRootWebviewController.mWebview, (Object[]) null);
            mRootWebviewController.mWebview.pauseTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The pageNo parameter shadows the field; callers pass the field after changing it. Parsing
     * runs in inBackground and returns null on a failed or missing response, and onPostExcute
     * applies the result to the views.
     */
    public void getSquareLinkList(int pageNo, final boolean isAdd) {
        final String page = String.valueOf(pageNo);
        final String roomNo = getSquareActivity().getCurrentRoomInfo().getRoom_no();

        // Hides the web progress bar at the start of each request, whichever mode the response
        // will choose.
        mProgressBar.setVisibility(View.GONE);


        Log.i(TAG, "getSquareLinkList() roomNo = "+roomNo+", page = "+page);
        ChattingAPI.getApiMethodGetSquareLinkList(getActivity(),roomNo,page,pageSize,new APIListener<SquareLinkListInfo>() {
            @Override
            protected SquareLinkListInfo inBackground(APIModel response) {
                if (response != null && response.isSuccessYN()) {
                    SquareLinkListInfo squareLinkListInfo = APIManager.getDataArray(response.getResultData(), SquareLinkListInfo.class);
                    return squareLinkListInfo;
                } else
                    return null;
            }

            @Override
            protected void onPostExcute(SquareLinkListInfo squareLinkListInfo) {
                try {
                    if (squareLinkListInfo != null && squareLinkListInfo.data != null) {
                        // The first page-info entry decides the mode: a page type accepted by
                        // QUtil.emptyCheck selects web mode. An empty page-info list makes get(0)
                        // throw, the outer catch logs it, and no view changes.
                        if (squareLinkListInfo.data.squareUrlPageInfo != null && QUtil.emptyCheck(squareLinkListInfo.data.squareUrlPageInfo.get(0).getPageType())) {

                            SquareUrlPageInfo pageInfo = squareLinkListInfo.data.squareUrlPageInfo.get(0);
                            if (QUtil.emptyCheck(pageInfo.getPageType())) {
                                tagViewLayout.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);
                                String linkUrl = "";
                                // A "URL" page type loads linkUrl; any other type uses sns_url_1
                                // when emptyCheck accepts it, or else sns_url_2.
                                if (QUtil.safeEqual(pageInfo.getPageType(), "URL")) {
                                    linkUrl = pageInfo.getLinkUrl();
                                } else if (QUtil.emptyCheck(pageInfo.getSns_url_1())) {
                                    linkUrl = pageInfo.getSns_url_1();
                                } else {
                                    linkUrl = pageInfo.getSns_url_2();
                                }

                                // Loads only when the URL differs from the page already shown, so
                                // each resume does not reload the same page; isFirstLoading marks
                                // that a new load started.
                                if (!QUtil.safeEqual(mRootWebviewController.getPageUri(), linkUrl)) {
                                    isFirstLoading = true;
                                    mRootWebviewController.loadUrl(linkUrl);
                                }
                            }
                        } else {
                            // List mode: the WebView is hidden, and the tag line is shown only
                            // when the tag string passes emptyCheck.
                            webView.setVisibility(View.GONE);
                            if (QUtil.emptyCheck(squareLinkListInfo.data.getTagList())) {
                                try {
                                    String tagList = "";

                                    // With commas, all Unicode separator characters are removed
                                    // first and each part is prefixed with '#': "food, travel"
                                    // gives "#food #travel ". A single tag without a comma keeps
                                    // its spaces and gets no trailing space.
                                    if(squareLinkListInfo.data.getTagList().contains(",")) {
                                        String replaceDate = squareLinkListInfo.data.getTagList().replaceAll("\\p{Z}","");
                                        String[] squareTagSplitList = replaceDate.split(",");
                                        for (String tag : squareTagSplitList) {
                                            tagList += "#"+tag + " ";
                                        }
                                    }else{
                                        tagList += "#"+squareLinkListInfo.data.getTagList();
                                    }
                                    tagViewLayout.setVisibility(View.VISIBLE);
                                    tagTextView.setText(tagList);
                                }catch (Exception e){
                                    tagViewLayout.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }
                            } else {
                                tagViewLayout.setVisibility(View.GONE);
                            }
                            // Stores the page by the isAdd rule, then gives the full list to
                            // whichever adapter matches the saved mode and redraws it.
                            setLinkSquareList(squareLinkListInfo.data.link_data,isAdd);
                            if (getIsLiveForumListType()) {
                                getSquareLinkListAdapter().setData(getLinkSquareList());
                                getSquareLinkListAdapter().notifyDataSetChanged();
                            } else {
                                getSquareLinkGridAdaper().setData(getLinkSquareList());
                                getSquareLinkGridAdaper().notifyDataSetChanged();
                            }
                            // An empty result hides the mode button and shows the empty message;
                            // any items bring the button back.
                            if (getLinkSquareList().size() == 0) {
                                listviewTypeBtn.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                            } else {
                                listviewTypeBtn.setVisibility(View.VISIBLE);
                                emptyText.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True from the moment a new URL load starts until setFirstLoaded is called.
     */
    public boolean isFirstLoading(){
        return isFirstLoading;
    }

    /**
     * Clears the flag set when a new URL is loaded into the WebView.
     */
    public void setFirstLoaded(){
        isFirstLoading = false;
    }
}
