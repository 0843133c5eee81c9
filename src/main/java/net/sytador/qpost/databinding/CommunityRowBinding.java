/*
 * Declares the bindable surface of the community_row layout: five non-null view fields, and three
 * bindable variables with getters and abstract setters that a subclass implements. Every static
 * inflate and bind overload ends in a ViewDataBinding call with R.layout.community_row. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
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

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.CommunityInfo;
import net.sytador.qpost.viewmodel.CommunityModel;

public abstract class CommunityRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView communityFollowCount;

  @NonNull
  public final CircleImageView communityImage;

  @NonNull
  public final TextView communityMadeDay;

  @NonNull
  public final TextView communityTitle;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Row index. Together with mViewModel and mData, CommunityRowBindingImpl reads it from this
   * field when the row is clicked.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected CommunityModel mViewModel;

  @Bindable
  protected CommunityInfo mData;

  /**
   * Views arrive already found, in this parameter order; _localFieldCount is how many observable
   * fields the subclass watches.
   */
  protected CommunityRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView communityFollowCount, CircleImageView communityImage, TextView communityMadeDay,
      TextView communityTitle, RelativeLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityFollowCount = communityFollowCount;
    this.communityImage = communityImage;
    this.communityMadeDay = communityMadeDay;
    this.communityTitle = communityTitle;
    this.mainLayout = mainLayout;
  }

  /**
   * Abstract so the subclass can set its dirty bit and request a rebind along with storing the
   * value.
   */
  public abstract void setPosition(@Nullable Integer Position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable CommunityModel ViewModel);

  @Nullable
  public CommunityModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable CommunityInfo Data);

  @Nullable
  public CommunityInfo getData() {
    return mData;
  }

  @NonNull
  public static CommunityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false uses root only for layout params.
    return (CommunityRowBinding)ViewDataBinding.<CommunityRowBinding>inflateInternal(inflater, R.layout.community_row, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the row is inflated on its own and attached to nothing.
    return (CommunityRowBinding)ViewDataBinding.<CommunityRowBinding>inflateInternal(inflater, R.layout.community_row, null, false, component);
  }

  public static CommunityRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from community_row rather than inflating a new one; the cast
    // assumes that layout.
    return (CommunityRowBinding)bind(component, view, R.layout.community_row);
  }
}
