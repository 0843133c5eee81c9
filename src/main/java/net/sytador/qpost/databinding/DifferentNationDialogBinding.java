/*
 * Holds typed references to the four views of the different_nation_dialog layout: a button text,
 * an explanation text, a title text and an icon. Instances come from inflate, which builds the
 * layout from the resource, or from bind, which wraps an existing view. The variants without a
 * component argument pass DataBindingUtil's default component. No bindable variables are declared
 * here, so the class only exposes the views.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class DifferentNationDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView basicBtn;

    @NonNull
    public final TextView basicExplainText;

    @NonNull
    public final TextView basicTitleText;

    @NonNull
    public final ImageView icon;

    /**
     * Stores the views exactly as passed; the subclass chooses which view fills each parameter, so
     * two TextViews given in swapped order would go unnoticed.
     */
    protected DifferentNationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView basicBtn, TextView basicExplainText, TextView basicTitleText, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.basicBtn = basicBtn;
        this.basicExplainText = basicExplainText;
        this.basicTitleText = basicTitleText;
        this.icon = icon;
    }

    @NonNull
    public static DifferentNationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DifferentNationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates under root and attaches only when attachToRoot is true; the cast holds as long
        // as the layout resolves to this binding type.
        return (DifferentNationDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.different_nation_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static DifferentNationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DifferentNationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same layout with no parent and no attach, so the caller must add the returned root view
        // to a container.
        return (DifferentNationDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.different_nation_dialog, null, false, component);
    }

    public static DifferentNationDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DifferentNationDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses an already inflated view, which must come from different_nation_dialog.
        return (DifferentNationDialogBinding)bind(component, view, R.layout.different_nation_dialog);
    }
}
