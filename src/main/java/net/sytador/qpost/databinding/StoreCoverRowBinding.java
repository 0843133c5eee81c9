/*
 * Declares the typed holder for one colour row in the cover list: two RelativeLayouts, a selection
 * ImageView and four bindable variables, namely checked state, adapter position, the shared
 * StoreCoverModel and a colour string. The static inflate and bind methods delegate to
 * ViewDataBinding with R.layout.store_cover_row and return the concrete subclass. That subclass
 * implements the four abstract setters and decides which of them mark the binding dirty and
 * request a rebind.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.StoreCoverModel;

public abstract class StoreCoverRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout colorLayout;

  @NonNull
  public final RelativeLayout colorLineLayout;

  @NonNull
  public final ImageView colorSelect;

  /**
   * Boxed, so it is null until set; the subclass unboxes null as false and hides the selection
   * image.
   */
  @Bindable
  protected Boolean mIsChecked;

  /**
   * Primitive, so it reads 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected StoreCoverModel mViewModel;

  @Bindable
  protected String mColorStr;

  /**
   * Local field count comes from the subclass; the row passes 0 because it observes no LiveData.
   */
  protected StoreCoverRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout colorLayout, RelativeLayout colorLineLayout, ImageView colorSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorLayout = colorLayout;
    this.colorLineLayout = colorLineLayout;
    this.colorSelect = colorSelect;
  }

  @Nullable
  public Boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setIsChecked(@Nullable Boolean isChecked);

  @Nullable
  public StoreCoverModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable StoreCoverModel viewModel);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setPosition(int position);

  @Nullable
  public String getColorStr() {
    return mColorStr;
  }

  public abstract void setColorStr(@Nullable String colorStr);

  @NonNull
  public static StoreCoverRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCoverRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreCoverRowBinding>inflateInternal(inflater, R.layout.store_cover_row, root, attachToRoot, component);
  }

  @NonNull
  public static StoreCoverRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCoverRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreCoverRowBinding>inflateInternal(inflater, R.layout.store_cover_row, null, false, component);
  }

  public static StoreCoverRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreCoverRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a row view already inflated from store_cover_row; the cast assumes it came from that
    // layout.
    return (StoreCoverRowBinding)bind(component, view, R.layout.store_cover_row);
  }
}
