/*
 * Shows a panel of up to three recommended goods slots plus an add slot during a live camcorder
 * session. initView inflates the panel, caches each slot's views and routes all their clicks to
 * one onClick. That handler passes slot indices 0 to 2 to LiveCamcoderActivity for opening,
 * confirmed deletion or adding goods. Clicks do nothing when the context is some other class.
 * changeData shows as many slots as the list has goods, fills in each slot's name, price and
 * image, and hides the add slot once all three are filled.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.RecommendGoods;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;

public class CamcoderRecommendGoodsLayout extends RelativeLayout implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Maps the view ids bound in initView to slot indices 0 to 2, in the same order changeData
        // fills the slots.
        switch(v.getId()){
            case R.id.end_button_layout:
                if(mContext instanceof LiveCamcoderActivity)
                    ((LiveCamcoderActivity)mContext).hiddenRecommendLayout();
                break;
            case R.id.recommend_item_1:
                gotoGoodsWebView(0);
                break;
            case R.id.item_delete_1:
                removeRecommendGoods(0);
                break;
            case R.id.recommend_item_2:
                gotoGoodsWebView(1);
                break;
            case R.id.item_delete_2:
                removeRecommendGoods(1);
                break;
            case R.id.recommend_item_3:
                gotoGoodsWebView(2);
                break;
            case R.id.item_delete_3:
                removeRecommendGoods(2);
                break;
            case R.id.add_recommend_item:
                if(mContext instanceof LiveCamcoderActivity){
                    // Slots still free: with one good already recommended, 3 - 1 = 2 can be added;
                    // the keyboard is hidden before the list web view is toggled.
                    int addItemCount = 3 - ((LiveCamcoderActivity)mContext).getRecmmendGoodsCount();
                    ((LiveCamcoderActivity) mContext).hideKeyboard(null);
                    ((LiveCamcoderActivity)mContext).toggleRecommendListWebView(addItemCount);
                }

                break;
            default:
                break;
        }
    }

    private RelativeLayout layout;

    private RelativeLayout item_1;
    private RelativeLayout item_2;
    private RelativeLayout item_3;

    private RelativeLayout addRecommendItem;

    /**
     * Add slot container; changeData shows it while fewer than three goods are listed and hides it
     * at three.
     */
    private RelativeLayout add_item;

    private ImageView item_image_1;
    private ImageView item_image_2;
    private ImageView item_image_3;

    private TextView item_name_1;
    private TextView item_name_2;
    private TextView item_name_3;

    private TextView item_price_1;
    private TextView item_price_2;
    private TextView item_price_3;

    private RelativeLayout item_delete_1;
    private RelativeLayout item_delete_2;
    private RelativeLayout item_delete_3;

    /**
     * The context passed to the constructor; callbacks cast it to LiveCamcoderActivity only after
     * an instanceof check.
     */
    private Context mContext;

    public CamcoderRecommendGoodsLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CamcoderRecommendGoodsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initView();
    }

    public CamcoderRecommendGoodsLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mContext = context;
        initView();
    }

    /**
     * This four-argument super constructor exists only from API level 21.
     */
    public CamcoderRecommendGoodsLayout(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(context, attributeSet, defStyle, defStyleRes);
        mContext = context;
        initView();
    }


    /**
     * Must run before changeData, which uses the slot fields looked up here; the layout is
     * inflated with attachToRoot true, so its views become children of this layout.
     */
    public void initView(){
        LayoutInflater infalInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        infalInflater.inflate(R.layout.recommend_goods_view, this, true);

        layout = (RelativeLayout) findViewById(R.id.recommend_layout);

        RelativeLayout endButtonLayout = (RelativeLayout) findViewById(R.id.end_button_layout);
        endButtonLayout.setOnClickListener(this);

        // Slot views are looked up inside recommend_layout rather than the whole view.
        item_1 = (RelativeLayout) layout.findViewById(R.id.recommend_item_1);
        item_2 = (RelativeLayout) layout.findViewById(R.id.recommend_item_2);
        item_3 = (RelativeLayout) layout.findViewById(R.id.recommend_item_3);

        item_1.setOnClickListener(this);
        item_2.setOnClickListener(this);
        item_3.setOnClickListener(this);

        add_item = (RelativeLayout) layout.findViewById(R.id.add_item);

        item_image_1 = (ImageView) layout.findViewById(R.id.item_img_1);
        item_image_2 = (ImageView) layout.findViewById(R.id.item_img_2);
        item_image_3 = (ImageView) layout.findViewById(R.id.item_img_3);

        item_name_1 = (TextView) layout.findViewById(R.id.item_name_1);
        item_name_2 = (TextView) layout.findViewById(R.id.item_name_2);
        item_name_3 = (TextView) layout.findViewById(R.id.item_name_3);

        item_price_1 = (TextView) layout.findViewById(R.id.item_price_1);
        item_price_2 = (TextView) layout.findViewById(R.id.item_price_2);
        item_price_3 = (TextView) layout.findViewById(R.id.item_price_3);

        item_delete_1 = (RelativeLayout) layout.findViewById(R.id.item_delete_1);
        item_delete_2 = (RelativeLayout) layout.findViewById(R.id.item_delete_2);
        item_delete_3 = (RelativeLayout) layout.findViewById(R.id.item_delete_3);

        item_delete_1.setOnClickListener(this);
        item_delete_2.setOnClickListener(this);
        item_delete_3.setOnClickListener(this);

        addRecommendItem = (RelativeLayout) layout.findViewById(R.id.add_recommend_item);
        addRecommendItem.setOnClickListener(this);
    }

    private void gotoGoodsWebView(int recommendSquence){
        if(mContext instanceof LiveCamcoderActivity)
            ((LiveCamcoderActivity)mContext).gotoGoodsWebView(recommendSquence);
    }

    /**
     * Removal happens only on the dialog's positive button; the index is final so the listener can
     * capture it.
     */
    private void removeRecommendGoods(final int recommendSquence){
        CustomDialog.getInstance(mContext).Type(CustomDialog.TYPE.CHECK).Message(mContext.getString(R.string.delete_recommend_item)).PositiveClick(new OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mContext instanceof LiveCamcoderActivity)
                    ((LiveCamcoderActivity)mContext).removeRecommend(recommendSquence);
            }
        }).show();
    }

    /**
     * Handles lists of 0 to 3 goods; any larger size matches no branch and leaves the views as
     * they were, and a null list throws NullPointerException.
     */
    public void changeData(ArrayList<RecommendGoods> recommendGoodsList) {

        if(recommendGoodsList.size() == 0) {
            item_1.setVisibility(View.GONE);
            item_2.setVisibility(View.GONE);
            item_3.setVisibility(View.GONE);
            add_item.setVisibility(View.VISIBLE);
        }else if(recommendGoodsList.size() == 1) {
            item_1.setVisibility(View.VISIBLE);
            item_2.setVisibility(View.GONE);
            item_3.setVisibility(View.GONE);
            add_item.setVisibility(View.VISIBLE);
            goodsDetialSetView(recommendGoodsList.get(0), item_image_1, item_name_1, item_price_1);
        } else if(recommendGoodsList.size() == 2) {
            item_1.setVisibility(View.VISIBLE);
            item_2.setVisibility(View.VISIBLE);
            item_3.setVisibility(View.GONE);
            add_item.setVisibility(View.VISIBLE);
            goodsDetialSetView(recommendGoodsList.get(0), item_image_1, item_name_1, item_price_1);
            goodsDetialSetView(recommendGoodsList.get(1), item_image_2, item_name_2, item_price_2);
        } else if(recommendGoodsList.size() == 3) {
            item_1.setVisibility(View.VISIBLE);
            item_2.setVisibility(View.VISIBLE);
            item_3.setVisibility(View.VISIBLE);
            add_item.setVisibility(View.GONE);
            goodsDetialSetView(recommendGoodsList.get(0), item_image_1, item_name_1, item_price_1);
            goodsDetialSetView(recommendGoodsList.get(1), item_image_2, item_name_2, item_price_2);
            goodsDetialSetView(recommendGoodsList.get(2), item_image_3, item_name_3, item_price_3);
        }
    }

    /**
     * Any exception while filling one slot is printed and swallowed, so changeData still fills the
     * remaining slots.
     */
    private void goodsDetialSetView(RecommendGoods recommendGoods, ImageView image, TextView name, TextView price) {
        try {
            name.setText(recommendGoods.getGdNm());
            price.setText(recommendGoods.getPrice());
            PictureManager.imageDownLoader(recommendGoods.getImgPath(), image, 0);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


}
