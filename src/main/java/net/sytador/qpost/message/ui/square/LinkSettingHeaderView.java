/*
 * Header panel for a link-settings screen with two modes: square content (display option, square
 * scope, tag filter, search) and web content (one URL, or Facebook and Instagram links). init
 * inflates a layout chosen by locale and looks up each widget into public fields. Clicks on
 * checkboxes and their row layouts go to this view, which forwards them to the listener stored by
 * setOnClickListener. setSettingValue puts the widgets into a saved state, and text watchers keep
 * small rules live: the two SNS fields lock each other, and the clear buttons appear with typed
 * input. Search submissions and manual edit mode call back into SquareLinkSettingActivity when
 * that is the hosting context.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;

public class LinkSettingHeaderView extends RelativeLayout implements View.OnClickListener {

    /**
     * The public widget fields are for the host to read and toggle directly. Every constructor
     * calls init, so each field is non-null after construction as long as the inflated layout
     * contains its id.
     */
    public CheckBox squareContentType = null; //스퀘어 콘텐츠 타입
    public CheckBox webContentType = null; //웹페이지 콘텐츠 타입
    public TextView displayOptionText = null; // 표출옵션 텍스트
    public CheckBox autoDisplayType = null; //자동표출 타입
    public CheckBox manualDisplayType = null; //수동표출 타입
    public CheckBox participationType = null; //참여 스퀘어 타입
    public CheckBox madeSquareType = null; //만든 스퀘어 타입
    public CheckBox allSquareType = null; // 모든 스퀘어 타입
    public LinearLayout tagLayout = null; //태그 레이아웃
    public LinearLayout tagMustLayout = null; //태그 Must 레이아웃
    public CheckBox noneTagType = null; //태그 없음
    public CheckBox haveTagType = null; //태그 있음
    public LinearLayout tagEditLayout = null; //태그 입력 레이아웃
    public LinearLayout webSettingLayout = null; //웹 링크 설정 레이아웃
    public LinearLayout squareSettingLayout = null; //스퀘어 설정 레이아웃
    public TextView urlEnterText = null; // url 입력 텍스트
    public CheckBox urlEnterCheckType = null; //url 입력 타입
    public CheckBox snsEnterCheckType = null; //sns 입력 타입
    public LinearLayout urlEnterLayout = null; // url 입력 레이아웃
    public LinearLayout snsEnterLayout = null; //sns 입력 레이아웃
    public SquareTegEditText urlEditText = null; // url edit 텍스트
    public SquareTegEditText facebookEditText = null;
    public SquareTegEditText instagramEditText = null;
    public TextView facebookText = null;
    public TextView facebookTextHint = null;
    public TextView instagramText = null;
    public TextView instagramTextHint = null;
    public LinearLayout autoDisplayLayout = null;
    public LinearLayout manualDisplayLayout = null;
    public LinearLayout selectTextLayout = null;
    public LinearLayout displayLinkTextLayout = null;
    public TextView selectText = null; //선택목록 텍스트 (선택된 스퀘어)
    public TextView displayLinkText = null; //표출 링크 설정 텍스트 (링크 설정된 스퀘어)
    public RelativeLayout searchLayout = null; //검색 레이아웃
    public EditText searchEditText = null; // 검색 입력 edit
    public SquareTegEditText tagEditText = null; // 태그 입력 edit
    public ImageButton delTagBtn = null;
    public TextView searchCancelBtn = null; // 검색 취소 버튼
    public TextView emptyText = null;
    public TextView saveText = null;

    private View headerView;
    /**
     * Receives every click from the child views wired in init; see setOnClickListener.
     */
    private View.OnClickListener onClickListener;
    private Context mContext;

    public LinkSettingHeaderView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LinkSettingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LinkSettingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public LinkSettingHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    /**
     * Stores the listener instead of registering it on this view, so a tap on the header's own
     * background does not reach it. Only the child views wired to this in init do, through onClick
     * below.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    private void init() {
        // The English layout is chosen only when the stored locale equals "en". Both layouts must
        // define the same ids with the same widget types, because every lookup below casts without
        // a check.
        if (QUtil.safeEqual(SharedPreferenceManager.getInstance().getLocale(), "en")) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.link_setting_header_en, this, true);
        } else {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.link_setting_header, this, true);
        }

        squareContentType = (CheckBox) findViewById(R.id.square_content_display_type);
        squareContentType.setOnClickListener(this);
        webContentType = (CheckBox) findViewById(R.id.web_content_display_type);
        webContentType.setOnClickListener(this);
        // Both a checkbox and its row send clicks here, so the receiving listener may see either
        // id for the same choice.
        findViewById(R.id.square_content_type_layout).setOnClickListener(this);
        findViewById(R.id.web_content_display_type).setOnClickListener(this);
        webSettingLayout = (LinearLayout) findViewById(R.id.web_type_layout);
        squareSettingLayout = (LinearLayout) findViewById(R.id.square_setting_layout);
        urlEnterText = (TextView) findViewById(R.id.url_enter_text_view);
        urlEnterCheckType = (CheckBox) findViewById(R.id.url_enter_check_type);
        urlEnterCheckType.setOnClickListener(this);
        snsEnterCheckType = (CheckBox) findViewById(R.id.sns_enter_check_type);
        snsEnterCheckType.setOnClickListener(this);
        findViewById(R.id.sns_enter_check_layout).setOnClickListener(this);
        findViewById(R.id.url_enter_check_layout).setOnClickListener(this);
        urlEnterLayout = (LinearLayout) findViewById(R.id.url_enter_layout);
        snsEnterLayout = (LinearLayout) findViewById(R.id.sns_enter_layout);
        urlEditText = (SquareTegEditText) findViewById(R.id.url_edit_text);
        // IME_ACTION_DONE only sets the keyboard's action key; no editor-action listener is
        // attached to these fields here.
        urlEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        facebookEditText = (SquareTegEditText) findViewById(R.id.facebook_edit_text);
        facebookEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        instagramEditText = (SquareTegEditText) findViewById(R.id.instagram_edit_text);
        instagramEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        facebookText = (TextView) findViewById(R.id.facebook_text);
        facebookTextHint = (TextView) findViewById(R.id.facebook_text_hint);
        instagramText = (TextView) findViewById(R.id.instagram_text);
        instagramTextHint = (TextView) findViewById(R.id.instagram_text_hint);

        // The Facebook and Instagram fields lock each other. While one has text, the other is
        // disabled and this field's label and hint turn to the highlight colour. Emptying it
        // restores the grey tones and re-enables the other. For example, typing "a" in Facebook
        // disables Instagram, and deleting it enables Instagram again.
        facebookEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole field rather than the count argument, so deleting only part of
                // the text keeps the lock until the field is empty.
                if (facebookEditText.getText().toString().length() == 0) {
                    facebookText.setTextColor(Color.parseColor("#343434"));
                    facebookTextHint.setTextColor(Color.parseColor("#b3b3b3"));
                    instagramEditText.setEnabled(true);
                } else {
                    facebookText.setTextColor(Color.parseColor("#595ed1"));
                    facebookTextHint.setTextColor(Color.parseColor("#595ed1"));
                    instagramEditText.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirror of the Facebook watcher with the roles swapped.
        instagramEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (instagramEditText.getText().toString().length() == 0) {
                    instagramText.setTextColor(Color.parseColor("#343434"));
                    instagramTextHint.setTextColor(Color.parseColor("#b3b3b3"));
                    facebookEditText.setEnabled(true);
                } else {
                    instagramText.setTextColor(Color.parseColor("#595ed1"));
                    instagramTextHint.setTextColor(Color.parseColor("#595ed1"));
                    facebookEditText.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        displayOptionText = (TextView) findViewById(R.id.display_option_text);
        autoDisplayType = (CheckBox) findViewById(R.id.auto_display_type);
        autoDisplayType.setOnClickListener(this);
        manualDisplayType = (CheckBox) findViewById(R.id.manual_display_type);
        manualDisplayType.setOnClickListener(this);
        findViewById(R.id.manual_display_type_layout).setOnClickListener(this);
        findViewById(R.id.auto_display_type_layout).setOnClickListener(this);
        participationType = (CheckBox) findViewById(R.id.participation_square_type);
        participationType.setOnClickListener(this);
        madeSquareType = (CheckBox) findViewById(R.id.made_square_type);
        madeSquareType.setOnClickListener(this);
        allSquareType = (CheckBox) findViewById(R.id.all_square_type);
        allSquareType.setOnClickListener(this);
        findViewById(R.id.all_square_type_layout).setOnClickListener(this);
        findViewById(R.id.made_square_type_layout).setOnClickListener(this);
        findViewById(R.id.participation_square_type_layout).setOnClickListener(this);
        tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        tagMustLayout = (LinearLayout) findViewById(R.id.tag_must_layout);

        noneTagType = (CheckBox) findViewById(R.id.none_tag_type);
        noneTagType.setOnClickListener(this);
        haveTagType = (CheckBox) findViewById(R.id.have_tag_type);
        haveTagType.setOnClickListener(this);
        findViewById(R.id.have_tag_type_layout).setOnClickListener(this);
        findViewById(R.id.none_tag_type_layout).setOnClickListener(this);

        tagEditLayout = (LinearLayout) findViewById(R.id.tag_edit_layout);
        autoDisplayLayout = (LinearLayout) findViewById(R.id.auto_display_layout);
        manualDisplayLayout = (LinearLayout) findViewById(R.id.manual_display_layout);

        selectText = (TextView) findViewById(R.id.select_text);
        selectTextLayout = (LinearLayout) findViewById(R.id.select_text_layout);
        selectTextLayout.setOnClickListener(this);
        displayLinkText = (TextView) findViewById(R.id.display_link_text);
        displayLinkTextLayout = (LinearLayout) findViewById(R.id.display_link_text_layout);
        displayLinkTextLayout.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.empty_message);
        // The empty-result message starts hidden; the host decides when to show it.
        emptyText.setVisibility(View.GONE);
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        searchEditText = (EditText) findViewById(R.id.search_edit_text);
        // This watcher uses searchCancelBtn, which is assigned further down in init. That works
        // because the callback runs only on later text changes.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so typing shows the cancel
                // button and a pure deletion hides it. For example, deleting one letter of "abc"
                // hides the button even though "ab" remains.
                if (count > 0) {
                    searchCancelBtn.setVisibility(View.VISIBLE);
                } else {
                    searchCancelBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Returns true only for the search action, so the keyboard's default handling is
                // skipped; any other action is reported as unhandled. The query is trimmed (for
                // example "  cafe " becomes "cafe") and is passed on only when the hosting context
                // is SquareLinkSettingActivity.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchString = searchEditText.getText().toString().trim();
                    if (mContext instanceof SquareLinkSettingActivity) {
                        ((SquareLinkSettingActivity) mContext).searchText(searchString);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        searchCancelBtn = (TextView) findViewById(R.id.search_cancel_btn);
        searchCancelBtn.setOnClickListener(this);
        // Stays hidden until the first insertion into the search field.
        searchCancelBtn.setVisibility(View.GONE);

        tagEditText = (SquareTegEditText) findViewById(R.id.tag_edit_text);
        tagEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Same count-based rule as the search field, here for delTagBtn, which is also assigned
        // later in init.
        tagEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    delTagBtn.setVisibility(VISIBLE);
                } else {
                    delTagBtn.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        delTagBtn = (ImageButton) findViewById(R.id.del_tag_btn);
        delTagBtn.setOnClickListener(this);
        delTagBtn.setVisibility(GONE);


        saveText = (TextView) findViewById(R.id.save_text);
    }


    /**
     * Restores saved settings into the widgets; setChecked does not fire the click listeners.
     * contentType true selects square mode and false selects web mode. displayOption true means
     * auto display. squareOption 0 checks participationType, 1 checks madeSquareType and any other
     * value checks allSquareType. tagOption true checks haveTagType. linkOption true selects URL
     * entry and false selects SNS entry. Only the arguments for the chosen mode are used.
     */
    public void setSettingValue(boolean contentType, boolean displayOption, int squareOption, boolean tagOption,
                                boolean linkOption, String url, String facebookUrl, String instagramUrl) {

        if (contentType) {
            squareContentType.setChecked(true);
            webContentType.setChecked(false);
            squareSettingLayout.setVisibility(View.VISIBLE);
            webSettingLayout.setVisibility(View.GONE);

            if (displayOption) {
                displayOptionText.setText(getResources().getString(R.string.square_display_type_auto));
                autoDisplayType.setChecked(true);
                manualDisplayType.setChecked(false);
                autoDisplayLayout.setVisibility(View.VISIBLE);
                manualDisplayLayout.setVisibility(View.GONE);
            } else {
                // Manual mode also puts displayLinkText (white, bold) ahead of selectText (grey,
                // normal) and hides the search box. When hosted by SquareLinkSettingActivity, it
                // also switches that activity to edit mode.
                displayOptionText.setText(getResources().getString(R.string.square_display_type_manual));
                autoDisplayType.setChecked(false);
                manualDisplayType.setChecked(true);
                autoDisplayLayout.setVisibility(View.GONE);
                manualDisplayLayout.setVisibility(View.VISIBLE);
                selectTextLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                displayLinkTextLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                selectText.setTypeface(null, Typeface.NORMAL);
                displayLinkText.setTypeface(null, Typeface.BOLD);
                searchLayout.setVisibility(View.GONE);
                if (mContext instanceof SquareLinkSettingActivity) {
                    ((SquareLinkSettingActivity) mContext).setEditMode();
                }
            }


            // This first setting of tagEditLayout is repeated or overridden by the square-option
            // branch below, which runs after it.
            if (tagOption) {
                noneTagType.setChecked(false);
                haveTagType.setChecked(true);
                tagEditLayout.setVisibility(View.VISIBLE);
            } else {
                noneTagType.setChecked(true);
                haveTagType.setChecked(false);
                tagEditLayout.setVisibility(View.GONE);
            }

            // For options 0 and 1 the tag choice stays visible and the edit box follows
            // noneTagType. For example, squareOption 1 with tagOption false hides the edit box.
            if (squareOption == 0) {
                participationType.setChecked(true);
                madeSquareType.setChecked(false);
                allSquareType.setChecked(false);
                tagLayout.setVisibility(View.VISIBLE);
                tagMustLayout.setVisibility(View.GONE);
                if (noneTagType.isChecked()) {
                    tagEditLayout.setVisibility(View.GONE);
                } else {
                    tagEditLayout.setVisibility(View.VISIBLE);
                }
            } else if (squareOption == 1) {
                participationType.setChecked(false);
                madeSquareType.setChecked(true);
                allSquareType.setChecked(false);
                tagLayout.setVisibility(View.VISIBLE);
                tagMustLayout.setVisibility(View.GONE);
                if (noneTagType.isChecked()) {
                    tagEditLayout.setVisibility(View.GONE);
                } else {
                    tagEditLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other value, for example 2, hides the tag choice, shows tagMustLayout and
                // always shows the tag edit box, whatever tagOption says.
                participationType.setChecked(false);
                madeSquareType.setChecked(false);
                allSquareType.setChecked(true);
                tagLayout.setVisibility(View.GONE);
                tagMustLayout.setVisibility(View.VISIBLE);
                tagEditLayout.setVisibility(View.VISIBLE);
            }

        } else {
            squareContentType.setChecked(false);
            webContentType.setChecked(true);
            squareSettingLayout.setVisibility(View.GONE);
            webSettingLayout.setVisibility(View.VISIBLE);
            // URL mode clears both SNS fields, which through their watchers re-enables each field
            // and resets its label colours.
            if (linkOption) {
                urlEnterCheckType.setChecked(true);
                snsEnterCheckType.setChecked(false);
                urlEnterText.setText(getResources().getString(R.string.web_type_2));
                urlEnterLayout.setVisibility(View.VISIBLE);
                snsEnterLayout.setVisibility(View.GONE);
                try {
                    // Removes every occurrence of the url_hint string from the saved URL. A null
                    // url makes replace throw; the exception is swallowed and url stays null.
                    url = url.replace(getResources().getString(R.string.url_hint), "");
                } catch (Exception e) {
                }
                urlEditText.setText(url);
                facebookEditText.setText("");
                instagramEditText.setText("");

            } else {
                urlEnterCheckType.setChecked(false);
                snsEnterCheckType.setChecked(true);
                urlEnterText.setText(getResources().getString(R.string.web_type_2_sns));
                urlEnterLayout.setVisibility(View.GONE);
                snsEnterLayout.setVisibility(View.VISIBLE);
                try {
                    // The hint strings are stripped only when QUtil.emptyCheck accepts the value;
                    // otherwise the value goes into the field unchanged.
                    if (QUtil.emptyCheck(facebookUrl)) {
                        facebookUrl = facebookUrl.replace(getResources().getString(R.string.facebook_url_hint), "");
                    }
                    if (QUtil.emptyCheck(instagramUrl)) {
                        instagramUrl = instagramUrl.replace(getResources().getString(R.string.instagram_url_hint), "");
                    }
                } catch (Exception e) {
                }
                urlEditText.setText("");
                // Setting these runs the SNS watchers, so a non-empty Facebook value disables the
                // Instagram field and the reverse.
                facebookEditText.setText(facebookUrl);
                instagramEditText.setText(instagramUrl);

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards every child click to the listener stored by setOnClickListener. That listener
        // must be set before the first click, since onClickListener starts out null.
        onClickListener.onClick(v);
    }
}
