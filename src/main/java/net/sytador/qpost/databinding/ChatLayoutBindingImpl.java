/*
 * Binds a chat screen layout to a ChatModel view model through Android data binding. The
 * constructor resolves twenty views from the inflated tree. Twenty-eight LiveData holders
 * reachable from the view model are observed under local ids 0 to 27. Each observed change, each
 * new view model and each invalidateAll sets a bit in the shared mDirtyFlags mask and requests a
 * rebind. executeBindings later takes and clears that mask under the lock, re-reads and
 * re-registers only the LiveData whose bits are set, then passes the holders to binding-component
 * adapters or sets visibility and the input hint directly. Clicks on the go-to-last-message button
 * come back through _internalCallbackOnClick and reach whatever view model is current at click
 * time.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * mDirtyFlags uses bit N for local field id N, so field 20 (the header badge) is 0x100000. Bit 28
 * (0x10000000) marks a new view model and bit 29 (0x20000000) marks invalidateAll. Every section
 * mask in executeBindings ORs its own bits with 0x30000000, so a new view model or a full
 * invalidation re-evaluates every section.
 */
public class ChatLayoutBindingImpl extends ChatLayoutBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are reached by id and have no binding expression, each mapped to its slot in the
     * bindings array, here slots 12 to 19.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts in the private constructor. For example,
        // send_button goes to slot 18, which is read there as an ImageView, and container goes to
        // slot 12, which is read as a RelativeLayout.
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.friend_request_view_container, 13);
        sViewsWithIds.put(R.id.block_layout, 14);
        sViewsWithIds.put(R.id.add_layout, 15);
        sViewsWithIds.put(R.id.message_input_above_layout, 16);
        sViewsWithIds.put(R.id.chat_emoticon_checkbox, 17);
        sViewsWithIds.put(R.id.send_button, 18);
        sViewsWithIds.put(R.id.dimmed_layout, 19);
    }
    /**
     * Views the base class does not expose but that still receive bindings. mboundView11 gets the
     * same visibility as the input layouts, mboundView2 gets the chat background, and mboundView4
     * gets the unblock text.
     */
    @Nullable
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final android.widget.TextView mboundView4;
    /**
     * Created once in the constructor with source id 1 and forwards clicks to
     * _internalCallbackOnClick. It is attached to btnGoLastChat only during a pass that carries
     * the invalidate bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Inflation entry point. mapBindings walks the root view into an array of 20 slots, uses
     * sViewsWithIds for the id-only views, and hands the array to the private constructor.
     */
    public ChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 28 given to the superclass is the number of local field ids, 0 to 27, used by
     * onFieldChange and updateLiveDataRegistration. Observing another LiveData would mean raising
     * this count and giving the new field its own dirty bit below bit 28.
     */
    private ChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 28
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.CheckBox) bindings[17]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (net.sytador.qpost.message.ui.customLayout.MessageListView) bindings[3]
            , (net.sytador.qpost.message.ui.customLayout.MessageEditText) bindings[9]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            );
        // Every adapter call in executeBindings goes through mBindingComponent, so construction
        // stops here when no component of that kind was supplied, rather than at the first rebind.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // The tags on the bound views are reset to null once mapping has read them.
        this.btnGoLastChat.setTag(null);
        this.chatBottomLayout.setTag(null);
        this.chatNaviLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.listView.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.messageInput.setTag(null);
        this.messageInputBottomLayout.setTag(null);
        this.messageOptionBtn.setTag(null);
        this.messageOptionLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback57 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1L flag value with bit 29 alone. It schedules the first full pass,
        // which also attaches the click listener and the unblock text.
        invalidateAll();
    }

    /**
     * Assigns bit 29 rather than ORing it, which drops any pending per-field bits. Nothing is
     * lost, because every section and every view update in executeBindings tests a mask that
     * includes bit 29.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000000L;
        }
        // Asks the framework to run executeBindings later, so several changes made before that
        // point are applied in one pass.
        requestRebind();
    }

    /**
     * True while any dirty bit is set. executeBindings clears the mask at its start, so this
     * returns false once a pass has taken the flags, until the next change arrives.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter the binding framework uses by variable id. Only id 27 is accepted and cast to
     * ChatModel, so an object of another type throws ClassCastException. Any other id leaves state
     * unchanged and returns false. This 27 is a variable id and is unrelated to local field id 27
     * or dirty bit 27.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model first, then sets bit 28 so the next pass re-reads every LiveData from
     * it and moves each observer registration to the new holders. Passing null makes that pass
     * register nothing, hand every adapter a null holder and set the bound visibilities to GONE.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        // Tells property listeners on this binding that variable 27 changed before the rebind is
        // requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * The framework calls this with the local field id under which a LiveData was registered. Each
     * case casts the object back to its LiveData type and routes it to a handler that sets bit 1
     * << localFieldId. The boolean returned tells the framework whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPreItemAddCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelNotifyItemRangeInserted((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDialogMenuModelOptions((androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.model.DrawableButton>>) object, fieldId);
            case 3 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMessageInputModelMessage((androidx.lifecycle.LiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 5 :
                return onChangeViewModelChatMessageModelMultiContentsEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelHeaderModelTitleImg((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 8 :
                return onChangeViewModelHeaderModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelMainData((androidx.lifecycle.LiveData<net.sytador.qpost.data.MainDataModel>) object, fieldId);
            case 10 :
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelNotifyItemChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelBackgroundModelBackground((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelScrollPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.MessageInfo>>) object, fieldId);
            case 15 :
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelCookieBar((androidx.lifecycle.LiveData<net.sytador.qpost.data.CookieBarData>) object, fieldId);
            case 17 :
                return onChangeViewModelDirect((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 19 :
                return onChangeViewModelMessageInputModelVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelHeaderModelBadge((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 21 :
                return onChangeViewModelAction((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelGoLastMsgVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelNotifyItemInserted((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 24 :
                return onChangeViewModelCopy((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelHeaderModelHeaderColor((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelHeaderModelTitleImgAnim((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 27 :
                return onChangeViewModelMessageInputModelHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 27 are never registered by this binding, so they never mark anything
        // dirty.
        return false;
    }
    /**
     * Every handler below has this shape: only fieldId BR._all marks the field dirty and returns
     * true, and any other fieldId returns false without touching the flags. Field 0, bit 0x1,
     * feeds preItemLoad on listView.
     */
    private boolean onChangeViewModelPreItemAddCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPreItemAddCount, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1, bit 0x2, feeds notifyItemRangeInserted on listView.
     */
    private boolean onChangeViewModelNotifyItemRangeInserted(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyItemRangeInserted, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2, bit 0x4, is the option list reached through dialogMenuModel and is passed to
     * showOptionDialog on drawerLayout.
     */
    private boolean onChangeViewModelDialogMenuModelOptions(androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.model.DrawableButton>> ViewModelDialogMenuModelOptions, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3, bit 0x8, is passed to progress on drawerLayout.
     */
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 4, bit 0x10, is the input text passed to setInputMessage on messageInput. It belongs
     * to the messageInputModel group in executeBindings.
     */
    private boolean onChangeViewModelMessageInputModelMessage(androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> ViewModelMessageInputModelMessage, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 5, bit 0x20, has one holder that drives enable on both messageOptionBtn and
     * messageOptionLayout.
     */
    private boolean onChangeViewModelChatMessageModelMultiContentsEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChatMessageModelMultiContentsEnable, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 6, bit 0x40, shares one adapter call with field 26. A change to either field re-sends
     * both holders to setHeaderTitleImg.
     */
    private boolean onChangeViewModelHeaderModelTitleImg(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHeaderModelTitleImg, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 7, bit 0x80, is reached through customDialog and then builder. A null at either step
     * gives showCustomDialog a null holder.
     */
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 8, bit 0x100, is the title passed to setTitle on chatNaviLayout.
     */
    private boolean onChangeViewModelHeaderModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderModelTitle, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 9, bit 0x200, is passed to refresh on drawerLayout.
     */
    private boolean onChangeViewModelMainData(androidx.lifecycle.LiveData<net.sytador.qpost.data.MainDataModel> ViewModelMainData, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 10, bit 0x400, feeds notifyChange on listView.
     */
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 11, bit 0x800, feeds notifyItemChange on listView.
     */
    private boolean onChangeViewModelNotifyItemChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyItemChange, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 12, bit 0x1000, is reached through backgroundModel and is passed to setBackground on
     * mboundView2.
     */
    private boolean onChangeViewModelBackgroundModelBackground(androidx.lifecycle.LiveData<java.lang.String> ViewModelBackgroundModelBackground, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 13, bit 0x2000, goes to listView through the common binding component rather than the
     * base adapter used by the other list fields.
     */
    private boolean onChangeViewModelScrollPosition(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelScrollPosition, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 14, bit 0x4000, is the message list passed to setItems on listView.
     */
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.MessageInfo>> ViewModelItems, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 15, bit 0x8000, is passed to finish on drawerLayout.
     */
    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 16, bit 0x10000, is passed to cookieBar on drawerLayout.
     */
    private boolean onChangeViewModelCookieBar(androidx.lifecycle.LiveData<net.sytador.qpost.data.CookieBarData> ViewModelCookieBar, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 17, bit 0x20000, is passed to directAction on drawerLayout.
     */
    private boolean onChangeViewModelDirect(androidx.lifecycle.LiveData<java.lang.String> ViewModelDirect, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 18, bit 0x40000, is passed to showBottomSheetDialog on drawerLayout.
     */
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 19, bit 0x80000, is unwrapped during the pass into VISIBLE or GONE for three views,
     * unlike most fields, which are handed over as holders.
     */
    private boolean onChangeViewModelMessageInputModelVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMessageInputModelVisible, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 20, bit 0x100000, is passed to setBadge on chatNaviLayout.
     */
    private boolean onChangeViewModelHeaderModelBadge(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHeaderModelBadge, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 21, bit 0x200000, is passed to handleAction on drawerLayout.
     */
    private boolean onChangeViewModelAction(androidx.lifecycle.LiveData<java.lang.String> ViewModelAction, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 22, bit 0x400000, sets the visibility of btnGoLastChat.
     */
    private boolean onChangeViewModelGoLastMsgVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGoLastMsgVisible, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 23, bit 0x800000, feeds notifyItemInserted on listView.
     */
    private boolean onChangeViewModelNotifyItemInserted(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyItemInserted, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 24, bit 0x1000000, is passed to copyToClipboard on drawerLayout.
     */
    private boolean onChangeViewModelCopy(androidx.lifecycle.LiveData<java.lang.String> ViewModelCopy, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 25, bit 0x2000000, is passed to setBackGroundColor on chatNaviLayout.
     */
    private boolean onChangeViewModelHeaderModelHeaderColor(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderModelHeaderColor, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 26, bit 0x4000000, is the animation flag that travels with titleImg into
     * setHeaderTitleImg.
     */
    private boolean onChangeViewModelHeaderModelTitleImgAnim(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHeaderModelTitleImgAnim, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 27, bit 0x8000000, is the highest field bit. It sits just below bit 28 used by
     * setViewModel, and its value is set as the hint on messageInput.
     */
    private boolean onChangeViewModelMessageInputModelHint(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessageInputModelHint, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. The first block re-reads holders and refreshes observer registrations
     * for every dirty section. The second pushes those holders or derived values into views.
     * Sections whose bits are clear keep their locals null and skip their view update, so such a
     * null never reaches a view. Example: only the badge changed, so dirtyFlags is 0x100000. The
     * header group at 0x36100140 and its badge branch at 0x30100000 match, no other mask does, and
     * the single view call made is setBadge.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared together under the lock. A change that arrives while
            // this method runs therefore sets a fresh bit for the next pass instead of being wiped
            // out here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every section in this pass works from the same view model.
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPreItemAddCount = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyItemRangeInserted = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHeaderModelTitleImg = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHeaderModelTitleImgAnim = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHeaderModelBadge = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderModelHeaderColor = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.data.MainDataModel> viewModelMainData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBackgroundModelBackground = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyItemChange = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelScrollPosition = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.MessageInfo>> viewModelItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelChatMessageModelMultiContentsEnable = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.model.DrawableButton>> viewModelDialogMenuModelOptions = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.data.CookieBarData> viewModelCookieBar = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDirect = null;
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> viewModelMessageInputModelMessage = null;
        java.lang.String viewModelMessageInputModelHintGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAction = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyItemInserted = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCopy = null;
        // These stay 0 unless their sections run. Each is applied only under the same mask that
        // computes it, so the default never reaches a view.
        int viewModelGoLastMsgVisibleViewVISIBLEViewGONE = 0;
        int viewModelMessageInputModelVisibleViewVISIBLEViewGONE = 0;

        // 0x3fffffff covers bits 0 to 29, which are all field bits plus the view-model and
        // invalidate bits. When none of them is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x3fffffffL) != 0) {
            // Each section tests its own field bit together with 0x30000000. It therefore runs
            // when its LiveData changed, when the view model was replaced, or when everything was
            // invalidated.
            if ((dirtyFlags & 0x30000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.preItemAddCount
                    viewModelPreItemAddCount = viewModel.getPreItemAddCount();
                }
                // Registers this binding as an observer of the holder under local id 0, replacing
                // whatever holder was registered there before. Passing null only removes the old
                // registration, which is how a null view model stops further updates.
                updateLiveDataRegistration(0, viewModelPreItemAddCount);
                if (viewModelPreItemAddCount != null) {
                    java.lang.Integer viewModelPreItemAddCountGetValue = viewModelPreItemAddCount.getValue();
                }
            }
            if ((dirtyFlags & 0x30000002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.notifyItemRangeInserted
                    viewModelNotifyItemRangeInserted = viewModel.getNotifyItemRangeInserted();
                }
                updateLiveDataRegistration(1, viewModelNotifyItemRangeInserted);
                if (viewModelNotifyItemRangeInserted != null) {
                    java.lang.Integer viewModelNotifyItemRangeInsertedGetValue = viewModelNotifyItemRangeInserted.getValue();
                }
            }
            if ((dirtyFlags & 0x30000008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                updateLiveDataRegistration(3, viewModelProgressMsg);
                if (viewModelProgressMsg != null) {
                    java.lang.String viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            // Two-step path: a null view model or a null customDialog both leave the builder
            // holder null before it is registered under id 7.
            if ((dirtyFlags & 0x30000080L) != 0) {
                net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }
                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }
                updateLiveDataRegistration(7, viewModelCustomDialogBuilder);
                if (viewModelCustomDialogBuilder != null) {
                    net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
            }
            // 0x36100140 is the OR of the header bits 0x40, 0x100, 0x100000, 0x2000000 and
            // 0x4000000 with 0x30000000. headerModel is fetched once whenever any header field or
            // the whole model is dirty.
            if ((dirtyFlags & 0x36100140L) != 0) {
                net.sytador.qpost.viewmodel.ActivityHeaderModel viewModelHeaderModel = null;
                if (viewModel != null) {
                    // read viewModel.headerModel
                    viewModelHeaderModel = viewModel.getHeaderModel();
                }
                // 0x34000040 joins titleImg (field 6) and titleImgAnim (field 26). Both are
                // re-read and re-registered together because setHeaderTitleImg takes both holders.
                if ((dirtyFlags & 0x34000040L) != 0) {
                    if (viewModelHeaderModel != null) {
                        // read viewModel.headerModel.titleImg
                        viewModelHeaderModelTitleImg = viewModelHeaderModel.getTitleImg();
                        // read viewModel.headerModel.titleImgAnim
                        viewModelHeaderModelTitleImgAnim = viewModelHeaderModel.getTitleImgAnim();
                    }
                    updateLiveDataRegistration(6, viewModelHeaderModelTitleImg);
                    updateLiveDataRegistration(26, viewModelHeaderModelTitleImgAnim);
                    if ((dirtyFlags & 0x30000040L) != 0 && viewModelHeaderModelTitleImg != null) {
                        java.lang.Integer viewModelHeaderModelTitleImgGetValue = viewModelHeaderModelTitleImg.getValue();
                    }
                    if ((dirtyFlags & 0x34000000L) != 0 && viewModelHeaderModelTitleImgAnim != null) {
                        java.lang.Boolean viewModelHeaderModelTitleImgAnimGetValue = viewModelHeaderModelTitleImgAnim.getValue();
                    }
                }
                // Each remaining header field has its own branch, so a title change leaves the
                // badge and colour registrations as they are.
                if ((dirtyFlags & 0x30000100L) != 0) {
                    if (viewModelHeaderModel != null) {
                        // read viewModel.headerModel.title
                        viewModelHeaderModelTitle = viewModelHeaderModel.getTitle();
                    }
                    updateLiveDataRegistration(8, viewModelHeaderModelTitle);
                    if (viewModelHeaderModelTitle != null) {
                        java.lang.String viewModelHeaderModelTitleGetValue = viewModelHeaderModelTitle.getValue();
                    }
                }
                if ((dirtyFlags & 0x30100000L) != 0) {
                    if (viewModelHeaderModel != null) {
                        // read viewModel.headerModel.badge
                        viewModelHeaderModelBadge = viewModelHeaderModel.getBadge();
                    }
                    updateLiveDataRegistration(20, viewModelHeaderModelBadge);
                    if (viewModelHeaderModelBadge != null) {
                        java.lang.Integer viewModelHeaderModelBadgeGetValue = viewModelHeaderModelBadge.getValue();
                    }
                }
                if ((dirtyFlags & 0x32000000L) != 0) {
                    if (viewModelHeaderModel != null) {
                        // read viewModel.headerModel.headerColor
                        viewModelHeaderModelHeaderColor = viewModelHeaderModel.getHeaderColor();
                    }
                    updateLiveDataRegistration(25, viewModelHeaderModelHeaderColor);
                    if (viewModelHeaderModelHeaderColor != null) {
                        java.lang.String viewModelHeaderModelHeaderColorGetValue = viewModelHeaderModelHeaderColor.getValue();
                    }
                }
            }
            // The single-field sections from here on follow one pattern: fetch the holder from the
            // view model, register it under its field id, and keep it for the view phase.
            if ((dirtyFlags & 0x30000200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mainData
                    viewModelMainData = viewModel.getMainData();
                }
                updateLiveDataRegistration(9, viewModelMainData);
                if (viewModelMainData != null) {
                    net.sytador.qpost.data.MainDataModel viewModelMainDataGetValue = viewModelMainData.getValue();
                }
            }
            // The background holder is reached through backgroundModel. Id 12 is still updated
            // when it ends up null, which drops the old observer.
            if ((dirtyFlags & 0x30001000L) != 0) {
                net.sytador.qpost.viewmodel.BackgroundModel viewModelBackgroundModel = null;
                if (viewModel != null) {
                    // read viewModel.backgroundModel
                    viewModelBackgroundModel = viewModel.getBackgroundModel();
                }
                if (viewModelBackgroundModel != null) {
                    // read viewModel.backgroundModel.background
                    viewModelBackgroundModelBackground = viewModelBackgroundModel.getBackground();
                }
                updateLiveDataRegistration(12, viewModelBackgroundModelBackground);
                if (viewModelBackgroundModelBackground != null) {
                    java.lang.String viewModelBackgroundModelBackgroundGetValue = viewModelBackgroundModelBackground.getValue();
                }
            }
            if ((dirtyFlags & 0x30000400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.notifyChange
                    viewModelNotifyChange = viewModel.getNotifyChange();
                }
                updateLiveDataRegistration(10, viewModelNotifyChange);
                if (viewModelNotifyChange != null) {
                    java.lang.Integer viewModelNotifyChangeGetValue = viewModelNotifyChange.getValue();
                }
            }
            if ((dirtyFlags & 0x30000800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.notifyItemChange
                    viewModelNotifyItemChange = viewModel.getNotifyItemChange();
                }
                updateLiveDataRegistration(11, viewModelNotifyItemChange);
                if (viewModelNotifyItemChange != null) {
                    java.lang.Integer viewModelNotifyItemChangeGetValue = viewModelNotifyItemChange.getValue();
                }
            }
            if ((dirtyFlags & 0x30002000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.scrollPosition
                    viewModelScrollPosition = viewModel.getScrollPosition();
                }
                updateLiveDataRegistration(13, viewModelScrollPosition);
                if (viewModelScrollPosition != null) {
                    java.lang.Integer viewModelScrollPositionGetValue = viewModelScrollPosition.getValue();
                }
            }
            if ((dirtyFlags & 0x30004000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(14, viewModelItems);
                if (viewModelItems != null) {
                    java.util.ArrayList<net.sytador.qpost.message.data.MessageInfo> viewModelItemsGetValue = viewModelItems.getValue();
                }
            }
            if ((dirtyFlags & 0x30008000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.finish
                    viewModelFinish = viewModel.getFinish();
                }
                updateLiveDataRegistration(15, viewModelFinish);
                if (viewModelFinish != null) {
                    java.lang.Boolean viewModelFinishGetValue = viewModelFinish.getValue();
                }
            }
            // multiContentsEnable is reached through chatMessageModel. A null at either step hands
            // a null holder to both enable calls.
            if ((dirtyFlags & 0x30000020L) != 0) {
                net.sytador.qpost.viewmodel.ChatMessageModel viewModelChatMessageModel = null;
                if (viewModel != null) {
                    // read viewModel.chatMessageModel
                    viewModelChatMessageModel = viewModel.getChatMessageModel();
                }
                if (viewModelChatMessageModel != null) {
                    // read viewModel.chatMessageModel.multiContentsEnable
                    viewModelChatMessageModelMultiContentsEnable = viewModelChatMessageModel.getMultiContentsEnable();
                }
                updateLiveDataRegistration(5, viewModelChatMessageModelMultiContentsEnable);
                if (viewModelChatMessageModelMultiContentsEnable != null) {
                    java.lang.Boolean viewModelChatMessageModelMultiContentsEnableGetValue = viewModelChatMessageModelMultiContentsEnable.getValue();
                }
            }
            // Option list reached through dialogMenuModel and registered under id 2.
            if ((dirtyFlags & 0x30000004L) != 0) {
                net.sytador.qpost.viewmodel.DialogMenuModel viewModelDialogMenuModel = null;
                if (viewModel != null) {
                    // read viewModel.dialogMenuModel
                    viewModelDialogMenuModel = viewModel.getDialogMenuModel();
                }
                if (viewModelDialogMenuModel != null) {
                    // read viewModel.dialogMenuModel.options
                    viewModelDialogMenuModelOptions = viewModelDialogMenuModel.getOptions();
                }
                updateLiveDataRegistration(2, viewModelDialogMenuModelOptions);
                if (viewModelDialogMenuModelOptions != null) {
                    java.util.ArrayList<net.sytador.qpost.model.DrawableButton> viewModelDialogMenuModelOptionsGetValue = viewModelDialogMenuModelOptions.getValue();
                }
            }
            if ((dirtyFlags & 0x30010000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cookieBar
                    viewModelCookieBar = viewModel.getCookieBar();
                }
                updateLiveDataRegistration(16, viewModelCookieBar);
                if (viewModelCookieBar != null) {
                    net.sytador.qpost.data.CookieBarData viewModelCookieBarGetValue = viewModelCookieBar.getValue();
                }
            }
            if ((dirtyFlags & 0x30020000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.direct
                    viewModelDirect = viewModel.getDirect();
                }
                updateLiveDataRegistration(17, viewModelDirect);
                if (viewModelDirect != null) {
                    java.lang.String viewModelDirectGetValue = viewModelDirect.getValue();
                }
            }
            // 0x38080010 groups message (0x10), visible (0x80000) and hint (0x8000000) with
            // 0x30000000. messageInputModel is fetched once for all three.
            if ((dirtyFlags & 0x38080010L) != 0) {
                net.sytador.qpost.viewmodel.MessageInputModel viewModelMessageInputModel = null;
                if (viewModel != null) {
                    // read viewModel.messageInputModel
                    viewModelMessageInputModel = viewModel.getMessageInputModel();
                }
                if ((dirtyFlags & 0x30000010L) != 0) {
                    if (viewModelMessageInputModel != null) {
                        // read viewModel.messageInputModel.message
                        viewModelMessageInputModelMessage = viewModelMessageInputModel.getMessage();
                    }
                    updateLiveDataRegistration(4, viewModelMessageInputModelMessage);
                    if (viewModelMessageInputModelMessage != null) {
                        android.text.SpannableStringBuilder viewModelMessageInputModelMessageGetValue = viewModelMessageInputModelMessage.getValue();
                    }
                }
                long dirtyFlagsVisible = dirtyFlags & 0x30080000L;
                if (dirtyFlagsVisible != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMessageInputModelVisible = null;
                    if (viewModelMessageInputModel != null) {
                        // read viewModel.messageInputModel.visible
                        viewModelMessageInputModelVisible = viewModelMessageInputModel.getVisible();
                    }
                    updateLiveDataRegistration(19, viewModelMessageInputModelVisible);
                    // safeUnbox turns a null holder or a null value into false. For example, a
                    // view model whose messageInputModel is null yields GONE for chatBottomLayout,
                    // mboundView11 and messageInputBottomLayout.
                    boolean viewModelMessageInputModelVisibleGetValue = ViewDataBinding.safeUnbox(viewModelMessageInputModelVisible != null ? viewModelMessageInputModelVisible.getValue() : null);
                    if (dirtyFlagsVisible != 0) {
                        dirtyFlags |= viewModelMessageInputModelVisibleGetValue ? 0x200000000L : 0x100000000L;
                    }
                    viewModelMessageInputModelVisibleViewVISIBLEViewGONE = ((viewModelMessageInputModelVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x38000000 is the hint bit 27 plus bits 28 and 29.
                if ((dirtyFlags & 0x38000000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelMessageInputModelHint = null;
                    if (viewModelMessageInputModel != null) {
                        // read viewModel.messageInputModel.hint
                        viewModelMessageInputModelHint = viewModelMessageInputModel.getHint();
                    }
                    updateLiveDataRegistration(27, viewModelMessageInputModelHint);
                    if (viewModelMessageInputModelHint != null) {
                        // The hint is unwrapped here because messageInput.setHint takes the text
                        // itself. It stays null when the holder or its value is null.
                        viewModelMessageInputModelHintGetValue = viewModelMessageInputModelHint.getValue();
                    }
                }
            }
            // Bottom sheet holder, registered under id 18 and later given to drawerLayout.
            if ((dirtyFlags & 0x30040000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomSheetDialogData
                    viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                }
                updateLiveDataRegistration(18, viewModelBottomSheetDialogData);
                if (viewModelBottomSheetDialogData != null) {
                    net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                }
            }
            if ((dirtyFlags & 0x30200000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.action
                    viewModelAction = viewModel.getAction();
                }
                updateLiveDataRegistration(21, viewModelAction);
                if (viewModelAction != null) {
                    java.lang.String viewModelActionGetValue = viewModelAction.getValue();
                }
            }
            // Unboxed the same way as the input visibility: a null view model, holder or value
            // gives GONE for btnGoLastChat, and true gives VISIBLE.
            long dirtyFlagsGoLast = dirtyFlags & 0x30400000L;
            if (dirtyFlagsGoLast != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGoLastMsgVisible = null;
                if (viewModel != null) {
                    // read viewModel.goLastMsgVisible
                    viewModelGoLastMsgVisible = viewModel.getGoLastMsgVisible();
                }
                updateLiveDataRegistration(22, viewModelGoLastMsgVisible);
                java.lang.Boolean viewModelGoLastMsgVisibleGetValue = null;
                if (viewModelGoLastMsgVisible != null) {
                    viewModelGoLastMsgVisibleGetValue = viewModelGoLastMsgVisible.getValue();
                }
                boolean viewModelGoLastMsgVisibleGetValue_ = ViewDataBinding.safeUnbox(viewModelGoLastMsgVisibleGetValue);
                if (dirtyFlagsGoLast != 0) {
                    dirtyFlags |= viewModelGoLastMsgVisibleGetValue_ ? 0x80000000L : 0x40000000L;
                }
                viewModelGoLastMsgVisibleViewVISIBLEViewGONE = ((viewModelGoLastMsgVisibleGetValue_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x30800000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.notifyItemInserted
                    viewModelNotifyItemInserted = viewModel.getNotifyItemInserted();
                }
                updateLiveDataRegistration(23, viewModelNotifyItemInserted);
                if (viewModelNotifyItemInserted != null) {
                    java.lang.Integer viewModelNotifyItemInsertedGetValue = viewModelNotifyItemInserted.getValue();
                }
            }
            if ((dirtyFlags & 0x31000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.copy
                    viewModelCopy = viewModel.getCopy();
                }
                updateLiveDataRegistration(24, viewModelCopy);
                if (viewModelCopy != null) {
                    java.lang.String viewModelCopyGetValue = viewModelCopy.getValue();
                }
            }
        }
        // View phase. Each update tests the same mask as the section that prepared its value, so
        // it runs only when that value was just recomputed.
        if ((dirtyFlags & 0x30400000L) != 0) {
            this.btnGoLastChat.setVisibility(viewModelGoLastMsgVisibleViewVISIBLEViewGONE);
        }
        // set once after invalidateAll()
        if ((dirtyFlags & 0x20000000L) != 0) {
            // Guarded by bit 29 alone because neither call depends on the view model. Replacing
            // the view model needs no new listener, since the callback reads mViewModel at click
            // time.
            this.btnGoLastChat.setOnClickListener(mCallback57);
            // Passes the R.string.text_unblock resource id, not a string, to the common
            // component's setString for mboundView4.
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.text_unblock);
        }
        // The three input views share one computed visibility, so they are always shown or hidden
        // together.
        if ((dirtyFlags & 0x30080000L) != 0) {
            this.chatBottomLayout.setVisibility(viewModelMessageInputModelVisibleViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(viewModelMessageInputModelVisibleViewVISIBLEViewGONE);
            this.messageInputBottomLayout.setVisibility(viewModelMessageInputModelVisibleViewVISIBLEViewGONE);
        }
        // The four header fields each reach chatNaviLayout through a separate adapter call, so
        // each one can update without re-sending the others.
        if ((dirtyFlags & 0x32000000L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setBackGroundColor(this.chatNaviLayout, viewModelHeaderModelHeaderColor);
        }
        if ((dirtyFlags & 0x30100000L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setBadge(this.chatNaviLayout, viewModelHeaderModelBadge);
        }
        if ((dirtyFlags & 0x34000040L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setHeaderTitleImg(this.chatNaviLayout, viewModelHeaderModelTitleImg, viewModelHeaderModelTitleImgAnim);
        }
        if ((dirtyFlags & 0x30000100L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setTitle(this.chatNaviLayout, viewModelHeaderModelTitle, null);
        }
        // From here through the dialog calls, each holder is passed to drawerLayout through the
        // common binding component, one call per field bit.
        if ((dirtyFlags & 0x30010000L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().cookieBar(this.drawerLayout, viewModelCookieBar);
        }
        if ((dirtyFlags & 0x31000000L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().copyToClipboard(this.drawerLayout, viewModelCopy);
        }
        if ((dirtyFlags & 0x30020000L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().directAction(this.drawerLayout, viewModelDirect);
        }
        if ((dirtyFlags & 0x30008000L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().finish(this.drawerLayout, viewModelFinish);
        }
        if ((dirtyFlags & 0x30200000L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().handleAction(this.drawerLayout, viewModelAction);
        }
        if ((dirtyFlags & 0x30000008L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().progress(this.drawerLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x30000200L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().refresh(this.drawerLayout, viewModelMainData);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.drawerLayout, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0x30000004L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().showOptionDialog(this.drawerLayout, viewModelDialogMenuModelOptions);
        }
        if ((dirtyFlags & 0x30040000L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.drawerLayout, viewModelBottomSheetDialogData);
        }
        // List updates go to listView through getBaseBindAdapter, except scrollPosition further
        // down, which uses the common binding component.
        if ((dirtyFlags & 0x30000400L) != 0) {
            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.listView, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0x30000800L) != 0) {
            this.mBindingComponent.getBaseBindAdapter().notifyItemChange(this.listView, viewModelNotifyItemChange);
        }
        if ((dirtyFlags & 0x30800000L) != 0) {
            this.mBindingComponent.getBaseBindAdapter().notifyItemInserted(this.listView, viewModelNotifyItemInserted);
        }
        if ((dirtyFlags & 0x30000002L) != 0) {
            this.mBindingComponent.getBaseBindAdapter().notifyItemRangeInserted(this.listView, viewModelNotifyItemRangeInserted);
        }
        // preItemLoad receives the preItemAddCount holder, which is null when there is no view
        // model.
        if ((dirtyFlags & 0x30000001L) != 0) {
            this.mBindingComponent.getBaseBindAdapter().preItemLoad(this.listView, viewModelPreItemAddCount);
        }
        if ((dirtyFlags & 0x30002000L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().scrollPosition(this.listView, viewModelScrollPosition);
        }
        // setItems receives the holder of the message list rather than the list itself.
        if ((dirtyFlags & 0x30004000L) != 0) {
            this.mBindingComponent.getBaseBindAdapter().setItems(this.listView, viewModelItems);
        }
        // The background holder goes to mboundView2, the ImageView at slot 2.
        if ((dirtyFlags & 0x30001000L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setBackground(this.mboundView2, viewModelBackgroundModelBackground);
        }
        // Uses the unwrapped hint, which can be null, rather than a holder.
        if ((dirtyFlags & 0x38000000L) != 0) {
            this.messageInput.setHint(viewModelMessageInputModelHintGetValue);
        }
        // setInputMessage gets the message holder, which is null when the view model or
        // messageInputModel is null.
        if ((dirtyFlags & 0x30000010L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setInputMessage(this.messageInput, viewModelMessageInputModelMessage);
        }
        // The same multiContentsEnable holder is sent to both the option button and its layout.
        if ((dirtyFlags & 0x30000020L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().enable(this.messageOptionBtn, viewModelChatMessageModelMultiContentsEnable);
            this.mBindingComponent.getCommonBindingComponent().enable(this.messageOptionLayout, viewModelChatMessageModelMultiContentsEnable);
        }
    }

    /**
     * Click entry for the callbacks this binding creates. Only source id 1 exists, so sourceId is
     * not examined, and the clicked view is forwarded to goLastPosition on the view model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the click is ignored.
        if (viewModelJavaLangObjectNull) {

            viewModel.goLastPosition(callbackArg_0);
        }
    }
}
