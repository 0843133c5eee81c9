/*
 * Lets the user pick a chat font size from five preset dimension levels in a bottom sheet and
 * stores the choice. init loads the saved pixel size into size, then showBottomSheet builds the
 * dialog and wires its switch, seek bar, preview text and save button. Seek bar moves push pixel
 * sizes into size right away, but preferences change only when save is tapped. getFontSize maps a
 * seek bar level to a pixel size, and the when block inside bind maps it back the other way.
 */
package net.sytador.qpost.viewmodel

import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.component.BasicSwitchView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

/**
 * 설명 : 채팅 폰트 사이즈
 */
open class FontSizeViewModel : BaseViewModel() {

    /**
     * Holds a pixel size as a Float. It is set by init only when the system font size is off, and
     * by seek bar moves.
     */
    private val _size = MutableLiveData<Float>()
    val size: LiveData<Float> get() = _size

    override fun init() {
        if (!SharedPreferenceManager.getInstance().isSystemFontSize()) {
            var fontSize = SharedPreferenceManager.getInstance().getChatFontSize()
            // A stored 0 means no size was ever saved, so the normal dimension is used.
            fontSize = if (fontSize == 0) {
                Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.font_size_normal)
            } else {
                fontSize
            }

            _size.value = fontSize.toFloat()
        }
    }

    /**
     * Does nothing when no wallpaper is stored. With a viewModel given, that model gets the
     * wallpaper; when viewModel is null, the elvis sends it to this model instead.
     */
    fun setBackground(viewModel: BaseViewModel? = null) {
        if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().getChatWallpaper())) {
            viewModel?.setBackground(SharedPreferenceManager.getInstance().getChatWallpaper())
                    ?: setBackground(SharedPreferenceManager.getInstance().getChatWallpaper())
        }
    }

    fun showBottomSheet(viewModel: BaseViewModel? = null, saveListener: Runnable? = null) {
        val isSystemFontSize = SharedPreferenceManager.getInstance().isSystemFontSize()
        setBackground()

        val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        dialog.addContentsView(R.layout.font_size_set_layout)
        dialog.setTitle(MultilangUtil.getMultiLang(R.string.font_size))
        // data binding variable ids
        dialog.addVariable(27, this)
        // Negated, so this binding value is true when the user, not the system, controls the size.
        dialog.addVariable(14, !isSystemFontSize)
        dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val switchView = bottomSheetDialog.findViewById<BasicSwitchView>(R.id.switch_layout)
                switchView?.setCheckSwitch(isSystemFontSize)
                val seekBar = bottomSheetDialog.findViewById<SeekBar>(R.id.item_seekbar)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seekBar?.tickMark = Veldaren.getInstance().getDrawable(R.drawable.seek_tick_mark)
                }

                // Each toggle rebinds the negated flag. The cast assumes the switch's context is a
                // LifecycleOwner; any other context throws ClassCastException.
                switchView?.setOnCheckedChangeListener { buttonView, isChecked ->
                    dialog.addVariable(14, !isChecked)
                    dialog.excuteDataBinding(buttonView.context as LifecycleOwner)
                }

                var fontSizeVal = SharedPreferenceManager.getInstance().getChatFontSize()
                // Uses the same zero-means-unset fallback as init, so the preview and seek bar
                // start from the size the chat uses.
                fontSizeVal = if (fontSizeVal == 0) {
                    seekBar!!.resources.getDimensionPixelSize(R.dimen.font_size_normal)
                } else {
                    fontSizeVal
                }

                val message = bottomSheetDialog.findViewById<TextView>(R.id.message)
                message?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeVal.toFloat())

                // Reverses getFontSize. For example, a stored size equal to font_size_small gives
                // progress 1, and a size that matches no preset gives 2, the normal level.
                val progress: Int = when (fontSizeVal) {
                    seekBar?.resources?.getDimensionPixelSize(R.dimen.font_size_very_small) -> 0
                    seekBar?.resources?.getDimensionPixelSize(R.dimen.font_size_small) -> 1
                    seekBar?.resources?.getDimensionPixelSize(R.dimen.font_size_large) -> 3
                    seekBar?.resources?.getDimensionPixelSize(R.dimen.font_size_very_large) -> 4
                    else -> 2
                }

                // The two-argument overload, which turns off animation, exists only from API 24.
                // Older devices use the plain setter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seekBar!!.setProgress(progress, false)
                } else {
                    seekBar!!.setProgress(progress)
                }
                // The listener is attached after the initial setProgress, so setting the starting
                // position does not write to _size.
                seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // Fires for both user drags and programmatic changes. It only updates the
                        // live size and never touches preferences.
                        _size.value = getFontSize(progress).toFloat()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                })

                val saveBtn = bottomSheetDialog.findViewById<BasicButtonView>(R.id.save_btn)
                // Saves the switch state and the slider level, converted to pixels. Then it shows
                // a toast and runs saveListener before the sheet is dismissed.
                saveBtn?.setOnClickListener {
                    SharedPreferenceManager.getInstance().setSystemFontSize(switchView?.isCheck!!)
                    SharedPreferenceManager.getInstance().setChatFontSize(getFontSize(seekBar.progress))
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.chat_font_size_set_complete))

                    saveListener?.run()
                    bottomSheetDialog.dismiss()
                }
            }
        })

        // Same routing as setBackground: the given viewModel shows the dialog, or this model does
        // when it is null.
        viewModel?.showBottomSheetDialog(dialog) ?: showBottomSheetDialog(dialog)
    }

    /**
     * Level 2, and any level outside 0 to 4, falls back to the normal size. Every value is a pixel
     * size taken from the app's resources.
     */
    fun getFontSize(level: Int): Int =
            when (level) {
                0 -> {
                    Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.font_size_very_small)
                }
                1 -> {
                    Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.font_size_small)
                }
                3 -> {
                    Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.font_size_large)
                }
                4 -> {
                    Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.font_size_very_large)
                }
                else -> {
                    Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.font_size_normal)
                }
            }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onStop() {
    }
}
