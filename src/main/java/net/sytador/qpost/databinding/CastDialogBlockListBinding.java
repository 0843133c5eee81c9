/*
 * Holds the views of the cast_dialog_block_list layout: a title row, a list, messages for blocked
 * and empty states, and select-all and release controls. The static inflate and bind overloads
 * route through ViewDataBinding with either DataBindingUtil's default component or a given one,
 * always naming this one layout id. The protected constructor stores views a subclass has already
 * located. The strings shown on them are set by that subclass during binding.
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
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView;

public abstract class CastDialogBlockListBinding extends ViewDataBinding {
  @NonNull
  public final TextView blockMsg;

  @NonNull
  public final BasicButtonView btnRelease;

  @NonNull
  public final TextView emptyMsg;

  /**
   * The list is a FadingEdgeBottomRecyclerView, so code that takes this field gets that subtype
   * rather than a plain RecyclerView.
   */
  @NonNull
  public final FadingEdgeBottomRecyclerView recyclerView;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final ImageView titleLine;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional; a subclass that reorders them would put views into the wrong fields,
   * and into mismatched types.
   */
  protected CastDialogBlockListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blockMsg, BasicButtonView btnRelease, TextView emptyMsg,
      FadingEdgeBottomRecyclerView recyclerView, TextView selectAll, RelativeLayout titleContainer,
      ImageView titleLine, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockMsg = blockMsg;
    this.btnRelease = btnRelease;
    this.emptyMsg = emptyMsg;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.titleContainer = titleContainer;
    this.titleLine = titleLine;
    this.titleText = titleText;
  }

  /**
   * Uses the default component. A non-null root gives layout params, and attachToRoot decides
   * whether the inflated view is added to it.
   */
  @NonNull
  public static CastDialogBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; the cast relies on the layout id being fixed to
   * cast_dialog_block_list.
   */
  @NonNull
  @Deprecated
  public static CastDialogBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CastDialogBlockListBinding)ViewDataBinding.<CastDialogBlockListBinding>inflateInternal(inflater, R.layout.cast_dialog_block_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached.
   */
  @NonNull
  public static CastDialogBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastDialogBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CastDialogBlockListBinding)ViewDataBinding.<CastDialogBlockListBinding>inflateInternal(inflater, R.layout.cast_dialog_block_list, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static CastDialogBlockListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastDialogBlockListBinding bind(@NonNull View view, @Nullable Object component) {
    return (CastDialogBlockListBinding)bind(component, view, R.layout.cast_dialog_block_list);
  }
}
