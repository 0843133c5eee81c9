package net.sytador.qpost.viewmodel;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.BR;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.adapter.SectionItemDeco;

/**
 * View model that owns the rows of a list screen. The bindings observe its LiveData
 * (items, notifyChange, notifyItem*) and hand them to BaseBindAdapter, which tells the
 * RecyclerView what changed.
 */
public abstract class ListModel<T> extends BaseViewModel {

    private final MutableLiveData<ArrayList<T>> items = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Integer> notifyChange = new MutableLiveData<>();
    private final MutableLiveData<Integer> notifyItemChange = new MutableLiveData<>();
    private final MutableLiveData<Integer> notifyItemInserted = new MutableLiveData<>();
    private final MutableLiveData<Integer> notifyItemRangeInserted = new MutableLiveData<>();
    private final MutableLiveData<String> notifyItemRangeChanged = new MutableLiveData<>();
    private final MutableLiveData<Integer> preItemAddCount = new MutableLiveData<>();
    private final MutableLiveData<Integer> scrollPosition = new MutableLiveData<>();
    private final MutableLiveData<Boolean> itemExist = new MutableLiveData<>();

    /** Set when a message is long-pressed. */
    public static boolean isLongClicked = false;

    public int pageNo = 1;
    public int pageSize = 20;
    public boolean existNext = false;

    private static <V> void set(MutableLiveData<V> data, V value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    public LiveData<ArrayList<T>> getItems() {
        return items;
    }

    public LiveData<Integer> getNotifyChange() {
        return notifyChange;
    }

    public LiveData<Integer> getNotifyItemChange() {
        return notifyItemChange;
    }

    public LiveData<Integer> getNotifyItemInserted() {
        return notifyItemInserted;
    }

    public LiveData<Integer> getNotifyItemRangeInserted() {
        return notifyItemRangeInserted;
    }

    public LiveData<String> getNotifyItemRangeChanged() {
        return notifyItemRangeChanged;
    }

    public LiveData<Integer> getPreItemAddCount() {
        return preItemAddCount;
    }

    public LiveData<Integer> getScrollPosition() {
        return scrollPosition;
    }

    public ArrayList<T> getItemList() {
        return items.getValue();
    }

    public void setItemList(ArrayList<T> itemList) {
        set(items, itemList);
    }

    public int getItemCount() {
        ArrayList<T> list = items.getValue();
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return items.getValue().get(position);
    }

    /** The newest item (the list's end), or null while the list is empty. */
    public T getLastItem() {
        ArrayList<T> list = items.getValue();
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void setItem(int position, T item) {
        items.getValue().set(position, item);
    }

    private ArrayList<T> list() {
        ArrayList<T> list = items.getValue();
        if (list == null) {
            list = new ArrayList<>();
            items.setValue(list);
        }
        return list;
    }

    public void addItem(T item) {
        list().add(item);
    }

    public void addItem(int position, T item) {
        list().add(position, item);
    }

    public void addItem(List<T> addList) {
        list().addAll(addList);
    }

    public void removeItem(int position) {
        list().remove(position);
    }

    public void removeItem(T item) {
        list().remove(item);
    }

    /** Whether the list holds rows; also hands the answer to the bindings that observe isItemExist. */
    public boolean checkItemExist() {
        boolean exist = getItemCount() > 0;
        if (!Boolean.valueOf(exist).equals(itemExist.getValue())) {
            set(itemExist, exist);
        }
        return exist;
    }

    public LiveData<Boolean> isItemExist() {
        return itemExist;
    }

    /** A full page means the server may hold a next page. */
    public void checkExistNext(int loadedCount) {
        existNext = loadedCount >= pageSize;
    }

    public boolean isLastPostion(int position) {
        return position == getItemCount() - 1;
    }

    public int getItemType(int position) {
        return 0;
    }

    public int getEmptyLayout() {
        return 0;
    }

    public String getEmptyListText() {
        return "";
    }

    public int getEmptyListIcon() {
        return 0;
    }

    public int getAddViewLayoutId() {
        return 0;
    }

    /**
     * Fills viewGroup with one getAddViewLayoutId() row per item of addList (the addView binding), each
     * bound to this model, its item, its position and whether it is the first or the last.
     */
    public void addView(ViewGroup viewGroup, ArrayList<?> addList) {
        viewGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        for (int i = 0; i < addList.size(); i++) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, getAddViewLayoutId(), viewGroup, true, new CommonBindingComponent());
            binding.setVariable(BR.viewModel, this);
            binding.setVariable(BR.data, addList.get(i));
            binding.setVariable(BR.position, i);
            binding.setVariable(BR.startIndex, i == 0);
            binding.setVariable(BR.lastIndex, i == addList.size() - 1);
            binding.executePendingBindings();
        }
    }

    public String pageExplain() {
        return "";
    }

    public SectionItemDeco.SectionCallback getSectionCallBack() {
        return null;
    }

    public void onBindAction(Context context, T item) {
    }

    public void onItemClick(View v, T item) {
    }

    public void onLongClick(View v, T item) {
    }

    @Override
    public void notifyChange() {
        set(notifyChange, getItemCount());
    }

    public void notifyItemChange(int position) {
        set(notifyItemChange, position);
    }

    public void notifyItemInserted(int position) {
        // Off the main thread (a picture sent from the io scheduler) the list has grown already and a
        // layout may have shown the item before the posted value arrives: an insert then would count
        // it twice, so the list is redrawn whole.
        if (Looper.myLooper() != Looper.getMainLooper()) notifyChange();
        else set(notifyItemInserted, position);
    }

    public void scrollPosition(int position) {
        set(scrollPosition, position);
    }

    // MainTweetFragment's redraws of new tweets: a count inserted on top, or a "from~to" range.
    public void notifyItemRangeInserted(int count) {
        set(notifyItemRangeInserted, count);
    }

    public void notifyItemRangeChanged(String range) {
        set(notifyItemRangeChanged, range);
    }
}
