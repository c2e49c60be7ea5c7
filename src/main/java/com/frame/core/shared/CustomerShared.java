/*
 * Keeps one customer record in MMKV storage under a single fixed key, with static calls to store
 * it, read it back as a CustomerBean, and delete it.
 */
package com.frame.core.shared;

import com.frame.core.model.customer.CustomerBean;
import com.frame.core.util.MMKVUtils;

public final class CustomerShared {

    private static final String KEY_CUSTOMER_BEAN = "key_customer_bean";//客户信息

    public static void putCustomerBean(CustomerBean customerBean){
        MMKVUtils.put(KEY_CUSTOMER_BEAN, customerBean);
    }

    public static CustomerBean getCustomerBean(){
        // Conversion back to CustomerBean is done inside MMKVUtils.getObject, which also decides
        // what comes back when the key is absent.
        return MMKVUtils.getObject(KEY_CUSTOMER_BEAN, CustomerBean.class);
    }

    public static void removeCustomerBean() {
        MMKVUtils.remove(KEY_CUSTOMER_BEAN);
    }
    
}
