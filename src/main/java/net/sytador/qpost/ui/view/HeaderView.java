/*
 * Inflates a header layout into this ConstraintLayout and exposes setters that show, hide and
 * restyle its back, close, menu, setting, save and done buttons, its title text and image, the
 * unread badge and the member count. The constructor reads the veldaren_title styled attributes
 * and passes them to init. init inflates the layout, caches the child views in package-visible
 * fields, and applies the title text, title size, left icon and menu button from those attributes.
 * When the host is a TargetSelectActivity, the constructor also subscribes to the checked-member
 * count and keeps the done button's label prefixed with that count.
 */
package net.sytador.qpost.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import net.sytador.qpost.CheckedMemberEventBus;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.ui.TargetSelectActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.ViewModelActivity;

/**
 * Header bar built from R.layout.veldaren_activity_header; most setters look their child view up
 * again when the field is null, so they work even if init did not reach it.
 */
public class HeaderView extends ConstraintLayout {

    ConstraintLayout headerLayout;
    ImageButton backBtn, closeBtn, menuImageButton, leftcloseBtn, settingBtn, saveToFileBtn;
    /**
     * init never looks up doneBtn, so it stays null until a done-button setter or the count
     * subscription finds R.id.right_button.
     */
    TextView doneBtn;
    TextView titleTextView, notReadCountNormal, memberCntView;
    ImageView titleImage;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styled attributes from the XML tag, resolved against R.styleable.veldaren_title with no
        // default style; init reads them by index.
        TypedArray typedAttr = context.obtainStyledAttributes(attrs, R.styleable.veldaren_title, 0, 0);
        init(typedAttr);

        // Only a TargetSelectActivity host gets the live count. The subscription is handed to that
        // activity's view model through addDisposable rather than being held by this view.
        if (context instanceof TargetSelectActivity) {
            ((ViewModelActivity)context).viewModel.addDisposable(CheckedMemberEventBus.INSTANCE.getCount().subscribe(integer -> {
                if (integer > 0) {
                    if (doneBtn == null) {
                        doneBtn = findViewById(R.id.right_button);
                    }

                    // Prefix the button label with the checked member count
                    String buttontext = doneBtn.getText().toString();
                    // If the label already carries a count, such as "3 Done", splitting on spaces
                    // and keeping element 1 gives "Done", so a new count of 4 yields "4 Done"
                    // rather than "4 3 Done".
                    if(buttontext.contains(" ")){
                        String[] buttontextArray = buttontext.split(" ");
                        buttontext = buttontextArray[1];
                    }
                    String resultText = integer + " " + buttontext;
                    doneBtn.setText(resultText);
                    doneBtn.setVisibility(VISIBLE);
                } else {
                    memberCntView.setVisibility(GONE);
                    doneBtn.setVisibility(INVISIBLE);
                }
            }));

        }
    }

    private void init(TypedArray typedAttr) {
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.veldaren_activity_header, this, true);

        // Indices into R.styleable.veldaren_title
        String title = typedAttr.getString(5);
        String titleLang = typedAttr.getString(4);
        // The title size defaults to R.dimen.font_size_very_large, so it is positive unless the
        // attribute gives zero or less. The value is in pixels and is applied with COMPLEX_UNIT_PX
        // below.
        float titleSize = typedAttr.getDimension(3, getResources().getDimension(R.dimen.font_size_very_large));
        // A resource id of 0 means no custom left icon, so the layout's own back image is kept.
        int leftSymbol = typedAttr.getResourceId(0, 0);
        boolean visibleMenuBtn = typedAttr.getBoolean(2, false);
        // The menu icon falls back to butt_opt_icon_n when the attribute is absent; it is only
        // used when visibleMenuBtn is true.
        int menuImgResId = typedAttr.getResourceId(1, R.drawable.butt_opt_icon_n);
        headerLayout = findViewById(R.id.haeder_navi_layout);
        titleImage = findViewById(R.id.title_img);
        titleTextView = findViewById(R.id.title_textview);
        backBtn = findViewById(R.id.back_btn);
        if (leftSymbol != 0)
            backBtn.setImageResource(leftSymbol);

        closeBtn = findViewById(R.id.close_btn);
        leftcloseBtn = findViewById(R.id.left_close_btn);
        saveToFileBtn = findViewById(R.id.headerview_save_file_btn);


        if (titleTextView != null) {
            if (!TextUtils.isEmpty(title))
                titleTextView.setText(title);

            // A titleLang key, when present, overrides the plain title because it is applied
            // second; its text comes from MultilangUtil.getMultiLang.
            if (!TextUtils.isEmpty(titleLang))
                titleTextView.setText(MultilangUtil.getMultiLang(titleLang));


            if (titleSize > 0)
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);//pxSize
        }

        notReadCountNormal = findViewById(R.id.chat_all_not_read_count_textview_normal);
        memberCntView = findViewById(R.id.member_cnt_view);

        menuImageButton = findViewById(R.id.menu_image_button);
        // Showing the menu button also caps the title width at 210dp, converted by dpToPixel. When
        // the attribute is false, the menu button keeps the visibility declared in the layout.
        if (visibleMenuBtn) {
            menuImageButton.setVisibility(VISIBLE);
            menuImageButton.setImageResource(menuImgResId);
            titleTextView.setMaxWidth(dpToPixel(210));
        }

        settingBtn = findViewById(R.id.headerview_setting_button);
    }

    /**
     * Converts dp to pixels using the display density and truncates the result; for example, 210dp
     * at density 2.0 gives 420px.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
    }

    /**
     * A value of false uses INVISIBLE rather than GONE, so the button's space is kept either way.
     */
    public void setVisibleMenuBtn(boolean visibility) {
        if (visibility)
            menuImageButton.setVisibility(VISIBLE);
        else
            menuImageButton.setVisibility(INVISIBLE);
    }

    public void setMenuBtnResource(int imgResource) {
        menuImageButton.setImageResource(imgResource);
    }

    /** The old (white on colour) header when isOldStyle, as the square screens ask for it. */
    public void oldStyleSetting(boolean isOldStyle, String bgColor) {
        if (isOldStyle) oldStyleSetting(bgColor);
    }

    /**
     * Sets the menu, close and back icons to their white selector drawables, recolours the title
     * and member count, and sets the background from bgColor via QUtil.colorStringCheck. It uses
     * the cached fields directly, so init must have found every one of them.
     */
    public void oldStyleSetting(String bgColor) {
        menuImageButton.setImageResource(R.drawable.butt_opt_icon_white_selector);
        closeBtn.setImageResource(R.drawable.btn_header_close_white_selector);
        backBtn.setImageResource(R.drawable.btn_header_white_back_selector);
        titleTextView.setTextColor(Color.parseColor("#ffffff"));
        memberCntView.setTextColor(Color.parseColor("#ffffff"));
        headerLayout.setBackgroundColor(QUtil.colorStringCheck(bgColor));
    }

    public void visibleSettingImage() {
        if (settingBtn == null)
            settingBtn = findViewById(R.id.headerview_setting_button);

        settingBtn.setVisibility(VISIBLE);
    }

    /**
     * Replaces the back button with the left close button. Back is set to GONE, so it no longer
     * takes any space.
     */
    public void setVisibleLeftCloseBtn() {
        if (backBtn == null)
            backBtn = findViewById(R.id.back_btn);

        backBtn.setVisibility(GONE);

        if (leftcloseBtn == null)
            leftcloseBtn = findViewById(R.id.left_close_btn);

        leftcloseBtn.setVisibility(VISIBLE);
    }

    /**
     * Performs the same swap as setVisibleLeftCloseBtn, and also pads the close button 25dp on the
     * left and 10dp on the right and gives it the btn_close_50 image.
     */
    public void setVisibleLeftClose50Btn() {
        if (backBtn == null)
            backBtn = findViewById(R.id.back_btn);

        backBtn.setVisibility(GONE);

        if (leftcloseBtn == null)
            leftcloseBtn = findViewById(R.id.left_close_btn);
        leftcloseBtn.setPadding(QUtil.dpToPixel(leftcloseBtn, 25), 0,QUtil.dpToPixel(leftcloseBtn, 10) , 0);
        leftcloseBtn.setImageResource(R.drawable.btn_close_50);
        leftcloseBtn.setVisibility(VISIBLE);
    }

    /**
     * Performs the same swap as setVisibleLeftCloseBtn, but gives the close button the
     * header_icon_closed_gr image.
     */
    public void setVisibleLeftCloseGrayBtn() {
        if (backBtn == null)
            backBtn = findViewById(R.id.back_btn);

        backBtn.setVisibility(GONE);

        if (leftcloseBtn == null)
            leftcloseBtn = findViewById(R.id.left_close_btn);

        leftcloseBtn.setImageResource(R.drawable.header_icon_closed_gr);
        leftcloseBtn.setVisibility(VISIBLE);
    }

    public void setVisibleSaveToFileBtn() {
        if (saveToFileBtn == null)
            saveToFileBtn = findViewById(R.id.headerview_save_file_btn);

        saveToFileBtn.setVisibility(VISIBLE);
    }

    /**
     * Null or empty text hides the unread badge with GONE; any other text makes it visible and
     * shows the text as given.
     */
    public void setNotReadCount(String text) {
        if (TextUtils.isEmpty(text)) {
            notReadCountNormal.setVisibility(GONE);
        } else {
            notReadCountNormal.setVisibility(VISIBLE);
            notReadCountNormal.setText(text);
        }
    }

    /**
     * Swaps back for close. Unlike most setters, it skips any view whose field is null instead of
     * looking it up.
     */
    public void setVisibleRightBtn() {
        if (backBtn != null)
            backBtn.setVisibility(GONE);

        if (closeBtn != null)
            closeBtn.setVisibility(VISIBLE);
    }

    public ImageButton getBackBtn() {
        return backBtn;
    }

    public void setBackBtnImage(int resId) {
        backBtn.setImageResource(resId);
    }

    /**
     * Hides the member count, so a count set by the two-string overload does not stay on screen
     * beside the new title.
     */
    public void setTitleText(String text) {
        if (titleTextView == null)
            titleTextView = findViewById(R.id.title_textview);

        if (memberCntView == null)
            memberCntView = findViewById(R.id.member_cnt_view);

        titleTextView.setText(text);
        memberCntView.setVisibility(GONE);
    }

    /**
     * textSize is in sp. Bold is applied on top of the current typeface, so its family is kept.
     */
    public void setTitleText(String text, float textSize) {
        if (titleTextView == null)
            titleTextView = findViewById(R.id.title_textview);

        if (memberCntView == null)
            memberCntView = findViewById(R.id.member_cnt_view);

        titleTextView.setText(text);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
        memberCntView.setVisibility(GONE);
    }

    /**
     * Shows memberCnt next to the title; the other setTitleText overloads hide it again.
     */
    public void setTitleText(String title, String memberCnt) {
        //채팅방 멤버 카운트 노출
        if (titleTextView == null)
            titleTextView = findViewById(R.id.title_textview);

        if (memberCntView == null)
            memberCntView = findViewById(R.id.member_cnt_view);

        titleTextView.setText(title);
        memberCntView.setVisibility(VISIBLE);
        memberCntView.setText(memberCnt);
    }

    /**
     * Shows the done button in the app theme colour, which is resolved through the
     * Veldaren.instance context.
     */
    public void setRightDoneBtn(String donebtn) {
        if (doneBtn == null)
            doneBtn = findViewById(R.id.right_button);
        doneBtn.setText(donebtn);
        doneBtn.setTextColor(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_color));
        doneBtn.setVisibility(VISIBLE);
    }

    /**
     * The color argument must be a string that Color.parseColor accepts, such as "#RRGGBB";
     * otherwise parseColor throws IllegalArgumentException.
     */
    public void setRightDoneBtn(String donebtn, String color) {
        if (doneBtn == null)
            doneBtn = findViewById(R.id.right_button);
        doneBtn.setText(donebtn);
        doneBtn.setTextColor(Color.parseColor(color));
        doneBtn.setVisibility(VISIBLE);
    }

    public void setRightDoneBtnColor(String color) {
        if (doneBtn == null)
            doneBtn = findViewById(R.id.right_button);

        doneBtn.setTextColor(Color.parseColor(color));
        doneBtn.setVisibility(VISIBLE);
    }

    /**
     * Has no effect until doneBtn has been found by another setter or by the count subscription.
     */
    public void hideRightDoneBtn() {
        if (doneBtn != null)
            doneBtn.setVisibility(GONE);
    }

    /**
     * Disabling the button also switches its text to a fixed hex colour; enabling it restores the
     * theme colour used by setRightDoneBtn(String).
     */
    public void setRightDoneBtnEnable(Boolean isEnable) {
        if (doneBtn == null) {
            doneBtn = findViewById(R.id.right_button);
        }
        doneBtn.setEnabled(isEnable);
        if (isEnable) {
            doneBtn.setTextColor(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_color));
        } else {
            doneBtn.setTextColor(Color.parseColor("#a6a6a6"));
        }
    }

    /**
     * Like hideRightDoneBtn, this acts only on the fields that are already set and never looks the
     * views up.
     */
    public void setGoneRightBtn() {
        if (doneBtn != null)
            doneBtn.setVisibility(GONE);

        if (closeBtn != null)
            closeBtn.setVisibility(GONE);
    }

    /**
     * Passing null as the typeface makes TextView use the default family in the requested style,
     * so any family set earlier is dropped.
     */
    public void setTitleBold(boolean bold) {
        if (titleTextView == null)
            titleTextView = findViewById(R.id.title_textview);

        if (bold) {
            titleTextView.setTypeface(null, Typeface.BOLD);
        } else {
            titleTextView.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * size is in sp, because TextView.setTextSize(float) uses scaled pixels; setTitleDpSize takes
     * dp instead.
     */
    public void setTitleSize(int size) {
        if (titleTextView == null)
            titleTextView = findViewById(R.id.title_textview);

        titleTextView.setTextSize(size);
    }

    public void setTitleDpSize(int dpSize) {
        if (titleTextView == null)
            titleTextView = findViewById(R.id.title_textview);

        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize);
    }

    public void setTitleColor(String color) {
        if (titleTextView == null)
            titleTextView = findViewById(R.id.title_textview);

        titleTextView.setTextColor(Color.parseColor(color));
    }

    /**
     * visible expects View.VISIBLE, INVISIBLE or GONE.
     */
    public void setTitleVisible(int visible) {
        if (titleTextView == null)
            titleTextView = findViewById(R.id.title_textview);

        titleTextView.setVisibility(visible);
    }

    public void setHeaderBackGroundResource(int resId) {
        if (headerLayout == null)
            headerLayout = findViewById(R.id.haeder_navi_layout);

        headerLayout.setBackgroundResource(resId);
    }

    /**
     * Converts the string with QUtil.colorStringCheck and delegates to the int overload.
     */
    public void setHeaderBackGroundColor(String color) {
        setHeaderBackGroundColor(QUtil.colorStringCheck(color));
    }

    public void setHeaderBackGroundColor(int color) {
        if (headerLayout == null)
            headerLayout = findViewById(R.id.haeder_navi_layout);

        headerLayout.setBackgroundColor(color);
    }

    /**
     * A resId of 0 hides the title image with GONE; any other id shows it with that image.
     */
    public void setHeaderTitleImg(int resId) {
        if (titleImage == null)
            titleImage = findViewById(R.id.title_img);

        if (resId != 0) {
            titleImage.setVisibility(VISIBLE);
            titleImage.setImageResource(resId);
        } else {
            titleImage.setVisibility(GONE);
        }
    }

    public void setHeaderTitleBackground(int resId) {
        if (titleImage == null)
            titleImage = findViewById(R.id.title_img);

        titleImage.setBackgroundResource(resId);
    }

    /**
     * Returns whatever drawable the title image holds, which is null if none was set.
     */
    public Drawable getHeaderImgDrawable() {
        if (titleImage == null)
            titleImage = findViewById(R.id.title_img);

        return titleImage.getDrawable();
    }

    public Drawable getHeaderImgBackground() {
        if (titleImage == null)
            titleImage = findViewById(R.id.title_img);

        return titleImage.getBackground();
    }
}
