/*
 * Shows the live forums of one square owner in a dialog-style list and lets the user open one as a
 * live chat. initView reads the SquareInfo from the "followshop_info" extra, and onResume uses its
 * customer number and nation code to fetch the forum list. setListView then binds that list with
 * the first row pre-checked. Tapping a row asks the server for that room's connection info and
 * shows it in LiveForumInfoPopup. The OK button opens the checked forum, and a row's go button
 * opens its own forum; both hand a room_no and shop_name map to QMessageManager.goLiveVeldaren.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.LiveForumThemeAdapter;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.LiveForumData;
import net.sytador.qpost.address.data.SquareInfo;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.square.LiveForumInfoPopup;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Serves as the click listener for the adapter's row buttons through onClick, and as the
 * PopupWindowListener that supplies the popup's anchor view.
 */
public class LiveForumThemeDialogActivity extends Activity implements View.OnClickListener, PopupWindowListener {
    private static final String TAG = "LiveForumThemeDialogActivity";

    /**
     * Looked up lazily by getPopupWindowTargetView and null until the first call.
     */
    private RelativeLayout followshopThemeTopLayout;

    private ListView _followShopThemeListView;
    private LiveForumThemeAdapter _followShopThemeAdapter;

    /**
     * Square owner taken from the intent extra. It stays null when the extra is absent, and
     * onResume then shows a toast instead of loading forums.
     */
    private SquareInfo _ownerSquareInfo;
    /**
     * Most recent popup built by getLiveForumRoomInfo; each successful room info lookup replaces
     * it.
     */
    LiveForumInfoPopup liveForumInfoPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followshop_theme_select_dialog);

        initView();
    }

    @Override
    protected void onResume() {
        // The request is sent on every resume, so coming back to this screen reloads the list and
        // builds a new adapter.
        if (_ownerSquareInfo != null) {
            if (_ownerSquareInfo != null && !TextUtils.isEmpty(_ownerSquareInfo.getCustNo())) {
                String myNationCd = null;
                if (Contacts.getInstance().getMyInfo() != null) {
                    myNationCd = Contacts.getInstance().getMyInfo().getNationCd();
                }
                // The owner's service nation code wins when it is non-empty. Otherwise the
                // signed-in user's nation code is used, which is null when no own info is loaded.
                String nationCd = _ownerSquareInfo.svcNationCd != null && !TextUtils.isEmpty(_ownerSquareInfo.svcNationCd) ?
                        _ownerSquareInfo.svcNationCd : myNationCd;
                VeldarenAddrAPI.requestToServerGetLiveForumList(this, _ownerSquareInfo.getCustNo(), nationCd, new APIListener<LiveForumData>() {
                    @Override
                    protected LiveForumData inBackground(APIModel response) {
                        LiveForumData resultData = null;
                        if (response != null) {
                            resultData = APIManager.getDataArray(response.getResultData(), LiveForumData.class);
                        }
                        return resultData;
                    }

                    @Override
                    protected void onPostExcute(LiveForumData liveForumDatas) {
                        // A null or empty list leaves the ListView untouched, so on the first load
                        // it then has no adapter at all.
                        if (liveForumDatas != null && liveForumDatas.data != null && liveForumDatas.data.size() > 0) {
                            try {
                                setListView(liveForumDatas.data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else {
            ToastUtil.showToastCenter(getString(R.string.follow_inactive));
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // The close area only finishes the activity and sets no result.
        RelativeLayout closeLayout = (RelativeLayout) findViewById(R.id.followshop_theme_close_layout);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // intent 받아옴
        if (getIntent().hasExtra("followshop_info")) {
            _ownerSquareInfo = (SquareInfo) getIntent().getSerializableExtra("followshop_info");
            TextView titleView = (TextView) findViewById(R.id.followshop_theme_text);
            // Only done when the extra exists; otherwise the title keeps its layout text.
            titleView.setText(String.format(
                    getResources().getString(R.string.livesquare_of_id),
                    _ownerSquareInfo.getNickName()));// 스퀘어 닉네임
        }

        _followShopThemeListView = (ListView) findViewById(R.id.followshop_theme_listview);
    }

    /**
     * 라이브 포럼 목록을 리스트에 채우고 첫 항목을 선택 상태로 둔다
     */
    private void setListView(ArrayList<LiveForumData> liveForumDatas) {
        // Looked up again in case initView's lookup left the field null.
        if (_followShopThemeListView == null) {
            _followShopThemeListView = (ListView) findViewById(R.id.followshop_theme_listview);
        }

        if (liveForumDatas != null && liveForumDatas.size() > 0) {
            // The first row starts checked, so onOkButtonClick has a selection even before the
            // user picks one.
            liveForumDatas.get(0).setIsChecked(true);
        }

        // A fresh adapter is built on each load. It routes its row buttons' clicks to this
        // activity's onClick.
        _followShopThemeAdapter = new LiveForumThemeAdapter(this, liveForumDatas);
        _followShopThemeAdapter.setOnClickListener(this);
        _followShopThemeListView.setAdapter(_followShopThemeAdapter);

        _followShopThemeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row taps only preview the room in a popup; they do not change which row is
                // checked.
                LiveForumData liveForumData = (LiveForumData) _followShopThemeAdapter.getItem(position);
                getLiveForumRoomInfo(liveForumData);
            }
        });
    }

    private void getLiveForumRoomInfo(final LiveForumData liveForumData) {
        // The room key has four pipe-separated parts. For example, owner nation KR, customer 123
        // and room 7 give livechat|KR|123|7.
        final String roomNo = "livechat|" + liveForumData.getOwnerSvcNationCd() + "|" + liveForumData.getOwnerCustNo() + "|" + liveForumData.getRoomNo();

        QMessageAPI.getShoppingTalkLiveChatRoomInfo(this, roomNo, new APIListener<ConnectInfo>() {
            @Override
            protected ConnectInfo inBackground(APIModel response) {
                ConnectInfo mConnectInfo1 = null;
                if (response != null) {
                    // Only the first entry of the parsed data list is kept, and the outer object's
                    // list data is copied onto it so the popup receives both.
                    ConnectInfo connectInfo = new ConnectInfo().get(response.getResultStr());
                    if (connectInfo.data != null && connectInfo.data.size() > 0 && connectInfo.data.get(0) != null) {
                        mConnectInfo1 = connectInfo.data.get(0);
                        mConnectInfo1.setListdata(connectInfo.getListdata());
                    }
                }
                // Null when the response is missing or has no first entry; in that case no popup
                // is shown.
                return mConnectInfo1;
            }

            @Override
            protected void onPostExcute(ConnectInfo mConnectInfo1) {
                if (mConnectInfo1 != null) {// 채팅방 정보를 팝업으로 표시
                    // makeWindow binds the popup to this room key and connection info before
                    // togglePopupWindow is called with the same info.
                    liveForumInfoPopup = LiveForumInfoPopup.getInstance(LiveForumThemeDialogActivity.this).makeWindow(roomNo, mConnectInfo1);
                    liveForumInfoPopup.togglePopupWindow(mConnectInfo1);
                }
            }
        });
    }

    /**
     * Opens the first checked forum. It returns early when the adapter or its list is missing or
     * empty, and does nothing when no row is checked.
     */
    public void onOkButtonClick(View v) {
        LiveForumData okLiveForumData = null;
        if (_followShopThemeAdapter != null && _followShopThemeAdapter.getliveForumDataList() != null && _followShopThemeAdapter.getliveForumDataList().size() > 0) {
            for (LiveForumData forumData : _followShopThemeAdapter.getliveForumDataList()) {
                if (forumData.isChecked()) {
                    okLiveForumData = forumData;
                    break;
                }
            }
        }else{
            return;
        }

        if (okLiveForumData != null) {
            HashMap<String, String> veldarenData = new HashMap<String, String>();
            MessageInfo msg = null;

            String nationCd = null;
            if (Contacts.getInstance().getMyInfo() != null) {
                nationCd = Contacts.getInstance().getMyInfo().getNationCd();
            }

            // Unlike getLiveForumRoomInfo and onClick, this takes the nation code from the owner
            // square (falling back to the user's own), not from the forum row.
            if (_ownerSquareInfo.svcNationCd != null && !TextUtils.isEmpty(_ownerSquareInfo.svcNationCd)) {
                nationCd = _ownerSquareInfo.svcNationCd;
            }

            // Only the customer number goes through sytadorUrlEncode here; onClick and
            // getLiveForumRoomInfo use it as is.
            String roomNoString = "livechat|" + nationCd + "|" + StringUtil.sytadorUrlEncode(okLiveForumData.getOwnerCustNo());

            // A room number containing DEFAULT gives the three-part key livechat|nation|customer.
            // Any other room appends its number as a fourth part, e.g. livechat|KR|123|7.
            if (QUtil.safeContains(okLiveForumData.getRoomNo(), "DEFAULT")) {
                veldarenData.put("room_no", roomNoString);
            } else {
                roomNoString += "|" + okLiveForumData.getRoomNo();
                veldarenData.put("room_no", roomNoString);
            }
            veldarenData.put("shop_name", okLiveForumData.getRoomName());
            // No message is passed, and this screen stays open, unlike onClick, which finishes.
            QMessageManager.goLiveVeldaren(this, veldarenData, msg);
        }
    }

    @Override
    public void onClick(View v) {
    	switch(v.getId()){
	    	case R.id.liveforum_go:
	    		// The adapter is expected to tag each go button with its row's LiveForumData; a
	    		// missing tag does nothing.
	    		LiveForumData liveForumData = (LiveForumData)v.getTag();
				if(liveForumData != null){
					HashMap<String, String> veldarenData = new HashMap<String, String>();						

					try {
						// Same four-part key as getLiveForumRoomInfo, built from the row's own
						// owner nation, customer number and room number.
						String roomNoString = "livechat|" + liveForumData.getOwnerSvcNationCd() + "|" + liveForumData.getOwnerCustNo() + "|" + liveForumData.getRoomNo();
	                    veldarenData.put("room_no", roomNoString);
						veldarenData.put("shop_name", liveForumData.getRoomName());
			
						QMessageManager.goLiveVeldaren(this, veldarenData, null);
						// Reached only if goLiveVeldaren returns normally; any exception is
						// swallowed and leaves the dialog open.
						finish();
					} catch (Exception e) {}
				}
	    		break;
    	}
    }

	@Override
	public View getPopupWindowTargetView() {
		// Cached after the first lookup so later popups reuse the same anchor.
		if(followshopThemeTopLayout == null){
			followshopThemeTopLayout = (RelativeLayout)findViewById(R.id.followshop_theme_top_layout);
		}
		return followshopThemeTopLayout;
	}
}
