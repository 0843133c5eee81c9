/*
 * Plain Activity with a custom window title. onCreate requests FEATURE_CUSTOM_TITLE, sets
 * custom_title_activity_main as content, places custom_title in the title bar, and caches the
 * title's views. Each public method first checks its cached view for null, so a title layout
 * lacking an id turns that call into a no-op or a false result. Slot setters for root, left,
 * center and right empty their container before adding content. The three abstract click callbacks
 * must be supplied by subclasses; this class never calls them.
 */
package gmkt.inc.android.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gmkt.inc.common.R;

public abstract class GMKT_TitleActivity extends Activity {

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
		
		// Must precede super.onCreate and setContentView, because features cannot be requested
		// once content exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_title_activity_main);

		// The title layout is installed after the content is set. initTitleLayout comes after this
		// so the title views can be found.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
		initTitleLayout();
	}
	
	/**
	 * Any id missing from the window yields null here, which leaves the matching setter inert.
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
	 * The float is taken as sp by TextView.setTextSize.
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
	 * Clears title_root completely, then adds the single given view.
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
			// Passing the container with attachToRoot true attaches the inflated views to it
			// directly, using its layout params.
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
	 * The container has no children after removeAllViews, so only index 0 or -1 is accepted.
	 * Larger values make addView throw IndexOutOfBoundsException.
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
	 * Returns false when the lookup failed. Otherwise isShown requires the view to be attached and
	 * every ancestor to be VISIBLE.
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
	 * Pass View.VISIBLE, View.INVISIBLE or View.GONE. INVISIBLE keeps the slot's space while GONE
	 * releases it.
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
	 * Applies the drawable resource to the title root, so it covers the whole title bar.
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
