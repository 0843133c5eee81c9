/*
 * Serializable record for one photo or video item in the custom media chooser, holding its paths,
 * size, dimensions, metadata and selection state. orgUri and uriPath fill each other in lazily:
 * whichever getter runs first copies the other value when its own is empty, so setting either is
 * enough. New instances start as PHOTO with play mode "D", sendClick true, unselected and at index
 * 0.
 */
package net.sytador.qpost.ui.picture.customgallery.data;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker;

//새로 정의 하는 사용자 정의 Media Chooder 에 사용될 사진/동영상 데이터 정보를 저장하는 클래스 이다.
public class GalleryDataInfo implements Serializable {

    /**
     * Items count as photos unless setType says otherwise.
     */
    private MediaPicker.MEDIA_TYPE type = MediaPicker.MEDIA_TYPE.PHOTO;

    private long galleryID;
    private String viewSeq;

    private String orgUri;
    private String uriPath;
    private String thumbnailImageUri; //Thumbnail 이미지 URI path 정보
    private int imageWidth;
    private int imageHeigh;
    private String title;


    private String linkType;
    private long duration;
    private long size;

    private String webLink;
    private String playMode;
    private boolean isImage;

    private String startDt;
    private String likeCnt;

    private String watchCnt;
    private String vc_no;
    private String onair_no;

    private boolean isUploadFileMake;

    private String contentUri;

    private long bucketId;
    private String bucketName;

    private boolean isCamera;

    /**
     * Defaults to true, unlike the other boolean flags, which start false.
     */
    private boolean sendClick = true;

    private boolean isSelected = false;

    /**
     * Used together with isSelected and starts at 0 until the item is selected.
     */
    private int selectedIndex = 0;

    /**
     * Only playMode gets a non-default value here; all paths start as null.
     */
    public GalleryDataInfo() {
        this.playMode = "D";
    }

    public void setIsImage(boolean isImage){
        this.isImage = isImage;
    }
    public boolean getIsImage(){
        return this.isImage;
    }


    public long getGalleryID(){
        return this.galleryID;
    }

    public void setGalleryID(long id){
        this.galleryID = id;
    }

    // MediaGalleryActivity passes the cursor's int id.
    public void setGalleryID(int id){
        // Widening an int to a long keeps its value, so both overloads store the same id.
        setGalleryID((long) id);
    }

    public String getViewSeq(){
        return this.viewSeq;
    }

    public void setViewSeq(String seq){
        this.viewSeq = seq;
    }

    public String getOrgUri() {
        // With only uriPath set to "/sdcard/a.jpg", this copies it into orgUri and returns it;
        // getUriPath then returns its own non-empty value, so the two getters never call each
        // other in a loop.
        if (TextUtils.isEmpty(orgUri) && !TextUtils.isEmpty(uriPath)) {
            orgUri = getUriPath();
        }
        return orgUri;
    }

    public void setOrgUri(String orgUri) {
        this.orgUri = orgUri;
    }

    /** The original's URI under the name the older gallery screens use; it is orgUri. */
    public String getOrgImageUri() {
        return getOrgUri();
    }

    public void setOrgImageUri(String orgImageUri) {
        setOrgUri(orgImageUri);
    }

    public String getThumbnailImageUri() {
        return thumbnailImageUri;
    }

    public void setThumbnailImageUri(String thumbnailImageUri) {
        this.thumbnailImageUri = thumbnailImageUri;
    }

    public String getUriPath() {
        if (TextUtils.isEmpty(uriPath) && !TextUtils.isEmpty(orgUri)) {
            // Reached only when orgUri is non-empty, so getOrgUri returns it directly and stores
            // it here.
            uriPath = getOrgUri();
        }
        return uriPath;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public String getContentUri(){
        return this.contentUri;
    }

    public void setContentUri(String uri){
        this.contentUri = uri;
    }

    public boolean isCamera(){
        return this.isCamera;
    }

    public void setCamera(boolean camera){
        this.isCamera = camera;
    }

    // Image 파일 사이즈 15M 이상 안되도록 조건 체크 처리
    public boolean isBitmapWeightCheck(){
        // Needs orgUri or uriPath to be set, because a null path makes the File constructor throw
        // NullPointerException; a missing file has length 0 and passes.
        File file = new File(getOrgUri());
        long length = file.length();
        // The limit is decimal, 15,000,000 bytes, so a 15 MiB file of 15,728,640 bytes fails the
        // check.
        return length <= 15 * 1000 * 1000;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeigh() {
        return imageHeigh;
    }

    public void setImageHeigh(int imageHeigh) {
        this.imageHeigh = imageHeigh;
    }

    public MediaPicker.MEDIA_TYPE getType() {
        return type;
    }

    public void setType(MediaPicker.MEDIA_TYPE mediaType) {
        this.type = mediaType;
    }

    public String getTitle(){
        return this.title;
    }

    public void setTitle(String title){
        this.title= title;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String mode) {
        this.playMode = mode;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getWatchCnt() {
        return watchCnt;
    }

    public void setWatchCnt(String watchCnt) {
        this.watchCnt = watchCnt;
    }

    public String getVc_no(){
        return this.vc_no;
    }
    public void setVc_no(String vc_no){
        this.vc_no = vc_no;
    }

    public String getOnair_no(){
        return  this.onair_no;
    }
    public void setOnair_no(String onair_no){
        this.onair_no = onair_no;
    }

    public void setUploadFileMake(boolean isMake){
        this.isUploadFileMake = isMake;
    }

    /**
     * Reads the flag written by setUploadFileMake.
     */
    public boolean isUploadFileMaked(){
        return this.isUploadFileMake;
    }


    public boolean isSendClick(){
        return this.sendClick;
    }

    public void setSendClick(boolean sendClick){
        this.sendClick = sendClick;
    }

    /**
     * The bucket id and name describe the folder the item belongs to, as used to group gallery
     * items.
     */
    public void setBucketId(long bucketId){ this.bucketId = bucketId; }
    public long getBucketId(){ return this.bucketId; }

    public void setBucketName(String bucketName){this.bucketName = bucketName;}
    public String getBucketName(){ return this.bucketName; }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
