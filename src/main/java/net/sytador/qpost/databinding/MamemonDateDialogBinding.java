/*
 * Holds the six view references of the date dialog layout, set once through the protected
 * constructor, and provides static factories for that layout. The inflate overloads load
 * R.layout.mamemon_date_dialog with ViewDataBinding.inflateInternal, and the bind overloads wrap
 * an existing view. The forms without a component forward to the ones with it, passing
 * DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class MamemonDateDialogBinding extends ViewDataBinding {
    public final RelativeLayout dateDialogDateLayout;
    public final TextView dateDialogDateMain;
    public final TextView dateDialogDateTitle;
    public final TextView dateDialogMainText;
    public final TextView dateDialogTitle;
    public final ImageView mamemonDateImage;

    /**
     * Subclasses supply the views already cast to these types. Each view is stored in a final
     * field, so a binding always refers to the same views.
     */
    protected MamemonDateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout dateDialogDateLayout, TextView dateDialogDateMain, TextView dateDialogDateTitle
            , TextView dateDialogMainText, TextView dateDialogTitle, ImageView mamemonDateImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateDialogDateLayout = dateDialogDateLayout;
        this.dateDialogDateMain = dateDialogDateMain;
        this.dateDialogDateTitle = dateDialogDateTitle;
        this.dateDialogMainText = dateDialogMainText;
        this.dateDialogTitle = dateDialogTitle;
        this.mamemonDateImage = mamemonDateImage;
    }

    @NonNull
    public static MamemonDateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MamemonDateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root. When root is null,
        // nothing is attached.
        return (MamemonDateDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mamemon_date_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static MamemonDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MamemonDateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the three-argument form with a null parent and attachToRoot false.
        return (MamemonDateDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mamemon_date_dialog, null, false, component);
    }

    public static MamemonDateDialogBinding bind(@NonNull View view) {
        // Uses the default component, the same one the component-less inflate forms use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MamemonDateDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever the library binds for this layout id to this type.
        return (MamemonDateDialogBinding) bind(component, view, R.layout.mamemon_date_dialog);
    }
}
