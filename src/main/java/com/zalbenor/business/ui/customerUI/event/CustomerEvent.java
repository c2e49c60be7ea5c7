/*
 * Holds the payload classes that customer screens exchange. Each payload is a static nested class
 * with public fields set in its constructor. NotifyRefreshListEvent is received through EventBus
 * by CustomerListViewModel, which updates its filters and reloads. CheckEvent is read by
 * CustomerListFragment.updateCheck to change check state in the list of the matching group.
 */
package com.zalbenor.business.ui.customerUI.event;

import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerGroupBean;

public class CustomerEvent {

    public static class NotifyClickSuccess {
        public CustomerBean bean;
        public NotifyClickSuccess(CustomerBean bean) {
            this.bean = bean;
        }
    }


    public static class NotifyRefreshListEvent {
        public String phone;
        public Integer sort;
        public Integer is_receivable;
        public boolean isClearGroup;
        /**
         * The arguments come in a different order from the fields: sort first, then phone. A true
         * isClear makes CustomerListViewModel reset its whole selection before reloading.
         */
        public NotifyRefreshListEvent(Integer sort, String phone, Integer is_receivable,boolean isClear) {
            this.phone = phone;
            this.sort = sort;
            this.is_receivable = is_receivable;
            this.isClearGroup = isClear;
        }
    }

    public static class CheckEvent {

        /**
         * In CustomerListFragment.updateCheck, SINGLE and NO_SINGLE take the same branch and
         * toggle one row by position. MULTIPLE applies select-all using is_check.
         */
        public static final int SINGLE = 1; //单选
        public static final int NO_SINGLE = 2;
        public static final int MULTIPLE = 3;//全选

        public boolean is_check;
        public int position;
        public int group_id;
        public int type;
        public CustomerBean bean;

        /**
         * group_id and is_check are copied from the bean here, so bean must be non-null.
         */
        public CheckEvent(int position, CustomerBean bean, int type) {
            this.position = position;
            this.group_id = bean.getGroup_id();
            this.is_check = bean.isCheck();
            this.bean = bean;
            this.type = type;
        }

        /**
         * position stays 0 and bean stays null. This form only suits handling that reads is_check,
         * group_id and type, such as the MULTIPLE branch of updateCheck.
         */
        public CheckEvent(boolean ischeck, int id, int type) {
            this.group_id = id;
            this.is_check = ischeck;
            this.type = type;
        }
    }

    public static class NotifyAddGroupSuccess {
        public CustomerGroupBean data;

        public NotifyAddGroupSuccess(CustomerGroupBean data) {
            this.data = data;
        }
    }

    public static class NotifyEditGroupSuccess {
        public CustomerGroupBean data;

        public NotifyEditGroupSuccess(CustomerGroupBean data) {
            this.data = data;
        }
    }

    public static class NotifyDeleteGroupSuccess {
        public int groupid;
        public int count;
        public int pos;

        public NotifyDeleteGroupSuccess(int groupid, int count, int pos) {
            this.groupid = groupid;
            this.count = count;
            this.pos = pos;
        }
    }

    /** 刷新客户详情*/
    public static class RefreshCustomerDetailEvent {

    }


    public static class RefreshCustomerCashEvent {

    }

    public static class RefreshCustomerListEvent {

    }
}
