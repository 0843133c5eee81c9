/*
 * Holds typed references to the six views of the todays_square_view layout: date, store image,
 * store layout, store name, store type and a top margin view. It also offers static factories that
 * inflate that layout or bind an existing view from it. Overloads without a component fetch
 * DataBindingUtil's default and forward to the component-taking version, which names
 * R.layout.todays_square_view so the library builds the matching concrete binding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class TodaysSquareViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    @NonNull
    public final CircleImageView storeImage;
    @NonNull
    public final ConstraintLayout storeLayout;
    @NonNull
    public final TextView storeName;
    @NonNull
    public final TextView storeType;
    @NonNull
    public final View topMargin;

    /**
     * Stores each view as given, with no null check. storeImage is a CircleImageView from the
     * hdodenhof library.
     */
    protected TodaysSquareViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView date, CircleImageView storeImage, ConstraintLayout storeLayout,
        TextView storeName, TextView storeType, View topMargin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.storeImage = storeImage;
        this.storeLayout = storeLayout;
        this.storeName = storeName;
        this.storeType = storeType;
        this.topMargin = topMargin;
    }

    @NonNull
    public static TodaysSquareViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, inflation adds the new views to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TodaysSquareViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TodaysSquareViewBinding)ViewDataBinding.<TodaysSquareViewBinding>inflateInternal(inflater, R.layout.todays_square_view, root, attachToRoot, component);
    }

    @NonNull
    public static TodaysSquareViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TodaysSquareViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (TodaysSquareViewBinding)ViewDataBinding.<TodaysSquareViewBinding>inflateInternal(inflater, R.layout.todays_square_view, null, false, component);
    }

    @NonNull
    public static TodaysSquareViewBinding bind(@NonNull View view) {
        // The view must come from todays_square_view, because the library uses the layout id to
        // choose the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TodaysSquareViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the concrete binding registered for this
        // layout.
        return (TodaysSquareViewBinding)bind(component, view, R.layout.todays_square_view);
    }
}
