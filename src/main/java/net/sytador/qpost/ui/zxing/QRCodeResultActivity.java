/*
 * Displays the result of a scanned or requested QR code. It handles two kinds of code: a member's
 * Q number, or a store, room or affiliate code. onCreate first makes sure the signed-in user's
 * info is available, taken from the cache or fetched by requestGetMyInfo, and only then runs init.
 * init picks the mode from intent extras and builds the QR image request by adding code, name,
 * image and version parameters to a base URL. It loads that image with Glide and sizes the card
 * views from the image's aspect ratio. For another member's code, the numbered slots of the button
 * container are added or removed according to friendship state, and checkHasStore and checkHasQpay
 * later add slot 5 or slot 6 when the server reports a live chat room or a pay URL. Click handlers
 * open chat, gifts, the profile, sharing, clipboard copy or saving the card to a file.
 */
package net.sytador.qpost.ui.zxing;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.ProfileInfo;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.EventDetail;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.databinding.CommActivityQrcodeResultBinding;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.livesquare.RoomNoByQid;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.custom.ButtonViewContainer;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ShareTypeActivity;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.ChatModel;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Screen for one QR code. All state lives in instance fields that init fills from intent extras
 * and server replies, and the click handlers read those fields later.
 */
public final class QRCodeResultActivity extends ViewModelActivity {

    private static final String TAG = "QRCodeResultActivity";

    /**
     * Intent extra keys read in init. A qnumber extra selects the member mode; open_affiliate_code
     * or room_no selects the store and room mode; the remaining keys only tune titles, names and
     * images.
     */
    public static final String openAffiliateCode    = "open_affiliate_code";
    public static final String param_qnumber        = "qnumber";
    public static final String param_nation_cd      = "nation_cd";
    /**
     * Base addresses of the QR image service. QR_CODE_URI is used when a qnumber extra is present
     * and the livestore one otherwise; both pass through QUtil.changeUrlForDeveloper before
     * parameters are appended.
     */
    public static final String QR_CODE_URI          = "http://dp.image-gmkt.com/bar.livebar.qr";
    public static final String QR_CODE_LIVESTORE_URI = "http://dp.image-gmkt.com/bar.livestore.qr";
    public static final String LIVE_10_LINK         = "/live10link";
    public static final String is_seller            = "is_seller";
    public static final String room_name            = "square_room_name";
    public static final String room_image           = "square_image";
    public static final String room_type            = "square_type";
    public static final String room_no              = "room_no";

    /**
     * Static, so it is shared by every instance in the process. The first time any mode builds its
     * QR URL, cached copies are evicted from the image loader's disk and memory caches. Within
     * this class it is only ever set to true, so later screens skip the eviction.
     */
    public static boolean isCacheClean              = false;

    /**
     * Member shown on the screen. It comes from the local contacts, or is built from the server
     * profile when the contacts lack it. onMessage, onGift, onSeeFriend and onAddFriend all read
     * it.
     */
    private FriendInfo mFriendInfo;
    /**
     * Room number from the room_no extra, or from checkHasStore when the server returns one
     * containing "livechat". It is split on "|", and its second field is taken as the nation code.
     */
    private String mSquareRoomNo;
    private String roomType;
    private String affiliateCode;
    private String isSeller;
    /**
     * Version tag sent with the QR image request as "<version name>_<version code>", for example
     * "3.2.1_120". It stays empty only when both lookups fail.
     */
    private String appVersion;
    private ProfileInfo profileInfo = null;
    private UriHelper mQRcodeUri;
    private String mQnumber;
    private String mNationCd;
    /**
     * True when the screen is opened to show another member's code from their profile, not a scan
     * result.
     */
    private boolean isShowQrCode = false;
    /**
     * Text the QR code encodes, which is what the clipboard and share actions send. It stays empty
     * until init sets it, so the copy action does nothing before then.
     */
    private String qrCodeUrl = "";

    /**
     * Assigned in init, so they are null until init has run; the asynchronous callbacks rely on
     * init having set them first.
     */
    ButtonViewContainer menuLayout;
    TextView            friendsName;
    LinearLayout        contentsLayout;
    LinearLayout        addFriendLayout;

    /**
     * Binds the layout, keeps the screen on and, from API 23, gives the header a white status bar
     * with dark icons. init needs the current user's info, so the cached copy is used only when it
     * belongs to the stored user and is fetched otherwise.
     */
    @Override
    public void onCreate() {
        CommActivityQrcodeResultBinding binding = setContentLayout(R.layout.comm_activity_qrcode_result);
        binding.setViewModel((TempViewModel) viewModel);

        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Any failure while styling the status bar, such as a missing header view, is ignored so
        // the screen still opens.
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.parseColor("#ffffff"));
                View v = this.findViewById(R.id.Header_top_layout);
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception ignored) {

        }

        if (getIntent().hasExtra("is_member_profile")) {
            isShowQrCode = getIntent().getBooleanExtra("is_member_profile", false);
        }

        VeldarenMyInfo myInfo = Veldaren.instance.getMyInfo();
        UserInfo userInfo = UserInfo.getUserInfo();
        // A cached info whose qid differs from the stored user's qid is treated as stale, so it is
        // fetched again.
        if (userInfo != null && myInfo != null && userInfo.getQid().equals(myInfo.getqID())) {
            init(myInfo);
        } else {
            requestGetMyInfo();
        }
    }

    /**
     * Chooses the mode from the intent extras and sets up every view for it. myInfo may be null
     * when the fetch failed; every use of it is guarded, and a null myInfo makes the code count as
     * someone else's. With neither a qnumber nor a room or affiliate extra, it shows an
     * invalid-code toast and closes.
     */
    private void init(final VeldarenMyInfo myInfo) {

        // The image service base depends only on whether a Q number is being shown; the host is
        // picked from the device nation code.
        if (getIntent().hasExtra(param_qnumber)) {
            mQRcodeUri = new UriHelper(QUtil.changeUrlForDeveloper(QR_CODE_URI, QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode())));

        } else {
            mQRcodeUri = new UriHelper(QUtil.changeUrlForDeveloper(QR_CODE_LIVESTORE_URI, QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode())));
        }

        //获取版本号
        try {
            // The preferred version name comes from shared preferences, combined with the
            // package's version code.
            PackageInfo pinfo1 = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionCode1 = String.valueOf(pinfo1.versionCode);//版本号
            appVersion = SharedPreferenceManager.getInstance().getAppVersion() + "_" + versionCode1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Fallback when the first lookup threw: both parts are read from the application's own
        // package info, and an empty string is used if that fails too.
        if (TextUtils.isEmpty(appVersion)) {
            try {
                PackageInfo pinfo1 = Veldaren.instance.getPackageManager().getPackageInfo(Veldaren.instance.getPackageName(), 0);
                String versionCode1 = String.valueOf(pinfo1.versionCode);//版本号
                appVersion = pinfo1.versionName + "_" + versionCode1;
            } catch (PackageManager.NameNotFoundException e) {
                appVersion = "";
            }
        }
        HeaderView header = findViewById(R.id.Header_top_layout);
        menuLayout = findViewById(R.id.menu_layout);
        menuLayout.init();
        ConstraintLayout myQrCodeMenuLayout = findViewById(R.id.my_qr_code_menu);
        final ImageView myImageView = findViewById(R.id.profile);
        final CircleImageView friendImageView = findViewById(R.id.qr_code_qfriend);
        contentsLayout = findViewById(R.id.contents_layout);
        addFriendLayout = findViewById(R.id.qrcode_add_friend_layout);
        friendsName = findViewById(R.id.text_name);
        final TextView inviteState = findViewById(R.id.text_already_friend_text);
        TextView pageExplainView = findViewById(R.id.page_explain);

        // Room type and seller flag only matter in the store and room branch, where they select
        // the title and explanation texts.
        if (getIntent().hasExtra(room_type)) {
            roomType = getIntent().getStringExtra(room_type);
        }

        if (getIntent().hasExtra(is_seller)) {
            isSeller = getIntent().getStringExtra(is_seller);
        }

        if (getIntent().hasExtra(param_qnumber)) {   //qnumber qr code
            mQnumber = getIntent().getStringExtra(param_qnumber);
            mNationCd = getIntent().getStringExtra(param_nation_cd);

            // A valid Q number must parse as a long; anything else shows the invalid-code toast.
            try { //to check wrong qr code
                Long.parseLong(mQnumber);
            } catch (Exception e) { //wrong qr code
                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.qrcode_scan_wrong_code_explain));
                finish();
            }

            // The encoded link is the site host for the code's nation, or the device nation when
            // none was given, plus "/live10pr/" and the number, for example host +
            // "/live10pr/12345".
            if (mNationCd == null) {
                qrCodeUrl = QUtil.getSiteHost(DeviceInfo.getNationCode()) + "/live10pr/" + mQnumber;
            } else {
                qrCodeUrl = QUtil.getSiteHost(mNationCd) + "/live10pr/" + mQnumber;
            }

            // Set when local data cannot fill the screen. The server profile request below then
            // completes it.
            boolean hasQFriendInfo = false;
            // Own code, or a member's code opened from their profile: both show the QR card with
            // save and share buttons instead of friend actions.
            if ((myInfo != null && QUtil.safeEqual(mQnumber, myInfo.getQphoneNo())) || isShowQrCode) {
                // A user's own code without a nation extra uses the device nation, so the image
                // request below has a nation to work with.
                if (myInfo != null && QUtil.safeEqual(mQnumber, myInfo.getQphoneNo()) && TextUtils.isEmpty(mNationCd)) {
                    mNationCd = DeviceInfo.getNationCode();
                }

                // The member profile view skips the store lookup here; it runs in the profile
                // callback instead.
                if(isShowQrCode) {
                    header.setTitleText(MultilangUtil.getMultiLang(R.string.member_qrcode));
                } else {
                    header.setTitleText(MultilangUtil.getMultiLang(R.string.qrcode_scan_me_space_string));
                    checkHasStore();
                }
                header.setVisibleSaveToFileBtn();
                menuLayout.setVisibility(View.GONE);
                myQrCodeMenuLayout.setVisibility(View.VISIBLE);
                contentsLayout.setVisibility(View.VISIBLE);
                addFriendLayout.setVisibility(View.GONE);
                myImageView.setVisibility(View.VISIBLE);
                friendImageView.setVisibility(View.GONE);
                // For a member profile, the contact entry provides the name and image for the
                // card; the explanation text appears only for one's own code.
                if (isShowQrCode) {
                    mFriendInfo = Contacts.getInstance().findPersonByQnumber(mQnumber);
                    pageExplainView.setVisibility(View.GONE);
                } else {
                    pageExplainView.setVisibility(View.VISIBLE);
                }
                inviteState.setVisibility(View.GONE);
                // The image is requested now only when a nation code is known and a name and image
                // source exist, meaning one's own info or a contact entry. Otherwise it waits for
                // the server profile.
                if (!TextUtils.isEmpty(mNationCd) && ((myInfo != null && QUtil.safeEqual(mQnumber, myInfo.getQphoneNo())) || (isShowQrCode && mFriendInfo != null))) {

                    // The code, name, image and version parameters become part of the image URL,
                    // so the service renders the card with them.
                    mQRcodeUri.addParameter("code", QUtil.getSiteHost(mNationCd) + "/live10pr/" + mQnumber);

                    if(isShowQrCode) {
                        mQRcodeUri.addParameter("primage", MediaManager.imageUrlCheck(mFriendInfo.getProfile_img_path()));
                        mQRcodeUri.addParameter("prname", mFriendInfo.getName());
                        mQRcodeUri.addParameter("v", appVersion);
                    } else {
                        mQRcodeUri.addParameter("primage", MediaManager.imageUrlCheck(myInfo.getProfileimagePath()));
                        mQRcodeUri.addParameter("prname", myInfo.getCustNm());
                        mQRcodeUri.addParameter("v", appVersion);
                    }
                    // Evicting the exact URL from both image loader caches before the first load
                    // forces a fresh render; later loads skip it because of the static flag.
                    if (!isCacheClean) {
                        DiskCacheUtils.removeFromCache(mQRcodeUri.getUri().toString(), ImageLoader.getInstance().getDiskCache());
                        MemoryCacheUtils.removeFromCache(mQRcodeUri.getUri().toString(), ImageLoader.getInstance().getMemoryCache());
                        isCacheClean = true;
                    }
                    // submit() loads without a view target, so the listener does the sizing and
                    // setting of the image itself.
                    Glide.with(this)
                            .load(mQRcodeUri.getUri().toString())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false leaves failure handling to Glide; the image
                                    // view simply stays empty.
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Views are only touched on the UI thread, so the sizing work
                                    // is posted there.
                                    runOnUiThread(() -> {

                                        final Bitmap myBitmap = ((BitmapDrawable) resource).getBitmap();
                                        final int height = myBitmap.getHeight();
                                        final int width = myBitmap.getWidth();
                                        LayoutParams layoutParams = myImageView.getLayoutParams();
                                        LayoutParams contentsLayoutParams = contentsLayout.getLayoutParams();
                                        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                                        Display display = wm.getDefaultDisplay();
                                        Point size = new Point();
                                        display.getSize(size);
                                        // The image takes 65% of the screen width and the card
                                        // 80%, both keeping the bitmap's aspect ratio. For a 1080
                                        // px screen and a 600x800 bitmap, the image is 702x936 and
                                        // the card 864x1152.
                                        layoutParams.width = (int) (size.x * 0.65);
                                        layoutParams.height = (int) (layoutParams.width * height / (float) width);
                                        contentsLayoutParams.width = (int) (size.x * 0.8);
                                        contentsLayoutParams.height = (int) (contentsLayoutParams.width * height / (float) width);
                                        contentsLayout.setLayoutParams(contentsLayoutParams);
                                        myImageView.setLayoutParams(layoutParams);
                                        myImageView.setImageBitmap(myBitmap);
                                    });
                                    return false;
                                }
                            }).submit();

                } else {
                    hasQFriendInfo = true;
                }

            }
            else {
                // Scanned code of another member: show the add-friend layout with a close button
                // instead of the QR card.
                header.setTitleText(MultilangUtil.getMultiLang(R.string.add_friend));
                header.setVisibleLeftCloseBtn();
                myQrCodeMenuLayout.setVisibility(View.GONE);
                contentsLayout.setVisibility(View.GONE);
                addFriendLayout.setVisibility(View.VISIBLE);
                myImageView.setVisibility(View.GONE);
                pageExplainView.setVisibility(View.GONE);
                // Friendship state comes from the local contacts first; an unknown number falls
                // through to the server profile request.
                mFriendInfo = Contacts.getInstance().findPersonByQnumber(mQnumber);
                if (mFriendInfo != null) {
                    Log.d(TAG, "QRCodeResultActivity qnumber = " + mQnumber);
                    friendImageView.setVisibility(View.VISIBLE);
                    // Existing friend: slot 1 (add) is removed, and slots 3 (message), 4 (gift)
                    // and 2 (profile) are shown.
                    if (mFriendInfo.isFriend()) {
                        checkHasStore();
                        inviteState.setVisibility(View.VISIBLE);
                        inviteState.setText(MultilangUtil.getMultiLang(R.string.qrcode_scan_already_friend));
                        menuLayout.removeView(1);
                        menuLayout.addView(3, onMessage);
                        menuLayout.addView(4, onGift);
                        menuLayout.addView(2, onSeeFriend);
                        menuLayout.refreshView();
                    } else if (mFriendInfo.getInvite_yn()) {
                        inviteState.setVisibility(View.VISIBLE);
                        inviteState.setText(MultilangUtil.getMultiLang(R.string.qrcode_scan_already_request));
                        menuLayout.removeView(1);
                        menuLayout.removeView(3);
                        menuLayout.removeView(4);
                        menuLayout.removeView(2);
                        menuLayout.refreshView();
                    } else {
                        inviteState.setVisibility(View.VISIBLE);
                        inviteState.setText(MultilangUtil.getMultiLang(R.string.qrcode_scan_friend_add));
                        menuLayout.addView(1, onAddFriend);
                        menuLayout.removeView(3);
                        menuLayout.removeView(4);
                        menuLayout.removeView(2);
                        menuLayout.refreshView();
                    }

                    friendsName.setText(mFriendInfo.getName());
                    friendsName.setVisibility(View.VISIBLE);
                    // Loads the contact's profile image into the round view, then asks the server
                    // about a store room and a pay link for this number.
                    MediaManager.callToImageDownloaderFor250(mFriendInfo.getProfile_img_url(), friendImageView, null);
                    menuLayout.setVisibility(View.VISIBLE);
                    checkHasStore();
                    checkHasQpay();
                }
                else {
                    hasQFriendInfo = true;
                }
            }

            // Fetches the public profile of the Q number. It fills in the member when contacts had
            // no entry, or the QR card when the nation or the friend entry was missing.
            if (hasQFriendInfo) {
                VeldarenAPI.requestServerGetProfileInfo(mQnumber, new APIListener<ProfileInfo>() {

                    @Override
                    protected ProfileInfo inBackground(APIModel model) {
                        try {
                            Gson gson = new Gson();
                            if (model != null && model.isSuccessYN()) {
                                profileInfo = gson.fromJson(model.getResultStr(), ProfileInfo.class);
                            }
                        } catch (Exception e) {

                        }
                        return profileInfo;
                    }

                    @Override
                    protected void onPostExcute(final ProfileInfo profileInfo) {
                        if (profileInfo != null) {
                             if (profileInfo.qnumberInfo != null) {
                                mNationCd = profileInfo.qnumberInfo.svc_nation_cd;
                            }
                            // Unknown scanned member: shown as not yet a friend with only the add
                            // action. A FriendInfo is built from the profile so that onAddFriend
                            // has a target, with the qid taken from the gallery data when present.
                            if (!isShowQrCode && mFriendInfo == null) {
                                QRCodeResultActivity.this.friendsName.setVisibility(View.VISIBLE);
                                friendImageView.setVisibility(View.VISIBLE);
                                inviteState.setVisibility(View.VISIBLE);
                                inviteState.setText(MultilangUtil.getMultiLang(R.string.qrcode_scan_friend_add));
                                menuLayout.addView(1, onAddFriend);
                                menuLayout.removeView(3);
                                menuLayout.removeView(4);
                                menuLayout.removeView(2);
                                menuLayout.refreshView();
                                MediaManager.callToImageDownloaderFor250(profileInfo.qnumberInfo.profileimage_path, friendImageView, null);
                                menuLayout.setVisibility(View.VISIBLE);
                                friendsName.setText(profileInfo.qnumberInfo.cust_nm);
                                mFriendInfo = new FriendInfo.Builder().Name(profileInfo.qnumberInfo.cust_nm)
                                        .profile_img_url(profileInfo.qnumberInfo.profileimage_path)
                                        .qphoneNo(mQnumber)
                                        .build();
                                if (profileInfo.gallery != null)
                                    mFriendInfo.setQ_id(profileInfo.gallery.qid);
                                checkHasStore();
                                checkHasQpay();
                            } else if (isShowQrCode) {
                                checkHasStore();
                                if (mFriendInfo == null) {
                                    mFriendInfo = new FriendInfo.Builder().Name(profileInfo.qnumberInfo.cust_nm)
                                            .profile_img_url(profileInfo.qnumberInfo.profileimage_path)
                                            .qphoneNo(mQnumber)
                                            .build();
                                    if (profileInfo.gallery != null)
                                        mFriendInfo.setQ_id(profileInfo.gallery.qid);
                                }

                                // Same parameters and cache eviction as the immediate load above;
                                // without a nation code no image is requested.
                                if (!TextUtils.isEmpty(mNationCd)) {
                                    mQRcodeUri.addParameter("code", QUtil.getSiteHost(mNationCd) + "/live10pr/" + mQnumber);
                                    mQRcodeUri.addParameter("primage", MediaManager.imageUrlCheck(mFriendInfo.getProfile_img_path()));
                                    mQRcodeUri.addParameter("prname", mFriendInfo.getName());
                                    mQRcodeUri.addParameter("v", appVersion);
                                    if (!isCacheClean) {
                                        DiskCacheUtils.removeFromCache(mQRcodeUri.getUri().toString(), ImageLoader.getInstance().getDiskCache());
                                        MemoryCacheUtils.removeFromCache(mQRcodeUri.getUri().toString(), ImageLoader.getInstance().getMemoryCache());
                                        isCacheClean = true;
                                    }
                                    // Loads as a bitmap into a target, then posts the sizing to
                                    // the image view so it runs on the UI thread, using the same
                                    // 65% and 80% widths.
                                    Glide.with(QRCodeResultActivity.this).asBitmap()
                                            .load(mQRcodeUri.getUri().toString())
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull final Bitmap resource, Transition<? super Bitmap> transition) {
                                                    myImageView.post(() -> {
                                                        final int height = resource.getHeight();
                                                        final int width = resource.getWidth();
                                                        LayoutParams layoutParams = myImageView.getLayoutParams();
                                                        LayoutParams contentsLayoutParams = contentsLayout.getLayoutParams();
                                                        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                                                        Display display = wm.getDefaultDisplay();
                                                        Point size = new Point();
                                                        display.getSize(size);
                                                        layoutParams.width = (int) (size.x * 0.65);
                                                        layoutParams.height = (int) (layoutParams.width * height / (float) width);
                                                        contentsLayoutParams.width = (int) (size.x * 0.8);
                                                        contentsLayoutParams.height = (int) (contentsLayoutParams.width * height / (float) width);
                                                        contentsLayout.setLayoutParams(contentsLayoutParams);
                                                        myImageView.setLayoutParams(layoutParams);
                                                        myImageView.setImageBitmap(resource);
                                                    });
                                                }
                                            });
                                }
                            }
                        } else {
                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.qrcode_scan_wrong_code_explain));
                            finish();
                        }
                    }
                });
            }
        } else if (getIntent().hasExtra(openAffiliateCode) || getIntent().hasExtra(room_no)) {    // affiliate or squreroom qr code
            if (getIntent().hasExtra(openAffiliateCode)) {
                affiliateCode = getIntent().getStringExtra(openAffiliateCode);
            }
            if (getIntent().hasExtra(room_no)) {
                mSquareRoomNo = getIntent().getStringExtra(room_no);
            }
            // The nation code is the lowercased second "|" field of the room number; for
            // "a|SG|b|c" it is "sg". With fewer fields the exception is ignored, and mNationCd
            // stays as it was.
            try {
                if (!TextUtils.isEmpty(mSquareRoomNo)) {
                   String[] array = mSquareRoomNo.split("\\|");
                    mNationCd = array[1].toLowerCase();
                }
            } catch (Exception e) {

            }
            // Title and explanation: "G" is a gallery, "S" is a live store when the seller flag is
            // yes and a live booth otherwise, and any other type is a community.
            String modeCode;
            String explain;
            if (QUtil.safeEqual(roomType, "G")) {
                modeCode = MultilangUtil.getMultiLang(R.string.gallery_qrcode);
                explain = MultilangUtil.getMultiLang(R.string.go_to_gallery);
            } else if (QUtil.safeEqual(roomType, "S")) {
                if (QUtil.safeEqualYn(isSeller)) {
                    modeCode = MultilangUtil.getMultiLang(R.string.livestore_qrcode);
                    explain = MultilangUtil.getMultiLang(R.string.livestore);
                } else {
                    modeCode = MultilangUtil.getMultiLang(R.string.livebooth_qrcode);
                    explain = MultilangUtil.getMultiLang(R.string.store_type_livebooth);

                }
            } else {
                modeCode = MultilangUtil.getMultiLang(R.string.community_qrcode);
                explain = MultilangUtil.getMultiLang(R.string.group_booth);
            }

            header.setTitleText(modeCode);
            header.setVisibleSaveToFileBtn();
            menuLayout.setVisibility(View.GONE);
            myQrCodeMenuLayout.setVisibility(View.VISIBLE);
            myImageView.setVisibility(View.VISIBLE);
            friendImageView.setVisibility(View.GONE);
            pageExplainView.setVisibility(View.VISIBLE);
            pageExplainView.setText(String.format(MultilangUtil.getMultiLang(R.string.qrcode_result_livestore_contents), explain));
            inviteState.setVisibility(View.GONE);

            // The encoded link uses the room number after "/livestore/" when it has more than
            // three "|" fields, and the affiliate code otherwise.
            String qrCodeText = QUtil.getSiteHost(mNationCd) + "/livestore/";

            if (!TextUtils.isEmpty(mSquareRoomNo) && mSquareRoomNo.split("\\|").length > 3) {
                qrCodeText = qrCodeText + mSquareRoomNo;
            } else {
                qrCodeText = qrCodeText + affiliateCode;
            }
            qrCodeUrl = qrCodeText;
            mQRcodeUri.addParameter("code", qrCodeText);
            // The name, image and version parameters are added only when present; the version is
            // skipped when empty.
            if (getIntent().hasExtra(room_name)) {
                String name = getIntent().getStringExtra(room_name);
                if (!TextUtils.isEmpty(name)) {
                    mQRcodeUri.addParameter("prname", name);
                }
            }
            if (getIntent().hasExtra(room_image)) {
                mQRcodeUri.addParameter("primage", MediaManager.imageUrlCheck(getIntent().getStringExtra(room_image)));
            }
            if (!TextUtils.isEmpty(appVersion)) {
                mQRcodeUri.addParameter("v", appVersion);
            }

            if (!isCacheClean) {
                DiskCacheUtils.removeFromCache(mQRcodeUri.getUri().toString(), ImageLoader.getInstance().getDiskCache());
                MemoryCacheUtils.removeFromCache(mQRcodeUri.getUri().toString(), ImageLoader.getInstance().getMemoryCache());
                isCacheClean = true;
            }
            // The card background is cleared, so only the rendered image shows.
            contentsLayout.setBackground(null);

            // In this mode the image takes 80% of the screen width and keeps its ratio, the card
            // loses its top margin, and the image gets a 10 dp top margin and no bottom margin. On
            // a 1080 px screen with a 500x600 bitmap, the image is 864x1036.
            Glide.with(this).asBitmap()
                    .load(mQRcodeUri.getUri().toString())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull final Bitmap resource, Transition<? super Bitmap> transition) {
                            myImageView.post(() -> {
                                final int height = resource.getHeight();
                                final int width = resource.getWidth();
                                final LayoutParams layoutParams = myImageView.getLayoutParams();
                                // Same params object as layoutParams, cast to reach the margins;
                                // both changes go out in the one setLayoutParams call.
                                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) myImageView.getLayoutParams();

                                final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                                Display display = wm.getDefaultDisplay();
                                Point size = new Point();
                                display.getSize(size);

                                final int screenWidth = (int) (size.x * 0.8);

                                ConstraintLayout.LayoutParams contentsLayoutParams = (ConstraintLayout.LayoutParams) contentsLayout.getLayoutParams();
                                contentsLayoutParams.topMargin = 0;
                                contentsLayout.setLayoutParams(contentsLayoutParams);
                                layoutParams.width = screenWidth;
                                layoutParams.height = (int) (screenWidth * height / (float) width);
                                marginLayoutParams.topMargin = dpToPixel((int) 10);
                                marginLayoutParams.bottomMargin = 0;
                                myImageView.setLayoutParams(layoutParams);
                                myImageView.setImageBitmap(resource);
                            });
                        }
                    });
        } else {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.qrcode_scan_wrong_code_explain));
            finish();
        }
    }

    /**
     * Shows progress while fetching the current user's info. init runs after the reply either way,
     * with null when the reply is missing, unsuccessful or has an empty data list.
     */
    private void requestGetMyInfo() {
        viewModel.showProgress();
        VeldarenAddrAPI.requestToServerGetMyInfo(new APIListener<VeldarenMyInfo>() {

            @Override
            protected VeldarenMyInfo inBackground(APIModel model) {
                VeldarenMyInfo myInfo = null;
                if (model != null) {
                    Gson gson = new Gson();
                    VeldarenMyInfo info = gson.fromJson(model.getResultStr(), VeldarenMyInfo.class);
                    // The reply wraps a list, and only its first entry is used as the user's info.
                    if (info != null && QUtil.safeEqualYn(model.getSuccessYN()) && info.data != null && info.data.size() > 0) {
                        myInfo = info.data.get(0);
                    }
                }

                return myInfo;
            }

            @Override
            protected void onPostExcute(VeldarenMyInfo myInfo) {
                viewModel.hideProgress();
                init(myInfo);
            }
        });
    }

    @Override
    public void createViewModel() {
        ((ViewModelActivity) this).createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        super.createDataBindingComponent(new CommonBindingComponent());
    }

    /**
     * Opens a chat with the shown member and closes this screen.
     */
    View.OnClickListener onMessage = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ChatModel.Companion.startChatting(v.getContext(), mFriendInfo);
            finish();
        }
    };

    /**
     * Opens a chat with the member, passing a message flagged as a gift.
     */
    View.OnClickListener onGift = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MessageInfo giftMsg = new MessageInfo();
            giftMsg.setGift(true);
            ChatModel.Companion.startChatting(v.getContext(), mFriendInfo, giftMsg);
            finish();
        }
    };

    /**
     * Opens the member's profile page with the qid, address sequence and the whole FriendInfo.
     */
    View.OnClickListener onSeeFriend = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            new StartActivityManager(v.getContext())
                    .activity(ProfileMemberActivity.class)
                    .putExtra("q_id", mFriendInfo.getQ_id())
                    .putExtra("addrSeq", mFriendInfo.getAddrSeqNo())
                    .putExtra(ProfileMemberActivity.Companion.getTYPE_PERSON_DATA(), mFriendInfo)
                    .start();
        }
    };

    /**
     * Sends a friend request for mFriendInfo, with the flag for whether an event is running. On a
     * successful reply the contact is re-read and the slots are rebuilt for the new state; nothing
     * happens while mFriendInfo is null.
     */
    View.OnClickListener onAddFriend = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mFriendInfo != null) {

                final boolean hasEvent = new EventDetail().getSharedModel().isHasEvent();

                final APIListener<APIModel> apiListener = new APIListener<APIModel>() {

                    @Override
                    protected APIModel inBackground(APIModel model) {
                        return model;
                    }

                    @Override
                    protected void onPostExcute(APIModel model) {
                        if (model != null && model.isSuccessYN()) {
                            // The contacts list is expected to hold the updated entry after the
                            // request. If it has none, the old mFriendInfo and its old state are
                            // kept.
                            FriendInfo tempFriend = Contacts.getInstance().findPersonByQnumber((mQnumber));
                            if (tempFriend != null) {
                                mFriendInfo = tempFriend;
                            }
                            TextView alreadyFriend = findViewById(R.id.text_already_friend_text);
                            // Slot 5 opens the live chat room, and only when a room number is
                            // known and it contains "livechat".
                            if (TextUtils.isEmpty(mSquareRoomNo)) {
                                menuLayout.removeView(5);
                            } else {
                                menuLayout.addView(5, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (QUtil.safeContains(mSquareRoomNo, "livechat")) {
                                            final HashMap<String, String> param = new HashMap<>();
                                            param.put("room_no", mSquareRoomNo);
                                            QMessageManager.goLiveVeldaren(v.getContext(), param, null);
                                            finish();
                                        }
                                    }
                                });
                            }
                            menuLayout.refreshView();
                            // A request that made them friends at once shows the friend actions.
                            // Slot 5 is replaced by a profile opener, overriding the room handler
                            // set just above, and the main screen is pointed at the buddy tab
                            // before the success toast.
                            if (mFriendInfo.isFriend()) {
                                alreadyFriend.setVisibility(View.VISIBLE);
                                alreadyFriend.setText(MultilangUtil.getMultiLang(R.string.qrcode_scan_already_friend));
                                menuLayout.removeView(1);
                                menuLayout.addView(2, onSeeFriend);
                                menuLayout.addView(3, onMessage);
                                menuLayout.addView(4, onGift);
                                menuLayout.addView(5, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        new StartActivityManager(v.getContext())
                                                .activity(ProfileMemberActivity.class)
                                                .putExtra("q_id", mFriendInfo.getQ_id())
                                                .putExtra("addrSeq", mFriendInfo.getAddrSeqNo())
                                                .putExtra(ProfileMemberActivity.Companion.getTYPE_PERSON_DATA(), mFriendInfo)
                                                .start();
                                    }
                                });
                                menuLayout.refreshView();
                                MainActivity.sNaviPosition = MainActivity.MainFragmentType.BUDDYLINK.ordinal();
                                MainActivity.sNaviSubPosition = 0;
                                showSuccessAddFriendToast(R.string.success_enroll_friend);
                            } else if (mFriendInfo.getInvite_yn()) {
                                alreadyFriend.setVisibility(View.VISIBLE);
                                alreadyFriend.setText(MultilangUtil.getMultiLang(R.string.qrcode_scan_already_request));
                                menuLayout.removeView(1);
                                menuLayout.removeView(3);
                                menuLayout.removeView(4);
                                menuLayout.removeView(2);
                                menuLayout.refreshView();
                                MainActivity.sNaviPosition = MainActivity.MainFragmentType.BUDDYLINK.ordinal();
                                MainActivity.sNaviSubPosition = 0;
                                AddressSyncManager.getInstance(QRCodeResultActivity.this).setMethodAfterSync(new Work() {
                                    @Override
                                    protected void onPost(Object o) {
                                        showSuccessAddFriendToast(R.string.success_request_add_friend);
                                    }

                                    @Override
                                    protected Object inBack(Object o) {
                                        return null;
                                    }
                                }).sync();
                            } else {
                                alreadyFriend.setVisibility(View.VISIBLE);
                                alreadyFriend.setText(MultilangUtil.getMultiLang(R.string.qrcode_scan_friend_add));
                                menuLayout.addView(1, onAddFriend);
                                menuLayout.removeView(3);
                                menuLayout.removeView(4);
                                menuLayout.removeView(2);
                                menuLayout.refreshView();
                            }
                        }

                        viewModel.hideProgress();
                    }
                };

                VeldarenAddrAPI.requestToServerAddFriendsByQid(QRCodeResultActivity.this, mFriendInfo, true, hasEvent, apiListener);
            }
        }
    };

    /**
     * Converts dp to pixels with the display density; at density 3.0, 10 dp gives 30 px.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void onDone(View view) {
        onBackPressed();
    }

    public void onCloseLeftButtonClick(View view) {
        finish();
    }

    /**
     * Copies the encoded link to the clipboard and shows a custom centered toast. It does nothing
     * while qrCodeUrl is empty.
     */
    public void onSaveUrlToClipBoard(View view) {
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            ClipboardInterface.setText(qrCodeUrl, this);

            final ViewDataBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(this),
                            R.layout.qfriend_qrcode_clipboard_copy_toast_layout,
                            findViewById(R.id.qfriend_qrcode_clipboard_copy_toast_layout_root),
                            true, new CommonBindingComponent());
            binding.executePendingBindings();
            View layout = binding.getRoot();

            Toast toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }

    /**
     * Asks the server for a live store room belonging to this number, or to the affiliate, in
     * mNationCd. Both fields are read at call time, so callers set the nation code first. A
     * returned room number adds slot 5, and a missing one removes it.
     */
    private void checkHasStore() {

        viewModel.showProgress();
        VeldarenAPI.requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(mNationCd, mQnumber, new APIListener<RoomNoByQid>() {

            @Override
            protected RoomNoByQid inBackground(APIModel model) {
                Gson gson = new Gson();
                return gson.fromJson(model.getResultStr(), RoomNoByQid.class);
            }

            @Override
            protected void onPostExcute(RoomNoByQid roomNoByQid) {
                viewModel.hideProgress();
                if (roomNoByQid != null && roomNoByQid.getData() != null && roomNoByQid.getData().getRoomNum() != null) {
                    // Only a room number containing "livechat" is kept. Any other value still adds
                    // slot 5, but its click does nothing unless mSquareRoomNo already holds a
                    // "livechat" room.
                    if (QUtil.safeContains(roomNoByQid.getData().getRoomNum(), "livechat")) {
                        mSquareRoomNo = roomNoByQid.getData().getRoomNum();
                    }
                    Log.d(TAG, "QRCodeResultActivity RoomNo = " + mSquareRoomNo);
                    menuLayout.addView(5, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (QUtil.safeContains(mSquareRoomNo, "livechat")) {
                                final HashMap<String, String> param = new HashMap<>();
                                param.put("room_no", mSquareRoomNo);
                                QMessageManager.goLiveVeldaren(v.getContext(), param, null);
                                finish();
                            }
                        }
                    });
                    menuLayout.refreshView();
                } else {
                    menuLayout.removeView(5);
                    menuLayout.refreshView();
                }
            }
        });
    }

    /**
     * Checks whether the member's profile has a pay URL. Slot 6 opens it in the web page screen
     * when present and is removed when empty.
     */
    private void checkHasQpay() {
        viewModel.showProgress();
        VeldarenAPI.requestServerGetProfileInfo(mQnumber, new APIListener<ProfileInfo>() {

            @Override
            protected ProfileInfo inBackground(APIModel model) {
                try {
                    Gson gson = new Gson();
                    if (model != null && model.isSuccessYN()) {
                        return gson.fromJson(model.getResultStr(), ProfileInfo.class);
                    }
                } catch (Exception e) {

                }
                // On an unsuccessful reply or parse error, slot 6 is dropped here and null is
                // returned, so onPostExcute only hides progress.
                QRCodeResultActivity.this.menuLayout.removeView(6);
                QRCodeResultActivity.this.menuLayout.refreshView();
                return null;
            }

            @Override
            protected void onPostExcute(final ProfileInfo profileInfo) {
                viewModel.hideProgress();
                if (profileInfo != null) {
                     if (profileInfo.getQnumberInfo() != null && !TextUtils.isEmpty(profileInfo.getQnumberInfo().qpayUrl)) {
                        QRCodeResultActivity.this.menuLayout.addView(6, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new StartActivityManager(v.getContext())
                                        .activity(WebPageActivity.class)
                                        .putExtra("url", profileInfo.getQnumberInfo().qpayUrl)
                                        .start();
                            }
                        });
                    } else {
                        QRCodeResultActivity.this.menuLayout.removeView(6);
                    }
                    QRCodeResultActivity.this.menuLayout.refreshView();
                }
            }
        });
    }

    /**
     * Shows a custom toast at the top of the screen with the given string resource as its title.
     */
    private void showSuccessAddFriendToast(final int msgId) {
        final ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(this),
                        R.layout.qfriend_add_toast_layout,
                        findViewById(R.id.qfriend_add_toast_layout_root),
                        true, new CommonBindingComponent());
        binding.executePendingBindings();
        View layout = binding.getRoot();

        ((TextView) layout.findViewById(R.id.qfriend_add_toast_title_tv)).setText(msgId);

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    /**
     * Saves a screenshot of the QR card, named "qrcode" plus the Q number or, failing that, the
     * room number. The card's layout params are restored after the capture.
     */
    public void onSaveToFile(View v) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String title = MultilangUtil.getMultiLang(R.string.qrcode_scan_save_album);
                LayoutParams originParams = contentsLayout.getLayoutParams();
                if (!TextUtils.isEmpty(mQnumber)) {
                    MediaManager.screenShotView(contentsLayout, "qrcode"+mQnumber);
                } else {
                    MediaManager.screenShotView(contentsLayout, "qrcode"+mSquareRoomNo);
                }
                contentsLayout.setLayoutParams(originParams);
                ToastUtil.Companion.showToastCenter(title);
            }
        };

        // Media permission is needed above API 32 and storage permission below. When already
        // granted, isCheck returns true and the save runs at once; otherwise it runs from
        // onGranted, and denial does nothing.
        if ((Build.VERSION.SDK_INT > 32 ? Veldaren.PERMISSION.MEDIA : Veldaren.PERMISSION.STORAGE).isCheck(this, new Veldaren.PermissionListener() {
            @Override
            public void onGranted() {
                runnable.run();
            }

            @Override
            public void onDenied() {

            }
        })) {
            runnable.run();
        }
    }

    /**
     * Hands the encoded link, the QR image URL and the room number to the share picker.
     */
    public void onShareImage(View v) {
        final MessageInfo msgInfo = new MessageInfo();
        msgInfo.setMsg(qrCodeUrl);
        new ShareTypeActivity.Info()
                .DeliveryMsg(msgInfo)
                .qrImageUrl(mQRcodeUri.getUri().toString())
                .StoreRoomNo(mSquareRoomNo)
                .start(v.getContext());
    }

    /**
     * Back always reports a cancelled result to the caller before closing.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
