/*
 * Defines message classes for customer and customer-group screens as static nested classes of a
 * final holder. Empty classes carry no data, so only their type tells them apart. The rest store
 * what the constructor receives in public mutable fields. CheckEvent is the only one that derives
 * fields, copying the group id and check flag out of the bean it is given.
 */
package com.zalbenor.business.event;

import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;

public final class CustomerEvent {
    public static class RefreshCustomerListEvent {
    }

    public static class RefreshCustomerDetailEvent {
    }

    public static class RefreshCustomerCashEvent {
    }

    // 客户分组删除成功
    public static class NotifyDeleteGroupSuccess {
        public int groupid;
        public int count;
        public int pos;

        /**
         * Stores the three ints as given, with no range check.
         */
        public NotifyDeleteGroupSuccess(int groupid, int count, int pos) {
            this.groupid = groupid;
            this.count = count;
            this.pos = pos;
        }
    }

    // 客户分组修改成功
    public static class NotifyEditGroupSuccess {
        public CustomerGroupBean data;

        public NotifyEditGroupSuccess(CustomerGroupBean data) {
            this.data = data;
        }
    }

    // 客户分组添加成功
    public static class NotifyAddGroupSuccess {
        public CustomerGroupBean data;

        public NotifyAddGroupSuccess(CustomerGroupBean data) {
            this.data = data;
        }
    }

    // 点击事件
    public static class NotifyClickSuccess {
        public CustomerBean bean;
        public NotifyClickSuccess(CustomerBean bean) {
            this.bean = bean;
        }
    }

    // 通知刷新列表
    public static class NotifyRefreshListEvent {
        public String phone;
        public Integer sort;
        public Integer is_receivable;
        public boolean isClearGroup;

        /**
         * The parameter order (sort, phone, is_receivable, isClearGroup) differs from the field
         * order, so callers must follow the parameters. The boxed Integer arguments may be null.
         */
        public NotifyRefreshListEvent(Integer sort, String phone, Integer is_receivable, boolean isClearGroup) {
            this.phone = phone;
            this.sort = sort;
            this.is_receivable = is_receivable;
            this.isClearGroup = isClearGroup;
        }
    }

    //选择客户
    public static class CheckEvent {

        /**
         * Possible values for type. The class never reads type itself, so any int is accepted.
         */
        public static final int SINGLE = 1;
        public static final int NO_SINGLE = 2;
        public static final int MULTIPLE = 3;

        public int position;
        public int group_id;
        public CustomerBean bean;
        public boolean is_check;

        public int type;

        /**
         * Reads the group id and check state from the bean once, so later changes to the bean do
         * not alter these fields. A null bean throws NullPointerException here.
         */
        public CheckEvent(int position, CustomerBean bean, int type) {
            this.position = position;
            this.group_id = bean.getGroup_id();
            this.is_check = bean.isCheck();
            this.bean = bean;
            this.type = type;
        }

        /**
         * Leaves position at 0 and bean at null, so an event built this way carries no single
         * customer.
         */
        public CheckEvent(boolean isCheck, int group_id, int type) {
            this.group_id = group_id;
            this.is_check = isCheck;
            this.type = type;
        }
    }
}
