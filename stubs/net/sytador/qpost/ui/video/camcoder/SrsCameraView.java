// Stand-in for the RTMP publishing library's camera preview view (device stack, not served): a
// plain GL surface with no camera behind it.
package net.sytador.qpost.ui.video.camcoder;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SrsCameraView extends GLSurfaceView {

    public SrsCameraView(Context context) {
        super(context);
    }

    public SrsCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
