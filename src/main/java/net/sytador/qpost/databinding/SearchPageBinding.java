/*
 * Gives typed access to the search_page layout's RecyclerView and its title TextView, for code
 * that fills the list and sets the heading. The binding comes from inflating that layout, with or
 * without a parent and attach choice, or from binding a view that already exists. The overloads
 * without a component add the default one and forward to the deprecated forms, which hold the
 * library calls.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

/**
 * Abstract; the concrete type for this layout is chosen by the library, and callers get it through
 * inflate or bind.
 */
public abstract class SearchPageBinding extends ViewDataBinding {
  /**
   * Both view fields are final and non-null, set once by the constructor, so a reference taken
   * from them stays valid.
   */
  @NonNull
  public final RecyclerView searchPopularRecycler;

  @NonNull
  public final TextView searchPopularTitle;

  /**
   * The two views arrive in alphabetical order of field name; both are separate types, so a swap
   * would not compile.
   */
  protected SearchPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView searchPopularRecycler, TextView searchPopularTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchPopularRecycler = searchPopularRecycler;
    this.searchPopularTitle = searchPopularTitle;
  }

  @NonNull
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so callers need none; the parent and attach choice go through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchPageBinding>inflateInternal(inflater, R.layout.search_page, root, attachToRoot, component);
  }

  @NonNull
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false return an unattached view that the caller, such as a pager adapter,
    // must add itself.
    return ViewDataBinding.<SearchPageBinding>inflateInternal(inflater, R.layout.search_page, null, false, component);
  }

  public static SearchPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SearchPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from search_page, or the cast to this binding type fails.
    return (SearchPageBinding)bind(component, view, R.layout.search_page);
  }
}
