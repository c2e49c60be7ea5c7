/*
 * Backs a screen that edits per-SKU discount prices for one chosen customer, or for a set chosen
 * through a multi-select popup. Customer choices arrive as EventBus events, so the screen must
 * call registerEventBus to receive them and unregisterEventBus to stop. A single-customer pick
 * loads that customer's discounted goods into list, and the save command uploads every SKU price
 * the user filled in. The clear and delete commands confirm in a dialog, call the server, then
 * remove the matching rows from the local discount table. Results go back to the view through the
 * LiveData flags and observable fields.
 */
package com.zalbenor.business.ui.editDisconut;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.DiscountEvent;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.ui.componentUI.customer.CustomerListPopWindow;
import com.zalbenor.business.ui.editDisconut.window.CustomerCheckPopWindow;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.RvDataManager;
import com.zalbenor.data.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerGroupBean;
import com.zalbenor.data.model.DiscountGoodsBean;
import com.zalbenor.data.model.DiscountListBean;
import com.zalbenor.data.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscountViewModel extends NBaseViewModel {
    //控制界面切换，单选还是多选
    public static final int SINGLE = 0;
    /**
     * Compared with customerFrom in save: only SINGLE sends one customer id, while any other value
     * sends the id lists from the multi-select event.
     */
    public static final int MULTIPLE = 1;
    //从哪个界面跳入
    private int customerFrom;
    //选中的指定客户
    public CustomerBean mCustomerBean;
    //选中的指定客户群
    public List<CustomerGroupBean> mCustomerGroupList;
    //显示选中后的别名
    public ObservableField<String> customerAlias = new ObservableField<>("");
    /**
     * Bound to the single-customer row; reset to "" and 0 after a successful clear-all.
     */
    public ObservableField<String> singleCustomerAlias = new ObservableField<>("");
    public ObservableField<Integer> singleCustomerId = new ObservableField<>(0);

    /**
     * Set to "NOT_HAVE" each time a single customer is accepted.
     */
    public MutableLiveData<String> updateType = new MutableLiveData<>();

    public MutableLiveData<Boolean> keyboardState = new MutableLiveData<>();
    /**
     * Posted after list is replaced or prepended, telling the view to rebuild from list.
     */
    public MutableLiveData<Boolean> initGoodsList = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshAdapter = new MutableLiveData<>();
    public MutableLiveData<Boolean> clearAdapter = new MutableLiveData<>();

    public MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    //后台数据
    public List<DiscountGoodsBean> list = new ArrayList<>();
    /**
     * Created on first click and reused, so repeated clicks toggle the same popup.
     */
    private CustomerListPopWindow customerSingleWindow;
    public CustomerCheckPopWindow customerMultipleWindow;

    /**
     * Shared query for getDiscountGoods; the shop id is set once here, and the customer id stays
     * from the last getGoodsList call, so item-number searches use it too.
     */
    public GoodsParams.SetDiscount setParams;
    /**
     * Last multi-select result; once set, clear and delete use its strArray and array in place of
     * mCustomerBean.
     */
    private DiscountEvent.CheckConfirm checkEvent;


    public DiscountViewModel(Context context, int customerFrom) {
        super(context);
        this.customerFrom = customerFrom;
        setParams = new GoodsParams.SetDiscount();
        setParams.setShopId(DataHelper.getShopId());
    }
    //单选客户
    public BindingCommand<TableRow> showSingleCustomer = new BindingCommand<>(row -> {
        // The binding hands over the row, and a click listener is attached so the popup drops down
        // anchored to the tapped view.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerSingleWindow == null) {
                    customerSingleWindow = new CustomerListPopWindow(context, false);
                }
                customerSingleWindow.toggleAsDropDown(v);
            }
        });
    });

    //清除所有优惠
    public BindingCommand clearAll = new BindingCommand(() -> {
        DialogUtils.createUniversalDialog(context, "是否清空优惠方案", (dialog, view) -> {
            List<CustomerBean> customerArray = new ArrayList<>();
            String ids = null, group_ids = null, cancel_ids = null;
            // Deletes use strArray index 3 for customer ids plus indexes 1 and 2; with neither a
            // multi-select event nor mCustomerBean, all three ids stay null and customerArray is
            // empty.
            if (checkEvent != null) {
                ids = checkEvent.strArray[3];
                group_ids = checkEvent.strArray[1];
                cancel_ids = checkEvent.strArray[2];
                customerArray.addAll(checkEvent.array);
            } else if (mCustomerBean != null) {
                ids = mCustomerBean.getUid() + "";
                customerArray.add(mCustomerBean);
            }
            DiscountGoodsBean.deleteMultipleDiscount(ids, group_ids, cancel_ids, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess() {
                    showMessage("清除优惠方案成功");
                    // Local rows are removed only after the server confirms, so a failed request
                    // leaves the cache unchanged.
                    DiscountDaoImpl.instance().deleteByCustomerIds(customerArray);
                    clearAdapter.setValue(true);
                    singleCustomerAlias.set("");
                    singleCustomerId.set(0);
                }

                @Override
                public void onError(ResponseThrowable error) {
                    showMessage(error.message);
                }
            });
            // The dialog closes as soon as the request starts, without waiting for its result.
            dialog.dismiss();
        }).show();
    });
    //保存设置之后的结果
    public BindingCommand save = new BindingCommand(() -> {
        List<CustomerParams.UploadDiscount.Discount> disList = new ArrayList<>();
        // Only SKUs with a non-empty price string are sent; for example, two SKUs priced "" and
        // "9.5" yield one Discount entry with price "9.5".
        for (DiscountGoodsBean discountGoodsBean : list) {
            for (DiscountGoodsBean.DisSkusBean disSkusBean : discountGoodsBean.getSkus()) {
                if (!TextUtils.isEmpty(disSkusBean.getDiscount_price_str())) {
                    CustomerParams.UploadDiscount.Discount discount = new CustomerParams.UploadDiscount.Discount();
                    discount.setSkuid(String.valueOf(disSkusBean.getId()));
                    discount.setPrice(disSkusBean.getDiscount_price_str());
                    disList.add(discount);
                }
            }
        }
        if (disList.size() > 0) {
            CustomerParams.UploadDiscount discount = new CustomerParams.UploadDiscount();
            discount.setShopId(DataHelper.getShopId());
            discount.setDiscount(disList);
            // A multi-select screen, or a single screen with no mCustomerBean, falls back to the
            // event's lists, or empty strings when no event has arrived.
            if (customerFrom == SINGLE && mCustomerBean != null) {
                discount.setIds(mCustomerBean.getId() + "");
            } else {
                discount.setIds(checkEvent != null ? checkEvent.strArray[0] : "");
                discount.setGroup_ids(checkEvent != null ? checkEvent.strArray[1] : "");
                discount.setCancel_ids(checkEvent != null ? checkEvent.strArray[2] : "");
            }
            DiscountListBean.batchUploadDiscountsByGoods(discount, new ResponseObserver<EmptyEntity>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity data) {
                    saveSuccess.setValue(true);
                }

                @Override
                public void onError(ResponseThrowable error) {
                    showMessage(error.message);
                }
            });
        } else {
            showMessage("请先添加优惠商品");
        }
    });

    //消息接收
    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Needed for the @Subscribe methods below to receive events.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void selectSingleCustomer(HomeEvent.DefaultCustomerEvent event) {
        // A customer whose phone equals this fixed string is rejected with a message, and nothing
        // else changes.
        if(event.customerBean.getPhone().equals("00000000000")){
            showMessage("该客户为散客，不能选中");
            return;
        }
        if (customerSingleWindow != null)
            customerSingleWindow.dismiss();
        // The single popup is closed before the goods for the new customer are requested.
        updateType.setValue("NOT_HAVE");
        singleCustomerId.set(event.customerBean.getId());
        singleCustomerAlias.set(event.customerBean.getAlias());
        getGoodsList(event.customerBean.getId());
    }

    @Subscribe
    public void selectMultipleCustomer(DiscountEvent.CheckConfirm event) {
        // Kept for later save, clear and delete calls.
        checkEvent = event;
        StringBuilder sb = new StringBuilder();
        for (CustomerBean customerBean : event.array) {
            sb.append(customerBean.getAlias());
            sb.append("、");
        }
        String alias = "";
        // Drops the trailing separator: aliases A and B build "A、B、" and end as "A、B"; an empty
        // selection leaves "".
        if (sb.length() > 0) {
            alias = sb.deleteCharAt(sb.length() - 1).toString();
        }
        customerAlias.set(alias);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    //查询对应客户商品的优惠方案
    public void getGoodsList(int customerId) {
        // Also updates the shared setParams, so a later item-number search runs against this
        // customer.
        setParams.setCustomerId(customerId);
        DiscountGoodsBean.getDiscountGoods(setParams, new ResponseObserver<List<DiscountGoodsBean>>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(List<DiscountGoodsBean> data) {
                // The list reference is replaced, not merged, so earlier searches and edits are
                // discarded.
                list = data;
                initGoodsList.setValue(true);
            }

            @Override
            public void onError(ResponseThrowable error) {
                showMessage(error.message);
            }
        });
    }

    //搜索按货号
    public void searchGoodsByItemNo(RvDataManager<DiscountGoodsBean> manager, String itemNo) {
        boolean isExist = false;
        // A local hit is moved to position 0 and the adapter redrawn without a server call; only
        // the first match moves.
        for (int i = 0; i < list.size(); i++) {
            DiscountGoodsBean goodsBean = list.get(i);
            if (TextUtils.equals(goodsBean.getItem_no(), itemNo)) {
                list.remove(i);
                list.add(0, goodsBean);
                manager.getAdapter().notifyDataSetChanged();
                isExist = true;
                break;
            }
        }
        if (isExist) {
            keyboardState.setValue(true);
        } else {
            //加载数据
            setParams.setItemNo(itemNo);
            // A miss asks the server with the item number added to the shared query, and any
            // results are inserted at the front.
            DiscountGoodsBean.getDiscountGoods(setParams, new ResponseObserver<List<DiscountGoodsBean>>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(List<DiscountGoodsBean> data) {
                    // This is cleared on success and on error so that later getGoodsList calls are
                    // not filtered by the item number.
                    setParams.setItemNo("");
                    // An empty result leaves list unchanged and only shows a message.
                    if (data.size() > 0) {
                        list.addAll(0, data);
                        initGoodsList.setValue(true);
                    } else {
                        showMessage("该商品不存在");
                    }
                }

                @Override
                public void onError(ResponseThrowable error) {
                    setParams.setItemNo("");
                    showMessage(error.message);
                }
            });
        }
    }

    //删除优惠方案
    public void deleteDiscountOnSku(DiscountGoodsBean item, RvDataManager<DiscountGoodsBean> manager, int position) {

        StringBuilder sb = new StringBuilder();
        for (DiscountGoodsBean.DisSkusBean skusBean : item.getSkus()) {
            sb.append(skusBean.getId()).append(",");
        }
        // Removes the trailing comma, so SKU ids 5 and 7 give "5,7"; the item needs at least one
        // SKU, because an empty builder gives delete a start of -1, which throws.
        final String skus = sb.delete(sb.length() - 1, sb.length()).toString();
        DialogUtils.createUniversalDialog(context, "是否删除该货号的优惠方案", (dialog, view) -> {
            String customerIds = null, group_ids = null, cancel_ids = null;
            List<CustomerBean> customerArray = new ArrayList<>();
            // The customer selection is read when the dialog is confirmed, not when the method is
            // called.
            if (checkEvent != null) {
                customerIds = checkEvent.strArray[3];
                group_ids = checkEvent.strArray[1];
                cancel_ids = checkEvent.strArray[2];
                customerArray.addAll(checkEvent.array);
            } else if (mCustomerBean != null) {
                customerIds = mCustomerBean.getUid() + "";
                customerArray.add(mCustomerBean);
            }
            DiscountGoodsBean.deleteMultipleSkuDiscount(customerIds, group_ids, cancel_ids, skus, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess() {
                    showMessage("删除成功");
                    for (CustomerBean customerBean : customerArray) {
                        // Local rows are deleted per customer by id for the joined SKU string.
                        DiscountDaoImpl.instance().deleteBySkuIdAndCustomerIds(customerBean.getId(), skus);
                    }
                    // position is the one captured when deletion was requested, so the adapter is
                    // expected to be unchanged until the server replies.
                    manager.getAdapter().removeItem(position);
                }

                @Override
                public void onError(ResponseThrowable error) {
                    showMessage(error.message);
                }
            });

            // The dialog closes right after the request starts, as in clearAll.
            dialog.dismiss();
        }).show();

    }
}
