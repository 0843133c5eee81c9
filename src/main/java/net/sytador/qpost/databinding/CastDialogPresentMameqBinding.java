/*
 * Gives typed access to the twelve views of the cast_dialog_present_mameq layout. These are a
 * ConstraintLayout and an outer RelativeLayout, a number-entry EditText with minus and plus
 * images, left and right move images, a bare View background, a count text, a LinearLayout, an
 * image view and a send button. Callers get an instance from the inflate overloads or from bind on
 * an already inflated view. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(), and each path returns the concrete subclass from
 * inflateInternal or bind.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;

/**
 * All twelve fields are final. The subclass must pass them in the constructor's parameter order,
 * which is alphabetical by field name.
 */
public abstract class CastDialogPresentMameqBinding extends ViewDataBinding {
    @NonNull
    public final ImageView brandmonImg;
    @NonNull
    public final ConstraintLayout dialogLayout;
    /**
     * An EditText, so its text can be edited and its content may differ from what code last set.
     * Callers should read it back rather than assume it holds a value they set.
     */
    @NonNull
    public final EditText itemCountEdit;
    @NonNull
    public final ImageView itemMinusImage;
    @NonNull
    public final ImageView itemPlusImage;
    /**
     * Typed only as View, so no widget-specific methods are available on it without a cast.
     */
    @NonNull
    public final View mameqBg;
    @NonNull
    public final TextView mameqCountText;
    @NonNull
    public final ImageView moveLeft;
    @NonNull
    public final ImageView moveRight;
    @NonNull
    public final LinearLayout noMameqLayout;
    /**
     * The layout's outer RelativeLayout. This field is not the ViewGroup parameter named root in
     * the inflate methods, which is the parent to inflate into.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final BasicButtonView sendBtn;
    /**
     * Stores each view exactly as given and forwards _localFieldCount, the number of observable
     * fields, to ViewDataBinding.
     */
    protected CastDialogPresentMameqBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView brandmonImg, ConstraintLayout dialogLayout, EditText itemCountEdit,
                                            ImageView itemMinusImage, ImageView itemPlusImage, View mameqBg,
                                            TextView mameqCountText, ImageView moveLeft, ImageView moveRight,
                                            LinearLayout noMameqLayout, RelativeLayout root, BasicButtonView sendBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandmonImg = brandmonImg;
        this.dialogLayout = dialogLayout;
        this.itemCountEdit = itemCountEdit;
        this.itemMinusImage = itemMinusImage;
        this.itemPlusImage = itemPlusImage;
        this.mameqBg = mameqBg;
        this.mameqCountText = mameqCountText;
        this.moveLeft = moveLeft;
        this.moveRight = moveRight;
        this.noMameqLayout = noMameqLayout;
        this.root = root;
        this.sendBtn = sendBtn;
    }
    @NonNull
    public static CastDialogPresentMameqBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot) {
        // Without a default component, null is what reaches the binding's constructor.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogPresentMameqBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot, Object component) {
        // When attachToRoot is false, root only provides layout parameters, and the caller must
        // add getRoot() itself.
        return ViewDataBinding.<CastDialogPresentMameqBinding>inflateInternal(inflater, R.layout.cast_dialog_present_mameq, root, attachToRoot, component);
    }
    @NonNull
    public static CastDialogPresentMameqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogPresentMameqBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and attachToRoot false, so the returned tree is detached.
        return ViewDataBinding.<CastDialogPresentMameqBinding>inflateInternal(inflater, R.layout.cast_dialog_present_mameq, null, false, component);
    }
    public static CastDialogPresentMameqBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogPresentMameqBinding bind(@NonNull View view, Object component) {
        // Expects a view inflated from cast_dialog_present_mameq. The result is cast to this type.
        return (CastDialogPresentMameqBinding)bind(component, view, R.layout.cast_dialog_present_mameq);
    }
}
