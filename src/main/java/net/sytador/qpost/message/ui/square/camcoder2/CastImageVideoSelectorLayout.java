/*
 * A compound layout that inflates a three-button picker (album, video gallery, cancel) and
 * forwards each tap to the LiveCastCameraListener set through setData. Every constructor calls
 * init, so the buttons are wired whether the view is built in code or inflated from XML. Taps made
 * before setData, or after it receives null, are ignored by the null checks.
 */
package net.sytador.qpost.message.ui.square.camcoder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CastImageVideoSelectorLayout extends LinearLayout {

    Button option_album;
    Button option_gallery_video;
    Button option_cancel;

    private ViewDataBinding binding;

    LiveCastCameraListener cameraListener;

    public CastImageVideoSelectorLayout(Context context) {
        super(context);

        init();
    }

    public CastImageVideoSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CastImageVideoSelectorLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        init();
    }

    public CastImageVideoSelectorLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        init();
    }

    private void init() {
        // Inflates with attach set to true, so the picker layout becomes a child of this
        // LinearLayout; executePendingBindings applies the bindings at once rather than on the
        // next frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.livecast_image_video_select, this, true, new CommonBindingComponent());
        binding.executePendingBindings();

        option_album = binding.getRoot().findViewById(R.id.option_album);
        option_gallery_video = binding.getRoot().findViewById(R.id.option_gallery_video);
        option_cancel = binding.getRoot().findViewById(R.id.option_cancel);

        // Each click reads cameraListener when it happens, so setData can be called after init or
        // swap the listener later without rewiring the buttons.
        option_album.setOnClickListener(v -> {
            if (cameraListener != null) {
                cameraListener.gotoGallery();
            }
        });
        option_gallery_video.setOnClickListener(v -> {
            if (cameraListener != null) {
                cameraListener.gotoVideoGallery();
            }
        });
        option_cancel.setOnClickListener(v -> {
            if (cameraListener != null) {
                cameraListener.cancel();
            }
        });
    }

    public void setData(LiveCastCameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }
}
