/*
 * Builds and shows a centered popup for managing a live-square video banner for one room. Create
 * it with a context, an optional dimming overlay and a room number, call makeWindow(isBuddy) to
 * inflate and wire the buttons, then togglePopupWindow to show or hide it. The popup is anchored
 * to a view supplied by the context through PopupWindowListener, and the overlay is made visible
 * on show and hidden on every dismiss path. The select button opens the video grid to update the
 * banner. With isBuddy the delete button opens the grid to delete; without it, the delete button
 * calls the banner API directly and reports the result in a toast.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.video.VideoGridActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class PostWindowSettingPopup {
    private static final String TAG = "PostWindowSettingPopup";

    /**
     * Anchor view for showAtLocation, fetched from the context; it stays null if the context does
     * not implement PopupWindowListener.
     */
    private View mView;
    public PopupWindow popupWindow;
    private LayoutInflater lf;
    /**
     * Dimming overlay shown while the popup is open.
     */
    public ImageView alphaView;
    private String roomNo;
    private View popupView;

    private Context mContext;

    public PostWindowSettingPopup(Context context, ImageView alphaView, String roomNo) {
        mContext = context;
        this.alphaView = alphaView;
        this.roomNo = roomNo;
    }

    /**
     * Only fetches the anchor view from the context; nothing is inflated here.
     */
    public PostWindowSettingPopup inflateView() {
        if (mContext instanceof PopupWindowListener) {
            mView = ((PopupWindowListener) mContext).getPopupWindowTargetView();
        }
        return this;
    }

    /**
     * Each call builds a new PopupWindow and replaces the earlier reference, so call this before
     * togglePopupWindow.
     */
    public PostWindowSettingPopup makeWindow(boolean isBuddy) {
        inflateView();

        if (mContext != null) {
            if (lf == null)
                lf = (LayoutInflater) (mContext).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            popupView = lf.inflate(R.layout.popup_post_window_video_info, null);

            // Focusable popup with an empty BitmapDrawable background, which lets outside touches
            // dismiss it; the dismiss listener then hides the overlay.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (alphaView != null) {
                        alphaView.setVisibility(View.GONE);
                    }
                }
            });

            TextView title = (TextView) popupView.findViewById(R.id.title);
            TextView delete_text = (TextView) popupView.findViewById(R.id.delete_text);
            Button delVideo = (Button) popupView.findViewById(R.id.delete_video);

            // The isBuddy case shows the title and delete text and routes delete through the video
            // grid; the other case hides them and deletes immediately through the API.
            if (isBuddy) {
                title.setVisibility(View.VISIBLE);
                delete_text.setVisibility(View.VISIBLE);
                delVideo.setText(mContext.getString(R.string.delete_btn));
                delVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video player layout is hidden before leaving the popup, but only
                        // when the context is LiveSquareActivity.
                        if(mContext instanceof LiveSquareActivity) {
                            ((LiveSquareActivity)mContext).hiddenVideoPlayerLayout();
                        }
                        // Started with the VIDEO_BANNER_TYPE request code, so the result comes
                        // back to the starting activity.
                        StartActivityManager.getInstance(mContext).activity(VideoGridActivity.class)
                                .putExtra("roomNo", roomNo)
                                .putExtra("Type", VideoGridActivity.TYPE.BANNER_DELETE.ordinal())
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.VIDEO_BANNER_TYPE.ordinal())
                                .start();
                        hidePopupWindow();
                    }
                });
            } else {
                title.setVisibility(View.GONE);
                delete_text.setVisibility(View.GONE);
                delVideo.setText(mContext.getString(R.string.post_window_banner_popup_del_video));
                delVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mContext instanceof LiveSquareActivity) {
                            ((LiveSquareActivity)mContext).hiddenVideoPlayerLayout();
                        }
                        // Sends action "D" with the other banner fields empty. The success path
                        // casts the context to LiveSquareActivity and calls onResumeAction to
                        // refresh the screen.
                        QMessageAPI.setApiMethodSetLiveForumWindowBanner(mContext, roomNo, "D", null, null, null, null, null, "",
                                new APIListener<APIModel>() {
                            @Override
                            protected APIModel inBackground(APIModel response) {
                                return response;
                            }

                            @Override
                            protected void onPostExcute(APIModel response) {
                                if(QUtil.safeEqualYn(response.getSuccessYN())) {
                                    ToastUtil.showToastCenter(mContext.getResources().getString(R.string.post_window_banner_del_video_success));
                                    ((LiveSquareActivity) mContext).onResumeAction();
                                }else {
                                    ToastUtil.showToastCenter(mContext.getResources().getString(R.string.post_window_banner_del_video_fail));
                                }
                            }
                        });
                        // The popup closes as soon as the request is sent, without waiting for the
                        // response.
                        hidePopupWindow();
                    }
                });
            }

            TextView text = (TextView) popupView.findViewById(R.id.text);
            // Explanation text and size depend on isBuddy: 12 for the isBuddy case, 14 otherwise,
            // in the scaled-pixel units setTextSize uses by default.
            text.setText(isBuddy ? R.string.post_explain : R.string.post_window_banner_popup);
            if (isBuddy) {
                text.setTextSize(12);
            } else {
                text.setTextSize(14);
            }
            ImageButton closeBtn = (ImageButton) popupView.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupWindow();
                }
            });

            Button selectVideo = (Button) popupView.findViewById(R.id.select_video);
            selectVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mContext instanceof LiveSquareActivity) {
                        ((LiveSquareActivity)mContext).hiddenVideoPlayerLayout();
                    }

                    StartActivityManager.getInstance(mContext).activity(VideoGridActivity.class)
                            .putExtra("roomNo", roomNo)
                            .putExtra("Type", VideoGridActivity.TYPE.BANNER_UPDATE.ordinal())
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.VIDEO_BANNER_TYPE.ordinal())
                            .start();
                    hidePopupWindow();
                }
            });
        }
        return this;
    }

    /**
     * 팝업 윈도우 토글
     */
    public void togglePopupWindow() {
        try {
            // Does nothing until makeWindow has created the popup; an exception thrown by
            // showAtLocation, for example one from a null anchor, is caught and printed.
            if (null != popupWindow && mContext != null && mContext.getClass() != null) {
                if (popupWindow.isShowing()) {
                    hidePopupWindow();
                } else {
                    if (alphaView != null) {
                        alphaView.setVisibility(View.VISIBLE);
                    }
                    // Centered in the anchor's window with zero offsets.
                    popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 팝업 윈도우 닫기
     */
    public void hidePopupWindow() {
        try {
            // The overlay is hidden even when the popup was not showing, so calling this twice is
            // harmless.
            if (null != popupWindow) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (alphaView != null) {
                    alphaView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
