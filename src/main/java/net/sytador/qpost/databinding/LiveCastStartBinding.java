/*
 * Gives typed access to the views of the live_cast_start layout and holds the CastStartViewModel
 * bound to them, so screen code can reach those views without looking them up. The inflate
 * overloads build the view tree from R.layout.live_cast_start, and the bind overloads wrap a tree
 * that already exists. Both paths hand the work to ViewDataBinding and return an instance of a
 * concrete subclass, which fills the final fields through the protected constructor. The view
 * model sits in a @Bindable field that the subclass's setViewModel writes and getViewModel reads.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.camcoder2.CastImageVideoSelectorLayout;
import net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView.StickyScrollView;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.component.BasicRadio;
import net.sytador.qpost.ui.component.BasicSwitchView;
import net.sytador.qpost.ui.view.HeaderView;

/**
 * Abstract because the variable wiring, meaning setViewModel and the rebind logic ViewDataBinding
 * requires, lives in a subclass; this type fixes only the set of view fields and the factory
 * methods callers share.
 */
public abstract class LiveCastStartBinding extends ViewDataBinding {
  @NonNull
  public final TextView addSettingBtn;

  /**
   * Typed as a plain View, so only View members can be reached without a cast.
   */
  @NonNull
  public final View alphaView;

  @NonNull
  public final BasicRadio bannerSettingBrandmonBtn;

  @NonNull
  public final LinearLayout bannerSettingBrandmonChange;

  @NonNull
  public final BasicButtonView bannerSettingBrandmonCharge;

  @NonNull
  public final LinearLayout bannerSettingBrandmonContainer;

  @NonNull
  public final ImageView bannerSettingBrandmonIcon;

  @NonNull
  public final FrameLayout bannerSettingBrandmonIconContainer;

  @NonNull
  public final TextView bannerSettingBrandmonMsg;

  @NonNull
  public final TextView bannerSettingBrandmonName;

  @NonNull
  public final BasicSwitchView bannerSettingCheckBtn;

  @NonNull
  public final TextView bannerSettingCheckTitle;

  @NonNull
  public final ConstraintLayout bannerSettingContainer;

  @NonNull
  public final BasicButtonView bannerSettingMameqCharge;

  @NonNull
  public final LinearLayout bannerSettingMameqContainer;

  @NonNull
  public final TextView bannerSettingMameqMsg;

  @NonNull
  public final TextView bannerSettingMsg;

  @NonNull
  public final BasicRadio bannerSettingQcashBtn;

  @NonNull
  public final TextView bannerSettingQcashCharge;

  @NonNull
  public final LinearLayout bannerSettingQcashContainer;

  @NonNull
  public final TextView bannerSettingQcashMsg;

  @NonNull
  public final TextView bannerSettingTitle;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CastImageVideoSelectorLayout castImageVideoSelector;

  @NonNull
  public final TextView castNoticeExplain;

  @NonNull
  public final TextView castStartExplain;

  @NonNull
  public final TextView castStartTimeText;

  @NonNull
  public final TextView castTimeTitle;

  @NonNull
  public final LinearLayout castTypeRadio;

  @NonNull
  public final TextView consoleUrl;

  @NonNull
  public final View dummy;

  @NonNull
  public final TextView explainConsole;

  @NonNull
  public final TextView explainExternalCast;

  @NonNull
  public final TextView explainRecommend;

  @NonNull
  public final TextView explainSametimeCast;

  @NonNull
  public final TextView filterAgeText;

  @NonNull
  public final TextView filterGenderText;

  @NonNull
  public final TextView filterLanguageText;

  @NonNull
  public final TextView filterNationText;

  @NonNull
  public final RecyclerView goodsListView;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final ImageView keywordDeleteBtn;

  @NonNull
  public final LinearLayout layoutCastUrl;

  @NonNull
  public final LinearLayout layoutConsoleLink;

  @NonNull
  public final BasicRadio liveCast;

  @NonNull
  public final TextView livecastTitle;

  @NonNull
  public final ConstraintLayout moreSetttingLayout;

  @NonNull
  public final BasicRadio previewCast;

  @NonNull
  public final TextView previewThumbText;

  @NonNull
  public final TextView rtmpUrl;

  @NonNull
  public final FrameLayout sametimeSetting;

  @NonNull
  public final TextView sectionConsole;

  @NonNull
  public final TextView sectionExternalCast;

  @NonNull
  public final TextView sectionRecommend;

  @NonNull
  public final TextView sectionSametimeCast;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final StickyScrollView stickyScroll;

  @NonNull
  public final TextView targetExplain;

  @NonNull
  public final LinearLayout targetInfoView;

  @NonNull
  public final TextView targetSettingTitle;

  @NonNull
  public final TextView thumbExplain;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView thumbImageIcon;

  @NonNull
  public final CardView thumbImageLayout;

  @NonNull
  public final EditText titleEditText;

  @Bindable
  protected CastStartViewModel mViewModel;

  /**
   * Receives views the subclass has already located, in the same alphabetical order as the fields.
   * Many parameters share the TextView, LinearLayout or BasicRadio type, so swapping two of them
   * would still compile but wire the wrong views. The caller's argument order must therefore match
   * this list exactly.
   */
  protected LiveCastStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addSettingBtn, View alphaView, BasicRadio bannerSettingBrandmonBtn,
      LinearLayout bannerSettingBrandmonChange, BasicButtonView bannerSettingBrandmonCharge,
      LinearLayout bannerSettingBrandmonContainer, ImageView bannerSettingBrandmonIcon,
      FrameLayout bannerSettingBrandmonIconContainer, TextView bannerSettingBrandmonMsg,
      TextView bannerSettingBrandmonName, BasicSwitchView bannerSettingCheckBtn,
      TextView bannerSettingCheckTitle, ConstraintLayout bannerSettingContainer,
      BasicButtonView bannerSettingMameqCharge, LinearLayout bannerSettingMameqContainer,
      TextView bannerSettingMameqMsg, TextView bannerSettingMsg, BasicRadio bannerSettingQcashBtn,
      TextView bannerSettingQcashCharge, LinearLayout bannerSettingQcashContainer,
      TextView bannerSettingQcashMsg, TextView bannerSettingTitle, RelativeLayout bottomLayout,
      CastImageVideoSelectorLayout castImageVideoSelector, TextView castNoticeExplain,
      TextView castStartExplain, TextView castStartTimeText, TextView castTimeTitle,
      LinearLayout castTypeRadio, TextView consoleUrl, View dummy, TextView explainConsole,
      TextView explainExternalCast, TextView explainRecommend, TextView explainSametimeCast,
      TextView filterAgeText, TextView filterGenderText, TextView filterLanguageText,
      TextView filterNationText, RecyclerView goodsListView, HeaderView headerLayout,
      ImageView keywordDeleteBtn, LinearLayout layoutCastUrl, LinearLayout layoutConsoleLink,
      BasicRadio liveCast, TextView livecastTitle, ConstraintLayout moreSetttingLayout,
      BasicRadio previewCast, TextView previewThumbText, TextView rtmpUrl,
      FrameLayout sametimeSetting, TextView sectionConsole, TextView sectionExternalCast,
      TextView sectionRecommend, TextView sectionSametimeCast, TextView startBtn,
      LinearLayout startLayout, StickyScrollView stickyScroll, TextView targetExplain,
      LinearLayout targetInfoView, TextView targetSettingTitle, TextView thumbExplain,
      ImageView thumbImage, ImageView thumbImageIcon, CardView thumbImageLayout, EditText titleEditText) {
    // The superclass has to be set up first with the binding component, the root view and the
    // number of observable fields the subclass will watch, because that count sizes its observer
    // slots.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the reference as given; no view is looked up or checked here.
    this.addSettingBtn = addSettingBtn;
    this.alphaView = alphaView;
    this.bannerSettingBrandmonBtn = bannerSettingBrandmonBtn;
    this.bannerSettingBrandmonChange = bannerSettingBrandmonChange;
    this.bannerSettingBrandmonCharge = bannerSettingBrandmonCharge;
    this.bannerSettingBrandmonContainer = bannerSettingBrandmonContainer;
    this.bannerSettingBrandmonIcon = bannerSettingBrandmonIcon;
    this.bannerSettingBrandmonIconContainer = bannerSettingBrandmonIconContainer;
    this.bannerSettingBrandmonMsg = bannerSettingBrandmonMsg;
    this.bannerSettingBrandmonName = bannerSettingBrandmonName;
    this.bannerSettingCheckBtn = bannerSettingCheckBtn;
    this.bannerSettingCheckTitle = bannerSettingCheckTitle;
    this.bannerSettingContainer = bannerSettingContainer;
    this.bannerSettingMameqCharge = bannerSettingMameqCharge;
    this.bannerSettingMameqContainer = bannerSettingMameqContainer;
    this.bannerSettingMameqMsg = bannerSettingMameqMsg;
    this.bannerSettingMsg = bannerSettingMsg;
    this.bannerSettingQcashBtn = bannerSettingQcashBtn;
    this.bannerSettingQcashCharge = bannerSettingQcashCharge;
    this.bannerSettingQcashContainer = bannerSettingQcashContainer;
    this.bannerSettingQcashMsg = bannerSettingQcashMsg;
    this.bannerSettingTitle = bannerSettingTitle;
    this.bottomLayout = bottomLayout;
    this.castImageVideoSelector = castImageVideoSelector;
    this.castNoticeExplain = castNoticeExplain;
    this.castStartExplain = castStartExplain;
    this.castStartTimeText = castStartTimeText;
    this.castTimeTitle = castTimeTitle;
    this.castTypeRadio = castTypeRadio;
    this.consoleUrl = consoleUrl;
    this.dummy = dummy;
    this.explainConsole = explainConsole;
    this.explainExternalCast = explainExternalCast;
    this.explainRecommend = explainRecommend;
    this.explainSametimeCast = explainSametimeCast;
    this.filterAgeText = filterAgeText;
    this.filterGenderText = filterGenderText;
    this.filterLanguageText = filterLanguageText;
    this.filterNationText = filterNationText;
    this.goodsListView = goodsListView;
    this.headerLayout = headerLayout;
    this.keywordDeleteBtn = keywordDeleteBtn;
    this.layoutCastUrl = layoutCastUrl;
    this.layoutConsoleLink = layoutConsoleLink;
    this.liveCast = liveCast;
    this.livecastTitle = livecastTitle;
    this.moreSetttingLayout = moreSetttingLayout;
    this.previewCast = previewCast;
    this.previewThumbText = previewThumbText;
    this.rtmpUrl = rtmpUrl;
    this.sametimeSetting = sametimeSetting;
    this.sectionConsole = sectionConsole;
    this.sectionExternalCast = sectionExternalCast;
    this.sectionRecommend = sectionRecommend;
    this.sectionSametimeCast = sectionSametimeCast;
    this.startBtn = startBtn;
    this.startLayout = startLayout;
    this.stickyScroll = stickyScroll;
    this.targetExplain = targetExplain;
    this.targetInfoView = targetInfoView;
    this.targetSettingTitle = targetSettingTitle;
    this.thumbExplain = thumbExplain;
    this.thumbImage = thumbImage;
    this.thumbImageIcon = thumbImageIcon;
    this.thumbImageLayout = thumbImageLayout;
    this.titleEditText = titleEditText;
  }

  /**
   * The subclass implements this, and the annotation permits null.
   */
  public abstract void setViewModel(@Nullable CastStartViewModel viewModel);

  @Nullable
  public CastStartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, which is null unless the app
   * installed one; as with LayoutInflater, attachToRoot true adds the tree to root, while false
   * uses root only for layout parameters.
   */
  @NonNull
  public static LiveCastStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates live_cast_start and returns the binding created for the new tree,
   * cast to this type.
   */
  @NonNull
  @Deprecated
  public static LiveCastStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LiveCastStartBinding>inflateInternal(inflater, R.layout.live_cast_start, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, no layout parameters come from a container and nothing is attached.
   */
  @NonNull
  public static LiveCastStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and false leave the result detached, so the caller must add getRoot() to a parent
   * itself.
   */
  @NonNull
  @Deprecated
  public static LiveCastStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LiveCastStartBinding>inflateInternal(inflater, R.layout.live_cast_start, null, false, bindingComponent);
  }

  /**
   * For a view that was already inflated from live_cast_start, using the default component.
   */
  @NonNull
  public static LiveCastStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells data binding which binding to produce for the view, and the result is cast
   * to this type.
   */
  @NonNull
  @Deprecated
  public static LiveCastStartBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LiveCastStartBinding)bind(bindingComponent, view, R.layout.live_cast_start);
  }
}
