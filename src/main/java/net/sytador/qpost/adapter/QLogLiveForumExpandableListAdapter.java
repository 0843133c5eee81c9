/*
 * The fragment's index getters decide which of five RoomInfo lists each group position maps to,
 * and getIndexRecommendForum() + 1 gives the group count. The list setters only store references
 * and do not notify the list view. A non-null followShopData switches every method to one flat
 * group of SquareInfo rows, and initList switches back. Rows reuse plain TextView layouts and
 * carry their item as tag, so the one shared click listener can read it.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.SquareInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.ui.square.SquareFollowingFragment;

/**
 * The square tab's list of the following fragment: groups of squares the user made, joined, the
 * mamemon and charity squares and the recommended ones, in the fragment's group order (the made
 * group only when there is one). With follow shop data set it lists those shops in one group. A
 * row's tag is its RoomInfo or SquareInfo, and a tap goes to the click listener.
 */
public class QLogLiveForumExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * This is the source of the group indices. It is read on every call, so its indices must agree
     * with the lists set here.
     */
    private final SquareFollowingFragment fragment;
    private final Context mContext;
    private View.OnClickListener onClickListener;
    private ArrayList<RoomInfo> myOwnershipListData;
    private ArrayList<RoomInfo> joinListData;
    private ArrayList<RoomInfo> mamemonListData;
    private ArrayList<RoomInfo> charityListData;
    private ArrayList<RoomInfo> recommendListData;
    /**
     * Non-null puts the adapter in shop mode. An empty list still counts, giving one empty group.
     */
    private ArrayList<SquareInfo> followShopData;
    /**
     * Null or empty means the group titles carry no zone suffix.
     */
    private String zoneNm = "";

    public QLogLiveForumExpandableListAdapter(SquareFollowingFragment fragment, Context context) {
        this.fragment = fragment;
        this.mContext = context;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void changeAdapterMyOwnershipListData(ArrayList<RoomInfo> list) { myOwnershipListData = list; }
    public void changeAdapterJoinListData(ArrayList<RoomInfo> list) { joinListData = list; }
    public void changeAdapterMamemonListData(ArrayList<RoomInfo> list) { mamemonListData = list; }
    public void changeAdapterCharityListData(ArrayList<RoomInfo> list) { charityListData = list; }
    public void changeAdapterRecommendListData(ArrayList<RoomInfo> list) { recommendListData = list; }

    public ArrayList<RoomInfo> getMyOwnershipListData() { return myOwnershipListData; }
    public ArrayList<RoomInfo> getJoinListData() { return joinListData; }
    public ArrayList<RoomInfo> getMamemonListData() { return mamemonListData; }
    public ArrayList<RoomInfo> getCharityListData() { return charityListData; }
    public ArrayList<RoomInfo> getRecommendListData() { return recommendListData; }

    /** Back to the square groups: the follow shop list is dropped. */
    public void initList() {
        // After this, every method reads the five room lists again; those lists are kept, not
        // cleared.
        followShopData = null;
    }

    /** The zone the list is filtered by, shown in the group titles. */
    public void setResult(String zoneCd, String zoneNm) {
        // zoneCd is not kept; only the name reaches the titles.
        this.zoneNm = zoneNm;
    }

    /**
     * This acts the same as setFollowShopData: a search result is shown as the shop group.
     */
    public void isSearchResult(ArrayList<SquareInfo> list) {
        followShopData = list;
    }

    public void setFollowShopData(ArrayList<SquareInfo> list) {
        followShopData = list;
    }

    private boolean isShopList() {
        return followShopData != null;
    }

    /**
     * Indices are checked in a fixed order. Any position matching none of the first four gets the
     * recommend list, and if two getters return the same index, the earlier check wins.
     */
    private ArrayList<RoomInfo> roomGroup(int groupPosition) {
        if (groupPosition == fragment.getIndexMadeForum()) return myOwnershipListData;
        if (groupPosition == fragment.getIndexJoinForum()) return joinListData;
        if (groupPosition == fragment.getMamemonJoinForum()) return mamemonListData;
        if (groupPosition == fragment.getIndexCharityForum()) return charityListData;
        return recommendListData;
    }

    @Override
    public int getGroupCount() {
        // The recommend group is taken to be last: a recommend index of 4 gives five groups, 0 to
        // 4.
        return isShopList() ? 1 : fragment.getIndexRecommendForum() + 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (isShopList()) return followShopData.size();
        ArrayList<RoomInfo> list = roomGroup(groupPosition);
        // A list not yet set counts as an empty group.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return isShopList() ? followShopData : roomGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list view asks only for positions below getChildrenCount, which is zero for an unset
        // list, so the group list read here is set.
        return isShopList() ? followShopData.get(childPosition) : roomGroup(groupPosition).get(childPosition);
    }

    @Override public long getGroupId(int groupPosition) { return groupPosition; }
    @Override public long getChildId(int groupPosition, int childPosition) { return childPosition; }
    @Override public boolean hasStableIds() { return false; }
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The inflated layout's root is a TextView, so the cast holds for new and recycled views
        // alike.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        int title;
        // Titles are chosen in the same order as roomGroup, so each title matches the rows under
        // it.
        if (isShopList()) title = R.string.followshop_tab_name;
        else if (groupPosition == fragment.getIndexMadeForum()) title = R.string.fellow_expantable_made_live_forum;
        else if (groupPosition == fragment.getIndexJoinForum()) title = R.string.fellow_expantable_join_live_forum;
        else if (groupPosition == fragment.getMamemonJoinForum()) title = R.string.mamemon_event;
        else if (groupPosition == fragment.getIndexCharityForum()) title = R.string.charity;
        else title = R.string.recommend_live_forum;
        String text = mContext.getString(title);
        // Example: a zone name Z turns the title into the title text followed by " (Z)".
        view.setText(zoneNm != null && !zoneNm.isEmpty() ? text + " (" + zoneNm + ")" : text);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
        Object child = getChild(groupPosition, childPosition);
        // In shop mode every child is a SquareInfo, otherwise a RoomInfo, so the instanceof picks
        // which name to show.
        view.setText(child instanceof RoomInfo ? ((RoomInfo) child).getRoom_name() : ((SquareInfo) child).getNickName());
        // The tag lets the shared listener tell which room or square was tapped. Setting the
        // listener on each bind keeps recycled rows pointing at the current one.
        view.setTag(child);
        view.setOnClickListener(onClickListener);
        return view;
    }
}
