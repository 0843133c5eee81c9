package net.sytador.qpost.call

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import net.sytador.qpost.R
import net.sytador.qpost.adapter.QContactsInviteListAdapter
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.manager.CheckedMemberManager

/**
 * Picks the members of a call from the contacts, each with the way to reach them (app, mobile or
 * IQ phone). Members already in the call ("current_calling_person_list") head the list; at most
 * "limit" members may be picked (0: no limit). Done returns them as "return_personinfo".
 */
/** A picked member's key: the address book entry, else the member id (as CheckedMemberManager.isExistMember compares). */
private val FriendInfo.pidStr: String? get() = if (TextUtils.isEmpty(addrSeqNo)) q_id else addrSeqNo

class MemberSelectForInCallActivity : CommonActivity() {

    private lateinit var adapter: QContactsInviteListAdapter
    private var limit = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.member_select_for_incall)

        limit = intent.getIntExtra("limit", 0)
        @Suppress("UNCHECKED_CAST")
        val current = intent.getSerializableExtra("current_calling_person_list") as? ArrayList<FriendInfo> ?: ArrayList()
        CheckedMemberManager.getInstance().init()
        for (friend in current) CheckedMemberManager.getInstance().member(friend).key(friend.pidStr).add()

        adapter = QContactsInviteListAdapter(this, R.layout.member_select_for_incall_row, Contacts.getInstance().personListSA,
            current, null, "", current.isNotEmpty())
        val listView = findViewById<RecyclerView>(R.id.list_view)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        findViewById<View>(R.id.done_button).setOnClickListener { onDone() }
    }

    /** A row was touched: the member is picked, or dropped when already picked. */
    fun onItemClick(position: Int) {
        val friend = adapter.getItem(position)
        val members = CheckedMemberManager.getInstance()
        if (members.isExistMember(friend.pidStr)) {
            members.remove(friend.pidStr)
        } else if (limit > 0 && members.size() >= limit) {
            return
        } else {
            if (friend.groupCallType == null) friend.groupCallType = if (friend.isVeldarenMember) CallManager.TYPE.VELDAREN else CallManager.TYPE.PHONE
            members.member(friend).key(friend.pidStr).add()
        }
        adapter.notifyItemChanged(position)
    }

    /** One of a row's call type buttons (its tag is the row): the member is reached that way. */
    fun onCallTypeButtonClick(view: View) {
        val position = view.tag as Int
        adapter.getItem(position).groupCallType = when (view.id) {
            R.id.button_mobile -> CallManager.TYPE.PHONE
            R.id.button_iqp -> CallManager.TYPE.QTALKPHONE
            else -> CallManager.TYPE.VELDAREN
        }
        if (!CheckedMemberManager.getInstance().isExistMember(adapter.getItem(position).pidStr)) onItemClick(position)
        else adapter.notifyItemChanged(position)
    }

    private fun onDone() {
        setResult(Activity.RESULT_OK, Intent().putExtra("return_personinfo", CheckedMemberManager.getInstance().selectList))
        if (intent.getBooleanExtra("goToIncall", false)) startActivity(Intent(this, Incall::class.java))
        finish()
    }
}
