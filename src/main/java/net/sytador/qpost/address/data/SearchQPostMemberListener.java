package net.sytador.qpost.address.data;

/**
 * 키패드로 QPost번호 입력시 해당 Qid와 일치하는 회원이 있는지 여부 체크 및 해당 회원 있을 경우 회원 정보 리턴
 */
public interface SearchQPostMemberListener {
    /**
     *
     * @param memberInfo 검색을 통해 찾은 회원 정보, 회원이 없으면 null.
     */
    void onSuccess(FriendInfo memberInfo);
}
