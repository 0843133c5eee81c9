/*
 * Orders followed booths for a list sort. A booth counts as having a message when
 * tweetLastMessages is set and its first tweet, if there is one, has reg_dt. Booths without a
 * message sort first. Among booths with a message, those with an empty tweet list come first, then
 * the newest first tweet.
 */
package net.sytador.qpost.main.fragment

import java.util.Comparator

import net.sytador.qpost.address.data.FollowStoreInfo

class BoothComparator : Comparator<FollowStoreInfo> {

    override fun compare(lhs: FollowStoreInfo, rhs: FollowStoreInfo): Int {
        if (lhs.tweetLastMessages != null && (lhs.tweetList.size <= 0 || lhs.tweetList[0].reg_dt != null)) {
            if (rhs.tweetLastMessages == null || rhs.tweetList.size > 0 && rhs.tweetList[0].reg_dt == null) {
                // lhs만 tweetLastMessage가 있으면, lhs가 아래
                return 1
            } else {
                if (lhs.tweetList.size == 0) {
                    // lhs 트윗이 없으면 lhs가 위
                    return -1
                }
                if (rhs.tweetList.size == 0) {
                    // rhs 트윗이 없으면 lhs가 아래
                    return 1
                }
                // Sorts newest first: lhs at 2000 ms against rhs at 1000 ms gives -1, so lhs goes
                // above, and equal times give 0.
                return if (lhs.tweetList[0].regDate!!.time <= rhs.tweetList[0].regDate!!.time) {
                    if (lhs.tweetList[0].regDate!!.time < rhs.tweetList[0].regDate!!.time) 1 else 0
                } else -1
            }
        } else {
            if (rhs.tweetLastMessages == null || rhs.tweetList.size > 0 && rhs.tweetList[0].reg_dt == null) {
                // 둘다 tweetLastMessages가 없으면, 같음.
                return 0
            } else {
                // rhs만 tweetLastMessage가 있으면, lhs가 위
                return -1
            }
        }
    }
}
