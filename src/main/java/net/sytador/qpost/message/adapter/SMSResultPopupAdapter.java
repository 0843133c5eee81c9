/*
 * Sorts a list of SMS send results into expandable groups by result code and shows them with a
 * header per group and a row per recipient. The constructor calls seperateSMSmessageInfo, which
 * splits the entries into success, failure and sending lists. It wraps each non-empty list in a
 * ChatSMSmessageGroup that carries a type code and a display name. getGroupView and getChildView
 * read only that group list, so every position they receive refers to it. Headers show the group
 * name formatted with its count and a colour per type. Children show the name and phone number,
 * plus the failure reason for failed sends.
 */
package net.sytador.qpost.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.message.data.ChatSMSmessageGroup;
import net.sytador.qpost.message.data.ChatSMSmessageInfo;
import net.sytador.qpost.util.QUtil;

public class SMSResultPopupAdapter extends BaseExpandableListAdapter {
    /**
     * Codes are compared with the entry's send result value using case-sensitive equals. Any
     * non-empty value other than "Y" or "N", for example "y" or "S", lands in the sending group.
     */
    private static final String SMS_GROUP_RESULT_VALUE_SUCCESS = "Y";
    private static final String SMS_GROUP_RESULT_VALUE_FAIL = "N";
    private static final String SMS_GROUP_RESULT_VALUE_SENDING = "S";

    public static final int GROUP_POSITION_SENDING = 0;
    public static final int GROUP_POSITION_SUCCESS = 1;
    public static final int GROUP_POSITION_FAIL = 2;

    private Context mContext;
    private LayoutInflater mInflater;

    private ArrayList<ChatSMSmessageInfo> chatSMSmessageSuccessInfoList = new ArrayList<>();
    private ArrayList<ChatSMSmessageInfo> chatSMSmessageFailInfoList = new ArrayList<>();
    private ArrayList<ChatSMSmessageInfo> chatSMSmessageSendinginfoList = new ArrayList<>();

    private ArrayList<ChatSMSmessageGroup> chatSMSmessageGroupList = new ArrayList<>();

    /**
     * mContext is assigned before the split runs because the split reads group names from string
     * resources.
     */
    public SMSResultPopupAdapter(Context context, ArrayList<ChatSMSmessageInfo> chatSMSmessageInfoList) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.seperateSMSmessageInfo(chatSMSmessageInfoList);
    }

    /**
     * Every call builds new lists and discards the old groups, so it can also be used to reload.
     * It does not notify observers; a caller reusing the adapter must call notifyDataSetChanged
     * afterwards. A null input list throws at the for-each. Null entries and entries with an empty
     * result value are dropped and appear in no group.
     */
    public void seperateSMSmessageInfo(ArrayList<ChatSMSmessageInfo> chatSMSmessageInfoList) {
        chatSMSmessageSuccessInfoList = new ArrayList<ChatSMSmessageInfo>();
        chatSMSmessageFailInfoList = new ArrayList<ChatSMSmessageInfo>();
        chatSMSmessageSendinginfoList = new ArrayList<ChatSMSmessageInfo>();

        chatSMSmessageGroupList = new ArrayList<ChatSMSmessageGroup>();

        for (ChatSMSmessageInfo chatSMSmessageInfo : chatSMSmessageInfoList) {
            if (chatSMSmessageInfo == null || TextUtils.isEmpty(chatSMSmessageInfo.getSend_result_value())) continue;

            if (chatSMSmessageInfo.getSend_result_value().equals(SMS_GROUP_RESULT_VALUE_SUCCESS)) {
                //success
                chatSMSmessageSuccessInfoList.add(chatSMSmessageInfo);
            } else if (chatSMSmessageInfo.getSend_result_value().equals(SMS_GROUP_RESULT_VALUE_FAIL)) {
                //fail
                chatSMSmessageFailInfoList.add(chatSMSmessageInfo);
            } else {
                chatSMSmessageSendinginfoList.add(chatSMSmessageInfo);
            }
        }

        // Groups are added only when non-empty, always in the order success, failure, sending, so
        // a group's position depends on which lists have entries. For example, the codes Y, N, Y
        // give two groups: success with 2 entries at position 0 and failure with 1 entry at
        // position 1.
        if (chatSMSmessageSuccessInfoList.size() > 0) {
            ChatSMSmessageGroup chatSMSmessageGroup = new ChatSMSmessageGroup();
            chatSMSmessageGroup.setSmsMessageList(chatSMSmessageSuccessInfoList);
            chatSMSmessageGroup.setSmsGroupType(SMS_GROUP_RESULT_VALUE_SUCCESS);
            chatSMSmessageGroup.setSmsGroupName(mContext.getString(R.string.sms_send_suceess));

            chatSMSmessageGroupList.add(chatSMSmessageGroup);
        }

        if (chatSMSmessageFailInfoList.size() > 0) {
            ChatSMSmessageGroup chatSMSmessageGroup = new ChatSMSmessageGroup();
            chatSMSmessageGroup.setSmsMessageList(chatSMSmessageFailInfoList);
            chatSMSmessageGroup.setSmsGroupType(SMS_GROUP_RESULT_VALUE_FAIL);
            chatSMSmessageGroup.setSmsGroupName(mContext.getString(R.string.sms_send_failed));

            chatSMSmessageGroupList.add(chatSMSmessageGroup);
        }

        if (chatSMSmessageSendinginfoList.size() > 0) {
            ChatSMSmessageGroup chatSMSmessageGroup = new ChatSMSmessageGroup();
            chatSMSmessageGroup.setSmsMessageList(chatSMSmessageSendinginfoList);
            chatSMSmessageGroup.setSmsGroupType(SMS_GROUP_RESULT_VALUE_SENDING);
            chatSMSmessageGroup.setSmsGroupName(mContext.getString(R.string.sending));

            chatSMSmessageGroupList.add(chatSMSmessageGroup);
        }



    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it affect what the list
     * displays.
     */
    public ArrayList<ChatSMSmessageGroup> getChatSMSmessageGroupList() {
        return chatSMSmessageGroupList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both indexes point into the current group list; positions from before a call to
        // seperateSMSmessageInfo may no longer be valid.
        return chatSMSmessageGroupList.get(groupPosition).getSmsMessageList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child and group ids are all 0; hasStableIds returns false, so the list does not rely on
        // them.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        final View row;
        ChattingResultChildViewWrapper wrapper;

        // Reuses the row and its cached wrapper when the list hands back a recycled view;
        // otherwise it inflates a new row and tags it with a wrapper.
        if (convertView == null) {
            row = mInflater.inflate(R.layout.chat_sms_result_child_view, parent, false);
            wrapper = new ChattingResultChildViewWrapper(row);
            row.setTag(wrapper);
        } else {
            row = convertView;
            wrapper = (ChattingResultChildViewWrapper) row.getTag();
        }
        bindChildView(wrapper, groupPosition, childPosition);
        return row;
    }

    private void bindChildView(ChattingResultChildViewWrapper wrapper, int groupPosition, int childPosition) {
        TextView nameTextView = wrapper.getNameTextView();
        TextView numberTextView = wrapper.getNumberTextView();

        TextView errorMessageTextView = wrapper.getErrorMessageTextView();

        ChatSMSmessageInfo chatSMSmessageInfo = (ChatSMSmessageInfo)chatSMSmessageGroupList.get(groupPosition).getSmsMessageList().get(childPosition);
        nameTextView.setText(chatSMSmessageInfo.getName());
        // The raw number is formatted through QUtil.getPhoneNumberWithIsoCode with the adapter's
        // context before it is shown.
        numberTextView.setText(QUtil.getPhoneNumberWithIsoCode(chatSMSmessageInfo.getHp_no(), mContext));

        String groupType  = chatSMSmessageGroupList.get(groupPosition).getSmsGroupType();
        // The type code is always one of the three constants set by seperateSMSmessageInfo, so the
        // later branches can call equals without a null check. Success rows hide the error line.
        if (!TextUtils.isEmpty(groupType) && groupType.equals(SMS_GROUP_RESULT_VALUE_SUCCESS)) {

            errorMessageTextView.setVisibility(View.GONE);

        } else if (groupType.equals(SMS_GROUP_RESULT_VALUE_FAIL)) {
            // A failure reason that is empty, or is the literal text "null", is treated as missing
            // and hidden; any other reason is shown.
            if (TextUtils.isEmpty(chatSMSmessageInfo.getSend_result_reason()) || chatSMSmessageInfo.getSend_result_reason().equals("null")) {
                errorMessageTextView.setVisibility(View.GONE);
            } else {
                errorMessageTextView.setVisibility(View.VISIBLE);
                errorMessageTextView.setText(chatSMSmessageInfo.getSend_result_reason());
            }
        } else {
            // Rows in the sending group never show an error line, and any earlier text is only
            // hidden, not cleared.
            errorMessageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return chatSMSmessageGroupList.get(groupPosition).getSmsMessageList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chatSMSmessageGroupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return chatSMSmessageGroupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final View row;
        ChattingResultGroupViewWrapper wrapper;

        if (convertView == null) {
            row = mInflater.inflate(R.layout.chat_sms_result_group_view, parent, false);
            wrapper = new ChattingResultGroupViewWrapper(row);
            row.setTag(wrapper);
        } else {
            row = convertView;
            wrapper = (ChattingResultGroupViewWrapper) row.getTag();
        }
        bindGroupView(wrapper, groupPosition);
        return row;
    }

    private void bindGroupView(ChattingResultGroupViewWrapper wrapper, int groupPosition) {
        TextView successOrFailTextView = wrapper.getSuccessOrFailTextView();
        // The group name is used as a format string with the group's size as its argument, so a
        // resource with a count placeholder shows, for example, 3 for three failures. A name
        // without a placeholder ignores the extra argument.
        successOrFailTextView.setText(String.format(chatSMSmessageGroupList.get(groupPosition).getSmsGroupName(),chatSMSmessageGroupList.get(groupPosition).getSmsMessageList().size()));

        String groupType  = chatSMSmessageGroupList.get(groupPosition).getSmsGroupType();

        // Each of the three group types gets its own fixed header colour, chosen by the same type
        // test as the child rows.
        if (!TextUtils.isEmpty(groupType) && groupType.equals(SMS_GROUP_RESULT_VALUE_SUCCESS)) {
            successOrFailTextView.setTextColor(Color.parseColor("#49c160"));

        } else if (groupType.equals(SMS_GROUP_RESULT_VALUE_FAIL)) {
            successOrFailTextView.setTextColor(Color.parseColor("#ff3f47"));

        } else {
            successOrFailTextView.setTextColor(Color.parseColor("#00aee7"));
        }
        // This only runs the adapter's expand callback, which calls the superclass; it does not
        // open the group in the list view.
        onGroupExpanded(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are display-only and cannot be selected.
        return false;
    }

    /**
     * Caches the three text views of a child row the first time each is requested.
     */
    public class ChattingResultChildViewWrapper extends GroupListViewWrapper {
        View base = null;
        TextView nameTextView = null;
        TextView numberTextView = null;

        TextView errorMessageTextView = null;


        public ChattingResultChildViewWrapper(View base) {
            this.base = base;
        }

        public TextView getNameTextView() {
            if (this.nameTextView == null) {
                this.nameTextView = (TextView) base.findViewById(R.id.name_textview);
            }
            return nameTextView;
        }

        public TextView getNumberTextView() {
            if (this.numberTextView == null) {
                this.numberTextView = (TextView) base.findViewById(R.id.number_textview);
            }
            return numberTextView;
        }

        public TextView getErrorMessageTextView() {
            if (this.errorMessageTextView == null) {
                this.errorMessageTextView = (TextView) base.findViewById(R.id.error_message_textview);
            }
            return errorMessageTextView;
        }
    }

    /**
     * Caches the header text view of a group row the first time it is requested.
     */
    public class ChattingResultGroupViewWrapper extends GroupListViewWrapper {
        View base = null;
        TextView successOrFailTextView = null;

        public ChattingResultGroupViewWrapper(View base) {
            this.base = base;
        }

        public TextView getSuccessOrFailTextView() {
            if (this.successOrFailTextView == null) {
                this.successOrFailTextView = (TextView) base.findViewById(R.id.success_or_fail_textview);
            }
            return successOrFailTextView;
        }
    }
}
