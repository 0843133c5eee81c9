/*
 * Declares the typed binding for the friend_search_activity layout. It holds one public final
 * field per view the generated subclass resolves, a bindable TempViewModel variable, and static
 * factories that inflate the layout or bind an existing view. The subclass passes the resolved
 * views to the protected constructor, which only stores them. setViewModel is abstract; the
 * subclass implements it by marking its bindings dirty and scheduling a rebind. Non-deprecated
 * factories supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads
 * that take an explicit component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class FriendSearchActivityBinding extends ViewDataBinding
{

    // views
    @NonNull
    public final android.widget.TextView addContactTitle;
    /**
     * The three button layouts and the three images are resolved by id and the bindings write
     * nothing to them; the title and explanation text views are filled from string resources by
     * the subclass.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addQfriendBtn;
    @NonNull
    public final android.widget.TextView addQfriendExplanation;
    @NonNull
    public final android.widget.ImageView addQfriendImg;
    @NonNull
    public final android.widget.TextView addQfriendTitle;
    @NonNull
    public final android.widget.TextView backBtn;
    @NonNull
    public final View headerDivideLine;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout inputNumberBtn;
    @NonNull
    public final android.widget.TextView inputNumberExplanation;
    @NonNull
    public final android.widget.ImageView inputNumberImg;
    @NonNull
    public final android.widget.TextView inputNumberTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout qrcodeScanBtn;
    @NonNull
    public final android.widget.TextView qrcodeScanExplanation;
    @NonNull
    public final android.widget.ImageView qrcodeScanImg;
    @NonNull
    public final android.widget.TextView qrcodeScanTitle;
    /**
     * The bindings set nothing on this list.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recommendContactList;
    @NonNull
    public final android.widget.TextView titleTextView;
    // variables
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * Parameters arrive in the same order as the fields; _localFieldCount sizes the base class's
     * table of observed fields, and the subclass passes 2 for its two LiveData values.
     */
    protected FriendSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addContactTitle, androidx.constraintlayout.widget.ConstraintLayout addQfriendBtn, android.widget.TextView addQfriendExplanation, android.widget.ImageView addQfriendImg, android.widget.TextView addQfriendTitle, android.widget.TextView backBtn, View headerDivideLine, androidx.constraintlayout.widget.ConstraintLayout inputNumberBtn, android.widget.TextView inputNumberExplanation, android.widget.ImageView inputNumberImg, android.widget.TextView inputNumberTitle, androidx.constraintlayout.widget.ConstraintLayout qrcodeScanBtn, android.widget.TextView qrcodeScanExplanation, android.widget.ImageView qrcodeScanImg, android.widget.TextView qrcodeScanTitle, androidx.recyclerview.widget.RecyclerView recommendContactList, android.widget.TextView titleTextView)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.addContactTitle = addContactTitle;
        this.addQfriendBtn = addQfriendBtn;
        this.addQfriendExplanation = addQfriendExplanation;
        this.addQfriendImg = addQfriendImg;
        this.addQfriendTitle = addQfriendTitle;
        this.backBtn = backBtn;
        this.headerDivideLine = headerDivideLine;
        this.inputNumberBtn = inputNumberBtn;
        this.inputNumberExplanation = inputNumberExplanation;
        this.inputNumberImg = inputNumberImg;
        this.inputNumberTitle = inputNumberTitle;
        this.qrcodeScanBtn = qrcodeScanBtn;
        this.qrcodeScanExplanation = qrcodeScanExplanation;
        this.qrcodeScanImg = qrcodeScanImg;
        this.qrcodeScanTitle = qrcodeScanTitle;
        this.recommendContactList = recommendContactList;
        this.titleTextView = titleTextView;

    }

    // getters

    @Nullable
    public TempViewModel getViewModel()
    {
        // Returns the last model given to setViewModel, or null before any has been set.
        return mViewModel;
    }


    /**
     * Uses the default component; the subclass constructor rejects a null component because its
     * bindings go through a CommonBindingComponent.
     */
    @NonNull
    public static FriendSearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendSearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is false, root only supplies layout parameters for the inflated root
        // view.
        return (FriendSearchActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_search_activity, root, attachToRoot, component);
    }

    @NonNull
    public static FriendSearchActivityBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendSearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Inflates with no parent, so the caller must add the returned root view to a hierarchy
        // itself.
        return (FriendSearchActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_search_activity, null, false, component);
    }

    @NonNull
    public static FriendSearchActivityBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendSearchActivityBinding bind(@NonNull View view, @Nullable Object component)
    {
        // view must be the root of a layout already inflated from friend_search_activity.
        return (FriendSearchActivityBinding) bind(component, view, R.layout.friend_search_activity);
    }

    // setters

    public abstract void setViewModel(@Nullable TempViewModel ViewModel);
}
