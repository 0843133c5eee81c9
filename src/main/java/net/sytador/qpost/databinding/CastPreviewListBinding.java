/*
 * Gives typed access to the cast_preview_list layout: it holds the empty-state text, header and
 * list views from that layout, plus the CastPreviewListModel bound to them. The static inflate and
 * bind methods all end in ViewDataBinding.inflateInternal or bind with R.layout.cast_preview_list,
 * which picks the concrete binding for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so an app-wide component must be set first; the
 * implementation below rejects a null one. setViewModel is abstract, so the subclass decides which
 * views a new model marks for refresh.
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
import net.sytador.qpost.viewmodel.CastPreviewListModel;

public abstract class CastPreviewListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyLayout;
  @NonNull
  public final HeaderView headerLayout;
  @NonNull
  public final RecyclerView listView;

  @Bindable
  protected CastPreviewListModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the three views arrive
   * already cast from the mapped layout.
   */
  protected CastPreviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyLayout, HeaderView headerLayout, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.headerLayout = headerLayout;
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable CastPreviewListModel viewModel);

  @Nullable
  public CastPreviewListModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CastPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CastPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<CastPreviewListBinding>inflateInternal(inflater, R.layout.cast_preview_list, root, attachToRoot, component);
  }

  @NonNull
  public static CastPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CastPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets layout parameters only once a caller adds it
    // to a container.
    return ViewDataBinding.<CastPreviewListBinding>inflateInternal(inflater, R.layout.cast_preview_list, null, false, component);
  }

  public static CastPreviewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CastPreviewListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated cast_preview_list layout, because the layout id
    // passed here selects which binding class is built for it.
    return (CastPreviewListBinding)bind(component, view, R.layout.cast_preview_list);
  }
}
