/*
 * Wraps one inflated invite-list row and finds its child views lazily, so callers such as a list
 * adapter reuse one wrapper per row instead of searching the view tree on every bind. Each getter
 * looks up its view by resource id under the row root the first time it is called and caches the
 * result in a field. Later calls return that cached reference.
 */
package net.sytador.qpost.call.data;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gmkt.inc.android.common.ui.SYTADOR_ImageRoundedView;

import net.sytador.qpost.R;
import net.sytador.qpost.data.GroupListViewWrapper;

public class CallChatInviteListViewWrapper extends GroupListViewWrapper {
	/**
	 * Row root passed to the constructor; every lookup below searches only beneath this view.
	 */
	View base = null;
	View divider = null;
	View endLine = null;
    SYTADOR_ImageRoundedView profileImageView = null;
    TextView nameTextView = null;
    TextView qpostTextView = null;
    CheckBox checkBox = null;
    
    RelativeLayout buttonsLayout = null;
    RelativeLayout iQphoneLayout = null;
    
    Button veldarenButton = null;
    Button mobileButton = null;
    Button iqpButton = null;
    
    Button veldarenNoneButton = null;
    Button mobileNoneButton = null;
    Button iqpNoneButton = null;
    
	/**
	 * Only stores the root; no child lookup happens until a getter is first called.
	 */
	public CallChatInviteListViewWrapper(View base){
		this.base = base;
	}

    public View getDivider(){
        // A null field means "not looked up yet", so the search runs once per wrapper. If the
        // layout lacks the id, it stays null and is searched again on the next call.
        if (divider == null){
            divider = base.findViewById(R.id.divider);
        }
        return divider;
    }

    public View getEndLine(){
        if (endLine == null){
            endLine = base.findViewById(R.id.end_line);
        }
        return endLine;
    }

    public SYTADOR_ImageRoundedView getProfileImageView(){
    	if (profileImageView == null) {
    		// The cast assumes the layout declares this id as the rounded image view type; any
    		// other type throws ClassCastException here.
    		profileImageView = (SYTADOR_ImageRoundedView)base.findViewById(R.id.icon_picture_status_invite);
    	}
        return profileImageView;
    }

    public TextView getNameTextView(){
    	if (nameTextView == null) {
    		nameTextView = (TextView)base.findViewById(R.id.text_chat_name_invite);
    	}
    	return nameTextView;
    }
    
    public CheckBox getCheckBox(){
    	if (checkBox == null) {
    		checkBox = (CheckBox)base.findViewById(R.id.chkChatSelect_invite);
    	}
    	return checkBox;
    }
    
    
    // Buttons
    public Button getVeldarenButton(){
    	if (veldarenButton == null) {
            veldarenButton = (Button)base.findViewById(R.id.button_veldaren);
    	}
    	return veldarenButton;
    }

    public Button getMobileButton(){
    	if (mobileButton == null) {
    		mobileButton = (Button)base.findViewById(R.id.button_mobile);
    	}
    	return mobileButton;
    }
    
    public Button getIQPButton(){
    	if (iqpButton == null) {
    		iqpButton = (Button)base.findViewById(R.id.button_iqp);
    	}
    	return iqpButton;
    }

    public Button getVeldarenNoneButton(){
    	if (veldarenNoneButton == null) {
    		veldarenNoneButton = (Button)base.findViewById(R.id.button_veldaren_none);
    	}
    	return veldarenNoneButton;
    }

    public Button getMobileNoneButton(){
    	if (mobileNoneButton == null) {
    		mobileNoneButton = (Button)base.findViewById(R.id.button_mobile_none);
    	}
    	return mobileNoneButton;
    }
    
    public Button getIQPNoneButton(){
    	if (iqpNoneButton == null) {
    		iqpNoneButton = (Button)base.findViewById(R.id.button_iqp_none);
    	}
    	return iqpNoneButton;
    }
    
    /**
     * Container holding the channel buttons, so callers can show or hide the whole group at once.
     */
    public RelativeLayout getButtonsLayout(){
    	if (buttonsLayout == null) {
    		buttonsLayout = (RelativeLayout) base.findViewById(R.id.btnsLayout_invite);
    	}
    	return buttonsLayout;
    }
    
    /**
     * Returns the layout wrapping the iqp button. It is cached separately from the button itself,
     * so the whole layout can be shown or hidden as a block.
     */
    public RelativeLayout getIQphonneLayout(){
    	if (iQphoneLayout == null) {
    		iQphoneLayout = (RelativeLayout) base.findViewById(R.id.layout_button_iqp);
    	}
    	return iQphoneLayout;
    }
    
}
