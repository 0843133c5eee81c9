/*
 * Shows a custom popup as a toast from a lazily created singleton and hides it through a shared
 * ActionTimer action with id 3100. Callers take getInstance, call init with a context, gravity and
 * margin, may set a background with setView, then call setText, which sets a 2000 ms hide time and
 * shows the popup. Each show schedules action 3100 with the current hideTime; the action
 * registered in init dismisses the popup. clear drops the context and the instance, so the next
 * getInstance builds a fresh object.
 */
package net.sytador.qpost.ui.view;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.manager.ActionTimer;

public class QToastView {

    /**
     * volatile lets getInstance's double-checked locking publish a fully built instance to other
     * threads.
     */
    private static volatile QToastView sInstance;
    private Context mContext;
    private View popupView;
    public PopupWindow popupWindow;

    private int mMargin = 0;
    int mGravity = Gravity.NO_GRAVITY;

    private int hideTime = 0;

    private QToastView() {

    }

    public static QToastView getInstance() {
        if (sInstance == null) {
            synchronized (QToastView.class) {
                if (sInstance == null) {
                    sInstance = new QToastView();
                }
            }
        }
        return sInstance;
    }

    public QToastView init(Context context, int gravity, int margin) {
        // The popup is rebuilt and the hide action registered only when the context is new or
        // different; gravity and margin also change only in this branch, so a repeat call with the
        // same context keeps the old values, and setGravity is the way to change gravity then.
        if(mContext==null || mContext != context) {
            mContext = context;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the custom layout/view
            popupView = inflater.inflate(R.layout.qtoast_view, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mMargin = margin;
            mGravity = gravity;

            // The id 3100 must match the one scheduled in hidePopupWindowTimer so that the timer
            // reaches this dismiss callback.
            ActionTimer.getInstance().addAction(3100, new ActionTimer.ActionTimerListener() {
                @Override
                public void action(Message msg) {
                    hidePopupWindow();
                }
            });

        }
        return sInstance;
    }

    public void clear() {
        mContext = null;
        sInstance = null;
    }

    public QToastView setView(int backgroudResource) {
        if (popupView != null) {
            popupView.setBackgroundResource(backgroudResource);
        }
        return sInstance;
    }

    /**
     * Adds the qtoast_text layout under the root view if the popup has no text view yet, then
     * fills it. Before init there is no popup, so only the hide time is set and showing is
     * skipped, though the timer is still scheduled.
     */
    public QToastView setText(String text) {
        if (popupView != null) {
            View textView = popupView.findViewById(R.id.text);
            if (textView == null) {
                RelativeLayout parentLayout = (RelativeLayout) popupView.findViewById(R.id.root);
                LayoutInflater.from(mContext).inflate(R.layout.qtoast_text, parentLayout);
            }
            TextView textViews = (TextView) popupView.findViewById(R.id.text);
            textViews.setText(text);
        }
        setTime(2000);
        showPopupWindow();
        return sInstance;
    }

    public void setGravity(int gravity){
        mGravity = gravity;
    }


    public QToastView setTime(int timeValue) {
        hideTime = timeValue;
        return sInstance;
    }

    public void showPopupWindow() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            try {
                // TOP or BOTTOM centres the popup horizontally and offsets it vertically by the
                // margin, e.g. BOTTOM with margin 100 sits 100 px from the bottom edge; any other
                // gravity is centred vertically with no offset.
                if (mGravity == Gravity.TOP || mGravity == Gravity.BOTTOM) {
                    popupWindow.showAtLocation(popupView, Gravity.CENTER_HORIZONTAL | mGravity, 0, mMargin);
                } else {
                    popupWindow.showAtLocation(popupView, Gravity.CENTER_VERTICAL | mGravity, 0, 0);
                }
                // The animation style is set after the popup is shown; for a PopupWindow this
                // takes effect from its next showing.
                popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs even when the popup was already showing, so each request schedules the hide with
        // the latest hideTime.
        hidePopupWindowTimer();
    }

    private void hidePopupWindowTimer() {
        ActionTimer.getInstance().action(3100, hideTime, true);
    }

    /**
     * Only a popup that is currently showing is dismissed; any exception is printed rather than
     * thrown.
     */
    private void hidePopupWindow() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
