/*
 * Backs a screen that edits per-SKU discount prices for one customer or for a chosen group of
 * customers. An EventBus single-customer pick loads that customer's discounted goods into list. A
 * multi-customer confirm is stored in checkEvent, whose strArray supplies the ids, group ids,
 * cancel ids and uid sent in the clear, delete and save requests. The goods list is changed in
 * place by item-number search and per-row deletion, and save collects every SKU with a discount
 * price into one batch upload. Results reach the view through MutableLiveData flags.
 */
package com.zalbenor.business.ui.editDisconut.vm;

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
    /**
     * Values for customerFrom: SINGLE saves against mCustomerBean's id, and any other value saves
     * against the ids from checkEvent.
     */
    public final static int SINGLE = 0;
    public final static int MULTIPLE = 1;

    private int customerFrom;

    public ObservableField<String> customerAlias = new ObservableField<>("");
    public ObservableField<String> singleCustomerAlias = new ObservableField<>("");
    public ObservableField<Integer> singleCustomerId = new ObservableField<>(0);
    public CustomerCheckPopWindow customerMultipleWindow;
    private CustomerListPopWindow customerSingleWindow;

    /**
     * Shared request object whose customer id and item number persist between calls, so
     * getGoodsList and searchGoodsByItemNo both reuse it.
     */
    public GoodsParams.SetDiscount setParams;
    //上次选中的顾客列表
    private DiscountEvent.CheckConfirm checkEvent;
    public CustomerBean mCustomerBean;

    /**
     * Set to "NOT_HAVE" whenever a single customer is picked.
     */
    public MutableLiveData<String> updateType = new MutableLiveData<>();

    public MutableLiveData<Boolean> keyboardState = new MutableLiveData<>();
    public MutableLiveData<Boolean> initGoodsList = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshAdapter = new MutableLiveData<>();
    public MutableLiveData<Boolean> clearAdapter = new MutableLiveData<>();
    public MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();

    /**
     * Goods shown in the list; getGoodsList replaces it, while search and per-row delete change it
     * in place.
     */
    public List<DiscountGoodsBean> list = new ArrayList<>();
    //顾客分组列表
    public List<CustomerGroupBean> mCustomerGroupList;

    public DiscountViewModel(Context context, int customerFrom) {
        super(context);
        this.customerFrom = customerFrom;
        setParams = new GoodsParams.SetDiscount();
        // The shop id is set once here, so every request that uses setParams carries it.
        setParams.setShopId(DataHelper.getShopId());
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registration is needed for the two @Subscribe methods below to receive events.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void selectSingleCustomer(HomeEvent.DefaultCustomerEvent event) {
        String phone = event.customerBean.getPhone();
        // The all-zero phone number marks a walk-in customer, who cannot be picked and leaves the
        // current selection unchanged.
        if (phone.equals("00000000000")) {
            showMessage("该客户为散客，不能选中");
            return;
        }
        if (customerSingleWindow != null) {
            customerSingleWindow.dismiss();
        }
        updateType.setValue("NOT_HAVE");
        singleCustomerId.set(event.customerBean.getId());
        singleCustomerAlias.set(event.customerBean.getAlias());
        getGoodsList(event.customerBean.getId());
    }

    @Subscribe
    public void selectMultipleCustomer(DiscountEvent.CheckConfirm event) {
        checkEvent = event;
        // Joins the aliases with a separator and drops the trailing one: aliases A and B give
        // "A、B", and an empty array gives "".
        StringBuilder sb = new StringBuilder();
        for (CustomerBean bean : event.array) {
            sb.append(bean.getAlias());
            sb.append("、");
        }
        String groupAlias = "";
        if (sb.length() > 0) {
            groupAlias = sb.deleteCharAt(sb.length() - 1).toString();
        }
        customerAlias.set(groupAlias);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The click listener is attached when the row is bound; the single-customer window is built on
     * the first click and toggled on later clicks.
     */
    public BindingCommand<TableRow> showSingleCustomer = new BindingCommand<>((view) -> {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerSingleWindow == null) {
                    customerSingleWindow = new CustomerListPopWindow(context, false);
                }
                customerSingleWindow.toggleAsDropDown(v);
            }
        });
    });

    /**
     * The customer id stays in setParams, so a later item-number search is scoped to this
     * customer.
     */
    public void getGoodsList(int customerId) {
        setParams.setCustomerId(customerId);
        DiscountGoodsBean.getDiscountGoods(setParams, new ResponseObserver<List<DiscountGoodsBean>>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(List<DiscountGoodsBean> discountGoods) {
                list = discountGoods;
                initGoodsList.setValue(true);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    public BindingCommand clearAll = new BindingCommand(() -> {
        DialogUtils.createUniversalDialog(context, "是否清空优惠方案", (dialog, view) -> {
            String uid = null;
            String groupIds = null;
            String cancelIds = null;
            List<CustomerBean> customerArray = new ArrayList<>();
            // A multi-customer selection takes priority over mCustomerBean; with neither, all
            // three ids stay null and customerArray stays empty.
            if (checkEvent != null) {
                uid = checkEvent.strArray[3];
                groupIds = checkEvent.strArray[1];
                cancelIds = checkEvent.strArray[2];
                customerArray.addAll(checkEvent.array);
            } else if (mCustomerBean != null) {
                uid = mCustomerBean.getUid() + "";
                customerArray.add(mCustomerBean);
            }
            // The local discount rows and the adapter are cleared only after the server confirms,
            // and the single-customer fields are reset too.
            DiscountGoodsBean.deleteMultipleDiscount(uid, groupIds, cancelIds, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess() {
                    showMessage("清除优惠方案成功");
                    DiscountDaoImpl.instance().deleteByCustomerIds(customerArray);
                    clearAdapter.setValue(true);
                    singleCustomerAlias.set("");
                    singleCustomerId.set(0);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.message);
                }
            });
            // The dialog closes as soon as the request is sent, not when it completes.
            dialog.dismiss();
        }).show();
    });

    /**
     * A local match is moved to the top of the list and the keyboard state is signalled without a
     * request; for example, a match at index 5 is removed and reinserted at index 0.
     */
    public void searchGoodsByItemNo(RvDataManager<DiscountGoodsBean> goodsManager, String itemNo) {
        boolean flag = false;
        for (int i = 0, size = list.size(); i < size; i++) {
            DiscountGoodsBean goods = list.get(i);
            if (!TextUtils.equals(goods.getItem_no(), itemNo)) {
                continue;
            }
            list.remove(i);
            list.add(0, goods);
            goodsManager.getAdapter().notifyDataSetChanged();
            flag = true;
            break;
        }
        if (flag) {
            keyboardState.setValue(true);
        } else {
            // With no local match, the server is queried with the item number, and any results are
            // added at the front of the list.
            setParams.setItemNo(itemNo);
            DiscountGoodsBean.getDiscountGoods(setParams, new ResponseObserver<List<DiscountGoodsBean>>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(List<DiscountGoodsBean> discountGoods) {
                    // The item number is cleared on both success and error, so later getGoodsList
                    // calls are not filtered by it.
                    setParams.setItemNo("");
                    if (discountGoods.size() > 0) {
                        list.addAll(0, discountGoods);
                        initGoodsList.setValue(true);
                    } else {
                        showMessage("该商品不存在");
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    setParams.setItemNo("");
                    showMessage(throwable.message);
                }
            });
        }
    }

    public void deleteDiscountOnSku(DiscountGoodsBean bean, RvDataManager<DiscountGoodsBean> goodsManager, int position) {
        // Builds the comma-joined SKU ids of this item, for example ids 7 and 9 give "7,9", by
        // dropping the trailing comma.
        StringBuilder uidBuilder = new StringBuilder();
        for (DiscountGoodsBean.DisSkusBean skus : bean.getSkus()) {
            uidBuilder.append(skus.getId());
            uidBuilder.append(",");
        }
        uidBuilder.delete(uidBuilder.length() - 1, uidBuilder.length());
        String skus = uidBuilder.toString();
        DialogUtils.createUniversalDialog(context, "是否删除该货号的优惠方案", (dialog, view) -> {
            String uid = null;
            String groupIds = null;
            String cancelIds = null;
            List<CustomerBean> customerArray = new ArrayList<>();
            // The same target rule as clearAll: checkEvent first, then mCustomerBean.
            if (checkEvent != null) {
                uid = checkEvent.strArray[3];
                groupIds = checkEvent.strArray[1];
                cancelIds = checkEvent.strArray[2];
                customerArray.addAll(checkEvent.array);
            } else if (mCustomerBean != null) {
                uid = mCustomerBean.getUid() + "";
                customerArray.add(mCustomerBean);
            }
            // Local cleanup and removal of the row happen in DeleteSkuDiscountObserver once the
            // server succeeds.
            DiscountGoodsBean.deleteMultipleSkuDiscount(uid, groupIds, cancelIds, skus,
                    new DeleteSkuDiscountObserver(this, lifecycle(), loadingDialog(), customerArray, skus, goodsManager, position));
            dialog.dismiss();
        }).show();

    }

    public BindingCommand save = new BindingCommand(() -> {
        List<CustomerParams.UploadDiscount.Discount> discounts = new ArrayList<>();
        for (DiscountGoodsBean bean : list) {
            for (DiscountGoodsBean.DisSkusBean sku : bean.getSkus()) {
                // Only SKUs with a non-empty discount price string are uploaded; an item with
                // three SKUs where one has a price adds one entry.
                if (!TextUtils.isEmpty(sku.getDiscount_price_str())) {
                    CustomerParams.UploadDiscount.Discount discount = new CustomerParams.UploadDiscount.Discount();
                    discount.setSkuid(String.valueOf(sku.getId()));
                    discount.setPrice(sku.getDiscount_price_str());
                    discounts.add(discount);
                }
            }
        }

        //调用接口
        if (discounts.size() > 0) {
            CustomerParams.UploadDiscount params = new CustomerParams.UploadDiscount();
            params.setShopId(DataHelper.getShopId());
            params.setDiscount(discounts);
            // Single mode needs mCustomerBean; otherwise the ids come from the last multi-select,
            // or empty strings if nothing was selected.
            if (customerFrom == SINGLE && mCustomerBean != null) {
                params.setIds(String.valueOf(mCustomerBean.getId()));
            } else {
                params.setIds(checkEvent != null ? checkEvent.strArray[0] : "");
                params.setGroup_ids(checkEvent != null ? checkEvent.strArray[1] : "");
                params.setCancel_ids(checkEvent != null ? checkEvent.strArray[2] : "");
            }
            DiscountListBean.batchUploadDiscountsByGoods(params
                    , new ResponseObserver<EmptyEntity>(lifecycle(), loadingDialog()) {
                        @Override
                        public void onSuccess(EmptyEntity emptyEntity) {
                            saveSuccess.setValue(true);
                        }

                        @Override
                        public void onError(ResponseThrowable throwable) {
                            showMessage(throwable.message);
                        }
                    });
        } else {
            // Nothing is sent when no SKU has a discount price.
            showMessage("请先添加优惠商品");
        }
    });


}
