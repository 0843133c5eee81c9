/*
 * Builds the rows of a message action menu, one row per option in the list passed to the
 * constructor, in that list's order. getView inflates or reuses a row and caches its child views
 * in an OptionMenuWrapper kept as the row's tag. bindGridView then picks an icon and label for the
 * row's option through setImageText, and sets a click listener on the row that reports an
 * OPTION_MENU value to the shared MessageClickMenuListener. setImageText also changes the label's
 * text size and left margin by the device's language, using dpToPixel for the margin.
 */
package net.sytador.qpost.message.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sytador.qpost.R;
import net.sytador.qpost.message.listener.MessageClickMenuListener;

public class MessageClickAdapter extends BaseAdapter {
    private static final String TAG = MessageClickAdapter.class.getSimpleName();

    /**
     * Each constant is one possible menu entry; the order shown on screen comes from the caller's
     * list, not from this declaration. ITEM_BLOCKD and ITEM_LIKED only change the icon: when
     * clicked they report ITEM_BLOCK and ITEM_LIKE.
     */
    public static enum OPTION_MENU {
        ITEM_COPY,
        ITEM_DELETE,
        ITEM_DELIVERY,
        ITEM_SHARE,
        ITEM_RECALL_MSG,
        ITEM_DELETE_LIVE_FORUM_MESSAGE,
        ITEM_DIRECT,    //1:1쪽지
        ITEM_DIRECT_QPAY,
        ITEM_SEND_GIFT,
        ITEM_ADD_PANEL,
        ITEM_BLOCK,
        ITEM_BLOCKD,
        ITEM_REPORT,
        ITEM_LIKE,
        ITEM_LIKED
    };

    private Context mContext;
    private LayoutInflater mInflater;
    private MessageClickMenuListener menuListener = null;
    /**
     * Holds the caller's list by reference once the constructor runs, so later changes the caller
     * makes to it show up on the next layout pass. It must be non-null, because getCount calls
     * size() on it.
     */
    private List<OPTION_MENU> mOptionMenuList = new ArrayList<OPTION_MENU>();

    /**
     * The listener is called directly from every row's click handler, so a null listener leads to
     * a NullPointerException on the first tap rather than here.
     */
    public MessageClickAdapter(Context context, List<OPTION_MENU> list, MessageClickMenuListener listener) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mOptionMenuList = list;
        this.menuListener = listener;
    }

    /**
     * One row per list entry; a duplicated option gives two identical rows that report the same
     * value.
     */
    public int getCount() {
        return mOptionMenuList.size();
    }

    public Object getItem(int position) {
        return mOptionMenuList.get(position);
    }

    /**
     * Every position reports id 0, so ids cannot tell rows apart; the option itself comes from
     * getItem.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * On first use the row is inflated and its wrapper is stored as the tag; a recycled
     * convertView already carries that wrapper, which saves repeated findViewById calls.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        OptionMenuWrapper wrapper = null;
        if (row == null) {
            row = this.mInflater.inflate(R.layout.message_click_item, parent, false);
            wrapper = new OptionMenuWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (OptionMenuWrapper) row.getTag();
        }
        // Binding runs for reused rows too, because a recycled row may still show another option's
        // icon, label and click listener.
        this.bindGridView(wrapper, position);
        return row;
    }

    /**
     * Each case replaces the row's click listener as well as its icon and label, so a recycled row
     * never keeps the previous option's listener. A null entry in the list throws
     * NullPointerException at the switch, since Java cannot switch on a null enum.
     */
    private void bindGridView(OptionMenuWrapper wrapper, int position)
    {
        OPTION_MENU menu = this.mOptionMenuList.get(position);

        switch(menu)
        {
            case ITEM_COPY: {
                setImageText(wrapper, R.drawable.message_click_copy_btn_selector, mContext.getString(R.string.context_copy));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_COPY);
                    }
                });
                break;
            }
            case ITEM_DELETE: {
                setImageText(wrapper, R.drawable.message_click_delete_btn_selector, mContext.getString(R.string.context_del));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_DELETE);
                    }
                });
                break;
            }
            case ITEM_DELIVERY: {
                setImageText(wrapper, R.drawable.message_click_pass_btn_selector, mContext.getString(R.string.delivery));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_DELIVERY);
                    }
                });
                break;
            }
            case ITEM_SHARE: {
                setImageText(wrapper, R.drawable.message_click_share_btn_selector, mContext.getString(R.string.context_share));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_SHARE);
                    }
                });
                break;
            }
            case ITEM_RECALL_MSG: {
                setImageText(wrapper, R.drawable.message_click_msg_cancel_btn_selector, mContext.getString(R.string.recall_msg));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_RECALL_MSG);
                    }
                });
                break;
            }
            case ITEM_DELETE_LIVE_FORUM_MESSAGE: {
                setImageText(wrapper, R.drawable.message_click_delete_btn_selector, mContext.getString(R.string.del));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_DELETE_LIVE_FORUM_MESSAGE);
                    }
                });
                break;
            }
            case ITEM_DIRECT: {
                setImageText(wrapper, R.drawable.message_click_11message_btn_selector, mContext.getString(R.string.direct_message_text));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_DIRECT);
                    }
                });
                break;
            }
            case ITEM_DIRECT_QPAY: {
                setImageText(wrapper, R.drawable.message_click_qpay_btn_selector, mContext.getString(R.string.context_qpay));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_DIRECT_QPAY);
                    }
                });
                break;
            }
            case ITEM_SEND_GIFT: {
                setImageText(wrapper, R.drawable.message_click_gift_btn_selector, mContext.getString(R.string.context_text_send_gift));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_SEND_GIFT);
                    }
                });
                break;
            }
            case ITEM_ADD_PANEL: {
                setImageText(wrapper, R.drawable.message_click_addpanel_btn_selector, mContext.getString(R.string.forum_panel_add_btn));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_ADD_PANEL);
                    }
                });
                break;
            }
            case ITEM_BLOCK: {
                setImageText(wrapper, R.drawable.message_click_block_btn_selector, mContext.getString(R.string.context_text_block));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_BLOCK);
                    }
                });
                break;
            }
            // Shows a check icon with the same label as ITEM_BLOCK and reports ITEM_BLOCK, so the
            // listener gets the same value for both states.
            case ITEM_BLOCKD: {
                setImageText(wrapper, R.drawable.icon_context_check_n, mContext.getString(R.string.context_text_block));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_BLOCK);
                    }
                });
                break;
            }
            case ITEM_REPORT: {
                setImageText(wrapper, R.drawable.message_click_report_btn_selector, mContext.getString(R.string.report));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_REPORT);
                    }
                });
                break;
            }
            case ITEM_LIKE: {
                setImageText(wrapper, R.drawable.message_click_like_btn_selector, mContext.getString(R.string.like));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_LIKE);
                    }
                });
                break;
            }
            // Like ITEM_BLOCKD: a different icon, the same label, and a click that reports
            // ITEM_LIKE.
            case ITEM_LIKED: {
                setImageText(wrapper, R.drawable.icon_context_like_h, mContext.getString(R.string.like));
                wrapper.getRootView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuListener.onClick(OPTION_MENU.ITEM_LIKE);
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Converts dp to pixels using the display density, then truncates with the int cast. For
     * example, 10 dp at density 1.5 gives 15.0, which becomes 15, and 10 dp at density 2.625 gives
     * 26.25, which becomes 26.
     */
    private int dpToPixel(int dp) {
        Resources resource = mContext.getResources();
        float px = 0;
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resource.getDisplayMetrics());
        return (int)px;
    }

    /**
     * Sets the label first, then the language-specific sizing, then the icon. The text size and
     * margin depend only on the current configuration, not on the option.
     */
    private void setImageText(OptionMenuWrapper wrapper, int drawableResID, String text) {
        ImageView messageImage = wrapper.getMessageImage();
        TextView messageText = wrapper.getMessageText();
        messageText.setText(text);

        Configuration config = mContext.getResources().getConfiguration();
        // Only the language code of the configuration's locale is checked; the country is ignored,
        // so ko-KR and ko-KP are handled alike.
        Locale systemLocale = config.locale;
        String strLanguage = systemLocale.getLanguage();
        // For Korean and Japanese the label is set to 12 (setTextSize with one argument uses
        // scaled pixels). Its layout params are replaced with fresh MATCH_PARENT params that have
        // a left margin of 8 dp for Japanese and 10 dp for Korean. These params override whatever
        // the inflated layout set.
        if (TextUtils.equals(strLanguage, "ko") || TextUtils.equals(strLanguage, "ja")) {
            messageText.setTextSize(12);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (TextUtils.equals(strLanguage, "ja"))
                param.setMargins(dpToPixel(8), 0, 0,0);
            else
                param.setMargins(dpToPixel(10), 0, 0,0);
            messageText.setLayoutParams(param);
        } else if (TextUtils.equals(strLanguage, "en")) {
            messageText.setTextSize(12);
        }

        messageImage.setImageDrawable(mContext.getResources().getDrawable(drawableResID));
    }

    /**
     * Holds one inflated row and finds each child view the first time it is asked for, then
     * returns the stored reference on later calls.
     */
    public class OptionMenuWrapper {
        View base = null;
        LinearLayout rootView = null;

        ImageView messageImage = null;
        TextView messageText = null;

        public OptionMenuWrapper(View base) {
            this.base = base;
        }

        public LinearLayout getRootView() {
            if (rootView == null) {
                rootView = (LinearLayout)base.findViewById(R.id.message_root);
                // Made clickable once, when first looked up, so the listeners set in bindGridView
                // receive taps on the whole row.
                rootView.setClickable(true);
            }
            return rootView;
        }

        public ImageView getMessageImage() {
            if (messageImage == null)
                messageImage = (ImageView)base.findViewById(R.id.message_image);
            return messageImage;
        }

        public TextView getMessageText() {
            if (messageText == null)
                messageText = (TextView)base.findViewById(R.id.message_text);
            return messageText;
        }

    }
}
