/*
 * Lists the whiteboard canvases stored for one chat room and lets the user open, delete or add a
 * canvas. onCreate takes the room number from the intent's RoomInfo extra or, failing that, from
 * DeviceInfo. It also registers a message listener keyed by getCreateTime(), which onStop clears.
 * refreshAdapter reloads the rows from WhiteBoardCanvasTable on each onResume, on a thumbnail
 * broadcast and on an incoming message for this room, switching between the list and an empty
 * layout. Opening a canvas, whether from a tap, the long-press menu or right after creating one,
 * goes through startWhiteBoardCanvas, which passes the room, canvas and owner flags as extras to
 * WhiteBoardCanvas.
 */
package net.sytador.qpost.ui.whiteboard;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import net.sytador.qms.MessageAckInfo;
import net.sytador.qms.listener.ReceiveMessageCallBack;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.WhiteBoardCanvasTable;
import net.sytador.qpost.database.table.WhiteBoardTable;
import net.sytador.qpost.databinding.WhiteboardListActivityBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.ChatModel;
import net.sytador.qpost.viewmodel.TempViewModel;

public class WhiteBoardListActivity extends ViewModelActivity {

    /**
     * Room whose canvases are listed; empty until onCreate sets it, and addCanvas may replace it
     * with the number returned by ChatModel.createRoom.
     */
    private String mRoomNo = "";
    /**
     * Set only when the intent carries the current_chatgroupinfo extra and null otherwise, in
     * which case the empty-state room name is not set and syncReceiver never refreshes.
     */
    private RoomInfo mCurrentChatGroupInfo;


    /**
     * Indexes of the two long-press menu entries, in the order they are placed in the items array:
     * 0 opens the canvas, 1 deletes it.
     */
    private final int ITEM_ENTER = 0;
    private final int ITEM_DELETE = ITEM_ENTER + 1;

    //list view
    RecyclerView canvaslist_layout;
    TextView canvaslist_name;
    RelativeLayout canvaslist_addcanvas;
    RelativeLayout empty_layout;
    public WhiteBoardListAdapter whiteBoardListAdapter;
    /**
     * Rows last loaded by refreshAdapter; the click handlers index into this list by adapter
     * position, so it has to be the same list the adapter was given.
     */
    public ArrayList<WhiteBoardCanvasDb> whiteBoardCanvasList;

    /**
     * Deletes a directory tree depth-first, removing files and subdirectories before the directory
     * itself. Returns false when the path does not exist and otherwise the result of deleting the
     * top directory; results for inner entries are ignored, so a failure there shows only as a
     * false return at the top.
     */
    private static boolean deleteDirectory(File path) {
        if(!path.exists())
            return false;

        File[] files = path.listFiles();
        for (File file : files)
        {
            if (file.isDirectory())
                deleteDirectory(file);
            else
                file.delete();
        }
        return path.delete();
    }

    @Override
    public void onCreate() {
        WhiteboardListActivityBinding activityBinding = (WhiteboardListActivityBinding) setContentLayout(R.layout.whiteboard_list_activity);
        activityBinding.setViewModel((TempViewModel) viewModel);

        // A passed RoomInfo takes priority; without it the device's current chat room number is
        // used and mCurrentChatGroupInfo stays null.
        if (getIntent().hasExtra("current_chatgroupinfo")) {
            mCurrentChatGroupInfo =  (RoomInfo) getIntent().getExtras().getSerializable("current_chatgroupinfo");
            mRoomNo = mCurrentChatGroupInfo.getRoom_no();
        } else {
            mRoomNo = DeviceInfo.instance.getCurrentChatRoomNo();
        }

        // refreshAdapter reads these four views, so they have to be assigned before it first runs.
        empty_layout = findViewById(R.id.whiteboard_empty_layout);
        canvaslist_addcanvas = findViewById(R.id.whiteboard_add_canvas);
        canvaslist_name = findViewById(R.id.whiteboard_list_name);
        canvaslist_layout = findViewById(R.id.whiteboard_listview);

        // The listener is registered under this activity's creation time, and onStop clears the
        // same key by passing null. Each received message hands its first string to syncReceiver,
        // which treats it as a room number.
        Veldaren.instance.getMessageManager().setQMSReceiveMessageListener(getCreateTime(), new ReceiveMessageCallBack() {
            @Override
            public void onReceive(final String s, ArrayList<String> arrayList) {
                syncReceiver(s);
            }

            @Override
            public void ackMessage(MessageAckInfo messageAckInfo) {

            }

            @Override
            public void refresh() {

            }
        });
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the listener registered in onCreate under the same creation-time key, so
        // incoming messages stop triggering refreshes after the activity stops.
        Veldaren.instance.getMessageManager().setQMSReceiveMessageListener(getCreateTime(), null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the canvases each time the activity comes back to the front, so canvases added
        // or changed in WhiteBoardCanvas appear without extra signalling; the delete menu also
        // calls onResume to rerun this refresh.
        refreshAdapter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations turns off the transition when leaving.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCloseButtonClick(View view) {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Reloads this room's canvases from the database and shows either the list with its add button
     * or the empty layout with the room name. For example, zero rows hides the RecyclerView and
     * add button and shows the name and empty layout, while three rows do the reverse and hand the
     * new list to the adapter.
     */
    private void refreshAdapter() {
        whiteBoardCanvasList = WhiteBoardCanvasTable.loadWhiteBoardCanvasDBList(mRoomNo);
        if (whiteBoardCanvasList.size() == 0) {
            canvaslist_layout.setVisibility(View.GONE);
            canvaslist_addcanvas.setVisibility(View.GONE);
            canvaslist_name.setVisibility(View.VISIBLE);
            if (mCurrentChatGroupInfo != null) {
                // Without a RoomInfo the name view keeps whatever text it already had.
                canvaslist_name.setText(mCurrentChatGroupInfo.getRoom_name());
            }
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            canvaslist_layout.setVisibility(View.VISIBLE);
            canvaslist_addcanvas.setVisibility(View.VISIBLE);
            canvaslist_name.setVisibility(View.GONE);
            empty_layout.setVisibility(View.GONE);
            // The getter creates and attaches the adapter on first use, so the adapter is only
            // built once the room has at least one canvas.
            getWhiteBoardListAdapter().changeListData(whiteBoardCanvasList);
            // Replaces the listener the getter installed; the adapter stores it and passes it to
            // holders created after this point in onCreateViewHolder.
            getWhiteBoardListAdapter().setOnItemClickListener(new WhiteBoardListAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Reads the row from the activity's field at click time, so it reflects the
                    // latest list loaded by refreshAdapter.
                    startWhiteBoardCanvas(whiteBoardCanvasList.get(position).getRoomNo(), whiteBoardCanvasList.get(position).getCanvasNo(), whiteBoardCanvasList.get(position).getCanvasName(), whiteBoardCanvasList.get(position).getCanvasOwnerYn(), whiteBoardCanvasList.get(position).getCanvasOwnerOnlyUse());
                }
                @Override
                public void onItemLongClick(final int pos, final View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WhiteBoardListActivity.this);
                    builder.setTitle(whiteBoardCanvasList.get(pos).getCanvasName());

                    // Row values are copied into finals before the dialog opens, so the menu acts
                    // on the pressed canvas even if the list is reloaded while the dialog is
                    // showing.
                    final String roomNo = whiteBoardCanvasList.get(pos).getRoomNo();
                    final String canvasNo = whiteBoardCanvasList.get(pos).getCanvasNo();
                    final String canvasName = whiteBoardCanvasList.get(pos).getCanvasName();
                    final String canvasOwnerYn = whiteBoardCanvasList.get(pos).getCanvasOwnerYn();
                    final String canvasOwnerOnlyUse = whiteBoardCanvasList.get(pos).getCanvasOwnerOnlyUse();

                    CharSequence[] items = new CharSequence[]{MultilangUtil.getMultiLang(R.string.log_enter), MultilangUtil.getMultiLang(R.string.del)};
                    builder.setItems(items, (dialog, which) -> {
                                if (which == ITEM_ENTER) {
                                    startWhiteBoardCanvas(roomNo, canvasNo, canvasName, canvasOwnerYn, canvasOwnerOnlyUse);
                                    dialog.dismiss();
                                } else if (which == ITEM_DELETE) {
                                    // Deletion removes this user's canvas row, then the canvas's
                                    // whiteboard data by canvas number, then its cached image
                                    // folder, and finally reloads the list through onResume.
                                    WhiteBoardCanvasDb delWhiteBoard = new WhiteBoardCanvasDb();
                                    delWhiteBoard.setRoomNo(roomNo);
                                    delWhiteBoard.setCanvasNo(canvasNo);
                                    delWhiteBoard.setUserSeq(DeviceInfo.getUserSeqKey());
                                    WhiteBoardCanvasTable.deleteWhiteBoardCanvas(delWhiteBoard);
                                    WhiteBoardTable.deleteWhiteBoardCanvas(canvasNo);
                                    deleteCatchingImageFile(roomNo, canvasNo);
                                    dialog.dismiss();
                                    onResume();
                                }

                            });
                    builder.show();
                }
            });
        }
    }

    /**
     * Removes the folder <external storage>/Android/data/<package>/WhiteBoard/<roomNo>/<canvasNo>.
     * Any exception is printed and swallowed, and the database rows deleted before this call stay
     * deleted.
     */
    private void deleteCatchingImageFile(String roomNo, String cavasNo) {
        try {
            String sFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getPackageName() + "/WhiteBoard/" + roomNo + "/" + cavasNo;
            File file = new File(sFilePath);
            deleteDirectory(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a text dialog prefilled with Canvas and limited to 30 bytes; confirming a name creates
     * the canvas row and opens the new canvas.
     */
    public void addCanvas(View view) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder();
        customBuilder.Type(CustomDialog.TYPE.CHANGE)
                .EditTextString("Canvas")
                .EditTextMaxByte(30)
                .Message(MultilangUtil.getMultiLang(R.string.add_canvas_name))
                .PositiveClick(view1 -> {
                    // The dialog returns the entered name through the clicked view's tag, and a
                    // missing or non-string tag counts as an empty name.
                    String roomName = "";
                    if (view1.getTag() != null && view1.getTag() instanceof String) {
                        roomName = (String) view1.getTag();
                    }

                    // An empty name shows a toast repeating the prompt and returns before anything
                    // is created.
                    if (roomName.length() < 1) {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.add_canvas_name));
                        return;
                    }

                    // If no chat group row exists yet for the room, one is created first and
                    // mRoomNo is replaced by the returned number, so the canvas is stored under
                    // that room.
                    if (ChattingTable.getChatGroupInfo(mRoomNo) == null) {
                        mRoomNo = ChatModel.Companion.createRoom(mCurrentChatGroupInfo, mRoomNo, null);
                    }

                    WhiteBoardCanvasDb newWhiteBoardDb = new WhiteBoardCanvasDb();
                    newWhiteBoardDb.setRoomNo(mRoomNo);
                    // A random UUID gives the new canvas its number without asking any server.
                    String canvasNo = UUID.randomUUID().toString();
                    newWhiteBoardDb.setCanvasNo(canvasNo);
                    newWhiteBoardDb.setCanvasName(roomName);
                    // The date is stored as epoch milliseconds in text form, and the adapter
                    // passes it back to a formatter that takes milliseconds.
                    newWhiteBoardDb.setCanvasDate(String.valueOf(System.currentTimeMillis()));
                    newWhiteBoardDb.setCanvasIsLive("Y");
                    newWhiteBoardDb.setCanvasOwnerYn("Y");
                    WhiteBoardCanvasTable.insertWhiteBoardCanvas(newWhiteBoardDb);
                    // The creator opens the new canvas as owner (Y) with ownerOnlyUse set to N.
                    startWhiteBoardCanvas(mRoomNo, canvasNo, roomName, "Y", "N");

                });

        viewModel.showCustomDialog(customBuilder);
    }

    /**
     * Only path into WhiteBoardCanvas in this activity; these extra keys have to match the ones
     * that activity reads.
     */
    private void startWhiteBoardCanvas(String roomNo, String canvasNo, String canvasName, String ownserYn, String ownerOnlyUse) {
        new StartActivityManager(this)
                .activity(WhiteBoardCanvas.class)
                .putExtra("current_roomNo", roomNo)
                .putExtra("current_canvasNo", canvasNo)
                .putExtra("current_canvasName", canvasName)
                .putExtra("ownerYn", ownserYn)
                .putExtra("ownerOnlyUse", ownerOnlyUse)
                .start();
    }

    @Override
    public void registReceiver() {
        // A thumbnail broadcast reloads the list so that new canvas thumbnails appear; the action
        // is checked again inside onReceive before refreshing.
        addReceiver("net.sytador.qpost.whiteboard.THUMBNAIL", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("net.sytador.qpost.whiteboard.THUMBNAIL")) {
                    refreshAdapter();
                }
            }
        });
        super.registReceiver();
    }

    private void syncReceiver(String receiveRoomNo){
        // Refreshes only when the message names the room of the passed RoomInfo. With an empty
        // room number or no RoomInfo it does nothing, even if mRoomNo would match.
        if(!TextUtils.isEmpty(receiveRoomNo) && mCurrentChatGroupInfo != null && receiveRoomNo.equals(mCurrentChatGroupInfo.getRoom_no())){
            refreshAdapter();
        }
    }

    /**
     * Lazily creates the adapter once, with a vertical LinearLayoutManager and a click listener,
     * and attaches both to the RecyclerView; later calls return the same adapter. refreshAdapter
     * then installs its own listener of the same form.
     */
    private WhiteBoardListAdapter getWhiteBoardListAdapter() {
        if(whiteBoardListAdapter == null) {
            whiteBoardListAdapter = new WhiteBoardListAdapter(whiteBoardCanvasList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            whiteBoardListAdapter.setOnItemClickListener(new WhiteBoardListAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    startWhiteBoardCanvas(whiteBoardCanvasList.get(position).getRoomNo(), whiteBoardCanvasList.get(position).getCanvasNo(), whiteBoardCanvasList.get(position).getCanvasName(), whiteBoardCanvasList.get(position).getCanvasOwnerYn(), whiteBoardCanvasList.get(position).getCanvasOwnerOnlyUse());
                }
                @Override
                public void onItemLongClick(final int pos, final View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WhiteBoardListActivity.this);
                    builder.setTitle(whiteBoardCanvasList.get(pos).getCanvasName());

                    final String roomNo = whiteBoardCanvasList.get(pos).getRoomNo();
                    final String canvasNo = whiteBoardCanvasList.get(pos).getCanvasNo();
                    final String canvasName = whiteBoardCanvasList.get(pos).getCanvasName();
                    final String canvasOwnerYn = whiteBoardCanvasList.get(pos).getCanvasOwnerYn();
                    final String canvasOwnerOnlyUse = whiteBoardCanvasList.get(pos).getCanvasOwnerOnlyUse();


                    CharSequence[] items = new CharSequence[]{MultilangUtil.getMultiLang(R.string.log_enter), MultilangUtil.getMultiLang(R.string.del)};
                    builder.setItems(items, (dialog, which) -> {
                                if (which == ITEM_ENTER) {
                                    startWhiteBoardCanvas(roomNo, canvasNo, canvasName, canvasOwnerYn, canvasOwnerOnlyUse);
                                    dialog.dismiss();
                                } else if (which == ITEM_DELETE) {
                                    WhiteBoardCanvasDb delWhiteBoard = new WhiteBoardCanvasDb();
                                    delWhiteBoard.setRoomNo(roomNo);
                                    delWhiteBoard.setCanvasNo(canvasNo);
                                    delWhiteBoard.setUserSeq(DeviceInfo.getUserSeqKey());
                                    WhiteBoardCanvasTable.deleteWhiteBoardCanvas(delWhiteBoard);
                                    WhiteBoardTable.deleteWhiteBoardCanvas(canvasNo);
                                    deleteCatchingImageFile(roomNo, canvasNo);
                                    dialog.dismiss();
                                    onResume();
                                }

                            });
                    builder.show();
                }
            });
            // Attaching only on first creation keeps a single adapter bound to the RecyclerView,
            // and refreshAdapter updates its data instead of rebuilding it.
            canvaslist_layout.setLayoutManager(layoutManager);
            canvaslist_layout.setAdapter(whiteBoardListAdapter);
        }
        return whiteBoardListAdapter;
    }
}
