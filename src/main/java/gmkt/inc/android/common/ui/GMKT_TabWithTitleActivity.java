/*
 * Tab activity with a custom window title. onCreate requests FEATURE_CUSTOM_TITLE, sets the tab
 * layout, installs custom_title into the title bar, then looks up the title's views. Every public
 * setter and query checks its cached view for null, so a missing id makes that call do nothing or
 * return false. The root, left, center and right slot setters clear their container before adding
 * new content. Subclasses must implement the three title click callbacks; nothing in this class
 * calls them.
 */
package gmkt.inc.android.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gmkt.inc.common.R;

public abstract class GMKT_TabWithTitleActivity extends GMKT_TabActivity {
	private RelativeLayout rootRelativeLayout;
	
	/** 좌측 레이아웃 엘리먼트 할당 */
	private RelativeLayout leftRelativeLayout;
	
	/** 중앙 레이아웃 엘리먼트 할당 */
	private RelativeLayout centerRelativeLayout;
	
	/** 우측 레이아웃 엘리먼트 할당 */
	private RelativeLayout rightRelativeLayout;
	
	private TextView titleTextView;
	private ImageView logoImageView;
	private ImageButton rightImageButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// A window feature must be requested before content is added, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_title_tab_activity_main);

		// This runs after setContentView. initTitleLayout follows it so findViewById can reach the
		// views of custom_title.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
		initTitleLayout();
	}
	
	/**
	 * findViewById returns null for an id absent from the window, and the setters' null checks
	 * cover that case.
	 */
	private void initTitleLayout() {
		
		rootRelativeLayout = (RelativeLayout)findViewById(R.id.title_root);
		
		/** 좌측 레이아웃 엘리먼트 할당 */
		leftRelativeLayout = (RelativeLayout)findViewById(R.id.title_left);
		
		/** 중앙 레이아웃 엘리먼트 할당 */
		centerRelativeLayout = (RelativeLayout)findViewById(R.id.title_center);
		
		/** 우측 레이아웃 엘리먼트 할당 */
		rightRelativeLayout = (RelativeLayout)findViewById(R.id.title_right);
		
		titleTextView = (TextView)findViewById(R.id.title_text_view);
		logoImageView = (ImageView)findViewById(R.id.title_logo_image_view);
		rightImageButton = (ImageButton)findViewById(R.id.title_right_image_button);
	}
	
	public void setLogoImage(int titleLogoImageResID) {
		if(logoImageView != null) logoImageView.setImageResource(titleLogoImageResID);
	}
	
	public void setTitleText(String titleText) {
		if(titleTextView != null) titleTextView.setText(titleText);
	}
	
	/**
	 * setTextSize(float) reads the size as sp.
	 */
	public void setTitleText(String titleText, float textSize) {
		if(titleTextView != null) {
			titleTextView.setText(titleText);
			titleTextView.setTextSize(textSize);
		}
	}

	public void setTitleText(String titleText, int textColorResID) {
		if(titleTextView != null) {
			titleTextView.setText(titleText);
			titleTextView.setTextColor(textColorResID);
		}
	}

	public void setTitleText(String titleText, int textColorResID, float textSize) {
		if(titleTextView != null) {
			titleTextView.setText(titleText);
			titleTextView.setTextSize(textSize);
			titleTextView.setTextColor(textColorResID);
		}
	}
	
	public void setRightImageButton(int rightImageButtonResID) {
		if(rightImageButton != null) rightImageButton.setImageResource(rightImageButtonResID);
	}
	
	/**
	 * Every existing child of title_root is removed before the new view goes in.
	 */
	public void setRootRelativeLayout(View child) {
		if(rootRelativeLayout != null) {
			rootRelativeLayout.removeAllViews();
			rootRelativeLayout.addView(child);
		}
	}
	
	public void setRootRelativeLayout(int childResID) {
		if(rootRelativeLayout != null) {
			rootRelativeLayout.removeAllViews();
			// With attachToRoot true, the inflated layout is added straight into the container and
			// takes its layout params from it.
			LayoutInflater.from(this).inflate(childResID, rootRelativeLayout, true);
		}
	}
	
	public void setLeftRelativeLayout(View child) {
		if(leftRelativeLayout != null) {
			leftRelativeLayout.removeAllViews();
			leftRelativeLayout.addView(child);
		}
	}
	
	public void setLeftRelativeLayout(int childResID) {
		if(leftRelativeLayout != null) {
			leftRelativeLayout.removeAllViews();
			LayoutInflater.from(this).inflate(childResID, leftRelativeLayout, true);
		}
	}
	
	/**
	 * The container is empty after removeAllViews, so index must be 0 or -1. Any other value makes
	 * ViewGroup.addView throw IndexOutOfBoundsException.
	 */
	public void setLeftRelativeLayout(View child, int index) {
		if(leftRelativeLayout != null) {
			leftRelativeLayout.removeAllViews();
			leftRelativeLayout.addView(child, index);
		}
	}
	
	public void setCenterRelativeLayout(View child) {
		if(centerRelativeLayout != null) {
			centerRelativeLayout.removeAllViews();
			centerRelativeLayout.addView(child);
		}
	}
	
	public void setCenterRelativeLayout(int childResID) {
		if(centerRelativeLayout != null) {
			centerRelativeLayout.removeAllViews();
			LayoutInflater.from(this).inflate(childResID, centerRelativeLayout, true);
		}
	}
	
	public void setCenterRelativeLayout(View child, int index) {
		if(centerRelativeLayout != null) {
			centerRelativeLayout.removeAllViews();
			centerRelativeLayout.addView(child, index);
		}
	}
	
	public void setRightRelativeLayout(View child) {
		if(rightRelativeLayout != null) {
			rightRelativeLayout.removeAllViews();
			rightRelativeLayout.addView(child);
		}
	}
	
	public void setRightRelativeLayout(int childResID) {
		if(rightRelativeLayout != null) {
			rightRelativeLayout.removeAllViews();
			LayoutInflater.from(this).inflate(childResID, rightRelativeLayout, true);
		}
	}
	
	public void setRightRelativeLayout(View child, int index) {
		if(rightRelativeLayout != null) {
			rightRelativeLayout.removeAllViews();
			rightRelativeLayout.addView(child, index);
		}
	}
	
	/**
	 * isShown is true only when the view is attached and it and all its ancestors are VISIBLE.
	 */
	public boolean isLeftLayoutShow() {
		return leftRelativeLayout != null ? leftRelativeLayout.isShown() : false;
	}
	
	public boolean isRightLayoutShow() {
		return rightRelativeLayout != null ? rightRelativeLayout.isShown() : false;
	}
	
	public boolean isCenterLayoutShow() {
		return centerRelativeLayout != null ? centerRelativeLayout.isShown() : false;
	}
	
	/**
	 * Expects View.VISIBLE, View.INVISIBLE or View.GONE. GONE also gives up the slot's space in
	 * the title.
	 */
	public void showLeftLayout(int visibility) {
		if(leftRelativeLayout != null) leftRelativeLayout.setVisibility(visibility);
	}
	
	public void showCenterLayout(int visibility) {
		if(centerRelativeLayout != null) centerRelativeLayout.setVisibility(visibility);
	}
	
	public void showRightLayout(int visibility) {
		if(rightRelativeLayout != null) rightRelativeLayout.setVisibility(visibility);
	}
	
	/**
	 * Sets the background of the whole title bar through its root container.
	 */
	public void setTitleBackgroundImage(int imageResID) {
		if(rootRelativeLayout != null) rootRelativeLayout.setBackgroundResource(imageResID);
	}

	/**
	 * 타이틀의 로고 클릭 시 이밴트 트리거
	 * 
	 * @param v
	 *            클릭된 View
	 */
	public abstract void onTitleLogoClick(View v);
	
	/**
	 * 타이틀의 우측 버튼 클릭 시 이밴트 트리거
	 * 
	 * @param v
	 *            클릭된 View
	 */
	public abstract void onTitleRightButtonClick(View v);
	
	/**
	 * 타이틀의 중앙 텍스트 클릭 시 이밴트 트리거
	 * 
	 * @param v
	 *            클릭된 View
	 */
	public abstract void onTitleCenterTextClick(View v);
}
