package net.sytador.qpost.message.listener;

/**
 * Page number is returned as a String, not an int.
 */
public interface SquareFragmentListener {
    /**
     * LiveSquare 현재 페이지 번호
     */
    String getPageNo();
}
