/*
 * Builds the settings panel shown before a live cast starts. It inflates a data-binding layout and
 * wires every child in init. It tracks four things: the selected message audience (sendMsg,
 * repainted by sendMsgLayout); a viewer-goal event whose cost is the target count times the gift
 * per person, checked against a balance read from the hosting LiveCastActivity; a horizontal list
 * of recommended goods whose first slot is an empty placeholder; and two external stream URLs
 * whose use flags follow checkUrl. Text watchers and buttons all feed calculationMame, and any
 * edit of the goal fields switches the event back off. The host pushes saved values in through
 * setPreviewData and setEventData and reads results back through the getters and public flags.
 */
package net.sytador.qpost.message.ui.square.camcoder2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.CastInfo;
import net.sytador.qpost.message.ui.square.camcoder2.data.EventDetailData;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.web.GoodsInfo;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

@Deprecated
public class LiveCastPreMoreSettingLayout extends LinearLayout {
    /**
     * Tag for the audience log line written by sendMsgLayout.
     */
    private final String TAG = "CAST_SETTING";
    private TextView have_mame, total_mame_cnt, not_enough_mame;
    private EditText target_view_edit, mame_per_people_edit, facebook_url, youtube_url;
    private ImageView recommend_info_image, event_info_image, event_setting_image;
    private LinearLayout event_setting_layout, copy_url_layout;
    private TextView event_setting_text;
    /**
     * True while the goal-event toggle is on; editing the target or per-person field, or a failed
     * cost check in calculationMame, resets it to false.
     */
    private boolean setGoalEvent = false;

    private RelativeLayout msg_send_fellow, msg_send_qfriend, msg_send_no_open;
    private TextView msg_send_fellow_text, msg_send_qfriend_text, msg_send_no_open_text;
    /**
     * Read by the host; starts as FELLOW and is changed by the three audience buttons and by
     * setPreviewData, each of which then calls sendMsgLayout to repaint the buttons.
     */
    public LiveCastActivity.LIVECAST_SEND_MSG sendMsg = LiveCastActivity.LIVECAST_SEND_MSG.FELLOW;

    private RecyclerView goodsRecyclerView;
    private LinearLayoutManager linearManager;
    private RecommendGoodsAdapter recommendGoodsAdapter;

    private ImageView copy_url_image, concurrently_info_image;
    private ImageView facebook_check_image, youtube_check_image;
    private TextView facebook_used_text, youtube_used_text;
    TextView copy_url_text;
    EditText copy_url_edit;
    /**
     * True only when the balance read in checkHaveMame is above the threshold (3 in developer
     * mode, PLUS_MINUS_HITS otherwise); while false, the plus and minus buttons and the event
     * toggle return at once.
     */
    private boolean not_enought_event = false;

    private RelativeLayout target_view_m, target_view_p, mame_per_people_m, mame_per_people_p;

    private ImageView cover_image_view, close_image_layout;
    private RelativeLayout cover_image_layout;

    private ViewDataBinding binding;
    final static String external_help_url = "/livepushhelp";
    /**
     * Taken from the host's balance record in checkHaveMame; stays null until that record has a
     * non-empty amount.
     */
    String goalTid;

    /**
     * Kept in step with the URL fields by their watchers and check buttons: true only while the
     * field text passes checkUrl.
     */
    public boolean usedFacebookUrl = false;
    public boolean usedYoutubeUrl = false;
    /**
     * Cap used by setGoodsData and addGoodsData; when the placeholder is at index 0 it counts
     * toward the size compared against this cap.
     */
    public static int MAX_GOODS_SIZE = 20;
    /**
     * Has three roles: the step for the target plus and minus buttons, the fallback value when
     * minus would reach zero or less, and the balance threshold outside developer mode.
     */
    public static int PLUS_MINUS_HITS = 10;
    /**
     * Index 0 holds the empty placeholder added by addEmptyGoodsData; real goods follow it, and
     * addGoodsData puts newer ones nearer the front.
     */
    private ArrayList<GoodsInfo> recommendGoodsArrayList = new ArrayList<>();

    /**
     * Every constructor ends in init, so the layout is inflated and wired however this view is
     * created.
     */
    public LiveCastPreMoreSettingLayout(Context context, LiveCastCameraListener listener) {
        super(context);
        init();
    }

    public LiveCastPreMoreSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveCastPreMoreSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LiveCastPreMoreSettingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflates and attaches the layout to this view; later lookups go through the binding
        // root. The context is cast to LiveCastActivity further down, so this view must be hosted
        // by one.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.livecast_more_setting_layout, this, true, new CommonBindingComponent());
        binding.executePendingBindings();

        msg_send_fellow = binding.getRoot().findViewById(R.id.msg_send_fellow);
        msg_send_fellow.setOnClickListener(view -> {
            sendMsg = LiveCastActivity.LIVECAST_SEND_MSG.FELLOW;
            sendMsgLayout();
        });
        msg_send_fellow_text = binding.getRoot().findViewById(R.id.msg_send_fellow_text);

        msg_send_qfriend = binding.getRoot().findViewById(R.id.msg_send_qfriend);
        // Toggles friends on top of followers: FELLOW or NO_SEND becomes FELLOW_QFRIEND, and
        // FELLOW_QFRIEND drops back to FELLOW.
        msg_send_qfriend.setOnClickListener(view -> {
            if (sendMsg == LiveCastActivity.LIVECAST_SEND_MSG.NO_SEND || sendMsg == LiveCastActivity.LIVECAST_SEND_MSG.FELLOW) {
                sendMsg = LiveCastActivity.LIVECAST_SEND_MSG.FELLOW_QFRIEND;
            } else {
                sendMsg = LiveCastActivity.LIVECAST_SEND_MSG.FELLOW;
            }
            sendMsgLayout();
        });
        msg_send_qfriend_text = binding.getRoot().findViewById(R.id.msg_send_qfriend_text);
        // Community casts hide the friend option, leaving only followers and no-send.
        if (((LiveCastActivity) getContext()).isCommunity())
            msg_send_qfriend.setVisibility(View.GONE);

        msg_send_no_open = binding.getRoot().findViewById(R.id.msg_send_no_open);
        msg_send_no_open.setOnClickListener(view -> {
            sendMsg = LiveCastActivity.LIVECAST_SEND_MSG.NO_SEND;
            sendMsgLayout();
        });
        msg_send_no_open_text = binding.getRoot().findViewById(R.id.msg_send_no_open_text);

        // Paints the starting selection, which is FELLOW from the field initializer.
        sendMsgLayout();


        //----------------------------- goal setting -----------------------------//

        cover_image_view = binding.getRoot().findViewById(R.id.cover_image_view);
        close_image_layout = binding.getRoot().findViewById(R.id.close_image_layout);
        // The remove icon stays hidden until setThumbnailImage shows a picture.
        close_image_layout.setVisibility(GONE);

        cover_image_layout = binding.getRoot().findViewById(R.id.cover_image_layout);
        cover_image_layout.setOnClickListener(view -> {

        });

        target_view_edit = binding.getRoot().findViewById(R.id.target_view_edit);
        // On focus loss, clamps the typed target: anything below 100 becomes 100, or in developer
        // mode only a negative value becomes 3. Text that is not a number is left alone, and the
        // cost is recomputed either way. Example: typing 40 and leaving the field gives 100.
        target_view_edit.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            if (!hasFocus) {
                try {
                    int targetCount = Integer.parseInt(target_view_edit.getText().toString());
                    if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn()) {
                        if (targetCount < 0)
                            target_view_edit.setText("3");
                    } else {
                        if (targetCount < 100)
                            target_view_edit.setText("100");
                    }
                } catch (NumberFormatException e) {
                }
                calculationMame();
            }
        });
        target_view_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes on every keystroke; an empty field makes calculationMame's parse fail
                // and leaves the last total shown. Any change also switches the goal event off.
                calculationMame();
                if (setGoalEvent) {
                    setGoalEvent = false;
                    event_setting_text.setText(MultilangUtil.getMultiLang(R.string.no_event_setting));
                    event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_n);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        event_info_image = binding.getRoot().findViewById(R.id.event_info_image);
        event_info_image.setOnClickListener(v -> whatIsHitsEvent(v));

        target_view_m = binding.getRoot().findViewById(R.id.target_view_m);
        target_view_m.setOnClickListener(view -> {
            if (!not_enought_event)
                return;

            try {
                // Steps down by PLUS_MINUS_HITS. A result of zero or less becomes 3 in developer
                // mode or PLUS_MINUS_HITS otherwise, so 10 becomes 0 and then 10. The 100 minimum
                // from the focus listener is not applied on this path.
                int targetCount = Integer.parseInt(target_view_edit.getText().toString()) - PLUS_MINUS_HITS;
                if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn()) {
                    if (targetCount <= 0)
                        targetCount = 3;
                } else {
                    if (targetCount <= 0)
                        targetCount = PLUS_MINUS_HITS;
                }
                // setText also fires the text watcher, which recomputes and clears the event; the
                // calls that follow repeat that work.
                target_view_edit.setText(String.valueOf(targetCount));
                calculationMame();
                if (setGoalEvent) {
                    setGoalEvent = false;
                    event_setting_text.setText(MultilangUtil.getMultiLang(R.string.no_event_setting));
                    event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_n);
                }
            } catch (Exception e) {
            }
        });
        target_view_p = binding.getRoot().findViewById(R.id.target_view_p);
        target_view_p.setOnClickListener(view -> {
            if (!not_enought_event)
                return;

            try {
                // No upper bound on this path; 100 becomes 110.
                int targetCount = Integer.parseInt(target_view_edit.getText().toString()) + PLUS_MINUS_HITS;
                target_view_edit.setText(String.valueOf(targetCount));
                calculationMame();
                if (setGoalEvent) {
                    setGoalEvent = false;
                    event_setting_text.setText(MultilangUtil.getMultiLang(R.string.no_event_setting));
                    event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_n);
                }
            } catch (Exception e) {
            }
        });


        mame_per_people_edit = binding.getRoot().findViewById(R.id.mame_per_people_edit);
        mame_per_people_edit.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            if (!hasFocus) {
                calculationMame();
            }
        });
        mame_per_people_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculationMame();
                if (setGoalEvent) {
                    setGoalEvent = false;
                    event_setting_text.setText(MultilangUtil.getMultiLang(R.string.no_event_setting));
                    event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_n);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mame_per_people_m = binding.getRoot().findViewById(R.id.mame_per_people_m);
        mame_per_people_m.setOnClickListener(view -> {
            if (!not_enought_event)
                return;

            try {
                // The per-person gift never drops below 1: 1 minus 1 gives 0, and the field is set
                // to 1 instead.
                int giftCount = Integer.parseInt(mame_per_people_edit.getText().toString()) - 1;
                if (giftCount >= 1)
                    mame_per_people_edit.setText(String.valueOf(giftCount));
                else
                    mame_per_people_edit.setText("1");

                calculationMame();
                if (setGoalEvent) {
                    setGoalEvent = false;
                    event_setting_text.setText(MultilangUtil.getMultiLang(R.string.no_event_setting));
                    event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_n);
                }
            } catch (Exception e) {
            }
        });
        mame_per_people_p = binding.getRoot().findViewById(R.id.mame_per_people_p);
        mame_per_people_p.setOnClickListener(view -> {
            if (!not_enought_event)
                return;

            try {
                // Adds one per tap with no upper bound.
                int giftCount = Integer.parseInt(mame_per_people_edit.getText().toString()) + 1;
                mame_per_people_edit.setText(String.valueOf(giftCount));
                calculationMame();
                if (setGoalEvent) {
                    setGoalEvent = false;
                    event_setting_text.setText(MultilangUtil.getMultiLang(R.string.no_event_setting));
                    event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_n);
                }
            } catch (Exception e) {
            }
        });

        total_mame_cnt = binding.getRoot().findViewById(R.id.total_mame_cnt);
        have_mame = binding.getRoot().findViewById(R.id.have_mame);

        checkHaveMame();

        not_enough_mame = binding.getRoot().findViewById(R.id.not_enough_mame);
        // Starts hidden; calculationMame shows it when the cost exceeds the balance.
        not_enough_mame.setVisibility(GONE);

        recommend_info_image = binding.getRoot().findViewById(R.id.recommend_info_image);
        recommend_info_image.setOnClickListener(v -> whatIsRecommendsGoods(v));

        event_setting_layout = binding.getRoot().findViewById(R.id.event_setting_layout);
        event_setting_text = binding.getRoot().findViewById(R.id.event_setting_text);
        event_setting_image = binding.getRoot().findViewById(R.id.event_setting_image);
        event_setting_layout.setOnClickListener(view -> {
            if (!not_enought_event)
                return;

            try {
                // When the event is on, a tap turns it off with no checks. When it is off, it
                // turns on only if the values read from the shown texts pass: a positive target, a
                // positive balance, and a total within the balance. A total of 0 (per-person 0)
                // goes to calculationMame, which accepts it against any non-negative balance.
                // Example: target 100, 1 per person and balance 150 give total 100, so the toggle
                // turns on; with balance 80 the not-enough toast appears.
                if (setGoalEvent) {
                    setGoalEvent = false;
                    event_setting_text.setText(MultilangUtil.getMultiLang(R.string.no_event_setting));
                    event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_n);
                } else {
                    int goalCnt = Integer.parseInt(target_view_edit.getText().toString());
                    int haveMameCnt = Integer.parseInt(have_mame.getText().toString());
                    int totalMameCnt = Integer.parseInt(total_mame_cnt.getText().toString());

                    if (goalCnt <= 0) {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.no_target_viewer));
                    } else if (haveMameCnt <= 0) {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.not_enought_mame));
                    } else if (totalMameCnt == 0) {
                        boolean checkMameCnt = calculationMame();
                        if (checkMameCnt) {
                            setGoalEvent = true;
                            event_setting_text.setText(MultilangUtil.getMultiLang(R.string.set_event));
                            event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_s);
                        } else {
                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.not_enought_mame));
                        }

                    } else if (haveMameCnt >= totalMameCnt) {
                        setGoalEvent = true;
                        event_setting_text.setText(MultilangUtil.getMultiLang(R.string.set_event));
                        event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_s);

                    } else {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.not_enought_mame));
                    }
                }
            } catch (Exception e) {
            }
        });

        // Runs after the event text, image and shortfall views have been looked up, so the toggle
        // and notice match the starting values.
        calculationMame();

        //----------------------------- recommend goods list -----------------------------//

        goodsRecyclerView = binding.getRoot().findViewById(R.id.goods_recycler);
        linearManager = new LinearLayoutManager(getContext());
        // Goods scroll sideways in one row.
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsRecyclerView.setLayoutManager(linearManager);

        // Seeds the list with the placeholder before the adapter is created, so the adapter starts
        // with one slot.
        addEmptyGoodsData();

        recommendGoodsAdapter = new RecommendGoodsAdapter(getContext(), recommendGoodsArrayList);
        goodsRecyclerView.setAdapter(recommendGoodsAdapter);


        //----------------------------- third party -----------------------------//

        concurrently_info_image = binding.getRoot().findViewById(R.id.concurrently_info_image);
        concurrently_info_image.setOnClickListener(view -> whatIsConcurrentlyCast(view));

        facebook_check_image = binding.getRoot().findViewById(R.id.facebook_check_image);
        // On a used URL, a tap clears the field (its watcher also resets the flag) and unchecks.
        // Otherwise it marks the URL used only if checkUrl accepts the current text. The field
        // itself is looked up below, which is in place before any tap can arrive.
        facebook_check_image.setOnClickListener((View v) -> {
            if (usedFacebookUrl) {
                facebook_url.setText("");
                facebook_check_image.setImageResource(R.drawable.livecast_icon_check);
                facebook_used_text.setVisibility(GONE);
                usedFacebookUrl = false;
            } else {
                boolean facebookUrl = checkUrl(facebook_url.getText().toString());
                if (facebookUrl) {
                    facebook_used_text.setVisibility(VISIBLE);
                    usedFacebookUrl = true;
                    facebook_check_image.setImageResource(R.drawable.live10_camera_choice_all);
                } else {
                    facebook_used_text.setVisibility(GONE);
                    usedFacebookUrl = false;
                    facebook_check_image.setImageResource(R.drawable.livecast_icon_check);
                }

            }
        });
        facebook_url = binding.getRoot().findViewById(R.id.facebook_url);
        facebook_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-checks on every change: empty or rejected text clears usedFacebookUrl and
                // hides the used label, and accepted text sets both.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    boolean facebookUrl = checkUrl(facebook_url.getText().toString());
                    if (facebookUrl) {
                        usedFacebookUrl = true;
                        facebook_used_text.setVisibility(VISIBLE);
                        facebook_check_image.setImageResource(R.drawable.live10_camera_choice_all);
                    } else {
                        usedFacebookUrl = false;
                        facebook_used_text.setVisibility(GONE);
                        facebook_check_image.setImageResource(R.drawable.livecast_icon_check);
                    }
                } else {
                    usedFacebookUrl = false;
                    facebook_used_text.setVisibility(GONE);
                    facebook_check_image.setImageResource(R.drawable.livecast_icon_check);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        facebook_used_text = binding.getRoot().findViewById(R.id.facebook_used_text);
        youtube_check_image = binding.getRoot().findViewById(R.id.youtube_check_image);
        // Same toggle rules as the Facebook check, applied to the YouTube field.
        youtube_check_image.setOnClickListener((View v) -> {
            if (usedYoutubeUrl) {
                youtube_url.setText("");
                youtube_check_image.setImageResource(R.drawable.livecast_icon_check);
                youtube_used_text.setVisibility(GONE);
                usedYoutubeUrl = false;
            } else {
                boolean youtubeUrl = checkUrl(youtube_url.getText().toString());
                if (youtubeUrl) {
                    youtube_used_text.setVisibility(VISIBLE);
                    usedYoutubeUrl = true;
                    youtube_check_image.setImageResource(R.drawable.live10_camera_choice_all);
                } else {
                    youtube_used_text.setVisibility(GONE);
                    usedYoutubeUrl = false;
                    youtube_check_image.setImageResource(R.drawable.livecast_icon_check);
                }

            }
        });
        youtube_url = binding.getRoot().findViewById(R.id.youtube_url);
        youtube_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same validation as the Facebook watcher.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    boolean youtubeUrl = checkUrl(youtube_url.getText().toString());
                    if (youtubeUrl) {
                        usedYoutubeUrl = true;
                        youtube_used_text.setVisibility(VISIBLE);
                        youtube_check_image.setImageResource(R.drawable.live10_camera_choice_all);
                    } else {
                        usedYoutubeUrl = false;
                        youtube_used_text.setVisibility(GONE);
                        youtube_check_image.setImageResource(R.drawable.livecast_icon_check);
                    }
                } else {
                    usedYoutubeUrl = false;
                    youtube_used_text.setVisibility(GONE);
                    youtube_check_image.setImageResource(R.drawable.livecast_icon_check);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        youtube_used_text = binding.getRoot().findViewById(R.id.youtube_used_text);

        copy_url_layout = binding.getRoot().findViewById(R.id.copy_url_layout);

        copy_url_image = binding.getRoot().findViewById(R.id.copy_url_image);
        // Opens the external-streaming help path in WebPageActivity with the navigator hidden.
        copy_url_image.setOnClickListener(v ->
                new StartActivityManager(v.getContext())
                        .activity(WebPageActivity.class)
                        .putExtra("url", "/liveexternalhelp")
                        .putExtra("is_show_navigator", false)
                        .start()
        );
        // Hidden until setCopyUrl receives a non-empty stream address.
        copy_url_layout.setVisibility(GONE);
    }

    public void adapterNotifyChange() {
        // Hands the current list to the adapter and redraws every row; setGoodsData only swaps the
        // field, so this call is what makes the change visible.
        recommendGoodsAdapter.setRecommendData(recommendGoodsArrayList);
        recommendGoodsAdapter.notifyDataSetChanged();
    }

    public void checkHaveMame() {
        try {
            // Proceeds only when hosted by a LiveCastActivity whose balance record exists and has
            // a non-empty amount; otherwise the balance text keeps its layout value and only the
            // recalculation runs.
            if ((getContext() instanceof LiveCastActivity) && (((LiveCastActivity) getContext()).getMameQCnt() != null) && (!TextUtils.isEmpty(((LiveCastActivity) getContext()).getMameQCnt().mameqAmount))) {
                goalTid = ((LiveCastActivity) getContext()).getMameQCnt().tid;
                have_mame.setText(String.valueOf(((LiveCastActivity) getContext()).getMameQCnt().mameqAmount));

                // The amount must parse as an int; if it does not, the catch swallows the error,
                // skipping the threshold update and the recalculation below.
                int mameCnt = Integer.parseInt(((LiveCastActivity) getContext()).getMameQCnt().mameqAmount);
                if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn()) {
                    // Unlocks the goal controls only for a balance above 3 in developer mode or
                    // above PLUS_MINUS_HITS otherwise; a balance of exactly 10 outside developer
                    // mode stays locked.
                    not_enought_event = (mameCnt <= 3) ? false : true;
                } else {
                    not_enought_event = (mameCnt <= PLUS_MINUS_HITS) ? false : true;
                }

                if (!not_enought_event) {
                    // Only disables the fields; nothing in this method enables them again.
                    target_view_edit.setEnabled(false);
                    mame_per_people_edit.setEnabled(false);
                }
            }
            calculationMame();
        } catch (Exception e) {
        }
    }

    public boolean isSetGoalEvent() {
        return setGoalEvent;
    }

    public String getGoalCnt() {
        try {
            // Returns the raw field text, which can be empty, or below 100 if the field never lost
            // focus.
            return target_view_edit.getText().toString();
        } catch (Exception e) {
        }
        return "0";
    }

    public String getGiftForPerson() {
        try {
            return mame_per_people_edit.getText().toString();
        } catch (Exception e) {
        }
        return "0";
    }

    public String getGoalTid() {
        try {
            // Null until checkHaveMame finds a non-empty balance.
            return goalTid;
        } catch (Exception e) {
        }
        return "0";
    }

    public void setCopyUrl(String rtmpUrl) {
        // An empty or null address hides the copy row. Otherwise it shows the underlined label and
        // the address, and tapping the label copies the field's current text to the clipboard
        // under the label copiedUrl. Each call sets a new click listener.
        if (TextUtils.isEmpty(rtmpUrl)) {
            copy_url_layout.setVisibility(GONE);
        } else {
            copy_url_layout.setVisibility(VISIBLE);
            copy_url_text = binding.getRoot().findViewById(R.id.copy_url_text);
            copy_url_edit = binding.getRoot().findViewById(R.id.copy_url_edit);
            String copyUrlLabel = MultilangUtil.getMultiLang(R.string.copy_url);
            SpannableString contentString = new SpannableString(copyUrlLabel);
            contentString.setSpan(new UnderlineSpan(), 0, copyUrlLabel.length(), 0);
            copy_url_text.setText(contentString);
            copy_url_edit.setText(rtmpUrl);

            copy_url_text.setOnClickListener((View view) -> {
                if (!TextUtils.isEmpty(copy_url_edit.getText())) {
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard));
                    ClipData clipData = ClipData.newPlainText("copiedUrl", copy_url_edit.getText());
                    clipboardManager.setPrimaryClip(clipData);
                }
            });
        }
    }

    public String getFacebookUrl() {
        return facebook_url.getText().toString();
    }

    public String getYoutubeUrl() {
        return youtube_url.getText().toString();
    }

    public boolean checkUrl(String checkUrl) {
        // Pattern.matches must match the whole string, so only non-empty text made of ASCII
        // letters, digits and the listed punctuation passes; a space, a non-ASCII character or an
        // empty string fails. Only the characters are checked, not the URL's structure.
        String regex = "^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?~`]+$";
        boolean isNormal = Pattern.matches(regex, checkUrl);
        return isNormal;
    }

    //----------------------------- Recommend Goods Dialog -----------------------------//

    public void whatIsRecommendsGoods(View view) {
        // The dialog is shown through the host's view model; when the context is not a
        // ViewModelActivity, nothing appears.
        BaseViewModel baseViewModel = null;
        if (getContext() instanceof ViewModelActivity) {
            baseViewModel = ((ViewModelActivity) getContext()).viewModel;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder();
        BaseViewModel finalBaseViewModel = baseViewModel;
        // The close button hides the dialog through the same view model captured here.
        builder.Type(CustomDialog.TYPE.CUSTOM)
                .LayoutId(R.layout.livecast_explain_recommend_popup)
                .setOnClickEvent(R.id.close_btn, new CustomDialog.IOnClickEvent() {
                    @Override
                    public void onEvent(View view) {
                        if (finalBaseViewModel != null) {
                            finalBaseViewModel.hideCustomDialog();
                        }
                    }
                });
        if (baseViewModel != null) {
            baseViewModel.showCustomDialog(builder);
        }
    }

    public void whatIsHitsEvent(View view) {
        BaseViewModel baseViewModel = null;
        // Same flow as whatIsRecommendsGoods, using the hits-event explanation layout.
        if (getContext() instanceof ViewModelActivity) {
            baseViewModel = ((ViewModelActivity) getContext()).viewModel;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder();
        BaseViewModel finalBaseViewModel = baseViewModel;
        builder.Type(CustomDialog.TYPE.CUSTOM)
                .LayoutId(R.layout.livecast_explain_hits_event_popup)
                .setOnClickEvent(R.id.close_btn, new CustomDialog.IOnClickEvent() {
                    @Override
                    public void onEvent(View view) {
                        if (finalBaseViewModel != null) {
                            finalBaseViewModel.hideCustomDialog();
                        }
                    }
                });
        if (baseViewModel != null) {
            baseViewModel.showCustomDialog(builder);
        }
    }

    public void whatIsConcurrentlyCast(View view) {
        // Opens external_help_url in WebPageActivity with the navigator hidden.
        new StartActivityManager(view.getContext())
                .activity(WebPageActivity.class)
                .putExtra("url", external_help_url)
                .putExtra("is_show_navigator", false)
                .start();
    }

    /**
     * recommend goods list
     */

    private void addEmptyGoodsData() {
        // setGoodsData treats index 0 as this placeholder when its GdNo is empty.
        GoodsInfo emptyGoods = new GoodsInfo();
        recommendGoodsArrayList.add(0, emptyGoods);
    }

    private void removeOverMaxGoodsList() {
        if (recommendGoodsArrayList.size() > MAX_GOODS_SIZE) {
            ArrayList<GoodsInfo> goodsList = new ArrayList<>();
            // Copies indices 0 through MAX_GOODS_SIZE, which is MAX_GOODS_SIZE + 1 entries; with
            // the placeholder first, that is the placeholder plus 20 goods.
            for (int i = 0; i <= MAX_GOODS_SIZE; i++) {
                goodsList.add(recommendGoodsArrayList.get(i));
            }
            recommendGoodsArrayList = goodsList;
        }
    }

    public void setGoodsData(ArrayList<GoodsInfo> goodsList) {
        // Below the cap, keeps and grows the caller's own list object. A placeholder is prepended
        // when index 0 has a non-empty GdNo, and lists at or above the cap are then trimmed into a
        // new list. Example: 25 goods become 26 with the placeholder, then the first 21 are kept.
        // An empty list throws at get(0). The adapter is not updated here; adapterNotifyChange
        // does that.
        recommendGoodsArrayList = goodsList;
        if (goodsList.size() < MAX_GOODS_SIZE) {
            if (!TextUtils.isEmpty(recommendGoodsArrayList.get(0).getGdNo())) {
                addEmptyGoodsData();
            }
        } else if (recommendGoodsArrayList.size() >= MAX_GOODS_SIZE) {
            if (!TextUtils.isEmpty(recommendGoodsArrayList.get(0).getGdNo())) {
                addEmptyGoodsData();
            }
            removeOverMaxGoodsList();
        }
    }

    public void addGoodsData(ArrayList<GoodsInfo> goodsList) {
        // For each incoming good, skips it if its GdNo matches one already listed (compared with
        // QUtil.safeEqual, including goods added earlier in this call). Below the cap it inserts
        // at index 1. At exactly the cap it first removes index 0, so [placeholder, a, b, ...] of
        // 20 becomes [a, new, b, ...], still 20. Above the cap it only shows the limit toast. The
        // adapter then gets the list, but notifyDataSetChanged is not called here.
        int goodsCount = goodsList.size();
        for (int i = 0; i < goodsCount; i++) {
            boolean duplication = false;
            Iterator<GoodsInfo> iterator = recommendGoodsArrayList.iterator();
            while (iterator.hasNext()) {
                if (QUtil.safeEqual(iterator.next().getGdNo(), goodsList.get(i).getGdNo())) {
                    duplication = true;
                    break;
                }
            }
            if (!duplication) {
                if (recommendGoodsArrayList.size() < MAX_GOODS_SIZE) {
                    recommendGoodsArrayList.add(1, goodsList.get(i));
                } else if (recommendGoodsArrayList.size() == MAX_GOODS_SIZE) {
                    recommendGoodsArrayList.remove(0);
                    recommendGoodsArrayList.add(1, goodsList.get(i));
                } else {
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.recommend_goods_max));
                }
            }
        }
        recommendGoodsAdapter.setRecommendData(recommendGoodsArrayList);
    }

    public ArrayList<GoodsInfo> getRecommendGoodsArrayList() {
        return recommendGoodsArrayList;
    }

    /**
     * Returns true only when all three fields parse, the target is non-zero and target times
     * per-person fits the shown balance. Example: target 100 and 2 per person give 200; against a
     * balance of 250 it returns true and hides the notice, and against 150 it shows the notice,
     * turns the event off and swaps the toggle image.
     */
    private boolean calculationMame() {
        try {
            // If any of the three fields fails to parse, control jumps to the catch and returns
            // false with no view changes, so the total text keeps its previous value.
            int targetCnt = Integer.parseInt(target_view_edit.getText().toString());
            int mamePerPeople = Integer.parseInt(mame_per_people_edit.getText().toString());
            int haveMameCnt = Integer.parseInt(have_mame.getText().toString());

            // Plain int product; very large entries overflow and wrap around.
            int totalMameCnt = mamePerPeople * targetCnt;
            total_mame_cnt.setText(String.valueOf(totalMameCnt));

            // A zero target shows the toast on every call, including every keystroke that leaves
            // the field at 0.
            if (targetCnt == 0) {
                setGoalEvent = false;
                event_setting_text.setText(MultilangUtil.getMultiLang(R.string.no_event_setting));
                if (getContext() != null) {
                    event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_n);
                }
                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.no_target_viewer));
                return false;
            } else if (totalMameCnt <= haveMameCnt) {
                not_enough_mame.setVisibility(GONE);
                return true;
            } else {
                setGoalEvent = false;

                // The label uses the host's balance: below the threshold (3 in developer mode,
                // PLUS_MINUS_HITS otherwise) it shows the not-clickable text, otherwise the
                // ordinary off text.
                int maxCnt = Integer.parseInt(((LiveCastActivity) getContext()).getMameQCnt().mameqAmount);
                if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn()) {
                    event_setting_text.setText((maxCnt < 3) ? MultilangUtil.getMultiLang(R.string.not_click_event) : MultilangUtil.getMultiLang(R.string.no_event_setting));
                } else {
                    event_setting_text.setText((maxCnt < PLUS_MINUS_HITS) ? MultilangUtil.getMultiLang(R.string.not_click_event) : MultilangUtil.getMultiLang(R.string.no_event_setting));
                }

                if (getContext() != null) {
                    event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_b);
                }

                not_enough_mame.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
        }
        return false;
    }

    //----------------------------- send msg layout -----------------------------//

    public void sendMsgLayout() {
        Log.i(TAG, "sendMsgLayout sendMsg = " + sendMsg);

        // A highlighted option gets the drawable background and dark text, the others a
        // transparent background and white text. FELLOW highlights followers, FELLOW_QFRIEND
        // highlights followers and friends, and NO_SEND highlights only the no-send option. Any
        // other value leaves the buttons unchanged.
        if (sendMsg == LiveCastActivity.LIVECAST_SEND_MSG.FELLOW) {
            msg_send_fellow.setBackgroundResource(R.drawable.livecast_preview_time_drawable);
            msg_send_fellow_text.setTextColor(Color.parseColor("#303030"));

            msg_send_qfriend.setBackgroundColor(Color.parseColor("#00000000"));
            msg_send_qfriend_text.setTextColor(Color.parseColor("#ffffff"));

            msg_send_no_open.setBackgroundColor(Color.parseColor("#00000000"));
            msg_send_no_open_text.setTextColor(Color.parseColor("#ffffff"));

        } else if (sendMsg == LiveCastActivity.LIVECAST_SEND_MSG.FELLOW_QFRIEND) {
            msg_send_fellow.setBackgroundResource(R.drawable.livecast_preview_time_drawable);
            msg_send_fellow_text.setTextColor(Color.parseColor("#303030"));

            msg_send_qfriend.setBackgroundResource(R.drawable.livecast_preview_time_drawable);
            msg_send_qfriend_text.setTextColor(Color.parseColor("#303030"));

            msg_send_no_open.setBackgroundColor(Color.parseColor("#00000000"));
            msg_send_no_open_text.setTextColor(Color.parseColor("#ffffff"));

        } else if (sendMsg == LiveCastActivity.LIVECAST_SEND_MSG.NO_SEND) {
            msg_send_fellow.setBackgroundColor(Color.parseColor("#00000000"));
            msg_send_fellow_text.setTextColor(Color.parseColor("#ffffff"));

            msg_send_qfriend.setBackgroundColor(Color.parseColor("#00000000"));
            msg_send_qfriend_text.setTextColor(Color.parseColor("#ffffff"));

            msg_send_no_open.setBackgroundResource(R.drawable.livecast_preview_time_drawable);
            msg_send_no_open_text.setTextColor(Color.parseColor("#303030"));
        }
    }

    public void setEventData(EventDetailData detailData) {
        if (detailData != null) {
            // Setting the texts fires both watchers, which switch the event off; setGoalEvent is
            // set true only afterwards, so those resets don't undo it. The final calculationMame
            // turns it off again if the cost exceeds the balance. A null argument just shows the
            // event as off.
            target_view_edit.setText(detailData.getGoalCount());
            mame_per_people_edit.setText(detailData.getGiftPerPerson());

            setGoalEvent = true;
            event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_s);

            calculationMame();
        } else {
            setGoalEvent = false;
            event_setting_image.setImageResource(R.drawable.live10_settings_newtoggle_n);
        }
    }

    public void setPreviewData(CastInfo settingInfo) {
        if (settingInfo != null) {
            // The audience follows the flags in this order: both message flags give
            // FELLOW_QFRIEND, the follower flag alone gives FELLOW, a failing view flag gives
            // NO_SEND, and anything else gives FELLOW. A null argument changes nothing.
            if (QUtil.safeEqualYn(settingInfo.getSendMsgFlYn()) && QUtil.safeEqualYn(settingInfo.getSendMsgQfYn())) {
                sendMsg = LiveCastActivity.LIVECAST_SEND_MSG.FELLOW_QFRIEND;
            } else if (QUtil.safeEqualYn(settingInfo.getSendMsgFlYn())) {
                sendMsg = LiveCastActivity.LIVECAST_SEND_MSG.FELLOW;
            } else if (!QUtil.safeEqualYn(settingInfo.getLivecastViewYn())) {
                sendMsg = LiveCastActivity.LIVECAST_SEND_MSG.NO_SEND;
            } else {
                sendMsg = LiveCastActivity.LIVECAST_SEND_MSG.FELLOW;
            }
            sendMsgLayout();

            setCopyUrl(settingInfo.getRtmpUrl());

            if (!TextUtils.isEmpty(settingInfo.getFacebookStreamUrl())) {
                facebook_check_image.setImageResource(R.drawable.live10_camera_choice_all);
                // setText fires the URL watcher, which then sets usedFacebookUrl, the used label
                // and the check image from checkUrl, so the image set just before can be replaced.
                facebook_url.setText(settingInfo.getFacebookStreamUrl());
            } else {
                facebook_check_image.setImageResource(R.drawable.livecast_icon_check);
                facebook_url.setText("");
            }

            if (!TextUtils.isEmpty(settingInfo.getYoutubeStreamUrl())) {
                // Here the image is set after setText, while usedYoutubeUrl and the used label
                // still come from the watcher's checkUrl result.
                youtube_url.setText(settingInfo.getYoutubeStreamUrl());
                youtube_check_image.setImageResource(R.drawable.live10_camera_choice_all);
            } else {
                youtube_url.setText("");
                youtube_check_image.setImageResource(R.drawable.livecast_icon_check);
            }
        }
    }

    public void delCoverLayout() {
        // Hides both cover prompt views; nothing in this class shows them again.
        binding.getRoot().findViewById(R.id.cover_layout).setVisibility(GONE);
        binding.getRoot().findViewById(R.id.cover_layout_text).setVisibility(GONE);
    }

    public void setThumbnailImage(Bitmap bitmap) {
        // Shows the chosen bitmap and reveals the remove icon; tapping the icon puts the add icon
        // back and hides the remove icon again.
        cover_image_view.setImageBitmap(bitmap);
        close_image_layout.setVisibility(VISIBLE);
        close_image_layout.setOnClickListener(v -> {
            cover_image_view.setImageResource(R.drawable.livecast_icon_add);
            close_image_layout.setVisibility(GONE);
        });
    }
}
