/*
 * Exposes the views of livecast_onair as typed public fields, along with the nested bindings
 * CastButtonLayoutBinding, CastGoodsItemBinding, CastMessageInputBinding and
 * CastMsgPinItemBinding, plus a bindable CastViewModel. The protected constructor only stores
 * references handed in by a concrete subclass. Inflate and bind overloads with no component
 * argument fall back to DataBindingUtil.getDefaultComponent(), and every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for R.layout.livecast_onair. The view
 * model is written through the abstract setViewModel and read back with getViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.custom.FadingEdgeTopRecyclerView;
import net.sytador.qpost.viewmodel.CastViewModel;

public abstract class LivecastOnairBinding extends ViewDataBinding {
  @NonNull
  public final View animationStartPosition;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final CardView bannerLayer;

  /**
   * Holds a nested binding, not a view, and its views are reached through that binding's own
   * fields.
   */
  @NonNull
  public final CastButtonLayoutBinding bottomBtnLayout;

  @NonNull
  public final CardView btnOnAirStart;

  @NonNull
  public final CastGoodsItemBinding castGoodsContainer;

  @NonNull
  public final TextView goalEventDetailText;

  @NonNull
  public final LinearLayout goalEventLayout;

  @NonNull
  public final TextView goalEventTitleText;

  @NonNull
  public final ImageView gradientBottomView;

  /**
   * Also a nested binding, like bottomBtnLayout, castGoodsContainer and pinMsgLayout.
   */
  @NonNull
  public final CastMessageInputBinding keyboardLayout;

  @NonNull
  public final ConstraintLayout landFrameDummy;

  /**
   * Typed as the custom FadingEdgeTopRecyclerView rather than a plain RecyclerView, so its extra
   * members are available without a cast.
   */
  @NonNull
  public final FadingEdgeTopRecyclerView listView;

  @NonNull
  public final CardView msgAlertLayout;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final RelativeLayout msgRecyclerContainer;

  @NonNull
  public final RelativeLayout onairRoot;

  @NonNull
  public final CastMsgPinItemBinding pinMsgLayout;

  @NonNull
  public final TextView roomInfoText;

  @Bindable
  protected CastViewModel mViewModel;

  /**
   * Stores each argument unchanged, so the parameter order must match the order in which a
   * subclass passes the views.
   */
  protected LivecastOnairBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View animationStartPosition, ImageView bannerImage, CardView bannerLayer,
        CastButtonLayoutBinding bottomBtnLayout, CardView btnOnAirStart,
        CastGoodsItemBinding castGoodsContainer, TextView goalEventDetailText,
        LinearLayout goalEventLayout, TextView goalEventTitleText, ImageView gradientBottomView,
        CastMessageInputBinding keyboardLayout, ConstraintLayout landFrameDummy,
        FadingEdgeTopRecyclerView listView, CardView msgAlertLayout, LinearLayout msgLayout,
        RelativeLayout msgRecyclerContainer, RelativeLayout onairRoot,
        CastMsgPinItemBinding pinMsgLayout, TextView roomInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationStartPosition = animationStartPosition;
    this.bannerImage = bannerImage;
    this.bannerLayer = bannerLayer;
    this.bottomBtnLayout = bottomBtnLayout;
    this.btnOnAirStart = btnOnAirStart;
    this.castGoodsContainer = castGoodsContainer;
    this.goalEventDetailText = goalEventDetailText;
    this.goalEventLayout = goalEventLayout;
    this.goalEventTitleText = goalEventTitleText;
    this.gradientBottomView = gradientBottomView;
    this.keyboardLayout = keyboardLayout;
    this.landFrameDummy = landFrameDummy;
    this.listView = listView;
    this.msgAlertLayout = msgAlertLayout;
    this.msgLayout = msgLayout;
    this.msgRecyclerContainer = msgRecyclerContainer;
    this.onairRoot = onairRoot;
    this.pinMsgLayout = pinMsgLayout;
    this.roomInfoText = roomInfoText;
  }

  /**
   * Each concrete subclass decides how the model is stored and which bindings are refreshed.
   */
  public abstract void setViewModel(@Nullable CastViewModel viewModel);

  @Nullable
  public CastViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LivecastOnairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivecastOnairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root. Otherwise root only shapes its layout params.
    return ViewDataBinding.<LivecastOnairBinding>inflateInternal(inflater, R.layout.livecast_onair, root, attachToRoot, component);
  }

  @NonNull
  public static LivecastOnairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivecastOnairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree with no parent layout params.
    return ViewDataBinding.<LivecastOnairBinding>inflateInternal(inflater, R.layout.livecast_onair, null, false, component);
  }

  public static LivecastOnairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivecastOnairBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from R.layout.livecast_onair and casts the result to this
    // class.
    return (LivecastOnairBinding)bind(component, view, R.layout.livecast_onair);
  }
}
