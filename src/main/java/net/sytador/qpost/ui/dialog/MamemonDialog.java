/*
 * An activity shown as a dialog that checks whether the user may enter the event described by a
 * MamemonEventInfo passed in its intent. onCreate reads that info and the room number and inflates
 * one of four layouts into the scroll view: date, password, location or fellow. It then fills the
 * views through init, or, for location events, first reads coordinates from GpsInfo and sends them
 * to checkMamemonAPi. checkMamemonAPi calls ChattingAPI. On success it opens the event URL in
 * WebPageContents and finishes. Otherwise it shows a toast for a wrong password or calls init to
 * draw the screen. Password events submit through onOkButtonClick. Location events show either a
 * Google map fragment or a static map image loaded by Glide.
 */
package net.sytador.qpost.ui.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.GpsInfo;
import net.sytador.qpost.databinding.ContentsScrollviewDialogBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.MamemonEventInfo;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class MamemonDialog extends ViewModelActivity implements OnMapReadyCallback {

    private static final String TAG = "MamemonDialog";

    public static final String INTENT_MAMEMON = "mamemon_intent";

    private ViewDataBinding dialogBinding;

    private ImageView dateImg;
    private TextView dateTitle;
    private TextView dateNotice;
    private TextView dateText;
    private Drawable mEditTextDelButtonDrawable;
    private EditText passwordEditText;

    private GpsInfo gps;
    /**
     * Read from the "mamemon_data_info" extra in onCreate and dereferenced by every later method
     * without a null check.
     */
    MamemonEventInfo mamemonEventInfo;
    String roomNo;
    private GoogleMap map;
    RelativeLayout mapLyaout;
    TextView locationAddress;
    /**
     * Built from the event's mapY and mapX in init before getMapAsync, because onMapReady places
     * its marker and camera here.
     */
    LatLng LOCATION_MAP;

    /**
     * Shows a static map image in place of the map fragment when Build.BRAND equals "Xiaomi".
     */
    ImageView xiaomiImameview;

    private InputMethodManager imm;

    @Override
    public void onCreate() {
        // The binding is cast to the layout's generated class, and viewModel to TempViewModel,
        // matching the class passed in createViewModel.
        ContentsScrollviewDialogBinding binding = (ContentsScrollviewDialogBinding) setContentLayout(R.layout.contents_scrollview_dialog);
        binding.setViewModel((TempViewModel) viewModel);

        this.imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The extra is kept only when it is a MamemonEventInfo; any other Serializable is ignored.
        if (getIntent().getSerializableExtra("mamemon_data_info") != null) {
            Serializable serializable = getIntent().getSerializableExtra("mamemon_data_info");
            if (serializable != null && serializable instanceof MamemonEventInfo) {
                mamemonEventInfo = (MamemonEventInfo) serializable;
            }
        }

        ScrollView mScrollView = findViewById(R.id.contents_layout);

        // A non-empty notice type selects the date layout, but only for next-day or soon events;
        // other notice types finish the activity. With no notice type, password is checked first,
        // then location, then fellow, and when no flag is set nothing is inflated.
        if (!TextUtils.isEmpty(mamemonEventInfo.getNoticeType())) {
            if (mamemonEventInfo.isNextDay() || mamemonEventInfo.isSoon()) {
                dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.mamemon_date_dialog, null, false, new CommonBindingComponent());
            } else finish();
        } else {
            if (mamemonEventInfo.isPassword()) {
                dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.mamemon_password_dialog, null, false, new CommonBindingComponent());
            } else if (mamemonEventInfo.isLocation()) {
                dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.mamemon_location_dialog, null, false, new CommonBindingComponent());
            } else if (mamemonEventInfo.isFellow()) {
                dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.mamemon_fellow_dialog, null, false, new CommonBindingComponent());
            }
        }
        // The inflated layout is attached to the scroll view here, so the findViewById calls in
        // init can reach its views.
        if (dialogBinding != null) {
            View view = dialogBinding.getRoot();
            dialogBinding.executePendingBindings();
            mScrollView.addView(view);
        }

        if (getIntent().hasExtra("room_number")) {
            roomNo = getIntent().getStringExtra("room_number");
        }

        // Location events skip init here; their views are filled only when checkMamemonAPi reports
        // a failure.
        if (mamemonEventInfo.isLocation()) {
            mapLyaout = findViewById(R.id.map_layout);
            // When GpsInfo runs this Runnable, it replaces gps with a new instance that has no
            // callback and repeats the check below, so a location that arrives later still reaches
            // checkMamemonAPi.
            gps = new GpsInfo(MamemonDialog.this, roomNo, new Runnable() {
                @Override
                public void run() {
                    gps = new GpsInfo(MamemonDialog.this, roomNo, null);
                    if (gps.isGetLocation()) {
                        double longitude = gps.getLongitude();
                        double latitude = gps.getLatitude();
                        if (!TextUtils.isEmpty(roomNo)) {
                            // A longitude or latitude of exactly 0 counts as no location, so (0,
                            // 37.5) sends no request; a location check passes null as the
                            // password.
                            if (longitude != 0 && latitude != 0 && !TextUtils.isEmpty(roomNo)) {
                                checkMamemonAPi(roomNo, String.valueOf(longitude), String.valueOf(latitude), null);
                            }
                        }

                    }
                }
            });

            // Covers the case where GpsInfo already has a location right after construction.
            if (gps.isGetLocation()) {
                double longitude = gps.getLongitude();
                double latitude = gps.getLatitude();
                if (!TextUtils.isEmpty(roomNo))
                    if (longitude != 0 && latitude != 0 && !TextUtils.isEmpty(roomNo)) {
                        checkMamemonAPi(roomNo, String.valueOf(longitude), String.valueOf(latitude), null);
                    }
            }
        } else {
            init();
        }
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        super.createDataBindingComponent(new CommonBindingComponent());
    }

    void init() {
        if (!TextUtils.isEmpty(mamemonEventInfo.getNoticeType())) {
            //공용 날짜 차끼 일때

            dateImg = findViewById(R.id.mamemon_date_image);
            dateTitle = findViewById(R.id.date_dialog_title);
            dateNotice = findViewById(R.id.date_dialog_main_text);
            dateText = findViewById(R.id.date_dialog_date_main);


            try {
                // The pattern produces "date/hour marker", so splitting on "/" gives the date in
                // [0] and the hour with its AM/PM marker in [1]. Any exception, such as a parse
                // failure or a missing part, is swallowed and leaves dateText as the layout set
                // it.
                String[] start = QDateUtil.INSTANCE.getDateToGMTTime(mamemonEventInfo.getImgdpStartDt(), "yyyy-MM-dd/HH aa").split("/");
                String[] end = QDateUtil.INSTANCE.getDateToGMTTime(mamemonEventInfo.getImgdpEndDt(), "yyyy-MM-dd/HH aa").split("/");
                String date1 = start[0];
                String date2 = end[0];

                String time1 = start[1];
                String time2 = end[1];

                // Renders as two lines, "start date ~ end date" and then "(start hour ~ end
                // hour)".
                dateText.setText(date1 + " ~ " + date2 + "\n" + "(" + time1 + " ~ " + time2 + ")");
            } catch (Exception e) {

            }

            // isNextDay is tested first, so it wins when both flags are set.
            if (mamemonEventInfo.isNextDay()) {
                dateImg.setImageResource(R.drawable.live10_image_finished);
                dateTitle.setText(R.string.see_you_tomorrow);
                dateNotice.setText(R.string.empty_ready_item);
            } else if (mamemonEventInfo.isSoon()) {
                dateImg.setImageResource(R.drawable.live10_image_soon);
                dateTitle.setText(R.string.see_you_soon);
                dateNotice.setText(R.string.not_yet_ready_event);
            }


        } else {
            ImageView noticeImage = findViewById(R.id.notice_img);
            TextView noticeMainText = findViewById(R.id.notice_main_text);
            RelativeLayout sellerLayout = findViewById(R.id.seller_notice_layout);
            // The seller memo row is shown only when the memo is non-empty, and is otherwise
            // removed from the layout.
            if (!TextUtils.isEmpty(mamemonEventInfo.getDpMemo())) {
                sellerLayout.setVisibility(View.VISIBLE);
                TextView sellerNotice = findViewById(R.id.seller_notice_main);
                sellerNotice.setText(mamemonEventInfo.getDpMemo());
            } else {
                sellerLayout.setVisibility(View.GONE);
            }

            if (mamemonEventInfo.isPassword()) {

                RelativeLayout passwordUrlLayout = findViewById(R.id.password_hint_url_layout);

                // The hint row appears only when a hint exists; its button opens the hint text
                // itself as a page, and any exception from opening it is swallowed.
                if (!TextUtils.isEmpty(mamemonEventInfo.getCatchHint())) {
                    passwordUrlLayout.setVisibility(View.VISIBLE);
                    final TextView passwordHintText = findViewById(R.id.password_url_text_view);
                    passwordHintText.setText(mamemonEventInfo.getCatchHint());
                    Button btnUrlGo = findViewById(R.id.btn_url_go);
                    btnUrlGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                WebPageContents.openPage(QUtil.getSafeContext(v.getContext()), passwordHintText.getText().toString(), "2", 0);
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    passwordUrlLayout.setVisibility(View.GONE);
                }
                noticeImage.setImageResource(R.drawable.veldaren_img_mamemon_password);
                noticeMainText.setText(R.string.password_type_mamemon);
                passwordEditText = findViewById(R.id.password_dialog_edittext);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its intrinsic size; without them the delete icon would not show.
                mEditTextDelButtonDrawable = getResources().getDrawable(R.drawable.btn_txtbox_delete);
                mEditTextDelButtonDrawable.setBounds(0, 0, mEditTextDelButtonDrawable.getIntrinsicWidth(), mEditTextDelButtonDrawable.getIntrinsicHeight());
                passwordEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The delete icon is shown only while the field holds text, and is removed
                        // when it becomes empty.
                        Drawable x = null;
                        if (passwordEditText.getText() != null) {
                            if (!passwordEditText.getText().toString().equals("")) {
                                x = mEditTextDelButtonDrawable;
                            }
                        }
                        passwordEditText.setCompoundDrawables(null, null, x, null);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                passwordEditText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            EditText editText = (EditText) v;
                            // On finger-up, a touch to the right of width minus right padding
                            // minus icon width counts as tapping the icon. With width 600, padding
                            // 20 and icon 40, x > 540 clears the field. Other taps scroll the
                            // content to the bottom after 300 ms.
                            if (event.getX() > editText.getWidth() - editText.getPaddingRight()
                                    - mEditTextDelButtonDrawable.getIntrinsicWidth()) {
                                editText.setText("");
                                editText.setCompoundDrawables(null, null, null, null);
                            } else {
                                ScrollView scrollView = findViewById(R.id.contents_layout);
                                if (scrollView != null) {
                                    final ScrollView scrollView1 = scrollView;
                                    scrollView1.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView1.smoothScrollTo(0, scrollView1.getChildAt(0).getMeasuredHeight());
                                        }
                                    }, 300);
                                }
                            }
                        }

                        // Returning false lets the EditText handle the touch as usual, such as
                        // focus and cursor placement.
                        return false;
                    }
                });
            } else if (mamemonEventInfo.isLocation()) {
                noticeImage.setImageResource(R.drawable.veldaren_img_mamemon_location);
                noticeMainText.setText(R.string.location_type_mamemon);
                // The address is the front part, then a newline and the last part; a null part is
                // skipped, so with only the front part there is no newline.
                String addrFront = "";
                xiaomiImameview = findViewById(R.id.xiaomi_map);
                if (mamemonEventInfo.getAddrFront() != null) {
                    addrFront += mamemonEventInfo.getAddrFront();
                }
                if (mamemonEventInfo.getAddrLast() != null) {
                    addrFront += "\n" + mamemonEventInfo.getAddrLast();
                }
                locationAddress = findViewById(R.id.location_address);
                locationAddress.setText(addrFront);


                // On Xiaomi devices the map layout is hidden, and Glide loads a static map image
                // centered on mapY,mapX at zoom 15 with a red marker.
                if (QUtil.safeEqual(Build.BRAND, "Xiaomi")) {
                    Log.e(TAG, "BRAND = " + Build.BRAND);

                    mapLyaout.setVisibility(View.GONE);
                    xiaomiImameview.setVisibility(View.VISIBLE);

                    Glide
                            .with(MamemonDialog.this.getApplicationContext())
                            .load("http://maps.googleapis.com/maps/api/staticmap?" +
                                    "center=" + mamemonEventInfo.getMapY() + "," + mamemonEventInfo.getMapX() +
                                    "&zoom=15" +
                                    "&size=330x170&sensor=false&&markers=color:red%7Clabel:C%7C" + mamemonEventInfo.getMapY() + "," + mamemonEventInfo.getMapX() +
                                    "&key=YOUR_GOOGLE_MAPS_API_KEY")
                            .into(xiaomiImameview);
                } else {
                    mapLyaout.setVisibility(View.VISIBLE);
                    // mapY is parsed as the latitude and mapX as the longitude; a value that is
                    // not a number throws here.
                    LOCATION_MAP = new LatLng(Double.parseDouble(mamemonEventInfo.getMapY()), Double.parseDouble(mamemonEventInfo.getMapX()));
                    MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
                    mapFragment.getMapAsync(this);
                    xiaomiImameview.setVisibility(View.GONE);
                }
            } else if (mamemonEventInfo.isFellow()) {
                noticeImage.setImageResource(R.drawable.live10_img_mamemon_fellowonly);
                String mamemonString = MultilangUtil.getMultiLang(R.string.fellow_type_mamemon);
                // The nickname is inserted just after the first '['. If '[' is at index 5 and the
                // nickname is "abc", the insertion is at 6. The color span then covers 5 to 10,
                // that is "[abc]" with the closing bracket, and the bold span covers 6 to 9, only
                // "abc".
                int dialogTopIndex = mamemonString.indexOf('[');
                SpannableStringBuilder noticeStr = new SpannableStringBuilder(mamemonString);
                noticeStr.insert(dialogTopIndex + 1, mamemonEventInfo.getNickname());
                noticeStr.setSpan(new ForegroundColorSpan(Color.parseColor("#2257ed")), dialogTopIndex, dialogTopIndex + mamemonEventInfo.getNickname().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeStr.setSpan(new StyleSpan(Typeface.BOLD), dialogTopIndex + 1, dialogTopIndex + mamemonEventInfo.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeMainText.setText(noticeStr);

                final TextView fellowHintTitle = findViewById(R.id.fellow_hint_title_text);
                final TextView fellowurl = findViewById(R.id.fellow_url_text_view);
                // With no shop URL, the text keeps its layout value, and the button opens whatever
                // text is shown.
                if (!TextUtils.isEmpty(mamemonEventInfo.getShopurl())) {
                    fellowurl.setText(mamemonEventInfo.getShopurl());
                }

                String hintString = MultilangUtil.getMultiLang(R.string.goto_sellershop_hint);
                // Built like the notice text above, except that the bold span here also covers
                // both brackets.
                int hintIndex = hintString.indexOf('[');
                SpannableStringBuilder hintStr = new SpannableStringBuilder(hintString);
                hintStr.insert(hintIndex + 1, mamemonEventInfo.getNickname());
                hintStr.setSpan(new ForegroundColorSpan(Color.parseColor("#2257ed")), hintIndex, hintIndex + mamemonEventInfo.getNickname().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hintStr.setSpan(new StyleSpan(Typeface.BOLD), hintIndex, hintIndex + mamemonEventInfo.getNickname().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fellowHintTitle.setText(hintStr);


                Button goSellershopUrl = findViewById(R.id.btn_url_sellershop_go);
                goSellershopUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            WebPageContents.openPage(QUtil.getSafeContext(v.getContext()), fellowurl.getText().toString(), "2", 0);
                        } catch (Exception e) {
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sends the typed password with empty coordinates; nothing is sent when no room number came
     * with the intent.
     */
    public void onOkButtonClick(View view) {
        if (mamemonEventInfo != null) {
            String password = "" + passwordEditText.getText();

            if (!TextUtils.isEmpty(roomNo)) {
                checkMamemonAPi(roomNo, "", "", password);
            }
        }
    }

    public void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        // Without fine or coarse location permission the method returns before the my-location
        // layer, marker and camera move, leaving the map at its default view.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        map.setMyLocationEnabled(true);

        map.addMarker(new MarkerOptions().position(LOCATION_MAP).title("Seoul"));
        // The camera jumps to zoom 21 on the event point and then animates out to zoom 15 over
        // 5000 ms.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LOCATION_MAP, 21));
        map.animateCamera(CameraUpdateFactory.zoomTo(15), 5000, null);
    }

    public String getRoomNo() {
        return this.roomNo;
    }

    /**
     * x carries the longitude and y the latitude; location checks pass a null password, and
     * password checks pass empty coordinates.
     */
    public void checkMamemonAPi(String roomNo, String x, String y, String password) {
        viewModel.showProgress();

        ChattingAPI.getCheckMamemonEvent(roomNo, mamemonEventInfo.getImgChatchType(), x, y, password, new APIListener<APIModel>() {

            @Override
            protected void onPostExcute(APIModel data) {
                viewModel.hideProgress();
                try {
                    // Success needs a non-null response whose isSuccessYN is true; the progress
                    // indicator is hidden before either branch.
                    if (data != null && data.isSuccessYN()) {
                        Intent resultIntent = new Intent();

                        UriHelper uriHelper = new UriHelper(mamemonEventInfo.getEventUrl());
                        if (mamemonEventInfo.isPassword()) {
                            // For password events the entered password is added to the event URL
                            // as the "password" parameter.
                            uriHelper.addParameter("password", password, true);
                        }
                        // The page is opened with the ordinal of RESULT_REFRESH as its request
                        // code, and this activity then finishes.
                        WebPageContents.openPage(MamemonDialog.this, uriHelper.getUri().toString(), "2", StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal());
                        finish();
                    } else {
                        // A wrong password only shows a toast, so the user can retry. Other event
                        // types call init, which for location events is the first time their views
                        // are filled.
                        if (mamemonEventInfo.isPassword()) {
                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.password_fail));
                        } else {
                            init();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

        });
    }

    /**
     * The text is trimmed first, so input that is only spaces hides the button just as empty input
     * does.
     */
    private void onTextChangeAction(final Button delBtn, String str) {
        String text = str.trim();

        if (!TextUtils.isEmpty(text)) {
            delBtn.setVisibility(View.VISIBLE);
        } else {
            delBtn.setVisibility(View.GONE);
        }
    }

}
