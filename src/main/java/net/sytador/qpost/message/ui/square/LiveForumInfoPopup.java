package net.sytador.qpost.message.ui.square;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.message.adapter.LiveforumInfoAdapter;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.SquareListData;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.APITaskEventListener;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.QUtil;

/**
 * 라이브포럼 펜명 정보 레이어
 *
 */
public class LiveForumInfoPopup implements View.OnClickListener{

    public PopupWindow popupWindow;
    private Context mContext;

    private View popupView;
    private View mView;

    private ConnectInfo data;

    private ImageButton closeBtn;
    private TextView penName;

    public RecyclerView anotherRCView;

    public SYTADOR_ImageRoundedView forumImageView; // 라이브포럼 팬명 정보 레이어 안에 있는 이미지

    public ImageView alphaView;     // 팝업 노출 시 배경을 어둡게 해주는 이미지Layer
    public LiveforumInfoAdapter popupAdapter;
    private LayoutInflater lf;

    private String roomNo; // 방번호

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile LiveForumInfoPopup sInstance;
    /**
     * Set by init when a different Context arrives, and cleared by togglePopupWindow once the
     * window has been rebuilt. The first init always sets it, because mContext starts null.
     */
    private boolean toDoReMake;

    /**
     * Kept so the upload callback can call onDismiss after a cover change, and passed on to each
     * adapter that setOnDismissListener reaches.
     */
    private PopupWindow.OnDismissListener _listener;

    private static final String TAG = "LiveForumInfoPopup";

    private LiveForumInfoPopup() {
    }

    /**
     * Creates the instance once, but runs init on every call, so the most recent Context wins.
     */
    public static LiveForumInfoPopup getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized(LiveForumInfoPopup.class) {
                if (sInstance == null) {
                    sInstance = new LiveForumInfoPopup();
                }
            }
        }

        sInstance.init(ctx);
        return sInstance;
    }

    /**
     * Compares Contexts by reference, so passing the same Context keeps the existing window. It
     * also drops any image view from a previous screen; callers attach the current one again
     * through setSquareImage.
     */
    public LiveForumInfoPopup init(Context ctx) {
        if (mContext != ctx) {
            toDoReMake = true;
        }

        mContext = ctx;

        forumImageView = null; // 팬명 밑 갤러리 이미지

        return this;
    }

    /**
     * Takes the anchor view for showAtLocation from the Context, but only if the Context
     * implements PopupWindowListener. Otherwise mView keeps whatever it held before.
     */
    public LiveForumInfoPopup inflateView() {

        if (mContext instanceof PopupWindowListener) {
            mView = ((PopupWindowListener) mContext).getPopupWindowTargetView();
        }

        return this;
    }

    /**
     * Does nothing when data or mContext is null. Otherwise it inflates a fresh layout and creates
     * a new PopupWindow, replacing the references to any earlier one.
     */
    public LiveForumInfoPopup makeWindow(String roomNm, ConnectInfo data) {
        if(data != null) {
            roomNo = roomNm;

            inflateView();
            if(mContext != null) {
                if (lf == null) {
                    lf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }

                popupView = lf.inflate(R.layout.popup_view_live_forum_info, null);
                // Full-screen and focusable, so the popup takes key and touch input while it is
                // open.
                popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
                this.data = data;

                // A background drawable lets outside touches and the back key dismiss the window
                // on older platform versions.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                // Hides the dimming layer however the window closes, including outside touches,
                // not only through hidePopupWindow.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (alphaView != null) {
                            alphaView.setVisibility(View.GONE);
                        }
                    }
                });

                // The dimming layer belongs to the host Activity's own layout, so mContext must be
                // an Activity at this point.
                alphaView = (ImageView) ((Activity) mContext).findViewById(R.id.alpha_view);
                closeBtn = (ImageButton)popupView.findViewById(R.id.close_btn);

                penName = (TextView)popupView.findViewById(R.id.gallery_name_textview);
                // The bold span covers the whole pen name. A null penName throws inside this block
                // and leaves the text view unchanged.
                try {
                    SpannableString ss = new SpannableString(data.penName);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, data.penName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    penName.setText(ss + mContext.getString(R.string.is_gallery));
                } catch(Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return this;
    }

    public void setSquareData (ConnectInfo data) {
        this.data = data;
    }

    /**
     * Stamps the current roomNo into data before building the list, so the adapter receives it
     * through getRoomNumber. The close button is bound again on every refresh.
     */
    private void changeWindowData(ConnectInfo data) {
        if(data != null) {
            data.setRoomNumber(roomNo);
            setListView(data);
        }

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopupWindow();
            }
        });
    }

    /**
     * Builds a new adapter on every call. It is attached only when the list data is non-null;
     * otherwise the RecyclerView keeps its previous adapter.
     */
    private void setListView(ConnectInfo data){
        if (lf == null) {
            lf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        anotherRCView = (RecyclerView) popupView.findViewById(R.id.master_another_forum_recyclerview);

        ArrayList<SquareListData> squareListDatas = data.getListdata();
        popupAdapter = new LiveforumInfoAdapter(mContext, squareListDatas, data, data.getRoomNumber());

        if(squareListDatas != null){
            try {
                anotherRCView.setAdapter(popupAdapter);
                anotherRCView.setLayoutManager(new LinearLayoutManager(mContext));

            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has an effect only after changeWindowData has created an adapter, which means after the
     * window has been shown at least once.
     */
    public void setliveForumNationInfo(String nation) {
        if (popupAdapter != null) {
            popupAdapter.setChangeNationCd(nation);
            popupAdapter.notifyDataSetChanged();
        }
    }

    public void setChangeProfileImage(String profileImage) {
        if (profileImage != null && popupAdapter != null) {
            popupAdapter.setDataProfile(profileImage);
            popupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the full room number from the current roomNo. With roomNo "a|b|c|d" and a room_no of
     * "123", it requests "a|b|c|123". A room_no that already contains "livechat" and a "|" is used
     * as given. If roomNo has fewer than three "|"-separated parts, the index error is caught and
     * no request is sent.
     */
    public void getLiveForumRoomInfo(final SquareListData infoData) {

        try {
            String[] roomNmSplit = roomNo.split("\\|");

            String roomNumber;
            if (QUtil.safeContains(infoData.getRoom_no(), "livechat") && infoData.getRoom_no().contains("|")) {
                roomNumber = infoData.getRoom_no();
            } else {
                roomNumber = roomNmSplit[0] + "|" + roomNmSplit[1] + "|" + roomNmSplit[2] + "|" + infoData.getRoom_no();
            }

            QMessageAPI.getShoppingTalkLiveChatRoomInfo(mContext, roomNumber, new APIListener<ConnectInfo>() {
                @Override
                protected ConnectInfo inBackground(APIModel response) {

                    if (response != null) {
                        // Parses the raw result and uses the first entry of its data list. The
                        // outer object's list data is copied onto that entry so the popup can show
                        // the other forums.
                        ConnectInfo rtnData = new ConnectInfo().get(response.getResultStr());
                        if (rtnData.data != null && rtnData.data.size() > 0) {
                            if (rtnData.data.get(0) != null) {
                                ConnectInfo tempData = rtnData.data.get(0);
                                tempData.setListdata(rtnData.getListdata());

                                return tempData;
                            }
                        }
                    }

                    return null;
                }

                @Override
                protected void onPostExcute(ConnectInfo data) {
                    if (data != null) {
                        try {   // 팬명 클릭 시 보여지는 정보 레이어 안에서 또 다른 팬명 클릭시
                            // roomNo becomes infoData's own room_no, and changeWindowData then
                            // stamps that value into the fetched data.
                            setRoomNo(infoData.getRoom_no());
                            changeWindowData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the window first if the Context changed, using the stored roomNo, so setRoomNo
     * should run before the first toggle. A showing window is hidden. A hidden one is refreshed
     * with data and centred over mView.
     */
    public void togglePopupWindow(ConnectInfo data) {
        try {
            if (toDoReMake) {
                makeWindow(roomNo, data);
                toDoReMake = false;
            }

            setSquareData(data);
            if (popupWindow != null) {
                if (mContext != null && mContext.getClass() != null) {
                    if (popupWindow.isShowing()) {
                        hidePopupWindow();
                    } else {
                        try {
                            changeWindowData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the dimming layer even when the window was already dismissed.
     */
    public void hidePopupWindow() {
        try {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                if (alphaView != null) {
                    alphaView.setVisibility(View.GONE);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        // The tapped view carries its SquareListData in its tag.
        switch (v.getId()) {
            case R.id.liveforum_go :    // 라이브포럼 대화방 들어가기 버튼
                SquareListData data = (SquareListData) v.getTag();

                if (data != null) {
                    HashMap<String, String> liveVeldarenData = new HashMap<String, String>();

                    try {
                        // Uses the same room-number prefix rule as getLiveForumRoomInfo. The local
                        // roomNo shadows the field, so the field is only read here.
                        String[] roomNmSplit = this.roomNo.split("\\|");

                        String roomNo = data.getRoom_no();
                        if (QUtil.safeContains(roomNo, "livechat") && roomNo.contains("|")) {
                            liveVeldarenData.put("room_no", roomNo);
                        } else {
                            roomNo = roomNmSplit[0] + "|" + roomNmSplit[1] + "|" + roomNmSplit[2] + "|" + roomNo;
                            liveVeldarenData.put("room_no", roomNo);
                        }

                        liveVeldarenData.put("shop_name", data.getRoom_name());
                        // Sends the room number and shop name, plus a flag marking that the entry
                        // came from a join click.
                        liveVeldarenData.put("join_click_yn", "Y");

                        QMessageManager.goLiveVeldaren(mContext, liveVeldarenData, null);
                        hidePopupWindow();
                    } catch (Exception e) { }
                }

                break;

        }
    }

    public void setSquareImage(SYTADOR_ImageRoundedView forumImageView) {
        this.forumImageView = forumImageView;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        _listener = listener;
        if (popupAdapter != null) {
            popupAdapter.setOnDismissListener(listener);
        }
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    /**
     * 갤러리 커버 파일 업로드
     *
     * @param uploadFile 업로드할 파일 instance
     */
    public void requestToServerUploadImg(final String roomNo, File uploadFile) {

        APITaskEventListener resultListener = new APITaskEventListener() {
            @Override
            public void onPreAsyncTaskExecute() {
            }

            @Override
            public void onAsyncTaskCancelled() {
                Log.e(TAG, "requestToServerUploadImg onAsyncTaskCancelled()");
            }

            @Override
            public void onPostAsyncTaskExecute(boolean result, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
                String returnString = "";

                if (resultDataList != null) {
                    for (HashMap<String, String> resultData : resultDataList) {
                        // Each pass overwrites returnString, so the last entry wins.
                        returnString = resultData.get("data");
                    }

                    if(returnString != null){
                        String url = (String) QUtil.parsingUploadResult(returnString).get("path");

                        try { // 팬명관리화면 리스트 이미지 갱신(서버로 저장 후 리턴된 파일경로를 받고 RoomNum 값 넘겨주기)
                            setLiveForumProfileImage(roomNo, url);
                            // Lets the caller refresh its pen name list once the new path has been
                            // sent.
                            if (_listener != null) {
                                _listener.onDismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try { // 팬명정보 Layer 안에 있는 이미지 갱신
                            if (forumImageView != null) {
                                PictureManager.imageDownLoader(url, forumImageView, R.drawable.img_liveforum118);
                            }
                            // Updates the open layer directly, without waiting for the server's
                            // reply.
                            if (isShow()) {
                                setChangeProfileImage(url);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ChattingTable.updateChatRoomProfileImage(roomNo, url); // db Update
                    }
                }
            }
        };

        FileUpload.requestToServerSquareImage(mContext, "liveforumProfile", uploadFile, resultListener);
    }

    /**
     * 라이브포럼방 생성자가 대표이미지 변경하기
     */
    public void setLiveForumProfileImage(final String room_number, final String imgdata) {

        QMessageAPI.requestSetLiveForumProfileImage(mContext, room_number, imgdata, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                if (response != null && response.isSuccessYN() && isShow()) {
                    setChangeProfileImage(imgdata);
                }
            }
        });
    }

}
