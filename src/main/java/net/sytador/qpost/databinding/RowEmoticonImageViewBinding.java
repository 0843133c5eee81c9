/*
 * Gives typed access to the single ImageView of the row_emoticon_image_view layout and creates
 * instances of this binding. There are no bindable variables, so callers set the image on
 * stickerImage themselves. The inflate overloads without a component hand DataBindingUtil's
 * default component to the deprecated ones, which inflate through inflateInternal; bind does the
 * same for a view already inflated from the layout.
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

public abstract class RowEmoticonImageViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView stickerImage;

    /**
     * The local field count goes straight to ViewDataBinding; stickerImage is assigned once and
     * stays fixed for the binding's lifetime.
     */
    protected RowEmoticonImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView stickerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickerImage = stickerImage;
    }

    @NonNull
    public static RowEmoticonImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowEmoticonImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowEmoticonImageViewBinding>inflateInternal(inflater, R.layout.row_emoticon_image_view, root, attachToRoot, component);
    }
    @NonNull
    public static RowEmoticonImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container.
     */
    @NonNull
    @Deprecated
    public static RowEmoticonImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowEmoticonImageViewBinding>inflateInternal(inflater, R.layout.row_emoticon_image_view, null, false, component);
    }
    public static RowEmoticonImageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowEmoticonImageViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowEmoticonImageViewBinding)bind(component, view, R.layout.row_emoticon_image_view);
    }
}
