/*
 * Chat message list that reacts to its own height changes and to taps. On a height change it
 * compares the new height with a full portrait height saved once in a static field and may ask the
 * ChatModel for "INIT_BOTTOM". It then has ChattingActivity go to the last visible position.
 * Touches mark the list as touched in the ChatModel and can become a click, which runs the
 * Runnable given to setTouchEvent. It must be created with a ChattingActivity context, and pause
 * suppresses the portrait height check for a while.
 */
package net.sytador.qpost.message.ui.customLayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.viewmodel.ChatModel;

public class MessageListView extends RecyclerView {
    private static final String TAG = "CustomListView";

    private Context mContext;
    /**
     * Static, so every instance shares the full height, and it is kept after the first save.
     */
    private static int mSavedListViewHeight;
    private boolean _isPause = false;
    private ChatModel chatModel;

    private Runnable touchEvent;
    private boolean isTouchDown = false;
    private int isTouchMoveCnt = 0;

    public MessageListView(Context context) {
        this(context, null);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // The context is cast to ChattingActivity, so creating this view with any other context
        // throws.
        chatModel = ((ChattingActivity) context).getChatModel();
        // Skips the portrait height check for the first 100 ms after creation.
        pause(100);
    }

    public static int screenHeight(Context context) {
        Display mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return mDisplay.getHeight(); // 실제크기
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        try {
            checkListViewHeight(h);
        } catch (Exception e) {

        }
    }

    private void saveFullSizeListViewHeight(boolean isSaveListviewHeight, int h) throws Exception {
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isSaveListviewHeight) {
                mSavedListViewHeight = h;
            }
        }
    }

    private int getFullSizeListViewHeight(int h) throws Exception {
        // The height is saved only once: when nothing is stored yet, the height exceeds half the
        // display and the window is not fullscreen.
        if (mSavedListViewHeight == 0 && h > screenHeight(mContext) / 2
                && (((Activity) mContext).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            saveFullSizeListViewHeight(true, h);
        }
        return mSavedListViewHeight;
    }

    private void checkListViewHeight(int h) throws Exception {

        // 세로모드일때 리스트뷰의 풀사이즈 높이를 얻는다
        saveFullSizeListViewHeight(false, h);
        if (((ChattingActivity) mContext).isOrientationPortrait) {

            int fullListViewHeight = getFullSizeListViewHeight(h);
            if (fullListViewHeight != 0 && !_isPause
                    && ((ChattingActivity) mContext).isOrientationPortrait) {
                // 키보드 높이를 기준으로 비교
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, mContext.getResources().getDisplayMetrics());
                if (fullListViewHeight > h - px || fullListViewHeight > h + px) {
                    //초기화
                    chatModel.action("INIT_BOTTOM");
                }
            }
        } else {
            //가로모드
            chatModel.action("INIT_BOTTOM");
        }

        if (mContext instanceof ChattingActivity) {
            ((ChattingActivity) mContext).goVisibledLastPosition();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        chatModel.setTouchList(true);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTouchDown = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isTouchDown) {
                performClick();
            }
            isTouchDown = false;
            isTouchMoveCnt = 0;
        } else {
            // ACTION_MOVE 일 경우.. PERFOM-> CLICK
            isTouchMoveCnt++;
            if (isTouchMoveCnt > 4) {
                isTouchDown = false;
            }
        }

        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();

        if(touchEvent != null){
            touchEvent.run();
        }

        return true;
    }

    public void setTouchEvent(Runnable touchEvent){
        this.touchEvent = touchEvent;
    }

    /**
     * Sets the pause at once. With a non-zero delay it is cleared after that many milliseconds; 0
     * leaves it set.
     */
    public void pause(int millis) {

        if (millis != 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    _isPause = false;
                }
            }, millis);
        }
        _isPause = true;
    }

}
