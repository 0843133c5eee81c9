/*
 * Lets the user pick a country calling code through a CountryNumberSelectDialog and returns the
 * choice to the calling activity. onCreate builds the selectable list from the call-code manager's
 * major and full lists, reads the preselected ISO code from the intent and the saved calling code
 * from shared preferences, then shows the dialog. Picking an entry fills a
 * CheckedCountryNumberData and packs its indexes and fields into a RESULT_OK intent. Cancelling or
 * the back button returns RESULT_CANCELED. The hasQpost flag comes from the intent and is set
 * before the list is built.
 */
package net.sytador.qpost.ui

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View

import java.util.ArrayList

import net.sytador.qpost.R
import net.sytador.qpost.data.CheckedCountryNumberData
import net.sytador.qpost.data.CountryNumberData
import net.sytador.qpost.database.CountryCallCodeManager
import net.sytador.qpost.databinding.PickCountryListviewBinding
import net.sytador.qpost.main.CountryNumberSelectDialog
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class PickCountryListActivity : ViewModelActivity()
{
    /**
     * Defaults to true and is overwritten by the "hasQpost" extra in onCreate before
     * addFavoritiesAllCountryCode runs.
     */
    var hasQpost : Boolean = true

    /**
     * Combined list handed to the dialog; the checked index returned to the caller is a position
     * in this list.
     */
    var arrWholeCountryNumberList: ArrayList<CountryNumberData>? = null

    var checkedItemData: CheckedCountryNumberData? = null

    var dialog : CountryNumberSelectDialog? = null

    var isBackAnimation: Boolean = false


    override fun onCreate()
    {
        // Portrait is forced on every release except Android O, which keeps the default
        // orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
        {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val binding = setContentLayout(R.layout.pick_country_listview) as PickCountryListviewBinding
        binding.viewModel = viewModel as TempViewModel

        checkedItemData = CheckedCountryNumberData()

        if(intent.hasExtra("hasQpost"))
            hasQpost = intent.extras!!.getBoolean("hasQpost");

        val favCountry: ArrayList<CountryNumberData> = CountryCallCodeManager.getInstance().get().majorCountryNumberList
        val allCountryData: ArrayList<CountryNumberData> = CountryCallCodeManager.getInstance().get().allCountryNumberList
        arrWholeCountryNumberList = addFavoritiesAllCountryCode(favCountry, allCountryData)

        var isoCode :String = ""
        if(intent.hasExtra("countryIsoCode"))
            isoCode = java.lang.String.valueOf(intent.getStringExtra("countryIsoCode"))

        val callNationCode = getCallNationCode()

        dialog = CountryNumberSelectDialog(this)
        dialog!!.setArrCurrencyData(arrWholeCountryNumberList)
                .setCountryIsoCode(isoCode)
                .setCallNationCode(callNationCode)
                .setResultListener (object : onDialogResultListener {
                    override fun apply(data: CountryNumberData, position: Int) {

                        // The position argument is not used; the index is found again by scanning
                        // the combined list for the first entry with the same countryNumber, so
                        // when two rows share a number the earlier one wins. If none matches, the
                        // checked index is not set here.
                        checkedItemData!!.setListViewIndex(0)
                        arrWholeCountryNumberList?.let{
                            if(it.size > 0) {
                                for (i in 0 until it.size) {
                                    if (it[i].countryNumber == data.countryNumber) {
                                        checkedItemData!!.setCheckedItemIndex(i)
                                        break
                                    }
                                }
                            }
                        }

                        checkedItemData!!.setCheckedData(data)
                        dialog?.setVisibility(View.GONE)

                        // The caller reads these extras by key: the list view index (0 here), the
                        // checked index in the combined list, and the picked entry's number, name,
                        // ISO code and flag resource name.
                        val resultIntent = Intent()
                        resultIntent.putExtra("listViewIdx", checkedItemData!!.getListViewIndex())
                        resultIntent.putExtra("checkedNationIdx", checkedItemData!!.getCheckedItemIndex())

                        resultIntent.putExtra("nation_num", checkedItemData!!.getCheckedData().countryNumber)
                        resultIntent.putExtra("nation_name", checkedItemData!!.getCheckedData().countryName)
                        resultIntent.putExtra("nation_cd", checkedItemData!!.getCheckedData().countryIsoCode)
                        resultIntent.putExtra("nation_img", checkedItemData!!.getCheckedData().imageResName)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }

                    // Cancelling in the dialog ends the activity the same way as the back button.
                    override fun cancel() {
                        onBackButtonClick()
                    }

                })
                .show()
    }

    override fun createViewModel()
    {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent()
    {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onResume()
    {
        // Zero animations suppress the transition both when this screen appears and when it
        // leaves.
        overridePendingTransition(0, 0)
        super.onResume()

    }

    override fun onPause()
    {
        overridePendingTransition(0, 0);
        super.onPause()
    }

    override fun onBackPressed()
    {
        isBackAnimation = true
        super.onBackPressed()
    }

    /**
     * Both back handlers finish with RESULT_CANCELED and no data intent.
     */
    override fun onBackButtonClick(sender: View)
    {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun onBackButtonClick()
    {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Builds the dialog's list: favorites first in their given order, then chosen entries from the
     * full list in its order.
     */
    fun addFavoritiesAllCountryCode(listFavorites: ArrayList<CountryNumberData>, listAllCountryData: ArrayList<CountryNumberData>): ArrayList<CountryNumberData>
    {
        val addFavoriteslist: ArrayList<CountryNumberData> = ArrayList()

        for (favoriteData: CountryNumberData in listFavorites) {
            if(!hasQpost){
                if(QUtil.safeEqual(favoriteData.countryIsoCode, "Q!")){
                    continue
                }
            }

            if (QUtil.safeEqual(favoriteData.countryIsoCode, "Q!")) {
                continue
            }
            addFavoriteslist.add(favoriteData)
        }

        // Entries with an empty number are skipped. For number 1 only the CA entry is kept, and
        // every entry carrying one of the other listed numbers is kept, so a number appearing
        // twice adds two rows. Everything else is dropped.
        for (allCountryData: CountryNumberData in listAllCountryData) {
            if (allCountryData.countryNumber == "") {
                continue
            }

            when (allCountryData.countryNumber) {
                "1" -> if ("CA" == allCountryData.countryIsoCode) {
                    addFavoriteslist.add(allCountryData)
                }
                "33", "44", "49", "61", "41", "39", "31", "64", "91", "852", "853", "84", "886", "66", "966", "971", "974", "86" -> addFavoriteslist.add(allCountryData)
                else -> {
                }
            }
        }
        return addFavoriteslist
    }

    /**
     * Rebuilds the saved calling-code entry from four preference keys; a field is null when its
     * key was never stored.
     */
    fun getCallNationCode(): CountryNumberData
    {
        val data = CountryNumberData()
        val preference: SharedPreferences = SharedPreferenceManager.getInstance().preference
        data.countryName = preference.getString("nation_name", null)
        data.imageResName = preference.getString("country_flag_image_res", null)
        data.countryNumber = preference.getString("call_nation_code", null)
        data.countryIsoCode = preference.getString("country_iso", null)

        return data
    }




    /**
     * Callback the dialog uses to report a pick with its position, or a cancel.
     */
    interface onDialogResultListener
    {
        fun apply(data: CountryNumberData, position: Int)
        fun cancel()

    }



}
