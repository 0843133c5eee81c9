/*
 * Keeps a list of QR scan history entries, holding at most one entry per web URL and capping the
 * list at 15 entries, with the newest at the end. addData and deleteData edit this instance's list
 * in place. getSharedModel loads a stored copy through the inherited SharedModel helper and drops
 * entries older than 90 days before returning it. setSharedModel hands this instance back to the
 * base class under the fixed contents name.
 */
package net.sytador.qpost.ui.qrcode.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.util.QUtil;

public class QrcodeHistoryDataInfo extends SharedModel
{
    private static final String CONTENTS_NAME = "qrcode_scan_history";
    private ArrayList<QrcodeHistoryData> arrQrHistoryData = new ArrayList<QrcodeHistoryData>();


    public QrcodeHistoryDataInfo()
    {
        this.arrQrHistoryData = new ArrayList<>();
    }

    public QrcodeHistoryDataInfo(ArrayList<QrcodeHistoryData> origArrQrHistoryData)
    {
        super();
        this.arrQrHistoryData = origArrQrHistoryData;
    }

    public ArrayList<QrcodeHistoryData> getArrQrHistoryData()
    {
        return arrQrHistoryData;
    }

    public void setArrQrHistoryData(ArrayList<QrcodeHistoryData> arrQrHistoryData)
    {
        this.arrQrHistoryData = arrQrHistoryData;
    }


    public void addData(QrcodeHistoryData histData)
    {
        // Below 15 entries, an entry with the same URL is removed first so the new one is appended
        // as newest. Example: 14 entries with no match gives 15.
        if (arrQrHistoryData.size() < 15)
        {
            for (int i = 0; i < arrQrHistoryData.size(); i++)
            {
                if (QUtil.safeEqual(arrQrHistoryData.get(i).getWebUrl(), histData.getWebUrl()))
                {
                    arrQrHistoryData.remove(i);
                    break;
                }
            }
            arrQrHistoryData.add(histData);
        }
        else
        {
            // At 15 or more entries the size does not grow: a matching URL is moved to the end,
            // and otherwise the oldest entry at index 0 is evicted.
            boolean isEqual = false;
            for (int i = 0; i < arrQrHistoryData.size(); i++)
            {
                if (QUtil.safeEqual(arrQrHistoryData.get(i).getWebUrl(), histData.getWebUrl()))
                {
                    isEqual = true;
                    arrQrHistoryData.remove(i);
                    arrQrHistoryData.add(histData);
                    break;
                }
            }
            if (!isEqual)
            {
                arrQrHistoryData.remove(0);
                arrQrHistoryData.add(histData);
            }
        }
    }

    /**
     * Removes only the first entry whose URL matches; does nothing if none matches.
     */
    public void deleteData(QrcodeHistoryData histData)
    {
        for (int i = 0; i < arrQrHistoryData.size(); i++)
        {
            if (QUtil.safeEqual(arrQrHistoryData.get(i).getWebUrl(), histData.getWebUrl()))
            {
                arrQrHistoryData.remove(i);
                break;
            }
        }
    }

    /**
     * ArrayList.remove throws IndexOutOfBoundsException unless position is between 0 and size
     * minus 1.
     */
    public void deleteData(int position)
    {
        arrQrHistoryData.remove(position);
    }

    public void deleteAllData()
    {
        arrQrHistoryData.clear();
    }


    @Override
    public QrcodeHistoryDataInfo getSharedModel()
    {
        QrcodeHistoryDataInfo qrHistoryDataInfo = super.getSharedModel(this, QrcodeHistoryDataInfo.class);

        // A null result, such as when nothing is stored, becomes an empty instance, so callers
        // always get a non-null list.
        if (qrHistoryDataInfo == null)
        {
            qrHistoryDataInfo = new QrcodeHistoryDataInfo();
        }

        // Pruning runs on every load, but the pruned list is not stored by this method.
        qrHistoryDataInfo = deleteOverDateItem(qrHistoryDataInfo);
        return qrHistoryDataInfo;
    }

    private QrcodeHistoryDataInfo deleteOverDateItem(QrcodeHistoryDataInfo qrcodeHistoryDataInfo)
    {
        Date date;
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

        for (int i = 0; i < qrcodeHistoryDataInfo.arrQrHistoryData.size(); i++)
        {
            try
            {
                date = sdfNow.parse(qrcodeHistoryDataInfo.arrQrHistoryData.get(i).getCreateDate());
                Date nowDate1 = new Date(System.currentTimeMillis());

                // Integer division truncates to whole days, and abs also counts future dates. An
                // entry 91 days old is removed, while one exactly 90 days old is kept.
                long diffDay = Math.abs((nowDate1.getTime() - date.getTime()) / (1000 * 60 * 60 * 24));

                if (diffDay > 90)
                {
                    qrcodeHistoryDataInfo.arrQrHistoryData.remove(i);
                    // Removal shifts the next entry into index i, so i is stepped back to avoid
                    // skipping it.
                    i--;
                }
            }
            catch (ParseException e)
            {
                // Entries whose createDate does not parse are kept.
                e.printStackTrace();
            }
        }
        return qrcodeHistoryDataInfo;
    }

    @Override
    public void setSharedModel()
    {
        super.setSharedModel(this);
    }

    @Override
    public String getContentsName()
    {
        return this.CONTENTS_NAME;
    }

}
