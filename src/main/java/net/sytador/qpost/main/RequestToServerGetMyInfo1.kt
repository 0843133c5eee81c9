package net.sytador.qpost.main

// 완료 시 아무 동작도 하지 않는 기본 콜백
internal object RequestToServerGetMyInfo1 : () -> Unit {

    /**
     * Leaves the caller's state unchanged when there is nothing to do after the request finishes.
     */
    override fun invoke() {}

}
