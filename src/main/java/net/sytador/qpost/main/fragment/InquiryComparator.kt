package net.sytador.qpost.main.fragment

import java.text.Collator
import java.util.Comparator

import net.sytador.qpost.address.data.FollowStoreInfo

/**
 * Unread rooms come first, then newest tweet. The collator field is not used by compare.
 */
class InquiryComparator : Comparator<FollowStoreInfo> {
    var collator = Collator.getInstance()

    override fun compare(lhs: FollowStoreInfo, rhs: FollowStoreInfo): Int {
        // The xor is true when exactly one side has unread messages.
        if ((lhs.notReadCnt > 0) xor (rhs.notReadCnt > 0)) {
            // 안읽은게 있는 쪽이 위
            return if (lhs.notReadCnt > 0) -1 else 1
        } else {
            // 둘다 안읽은게 있거나 없으면, 최신 트윗 기준으로 정렬.
            if (lhs.tweetList.size == 0) {
                // lhs 트윗이 없으면 lhs가 위
                return -1
            }
            if (rhs.tweetList.size == 0) {
                // rhs 트윗이 없으면 lhs가 아래
                return 1
            }
            // Orders by descending regDate, so ties return 0.
            return if (lhs.tweetList[0].regDate!!.time <= rhs.tweetList[0].regDate!!.time) {
                if (lhs.tweetList[0].regDate!!.time < rhs.tweetList[0].regDate!!.time) 1 else 0
            } else -1
        }
    }
}
