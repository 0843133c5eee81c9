/*
 * Shows the past calls of one contact, picked by a numeric id from the launching intent or,
 * failing that, a string id. The call log rows are read once in onCreate and handed to a list
 * adapter.
 */
package net.sytador.qpost.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QProfileCallHistoryAdapter;
import net.sytador.qpost.call.data.CallHistoryInfo;
import net.sytador.qpost.database.table.CallLogTable;
import net.sytador.qpost.main.CommonActivity;

public class MemberCallHistoryActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_recent_call_history);

        // A missing pid extra defaults to 0, which the check below treats as absent, so qid is
        // consulted only when pid is not positive.
        int pid = getIntent().getIntExtra("pid", 0);
        String qid = getIntent().getStringExtra("qid");
        List<CallHistoryInfo> listCall = null;
        if(pid>0){
            listCall = CallLogTable.getCallHistoryInfoList(pid);
        }else if(!TextUtils.isEmpty(qid)){
            listCall = CallLogTable.getCallHistoryInfoListByQid(qid);
        }

        // When neither id is usable the list stays null and the ListView gets no adapter.
        if(listCall != null){
            ListView callList = (ListView) findViewById(R.id.listProfileCallHistory);
            QProfileCallHistoryAdapter callListAdapter = new QProfileCallHistoryAdapter(this, R.layout.list_profile_call_history, listCall);
            callList.setAdapter(callListAdapter);
            callListAdapter.notifyDataSetChanged();
        }
    }

}
