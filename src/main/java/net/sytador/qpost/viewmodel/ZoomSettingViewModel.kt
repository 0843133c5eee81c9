/*
 * Backs a Zoom meeting registration list. It seeds the list from the cached my-info meeting list
 * and keeps the id, name and password inputs as LiveData. Done is enabled only once id and name
 * are filled. onDone posts the meeting to the server. On success it inserts the meeting at the
 * top, clears the inputs, runs the optional done callback and refreshes the cached meeting list.
 * deleteZoomMeeting removes a meeting on the server, then from the list and the cache.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.ZoomMeeting
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

class ZoomSettingViewModel : ListModel<ZoomMeeting>() {

    // EditText id, name
    private val _inputId = MutableLiveData<String>()
    val inputId: LiveData<String> = _inputId

    private val _inputName = MutableLiveData<String>()
    val inputName: LiveData<String> = _inputName

    private val _inputPassword = MutableLiveData<String>()
    val inputPassword: LiveData<String> = _inputPassword

    // Done 버튼 enable 여부
    private val _enableDone = MutableLiveData<Boolean>()
    val enableDone: LiveData<Boolean> = _enableDone

    /**
     * Optional callback run after a successful registration; when it is null, nothing runs.
     */
    private var doneRunnable: Runnable? = null
    fun setDoneRunnable(runnable: Runnable?) { doneRunnable = runnable }


    override fun init() {
        val myInfo = Veldaren.getInstance().myInfo!!
        // The list is set only when the cached meetingList is non-null; otherwise it keeps
        // ListModel's own contents.
        myInfo.meetingList?.let {
            myInfo.meetingList?.let { setItemList(it) }
        }
    }

    override fun onStop() {
        // Do nothing
    }


    fun setInputID(id: String) {
        _inputId.value = id
    }

    fun setInputName(name: String) {
        _inputName.value = name
    }

    fun setInputPassword(password: String) {
        _inputPassword.value = password
    }

    /**
     * Every position uses the same row layout.
     */
    override fun getItemType(position: Int): Int {
        return R.layout.row_meetting_list
    }

    override fun getEmptyLayout(): Int {
        return R.layout.row_meeting_empty
    }


    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * ID, Name이 있을 때만 등록버튼 enable
     */
    fun verifyData() {
        // TextUtils.isEmpty treats null as empty, so Done stays disabled before any input arrives.
        _enableDone.value = !TextUtils.isEmpty(_inputId.value) && !TextUtils.isEmpty(_inputName.value)
    }

    fun onDone() {
        // The password is optional and is sent as an empty string when never set.
        val password = _inputPassword.value ?: ""
        // 최대 10개까지 등록 가능
        if (itemCount == 10) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.Contacts_Profile_ManageZoomInfo__desc_maximum_registration_number))
            return
        }

        val disposable = APIClient.toServer().setZoomMeeting(_inputId.value!!, _inputName.value!!, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { Response(ZoomMeeting(0, "", "", "")) }
            .subscribe { response ->
                if (response.isSuccessYN) {

                    // Zoom Meeting 등록 성공
                    addItem(0, ZoomMeeting(response.data!!.meeting_no, _inputId.value!!, _inputName.value!!, password))
                    notifyChange()

                    // 입력값 초기화
                    _inputId.value = ""
                    _inputName.value = ""
                    _inputPassword.value = ""

                    // Runs after the inputs are reset, so the callback sees the cleared fields.
                    doneRunnable?.run()

                    // Zoom Meeting 정보만 업데이트
                    VeldarenAddrAPI.requestToServerGetMyInfo(object : APIListener<VeldarenMyInfo>() {
                        override fun inBackground(response: APIModel?): VeldarenMyInfo? {
                            if (response != null && response.isSuccessYN) {
                                // resultStr is parsed with Gson, and only meetingList is copied
                                // into the cached my-info; the other parsed fields are not copied.
                                val myInfoObj = Gson().fromJson(response.resultStr, VeldarenMyInfo::class.java)
                                if (myInfoObj != null && "Y" == response.successYN) {
                                    // The cache is replaced only when the parsed data list is
                                    // non-empty.
                                    if (myInfoObj.data != null && myInfoObj.data.size > 0) {
                                        Veldaren.getInstance().myInfo?.meetingList = myInfoObj.meetingList
                                    }
                                }
                                return myInfoObj
                            }
                            return null
                        }

                        override fun onPostExcute(myInfoObj: VeldarenMyInfo?) {
                            // Do nothing
                        }
                    })
                }
            }
        addDisposable(disposable)
    }

    fun deleteZoomMeeting(data: ZoomMeeting) {
        val disposable = APIClient.toServer().deleteZoomMeeting(data.meeting_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The row is removed whenever the call emits, without inspecting the emitted
                    // value.
                    removeItem(data)
                    notifyChange()
                    // the cached my-info list, which the room's invitation offers, loses it too
                    Veldaren.getInstance().myInfo?.meetingList?.remove(data)
                }
        // The subscription is registered with addDisposable, as in onDone.
        addDisposable(disposable)
    }

}
