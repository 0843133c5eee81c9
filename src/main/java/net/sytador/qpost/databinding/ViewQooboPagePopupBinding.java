/*
 * Exposes the views of the view_qoobo_page_popup layout as typed final fields and supplies static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument passes DataBindingUtil's default component to the overload
 * that takes one. Those overloads hand the layout id to ViewDataBinding, which picks the concrete
 * binding object for that id. Since the fields are final, a subclass has to pass every view
 * reference through the protected constructor.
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
import net.sytador.qpost.ui.web.FlingRecyclerView;

public abstract class ViewQooboPagePopupBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final View emptySpace;
    @NonNull
    public final ImageView qooboChatImg;
    @NonNull
    public final ImageView qooboImg;
    @NonNull
    public final TextView qooboTitle;
    @NonNull
    public final RelativeLayout qooboTopDescription;

    @NonNull
    public final FlingRecyclerView recyclerView;
    /**
     * _localFieldCount is passed straight to ViewDataBinding and sizes its table of observed
     * fields; ViewQooboPagePopupBindingImpl passes 0 because this layout observes nothing.
     */
    protected ViewQooboPagePopupBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bottomLayout, View emptySpace, ImageView qooboChatImg, ImageView qooboImg, TextView qooboTitle, RelativeLayout qooboTopDescription, FlingRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.emptySpace = emptySpace;
        this.qooboChatImg = qooboChatImg;
        this.qooboImg = qooboImg;
        this.qooboTitle = qooboTitle;
        this.qooboTopDescription = qooboTopDescription;
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static ViewQooboPagePopupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                                    boolean attachToRoot) {
        // With attachToRoot false the parent is only used to build layout params for the inflated
        // root, which is then not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewQooboPagePopupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        // The cast to this type holds only because the layout id is mapped to a subclass of this
        // class.
        return ViewDataBinding.<ViewQooboPagePopupBinding>inflateInternal(inflater, R.layout.view_qoobo_page_popup,
                root, attachToRoot, component);
    }
    @NonNull
    public static ViewQooboPagePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewQooboPagePopupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated root detached and without
        // parent layout params.
        return ViewDataBinding.<ViewQooboPagePopupBinding>inflateInternal(inflater, R.layout.view_qoobo_page_popup,
                null, false, component);
    }
    public static ViewQooboPagePopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewQooboPagePopupBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view instead of inflating, so the view must come from
        // view_qoobo_page_popup for the cast to succeed.
        return (ViewQooboPagePopupBinding)bind(component, view, R.layout.view_qoobo_page_popup);
    }
}
