/*
 * Shows the discount prices one customer, or a set of customer groups, gets per goods sku, and
 * lets the user change, upload or delete them. Launch extras pick the mode; in the single mode the
 * sku list loads at once, and other customers can be picked later through the popup and EventBus
 * events. mGetParam is shared by every list load and item-number lookup, while checkEvent,
 * mCustomerBean and singleCustomerId decide which customers the save, clear and delete calls are
 * sent for. Sku prices live in the adapter's data as strings, with "-1" meaning not set; the bulk
 * buttons, the child editor and the save filter all read and write that one field.
 */
package com.zalbenor.business.ui.editDiscountUI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.impl.DiscountDaoImpl;
import com.frame.core.event.BaseEvent;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.model.discount.DiscountListBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.params.GoodsParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.databinding.ActivityDiscountBinding;
import com.zalbenor.business.event.DiscountEvent;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.ui.componentUI.customer.CustomerListPopWindow;
import com.zalbenor.business.ui.editDiscountUI.window.CustomerCheckPopWindow;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.activity.customerPage.CustomerHistoryDiscountActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑优惠方案
 */
public class DiscountActivity extends NBaseDataActivity<ActivityDiscountBinding> implements DiscountAdapter.CallBack {
    /**
     * Values of customerFrom: SINGLE means a CustomerBean came in the intent, MULTIPLE means a
     * list of customer groups did.
     */
    public static final int SINGLE = 0;
    public static final int MULTIPLE = 1;
    private DiscountAdapter mAdapter;
    /**
     * Request parameters shared by every goods query: the shop id is set once, the type by
     * setSwitchGoodsText, and the customer id and item number before each request.
     */
    private GoodsParams.SetDiscount mGetParam;
    /**
     * Customer picked from the single-customer popup; 0 means none, and callers then fall back to
     * mCustomerBean.
     */
    private AtomicInteger singleCustomerId = new AtomicInteger(0);
    private CustomerListPopWindow customerSingleWindow;
    private CustomerCheckPopWindow customerMultipleWindow;
    /**
     * Null until a multiple-customer selection is confirmed; its strArray is read by index: 0
     * customer ids for saving, 1 group ids, 2 cancel ids, 3 uids for deletion.
     */
    private DiscountEvent.CheckConfirm checkEvent;
    private CustomerBean mCustomerBean;
    private List<CustomerGroupBean> mCustomerGroupList;
    private int customerFrom;
    /**
     * Adapter position handed to the child editor in selectItem; -1 until a row has been opened.
     */
    private int editPosition = -1;
    private boolean isMultiType;

    @Override
    protected void initParam() {
        isMultiType = AppHelper.isMultiType();
        // The default of 1 equals MULTIPLE, so a launch without this extra reads a group list, not
        // a CustomerBean.
        customerFrom = getIntent().getIntExtra("customerFrom", 1);
        if (customerFrom == MULTIPLE) {
            mCustomerGroupList = (List<CustomerGroupBean>) getIntent().getSerializableExtra("customerGroupList");
        } else {
            mCustomerBean = getIntent().getParcelableExtra("customerBean");
        }
        mGetParam = new GoodsParams.SetDiscount();
        mGetParam.setShopId(AppHelper.getShopId());
    }

    @Override
    protected void initData() {
        mBinding.title.setText("编辑优惠方案");
        mAdapter = new DiscountAdapter(this);
        mBinding.rvDiscount.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvDiscount.addItemDecoration(new DivItemDecorationSpace(1, 1, 1, 5));
        mBinding.rvDiscount.setAdapter(mAdapter);
        if (isMultiType) {
            mBinding.etInputNo.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // In the single mode mCustomerBean must be set, as its alias and id are read right away;
        // in the multiple mode nothing loads until a customer is picked.
        if (customerFrom == SINGLE) {
            mBinding.tvCustomerAlias.setText(mCustomerBean.getAlias());
            getGoodsList(mCustomerBean.getId());
        } else {
            mBinding.depotIv.setVisibility(View.VISIBLE);
            mBinding.tvSwitchGoods.setVisibility(View.INVISIBLE);
            mBinding.trHistoryDiscount.setVisibility(View.GONE);
            customerMultipleWindow = new CustomerCheckPopWindow(getContext());
            customerMultipleWindow.initData(mCustomerGroupList);
            mBinding.tvCustomerMultiple.setOnClickListener(v -> customerMultipleWindow.toggleAsDropDown(v));
        }
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvClearDiacount.setOnClickListener(v -> clearAllDiacount());
        mBinding.tvSearchSubmit.setOnClickListener(v -> querySubmit());
        mBinding.trSingleCustomer.setOnClickListener(v -> {
            if (customerSingleWindow == null) {
                // Built lazily on first tap and then reused, so later taps toggle the same popup.
                customerSingleWindow = new CustomerListPopWindow(getContext(), loadingDialog(), false);
            }
            customerSingleWindow.toggleAsDropDown(v);
        });

        mBinding.etInputNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.tvSearchSubmit.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // mGetParam is shared with getGoodsList, which clears the typed item number before
                // each list load.
                mGetParam.setItemNo(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBinding.ivAdd1.setOnClickListener(v -> {
            for (DiscountGoodsBean goodsBean : mAdapter.getData()) {
                for (EditSkusBean skusBean : goodsBean.getSkus()) {
                    // Each sku price goes up by 100 as a double, e.g. "20.0" becomes 120.0; the
                    // unset marker "-1" would give 99 and is moved to 100.
                    double price = Double.parseDouble(skusBean.getDiscount_price_str()) + 100;
                    //未设置优惠(-1)加100后为99，按100处理
                    if (price == 99.0) {
                        price = 100.0;
                    }
                    skusBean.setDiscount_price_str(String.valueOf(price));
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        mBinding.ivSub1.setOnClickListener(v -> {
            for (DiscountGoodsBean goodsBean : mAdapter.getData()) {
                for (EditSkusBean skusBean : goodsBean.getSkus()) {
                    // Prices go down by 100 and are clamped at zero, e.g. "50.0" gives -50 and is
                    // stored as "0.0".
                    double price = Double.parseDouble(skusBean.getDiscount_price_str()) - 100;
                    if (price < 0) {
                        price = 0;
                    }
                    skusBean.setDiscount_price_str(String.valueOf(price));
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        // Starts in the "not set" mode (query type 1), with the tag holding the mode the next tap
        // switches to.
        setSwitchGoodsText("NOT_HAVE");
        mBinding.tvSwitchGoods.setOnClickListener(v -> {
            setSwitchGoodsText(String.valueOf(mBinding.tvSwitchGoods.getTag()));
            // Reloads for the popup-picked customer if there is one, otherwise for the customer
            // the screen was opened with.
            if (singleCustomerId.get() > 0) {
                getGoodsList(singleCustomerId.get());
            } else {
                getGoodsList(mCustomerBean.getId());
            }
        });

        mBinding.ivClearCustomer.setOnClickListener(v->{
            singleCustomerId.set(0);
            mBinding.tvSelectCustomerAlias.setText("");
            mBinding.ivClearCustomer.setVisibility(View.GONE);
            // Clearing the picked customer brings the single mode back to its launch customer,
            // while the multiple mode has no fallback and just empties the list.
            if (customerFrom == SINGLE) {
                getGoodsList(mCustomerBean.getId());
            } else {
                mAdapter.clearAllData();
            }
        });
        mBinding.trHistoryDiscount.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("customerId", mCustomerBean!=null?mCustomerBean.getId():0);
            startActivity(CustomerHistoryDiscountActivity.class, bundle);
        });

        mBinding.tvSave.setOnClickListener(v -> saveAllDiscount());
    }

    @Override
    protected ActivityDiscountBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityDiscountBinding.inflate(inflater);
    }

    @Override
    public void deleteItem(DiscountGoodsBean detailsBean) {
        deleteDiscountOnSku(detailsBean);
    }

    @Override
    public void selectItem(DiscountGoodsBean detailsBean, int position) {
        // In multi-type mode a goods row with exactly one sku has no range to edit, so the child
        // editor is not opened.
        if (isMultiType && detailsBean.getSkus().size() == 1) {
            showMessage("此商品不可设置区间值");
            return;
        }
        // Saved so onActivityResult knows which row the returned prices belong to.
        editPosition = position;
        Bundle bundle = new Bundle();
        bundle.putParcelable("opGoods", detailsBean);
        bundle.putString("pageType", "customerDiscount");
        Intent intent = new Intent(getContext(), DiscountChildActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one used in selectItem.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // The list may have been reloaded or shortened while the child screen was open, so a
            // stale position is dropped, not indexed.
            if (editPosition < 0 || editPosition >= mAdapter.getData().size()) {
                return;
            }
            DiscountGoodsBean goodsBean = mAdapter.getItem(editPosition);
            if (bundle == null || goodsBean == null) {
                return;
            }
            //取出保存的key
            HashMap<Long, Double> saveMap = (HashMap<Long, Double>) bundle.get("map");
            if (saveMap == null) {
                return;
            }
            //匹配价格区间内的key
            for (EditSkusBean skus : goodsBean.getSkus()) {
                if (saveMap.containsKey(skus.getId())) {
                    Double retailPrice = saveMap.get(skus.getId());
                    if (retailPrice!=null){
                        // The map holds sku id to price; -1 is stored back as the exact string
                        // "-1" because String.valueOf(-1.0) gives "-1.0", which saveAllDiscount's
                        // unset filter would not catch; e.g. 12.5 becomes "12.5".
                        BigDecimal b = new BigDecimal(retailPrice);
                        double discountStr = b.doubleValue();
                        skus.setDiscount_price_str(discountStr != -1 ? String.valueOf(discountStr) : "-1");
                    }
                }
            }
            mAdapter.notifyItemChanged(editPosition);
        }
    }

    private void querySubmit() {
        // Concatenating with "" turns the Editable into a String.
        String itemNo = mBinding.etInputNo.getText() + "";
        if (StringUtils.isEmpty(itemNo)) {
            showMessage("请输入正确的款号");
            return;
        }
        List<DiscountGoodsBean> list = mAdapter.getData();
        DiscountGoodsBean filter = null;
        for (DiscountGoodsBean item : list) {
            // Only the typed text is upper-cased, e.g. "ab12" matches a loaded row with item
            // number "AB12".
            if (TextUtils.equals(item.getItem_no(), itemNo.toUpperCase())) {
                filter = item;
                break;
            }
        }
        // A row that is already loaded is moved to the top in place, with no request.
        if (filter != null) {
            list.remove(filter);
            list.add(0, filter);
            mAdapter.notifyDataSetChanged();
        } else {
            // The server lookup uses the text as typed, not upper-cased; unlike getGoodsList, no
            // loading dialog is passed.
            mGetParam.setItemNo(itemNo);
            DiscountGoodsBean.getDiscountGoods(mGetParam, new ResponseFlowable<List<DiscountGoodsBean>>((Dialog) null) {
                @Override
                public void onSuccess(List<DiscountGoodsBean> list) {
                    // The item number is cleared on success; getGoodsList clears it too, so later
                    // full-list loads are not filtered by it.
                    mGetParam.setItemNo("");
                    // Rows found are normalised and put at the top of the current list; an empty
                    // result leaves the list as it is.
                    if (list.size() > 0) {
                        repackageList(list);
                        mAdapter.addData(0, list);
                    } else {
                        showMessage("该商品不存在");
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        }
    }

    //HAVE   NOT_HAVE
    private void setSwitchGoodsText(String type) {
        // The tag always holds the opposite mode, so passing the current tag toggles: starting at
        // NOT_HAVE gives type 1 and tag HAVE, and a tap then passes HAVE, giving type 2 and tag
        // NOT_HAVE.
        if (TextUtils.equals(type, "HAVE")) {
            mBinding.tvSwitchGoods.setText("已设置的商品");
            mBinding.tvSwitchGoods.setTag("NOT_HAVE");
            mGetParam.setType(2);
        } else {
            mBinding.tvSwitchGoods.setText("未设置的商品");
            mBinding.tvSwitchGoods.setTag("HAVE");
            mGetParam.setType(1);
        }
    }

    //清空优惠方案
    private void clearAllDiacount() {
        DialogUtils.createUniversalDialog(getContext(), "是否清空优惠方案", (dialog, v) -> {
            // A confirmed multiple selection takes precedence over the launch customer; if neither
            // exists, all three ids go to the server as null.
            String uids = null, group_ids = null, cancel_ids = null;
            // Customers whose local discount rows are removed once the server call succeeds.
            List<CustomerBean> customerArray = new ArrayList<>();
            if (checkEvent != null) {
                uids = checkEvent.strArray[3];
                group_ids = checkEvent.strArray[1];
                cancel_ids = checkEvent.strArray[2];
                customerArray.addAll(checkEvent.array);
            } else if (mCustomerBean != null) {
                uids = mCustomerBean.getUid() + "";
                customerArray.add(mCustomerBean);
            }
            DiscountListBean.deleteMultipleDiscount(uids, group_ids, cancel_ids, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity entity) {
                    showMessage("清除优惠方案成功");
                    // The local database changes only after the server accepts the delete, so a
                    // failed request leaves both sides unchanged.
                    DiscountDaoImpl.instance().deleteByCustomerIds(customerArray);
                    mAdapter.clearAllData();
                    mBinding.tvSelectCustomerAlias.setText("");
                    singleCustomerId.set(0);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
            // The dialog closes as soon as the request starts, without waiting for its result.
            dialog.dismiss();
        }).show();
    }

    //上传商品优惠价
    private void saveAllDiscount() {
        List<CustomerParams.UploadDiscount.Discount> discounts = new ArrayList<>();
        // Builds one upload entry per sku that has a price, e.g. skus with "-1", "" and "12.5"
        // give a single entry for 12.5.
        for (DiscountGoodsBean goodsBean : mAdapter.getData()) {
            for (EditSkusBean bean : goodsBean.getSkus()) {
                if (!StringUtils.isEmpty(bean.getDiscount_price_str()) && !StringUtils.equals(bean.getDiscount_price_str(), "-1")) {
                    CustomerParams.UploadDiscount.Discount discount = new CustomerParams.UploadDiscount.Discount();
                    discount.setPrice(AppHelper.formatQty(bean.getDiscount_price_str()));
                    discount.setSkuid(String.valueOf(bean.getId()));
                    discounts.add(discount);
                }
            }
        }
        if (discounts.size() > 0) {
            CustomerParams.UploadDiscount param = new CustomerParams.UploadDiscount();
            param.setShopId(AppHelper.getShopId());
            param.setDiscount(discounts);
            // Unlike the clear and delete actions, the single mode here takes precedence over
            // checkEvent, and uses the customer id instead of the uid; the popup-picked customer
            // is not used.
            if (customerFrom == SINGLE && mCustomerBean != null) {
                param.setIds(mCustomerBean.getId() + "");
            } else {
                param.setIds(checkEvent != null ? checkEvent.strArray[0] : "");
                param.setGroup_ids(checkEvent != null ? checkEvent.strArray[1] : "");
                param.setCancel_ids(checkEvent != null ? checkEvent.strArray[2] : "");
            }
            DiscountListBean.batchUploadDiscountsByGoods(param, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity data) {
                    //通知同步本地数据
                    EventBus.getDefault().post(new BaseEvent.SynLocalData(BaseEvent.SynLocalData.DISCOUNT));
                    showMessage("上传成功");
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        } else {
            // Nothing is sent when every sku is still unset.
            showMessage("请修改优惠价后保存");
        }
    }

    //删除该货号所有sku的优惠方案
    private void deleteDiscountOnSku(DiscountGoodsBean goodsBean) {
        // Joins the row's sku ids and trims the trailing comma, e.g. ids 11 and 12 give "11,12".
        StringBuilder builder = new StringBuilder();
        for (EditSkusBean bean : goodsBean.getSkus()) {
            builder.append(bean.getId()).append(",");
        }
        String skuIds = builder.delete(builder.length() - 1, builder.length()).toString();

        DialogUtils.createUniversalDialog(getContext(), "是否删除该货号的优惠方案", (dialog, v) -> {
            String uids = null, group_ids = null, cancel_ids = null;
            List<CustomerBean> customerArray = new ArrayList<>();
            if (checkEvent != null) {
                uids = checkEvent.strArray[3];
                group_ids = checkEvent.strArray[1];
                cancel_ids = checkEvent.strArray[2];
                customerArray.addAll(checkEvent.array);
            } else if (mCustomerBean != null) {
                uids = mCustomerBean.getUid() + "";
                customerArray.add(mCustomerBean);
            }
            DiscountListBean.deleteMultipleSkuDiscount(uids, group_ids, cancel_ids, skuIds, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity entity) {
                    showMessage("删除成功");
                    // The local database is updated once for each affected customer, with the same
                    // sku id list.
                    for (CustomerBean customerBean : customerArray) {
                        DiscountDaoImpl.instance().deleteBySkuIdAndCustomerIds(customerBean.getId(), skuIds);
                    }
                    // The row is dropped from the adapter only after the server confirms the
                    // delete.
                    mAdapter.remove(goodsBean);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
            dialog.dismiss();
        }).show();
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void selectSingleCustomer(HomeEvent.DefaultCustomerEvent message) {
        // Customers flagged by AppHelper.checkSanKe on their alias are rejected before any state
        // changes.
        if (AppHelper.checkSanKe(message.customerBean.getAlias())) {
            showMessage("该客户为散客，不能选中");
            return;
        }
        if (customerSingleWindow != null) {
            customerSingleWindow.dismiss();
        }
        // A new customer always starts in the "not set" mode and shows the clear button.
        updateType("NOT_HAVE");
        singleCustomerId.set(message.customerBean.getId());
        mBinding.tvSelectCustomerAlias.setText(message.customerBean.getAlias());
        getGoodsList(message.customerBean.getId());
    }

    @Subscribe
    public void selectMultipleCustomer(DiscountEvent.CheckConfirm event) {
        // Kept so later save, clear and delete calls target this selection.
        checkEvent = event;
        //优惠方案拼接不用去管是散客还是普通客户
        StringBuilder builder = new StringBuilder();
        for (CustomerBean bean : event.array) {
            builder.append(bean.getAlias()).append("、");
        }
        String text = "";
        // Drops the trailing "、", e.g. A and B give "A、B"; an empty selection leaves the text
        // empty.
        if (builder.length() > 0) {
            text = builder.deleteCharAt(builder.length() - 1).toString();
        }
        mBinding.tvCustomerAlias.setText(text);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void getGoodsList(int customerId) {
        // Clears any item number left by the search field or querySubmit, so the full list is
        // loaded for the current mode.
        mGetParam.setCustomerId(customerId);
        mGetParam.setItemNo("");
        DiscountGoodsBean.getDiscountGoods(mGetParam, new ResponseFlowable<List<DiscountGoodsBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<DiscountGoodsBean> list) {
                repackageList(list);
                // Replaces the whole list, unlike querySubmit, which adds to the front.
                mAdapter.setList(list);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private void repackageList(List<DiscountGoodsBean> list) {
        for (DiscountGoodsBean goodsBean : list) {
            for (EditSkusBean skusBean : goodsBean.getSkus()) {
                // Empty prices become "-1" so the bulk buttons can parse them and saveAllDiscount
                // skips them.
                if (StringUtils.isEmpty(skusBean.getDiscount_price_str())) {
                    skusBean.setDiscount_price_str("-1");
                }
            }
        }
    }

    private void updateType(String text) {
        // Shows the clear button for the picked customer, then sets the mode text, tag and query
        // type.
        mBinding.ivClearCustomer.setVisibility(View.VISIBLE);
        setSwitchGoodsText(text);
    }
}
