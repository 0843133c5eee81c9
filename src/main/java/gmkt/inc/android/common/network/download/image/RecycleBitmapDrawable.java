package gmkt.inc.android.common.network.download.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * <p>title         : RecycleBitmapDrawable 클래스</p>
 * <p>description   : 재사용(recycle)된 비트맵은 그리지 않는 드로어블</p>
 */
public class RecycleBitmapDrawable extends BitmapDrawable {

	
	/** 생성자 */
    public RecycleBitmapDrawable(Bitmap bitmap) 
    {
        // The bitmap may be recycled elsewhere after construction; draw checks this on every call.
        super(bitmap);
    }

    /** 드로어*/
    @Override
    public void draw(Canvas canvas) 
    {
    	// 비트맵
        Bitmap bitmap = getBitmap();
        
        // 비트맵이 존재하다면 처리
        if (null != bitmap && false == bitmap.isRecycled()) 
        {
            // Drawing a recycled bitmap throws, so the drawable silently draws nothing instead.
            super.draw(canvas);
        } 
    }
}
