/*
 * Hosts a SquareLogFragment in the square_fragment container and forwards screen events to it.
 * Activity results that come back with RESULT_OK are matched to SET_REQUEST_CODE entries and then
 * reload the square list, upload a chosen image or change the nation. Clicks on three button ids
 * are handled in onClick, where creating a square opens a web page whose result later triggers
 * that reload. The fragment field is set once in onCreate and cast to SquareLogFragment wherever
 * it is used.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.main.fragment.SquareLogFragment;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.ToastUtil;

public class SquareNewPageActivity extends CommonActivity implements View.OnClickListener, PopupWindowListener {

    Fragment fragment;
    boolean isShowLogout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_new_page);

        fragment = new SquareLogFragment(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.square_fragment, fragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            // The request code serves as an index into SET_REQUEST_CODE.values(), so every request
            // whose result arrives here must use an enum ordinal. A code outside the array throws
            // ArrayIndexOutOfBoundsException.
            StartActivityManager.SET_REQUEST_CODE code = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
            switch (code) {
                case INTENT_SETTING_RELOAD_SQUAER_LIST:
                    ((SquareLogFragment) fragment).checkNewLiveForum(true);
                    break;
                case INTENT_SAVE_LIVE_FORIM_IMAGE:
                    if (data != null) {
                        // The default is the expected ordinal itself, so a result without a "type"
                        // extra is still treated as an image result.
                        int type = data.getIntExtra("type",
                                StartActivityManager.SET_REQUEST_CODE.INTENT_SAVE_LIVE_FORIM_IMAGE.ordinal());

                        if (StartActivityManager.SET_REQUEST_CODE.INTENT_SAVE_LIVE_FORIM_IMAGE.ordinal() == type) {
                            if (data.getData() != null) {
                                String imgPath = data.getData().getPath();
                                File path = new File(imgPath);

                                // A non-empty "live_forum" room number sends the file to the
                                // fragment's upload for that room. Otherwise it goes to the chat
                                // room manager's upload, which takes no room.
                                String roomNo = (String) data.getExtras().get("live_forum");
                                if (!TextUtils.isEmpty(roomNo)) {
                                    ((SquareLogFragment) fragment).requestToServerUploadImg(roomNo, path);
                                } else {
                                    Veldaren.getInstance().getChatRoomManager().requestToServerUploadImg(path);
                                }
                            }
                        }
                    }
                    break;

                case LIVE_FORUM_NATION_RESULT:
                    if (data != null) {
                        // Zone code and name are passed on as received, and either may be null if
                        // the intent lacks that extra.
                        String zoneCd = data.getStringExtra("zoneCd");
                        String zoneNm = data.getStringExtra("zoneNm");

                        ((SquareLogFragment) fragment).changeLiveForumNation(zoneCd, zoneNm);
                    }
                    break;
            }
        }

    }

    @Override
    public void onBackButtonClick(View sender) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_make_square_multi:
                SquareInfoForDB fellowInfo = Contacts.getInstance().getFellowMyShop();

                // The multi-message screen opens only when my-shop fellow info exists and has at
                // least one follower; otherwise a toast is shown instead.
                if (fellowInfo != null && fellowInfo.getFollowerCnt() > 0) {
                    QMessageManager.goMyShopMultiMessage(this, null);
                } else {
                    ToastUtil.showToastTop(getString(R.string.dont_have_fellow));
                }
                break;

            case R.id.live_forum_multi_to_joinmember_button:
                try {

                    RoomInfo roomInfo = new RoomInfo();
                    // The clicked view's tag must hold the ConnectInfo whose room number seeds the
                    // new RoomInfo. A missing or wrongly typed tag throws, the exception is
                    // ignored, and the click has no effect.
                    ConnectInfo connectInfo = (ConnectInfo) v.getTag();
                    roomInfo.setRoom_no(connectInfo.getRoomNumber());
                    roomInfo.setConnectInfo(connectInfo);

                    QMessageManager.goMyShopMultiForGuestMessage(this, null, roomInfo);
                } catch (Exception e) {
                }
                break;

            case R.id.btn_make_my_square:
                ((SquareLogFragment) fragment).hideInfoPopup();

                // The web page opens only while the first-square-loading flag is false. Its
                // request code is the reload ordinal, so a RESULT_OK return makes onActivityResult
                // call checkNewLiveForum(true).
                if (QProgressDialog.getInstance().getIsFirstSquareLoading() == false) {
                    StartActivityManager.getInstance(SquareNewPageActivity.this)
                            .activity(WebPageActivity.class)
                            .putExtra("url", LiveSquareActivity.MAKE_SQUARE_URL)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_RELOAD_SQUAER_LIST.ordinal())
                            .start();
                }
        }
    }

    @Override
    public View getPopupWindowTargetView() {
        // Returns the fragment container as the target view that PopupWindowListener asks for.
        return findViewById(R.id.square_fragment);
    }
}
