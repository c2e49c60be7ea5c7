/*
 * Builds and displays a customer list grouped under first-letter header rows, where each entry is
 * a PinnedItem whose type 1 marks a header. createDatas turns a customer list into that flat
 * sequence of headers followed by their customers, the adapter picks a row item from each entry's
 * type, and getSortLettersFirstPosition finds the index where a letter's group starts.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.databinding.ViewDataBinding;

import com.zalbenor.business.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.ui.createOrderUI.item.CustomerHeaderItem;
import com.zalbenor.business.ui.createOrderUI.item.DiscountItem;
import com.zalbenor.data.model.CustomerListBean;

import java.util.ArrayList;
import java.util.List;

public class DiscountAdapter extends PinnedHeaderAdapter<String, CustomerListBean.CustomerBean> {

    public DiscountAdapter(List<PinnedItem<String, CustomerListBean.CustomerBean>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getType();
    }


    @Override
    public TAdapterItem<PinnedItem<String, CustomerListBean.CustomerBean>, ? extends ViewDataBinding> onCreateItem(int viewType) {
        // Type 1 gets a header row; any other type is shown as a DiscountItem.
        if (viewType == 1) {
            return new CustomerHeaderItem();
        } else {
            return new DiscountItem();
        }
    }


    /**
     * Scans from the top and returns the index of the first header whose text equals letter, or -1
     * when the list is empty or no header matches.
     */
    public int getSortLettersFirstPosition(String letter) {

        if (getData().size() == 0) {
            return -1;
        } else {
            List<PinnedItem<String, CustomerListBean.CustomerBean>> infosList = getData();
            int position;
            for (position = 0; position < infosList.size(); position++) {
                if (infosList.get(position).getType() == 1) {//是头
                    if (infosList.get(position).getHeader().equals(letter)) {
                        return position;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * A header is added each time a customer's first letter differs from the previous customer's,
     * so input should already be sorted by letter; a letter that reappears after another one gets
     * a second header. Example: first letters A, A, B, # give [header A, A, A, header B, B, header
     * #, #]. Null input returns an empty list.
     */
    public static List<PinnedItem<String, CustomerListBean.CustomerBean>> createDatas(List<CustomerListBean.CustomerBean> data) {
        List<PinnedItem<String, CustomerListBean.CustomerBean>> result = new ArrayList<>();
        //所有字母在前,#字母在后
        List<PinnedItem<String, CustomerListBean.CustomerBean>> allLetters = new ArrayList<>();
        List<PinnedItem<String, CustomerListBean.CustomerBean>> specialLetters = new ArrayList<>();

        if (data != null) {
            String letter = "";//首字母

            for (CustomerListBean.CustomerBean customer : data) {
                if (!customer.getFirstLetter().equals(letter)) {
                    letter = customer.getFirstLetter();

                    if (letter.equals("#")) {
                        specialLetters.add(new PinnedItem<String, CustomerListBean.CustomerBean>().createHeaderItem(letter));
                    } else {
                        allLetters.add(new PinnedItem<String, CustomerListBean.CustomerBean>().createHeaderItem(letter));
                    }
                }
                // Customers whose first letter is # go to their own list, kept apart from every
                // other letter.
                if (customer.getFirstLetter().equals("#")) {
                    specialLetters.add(new PinnedItem<String, CustomerListBean.CustomerBean>().createDataItem(customer));
                } else {
                    allLetters.add(new PinnedItem<String, CustomerListBean.CustomerBean>().createDataItem(customer));
                }
            }
            // Appending the # group last puts it after all letter groups, wherever it appeared in
            // the input.
            allLetters.addAll(specialLetters);
            result = allLetters;
        }
        return result;
    }


}
