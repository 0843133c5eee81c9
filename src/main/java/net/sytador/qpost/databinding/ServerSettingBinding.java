/*
 * Exposes typed references to every view of the server settings screen, together with a
 * TempViewModel slot. The views come in groups of text view, current-value text view, edit text
 * and change button for the api, as, qms, proxy and web server entries, plus a set of switches, a
 * reset button and a force-replace switch. Static inflate and bind factories create the binding
 * from R.layout.server_setting. The overloads without a component argument pass the default
 * component on to the deprecated ones that do the work. A concrete subclass assigns every view
 * field once in its constructor and implements setViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ServerSettingBinding extends ViewDataBinding {

    /**
     * The subclass fills this field from slot 51 of its mapping array, the last id it registers.
     */
    @NonNull
    public final Switch forceReplace;

    /**
     * These are the views of the api entry. Unlike the other entries, its container field is a
     * ConstraintLayout rather than a RelativeLayout.
     */
    @NonNull
    public final Button serverApiChangeButton;

    @NonNull
    public final EditText serverApiChangeEdittext;

    @NonNull
    public final LinearLayout serverApiChangeLayout;

    @NonNull
    public final TextView serverApiCurrentTextview;

    @NonNull
    public final ConstraintLayout serverApiLayout;

    @NonNull
    public final TextView serverApiTextview;

    /**
     * These are the views of the as entry. This entry has no LinearLayout change-container field,
     * unlike api, qms and proxy.
     */
    @NonNull
    public final Button serverAsChangeButton;

    @NonNull
    public final EditText serverAsChangeEdittext;

    @NonNull
    public final TextView serverAsCurrentTextview;

    @NonNull
    public final RelativeLayout serverAsLayout;

    @NonNull
    public final TextView serverAsTextview;

    /**
     * These are the views of the proxy entry. Its port sub-entry has an edit text, a button and a
     * current-value text but no container field of its own.
     */
    @NonNull
    public final Button serverProxyChangeButton;

    @NonNull
    public final EditText serverProxyChangeEdittext;

    @NonNull
    public final LinearLayout serverProxyChangeLayout;

    @NonNull
    public final TextView serverProxyCurrentTextview;

    @NonNull
    public final RelativeLayout serverProxyLayout;

    @NonNull
    public final Button serverProxyPortChangeButton;

    @NonNull
    public final EditText serverProxyPortChangeEdittext;

    @NonNull
    public final TextView serverProxyPortCurrentTextview;

    @NonNull
    public final TextView serverProxyTextview;

    /**
     * These are the views of the qms entry. Its port sub-entry has its own LinearLayout container,
     * while its sub port sub-entry has none.
     */
    @NonNull
    public final Button serverQmsChangeButton;

    @NonNull
    public final EditText serverQmsChangeEdittext;

    @NonNull
    public final LinearLayout serverQmsChangeLayout;

    @NonNull
    public final TextView serverQmsCurrentTextview;

    @NonNull
    public final RelativeLayout serverQmsLayout;

    @NonNull
    public final Button serverQmsPortChangeButton;

    @NonNull
    public final EditText serverQmsPortChangeEdittext;

    @NonNull
    public final LinearLayout serverQmsPortChangeLayout;

    @NonNull
    public final TextView serverQmsPortCurrentTextview;

    @NonNull
    public final Button serverQmsSubPortChangeButton;

    @NonNull
    public final EditText serverQmsSubPortChangeEdittext;

    @NonNull
    public final TextView serverQmsSubPortCurrentTextview;

    @NonNull
    public final TextView serverQmsTextview;

    /**
     * The subclass maps this button to slot 1, the first id it registers.
     */
    @NonNull
    public final Button serverResetButton;

    /**
     * The switches are declared here in alphabetical order. Their slots in the mapping array
     * follow the subclass's registration order instead, running from 8 for switchHttp to 50 for
     * switchWww1Web.
     */
    @NonNull
    public final Switch switch2xteamWeb;

    @NonNull
    public final Switch switchDalkiWeb;

    @NonNull
    public final Switch switchHttp;

    @NonNull
    public final Switch switchJangjhDev;

    @NonNull
    public final Switch switchJcseoWeb;

    @NonNull
    public final Switch switchSgProxy;

    @NonNull
    public final Switch switchSjkimDev;

    @NonNull
    public final Switch switchStaging;

    @NonNull
    public final Switch switchStagingWeb;

    @NonNull
    public final Switch switchWww1Web;

    @NonNull
    public final Switch switchYunsan80;

    /**
     * These are the views of the web server entry. It has only webServerChangeLayout as a
     * container field and no field for the entry as a whole.
     */
    @NonNull
    public final Button webServerChangeButton;

    @NonNull
    public final EditText webServerChangeEdittext;

    @NonNull
    public final LinearLayout webServerChangeLayout;

    @NonNull
    public final TextView webServerCurrentTextview;

    @NonNull
    public final TextView webServerTextview;

    @Bindable
    protected TempViewModel mViewModel;

    /**
     * Arguments pair with fields by position, in the same alphabetical order as the fields. Many
     * arguments share a type, so a misordered call still compiles and silently binds the wrong
     * view. For example, swapping the Switch arguments for switchHttp and switchStaging would
     * exchange those two fields.
     */
    protected ServerSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   Switch forceReplace, Button serverApiChangeButton, EditText serverApiChangeEdittext, LinearLayout serverApiChangeLayout, TextView serverApiCurrentTextview, ConstraintLayout serverApiLayout, TextView serverApiTextview, Button serverAsChangeButton, EditText serverAsChangeEdittext, TextView serverAsCurrentTextview, RelativeLayout serverAsLayout, TextView serverAsTextview, Button serverProxyChangeButton, EditText serverProxyChangeEdittext, LinearLayout serverProxyChangeLayout, TextView serverProxyCurrentTextview, RelativeLayout serverProxyLayout, Button serverProxyPortChangeButton, EditText serverProxyPortChangeEdittext, TextView serverProxyPortCurrentTextview, TextView serverProxyTextview, Button serverQmsChangeButton, EditText serverQmsChangeEdittext, LinearLayout serverQmsChangeLayout, TextView serverQmsCurrentTextview, RelativeLayout serverQmsLayout, Button serverQmsPortChangeButton, EditText serverQmsPortChangeEdittext, LinearLayout serverQmsPortChangeLayout, TextView serverQmsPortCurrentTextview, Button serverQmsSubPortChangeButton, EditText serverQmsSubPortChangeEdittext, TextView serverQmsSubPortCurrentTextview, TextView serverQmsTextview, Button serverResetButton, Switch switch2xteamWeb, Switch switchDalkiWeb, Switch switchHttp, Switch switchJangjhDev, Switch switchJcseoWeb, Switch switchSgProxy, Switch switchSjkimDev, Switch switchStaging, Switch switchStagingWeb, Switch switchWww1Web, Switch switchYunsan80, Button webServerChangeButton, EditText webServerChangeEdittext, LinearLayout webServerChangeLayout, TextView webServerCurrentTextview, TextView webServerTextview) {
        // The local field count tells the base class how many observable fields to track. The
        // subclass passes 1 for the progress LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.forceReplace = forceReplace;
        this.serverApiChangeButton = serverApiChangeButton;
        this.serverApiChangeEdittext = serverApiChangeEdittext;
        this.serverApiChangeLayout = serverApiChangeLayout;
        this.serverApiCurrentTextview = serverApiCurrentTextview;
        this.serverApiLayout = serverApiLayout;
        this.serverApiTextview = serverApiTextview;
        this.serverAsChangeButton = serverAsChangeButton;
        this.serverAsChangeEdittext = serverAsChangeEdittext;
        this.serverAsCurrentTextview = serverAsCurrentTextview;
        this.serverAsLayout = serverAsLayout;
        this.serverAsTextview = serverAsTextview;
        this.serverProxyChangeButton = serverProxyChangeButton;
        this.serverProxyChangeEdittext = serverProxyChangeEdittext;
        this.serverProxyChangeLayout = serverProxyChangeLayout;
        this.serverProxyCurrentTextview = serverProxyCurrentTextview;
        this.serverProxyLayout = serverProxyLayout;
        this.serverProxyPortChangeButton = serverProxyPortChangeButton;
        this.serverProxyPortChangeEdittext = serverProxyPortChangeEdittext;
        this.serverProxyPortCurrentTextview = serverProxyPortCurrentTextview;
        this.serverProxyTextview = serverProxyTextview;
        this.serverQmsChangeButton = serverQmsChangeButton;
        this.serverQmsChangeEdittext = serverQmsChangeEdittext;
        this.serverQmsChangeLayout = serverQmsChangeLayout;
        this.serverQmsCurrentTextview = serverQmsCurrentTextview;
        this.serverQmsLayout = serverQmsLayout;
        this.serverQmsPortChangeButton = serverQmsPortChangeButton;
        this.serverQmsPortChangeEdittext = serverQmsPortChangeEdittext;
        this.serverQmsPortChangeLayout = serverQmsPortChangeLayout;
        this.serverQmsPortCurrentTextview = serverQmsPortCurrentTextview;
        this.serverQmsSubPortChangeButton = serverQmsSubPortChangeButton;
        this.serverQmsSubPortChangeEdittext = serverQmsSubPortChangeEdittext;
        this.serverQmsSubPortCurrentTextview = serverQmsSubPortCurrentTextview;
        this.serverQmsTextview = serverQmsTextview;
        this.serverResetButton = serverResetButton;
        this.switch2xteamWeb = switch2xteamWeb;
        this.switchDalkiWeb = switchDalkiWeb;
        this.switchHttp = switchHttp;
        this.switchJangjhDev = switchJangjhDev;
        this.switchJcseoWeb = switchJcseoWeb;
        this.switchSgProxy = switchSgProxy;
        this.switchSjkimDev = switchSjkimDev;
        this.switchStaging = switchStaging;
        this.switchStagingWeb = switchStagingWeb;
        this.switchWww1Web = switchWww1Web;
        this.switchYunsan80 = switchYunsan80;
        this.webServerChangeButton = webServerChangeButton;
        this.webServerChangeEdittext = webServerChangeEdittext;
        this.webServerChangeLayout = webServerChangeLayout;
        this.webServerCurrentTextview = webServerCurrentTextview;
        this.webServerTextview = webServerTextview;
    }

    /**
     * The shown implementation stores the model, marks the binding dirty and requests a rebind.
     * Null is accepted.
     */
    public abstract void setViewModel(@Nullable TempViewModel viewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ServerSettingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, and the subclass's constructor requires that component to be
        // non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServerSettingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates server_setting and wraps it in a binding. When attachToRoot is false, the
        // parent only supplies layout parameters.
        return ViewDataBinding.<ServerSettingBinding>inflateInternal(inflater, R.layout.server_setting,
                root, attachToRoot, component);
    }

    @NonNull
    public static ServerSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServerSettingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // Without a parent, the returned root view is unattached.
        return ViewDataBinding.<ServerSettingBinding>inflateInternal(inflater, R.layout.server_setting,
                null, false, component);
    }

    public static ServerSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServerSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated server_setting layout, because the result is
        // cast to this type.
        return (ServerSettingBinding)bind(component, view, R.layout.server_setting);
    }
}
