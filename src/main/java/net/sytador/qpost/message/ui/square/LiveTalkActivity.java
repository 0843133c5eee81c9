/*
 * Shows a two-column grid of live talk links that are fetched from the server page by page, 30 per
 * request. onCreate sets up the grid and an endless scroll listener, then loads page 1. The scroll
 * listener raises pageNo and requests the next page. Each response's link_data goes through
 * setLivetalkList, which appends for scroll loads and replaces otherwise. The whole list is then
 * handed to the shared adapter, and the empty notice is toggled. Tapping an item reads the
 * RoomInfo stored as the view's tag. A logged-in user then opens the live room in the app, and
 * anyone else opens a web page for the room.
 */
package net.sytador.qpost.message.ui.square;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.EndlessRecyclerViewScrollListener;
import net.sytador.qpost.adapter.GridSpacingItemDecoration;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.SquareInfo;
import net.sytador.qpost.message.data.livesquare.SquareLinkListInfo;
import net.sytador.qpost.message.data.livesquare.SquareRecommendPageInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.web.WebPageActivity;

public class LiveTalkActivity extends CommonActivity implements View.OnClickListener{

    private static final String TAG = "LiveTalkActivity";
    private ArrayList<SquareInfo> livetalkList;
    private RecyclerView livetalkListView = null;
    private LinearLayout emptyLayout;


    private SquareLinkGridAdapter liveTalkGridAdapter;
    private GridLayoutManager gridLayoutManager;
    private EndlessRecyclerViewScrollListener gridScrollListener;
    private GridSpacingItemDecoration spacingItemDecoration;
    /**
     * The last page requested, starting at 1. onLoadMore raises it before each request, so the
     * first scroll load asks for page 2.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livetalk_page);

        emptyLayout = (LinearLayout) findViewById(R.id.livetalk_empty_layout);
        livetalkListView =(RecyclerView) findViewById(R.id.livetalk_layout);

        // Two columns, which matches the span count of 2 given to the spacing decoration below.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridScrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.i(TAG, "gridScrollListener onLoadMore()");
                pageNo++;
                getLiveTalkList(pageNo, true);
            }
        };
        // The 8 dp gap is converted to pixels for the current screen density.
        spacingItemDecoration = new GridSpacingItemDecoration(2, dpToPixel(8), true);

        livetalkListView.setLayoutManager(gridLayoutManager);
        livetalkListView.setAdapter(getLivetalkGridAdaper());
        livetalkListView.addOnScrollListener(gridScrollListener);
        livetalkListView.addItemDecoration(spacingItemDecoration);
        // This activity handles the item clicks in onClick below.
        getLivetalkGridAdaper().setOnClickListener(this);


        pageNo = 1;
        getLiveTalkList(pageNo,false);
    }

    @Override
    public void onBackButtonClick(View view) {
        super.onBackButtonClick(view);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The cast truncates. For example, at a density of 1.5, 8 dp gives exactly 12 px, and at 1.33
     * it gives 10.64, which becomes 10.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The result arrives asynchronously. The scroll flag is passed through to setLivetalkList,
     * where it chooses between appending the page and replacing the list.
     */
    public void getLiveTalkList(int pageNo,final boolean scroll) {


        if (pageNo == 0) {
            this.pageNo = 1;
        }
        VeldarenAPI.requestServerGetLivetalkQalist(this, String.valueOf(pageNo), "30", new APIListener<SquareLinkListInfo>() {
            @Override
            protected SquareLinkListInfo inBackground(APIModel response) {
                // A null response or a failed one yields null. onPostExcute then skips every step,
                // and the screen stays as it was.
                return (response != null && response.isSuccessYN()) ? APIManager.getDataArray(response.getResultData(), SquareLinkListInfo.class) : null;
            }

            @Override
            protected void onPostExcute(SquareLinkListInfo squareLinkListInfo) {
                try {
                    if (squareLinkListInfo != null && squareLinkListInfo.data != null) {

                        ArrayList<SquareRecommendPageInfo> recommend_page_info = squareLinkListInfo.data.recommend_page_info;
                        setLivetalkList(squareLinkListInfo.data.link_data, scroll);

                        // The adapter always gets the whole accumulated list, not just the new
                        // page, and is then fully refreshed.
                        getLivetalkGridAdaper().setData(getLivetalkListData());
                        getLivetalkGridAdaper().notifyDataSetChanged();

                        // The check runs on the accumulated list, so the empty notice appears only
                        // when nothing at all has been loaded.
                        if (getLivetalkListData() != null && getLivetalkListData().size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            livetalkListView.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            livetalkListView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Created lazily and reused, so onCreate and every response callback work on the same adapter.
     */
    public SquareLinkGridAdapter getLivetalkGridAdaper() {
        if (this.liveTalkGridAdapter == null) {
            liveTalkGridAdapter = new SquareLinkGridAdapter(this, R.layout.link_sqare_grid_item);
        }
        return this.liveTalkGridAdapter;
    }

    @Override
    public void onClick(View v) {
        // All five item views are handled the same way, and each is expected to carry a RoomInfo
        // as its tag.
        switch (v.getId()){
            case R.id.grid_liveforum_main_layout :
            case R.id.grid_liveforum_videotype_layout :
            case R.id.grid_liveforum_video_image_profile :
            case R.id.liveforum_list_main_layout :
            case R.id.liveforum_main_image_layout : {
                try{
                    // A tag of another type makes this cast throw. The outer catch then ends the
                    // click with nothing opened.
                    RoomInfo data = (RoomInfo)v.getTag();

                    if(DeviceInfo.isLogin()){
                        if(v.getTag() != null && v.getTag() instanceof RoomInfo) {

                            HashMap<String,String> liveVeldarenData = new HashMap<String,String>();
                            // These keys and their Y/N flags are passed to
                            // QMessageManager.goLiveVeldaren. Any missing onair value defaults to
                            // "N", and a missing type or qpay value defaults to "".
                            liveVeldarenData.put("live_bazaar_yn", data.getLiveBazaarYn());
                            liveVeldarenData.put("join_click_yn", "Y");
                            liveVeldarenData.put("live_square_owner_yn", data.getLiveSquareOwnerYn());
                            // video_play_yn is "Y" only when the following-video info exists and
                            // has a non-empty banner thumbnail path.
                            if(data.getFollowingVideoInfo() != null && !TextUtils.isEmpty(data.getFollowingVideoInfo().getBannerThumbnailImagePath())){
                                liveVeldarenData.put("video_play_yn", "Y");
                            }else{
                                liveVeldarenData.put("video_play_yn", "N");
                            }
                            liveVeldarenData.put("room_no", data.getRoom_no());
                            liveVeldarenData.put("shop_name",data.getRoom_name());
                            liveVeldarenData.put("following_video_info", data.getFollowingVideo());
                            liveVeldarenData.put("onairYn", data.getOnairYn() == null?"N":data.getOnairYn());
                            liveVeldarenData.put("livesquare_type", data.getLivesquareType() == null?"":data.getLivesquareType());
                            liveVeldarenData.put("qpay_use_yn", data.getQpayUseYn() == null?"":data.getQpayUseYn());
                            QMessageManager.goLiveVeldaren(this,liveVeldarenData,null);


                        }

                    } else {
                        // A user who is not logged in gets a web path built from the room_no parts
                        // split on '|'. For example, a|b|c|d gives owner c and room d, so the url
                        // becomes /gallery/c/livechat?room_no=d&channel=veldaren. With exactly
                        // three parts the room stays empty. With fewer than three, the index read
                        // throws, the url stays "", and the web page still opens.
                        String url = "";
                        try{
                            String[] splitString = data.getRoom_no().split("\\|");
                            String roomNo = "";
                            if(splitString.length == 4){
                                roomNo = splitString[3];
                            }
                            String ownerCustNo = splitString[2];
                            url ="/gallery/"+ownerCustNo+"/livechat?room_no=" + roomNo + "&channel=veldaren";
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        StartActivityManager.getInstance(this).activity(WebPageActivity.class).putExtra("url", url).putExtra("is_show_navigator", true).start();
                    }

                }catch(Exception e){e.printStackTrace();}
                break;
            }
        }
    }



    public ArrayList<SquareInfo> getLivetalkListData() {
        return livetalkList;
    }

    /**
     * Example: after a first load of 30 items, a scroll load of 30 more makes 60, and a non-scroll
     * reload resets the list to the 30 just received. Whenever the current list is empty, the
     * incoming list object itself is adopted, even when the scroll flag is set.
     */
    public void setLivetalkList(ArrayList<SquareInfo> livetalkList, boolean scroll) {
        if(this.livetalkList == null)
            this.livetalkList= new ArrayList<>();

        if(this.livetalkList.size() == 0){
            this.livetalkList = livetalkList;
        }else if(scroll){
            this.livetalkList.addAll(livetalkList);
        }else{
            this.livetalkList = livetalkList;
        }
    }

}
