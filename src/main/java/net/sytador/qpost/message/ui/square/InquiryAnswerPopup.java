/*
 * Shows a popup listing inquiries with one checkbox choice, from which the user either confirms
 * one or declines all. Callers build it with makeWindow, wrap their listener with
 * setOnClickListener, then call togglePopupWindow with a list. The chosen InquiryInfo reaches the
 * caller as the tag of the clicked view. The inner adapter writes the outer selectInquiryInfo
 * field when a row is tapped, and alphaView, a dimming view in the activity, is hidden by both
 * hidePopupWindow and the dismiss listener. setOnClickListener must run before a show, because the
 * OK button takes mOnClickListener at show time.
 */
package net.sytador.qpost.message.ui.square;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.data.InquiryInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

public class InquiryAnswerPopup {

    private static final String TAG = "InquiryAnswerPopup";

    public ImageView alphaView;

    public PopupWindow popupWindow;
    private View popupView;
    private Context mContext;
    private View mView;
    private View.OnClickListener mOnClickListener;
    private ViewDataBinding binding;
    private RecyclerView mListView;
    private InquiryListAdapter inquiryAdapter;

    /**
     * Holds the current choice. It is reset to the first item on each show and changed by row
     * taps. The cancel dialog sets it to null, so the wrapped listener then adds no tag to the
     * view.
     */
    InquiryInfo selectInquiryInfo = null;

    /**
     * Despite the name, this holds pixels: getDimensionPixelSize already converts the resource,
     * and the value is used as the y offset when showing.
     */
    private int marginTopDP;

    public InquiryAnswerPopup(Context context) {
        this.mContext = context;
    }

    /**
     * Takes the anchor view only from a context implementing PopupWindowListener; otherwise mView
     * keeps its previous value, null at first.
     */
    public InquiryAnswerPopup inflateView() {
        if (mContext instanceof PopupWindowListener) {
            mView = ((PopupWindowListener) mContext).getPopupWindowTargetView();
        }

        return this;
    }

    /**
     * data is only checked for null, which returns without building anything. Until this runs,
     * popupWindow stays null and togglePopupWindow does nothing.
     */
    public InquiryAnswerPopup makeWindow(RoomInfo data) {

        if (data == null)
            return this;

        inflateView();
        if (mContext != null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.popup_view_inquiry_answer, null, false, new CommonBindingComponent());
            binding.executePendingBindings();

            popupView = binding.getRoot();

            // Focusable, so the popup takes key input such as back; the transparent background set
            // below lets it draw without the default frame.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            if (marginTopDP == 0) {
                marginTopDP = mContext.getResources().getDimensionPixelSize(R.dimen.popup_center_margin_top);
            }

            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clears the dimming however the popup closes, including outside touches or back, not
            // just via hidePopupWindow.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (alphaView != null) {
                        alphaView.setVisibility(View.GONE);
                    }
                }
            });
            // mContext must be an Activity here, and the activity layout must contain imgalpha for
            // dimming to work.
            alphaView = ((Activity)mContext).findViewById(R.id.imgalpha);

            Button closeBtn = popupView.findViewById(R.id.close_btn);

            TextView cancelBtn = popupView.findViewById(R.id.cancel_btn);

            // Asks for confirmation first. The positive button clears the selection and runs the
            // wrapped listener, which also hides the popup. If the context is not a
            // ViewModelActivity with a view model, tapping cancel has no effect.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.Builder builder = new CustomDialog.Builder();
                    builder.Type(CustomDialog.TYPE.ALERT)
                            .Message(MultilangUtil.getMultiLang(R.string.inquiry_answer_no_alert_message))
                            .PositiveClick(view -> {
                                selectInquiryInfo = null;
                                if (mOnClickListener != null) {
                                    mOnClickListener.onClick(view);
                                }
                            });
                    BaseViewModel viewModel = null;
                    if (mContext instanceof ViewModelActivity) {
                        viewModel = ((ViewModelActivity) mContext).viewModel;
                    }

                    if (viewModel != null) {
                        viewModel.showCustomDialog(builder);
                    }
                }
            });

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupWindow();
                }
            });


            mListView = popupView.findViewById(R.id.list_layout);
        }

        return this;
    }

    /**
     * 팝업 표시
     */
    public void togglePopupWindow(ArrayList<InquiryInfo> list) {

        try {
            if (popupWindow != null && mContext != null && mContext.getClass() != null) {
                // Acts as a toggle: a second call while showing hides the popup instead of
                // refreshing it.
                if (popupWindow.isShowing()) {
                    hidePopupWindow();
                } else {
                    if (alphaView != null) {
                        alphaView.setVisibility(View.VISIBLE);
                    }

                    // A new adapter per show restarts checkIndex at 0, which matches
                    // selectInquiryInfo being set to list.get(0) below.
                    inquiryAdapter = new InquiryListAdapter(mContext, R.layout.list_inquiry_row, list);
                    mListView.setLayoutManager(new LinearLayoutManager(mContext));
                    mListView.setAdapter(inquiryAdapter);
                    inquiryAdapter.notifyDataSetChanged();

                    TextView okBtn = popupView.findViewById(R.id.ok_btn);
                    okBtn.setOnClickListener(mOnClickListener);
                    // An empty list throws here and the catch swallows it, so the popup is not
                    // shown.
                    selectInquiryInfo = list.get(0);
                    // Placed horizontally centred, marginTopDP pixels below the top of mView's
                    // window.
                    popupWindow.showAtLocation(mView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, marginTopDP);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 팝업 감추기
     */
    public void hidePopupWindow() {

        try {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Runs even when the popup was not showing, so a call always leaves the dimming
                // view gone.
                if (alphaView != null) {
                    alphaView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 클릭 리스너 다시 지정
     */
    public void setOnClickListener(final View.OnClickListener listener) {

        // Wraps the caller's listener: tags the view with the choice, calls the caller, then
        // closes the popup. For example, after tapping the second row and pressing OK, the
        // caller's v.getTag() returns the second InquiryInfo.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectInquiryInfo != null) {
                    v.setTag(selectInquiryInfo);
                }

                if (listener != null) {
                    listener.onClick(v);
                }

                hidePopupWindow();
            }
        };
    }

    /**
     * DP 값을 Pixel 값으로 변환.
     */
    private int dpToPixel(int dip) {

        // Converts using the display density, so 10 dp at density 2.0 gives 20 px; the cast
        // truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dip, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Requires makeWindow to have created popupWindow first.
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }


    /**
     * Adapter
     */
    public class InquiryListAdapter extends RecyclerAdapter<InquiryHolder, InquiryInfo> {

        /**
         * Position of the single checked row; because every row is rebound on change, only one box
         * is checked at a time.
         */
        int checkIndex = 0;

        public InquiryListAdapter(Context context, int LayoutID, ArrayList<InquiryInfo> array) {
            super(context, LayoutID, array);
        }

        public void init() {

        }

        @Override
        public void onBindHolder(final InquiryHolder holder, final int position) {

            final InquiryInfo info = getItem(position);

            // The divider is hidden above the first row, so dividers appear only between rows.
            if (position == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // Updates both the adapter's index and the popup's selection, then rebinds all rows so
            // the previous checkbox clears.
            holder.row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    checkIndex = position;
                    selectInquiryInfo = getItem(checkIndex);
                    notifyDataSetChanged();
                }
            });

            if (checkIndex == position) {
                holder.check_box.setChecked(true);
            } else {
                holder.check_box.setChecked(false);
            }

            MediaManager.imageDownLoader(info.getGd_img_url(), holder.image_profile, 0);

            holder.text_name.setText(info.getGd_nm());
            holder.text_detail.setText(info.getContents());

            // Expanded rows show the full text with the close bullet; collapsed rows show one line
            // with the open bullet.
            if (info.isExpand()) {
              holder.text_detail.setMaxLines(Integer.MAX_VALUE);
                holder.indicator_view.setImageResource(R.drawable.bullet_close);
            } else {
                holder.indicator_view.setImageResource(R.drawable.bullet_open);
                holder.text_detail.setMaxLines(1);
            }

            holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works as an accordion. The tapped item, matched by inq_key, flips, and every
                    // other item collapses. For example, with A expanded, tapping B expands B and
                    // collapses A, and tapping B again collapses it. Items sharing a key flip
                    // together.
                    for (InquiryInfo item : getAllItems()) {
                        if (QUtil.safeEqual(info.getInq_key(), item.getInq_key())) {
                            item.setExpand(!item.isExpand());
                        } else {
                            item.setExpand(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public InquiryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new InquiryHolder(getView(parent, viewType), viewType);
        }
    }


    /**
     * Looks up the row's views once per created holder, so binding only sets values.
     */
    public static class InquiryHolder extends RecyclerHolder {

        RelativeLayout row;
        View divider;

        CheckBox check_box;
        ImageView image_profile;
        TextView text_name;
        TextView text_detail;
        ImageView indicator_view;
        LinearLayout bottomLayout;

        public InquiryHolder(View v, int viewType) {
            super(v, viewType);

            row = v.findViewById(R.id.row_layout);
            divider = v.findViewById(R.id.divider);
            check_box = v.findViewById(R.id.check_box);
            image_profile = v.findViewById(R.id.image_profile);
            text_name = v.findViewById(R.id.text_name);
            bottomLayout = v.findViewById(R.id.bottom_layout);
            text_detail = v.findViewById(R.id.text_detail);
            indicator_view = v.findViewById(R.id.indicator_view);
        }
    }
}
