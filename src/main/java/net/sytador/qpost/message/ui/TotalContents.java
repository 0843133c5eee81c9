/*
 * Declares a pair of methods that create and bind view holders, with a plain
 * RecyclerView.ViewHolder subclass as the holder type.
 */
package net.sytador.qpost.message.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public interface TotalContents {
	
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) ;
	public void onBindViewHolder(ViewHolder holder, int position) ;

	class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View itemView) {
			super(itemView) ;
		}
	
	}
}
