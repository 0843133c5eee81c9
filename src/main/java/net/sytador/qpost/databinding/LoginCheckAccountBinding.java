/*
 * Declares the view fields and the view-model slot of the login check-account layout. Static entry
 * points either inflate R.layout.login_check_account or bind an existing view of it. The
 * constructor takes each view from a subclass that has already located them. setViewModel is
 * abstract so the subclass can mark its own dirty state, while getViewModel just returns the
 * stored field. The non-deprecated inflate and bind overloads forward with DataBindingUtil's
 * default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.main.NationSelectDialog;
import net.sytador.qpost.ui.sign.LinkedNationPopup;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LoginCheckAccountBinding extends ViewDataBinding {
  @NonNull
  public final ListView checkAccountList;

  @NonNull
  public final TextView checkAccountNotice;

  @NonNull
  public final TextView findEmailView;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final TextView idDateText;

  @NonNull
  public final LinearLayout idLayout;

  @NonNull
  public final TextView idText;

  @NonNull
  public final LinkedNationPopup linkedNationPopup;

  @NonNull
  public final RelativeLayout loginCheckRootLayout;

  @NonNull
  public final Button mainSigninButton;

  @NonNull
  public final NationSelectDialog nationSelectDialog;

  @NonNull
  public final RelativeLayout numberLayout;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final LinearLayout snsLayout;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the view arguments
   * arrive in the same order as the fields above.
   */
  protected LoginCheckAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView checkAccountList, TextView checkAccountNotice, TextView findEmailView,
      HeaderView headerLayout, TextView idDateText, LinearLayout idLayout, TextView idText,
      LinkedNationPopup linkedNationPopup, RelativeLayout loginCheckRootLayout, Button mainSigninButton,
      NationSelectDialog nationSelectDialog, RelativeLayout numberLayout, EditText passwordEdit,
      LinearLayout snsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAccountList = checkAccountList;
    this.checkAccountNotice = checkAccountNotice;
    this.findEmailView = findEmailView;
    this.headerLayout = headerLayout;
    this.idDateText = idDateText;
    this.idLayout = idLayout;
    this.idText = idText;
    this.linkedNationPopup = linkedNationPopup;
    this.loginCheckRootLayout = loginCheckRootLayout;
    this.mainSigninButton = mainSigninButton;
    this.nationSelectDialog = nationSelectDialog;
    this.numberLayout = numberLayout;
    this.passwordEdit = passwordEdit;
    this.snsLayout = snsLayout;
  }

  /**
   * Implementations store the model here and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginCheckAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginCheckAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and adds it to root only when attachToRoot is true; root
    // may still supply layout parameters otherwise.
    return ViewDataBinding.<LoginCheckAccountBinding>inflateInternal(inflater, R.layout.login_check_account, root, attachToRoot, component);
  }

  @NonNull
  public static LoginCheckAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component, but with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginCheckAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached.
    return ViewDataBinding.<LoginCheckAccountBinding>inflateInternal(inflater, R.layout.login_check_account, null, false, component);
  }

  public static LoginCheckAccountBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, returns a binding for it using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginCheckAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here being login_check_account.
    return (LoginCheckAccountBinding)bind(component, view, R.layout.login_check_account);
  }
}
