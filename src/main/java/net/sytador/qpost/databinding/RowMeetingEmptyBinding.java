/*
 * Gives typed access to the single TextView emptyMessage of the row_meeting_empty layout and
 * creates instances of this binding. It declares no bindable variables, so callers set the message
 * on emptyMessage themselves. The inflate overloads without a component hand DataBindingUtil's
 * default component to the deprecated ones, which inflate through inflateInternal; bind attaches
 * to a view already inflated from this layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class RowMeetingEmptyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView emptyMessage;

    /**
     * The message view is assigned once here and stays fixed for the binding's lifetime.
     */
    protected RowMeetingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView emptyMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyMessage = emptyMessage;
    }

    @NonNull
    public static RowMeetingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowMeetingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowMeetingEmptyBinding>inflateInternal(inflater, R.layout.row_meeting_empty, root, attachToRoot, component);
    }
    @NonNull
    public static RowMeetingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root view
     * itself.
     */
    @NonNull
    @Deprecated
    public static RowMeetingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowMeetingEmptyBinding>inflateInternal(inflater, R.layout.row_meeting_empty, null, false, component);
    }
    public static RowMeetingEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowMeetingEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowMeetingEmptyBinding)bind(component, view, R.layout.row_meeting_empty);
    }
}
