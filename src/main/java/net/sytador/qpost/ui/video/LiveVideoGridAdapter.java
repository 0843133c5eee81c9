/*
 * Feeds a grid of on-air broadcast entries (LiveForumOnAirListInfo) to an Android AdapterView.
 * Each cell shows a thumbnail, play time, date, title, like count, watch count and a check
 * overlay. getView reuses or inflates a cell, keeps a VideoContentsWrapper in the view tag and
 * passes it to bindChildView, which reads the entry at that position. Two selection states exist
 * side by side: one selectedPosition toggled by setSelectedPosition, and a checked flag on each
 * entry toggled by setCheckedTagList. The hosting VideoGridActivity's delete mode decides which
 * state drives the overlay, and the overlay only changes when cells are bound again.
 */
package net.sytador.qpost.ui.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.message.data.livesquare.LiveForumOnAirListInfo;
import net.sytador.qpost.ui.picture.customgallery.ui.SquareImageView;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;

public class LiveVideoGridAdapter extends BaseAdapter {

    /**
     * Half of the display width in pixels, computed once in the constructor.
     */
    private int defaultWidth;
    private Resources resources;

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The caller's list is stored by reference, so checked flags written here land on the caller's
     * entries too.
     */
    private ArrayList<LiveForumOnAirListInfo> videoDataInfoList = null;
    /**
     * Index of the single selected cell, or -1 for none; it is kept apart from the list and is not
     * shifted when entries are added or removed.
     */
    private int selectedPosition = -1;
    /**
     * Holds the result of the most recent getCheckedListCount call.
     */
    private int listCheckCount;
    private int type;
    
    /**
     * The list must be non-null, because getCount, getItem and the check helpers use it without a
     * null check.
     */
    public LiveVideoGridAdapter(Context context, ArrayList<LiveForumOnAirListInfo> videoDataInfoList) {
        mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.videoDataInfoList = videoDataInfoList;

        resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        defaultWidth=metrics.widthPixels/2;
        
    }

    @Override
    public int getCount() {
        return videoDataInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoDataInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LiveVideoGridAdapter.VideoContentsWrapper contentsWrapper = null;
        // A recycled view is reused only when its id matches the grid layout id, and its tag is
        // then cast to a wrapper. Any other view is replaced by a freshly inflated cell whose
        // wrapper is stored in its tag.
        if( convertView != null && convertView.getId() == R.id.live_video_grid_layout ) {
            contentsWrapper = (LiveVideoGridAdapter.VideoContentsWrapper) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.live_video_item_layout, parent, false);
            contentsWrapper = new LiveVideoGridAdapter.VideoContentsWrapper(convertView);
            convertView.setTag(contentsWrapper);
        }
        // Bind gridView data
        bindChildView( contentsWrapper, position );

        return convertView;
    }
    
    public int getSelectedPosition() {
        return selectedPosition;
    }
    
    /**
     * Acts as a toggle: passing the current position clears it. For example, 3 then 3 leaves -1,
     * while 3 then 5 moves the selection to 5.
     */
    public void setSelectedPosition( int selectedPosition ) {
        if( this.selectedPosition == selectedPosition ) {
            this.selectedPosition = -1;
        } else {
            this.selectedPosition = selectedPosition;
        }
    }
    
    /**
     * Returns null when nothing is selected; otherwise it reads the list at the stored index,
     * which throws if the list has since shrunk below it.
     */
    public LiveForumOnAirListInfo getSelectedVideoData() {
        if (selectedPosition == -1) {
            return null;
        }
        return videoDataInfoList.get( selectedPosition );
    }

    /**
     * Clears the checked flag on every entry; selectedPosition is left as it is.
     */
    public void setCheckedFasleList(){
        for(int i=0; i< videoDataInfoList.size(); i++){
            videoDataInfoList.get(i).setChecked(false);
        }
    }


    /**
     * Rescans the whole list on each call rather than tracking changes, so an empty list gives 0.
     */
    public int getCheckedListCount(){
        listCheckCount =0;

        for(LiveForumOnAirListInfo info :  videoDataInfoList){
            if(info.getChecked()){
                listCheckCount++;
            }
        }
        return listCheckCount;
    }

    /**
     * Flips the checked flag of one entry; the position must lie within the list.
     */
    public void setCheckedTagList(int position){
        if(videoDataInfoList.get(position).getChecked()){
            videoDataInfoList.get(position).setChecked(false);
        }else{
            videoDataInfoList.get(position).setChecked(true);
        }
    }

    /**
     * Appends each checked entry's on-air number followed by a comma, so entries 12 and 34 give
     * "12,34," with a trailing comma. With none checked the result is the empty string.
     */
    public String getCheckListOnairNo(){
        String deleteOnAirNoString = "";
        for(LiveForumOnAirListInfo info :  videoDataInfoList){
            if(info.getChecked()) deleteOnAirNoString += info.getOnairNo()+",";
        }
        return deleteOnAirNoString;
    }
    
    /**
     * Most blocks below catch their own exceptions and only log them, so one bad field does not
     * stop the rest of the cell from binding.
     */
    private void bindChildView( final LiveVideoGridAdapter.VideoContentsWrapper contentsWrapper, final int position ) {

        LiveForumOnAirListInfo videoDataInfo =  null;
        videoDataInfo = videoDataInfoList.get(position);

        TextView videoDurationTextview = contentsWrapper.getVideoDurationTextview();
        TextView videoDataTextView = contentsWrapper.getVideoDataTextView();
        TextView videoTitleTextView = contentsWrapper.getVideoTitleTextView();
        ImageView videoMemberIconImageView = contentsWrapper.getVideoMemberIconImageView();
        TextView videoMemberNumberTextView = contentsWrapper.getVideoMemberNumberTextView();
        ImageView videoLikeIconImageView = contentsWrapper.getVideoLikeIconImageView();
        TextView videoLikeNumberTextView = contentsWrapper.getVideoLikeNumberTextView();

        SYTADOR_ImageRoundedView thumbnailCheckImageView = contentsWrapper.getThumbnailCheckImageView();

        // A bitmap already held by the entry is shown directly. Otherwise MediaManager loads the
        // thumbnail path into the image view, with the loading drawable as placeholder, and any
        // failure is only logged.
        if(videoDataInfo.getBitmap() == null){
            try {
                MediaManager.imageDownLoader(videoDataInfo.getThumbnailImgPath(), contentsWrapper.getThumbnailImageView(), R.drawable.img_grid_loading);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            contentsWrapper.getThumbnailImageView().setImageBitmap(videoDataInfo.getBitmap());
        }

        try {
            // The duration label is visible only when media info exists and convertTime returns
            // non-null, which needs a non-negative play time. Any exception also hides it.
            if (videoDataInfo.getMediaInfo() != null) {
                String videoPlayTime = convertTime(videoDataInfo.getMediaInfo().getPlayTime());
                if (videoPlayTime != null) {
                    videoDurationTextview.setVisibility(View.VISIBLE);
                    videoDurationTextview.setText(videoPlayTime);
                } else {
                    videoDurationTextview.setVisibility(View.GONE);
                }
            } else {
                videoDurationTextview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            videoDurationTextview.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // The start date is converted by QDateUtil and formatted as year.month.day. If that
        // throws, dateTimeDetail stays empty, so the date line becomes a space followed by the
        // R.string.broadcast text.
        String dateTimeDetail ="";
        long date = 0;
        try{
            date = QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(videoDataInfo.getStartDt());
            SimpleDateFormat mTransFormat = new SimpleDateFormat("yyyy.MM.dd");
            dateTimeDetail =  mTransFormat.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        videoDataTextView.setText(dateTimeDetail + " " + MultilangUtil.getMultiLang(R.string.broadcast));
        // A null or empty title falls back to the formatted date.
        if(TextUtils.isEmpty(videoDataInfo.getTitle())){
            videoTitleTextView.setText(dateTimeDetail);
        }else{
            videoTitleTextView.setText(videoDataInfo.getTitle());
        }

        //좋아요
        if(videoDataInfo.getLikeCnt() != null){
            // The count is parsed only to pick the icon: the _d icon at 0, the _s icon otherwise.
            // The text then shows the raw string. A non-numeric value throws before the text is
            // set and is only logged, and a null count leaves both views untouched.
            try {
                if (Integer.parseInt(videoDataInfo.getLikeCnt()) == 0) {
                    videoLikeIconImageView.setImageResource(R.drawable.icon_videolist_like_d);
                } else {
                    videoLikeIconImageView.setImageResource(R.drawable.icon_videolist_like_s);
                }
                videoLikeNumberTextView.setText(videoDataInfo.getLikeCnt());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        
        // Same rule as the like count, applied to the watch count and its icon.
        if(videoDataInfo.getWatchCnt() != null){
            try {
                if (Integer.parseInt(videoDataInfo.getWatchCnt()) == 0) {
                    videoMemberIconImageView.setImageResource(R.drawable.icon_videolist_viewed_d);
                } else {
                    videoMemberIconImageView.setImageResource(R.drawable.icon_videolist_viewed_s);
                }
                videoMemberNumberTextView.setText(videoDataInfo.getWatchCnt());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The overlay is updated only when the adapter was built with a VideoGridActivity context;
        // with any other context it is left untouched.
        if( mContext instanceof VideoGridActivity ) {
            
            VideoGridActivity activity = (VideoGridActivity)mContext; 
            // In delete mode the overlay follows each entry's checked flag. Otherwise it marks
            // selectedPosition and also any entry whose own select flag is set, so several cells
            // can show it at once.
            if( activity.getDeleteMode()) {
                if( videoDataInfo.getChecked()) {
                    thumbnailCheckImageView.setRoundPixel(5);
                    thumbnailCheckImageView.setVisibility( View.VISIBLE );  

                } else {
                    thumbnailCheckImageView.setVisibility( View.GONE );  
                }
            } else {
                if( position == selectedPosition || videoDataInfo.isSelect() ) {
                    // Select video data
                    thumbnailCheckImageView.setRoundPixel(5);
                    thumbnailCheckImageView.setVisibility( View.VISIBLE );  
                } else {
                    thumbnailCheckImageView.setVisibility( View.GONE );  
                }
                
            }
        }
    }

    /**
     * Per-cell holder that looks each child up by id on first use and caches it, so later binds of
     * a recycled cell skip findViewById.
     */
    public static class VideoContentsWrapper {
        View base;
        ImageView thumbnailImageView = null;
        TextView videoDurationTextview = null;
        TextView videoDataTextView = null;
        TextView videoTitleTextView = null;
        ImageView videoMemberIconImageView = null;
        TextView videoMemberNumberTextView = null;
        ImageView videoLikeIconImageView = null;
        TextView videoLikeNumberTextView = null;
        SYTADOR_ImageRoundedView thumbnailCheckImageView = null;
        SquareImageView thumbnailView = null;
        SquareImageView checkImageView = null;
        TextView timeTextView = null;
        
        public VideoContentsWrapper( View base ) {
            this.base = base;
        }
        
        public View getView() {
            return base;
        }


        public ImageView getThumbnailImageView() {
            if( thumbnailImageView == null ) {
                thumbnailImageView = (ImageView)this.base.findViewById(R.id.video_thumbnail); 
            }
            // The scale type is reapplied on every call, not only on the first lookup.
            thumbnailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return thumbnailImageView;
        }

        public TextView getVideoDurationTextview() {
            if( videoDurationTextview == null ) {
                videoDurationTextview = (TextView)this.base.findViewById(R.id.video_duration_textview); 
            }
            return videoDurationTextview;
        }

        public TextView getVideoDataTextView() {
            if( videoDataTextView == null ) {
                videoDataTextView = (TextView)this.base.findViewById(R.id.video_date); 
            }
            return videoDataTextView;
        }

        public TextView getVideoTitleTextView() {
            if( videoTitleTextView == null ) {
                videoTitleTextView = (TextView)this.base.findViewById(R.id.video_title); 
            }
            return videoTitleTextView;
        }

        public ImageView getVideoLikeIconImageView() {
            if( videoLikeIconImageView == null ) {
                videoLikeIconImageView = (ImageView)this.base.findViewById(R.id.video_like_icon);
            }
            return videoLikeIconImageView;
        }

        public TextView getVideoLikeNumberTextView() {
            if( videoLikeNumberTextView == null ) {
                videoLikeNumberTextView = (TextView)this.base.findViewById(R.id.video_like_number);
            }
            return videoLikeNumberTextView;
        }

        public ImageView getVideoMemberIconImageView() {
            if(videoMemberIconImageView == null){
                videoMemberIconImageView = (ImageView)this.base.findViewById(R.id.video_watch_icon);
            }
            return videoMemberIconImageView;
        }

        public TextView getVideoMemberNumberTextView() {
            if( videoMemberNumberTextView == null ) {
                videoMemberNumberTextView = (TextView)this.base.findViewById(R.id.video_watch_number);
            }
            return videoMemberNumberTextView;
        }

        /**
         * The view with this id is cast to SYTADOR_ImageRoundedView, so the layout must declare it
         * as that type.
         */
        public SYTADOR_ImageRoundedView getThumbnailCheckImageView() {
            if( thumbnailCheckImageView == null ) {
                thumbnailCheckImageView = (SYTADOR_ImageRoundedView)this.base.findViewById(R.id.video_check_imageview); 
            }
            return thumbnailCheckImageView;
        }

        public SquareImageView getThumbnailView() {
            if( thumbnailView == null ) {
                thumbnailView = (SquareImageView)this.base.findViewById(R.id.video_thumbnail_imageview); 
            }
            return thumbnailView;
        }

        public SquareImageView getCheckImageView() {
            if( checkImageView == null ) {
                checkImageView = (SquareImageView)this.base.findViewById(R.id.video_check_imageview); 
            }
            return checkImageView;
        }

        /**
         * Resolves the same id as getVideoDurationTextview but caches the result in its own field.
         */
        public TextView getTimteTextView() {
            if( timeTextView == null ) {
                timeTextView = (TextView)this.base.findViewById(R.id.video_duration_textview);
            }
            return timeTextView;
        }

    }

    /**
     * Sets the bitmap on the view, which must be an ImageView or the cast throws. The bitmap must
     * be non-null, because its size is read first.
     */
    public void resizeImageView( Bitmap bitmap, View view ) {
        int bitmapWidth = 0;
        int bitmapHeight = 0;
        int imageViewHeight = 0;

        if( bitmap.getWidth()!=0 || bitmap.getHeight()!=0) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            imageViewHeight = view.getMeasuredHeight();
        }

        ((ImageView)view).setImageBitmap(bitmap);
    }

    /**
     * Formats seconds as HH:MM:SS by subtracting the next larger unit. For example, 3725 gives 1
     * hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "01:02:05". Whole days are
     * dropped, so 90000 seconds (25 hours) shows "01:00:00". Negative input returns null, which
     * bindChildView treats as no duration.
     */
    public String convertTime(long duration) {

        if (duration >= 0) {
            return String.format("%02d:%02d:%02d",
                            TimeUnit.SECONDS.toHours(duration) - TimeUnit.SECONDS.toDays(duration) * 24,
                            TimeUnit.SECONDS.toMinutes(duration) - TimeUnit.SECONDS.toHours(duration) * 60,
                            TimeUnit.SECONDS.toSeconds(duration) - TimeUnit.SECONDS.toMinutes(duration) * 60
            );
        }

        return null;
    }

}
