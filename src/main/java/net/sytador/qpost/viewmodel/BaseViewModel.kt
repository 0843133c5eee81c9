/*
 * Serves as the base for screen view models, publishing one-off UI requests as LiveData streams
 * that the hosting view observes: progress, dialogs, popups, bottom sheets, cookie bars, copy,
 * finish and navigation strings. Progress is reference-counted, so nested show calls need the same
 * number of hide calls before the indicator is cleared. Rx subscriptions and temporary media paths
 * collect here during the model's life, and onDispose releases both. Subclasses supply init,
 * onStop and onBackPressed.
 */
package net.sytador.qpost.viewmodel

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.ArrayList

import net.sytador.qpost.Veldaren
import net.sytador.qpost.common.CustomPopupWindow
import net.sytador.qpost.data.CookieBarData
import net.sytador.qpost.data.MainDataModel
import net.sytador.qpost.manager.MultiMediaFileManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.ui.square.StoreActivity
import net.sytador.qpost.message.ui.square.StoreTweetFragment
import net.sytador.qpost.ui.anim.Transition
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper

abstract class BaseViewModel : ViewModel() {

    /**
     * Holds every subscription registered through addDisposable so that onDispose can end them
     * together; RxJava disposes anything added after the container itself is disposed.
     */
    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * The extension compiles to the same JVM signature as the member above, so it needs its own
     * JVM name.
     */
    @JvmName("addDisposableOf")
    fun Disposable.addDisposable() = addDisposable(this)

    abstract fun init()

    abstract fun onStop()

    /**
     * Disposes subscriptions first, then deletes any temporary media paths queued by
     * addRemoveMultiMediaList.
     */
    fun onDispose() {
        compositeDisposable.dispose()
        removeMultiMediaPathList()
    }

    private val _progressMsg = MutableLiveData<String>()
    val progressMsg: LiveData<String> get() = _progressMsg

    /**
     * 빙글빙글...
     */
    private var progressCount = 0
    /**
     * While false, showProgress(msg) neither counts nor posts, so a later hideProgress sees a
     * lower count.
     */
    var progressEnable = true
    /**
     * Each accepted call raises the count by one and posts the message, so it may be called from
     * any thread.
     */
    fun showProgress(msg: String) {
        if (progressEnable) {
            progressCount++
            _progressMsg.postValue(msg)
        }
    }

    /**
     * Shows progress only when currentViewHash has been set to a positive value equal to the
     * caller's hash; zero or negative hashes never match.
     */
    fun showProgress(hash: Int) {
        if (currentViewHash > 0 && hash == currentViewHash) {
            showProgress("")
        }
    }

    private val _progressMsgChange = MutableLiveData<String>()
    val progressMsgChange: LiveData<String> get() = _progressMsgChange
    fun changeProgressStr(msg: String) {
        _progressMsgChange.postValue(msg)
    }

    fun showProgress() {
        showProgress("")
    }

    val customDialog = CustomDialogModel()

    fun showCustomDialog(bulder: CustomDialog.Builder) {
        customDialog.setBuilder(bulder)
    }

    fun hideCustomDialog() {
        customDialog.setBuilder(null)
    }

    private val _customPopupWindow = MutableLiveData<CustomPopupWindow.Builder>()
    val customPopupWindow: LiveData<CustomPopupWindow.Builder> get() = _customPopupWindow
    fun showCustomPopup(bulder: CustomPopupWindow.Builder) {
        _customPopupWindow.setValue(bulder)
    }

    /**
     * Decrements the count and clears the message only when it reaches zero. For example, two
     * shows give a count of 2; the first hide leaves 1 and returns, and the second reaches 0 and
     * sets null. At a count of 0 the short-circuit skips the decrement and clears at once.
     * setValue requires the main thread; the count is already lowered if that throws.
     */
    fun hideProgress() {
        try {
            if (progressCount != 0 && --progressCount > 0) {
                return
            }
            _progressMsg.setValue(null)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Same counting as hideProgress, but clears through postValue, so it may run off the main
     * thread.
     */
    fun hideProgressPost() {
        try {
            if (progressCount != 0 && --progressCount > 0) {
                return
            }
            _progressMsg.postValue(null)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    open fun onOptionMenu(view: View, btnStrId: Int) {
    }

    open fun onResume() {}

    open fun notifyChange() {

    }

    /**
     * Clears the indicator no matter how many show calls are outstanding.
     */
    fun hideAllProgress() {
        try {
            progressCount = 0
            _progressMsg.setValue(null)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    val backgroundModel = BackgroundModel()


    /**
     * BottomSheetDialog Data
     */
    private val _bottomSheetDialogData = MutableLiveData<CustomBottomSheetDialog>()
    val bottomSheetDialogData: LiveData<CustomBottomSheetDialog> get() = _bottomSheetDialogData

    /**
     * Only the overload that takes a ready-made sheet records it here; the text-based overloads
     * leave it unchanged.
     */
    private var lastBottomSheetDialog: CustomBottomSheetDialog? = null

    fun showBottomSheetDialog(customBottomSheetDialog: CustomBottomSheetDialog) {
        lastBottomSheetDialog = customBottomSheetDialog
        _bottomSheetDialogData.postValue(customBottomSheetDialog)
    }

    /** Dismisses the sheet last given to showBottomSheetDialog(sheet). */
    fun hideBottomSheetDialog() {
        lastBottomSheetDialog?.dismiss()
    }

    /**
     * Builds a sheet whose button runs the caller's listener and then dismisses the sheet; the
     * cancel listener is attached only when one is given.
     */
    fun showBottomSheetDialog(title: String, contentStr: String, btnStr: String, listener: View.OnClickListener, cancelClickListener: View.OnClickListener? = null) {
        val bottomSheetData = CustomBottomSheetDialog()
        bottomSheetData.setTitle(title)
        bottomSheetData.setContentText(contentStr)
        bottomSheetData.setButtonText(btnStr)
        bottomSheetData.setButtonListener(View.OnClickListener {
            listener.onClick(it)
            bottomSheetData.dismiss()
        })
        if (cancelClickListener != null) {
            bottomSheetData.setCancelListener(cancelClickListener)
        }
        _bottomSheetDialogData.postValue(bottomSheetData)
    }

    /**
     * Same as the title overload above, with an explicit content text size.
     */
    fun showBottomSheetDialog(title: String, contentStr: String, contentFontSize: Float, btnStr: String, listener: View.OnClickListener, cancelClickListener: View.OnClickListener? = null) {
        val bottomSheetData = CustomBottomSheetDialog()
        bottomSheetData.setTitle(title)
        bottomSheetData.setContentText(contentStr)
        bottomSheetData.setContentTextSize(contentFontSize)
        bottomSheetData.setButtonText(btnStr)
        bottomSheetData.setButtonListener(View.OnClickListener {
            listener.onClick(it)
            bottomSheetData.dismiss()
        })
        if (cancelClickListener != null) {
            bottomSheetData.setCancelListener(cancelClickListener)
        }
        _bottomSheetDialogData.postValue(bottomSheetData)
    }

    /**
     * Variant without a title.
     */
    fun showBottomSheetDialog(contentStr: String, btnStr: String, listener: View.OnClickListener, cancelClickListener: View.OnClickListener? = null) {
        val bottomSheetData = CustomBottomSheetDialog()
        bottomSheetData.setContentText(contentStr)
        bottomSheetData.setButtonText(btnStr)
        bottomSheetData.setButtonListener(View.OnClickListener {
            listener.onClick(it)
            bottomSheetData.dismiss()
        })
        if (cancelClickListener != null) {
            bottomSheetData.setCancelListener(cancelClickListener)
        }
        _bottomSheetDialogData.postValue(bottomSheetData)
    }

    /**
     * LiveData keeps its last value, so posting null stops a newly attached observer from
     * receiving the old sheet again.
     */
    fun initBottomSheetDialog() {
        _bottomSheetDialogData.postValue(null)
    }

    private val _mainData = MutableLiveData<MainDataModel>()
    val mainData: LiveData<MainDataModel> get() = _mainData
    fun refresh(mainData: MainDataModel) {
        _mainData.postValue(mainData)
    }

    private val _action = MutableLiveData<String>()
    val action: LiveData<String> get() = _action
    fun action(action: String) {
        _action.postValue(action)
    }

    private val _direct = MutableLiveData<String>()
    val direct: LiveData<String> get() = _direct
    fun direct(action: String) {
        _direct.postValue(action)
    }

    private val _finish = MutableLiveData<Boolean>()
    val finish: LiveData<Boolean> get() = _finish
    fun finish() {
        _finish.postValue(true)
    }

    private val _copy = MutableLiveData<String>()
    val copy: LiveData<String> get() = _copy
    fun copy(str: String) {
        // Uses setValue, so unlike the posted events this must be called on the main thread.
        _copy.setValue(str)
    }

    private val _cookieBar = MutableLiveData<CookieBarData?>()
    val cookieBar: LiveData<CookieBarData?> get() = _cookieBar
    fun cookieBar(cookieBarData: CookieBarData?) {
        _cookieBar.setValue(cookieBarData)
    }
    /**
     * Returns the payload of the current cookie bar, or null when none has been set.
     */
    fun cookieBarData(): Any? {
        val value = _cookieBar.value
        value ?: return null

        return value.data
    }

    abstract fun onBackPressed(): Boolean

    /**
     * Created on the first added path; stays null until then.
     */
    private var mRemoveMultiMediaPathList: ArrayList<String>? = null
    fun addRemoveMultiMediaList(path: String) {
        if (mRemoveMultiMediaPathList == null) {
            mRemoveMultiMediaPathList = ArrayList<String>()
        }
        mRemoveMultiMediaPathList!!.add(path)
    }

    /**
     * Passes the paths for deletion only when the list exists and is non-empty; the list is not
     * cleared afterwards.
     */
    fun removeMultiMediaPathList() {
        mRemoveMultiMediaPathList?.run {
            if (mRemoveMultiMediaPathList!!.size > 0) {
                MultiMediaFileManager.deleteTempMultiMediaPathList(mRemoveMultiMediaPathList)
            }
        }
    }

    /**
     * Fragment Tag Hashcode
     * 각각의 Fragment Tag와 비교하여 같은 Fragment인 경우 Event 처리
     */
    var currentViewHash = 0

    private val _transitionColor = MutableLiveData<Transition>()
    val transitionColor: LiveData<Transition> get() = _transitionColor
    fun transitionColor(data: Transition) {
        _transitionColor.setValue(data)
    }

    /**
     * True for both null and "".
     */
    fun isEmptyTextGone(text: String?): Boolean = TextUtils.isEmpty(text)

    fun hasKey(uri: String, key: String): Boolean = UriHelper(uri).hasKey(key)

    fun baseUriOpen(context: Context, url: String) {
        try {
            // Inside StoreActivity the page opens through that activity; any other context goes
            // through WebPageContents. Both paths use the popup-webview request code ordinal, and
            // any exception is printed and swallowed.
            if (QUtil.getSafeContext(context) is StoreActivity) {
                (QUtil.getSafeContext(context) as StoreActivity).gotoWebPage(url, "2", StoreTweetFragment.PAGE_NO, StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal)
            } else {
                WebPageContents.openPage(QUtil.getSafeContext(context), url, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal, StoreTweetFragment.PAGE_NO, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setBackground(title: String) {
        backgroundModel.setBackground(title)
    }

    /**
     * Looks up the resource's entry name in the multilang table and uses that value when present;
     * otherwise it falls back to the app's own string for the id.
     */
    fun getStringResId(resourceId: Int): String {
        return when (Veldaren.getMultilang().get(Veldaren.getInstance().resources.getResourceEntryName(resourceId))) {
            null -> Veldaren.getInstance().resources.getString(resourceId)
            else -> Veldaren.getMultilang().get(Veldaren.getInstance().resources.getResourceEntryName(resourceId)) as String
        }
    }
}
