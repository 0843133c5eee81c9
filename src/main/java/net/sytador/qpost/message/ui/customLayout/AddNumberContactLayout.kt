/*
 * Shows a form for adding a contact by name and phone number, with a selectable country calling
 * code, and uploads the new contact to the server. Each constructor inflates the binding and
 * builds the merged country list. It then wires the text watchers and picks the starting calling
 * code, which is kept in nationCode and in shared preferences. Choosing another country opens
 * PickCountryListActivity, and the choice is applied when setCallNationCode(Int, Int) is called
 * with an index into that merged list. On save, the input is validated and checked against
 * FriendTable, then uploaded, and listener is told when the server reports success.
 */
package net.sytador.qpost.message.ui.customLayout

import android.app.Dialog
import android.content.Context
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson

import java.util.Locale

import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.address.data.ServerAddress
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.CountryNumberData
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.database.CountryCallCodeManager
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.databinding.AddNumberContactLayoutBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.Live10API
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.PickCountryListActivity
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.PhoneNumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BaseViewModel

/**
 * The hosting context must be a ViewModelActivity, because every constructor casts it to one for
 * the binding component, and the save click reads its viewModel.
 */
class AddNumberContactLayout : RelativeLayout {

    /**
     * Assigned in every constructor before anything else touches the views.
     */
    lateinit var binding: AddNumberContactLayoutBinding

    /**
     * Called only after a successful upload, once the input fields have been cleared.
     */
    var listener: AddNumberContactListener? = null

    /**
     * Holds the calling code digits without a plus sign and is passed to PhoneNumberUtils when the
     * full number is built on save; initCallNationNumber and setCallNationCodeByCountryNumberData
     * set it.
     */
    internal var nationCode: String = ""
        get() = field
        set(value) {
            field = value
        }

    constructor(context: Context?) : super(context) {
        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.add_number_contact_layout, this, true, (context as ViewModelActivity).bindingComponent)
        // The merged list must exist before initCallNationNumber runs, because that method reads
        // index 0 of it and searches it by ISO code.
        arrGroupCountryNumberList = addFavoritiesAllCountryCode(
            CountryCallCodeManager.getInstance().get()!!.majorCountryNumberList,
            CountryCallCodeManager.getInstance().get()!!.allCountryNumberList
        )

        // Watchers are attached before the initial code is chosen, and click handlers last.
        initTextWatcher()
        initCallNationNumber()

        setOnClickListener()
    }

    /**
     * Declared after the first constructor, but its null initializer runs before every constructor
     * body, so the assignments in the bodies are kept.
     */
    private var arrGroupCountryNumberList: java.util.ArrayList<CountryNumberData>? = null

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.add_number_contact_layout, this, true, (context as ViewModelActivity).bindingComponent)
        arrGroupCountryNumberList = addFavoritiesAllCountryCode(
            CountryCallCodeManager.getInstance().get()!!.majorCountryNumberList,
            CountryCallCodeManager.getInstance().get()!!.allCountryNumberList
        )

        initTextWatcher()
        initCallNationNumber()

        setOnClickListener()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.add_number_contact_layout, this, true, (context as ViewModelActivity).bindingComponent)
        arrGroupCountryNumberList = addFavoritiesAllCountryCode(
            CountryCallCodeManager.getInstance().get()!!.majorCountryNumberList,
            CountryCallCodeManager.getInstance().get()!!.allCountryNumberList
        )

        initTextWatcher()
        initCallNationNumber()

        setOnClickListener()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.add_number_contact_layout, this, true, (context as ViewModelActivity).bindingComponent)
        arrGroupCountryNumberList = addFavoritiesAllCountryCode(
            CountryCallCodeManager.getInstance().get()!!.majorCountryNumberList,
            CountryCallCodeManager.getInstance().get()!!.allCountryNumberList
        )

        initTextWatcher()
        initCallNationNumber()

        setOnClickListener()
    }

    /**
     * Reads the saved ISO code and returns an empty string when none has been stored, so the
     * caller's non-null assertion holds on first launch.
     */
    fun getSelectedCountryISO(): String? {
        return SharedPreferenceManager.getInstance().preference.getString("country_iso", "")
    }

    /**
     * Rebuilds the saved country from four preference keys, and any missing key gives a null
     * field.
     */
    fun getCallNationCode(): CountryNumberData {
        val sp = SharedPreferenceManager.getInstance().preference
        val data = CountryNumberData()
        data.countryName = sp.getString("nation_name", null)
        data.imageResName = sp.getString("country_flag_image_res", null)
        data.countryNumber = sp.getString("call_nation_code", null)
        data.countryIsoCode = sp.getString("country_iso", null)
        return data
    }

    /**
     * Writes the same four keys that getCallNationCode reads, and commit writes them
     * synchronously.
     */
    fun setCallNationCode(settingData: CountryNumberData) {
        val editor = SharedPreferenceManager.getInstance().preference.edit()
        editor.putString("call_nation_code", settingData.countryNumber)
        editor.putString("nation_name", settingData.countryName)
        editor.putString("country_iso", settingData.countryIsoCode)
        editor.putString("country_flag_image_res", settingData.imageResName)
        editor.commit()
    }

    /**
     * One watcher object serves both fields, so the save button is enabled only while both are
     * non-empty; a name of "A" with an empty phone leaves it disabled.
     */
    fun initTextWatcher() {
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.addFriendNameInputEdit.text.isNotEmpty()
                    && binding.addFriendPhoneInputEdit.text.isNotEmpty()
                ) {
                    binding.addFriendSaveBtn.isEnabled = true
                } else {
                    binding.addFriendSaveBtn.isEnabled = false
                }
            }
        }
        binding.addFriendNameInputEdit.addTextChangedListener(textWatcher)
        binding.addFriendPhoneInputEdit.addTextChangedListener(textWatcher)

        // Changes the background of the wrapper around the phone field to show focus.
        binding.addFriendPhoneInputEdit.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.inputNumberLayout.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_1bac8f_rad_5)
            } else {
                binding.inputNumberLayout.setBackgroundResource(R.drawable.rounded_rect_solid_eeeeee_rad_5)
            }
        }
    }

    fun setOnClickListener() {
        binding.addFriendSaveBtn.setOnClickListener { v: View -> onAddfriendSaveClick(v) }

        // Only launches the picker with a request code; the result comes back through the host
        // activity, not through this view.
        binding.selectNationText.setOnClickListener { v: View ->
            StartActivityManager(context)
                .activity(PickCountryListActivity::class.java)
                .putExtra("hasQpost", false)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY.ordinal).start()
        }
    }

    /**
     * 전화번호의 초기 국가코드를 구해 화면에 표시한다.
     */
    private fun initCallNationNumber(): String {
        var searchCountryNumberInfo: CountryNumberData?
        var countryIso = getSelectedCountryISO()!!.trim { it <= ' ' }
        // The order of choice is a saved ISO code, which uses the saved preference data, then the
        // network country ISO looked up in the merged list, then the first entry of that list.
        if (countryIso == "" && context != null) {
            val telephonyManager = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            countryIso = telephonyManager.networkCountryIso.trim { it <= ' ' }
            searchCountryNumberInfo = if (countryIso != "") { //sim카드 country
                // The lookup returns an empty CountryNumberData when no entry matches, so
                // settingData can end up with empty fields.
                getSearchCountryNumberInfoWihtISO(countryIso)
            } else {
                // Throws if the merged list is empty.
                arrGroupCountryNumberList!![0]
            }
        } else {
            searchCountryNumberInfo = getCallNationCode()
        }

        //해외배송 전용 국가 비교해서 US로 바꾸기
        if (searchCountryNumberInfo != null && QUtil.safeEqual(searchCountryNumberInfo.countryIsoCode, "Q!")) {
            searchCountryNumberInfo = CountryCallCodeManager.getInstance().getByNationCd("US")
        }
        // The return value is ignored by the constructors; only the side effects on nationCode and
        // the label are used.
        val settingData = searchCountryNumberInfo!!
        nationCode = settingData.countryNumber
        binding.selectNationText.text = "+" + settingData.countryNumber
        return settingData.countryNumber
    }

    /**
     * 선호국가와 나머지 국가를 합한다.
     *
     * @param favCountryNumberList  선호국가 리스트
     * @param allCountryNumberList  나머지 국가 리스트
     */
    internal fun addFavoritiesAllCountryCode(favCountryNumberList: ArrayList<CountryNumberData>,
                                            allCountryNumberList: ArrayList<CountryNumberData>): ArrayList<CountryNumberData> {
        // Favourites come first, without "Q!" entries, followed by every general entry that has a
        // calling code; overlaps between the two lists are not removed. For example, favourites
        // [KR, Q!] and general [US, entry with empty number] give [KR, US].
        val arrAllCountryNumberList = ArrayList<CountryNumberData>()
        for (preData in favCountryNumberList) {
            if (!QUtil.safeEqual(preData.countryIsoCode, "Q!")) { //해외배송 지역 제외
                arrAllCountryNumberList.add(preData)
            }
        }

        for (allData in allCountryNumberList) {
            if (allData.countryNumber != "") {
                arrAllCountryNumberList.add(allData)
            }
        }
        return arrAllCountryNumberList
    }

    /**
     * Trims and lowercases each entry's ISO code and compares it with searchISO as given, so "KR "
     * matches "kr". It returns a copy of the first match.
     */
    private fun getSearchCountryNumberInfoWihtISO(searchISO: String): CountryNumberData {
        val countryNumberList = arrGroupCountryNumberList
        val searchNumberData = CountryNumberData()
        for (countryNumberData in countryNumberList!!) {
            val countryISO = countryNumberData.countryIsoCode.trim { it <= ' ' }.lowercase(Locale.getDefault())
            if (countryISO == searchISO) {
                searchNumberData.countryIsoCode = countryNumberData.countryIsoCode
                searchNumberData.countryName = countryNumberData.countryName
                searchNumberData.countryNumber = countryNumberData.countryNumber
                searchNumberData.imageResName = countryNumberData.imageResName
                return searchNumberData
            }
        }
        return searchNumberData
    }


    /**
     * Does nothing unless the context supplies a view model. The checks run in this order: digits
     * only, trimmed name, trimmed phone, then at least eight characters.
     */
    fun onAddfriendSaveClick(sender: View) {
        val viewModel: BaseViewModel?
        if (context is ViewModelActivity) {
            viewModel = (context as ViewModelActivity).viewModel
        } else {
            viewModel = null
        }

        if (viewModel != null) {
            /** 숫자만 입력 체크  */
            val phoneModifiedText = binding.addFriendPhoneInputEdit.text.toString()
            // An empty string counts as digits only, so an empty phone passes here and is caught
            // by the length check below.
            if (!TextUtils.isDigitsOnly(phoneModifiedText)) {
                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.only_number))
                binding.addFriendPhoneInputEdit.requestFocus()
                return
            }
            /** 공백이 제거된 이름이 비었는지 체크  */
            val storedModifiedText = binding.addFriendNameInputEdit.text.toString().trim { it <= ' ' }
            val nameLength = storedModifiedText.length
            if (nameLength == 0) {
                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.profile_no_name_alert))
                return
            }
            /** 공백이 제거된 번호가 비었는지 체크  */
            val pnLength = phoneModifiedText.trim { it <= ' ' }.length
            if (pnLength == 0) {
                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.profile_no_contacts_alert))
                return
            }
            /** 숫자가 8자리 체크  */
            if (pnLength < 8) {
                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.upphnum_desc2))
                return
            }
            // Combines the typed number with nationCode; the same full number is used both for the
            // duplicate lookup and for the upload.
            val phoneNumber = PhoneNumberUtils.getVeldaRenNationPhoneNumber(phoneModifiedText, nationCode)
            val findFriendInfo: FriendInfo = FriendInfo.Builder().Name(binding.addFriendNameInputEdit.text.toString()).Number(phoneNumber).build()
            // A failed lookup is treated as no existing contact.
            val searchedFriendInfo = try {
                FriendTable.getPersonByPhoneNumber(phoneNumber)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // When the number is already stored, a dialog shows that contact's photo, name and
            // number, and the method returns without uploading.
            if (searchedFriendInfo != null) {
                val dialog = CustomDialog.Builder()
                val bindDialogListener = object : CustomDialog.BindDialogListener {
                    override fun bindDialogListener(dialog: Dialog?) {
                        if (dialog != null) {
                            val photo = dialog.findViewById<ImageView>(R.id.contact_member_img)
                            val name = dialog.findViewById<TextView>(R.id.contact_member_name)
                            val number = dialog.findViewById<TextView>(R.id.contact_member_number)
                            val button = dialog.findViewById<TextView>(R.id.positive_btn)
                            if (!TextUtils.isEmpty(searchedFriendInfo.profile_img_url)) {
                                Glide
                                    .with(photo)
                                    .load(MediaManager.imageUrlCheck(searchedFriendInfo.profile_img_url))
                                    .into(photo)
                            }
                            name.text = searchedFriendInfo.name
                            number.text = searchedFriendInfo.number
                            // The button hides the dialog rather than dismissing it.
                            button.setOnClickListener { v -> dialog.hide() }
                        }
                    }
                }
                dialog.Type(CustomDialog.TYPE.CUSTOM).BindDialog(bindDialogListener).LayoutId(R.layout.contact_exist_member_layout)
                viewModel.showCustomDialog(dialog)
                return
            }
            // The upload is sent with status "PO", using the untrimmed name from findFriendInfo.
            val uploadFriendInfo: FriendInfo = FriendInfo.Builder().Name(findFriendInfo.name).Number(findFriendInfo.number).Status("PO").build()
            // The progress indicator is hidden only inside the friendResponse callback below.
            viewModel.showProgress()
            VeldarenAddrAPI.requestToServerUploadContact(context, VeldarenAddrAPI.UPLOAD_TYPE.ADD, uploadFriendInfo, true, true,
                EventDetail().sharedModel.isHasEvent, object : Work<APIModel?, APIModel?>() {
                    override fun inBack(input: APIModel?): APIModel? {
                        if (input == null) return null
                        var addressData: ServerAddress? = null
                        val gson = Gson()
                        try {
                            // When successYN is not "Y", addressData stays null, the non-null
                            // assertion throws, and the catch prints it, so the success block and
                            // hideProgress are not reached.
                            if (input.successYN == "Y") {
                                addressData = gson.fromJson(input.resultStr, ServerAddress::class.java)
                            }
                            // The block runs after friendResponse handles the parsed data: it
                            // shows a toast, clears both fields, which disables the save button
                            // through the watcher, and notifies the listener.
                            Live10API.friendResponse(Response(addressData!!.data, input.returnCode, input.successYN)) {
                                viewModel.hideProgress()
                                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.directory_add_success_alart))

                                binding.addFriendNameInputEdit.setText("")
                                binding.addFriendPhoneInputEdit.setText("")

                                listener?.successAddNumber()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Returns the response unchanged, and onPost does nothing with it.
                        return input
                    }

                    override fun onPost(getResult: APIModel?) {}
                })

        }
    }

    /**
     * 지역전화번호 Pick Country List에서 선택시 선택 인덱스를 저장하고 전화번호, 국가명, 국가번호 등 정보를 설정한다.
     */
    fun setCallNationCode(checkedNationIdx: Int, listViewIdx: Int) {
        // Saves both picker indices so the picker can restore its selection; only checkedNationIdx
        // is used here, as an index into the merged list.
        val editor = SharedPreferenceManager.getInstance().preference.edit()
        editor.putInt("nation_call_number_select_list_index", listViewIdx)
        editor.putInt("nation_call_number_select_item_index", checkedNationIdx)
        editor.commit()

        // An index outside the merged list throws.
        setCallNationCodeByCountryNumberData(arrGroupCountryNumberList!![checkedNationIdx])
    }

    /**
     * Pick Country List 선택한 데이터로 setCallNationCode 설정한다.
     */
    private fun setCallNationCodeByCountryNumberData(countryData: CountryNumberData) {
        // Updates the label, the saved preferences and nationCode together, so the displayed code,
        // the saved code and the code used on save match.
        binding.selectNationText.text = "+" + countryData.countryNumber
        setCallNationCode(countryData)
        nationCode = countryData.countryNumber
    }

    /**
     * Prefills the phone field and clears the name, so the save button stays disabled until a name
     * is typed.
     */
    fun setJustNumber(number: String) {
        binding.addFriendPhoneInputEdit.setText(number)
        binding.addFriendNameInputEdit.setText("")
    }

    /**
     * Implemented by the host to react after a contact has been added.
     */
    interface AddNumberContactListener {
        fun successAddNumber()
    }
}
