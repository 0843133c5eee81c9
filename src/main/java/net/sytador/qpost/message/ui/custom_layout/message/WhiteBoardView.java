/*
 * Renders a whiteboard message bubble in a chat and opens the whiteboard canvas screen when it is
 * tapped. setWhiteBoardLayout picks the bubble drawable from the message's send or receive flag.
 * It then installs a click listener that finds the canvas number and name, either from the
 * message's embedded object value or from the local canvas table for the current room, and starts
 * the canvas activity with the room number, canvas number and canvas name as extras. The context
 * and chat room manager are captured once in the constructor and read later by the click listener.
 */
package net.sytador.qpost.message.ui.custom_layout.message;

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

    private final static String TAG = "CustomLayout";

    private Context mContext = null;
    private ChatRoomManager mRoomManager = null;

    public WhiteBoardView(Context context) {
        this(context, null);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every way of creating the view sets the context
     * and the shared chat room manager. The null checks always pass on first construction, because
     * the fields are still null at this point.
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

    /**
     * Expects the inflated layout to hold the whiteboard image view and the room manager to have a
     * current chat group. The room number is read when the row is bound, not when it is clicked,
     * so the listener opens a canvas of the room that was current at binding time. An empty
     * whiteboard message leaves the view untouched, including any listener set earlier.
     */
    public void setWhiteBoardLayout(MessageInfo messageInfo) {
        final String whiteBoardMessage = messageInfo.getWhiteBoardMessage();
        final String roomNo = mRoomManager.getCurrentChatGroupInfo().getRoom_no();

        if (!TextUtils.isEmpty(whiteBoardMessage)) {

            ImageView whiteBoardImageView = (ImageView) findViewById(R.id.white_board_imageview);
            // Incoming messages get the incoming bubble and outgoing ones the outgoing bubble. Any
            // other type clears the background of both this layout and the image view.
            if (MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {
                whiteBoardImageView.setBackgroundResource(R.drawable.bubble_wbincoming);
            } else if(MessageInfo.FLAG.SEND.is(messageInfo.getMsg_type())) {
                whiteBoardImageView.setBackgroundResource(R.drawable.bubble_wboutgoing);
            } else {
                setBackgroundResource(0);
                whiteBoardImageView.setBackgroundResource(0);
            }

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The message text is parsed again on every tap rather than once at bind time.
                    WhiteBoardDbInfo dbInfo = new WhiteBoardDbInfo().get(whiteBoardMessage);
                    JsonElement object_value = dbInfo.getObject_value();

                    String canvasNo;
                    String canvasName;

                    if (object_value != null) { // object_value 안의 canvasNo, canvasName 을 사용한다.
                        WhiteBoardDbInfo object_value_db_info = new WhiteBoardDbInfo().get(object_value);
                        canvasNo = object_value_db_info.getCanvasNo();
                        canvasName = object_value_db_info.getCanvasName();
                    } else {                    // 내부 디비에서 캔버스 정보를 찾는다.
                        // Without an object value, the canvas is looked up by the current room and
                        // the canvas number in the message, and the stored record's own number and
                        // name are passed on.
                        WhiteBoardCanvasDb whiteBoardCanvas = WhiteBoardCanvasTable.getWhiteBoardCanvas(roomNo, dbInfo.getCanvasNo());
                        canvasNo = whiteBoardCanvas.getCanvasNo();
                        canvasName = whiteBoardCanvas.getCanvasName();
                    }

                    // 그림판 화면을 연다.
                    StartActivityManager.getInstance(mContext).activity(WhiteBoardCanvas.class).putExtra("current_roomNo", roomNo).putExtra("current_canvasNo", canvasNo).putExtra("current_canvasName", canvasName).start();
                }
            });
        }
    }

    /**
     * Shows an alert only when the view's context is an Activity, because the dialog is built from
     * an Activity. With any other context nothing is shown.
     */
    private void showDialog(String message) {
        Activity activity = null;
        if (mContext instanceof Activity) {
            activity = (Activity) mContext;
        }

        if (activity != null) {
            CustomDialog.getInstance(activity).Type(CustomDialog.TYPE.ALERT).Message(message).PositiveClick(null).show();
        }
    }

}
