/*
 * Loads the room's reports and blocked members in one request and copies them into two lists that
 * the inner adapter reads directly as groups 0 and 1 of an expandable list. A child tap sends the
 * matching action for that row, and every reply, success or not, triggers a full reload. The
 * binding and adapter are set up before the first loadList, because the reply handler expands
 * groups on binding.reportList.
 */
package net.sytador.qpost.message.ui.square;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.databinding.LiveForumReportManagementBinding;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ReportInfo;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * The owner's list of a square's reports and blocked members (GetLiveForumIssueReportList). A tap
 * on a report blocks its member, a tap on a blocked member lifts the block
 * (SetLiveForumIssueReportProc); the list is then loaded again. The room is the "room_number"
 * extra, else the current chat room.
 */
public class LiveForumReportManagement extends ViewModelActivity {

    /**
     * Set in onCreate and read by the API reply handlers.
     */
    private LiveForumReportManagementBinding binding;
    /**
     * Can stay null when there is neither an extra nor a current room; it is passed to the API as
     * it is.
     */
    private String roomNumber;
    /**
     * The two lists back the adapter and are refilled in place with clear and addAll, so the
     * adapter's references stay valid.
     */
    private final ArrayList<ReportInfo> reportList = new ArrayList<>();
    private final ArrayList<ReportInfo> blockList = new ArrayList<>();
    private final ReportListAdapter adapter = new ReportListAdapter();

    @Override
    public void onCreate() {
        binding = (LiveForumReportManagementBinding) setContentLayout(R.layout.live_forum_report_management);
        binding.setViewModel((TempViewModel) viewModel);
        roomNumber = getIntent().getStringExtra("room_number");
        if (roomNumber == null) {
            RoomInfo roomInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo();
            roomNumber = roomInfo != null ? roomInfo.getRoom_no() : null;
        }
        binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.store_setting_report_member_management));
        binding.reportList.setAdapter(adapter);
        // Group 0 holds reports, so a tap there blocks the member; any other group holds blocks,
        // so a tap lifts the block. For example, the third row of group 1 sends CANCEL_BLOCK for
        // blockList.get(2). Returning true consumes the click.
        binding.reportList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            ReportInfo info = (ReportInfo) adapter.getChild(groupPosition, childPosition);
            proc(info, groupPosition == 0 ? ReportInfo.REPORT_PROC.BLOCK : ReportInfo.REPORT_PROC.CANCEL_BLOCK);
            return true;
        });
        loadList();
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    private void loadList() {
        ChattingAPI.requestGetLiveForumReportList(roomNumber, new APIListener<ReportInfo>() {
            @Override
            protected ReportInfo inBackground(APIModel apiModel) {
                // Parses only a successful reply; a null or failed reply yields null.
                return apiModel != null && apiModel.isSuccessYN() ? new ReportInfo().get(apiModel.getResultStr()) : null;
            }

            @Override
            protected void onPostExcute(ReportInfo info) {
                // Both lists are cleared before the null check, so a failed load empties the
                // screen instead of keeping old rows.
                reportList.clear();
                blockList.clear();
                if (info != null) {
                    if (info.getReportList() != null) reportList.addAll(info.getReportList());
                    if (info.getBlockList() != null) blockList.addAll(info.getBlockList());
                }
                adapter.notifyDataSetChanged();
                // Runs after every load, including empty ones, so both groups always open
                // expanded.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    binding.reportList.expandGroup(i);
                }
            }
        });
    }

    private void proc(ReportInfo info, ReportInfo.REPORT_PROC proc) {
        // The row's report number and the action's type string identify the operation.
        ChattingAPI.requestSetLiveForumReportProc(roomNumber, info.getReportNo(), proc.getTypeStr(), new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel apiModel) {
                return apiModel;
            }

            @Override
            protected void onPostExcute(APIModel result) {
                // Reloads whatever the result, so a failed action simply shows the unchanged lists
                // again.
                loadList();
            }
        });
    }

    private class ReportListAdapter extends BaseExpandableListAdapter {
        /**
         * Any position other than 0 maps to blockList.
         */
        private ArrayList<ReportInfo> group(int groupPosition) {
            return groupPosition == 0 ? reportList : blockList;
        }

        @Override public int getGroupCount() { return 2; }
        @Override public int getChildrenCount(int groupPosition) { return group(groupPosition).size(); }
        @Override public Object getGroup(int groupPosition) { return group(groupPosition); }
        @Override public Object getChild(int groupPosition, int childPosition) { return group(groupPosition).get(childPosition); }
        @Override public long getGroupId(int groupPosition) { return groupPosition; }
        /**
         * Ids are plain positions, which shift on reload, so hasStableIds reports false.
         */
        @Override public long getChildId(int groupPosition, int childPosition) { return childPosition; }
        @Override public boolean hasStableIds() { return false; }
        @Override public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The framework's simple_expandable_list_item_1 has a TextView as its root, which
            // makes the cast valid for inflated and recycled views alike.
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
            // A header reads as the localized label followed by the count, for example the report
            // label followed by " (3)".
            view.setText(MultilangUtil.getMultiLang(groupPosition == 0 ? R.string.report : R.string.context_text_block) + " (" + getChildrenCount(groupPosition) + ")");
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // The second line shows the report date, two spaces, then the contents, or nothing
            // when the contents are null.
            ReportInfo info = (ReportInfo) getChild(groupPosition, childPosition);
            ((TextView) view.findViewById(android.R.id.text1)).setText(info.getFollowerName());
            ((TextView) view.findViewById(android.R.id.text2)).setText(info.getReport_dt() + "  " + (info.getContents() != null ? info.getContents() : ""));
            return view;
        }
    }
}
