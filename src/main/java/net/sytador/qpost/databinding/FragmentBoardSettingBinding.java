/*
 * Holds typed references to three views of the fragment_board_setting layout, two TextViews and a
 * RecyclerView, along with static factories that inflate or bind that layout. Calls without a
 * component use DataBindingUtil.getDefaultComponent() and then reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass locates the views
 * and passes them to the protected constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FragmentBoardSettingBinding extends ViewDataBinding {

    public final TextView boardTitle;
    public final TextView haventPostItem;
    public final RecyclerView recyclerView;

    /**
     * The subclass resolves the views and passes them in, and each final field is set only here.
     */
    protected FragmentBoardSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView boardTitle, TextView haventPostItem, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boardTitle = boardTitle;
        this.haventPostItem = haventPostItem;
        this.recyclerView = recyclerView;
    }

    /**
     * With attachToRoot true, the new tree is added to root. With false, root is used only to
     * build layout parameters.
     */
    public static FragmentBoardSettingBinding inflate(@org.jetbrains.annotations.NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NotNull
    public static FragmentBoardSettingBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBoardSettingBinding>inflateInternal(inflater, R.layout.fragment_board_setting, root, attachToRoot, component);
    }

    @NotNull
    public static FragmentBoardSettingBinding inflate(@NotNull LayoutInflater inflater) {
        // No parent is given, so the root view comes back unattached and the caller must add it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NotNull
    public static FragmentBoardSettingBinding inflate(@NotNull LayoutInflater inflater, @Nullable Object component) {
        // The type argument is inferred from the return type, giving the same call that the
        // four-argument inflate spells out.
        return inflateInternal(inflater, R.layout.fragment_board_setting, null, false, component);
    }

    /**
     * The view must be the root of a fragment_board_setting tree that is already inflated.
     */
    public static FragmentBoardSettingBinding bind(@NotNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentBoardSettingBinding bind(@NotNull View view, @Nullable Object component) {
        // If ViewDataBinding.bind returns a binding of another type, this cast throws
        // ClassCastException.
        return (FragmentBoardSettingBinding) bind(component, view, R.layout.fragment_board_setting);
    }
}
