/*
 * Exposes the three views of the cast_block_list_row layout as typed fields: a BasicCheckBox, a
 * profile image and a name text view. Static inflate overloads create the row from the layout id,
 * and bind overloads wrap a row already inflated from it; each returns the concrete subclass.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(), and no bindable
 * variable is declared.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CastBlockListRowBinding extends ViewDataBinding {

    @NonNull
    public final net.sytador.qpost.ui.component.BasicCheckBox check;

    @NonNull
    public final android.widget.ImageView profileImage;

    @NonNull
    public final android.widget.TextView textName;

    /**
     * Subclasses pass the row's views here, and the base class keeps the component, root and local
     * field count.
     */
    protected CastBlockListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.sytador.qpost.ui.component.BasicCheckBox check
        , android.widget.ImageView profileImage
        , android.widget.TextView textName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.profileImage = profileImage;
        this.textName = textName;
    }

    @NonNull
    public static CastBlockListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastBlockListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root and attaches only if attachToRoot is true. A list adapter usually
        // passes its parent with false.
        return ViewDataBinding.<CastBlockListRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_block_list_row, root, attachToRoot, component);
    }

    @NonNull
    public static CastBlockListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CastBlockListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the row is returned detached.
        return ViewDataBinding.<CastBlockListRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.cast_block_list_row, null, false, component);
    }

    public static CastBlockListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastBlockListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from cast_block_list_row, since that layout id
        // drives the lookup.
        return (CastBlockListRowBinding)bind(component, view, net.sytador.qpost.R.layout.cast_block_list_row);
    }
}
