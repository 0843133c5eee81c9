/*
 * Binds the search_layer_main layout, giving one final typed field for each of its twenty views
 * that carry an id, plus a TempViewModel variable. The concrete subclass builds the binding by
 * handing those views to the protected constructor, then takes the model through setViewModel.
 * Callers inflate the layout or bind an existing view through the static methods; overloads
 * without a component add the default one and forward, so all paths reach the library with this
 * layout's id. getViewModel returns the last value set, which can be null.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Abstract; the subclass supplies setViewModel and the rebind logic, and the static methods return
 * it typed as this class.
 */
public abstract class SearchLayerMainBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null: it is resolved once when the binding is built and
   * never reassigned, so callers can hold it for the binding's life.
   */
  @NonNull
  public final RecyclerView autoCompleteRecycler;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ImageView cancelEditImg;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageButton mainCloseSearch;

  @NonNull
  public final EditText mainSearchEdittext;

  @NonNull
  public final RelativeLayout mainSearchLayout;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final LinearLayout onSearchingBtnLayout;

  /**
   * Typed as a LinearLayout, so code that casts it to another view type would fail at run time.
   */
  @NonNull
  public final LinearLayout searchAutoFragment;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout searchPageLayout;

  @NonNull
  public final RadioGroup searchRadioGroup;

  @NonNull
  public final ViewPager searchViewpager;

  /**
   * tab1 through tab4 are four separate RadioButton references; nothing in this class links them
   * to searchRadioGroup, so any grouping comes from the layout itself.
   */
  @NonNull
  public final RadioButton tab1;

  @NonNull
  public final RadioButton tab2;

  @NonNull
  public final RadioButton tab3;

  @NonNull
  public final RadioButton tab4;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * A plain TextView; code using this binding sets its text and visibility directly.
   */
  @NonNull
  public final TextView textNoExistNoti;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The view parameters follow the alphabetical order of the field names, not their order in the
   * layout: autoCompleteRecycler comes first and textNoExistNoti last. Several share a type, such
   * as four ImageViews and four RadioButtons, so a caller that swapped two of them would still
   * compile yet wire the wrong view.
   */
  protected SearchLayerMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView autoCompleteRecycler, ImageView cameraImage, ImageView cancelEditImg,
      LinearLayout iconLayout, ImageButton mainCloseSearch, EditText mainSearchEdittext,
      RelativeLayout mainSearchLayout, ImageView micImage, LinearLayout onSearchingBtnLayout,
      LinearLayout searchAutoFragment, ImageView searchImage, LinearLayout searchPageLayout,
      RadioGroup searchRadioGroup, ViewPager searchViewpager, RadioButton tab1, RadioButton tab2,
      RadioButton tab3, RadioButton tab4, LinearLayout tabLayout, TextView textNoExistNoti) {
    // _localFieldCount tells the base class how many observable slots to reserve before the view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteRecycler = autoCompleteRecycler;
    this.cameraImage = cameraImage;
    this.cancelEditImg = cancelEditImg;
    this.iconLayout = iconLayout;
    this.mainCloseSearch = mainCloseSearch;
    this.mainSearchEdittext = mainSearchEdittext;
    this.mainSearchLayout = mainSearchLayout;
    this.micImage = micImage;
    this.onSearchingBtnLayout = onSearchingBtnLayout;
    this.searchAutoFragment = searchAutoFragment;
    this.searchImage = searchImage;
    this.searchPageLayout = searchPageLayout;
    this.searchRadioGroup = searchRadioGroup;
    this.searchViewpager = searchViewpager;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tabLayout = tabLayout;
    this.textNoExistNoti = textNoExistNoti;
  }

  /**
   * Null is accepted, so any code that reads getViewModel must handle null.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    // Returns the stored model without copying it; the field is set only through the subclass
    // setter.
    return mViewModel;
  }

  @NonNull
  public static SearchLayerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the subclass later requires a non-null component, so that
    // default must be set before this is called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SearchLayerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<SearchLayerMainBinding>inflateInternal(inflater, R.layout.search_layer_main, root, attachToRoot, component);
  }

  @NonNull
  public static SearchLayerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SearchLayerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached view, suitable for a dialog or setContentView.
    return ViewDataBinding.<SearchLayerMainBinding>inflateInternal(inflater, R.layout.search_layer_main, null, false, component);
  }

  public static SearchLayerMainBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SearchLayerMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from search_layer_main; otherwise the cast fails.
    return (SearchLayerMainBinding)bind(component, view, R.layout.search_layer_main);
  }
}
