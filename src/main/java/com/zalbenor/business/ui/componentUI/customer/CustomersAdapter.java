/*
 * Adapts a list of PinnedItem entries (String header, CustomerBean payload) for a list with pinned
 * group headers. Entries of type 1 become CustomerHeaderItem rows, and every other view type
 * becomes a CustomerItem row that reads the current search keyword back through this adapter's
 * Callback. getSortLettersFirstPosition lets a caller jump to a group by its header letter.
 */
package com.zalbenor.business.ui.componentUI.customer;

import androidx.databinding.ViewDataBinding;

import com.frame.core.dapter.PinnedHeaderAdapter;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.model.customer.CustomerBean;
import com.tellelin.lib.componentUI.customer.CustomerHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class CustomersAdapter extends PinnedHeaderAdapter<String, CustomerBean> implements CustomerItem.Callback{
    private String keyword = null;

    public CustomersAdapter() {
        super(new ArrayList<>());
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions outside the data report type 2 and null entries report 0. Neither is 1, so
        // onCreateItem builds a CustomerItem for both.
        if (position >= 0 && position < getData().size()) {
            if (getData().get(position)==null){
                return 0;
            } else {
                return getData().get(position).getType();
            }
        } else {
            return 2;
        }
    }

    @Override
    public TAdapterItem<PinnedItem<String, CustomerBean>, ? extends ViewDataBinding> onCreateItem(int viewType) {
        if (viewType == 1){
            return new CustomerHeaderItem();
        } else {
            return new CustomerItem(this);
        }
    }

    /**
     * 根据分类的首字母获取其第一次出现的位置
     *
     * @param str 首字母
     * @return 分组头部的位置，未找到时为-1
     */
    public int getSortLettersFirstPosition(String str) {
        if (getData().size() == 0) {
            return -1;
        }

        List<PinnedItem<String, CustomerBean>> buildItems = getData();

        int position = -1;

        // Returns the first header whose text equals str. For example, with headers "A" at 0 and
        // "B" at 3, passing "B" gives 3, and passing "C" gives -1.
        for (int i = 0; i < buildItems.size(); i++) {
            //type=1的为分组头部
            if (buildItems.get(i).getType() == 1 && buildItems.get(i).getHeader().equals(str)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Stays null until setKeyword is called; CustomerItem reads it through the Callback interface.
     */
    @Override
    public String getKeyword() {
        return this.keyword;
    }
}
