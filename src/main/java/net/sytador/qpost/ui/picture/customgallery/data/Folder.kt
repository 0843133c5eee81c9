/*
 * Plain holder for one media bucket: its id, name, images and selected items.
 */
package net.sytador.qpost.ui.picture.customgallery.data

data class Folder(
        var bucketId: Long,
        var name: String,
        var images: ArrayList<GalleryDataInfo> = ArrayList(),
        var selectData: ArrayList<GalleryDataInfo> = ArrayList()
)
