/*
 * Builds a list of GoodsInfo from a comma-separated list of product numbers and a JSON text keyed
 * by those numbers. Each number selects one child object, which Gson turns into a GoodsInfo. An
 * entry that fails is printed and skipped, so the list can be shorter than the number list.
 */
package net.sytador.qpost.ui.web;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.util.QUtil;

import org.json.JSONObject;

public class ItemPickerDataInfo implements Serializable {

    private ArrayList<GoodsInfo> goodsInfoList = new ArrayList<>();
    private String gdNoString = null;

    public ItemPickerDataInfo(String gdNos, String initString) {
        try {
            if(QUtil.isSafeEmptyCheck(gdNos, initString)) {
                gdNoString = gdNos;
                // Pieces are not trimmed: "101, 102" looks up the keys "101" and " 102".
                String gdNoArray[] = gdNos.split(",");
                for (String gd_no : gdNoArray) {
                    try {
                        // The full JSON text is parsed again for every number; a missing key
                        // throws here and only that item is skipped.
                        JSONObject jsonObject = new JSONObject(initString).getJSONObject(gd_no);
                        Log.e("TAG ", jsonObject.toString());
                        goodsInfoList.add(new Gson().fromJson(jsonObject.toString(), GoodsInfo.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<GoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    public String getGdNoString() {
        return gdNoString;
    }
}
