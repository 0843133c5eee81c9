/*
 * Builds each row of a profile's contact list from a ContactsInfo and picks which action buttons
 * to show by the entry's type code, "0" through "4". getView and getDropDownView share
 * getCustomView, which inflates a new row per call, so it only ever makes buttons visible and
 * leaves the rest as inflated. Each shown button gets a tag holding the value its action needs: a
 * pid for invite, a number or q_id for free calls, and a number for call and SMS.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.ContactsInfo;
import net.sytador.qpost.address.data.FriendInfo;

public class QProfileContactsListAdapter extends ArrayAdapter<ContactsInfo> {
	/**
	 * Profile owner, read only for getQ_id() as the free-call tag when a type "0" entry has a null
	 * number.
	 */
	FriendInfo pi;
	
	public QProfileContactsListAdapter(Context context, int textViewResourceId, List<ContactsInfo> objects, FriendInfo pi) {
		super(context, textViewResourceId, objects);
		this.pi = pi;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.list_profile_contact, parent, false);

		TextView type = (TextView)row.findViewById(R.id.txtProfileQpost);
		TextView num = (TextView)row.findViewById(R.id.txtProfileQpostNum);
		ImageButton btnInvite = (ImageButton)row.findViewById(R.id.btnProfileQpostInvite);
		ImageButton btnFreeCall = (ImageButton)row.findViewById(R.id.btnProfileQpostFreeCall);
		ImageButton btnCall = (ImageButton)row.findViewById(R.id.btnProfileQpostCall);
		ImageButton btnSms = (ImageButton)row.findViewById(R.id.btnProfileQpostSms);
		ImageButton btnChat = (ImageButton)row.findViewById(R.id.btnProfileChat);
		
		
		
		
		// For type "0" a non-empty number is cut down to its second and third dash-separated
		// parts, so "1-234-5678" becomes "234-5678"; other types show the number unchanged.
		if (super.getItem(position).getType().equals(String.valueOf(0))) {
			String qpostNum = super.getItem(position).getNumber();
			if (qpostNum != null && !qpostNum.equals("")) {
				String[] qpostnums = qpostNum.split("-"); 
				qpostNum = qpostnums[1] + "-" + qpostnums[2];
			}
			
			num.setText(qpostNum);
		}
		else {
			num.setText(super.getItem(position).getNumber());
		}

		//Qpost Friend
		if(super.getItem(position).getType() != null && super.getItem(position).getType().equals(String.valueOf(0))) {
			// A type "0" entry named "Invite" shows only the invite button, tagged with its pid,
			// and hides the type and number text.
			if(super.getItem(position).getType_nm() != null && super.getItem(position).getType_nm().equals("Invite")) {
				btnInvite.setVisibility(View.VISIBLE);
				btnInvite.setTag(super.getItem(position).getPid());
				type.setVisibility(View.GONE);
				num.setVisibility(View.GONE);
			}
			else {
				type.setText(getContext().getResources().getString(R.string.contact_qpost));
				type.setTextColor(getContext().getResources().getColor(R.color.main_green));
				btnFreeCall.setVisibility(View.VISIBLE);
				// The entry's number is used when non-null; otherwise pi supplies the q_id.
				btnFreeCall.setTag((super.getItem(position).getNumber() != null ) ? super.getItem(position).getNumber() : this.pi.getQ_id());
				btnChat.setVisibility(View.VISIBLE);
			}
		}
		else if(super.getItem(position).getType().equals(String.valueOf(1))) {
			type.setText(getContext().getResources().getString(R.string.contact_mobile));
			btnCall.setVisibility(View.VISIBLE);
			btnSms.setVisibility(View.VISIBLE);
			btnSms.setTag(super.getItem(position).getNumber());
			btnCall.setTag(super.getItem(position).getNumber());
		}
		else if(super.getItem(position).getType().equals(String.valueOf(2))) {
			type.setText(getContext().getResources().getString(R.string.contact_home));
			btnCall.setVisibility(View.VISIBLE);
			btnCall.setTag(super.getItem(position).getNumber());
		}
		else if(super.getItem(position).getType().equals(String.valueOf(3))) {
			type.setText(getContext().getResources().getString(R.string.contact_work));
			btnCall.setVisibility(View.VISIBLE);
			btnCall.setTag(super.getItem(position).getNumber());
		}
		else if(super.getItem(position).getType().equals(String.valueOf(4))) {
			type.setText(getContext().getResources().getString(R.string.contact_etc));
			btnCall.setVisibility(View.VISIBLE);
			btnCall.setTag(super.getItem(position).getNumber());
		}
		
		return row;

	}
	
}
