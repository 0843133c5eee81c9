/*
 * Shows a live square's bazaar items in a paged RecyclerView and switches the surrounding buttons
 * and title between the normal list, a "manage items" mode for owners and crew, and a "my items"
 * mode for everyone else. getLiveSquareBazaarListItem loads one page in the background through
 * QMessageAPI and passes the parsed result to setBazaar_additem, which stores page number, list
 * and mode and then calls setBazaarData to rebuild or extend the adapter and set visibility. Page
 * 1 replaces the adapter; later pages are appended as the scroll listener reaches the end. The
 * host Context must implement ChatListener, and requests go through the LiveSquareActivity's own
 * bazaar fragment.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.LiveSquareBazaarListInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

public class SquareBazaarFragment extends SquareFragment {
    public SquareBazaarFragment bazaarFragment = this;

    /**
     * Stamped with the current time on the activity's bazaar fragment each time a page request
     * starts.
     */
    public long START_TIME = 0;
    /**
     * Starts at "Y" and is switched to "N" once a page response has been handled.
     */
    public String bazaarDataTimerYn = "Y";

    public static boolean enteredBazaarItem = false;

    private View rootView;
    private RecyclerView recyclerView;

    RelativeLayout ld;
    RelativeLayout bazaarItemTextViewLayout;
    TextView bazaarMyItem;
    ImageView bazaarMyItemImageview;
    Button bazaar_back_btn;

    Button bazaar_additem;
    /**
     * Passed to each page request so that later pages use the same "Y"/"N" filter as the first
     * one.
     */
    String myItemYn = "N";

    /**
     * The 1-based page number of the latest response; 1 makes setBazaarData replace the adapter,
     * and any higher value makes it append.
     */
    int pageNo = 1;
    int bazaarpage_size = 20;
    int bazaarpage_no = 0;
    static final int PAGE_SIZE = 20;

    /**
     * Total page count taken from the first item of a page-1 response; it stays 0 until then, so
     * the scroll listener loads nothing before the first response arrives.
     */
    int totalpageNo;
    int totalpageSize;

    /**
     * Cleared when the scroll listener asks for a page and set again when a later page is
     * appended, so only one extra-page request runs at a time.
     */
    boolean loadmore = true;

    int bazaarItemCnt;

    private LiveSquareBazaarListInfo mList;
    BazaarRecyclerViewAdapter bazaarAdapter;
    /**
     * True while the manage or my-items view is open; it filters recommended items out of page 1
     * and hides the add button.
     */
    boolean mIsDeleteItem = false;

    TextView livaBazaarTextView;

    public static final String PAGE_NO = "2330";

    LiveSquareActivity liveSquareActivity;

    private String mNationCd;
    private ChatRoomManager mRoomManager;
    private RoomInfo chatRoom;

    LinearLayoutManager mLinearLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }

        if (getActivity() != null && getActivity() instanceof LiveSquareActivity)
            liveSquareActivity = (LiveSquareActivity) getActivity();

        // Cached once here; setBazaarData compares the nation code with the second "|"-separated
        // part of the room number to decide whether the add button is shown.
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        mNationCd = DeviceInfo.getNationCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused, so the listeners and adapter below are set up
        // a single time per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_square_bazaar, container, false);

            bazaarItemTextViewLayout = rootView.findViewById(R.id.bazaar_item_text_layout);
            bazaarMyItem = rootView.findViewById(R.id.bazaar_my_item);
            bazaar_additem = rootView.findViewById(R.id.bazaar_add_item);
            bazaarMyItemImageview = rootView.findViewById(R.id.bazaar_my_item_imageview);
            bazaar_back_btn = rootView.findViewById(R.id.bazaar_back_btn);
            livaBazaarTextView = rootView.findViewById(R.id.livebazaar_subject);

            ld = rootView.findViewById(R.id.havent_bazaar_item);

            //LayoutManager 추가
            recyclerView = rootView.findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);

            bazaar_back_btn.setVisibility(View.INVISIBLE);

            // The room number is split on "|" and its second part is compared with the device
            // nation code. For example, a room number "A|KR" on a "KR" device keeps the add button
            // active; with no "|" there is only one part, and the button is hidden.
            String[] splitString = ((ChatListener) getContext()).getChatRoom().getRoom_no().split("\\|");
            if (splitString != null && splitString.length > 1 && mNationCd.equals(splitString[1])) {
                bazaar_additem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens the bazaar settings web page for this room with a refresh request
                        // code, so the screen that handles the result can reload the list.
                        StartActivityManager.getInstance(liveSquareActivity)
                                .activity(WebPageActivity.class)
                                .putExtra("url", "/livebazzar_setting/"+((ChatListener) getContext()).getChatRoom().getRoom_no())
                                .putExtra("is_back_action_use_history", true)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal())
                                .start();
                    }
                });
            } else {
                bazaar_additem.setVisibility(View.INVISIBLE);
            }


            bazaar_back_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Going back reloads the normal list from the first page (index 0, 20 items,
                    // "N", not delete mode) and restores the plain title.
                    getLiveSquareBazaarListItem(0, 20, "N", false);
                    livaBazaarTextView.setText(getString(R.string.live_bazaar));

                    bazaar_back_btn.setVisibility(View.INVISIBLE);
                    bazaarItemTextViewLayout.setVisibility(View.VISIBLE);
                }
            });


            // The first adapter is built before any data has arrived, so mList may still be null
            // here; the real list arrives later through setBazaar_additem.
            bazaarAdapter = new BazaarRecyclerViewAdapter(liveSquareActivity, mList, bazaarFragment, myItemYn, mIsDeleteItem);
            recyclerView.setAdapter(bazaarAdapter);


            if (getContext() != null) {
                setBazaarData();
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // Loads more when the first visible row reaches the last screenful (for
                    // example 20 rows with 6 visible triggers at position 14), and only if no
                    // request is pending and pages remain. Passing pageNo works because the
                    // request adds one: after page 1 of 3, it asks for 1 and gets page 2, then 3,
                    // then stops when pageNo equals 3.
                    if ((firstVisibleItem >= (totalItemCount - visibleItemCount))
                            && loadmore && pageNo < totalpageNo) {

                        loadmore = false;
                        //Download more data here and then add them to adapter and notify it to refresh data.

                        getLiveSquareBazaarListItem(pageNo, PAGE_SIZE, myItemYn, false);

                    }
                }
            });

        }

        return rootView;
    }


    /**
     * Applies the state stored by setBazaar_additem: page 1 rebuilds the adapter and sets button,
     * label and title visibility for the user's role and mode, while later pages are appended. Any
     * exception thrown here is printed, and the view updates that follow it are skipped.
     */
    public void setBazaarData() {
        try {

            if (chatRoom == null)
                chatRoom = ((ChatListener) getContext()).getChatRoom();

            if (pageNo == 1) {
                if (mList != null && mList.data != null && mList.data.size() > 0) {

                    // Page totals come from the first item, so the server must repeat them on
                    // every item or at least on the first one.
                    totalpageNo = mList.data.get(0).getTotal_page();
                    totalpageSize = mList.data.get(0).getTotal_size();

                    // In delete mode, items that pass QUtil.safeEqualYn on their recommend flag
                    // are removed before the adapter is built, so they are not offered for
                    // management.
                    if (mIsDeleteItem) {
                        ArrayList<LiveSquareBazaarListInfo> deleteModeList = new ArrayList<>();
                        for (int i = 0; i < mList.data.size(); i++) {
                            if (!QUtil.safeEqualYn(mList.data.get(i).getRecommendYn()))
                                deleteModeList.add(mList.data.get(i));
                        }
                        mList.data.clear();
                        mList.data.addAll(deleteModeList);

                        bazaarAdapter = new BazaarRecyclerViewAdapter(liveSquareActivity, mList, bazaarFragment, myItemYn, mIsDeleteItem);
                    } else
                        bazaarAdapter = new BazaarRecyclerViewAdapter(liveSquareActivity, mList, bazaarFragment, myItemYn, mIsDeleteItem);

                    if (recyclerView != null)
                        recyclerView.setAdapter(bazaarAdapter);

                    if (ld != null)
                        ld.setVisibility(View.GONE);

                    String[] splitString = chatRoom.getRoom_no().split("\\|");

                    if (chatRoom.getConnectInfo() != null) {

                        // Owners and crew manage every item, so tapping the label opens the whole
                        // list ("N") in delete mode instead of the user's own items.
                        if (QUtil.safeEqualYn(chatRoom.getConnectInfo().ownerYn)
                                || chatRoom.getConnectInfo().isCrew(DeviceInfo.getUserQid())) {
                            bazaarMyItem.setText(R.string.manage_items);

                            if (!mNationCd.equals(splitString[1])) {
                                bazaar_additem.setVisibility(View.INVISIBLE);
                            } else {
                                bazaar_additem.setVisibility(View.VISIBLE);
                            }

                            // In delete mode the add button is hidden; otherwise the manage label
                            // is shown.
                            if (mIsDeleteItem)
                                bazaar_additem.setVisibility(View.GONE);
                            else
                                bazaarItemTextViewLayout.setVisibility(View.VISIBLE);

                            bazaarItemTextViewLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bazaarItemTextViewLayout.setVisibility(View.GONE);
                                    bazaar_additem.setVisibility(View.INVISIBLE);
                                    bazaar_back_btn.setVisibility(View.VISIBLE);
                                    livaBazaarTextView.setText(getString(R.string.manage_items));

                                    getLiveSquareBazaarListItem(0, 20, "N", true);
                                }
                            });

                        } else {
                            // For other users the add button also needs the bazaar's
                            // addItemAllowYn flag. Above 5 own items, adding is hidden. From 1 to
                            // 5, adding follows the nation match and the my-items label is shown.
                            // At 0, the label is hidden because there is nothing of the user's own
                            // to list.
                            if (QUtil.safeEqualYn(mList.bazaarInfo.addItemAllowYn)) {

                                if (mList.bazaarInfo.myItemCnt > 5) {
                                    bazaar_additem.setVisibility(View.INVISIBLE);
                                    bazaarItemTextViewLayout.setVisibility(View.VISIBLE);
                                } else if (mList.bazaarInfo.myItemCnt > 0) {

                                    if (!mNationCd.equals(splitString[1])) {
                                        bazaar_additem.setVisibility(View.INVISIBLE);
                                    } else {
                                        bazaar_additem.setVisibility(View.VISIBLE);
                                    }
                                    bazaarItemTextViewLayout.setVisibility(View.VISIBLE);

                                } else {
                                    if (!mNationCd.equals(splitString[1])) {
                                        bazaar_additem.setVisibility(View.INVISIBLE);
                                    } else {
                                        bazaar_additem.setVisibility(View.VISIBLE);
                                    }
                                    bazaarItemTextViewLayout.setVisibility(View.GONE);
                                }

                            } else {
                                // When adding is not allowed the add button stays hidden, and the
                                // label is shown whenever the user owns at least one item.
                                if (mList.bazaarInfo.myItemCnt > 5) {
                                    bazaarItemTextViewLayout.setVisibility(View.VISIBLE);
                                } else if (mList.bazaarInfo.myItemCnt > 0) {
                                    bazaarItemTextViewLayout.setVisibility(View.VISIBLE);
                                } else {
                                    bazaarItemTextViewLayout.setVisibility(View.GONE);
                                }
                                bazaar_additem.setVisibility(View.INVISIBLE);
                            }

                            // Delete mode overrides the choices above: both controls are hidden
                            // and the title shows the user's own item count, for example "3 "
                            // followed by the my-items string.
                            if (mIsDeleteItem) {
                                bazaar_additem.setVisibility(View.GONE);
                                bazaarItemTextViewLayout.setVisibility(View.GONE);

                                livaBazaarTextView.setText(mList.bazaarInfo.myItemCnt + " " + getString(R.string.my_item));
                            }

                            bazaarItemTextViewLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The back button being invisible means the normal list is
                                    // showing; only then does a tap switch to the user's own items
                                    // ("Y") in delete mode, so repeated taps do not reload.
                                    if (bazaar_back_btn.getVisibility() == View.INVISIBLE) {
                                        bazaarItemTextViewLayout.setVisibility(View.GONE);
                                        bazaar_additem.setVisibility(View.INVISIBLE);
                                        bazaar_back_btn.setVisibility(View.VISIBLE);
                                        livaBazaarTextView.setText(mList.bazaarInfo.myItemCnt + " " + getString(R.string.my_item));

                                        getLiveSquareBazaarListItem(0, 20, "Y", true);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // An empty or missing page 1 shows the empty-state layout and detaches the
                    // adapter, so no stale rows remain.
                    if (ld != null) {
                        bazaarAdapter.notifyItemRemoved(0);
                        ld.setVisibility(View.VISIBLE);
                    }

                    if (recyclerView != null)
                        recyclerView.setAdapter(null);

                    bazaar_back_btn.setVisibility(View.INVISIBLE);

                    String[] splitString = chatRoom.getRoom_no().split("\\|");
                    if (chatRoom.getConnectInfo() != null) {


                        // Owners and crew still get the add button on an empty bazaar, whatever
                        // their nation code.
                        if (QUtil.safeEqualYn(chatRoom.getConnectInfo().ownerYn)
                                || chatRoom.getConnectInfo().isCrew(DeviceInfo.getUserQid())) {
                            bazaarMyItem.setText(R.string.manage_items);
                            bazaar_additem.setVisibility(View.VISIBLE);
                        } else {

                            // mList can be null here when the request failed, and in that case the
                            // add button stays hidden.
                            if (mList != null && QUtil.safeEqualYn(mList.bazaarInfo.addItemAllowYn)) {

                                if (!mNationCd.equals(splitString[1])) {
                                    bazaar_additem.setVisibility(View.INVISIBLE);
                                } else {
                                    bazaar_additem.setVisibility(View.VISIBLE);
                                }
                            } else {
                                bazaar_additem.setVisibility(View.INVISIBLE);
                            }
                        }
                        bazaarItemTextViewLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                // Re-enables the scroll listener, then appends the new page to the rows already in
                // the adapter.
                loadmore = true;
                bazaarAdapter.addMoreItem(mList);
                bazaarAdapter.notifyDataSetChanged();
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for each response: it stores page, list and mode first, because setBazaarData
     * reads only these fields. The refresh is skipped while the fragment has no Context, but the
     * stored values are still used the next time setBazaarData runs.
     */
    public void setBazaar_additem(int pageNo, LiveSquareBazaarListInfo list, String myItemYn, boolean isDeleteITem) {
        this.pageNo = pageNo;
        this.mList = list;
        this.mIsDeleteItem = isDeleteITem;
        this.myItemYn = myItemYn;

        if (getContext() != null) {
            chatRoom = ((ChatListener) getContext()).getChatRoom();
            setBazaarData();
        }
    }

    public String getBazaarDataTimerYn() {
        return bazaarDataTimerYn;
    }

    public void setBazaarDataTimerYn(String bazaarDataTimerYn) {
        this.bazaarDataTimerYn = bazaarDataTimerYn;
    }

    //리스트 최초검색일경우 page=1, 추가검색일경우 page 넣어줌
    public void getLiveSquareBazaarListItem(final int page_no, final int page_size, final String myItemYn, final boolean isDelete) {

        if (liveSquareActivity == null && getActivity() != null && getActivity() instanceof LiveSquareActivity)
            liveSquareActivity = (LiveSquareActivity) getActivity();

        // The START_TIME stamp goes to the fragment the activity returns, which may not be this
        // instance.
        final SquareBazaarFragment bazaarFragment = liveSquareActivity.getBazaarFragment();

        final Context context = getContext();
        new WorkInBack() {
            @Override
            protected void backProcess(Object key) {
                try {
                    bazaarFragment.START_TIME = System.currentTimeMillis();
                } catch (Exception e) {
                }

                //bazaarpage_no 초기화
                bazaarpage_no = page_no + 1;

                if (context != null) {

                    QMessageAPI.getLiveSquareBazaarItemList(liveSquareActivity, ((ChatListener) context).getRoomNo()
                            , bazaarpage_no, page_size, myItemYn, new APIListener<LiveSquareBazaarListInfo>() {
                                @Override
                                protected LiveSquareBazaarListInfo inBackground(APIModel apiModel) {
                                    LiveSquareBazaarListInfo info = null;
                                    // A failed or missing response yields null, and
                                    // setBazaar_additem treats it like an empty page 1 when
                                    // bazaarpage_no is 1.
                                    if (apiModel != null && apiModel.isSuccessYN()) {

                                        Gson gson = new Gson();

                                        info = gson.fromJson(apiModel.getResultStr(), LiveSquareBazaarListInfo.class);
                                    }
                                    return info;
                                }

                                @Override
                                protected void onPostExcute(LiveSquareBazaarListInfo info) {

                                    setBazaar_additem(bazaarpage_no, info, myItemYn, isDelete);

                                    if (context != null && info != null && info.data != null && info.data.size() != 0) {
                                        String bazzarStr = context.getString(R.string.bazzar_text);

                                        // The badge on the activity's bazaar button uses the total
                                        // size from the first item, capped as text at "99+"; at 0
                                        // or with no data the badge text is left unchanged.
                                        bazaarItemCnt = info.data.get(0).getTotal_size();

                                        if (bazaarItemCnt > 0) {
                                            String bazaarCnt = String.valueOf(bazaarItemCnt);

                                            if(bazaarItemCnt > 99){
                                                bazaarCnt = "99+";
                                            }

                                            // Only the count after the label and its space is
                                            // coloured. For example, a label of length 6 and a
                                            // count "12" colour characters 7 to 9, yellow in
                                            // delete mode and blue otherwise.
                                            SpannableStringBuilder span = new SpannableStringBuilder(bazzarStr + " " + bazaarCnt);

                                            if (isDelete) {
                                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe400")), bazzarStr.length() + 1, bazzarStr.length() + 1 + bazaarCnt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#4e7ed6")), bazzarStr.length() + 1, bazzarStr.length() + 1 + bazaarCnt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }

                                            ((TextView) liveSquareActivity.bazzarBtn).setText(span);
                                        }
                                    }

                                    // Set after every response, including failed ones, once the
                                    // list and badge have been handled.
                                    setBazaarDataTimerYn("N");
                                }
                            });

                }
            }

        }.run();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public LiveSquareBazaarListInfo getBazaarListData() {
        return mList;
    }

    /**
     * Empties the current rows and reloads the first page with the current my-items filter,
     * leaving delete mode.
     */
    public void setBazaarViewData() {
        if (mList != null && mList.data.size() > 0)
            mList.data.clear();

        getLiveSquareBazaarListItem(0, 20, myItemYn, false);
    }

    @Override
    public void onDestroy() {
        // The adapter may hold a web view controller; it is destroyed here before the fragment
        // goes away.
        if (bazaarAdapter != null && bazaarAdapter.commonNewWebViewController != null)
            bazaarAdapter.commonNewWebViewController.destroyWebview();

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
