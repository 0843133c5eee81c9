/*
 * Shows caller-ID number entries in a list with sticky section headers and a section index. The
 * constructor walks the items once and starts a Section each time the section name changes. Each
 * Section stores the index of its first item as its id, plus an icon name. getSectionForPosition,
 * getHeaderId, getHeaderView and getPositionForSection all use that table, so entries of one
 * section must sit next to each other. Each row is checked and coloured when its full number
 * equals phoneSendNo. When no number is set, the entry whose section is the hide-number label is
 * checked instead.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.CallerIdInfo;
import net.sytador.qpost.data.MyIQPhoneNumberListViewWrapper;
import net.sytador.qpost.data.Section;
import net.sytador.qpost.ui.web.pageLog.LocalImageTask;

public class QCallIdListAdapter extends BaseAdapter implements
        StickyListHeadersAdapter, SectionIndexer {

    public static final int iRowLayoutResID = R.layout.caller_id_number_list_row;
    public static final int iRowLayoutResHeaderID = R.layout.caller_id_number_header;
    public static final int iRowLayoutResFooterID = R.layout.caller_id_number_footer;
    private Context mContext;
    private ArrayList<CallerIdInfo> items;
    private ArrayList<Section> sections;
    private ArrayList<String> icons;
    private LayoutInflater inflater;
    private String phoneSendNo;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View row;

        MyIQPhoneNumberListViewWrapper wrapper;
        // position must be a valid index into items, since get is called before any other check.
        CallerIdInfo currentData = items.get(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(QCallIdListAdapter.iRowLayoutResID, parent,
                    false);
            wrapper = new MyIQPhoneNumberListViewWrapper(row);
            row.setTag(wrapper);
        } else {
            row = convertView;
            wrapper = (MyIQPhoneNumberListViewWrapper) row.getTag();
        }

        TextView textView = wrapper.getMainTextView();

        textView.setText(currentData.getMainText());
        if (!TextUtils.isEmpty(phoneSendNo)) {
            // Matching uses the exact string in fullNumber, so a number stored in another format
            // shows as unchecked.
            if (phoneSendNo.equals(currentData.fullNumber)) {
                wrapper.getCheckBox().setChecked(true);
                textView.setTextColor(Color.parseColor("#00a9e0"));
            } else {
                wrapper.getCheckBox().setChecked(false);
                textView.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            // 발신번호가 없으면 번호 숨김 항목을 선택 표시
            if (currentData.getSection().equals(mContext.getString(R.string.set_caller_id_caller_id_hide))) {
                wrapper.getCheckBox().setChecked(true);
                textView.setTextColor(Color.parseColor("#00a9e0"));
            } else {
                wrapper.getCheckBox().setChecked(false);
                textView.setTextColor(Color.parseColor("#000000"));
            }
        }
        return row;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * For example, items with sections [Phone, Phone, Hide] give Section(id 0, Phone) and
     * Section(id 2, Hide). The icon index moves on for each new section but stops at the last
     * icon. With 2 icons and 3 sections, the sections get icons 0, 1 and 1.
     */
    public QCallIdListAdapter(Context context, ArrayList<String> icons, ArrayList<CallerIdInfo> itemList) {
        items = itemList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);

        int counter = 0;
        int iconcnt = 0;
        String previous_section = null;
        for (CallerIdInfo item : items) {
            // A name counts as a new section whenever it differs from the one just before it, so a
            // name that comes back later gets a second Section.
            if (previous_section == null
                    || !previous_section.equals(item.getSection())) {
                previous_section = item.getSection();

                if (sections == null) {
                    sections = new ArrayList<Section>();
                }

                Section section = new Section();
                section.setId(counter);
                section.setContent(previous_section);

                int imgcnt = icons != null ? icons.size() : 0;

                if (icons != null
                        && imgcnt > 0) {
                    section.setIcon(icons
                            .get(iconcnt));

                    if (iconcnt < imgcnt - 1) {
                        iconcnt++;
                    }
                }
                sections.add(section);
            }
            counter++;
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // An out-of-range section index is clamped to the first or last section. For example, with
        // 3 sections, 5 becomes 2 and -1 becomes 0.
        if (section >= sections.size()) {
            section = sections.size() - 1;
        } else if (section < 0) {
            section = 0;
        }

        return sections.get(section).getId();
    }

    @Override
    public int getSectionForPosition(int position) {
        int output = 0;

        if (position >= items.size()) {
            position = items.size() - 1;
        } else if (position < 0) {
            position = 0;
        }

        final int sectionsSize = sections.size();

        if (sectionsSize > 0) {
            for (int i = 0; i < sectionsSize; i++) {
                int i_plus_one = i + 1;
                if (i_plus_one >= sectionsSize) {
                    output = i;
                    break;
                } else if (position < sections.get(i_plus_one).getId()) {
                    output = i;
                    break;
                }
            }
        }
        return output;
    }


    @Override
    public Object[] getSections() {
        String[] output = new String[sections.size()];

        for (int i = 0; i < output.length; i++) {
            output[i] = sections.get(i).getContent();
        }

        return output;
    }

    /**
     * Every item in a section gets that section's start index as its header id, so
     * StickyListHeaders shows one header for the whole run.
     */
    @Override
    public long getHeaderId(int i) {
        return sections.get(getSectionForPosition(i)).getId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.sticky_list_item_header,
                    parent, false);
            holder.sectionText = (TextView) convertView
                    .findViewById(R.id.section_text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        Section section = sections.get(getSectionForPosition(position));
        holder.sectionText.setText("   " + section.getContent());

        // The section named exactly "Phone" gets the first header bar background, and every other
        // section gets the second.
        if (section.getContent().equals("Phone")) {
            convertView.setBackgroundResource(R.drawable.groupbar_50_1);
        } else {
            convertView.setBackgroundResource(R.drawable.groupbar_50_2);
        }

        // 섹션 아이콘 셋팅
        if (!TextUtils.isEmpty(section.getIcon())) {
            // The holder is copied into a final local so the image callback can set the section
            // icon as the header text's left drawable once the first bitmap is returned.
            final HeaderViewHolder capturedHolder = holder;

            LocalImageTask setImage = new LocalImageTask() {

                @Override
                public void onResultDelivery(Bitmap[] imgbitmap) {
                    Drawable d = new BitmapDrawable(
                            mContext.getResources(), imgbitmap[0]);
                    capturedHolder.sectionText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }

            };

            setImage.getBitmaps("이미지파일 폴더 경로" + section.getIcon());
        }

        return convertView;
    }

    /**
     * The rows change only after the list is redrawn, for example through notifyDataSetChanged.
     */
    public void setPhoneSendNo(String phoneSendNo) {
        this.phoneSendNo = phoneSendNo;
    }

    class HeaderViewHolder {
        TextView sectionText;
    }
}
