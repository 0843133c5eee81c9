/*
 * Shows the posts of a live-square chat room in a two-column staggered grid and loads them page by
 * page through ChattingAPI. setPostViewData resets to page 1 and sends a request; the listener
 * parses the JSON result with Gson in inBackground and passes it to setPost_additem. On page 1
 * that method builds a new adapter and reads the page totals; on later pages it appends to the
 * existing adapter. The scroll listener asks for the next page near the end of the list, and the
 * loadmore flag allows only one such request until a later page is applied. The add-post button
 * works only when the nation code inside the room number matches the device's.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.SquarePostInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

public class SquarePostFragment extends SquareFragment {

    public static final String PAGE_NO = "2338";
    PostRecyclerViewAdapter rcAdapter;
    RelativeLayout ld;
    RecyclerView recyclerView;
    /**
     * Replaced by the data list of each applied response, so it holds only the latest page and not
     * every loaded post.
     */
    public ArrayList<SquarePostInfo> mList = new ArrayList<SquarePostInfo>();
    /**
     * Self reference handed to the adapter when it is built for page 1.
     */
    public SquarePostFragment postFragment = SquarePostFragment.this;
    public long START_TIME = 0;
    Button post_additem;
    LiveSquareActivity liveSquareActivity;

    /**
     * Starts as "Y" and is set to "N" after a non-null response arrives, if QUtil.safeEqualYn
     * accepts the current value; onResume reads it to decide on the empty placeholder.
     */
    String postDataTimerYn = "Y";

    /**
     * pageNo is the next page to request: it starts at 1 and is incremented only after a page is
     * applied. totalpageNo stays 0 until page 1 arrives.
     */
    int pageNo = 1, totalpageSize, totalpageNo;
    /**
     * Cleared when a next-page request is sent and set again only when a page after the first is
     * applied, so scroll events in between send no duplicate requests.
     */
    boolean loadmore = true;

    private StaggeredGridLayoutManager stagaggeredGridLayoutManager;
    static final int PAGE_SIZE = 20;
    private static int htmlHeight;
    private Timer _timer = null;

    private String mNationCd;
    private ChatRoomManager mRoomManager;

    /**
     * Kept so that later onCreateView calls return the same view and the setup below runs only
     * once per fragment instance.
     */
    private View rootView;

    public SquarePostFragment() {    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }

        // liveSquareActivity stays null if the host is some other activity; it is later passed to
        // the adapter and to StartActivityManager.
        if (getActivity() != null && getActivity() instanceof LiveSquareActivity) {
            liveSquareActivity =  (LiveSquareActivity) getActivity();
        }

        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        mNationCd = DeviceInfo.getNationCode();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_square_post, container, false);
            post_additem = (Button) rootView.findViewById(R.id.post_add_item);
            ld = (RelativeLayout) rootView.findViewById(R.id.havent_post_item);

            if (recyclerView == null) {
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAnimation(null);
                recyclerView.setItemAnimator(null);
            }

            if (stagaggeredGridLayoutManager == null) {
                stagaggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);
            }

            recyclerView.setLayoutManager(stagaggeredGridLayoutManager);
            // rcAdapter is still null at this point; setPost_additem attaches a real adapter once
            // page 1 arrives.
            recyclerView.setAdapter(rcAdapter);

            String roomNo = null;
            // If there is no ChatListener host, getChatListener returns null and the call throws;
            // the empty catch leaves roomNo null, which hides the add button below.
            try {
                roomNo = getChatListener().getChatRoom().getRoom_no();
            } catch (Exception e) {
            }

            String nationCd = null;
            // The nation code is the part after the first "|"; for example, a room number of "A|B"
            // splits into ["A","B"] and gives "B". Without a "|" nationCd stays null.
            if (!TextUtils.isEmpty(roomNo) && roomNo.contains("|")) {
                String[] splitString = roomNo.split("\\|");
                if (splitString.length > 1)
                    nationCd = splitString[1];
            }

            // The button is wired only when the room's nation code equals the device's; otherwise
            // it is hidden.
            if (nationCd != null && mNationCd.equals(nationCd)) {
                post_additem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The room number is read again at click time, so the host context must
                        // implement ChatListener.
                        String param = "&room_number=" + ((ChatListener) getContext()).getChatRoom().getRoom_no() + "&global_order_type=L";
                        // The write page opens with the RESULT_REFRESH request code and with web
                        // history used for the back action.
                        StartActivityManager.getInstance(liveSquareActivity)
                                .activity(WebPageActivity.class).putExtra("url", "/gmkt.inc/Mobile/ShoppingBoard/Sub/ShoppingBoardWrite.aspx?" + param)
                                .putExtra("is_back_action_use_history", true)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal())
                                .start();
                    }
                });

            } else {
                post_additem.setVisibility(View.GONE);
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView rcView, int dx, int dy) {
                    super.onScrolled(rcView, dx, dy);
                    int visibleItemCount = rcView.getChildCount();
                    int totalItemCount = rcView.getLayoutManager().getItemCount();

                    // Only the first span's first visible position is used. Example: with 20 items
                    // loaded and 6 children on screen, a request is sent once that position
                    // reaches 14.
                    int pastVisibleItems = 0;
                    int[] firstVisibleItemPosition = null;
                    firstVisibleItemPosition = stagaggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPosition);
                    if (firstVisibleItemPosition != null && firstVisibleItemPosition.length > 0)
                        pastVisibleItems = firstVisibleItemPosition[0];

                    if ((pastVisibleItems >= totalItemCount - visibleItemCount)) {
                        if (loadmore) {
                            // Before page 1 is applied totalpageNo is 0, so scrolling sends
                            // nothing. With 3 pages, pages 2 and 3 are requested; then pageNo
                            // becomes 4 and loading stops.
                            if (pageNo <= totalpageNo) {
                                loadmore = false;
                                getLiveSquarePostListItem(PAGE_SIZE);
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
        postDataTimerYn = flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume records the current time in START_TIME.
        new WorkInBack() {
            @Override
            protected void backProcess(Object arg) {
                START_TIME = System.currentTimeMillis();
            }
        }.run();

        // mList starts non-null and becomes null only when a response carries no data list. The
        // placeholder then appears on resume once the flag is "N".
        if (mList == null && postDataTimerYn.equals("N")) {
            ld.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Drops the loaded list and starts again from page 1. Call this to refresh the whole grid.
     */
    public void setPostViewData() {
        if ((mList != null) && (mList.size() > 0))
            mList.clear();

        pageNo = 1;
        getLiveSquarePostListItem(PAGE_SIZE);

    }

    public ChatListener getChatListener() {
        // Returns null when the fragment is detached or the host does not implement ChatListener.
        return (getActivity() != null && getActivity() instanceof ChatListener) ? (ChatListener) getActivity() : null;
    }

    public void getLiveSquarePostListItem(int page_size) {

        Context context = getContext();
        // With no context the request is skipped. Otherwise the context is cast to ChatListener to
        // get the room number.
        if (context != null) {

            ChattingAPI.getLiveSquarePostItemList(getContext(), ((ChatListener) getContext()).getRoomNo(), pageNo, page_size, new APIListener<SquarePostInfo>() {

                @Override
                protected SquarePostInfo inBackground(APIModel response) {
                    // A null response gives null, which onPostExcute ignores. pageNo is then
                    // unchanged, and after a next-page request loadmore stays false until a later
                    // page is applied.
                    SquarePostInfo postListInfo = null;
                    if (response != null) {
                        Gson gson = new Gson();
                        postListInfo = gson.fromJson(response.getResultStr(), SquarePostInfo.class);

                    }
                    return postListInfo;
                }

                @Override
                protected void onPostExcute(SquarePostInfo postListInfo) {
                    if (postListInfo != null) {
                        setPost_additem(postListInfo);
                        if (QUtil.safeEqualYn(getPostDataTimerYn())) {
                            setPostDataTimerYn("N");
                        }
                    }
                }
            });
        }

    }

    public ArrayList<SquarePostInfo> getPostListData() {
        return mList;
    }

    /**
     * Page 1 replaces the adapter or shows the empty placeholder. A later page re-enables loadmore
     * and appends to the adapter built for page 1.
     */
    public void setPost_additem(SquarePostInfo list) {
        mList = list.data;
        if (pageNo == 1) {
            if ((mList != null) && (mList.size() > 0)) {
                if (recyclerView == null) {
                    recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAnimation(null);
                    recyclerView.setItemAnimator(null);
                }

                rcAdapter = new PostRecyclerViewAdapter(liveSquareActivity, list.data, list.getPostinfo(), postFragment);
                // Every item carries the totals, so they are read from the first item of page 1.
                totalpageNo = mList.get(0).getTotal_page();
                totalpageSize = mList.get(0).getTotal_size();

                if (stagaggeredGridLayoutManager == null) {
                    stagaggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                            StaggeredGridLayoutManager.VERTICAL);
                }

                recyclerView.setAdapter(rcAdapter);
                // pageNo advances only when page 1 had items. An empty first page shows the
                // placeholder and leaves pageNo at 1.
                pageNo++;
                ld.setVisibility(View.GONE);
            } else {
                ld.setVisibility(View.VISIBLE);
            }
        } else {
            // rcAdapter exists here because pageNo passes 1 only after page 1 has built it.
            loadmore = true;
            rcAdapter.addMoreItem(list.data);
            rcAdapter.notifyDataSetChanged();
            pageNo++;
        }

    }

}
