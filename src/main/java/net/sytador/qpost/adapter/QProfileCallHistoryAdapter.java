/*
 * Builds each call-history row from a CallHistoryInfo: an icon chosen by the status code, a label
 * joined from the type and status codes, the start time, and a duration from start to end. getView
 * and getDropDownView both hand off to getCustomView, which inflates a new row on every call and
 * fills it only from the item at that position.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.call.data.CallHistoryInfo;
import net.sytador.qpost.util.QDateUtil;

public class QProfileCallHistoryAdapter extends ArrayAdapter<CallHistoryInfo> {

	public QProfileCallHistoryAdapter(Context context, int textViewResourceId, List<CallHistoryInfo> objects) {
		super(context, textViewResourceId, objects);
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
		View row = inflater.inflate(R.layout.list_profile_call_history, parent, false);

		ImageView icon = (ImageView)row.findViewById(R.id.iconProfileCallHistory);
		TextView msg = (TextView)row.findViewById(R.id.txtProfileCallHistory);
		TextView time = (TextView)row.findViewById(R.id.txtProfileCallHistoryTime);
		TextView duration = (TextView)row.findViewById(R.id.txtProfileCallHistoryDuration);

		CallHistoryInfo info = super.getItem(position);

		// Status "I" maps to icon_answer, "M" to icon_unanswered and "O" to icon_call; for any
		// other status the icon keeps its inflated state.
		if (info.getStatusStr().equals("I")) {
			icon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icon_answer));
		}
		else if(info.getStatusStr().equals("M")) {
			icon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icon_unanswered));
		}
		else if(info.getStatusStr().equals("O")) {
			icon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icon_call));
		}
		
		
		// The label is the type wording, a space, then the direction wording; type "C" with status
		// "O" gives text_log_qphone + " " + text_log_out.
		String strMsg = "";
		if (info.getTypeStr().equals("Q")) {
			strMsg += getContext().getResources().getString(R.string.text_log_veldaren);
		}
		else if(info.getTypeStr().equals("M")) {
			strMsg += getContext().getResources().getString(R.string.ch_sms);
		}
		else if (info.getTypeStr().equals("C")) {
			strMsg += getContext().getResources().getString(R.string.text_log_qphone);
		}
		else if (info.getTypeStr().equals("IQ")) {
			strMsg += getContext().getResources().getString(R.string.text_log_veldaren_phone);
		}
		
		
		if (info.getStatusStr().equals("I")) {
			strMsg += " " + getContext().getResources().getString(R.string.text_log_in);
		}
		else if(info.getStatusStr().equals("O")) {
			strMsg += " " + getContext().getResources().getString(R.string.text_log_out);
		}
		else if(info.getStatusStr().equals("M")) {
			strMsg += " " + getContext().getResources().getString(R.string.text_log_missed);
		}

		msg.setText(strMsg);
		time.setText(QDateUtil.getDateToString(super.getItem(position).getStartDt(), "MM/dd  hh:mm aa"));
		
		// Type "M" entries get an empty duration, while every other type shows the span from
		// getStartDt to getEndDt.
		if (!info.getTypeStr().equals("M")) {
			// The duration is read as three colon-separated fields, hour first: "00:03:25" splits
			// to ["00","03","25"] and is shown as "(03:25)".
			String[] arr = QDateUtil.getDuration(super.getItem(position).getStartDt(), super.getItem(position).getEndDt()).split(":");
			if (arr[0].equals("00")) {
				String s = "(" + arr[1] + ":" + arr[2] + ")";
				duration.setText(s);
			}
			else {
				// A nonzero hour field keeps the full string with a leading space, for example "
				// (01:03:25)".
				duration.setText(" ("+QDateUtil.getDuration(super.getItem(position).getStartDt(), super.getItem(position).getEndDt()) + ")");
			}
		}
		else {
			duration.setText("");
		}
		
		return row;
	}
}
