/*
 * Models a paged list of draft orders and wraps the server calls that read and change drafts.
 * DraftListEntity extends PageBean and carries the page's rows as DataBean objects. Each static
 * method builds an OrderApi client through RetroFactory.custom, makes one call, and hands the
 * result to the given ResponseFlowable through RxHelper.subscribe. Shop and warehouse ids come
 * from the DraftParam for list and upload, from the caller for logs, and from AppHelper at call
 * time for the remaining calls. No state is shared between calls, and there is no required order.
 */
package com.frame.core.model.draft;

import com.frame.core.AppHelper;
import com.frame.core.params.DraftParam;
import com.frame.core.params.GoodsParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 草稿单列表 (云端), also the rows of the local whb_draft table
 */
public class DraftListEntity extends PageBean {
    /**
     * Stays null until setData is called or the response fills it, so callers of getData must
     * allow for a null list as well as an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static void draftList(DraftParam param, ResponseFlowable<DraftListEntity> observer) {
        // Both the shop id and the query map come from the same DraftParam. Only those two values
        // are sent, not the DraftParam object itself.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).draftList(param.getShopId(), param.getParam()), observer);
    }

    public static void uploadDraft(DraftParam param, ResponseFlowable<DraftParam> observer) {
        // Unlike draftList, the whole DraftParam is passed to the API along with its own shop id.
        // The observer receives a DraftParam back, not a DraftListEntity.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).uploadDraft(param.getShopId(), param), observer);
    }

    /**
     * The shop id is supplied by the caller rather than read from AppHelper, so logs can be
     * fetched for a shop other than the current one. The map is forwarded unchanged.
     */
    public static void draftLogs(Integer shopId, Map<String, String> param, ResponseFlowable<DraftLogsEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).draftLogs(shopId, param), observer);
    }

    /**
     * 检查草稿是否有待发单
     */
    public static void pendingDraft(GoodsParams.Draft draft, ResponseFlowable<List<String>> observer) {
        // Shop and warehouse ids are read from AppHelper each time this runs. The answer therefore
        // follows whichever shop and warehouse are current at that moment. The observer gets a
        // list of strings.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).pendingDraft(AppHelper.getShopId(), AppHelper.getWarehouseId(), draft), observer);
    }

    /**
     * 标记草稿正在编辑 (is_edit 1) 或已释放 (0), with the device that edits it
     */
    public static void setDraftStatus(String sn, int isEdit, String deviceSn, ResponseFlowable<Object> observer) {
        // isEdit is forwarded unchanged and is not checked here. Passing a value other than the
        // two documented ones reaches the server as-is.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).setDraftStatus(AppHelper.getShopId(), AppHelper.getWarehouseId(), sn, isEdit, deviceSn), observer);
    }

    public static void restoreDraft(String sn, ResponseFlowable<EmptyEntity> observer) {
        // Scoped by the current AppHelper shop and warehouse, like the other per-draft calls. It
        // identifies the draft only by its sn and expects an EmptyEntity response.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).restoreDraft(AppHelper.getShopId(), AppHelper.getWarehouseId(), sn), observer);
    }

    /**
     * 待发变单: sns comma-separated
     */
    public static void batchCancel(String sns, ResponseFlowable<Object> observer) {
        // The caller must join the sns into one string before calling. This method does no
        // splitting, trimming or removal of duplicates, so an empty string is sent as given.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).batchCancel(AppHelper.getShopId(), AppHelper.getWarehouseId(), sns), observer);
    }

    /**
     * One draft row. It implements Serializable so a row can be passed through Java serialization.
     * Field names are kept in snake_case, and the getters and setters keep the same spelling.
     */
    public static class DataBean implements Serializable {
        /**
         * All int fields default to 0 when never set, so a missing id cannot be told apart from a
         * real 0.
         */
        private int id;
        private int shop_id;
        private int warehouse_id;
        private int uid;
        private String customer;
        private String phone;
        /**
         * The draft's content is held as a raw string, and nothing in this class parses it.
         */
        private String json_draft;
        /**
         * All time fields are plain strings with no parsing or format check in this class.
         */
        private String create_time;
        private String update_time;
        private int status;
        private String sn;
        private String user_name;
        private String user_phone;
        private int user_id;
        private int type;
        private int third_merge_order_id;
        private String cancel_time;
        private String order_finish_time;
        private String last_time_to_share;
        /**
         * An int count that stays 0 until something sets it.
         */
        private int draft_order_log_count;
        private String updated_at;
        private String customer_names;
        private int old_order_id;
        private int send_type;
        /**
         * Unlike the other fields, this boolean has a different accessor style: it is read through
         * isChecked rather than a get-prefixed getter, and it defaults to false.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getJson_draft() {
            return json_draft;
        }

        public void setJson_draft(String json_draft) {
            this.json_draft = json_draft;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getThird_merge_order_id() {
            return third_merge_order_id;
        }

        public void setThird_merge_order_id(int third_merge_order_id) {
            this.third_merge_order_id = third_merge_order_id;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getOrder_finish_time() {
            return order_finish_time;
        }

        public void setOrder_finish_time(String order_finish_time) {
            this.order_finish_time = order_finish_time;
        }

        public String getLast_time_to_share() {
            return last_time_to_share;
        }

        public void setLast_time_to_share(String last_time_to_share) {
            this.last_time_to_share = last_time_to_share;
        }

        public int getDraft_order_log_count() {
            return draft_order_log_count;
        }

        public void setDraft_order_log_count(int draft_order_log_count) {
            this.draft_order_log_count = draft_order_log_count;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getCustomer_names() {
            return customer_names;
        }

        public void setCustomer_names(String customer_names) {
            this.customer_names = customer_names;
        }

        public int getOld_order_id() {
            return old_order_id;
        }

        public void setOld_order_id(int old_order_id) {
            this.old_order_id = old_order_id;
        }

        public int getSend_type() {
            return send_type;
        }

        public void setSend_type(int send_type) {
            this.send_type = send_type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
