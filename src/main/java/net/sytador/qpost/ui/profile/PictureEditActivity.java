/*
 * Shows a picture full screen and, for the viewer's own profile, offers a popup that picks or
 * shoots a new circular-cropped picture. onCreate chooses one of two layouts. With a "report_url"
 * extra it shows a local file, and tapping it toggles an exit button. Otherwise it runs initData,
 * initView, initAnimation and initOnClickListener in that order, which builds a one-page ViewPager
 * with save and link actions. Picker results come back through onActivityResult, and every exit
 * goes through finishActivity with RESULT_OK.
 */
package net.sytador.qpost.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.databinding.ProfilePictureEditBinding;
import net.sytador.qpost.databinding.SquareReportImageLayoutBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ChatImageInfo;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPager;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPagerAdapter;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Fields for the profile layout stay null in report mode, so code that touches them is only wired
 * on the profile path in onCreate.
 */
public class PictureEditActivity extends ViewModelActivity {

    private static final String TAG = "PictureEditActivity";

    /**
     * Boolean extra; only a true value shows the option button that opens the change-picture
     * popup.
     */
    public static final String PARAM_IMAGE_PROFILE = "is_profile_picture";
    public static final String PARAM_SQUARE_REPORT = "is_square_report";
    /**
     * Boolean extra read in initData after the image list is built; it installs a second save
     * listener only when the "img_url" branch did not.
     */
    public static final String PARAM_SAVE_PICTURE = "is_save_picture";

    /**
     * String extra copied into the returned result under "live_forum" when a picked picture comes
     * back.
     */
    public static final String PARAM_LIVE_FORUM = "is_live_forum";
    /**
     * Boolean extra with two effects: it hides the popup's delete entry, and it gates whether a
     * picker result is returned to the caller.
     */
    public static final String PARAM_GONE_DELETE = "is_gone_delete";
    /**
     * initData adds exactly one entry in each of its branches, so the pager built from this list
     * has a single page at position 0.
     */
    private ArrayList<ChatImageInfo> mImageUrlList = new ArrayList<>(); // 전체 이미지리스트

    /**
     * Created in onCreate for both modes and re-created in the popup listener if null;
     * onActivityResult forwards picker results to it.
     */
    private MediaPicker mMediaPicker;

    private MediaPagerAdapter mPictureAdapter;
    private MediaPager pager;
    /**
     * Start page for the pager; nothing here changes it from 0.
     */
    private int mPosition = 0;

    /**
     * Public progress indicator handed to each image download; it is null in report mode.
     */
    public ProgressBar mLoadingProgressBar;
    private ImageButton mOptionMenuImageButton;
    private LinearLayout mImageDownLayout;
    private LinearLayout mImageLinkLayout;
    private RelativeLayout mTopMenuLayout;
    private ImageView reportImageView;
    private AlphaAnimation alphaInAnimation;
    private AlphaAnimation alphaOutAnimation;

    /**
     * Inflated on the first showPopupWindow call and reused after that.
     */
    private View mOptionPopupView = null;
    private PopupWindow mOptionPopupWindow;

    /**
     * Data binding of the popup layout, set when the popup view is first inflated.
     */
    private ViewDataBinding binding;


    @Override
    public void createViewModel() {
        // onCreate casts viewModel to TempViewModel for both layouts, so this class must match
        // that cast.
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    public void onCreate() {

        // The picker is initialised before either layout is chosen, so onActivityResult can
        // forward to it in both modes.
        mMediaPicker = new MediaPicker();
        mMediaPicker.init(this);

        // The value of "report_url" is used as a local file path, since it is passed to
        // BitmapFactory.decodeFile.
        if (getIntent() != null && getIntent().hasExtra("report_url")) {
            SquareReportImageLayoutBinding squareReportImageLayoutBinding = (SquareReportImageLayoutBinding) setContentLayout(R.layout.square_report_image_layout);
            squareReportImageLayoutBinding.setViewModel((TempViewModel) viewModel);

            // The localized message is a format string, and the app name fills its placeholder.
            ToastUtil.Companion.showToastTopAt150(String.format(MultilangUtil.getMultiLang(R.string.square_report_to_qoo10), MultilangUtil.getMultiLang(R.string.app_name)));
            initReportView();
        } else {
            ProfilePictureEditBinding profilePictureEditBinding = (ProfilePictureEditBinding) setContentLayout(R.layout.profile_picture_edit);
            profilePictureEditBinding.setViewModel((TempViewModel) viewModel);

            // These layouts must be looked up before initData, because initData attaches a click
            // listener to the save layout.
            mImageDownLayout = findViewById(R.id.picture_save_layout);
            mImageLinkLayout = findViewById(R.id.picture_link_layout);

            // The order matters: initData fills mImageUrlList before initView builds the pager
            // adapter from it.
            initData();
            initView();
            initAnimation();
            initOnClickListener();
        }
    }

    /**
     * In report mode mTopMenuLayout reuses the profile_top_menu_layout id, and
     * mOptionMenuImageButton holds the exit button instead of the option button.
     */
    private void initReportView() {
        reportImageView = findViewById(R.id.report_image_view);

        mTopMenuLayout = findViewById(R.id.profile_top_menu_layout);
        mOptionMenuImageButton = findViewById(R.id.report_exit_imagebutton);

        // decodeFile returns null for a file it cannot decode, and the image view then shows
        // nothing.
        Bitmap b = BitmapFactory.decodeFile(getIntent().getExtras().getString("report_url"));
        reportImageView.setImageBitmap(b);
        reportImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the button's space, so tapping does not shift
                // the rest of the layout.
                if (mOptionMenuImageButton.getVisibility() == View.VISIBLE)
                    mOptionMenuImageButton.setVisibility(View.INVISIBLE);
                else
                    mOptionMenuImageButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back dismisses the popup and finishes with RESULT_OK, returning the launching intent as
        // the data.
        finishActivity(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackButtonClick(View view) {
        // The toolbar back button takes the same path as the hardware back key.
        onBackPressed();
    }

    private void initData() {

        boolean chattingMessage = false;

        // With "img_url", the URL is normalised by MediaManager.imageUrlCheck and the save button
        // downloads it. Without it, a placeholder entry with an empty URL keeps the pager at one
        // page.
        if (getIntent() != null && getIntent().hasExtra("img_url")) {
            String imageUrl = MediaManager.imageUrlCheck(getIntent().getExtras().getString("img_url"));
            // Marks that the save listener is already attached, so the PARAM_SAVE_PICTURE branch
            // below leaves it alone.
            chattingMessage = true;
            final ChatImageInfo chatImageInfo = new ChatImageInfo();

            chatImageInfo.setImageUrl(imageUrl);
            mImageUrlList.add(chatImageInfo);

            mImageDownLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // chatImageInfo is captured as final, and its URL is read when the save button
                    // is tapped.
                    imageDownButtonClick(chatImageInfo.getImageUrl());
                }
            });
        } else {
            ChatImageInfo chatImageInfo = new ChatImageInfo();
            chatImageInfo.setImageUrl("");
            mImageUrlList.add(chatImageInfo);
        }

        // In effect this branch runs only when no "img_url" extra was found above, because
        // chattingMessage is true otherwise. It then passes whatever the extras return for
        // "img_url".
        if (getIntent() != null && getIntent().hasExtra(PARAM_SAVE_PICTURE) && getIntent().getBooleanExtra(PARAM_SAVE_PICTURE, false)) {
            if (!chattingMessage) {
                String profileOrgImageUrl = getIntent().getExtras().getString("img_url");
                mImageDownLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageDownButtonClick(profileOrgImageUrl);
                    }
                });
            }
        }
    }

    private void initView() {
        mLoadingProgressBar = findViewById(R.id.profile_spinner);
        mTopMenuLayout = findViewById(R.id.profile_top_menu_layout);
        mOptionMenuImageButton = findViewById(R.id.profile_option_imagebutton);

        // A missing or false PARAM_IMAGE_PROFILE hides the option button with GONE, so it takes no
        // space.
        if (getIntent() != null && getIntent().hasExtra(PARAM_IMAGE_PROFILE) && getIntent().getBooleanExtra(PARAM_IMAGE_PROFILE, false)) {
            boolean isCurrentUser = getIntent().getExtras().getBoolean(PARAM_IMAGE_PROFILE);
            if (isCurrentUser) {
                mOptionMenuImageButton.setVisibility(View.VISIBLE);
            } else {
                mOptionMenuImageButton.setVisibility(View.GONE);
            }
        } else {
            mOptionMenuImageButton.setVisibility(View.GONE);
        }

        initViewPager();
    }

    private void initViewPager() {
        pager = findViewById(R.id.profile_multi_touch_image_view);
        mPictureAdapter = new MediaPagerAdapter(mImageUrlList);

        pager.setAdapter(mPictureAdapter);
        // The page change listener is added after this call, so it does not fire for the first
        // page. Until the user swipes, the save listener from initData stays in effect and the
        // link layout keeps its XML visibility.
        pager.setCurrentItem(mPosition);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Both isSendImage branches behave the same: the link layout is shown and wired
                // only when QUtil.isSafeEmptyCheck returns true for the entry's link, and hidden
                // with GONE otherwise.
                if (!mImageUrlList.get(position).isSendImage()) {
                    if (QUtil.isSafeEmptyCheck(mImageUrlList.get(position).getImgLink())) {
                        mImageLinkLayout.setVisibility(View.VISIBLE);
                        mImageLinkLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the link in a popup web view, using the enum ordinal as
                                // the request code to match how onActivityResult maps codes back.
                                WebPageContents.openPage(QUtil.getSafeContext(v.getContext()), mImageUrlList.get(position).getImgLink(), "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());

                            }
                        });
                    } else {
                        mImageLinkLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (QUtil.isSafeEmptyCheck(mImageUrlList.get(position).getImgLink())) {
                        mImageLinkLayout.setVisibility(View.VISIBLE);
                        mImageLinkLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebPageContents.openPage(QUtil.getSafeContext(v.getContext()), mImageUrlList.get(position).getImgLink(), "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());

                            }
                        });

                    } else {
                        mImageLinkLayout.setVisibility(View.GONE);
                    }
                }
                // Replaces any earlier save listener, so the save button follows the page
                // currently selected.
                mImageDownLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatImageInfo chatImageInfo = mImageUrlList.get(position);
                        // The thumbnail URL is downloaded only when it passes the check and
                        // contains "0-qt_110", as in ".../0-qt_110/a.jpg"; any other entry
                        // downloads its full image URL.
                        if (QUtil.isSafeEmptyCheck(chatImageInfo.getThumbnailImageUrl()) && QUtil.safeContains(chatImageInfo.getThumbnailImageUrl(), "0-qt_110")) {
                            imageDownButtonClick(chatImageInfo.getThumbnailImageUrl());
                        } else {
                            imageDownButtonClick(chatImageInfo.getImageUrl());
                        }

                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Returns null in report mode and before initViewPager has run.
     */
    public MediaPager getPager() {
        return pager;
    }

    private void initAnimation() {

        // These are 300 ms fades; the top menu's visibility is only switched when a fade ends, so
        // the layout stays visible while it fades out.
        alphaInAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaInAnimation.setDuration(300);
        alphaOutAnimation.setDuration(300);

        alphaInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTopMenuLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        alphaOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTopMenuLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initOnClickListener() {
        // The button comes from findViewById in initView, and findViewById returns null if the
        // layout lacks that id.
        if (mOptionMenuImageButton != null) {
            mOptionMenuImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap flips the flag and shows or hides the popup to match it.
                    if (!mIsExpandOptionMenu) {
                        mIsExpandOptionMenu = true;
                        toggleOptionMenu(mIsExpandOptionMenu);
                    } else {
                        mIsExpandOptionMenu = false;
                        toggleOptionMenu(mIsExpandOptionMenu);
                    }
                }
            });
        }
    }


    /**
     * Tracks whether the popup should be open. hidePopupWindow does not reset it, so it changes
     * only through the option button.
     */
    private boolean mIsExpandOptionMenu = false;

    private void toggleOptionMenu(boolean isExpand) {

        if (isExpand) {
            showPopupWindow();
        } else {
            hidePopupWindow();
        }
    }

    /**
     * One listener serves all three popup entries and routes them by view id. A tap on the delete
     * entry matches neither branch and only re-initialises the picker.
     */
    private View.OnClickListener setOptionMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (mMediaPicker == null) {
                mMediaPicker = new MediaPicker();
            }
            // init runs on every tap, including when the picker already exists.
            mMediaPicker.init(PictureEditActivity.this);

            if (v.getId() == R.id.popup_choose_photo) {
                // Gallery pick with a circular crop to 400 by 400; the upload params direct the
                // result to the given folder.
                MediaPicker.MediaConfig mediaConfig = new MediaPicker.MediaConfig()
                        .setMode(MediaPicker.EDIT_MODE.CIRCLE_CROP)
                        .setOutputX(400)
                        .setOutputY(400);
                mediaConfig.setUploadParams(new FileUpload.Params().UploadImage().setFolder("veldaren/profile/square_image"));

                mMediaPicker.start(mediaConfig);

            } else if (v.getId() == R.id.popup_take_photo) {
                // The camera variant differs only by DEVICE_CONNECT.CAMERA; the crop size and
                // upload folder are the same.
                MediaPicker.MediaConfig mediaConfig = new MediaPicker.MediaConfig()
                        .setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                        .setMode(MediaPicker.EDIT_MODE.CIRCLE_CROP)
                        .setOutputX(400)
                        .setOutputY(400);
                mediaConfig.setUploadParams(new FileUpload.Params().UploadImage().setFolder("veldaren/profile/square_image"));

                mMediaPicker.start(mediaConfig);
            }
        }
    };

    private void showPopupWindow() {

        if (mOptionPopupView == null) {

            // The view is inflated with no parent because the PopupWindow hosts it.
            // executePendingBindings applies the binding right away, before the child lookups
            // below.
            binding = DataBindingUtil.inflate(LayoutInflater.from(PictureEditActivity.this), R.layout.profile_option_popup_view, null, false, new CommonBindingComponent());
            binding.executePendingBindings();
            mOptionPopupView = binding.getRoot();

            TextView mPopupTakePhotoButton = mOptionPopupView.findViewById(R.id.popup_choose_photo); // 프로필 사진 설정
            TextView mPopupChoocePhotoButton = mOptionPopupView.findViewById(R.id.popup_take_photo); // 프로필 사진 찍기
            TextView mPopupDeletePhotoButton = mOptionPopupView.findViewById(R.id.popup_delete_photo);

            // setOptionMenuClickListener decides the action from each view's id, not from these
            // variable names.
            mPopupTakePhotoButton.setOnClickListener(setOptionMenuClickListener);
            mPopupChoocePhotoButton.setOnClickListener(setOptionMenuClickListener);
            mPopupDeletePhotoButton.setOnClickListener(setOptionMenuClickListener);

            /* 삭제 버튼 숨김 */
            if (getIntent() != null && getIntent().hasExtra(PictureEditActivity.PARAM_GONE_DELETE) && getIntent().getBooleanExtra(PictureEditActivity.PARAM_GONE_DELETE, false)) {
                // The same extra later gates returning a picker result in onActivityResult.
                mPopupDeletePhotoButton.setVisibility(View.GONE);
            }

        }

        if (mOptionPopupWindow == null) {
            // The window is created once, sized to its content, and reused on later opens.
            mOptionPopupWindow = new PopupWindow(mOptionPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The isShowing check keeps a second tap path from showing the window twice.
        if (mOptionPopupWindow != null && !mOptionPopupWindow.isShowing()) {

            // The popup is anchored below the option button and offset 20 pixels downward.
            mOptionPopupWindow.showAsDropDown(mOptionMenuImageButton, 0, 20);
        }
    }


    public void hidePopupWindow() {
        // Does nothing when the popup was never created.
        if (mOptionPopupWindow != null) {
            mOptionPopupWindow.dismiss();
        }
    }

    private boolean isShowPopupWindow() {
        return mOptionPopupWindow != null && mOptionPopupWindow.isShowing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, including a cancelled picker, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes are read as ordinals of SET_REQUEST_CODE, so every request started here
        // must use an ordinal, or the values() lookup goes out of range.
        StartActivityManager.SET_REQUEST_CODE code = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];

        switch (code) {
            case MEDIA_PICKER_GET_MEDIA:
                // The raw result is forwarded to the picker that started the request.
                mMediaPicker.setActivityResult(requestCode, resultCode, intent);

                break;
            case MEDIA_PICKER_RESULT:
                // The picker's result is returned to the caller only when PARAM_GONE_DELETE is
                // true, with PARAM_LIVE_FORUM copied in. Otherwise the screen stays open.
                if (intent != null) {
                    if (getIntent() != null && getIntent().hasExtra(PictureEditActivity.PARAM_GONE_DELETE) && getIntent().getBooleanExtra(PictureEditActivity.PARAM_GONE_DELETE, false)) {
                        intent.putExtra("live_forum", (String) getIntent().getExtras().get(PictureEditActivity.PARAM_LIVE_FORUM));
                        finishActivity(intent);
                    }
                }
                break;
        }

    }

    private void finishActivity(Intent intent) {
        // The popup is dismissed first, so no window stays attached after the activity finishes.
        hidePopupWindow();

        if (intent != null) {
            // Both branches report RESULT_OK. With a null intent the launching intent is echoed
            // back, extras included.
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    private void imageDownButtonClick(final String imageUrl) {


        // Messages are resolved before the permission check, so the deferred callback and the
        // immediate path use the same strings.
        final String successMsg = MultilangUtil.getMultiLang(R.string.download_complete);
        final String failMsg = MultilangUtil.getMultiLang(R.string.chat_pic_save_fail_alart);

        // On API levels above 32 the media permission is requested, and below that the storage
        // permission. When isCheck returns true the download starts at once; otherwise onGranted
        // starts the same download later, and a denial does nothing.
        if(((Build.VERSION.SDK_INT > 32 ? Veldaren.PERMISSION.MEDIA : Veldaren.PERMISSION.STORAGE).isCheck(PictureEditActivity.this, new Veldaren.PermissionListener() {
                @Override
                public void onGranted() {
                    // The URL is normalised again by imageUrlCheck, and the progress bar serves as
                    // the task's loading indicator.
                    new MediaPicker.DownloadImage().setLoading(mLoadingProgressBar).setSuccessMsg(successMsg).setFailMsg(failMsg).execute(MediaManager.imageUrlCheck(imageUrl));
                }

                @Override
                public void onDenied() { }
            }))) {
            new MediaPicker.DownloadImage().setLoading(mLoadingProgressBar).setSuccessMsg(successMsg).setFailMsg(failMsg).execute(MediaManager.imageUrlCheck(imageUrl));
        }
    }
}
