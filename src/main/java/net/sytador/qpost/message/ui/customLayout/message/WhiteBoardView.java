/*
 * Shows a whiteboard chat message as a bubble and opens the whiteboard canvas screen when the
 * bubble is tapped. The constructors capture the context and the chat room manager.
 * setWhiteBoardLayout then picks the bubble background from the message direction and installs a
 * click listener. On a tap, the stored message string is parsed into WhiteBoardDbInfo. The canvas
 * number and name come from its embedded object when present, or else from the canvas table by
 * room and canvas number, and both go as extras with the room number to WhiteBoardCanvas.
 */
package net.sytador.qpost.message.ui.customLayout.message;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.JsonElement;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.database.table.WhiteBoardCanvasTable;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.whiteboard.WhiteBoardCanvas;
import net.sytador.qpost.ui.whiteboard.WhiteBoardCanvasDb;
import net.sytador.qpost.ui.whiteboard.WhiteBoardDbInfo;

public class WhiteBoardView extends RelativeLayout {
    private static final String TAG = "CustomLayout";

    private Context mContext;
    private ChatRoomManager mRoomManager;

    /**
     * All constructors chain here. On a new instance both null checks always pass, so mContext
     * becomes the constructing context and mRoomManager comes from the Veldaren singleton.
     */
    public WhiteBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (mContext == null) {
            mContext = context;
        }

        if (mRoomManager == null) {
            mRoomManager = Veldaren.getInstance().getChatRoomManager();
        }
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteBoardView(Context context) {
        this(context, null);
    }

    /**
     * 화이트보드 상세 보기 레이아웃 설정
     * - 수신/발신에 따라 백그라운드 이미지 설정
     * - 레이아웃 클릭시 화이트보드 상세보기 화면 이동
     *
     * @param messageInfo
     */
    public void setWhiteBoardLayout(MessageInfo messageInfo) {
        final String whiteBoardMessage = messageInfo.getWhiteBoardMessage();
        // The room number is read when the layout is set, not when the bubble is tapped, so the
        // listener opens the canvas of the room that was current at binding time; the current chat
        // group info must exist here.
        final String roomNo = mRoomManager.getCurrentChatGroupInfo().getRoom_no();

        // An empty or null message leaves the view as it was: no background is set and no listener
        // is added here.
        if (!TextUtils.isEmpty(whiteBoardMessage)) {
            ImageView whiteBoardImageView = (ImageView) findViewById(R.id.white_board_imageview);
            if (MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {
                whiteBoardImageView.setBackgroundResource(R.drawable.bubble_wbincoming);
            } else if (MessageInfo.FLAG.SEND.is(messageInfo.getMsg_type())) {
                whiteBoardImageView.setBackgroundResource(R.drawable.bubble_wboutgoing);
            } else {
                // A message type that is neither received nor sent clears the background of both
                // the layout and the image, so no bubble is drawn.
                setBackgroundResource(0);
                whiteBoardImageView.setBackgroundResource(0);
            }

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //message 값이 WhiteBoardDbInfo 객체로 전달 되었는지 체크
                    WhiteBoardDbInfo whiteBoardDbInfo = new WhiteBoardDbInfo().get(whiteBoardMessage);
                    JsonElement objectElement = whiteBoardDbInfo.getObject_value();

                    String canvasNo;
                    String canvasName;
                    // The canvas number and name are read from the nested element when it is
                    // present. Otherwise only the canvas number is taken from the message, and
                    // both values are read from the canvas table stored for this room.
                    if (objectElement != null) {
                        // 최신 데이터 규격
                        WhiteBoardDbInfo savedWhiteBoardDbInfo = new WhiteBoardDbInfo().get(objectElement);
                        canvasNo = savedWhiteBoardDbInfo.getCanvasNo();
                        canvasName = savedWhiteBoardDbInfo.getCanvasName();
                    } else {
                        // 예전 데이터 규격
                        WhiteBoardCanvasDb canvas = WhiteBoardCanvasTable.getWhiteBoardCanvas(roomNo, whiteBoardDbInfo.getCanvasNo());
                        canvasNo = canvas.getCanvasNo();
                        canvasName = canvas.getCanvasName();
                    }

                    // 화이트보드 상세 보기 화면 이동
                    StartActivityManager.getInstance(mContext)
                            .activity(WhiteBoardCanvas.class)
                            .putExtra("current_roomNo", roomNo)
                            .putExtra("current_canvasNo", canvasNo)
                            .putExtra("current_canvasName", canvasName)
                            .start();
                }
            });
        }
    }

    /**
     * Shows an alert with the given text only when the context is an Activity; with any other
     * context nothing is shown.
     */
    private void showDialog(String message) {
        final Activity activity = mContext instanceof Activity ? (Activity) mContext : null;
        if (activity != null) {
            CustomDialog.getInstance(activity)
                    .Type(CustomDialog.TYPE.ALERT)
                    .Message(message)
                    .PositiveClick(null)
                    .show();
        }
    }
}
