package net.sytador.qpost.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.chatroom.RoomInfo;

/**
 * The chat history tab of the member select screen: one row per room (name and member count,
 * last message) with a check for the one room picked to forward to. The picked room is kept by
 * room number, so it survives a change of the list (search).
 */
public class QChatHistoryListAdapter extends BaseAdapter {

    private final Context mContext;
    public ArrayList<RoomInfo> mChatGroupListData;
    private String mCheckedRoomNo = null;

    public QChatHistoryListAdapter(Context context, ArrayList<RoomInfo> chatGroupListData) {
        mContext = context;
        mChatGroupListData = chatGroupListData != null ? chatGroupListData : new ArrayList<RoomInfo>();
    }

    public void changeData(ArrayList<RoomInfo> chatGroupListData) {
        mChatGroupListData = chatGroupListData != null ? chatGroupListData : new ArrayList<RoomInfo>();
        notifyDataSetChanged();
    }

    /** Unchecks every room. */
    public void cleanCheck() {
        for (RoomInfo roomInfo : mChatGroupListData) {
            roomInfo.setChecked(false);
        }
        mCheckedRoomNo = null;
        notifyDataSetChanged();
    }

    /** Keeps the room number of the row at position as the picked room; null clears it. */
    public void setCheckedRoomNo(Integer position) {
        if (position == null || position < 0 || position >= mChatGroupListData.size()) {
            mCheckedRoomNo = null;
        } else {
            mCheckedRoomNo = mChatGroupListData.get(position).getRoom_no();
        }
    }

    public String getCheckedRoomNo() {
        return mCheckedRoomNo;
    }

    @Override
    public int getCount() {
        return mChatGroupListData.size();
    }

    @Override
    public RoomInfo getItem(int position) {
        return mChatGroupListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(R.layout.chat_history_list_row, parent, false);
        }
        RoomInfo roomInfo = getItem(position);
        TextView roomName = row.findViewById(R.id.profile_name);
        TextView lastMessage = row.findViewById(R.id.basic_title);
        CheckBox checkBox = row.findViewById(R.id.chat_history_checkbox);

        String name = TextUtils.isEmpty(roomInfo.getRoom_name()) ? "Unknown" : roomInfo.getRoom_name();
        if (!TextUtils.isEmpty(roomInfo.getMember_cnt())) {
            name += " (" + roomInfo.getMember_cnt() + ")";
        }
        roomName.setText(name);
        lastMessage.setText(roomInfo.getLast_message());
        checkBox.setChecked(roomInfo.isChecked());
        return row;
    }
}
