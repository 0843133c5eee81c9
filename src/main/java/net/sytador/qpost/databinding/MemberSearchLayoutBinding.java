/*
 * Abstract binding for the member_search_layout screen that holds final references to its seven
 * views: an AddNumberContactLayout, a RecyclerView, an EditText, two TextViews and two ImageViews.
 * Static factories inflate the layout or bind an existing root. The overloads without a component
 * argument fall through to the deprecated ones with DataBindingUtil's default component, which
 * pass the layout id to ViewDataBinding to obtain the concrete subclass.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.customLayout.AddNumberContactLayout;

public abstract class MemberSearchLayoutBinding extends ViewDataBinding {
    /**
     * The concrete subclass casts the mapped view to this custom type, so the layout element must
     * be of this class or the cast fails.
     */
    public final AddNumberContactLayout addNumberContactLayout;
    public final RecyclerView contactsList;
    public final ImageView keywordDeleteBtn;
    public final EditText keywordEdit;
    public final TextView keywordInputExplanation;
    public final ImageView searchBtn;
    public final TextView searchEmptyView;

    /**
     * Takes each view already found and cast by the subclass, in the same order as the fields are
     * declared.
     */
    protected MemberSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AddNumberContactLayout addNumberContactLayout, RecyclerView contactsList, ImageView keywordDeleteBtn, EditText keywordEdit, TextView keywordInputExplanation, ImageView searchBtn, TextView searchEmptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addNumberContactLayout = addNumberContactLayout;
        this.contactsList = contactsList;
        this.keywordDeleteBtn = keywordDeleteBtn;
        this.keywordEdit = keywordEdit;
        this.keywordInputExplanation = keywordInputExplanation;
        this.searchBtn = searchBtn;
        this.searchEmptyView = searchEmptyView;
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root before the binding is
     * returned.
     */
    public static MemberSearchLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemberSearchLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<MemberSearchLayoutBinding>inflateInternal(inflater, R.layout.member_search_layout,
                root, attachToRoot, bindingComponent);
    }

    public static MemberSearchLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemberSearchLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and no attach, the caller must place the returned root view into its
        // hierarchy.
        return ViewDataBinding.<MemberSearchLayoutBinding>inflateInternal(inflater, R.layout.member_search_layout,
                null, false, bindingComponent);
    }

    public static MemberSearchLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemberSearchLayoutBinding bind(View view, Object bindingComponent) {
        // The binding class is looked up by the layout id, so view must be the root of a
        // member_search_layout tree.
        return (MemberSearchLayoutBinding)bind(bindingComponent, view, R.layout.member_search_layout);
    }
}
