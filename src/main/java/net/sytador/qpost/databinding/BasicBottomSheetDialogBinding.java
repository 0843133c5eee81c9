/*
 * Declares typed fields for the eight views of basic_bottom_sheet_dialog, which include title,
 * contents and button containers and a BasicBottomSheetButtonView close button. It also provides
 * static factories that inflate the layout or bind an existing view to it. The fields are final
 * and assigned only in the constructor. The factories without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads that take it
 * explicitly.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicBottomSheetButtonView;

public abstract class BasicBottomSheetDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final BasicBottomSheetButtonView closeBtn;
    @NonNull
    public final LinearLayout contentsContainer;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final ImageView titleImg;
    @NonNull
    public final ImageView titleLine;
    @NonNull
    public final TextView titleText;

    /**
     * Each view argument is stored in the same-named field, and _localFieldCount is forwarded to
     * ViewDataBinding.
     */
    protected BasicBottomSheetDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout buttonContainer,
        BasicBottomSheetButtonView closeBtn, LinearLayout contentsContainer, LinearLayout rootView,
        LinearLayout titleContainer, ImageView titleImg, ImageView titleLine, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.closeBtn = closeBtn;
        this.contentsContainer = contentsContainer;
        this.rootView = rootView;
        this.titleContainer = titleContainer;
        this.titleImg = titleImg;
        this.titleLine = titleLine;
        this.titleText = titleText;
    }

    @NonNull
    public static BasicBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BasicBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root.
        return ViewDataBinding.<BasicBottomSheetDialogBinding>inflateInternal(inflater, R.layout.basic_bottom_sheet_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static BasicBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default binding component, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BasicBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The layout is inflated with a null parent and not attached, so the caller is responsible
        // for adding getRoot() to a hierarchy.
        return ViewDataBinding.<BasicBottomSheetDialogBinding>inflateInternal(inflater, R.layout.basic_bottom_sheet_dialog, null, false, component);
    }
    @NonNull
    public static BasicBottomSheetDialogBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BasicBottomSheetDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view is expected to be the root of basic_bottom_sheet_dialog, and the result is cast
        // to this type.
        return (BasicBottomSheetDialogBinding)bind(component, view, R.layout.basic_bottom_sheet_dialog);
    }
}
