/*
 * Builds and runs a centered popup that lets the user report a live square room. makeWindow
 * inflates the layout through data binding and wires the screenshot, report, reason and close
 * controls. togglePopupWindow then fills in the room's store details and shows the popup, or hides
 * it if it is already showing. Pressing report either uploads the local image first and then sends
 * the report through ChattingAPI, or sends the report straight away. Every dismissal deletes the
 * local image file. makeWindow must run before togglePopupWindow, because toggle returns early
 * while popupWindow is null.
 */
package net.sytador.qpost.message.ui.square;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import java.io.File;

import net.sytador.qpost.R;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ReportInfo.REPORT_TYPE;
import net.sytador.qpost.message.data.livesquare.StoreInfo;
import net.sytador.qpost.server.FileUploadListener;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.profile.PictureEditActivity;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

public class LiveForumSquareReportPopup {
    private static final String TAG = "ActionButtonPopupClickToCall";


    /**
     * Must be an Activity, because makeWindow casts it to look up the dim overlay. It is also
     * checked for PopupWindowListener to get a target view, and for ViewModelActivity to show
     * progress and dialogs.
     */
    private Context mContext;
    private ViewDataBinding binding;
    public PopupWindow popupWindow;
    public ImageView alphaView;
    private View popupView;
    public SYTADOR_ImageRoundedView profileView;
    public RadioGroup reportReasonRadioGroup;
    public ScrollView scrollView;
    public TextView msgTextView, senderTextView, squareMasterTextView;
    public Button screenshotBtn;
    public RelativeLayout msgLayout, reportBtn;
    public TextView popupTitleView;
    public EditText detailReasonTextView;
    /**
     * localpath is the image file passed to togglePopupWindow. It is handed to the screenshot
     * editor, uploaded with the report and deleted on dismiss. comment and url are copied from the
     * input and localpath when report is pressed.
     */
    public String localpath, comment, url;
    /**
     * Set only by makeWindow; its square room number is what the report request sends, while
     * togglePopupWindow displays the roomInfo passed to it.
     */
    public RoomInfo roominfo;
    /**
     * Starts as FUCK in the constructor and changes only through the radio group listener; its
     * type string is sent with the report.
     */
    private REPORT_TYPE currentReportType;
    private POPUP_TYPE currentType;
    public enum POPUP_TYPE{
        BLOCK, REPORT
    }
    private View mView;
    /**
     * Holds a pixel size read from a dimension resource the first time makeWindow runs; it stays 0
     * until then.
     */
    private int marginTopDP;

    public LiveForumSquareReportPopup(Context context){
        currentReportType = REPORT_TYPE.FUCK;
        mContext = context;
    }

    /**
     * Only reads the target view when the context implements PopupWindowListener; otherwise mView
     * keeps its previous value. Returns this so calls can be chained.
     */
    public LiveForumSquareReportPopup inflateView(){
        if(mContext instanceof PopupWindowListener){
            mView = ((PopupWindowListener) mContext).getPopupWindowTargetView();
        }
        return this;
    }

    /**
     * A null roominfo returns before anything is built, so popupWindow stays null and later
     * toggles do nothing.
     */
    public LiveForumSquareReportPopup makeWindow(RoomInfo roominfo){

        if(roominfo == null){
            return this;
        }

        inflateView();

        if(mContext != null) {
            this.roominfo = roominfo;
            // Inflated with a null parent and without attaching, because the PopupWindow hosts the
            // root view itself; pending bindings run before the root is taken.
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.popup_view_live_square_room_report, null, false, new CommonBindingComponent());
            binding.executePendingBindings();
            popupView = binding.getRoot();

            // The window is focusable, so the popup takes key and touch input while it is showing.
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,true);
            if(marginTopDP == 0) marginTopDP = mContext.getResources().getDimensionPixelSize(R.dimen.popup_center_margin_top);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Runs on every dismissal, including ones not made through hidePopupWindow, so the
            // overlay is hidden and the file removed either way; both steps are skipped when
            // alphaView is null.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (alphaView != null) {
                        alphaView.setVisibility(View.GONE);
                        fileDelete();
                    }
                }
            });


            // Looked up in the host activity's layout, not the popup's. If the activity has no
            // such view the result is null and every overlay step is skipped.
            alphaView = ((Activity)mContext).findViewById(R.id.clcik_to_call_alpha_view);
            scrollView = popupView.findViewById(R.id.report_content_layout);
            popupTitleView = popupView.findViewById(R.id.report_title_view);
            msgLayout = popupView.findViewById(R.id.report_popup_msg_layout);
            profileView = popupView.findViewById(R.id.image_view);
            profileView.setRoundPixel(35);
            msgTextView = popupView.findViewById(R.id.report_msg_view);
            squareMasterTextView = popupView.findViewById(R.id.report_square_master);
            senderTextView = popupView.findViewById(R.id.report_msg_writer_info);
            reportReasonRadioGroup = popupView.findViewById(R.id.report_reason_btn_layout);
            detailReasonTextView = popupView.findViewById(R.id.select_etc_detail_text);
            screenshotBtn = popupView.findViewById(R.id.screenshot_btn);
            // Opens PictureEditActivity with the current localpath under "report_url" and the
            // "is_gone_delete" flag set to true.
            screenshotBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new StartActivityManager(v.getContext()).activity(PictureEditActivity.class)
                            .putExtra("report_url", localpath)
                            .putExtra("is_gone_delete", true)
                            .start();
                }
            });
            reportBtn = popupView.findViewById(R.id.report_btn);
            reportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ETC reason requires non-empty detail text; otherwise a toast is shown
                    // and no request is made. For other reasons, whatever is in the input is still
                    // sent as the comment.
                    if(currentReportType == REPORT_TYPE.ETC && detailReasonTextView.getText().toString().equals("")){
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang( R.string.detail_report_reason));
                    }else {
                        comment = detailReasonTextView.getText() != null ? detailReasonTextView.getText().toString() : "";

                        // url takes localpath as it is at press time, and requestToServerUploadImg
                        // picks the upload or no-upload path from it.
                        url = localpath;
                        requestToServerUploadImg(url);

                    }
                }
            });

            reportReasonRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The detail input is hidden on every change and shown again only for ETC;
                    // text typed earlier stays in the EditText.
                    detailReasonTextView.setVisibility(View.GONE);
                    switch (checkedId){
                        case R.id.reason_radio_spam :
                            currentReportType = REPORT_TYPE.SPAM;
                            break;
                        case R.id.reason_radio_adult :
                            currentReportType = REPORT_TYPE.ADULT;
                            break;
                        case R.id.reason_radio_fuck :
                            currentReportType = REPORT_TYPE.FUCK;
                            break;
                        case R.id.reason_radio_etc :
                            currentReportType = REPORT_TYPE.ETC;
                            detailReasonTextView.setVisibility(View.VISIBLE);

                            // Scroll down so the detail reason input becomes visible
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getMeasuredHeight());
                                }
                            }, 300);
                            break;
                    }
                }
            });

            Button closeBtn = popupView.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupWindow();
                }
            });

        }

        return this;
    }

    /**
     * The localpath argument is stored even when the guard below returns, so a later hide or
     * dismiss deletes that file.
     */
    public void togglePopupWindow(RoomInfo roomInfo, String localpath) {
        this.localpath = localpath;
        try {
            if (popupWindow == null || mContext == null || mContext.getClass() == null)
                return;

            if (popupWindow.isShowing()) {
                hidePopupWindow();
            } else {
                if (alphaView != null){
                    alphaView.setVisibility(View.VISIBLE);
                }
                // The app name string is substituted into the title format.
                popupTitleView.setText(String.format(MultilangUtil.getMultiLang(R.string.square_report_title), MultilangUtil.getMultiLang(R.string.app_name)));

                // When the room has no StoreInfo the popup is not shown, although the overlay was
                // already made visible above.
                StoreInfo storeInfo = roomInfo.getStoreInfo();
                if (storeInfo != null) {
                    Glide.with(mContext).load(MediaManager.imageUrlCheck(storeInfo.getProfileImg())).into(profileView);
                    String title = storeInfo.roomName;
                    String nation = nationNameFromZoneCode(storeInfo.getZoneCd());
                    int followCount = 0;
                    // An empty follower count gives 0. A non-numeric string throws
                    // NumberFormatException, which the outer catch handles, so the popup is not
                    // shown.
                    if(!TextUtils.isEmpty(storeInfo.followerCount)) followCount = Integer.parseInt(storeInfo.followerCount);
                    String memberText = MultilangUtil.getMultiLang(R.string.button_people_count);
                    // If formatting fails, the unformatted resource string is used as the member
                    // text.
                    try{
                        memberText = String.format(memberText, followCount);
                    }catch (Exception e){}

                    // For a room named "Talk", this reads as the square_master string, then " :
                    // Talk".
                    String titleStr = MultilangUtil.getMultiLang( R.string.square_master)+" : " + title;
                    String targetStr = nation;

                    // Gives two lines, for example "<target_nation> : <Asia string>" then "<member
                    // text label> : <formatted count>".
                    String senderStr = MultilangUtil.getMultiLang( R.string.target_nation)+" : "+targetStr + "\n";
                    senderStr += MultilangUtil.getMultiLang( R.string.chat_live_forum_member_text)+" : " + memberText;
                    squareMasterTextView.setText(titleStr);
                    senderTextView.setText(senderStr);
                    msgTextView.setText(storeInfo.getRoomName());


                    // The popup is centered with no offset; the popupView argument only supplies a
                    // window token.
                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dismiss fires onDismiss, which already deletes the file when alphaView exists. The explicit
     * delete covers the case where alphaView is null or the popup was not showing.
     */
    public void hidePopupWindow() {
        try {
            if (popupWindow != null) {
                if(popupWindow.isShowing()) popupWindow.dismiss();
                if (alphaView != null) alphaView.setVisibility(View.GONE);
            }

            if(localpath != null){
                fileDelete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires makeWindow to have built popupWindow first.
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Delegates to MediaManager with img_profile_d as the fallback drawable.
     */
    public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc) {
        MediaManager.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_profile_d);
    }

    /**
     * With a non-empty filePath the image is uploaded first and the report is sent from the upload
     * callback; otherwise the report is sent at once with an empty url.
     */
    public void requestToServerUploadImg(String filePath){
        FileUploadListener uploadListener = new FileUploadListener() {
            @Override
            public void onPost(String url, int fileCount) {
                // Progress is shown only when the context is a ViewModelActivity that has a view
                // model; finalViewModel copies it so the inner listener can use it.
                BaseViewModel viewModel = null;
                if(mContext instanceof ViewModelActivity){
                    viewModel = ((ViewModelActivity) mContext).viewModel;
                }
                if (viewModel != null) {
                    viewModel.showProgress();
                }
                BaseViewModel finalViewModel = viewModel;
                // Sends the square room number from makeWindow's roominfo, the selected type
                // string, the comment captured on press and the uploaded url.
                ChattingAPI.requestSetLiveSquareRoomReport(roominfo.getSquareRoomNo(), currentReportType.getTypeStr(), comment, url, new APIListener<APIModel>() {
                    @Override
                    protected void onPostExcute(APIModel result) {
                        if (finalViewModel != null) {
                            finalViewModel.hideProgress();
                        }
                        // A null result only hides the progress and leaves the popup open.
                        if (result == null)
                            return;

                        // Code -12 shows the already_action toast and closes the popup. Code 999
                        // shows the internet-check toast and keeps it open so the user can retry.
                        // Any other code shows an alert and closes.
                        if (result.getResultCd() == -12) {
                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.toast_livesquare_report_already_action));
                            hidePopupWindow();
                        } else if (result.getResultCd() == 999) {
                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.please_check_internet));
                        }else {
                            CustomDialog.Builder builder = new CustomDialog.Builder();
                            builder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(MultilangUtil.getMultiLang(R.string.toast_livesquare_report_already_report));



                            finalViewModel.showCustomDialog(builder);
                            hidePopupWindow();
                        }
                    }

                    @Override
                    protected APIModel inBackground(APIModel result) {
                        if (result == null)
                            return null;

                        return result;
                    }
                }) ;

            }
        };



        // The report request runs only after the upload calls onPost, so the popup stays open
        // until then.
        if(!TextUtils.isEmpty(filePath)){
            // Uploads go to the "veldaren/qa" folder as an image upload.
            FileUpload.requestToServerFile(mContext, new FileUpload.Params().UploadImage().setFolder("veldaren/qa").setFilePath(filePath).setListener(uploadListener), null);
        }else{
            // Same response handling as the upload path, but the request goes out immediately with
            // an empty url.
            BaseViewModel viewModel = null;
            if(mContext instanceof ViewModelActivity){
                viewModel = ((ViewModelActivity) mContext).viewModel;
            }
            if (viewModel != null) {
                viewModel.showProgress();
            }

            BaseViewModel finalViewModel = viewModel;
            ChattingAPI.requestSetLiveSquareRoomReport(roominfo.getSquareRoomNo(), currentReportType.getTypeStr(), comment, "", new APIListener<APIModel>() {
                @Override
                protected void onPostExcute(APIModel result) {
                    if (finalViewModel != null) {
                        finalViewModel.hideProgress();
                    }
                    if (result == null)
                        return;

                    if (result.getResultCd() == -12) {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.toast_livesquare_report_already_action));
                        hidePopupWindow();
                    } else if (result.getResultCd() == 999) {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.please_check_internet));
                    }else {
                        CustomDialog.Builder builder = new CustomDialog.Builder();
                        builder.Type(CustomDialog.TYPE.ALERT)
                                .Message(MultilangUtil.getMultiLang(R.string.toast_livesquare_report_already_report));

                        finalViewModel.showCustomDialog(builder);
                        hidePopupWindow();
                    }
                }

                @Override
                protected APIModel inBackground(APIModel result) {
                    if (result == null)
                        return null;

                    return result;
                }
            }) ;
        }

    }
    /**
     * The boolean returned by delete is ignored, so a missing file is not an error; a null or
     * empty path is skipped.
     */
    public void fileDelete()
    {
        if(!TextUtils.isEmpty(localpath)){
            File file = new File(localpath);
            file.delete();
        }
    }

    /**
     * Unknown or unchecked codes fall back to the earth string. For example, "JP" gives the japan
     * string, while "XX" stays earth. Codes are compared case-sensitively.
     */
    public String nationNameFromZoneCode(String zonecode){
        String nation = MultilangUtil.getMultiLang( R.string.earth);

        // Codes are compared only when QUtil.isSafeEmptyCheck accepts zonecode; otherwise the
        // earth default is returned.
        if (QUtil.isSafeEmptyCheck(zonecode)) {
            if (zonecode.equals("AFR")) {
                nation = MultilangUtil.getMultiLang( R.string.africa);
            } else if (zonecode.equals("ASI")) {
                nation = MultilangUtil.getMultiLang( R.string.asia);
            } else if (zonecode.equals("CN")) {
                nation = MultilangUtil.getMultiLang( R.string.china);
            } else if (zonecode.equals("ETC")) {
                nation = MultilangUtil.getMultiLang( R.string.earth);
            } else if (zonecode.equals("EUR")) {
                nation = MultilangUtil.getMultiLang( R.string.europe);
            } else if (zonecode.equals("HK")) {
                nation = MultilangUtil.getMultiLang( R.string.hongkong);
            } else if (zonecode.equals("ID")) {
                nation = MultilangUtil.getMultiLang( R.string.indonesia);
            } else if (zonecode.equals("JP")) {
                nation = MultilangUtil.getMultiLang( R.string.japan);
            } else if (zonecode.equals("KR")) {
                nation = MultilangUtil.getMultiLang( R.string.korea);
            } else if (zonecode.equals("MY")) {
                nation = MultilangUtil.getMultiLang( R.string.malaysia);
            } else if (zonecode.equals("NAM")) {
                nation = MultilangUtil.getMultiLang( R.string.north_america);
            } else if (zonecode.equals("SAM")) {
                nation = MultilangUtil.getMultiLang( R.string.south_america);
            } else if (zonecode.equals("SG")) {
                nation = MultilangUtil.getMultiLang( R.string.sg_and_sea);
            }
        }
        return nation;
    }

}
