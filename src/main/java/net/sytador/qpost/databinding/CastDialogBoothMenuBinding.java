/*
 * Holds the views of the cast_dialog_booth_menu layout: a round booth image, the booth name, a
 * header divider, and three text actions. Static inflate and bind overloads route through
 * ViewDataBinding with either the default DataBindingUtil component or a given one, always for
 * this layout id. The protected constructor only stores views that a subclass has located, and the
 * subclass fills some of their text during binding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;

public abstract class CastDialogBoothMenuBinding extends ViewDataBinding {
  /**
   * CircleImageView comes from the hdodenhof circleimageview library and draws its image clipped
   * to a circle.
   */
  @NonNull
  public final CircleImageView boothImg;

  @NonNull
  public final TextView boothName;

  @NonNull
  public final TextView castMamegoEventBtn;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final View headerDivideLine;

  @NonNull
  public final TextView inviteBooth;

  /**
   * Root of the layout; its name is shared with the root parameters of inflate, which refer to a
   * parent container instead.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView setBoothFollowingState;

  @NonNull
  public final RelativeLayout storeNameLayout;

  /**
   * Views are positional and typed, so a subclass must match this order exactly.
   */
  protected CastDialogBoothMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView boothImg, TextView boothName, TextView castMamegoEventBtn,
      ConstraintLayout dialogLayout, View headerDivideLine, TextView inviteBooth,
      RelativeLayout root, TextView setBoothFollowingState, RelativeLayout storeNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boothImg = boothImg;
    this.boothName = boothName;
    this.castMamegoEventBtn = castMamegoEventBtn;
    this.dialogLayout = dialogLayout;
    this.headerDivideLine = headerDivideLine;
    this.inviteBooth = inviteBooth;
    this.root = root;
    this.setBoothFollowingState = setBoothFollowingState;
    this.storeNameLayout = storeNameLayout;
  }

  /**
   * Uses the default component. A non-null root supplies layout params, and attachToRoot decides
   * whether the view is added to it.
   */
  @NonNull
  public static CastDialogBoothMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form; the fixed layout id is what makes the cast to this type hold.
   */
  @NonNull
  @Deprecated
  public static CastDialogBoothMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CastDialogBoothMenuBinding)ViewDataBinding.<CastDialogBoothMenuBinding>inflateInternal(inflater, R.layout.cast_dialog_booth_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static CastDialogBoothMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastDialogBoothMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CastDialogBoothMenuBinding)ViewDataBinding.<CastDialogBoothMenuBinding>inflateInternal(inflater, R.layout.cast_dialog_booth_menu, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout.
   */
  public static CastDialogBoothMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastDialogBoothMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (CastDialogBoothMenuBinding)bind(component, view, R.layout.cast_dialog_booth_menu);
  }
}
