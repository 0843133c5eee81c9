/*
 * Holds typed references to the views of the whiteboard_canvas_activity layout and a bindable
 * TempViewModel, so screen code can reach each control through a named field. The static inflate
 * and bind factories pass the layout id to ViewDataBinding, which builds the binding and returns
 * it cast to this type. The view fields are filled once by the constructor, and the constructor's
 * parameter order must match the order in which a subclass passes the views. Only the view model
 * can change later, through the abstract setViewModel, and getViewModel reads it back.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.message.ui.customLayout.MessageEditText;
import net.sytador.qpost.ui.view.NewMessageAlertView;
import net.sytador.qpost.ui.whiteboard.WhiteBoardView;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Abstract binding, so a caller can't build one directly. Concrete subclasses supply setViewModel
 * and pass every view into the constructor.
 */
public abstract class WhiteboardCanvasActivityBinding extends ViewDataBinding {
  /**
   * Every view field below is final and marked non-null, and it is set exactly once in the
   * constructor, so it can't be swapped or cleared after construction.
   */
  @NonNull
  public final Button buttonWhiteboardImageQuality;

  @NonNull
  public final Button buttonWhiteboardSend;

  @NonNull
  public final CheckBox canvasCavnasBtn;

  @NonNull
  public final RelativeLayout canvasChatInputLayout;

  @NonNull
  public final RecyclerView canvasList;

  @NonNull
  public final RelativeLayout canvasListLayout;

  @NonNull
  public final CheckBox canvasMarkinglinkBtn;

  @NonNull
  public final MessageEditText canvasMessageEdittextcontorl;

  @NonNull
  public final NewMessageAlertView canvasNewMessageAlertView;

  @NonNull
  public final ImageView canvasNewMessageChatImageview;

  @NonNull
  public final TextView canvasNewMessageChatTextview;

  @NonNull
  public final RelativeLayout canvasNewMessageLayout;

  @NonNull
  public final TextView canvasNewMessageNameTextview;

  @NonNull
  public final SYTADOR_ImageRoundedView canvasNewMessageProfileImageview;

  @NonNull
  public final LinearLayout canvasNewMessageProgressLayout;

  @NonNull
  public final ImageView canvasOpenkeypadImageview;

  @NonNull
  public final CheckBox canvasSaveBtn;

  @NonNull
  public final Button canvasSendButton;

  @NonNull
  public final CheckBox canvasSettingBtn;

  @NonNull
  public final RelativeLayout canvasSettingLayout;

  @NonNull
  public final CheckBox canvasSettingOnlyButton;

  @NonNull
  public final RelativeLayout canvasSettingOnlyLayout;

  @NonNull
  public final TextView canvasSettingText;

  @NonNull
  public final ImageButton canvasToolBtn;

  @NonNull
  public final CheckBox canvasToolCameraBtn;

  @NonNull
  public final CheckBox canvasToolEraserBtn;

  @NonNull
  public final CheckBox canvasToolMoveBtn;

  @NonNull
  public final CheckBox canvasToolPenBtn;

  @NonNull
  public final ImageView exportOptionSaveImgBtn;

  @NonNull
  public final ImageView exportOptionSaveImgSendBtn;

  @NonNull
  public final LinearLayout imageMoveLayout;

  /**
   * The penColor fields are typed as plain View, so callers get only View methods on them unless
   * they cast.
   */
  @NonNull
  public final View penColor000000;

  @NonNull
  public final View penColor25a2e9;

  @NonNull
  public final View penColor3eda54;

  @NonNull
  public final View penColor632cc7;

  @NonNull
  public final View penColorBdbdbd;

  @NonNull
  public final View penColorC14be8;

  @NonNull
  public final View penColorFf1111;

  @NonNull
  public final View penColorFf317f;

  @NonNull
  public final View penColorFff000;

  @NonNull
  public final View penColorFfffff;

  /**
   * The penWidth fields are also plain View references. Their numeric suffixes are part of the
   * names only, and nothing here reads them as values.
   */
  @NonNull
  public final View penWidth12;

  @NonNull
  public final View penWidth3;

  @NonNull
  public final View penWidth7;

  @NonNull
  public final Button viewpagerHighQualityTextview;

  @NonNull
  public final Button viewpagerNormalQualityTextview;

  @NonNull
  public final RelativeLayout viewpagerQualityLayout;

  @NonNull
  public final RelativeLayout whiteboardToolbox;

  @NonNull
  public final LinearLayout whiteboardToolbox1;

  @NonNull
  public final LinearLayout whiteboardToolbox2;

  @NonNull
  public final LinearLayout whiteboardToolboxCamera;

  @NonNull
  public final LinearLayout whiteboardToolboxExport;

  @NonNull
  public final LinearLayout whiteboardToolboxPen;

  /**
   * The whiteboardview field is the only reference of type WhiteBoardView, so drawing code reaches
   * the whiteboard through this field.
   */
  @NonNull
  public final WhiteBoardView whiteboardview;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The view parameters arrive in a fixed order that must stay in step with the field list and
   * with the subclass call. Swapping two parameters of the same type, such as two CheckBox or two
   * View arguments, still compiles but binds the wrong views. _localFieldCount is the number of
   * observable slots the subclass uses.
   */
  protected WhiteboardCanvasActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonWhiteboardImageQuality, Button buttonWhiteboardSend, CheckBox canvasCavnasBtn,
      RelativeLayout canvasChatInputLayout, RecyclerView canvasList, RelativeLayout canvasListLayout,
      CheckBox canvasMarkinglinkBtn, MessageEditText canvasMessageEdittextcontorl,
      NewMessageAlertView canvasNewMessageAlertView, ImageView canvasNewMessageChatImageview,
      TextView canvasNewMessageChatTextview, RelativeLayout canvasNewMessageLayout,
      TextView canvasNewMessageNameTextview, SYTADOR_ImageRoundedView canvasNewMessageProfileImageview,
      LinearLayout canvasNewMessageProgressLayout, ImageView canvasOpenkeypadImageview, CheckBox canvasSaveBtn,
      Button canvasSendButton, CheckBox canvasSettingBtn, RelativeLayout canvasSettingLayout,
      CheckBox canvasSettingOnlyButton, RelativeLayout canvasSettingOnlyLayout, TextView canvasSettingText,
      ImageButton canvasToolBtn, CheckBox canvasToolCameraBtn, CheckBox canvasToolEraserBtn,
      CheckBox canvasToolMoveBtn, CheckBox canvasToolPenBtn, ImageView exportOptionSaveImgBtn,
      ImageView exportOptionSaveImgSendBtn, LinearLayout imageMoveLayout, View penColor000000, View penColor25a2e9,
      View penColor3eda54, View penColor632cc7, View penColorBdbdbd, View penColorC14be8, View penColorFf1111,
      View penColorFf317f, View penColorFff000, View penColorFfffff, View penWidth12, View penWidth3, View penWidth7,
      Button viewpagerHighQualityTextview, Button viewpagerNormalQualityTextview,
      RelativeLayout viewpagerQualityLayout, RelativeLayout whiteboardToolbox, LinearLayout whiteboardToolbox1,
      LinearLayout whiteboardToolbox2, LinearLayout whiteboardToolboxCamera, LinearLayout whiteboardToolboxExport,
      LinearLayout whiteboardToolboxPen, WhiteBoardView whiteboardview) {
    // The base class must be set up first, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonWhiteboardImageQuality = buttonWhiteboardImageQuality;
    this.buttonWhiteboardSend = buttonWhiteboardSend;
    this.canvasCavnasBtn = canvasCavnasBtn;
    this.canvasChatInputLayout = canvasChatInputLayout;
    this.canvasList = canvasList;
    this.canvasListLayout = canvasListLayout;
    this.canvasMarkinglinkBtn = canvasMarkinglinkBtn;
    this.canvasMessageEdittextcontorl = canvasMessageEdittextcontorl;
    this.canvasNewMessageAlertView = canvasNewMessageAlertView;
    this.canvasNewMessageChatImageview = canvasNewMessageChatImageview;
    this.canvasNewMessageChatTextview = canvasNewMessageChatTextview;
    this.canvasNewMessageLayout = canvasNewMessageLayout;
    this.canvasNewMessageNameTextview = canvasNewMessageNameTextview;
    this.canvasNewMessageProfileImageview = canvasNewMessageProfileImageview;
    this.canvasNewMessageProgressLayout = canvasNewMessageProgressLayout;
    this.canvasOpenkeypadImageview = canvasOpenkeypadImageview;
    this.canvasSaveBtn = canvasSaveBtn;
    this.canvasSendButton = canvasSendButton;
    this.canvasSettingBtn = canvasSettingBtn;
    this.canvasSettingLayout = canvasSettingLayout;
    this.canvasSettingOnlyButton = canvasSettingOnlyButton;
    this.canvasSettingOnlyLayout = canvasSettingOnlyLayout;
    this.canvasSettingText = canvasSettingText;
    this.canvasToolBtn = canvasToolBtn;
    this.canvasToolCameraBtn = canvasToolCameraBtn;
    this.canvasToolEraserBtn = canvasToolEraserBtn;
    this.canvasToolMoveBtn = canvasToolMoveBtn;
    this.canvasToolPenBtn = canvasToolPenBtn;
    this.exportOptionSaveImgBtn = exportOptionSaveImgBtn;
    this.exportOptionSaveImgSendBtn = exportOptionSaveImgSendBtn;
    this.imageMoveLayout = imageMoveLayout;
    this.penColor000000 = penColor000000;
    this.penColor25a2e9 = penColor25a2e9;
    this.penColor3eda54 = penColor3eda54;
    this.penColor632cc7 = penColor632cc7;
    this.penColorBdbdbd = penColorBdbdbd;
    this.penColorC14be8 = penColorC14be8;
    this.penColorFf1111 = penColorFf1111;
    this.penColorFf317f = penColorFf317f;
    this.penColorFff000 = penColorFff000;
    this.penColorFfffff = penColorFfffff;
    this.penWidth12 = penWidth12;
    this.penWidth3 = penWidth3;
    this.penWidth7 = penWidth7;
    this.viewpagerHighQualityTextview = viewpagerHighQualityTextview;
    this.viewpagerNormalQualityTextview = viewpagerNormalQualityTextview;
    this.viewpagerQualityLayout = viewpagerQualityLayout;
    this.whiteboardToolbox = whiteboardToolbox;
    this.whiteboardToolbox1 = whiteboardToolbox1;
    this.whiteboardToolbox2 = whiteboardToolbox2;
    this.whiteboardToolboxCamera = whiteboardToolboxCamera;
    this.whiteboardToolboxExport = whiteboardToolboxExport;
    this.whiteboardToolboxPen = whiteboardToolboxPen;
    this.whiteboardview = whiteboardview;
  }

  /**
   * Implementations store the model and schedule a rebind, and a null argument is allowed.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  /**
   * Returns null before any setViewModel call, or after setViewModel(null).
   */
  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Preferred overload when a parent is known. With attachToRoot true, the inflated layout is
   * added to root.
   */
  @NonNull
  public static WhiteboardCanvasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the app must have set one for bindings that need it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static WhiteboardCanvasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation happens in ViewDataBinding, which is given the fixed layout id, so this factory
    // always builds the whiteboard_canvas_activity layout.
    return ViewDataBinding.<WhiteboardCanvasActivityBinding>inflateInternal(inflater, R.layout.whiteboard_canvas_activity, root, attachToRoot, component);
  }

  /**
   * Overload for inflating without a parent view.
   */
  @NonNull
  public static WhiteboardCanvasActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static WhiteboardCanvasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the inflated view is not attached. LayoutInflater
    // then does not resolve the layout_* attributes of the layout's root element against any
    // parent.
    return ViewDataBinding.<WhiteboardCanvasActivityBinding>inflateInternal(inflater, R.layout.whiteboard_canvas_activity, null, false, component);
  }

  /**
   * Binds to a view that already exists instead of inflating a new one, and it uses the default
   * component.
   */
  public static WhiteboardCanvasActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static WhiteboardCanvasActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from whiteboard_canvas_activity.
    return (WhiteboardCanvasActivityBinding)bind(component, view, R.layout.whiteboard_canvas_activity);
  }
}
