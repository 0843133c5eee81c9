package net.sytador.qpost.ui.picture.customgallery;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

/**
 * Image decoder of the gallery grids: a video file is shown by a frame taken from it, anything
 * else is decoded as a picture.
 */
public class CustomImageDecoder extends BaseImageDecoder {

    public CustomImageDecoder(boolean loggingEnabled) {
        super(loggingEnabled);
    }

    @Override
    public Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException {
        String imageUri = decodingInfo.getImageUri();
        if (isVideoFile(imageUri)) {
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(Uri.parse(imageUri).getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumbnail != null) return thumbnail;
        }
        return super.decode(decodingInfo);
    }

    private static boolean isVideoFile(String uri) {
        if (uri == null || !uri.startsWith("file://")) return false;
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
        String mimeType = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mimeType != null && mimeType.startsWith("video/");
    }
}
