/*
 * Lets the user choose an audience filter for a live cast (ship-to nation, language, gender and
 * age band) and returns the choices to the caller. onCreate copies any incoming extras into the
 * target fields, then uiSetting draws the nation and language labels and checks the radio buttons
 * that match those fields. Radio listeners, and the dialog callbacks changeNationInfo and
 * changeLanguage, keep the fields current. onDone sends all five fields back under the same keys
 * they were read from. The companion's shipToNationCheck is set by getNationText and
 * changeNationInfo and read by onClickTargetNation, so its value outlives any one instance of this
 * screen.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.LanguageDataList
import net.sytador.qpost.database.CountryCallCodeManager
import net.sytador.qpost.databinding.LivecastFilterSettingBinding
import net.sytador.qpost.main.ShipToNationDialog
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.ShiptoNationData
import net.sytador.qpost.ui.dialog.LanguageDialog
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class LiveCastFilterSettingActivity : ViewModelActivity() {

    /**
     * Casts the base class's viewBinding, so it can only be read after setViewBinding has run in
     * onCreate.
     */
    val binding: LivecastFilterSettingBinding
        get() = viewBinding as LivecastFilterSettingBinding

    override fun createViewModel() {
        super.createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        // The binding must be set before the viewModel is assigned on the next line, because the
        // getter above depends on it.
        setViewBinding(setContentLayout(R.layout.livecast_filter_setting))
        binding.viewModel = viewModel as TempViewModel

        findViewById<HeaderView>(R.id.header_layout).setTitleText(MultilangUtil.getMultiLang(R.string.target_setting_title))
        findViewById<HeaderView>(R.id.header_layout).setRightDoneBtn(MultilangUtil.getMultiLang(R.string.apply))

        // A key absent from the intent leaves that field at its declared default.
        if (intent.hasExtra(SHIP_NATION_CD)) target_ship_nation_cd = "" + intent.getStringExtra(SHIP_NATION_CD)
        if (intent.hasExtra(LANG_CD)) target_lang_cd = "" + intent.getStringExtra(LANG_CD)
        if (intent.hasExtra(GENDER)) target_gender = "" + intent.getStringExtra(GENDER)
        if (intent.hasExtra(FROM_AGE)) target_from_age = intent.getIntExtra(FROM_AGE, 0)
        if (intent.hasExtra(TO_AGE)) target_to_age = intent.getIntExtra(TO_AGE, 100)

        uiSetting()
    }

    /**
     * The defaults mean no filtering: all nations, no chosen language, gender "A" and ages 0 to
     * 100.
     */
    private var target_ship_nation_cd = ""
    private var target_lang_cd = ""
    private var target_gender = "A"
    private var target_from_age = 0
    private var target_to_age = 100
    /**
     * The listeners are registered before the check() calls below, so each check() also rewrites
     * the fields from the button chosen. For example, incoming ages 35 to 50 select age_radio_40
     * (50 is neither 29 nor 39), and its listener then sets the fields to 40 to 100.
     */
    fun uiSetting() {
        findViewById<TextView>(R.id.nation_title).text = getNationText(target_ship_nation_cd)
        if (!TextUtils.isEmpty(target_ship_nation_cd)) {
            // The flag drawable is looked up by name at runtime; an empty image name falls back to
            // all_flag.
            var nation = CountryCallCodeManager.getInstance().getByNationCd(target_ship_nation_cd)
            var img = nation.imageResName
            if (!TextUtils.isEmpty(img)) {
                findViewById<ImageView>(R.id.nation_img).setImageResource(
                        Veldaren.getInstance().resources.getIdentifier(img, "drawable", Veldaren.getInstance().packageName))
            } else {
                findViewById<ImageView>(R.id.nation_img).setImageResource(R.drawable.all_flag)
            }
        } else {
            findViewById<ImageView>(R.id.nation_img).setImageResource(R.drawable.all_flag)
        }
        findViewById<TextView>(R.id.lang_title).text = getLanguageText(target_lang_cd)

        findViewById<RadioGroup>(R.id.gender_radio_group).setOnCheckedChangeListener { group, id ->
            when (id) {
                R.id.gender_radio_all -> {
                    target_gender = "A"
                }
                R.id.gender_radio_female -> {
                    target_gender = "F"
                }
                R.id.gender_radio_male -> {
                    target_gender = "M"
                }
                else -> {
                }
            }
        }

        // The bands do not split evenly: the "20" button covers 0 to 29, and the "40" button runs
        // up to 100.
        findViewById<RadioGroup>(R.id.age_radio_group).setOnCheckedChangeListener { group, id ->
            when (id) {
                R.id.age_radio_all -> {
                    target_from_age = 0
                    target_to_age = 100
                }
                R.id.age_radio_20 -> {
                    target_from_age = 0
                    target_to_age = 29
                }
                R.id.age_radio_30 -> {
                    target_from_age = 30
                    target_to_age = 39
                }
                R.id.age_radio_40 -> {
                    target_from_age = 40
                    target_to_age = 100
                }
                else -> {
                }
            }
        }

        if (target_gender == "M") {
            findViewById<RadioGroup>(R.id.gender_radio_group).check(R.id.gender_radio_male)
        } else if (target_gender == "F") {
            findViewById<RadioGroup>(R.id.gender_radio_group).check(R.id.gender_radio_female)
        } else {
            findViewById<RadioGroup>(R.id.gender_radio_group).check(R.id.gender_radio_all)
        }

        // Apart from the all-ages case, only the upper bound picks the button; any upper bound
        // other than 29 or 39 selects the 40 band.
        if (target_from_age == 0 && target_to_age == 100) {
            findViewById<RadioGroup>(R.id.age_radio_group).check(R.id.age_radio_all)
        } else {
            if (target_to_age == 29) {
                findViewById<RadioGroup>(R.id.age_radio_group).check(R.id.age_radio_20)
            } else if (target_to_age == 39) {
                findViewById<RadioGroup>(R.id.age_radio_group).check(R.id.age_radio_30)
            } else {
                findViewById<RadioGroup>(R.id.age_radio_group).check(R.id.age_radio_40)
            }
        }
    }

    fun onClickTargetNation(view: View) {
        // The dialog opens only when remote ship-to nation data has loaded. shipToNationCheck
        // supplies the entry shown as checked.
        if (FirebaseRemoteManager.getShiptoNationRemote() != null) {
            var dialog = ShipToNationDialog(this)
            FirebaseRemoteManager.getShiptoNationRemote()?.run {
                dialog.setShiptoNationDatas(this.liveCastFilterNationDatas)
                        .setMajorShiptoNation(FirebaseRemoteManager.getRemoteMajorShiptoNation())
                        .setArrShiptoNationCheck(shipToNationCheck)
                dialog.setVisibility(View.VISIBLE)
            }
        }
    }

    fun onClickTargetLanguage(view: View) {
        LanguageDialog(this).setLanguage(target_lang_cd).show()
    }

    /**
     * The extras use the same keys that onCreate reads, so a caller can pass this result back in
     * to reopen the screen with the same filter.
     */
    fun onDone(view: View) {
        var intent = Intent()
        intent.putExtra(SHIP_NATION_CD, target_ship_nation_cd)
        intent.putExtra(LANG_CD, target_lang_cd)
        intent.putExtra(GENDER, target_gender)
        intent.putExtra(FROM_AGE, target_from_age)
        intent.putExtra(TO_AGE, target_to_age)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Keeps the field and its label in step; getLanguageText throws if lang_cd is not in
     * LanguageDataList.
     */
    fun changeLanguage(lang_cd: String) {
        target_lang_cd = lang_cd
        findViewById<TextView>(R.id.lang_title).text = getLanguageText(target_lang_cd)
    }

    /**
     * An empty nation code means all nations, so the target is cleared and the generic flag is
     * shown.
     */
    fun changeNationInfo(info: ShiptoNationData) {
        if (!TextUtils.isEmpty(info.nation_cd!!)) {
            target_ship_nation_cd = info.nation_cd!!
            var nation = CountryCallCodeManager.getInstance().getByNationCd(info.nation_cd!!)
            var img = nation.imageResName
            if (!TextUtils.isEmpty(img)) {
                findViewById<ImageView>(R.id.nation_img).setImageResource(
                        Veldaren.getInstance().resources.getIdentifier(img, "drawable", Veldaren.getInstance().packageName))
            } else {
                findViewById<ImageView>(R.id.nation_img).setImageResource(R.drawable.all_flag)
            }
        } else {
            target_ship_nation_cd = ""
            findViewById<ImageView>(R.id.nation_img).setImageResource(R.drawable.all_flag)
        }

        // The label comes straight from the entry's name for the current locale, with no English
        // fallback, unlike getNationText.
        findViewById<TextView>(R.id.nation_title).text = info.nation_nm.get(SharedPreferenceManager.getInstance().getLocale())
        // Stored so that the next time the nation dialog opens, this entry is checked.
        shipToNationCheck = info.nation_cd!!
    }

    companion object {
        const val SHIP_NATION_CD = "target_ship_nation_cd"
        const val LANG_CD = "target_lang_cd"
        const val GENDER = "target_gender"
        const val FROM_AGE = "target_from_age"
        const val TO_AGE = "target_to_age"

        val filterNations = setOf("", "SG", "MY", "ID", "US", "KR", "TW", "CN")

        // Nation code marked as checked when the nation dialog opens
        private var shipToNationCheck = ""

        /**
         * Resolves a nation code to a display name taken from the remote list, after
         * QUtil.orderByMajor has reordered it. As a side effect it updates shipToNationCheck,
         * which the nation dialog reads.
         */
        fun getNationText(nation_cd: String): String {
            var lang = SharedPreferenceManager.getInstance().locale

            // Without remote data the method skips straight to returning "ALL".
            val filterNationDatas = FirebaseRemoteManager.getShiptoNationRemote()?.liveCastFilterNationDatas
            if (filterNationDatas != null) {
                var nationDatas = QUtil.orderByMajor(
                        filterNationDatas,
                        FirebaseRemoteManager.getRemoteMajorShiptoNation())

                // An empty code or "AL" both mean all nations. The result is the name of the first
                // entry whose code is empty, or "ALL" from the final return if no such entry
                // exists.
                if (TextUtils.isEmpty(nation_cd) || nation_cd.equals("AL")) {
                    shipToNationCheck = ""
                    var i = 0
                    val length = nationDatas.size
                    while (i < length) {
                        if (TextUtils.isEmpty(nationDatas[i].nation_cd)) {
                            // When the name for the current locale is missing or empty, the
                            // English name is used, which must then be present.
                            if (TextUtils.isEmpty(nationDatas[i].nation_nm.get(lang))) {
                                return nationDatas[i].nation_nm.get("en")!!

                            } else {
                                return nationDatas[i].nation_nm.get(lang)!!
                            }
                        }
                        i++
                    }
                } else {
                    // Index 0 holds the "all nations" entry, so the search starts at 1
                    var i = 1
                    val length = nationDatas.size
                    while (i < length) {
                        // Only the first matching entry is used; the loop returns from inside.
                        if (QUtil.safeEqual(nationDatas[i].nation_cd, nation_cd)) {
                            shipToNationCheck = nationDatas[i].nation_cd!!
                            if (TextUtils.isEmpty(nationDatas[i].nation_nm.get(lang))) {
                                return nationDatas[i].nation_nm.get("en")!!

                            } else {
                                return nationDatas[i].nation_nm.get(lang)!!
                            }
                        }
                        i++
                    }

                    // A code missing from the remote list is shown as "ALL", but shipToNationCheck
                    // keeps its earlier value.
                    return "ALL"
                }
            }

            return "ALL"
        }

        fun getLanguageText(lang_cd: String): String {
            // Looks the code up in a fresh LanguageDataList each time; an unknown code makes the
            // !! throw a NullPointerException.
            return LanguageDataList().get(lang_cd)!!.title
        }
    }
}
