/*
 * Feeds a grid of local videos (VideoDataInfo) to an Android AdapterView. Each cell shows a
 * thumbnail and an HH:MM:SS duration, and the selected cell also shows a check mark and a cover
 * view. Thumbnails are built from the local file as work on the app's thread pool and stored in a
 * map keyed by local path, so later binds of the same path reuse the stored bitmap. getView reuses
 * or inflates a cell, keeps a VideoContentsWrapper in its tag and passes it to bindChildView;
 * setSelectedPosition toggles the selection that bindChildView reads.
 */
package net.sytador.qpost.ui.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.ui.picture.customgallery.ui.SquareImageView;

public class VideoGridAdapter extends BaseAdapter {
    
    private LayoutInflater mInflater;
    /**
     * Thumbnail cache keyed by local file path. The background work fills it, and nothing in this
     * class removes entries, so it grows with each distinct file shown.
     */
    private HashMap<String,Bitmap> bitmapMap = new HashMap<String, Bitmap>();
    
    private ArrayList<VideoDataInfo> videoDataInfoList = null;
    private int selectedPosition = -1;
    /**
     * Item count captured at construction: 0 for a null list, and not updated if the list changes
     * afterwards.
     */
    private int size;
    
    public VideoGridAdapter( Context context, ArrayList<VideoDataInfo> videoDataInfoList ) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.videoDataInfoList = videoDataInfoList;

        if(videoDataInfoList != null) {
            size = this.videoDataInfoList.size();
        }
    }

    @Override
    public int getCount() {
        return size;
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
        VideoContentsWrapper contentsWrapper = null;
        // A recycled cell is reused only when its id matches the square layout id. Otherwise a new
        // cell is inflated and its wrapper is stored in the tag.
        if( convertView != null && convertView.getId() == R.id.video_square_layout ) {
            contentsWrapper = (VideoContentsWrapper) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.video_item_layout, parent, false);
            contentsWrapper = new VideoContentsWrapper(convertView);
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
     * Acts as a toggle: choosing the selected position again clears it to -1.
     */
    public void setSelectedPosition( int selectedPosition ) {
        if( this.selectedPosition == selectedPosition ) {
            this.selectedPosition = -1;
        } else {
            this.selectedPosition = selectedPosition;
        }
    }
    
    /**
     * Call only while a position is selected; at -1 the list lookup throws
     * IndexOutOfBoundsException.
     */
    public VideoDataInfo getSelectedVideoData() {
        return videoDataInfoList.get( selectedPosition );
    }
    
    private void bindChildView( final VideoContentsWrapper contentsWrapper, final int position ) {
        ImageView checkImageView = contentsWrapper.getThumbnailCheckImageView();
        View blackView = contentsWrapper.getBlackView();

        VideoDataInfo videoDataInfo = null;
        videoDataInfo = videoDataInfoList.get(position);
        final VideoDataInfo v = videoDataInfo;
        
        TextView timeTextView = contentsWrapper.getTimteTextView();
        // All binding happens only for entries with a non-empty local path; for other entries the
        // cell's views keep their current content.
        if (!TextUtils.isEmpty(videoDataInfo.getLocalUriPath())) {
            Bitmap bitmap = bitmapMap.get(videoDataInfo.getLocalUriPath());
            // On a cache miss, the loading drawable is shown at once. The thumbnail is then built
            // in inBack, stored under the path, and handed to onPost, which puts it on this cell's
            // image view.
            if (bitmap == null) {
                try {
                    contentsWrapper.getThumbnailImageView().setImageResource(R.drawable.img_grid_loading);
                    Veldaren.instance.getThreadPoolManager().execute(new Work() {
                        
                        @Override
                        protected Object inBack(Object param) {
                            // The path is read through v, the final copy of the entry that the
                            // anonymous Work class can capture.
                            Bitmap bm = ThumbnailUtils.createVideoThumbnail(v.getLocalUriPath(), 2);
                            bitmapMap.put(v.getLocalUriPath(), bm);
                            return bm;
                        }
                        
                        @Override
                        protected void onPost(Object bmThumbnail) {
                            contentsWrapper.getThumbnailImageView().setImageBitmap((Bitmap)bmThumbnail);
                        }
                    });
                } catch( Exception e ) {
                    e.printStackTrace();
                }
            } else {
                contentsWrapper.getThumbnailImageView().setImageBitmap(bitmap);
            }

            // The check mark and the cover view are shown together for the selected cell and
            // hidden together for all others.
            if( position == selectedPosition ) {
                checkImageView.setVisibility( View.VISIBLE );
                blackView.setVisibility( View.VISIBLE );
            } else {
                checkImageView.setVisibility( View.GONE );
                blackView.setVisibility( View.GONE );
            }

            // A duration of 0 hides the label. Other values are shown as seconds in HH:MM:SS with
            // whole days dropped, so 65 gives "00:01:05".
            if (videoDataInfo.getDuration() != 0) {
                long duration = videoDataInfo.getDuration();

                timeTextView.setText(String.format("%02d:%02d:%02d",
                                TimeUnit.SECONDS.toHours(duration) - TimeUnit.SECONDS.toDays(duration) * 24,
                                TimeUnit.SECONDS.toMinutes(duration) - TimeUnit.SECONDS.toHours(duration) * 60,
                                TimeUnit.SECONDS.toSeconds(duration) - TimeUnit.SECONDS.toMinutes(duration) * 60
                ));
                timeTextView.setVisibility(View.VISIBLE);
            } else {
                timeTextView.setVisibility(View.GONE);
            }
        }

    }
    

    /**
     * Per-cell holder that caches each child view after its first findViewById.
     */
    public static class VideoContentsWrapper {
        View base;
        SquareImageView thumbnailImageView = null;
        ImageView thumbnailCheckImageView = null;
        View blackView = null;
        TextView timeTextView = null;
        public VideoContentsWrapper( View base ) {
            this.base = base;
        }
        
        public View getView() {
            return base;
        }


        public SquareImageView getThumbnailImageView() {
            if( thumbnailImageView == null ) {
                thumbnailImageView = (SquareImageView)this.base.findViewById(R.id.video_thumbnail_imageview); 
            }
            return thumbnailImageView;
        }

        public ImageView getThumbnailCheckImageView() {
            if( thumbnailCheckImageView == null ) {
                thumbnailCheckImageView = (ImageView)this.base.findViewById(R.id.check_image_view); 
            }
            return thumbnailCheckImageView;
        }

        public View getBlackView() {
            if( blackView == null ) {
                blackView = this.base.findViewById(R.id.check_blackview);
            }
            return blackView;
        }

        public TextView getTimteTextView() {
            if( timeTextView == null ) {
                timeTextView = (TextView)this.base.findViewById(R.id.video_duration_textview);
            }
            return timeTextView;
        }

    }

}
