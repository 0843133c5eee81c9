package net.sytador.qpost.message.listener;

import java.util.ArrayList;

import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.SquareBanner;

/**
 * The int constants are banner view types; the values are not contiguous, so compare by constant,
 * never by range.
 */
public interface OnAnnounceViewChangeListener {
    //Banner view type
    /** 모든 데이터 새로고침*/
    int ALL_REFRESH_DATA = 0;
    /** 연결정보 변경 노출시 notifyDataSet 새로고침*/
    int ONLY_REFRESH_ANNOUNCE = 1;
    /** item list 갱신*/
    int ONLY_REFRESH_ITEM_LIST = 2;
    /** .아이템 리스트 show */
    int ONLY_ITEM_LIST_SHOW = 20;
    /** .큰 배너 list 모두 show */
    int ALL_SHOW = 22;
    /** .아이템 리스트, 배너리스트 모두 gone */
    int ALL_GONE = 23;

    void AnnounceViewShow(ArrayList<SquareBanner> items);
    void AnnounceViewHide();
    void ItemListViewShow();
    void ItemListViewHide();
    void onKeyboard(boolean isKeyboard);
    /**
     * isPause distinguishes a keyboard change caused by the screen pausing.
     */
    void onKeyboard(boolean isKeyboard, boolean isPause);


    /**
     * @param infoPosition banner position
     * @param info         banner info
     */
    void shouldOverrideDataWithShow(int infoPosition, ConnectInfo info);

    /**
     * @param infoPosition item category data position
     * @param info         item category data
     */
    void invalidateItem(int infoPosition, ConnectInfo info);
}
