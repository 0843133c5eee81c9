/*
 * Runs a one-shot voice search screen. onCreate offers the Google app store page if speech
 * recognition is unavailable, creates a SpeechRecognizer with this activity as its listener, arms
 * the first listen through onSpeech and starts three looping bar animations. onSpeech sends a
 * start code and a later timeout code through sendPost. The Handler callback built in onCreate
 * turns those codes, and the success code posted from onResults, into startListening, a retry
 * prompt, or opening a search page for the recognized text and saving it as a recent keyword.
 * currentState gates restarts and the close button, and the recognizer is destroyed in onPause and
 * rebuilt in onResume.
 */
package net.sytador.qpost.ui.custom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.LatelyWebSearchKeyword;
import net.sytador.qpost.databinding.SpeechToTextBinding;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class SpeechToTextActivity extends ViewModelActivity implements RecognitionListener {

    public static final String CHANGE_TO_TEXT = "change_to_text";
    TextView listener;

    ImageButton speechBtn;

    /**
     * Bar heights in pixels: max comes from indicator1's layout height, min is 30% of it and mid
     * is halfway between, so a 100 px bar gives min 30 and mid 65.
     */
    private float indMinHeight = 0;
    private float indMaxHeight = 0;
    private float indMidHeight = 0;
    float circleY;
    float maxY;
    android.view.View indicator;
    android.view.View indicator2;
    android.view.View indicator3;
    SpeechRecognizer mRecognizer;
    AnimatorSet animSetY;
    AnimatorSet indi2SetY;
    AnimatorSet indi3SetY;
    LinearLayout loadingView;

    /**
     * Stays null until the first onSpeech call; READY while waiting for speech, FAIL after the
     * timeout code, SUCCESS once a result arrives.
     */
    STATE currentState;

    enum STATE {
        READY, FAIL, SUCCESS
    }


    @Override
    public void onCreate() {
        SpeechToTextBinding binding = (SpeechToTextBinding) setContentLayout(R.layout.speech_to_text);
        binding.setViewModel((TempViewModel) viewModel);

        // Setup below still runs when recognition is unavailable; the dialog only offers the store
        // page or closing the screen.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            CustomDialog.Builder builder =
                    new CustomDialog.Builder()
                            .Type(CustomDialog.TYPE.CHECK)
                            .Message("You have to install Google App. go to play store?")
                            .PositiveClick(v -> {
                                Uri uri = Uri.parse("market://details?id=com.google.android.googlequicksearchbox");
                                new StartActivityManager(v.getContext()).intent(new Intent(Intent.ACTION_VIEW, uri)).start();
                            })
                            .NegativeClick(v -> finish());
            if (viewModel != null) {
                viewModel.showCustomDialog(builder);
            }
        }

        listener = (TextView) findViewById(R.id.listener);
        speechBtn = (ImageButton) findViewById(R.id.btn_speech);

        indicator = findViewById(R.id.indicator1);
        indicator2 = findViewById(R.id.indicator2);
        indicator3 = findViewById(R.id.indicator3);

        loadingView = (LinearLayout) findViewById(R.id.loading_viwe);

        // onResume builds a new recognizer only when this field is null, which onPause guarantees.
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        mRecognizer.setRecognitionListener(this);

        // The view argument is not read; this call shows the prompt and sends the start and
        // timeout codes for the first attempt.
        onSpeech(listener);

        // All three bars animate between bounds taken from indicator1, so its layout height must
        // be a fixed pixel size, and these values must be set before anim, anim2 and anim3 read
        // them.
        indMaxHeight = indicator.getLayoutParams().height;
        indMinHeight = indMaxHeight * 0.3f;
        indMidHeight = indMinHeight + (indMaxHeight - indMinHeight) * .5f;

        anim();
        anim2();
        anim3();

        // Converts 8 dp and 50 dp to pixels for the display density, e.g. 16 px and 100 px at
        // density 2.
        circleY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        maxY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        // Handles the three CALL_BACK codes by comparing msg.what with their numbers; unknown
        // codes fall through and every path returns false.
        callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (null == msg) {
                    return false;
                }
                // Starts recognition in the saved locale and shows the loading view; any exception
                // here is swallowed, so a failed start leaves the screen waiting until the timeout
                // code arrives.
                if (msg.what == CALL_BACK.SPEECH.getNumber()) {
                    try {
                        Log.i("Speech","Locale : "+SharedPreferenceManager.getInstance().getLocale());
                        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());

                        intent.putExtra("android.speech.extra.LANGUAGE", SharedPreferenceManager.getInstance().getLocale());
                        if (mRecognizer != null) {
                            mRecognizer.startListening(intent);
                        }
                        loadingView.setVisibility(android.view.View.VISIBLE);
                    } catch (Exception e) {

                    }
                } else if (msg.what == CALL_BACK.SPEECH_FAIL.getNumber()) {
                    // Timeout path: shows the retry text and icon and stops the recognizer.
                    // Setting FAIL lets onSpeech accept the next tap and stops onError from
                    // restarting listening.
                    listener.setText(MultilangUtil.getMultiLang(R.string.do_not_understand_please_retry_speech));
                    speechBtn.setImageResource(R.drawable.btn_speech_retry_selector);
                    if (mRecognizer != null) {
                        mRecognizer.stopListening();
                        mRecognizer.cancel();
                    }
                    currentState = STATE.FAIL;
                    loadingView.setVisibility(android.view.View.GONE);
                } else if (msg.what == CALL_BACK.SPEECH_SUCCESS.getNumber()) {
                    try {
                        String keyword = listener.getText().toString();
                        // The keyword is URL-encoded as UTF-8 and appended as the query value; the
                        // same link is both opened and stored.
                        String link = "/gmkt.inc/Mobile/live/livesearch.aspx?keyword=" + StringUtil.INSTANCE.encodeLowercase(keyword, "UTF-8");
                        WebPageContents.openPage(SpeechToTextActivity.this, link, "2", 0, "", "");
                        // Loads the stored recent-keyword model, adds this keyword with its link
                        // and writes the model back.
                        LatelyWebSearchKeyword shared = new LatelyWebSearchKeyword().getSharedModel();
                        shared.add(keyword, link);
                        shared.setSharedModel(shared);
                        finish();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        };
    }

    /**
     * Message codes passed to sendPost and matched against Message.what in the callback.
     */
    enum CALL_BACK {
        SPEECH(1001),
        SPEECH_FAIL(1002),
        SPEECH_SUCCESS(1003);

        CALL_BACK(int number) {
            this.number = number;
        }

        int number;

        public int getNumber() {
            return number;
        }
    }

    @Override
    public void createViewModel() {
        super.createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        super.createDataBindingComponent(new CommonBindingComponent());
    }


    /**
     * Drives indicator1: anim2 grows min to max over 0 to 500 ms and anim1, delayed 500 ms,
     * shrinks it back, so with max 100 the bar goes 30 to 100 to 30 in one 1 s cycle.
     */
    private void anim() {
        ValueAnimator anim1 = ValueAnimator.ofFloat(indMaxHeight, indMinHeight).setDuration(500);
        ValueAnimator anim2 = ValueAnimator.ofFloat(indMinHeight, indMaxHeight).setDuration(500);

        anim1.setStartDelay(500);

        anim1.addUpdateListener(valueAnimator -> {
            // intValue truncates the animated float, e.g. 64.8 becomes 64 px.
            indicator.getLayoutParams().height = ((Number) valueAnimator.getAnimatedValue()).intValue();
            indicator.requestLayout();
        });
        anim2.addUpdateListener(valueAnimator -> {
            indicator.getLayoutParams().height = ((Number) valueAnimator.getAnimatedValue()).intValue();
            indicator.requestLayout();
        });

        animSetY = new AnimatorSet();
        animSetY.setInterpolator(new LinearInterpolator());
        animSetY.playTogether(anim2, anim1);
        animSetY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Each end builds and starts a fresh set, so the cycle repeats every second.
                anim();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animSetY.start();
    }

    /**
     * Drives indicator2 out of phase with indicator1: mid to max over 0 to 250 ms, max to min over
     * 250 to 750 ms, then min to mid over 750 to 1000 ms, e.g. 65, 100, 30, 65 for max 100.
     */
    private void anim2() {
        ValueAnimator anim1 = ValueAnimator.ofFloat(indMaxHeight, indMinHeight).setDuration(500);
        ValueAnimator anim2 = ValueAnimator.ofFloat(indMidHeight, indMaxHeight).setDuration(250);
        ValueAnimator anim3 = ValueAnimator.ofFloat(indMinHeight, indMidHeight).setDuration(250);

        anim1.setStartDelay(250);
        anim3.setStartDelay(750);

        anim1.addUpdateListener(valueAnimator -> {
            indicator2.getLayoutParams().height = ((Number) valueAnimator.getAnimatedValue()).intValue();
            indicator2.requestLayout();
        });
        anim2.addUpdateListener(valueAnimator -> {
            indicator2.getLayoutParams().height = ((Number) valueAnimator.getAnimatedValue()).intValue();
            indicator2.requestLayout();
        });
        anim3.addUpdateListener(valueAnimator -> {
            indicator2.getLayoutParams().height = ((Number) valueAnimator.getAnimatedValue()).intValue();
            indicator2.requestLayout();

        });

        indi2SetY = new AnimatorSet();
        indi2SetY.setInterpolator(new LinearInterpolator());
        indi2SetY.playTogether(anim2, anim1, anim3);
        indi2SetY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                anim2();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        indi2SetY.start();
    }

    /**
     * Drives indicator3 opposite to indicator1: max to min over 0 to 500 ms, then back to max over
     * 500 to 1000 ms.
     */
    private void anim3() {
        ValueAnimator anim1 = ValueAnimator.ofFloat(indMaxHeight, indMinHeight).setDuration(500);
        ValueAnimator anim2 = ValueAnimator.ofFloat(indMinHeight, indMaxHeight).setDuration(500);
        anim2.setStartDelay(500);
        anim1.addUpdateListener(valueAnimator -> {
            indicator3.getLayoutParams().height = ((Number) valueAnimator.getAnimatedValue()).intValue();
            indicator3.requestLayout();
        });

        anim2.addUpdateListener(valueAnimator -> {
            indicator3.getLayoutParams().height = ((Number) valueAnimator.getAnimatedValue()).intValue();
            indicator3.requestLayout();

        });

        indi3SetY = new AnimatorSet();
        indi3SetY.setInterpolator(new LinearInterpolator());
        indi3SetY.playTogether(anim1, anim2);
        indi3SetY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                anim3();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        indi3SetY.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the recognizer that onPause destroyed; listening is not restarted here.
        if (mRecognizer == null) {
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            mRecognizer.setRecognitionListener(this);
        }
    }

    @Override
    protected void onPause() {
        try {
            if (mRecognizer != null) {
                mRecognizer.stopListening();
                mRecognizer.cancel();
                mRecognizer.destroy();
            }

        } catch (Exception ignored) {

        }
        // Cleared even if the teardown throws, so onResume will create a new recognizer and the
        // null checks elsewhere skip the old one.
        mRecognizer = null;
        super.onPause();
    }

    public void onSpeech(android.view.View v) {
        // Only acts from the initial null state or after FAIL; taps while READY or SUCCESS are
        // ignored, so codes are not sent twice.
        if (currentState == null || currentState == STATE.FAIL) {
            listener.setText(MultilangUtil.getMultiLang(R.string.please_speech));
            speechBtn.setImageResource(R.drawable.live10_voicesearch_img);
            // Start code after 500 ms and timeout code after 10500 ms, giving about 10 s of
            // listening before the retry prompt.
            sendPost(CALL_BACK.SPEECH.getNumber(), 500);
            sendPost(CALL_BACK.SPEECH_FAIL.getNumber(), 10500);
            currentState = STATE.READY;
        }
    }

    public void onCloseClick(android.view.View v) {
        // On SUCCESS the close button runs the same search and keyword save as the SPEECH_SUCCESS
        // code; in any other state it only closes the screen.
        if (currentState == STATE.SUCCESS) {
            try {
                String keyword = listener.getText().toString();
                String link = "/gmkt.inc/Mobile/live/livesearch.aspx?keyword=" + StringUtil.INSTANCE.encodeLowercase(keyword, "UTF-8");
                WebPageContents.openPage(v.getContext(), link, "2", 0, "", "");
                LatelyWebSearchKeyword shared = new LatelyWebSearchKeyword().getSharedModel();
                shared.add(keyword, link);
                shared.setSharedModel(shared);
                finish();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the recognizer is torn down and the activity finished;
        // exceptions are ignored.
        super.onBackPressed();
        try {
            if (mRecognizer != null) {
                mRecognizer.stopListening();
                mRecognizer.cancel();
                mRecognizer.destroy();
            }
            finish();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // Replaces the prompt with the listening text once the recognizer is ready.
        listener.setText(MultilangUtil.getMultiLang(R.string.listening));
        speechBtn.setImageResource(R.drawable.live10_voicesearch_img);
    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {

    }

    /**
     * Cancels and, unless the timeout has already set FAIL, sends the start code with no delay, so
     * errors keep restarting listening until the 10500 ms timeout sets FAIL.
     */
    @Override
    public void onError(int error) {
        if (mRecognizer != null) {
            mRecognizer.cancel();
        }
        if (currentState != STATE.FAIL) {
            sendPost(CALL_BACK.SPEECH.getNumber(), 0);
        }
    }

    @Override
    public void onResults(Bundle results) {

        // Only the first candidate of the recognized list is shown and later used as the search
        // keyword.
        ArrayList<String> mResult = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        String[] rs = new String[mResult.size()];
        mResult.toArray(rs);
        listener.setText(String.valueOf(rs[0]));
        speechBtn.setImageResource(R.drawable.live10_voicesearch_img_check);
        loadingView.setVisibility(android.view.View.GONE);
        if (mRecognizer != null) {
            mRecognizer.stopListening();
            mRecognizer.cancel();
            mRecognizer.destroy();
        }
        // The recognized text and check icon stay on screen for 500 ms before the handler opens
        // the search page; SUCCESS makes the close button do the same.
        sendPost(CALL_BACK.SPEECH_SUCCESS.getNumber(), 500);
        currentState = STATE.SUCCESS;
    }

    @Override
    public void onPartialResults(Bundle partialResults) {

    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }
}
