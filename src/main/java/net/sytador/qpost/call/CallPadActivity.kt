/*
 * Dial screen where the pad buttons build the number in a StringBuilder. Every change goes through
 * showNumber, which shows the number and filters the contact list by it. The country code starts
 * from the device's nation code and is replaced when onItemClick reports a picked search row. The
 * call button passes "+code-number" to CallManager and tags the call log as KEYPAD.
 */
package net.sytador.qpost.call

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.i18n.phonenumbers.PhoneNumberUtil

import net.sytador.qpost.R
import net.sytador.qpost.adapter.CallpadSearchListAdapter
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.ActivityCallPadBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Call pad: the number is dialled on the pad under the country code of this device's nation, and
 * contacts whose number holds the digits are listed; picking one fills its country code and number.
 * The call button calls the number through CallManager, as the keypad does.
 */
class CallPadActivity : ViewModelActivity() {

    private lateinit var binding: ActivityCallPadBinding
    private val searchAdapter = CallpadSearchListAdapter()
    /**
     * Country calling code digits without the '+'. It stays empty when the device has no nation
     * code, and calling is then blocked.
     */
    private var nationNumber = ""
    /**
     * The dialled characters; a var because onItemClick swaps in a new builder.
     */
    private var number = StringBuilder()

    override fun onCreate() {
        setLayout(R.layout.activity_call_pad, TempViewModel::class.java)
        binding = viewBinding as ActivityCallPadBinding

        val region = DeviceInfo.getNationCode()
        // The region is upper-cased before the lookup, e.g. "sg" becomes "SG" and gives 65. A
        // region PhoneNumberUtil does not know gives 0, which is shown as "+0".
        nationNumber = if (TextUtils.isEmpty(region)) "" else PhoneNumberUtil.getInstance().getCountryCodeForRegion(region!!.uppercase()).toString()
        binding.nationNumberText.text = "+$nationNumber"
        binding.currentCallpointText.text = SharedPreferenceManager.getInstance().myCallPoints

        binding.numberSearchList.layoutManager = LinearLayoutManager(this)
        binding.numberSearchList.adapter = searchAdapter

        val digits = mapOf(
            binding.dial0Button to "0", binding.dial1Button to "1", binding.dial2Button to "2", binding.dial3Button to "3",
            binding.dial4Button to "4", binding.dial5Button to "5", binding.dial6Button to "6", binding.dial7Button to "7",
            binding.dial8Button to "8", binding.dial9Button to "9", binding.dialStarButton to "*", binding.dialPoundButton to "#"
        )
        // Each button appends its own character; '*' and '#' go into the number like digits and
        // also take part in the contact search.
        for ((button, digit) in digits) {
            button.setOnClickListener {
                number.append(digit)
                showNumber()
            }
        }
        binding.dialDeleteButton.setOnClickListener {
            // Delete on an empty number only refreshes the screen.
            if (number.isNotEmpty()) number.setLength(number.length - 1)
            showNumber()
        }
        binding.dialDeleteButton.setOnLongClickListener {
            number.setLength(0)
            showNumber()
            // Returning true consumes the long press, so the click listener does not also delete
            // one more character.
            true
        }
        binding.dialCancelButton.setOnClickListener { finish() }
        binding.dialCallButton.setOnClickListener { onCallButtonClick() }
        showNumber()
    }

    /** A contact row of the search list was picked: its country code and number are dialled. */
    fun onItemClick(context: Context, nationNum: String, phoneNum: String) {
        nationNumber = nationNum
        binding.nationNumberText.text = "+$nationNumber"
        // Dashes are dropped so the number matches the dialled form: "010-1234" becomes "0101234".
        number = StringBuilder(phoneNum.replace("-", ""))
        showNumber()
    }

    private fun onCallButtonClick() {
        // Nothing happens without both a number and a country code.
        if (number.isEmpty() || TextUtils.isEmpty(nationNumber)) return
        // E.g. code 65 and number 91234567 are called as "+65-91234567".
        CallManager.getInstance().callToPhone(this, "+$nationNumber-$number")
        CallManager.getInstance().callLog = "KEYPAD"
    }

    private fun showNumber() {
        val keyword = number.toString()
        binding.numberInputText.text = keyword
        binding.explanationLayout.visibility = if (keyword.isEmpty()) View.VISIBLE else View.GONE

        val found = ArrayList<FriendInfo>()
        if (keyword.isNotEmpty()) {
            for (friend in Contacts.getInstance().personListSA) {
                // Contacts without a number are skipped. '+' and '-' are removed before the
                // substring match, so "+65-9123" becomes "659123" and matches a dialled "6591".
                val digitsOnly = friend.number?.replace("+", "")?.replace("-", "") ?: continue
                if (digitsOnly.contains(keyword)) found.add(friend)
            }
        }
        searchAdapter.setData(found, keyword)
        // The whole list is redrawn because the matches can change completely with each key.
        searchAdapter.notifyDataSetChanged()
        binding.numberSearchList.visibility = if (found.isEmpty()) View.GONE else View.VISIBLE
    }
}
