/*
 * Gives typed access to the seven views of the dialog_preview_cast_today layout: close and
 * start-now texts, an image card, a title, content and time texts, and a thumbnail. Callers get an
 * instance from inflate, which builds the layout from the resource, or from bind, which wraps a
 * view already inflated from it. Each entry point passes a binding component, which is
 * DataBindingUtil's default unless one is given. The constructor only stores the views it is
 * handed, so the concrete subclass decides which view lands in each field.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class DialogPreviewCastTodayBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView castStartNow;

    @NonNull
    public final CardView imageLayout;

    @NonNull
    public final TextView previewCastTitle;

    @NonNull
    public final TextView previewContent;

    @NonNull
    public final TextView previewTime;

    @NonNull
    public final ImageView thumbImage;

    /**
     * Views arrive in the same order as the field declarations; _localFieldCount is handed to
     * ViewDataBinding unchanged, and a caller that swaps two arguments of the same type gets
     * mislabelled fields without any error.
     */
    protected DialogPreviewCastTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnClose, TextView castStartNow, CardView imageLayout, TextView previewCastTitle,
        TextView previewContent, TextView previewTime, ImageView thumbImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.castStartNow = castStartNow;
        this.imageLayout = imageLayout;
        this.previewCastTitle = previewCastTitle;
        this.previewContent = previewContent;
        this.previewTime = previewTime;
        this.thumbImage = thumbImage;
    }

    @NonNull
    public static DialogPreviewCastTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so any component-specific adapters come from
        // that default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPreviewCastTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
        // true; the cast relies on this layout resolving to this binding type.
        return (DialogPreviewCastTodayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_preview_cast_today, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPreviewCastTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPreviewCastTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attach, parent layout params are not applied, and the caller must
        // add the returned root view to a container itself.
        return (DialogPreviewCastTodayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_preview_cast_today, null, false, component);
    }

    public static DialogPreviewCastTodayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPreviewCastTodayBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view instead of inflating one; the view must have been inflated from
        // dialog_preview_cast_today for the cast to hold.
        return (DialogPreviewCastTodayBinding)bind(component, view, R.layout.dialog_preview_cast_today);
    }
}
