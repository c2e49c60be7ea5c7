/*
 * Holds the customer list rows as headers (type 1) and customer rows. createDatas turns a sorted
 * customer list into those rows, and the row type selects the header or customer view.
 * getSortLettersFirstPosition lets the letter bar and the pinning code find a section by its
 * letter.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.databinding.ViewDataBinding;

import com.zalbenor.business.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.ui.createOrderUI.item.CustomerHeaderItem;
import com.zalbenor.business.ui.createOrderUI.item.CustomerItem;
import com.zalbenor.data.model.CustomerListBean;

import java.util.ArrayList;
import java.util.List;

public class CustomersAdapter extends PinnedHeaderAdapter<String, CustomerListBean.CustomerBean> {


    private CustomerItem.CallBack callBack;

    protected CustomersAdapter(List<PinnedItem<String, CustomerListBean.CustomerBean>> datas, CustomerItem.CallBack callBack) {
        super(datas);
        this.callBack = callBack;

    }

    @Override
    public int getItemViewType(int viewPosition) {
        return getData().get(viewPosition).getType();
    }

    @Override
    public TAdapterItem<PinnedItem<String, CustomerListBean.CustomerBean>, ? extends ViewDataBinding> onCreateItem(int itemType) {
        // Type 1 marks a header; every other type is shown as a customer row wired to the
        // callback.
        if (itemType == 1) {
            return new CustomerHeaderItem();
        } else {
            return new CustomerItem(callBack);
        }
    }


    /**
     * 根据传进来的content查找在集合中第一次出现的位置 ,-1不存在
     */
    public int getSortLettersFirstPosition(String content) {
        if (getData().size() == 0) return -1;
        int position = -1;
        List<PinnedItem<String, CustomerListBean.CustomerBean>> temp = getData();
        // Linear scan in which the first header with equal text wins; customer rows are skipped
        // even if related to that letter.
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getType() == 1 && temp.get(i).getHeader().equals(content)) {
                position = i;
                break;
            }

        }
        return position;
    }



    /**
     * Expects input grouped by first letter, because a header is added whenever the letter
     * changes, so ungrouped input repeats headers. The "#" group moves to the end. For example,
     * letters A, A, #, B give A header, A, A, B header, B, # header, #.
     */
    public static List<PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>> createDatas(List<CustomerListBean.CustomerBean> customerBeans) {
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>> list = new ArrayList<>();
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>> list2 = new ArrayList<>();
        String tag = "";
        for (CustomerListBean.CustomerBean bean : customerBeans) {
            if (!bean.getFirstLetter().equals(tag)) {
                tag = bean.getFirstLetter();
                if (tag.equals("#")) {
                    list2.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>().createHeaderItem(tag));
                } else {
                    list.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>().createHeaderItem(tag));
                }

            }
            if (bean.getFirstLetter().equals("#")) {
                list2.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>().createDataItem(bean));
            } else {
                list.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>().createDataItem(bean));
            }
        }
        list.addAll(list2);
        return list;
    }

}
