/*
 * Shows the call keypad's search results as rows of name and number, with the part of the number
 * that matches the search keyword drawn in color. setData replaces the list and keyword. Each bind
 * splits the stored number into a country code and a local number, formats the local part for that
 * country's region, then highlights the keyword inside the shown string. Tapping a row passes the
 * country code without "+" and the raw local number to the host activity.
 */
package net.sytador.qpost.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.CallPadActivity
import net.sytador.qpost.util.QUtil

/**
 * 콜 키패드 검색 리스트 어댑터
 */
class CallpadSearchListAdapter : RecyclerView.Adapter<CallpadSearchListAdapter.CallpadSearchHolder>() {
    var searchKeyword = ""
    var friendInfo = ArrayList<FriendInfo>()
    var contacts: Contacts? = Contacts.getInstance()

    /**
     * 초성 검색 결과 리스트 데이터 셋팅
     * @param friendInfos 초성 검색 결과 리스트
     */
    fun setData(friendInfos: ArrayList<FriendInfo>, keyword: String) {
        this.friendInfo = friendInfos
        this.searchKeyword = keyword
    }

    override fun getItemCount(): Int = friendInfo.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallpadSearchHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_callpad_search_row, null)
        return CallpadSearchHolder(itemView)
    }

    override fun onBindViewHolder(holder: CallpadSearchHolder, position: Int) {
        val item = friendInfo[position]
        val name = item.name
        val number = item.number

        holder.name.text = name
        number?.let {
            if (!TextUtils.isEmpty(it)) {
                // Stored numbers are read as a country code and a local number joined by "-". Only
                // the first two parts are used, and a number with no "-" leaves both empty.
                val splitNumber = it.split("-")
                var nationNum = "" // 국가번호
                var phoneNum = "" // 전화번호

                if (splitNumber.isNotEmpty() && splitNumber.size >= 2) {
                    nationNum = splitNumber[0]
                    phoneNum = splitNumber[1]
                }

                holder.numberText.text = changeColorByKeyword(nationNum, numberFormatChange(nationNum.replace("+", ""), phoneNum))
                holder.root.setOnClickListener {
                    // The row's context must be a CallPadActivity; the cast fails in any other
                    // host.
                    val activity = it.context as CallPadActivity
                    activity.onItemClick(it.context, nationNum.replace("+", ""), phoneNum)
                }
            }
        }
    }

    /**
     * 전화번호 포맷 변경
     */
    fun numberFormatChange(countryCode: String, number: String): String {
        var retFormat = ""
        // A country code that is not a number yields an empty string, so no formatting takes
        // place.
        val code = countryCode.toIntOrNull()
        if (code != null) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val formatter: AsYouTypeFormatter = phoneUtil.getAsYouTypeFormatter(phoneUtil.getRegionCodeForCountryCode(code))
            // Feeds the digits one at a time. inputDigit returns the whole formatted text so far,
            // so the last call's result is the final string.
            for (i in number.indices) {
                val ret = number[i]
                retFormat = formatter.inputDigit(ret)
            }
        }
        return retFormat
    }

    /**
     * 검색 단어와 같은 문자열일 경우, 텍스트 색상 바꾸기
     */
    fun changeColorByKeyword(nationNum: String, number: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder("$nationNum $number")
        var startIndex = 0
        var endIndex = 0

        // 문자열의 각 글자의 인덱스 찾기
        val splitArr = (nationNum + " " + number).split("-", " ")
        val spaceArr = ArrayList<Int>()
        for (i in splitArr.indices) {
            var count = splitArr[i].length
            if (i > 0 && spaceArr.size > i - 1) {
                count += spaceArr[i - 1]
            }
            spaceArr.add(count)
        }

        // 글자 시작점 종료점 찾기
        val findStartIndex = ("$nationNum $number").replace("-", "").replace(" ", "")
            .indexOf(searchKeyword)
        val findEndIndex = findStartIndex + searchKeyword.length

        // Adding i, the number of separators before segment i, maps an index in the stripped
        // string back to the shown string. Index 4 falls in segment 1 (3 < 4 <= 5), giving a start
        // of 5. Index 7 falls in segment 2 (5 < 7 <= 9), giving an end of 9, so "0-12" is colored.
        // The loop stops once the end is placed.
        for (i in spaceArr.indices) {
            when {
                i == 0 && findStartIndex <= spaceArr[0] -> startIndex = i + findStartIndex
                i > 0 && spaceArr[i - 1] < findStartIndex && findStartIndex <= spaceArr[i] -> startIndex = i + findStartIndex
            }

            when {
                i == 0 && findEndIndex <= spaceArr[0] -> {
                    endIndex = i + findEndIndex
                    break
                }
                i > 0 && spaceArr[i - 1] < findEndIndex && findEndIndex <= spaceArr[i] -> {
                    endIndex = i + findEndIndex
                    break
                }
            }
        }
        val foregroundSpan = ForegroundColorSpan(QUtil.colorStringCheck("#6092ec"))
        spannable.setSpan(foregroundSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    inner class CallpadSearchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView
        val name: TextView = itemView.findViewById(R.id.contact_name_text)
        val numberText: TextView = itemView.findViewById(R.id.number_text)
    }
}
