/*
 * Shows saved search keywords, one LatelySearchKeyword per row, using the row layout passed to the
 * constructor. getView reuses a recycled row when one is given and keeps a wrapper in the row's
 * tag, so the keyword TextView is found once per row; bindChildView then writes the keyword.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.data.jsonfile.LatelySearchKeyword;

public class QSearchSaveKeywordAdapter extends ArrayAdapter<LatelySearchKeyword> {
    private int iRowLayoutResID;
  	private Context mContext;
    /**
     * Same list reference that ArrayAdapter holds, so changes made through it change the rows
     * shown.
     */
    public List<LatelySearchKeyword> objects;
    
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		QsearchSaveKeywordItemListWrapper wrapper = null;
		
		LatelySearchKeyword currentData = getItem(position);
		
		if(row == null) {
			 LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 row = inflater.inflate(iRowLayoutResID, parent, false);
			 
			 wrapper = new QsearchSaveKeywordItemListWrapper(row);
			 row.setTag(wrapper);
		} else {
			wrapper = (QsearchSaveKeywordItemListWrapper)row.getTag();
		}
		
		bindChildView(wrapper, position, currentData, parent, row);
		
		return row;
	}
	
	public QSearchSaveKeywordAdapter(Context context, int textViewResourceId, List<LatelySearchKeyword> objects) {
		super(context, textViewResourceId, objects);
		this.objects = objects;
		mContext = context;
		// textViewResourceId is inflated as the whole row layout, not looked up as a TextView id.
		iRowLayoutResID = textViewResourceId;
	}
	
	/**
	 * A recycled row's previous keyword is overwritten here, since the keyword is the only thing
	 * bound.
	 */
	public void bindChildView(QsearchSaveKeywordItemListWrapper wrapper, int position, LatelySearchKeyword currentData, ViewGroup parent, View row) {
		TextView keywordTextView = wrapper.getKeywordTextView();
		keywordTextView.setText(currentData.keyword);	
	}
	
	class QsearchSaveKeywordItemListWrapper extends GroupListViewWrapper{
		View base = null;
		TextView keywordTextView = null;
		
		public QsearchSaveKeywordItemListWrapper(View base) {
			this.base = base;
		}
		
		public TextView getKeywordTextView() {
			// The first call searches the row, and later calls return the cached view.
			if(keywordTextView == null) {
				keywordTextView = (TextView) base.findViewById(R.id.qsearch_save_keyword_text_view);
			}
			return keywordTextView;
		}
	}
	

	
}
