/*
 * Shows the posts of one store board tab, either as a two-column staggered card grid or as a
 * one-column list, and pages them in from the server 20 at a time. setPostViewData picks the
 * layout and adapter from the tab's list type and requests page 1; the scroll listener requests
 * later pages. setPost_additem feeds each parsed response into the nested StoryAdapter, which adds
 * an optional header row, binds each post and its click actions, and runs the like toggle. In
 * manage mode, posts marked in deleteMap are deleted together from the header's done button, and
 * the board then reloads from page 1.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qpost.R;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.StoreInfo;
import net.sytador.qpost.message.data.livesquare.StoreStoryInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

/**
 * The host context must be a StoreActivity, because the paging request and the adapter cast it to
 * one. Fields from the tab are read from tabInfo, which must be set before refreshLayout, onResume
 * or any load runs.
 */
public class StoreBoardFragment extends StoreFragment {
    RecyclerView recyclerView;
    /**
     * One-shot callback that runs after the next list response arrives and is then cleared; the
     * delete flow uses it to leave manage mode only once the reloaded list is shown.
     */
    public Runnable deleteSuccessRun;
    /**
     * Passed as the page number when the compose web page URL is built in the header's add button.
     */
    public static final String PAGE_NO = "2338";

    LinearLayoutManager mLinearLayoutManager;
    public TextView title;
    static final int PAGE_SIZE = 20;
    /**
     * Set to the current time on each onResume.
     */
    public long START_TIME = 0;
    StoryAdapter cardAdapter;
    StoryAdapter listAdapter;
    /**
     * Starts as "Y" and switches to "N" after the first list response that carries data.
     */
    String postDataTimerYn = "Y";
    /**
     * Next page to request. It is 1 before the first page arrives and goes up by one after each
     * page is applied, so after page 1 it is 2.
     */
    int pageNo = 1;
    /**
     * Total page count, read from the first item of page 1; the scroll listener stops paging once
     * pageNo passes it.
     */
    int totalpageNo;
    int totalpageSize;
    /**
     * Guards against duplicate page requests: the scroll listener clears it before a request, and
     * only a later-page response sets it back.
     */
    boolean loadmore = true;
    private boolean isAttach = false;
    private String mNationCd;
    public boolean isManageMode = false;
    /**
     * Posts marked for deletion in manage mode, keyed by post number; the header's done button
     * sends all keys in one request.
     */
    public HashMap<Integer, StoreStoryInfo> deleteMap= new HashMap<>();
    View emptyLayout;

    /**
     * True for the staggered card grid, false for the one-column list used when the tab's list
     * type is "RW".
     */
    public boolean isCardType = true;
    private StaggeredGridLayoutManager stagaggeredGridLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned arguments are not used.
        getArguments();
        mNationCd = DeviceInfo.getNationCode();
    }

    /**
     * Resets the init flags, chooses card or list layout from the tab's list type, and reloads
     * from page 1 through setPostViewData.
     */
    @Override
    public void refreshLayout() {
        isInit = true;
        isChangedTabData = false;
        if(QUtil.safeEqual(tabInfo.listType,"RW")){
            isCardType = false;
        } else {
            isCardType = true;
        }
        setPostViewData();
    }

    private ViewDataBinding binding;
    private View rootView;
    /**
     * Inflates the view only the first time; rootView is kept and returned again on later calls,
     * so the RecyclerView, its scroll listener and both layout managers are created once per
     * fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            LayoutInflater mInflater = LayoutInflater.from(container.getContext());
            binding = DataBindingUtil.inflate(mInflater, R.layout.fragment_board_setting, container, false, new CommonBindingComponent());
            rootView = binding.getRoot();
            binding.executePendingBindings();

            emptyLayout = rootView.findViewById(R.id.havent_post_item);

            if(recyclerView == null) {
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

                // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents
                // change.
                recyclerView.setHasFixedSize(true);
                recyclerView.setAnimation(null);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }

            // Two spans, vertical orientation (1), used for card type; the linear manager below is
            // used for list type, and setPostViewData swaps between them.
            stagaggeredGridLayoutManager = new StaggeredGridLayoutManager(2,1);

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                // Requests the next page once the first visible position reaches the last
                // screenful. Example: with 21 rows (header plus 20 posts) and 6 rows on screen, a
                // first visible position of 15 gives 15 >= 21 - 6 and triggers a load.
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = recyclerView.getChildCount();
                    int pastVisiblesItems = 0;
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                    if (isCardType) {
                        // With null, the manager allocates a new array holding the first visible
                        // position of each span; only span 0's value is used.
                        int[] positions = stagaggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                        if (positions != null && positions.length > 0) {
                            pastVisiblesItems = positions[0];
                        }
                        // Loads only when no request is in flight and pages remain. With
                        // totalpageNo 3, pages 2 and 3 are fetched and pageNo 4 then stops further
                        // requests.
                        if ((pastVisiblesItems) >= totalItemCount - visibleItemCount && loadmore && pageNo <= totalpageNo) {
                            loadmore = false;
                            getLiveSquarePostListItem();
                        }

                        // At the top of the grid, clearing the cached span assignments makes the
                        // staggered layout re-place items, so cards can shift columns to fill
                        // gaps.
                        if (pastVisiblesItems == 0) {
                            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
                        }
                    } else {
                        // The linear manager returns -1 (NO_POSITION) when nothing is laid out,
                        // and this is clamped to 0.
                        pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        if (pastVisiblesItems == 0) {
                            pastVisiblesItems = 0;
                        } else if (pastVisiblesItems < 0) {
                            pastVisiblesItems = 0;
                        }
                        if (pastVisiblesItems >= totalItemCount - visibleItemCount) {
                            if (loadmore && pageNo <= totalpageNo) {
                                loadmore = false;
                                getLiveSquarePostListItem();
                            }
                        }
                    }
                }
            });
        }

        return rootView;
    }

    public String getPostDataTimerYn() {
        return postDataTimerYn;
    }

    public void setPostDataTimerYn(String flag) {
        this.postDataTimerYn = flag;
    }

    /**
     * Re-reads the list type on each resume, shows the tab memo as the title or hides the title
     * when the memo is empty, and refreshes the adapter at the current scroll position.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(QUtil.safeEqual(tabInfo.listType,"RW")){
            isCardType = false;
        } else {
            isCardType = true;
        }

        if (title == null){
            // The title view is looked up once and cached; rootView must already exist, so
            // onCreateView must have run.
            title = (TextView) rootView.findViewById(R.id.board_title);
        }
        if (!TextUtils.isEmpty(tabInfo.memo)) {
            title.setText(tabInfo.memo);
            title.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.GONE);
        }

        notifyChanged();

        // START_TIME is written from inside WorkInBack.backProcess, started with run().
        new WorkInBack() {
            @Override
            protected void backProcess(Object obj) {
                START_TIME = System.currentTimeMillis();
            }
        }.run();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    public View getEmptyLayout() {
        return emptyLayout;
    }


    /**
     * Restarts paging at page 1 and attaches the adapter for the current type. Each adapter is
     * created once and reused, so the card and list views each keep their own item list. Because
     * isCardType must be set first, refreshLayout sets it before calling this.
     */
    public void setPostViewData(){
        pageNo = 1;

        if(isCardType) {
            recyclerView.setLayoutManager(stagaggeredGridLayoutManager);
            if (cardAdapter == null) {
                cardAdapter = new StoryAdapter(getContext(), this, R.layout.store_story_item);
            }
            recyclerView.setAdapter(cardAdapter);
        } else {
            recyclerView.setLayoutManager(mLinearLayoutManager);
            if (listAdapter == null) {
                listAdapter = new StoryAdapter(getContext(), this, R.layout.store_story_item_listtype);
            }
            recyclerView.setAdapter(listAdapter);
        }

        getLiveSquarePostListItem();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Clears the flag that getLiveSquarePostListItem sets when it runs without a context.
        if (isAttach) {
            isAttach = false;
        }
    }

    /**
     * Requests page pageNo of the tab's board for the activity's room. The response is parsed with
     * Gson off the UI callback and applied in onPostExcute. Progress is shown on the activity's
     * view model only when the host is a ViewModelActivity.
     */
    public void getLiveSquarePostListItem() {
        if(getContext() != null) {
            isInit = true;
            BaseViewModel vm = null;
            if(getContext() instanceof ViewModelActivity){
                vm = ((ViewModelActivity)getContext()).viewModel;
            }
            BaseViewModel viewModel = vm;

            if (viewModel != null) {
                viewModel.showProgress();
            }

            ChattingAPI.getLiveSquarePostItemList(((StoreActivity)getContext()).getRoomNo(), pageNo, PAGE_SIZE, "N", tabInfo.boardNo, new APIListener<StoreStoryInfo>() {
                @Override
                protected StoreStoryInfo inBackground(APIModel inBackgroundResult) {
                    StoreStoryInfo info = null;
                    if (inBackgroundResult != null) {
                        info = (new Gson()).fromJson(inBackgroundResult.getResultStr(), StoreStoryInfo.class);
                    }
                    return info;
                }

                @Override
                protected void onPostExcute(StoreStoryInfo info) {
                    // The progress indicator is hidden before anything else, so it is hidden even
                    // when the response carries no data.
                    if (viewModel != null) {
                        viewModel.hideProgress();
                    }

                    if(info!=null) {
                        // The fragment may have been detached while the request ran; in that case
                        // the data is dropped.
                        if (getContext() != null) {
                            setPost_additem(info);

                            if (QUtil.safeEqualYn(getPostDataTimerYn())) {
                                setPostDataTimerYn("N");
                            }
                        }
                    }

                    // The pending delete callback runs after every response, including a null one,
                    // so manage mode still ends when the reload fails to parse.
                    if(deleteSuccessRun != null) {
                        deleteSuccessRun.run();
                        deleteSuccessRun = null;
                    }

                }
            });

        } else {
            // Without a context no request is sent; the empty layout is shown and isAttach is set.
            isAttach = true;
            View view =this.emptyLayout;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies one page response. Page 1 replaces the adapter's list and reads the total page count
     * and total size from the first item. An empty page 1 shows the empty layout and leaves pageNo
     * at 1. Later pages are appended, and loadmore is re-armed so scrolling can fetch the next
     * page.
     */
    public void setPost_additem(StoreStoryInfo list) {

        ArrayList<StoreStoryInfo> listInfo = list.data;
        // A response with no data list is treated as an empty page.
        if (listInfo == null) {
            listInfo = new ArrayList<>();
        }
        int size = listInfo.size();

        if (pageNo == 1) {
            getAdapter().initPostList(listInfo, list.getPostinfo());

            if (size > 0) {
                this.totalpageNo = listInfo.get(0).getTotal_page();
                this.totalpageSize = listInfo.get(0).getTotal_size();
                pageNo += 1;
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            loadmore = true;
            getAdapter().addMoreItem(listInfo);
            pageNo += 1;
        }

        notifyChanged();
    }

    /**
     * Returns whichever adapter is attached to the RecyclerView, so it follows the current card or
     * list choice; null before setPostViewData has run.
     */
    public StoryAdapter getAdapter() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            return ((StoryAdapter) recyclerView.getAdapter());
        } else {
            return null;
        }
    }

    /**
     * For card type, scrolls to the current first visible position of span 0 before the full data
     * refresh, so the grid keeps its place while items are re-bound.
     */
    public void notifyChanged() {
        if (getAdapter() != null) {
            if (isCardType) {
                int topPosition = 0;
                int[] positions = stagaggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                if (positions != null && positions.length > 0) {
                    topPosition = positions[0];
                }
                recyclerView.scrollToPosition(topPosition);
            }
            getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * Adapter shared by both layouts; the row layout passed in decides card or list binding. When
     * the add-post header is shown, position 0 is the header and post i sits at adapter position i
     * + 1.
     */
    public static class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.PostHolder> {
        int layoutId;
        private Context context;
        /**
         * Post number to post, used by addMoreItem to skip posts that page 1 already contained.
         */
        HashMap<Integer, StoreStoryInfo> checkMap = new HashMap<>();
        public ArrayList<StoreStoryInfo> items = new ArrayList<>();
        String ownerCustNo = null;
        private boolean isExistHeader = false;
        /**
         * Count reported by getItemCount: the number of posts plus one when a header row is shown.
         */
        int itemSize = 0;
        boolean isNoItem = true;
        int width = 0;
        StoreBoardFragment fragment;
        boolean isDisplayAllowYn;
        StoreInfo storeInfo;
        StoreStoryInfo.PostInfo postInfo;
        String roomNo;
        RoomInfo roomInfo;
        String loginNationCd;
        String squareNation;
        String nationCd;
        String flag;
        boolean isCardType;

        /**
         * View type values; PostHolder checks the literal 0 for the header in its constructor.
         */
        public static int TYPE_HEADER = 0;
        public static int TYPE_BODY = 1;

        private ViewDataBinding binding;

        /**
         * The context must be a StoreActivity, because room number, nation code and room info are
         * all read from it here. getCurrentRoomNationCd is called first to fill squareNation and
         * ownerCustNo from the room number.
         */
        public StoryAdapter(Context context, StoreBoardFragment fragment, int layoutId) {
            this.context = context;
            this.fragment = fragment;
            this.layoutId = layoutId;
            getCurrentRoomNationCd();
            roomNo = ((StoreActivity)context).getRoomNo();
            nationCd = ((StoreActivity)context).getNationCode();
            loginNationCd = DeviceInfo.getNationCode();
            roomInfo = ((StoreActivity)context).roomInfo;
            items.clear();
            if(layoutId == R.layout.store_story_item) {
                isCardType = true;
            } else {
                isCardType = false;
            }
        }

        /**
         * Parses the room number, which has fields separated by "|": field 1 is the room's nation
         * code and field 2, URL-decoded, is the owner's customer number. For "a|B|C" this gives
         * squareNation "B" and ownerCustNo decoded from "C". The result is cached once
         * squareNation is non-empty. A room number with too few fields, or a null one, throws, and
         * the exception is caught and printed, leaving the previous values in place.
         */
        private String getCurrentRoomNationCd() {
            if (TextUtils.isEmpty(squareNation)) {
                try {
                    if(context!=null) {
                        this.ownerCustNo = ((StoreActivity) context).getRoomNo();
                    }
                    String[] splitRoomNo = ownerCustNo.split("\\|");
                    squareNation = splitRoomNo[1];
                    ownerCustNo = StringUtil.INSTANCE.sytadorUrlDecode(splitRoomNo[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return squareNation;
        }

        /**
         * Replaces the list with page 1 and re-reads storeInfo from the activity, which the header
         * binding and isPostBtnVisible depend on. checkMap is rebuilt for duplicate checks on
         * later pages.
         */
        public void initPostList(ArrayList<StoreStoryInfo> itemlist, StoreStoryInfo.PostInfo postInfo) {
            storeInfo = ((StoreActivity)context).storeInfo;
            items = itemlist;
            this.postInfo = postInfo;
            checkMap.clear();
            for (StoreStoryInfo item : itemlist) {
                checkMap.put(item.getPost_no(), item);
            }

            if(itemlist!=null && itemlist.size() > 0){
                isNoItem = false;
            } else {
                isNoItem = true;
            }
            itemSize = itemlist.size();

            // Header 1
            isDisplayAllowYn = isPostBtnVisible();
            // Whether the header row is shown is decided here, once per page-1 load;
            // getItemViewType reads the stored flag.
            if (isDisplayAllowYn) {
                itemSize++;
            }
        }

        /**
         * Appends only posts whose numbers are not in checkMap. An empty or null page replaces the
         * list with it and rebuilds checkMap from it.
         */
        public void addMoreItem(ArrayList<StoreStoryInfo> itemlist) {

            if (itemlist != null && itemlist.size() > 0){
                if (items != null) {
                    for (StoreStoryInfo item : itemlist) {
                        if (!checkMap.containsKey(item.getPost_no())) {
                            items.add(item);
                        }
                    }
                }
            } else {
                items = itemlist;
                checkMap.clear();
                for (StoreStoryInfo item : items) {
                    checkMap.put(item.getPost_no(), item);
                }
            }
            itemSize = items.size();

            // Here the extra header row is counted from the store's owner flag, not from
            // isDisplayAllowYn.
            if (QUtil.safeEqualYn(storeInfo.ownerYn)) {
                itemSize++;
            }
        }

        /**
         * Converts density-independent pixels using the device's display metrics; 16 dp at a
         * density of 2.0 gives 32 px.
         */
        public int dpToPixel(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        /**
         * Inflates the header layout for TYPE_HEADER and the adapter's row layout (card or list)
         * for every other type. The binding field keeps only the most recently inflated binding.
         */
        @Override
        public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if(viewType == TYPE_HEADER){
                LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
                binding = DataBindingUtil.inflate(mInflater, R.layout.main_item_story_header, parent, false, new CommonBindingComponent());
                view = binding.getRoot();
            } else {
                LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
                binding = DataBindingUtil.inflate(mInflater, layoutId, parent, false, new CommonBindingComponent());
                view = binding.getRoot();
            }
            binding.executePendingBindings();
            return new StoryAdapter.PostHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(final PostHolder mHolder, final int position) {
            // Header binding. It sets the visibility of the settings, add, title and done controls
            // from the follow, ownership and manage-mode state, and then attaches their listeners
            // only when the user's nation matches the room's.
            if (mHolder.getHolderId() == TYPE_HEADER) {
                // From here on body positions are shifted by one to skip the header.
                isExistHeader = true;
                // Full-span layout params make the header stretch across both columns of the
                // staggered grid.
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                mHolder.itemView.setLayoutParams(layoutParams);

                if (storeInfo != null) {
                    // Hides both header buttons for a logged-in user who may not post directly and
                    // who either already follows the store or is on a tab whose register option is
                    // not "F" (followers only).
                    if (!isPostBtnVisible() && DeviceInfo.isLogin()
                            && (storeInfo.isFollowing() || fragment == null || !QUtil.safeEqual(fragment.tabInfo.reg_option, "F"))) {
                        mHolder.post_setting.setVisibility(View.GONE);
                        mHolder.post_additem.setVisibility(View.GONE);
                    } else {

                        if (fragment.isManageMode) {
                            mHolder.post_setting.setVisibility(View.GONE);
                            mHolder.post_additem.setVisibility(View.GONE);
                            mHolder.story_title.setVisibility(View.VISIBLE);
                            mHolder.right_done_btn.setVisibility(View.VISIBLE);
                        } else {
                            // Only the owner gets the settings button, and only when there are
                            // posts to manage.
                            if (QUtil.safeEqualYn(storeInfo.ownerYn)) {
                                mHolder.post_setting.setVisibility(View.VISIBLE);
                                if(isNoItem){
                                    mHolder.post_setting.setVisibility(View.GONE);
                                } else {
                                    mHolder.post_setting.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mHolder.post_setting.setVisibility(View.GONE);
                            }

                            if (storeInfo.isBuddyRoom()) {
                                mHolder.post_additem.setText(MultilangUtil.getMultiLang(R.string.bulletin_add));
                            }

                            if (storeInfo.isMinishop()){
                                mHolder.post_additem.setBackgroundResource(R.drawable.rounded_rect_gradient_minishop_write_rad_16);
                            } else {
                                mHolder.post_additem.setBackgroundResource(R.drawable.rounded_rect_gradient_tweet_write_rad_16);
                            }

                            mHolder.post_additem.setVisibility(View.VISIBLE);
                            mHolder.story_title.setVisibility(View.GONE);
                            mHolder.right_done_btn.setVisibility(View.GONE);

                        }
                    }
                } else {
                    mHolder.post_setting.setVisibility(View.GONE);
                    mHolder.post_additem.setVisibility(View.GONE);
                }

                // The listeners are attached only when the user's nation code matches the
                // activity's nation code; otherwise both buttons are hidden.
                if(QUtil.safeEqual(loginNationCd, nationCd)) {
                    // Enters manage mode; notifyChanged re-binds every row so each shows its
                    // delete button.
                    mHolder.post_setting.setOnClickListener((View view) -> {
                            fragment.isManageMode = true;
                            mHolder.post_setting.setVisibility(View.GONE);
                            mHolder.post_additem.setVisibility(View.GONE);
                            mHolder.story_title.setVisibility(View.VISIBLE);
                            mHolder.right_done_btn.setVisibility(View.VISIBLE);
                            fragment.notifyChanged();
                    });

                    mHolder.post_additem.setOnClickListener((View view) -> {
                            // Posting is allowed when isPostBtnVisible holds; on a followers-only
                            // tab ("F") following the store decides instead.
                            boolean isLivePostYn = isPostBtnVisible();

                            if (QUtil.safeEqual(fragment.tabInfo.reg_option, "F")) {
                                isLivePostYn = storeInfo.isFollowing();
                            }

                            if (isLivePostYn) {
                                // Opens the compose web page for this room and board with
                                // returnUrl "reload"; the activity is started with the
                                // RESULT_REFRESH request code.
                                String board_no = String.valueOf(fragment.tabInfo.boardNo);
                                String comporseUrl = "/GMKT.INC/Mobile/Live/Story/Compose.aspx";
                                comporseUrl = WebPageContents.checkFlowParam(comporseUrl, PAGE_NO, roomNo);
                                UriHelper mUriHelper = new UriHelper(comporseUrl);
                                mUriHelper.addParameter("room_number", ((StoreActivity)context).getRoomNo(), true);
                                mUriHelper.addParameter("returnUrl", "reload", true);
                                mUriHelper.addParameter("board_no", board_no, true);
                                ((StoreActivity)QUtil.getSafeContext(view.getContext())).gotoWebPage(mUriHelper.getUri().toString(), "2", ((StoreActivity)context).getPageNo(), StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal());
                            } else {
                                // The toast text differs for logged-in users and guests.
                                if (DeviceInfo.isLogin()) {
                                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.do_follow_only));
                                } else {
                                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.add_item_only_follow));
                                }
                            }
                    });

                    mHolder.right_done_btn.setOnClickListener((View view) -> {
                            // Sends all marked post numbers as one comma-separated list. On
                            // success the marks are cleared, a callback that leaves manage mode is
                            // queued, and the board reloads from page 1; the callback runs when
                            // that reload's response arrives.
                            if (fragment.deleteMap.size() > 0) {
                                BaseViewModel vm = null;
                                if(context instanceof ViewModelActivity){
                                    vm = ((ViewModelActivity) context).viewModel;
                                }
                                BaseViewModel viewModel = vm;
                                if (viewModel != null) {
                                    viewModel.showProgress();
                                }
                                ChattingAPI.deleteStoryItemList(QUtil.getCommaArrStr(fragment.deleteMap.keySet()).toString(), new APIListener<APIModel>() {
                                    @Override
                                    protected void onPostExcute(APIModel result) {
                                        // Progress is hidden whether or not the delete succeeded;
                                        // on failure the marks and manage mode stay as they are.
                                        if (viewModel != null) {
                                            viewModel.hideProgress();
                                        }

                                        if (result.isSuccessYN()) {
                                            fragment.deleteMap.clear();
                                            fragment.deleteSuccessRun = new Runnable() {
                                                @Override
                                                public void run() {
                                                    fragment.isManageMode = false;
                                                }
                                            };
                                            fragment.setPostViewData();
                                        }
                                    }

                                    @Override
                                    protected APIModel inBackground(APIModel inBackgroundResult) {
                                        return inBackgroundResult;
                                    }
                                });
                            } else {
                                // With nothing marked, the done button only leaves manage mode and
                                // re-binds the rows.
                                fragment.isManageMode = false;
                                fragment.notifyChanged();
                            }
                    });
                } else {
                    mHolder.post_setting.setVisibility(View.GONE);
                    mHolder.post_additem.setVisibility(View.GONE);
                }
            } else {
                if (isExistHeader) {
                    setPostItemView(mHolder, position - 1);
                } else {
                    setPostItemView(mHolder, position);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (isDisplayAllowYn && position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_BODY;
            }
        }

        /**
         * True only when storeInfo is loaded, the tab's register option is non-null, the logged-in
         * nation equals the room's nation parsed from the room number, and the tab's
         * register-allow flag is "Y".
         */
        public boolean isPostBtnVisible() {
            boolean ret = false;
            String currentRoomNationCd = null;
            try {
                currentRoomNationCd = getCurrentRoomNationCd();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (storeInfo != null && fragment.tabInfo.reg_option != null) {
                if (QUtil.safeEqual(loginNationCd, currentRoomNationCd)) {
                    if (QUtil.safeEqualYn(fragment.tabInfo.reg_allow_yn)) {
                        ret = true;
                    }
                }
            }
            return ret;
        }

        /**
         * Card width is half the activity width minus 16 dp, computed on first use and cached
         * while non-zero. A 1080 px width at density 2.0 gives 540 - 32 = 508 px.
         */
        private int getLayoutWidth(){
            if(width == 0) {
                width = ((StoreActivity) context).getWidth() / 2 - dpToPixel(16);
            }

            return width;
        }

        /**
         * Binds one post row: text, like toggle, author, click actions, date, image and its
         * height, badges, and the delete/restore state. Listeners are set again on every bind
         * because rows are recycled.
         */
        public void setPostItemView(final PostHolder mHolder, final int position) {
            final StoreStoryInfo storyInfo = items.get(position);
            storyInfo.getTitle();
            String comment = storyInfo.getNon_tag_comment();
            if (TextUtils.isEmpty(comment)) {
                mHolder.textView.setVisibility(View.GONE);
            } else {
                mHolder.textView.setText(comment);
            }

            // The checkbox state mirrors whether the user has already recommended the post.
            mHolder.likeCount.setChecked(QUtil.safeEqualYn(storyInfo.getRecommended_yn()));
            // Counts above 999 show "999+", and zero or below shows nothing; the same rule is
            // applied again after the like request.
            if(storyInfo.getRecommend_cnt() > 999) {
                mHolder.likeCount.setText("999+");
            } else {
                int count = storyInfo.getRecommend_cnt();
                if (count > 0) {
                    mHolder.likeCount.setText(String.valueOf(count));
                } else {
                    mHolder.likeCount.setText("");
                }
            }
            mHolder.likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox has already toggled when the click arrives, so checked means a
                    // new like. The count and flag are changed locally before the request is sent.
                    if(mHolder.likeCount.isChecked()){
                        storyInfo.setRecommnd_cnt(storyInfo.getRecommend_cnt() + 1);
                        flag = "Y";
                    } else {
                        flag = "N";
                        storyInfo.setRecommnd_cnt(storyInfo.getRecommend_cnt() - 1);
                    }
                    storyInfo.setRecommended_yn(flag);

                    BaseViewModel vm = null;
                    if(context instanceof ViewModelActivity){
                        vm = ((ViewModelActivity)context).viewModel;
                    }
                    BaseViewModel viewModel = vm;
                    if (viewModel != null) {
                        viewModel.showProgress();
                    }
                    // onPostExcute refreshes the label from the locally updated count, not from
                    // the server response.
                    ChattingAPI.setLiveSuqarePostItemListProc(((StoreActivity)context).getRoomNo(), storyInfo.getPost_no(), flag, new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(APIModel inBackgroundResult) {
                            APIModel model = inBackgroundResult;

                            inBackgroundResult.getResultData();
                            return model;
                        }

                        @Override
                        protected void onPostExcute(APIModel info) {
                            if (viewModel != null) {
                                viewModel.hideProgress();
                            }

                            if(storyInfo.getRecommend_cnt() > 999) {
                                mHolder.likeCount.setText("999+");
                            } else {
                                int count = storyInfo.getRecommend_cnt();
                                if (count > 0) {
                                    mHolder.likeCount.setText(String.valueOf(count));
                                } else {
                                    mHolder.likeCount.setText("");
                                }
                            }
                        }
                    });

                }
            });

            // Without a pen name the row shows "Unknown" and the default profile background.
            if(QUtil.isSafeEmptyCheck(storyInfo.getPen_name())) {
                mHolder.nameText.setText(storyInfo.getPen_name());
            } else {
                mHolder.nameText.setText("Unknown");
                mHolder.profileImage.setBackgroundResource(R.drawable.live10_story_profile);
            }

            mHolder.nameText.requestLayout();

            if (!TextUtils.isEmpty(storyInfo.getProfile_img_url())) {
                String profile_img = storyInfo.getProfile_img_url();
                setProfileImageView(mHolder.profileImage, profile_img);
            } else {
                mHolder.profileImage.setImageResource(R.drawable.live10_story_profile);
            }

            // Opens the author's live room, which has the form "livechat|<room nation>|<encoded
            // author number>", unless manage mode is on, the author is the store owner, or the
            // author or room nation is missing.
            mHolder.profileLayout.setOnClickListener((View view) -> {
                    if(fragment.isManageMode) return;
                    String curator_no = storyInfo.getEncrypt_reg_cust_no();
                    String currentRoomNationCd = getCurrentRoomNationCd();
                    if(!QUtil.safeEqual(ownerCustNo, curator_no) && !TextUtils.isEmpty(curator_no) && !TextUtils.isEmpty(currentRoomNationCd)) {
                        HashMap<String, String>  data = new HashMap<>();
                        String curator_roomno = "livechat" + "|" + currentRoomNationCd + "|" + StringUtil.INSTANCE.sytadorUrlEncode(curator_no);
                        if(!TextUtils.isEmpty(curator_roomno) && QUtil.safeContains(curator_roomno, "livechat")) {
                            data.put("room_no", curator_roomno);
                            data.put("move", RoomBuilder.DIRECT_MOVE.POST.getValue());
                            QMessageManager.goLiveVeldaren(QUtil.getSafeContext(view.getContext()),data,null);
                        }
                    }
            });

            // Opens the post in a web page. A post URL without a protocol or host is rewritten
            // against the site host for the room's nation; a post with no URL gets the board view
            // page with its post number. Failures while building the URL are caught and printed.
            mHolder.contents_layout.setOnClickListener((View view) -> {
                    if(fragment.isManageMode) return;
                    UriHelper mUriHelper;
                    try {
                        if (!TextUtils.isEmpty(storyInfo.url)) {
                            mUriHelper = new UriHelper(storyInfo.url);
                            if (TextUtils.isEmpty(mUriHelper.getProtocol()) || TextUtils.isEmpty(mUriHelper.getHost())) {
                                String url = QUtil.changeUrlForDeveloper(storyInfo.url, QUtil.getSiteHostUrl(true, getCurrentRoomNationCd()));
                                mUriHelper = new UriHelper(url);
                            }
                        } else {
                            String url = QUtil.changeUrlForDeveloper("/gmkt.inc/Mobile/ShoppingBoard/Sub/ViewPost.aspx", QUtil.getSiteHostUrl(true, getCurrentRoomNationCd()));
                            mUriHelper = new UriHelper(url);
                            mUriHelper.addParameter("post_no", String.valueOf(storyInfo.getPost_no()), true);
                        }

                        String referer_page_no = ((CommonActivity)QUtil.getSafeContext(mHolder.contents_layout.getContext())).getPageNo();
                        mUriHelper.addParameter("returnUrl", "close", true);
                        mUriHelper.addParameter("referer_page_no", referer_page_no, true);
                        mUriHelper.addParameter("referer_page_value", ((StoreActivity)context).getRoomNo(), true);
                        mUriHelper.addParameter("room_number", ((StoreActivity)context).getRoomNo(), true);
                        ((StoreActivity)QUtil.getSafeContext(mHolder.contents_layout.getContext())).gotoWebPage(mUriHelper.getUri().toString(), "2", ((StoreActivity)QUtil.getSafeContext(mHolder.contents_layout.getContext())).getPageNo(), StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            });

            // The date is shown only in list-type rows.
            if (!isCardType && !TextUtils.isEmpty(storyInfo.reg_dt)) {
                mHolder.date.setText(storyInfo.reg_dt);
                mHolder.date.setVisibility(View.VISIBLE);
            }

            final String image = storyInfo.getImage1();
            final UriHelper ImageUriHelper = new UriHelper(image);

            // In the card grid the image height is set before loading so cards keep their size. A
            // "size" query value such as "300x450" gives height 450, capped at 1000; without that
            // value, getParamterValue is given layout-width squared as the default.
            if (isCardType) {
                if (ImageUriHelper.hasKey("size")) {
                    try {
                        String sizeStr = ImageUriHelper.getParamterValue("size", getLayoutWidth() + "x" + getLayoutWidth());
                        int height = Integer.valueOf(sizeStr.split("x")[1]);
                        Log.i("story_image", "hasKey size height : " + height);

                        if (height > 1000) {
                            height = 1000;
                        }
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
                        mHolder.imageView.setLayoutParams(params);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        // image url carries its size as "os_<width>x<height>_so"
                        Matcher matcher = Pattern.compile(".*os_(.*)x(.*)_so.*").matcher(image.toLowerCase());
                        if (matcher.find() && matcher.groupCount() == 2) {
                            int parseImageWidth = Integer.parseInt(matcher.group(1));
                            int parseImageHeight = Integer.parseInt(matcher.group(2));
                            float scaleRatio = getLayoutWidth();
                            if (scaleRatio > 0) {
                                float ratio = scaleRatio / parseImageWidth;
                                int imageHeight = parseImageHeight > 1000 ? 1000 : parseImageHeight;
                                int height = (int) (imageHeight * ratio);
                                Log.i("story_image", "height : " + imageHeight);
                                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
                                mHolder.imageView.setLayoutParams(params);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Rows without an image hide the whole image area.
            if (!TextUtils.isEmpty(image)) {
                mHolder.imageLayout.setVisibility(View.VISIBLE);
                Glide.with(context).load(MediaManager.imageUrlCheck(image)).into(mHolder.imageView);
            } else {
                mHolder.imageLayout.setVisibility(View.GONE);
            }

            if (QUtil.safeEqualYn(storyInfo.recommend_goods_exists_yn)){
                mHolder.tagItem.setVisibility(View.VISIBLE);
            } else {
                mHolder.tagItem.setVisibility(View.GONE);
            }

            if (storyInfo.getVideoYn()) {
                mHolder.alphaViewPlay.setVisibility(View.VISIBLE);
            } else {
                mHolder.alphaViewPlay.setVisibility(View.GONE);
            }

            // A row marked for deletion shows the delete message, the restore button and the dim
            // overlay instead of its delete button; the delete button appears only in manage mode
            // for unmarked rows.
            boolean containsKey = fragment.deleteMap.containsKey(storyInfo.getPost_no());
            if(fragment.isManageMode && !containsKey) {
                mHolder.deleteBtn.setVisibility(View.VISIBLE);
            } else {
                mHolder.deleteBtn.setVisibility(View.GONE);
            }

            if(containsKey) {
                mHolder.deleteMessage.setVisibility(View.VISIBLE);
                mHolder.restoreBtn.setVisibility(View.VISIBLE);
                mHolder.alphaView.setVisibility(View.VISIBLE);
            } else {
                mHolder.deleteMessage.setVisibility(View.GONE);
                mHolder.restoreBtn.setVisibility(View.GONE);
                mHolder.alphaView.setVisibility(View.GONE);
            }

            mHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marking only records the post and updates this row; nothing is sent until
                    // the header's done button is pressed.
                    fragment.deleteMap.put(storyInfo.getPost_no(), storyInfo);
                    mHolder.deleteMessage.setVisibility(View.VISIBLE);
                    mHolder.restoreBtn.setVisibility(View.VISIBLE);
                    mHolder.alphaView.setVisibility(View.VISIBLE);
                }
            });

            mHolder.restoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unmarks the post; the key is boxed to match deleteMap's Integer keys.
                    fragment.deleteMap.remove(Integer.valueOf(storyInfo.getPost_no()));
                    mHolder.deleteMessage.setVisibility(View.GONE);
                    mHolder.restoreBtn.setVisibility(View.GONE);
                    mHolder.alphaView.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() { return itemSize; }

        /**
         * Loads the profile image from its URL, with img_profile_d passed as the fallback
         * drawable.
         */
        public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc) {
            MediaManager.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_profile_d);
        }

        /**
         * Holds either the header views (type 0) or the post-row views; the fields of the other
         * group stay null, so callers check getHolderId before touching them.
         */
        public static class PostHolder extends RecyclerView.ViewHolder{
            int holderId;

            RelativeLayout header;

            public ImageButton post_setting;
            public TextView post_additem;
            public TextView story_title;
            public Button right_done_btn;

            public ConstraintLayout imageLayout;
            public ImageView imageView;
            public ImageView tagItem;
            public ImageView alphaViewPlay;
            public View alphaView;
            public TextView deleteMessage;
            public TextView restoreBtn;
            public TextView textView;
            public CheckBox likeCount;
            public TextView nameText;
            public TextView date;
            public LinearLayout profileLayout;
            public CircleImageView profileImage;
            public ConstraintLayout contents_layout;
            public ImageButton deleteBtn;

            public PostHolder(View itemView, int type) {
                super(itemView);
                if (type == 0) {
                    holderId = 0;
                    post_setting = (ImageButton) itemView.findViewById(R.id.story_setting_btn);
                    post_additem = (TextView) itemView.findViewById(R.id.story_add_item);
                    story_title = (TextView) itemView.findViewById(R.id.story_title);
                    right_done_btn = (Button) itemView.findViewById(R.id.right_done_btn);

                } else {
                    holderId = 1;
                    imageLayout = (ConstraintLayout) itemView.findViewById(R.id.popular_image_layout);
                    imageView = (ImageView) itemView.findViewById(R.id.popular_image);
                    tagItem = (ImageView) itemView.findViewById(R.id.story_tad_item_imageview);
                    alphaViewPlay = (ImageView) itemView.findViewById(R.id.post_play_imageview);
                    textView = (TextView) itemView.findViewById(R.id.popular_text);
                    likeCount = (CheckBox) itemView.findViewById(R.id.like_text);
                    nameText = (TextView) itemView.findViewById(R.id.curator_id_text);
                    profileLayout = (LinearLayout) itemView.findViewById(R.id.post_profile_layout);
                    profileImage = (CircleImageView) itemView.findViewById(R.id.post_profile_image);
                    contents_layout = (ConstraintLayout) itemView.findViewById(R.id.contents_layout);
                    alphaView = itemView.findViewById(R.id.post_alpha_view);
                    deleteMessage = (TextView) itemView.findViewById(R.id.delete_message);
                    restoreBtn = (TextView) itemView.findViewById(R.id.restore_btn);
                    deleteBtn = (ImageButton) itemView.findViewById(R.id.delete_btn);
                    date = (TextView) itemView.findViewById(R.id.post_date_text);
                }
            }

            public int getHolderId() {
                return holderId;
            }
        }
    }
}
