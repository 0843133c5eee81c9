/*
 * Shows the SMS result rows stored for one message number as an expandable list, with every group
 * opened. The msg_no extra from the launching intent selects the rows read from SMSTable.
 * initAdapter rebuilds the list on each onResume and whenever the message manager's refresh
 * callback fires, and registReceiver registers that callback under this screen's createTime key.
 */
package net.sytador.qpost.message.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import net.sytador.qms.MessageAckInfo;
import net.sytador.qms.listener.ReceiveMessageCallBack;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.database.table.SMSTable;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.message.adapter.SMSResultPopupAdapter;
import net.sytador.qpost.message.data.ChatSMSmessageInfo;

public class ChattingSMSresultPopupActivity extends CommonActivity {

    private SMSResultPopupAdapter resultPopupAdapter;
    private String msgNo = "";
    /** This screen's key for its receive listener in QMessageManager. */
    private final Long createTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_sms_result_popup_layout);

        // When msg_no is missing or empty, msgNo stays "" and initAdapter leaves the list without
        // an adapter.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("msg_no")))
            msgNo = getIntent().getExtras().getString("msg_no");

        RelativeLayout closeButtonLayout = (RelativeLayout) findViewById(R.id.chat_sms_popup_close_layout);
        closeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close layout goes through the same path as the back button.
                onCloseButtonClick(null);
            }
        });
    }

    @Override
    protected void onResume() {

        // Reloads before super.onResume(), so returning to the screen shows the table's current
        // contents.
        initAdapter();

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void registReceiver() {
        // Only refresh() does anything here; incoming messages and acks are ignored.
        Veldaren.getInstance().getMessageManager().setQMSReceiveMessageListener(createTime, new ReceiveMessageCallBack() {
            @Override
            public void onReceive(String roomNo, ArrayList<String> messageBody) {
            }

            @Override
            public void ackMessage(MessageAckInfo ackInfo) {
            }

            @Override
            public void refresh() {
                initAdapter();
            }
        });

        super.registReceiver();
    }

    public void onCloseButtonClick(View view) {
        onBackPressed();
    }

    /**
     * A new adapter is created on each call rather than the old one being updated, and then every
     * group is expanded; for example, three groups expand indices 0, 1 and 2.
     */
    private void initAdapter() {

        if (!TextUtils.isEmpty(msgNo)) {
            ArrayList<ChatSMSmessageInfo> chatSMSmessageInfoList = SMSTable.getChatSMSmessageInfoList(this, msgNo);
            ExpandableListView resultExpandableListView = (ExpandableListView) findViewById(R.id.chat_sms_popup_result_expandablelistview);
            resultPopupAdapter = new SMSResultPopupAdapter(this, chatSMSmessageInfoList);
            resultExpandableListView.setAdapter(resultPopupAdapter);

            if (resultPopupAdapter.getChatSMSmessageGroupList() != null) {
                for (int i = 0; i < resultPopupAdapter.getChatSMSmessageGroupList().size(); i++) {
                    resultExpandableListView.expandGroup(i);
                }
            }
        }
    }

}
