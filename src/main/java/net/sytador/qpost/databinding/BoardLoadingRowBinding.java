/*
 * Declares the abstract binding for the board_loading_row layout. It holds the title, item-count
 * and select views, plus three bindable variables: position, view model and board data. Subclasses
 * implement the setters so that each one records a change and schedules a rebind. The static
 * inflate and bind methods all resolve to R.layout.board_loading_row. The overloads without a
 * component use DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.BoardListInfo;
import net.sytador.qpost.viewmodel.BoardLoadingModel;

/**
 * The view fields are final and filled once by the subclass constructor from the views mapBindings
 * found.
 */
public abstract class BoardLoadingRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView boardItemCount;
    @NonNull
    public final ImageView boardSelect;
    @NonNull
    public final TextView boardTitle;
    /**
     * Bindable fields are written only by the subclass setters; the getters here just return them.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected BoardLoadingModel mViewModel;
    @Bindable
    protected BoardListInfo mData;

    protected BoardLoadingRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView boardItemCount, ImageView boardSelect, TextView boardTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boardItemCount = boardItemCount;
        this.boardSelect = boardSelect;
        this.boardTitle = boardTitle;
    }

    public abstract void setPosition(@Nullable Integer Position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setViewModel(@Nullable BoardLoadingModel ViewModel);

    @Nullable
    public BoardLoadingModel getViewModel() {
        return mViewModel;
    }

    public abstract void setData(@Nullable BoardListInfo Data);

    @Nullable
    public BoardListInfo getData() {
        return mData;
    }

    /**
     * With attachToRoot true the row is added to root; otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static BoardLoadingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BoardLoadingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding class generated for this
        // layout id.
        return (BoardLoadingRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.board_loading_row, root, attachToRoot, component);
    }

    @NonNull
    public static BoardLoadingRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BoardLoadingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BoardLoadingRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.board_loading_row, null, false, component);
    }

    /**
     * Binds a view already inflated from board_loading_row; the cast assumes the view came from
     * that layout.
     */
    public static BoardLoadingRowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BoardLoadingRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (BoardLoadingRowBinding) bind(component, view, R.layout.board_loading_row);
    }
}
