/*
 * Lists the members selected so far, each row showing a name, a marker when member_kind is "Q",
 * and a remove control. Rows are recycled through a wrapper kept in the view tag. Every remove
 * control shares the single click listener from the constructor and carries its CheckedMember as
 * tag, so that listener can tell which member a click refers to.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.manager.CheckedMemberManager.CheckedMember;
import net.sytador.qpost.util.QUtil;

public class SelectedMemberListAdapter extends ArrayAdapter<CheckedMember> {
	
	private Context context;
	/**
	 * Fixed row layout, used both for the ArrayAdapter constructor and for inflation.
	 */
	private final static int iRowLayoutResID = R.layout.selected_member_list_row;
	private ArrayList<CheckedMember> listData;
	private OnClickListener removeMemberClickEvent;
	
	public SelectedMemberListAdapter(Context context, ArrayList<CheckedMember> listData, OnClickListener removeMemberClickEvent) {
		super(context, iRowLayoutResID, listData);
		this.listData = listData;
		this.context = context;
		this.removeMemberClickEvent = removeMemberClickEvent;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		CheckedMember checkedMember = getItem(position);
		SelectedMemberListViewWrapper wrapper = null;
		
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(iRowLayoutResID, parent, false);
			wrapper = new SelectedMemberListViewWrapper(row);
			row.setTag(wrapper);
		} else {
			wrapper = (SelectedMemberListViewWrapper)row.getTag();
		}
		
		TextView textView = wrapper.getMainTextView();
		TextView simbolView = wrapper.getMainTextSimbolView();
		ImageView removeBtn = wrapper.getRemoveBtn();
		
		textView.setText(checkedMember.getMember().getName());
		// Both branches set visibility because a recycled row may still show the marker from its
		// previous member.
		if (QUtil.safeEqual(checkedMember.getMember().getMember_kind(), "Q")) {
			simbolView.setVisibility(View.VISIBLE); 
		}else{
			simbolView.setVisibility(View.GONE);
		}
		
		// Tag and listener are reset on every bind so that a recycled button points at the current
		// member.
		removeBtn.setTag(checkedMember);
		removeBtn.setOnClickListener(removeMemberClickEvent);
		
		return row;
	}

	/**
	 * Caches one row's three child views; each getter searches the row on first use and returns
	 * the stored view afterwards.
	 */
	class SelectedMemberListViewWrapper {
		View base = null;
		TextView TextView = null;
		TextView MainNumberSimbolTextView = null;
		ImageView removeBtn = null;
		
		public SelectedMemberListViewWrapper(View base) {
			this.base = base;
		}
		
		public TextView getMainTextView() {
			if (TextView == null) {
				TextView =  (TextView) base.findViewById(R.id.row_item_name_textview);
			}
			return TextView;
		}
		
		public TextView getMainTextSimbolView() {
			if (MainNumberSimbolTextView == null) {
				MainNumberSimbolTextView =  (TextView) base.findViewById(R.id.friend_qfriend_simbol);
			}
			return MainNumberSimbolTextView;
		}
		
		public ImageView getRemoveBtn() {
			if (removeBtn == null) {
				removeBtn =  (ImageView) base.findViewById(R.id.remove_selected_btn);
			}
			return removeBtn;
		}
	}
}
