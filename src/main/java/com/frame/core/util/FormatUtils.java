/*
 * Turns flat goods lists into display rows, converts JSON text into typed maps with Gson, and
 * joins string lists into separator-delimited text. formatShortageByGoodsList groups entries by
 * item number and then colour, and builds one row per colour with its summed size quantities.
 * formatShortageGoodsList sorts by colour id, groups by colour name, and builds one row per colour
 * with a joined size string and a total count. Every method is static and stateless, so the
 * methods can be called in any order.
 */
package com.frame.core.util;

import android.text.TextUtils;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.draft.ShortageSummaryDetailsBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 格式化相关数据实体
 */
public class FormatUtils {

    /**
     * 格式化为配货按款的格式
     */
    public static List<OpGoodsEntity> formatShortageByGoodsList(List<OpGoodsEntity> opGoodsEntities) {
        // The result is always a new list, so null or empty input gives an empty list rather than
        // null.
        List<OpGoodsEntity> list = new ArrayList<>();

        if (opGoodsEntities == null || opGoodsEntities.isEmpty()) {
            return list;
        }

        // Nesting is item number → colour → size → summed quantity. LinkedHashMap keeps first-seen
        // order, so rows follow input order. For example, two entries for item A, red, M with qty
        // 1 and 2 become A → red → M = 3.0.
        Map<String, Map<String, Map<String, Double>>> nestedMap = new LinkedHashMap<>();
        Map<String, String> shortTitles = new LinkedHashMap<>(); // 保存短标题

        // Only the first short title seen for each item number is kept. A later entry with a
        // different title does not replace it.
        for (OpGoodsEntity opGoodsEntity : opGoodsEntities) {
            String itemNo = opGoodsEntity.getItemNo();
            String shortTitle = opGoodsEntity.getShort_title();
            String color = opGoodsEntity.getColor();
            String size = opGoodsEntity.getSize();
            double qty = opGoodsEntity.getQty();

            // 保存短标题
            shortTitles.putIfAbsent(itemNo, shortTitle);

            // 构建嵌套的 Map 结构
            nestedMap
                    .computeIfAbsent(itemNo, k -> new LinkedHashMap<>()) // 第一层 Map
                    .computeIfAbsent(color, k -> new LinkedHashMap<>())  // 第二层 Map
                    .merge(size, qty, Double::sum);                      // 第三层 Map，累加 qty
        }

        // Holds the last label written, so only the first colour row of each item carries the item
        // label. Later rows for that item leave itemNo unset.
        String currentItemNo = "";
        for (String itemNo : nestedMap.keySet()) {

            var mapByColor = nestedMap.get(itemNo);
            if (mapByColor == null) {
                continue;
            }
            for (Map.Entry<String, Map<String, Double>> colorEntry : mapByColor.entrySet()) {
                OpGoodsEntity goodsEntity = new OpGoodsEntity();
                // Formatting with %s turns a null colour key into the text "null" instead of
                // storing null.
                goodsEntity.setColor(String.format("%s", colorEntry.getKey()));

                var mapBySize = colorEntry.getValue();

                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Double> sizeEntry : mapBySize.entrySet()) {
                    // Each size becomes "size-qty" followed by "、". For example, S=1 and M=3 give
                    // "S-1、M-3、" before the trim below.
                    sb.append(String.format("%s-%s", sizeEntry.getKey(), AppHelper.formatQty(sizeEntry.getValue())))
                            .append("、");
                }

                // "、" is a single char, so deleting the last char removes only the trailing
                // separator. An empty size map skips this step.
                if (sb.length() > 0) {
                    sb = sb.deleteCharAt(sb.length() - 1);
                }
                goodsEntity.setSize(sb.toString());

                // 同一款号只在第一行显示款号和短标题
                String data0 = String.format("%s / %s", itemNo, shortTitles.get(itemNo));
                if (!TextUtils.equals(currentItemNo, data0)) {
                    currentItemNo = data0;
                    goodsEntity.setItemNo(currentItemNo);
                }

                list.add(goodsEntity);
            }
        }

        return list;
    }

    /**
     * 格式化颜色尺码和配货数据
     */
    public static List<ShortageSummaryDetailsBean.GoodsInfoDTO> formatShortageGoodsList(List<ShortageSummaryDetailsBean.GoodsInfoDTO> goodsInfoDTOS) {

        // The result is always a new list, so null or empty input gives an empty list.
        List<ShortageSummaryDetailsBean.GoodsInfoDTO> list = new ArrayList<>();

        if (goodsInfoDTOS == null || goodsInfoDTOS.isEmpty()) {
            return list;
        }

        // 按"color_name"分组数据
        Map<String, List<ShortageSummaryDetailsBean.GoodsInfoDTO>> groupedData = new LinkedHashMap<>();

        // 按color_id排序后分组，颜色行按color_id顺序输出
        List<ShortageSummaryDetailsBean.GoodsInfoDTO> sortedGoods = new ArrayList<>(goodsInfoDTOS);
        // The input is copied before sorting, so the caller's list keeps its order.
        // Collections.sort is stable, so equal colour ids keep their input order.
        Collections.sort(sortedGoods, (a, b) -> a.getColor_id() - b.getColor_id());

        for (ShortageSummaryDetailsBean.GoodsInfoDTO goodsInfo : sortedGoods) {
            String colorName = goodsInfo.getColor_name();
            // Groups appear in the order their colour name first occurs after the sort. A null
            // colour name is a valid key here.
            if (!groupedData.containsKey(colorName)) {
                groupedData.put(colorName, new ArrayList<>());
            }
            groupedData.get(colorName).add(goodsInfo);
        }

        // 遍历分组后的数据，拼接尺码名称并计算总数
        for (Map.Entry<String, List<ShortageSummaryDetailsBean.GoodsInfoDTO>> entry : groupedData.entrySet()) {
            String colorName = entry.getKey();
            List<ShortageSummaryDetailsBean.GoodsInfoDTO> sizes = entry.getValue();

            // 按color_id排序
            Collections.sort(sizes, (a, b) -> a.getColor_id() - b.getColor_id());

            StringBuilder sizeNames = new StringBuilder();
            int totalNum = 0;

            for (ShortageSummaryDetailsBean.GoodsInfoDTO goodsInfo : sizes) {
                // Sizes S×2 and M×3 give "S×2 M×3 ", which is trimmed to "S×2 M×3", and the total
                // num is 5.
                sizeNames.append(goodsInfo.getSize_name()).append("×").append(goodsInfo.getNum()).append(" ");
                totalNum += goodsInfo.getNum();
            }

            // The summary DTO is newly built and carries only the colour name, joined sizes and
            // total. Other fields of the grouped entries are dropped.
            ShortageSummaryDetailsBean.GoodsInfoDTO goodsInfoDTO = new ShortageSummaryDetailsBean.GoodsInfoDTO();
            goodsInfoDTO.setColor_name(colorName);
            goodsInfoDTO.setSize_name(sizeNames.toString().trim());
            goodsInfoDTO.setNum(totalNum);
            list.add(goodsInfoDTO);
        }
        return list;
    }

    public static Map<String, Integer> formatJsonToMapInteger(String sizeModel) {
        // Gson returns null for null input and throws JsonSyntaxException for malformed JSON.
        // Callers must handle both.
        Map<String, Integer> sizeModelMap = GsonNewFactory.getGson()
                .fromJson(sizeModel, new TypeToken<Map<String, Integer>>() {
                }.getType());
        return sizeModelMap;
    }

    public static Map<String, String> formatJsonToMapString(String sizeModel) {
        Map<String, String> sizeModelMap = GsonNewFactory.getGson()
                .fromJson(sizeModel, new TypeToken<Map<String, String>>() {
                }.getType());
        return sizeModelMap;
    }

    public static Map<String, Boolean> formatJsonToMapBoolean(String sizeModel) {
        Map<String, Boolean> sizeModelMap = GsonNewFactory.getGson()
                .fromJson(sizeModel, new TypeToken<Map<String, Boolean>>() {
                }.getType());
        return sizeModelMap;
    }

    public static Map<String, Object> formatJsonToMapObject(String sizeModel) {
        Map<String, Object> sizeModelMap = GsonNewFactory.getGson()
                .fromJson(sizeModel, new TypeToken<Map<String, Object>>() {
                }.getType());
        return sizeModelMap;
    }


    /**
     * 去掉格式为：【 1，2，3 】
     */
    public static String listToString(List<String> list) {
        // Arrays.toString yields "[a, b, c]". Removing the brackets and every space gives "a,b,c",
        // and spaces inside elements are removed too. The list must be non-null, and an empty list
        // gives "".
        String tt = Arrays.toString(list.toArray()).replace("[", "")
                .replace("]", "").replace(" ", "");
        return tt;
    }

    /**
     * 去掉方括号，格式为：1, 2, 3
     */
    public static String listToString2(List<String> list) {
        // Keeps the ", " separator, giving "a, b, c", so spaces inside elements survive.
        String s = Arrays.toString(list.toArray()).replace("[", "")
                .replace("]", "");
        return s;
    }

    public static String listToString3(List<String> list) {
        // Only the comma is replaced and the following space stays, so "[a, b]" becomes "a、 b".
        String s = Arrays.toString(list.toArray()).replace("[", "")
                .replace("]", "").replace(",", "、");
        return s;
    }
}
