/*
 * Gives typed access to the two ImageViews of the row_history_image_view layout, emoticonImage and
 * stickerImage, and creates instances of this binding. It holds no bindable variables, so callers
 * load images into those views directly. The inflate overloads without a component hand
 * DataBindingUtil's default component to the deprecated ones, which inflate through
 * inflateInternal; bind attaches to a view already inflated from this layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class RowHistoryImageViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emoticonImage;
    @NonNull
    public final ImageView stickerImage;

    /**
     * Both image views are assigned once here and stay fixed; the local field count passes
     * straight to ViewDataBinding.
     */
    protected RowHistoryImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emoticonImage
        , ImageView stickerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emoticonImage = emoticonImage;
        this.stickerImage = stickerImage;
    }

    @NonNull
    public static RowHistoryImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowHistoryImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowHistoryImageViewBinding>inflateInternal(inflater, R.layout.row_history_image_view, root, attachToRoot, component);
    }
    @NonNull
    public static RowHistoryImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root view
     * itself.
     */
    @NonNull
    @Deprecated
    public static RowHistoryImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowHistoryImageViewBinding>inflateInternal(inflater, R.layout.row_history_image_view, null, false, component);
    }
    public static RowHistoryImageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowHistoryImageViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowHistoryImageViewBinding)bind(component, view, R.layout.row_history_image_view);
    }
}
