/*
 * Holds one stock-transfer order as returned by ShopApi, with its goods grouped into EntityChild
 * entries that each carry per-SKU AllocationBean rows, and lets the whole tree travel between
 * Android components as a Parcelable. Each of the three classes writes its fields in writeToParcel
 * and reads them back in its protected Parcel constructor, which its CREATOR calls; both lists
 * recurse through the nested CREATORs. The static methods build a ShopApi client through
 * RetroFactory.custom, hand the request to RxHelper.subscribe, and report the server's answer
 * through the caller's ResponseFlowable.
 */
package com.frame.core.model.allot;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.AllotParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * The parcel layout of this class is the field order in writeToParcel; a new field must be added
 * at the same position in writeToParcel and in the Parcel constructor, or every later field is
 * read from the wrong slot.
 */
public class AllotDetailBean implements Parcelable {
    private int id;
    private String order_sn;
    private int merchant_id;
    private int initiate_shop_id;
    private int receive_shop_id;
    private int status;//  status	状态(0草稿1发起申请2撤销申请3同意申请(部分)4同意申请(全部)5拒绝申请8已调出9部分调入10已调入)
    private int quantity;
    private int org_quantity;//原始总数
    private int lack_quantity;//申请总数
    private int lose_quantity;//丢失总量
    private String initiate_remark;
    private String receive_remark;
    private int stock_in_id;
    private int stock_out_id;
    private String finish_time;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private String user_name;
    private String initiate_shop_name;
    private String receive_shop_name;
    /**
     * One entry per goods item; may be null, and null survives parcelling because writeTypedList
     * encodes it as a length of -1 and createTypedArrayList turns -1 back into null.
     */
    private List<EntityChild> allocations;
    private String i_warehouse_name;//调入发货仓库
    private int i_warehouse_id;//调入发货仓库
    private String r_warehouse_name;//调入收货仓库
    private int r_warehouse_id;//调入收货仓库

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getInitiate_shop_id() {
        return initiate_shop_id;
    }

    public void setInitiate_shop_id(int initiate_shop_id) {
        this.initiate_shop_id = initiate_shop_id;
    }

    public int getReceive_shop_id() {
        return receive_shop_id;
    }

    public void setReceive_shop_id(int receive_shop_id) {
        this.receive_shop_id = receive_shop_id;
    }

    public int getStatus() {

        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getOrg_quantity() {
        return org_quantity;
    }

    public void setOrg_quantity(int org_quantity) {
        this.org_quantity = org_quantity;
    }

    public int getLack_quantity() {
        return lack_quantity;
    }

    public void setLack_quantity(int lack_quantity) {
        this.lack_quantity = lack_quantity;
    }

    public int getLose_quantity() {
        return lose_quantity;
    }

    public void setLose_quantity(int lose_quantity) {
        this.lose_quantity = lose_quantity;
    }

    public String getInitiate_remark() {
        return initiate_remark;
    }

    public void setInitiate_remark(String initiate_remark) {
        this.initiate_remark = initiate_remark;
    }

    public String getReceive_remark() {
        return receive_remark;
    }

    public void setReceive_remark(String receive_remark) {
        this.receive_remark = receive_remark;
    }

    public int getStock_in_id() {
        return stock_in_id;
    }

    public void setStock_in_id(int stock_in_id) {
        this.stock_in_id = stock_in_id;
    }

    public int getStock_out_id() {
        return stock_out_id;
    }

    public void setStock_out_id(int stock_out_id) {
        this.stock_out_id = stock_out_id;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getInitiate_shop_name() {
        return initiate_shop_name;
    }

    public void setInitiate_shop_name(String initiate_shop_name) {
        this.initiate_shop_name = initiate_shop_name;
    }

    public String getReceive_shop_name() {
        return receive_shop_name;
    }

    public void setReceive_shop_name(String receive_shop_name) {
        this.receive_shop_name = receive_shop_name;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that edits it changes what this order
     * will later write to a parcel.
     */
    public List<EntityChild> getAllocations() {
        return allocations;
    }

    public void setAllocations(List<EntityChild> allocations) {
        this.allocations = allocations;
    }

    public String getI_warehouse_name() {
        return i_warehouse_name;
    }

    public void setI_warehouse_name(String i_warehouse_name) {
        this.i_warehouse_name = i_warehouse_name;
    }

    public String getR_warehouse_name() {
        return r_warehouse_name;
    }

    public void setR_warehouse_name(String r_warehouse_name) {
        this.r_warehouse_name = r_warehouse_name;
    }

    public int getI_warehouse_id() {
        return i_warehouse_id;
    }

    public void setI_warehouse_id(int i_warehouse_id) {
        this.i_warehouse_id = i_warehouse_id;
    }

    public int getR_warehouse_id() {
        return r_warehouse_id;
    }

    public void setR_warehouse_id(int r_warehouse_id) {
        this.r_warehouse_id = r_warehouse_id;
    }

    /**
     * Groups the SKU rows of one goods item; shops_goods_id here is also stored on each
     * AllocationBean, and nothing in this class keeps the two values in step.
     */
    public static class EntityChild implements Parcelable {
        private String item_no;
        private int shops_goods_id;
        private List<AllocationBean> allocation;

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public int getShops_goods_id() {
            return shops_goods_id;
        }

        public void setShops_goods_id(int shops_goods_id) {
            this.shops_goods_id = shops_goods_id;
        }

        public List<AllocationBean> getAllocation() {
            return allocation;
        }

        public void setAllocation(List<AllocationBean> allocation) {
            this.allocation = allocation;
        }

        /**
         * One SKU row inside a goods item, parcelled field by field in the same order it is read
         * back.
         */
        public static class AllocationBean implements Parcelable {
            /**
             * Held as long and parcelled with writeLong and readLong; changing the type means
             * changing both sides together.
             */
            private long sku_id;
            private int shops_goods_id;
            private int quantity;//原始数量
            private int org_quantity;//原始剩余调拨数量
            private int lack_quantity;//上次申请调拨数量
            private int lose_quantity;//丢失的数量
            private String properties;
            private String properties_name;

            public int getOrg_quantity() {
                return org_quantity;
            }

            public void setOrg_quantity(int org_quantity) {
                this.org_quantity = org_quantity;
            }

            public int getLack_quantity() {
                return lack_quantity;
            }

            public void setLack_quantity(int lack_quantity) {
                this.lack_quantity = lack_quantity;
            }

            public int getLose_quantity() {
                return lose_quantity;
            }

            public void setLose_quantity(int lose_quantity) {
                this.lose_quantity = lose_quantity;
            }

            public long getSku_id() {
                return sku_id;
            }

            public void setSku_id(long sku_id) {
                this.sku_id = sku_id;
            }

            public int getShops_goods_id() {
                return shops_goods_id;
            }

            public void setShops_goods_id(int shops_goods_id) {
                this.shops_goods_id = shops_goods_id;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getProperties() {
                return properties;
            }

            public void setProperties(String properties) {
                this.properties = properties;
            }

            public String getProperties_name() {
                return properties_name;
            }

            public void setProperties_name(String properties_name) {
                this.properties_name = properties_name;
            }

            /**
             * Leaves every field at its default (0 or null) so an empty row can be built and then
             * filled through the setters.
             */
            public AllocationBean() {
            }
            @Override
            public int describeContents() {
                // Zero means the parcelled content holds no file descriptors; none of these fields
                // is one.
                return 0;
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is one long, five ints, then two strings; the Parcel constructor below
                // must read in exactly this sequence.
                dest.writeLong(this.sku_id);
                dest.writeInt(this.shops_goods_id);
                dest.writeInt(this.quantity);
                dest.writeInt(this.org_quantity);
                dest.writeInt(this.lack_quantity);
                dest.writeInt(this.lose_quantity);
                dest.writeString(this.properties);
                dest.writeString(this.properties_name);
            }
            /**
             * Reached only through CREATOR; values are read by position, so if the write side
             * swapped quantity and org_quantity, the value written for org_quantity would land in
             * quantity here with no error.
             */
            protected AllocationBean(Parcel in) {
                this.sku_id = in.readLong();
                this.shops_goods_id = in.readInt();
                this.quantity = in.readInt();
                this.org_quantity = in.readInt();
                this.lack_quantity = in.readInt();
                this.lose_quantity = in.readInt();
                this.properties = in.readString();
                this.properties_name = in.readString();
            }
            /**
             * The framework looks this up by the exact name CREATOR; EntityChild's Parcel
             * constructor also passes it to createTypedArrayList to rebuild each row.
             */
            public static final Creator<AllocationBean> CREATOR = new Creator<AllocationBean>() {
                @Override
                public AllocationBean createFromParcel(Parcel source) {
                    return new AllocationBean(source);
                }

                @Override
                public AllocationBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size, which the Parcelable
                    // contract expects from newArray.
                    return new AllocationBean[size];
                }
            };
        }

        public EntityChild() {
        }
        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.item_no);
            dest.writeInt(this.shops_goods_id);
            // Writes the list size, then each row through AllocationBean.writeToParcel; a null
            // list is written as -1.
            dest.writeTypedList(this.allocation);
        }
        protected EntityChild(Parcel in) {
            this.item_no = in.readString();
            this.shops_goods_id = in.readInt();
            // Reads that size and calls AllocationBean.CREATOR once per row, returning null when
            // -1 was written, so a null allocation stays null rather than becoming empty.
            this.allocation = in.createTypedArrayList(AllocationBean.CREATOR);
        }
        /**
         * AllotDetailBean's Parcel constructor passes this to createTypedArrayList to rebuild its
         * allocations list.
         */
        public static final Creator<EntityChild> CREATOR = new Creator<EntityChild>() {
            @Override
            public EntityChild createFromParcel(Parcel source) {
                return new EntityChild(source);
            }

            @Override
            public EntityChild[] newArray(int size) {
                return new EntityChild[size];
            }
        };
    }

    /**
     * Creates an order with all ints at 0 and all strings and the list null, to be filled through
     * setters.
     */
    public AllotDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty-six values are written; the nested list sits between receive_shop_name and
        // i_warehouse_name, so every goods item and SKU row is written in full before the
        // warehouse fields.
        dest.writeInt(this.id);
        dest.writeString(this.order_sn);
        dest.writeInt(this.merchant_id);
        dest.writeInt(this.initiate_shop_id);
        dest.writeInt(this.receive_shop_id);
        dest.writeInt(this.status);
        dest.writeInt(this.quantity);
        dest.writeInt(this.org_quantity);
        dest.writeInt(this.lack_quantity);
        dest.writeInt(this.lose_quantity);
        dest.writeString(this.initiate_remark);
        dest.writeString(this.receive_remark);
        dest.writeInt(this.stock_in_id);
        dest.writeInt(this.stock_out_id);
        dest.writeString(this.finish_time);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        dest.writeString(this.user_name);
        dest.writeString(this.initiate_shop_name);
        dest.writeString(this.receive_shop_name);
        dest.writeTypedList(this.allocations);
        dest.writeString(this.i_warehouse_name);
        dest.writeInt(this.i_warehouse_id);
        dest.writeString(this.r_warehouse_name);
        dest.writeInt(this.r_warehouse_id);
    }

    /**
     * Mirrors writeToParcel value by value; any field added or moved there must be added or moved
     * here at the same point.
     */
    protected AllotDetailBean(Parcel in) {
        this.id = in.readInt();
        this.order_sn = in.readString();
        this.merchant_id = in.readInt();
        this.initiate_shop_id = in.readInt();
        this.receive_shop_id = in.readInt();
        this.status = in.readInt();
        this.quantity = in.readInt();
        this.org_quantity = in.readInt();
        this.lack_quantity = in.readInt();
        this.lose_quantity = in.readInt();
        this.initiate_remark = in.readString();
        this.receive_remark = in.readString();
        this.stock_in_id = in.readInt();
        this.stock_out_id = in.readInt();
        this.finish_time = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.user_name = in.readString();
        this.initiate_shop_name = in.readString();
        this.receive_shop_name = in.readString();
        // Rebuilds each EntityChild, which in turn rebuilds its AllocationBean list, so the whole
        // tree comes back in one pass; this read must stay between receive_shop_name and
        // i_warehouse_name to match the write side.
        this.allocations = in.createTypedArrayList(EntityChild.CREATOR);
        this.i_warehouse_name = in.readString();
        this.i_warehouse_id = in.readInt();
        this.r_warehouse_name = in.readString();
        this.r_warehouse_id = in.readInt();
    }

    /**
     * Entry point the framework uses to rebuild an order from a parcel, for example when one is
     * passed between screens.
     */
    public static final Creator<AllotDetailBean> CREATOR = new Creator<AllotDetailBean>() {
        @Override
        public AllotDetailBean createFromParcel(Parcel source) {
            return new AllotDetailBean(source);
        }

        @Override
        public AllotDetailBean[] newArray(int size) {
            return new AllotDetailBean[size];
        }
    };


    /**
     * 调拨单详情列表
     */
    public static void getAllotDetail(int id, int shop_id, int warehouse_id, ResponseFlowable<AllotDetailBean> ResponseFlowable) {
        // Parameters arrive as (id, shop_id, warehouse_id) but ShopApi.getAllotDetail is called
        // with the shop first and the order id second, so order 12 at shop 3 in warehouse 7 is
        // sent as (3, 12, 7); keep this reordering if either signature changes.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getAllotDetail(shop_id, id, warehouse_id), ResponseFlowable);
    }

    /**
     * 交易状态为草稿单时，修改指定的单据信息
     */
    public static void updateAllot(int id, AllotParams.Update updateParams, ResponseFlowable<AllotListBean.Allot> ResponseFlowable) {
        // Shop id always comes from AppHelper.getShopId() rather than a parameter, so the update
        // targets the current shop; the reply is typed as AllotListBean.Allot, not this class.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).updateAllot(AppHelper.getShopId(), id, updateParams), ResponseFlowable);
    }

    /**
     * 撤销申请
     */
    public static void delAllot(int id, int shop_id, ResponseFlowable<EmptyEntity> ResponseFlowable) {
        // Takes the shop id explicitly and, like getAllotDetail, passes it before the order id;
        // the reply is typed as EmptyEntity.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).delAllot(shop_id, id), ResponseFlowable);
    }
}
