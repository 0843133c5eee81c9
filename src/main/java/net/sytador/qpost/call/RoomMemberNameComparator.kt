/*
 * Orders member names with the default locale's Collator, so ordering follows locale rules.
 */
package net.sytador.qpost.call

import java.text.Collator
import java.util.Comparator

class RoomMemberNameComparator : Comparator<String> {
    var collator: Collator = Collator.getInstance()

    override fun compare(o1: String, o2: String): Int {
        return collator.compare(o1, o2)
    }

}
