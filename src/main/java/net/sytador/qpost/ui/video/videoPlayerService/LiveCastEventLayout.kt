/*
 * Shows one bottom-sheet dialog for each live-cast event message and handles the user's reaction
 * to it: receiving a gift or coupon, answering a quiz, seeing quiz results, or viewing a banner or
 * HTML notice. init stores the message and its type, then posts a runnable that inflates the main
 * layout, dismisses any dialog still open and picks a show method by type. Each show method builds
 * a CustomBottomSheetDialog and registers a BindListener that fills the binding from data when the
 * dialog binds. It then hands the dialog to the host ViewModelActivity's viewModel, which shows
 * it. Timers close dialogs on their own, and dismiss listeners reset orientation and cancel those
 * timers. Quiz state is shared with the VideoPlayerManager singleton: the current quiz sequence,
 * whether the user is still correct in a survival run, and whether the user has no wallet. ans_seq
 * and sendQuizSeq keep their values across init calls.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.CastDialogBannerBinding
import net.sytador.qpost.databinding.CastDialogGetCouponBinding
import net.sytador.qpost.databinding.CastDialogGetGiftBinding
import net.sytador.qpost.databinding.CastDialogHtmlBinding
import net.sytador.qpost.databinding.CastDialogQuizBinding
import net.sytador.qpost.databinding.CastDialogQuizFinishBinding
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.SquareDynamicMessage
import net.sytador.qpost.message.data.qms.MessageParser
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.component.BasicBottomSheetButtonView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.DetectHtml
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

/**
 * The host context is cast to Activity in getScreenSize and to ViewModelActivity in several
 * places, and dialogs are shown only through a ViewModelActivity, so this view is meant to live
 * inside such an activity.
 */
class LiveCastEventLayout : RelativeLayout {

    /**
     * Set by initView from every constructor; init dereferences it with !!, so initView must have
     * run first.
     */
    var lf: LayoutInflater? = null
    /**
     * Reassigned on every init call, inside the posted runnable; inflate with attachToRoot true
     * adds the layout as a child of this view.
     */
    var root: View? = null
    /**
     * Bind listeners read this with !! when they run, so it must be non-null by the time a dialog
     * binds.
     */
    var data: SquareDynamicMessage? = null
    var type: MessageParser.MessageType? = null
    /**
     * getGiftDialog, getCouponDialog, quizBottomSheetDialog, bannerDialog, htmlDialog and
     * quizFinishDialog are the fields closeAllDialog checks and dismisses; each bind listener
     * reads its own field back to cast the binding.
     */
    var getGiftDialog: CustomBottomSheetDialog? = null
    var rcvGiftDialog: CustomBottomSheetDialog? = null
    var getCouponDialog: CustomBottomSheetDialog? = null
    var bannerDialog: CustomBottomSheetDialog? = null
    var quizBottomSheetDialog: CustomBottomSheetDialog? = null
    var quizFinishDialog: CustomBottomSheetDialog? = null
    var htmlDialog: CustomBottomSheetDialog? = null
    /**
     * Both flags are reset to false at the start of every init and set true only for CAST_QUIZ and
     * CAST_QUIZ_HTML respectively.
     */
    var isQuiz = false
    var isHTml = false
    /**
     * Sent with the gift and coupon receive requests.
     */
    var onairNo: String? = null
    /**
     * Answer sequence from the last submitted quiz answer. Empty means nothing submitted yet,
     * which sendQuizApi uses to allow a survival quiz submission. showQuizDialog hands it to the
     * adapter to mark the chosen answer once the message says the user has answered.
     */
    var ans_seq: String = ""
    /**
     * Quiz sequence of the last call that passed sendQuizApi's first check; a second call with the
     * same quizSeq does nothing, so a repeated tap sends at most once.
     */
    var sendQuizSeq: String = ""
    /**
     * When false, the gift button reads follow-and-receive, and follow() is called before a gift
     * or coupon receive request.
     */
    var isFollow = false
    /**
     * Replaced with a new WebViewModel each time the HTML dialog binds.
     */
    var webViewModel: WebViewModel? = null
    /**
     * Passed inverted as the third CustomBottomSheetDialog argument. When true, the action buttons
     * become close buttons and the quiz is blocked with an owner message.
     */
    var isOwner = false

    /**
     * All four constructors only fetch the inflater; nothing is inflated or shown until init runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Like the other constructors, this one only sets up the inflater; the message and type become
     * fields only through init.
     */
    constructor(context: Context, data: SquareDynamicMessage?, type: MessageParser.MessageType?) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    /**
     * Fetches the LayoutInflater from the context's system services and stores it in lf for init's
     * inflate call.
     */
    fun initView() {
        lf = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    @JvmOverloads
    fun init(onairNo: String?, data: SquareDynamicMessage?, type: MessageParser.MessageType, isSameNation: Boolean = true, isfollow: Boolean = true) {
        this.onairNo = onairNo
        this.data = data
        this.type = type
        this.isFollow = isfollow
        isHTml = false
        isQuiz = false
        // View.post defers the work to the UI thread's message queue, or until the view is
        // attached. Fields set before the runnable runs, such as isOwner through setIsOwner, are
        // therefore used by the dialog it builds.
        post {
            root = lf!!.inflate(R.layout.livecast_event_main_layout, this, true)
            // Dismissing first means a new event replaces whichever tracked dialog was open rather
            // than stacking on it.
            closeAllDialog()
            // CAST_GOODS_POPUP and CAST_ALERT both use the banner dialog, and CAST_GOAL_MSG reuses
            // the gift dialog with isGoalGift set; any other type shows nothing.
            when (type) {
                MessageParser.MessageType.CAST_GIFT -> {
                    showGiftDialog(isSameNation)
                }
                MessageParser.MessageType.CAST_RANDOM_GIFT -> {
                    showRandomRcvGiftDialog(isSameNation)
                }
                MessageParser.MessageType.CAST_COUPON -> {
                    showCouponDialog(isSameNation)
                }
                MessageParser.MessageType.CAST_QUIZ -> {
                    isQuiz = true
                    showQuizDialog(isSameNation)
                }
                MessageParser.MessageType.CAST_GOODS_POPUP -> {
                    showBannerDialog()
                }
                MessageParser.MessageType.CAST_QUIZ_HTML -> {
                    isHTml = true;
                    showHtmlDialog();
                }
                MessageParser.MessageType.CAST_ALERT -> {
                    showBannerDialog()
                }
                MessageParser.MessageType.CAST_GOAL_MSG -> {
                    showGiftDialog(isSameNation, true)
                }
                MessageParser.MessageType.CAST_QUIZ_END -> {
                    // The quiz layout on the player is hidden before the result sheet is built.
                    VideoPlayerManager.getInstance().setQuizLayoutVisible(false)
                    showQuizFinishDialog();
                }
                else -> {}
            }
        }
    }

    /**
     * Builds the quiz result sheet from the counts in data. Logged-out users get no dialog.
     */
    private fun showQuizFinishDialog() {
        if (!DeviceInfo.isLogin()) {
            return
        }

        quizFinishDialog = CustomBottomSheetDialog(R.layout.cast_dialog_quiz_finish, MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_QuizResult__title), !isOwner).apply {
            setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                    // The binding is read back from the dialog field inside bind, so the field
                    // must already hold this dialog when bind runs; it is assigned by the apply
                    // block before the dialog is shown.
                    val binding: CastDialogQuizFinishBinding = quizFinishDialog!!.binding as CastDialogQuizFinishBinding

                    // Only takes effect in landscape, where the sheet is narrowed to half the
                    // screen width.
                    setDialogLayoutWidthSize(binding.dialogLayout, 0.5f);

                    // A resultType of "0" counts as a win; any other value shows the fail label
                    // and leaves the winner layout in its default state.
                    val correctYn = data!!.resultType.equals("0")
                    if (correctYn) {
                        binding.winnerLayout.visibility = View.VISIBLE
                        binding.quizFinishLastText.setText(MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_QuizResult__desc_thank_you_when_winner))
                        binding.quizFinishLastText.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
                    }

                    // The error_cd_0 string serves as the success label when the user won.
                    val correctStr = MultilangUtil.getMultiLang(if (correctYn) R.string.error_cd_0 else R.string.fail)
                    binding.answerTotalNumText.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_QuizResult__label_total_participants) + " : " + data!!.totalAnswerCnt
                    binding.answerWinnerNumText.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_QuizResult__label_winners) + " : " + data!!.totalWinnerCnt
                    binding.winnerYnText.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_QuizResult__label_whether_you_are_winner) + " : " + correctStr

                    // Example: rewardGiftType "QCOIN" with rewardPer 100 renders the reward label
                    // followed by " : QCOIN * 100"; a null or empty type hides the reward line.
                    if (data!!.rewardGiftType != null && 0 < data!!.rewardGiftType.length) {
                        binding.rewardNumText.text =
                                MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_QuizResult__label_reward) + " : " + String.format("%s * %s", data!!.rewardGiftType, data!!.rewardPer)
                    } else {
                        binding.rewardNumText.visibility = View.GONE
                    }
                }
            })
            // Runs when the sheet is dismissed and restores sensor rotation for landscape video.
            dismissRunnable = Runnable {
                resetOrientation()
            }
        }

        // If the context is not a ViewModelActivity, the dialog is built but never shown.
        if (context is ViewModelActivity) {
            (context as ViewModelActivity).viewModel.showBottomSheetDialog(quizFinishDialog!!)
        }
    }

    /**
     * Call before init's posted runnable runs so the dialogs pick up the owner mode.
     */
    fun setIsOwner(isOwner: Boolean) {
        this.isOwner = isOwner
    }


    /**
     * Returns the default display size in pixels. It requires the context to be an Activity, and
     * it is used for sheet peek heights and landscape widths.
     */
    private fun getScreenSize(): Point {
        val display = (context as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    /**
     * Informs the viewer that a random gift was received automatically. No request is made here,
     * and the receive button is hidden. When isSameNation is false, nothing is shown and
     * rcvGiftDialog stays null, because the field is cleared first.
     */
    private fun showRandomRcvGiftDialog(isSameNation: Boolean) {
        rcvGiftDialog = null
        if (isSameNation) {
            rcvGiftDialog = CustomBottomSheetDialog(R.layout.cast_dialog_get_gift, MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_GetBrandmon__title), !isOwner).apply {
                setBindListener(object : CustomBottomSheetDialog.BindListener {
                    override fun bind(bottomSheetDialog: BottomSheetDialog) {
                        val binding: CastDialogGetGiftBinding = rcvGiftDialog!!.binding as CastDialogGetGiftBinding
                        binding.getGiftExplanation.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_GetBrandmon__desc_when_auto_receive)

                        binding.giftGetBtn.visibility = View.GONE
                        // Image URLs go through MediaManager.imageUrlCheck before Glide loads
                        // them.
                        Glide.with(this@LiveCastEventLayout.context).load(MediaManager.imageUrlCheck(data!!.img_path)).into(binding.giftCntImg)

                        // Descriptions that DetectHtml flags as HTML are rendered with
                        // Html.fromHtml; any other text is shown as-is.
                        if (DetectHtml.isHtml(data!!.contents_desc)) {
                            binding.giftCntText.text = Html.fromHtml(data!!.contents_desc);
                        } else {
                            binding.giftCntText.text = data!!.contents_desc;
                        }
                    }
                })
                dismissRunnable = Runnable {
                    resetOrientation()
                }
            }
            if (context is ViewModelActivity) {
                (context as ViewModelActivity).viewModel.showBottomSheetDialog(rcvGiftDialog!!)
            }
        }
    }
    /**
     * isGoalGift is true only for CAST_GOAL_MSG, which changes the title and explanation but keeps
     * the same receive flow.
     */
    private fun showGiftDialog(isSameNation: Boolean, isGoalGift : Boolean = false) {
        getGiftDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null, !isOwner).apply {
            addContentsView(R.layout.cast_dialog_get_gift)
            setTitle(MultilangUtil.getMultiLang(R.string.take_gift))
            setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                    val binding: CastDialogGetGiftBinding = getGiftDialog!!.binding as CastDialogGetGiftBinding

                    // Setting peekHeight to the full screen height makes the sheet open fully
                    // expanded instead of stopping at its default collapsed height.
                    val contentsView: View = bottomSheetDialog.findViewById(R.id.root_view)!!
                    val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(contentsView.parent as View)
                    bottomSheetBehavior.peekHeight = getScreenSize().y

                    // An empty or null target_cnt is shown as "0" in the first-come explanation
                    // format.
                    var target_cnt = if (TextUtils.isEmpty(data!!.target_cnt)) "0" else data!!.target_cnt
                    binding.getGiftExplanation.text = String.format(MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_GetBrandmon__desc_when_first_come), target_cnt)
                    Glide.with(this@LiveCastEventLayout.context).load(MediaManager.imageUrlCheck(data!!.img_path)).into(binding.giftCntImg)

                    val giftBtn = bottomSheetDialog.findViewById<BasicBottomSheetButtonView>(R.id.close_btn)!!

                    var giftCount: CountDownTimer? = null
                    // timer_sec is in seconds; for example 10 gives a 10000 ms countdown ticking
                    // each second.
                    if (data!!.timer_sec > 0) {
                        // counts down on the close button and closes the dialog when time is up
                        giftCount = object : CountDownTimer(data!!.timer_sec * 1000L, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                // millisUntilFinished / 1000 truncates, so with 10 seconds the
                                // label starts near 9 and reaches 0 or 1 just before onFinish
                                // closes the sheet.
                                giftBtn.setText(MultilangUtil.getMultiLang(R.string.button_close) + " (" + millisUntilFinished / 1000 + ")")
                            }

                            override fun onFinish() {
                                if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
                            }
                        }
                        giftCount.start()
                    }

                    if (DetectHtml.isHtml(data!!.contents_desc)) {
                        binding.giftCntText.text = Html.fromHtml(data!!.contents_desc);
                    } else {
                        binding.giftCntText.text = data!!.contents_desc;
                    }

                    // The label is set in order: follow state first, then goal text or owner
                    // close. For a goal gift the owner keeps the receive label, but a tap still
                    // just dismisses, because the click handler checks isOwner first.
                    if(isFollow){
                        binding.giftGetBtn.setText(R.string.receive)
                    } else {
                        binding.giftGetBtn.setText(R.string.follow_and_receive)
                    }

                    if(isGoalGift) {
                        bottomSheetDialog.setTitle(MultilangUtil.getMultiLang(R.string.event_winning));
                        binding.getGiftExplanation.setText(R.string.event_winning_explanation);
                    } else if(isOwner) {
                        binding.giftGetBtn.setText(R.string.close)
                    }

                    // Click precedence: an owner only closes the sheet; a viewer from another
                    // nation sees a toast and the sheet closes; anyone else triggers the receive
                    // request.
                    binding.giftGetBtn.setOnClickListener {
                        if(isOwner) {
                            bottomSheetDialog.dismiss()
                        } else if (!isSameNation) {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.canot_receive_gift))
                            bottomSheetDialog.dismiss()
                        } else {
                            if (this@LiveCastEventLayout.context is ViewModelActivity) {
                                (this@LiveCastEventLayout.context as ViewModelActivity).viewModel.showProgress()
                            }
                            // The follow request is fired without waiting for its result, so it
                            // runs alongside the receive request.
                            if(!isFollow)
                                follow()
                            // Sends onairNo with the message's tid, seq_no and code. The result
                            // callback hides the progress and closes the sheet whatever the
                            // response holds.
                            VeldarenAPI.requestToServerReceiveGift(onairNo, data!!.tid, data!!.seq_no, data!!.code, object : APIListener<APIModel>() {
                                override fun onPostExcute(response: APIModel?) {
                                    if (this@LiveCastEventLayout.context is ViewModelActivity) {
                                        (this@LiveCastEventLayout.context as ViewModelActivity).viewModel.hideProgress()
                                    }
                                    if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
                                }

                                // Returns the response unchanged, so onPostExcute receives what
                                // the server call produced.
                                override fun inBackground(response: APIModel?): APIModel? {
                                    return response
                                }
                            })
                        }
                    }

                    // Dialog keeps a single dismiss listener, so this one is the one in effect.
                    // Cancelling the timer here keeps its onFinish from running after the sheet is
                    // already gone.
                    bottomSheetDialog.setOnDismissListener {
                        resetOrientation()
                        if (giftCount != null) {
                            giftCount.cancel()
                        }
                    }
                }
            })
        }
        if (context is ViewModelActivity) {
            (context as ViewModelActivity).viewModel.showBottomSheetDialog(getGiftDialog!!)
        }
    }

    /**
     * Converts dp to pixels using the display density, truncating. For example, 47 dp at density
     * 2.0 gives 94 px.
     */
    private fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * Shows the coupon name, cost and validity. A viewer taps the detail area to claim it by the
     * coupon's eid.
     */
    private fun showCouponDialog(isSameNation: Boolean) {
        getCouponDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null, !isOwner).apply {
            addContentsView(R.layout.cast_dialog_get_coupon)
            setTitle(MultilangUtil.getMultiLang(R.string.take_gift))
            setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                    val binding: CastDialogGetCouponBinding = getCouponDialog!!.binding as CastDialogGetCouponBinding

                    val contentsView: View = bottomSheetDialog.findViewById(R.id.root_view)!!
                    val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(contentsView.parent as View)
                    bottomSheetBehavior.peekHeight = getScreenSize().y

                    val couponBtn = bottomSheetDialog.findViewById<BasicBottomSheetButtonView>(R.id.close_btn)!!

                    binding.couponTitleText.text = data!!.coupon_nm
                    binding.couponText.text = data!!.cost
                    // Formats possible_price into the coupon_until_date string, then appends "~ "
                    // and usable_period_end_dt.
                    val perrod = String.format(MultilangUtil.getMultiLang(R.string.coupon_until_date), data!!.possible_price)
                    binding.couponDesText.text = perrod + "~ " + data!!.usable_period_end_dt

                    // For the owner, the detail area only closes the sheet; for viewers, it runs
                    // the nation check and the claim request.
                    if(isOwner) {
                        binding.couponDetailLayout.setOnClickListener{
                            bottomSheetDialog.dismiss()
                        }
                    } else {
                        binding.couponDetailLayout.setOnClickListener {
                            if (!isSameNation) {
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.canot_receive_gift))
                                bottomSheetDialog.dismiss()
                            } else {
                                val eid = data!!.eid
                                if (this@LiveCastEventLayout.context is ViewModelActivity) {
                                    (this@LiveCastEventLayout.context as ViewModelActivity).viewModel.showProgress()
                                }
                                if(!isFollow)
                                    follow()
                                // Progress is hidden and the sheet closed on any response; the
                                // response body is not checked.
                                VeldarenAPI.requestToServerReceiveCoupon(onairNo, eid, object : APIListener<APIModel>() {
                                    override fun onPostExcute(response: APIModel?) {
                                        if (this@LiveCastEventLayout.context is ViewModelActivity) {
                                            (this@LiveCastEventLayout.context as ViewModelActivity).viewModel.hideProgress()
                                        }
                                        if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
                                    }

                                    override fun inBackground(response: APIModel?): APIModel? {
                                        return response
                                    }
                                })
                            }
                        }
                    }

                    if (data!!.timer_sec > 0) {
                        // counts down on the close button and closes the dialog when time is up
                        val couponCount = object : CountDownTimer(data!!.timer_sec * 1000L, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                couponBtn.setText(MultilangUtil.getMultiLang(R.string.button_close) + " (" + millisUntilFinished / 1000 + ")")
                            }

                            override fun onFinish() {
                                if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
                            }
                        }
                        couponCount.start()

                        // The coupon timer is cancelled on dismiss so it cannot close a later
                        // sheet.
                        bottomSheetDialog.setOnDismissListener {
                            resetOrientation()
                            couponCount.cancel()
                        }

                    }

                }
            })
        }

        if (context is ViewModelActivity) {
            (context as ViewModelActivity).viewModel.showBottomSheetDialog(getCouponDialog!!)
        }
    }

    /**
     * Delegates to closeAllDialog.
     */
    fun backPress(view: View?) {
        closeAllDialog()
    }

    /**
     * Each dialog is dismissed only when it exists and is showing, so calling this before any
     * dialog was built is harmless.
     */
    fun closeAllDialog() {
        if (getGiftDialog != null && getGiftDialog!!.isShowing)
            getGiftDialog!!.dismiss()

        if (getCouponDialog != null && getCouponDialog!!.isShowing)
            getCouponDialog!!.dismiss()

        if (quizBottomSheetDialog != null && quizBottomSheetDialog!!.isShowing)
            quizBottomSheetDialog!!.dismiss()

        if (bannerDialog != null && bannerDialog!!.isShowing)
            bannerDialog!!.dismiss()

        if (htmlDialog != null && htmlDialog!!.isShowing)
            htmlDialog!!.dismiss()

        if (quizFinishDialog != null && quizFinishDialog!!.isShowing)
            quizFinishDialog!!.dismiss()
    }

    @SuppressLint("StringFormatInvalid")
    private fun showQuizDialog(isSameNation: Boolean) {
        if (!DeviceInfo.isLogin()) {
            return
        }
        // "Quiz" is the fallback title; it is replaced just below when quizPriority parses as an
        // integer.
        quizBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_quiz, "Quiz", !isOwner)
        try {
            // For example, quizPriority "3" puts 3 into the quiz_number_title format; a
            // non-numeric value throws NumberFormatException, which is caught, and the fallback
            // title stays.
            val problem_no = data!!.quizPriority.toInt()
            quizBottomSheetDialog!!.setTitle(String.format(MultilangUtil.getMultiLang(R.string.quiz_number_title), problem_no))
        } catch (e: Exception) {
            e.printStackTrace()
        }



        quizBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding: CastDialogQuizBinding = quizBottomSheetDialog!!.binding as CastDialogQuizBinding

                setDialogLayoutWidthSize(binding.dialogLayout, 0.5f);

                // The adapter holds the answer choices and tracks the current selection, whether
                // answering is enabled, and whether the chosen answer was correct.
                val contents = data!!.ans_contents
                val adapter = CastQuizItemAdapter(contents)
                // correctAnswerYn stays true if the sequence check below fails to parse;
                // allowJoinQuizYn stays false unless every eligibility check passes.
                var correctAnswerYn = true
                var allowMessage = ""
                var allowJoinQuizYn = false

                binding.quizQuestion.text = data!!.contents_desc

                val quizButton = bottomSheetDialog.findViewById<BasicBottomSheetButtonView>(R.id.close_btn)!!
                var quizCount: CountDownTimer? = null
                // Unlike the gift timer, this one also disables the choices at zero before
                // closing, so a late tap cannot change the answer.
                if (data!!.timer_sec > 0) {
                    // counts down on the close button and ends the quiz when time is up
                    quizCount = object : CountDownTimer(data!!.timer_sec * 1000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            quizButton.setText(MultilangUtil.getMultiLang(R.string.button_close) + " (" + millisUntilFinished / 1000 + ")")
                        }

                        override fun onFinish() {
                            adapter.setAbleQuiz(false)
                            if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
                        }
                    }
                    quizCount.start()
                }

                // Only QCOIN-reward quizzes record a missing wallet in VideoPlayerManager, and the
                // eligibility checks below read that flag.
                if (QUtil.safeEqual(data!!.rewardGiftType.toUpperCase(), "QCOIN")) { // q코인 경품에서만
                    if (!QUtil.safeEqualYn(Veldaren.getInstance().myInfo!!.qcoinWalletExistYn)) { // qcoin 지갑이 없는 경우
                        VideoPlayerManager.getInstance().setNoQCoinWallet()
                    }
                }

                // Checks the quiz against the manager's quizSeq, which sendQuizApi sets from
                // quizPriority. With quizSeq 3, an answered quiz needs priority 2 and an
                // unanswered one needs priority 3.
                try {
                    val quizPriority = data!!.quizPriority.toInt()
                    correctAnswerYn = if (QUtil.safeEqualYn(data!!.ans_yn)) { // 이전 퀴즈이면
                        quizPriority == VideoPlayerManager.getInstance().quizSeq - 1
                    } else {
                        quizPriority == VideoPlayerManager.getInstance().quizSeq
                    }
                } catch (e: Exception) {
                }

                // The first matching reason wins, in this order: owner, other nation, no wallet, a
                // survival run already lost, then a survival quiz whose sequence does not match.
                if (isOwner) {
                    allowMessage = MultilangUtil.getMultiLang(R.string.owner_cannot_join_quiz)
                } else if (!isSameNation) { // 국가제한 시청자
                    allowMessage = MultilangUtil.getMultiLang(R.string.need_same_nation_for_quiz)
                } else if (VideoPlayerManager.getInstance().isNoQCoinWallet) { // qcoin 지갑이 없는 경우
                    allowMessage = MultilangUtil.getMultiLang(R.string.no_qcoin_wallet)
                } else if (QUtil.safeEqual(data!!.quizType, "S") && !VideoPlayerManager.getInstance().isSurvivalCorrentAnswer) {
                    allowMessage = MultilangUtil.getMultiLang(R.string.pre_quiz_incorrect)
                } else if (QUtil.safeEqual(data!!.quizType, "S") && !correctAnswerYn) {
                    allowMessage = MultilangUtil.getMultiLang(R.string.pre_quiz_incorrect)
                } else {
                    allowJoinQuizYn = true
                }

                if (QUtil.safeEqualYn(data!!.ans_yn)) { // 사용자가 응답을 완료했으면
                    // The value setSelectedAnsSeq returns for the stored ans_seq becomes the
                    // survival-correct flag, which later "S" quizzes read through
                    // isSurvivalCorrentAnswer.
                    VideoPlayerManager.getInstance().setSurvivalCorrentAnswer(adapter.setSelectedAnsSeq(ans_seq))
                }
                // Three states follow: blocked, with a message and no submit button; already
                // answered, showing the result; or open, with a submit button.
                if (!allowJoinQuizYn) {

                    adapter.setAbleQuiz(false)
                    binding.quizStateText.visibility = View.VISIBLE
                    binding.quizStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.quizStateText.text = allowMessage
                    binding.quizStateText.setTextColor(QUtil.colorStringCheck("#303030"))
                    // INVISIBLE rather than GONE keeps the button's space so the layout does not
                    // shift.
                    binding.submissionBtn.visibility = View.INVISIBLE
                    quizButton.setText(MultilangUtil.getMultiLang(R.string.button_close));
                } else if (QUtil.safeEqualYn(data!!.ans_yn)) {
                    // Makes the adapter show the answer result, and isCorrectAnswer below picks
                    // the correct or incorrect message.
                    adapter.setAnswerCheck(true)

                    binding.quizStateText.visibility = View.VISIBLE
                    if (adapter.isCorrectAnswer) {
                        binding.quizStateText.setText(R.string.correct_answer_in_quiz)
                        binding.quizStateText.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
                    } else {
                        binding.quizStateText.setText(R.string.incorrect_answer_in_quiz)
                        binding.quizStateText.setTextColor(QUtil.colorStringCheck("#303030"))
                    }
                    binding.submissionBtn.visibility = View.INVISIBLE
                } else {
                    binding.quizStateText.visibility = View.GONE

                    binding.submissionBtn.visibility = View.VISIBLE
                    // Submit is enabled only while the adapter reports a selected answer.
                    adapter.setEventListener(object : CastQuizItemAdapter.CastQuizEventListener {
                        override fun onChangeAnswer(isSelected: Boolean) {
                            binding.submissionBtn.isEnabled = isSelected
                        }
                    })
                    // Cancelling the timer after sending keeps onFinish from disabling choices or
                    // closing the sheet; sendQuizApi closes it once a response arrives.
                    binding.submissionBtn.setOnClickListener {
                        sendQuizApi(adapter.currentAnswerSeq, data!!.quiz_seq, bottomSheetDialog)
                        if (quizCount != null) {
                            quizCount.cancel()
                        }
                    }
                }

                // Restores orientation and stops any countdown still running when the quiz sheet
                // closes by any route.
                bottomSheetDialog.setOnDismissListener {
                    resetOrientation()
                    if (quizCount != null) {
                        quizCount.cancel()
                    }
                }


                // The adapter is attached last, after its listener and answer state have been set.
                binding.quizChoiceList.adapter = adapter
            }
        })

        if (context is ViewModelActivity) {
            (context as ViewModelActivity).viewModel.showBottomSheetDialog(quizBottomSheetDialog!!)
        }
    }

    /**
     * Submits a quiz answer at most once per quizSeq. sendQuizSeq is updated before the type
     * check, so a submission the check blocks still marks that quizSeq as handled.
     */
    fun sendQuizApi(ansSeq: String, quizSeq: String, dialog: BottomSheetDialog?) {

        if (!QUtil.safeEqual(sendQuizSeq, quizSeq)) {
            sendQuizSeq = quizSeq

            // Reads as (type "S" and (no earlier answer or priority "1")) or type "O". For
            // example, an "S" quiz with priority "2" and ans_seq already "5" is not sent, and a
            // type other than "S" or "O" is never sent.
            if (QUtil.safeEqual(data!!.quizType, "S")
                            && (TextUtils.isEmpty(ans_seq) || QUtil.safeEqual(data!!.quizPriority, "1"))
                            || QUtil.safeEqual(data!!.quizType, "O")) {

                // Stores this quiz's priority in the manager, which the sequence check in
                // showQuizDialog compares against.
                VideoPlayerManager.getInstance().setQuizSeq(data!!.quizPriority)

                ans_seq = ansSeq
                if (context is ViewModelActivity) {
                    (context as ViewModelActivity).viewModel.showProgress()
                }
                VeldarenAPI.requestToServerQuizSubmitAnswer(quizSeq, ans_seq, object : APIListener<APIModel>() {
                    override fun onPostExcute(response: APIModel?) {
                        if (context is ViewModelActivity) {
                            (context as ViewModelActivity).viewModel.hideProgress()
                        }
                        // The progress is always hidden, but the sheet closes only on a non-null
                        // response, so the user stays on the quiz if the call returns nothing.
                        if (response != null) {
                            if (dialog != null && dialog.isShowing) dialog.dismiss()
                        }
                    }

                    override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }
                })
            }
        }
    }

    /**
     * Shows html_contents in a web view inside a sheet. On bind it either jumps to btn_url or
     * reports the popup state to the server.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showHtmlDialog() {
        // Casting null to Int? selects the constructor overload that takes an Int? title, so the
        // sheet is built without one.
        htmlDialog = CustomBottomSheetDialog(R.layout.cast_dialog_html, null as Int?, !isOwner)
        htmlDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding:CastDialogHtmlBinding = htmlDialog!!.binding as CastDialogHtmlBinding
                // The behaviour is taken from the binding root's parent, the bottom-sheet
                // container, so the full-height peek applies to the whole sheet.
                val layout = binding.root.parent as View
                val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(layout)

                bottomSheetBehavior.peekHeight = getScreenSize().y

                setDialogLayoutWidthSize(binding.dialogLayout, 0.5f);

                // In landscape, the close button uses the smaller icon and a 47 dp height,
                // converted with dpToPixel, when its params are ConstraintLayout ones.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    binding.btnClose.setImageResource(R.drawable.icon_layer_close_sm)
                    if (binding.btnClose.layoutParams is ConstraintLayout.LayoutParams) {
                        val layoutParams = binding.btnClose.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.height = dpToPixel(47)
                    }
                }

                binding.btnClose.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }

                // Tapping the empty area around the content closes the sheet, as the close button
                // does.
                binding.dialogEmptyView.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }


                // The web view layout is inflated into webContainer with the activity's
                // bindingComponent, which requires the context to be a ViewModelActivity.
                val webviewBinding: WebviewBinding = DataBindingUtil.inflate(LayoutInflater.from(binding.webContainer.context),
                        R.layout.webview, binding.webContainer as ViewGroup?, true, (context as ViewModelActivity).bindingComponent)

                val activity = context as ViewModelActivity

                // The model is initialised with the activity's viewModel, back history and the
                // navigator layout turned off, and swipe refresh disabled on the web view's swipe
                // layout.
                webViewModel = WebViewModel()
                webViewModel!!.init(context, activity.viewModel, false);
                webViewModel!!.setIsBackHistoryUse(false)
                webViewModel!!.initNavigatorLayout(false)
                webViewModel!!.initWebView(webviewBinding.contentsWebview, null)
                webViewModel!!.swipeRefreshEnable(webviewBinding.webSwipe, false)

                try {
                    // A value URLUtil accepts as a URL is loaded through the model; anything else
                    // is treated as HTML markup with no base URL, in UTF-8.
                    if (URLUtil.isValidUrl(data!!.html_contents)) {
                        webViewModel!!.loadUrl(data!!.html_contents)
                    } else {
                        webviewBinding.contentsWebview.loadDataWithBaseURL(null, data!!.html_contents, "text/html", "UTF-8", null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                binding.setVariable(27, webViewModel)
                binding.lifecycleOwner = context as ViewModelActivity
                binding.executePendingBindings()

                // This branch runs at bind time, not on a click. The navigation goes ahead only if
                // checkOverLayPermission returns true for btn_url; then, 100 ms later on this
                // view's handler, the sheet closes, the window layout toggles, and btn_url opens
                // with "2".
                if (!TextUtils.isEmpty(data!!.btn_url)) {
                    // 버튼 표기할 경우
                    if (context is VideoPlayerActivity) {
                        if ((context as VideoPlayerActivity).checkOverLayPermission(StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal, data!!.btn_url)) {
                            postDelayed({
                                bottomSheetDialog.dismiss()

                                (context as VideoPlayerActivity).toggleWindowLayout()
                                (context as VideoPlayerActivity).gotoWebPage(data!!.btn_url, "2")
                            }, 100)
                        }
                    }
                } else {
                    // Without btn_url, a non-empty state is reported through the notification
                    // popup callback as soon as the sheet binds; the progress shown here is hidden
                    // on any response.
                    if (!TextUtils.isEmpty(data!!.state)) {
                        if (context is ViewModelActivity) {
                            (context as ViewModelActivity).viewModel.showProgress()
                        }
                        VeldarenAPI.requestToServerNotificationPopupCallback(data!!.state, object : APIListener<APIModel>() {
                            override fun onPostExcute(response: APIModel?) {
                                if (context is ViewModelActivity) {
                                    (context as ViewModelActivity).viewModel.hideProgress()
                                }
                            }

                            override fun inBackground(response: APIModel?): APIModel? {
                                return response
                            }
                        })
                    }
                }

                // No label is updated here; the timer only closes the sheet when it runs out.
                if (data!!.timer_sec > 0) {
                    // closes the dialog when time is up
                    val htmlCountDownTimer = object : CountDownTimer(data!!.timer_sec * 1000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
                        }
                    }
                    htmlCountDownTimer.start()

                    // This dismiss listener is set only when the timer exists, and it cancels that
                    // timer along with restoring orientation.
                    bottomSheetDialog.setOnDismissListener {
                        resetOrientation()

                        htmlCountDownTimer.cancel()
                    }
                }
            }
        })

        if (context is ViewModelActivity) {
            (context as ViewModelActivity).viewModel.showBottomSheetDialog(htmlDialog!!)
        }
    }

    /**
     * Shows a banner with title, image, description and an optional action button, whose behaviour
     * depends on btn_flag, btn_url, state and owner mode.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showBannerDialog() {
        bannerDialog = CustomBottomSheetDialog(R.layout.cast_dialog_banner, null as Int?, !isOwner)
        bannerDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding: CastDialogBannerBinding = bannerDialog!!.binding as CastDialogBannerBinding
                val layout = binding.root.parent as View
                val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(layout)

                bottomSheetBehavior.peekHeight = getScreenSize().y

                binding.btnClose.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }

                binding.dialogEmptyView.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }

                binding.bannerTitle.text = data!!.title
                Glide.with(context).load(MediaManager.imageUrlCheck(data!!.img_path)).into(binding.bannerImage)
                try {
                    if (DetectHtml.isHtml(data!!.contents_desc)) {
                        binding.bannerComment.text = Html.fromHtml(data!!.contents_desc);
                    } else {
                        binding.bannerComment.text = data!!.contents_desc;
                    }
                }catch (e :Exception){
                    e.printStackTrace()
                }

                // btn_flag "Y" enables the button; "N" shows it greyed and disabled; any other
                // value, including null, hides it.
                if (TextUtils.equals(data!!.btn_flag, "Y")) {
                    binding.bannerShowBtn.setEnabled(true);
                } else if(TextUtils.equals(data!!.btn_flag, "N")) {
                    binding.bannerShowBtn.setTextColor(QUtil.colorStringCheck("#a7a7a7"));
                    binding.bannerShowBtn.setEnabled(false);
                } else {
                    binding.bannerShowBtn.visibility = View.GONE
                }

                if(isOwner) {
                    binding.bannerShowBtn.setText(R.string.close)
                }
                // Tap precedence: the owner closes the sheet; otherwise btn_url, if set, navigates
                // with the same overlay-permission check and 100 ms delay as the HTML sheet;
                // otherwise a non-empty state is reported and the sheet closes on the response.
                // With neither value set, a tap does nothing.
                binding.bannerShowBtn.setOnClickListener {
                    if(isOwner) {
                        bottomSheetDialog.dismiss()
                    } else if (!TextUtils.isEmpty(data!!.btn_url)) {
                        if (context is VideoPlayerActivity) {
                            if ((context as VideoPlayerActivity).checkOverLayPermission(StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal, data!!.btn_url)) {
                                postDelayed({
                                    bottomSheetDialog.dismiss()

                                    (context as VideoPlayerActivity).toggleWindowLayout()
                                    (context as VideoPlayerActivity).gotoWebPage(data!!.btn_url, "2")
                                }, 100)
                            }
                        }
                    } else if (!TextUtils.isEmpty(data!!.state)) {
                        if (context is ViewModelActivity) {
                            (context as ViewModelActivity).viewModel.showProgress()
                        }
                        VeldarenAPI.requestToServerNotificationPopupCallback(data!!.state, object : APIListener<APIModel>() {
                            override fun onPostExcute(response: APIModel?) {
                                if (context is ViewModelActivity) {
                                    (context as ViewModelActivity).viewModel.hideProgress()
                                }
                                if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
                            }

                            override fun inBackground(response: APIModel?): APIModel? {
                                return response
                            }
                        })
                    }
                }

                // Closes the banner when timer_sec runs out; the dismiss listener cancels it so it
                // cannot fire after a manual close.
                if (data!!.timer_sec > 0) {
                    // closes the dialog when time is up
                    val htmlCountDownTimer = object : CountDownTimer(data!!.timer_sec * 1000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
                        }
                    }
                    htmlCountDownTimer.start()

                    bottomSheetDialog.setOnDismissListener {
                        resetOrientation()
                        htmlCountDownTimer.cancel()
                    }
                }
            }
        })

        if (context is ViewModelActivity) {
            (context as ViewModelActivity).viewModel.showBottomSheetDialog(bannerDialog!!)
        }
    }

    /**
     * Switches the activity to sensor-driven rotation after a sheet closes, but only for landscape
     * video and while the activity is not finishing. It requires the context to be a
     * ViewModelActivity.
     */
    private fun resetOrientation() {
        if (!(context as ViewModelActivity).isFinishing && VideoPlayerManager.getInstance().isLandVideo) {
            (context as ViewModelActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * In landscape only, replaces the view's layout params with RelativeLayout ones: width is the
     * screen width times percent, centred at the bottom. For example, 2400 px at 0.5 gives 1200
     * px. In portrait the view keeps its layout.
     */
    private fun setDialogLayoutWidthSize( view: View, percent: Float) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutParams = LayoutParams((getScreenSize().x * percent).toInt(), LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            view.setLayoutParams(layoutParams)
        }
    }

    /**
     * Sends "N" if the manager's isFollow is true and "Y" otherwise, using the manager's custNo
     * and the cast's store_room_no. The response is ignored. Gift and coupon claims call it only
     * when this view's isFollow is false.
     */
    private fun follow() {
        VeldarenAPI.requestToServerSetMyFollow(VideoPlayerManager.getInstance().custNo,
                if (VideoPlayerManager.getInstance().isFollow) "N" else "Y",
                VideoPlayerManager.getInstance().castInfo.store_room_no,
                "",
                object : APIListener<APIModel>() {
                    override fun onPostExcute(response: APIModel?) {
                    }

                    override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }
                })
    }
}
