/*
 * Lets the user start or stop a deduction event for one held mamemon item in a square room,
 * choosing how many to use and a date range. On creation the activity wires the views and
 * listeners, then getMameMonEventList fetches the room's items and any running event. Its callback
 * fills the spinner, picks the current item, calls setEventUi and setSeekBar, and only then sets
 * isFisrtLoading so the spinner, seekbar and count-field listeners start reacting. The seekbar and
 * the count field mirror each other and enable the action button only for a count from one up to
 * the item's amount; the button calls setMamemonEvent, whose success callback flips isEventing and
 * redraws through setEventUi. The last spinner row and the buy layout both open the purchase web
 * page through goBuyMamego.
 */
package net.sytador.qpost.message.ui.square;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.databinding.MamegoEventLayoutBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MamemonInfo;
import net.sytador.qpost.message.data.livesquare.MamemonEventInfo;
import net.sytador.qpost.message.ui.customLayout.customPicker.SlideDateTimeListener;
import net.sytador.qpost.message.ui.customLayout.customPicker.SlideDateTimePicker;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * 마메고 마케팅 이벤트 차감 화면 Activity
 * <p>
 * Constant key description
 * 1) SQUARE_ROOM_NO: 마메고 이벤트 차감 수행할 방 번호
 */
public class MamegoEventActivity extends ViewModelActivity implements View.OnClickListener {
    /**
     * Intent extra key carrying the room number; when it is absent, squareRoomNo stays empty and
     * is still sent to both API calls and the purchase page.
     */
    public static final String SQUARE_ROOM_NO = "square_room_no";
    /**
     * True while an event runs for this room. It is set from the list response and flipped by a
     * successful start or stop, and it decides whether the button starts or stops and whether the
     * inputs are locked.
     */
    boolean isEventing = false;

    LinearLayout mainLayout;

    ImageView charImg;
    TextView charName;
    TextView charCount;
    SeekBar charCountSeekbar;
    EditText charCountEdit;
    TextView itemCountOver;

    TextView startTime;
    TextView endTime;
    TextView timeAmongText;

    TextView eventIng;
    TextView eventStateBtn;

    Spinner itemSpinner;
    MamegoEventAdapter eventAdapter;

    RelativeLayout itemShoWWindow;
    RelativeLayout itemBuyLayout;

    MamemonEventInfo mamemonEventVeldarenData;

    /**
     * The item the event will use. It is null until the list loads and can stay null when a
     * running event's tid matches no listed item; its count holds the amount entered for a start
     * request.
     */
    MamemonInfo currentMamemonInfo = null;
    private String squareRoomNo = "";
    /**
     * Stays false until the first list response has been applied, so the listeners ignore the
     * programmatic updates that setEventUi and setSeekBar make during that load; if the response
     * is null it never becomes true.
     */
    boolean isFisrtLoading = false;
    /**
     * Lets the start-date listener blank the end label on its first callback only.
     */
    boolean isFirstTimeSetting = true;

    private InputMethodManager imm;

    /**
     * Range sent when starting. In the idle state it defaults to now through seven days later; in
     * the running state it comes from the ongoing event when the event supplies dates.
     */
    Date startDate;
    Date endDate;

    @Override
    public void onCreate() {
        MamegoEventLayoutBinding binding = (MamegoEventLayoutBinding) setContentLayout(R.layout.mamego_event_layout);
        binding.setViewModel((TempViewModel) viewModel);

        if (getIntent().hasExtra(SQUARE_ROOM_NO)) {
            squareRoomNo = getIntent().getStringExtra(SQUARE_ROOM_NO);
        }

        mainLayout = findViewById(R.id.content_layout);
        // Tapping the background hides the keyboard and clears the count field's focus, through
        // onClick.
        mainLayout.setOnClickListener(this);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        eventStateBtn = findViewById(R.id.mamego_event_btn);
        eventStateBtn.setOnClickListener(this);
        eventIng = findViewById(R.id.mamego_event_ing);

        charImg = findViewById(R.id.item_list_img);
        charName = findViewById(R.id.item_list_name);
        charCount = findViewById(R.id.item_list_count);

        charCountEdit = findViewById(R.id.item_edit_text);
        // Gaining focus moves the cursor to the end of the count text; losing focus hides the soft
        // keyboard.
        charCountEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && imm != null) {
                charCountEdit.setSelection(charCountEdit.getText().length());
            } else {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        charCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Parses the typed count and updates the button. Before the first load finishes,
                // only the cursor moves. A count above the item's amount shows the over-limit text
                // and disables the button; a count from one up to the amount is copied to the
                // seekbar and the item and enables it; zero or an empty field disables it.
                if (!TextUtils.isEmpty(editable.toString())) {
                    int editInputValue = Integer.parseInt(editable.toString());
                    // Keeps the cursor after the last digit, also when the seekbar has just
                    // rewritten the text.
                    charCountEdit.setSelection(charCountEdit.getText().length());
                    if (isFisrtLoading) {
                        if (currentMamemonInfo != null) {
                            if (editInputValue > 0) {
                                if (currentMamemonInfo.getAmount() < editInputValue) {
                                    itemCountOver.setVisibility(View.VISIBLE);
                                    eventStateBtn.setBackgroundResource(R.drawable.mameevent_icon_grey);
                                    eventStateBtn.setEnabled(false);
                                } else {
                                    // setProgress clamps to the seekbar maximum (at most 10000)
                                    // and, when progress changes, calls back into
                                    // onProgressChanged, which writes the clamped value into this
                                    // field before the next line stores the typed value. Example:
                                    // with amount 15000 and 12000 typed, the bar and field show
                                    // 10000 but the count becomes 12000, which the button handler
                                    // rejects as over the cap.
                                    charCountSeekbar.setProgress(editInputValue);
                                    currentMamemonInfo.setCount(editInputValue);
                                    itemCountOver.setVisibility(View.GONE);

                                    eventStateBtn.setBackgroundResource(R.drawable.mameevent_icon_blue);
                                    eventStateBtn.setEnabled(true);
                                }
                            } else {
                                eventStateBtn.setBackgroundResource(R.drawable.mameevent_icon_grey);
                                eventStateBtn.setEnabled(false);
                            }
                        } else {
                            itemCountOver.setVisibility(View.GONE);
                        }

                    }
                } else {
                    eventStateBtn.setBackgroundResource(R.drawable.mameevent_icon_grey);
                    eventStateBtn.setEnabled(false);
                }
            }
        });

        charCountSeekbar = findViewById(R.id.item_seekbar);
        charCountSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignored until loading finishes. Progress zero disables the button and any other
                // value enables it; the value is then written into the count field, whose watcher
                // repeats the amount check and stores the count.
                if (isFisrtLoading) {
                    if (progress == 0) {
                        eventStateBtn.setBackgroundResource(R.drawable.mameevent_icon_grey);
                        eventStateBtn.setEnabled(false);
                    } else {
                        eventStateBtn.setBackgroundResource(R.drawable.mameevent_icon_blue);
                        eventStateBtn.setEnabled(true);
                    }

                    charCountEdit.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        itemCountOver = findViewById(R.id.item_count_over_text);
        itemCountOver.setVisibility(View.GONE);

        startTime = findViewById(R.id.start_time);
        endTime = findViewById(R.id.end_time);
        timeAmongText = findViewById(R.id.time_among_text);

        itemShoWWindow = findViewById(R.id.item_spinner_showwindow);
        itemBuyLayout = findViewById(R.id.item_buy_layout);
        itemBuyLayout.setOnClickListener(this);

        itemSpinner = findViewById(R.id.item_spinner);
        itemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs only after loading. The trailing row opens the purchase page instead of
                // selecting. Any other row becomes the current item: its count is reset, the
                // drop-down check mark moves to it, and setSeekBar fills the header and sets the
                // count to the full usable amount.
                if (isFisrtLoading) {
                    charCountEdit.clearFocus();

                    // 마지막 항목은 마메몬 구매하러가기
                    if (position == eventAdapter.getCount() - 1) {
                        goBuyMamego();
                    } else {
                        Object checkItem = eventAdapter.getItem(position);
                        if (checkItem instanceof MamemonInfo) {
                            MamemonInfo item = (MamemonInfo) checkItem;
                            currentMamemonInfo = (MamemonInfo) checkItem;
                            currentMamemonInfo.setCount(0);
                            eventAdapter.setCheckPosition(position);
                            setSeekBar();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loads the item list; the screen does not react to input until its callback sets
        // isFisrtLoading.
        getMameMonEventList();
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    /**
     * Builds the purchase page path with a tid chosen by the device's nation code. SG, ID and CN
     * get their own values, and every other code, MY and HK included, keeps the default "42". The
     * page is opened with the room number and the emoticon result request code.
     */
    public void goBuyMamego() {
        String nationCode = DeviceInfo.getNationCode();
        String tid = "42";
        if (QUtil.safeEqual(nationCode, "SG")) {
            tid = "16";
        } else if (QUtil.safeEqual(nationCode, "ID")) {
            tid = "22";
        } else if (QUtil.safeEqual(nationCode, "MY")) {
        } else if (QUtil.safeEqual(nationCode, "CN")) {
            tid = "78";
        } else if (QUtil.safeEqual(nationCode, "HK")) {
        }

        WebPageContents.openPage(this, "/gmkt.inc/Mobile/MameGo/Event/PurchaseMameMon.aspx?tid=" + tid, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal(), "2339", squareRoomNo);
    }

    /**
     * Redraws the screen for the current isEventing value. Running: the button becomes a red,
     * enabled end button, the spinner is hidden, the count inputs and date labels stop responding,
     * and the dates come from the ongoing event when it carries them. Idle: a grey, disabled start
     * button, the spinner shown, the count reset to zero, inputs enabled only when an item is
     * chosen, and a fresh range from now to seven days later. Both paths then write the date
     * labels and set their enabled state.
     */
    public void setEventUi() {
        if (isEventing) {
            eventIng.setVisibility(View.VISIBLE);
            eventStateBtn.setBackgroundResource(R.drawable.mameevent_icon_red);
            eventStateBtn.setText(MultilangUtil.getMultiLang(R.string.mamego_event_end));
            eventStateBtn.setEnabled(true);

            charCountSeekbar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_enable));

            itemSpinner.setVisibility(View.GONE);
            charCountEdit.setClickable(false);
            charCountSeekbar.setEnabled(false);
            startTime.setOnClickListener(null);
            endTime.setOnClickListener(null);
            charCountEdit.setOnTouchListener(null);
            charCountEdit.setEnabled(false);
            charCountEdit.setFocusable(false);


            // A date the event leaves null keeps its previous value; setTimeText shows the current
            // time for a null date.
            if (currentMamemonInfo != null && currentMamemonInfo.getOnGoingEvent() != null) {
                if (currentMamemonInfo.getOnGoingEvent().getEventStartDt() != null) {
                    startDate = currentMamemonInfo.getOnGoingEvent().getEventStartDt();
                }

                if (currentMamemonInfo.getOnGoingEvent().getEventEndDt() != null) {
                    endDate = currentMamemonInfo.getOnGoingEvent().getEventEndDt();
                }
            }
        } else {

            eventIng.setVisibility(View.GONE);
            eventStateBtn.setBackground(getResources().getDrawable(R.drawable.mameevent_icon_grey));
            eventStateBtn.setText(MultilangUtil.getMultiLang(R.string.mamego_event_start));
            // The button stays disabled until a non-zero count is entered through the field or the
            // seekbar.
            eventStateBtn.setEnabled(false);

            itemSpinner.setVisibility(View.VISIBLE);
            startTime.setOnClickListener(this);
            endTime.setOnClickListener(this);

            if (currentMamemonInfo != null) {
                // After the first load, this text change runs the watcher, which disables the
                // button for a zero count.
                charCountEdit.setText("0");
                charCountSeekbar.setProgress(0);
                charCountSeekbar.setEnabled(true);
                charCountSeekbar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
                charCountEdit.setClickable(true);
                charCountEdit.setEnabled(true);
                // The field becomes focusable only when touched, undoing the setFocusable(false)
                // left by the running state.
                charCountEdit.setOnTouchListener((v, event) -> {
                    charCountEdit.setFocusable(true);
                    charCountEdit.setFocusableInTouchMode(true);
                    return false;
                });
            } else {
                charCountEdit.setText("0");
                charCountSeekbar.setProgress(0);
                charCountSeekbar.setEnabled(false);
                charCountSeekbar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_enable));
                charCountEdit.setClickable(false);
                charCountEdit.setEnabled(false);
                charCountEdit.setOnTouchListener(null);
            }

            eventIng.setVisibility(View.GONE);
            // Example: a start at noon on a Monday gives an end at noon the following Monday; the
            // date pickers can then change either end.
            startDate = new Date();

            Calendar date = Calendar.getInstance();
            date.setTime(startDate);
            date.add(Calendar.DAY_OF_MONTH, 7);
            endDate = date.getTime();
        }

        setTimeText(startDate, startTime, true);
        setTimeText(endDate, endTime, false);
        setEnableTextView();
    }

    /**
     * Greys out the date labels and the item header while an event runs.
     */
    public void setEnableTextView() {
        endTime.setEnabled(!isEventing);
        startTime.setEnabled(!isEventing);
        timeAmongText.setEnabled(!isEventing);
        charName.setEnabled(!isEventing);
        charCount.setEnabled(!isEventing);
    }

    /**
     * Shows the current item's image, title and amount, and sets the seekbar range and the count
     * field to the full amount capped at 10000. An amount of 350 sets both to 350; 25000 sets both
     * to 10000. Does nothing when no item is chosen.
     */
    public void setSeekBar() {
        if (currentMamemonInfo != null) {
            Glide.with(this).load(MediaManager.imageUrlCheck(currentMamemonInfo.getImg_url())).into(charImg);

            charName.setText(currentMamemonInfo.getTitle());
            charCount.setText(String.valueOf(currentMamemonInfo.getAmount()));

            int maxvalue = currentMamemonInfo.getAmount();
            if (maxvalue > 10000)
                maxvalue = 10000;

            charCountSeekbar.setMax(maxvalue);
            charCountSeekbar.setProgress(maxvalue);
            charCountEdit.setText(String.valueOf(maxvalue));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Formats the date with the start or end pattern from QDateUtil; a null date falls back to the
     * current time.
     */
    public void setTimeText(Date date, TextView textView, boolean isStartDate) {
        if (date != null) {
            textView.setText(QDateUtil.INSTANCE.getMamegoEventFomat(this, isStartDate).format(date));
        } else {
            textView.setText(QDateUtil.INSTANCE.getMamegoEventFomat(this, isStartDate).format(new Date()));
        }
    }

    /**
     * Fetches the room's items and any ongoing event. The result string is parsed in inBackground
     * and applied in onPostExcute. A null response only hides the progress, so the screen stays
     * unloaded.
     */
    private void getMameMonEventList() {
        viewModel.showProgress();
        ChattingAPI.getApiMethodGetMameMonEventList(squareRoomNo, new APIListener<MamemonInfo>() {
            @Override
            protected MamemonInfo inBackground(APIModel data) {
                MamemonInfo mameEventInfo = null;
                if (data != null && data.getResultData() != null) {
                    mameEventInfo = APIManager.getDataArray(data.getResultStr(), MamemonInfo.class);
                }
                return mameEventInfo;
            }

            @Override
            protected void onPostExcute(MamemonInfo mameEventInfo) {
                viewModel.hideProgress();
                if (mameEventInfo != null) {
                    // A non-empty list shows the item selector; an empty one shows only the buy
                    // layout and the idle state.
                    if (mameEventInfo.getData() != null && mameEventInfo.getData().size() > 0) {
                        itemShoWWindow.setVisibility(View.VISIBLE);
                        itemBuyLayout.setVisibility(View.GONE);
                        eventAdapter = new MamegoEventAdapter(MamegoEventActivity.this, R.layout.mamego_item_list_row, mameEventInfo.getData());
                        itemSpinner.setAdapter(eventAdapter);

                        MamemonInfo tempInfo = mameEventInfo.getData().get(0);

                        // With an event running, the item whose tid equals the event's tid becomes
                        // current and carries the event. If several match, the last one wins; if
                        // none match, the current item stays null.
                        if (mameEventInfo.getOnGoingEvent() != null) {
                            for (MamemonInfo info : mameEventInfo.getData()) {
                                if (info.getTid() == mameEventInfo.getOnGoingEvent().getEventTid()) {
                                    currentMamemonInfo = info;
                                    currentMamemonInfo.setOnGoingEvent(mameEventInfo.getOnGoingEvent());
                                }
                            }
                            isEventing = true;
                        } else {
                            // isExistMameMon ends true only when no item has a positive amount. In
                            // that case the buy layout replaces the selector, but the first item
                            // is still made current.
                            boolean isExistMameMon = true;

                            for (MamemonInfo item : mameEventInfo.getData()) {
                                if (item.getAmount() > 0) {
                                    isExistMameMon = false;
                                }
                            }

                            currentMamemonInfo = tempInfo;
                            currentMamemonInfo.setCount(0);
                            isEventing = false;

                            if (isExistMameMon) {
                                itemShoWWindow.setVisibility(View.GONE);
                                itemBuyLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        isEventing = false;
                        itemShoWWindow.setVisibility(View.GONE);
                        itemBuyLayout.setVisibility(View.VISIBLE);
                    }

                    // The UI is set up while isFisrtLoading is still false, so the listeners skip
                    // these programmatic changes; the flag is raised only afterwards.
                    setEventUi();
                    setSeekBar();
                    isFisrtLoading = true;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The date and action cases drop focus from the count field first,
        // and its focus listener then closes the keyboard.
        switch (view.getId()) {
            case R.id.content_layout:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(charCountEdit.getWindowToken(), 0);
                    charCountEdit.clearFocus();
                }
                break;
            case R.id.start_time:
                charCountEdit.clearFocus();
                // The start picker opens ten minutes after the current start date, cannot go
                // before now and picks only a date; startListener receives the result.
                Calendar startTime = Calendar.getInstance();
                startTime.setTime(startDate);
                startTime.add(Calendar.MINUTE, 10);
                Date startTimeGap = startTime.getTime();

                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(startListener)
                        .setMinDate(new Date())
                        .setOnlyDate(true)
                        .setInitialDate(startTimeGap)
                        .build()
                        .show();
                break;

            case R.id.end_time:
                charCountEdit.clearFocus();
                // The end picker opens on the current end date with the same lower limit;
                // endListener validates the result.
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(endListener)
                        .setInitialDate(endDate)
                        .setMinDate(new Date())
                        .setOnlyDate(true)
                        .build()
                        .show();

                break;

            case R.id.mamego_event_btn:
                // A running event is stopped only after the user confirms in a dialog; its
                // positive button calls setMamemonEvent, which sends the stop flag.
                if (isEventing) {
                    CustomDialog.Builder builder = new CustomDialog.Builder();
                    builder.Type(CustomDialog.TYPE.CHECK)
                            .Message(MultilangUtil.getMultiLang(R.string.mamemon_event_stop_alert))
                            .positiveBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_yes))
                            .PositiveClick(view1 -> setMamemonEvent())
                            .negativeBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_no));

                    viewModel.showCustomDialog(builder);
                } else {
                    if (currentMamemonInfo != null) {

                        // count 가 0이면 이벤트를 진행하지 않음
                        if (currentMamemonInfo.getCount() == 0) {
                            ToastUtil.Companion.showToastBottom(MultilangUtil.getMultiLang(R.string.mame_count_zero));
                            return;
                        }

                        // The stored count can exceed the seekbar cap, as traced in the watcher,
                        // so the upper limit is checked here as well.
                        if (currentMamemonInfo.getCount() > 10000) {
                            ToastUtil.Companion.showToastBottom(MultilangUtil.getMultiLang(R.string.mame_count_over));
                            return;
                        }

                        setMamemonEvent();
                    } else {
                        ToastUtil.Companion.showToastBottom(MultilangUtil.getMultiLang(R.string.mame_count_zero));
                    }
                }
                break;

            case R.id.item_buy_layout:
                goBuyMamego();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sends the start or stop request, choosing by isEventing. The count comes from the field
     * text, or "0" when it is empty. Stopping sends "N" with a null tid and empty dates. Starting
     * sends "Y", the current item's tid and both dates, so currentMamemonInfo, startDate and
     * endDate must be set.
     */
    public void setMamemonEvent() {
        final String onoff;
        String count = "";

        if (!TextUtils.isEmpty(charCountEdit.getText().toString())) {
            count = charCountEdit.getText().toString();
        } else {
            count = "0";
        }

        String mamemonTid = null;
        String startDateStr = "";
        String endDateStr = "";

        if (isEventing) {
            onoff = "N";
        } else {
            onoff = "Y";

            mamemonTid = String.valueOf(currentMamemonInfo.getTid());
            // The patterns put the start day at 00:00 and the end day at 23:59, so whole days are
            // covered whatever the time of day in each Date.
            startDateStr = QDateUtil.INSTANCE.getMillisecToStringDate(startDate.getTime(),"yyyy-MM-dd 00:00");
            endDateStr = QDateUtil.INSTANCE.getMillisecToStringDate(endDate.getTime(),"yyyy-MM-dd 23:59");
        }

        viewModel.showProgress();
        ChattingAPI.setApiMethodSetMamemonEvent(squareRoomNo, onoff, mamemonTid, count, startDateStr, endDateStr, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel data) {
                return data;
            }

            @Override
            protected void onPostExcute(APIModel data) {
                viewModel.hideProgress();
                // A null response shows nothing. On success, isEventing is set from the flag that
                // was sent and the screen is redrawn through setEventUi. On failure the state is
                // kept: result code -98 gets its own message and every other code a generic server
                // error.
                if (data != null) {
                    if (data.isSuccessYN()) {
                        // 이벤트 시작 response
                        if (QUtil.safeEqualYn(onoff)) {
                            isEventing = true;
                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.mamemon_count_ok));
                        } else {
                            //이벤트 중지.
                            isEventing = false;
                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.mamemon_event_stop_toast));
                        }
                        setEventUi();
                    } else {
                        // 이미 실행에 대한 제한 알람
                        if (data.getResultCd() == -98) {
                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.mamemon_event_is_ing));
                        } else {
                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server));
                        }
                    }
                }
            }
        });
    }


    /**
     * Accepts a picked start date unless it is later than the current end date; then a toast
     * appears and startDate is unchanged. The first callback also blanks the end label, whether or
     * not the pick is accepted.
     */
    SlideDateTimeListener startListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            if (isFirstTimeSetting) {
                isFirstTimeSetting = false;
                endTime.setText("");
            }
            if (date.getTime() > endDate.getTime()) {
                ToastUtil.Companion.showToastBottom(MultilangUtil.getMultiLang(R.string.start_over_than_end));
            } else {
                startDate = date;
                setTimeText(startDate, startTime, true);
            }
        }

        @Override
        public void onDateTimeCancel() {

        }
    };

    SlideDateTimeListener endListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            // Accepts an end date unless it is still earlier than the start after adding one hour
            // (1000 * 60 * 60 ms). An end 30 minutes before the start passes; one two hours before
            // is rejected with a toast.
            if (date.getTime() + 1000 * 60 * 60 < startDate.getTime()) {
                ToastUtil.Companion.showToastBottom(MultilangUtil.getMultiLang(R.string.end_over_than_start));
            } else {
                endDate = date;
                setTimeText(endDate, endTime, false);
            }
        }

        @Override
        public void onDateTimeCancel() {

        }
    };

    /**
     * Spinner adapter over a copy of the item list, with one extra trailing position for the buy
     * row. getView returns a hidden header, so the closed spinner shows nothing and the activity
     * shows the selected item in its own views. checkPosition decides which drop-down row gets the
     * check image.
     */
    static class MamegoEventAdapter extends ArrayAdapter<MamemonInfo> {

        ArrayList<MamemonInfo> data = new ArrayList<MamemonInfo>();
        int itemCount = 0;

        int checkPosition = 0;

        int resourceId = 0;
        LayoutInflater inflater;

        public MamegoEventAdapter(Activity activityContext, int resource, List<MamemonInfo> objects) {
            super(activityContext, resource, objects);

            this.inflater = activityContext.getLayoutInflater();
            this.resourceId = resource;
            data.addAll(objects);

            // The plus one is the trailing buy row.
            itemCount = data.size() + 1;
        }

        public void setCheckPosition(int position) {
            checkPosition = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new hidden header is inflated on each call, so nothing is drawn in the closed
            // spinner.
            View view = inflater.inflate(R.layout.mamego_item_list_header, null, true);
            view.setVisibility(View.GONE);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a fresh row. The last position shows the buy layout; every other
            // position shows the item's image, title and amount, with the check mark visible only
            // at checkPosition.
            View view = inflater.inflate(resourceId, null, true);

            ImageView mamemon_img = view.findViewById(R.id.item_list_img);
            TextView mamemon_name = view.findViewById(R.id.item_list_name);
            TextView mamemon_item_count = view.findViewById(R.id.item_list_count);
            ImageView mamemon_img_check = view.findViewById(R.id.item_list_check);

            RelativeLayout listLayout = view.findViewById(R.id.item_layout);
            RelativeLayout buyLayout = view.findViewById(R.id.buy_mamemon_layout);

            if (position == itemCount - 1) {
                buyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
            } else {
                MamemonInfo item = getItem(position);
                view.setTag(item);

                buyLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);

                MediaManager.imageDownLoader(item.getImg_url(), mamemon_img, R.drawable.img_promotion118);
                mamemon_name.setText(item.getTitle());
                mamemon_item_count.setText(String.valueOf(item.getAmount()));

                if (position == checkPosition) {
                    mamemon_img_check.setVisibility(View.VISIBLE);
                } else {
                    mamemon_img_check.setVisibility(View.INVISIBLE);
                }
            }

            return view;
        }

        @Override
        public int getCount() {
            // Includes the trailing buy row, so it is one more than data holds.
            return itemCount;
        }

        public void setItem(ArrayList<MamemonInfo> data) {
            // Replaces the backing list and recomputes the count, again including the buy row.
            this.data = data;
            itemCount = data.size() + 1;
        }

        @Override
        public MamemonInfo getItem(int position) {
            // Reads from the local copy, not the list passed to the superclass; the buy-row
            // position lies past its end.
            return data.get(position);
        }
    }
}
