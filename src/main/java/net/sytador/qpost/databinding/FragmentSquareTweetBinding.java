/*
 * Declares the typed binding for the fragment_square_tweet layout, exposing its single
 * RecyclerView and static factories that inflate the layout or bind an already inflated view.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_square_tweet, and the non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class FragmentSquareTweetBinding extends ViewDataBinding
{

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Called by a generated subclass with the view it resolved from the layout; _localFieldCount
     * sizes the base class's table of observed fields.
     */
    protected FragmentSquareTweetBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;

    }

    @NonNull
    public static FragmentSquareTweetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSquareTweetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is false, root only supplies layout parameters for the inflated root
        // view.
        return (FragmentSquareTweetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_square_tweet, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSquareTweetBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSquareTweetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates with no parent, so the caller must add the returned root view to a hierarchy
        // itself.
        return (FragmentSquareTweetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_square_tweet, null, false, component);
    }

    @NonNull
    public static FragmentSquareTweetBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSquareTweetBinding bind(@NonNull View view, @Nullable Object component)
    {
        // view must be the root of a layout already inflated from fragment_square_tweet.
        return (FragmentSquareTweetBinding) bind(component, view, R.layout.fragment_square_tweet);
    }

}
