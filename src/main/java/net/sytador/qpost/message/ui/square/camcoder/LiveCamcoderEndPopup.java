/*
 * Builds and shows a confirmation popup for ending a live broadcast. makeWindow stores the room
 * number, on-air number and time, finds the anchor view, inflates the layout and wires the
 * buttons. togglePopupWindow shows the popup centered with the dimming alphaView visible, and
 * hidePopupWindow or any dismissal hides that view again. Each action button hides the popup and,
 * when the context is a LiveCamcoderActivity, asks its live fragment to finish the broadcast with
 * an end mode string. makeWindow must run before togglePopupWindow; otherwise popupWindow is null
 * and toggling does nothing.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.util.QUtil;

public class LiveCamcoderEndPopup {
	private static final String TAG = "LiveCamcoderEndPopup";
	
	public PopupWindow popupWindow;
	private LayoutInflater lf;
	private View popupView;
	private Context mContext;
	private View mView;
	/**
	 * Dimming overlay shown while the popup is visible; may be null, and every use checks for
	 * that.
	 */
	public ImageView alphaView;
    private String roomNo, onairNo;
    private long time;

	public LiveCamcoderEndPopup(Context context, ImageView alphaView) {
        this.mContext = context;
        this.alphaView = alphaView;
	}
	
	/**
	 * If the context is not a PopupWindowListener, mView keeps its previous value, possibly null.
	 */
	public LiveCamcoderEndPopup inflateView() {
		if (mContext instanceof PopupWindowListener) {
			mView = ((PopupWindowListener) mContext).getPopupWindowTargetView();
		}
		return LiveCamcoderEndPopup.this;
	}
	
	public LiveCamcoderEndPopup makeWindow(String roomNo, String onairNo, long time) {
        this.roomNo = roomNo;
        this.onairNo = onairNo;
        this.time = time;


		inflateView();
		// With a null context, no window is built and this is returned as is.
		if (mContext != null) {
			// The inflater is cached, but each makeWindow call inflates a new view and replaces
			// popupWindow.
			if( lf == null ) {
				lf = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			
			popupView = lf.inflate(R.layout.popup_live_camcoder_end, null);

			// Width is fixed at 350dp; height wraps content. The true flag makes the window
			// focusable.
			popupWindow = new PopupWindow(popupView, dpToPixel(350), LinearLayout.LayoutParams.WRAP_CONTENT,  true);    // 가변 height

			// A non-null background lets outside touches and the back key dismiss the popup, which
			// fires the listener below.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if( LiveCamcoderEndPopup.this.alphaView != null )
						LiveCamcoderEndPopup.this.alphaView.setVisibility(View.GONE);
				}
			});

			Button cancelBtn = (Button) popupView.findViewById(R.id.cancel_btn);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hidePopupWindow();
				}
			});

			// Save ends with "END_UPLOAD"; the banner button ends with "END_BANNER".
			Button saveBroadCast = (Button) popupView.findViewById(R.id.save_broadcast_btn);
			saveBroadCast.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    // The popup and dimmer are hidden before the broadcast-ending call.
                    hidePopupWindow();
                    if(mContext instanceof LiveCamcoderActivity){
                        ((LiveCamcoderActivity)mContext).getLiveCamFragment().finishOnAir("END_UPLOAD");
                    }
                }
			});

			Button saveAndBannerBroadcast = (Button) popupView.findViewById(R.id.save_and_banner_broadcast_btn);
			saveAndBannerBroadcast.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    hidePopupWindow();
                    if(mContext instanceof LiveCamcoderActivity){
                        ((LiveCamcoderActivity)mContext).getLiveCamFragment().finishOnAir("END_BANNER");
                    }
				}
			});

			Button notSaveBroadcast = (Button) popupView.findViewById(R.id.not_save_broadcast_btn);
			notSaveBroadcast.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    hidePopupWindow();
                    if(mContext instanceof LiveCamcoderActivity){
                        ((LiveCamcoderActivity)mContext).getLiveCamFragment().finishOnAir("END_UPLOAD");
                    }
				}
			});

                LinearLayout livecastExplanation = (LinearLayout) popupView.findViewById(R.id.livecast_explanation);
                // For nation code "JP", the explanation is hidden and the button area gets extra
                // padding to compensate.
                if (QUtil.safeEqual(DeviceInfo.getNationCode(), "JP")) {
                    livecastExplanation.setVisibility(View.GONE);

                    RelativeLayout layout = (RelativeLayout) popupView.findViewById(R.id.button_layout);
                    layout.setPadding(dpToPixel(22), dpToPixel(20), dpToPixel(22), dpToPixel(25));
                } else {
                    livecastExplanation.setVisibility(View.VISIBLE);
                }
		}

		return LiveCamcoderEndPopup.this;
	}

    /**
     * Converts using display density and truncates, e.g. 350dp at density 2.0 gives 700px, and
     * 22dp at 1.5 gives 33px.
     */
    private int dpToPixel(int dp){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

	public void togglePopupWindow() {
		try {
			if (popupWindow != null && mContext != null && mContext.getClass() != null) {
				if (popupWindow.isShowing()) {
					hidePopupWindow();
				} else {
					if (alphaView != null)
						alphaView.setVisibility(View.VISIBLE);
					// With a null mView, showAtLocation fails inside this try, so the popup does
					// not appear.
					popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hidePopupWindow() {
		try {
			if( popupWindow != null ) {
				if( popupWindow.isShowing() ) {
					popupWindow.dismiss();
				}
				// The dimmer is hidden even when the popup was not showing.
				if (alphaView != null)
					alphaView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
