/*
 * Describes one warehouse attached to a shop, including its stock figures for a goods item, a list
 * of permission numbers, a profit type and a warning flag, plus a local check flag. Instances
 * travel inside ShopBean's warehouse list, which is written with writeTypedList and rebuilt with
 * this class's CREATOR, and they are also the result type of ShopBean's depot queries and of
 * getWarehouseByGoodsId here. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. isCheck is left out of both, so it does not survive a trip through a Parcel.
 */
package com.frame.core.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopWarehouseBean implements Parcelable, Serializable {

    private int id;
    private int warehouses_id;
    private int shop_id;
    private String shop_name;
    private String name;
    private int shops_goods_id;
    /**
     * 返仓库存
     */
    private int return_stock;
    /**
     * 在库总库存
     */
    private int gross_stock;
    /**
     * 可用库存
     */
    private int avail_stock;
    /**
     * Parcelled with writeList/readList as boxed Integers, read back using the Integer class
     * loader.
     */
    private List<Integer> power;
    private int shop_profit_type;
    private int is_warn;
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always starts with isCheck false
     * whatever the source held.
     */
    private boolean isCheck;

    public ShopWarehouseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must line up with the read at the same position in ShopWarehouseBean(Parcel):
        // twelve values, ending with is_warn.
        dest.writeInt(this.id);
        dest.writeInt(this.warehouses_id);
        dest.writeInt(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.name);
        dest.writeInt(this.shops_goods_id);
        dest.writeInt(this.return_stock);
        dest.writeInt(this.gross_stock);
        dest.writeInt(this.avail_stock);
        // writeList tags each element with its type; a null list is stored as count -1.
        dest.writeList(this.power);
        dest.writeInt(this.shop_profit_type);
        dest.writeInt(this.is_warn);
    }

    protected ShopWarehouseBean(Parcel in) {
        this.id = in.readInt();
        this.warehouses_id = in.readInt();
        this.shop_id = in.readInt();
        this.shop_name = in.readString();
        this.name = in.readString();
        this.shops_goods_id = in.readInt();
        this.return_stock = in.readInt();
        this.gross_stock = in.readInt();
        this.avail_stock = in.readInt();
        // The list must exist before readList fills it in place; because readList adds nothing for
        // a negative count, a power list that was null when written comes back as an empty list
        // rather than null.
        this.power = new ArrayList<Integer>();
        in.readList(this.power, Integer.class.getClassLoader());
        this.shop_profit_type = in.readInt();
        this.is_warn = in.readInt();
    }

    /**
     * Used by ShopBean's createTypedArrayList to rebuild each element of its warehouse list, so a
     * change to this class's parcel layout also changes the layout of every parcelled ShopBean.
     */
    public static final Creator<ShopWarehouseBean> CREATOR = new Creator<ShopWarehouseBean>() {
        @Override
        public ShopWarehouseBean createFromParcel(Parcel source) {
            return new ShopWarehouseBean(source);
        }

        @Override
        public ShopWarehouseBean[] newArray(int size) {
            return new ShopWarehouseBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWarehouses_id() {
        return warehouses_id;
    }

    public void setWarehouses_id(int warehouses_id) {
        this.warehouses_id = warehouses_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(int shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public int getReturn_stock() {
        return return_stock;
    }

    public void setReturn_stock(int return_stock) {
        this.return_stock = return_stock;
    }

    public int getGross_stock() {
        return gross_stock;
    }

    public void setGross_stock(int gross_stock) {
        this.gross_stock = gross_stock;
    }

    public int getAvail_stock() {
        return avail_stock;
    }

    public void setAvail_stock(int avail_stock) {
        this.avail_stock = avail_stock;
    }

    public List<Integer> getPower() {
        return power;
    }

    public void setPower(List<Integer> power) {
        this.power = power;
    }

    public int getShop_profit_type() {
        return shop_profit_type;
    }

    public void setShop_profit_type(int shop_profit_type) {
        this.shop_profit_type = shop_profit_type;
    }

    public int getIs_warn() {
        return is_warn;
    }

    public void setIs_warn(int is_warn) {
        this.is_warn = is_warn;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Setter named setCheck with getter isCheck, writing the field isCheck; bean tools that pair
     * accessors by name see a property called check.
     */
    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    /**
     * Beyond the goods and shop ids given by the caller, the request also sends the current
     * merchant id taken from AppHelper at call time, and the reply reaches the observer as a list
     * of warehouses.
     */
    public static void getWarehouseByGoodsId(int goodsId, int shopId, ResponseFlowable<List<ShopWarehouseBean>> observable) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getWarehouseByGoodsId(goodsId, shopId, AppHelper.getMerchantId()), observable);
    }

}
