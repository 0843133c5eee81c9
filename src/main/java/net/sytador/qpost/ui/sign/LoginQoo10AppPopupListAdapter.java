/*
 * Turns a list of app package names into popup rows, each showing the app name looked up from its
 * package, an icon and detail text chosen by matching that name, and a checkbox. changeListData
 * replaces the list, records one position as selected and asks the list to redraw. getView ticks
 * only the row whose position equals that index. Row views are reused through a ViewHolder stored
 * as the view's tag.
 */
package net.sytador.qpost.ui.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.util.QUtil;

public class LoginQoo10AppPopupListAdapter extends BaseAdapter {

	private ArrayList<String> appList;
	private Context mContext;
	/**
	 * Position whose checkbox is ticked. It starts at 0 until changeListData sets it, so the first
	 * row begins checked.
	 */
	private int onClickItem;

	private LayoutInflater inflater = null;
	/**
	 * Reassigned on every getView call and holds nothing between rows.
	 */
	private ViewHolder viewHolder;

	public LoginQoo10AppPopupListAdapter(Context c, ArrayList<String> appList) {
		mContext = c;
		inflater = LayoutInflater.from(c);

		this.appList = appList;
	}

	public void changeListData (ArrayList<String> lls, int onClickItem) {
		this.appList = lls;
		this.onClickItem = onClickItem;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever changeListData replaces the list.
		return position;
	}

	public String getItemAppName(int position) {
		String appPkgName = appList.get(position);
		return QUtil.getAppNameFromPKGName(appPkgName);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			viewHolder = new ViewHolder();
			v = inflater.inflate(R.layout.login_qoo10_popup_list, null);

			viewHolder.qoo10_app_image = (ImageView) v.findViewById(R.id.qoo10_app_popup_image);
			viewHolder.qoo10_app_title = (TextView) v.findViewById(R.id.qoo10_app_popup_title);
			viewHolder.qoo10_app_detail = (TextView) v.findViewById(R.id.qoo10_app_popup_detail);

			viewHolder.row_item_check_box = (CheckBox) v.findViewById(R.id.row_item_check_box);

			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}


		viewHolder.qoo10_app_title.setText(getItemAppName(position));

		// "Qsquare CN" must be tested before "Qsquare", since any title containing the first also
		// contains the second and would otherwise get the shoppingtalk image.
		if (QUtil.safeContains(viewHolder.qoo10_app_title.getText().toString(), "M18")) {
			viewHolder.qoo10_app_image.setImageResource(R.drawable.m18_img_list);
			viewHolder.qoo10_app_detail.setText(R.string.app_detail);
		} else if (QUtil.safeContains(viewHolder.qoo10_app_title.getText().toString(), "Qsquare CN")) {
			viewHolder.qoo10_app_image.setImageResource(R.drawable.qsquare_cn_img_list);
			viewHolder.qoo10_app_detail.setText("Community Shopping Square");
		} else if (QUtil.safeContains(viewHolder.qoo10_app_title.getText().toString(), "Qsquare")) {
			viewHolder.qoo10_app_image.setImageResource(R.drawable.shoppingtalk_img_list);
			viewHolder.qoo10_app_detail.setText("Community Shopping Square");
		} else {
			viewHolder.qoo10_app_image.setImageResource(R.drawable.qoo10_img_list);
			viewHolder.qoo10_app_detail.setText(R.string.app_detail);
		}

		// Both branches set the checkbox, because a reused row would otherwise keep the previous
		// row's checked state.
		if (onClickItem ==position) {
			viewHolder.row_item_check_box.setChecked(true);
		} else {
			viewHolder.row_item_check_box.setChecked(false);
		}

		return v;
	}


	class ViewHolder {
		public ImageView qoo10_app_image = null;
		public TextView qoo10_app_title = null;
		public TextView qoo10_app_detail = null;
		public CheckBox row_item_check_box = null;
	}
}
