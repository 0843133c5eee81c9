/*
 * Shows the shop owner's inquiry chat rooms as a list taken from the inquiry log held by
 * Veldaren.instance, and keeps that list current. initListData fetches the log again and
 * initLayout either feeds it to the lazily built adapter or shows the empty text. A reload happens
 * on resume, on any activity result, after a long-press action, and when the message manager
 * reports a qualifying message or asks for a refresh. The receive listener is registered under
 * this activity's create time in onCreate and cleared under the same key in onDestroy. A tap opens
 * the room; a long press offers enter or leave.
 */
package net.sytador.qpost.message.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;

import net.sytador.qms.MessageAckInfo;
import net.sytador.qms.listener.ReceiveMessageCallBack;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.databinding.MyShopInqueryLogLayoutBinding;
import net.sytador.qpost.main.data.VeldarenLog;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.adapter.MyShopInquiryChattingAdapter;
import net.sytador.qpost.message.data.chatroom.InquiryGroupInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class MyShopInqueryActivity extends ViewModelActivity implements AdapterView.OnItemClickListener {

    private ListView mGroupListView;

    private VeldarenLog veldarenLog;

    private MyShopInquiryChattingAdapter qLogMessageListAdpater;
    private Handler qMessageHandler;

    /**
     * The handler treats this code and HANDLE_MESSAGE_RECV the same way: both run initListData.
     */
    private final int HANDLE_MESSAGE_RESUME = 1;
    private final int HANDLE_MESSAGE_RECV = 2;

    private final int HANDLE_MESSAGE_SCROLL = 3;

    private TextView emptyChatLayout = null;

    @Override
    public void onCreate() {
        TempViewModel tempViewModel = (TempViewModel) viewModel;

        MyShopInqueryLogLayoutBinding binding = (MyShopInqueryLogLayoutBinding) setContentLayout(R.layout.my_shop_inquery_log_layout);
        binding.setViewModel(tempViewModel);

        mGroupListView = (ListView) findViewById(R.id.my_shop_inquery_listview);
        mGroupListView.setItemsCanFocus(false);
        mGroupListView.setOnItemClickListener(this);
        mGroupListView.setOnItemLongClickListener(listViewOnItemLongClickListener);

        emptyChatLayout = (TextView) findViewById(R.id.my_shop_inquery_empty_text);

        //천체적으로 리시버를 받음.
        Veldaren.instance.getMessageManager().setQMSReceiveMessageListener(this.getCreateTime(), new ReceiveMessageCallBack() {
            // Scans the batch in order; the first message whose "m" field is missing or not "6"
            // triggers one reload and returns, so a batch of five such messages reloads once, and
            // a batch of only type "6" messages reloads nothing.
            @Override
            public void onReceive(String groupKey, ArrayList<String> messageList) {
                if (messageList == null) return;
                for (String messageStr : messageList) {
                    JsonParser jsonParser = new JsonParser();
                    // Each string must be a JSON object; Gson throws on malformed text or on a
                    // non-object value such as an array.
                    JsonObject jsonObject = jsonParser.parse(messageStr).getAsJsonObject();
                    JsonElement messageType = jsonObject.get("m");
                    // A missing "m" becomes "", which is not "6", so such a message still causes a
                    // reload.
                    String type = (messageType != null) ? messageType.getAsString() : "";
                    if (type.equals("6") == false) {
                        if (mGroupListView == null) {
                            // If the list view is not bound yet, the reload is posted through the
                            // handler 500 ms later instead of touching a null view.
                            getQMessageHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_RECV, 500);
                        } else
                            initListData();
                        return;
                    }
                }
            }

            @Override
            public void ackMessage(MessageAckInfo messageAckInfo) {
            }

            @Override
            public void refresh() {
                if (mGroupListView == null) {
                    getQMessageHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_RECV, 500);
                } else
                    initListData();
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
    protected void onResume() {
        super.onResume();
        initListData();
    }


    @Override
    protected void onDestroy() {

        // Passing null under the same create-time key drops the callback, so messages arriving
        // after destruction no longer reach this activity's views.
        Veldaren.instance.getMessageManager().setQMSReceiveMessageListener(this.getCreateTime(), null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onFinishActivity(View view) {
        finish();
    }

    private void initListData() {
        // The log is fetched again on every call rather than cached, so initLayout always works
        // from the manager's current list.
        veldarenLog = Veldaren.instance.getLog().getMyInquiryLog();
        initLayout();
    }

    @Override
    public void initLayout() {
        // A null or empty list shows the empty text and hides the list; one or more rooms do the
        // reverse.
        if (veldarenLog.getInquiryInfoList() != null && veldarenLog.getInquiryInfoList().size() > 0) {
            emptyChatLayout.setVisibility(View.GONE);
            mGroupListView.setVisibility(View.VISIBLE);
            // The adapter's list is replaced before notifyDataSetChanged, so the redraw uses the
            // newly fetched rooms.
            getLogMessageListAdapter().changeArgObject(veldarenLog.getInquiryInfoList());
            getLogMessageListAdapter().notifyDataSetChanged();
        } else {
            emptyChatLayout.setVisibility(View.VISIBLE);
            mGroupListView.setVisibility(View.GONE);
        }
    }

    private Handler getQMessageHandler() {
        // Created on first use; the no-argument Handler constructor binds to the looper of the
        // thread that makes it.
        if (qMessageHandler == null) {
            qMessageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == HANDLE_MESSAGE_RESUME) {
                        initListData();

                    } else if (msg.what == HANDLE_MESSAGE_RECV) {
                        initListData();

                    }
                }
            };
        }
        return qMessageHandler;
    }

    private MyShopInquiryChattingAdapter getLogMessageListAdapter() {
        // Built once from the list at first use; later reloads reach it only through
        // changeArgObject.
        if (qLogMessageListAdpater == null) {
            qLogMessageListAdpater = new MyShopInquiryChattingAdapter(this, veldarenLog.getInquiryInfoList());
        }

        // Attaches the adapter only when the list view has none, so later calls just return it.
        if (mGroupListView.getAdapter() == null) {
            mGroupListView.setAdapter(qLogMessageListAdpater);
        }
        return qLogMessageListAdpater;
    }

    //message Item Click Event
    AdapterView.OnItemLongClickListener listViewOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        // These indices follow the order of the two dialog items: enter is 0, leave is 1.
        private final int ITEM_ENTER = 0;
        private final int ITEM_DELETE = 1;

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            final ArrayList<InquiryGroupInfo> chatGroupInfoList = veldarenLog.getInquiryInfoList();

            // A position equal to the list size has no room behind it; with 3 rooms, position 3 is
            // skipped.
            if (chatGroupInfoList != null && chatGroupInfoList.size() > 0 && chatGroupInfoList.size() != position) {
                InquiryGroupInfo chatGroupInfo = chatGroupInfoList.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(MyShopInqueryActivity.this);
                builder.setTitle(chatGroupInfo.getBuyerName());
                // The room is looked up once before the dialog, so both choices act on the same
                // RoomInfo.
                final RoomInfo roomInfo = ChattingTable.getChatGroupInfo(chatGroupInfo.getRoom_no());
                builder.setItems(new CharSequence[]{MultilangUtil.getMultiLang(R.string.log_enter), MultilangUtil.getMultiLang(R.string.leave)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == ITEM_ENTER) {
                            new StartActivityManager(MyShopInqueryActivity.this)
                                    .activity(ChattingActivity.class)
                                    .putExtra("current_chat_info", roomInfo)
                                    .start();

                            initListData();
                        } else if (which == ITEM_DELETE) {
                            // Clears the room by its number, then reloads so the list reflects the
                            // change.
                            ChattingTable.clearChatRoom(roomInfo.getRoom_no());
                            initListData();
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

            // Returning true in every case consumes the long press, so onItemClick does not also
            // fire.
            return true;
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same bounds guard as the long-press path; no reload here, since onResume runs it on
        // return from the chat.
        final ArrayList<InquiryGroupInfo> chatGroupInfoList = veldarenLog.getInquiryInfoList();

        if (chatGroupInfoList != null && chatGroupInfoList.size() > 0 && chatGroupInfoList.size() != position) {
            InquiryGroupInfo chatGroupInfo = chatGroupInfoList.get(position);
            final RoomInfo roomInfo = ChattingTable.getChatGroupInfo(chatGroupInfo.getRoom_no());

            new StartActivityManager(view.getContext())
                    .activity(ChattingActivity.class)
                    .putExtra("current_chat_info", roomInfo)
                    .start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any result, whatever the request or result code.
        initListData();
    }
}
