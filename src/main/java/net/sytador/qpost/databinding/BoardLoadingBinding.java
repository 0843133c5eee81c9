/*
 * Abstract binding for the board_loading layout: it holds the empty-state text, the recycler view,
 * the header and the bindable view model, and a subclass implements setViewModel. The inflate and
 * bind factories delegate to ViewDataBinding, and the overloads without a component fill in
 * DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.BoardLoadingModel;

public abstract class BoardLoadingBinding extends ViewDataBinding {

    @NonNull
    public final TextView boardLoadingEmpty;

    @NonNull
    public final RecyclerView boardLoadingRecyclerView;

    @NonNull
    public final HeaderView headerLayout;

    /**
     * Set by the subclass's setViewModel; may be null before one is set.
     */
    @Bindable
    protected BoardLoadingModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the view
     * references are final and set once here.
     */
    protected BoardLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView boardLoadingEmpty
        , RecyclerView boardLoadingRecyclerView
        , HeaderView headerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boardLoadingEmpty = boardLoadingEmpty;
        this.boardLoadingRecyclerView = boardLoadingRecyclerView;
        this.headerLayout = headerLayout;
    }

    public abstract void setViewModel(@Nullable BoardLoadingModel viewModel);

    @Nullable
    public BoardLoadingModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BoardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BoardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BoardLoadingBinding>inflateInternal(inflater, R.layout.board_loading, root, attachToRoot, component);
    }
    @NonNull
    public static BoardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BoardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is neither attached nor given parent-based layout
        // params.
        return ViewDataBinding.<BoardLoadingBinding>inflateInternal(inflater, R.layout.board_loading, null, false, component);
    }
    public static BoardLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BoardLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from board_loading; the lookup is keyed by that
        // layout id.
        return (BoardLoadingBinding)bind(component, view, R.layout.board_loading);
    }
}
