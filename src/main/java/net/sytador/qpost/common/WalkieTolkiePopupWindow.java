/*
 * Keeps one popup for the walkie-talkie state, anchored near a parent view given to init, which
 * must run before showing. Showing resets the popup to a spinner, and setText later replaces the
 * spinner with a message and an icon. Every call to show or hide also sends the matching on ("1")
 * or off ("0") walkie-talkie request through ASAPIManager, whether or not the popup itself
 * changed.
 */
package net.sytador.qpost.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.call.as.ASAPIManager;

public class WalkieTolkiePopupWindow {
    private Context mContext;
    private static volatile WalkieTolkiePopupWindow sInstance;
    public PopupWindow popupWindow;
    private View popupView;

    private TextView walkietalkieText;
    private ImageView walkietalkieImage;
    private ProgressBar walkietalkieProgress;

    private int marginBottomDP;
    private View actionLayout;

    public static WalkieTolkiePopupWindow getInstance() {
        if (sInstance == null) {
            synchronized (WalkieTolkiePopupWindow.class) {
                if (sInstance == null) sInstance = new WalkieTolkiePopupWindow();
            }
        }
        return sInstance;
    }

    private WalkieTolkiePopupWindow() {
    }

    /**
     * The view and the PopupWindow are created only on the first call. Later calls replace only
     * the context, the anchor and the margin.
     */
    public WalkieTolkiePopupWindow init(View parent, Context context) {
        mContext = context;
        LayoutInflater lf = (LayoutInflater) (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        if (popupView == null)
            popupView = lf.inflate(R.layout.walkie_talkie_popup_view, null);

        walkietalkieProgress = (ProgressBar) popupView.findViewById(R.id.wt_progress);
        walkietalkieImage = (ImageView) popupView.findViewById(R.id.wt_image);
        walkietalkieText = (TextView) popupView.findViewById(R.id.wt_text);

        if (popupWindow == null)
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        actionLayout = parent;

        marginBottomDP =  mContext.getResources().getDimensionPixelSize(R.dimen.walkietalkie_layer_margin_bottom);

        return this;
    }

    /**
     * Switches the popup from its waiting state to a message: it shows the text and the image and
     * hides the progress bar. The null checks make it harmless before init.
     */
    public void setText(int textRes, int imageRes) {
        if (walkietalkieText != null) {
            walkietalkieText.setVisibility(View.VISIBLE);
            walkietalkieText.setText(textRes);
        }

        if (walkietalkieProgress != null) {
            walkietalkieProgress.setVisibility(View.GONE);
        }

        if (walkietalkieImage != null) {
            walkietalkieImage.setVisibility(View.VISIBLE);
            walkietalkieImage.setImageResource(imageRes);
        }
    }

    /**
     * When the popup is not already showing, it first resets to the waiting state, with only the
     * progress bar visible.
     */
    public void showPopupWindow() {
        if (popupWindow != null && !popupWindow.isShowing()) {

            if (walkietalkieText != null) {
                walkietalkieText.setVisibility(View.GONE);
            }

            if (walkietalkieProgress != null) {
                walkietalkieProgress.setVisibility(View.VISIBLE);
            }

            if (walkietalkieImage != null) {
                walkietalkieImage.setVisibility(View.GONE);
            }

            // The x offset is taken from the anchor's left edge, moved by a third of its width for
            // the callee and by half otherwise, minus 11 more. For example, with left 300 and
            // width 120, the callee gets 249 and the caller 229.
            if (CallManager.getInstance().isCallee()) {
                popupWindow.showAtLocation(actionLayout, Gravity.BOTTOM | Gravity.LEFT, actionLayout.getLeft() - actionLayout.getWidth()/3 - 11, marginBottomDP);
            } else {
                popupWindow.showAtLocation(actionLayout, Gravity.BOTTOM | Gravity.LEFT, actionLayout.getLeft() - actionLayout.getWidth()/2 - 11, marginBottomDP);
            }
        }

        // The on request is sent even when the popup was already showing or was never created.
        ASAPIManager.getInstance().requestASForWalkieTalkie("1");
    }

    public void hidePopupWindow() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The off request is sent even when nothing was showing or the dismiss threw.
        ASAPIManager.getInstance().requestASForWalkieTalkie("0");
    }

}
