/*
 * Exposes the close button, the two guide arrow buttons and the ViewPager of the guide layout,
 * plus a bindable TempViewModel. It supplies static inflate and bind factories for that layout.
 * The non-deprecated factories pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which give R.layout.guide to the ViewDataBinding base so that it builds the concrete
 * binding. Callers attach a view model through setViewModel, which the subclass implements.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class GuideBinding extends ViewDataBinding {
  public final ImageView closeBtn;

  public final ImageButton guideLeftBtn;

  public final ImageButton guideRightBtn;

  public final ViewPager pager;

  @Bindable
  protected TempViewModel mViewModel;

  protected GuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, ImageButton guideLeftBtn, ImageButton guideRightBtn,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.guideLeftBtn = guideLeftBtn;
    this.guideRightBtn = guideRightBtn;
    this.pager = pager;
  }

  public abstract void setViewModel(TempViewModel ViewModel);

  public TempViewModel getViewModel() {
    return mViewModel;
  }

  public static GuideBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<GuideBinding>inflateInternal(inflater, R.layout.guide, root, attachToRoot, component);
  }

  public static GuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view still has to be
    // added to a hierarchy by the caller.
    return ViewDataBinding.<GuideBinding>inflateInternal(inflater, R.layout.guide, null, false, component);
  }

  public static GuideBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideBinding bind(View view, Object component) {
    // bind expects a view whose layout is R.layout.guide, and the result is cast to this type.
    return (GuideBinding)bind(component, view, R.layout.guide);
  }
}
