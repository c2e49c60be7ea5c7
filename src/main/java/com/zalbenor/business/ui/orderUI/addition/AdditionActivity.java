/*
 * Lists extra-fee items loaded from the server, merges in the prices and quantities the caller
 * passed in the intent, and lets the user edit them before returning the chargeable ones. Fee type
 * "2" rows open FreeTypeDialog for a quantity and unit price, while other rows take an amount
 * typed directly into the row. AddedDialog creates or renames items through updateAdditional,
 * which calls the server and then patches the adapter. Prices are held as strings converted with
 * MoneyUtils.mul100 and shown through div100, and calcTotalAmount re-sums the list after each load
 * or edit. Submit posts the items whose price passes MoneyUtils.isDaYuZero through EventBus and
 * closes the screen.
 */
package com.zalbenor.business.ui.orderUI.addition;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityAdditionBinding;
import com.zalbenor.business.event.HomeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AdditionActivity extends NBaseDataActivity<ActivityAdditionBinding> {

    public final static String KEY_ADDITION_NUMBER = "key_addition_number";
    public final static String KEY_ADDITION_LIST = "key_addition_list";

    private BaseQuickAdapter<AdditionalBean, BaseViewHolder> mAdapter;
    /**
     * Item name → price and item name → quantity from the intent list; filled in
     * setIntentAdditionList and used to match server items by name.
     */
    private Map<String, String> priceMap = new HashMap<>();
    private Map<String, String> numberMap = new HashMap<>();

    /**
     * Quantity passed by the caller; copied to every item as its minimum sale number, and null
     * when the extra is absent.
     */
    private String number;

    @Override
    protected void initParam() {
        priceMap.clear();
        numberMap.clear();
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("附加费");
        mBinding.rvAddition.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvAddition.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvAddition.setAdapter(mAdapter = getAdapter());
        getAdditionalList();
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvAdditionalFree1.setOnClickListener(v -> {
            // Empty name, price and type open AddedDialog in add mode; id 0 tells updateAdditional
            // to append a new row.
            AddedDialog dialog = new AddedDialog(getContext(), "", "", "", (name, amount, type) -> {
                updateAdditional(0, name, amount, type);
            });
            dialog.show();
        });
        // Both add buttons share one code path by forwarding the click.
        mBinding.tvAdditionalFree2.setOnClickListener(v -> mBinding.tvAdditionalFree1.performClick());
        mBinding.tvSubmit.setOnClickListener(v -> {
            List<AdditionalBean> filterList = new ArrayList<>();
            for (AdditionalBean item : mAdapter.getData()) {
                // Items with an empty price, or one MoneyUtils.isDaYuZero rejects, are left out of
                // what is posted.
                if (!StringUtils.isEmpty(item.getPrice()) && MoneyUtils.isDaYuZero(item.getPrice())) {
                    filterList.add(item);
                }
            }
            EventBus.getDefault().post(new HomeEvent.SetAddition(filterList));
            finish();
        });
    }

    @Override
    protected ActivityAdditionBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityAdditionBinding.inflate(inflater);
    }

    private void getAdditionalList() {
        AdditionalBean.additionalFreeList(new ResponseFlowable<List<AdditionalBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<AdditionalBean> response) {
                // The merge must happen before setList so the adapter binds the merged prices, and
                // the total is computed after the data is in place.
                setIntentAdditionList(response);
                mAdapter.setList(response);
                calcTotalAmount();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Sends only id, name and type to the server; the price is applied only to the local item.
     * With id 0 the returned item is filled in and appended; otherwise every loaded item with that
     * id gets the new name and price, and the row found last is refreshed, or the whole list if
     * none matched.
     */
    private void updateAdditional(int id, String name, String price, String type) {
        AdditionalBean.additionalFreeAdd(id, name, type, new ResponseFlowable<AdditionalBean>(loadingDialog()) {
            @Override
            public void onSuccess(AdditionalBean response) {
                if (id == 0) {
                    response.setName(name);
                    response.setPrice(price);
                    response.setMin_sale_num(number);
                    mAdapter.addData(response);
                } else {
                    int position = -1;
                    for (AdditionalBean item : mAdapter.getData()) {
                        if (id == item.getId()) {
                            position = mAdapter.getData().indexOf(item);
                            item.setName(name);
                            item.setPrice(price);
                        }
                    }
                    if (position > -1) {
                        mAdapter.notifyItemChanged(position);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private BaseQuickAdapter<AdditionalBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<AdditionalBean, BaseViewHolder>(R.layout.iten_addition_free) {
            @Override
            protected void convert(BaseViewHolder holder, AdditionalBean item) {
                holder.setText(R.id.tv_name, item.getName());
                holder.getView(R.id.tv_name).setOnClickListener(v -> {
                    // The stored price is shown through div100, and AddedDialog converts the
                    // edited amount back with mul100.
                    String amount = !StringUtils.isEmpty(item.getPrice()) ? MoneyUtils.div100(item.getPrice()) : "";
                    AddedDialog dialog = new AddedDialog(getContext(), item.getName(), amount, item.getFree_type(), (name, amount1, type) -> {
                        updateAdditional(item.getId(), name, amount1, type);
                    });
                    dialog.show();
                });
                EditText editText = holder.getView(R.id.tv_amount);
                // Rows are recycled, so the watcher attached for an earlier item is removed before
                // setText; otherwise setting this row's text would write a price into that earlier
                // item.
                Object oldWatcher = editText.getTag(R.id.tv_amount);
                if (oldWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // Type "2" rows leave the EditText empty and show a formula label whose click
                // opens FreeTypeDialog; no watcher is attached to them.
                if (TextUtils.equals(item.getFree_type(), "2")) {
                    editText.setHint("");
                    editText.setText("");
                    holder.setGone(R.id.tv_amount2, false);
                    holder.setText(R.id.tv_amount2, item.getPlanFormula());
                    holder.getView(R.id.tv_amount2).setOnClickListener(v -> {
                        FreeTypeDialog dialog = new FreeTypeDialog(getContext(), item.getNumber(), item.getPrice(), (number, newPrice) -> {
                            // The dialog returns the quantity as typed and the unit price already
                            // converted with mul100.
                            item.setEidt_sell_num(number);
                            item.setPrice(newPrice);
                            notifyItemChanged(getItemPosition(item));
                            calcTotalAmount();
                        });
                        dialog.show();
                    });
                } else {
                    editText.setHint("0.00");
                    // The text is set before the watcher is attached, so filling the row does not
                    // rewrite the item's price.
                    editText.setText(!StringUtils.isEmpty(item.getPrice()) ? MoneyUtils.div100(item.getPrice()) : "");
                    holder.setGone(R.id.tv_amount2, true);
                    addTextChangedListener(editText, item);
                }
            }
        };
    }

    /**
     * Keeps item's price in step with the text: an empty field or a lone "." clears the price,
     * anything else is stored through MoneyUtils.mul100 with 0 as its second argument, and every
     * change re-sums the total. The watcher is stored in the view's tag so the next bind can
     * remove it.
     */
    private void addTextChangedListener(EditText editText, AdditionalBean item) {
        editText.setFilters(new InputFilter[]{new CashierInputFilter3()});
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!StringUtils.isEmpty(charSequence)) {
                    // A lone "." is not a number, so it clears the price like an empty field.
                    if (!StringUtils.equals(charSequence, ".")) {
                        item.setPrice(MoneyUtils.mul100(charSequence.toString(), 0));
                    } else {
                        item.setPrice("");
                    }
                } else {
                    item.setPrice("");
                }
                calcTotalAmount();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.tv_amount, watcher);
    }

    /**
     * Runs on each successful load. Intent items are keyed by name, so a later duplicate name
     * overwrites an earlier one; server items with no matching name keep the server price.
     */
    private void setIntentAdditionList(List<AdditionalBean> additionalList) {
        number = getIntent().getStringExtra(KEY_ADDITION_NUMBER);
        List<AdditionalBean> localList = getIntent().getParcelableArrayListExtra(KEY_ADDITION_LIST);
        if (localList != null) {
            for (AdditionalBean item : localList) {
                priceMap.put(item.getName(), item.getPrice());
                numberMap.put(item.getName(), item.getNumber());
            }
        }

        for (AdditionalBean item : additionalList) {
            if (priceMap.containsKey(item.getName())) {
                item.setPrice(priceMap.get(item.getName()));
                // The quantity comes from the same intent item as the price, matched by name.
                item.setEidt_sell_num(numberMap.get(item.getName()));
            }
            item.setMin_sale_num(number);
        }
    }

    /**
     * Adds up getPlanPrice of every item with MoneyUtils.addTwo, starting from "0", and writes the
     * label only at the last index, so an empty list leaves the previous total on screen.
     */
    private void calcTotalAmount() {
        List<AdditionalBean> list = mAdapter.getData();
        String amount = "0";
        for (int i = 0; i < list.size(); i++) {
            AdditionalBean item = list.get(i);
            amount = MoneyUtils.addTwo(amount, item.getPlanPrice());
            if (i == list.size() - 1) {
                setTotalAmount(amount);
            }
        }
    }

    private void setTotalAmount(String amount) {
        // Totals are summed in stored units and converted with div100 only for display.
        mBinding.tvTotalAmount.setText(MoneyUtils.div100(amount));
    }
}
