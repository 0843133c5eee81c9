/*
 * Shows the members of the current live square room in a paged, vertically scrolling list.
 * onCreate fills in the title and the formatted member count from the room's connect info, sets up
 * the list and requests the first page. Each scroll near the end requests the next page while more
 * pages remain. getMemberList parses the response in the background and hands it to
 * setPanael_Item, which creates the adapter on the first page, appends on later pages and advances
 * pageNo. The loadmore flag is cleared before a scroll-triggered request and set again when a
 * later page arrives, so scrolling does not fire overlapping requests.
 */
package net.sytador.qpost.message.ui.square;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.NumberFormat;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.PanelMemberListAdapter;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.MemberPageInfo;
import net.sytador.qpost.data.SquareMemberListInfo;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.QMessageAPI;

public class SquarePanelActivity extends CommonActivity {
	TextView title;
	TextView memberCnt;
	RelativeLayout closeLayout;
	RecyclerView recyclerView;
    PanelMemberListAdapter panelMemberListAdapter;
    ChatRoomManager mRoomManager;

	/**
	 * Page to request next. It starts at 1 and is incremented after each page is applied, so it
	 * stays one ahead of the last loaded page.
	 */
	int pageNo = 1;
    /**
     * Total page count, taken from the first page's page info and used to stop paging.
     */
    int totalPageNO;
    /**
     * Total member count from the first page's page info; it is only stored here.
     */
    int totalpageSize;

    SquareMemberListInfo memberListInfo;
	/**
	 * Number of members requested per page.
	 */
	static final int PAGE_SIZE = 50;

    private LinearLayoutManager linearManager;

    /**
     * While false, scrolling does not request another page.
     */
    boolean loadmore = true;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mRoomManager = Veldaren.getInstance().getChatRoomManager();
		setContentView(R.layout.livesquare_joinmember);
		title = (TextView) findViewById(R.id.square_title);
		memberCnt = (TextView) findViewById(R.id.follow_member_cnt);
		closeLayout = (RelativeLayout) findViewById(R.id.joinmember_close_layout);
		closeLayout.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                onJoinBackButtonClick();
		            }
		        });
		
		ConnectInfo connectInfo = null;
		// Connect info is read only when a current chat group exists. Otherwise the title keeps
		// its layout text and the count shows 0.
		if (null != mRoomManager.getCurrentChatGroupInfo() && mRoomManager.getCurrentChatGroupInfo().getConnectInfo() != null) {
		    connectInfo = mRoomManager.getCurrentChatGroupInfo().getConnectInfo();
		}
		
        int memberCntInt = 0;
        if (connectInfo != null) {
            title.setText(connectInfo.getRoomName());
            memberCntInt = connectInfo.memberCnt;
        }
        
        // Formats the count with the default locale's grouping, for example 12345 becomes 12,345
        // in an English locale, before it goes into the localized join-count string.
        NumberFormat nf = NumberFormat.getInstance();
        String memberCntStr = nf.format(memberCntInt);
        String memberCount = String.format(getResources().getString(R.string.live_square_join_number, memberCntStr));
        SpannableStringBuilder connectedMember = new SpannableStringBuilder(memberCount);
        connectedMember.setSpan(new ForegroundColorSpan(Color.parseColor("#a0e45d")), 0, memberCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        memberCnt.setText(memberCount);
		
        recyclerView = (RecyclerView) findViewById(R.id.member_list_recyclerView); 
        linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             * <p/>
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getChildCount counts only the rows currently laid out, roughly the visible ones,
                // not the whole list.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int pastVisibleItems = 0;

                // findFirstVisibleItemPosition returns -1 when nothing is visible, so only
                // positive positions are used and pastVisibleItems otherwise stays 0.
                int firstVisibleItems = linearManager.findFirstVisibleItemPosition();
                if (firstVisibleItems > 0) {
                    pastVisibleItems = firstVisibleItems;
                }

                // Fires once the first visible row is far enough down that the last row is on
                // screen. For example, with 50 items and 10 rows laid out, reaching position 40 or
                // beyond qualifies, provided no request is pending and pageNo is still below
                // totalPageNO.
                if ((pastVisibleItems >= totalItemCount - visibleItemCount) && loadmore && pageNo < totalPageNO) {
                    loadmore = false;
                    getMemberList();
                }
            }
        });
		
        // The first page is requested directly here; later pages come only from the scroll
        // listener.
        getMemberList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
    public void onBackPressed() {
		super.onBackPressed();
		onJoinBackButtonClick();
	}

	/**
	 * Returns RESULT_OK to the caller and closes the screen. Both the close button and back use
	 * this.
	 */
	public void onJoinBackButtonClick() {
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * Requests page pageNo, with PAGE_SIZE members, for the current room. JSON parsing runs in
	 * inBackground and the list update runs in onPostExcute.
	 */
	public void getMemberList () {
	    QMessageAPI.getLiveSquareMemberList(this, mRoomManager.getCurrentChatGroupInfo().getRoom_no(), pageNo, PAGE_SIZE, new APIListener<SquareMemberListInfo>() {
            @Override
            protected SquareMemberListInfo inBackground(final APIModel response) {
                SquareMemberListInfo squareMemberListInfo = null;
                if (response != null && response.isSuccessYN()) {
                    Gson gson = new Gson();
                    squareMemberListInfo = gson.fromJson(response.getResultStr(), SquareMemberListInfo.class);
                }
                return squareMemberListInfo;
            }

            @Override
            protected void onPostExcute(SquareMemberListInfo squareMemberListInfo) {
                // A null result, meaning a failed call or a response without page info, is dropped
                // here. In that case loadmore stays false after a scroll-triggered request.
                if (squareMemberListInfo != null && squareMemberListInfo.data.pageInfo != null) {
                    setPanael_Item(squareMemberListInfo.data);
                }
            }
        });
	}

	/**
	 * Stores the received page. On page 1 it reads the totals from the first page-info entry and
	 * creates the adapter. On later pages it turns loadmore back on and appends the members.
	 * pageNo advances in both cases, so this must run exactly once per received page.
	 */
	public void setPanael_Item (SquareMemberListInfo squareMemberListInfo) {
	    memberListInfo = squareMemberListInfo;
	    memberListInfo.setMember_list(squareMemberListInfo.member_list);
	    memberListInfo.setPageInfo(squareMemberListInfo.pageInfo);

        if (pageNo == 1) {
            // The page info list is expected to hold at least one entry, and that entry must be a
            // MemberPageInfo.
            totalPageNO = ((MemberPageInfo) memberListInfo.getPageInfo().get(0)).getTotal_page();
            totalpageSize = ((MemberPageInfo) memberListInfo.getPageInfo().get(0)).getTotal_count();

            panelMemberListAdapter = new PanelMemberListAdapter(this, memberListInfo);
            recyclerView.setAdapter(panelMemberListAdapter);
        } else {
            loadmore = true;
            panelMemberListAdapter.addMoreItem(memberListInfo);
            panelMemberListAdapter.notifyDataSetChanged();
        }
        pageNo++;
	}

}
