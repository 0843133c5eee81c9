/*
 * Declares the typed view holder for the whiteboard_list_activity layout. Seven views are exposed
 * as public final fields, and one @Bindable TempViewModel is held for subclasses. Callers get an
 * instance through the static inflate or bind factories, and each factory passes the layout
 * resource to the data binding base class. WhiteboardListActivityBindingImpl implements
 * setViewModel and the binding logic that reads mViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class WhiteboardListActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout whiteboardAddCanvas;

  @NonNull
  public final RelativeLayout whiteboardAddCanvasLayout;

  @NonNull
  public final TextView whiteboardAddCanvasTextview;

  @NonNull
  public final TextView whiteboardAddCanvasTitleTextview;

  @NonNull
  public final RelativeLayout whiteboardEmptyLayout;

  @NonNull
  public final TextView whiteboardListName;

  @NonNull
  public final RecyclerView whiteboardListview;

  /**
   * Written only by the subclass setViewModel and read back unchanged by getViewModel; it stays
   * null until a view model is assigned, and null is an accepted value.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Receives views already resolved by the subclass; _localFieldCount is the number of observed
   * slots the base class tracks, which WhiteboardListActivityBindingImpl passes as 2.
   */
  protected WhiteboardListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout whiteboardAddCanvas,
      RelativeLayout whiteboardAddCanvasLayout, TextView whiteboardAddCanvasTextview,
      TextView whiteboardAddCanvasTitleTextview, RelativeLayout whiteboardEmptyLayout,
      TextView whiteboardListName, RecyclerView whiteboardListview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.whiteboardAddCanvas = whiteboardAddCanvas;
    this.whiteboardAddCanvasLayout = whiteboardAddCanvasLayout;
    this.whiteboardAddCanvasTextview = whiteboardAddCanvasTextview;
    this.whiteboardAddCanvasTitleTextview = whiteboardAddCanvasTitleTextview;
    this.whiteboardEmptyLayout = whiteboardEmptyLayout;
    this.whiteboardListName = whiteboardListName;
    this.whiteboardListview = whiteboardListview;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WhiteboardListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which the Impl constructor then
    // requires to be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhiteboardListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<WhiteboardListActivityBinding>inflateInternal(inflater, R.layout.whiteboard_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WhiteboardListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhiteboardListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<WhiteboardListActivityBinding>inflateInternal(inflater, R.layout.whiteboard_list_activity, null, false, component);
  }

  public static WhiteboardListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhiteboardListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from whiteboard_list_activity; the cast assumes the view
    // came from that layout.
    return (WhiteboardListActivityBinding)bind(component, view, R.layout.whiteboard_list_activity);
  }
}
