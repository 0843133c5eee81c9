/*
 * Holds a selectable list of the current user's meetings, taken from the app's myInfo. init
 * selects the first meeting. selected changes the choice and notifies observers, and isSelected
 * compares by meeting_no.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.ZoomMeeting

open class ZoomMeetingSelectViewModel : ListModel<ZoomMeeting>() {

    override fun init() {
        val myInfo = Veldaren.getInstance().myInfo
        val meetingList = myInfo!!.meetingList
        // A null or empty list leaves selectedData null and sets no items.
        if (meetingList != null && meetingList.size > 0) {
            selectedData = meetingList[0]
            setItemList(meetingList)
        }
    }

    override fun onStop() {}

    override fun getItemType(position: Int): Int {
        return R.layout.row_select_meetting_list
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    fun onDone() {
    }

    /**
     * The JVM getter is renamed so that the explicit getSelectedData below can exist without
     * clashing with it.
     */
    @get:JvmName("getSelectedDataProperty")
    var selectedData:ZoomMeeting? = null

    /** The chosen meeting, for callers that ask for it by getter. */
    fun getSelectedData(): ZoomMeeting? = selectedData

    fun isSelected(data: ZoomMeeting): Boolean {
        val selectedData = this.selectedData
        // Returns false whenever nothing is selected. Two distinct objects with the same
        // meeting_no both count as selected.
        return selectedData != null && data.meeting_no.equals(selectedData.meeting_no)
    }

    fun selected(data: ZoomMeeting) {
        selectedData = data
        notifyChange()
    }
}
