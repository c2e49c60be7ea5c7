/*
 * Holds one additional fee item with its price, fee type code and two quantity strings, and turns
 * them into a total and a display formula. getNumber picks the quantity from the edited count or
 * the minimum sale count, and getPlanPrice and getPlanFormula use that quantity only when
 * free_type is "2". The bean is Parcelable: the Parcel constructor reads the fields in the same
 * fixed order that writeToParcel writes them. Two static helpers send list and add requests
 * through RxHelper to OrderApi for the shop id that AppHelper supplies, and hand the result to the
 * given observer.
 */
package com.frame.core.model.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdditionalBean implements Parcelable, Serializable {

    private int id;
    private String name;
    private String price;
    private String free_type;
    private String eidt_sell_num;
    private String min_sale_num;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }


    public String getFree_type() {
        return free_type;
    }

    public void setFree_type(String free_type) {
        this.free_type = free_type;
    }

    public String getEidt_sell_num() {
        return eidt_sell_num;
    }

    public void setEidt_sell_num(String eidt_sell_num) {
        this.eidt_sell_num = eidt_sell_num;
    }

    public String getMin_sale_num() {
        return min_sale_num;
    }

    public void setMin_sale_num(String min_sale_num) {
        this.min_sale_num = min_sale_num;
    }

    /**
     * 合计费用
     */
    public String getPlanPrice() {
        // With free_type "2" the total is quantity times price in exact BigDecimal math, so
        // quantity "3" and price "250" give "750". With "1" the price is returned as stored. Any
        // other type, or a missing price or quantity, gives "0.00". The price is used here without
        // the MoneyUtils.div100 step that getPlanFormula applies.
        if (TextUtils.equals(getFree_type(), "2") && !StringUtils.isEmpty(getPrice()) && !StringUtils.isEmpty(getNumber())) {
            return new BigDecimal(getNumber()).multiply(new BigDecimal(getPrice())).toString();
        } else if (TextUtils.equals(getFree_type(), "1") && !StringUtils.isEmpty(getPrice())) {
            return getPrice();
        }
        return "0.00";
    }

    /**
     * 说明：free_type 为 2 时返回 数量x单价=总价，
     * 其他类型只返回单价
     */
    public String getPlanFormula() {
        String price = getPrice();
        String number = getNumber();

        if (TextUtils.equals(getFree_type(), "2")) {
            if (!StringUtils.isEmpty(price) && !StringUtils.isEmpty(number)) {
                // The formula shows the price after MoneyUtils.div100, and the total is computed
                // from that same value, so the printed operands and the product agree.
                String div100 = MoneyUtils.div100(price);
                //单价x数量
                BigDecimal totalPrice = new BigDecimal(number).multiply(new BigDecimal(div100));
                // Quantity and price are printed as they are, and only the total is rounded
                // half-up to two places, so "2" and "1.5" give "2x1.5=3.00".
                return String.format("%sx%s=%s", number, div100, totalPrice.setScale(2, RoundingMode.HALF_UP).toString());
            } else {
                // A per-quantity item that lacks a price or a quantity shows an empty formula
                // rather than a price.
                return "";
            }
        }
        // Every other free_type, including null, shows only the converted unit price.
        return MoneyUtils.div100(price);
    }

    /**
     * 编辑数量大于0时优先，否则取起售数，编辑数量无法解析时为0
     */
    public String getNumber() {
        if (!StringUtils.isEmpty(eidt_sell_num)) {
            // The try also covers formatQty on the edited count, so an exception there returns "0"
            // as well. An edited count of zero or below skips the try result and falls through to
            // min_sale_num.
            try {
                if (Double.parseDouble(eidt_sell_num) > 0) {
                    return AppHelper.formatQty(eidt_sell_num);
                }
            } catch (Exception e) {
                return "0";
            }
        }
        // min_sale_num is passed to formatQty unchecked, so an empty or null value is left to that
        // helper.
        return AppHelper.formatQty(min_sale_num);
    }


    /**
     * Fields must be read in exactly the order writeToParcel writes them; changing one side alone
     * shifts every later value.
     */
    protected AdditionalBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readString();
        free_type = in.readString();
        eidt_sell_num = in.readString();
        min_sale_num = in.readString();
    }

    public static final Creator<AdditionalBean> CREATOR = new Creator<AdditionalBean>() {
        @Override
        public AdditionalBean createFromParcel(Parcel in) {
            return new AdditionalBean(in);
        }

        @Override
        public AdditionalBean[] newArray(int size) {
            return new AdditionalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(price);
        parcel.writeString(free_type);
        parcel.writeString(eidt_sell_num);
        parcel.writeString(min_sale_num);
    }


    public static void additionalFreeList(ResponseFlowable<List<AdditionalBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).additionalFreeList(AppHelper.getShopId()), observer);
    }

    public static void additionalFreeAdd(int id, String name, String free_type, ResponseFlowable<AdditionalBean> observer) {
        Map<String, Object> map = new HashMap<>();
        // Only a positive id is put in the map, so an id of 0 sends a request with no "id" key.
        if (id > 0) {
            map.put("id", id);
        }
        map.put("shop_id", AppHelper.getShopId());
        map.put("free_type", free_type);
        map.put("name", name);

        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).additionalFreeAdd(map), observer);
    }

}
