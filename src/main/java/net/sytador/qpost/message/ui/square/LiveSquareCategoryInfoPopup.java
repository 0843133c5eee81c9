/*
 * A process-wide singleton that shows a centred popup of eleven fixed live-forum categories and
 * reports the chosen index to a listener. Callers go through getInstance(context), which rebinds
 * the context on every call, then setListener and makeWindow(ctgCheck) to build the window, and
 * then togglePopupWindow to show or hide it. Choosing a row notifies the listener with the row
 * position, moves the check mark, and closes the popup half a second later through a Handler.
 * While the popup shows, an alpha_view in the host activity is made visible as a dim layer and
 * hidden again on dismiss. The category list is built once and kept, while the window and adapter
 * are rebuilt by every makeWindow.
 */
package net.sytador.qpost.message.ui.square;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.LiveForumCategoryAdapter;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.message.listener.LogLiveSquareCategoryListener;

public class LiveSquareCategoryInfoPopup {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a partly built instance.
     */
    private static volatile LiveSquareCategoryInfoPopup sInstance;

    /**
     * Holds the context from the latest getInstance call. makeWindow casts it to Activity, so it
     * must be one.
     */
    private Context mContext;


    private LayoutInflater lf;
    private View mView;
    private View popupView;
    private PopupWindow popupWindow;
    public ImageView alphaView;
    /**
     * Zero means the dimension has not been read yet. After the first makeWindow it stays cached.
     */
    private int marginTopDP;
    private LogLiveSquareCategoryListener liveSquareCategoryListener;
    private ListView listCategory;
    private LiveForumCategoryAdapter liveForumCategoryAdapter;

    /**
     * Filled by initList only while empty. It therefore keeps the drawables and strings resolved
     * from the first context's resources for the life of the singleton.
     */
    ArrayList<CategoryList> category = new ArrayList<CategoryList>();



    /**
     * The lock is taken only while no instance exists. init runs on every call, even when the
     * instance already exists, so the newest context replaces the earlier one.
     */
    public static LiveSquareCategoryInfoPopup getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LiveSquareCategoryInfoPopup.class) {
                if (sInstance == null) {
                    sInstance = new LiveSquareCategoryInfoPopup();
                }
            }
        }
        sInstance.init(context);
        return sInstance;
    }

    private LiveSquareCategoryInfoPopup() {
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * Inflates nothing. It only takes the anchor view from a host that implements
     * PopupWindowListener. Any other context leaves mView as it was, which may be null.
     */
    public LiveSquareCategoryInfoPopup inflateView() {
        if (mContext instanceof PopupWindowListener) {
            mView = ((PopupWindowListener) mContext).getPopupWindowTargetView();
        }
        return this;
    }


    /**
     * Must be called before the user can choose a row, because the item click handler calls this
     * listener directly.
     */
    public LiveSquareCategoryInfoPopup setListener(LogLiveSquareCategoryListener logLiveSquareCategory){
        liveSquareCategoryListener = logLiveSquareCategory;
        return this;
    }


    /**
     * ctgCheck is the index that starts out checked. With a null context nothing is built, and any
     * window from an earlier call stays in place.
     */
    public LiveSquareCategoryInfoPopup makeWindow(int ctgCheck) {
        inflateView();
        if (mContext != null) {

            if (lf == null) {
                lf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            popupView = lf.inflate(R.layout.popup_view_live_forum_category, null);
            // The final true makes the window focusable, so the back key and touches outside it
            // can dismiss it.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            if (marginTopDP == 0) {
                marginTopDP = mContext.getResources().getDimensionPixelSize(R.dimen.popup_margin_bottom);
            }

            // A PopupWindow needs a background drawable on older Android releases before touches
            // outside it can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Covers dismissals that bypass hidePopupWindow, such as outside touches or the back
            // key, so the dim layer never stays on screen.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (alphaView != null){
                        alphaView.setVisibility(View.GONE);
                    }
                }
            });


            // The dim layer belongs to the host activity's layout, not to the popup. A
            // non-Activity context fails at this cast.
            alphaView = (ImageView) ((Activity) mContext).findViewById(R.id.alpha_view);

            // The close layout and the close button both route to hidePopupWindow, so the dim
            // layer is cleared the same way either way.
            RelativeLayout closeBtnLayout = (RelativeLayout) popupView.findViewById(R.id.close_btn_layout);
            closeBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupWindow();
                }
            });

            Button closeBtn = (Button) popupView.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupWindow();
                }
            });


            // Built only on the first makeWindow. Later calls reuse the same eleven entries.
            if (category.size() == 0) {
                initList();
            }

            liveForumCategoryAdapter = new LiveForumCategoryAdapter(mContext,category,ctgCheck);
            listCategory = (ListView) popupView.findViewById(R.id.liveforum_list_category);
            listCategory.setAdapter(liveForumCategoryAdapter);
            listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    // The position is the index in the category list, which is 0 to 10 in initList
                    // order. For example, tapping the third row passes 2, the entry labelled
                    // liveforum_ctg_2.
                    liveSquareCategoryListener.categoryChange(position);


                    liveForumCategoryAdapter.setCheck(position);
                    liveForumCategoryAdapter.notifyDataSetChanged();
                    // The 500 ms delay lets the moved check mark show before the handler closes
                    // the popup. The handler ignores the message code.
                    handler.sendEmptyMessageDelayed(0,500);

                }
            });

        }

        return this;
    }


    /**
     * The category argument resets the check mark each time the popup opens, so it shows the
     * caller's current choice rather than the last tap. It does nothing until makeWindow has built
     * a window, and any exception is only printed.
     */
    public void togglePopupWindow(int category) {
        try {
            if (popupWindow != null && mContext != null && mContext.getClass() != null) {

                if (popupWindow.isShowing()) {
                    hidePopupWindow();
                } else {
                    if (alphaView != null){
                        alphaView.setVisibility(View.VISIBLE);
                    }
                    // The popup is centred with zero offsets in the window that holds mView. If
                    // mView is null the call fails inside the try, and the exception is only
                    // printed.
                    popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
                    liveForumCategoryAdapter.setCheck(category);
                    liveForumCategoryAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dim layer is hidden even when the window was already dismissed, so this method can be
     * called repeatedly.
     */
    public void hidePopupWindow() {
        try {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (alphaView != null){
                    alphaView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads popupWindow directly, so makeWindow must have run first.
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * singleton. The first getInstance call must therefore run on a thread with a looper, normally
     * the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hidePopupWindow();

        }
    };

    /**
     * Builds the eleven categories in a fixed order. The order is the contract with the listener,
     * because a row position is passed on as the category index.
     */
    private void initList() {

        CategoryList categoryList0 = new CategoryList();
        categoryList0.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_all);
        categoryList0.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_0);

        CategoryList categoryList1 = new CategoryList();
        categoryList1.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_women);
        categoryList1.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_1);


        CategoryList categoryList2 = new CategoryList();
        categoryList2.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_fashion);
        categoryList2.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_2);


        CategoryList categoryList3 = new CategoryList();
        categoryList3.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_men);
        categoryList3.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_3);


        CategoryList categoryList4 = new CategoryList();
        categoryList4.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_beauty);
        categoryList4.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_4);


        CategoryList categoryList5 = new CategoryList();
        categoryList5.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_mobile);
        categoryList5.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_5);


        CategoryList categoryList6 = new CategoryList();
        categoryList6.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_home);
        categoryList6.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_6);


        CategoryList categoryList7 = new CategoryList();
        categoryList7.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_living);
        categoryList7.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_7);


        CategoryList categoryList8 = new CategoryList();
        categoryList8.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_kids);
        categoryList8.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_8);


        CategoryList categoryList9 = new CategoryList();
        categoryList9.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_food);
        categoryList9.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_9);


        CategoryList categoryList10 = new CategoryList();
        categoryList10.categoryImage = mContext.getResources().getDrawable(R.drawable.icon_index_category_entertain);
        categoryList10.categoryName = mContext.getResources().getString(R.string.liveforum_ctg_10);



        category.add(0,categoryList0);
        category.add(1,categoryList1);
        category.add(2,categoryList2);
        category.add(3,categoryList3);
        category.add(4,categoryList4);
        category.add(5,categoryList5);
        category.add(6,categoryList6);
        category.add(7,categoryList7);
        category.add(8,categoryList8);
        category.add(9,categoryList9);
        category.add(10,categoryList10);





    }


    /**
     * Holds one row's icon and label. initList sets the fields directly, and the getters expose
     * them to readers.
     */
    public class CategoryList {

        Drawable categoryImage;
        String categoryName;

        public  Drawable getCategoryImage(){
            return categoryImage;
        }
        public String getCategoryName(){
            return  categoryName;
        }

    }





}
