/*
 * Holds one locally stored order as flat fields, plus three lists that live in two forms: JSON
 * text and parsed objects. The text fields carry the data: each list getter parses its text on
 * first use and caches the result, and each list setter stores the list and writes its JSON at
 * once. The sale and refund remarks share the single remark field through setRemarks and the
 * remark getters, which read stored plain text as the sale remark alone. getObjectSizeOf measures
 * the order's Java-serialized size, in which only the text forms count.
 */
package com.zalbenor.business.basic.db.entity;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.google.gson.reflect.TypeToken;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 本地订单 (whb_order). The goods, the additional fees and the two remarks are stored as JSON text
 * in sell_detail, refund_detail, additional_free_str and remark.
 */
public class OrderEntity implements Serializable {
    private int id;
    private int shopId;
    private String sn;
    private int buyerId;
    private String buyer;
    private String buyerPhone;
    private int sellerId;
    private String seller;
    /**
     * This is an Integer rather than an int, so a missing grade stays null instead of 0; unboxing
     * what getVipGrade returns into an int throws when it is null.
     */
    private Integer vipGrade;
    private int sellPayType;
    /**
     * JSON text of the sale goods list. setSellDetail replaces only this text: once getSellDetails
     * has cached a parsed list it keeps returning that list, so set the list through
     * setSellDetails to keep both forms in step.
     */
    private String sellDetail;
    private double sellAmount;
    private double sellBeforeAmount;
    private double sellOriginalAmount;
    private double sellStock;
    private double sellQty;
    private int refundPayType;
    /**
     * JSON text of the refund goods list, with the same caching rule against refundDetails that
     * sellDetail has.
     */
    private String refundDetail;
    private double refundAmount;
    private double refundBeforeAmount;
    private double refundOriginalAmount;
    private double refundStock;
    private double refundQty;
    /**
     * Either the two-entry JSON array written by setRemarks or plain text stored directly;
     * getRemarks tells the two apart when reading.
     */
    private String remark;
    private String orderTime;
    private String finishTime;
    /**
     * A nullable Integer, with the same unboxing rule as vipGrade.
     */
    private Integer sort;
    private int warehouseId;
    /**
     * Nullable too, like sort and vipGrade.
     */
    private Integer discount;
    private String draftSn;
    private int orderMode;
    private String save_discount;
    private int orderId;
    private int third_merge_order_id;
    /**
     * Held as text, as is pre_arrears; this class does no arithmetic with either.
     */
    private String new_arrears;
    private String pre_arrears;
    private String updateTime;
    private int upload_count;
    private String upload_error;
    private String shopName;
    private String warehouseName;
    private String sellImg;
    private String refundImg;
    private String extDefault;
    private String extPhone;
    private String extAddress;
    /**
     * JSON text behind getAdditional_free_list, following the same caching rule as sellDetail.
     */
    private String additional_free_str;
    private int sendType;
    private String del_draft_order_sn;
    /**
     * transient keeps the three parsed lists out of Java serialization, so getObjectSizeOf counts
     * only their JSON text. A deserialized copy starts with null lists, which the getters rebuild
     * from the text on first call.
     */
    private transient List<OpGoodsEntity> sellDetails;
    private transient List<OpGoodsEntity> refundDetails;
    private transient List<AdditionalBean> additional_free_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public Integer getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(Integer vipGrade) {
        this.vipGrade = vipGrade;
    }

    public int getSellPayType() {
        return sellPayType;
    }

    public void setSellPayType(int sellPayType) {
        this.sellPayType = sellPayType;
    }

    public String getSellDetail() {
        return sellDetail;
    }

    public void setSellDetail(String sellDetail) {
        this.sellDetail = sellDetail;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(double sellAmount) {
        this.sellAmount = sellAmount;
    }

    public double getSellBeforeAmount() {
        return sellBeforeAmount;
    }

    public void setSellBeforeAmount(double sellBeforeAmount) {
        this.sellBeforeAmount = sellBeforeAmount;
    }

    public double getSellOriginalAmount() {
        return sellOriginalAmount;
    }

    public void setSellOriginalAmount(double sellOriginalAmount) {
        this.sellOriginalAmount = sellOriginalAmount;
    }

    public double getSellStock() {
        return sellStock;
    }

    public void setSellStock(double sellStock) {
        this.sellStock = sellStock;
    }

    public double getSellQty() {
        return sellQty;
    }

    public void setSellQty(double sellQty) {
        this.sellQty = sellQty;
    }

    public int getRefundPayType() {
        return refundPayType;
    }

    public void setRefundPayType(int refundPayType) {
        this.refundPayType = refundPayType;
    }

    public String getRefundDetail() {
        return refundDetail;
    }

    public void setRefundDetail(String refundDetail) {
        this.refundDetail = refundDetail;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public double getRefundBeforeAmount() {
        return refundBeforeAmount;
    }

    public void setRefundBeforeAmount(double refundBeforeAmount) {
        this.refundBeforeAmount = refundBeforeAmount;
    }

    public double getRefundOriginalAmount() {
        return refundOriginalAmount;
    }

    public void setRefundOriginalAmount(double refundOriginalAmount) {
        this.refundOriginalAmount = refundOriginalAmount;
    }

    public double getRefundStock() {
        return refundStock;
    }

    public void setRefundStock(double refundStock) {
        this.refundStock = refundStock;
    }

    public double getRefundQty() {
        return refundQty;
    }

    public void setRefundQty(double refundQty) {
        this.refundQty = refundQty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getDraftSn() {
        return draftSn;
    }

    public void setDraftSn(String draftSn) {
        this.draftSn = draftSn;
    }

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public String getSave_discount() {
        return save_discount;
    }

    public void setSave_discount(String save_discount) {
        this.save_discount = save_discount;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getThird_merge_order_id() {
        return third_merge_order_id;
    }

    public void setThird_merge_order_id(int third_merge_order_id) {
        this.third_merge_order_id = third_merge_order_id;
    }

    public String getNew_arrears() {
        return new_arrears;
    }

    public void setNew_arrears(String new_arrears) {
        this.new_arrears = new_arrears;
    }

    public String getPre_arrears() {
        return pre_arrears;
    }

    public void setPre_arrears(String pre_arrears) {
        this.pre_arrears = pre_arrears;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUpload_count() {
        return upload_count;
    }

    public void setUpload_count(int upload_count) {
        this.upload_count = upload_count;
    }

    public String getUpload_error() {
        return upload_error;
    }

    public void setUpload_error(String upload_error) {
        this.upload_error = upload_error;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getSellImg() {
        return sellImg;
    }

    public void setSellImg(String sellImg) {
        this.sellImg = sellImg;
    }

    public String getRefundImg() {
        return refundImg;
    }

    public void setRefundImg(String refundImg) {
        this.refundImg = refundImg;
    }

    public String getExtDefault() {
        return extDefault;
    }

    public void setExtDefault(String extDefault) {
        this.extDefault = extDefault;
    }

    public String getExtPhone() {
        return extPhone;
    }

    public void setExtPhone(String extPhone) {
        this.extPhone = extPhone;
    }

    public String getExtAddress() {
        return extAddress;
    }

    public void setExtAddress(String extAddress) {
        this.extAddress = extAddress;
    }

    public String getAdditional_free_str() {
        return additional_free_str;
    }

    public void setAdditional_free_str(String additional_free_str) {
        this.additional_free_str = additional_free_str;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getDel_draft_order_sn() {
        return del_draft_order_sn;
    }

    public void setDel_draft_order_sn(String del_draft_order_sn) {
        this.del_draft_order_sn = del_draft_order_sn;
    }
    /**
     * Returns the cached list itself, so edits made to it are not written back to sellDetail; call
     * setSellDetails with it afterwards to refresh the text. A null sellDetail yields null.
     */
    public List<OpGoodsEntity> getSellDetails() {
        // Parses only while nothing is cached. When the text parses to null, for example the JSON
        // text null, nothing is cached and the next call parses again.
        if (sellDetails == null && sellDetail != null) {
            sellDetails = GsonNewFactory.getGson().fromJson(sellDetail, new TypeToken<List<OpGoodsEntity>>() {
            }.getType());
        }
        return sellDetails;
    }

    /**
     * Writes the list and the text together; Gson writes a null list as the text null, which the
     * getter parses back to null.
     */
    public void setSellDetails(List<OpGoodsEntity> sellDetails) {
        this.sellDetails = sellDetails;
        this.sellDetail = GsonNewFactory.getGson().toJson(sellDetails);
    }

    /**
     * Same parse-once caching as getSellDetails, over refundDetail.
     */
    public List<OpGoodsEntity> getRefundDetails() {
        if (refundDetails == null && refundDetail != null) {
            refundDetails = GsonNewFactory.getGson().fromJson(refundDetail, new TypeToken<List<OpGoodsEntity>>() {
            }.getType());
        }
        return refundDetails;
    }

    /**
     * Keeps refundDetails and refundDetail in step, as setSellDetails does.
     */
    public void setRefundDetails(List<OpGoodsEntity> refundDetails) {
        this.refundDetails = refundDetails;
        this.refundDetail = GsonNewFactory.getGson().toJson(refundDetails);
    }

    /**
     * Same parse-once caching, over additional_free_str, yielding AdditionalBean items.
     */
    public List<AdditionalBean> getAdditional_free_list() {
        if (additional_free_list == null && additional_free_str != null) {
            additional_free_list = GsonNewFactory.getGson().fromJson(additional_free_str, new TypeToken<List<AdditionalBean>>() {
            }.getType());
        }
        return additional_free_list;
    }

    /**
     * Keeps the list and its text in step.
     */
    public void setAdditional_free_list(List<AdditionalBean> additional_free_list) {
        this.additional_free_list = additional_free_list;
        this.additional_free_str = GsonNewFactory.getGson().toJson(additional_free_list);
    }

    /**
     * remark holds both remarks as a JSON array: [销售备注, 退货备注]
     */
    public void setRemarks(String sellRemark, String refundRemark) {
        // For ("fast", "damaged"), remark becomes the text ["fast","damaged"], so getSellRemark
        // returns fast and getRefundRemark returns damaged.
        this.remark = GsonNewFactory.getGson().toJson(new String[]{sellRemark, refundRemark});
    }

    /**
     * Parses remark again on every call; unlike the lists, nothing is cached.
     */
    public String getSellRemark() {
        return getRemarks()[0];
    }

    public String getRefundRemark() {
        return getRemarks()[1];
    }

    /**
     * Accepts the parsed array only when it has exactly two entries. A null remark, text that is
     * not a JSON string array, and an array of any other length all fall back to {remark, null}.
     * So a plain remark such as deliver today comes back whole as the sale remark, with a null
     * refund remark.
     */
    private String[] getRemarks() {
        try {
            // Gson returns null for a null remark, which leads to the fallback below.
            String[] remarks = GsonNewFactory.getGson().fromJson(remark, String[].class);
            // A single-entry array such as ["x"] fails this check and falls back, so the raw text
            // ["x"] is returned as the sale remark.
            if (remarks != null && remarks.length == 2) {
                return remarks;
            }
        } catch (Exception e) {
            // plain text: the sale remark alone
        }
        return new String[]{remark, null};
    }

    /**
     * Size in bytes of this order serialized, to keep it out of a Bundle when too large.
     */
    public int getObjectSizeOf() {
        try {
            // Serializes the whole object, including the stream header and class description, so
            // the count is larger than the field data alone.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream stream = new ObjectOutputStream(out);
            stream.writeObject(this);
            // close flushes ObjectOutputStream's internal buffer into out; reading out.size()
            // before it could miss the last bytes.
            stream.close();
            return out.size();
        } catch (IOException e) {
            // A failed write reports the largest int, so any check against a size limit treats the
            // order as too large.
            return Integer.MAX_VALUE;
        }
    }
}
