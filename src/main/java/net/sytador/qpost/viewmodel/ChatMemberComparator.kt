/*
 * Orders chat members by their qid with the default-locale Collator, so the order follows locale
 * text rules.
 */
package net.sytador.qpost.viewmodel

import java.text.Collator

import net.sytador.qpost.message.data.ChatMemberInfo

class ChatMemberComparator : Comparator<ChatMemberInfo> {
    var collator = Collator.getInstance()

    override fun compare(lhs: ChatMemberInfo, rhs: ChatMemberInfo): Int {
        return collator.compare(lhs.qid, rhs.qid)
    }
}
