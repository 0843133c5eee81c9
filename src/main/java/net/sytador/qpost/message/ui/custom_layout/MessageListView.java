/*
 * Chat message ListView that reacts to its own height changes, which happen when the soft keyboard
 * opens or closes. It stores, in a static field shared by every instance, the first portrait,
 * non-fullscreen height taller than half the screen as the full height, and compares each new
 * height against it. A height at least 70dp below the full height asks the chat room manager to
 * scroll to the bottom, and other heights ask it to check the last position. A non-portrait host
 * always gets the bottom request. Height handling is suspended for 100 ms after construction and
 * whenever pause is called.
 */
package net.sytador.qpost.message.ui.custom_layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.manager.ChatRoomManager;

public class MessageListView extends ListView {

	private static final String TAG = "CustomListView";
	private ChatRoomManager mRoomManager;
	private Context mContext;
	/**
	 * Static, so one value is shared by all list instances for the life of the process; 0 means
	 * not yet recorded, and once set getFullSizeListViewHeight never records it again.
	 */
	private static int			mSavedListViewHeight;	// 키보드내리기 전의 사이즈 값
	private boolean mIsOrientationPortrait = true;

	public MessageListView(Context context) {
		this(context, null);
	}

	public MessageListView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public MessageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;	
		mRoomManager = Veldaren.getInstance().getChatRoomManager();
		// Suppresses the height checks triggered by the first layout passes; the flag is cleared
		// 100 ms later.
		pause(100);
	}
		
	public static int screenHeight(Context c) {
	    WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE) ;
	    Display display = wm.getDefaultDisplay() ;
	    return  display.getHeight();
	}
	
	private Handler	_customListViewHandler;

	@Override
	protected void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
		super.onSizeChanged(width, height, oldwidth, oldheight);
		// Any exception from the check, such as the context not being the Activity or listener
		// type the casts expect, is swallowed so the layout pass still completes.
		try {
			checkListViewHeight(height);
		} catch (Exception e) {
		}
	}	

	// 전체 화면이 아닌 상태에서 화면 높이의 절반보다 큰 최초 높이를 저장해 둔다.
	private int getFullSizeListViewHeight(int listview_height) throws Exception {
		// Only the first qualifying height is kept; a height at or below half the screen, or any
		// height while the window is fullscreen, leaves the value at 0 so it is tried again on the
		// next size change.
		if (mSavedListViewHeight == 0 ){ // init값이 없으면 저장해본다.
			
			int screenHeight = (int) screenHeight(mContext);
			
			if (listview_height > screenHeight / 2
					&& (((Activity)mContext).getWindow()
			        .getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0){
				saveFullSizeListViewHeight(true, listview_height);
			}
		}
		
		return mSavedListViewHeight;
	}

	// 현재 화면 방향을 기록하고, 세로 모드일 때 요청되면 높이를 저장한다.
	private void saveFullSizeListViewHeight(boolean flagSaveHeight, int height) throws Exception {
		Configuration config= mContext.getResources().getConfiguration();
		switch(config.orientation)
		{
		case Configuration.ORIENTATION_PORTRAIT:
			if (flagSaveHeight){
				mSavedListViewHeight = height;
			}
			mIsOrientationPortrait = true;
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			mIsOrientationPortrait = false;
			break;
		default:
			break;
		}		
	}
	private boolean _isPause = false;
	private void checkListViewHeight(int listview_height) throws Exception {
		saveFullSizeListViewHeight(false, listview_height);
		
		if (((ChatListener)mContext).isOrientationPortrait()){ // px_p_mode only

			int maxListViewHeight = getFullSizeListViewHeight(listview_height);			//saved Height는 max값을 가짐.
			// The checks are skipped until a full height exists and while paused.
			if( !(maxListViewHeight ==0 || _isPause)&& 	//혹회 모를 pause상황을 예외처리
					((ChatListener)mContext).isOrientationPortrait()){
				
				int currentVisibleMaxHeight = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 70, mContext.getResources().getDisplayMetrics());
				// With d = 70dp in pixels (d > 0), this reduces to maxListViewHeight >=
				// listview_height + d, and the inner test then always holds. Example at 3x
				// density, d = 210: full 1600 and current 900 give 1600 >= 1110, so scroll to
				// bottom; current 1600 gives 1600 >= 1810, false, so check last position.
				if (maxListViewHeight >= (listview_height - currentVisibleMaxHeight ) && 
						maxListViewHeight >= (listview_height + currentVisibleMaxHeight )){
					if (maxListViewHeight > (listview_height - currentVisibleMaxHeight ) ||
							maxListViewHeight > (listview_height + currentVisibleMaxHeight )){
						mRoomManager.sendMessageInitBottom();
					}
				}
				else {
					mRoomManager.sendMessageCheckLastPosition();
				}
			}
		}
		else{ // 세로 모드가 아니면 항상 최하단으로 이동
			mRoomManager.sendMessageInitBottom();
		}
		if (mContext instanceof ChatListener){
			((ChatUiListener)mContext).goVisibledLastPosition();
		}

	}
	
	/**
	 * duration 동안 높이 변경에 따른 처리를 멈춘다.
	 */
	public void pause(int duration){
		// A zero duration leaves handling paused until resume is called; otherwise the posted
		// runnable clears the flag after duration milliseconds.
		if (duration != 0)
			postDelayed(new Runnable(){
				@Override
				public void run() {
					_isPause = false;
					
				}}, duration);
		_isPause = true;
	}

	public void resume(){

		_isPause = false;
		
	}
	
}
