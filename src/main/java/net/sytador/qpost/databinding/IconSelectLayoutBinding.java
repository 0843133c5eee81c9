/*
 * Holds the views of icon_select_layout together with a bindable TempViewModel: a title TextView,
 * a plain View, nine ImageButtons and the root LinearLayout. Static factories either inflate
 * R.layout.icon_select_layout or bind an existing view. The factories without a component argument
 * pass DataBindingUtil.getDefaultComponent() to deprecated overloads that call the ViewDataBinding
 * base. The concrete subclass decides what setViewModel does and fills the title text.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class IconSelectLayoutBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, not as a widget subclass.
   */
  public final View addContactLineView;

  public final TextView addContactTitle;

  public final ImageButton iconCart;

  public final ImageButton iconDiscount;

  public final ImageButton iconLike;

  public final ImageButton iconNotice;

  public final ImageButton iconPhoto;

  public final ImageButton iconQuestion;

  public final ImageButton iconSmile;

  public final ImageButton iconStart;

  public final ImageButton iconWrite;

  /**
   * The layout's root; the subclass fills it from slot 0 of the mapped views.
   */
  public final LinearLayout rootView;

  @Bindable
  protected TempViewModel mViewModel;

  protected IconSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addContactLineView, TextView addContactTitle, ImageButton iconCart,
      ImageButton iconDiscount, ImageButton iconLike, ImageButton iconNotice,
      ImageButton iconPhoto, ImageButton iconQuestion, ImageButton iconSmile,
      ImageButton iconStart, ImageButton iconWrite, LinearLayout rootView) {
    // Each view reference is assigned once here and is final, so it stays the same for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.addContactLineView = addContactLineView;
    this.addContactTitle = addContactTitle;
    this.iconCart = iconCart;
    this.iconDiscount = iconDiscount;
    this.iconLike = iconLike;
    this.iconNotice = iconNotice;
    this.iconPhoto = iconPhoto;
    this.iconQuestion = iconQuestion;
    this.iconSmile = iconSmile;
    this.iconStart = iconStart;
    this.iconWrite = iconWrite;
    this.rootView = rootView;
  }

  public abstract void setViewModel(TempViewModel ViewModel);

  public TempViewModel getViewModel() {
    return mViewModel;
  }

  public static IconSelectLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconSelectLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<IconSelectLayoutBinding>inflateInternal(inflater, R.layout.icon_select_layout, root, attachToRoot, component);
  }

  public static IconSelectLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconSelectLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated with no parent and attachToRoot false, so the caller must attach the root.
    return ViewDataBinding.<IconSelectLayoutBinding>inflateInternal(inflater, R.layout.icon_select_layout, null, false, component);
  }

  public static IconSelectLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconSelectLayoutBinding bind(View view, Object component) {
    // Only valid for a view inflated from icon_select_layout; the base result is cast to this
    // type.
    return (IconSelectLayoutBinding)bind(component, view, R.layout.icon_select_layout);
  }
}
