package net.sytador.qpost.album

import net.sytador.qpost.message.data.StickerAlbum

/**
 * 선택 된 스티커 앨범 정보를 가질수 있게 하는 리스너
 */
interface SelectStickerAlbumListener {

    /**
     * 선택된 스티커 앨범 정보
     */
    fun selectStickerAlbum(stickerAlbum: StickerAlbum?)
}
