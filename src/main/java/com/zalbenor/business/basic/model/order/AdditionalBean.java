/*
 * Models one extra fee on an order. It works out its own charge and a display formula from the
 * price, the fee type and a sell count, and it can travel between Android components as a
 * Parcelable or as a Serializable. getPlanPrice and getPlanFormula both take their count from
 * getNumber, which prefers the edited count over the minimum sale count. Two static calls send
 * requests through the order service: one fetches the current shop's fee list and one adds or
 * edits a fee. The field order in writeToParcel must match the Parcel constructor.
 */
package com.zalbenor.business.basic.model.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.OrderService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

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
    private String free_type;//1：固定金额，2：数量*单价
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
     * 计算费用：类型2为price*number，类型1为price
     */
    public String getPlanPrice() {
        // Type 2 needs both a price and a count, or it falls to "0.00". For example, count "3" and
        // price "150" give "450", unscaled and not passed through div100. A null or unknown type
        // also gives "0.00". A non-numeric price or count makes BigDecimal throw
        // NumberFormatException.
        if (TextUtils.equals(getFree_type(), "2") &&
                !StringUtils.isEmpty(getPrice()) &&
                !StringUtils.isEmpty(getNumber())) {
            return new BigDecimal(getNumber()).multiply(new BigDecimal(getPrice())).toString();
        } else if (TextUtils.equals(getFree_type(), "1") &&
                !StringUtils.isEmpty(getPrice())) {
            return getPrice();
        } else {
            return "0.00";
        }
    }

    /**
     * Builds the text shown next to the charge. Unlike getPlanPrice, it passes the price through
     * MoneyUtils.div100 first.
     */
    public String getPlanFormula() {
        String price = getPrice();
        String number = getNumber();
        if (TextUtils.equals(getFree_type(), "2")) {
            if (!StringUtils.isEmpty(price) && !StringUtils.isEmpty(number)) {
                // Example: count "2" with a div100 result of "1.50" formats as "2x1.50=3.00". The
                // product is rounded to two places with HALF_DOWN.
                String div100 = MoneyUtils.div100(price);
                String s = String.format("%sx%s=%s", number, div100, new BigDecimal(number).multiply(new BigDecimal(div100)).setScale(2, RoundingMode.HALF_DOWN).toString());
                return s;
            } else {
                return "";
            }
        } else {
            // Every type other than "2" comes here, including type 1 and a null type. The price
            // goes to div100 even when it is empty.
            return MoneyUtils.div100(price);
        }

    }

    public String getNumber() {
        // The edited count wins only when it parses to a positive int. Empty, zero or negative
        // falls back to min_sale_num, which may itself be empty. A non-integer string such as
        // "2.5" also falls back to min_sale_num.
        if (!StringUtils.isEmpty(eidt_sell_num) && isPositiveInt(eidt_sell_num)) {
            return eidt_sell_num;
        } else {
            return min_sale_num;
        }
    }

    /**
     * Any string Integer.parseInt rejects counts as not positive, such as "2.5", " 3" or a value
     * beyond int range like "3000000000", so getNumber falls back instead of throwing.
     */
    private static boolean isPositiveInt(String s) {
        try {
            return Integer.parseInt(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * would shift every value into the wrong field.
     */
    protected AdditionalBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readString();
        free_type = in.readString();
        eidt_sell_num = in.readString();
        min_sale_num = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Sends the shop id from AppHelper and hands the request to RxHelper. The list or an error
     * arrives later through the given observer.
     */
    public static void additionalFreeList(ResponseObserver<List<AdditionalBean>> resultListener) {
        RxHelper.subscribe(RetroFactory.custom(OrderService.class).additionalFreeList(AppHelper.getShopId()), resultListener);
    }

    public static void additionalFreeAdd(int id, String name, String free_type, ResponseObserver<AdditionalBean> resultListener) {
        Map<String, Object> params = new HashMap<>();
        // A zero or negative id leaves the "id" key out of the request, while a positive id is
        // sent with it. The price is never part of these params.
        if (id > 0) {
            params.put("id", id);
        }
        params.put("shop_id", AppHelper.getShopId());
        params.put("free_type", free_type);
        params.put("name", name);
        RxHelper.subscribe(RetroFactory.custom(OrderService.class).additionalFreeAdd(params), resultListener);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(free_type);
        dest.writeString(eidt_sell_num);
        dest.writeString(min_sale_num);
    }

    /**
     * Android uses this to rebuild beans and arrays from a Parcel. Each bean goes through the
     * protected constructor above.
     */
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
}
