/*
 * Screen for editing per-SKU discount prices, either for one customer passed in the intent or for
 * a batch chosen from customer groups. initParam reads the intent and seeds the shared request
 * parameters, initData builds the views and loads goods for a single customer, and
 * initViewObservable wires the buttons. Goods come from the server into `list` and are bound to
 * the recycler manager. Prices are edited through the custom keyboard (one price for a whole item)
 * or a child screen (per SKU), both writing each SKU's discount_price_str. Saving uploads every
 * non-empty price, then runs a local sync and closes the screen; customer picks arrive as EventBus
 * events.
 */
package com.zalbenor.business.ui.editDisconut;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.business.basic.divitem.DivItemDecorationSpace;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.model.customer.CustomerGroupBean;
import com.zalbenor.business.basic.model.customer.DiscountListBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.CustomerParams;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityDiscountBinding;
import com.zalbenor.business.event.DiscountEvent;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.componentUI.customer.CustomerListPopWindow;
import com.zalbenor.business.ui.editDisconut.window.CustomerCheckPopWindow;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.zalbenor.business.util.RvDataManager;
import com.jaeger.library.StatusBarUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the item callbacks so each row's delete, select and price taps route back here with
 * the row's bean and adapter position.
 */
public class DiscountActivity extends NBaseDataActivity<ActivityDiscountBinding> implements DiscountGoodsItem.CallBack {
    public static final int SINGLE = 0;
    public static final int MULTIPLE = 1;

    private List<CustomerGroupBean> mCustomerGroupList;//客户分组
    private CustomerListPopWindow customerSingleWindow;
    private CustomerCheckPopWindow customerMultipleWindow;
    private RvDataManager<CustomerDiscountBean> manager;
    /**
     * Id of a customer picked from the single-customer popup; 0 means none is picked, and the
     * switch-goods button then falls back to mCustomerBean.
     */
    AtomicInteger singleCustomerId = new AtomicInteger(0);
    private CustomerBean mCustomerBean;
    /**
     * Request parameters reused by every goods query: shop id set once, customer id and item
     * number set per query, and type toggled by the switch-goods button.
     */
    private GoodsParams.SetDiscount setParams;
    /**
     * Current goods rows. The keyboard handler, onActivityResult, search and save all index or
     * iterate this list, so it is replaced whenever a full reload arrives.
     */
    private List<CustomerDiscountBean> list = new ArrayList<>();
    /**
     * 0 means a single customer came in the intent; any other value takes the batch path in
     * initData, and 1 is the default when the extra is absent.
     */
    private int customerFrom;
    /**
     * Row being edited by the keyboard or the child screen; -1 means none. Handlers check it
     * against list.size() before use, because a reload can shrink the list.
     */
    private int editPosition = -1;

    private boolean isMultiType;
    /**
     * Last batch selection from the check popup; null means no batch selection, so clearing and
     * deleting fall back to mCustomerBean.
     */
    private DiscountEvent.CheckConfirm checkEvent;

    @Override
    public void initParam() {
        isMultiType = AppHelper.isMultiType();
        // With the default of 1, a missing extra takes the group-list branch, and mCustomerBean
        // stays null.
        customerFrom = getIntent().getIntExtra("customerFrom", 1);
        if (customerFrom == 1) {
            mCustomerGroupList = (List<CustomerGroupBean>) getIntent().getSerializableExtra("customerGroupList");
        } else {
            mCustomerBean = getIntent().getParcelableExtra("customerBean");
        }
        setParams = new GoodsParams.SetDiscount();
        setParams.setShopId(AppHelper.getShopId());
    }

    @Override
    public void initData() {
        mBinding.title.setText("编辑优惠方案");
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        initProgressDialog();
        mBinding.rvDiscount.addItemDecoration(new DivItemDecorationSpace(1, 1, 1, 5));
        // Rows are built by DiscountGoodsItem with this activity as the callback, so taps in a row
        // come back through deleteItem, selectItem and editPrice.
        manager = new RvDataManager.Builder<CustomerDiscountBean>().setAutoBindView(false).setSpanSize(1).setRecyclerView(mBinding.rvDiscount).setRvAdapterItem(() -> new DiscountGoodsItem(DiscountActivity.this)).build();
        // The custom keyboard's complete button runs clickComplete. Hiding it also clears its
        // content, so a half-typed value is not applied to the next row.
        mBinding.myKeyboardView.initView(this).setOnCompleteListener(clickComplete).setOnHideKeyboardListener(v -> {
            mBinding.myKeyboardView.clearContent();
            mBinding.myKeyboardView.hideView();
        });
        if (isMultiType) {
            mBinding.etInputNo.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // A single customer loads its goods at once. The batch path loads nothing here and waits
        // for a search or a customer selection.
        if (customerFrom == 0) {
            mBinding.tvCustomerAlias.setText(mCustomerBean.getAlias());
            getGoodsList(mCustomerBean.getId());
        } else {
            //批量优惠方案
            mBinding.depotIv.setVisibility(View.VISIBLE);
            mBinding.tvSwitchGoods.setVisibility(View.INVISIBLE);
            customerMultipleWindow = new CustomerCheckPopWindow(getContext());//选择客户
            customerMultipleWindow.initData(mCustomerGroupList);
            mBinding.tvCustomerMultiple.setOnClickListener(v -> customerMultipleWindow.toggleAsDropDown(v));
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClearDiacount.setOnClickListener(v -> {
            //清除优惠方案
            clearAllDiacount();
        });
        mBinding.tvSearchSubmit.setOnClickListener(v -> {
            //查询
            querySubmit();
        });
        mBinding.trSingleCustomer.setOnClickListener(v -> {
            if (customerSingleWindow == null) {
                customerSingleWindow = new CustomerListPopWindow(getContext(), loadingDialog(), false);//选择客户
            }
            customerSingleWindow.toggleAsDropDown(v);
        });
        // Every keystroke copies the text into setParams, so getGoodsList resets the item number
        // to empty before a full reload.
        mBinding.etInputNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.tvSearchSubmit.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                setParams.setItemNo(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Adds 100 to every SKU's stored price. Prices are kept as integer hundredths
        // (clickComplete multiplies by 100), so this is +1 in display units, e.g. "1250" becomes
        // "1350". An empty price starts at 100.
        mBinding.ivAdd1.setOnClickListener(v -> {
            //全部调价加一
            if (manager == null) return;
            List<CustomerDiscountBean> discountBeanList = manager.getData();
            for (CustomerDiscountBean bean : discountBeanList) {
                for (EditSkusBean sku : bean.getSkus()) {
                    if (!TextUtils.isEmpty(sku.getDiscount_price_str())) {
                        int add = Integer.parseInt(sku.getDiscount_price_str()) + 100;
                        sku.setDiscount_price_str(String.valueOf(add));
                    } else {
                        sku.setDiscount_price_str(String.valueOf(100));
                    }
                }
            }
            if (manager.getAdapter() != null)
                manager.getAdapter().notifyDataSetChanged();
        });
        // Subtracts 100 from each stored price and clamps at zero, e.g. "50" becomes "0"; an empty
        // price is set to "0".
        mBinding.ivSub1.setOnClickListener(v -> {
            //全部调价减一
            if (manager == null) return;
            List<CustomerDiscountBean> discountBeanList = manager.getData();
            for (CustomerDiscountBean bean : discountBeanList) {
                for (EditSkusBean sku : bean.getSkus()) {
                    if (!TextUtils.isEmpty(sku.getDiscount_price_str())) {
                        int add = Integer.parseInt(sku.getDiscount_price_str()) - 100;
                        add = add >= 0 ? add : 0;
                        sku.setDiscount_price_str(String.valueOf(add));
                    } else {
                        sku.setDiscount_price_str(String.valueOf(0));
                    }
                }
            }
            if (manager.getAdapter() != null)
                manager.getAdapter().notifyDataSetChanged();
        });
        // The initial call shows the not-yet-set goods (type 1) and leaves the tag at "HAVE", so
        // the first click switches to the already-set goods.
        setSwitchGoodsText("NOT_HAVE");
        mBinding.tvSwitchGoods.setOnClickListener(v -> {
            //切换商品
            setSwitchGoodsText(String.valueOf(mBinding.tvSwitchGoods.getTag()));
            if (singleCustomerId.get() > 0) {
                getGoodsList(singleCustomerId.get());
            } else {
                getGoodsList(mCustomerBean.getId());
            }
        });
        // Clearing the picked customer reloads the intent customer's goods in single mode; in
        // batch mode there is no fallback customer, so the rows are just emptied.
        mBinding.ivClearCustomer.setOnClickListener(v -> {
            //清除选择客户
            singleCustomerId.set(0);
            mBinding.tvSelectCustomerAlias.setText("");
            mBinding.ivClearCustomer.setVisibility(View.GONE);
            if (customerFrom == 0) {
                getGoodsList(mCustomerBean.getId());
            } else {
                if (manager.getAdapter() != null) manager.getAdapter().itemsClear();
            }
        });
        mBinding.tvSave.setOnClickListener(v -> {
            //保存
            saveAllDiacount();
        });
    }


    @Override
    protected ActivityDiscountBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityDiscountBinding.inflate(inflater);
    }

    @Override
    public void deleteItem(CustomerDiscountBean item, int position) {
        //根据sku删除优惠方案
        deleteDiscountOnSku(item, manager, position);
    }

    @Override
    public void selectItem(CustomerDiscountBean item, int position) {
        if (isMultiType) {
            List<EditSkusBean> skuList = item.getSkus();
            if (skuList.size() == 1) {
                showMessage("此商品不可设置区间值");
                return;
            }
        }
        // The position is stored so onActivityResult knows which row to update; the item goes as a
        // Parcelable with a page type for the child screen.
        editPosition = position;
        Bundle bundle = new Bundle();
        bundle.putParcelable("opGoods", item);
        bundle.putString("pageType", "customerDiscount");
        Intent intent = new Intent(getContext(), DiscountChildActivity.class);
        intent.putExtras(bundle);
        // Request code 0 is the only one onActivityResult handles.
        startActivityForResult(intent, 0);
    }

    @Override
    public void editPrice(TextView price, CustomerDiscountBean item, int position) {
        //统一优惠文本
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        editPosition = position;
        mBinding.myKeyboardView.setMode(2);
        mBinding.myKeyboardView.setContentFiltersPrice("统一优惠");
        mBinding.myKeyboardView.showView();
        // The row's price text is blanked with spaces while the keyboard is open; the adapter
        // refresh in clickComplete redraws it.
        price.setText("         ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The position is checked again because a reload while the child screen was open
                // can replace or shrink the list.
                if (editPosition < 0 || editPosition >= list.size()) return;
                CustomerDiscountBean bean = list.get(editPosition);
                if (bundle != null && bean != null) {
                    // The result map is keyed by SKU id with an integer price. A value of -1
                    // clears that SKU's price, any other value is stored as text, and SKUs missing
                    // from the map are left unchanged.
                    HashMap<Long, Integer> map = (HashMap<Long, Integer>) bundle.get("map");
                    List<EditSkusBean> cSkuList = bean.getSkus();
                    for (EditSkusBean csBean : cSkuList) {
                        if (map != null && map.containsKey(csBean.getId())) {
                            BigDecimal priceDecimal = new BigDecimal(map.get(Long.valueOf(csBean.getId())));
                            if (priceDecimal.intValue() != -1) {
                                csBean.setDiscount_price_str(priceDecimal.intValue() + "");
                            } else {
                                csBean.setDiscount_price_str("");
                            }
                        }
                    }
                    // Only the edited row is redrawn.
                    manager.getAdapter().notifyItemChanged(editPosition);
                }
            }
        }
    }

    private void querySubmit() {
        String itemNo = mBinding.etInputNo.getText() + "";
        // getText() + "" turns a null Editable into the text "null", not an empty string.
        if (StringUtils.isEmpty(itemNo)) {
            showMessage("请输入正确的款号");
            return;
        }
        // A local hit moves the matching row to the top and scrolls there without a network call;
        // only the first match is moved.
        boolean isItemNo = false;
        for (int i = 0; i < list.size(); i++) {
            CustomerDiscountBean bean = list.get(i);
            if (TextUtils.equals(bean.getItem_no(), itemNo)) {
                isItemNo = true;
                list.remove(i);
                list.add(0, bean);
                manager.getAdapter().notifyDataSetChanged();
                break;
            }
        }
        if (isItemNo) {
            mBinding.rvDiscount.scrollToPosition(0);
            mBinding.myKeyboardView.hideView();
            return;
        }
        //数据源中没有该款号，请求服务器获取该款号
        setParams.setItemNo(itemNo);
        CustomerDiscountBean.getDiscountGoods(setParams, new ResponseObserver<List<CustomerDiscountBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<CustomerDiscountBean> beanList) {
                // The item number is cleared only on success; after an error it stays set until
                // the next full reload or keystroke.
                setParams.setItemNo("");
                if (beanList.size() > 0) {
                    list.addAll(0, beanList);
                    initGoodsList();
                } else {
                    showMessage("该商品不存在");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    /**
     * Any value but "HAVE", including "null" from a missing tag, selects the not-yet-set goods.
     */
    private void setSwitchGoodsText(String type) {
        if (TextUtils.equals(type, "HAVE")) {
            //已设置的商品
            mBinding.tvSwitchGoods.setText("已设置的商品");
            mBinding.tvSwitchGoods.setTag("NOT_HAVE");
            setParams.setType(2);//1表示未设置的商品，2表示已设置的商品
        } else {
            //未设置的商品
            mBinding.tvSwitchGoods.setText("未设置的商品");
            mBinding.tvSwitchGoods.setTag("HAVE");
            setParams.setType(1);//1表示未设置的商品，2表示已设置的商品
        }
    }

    //同步本地优惠方案
    private void synLocalDiscount() {
        // Runs after a successful upload. The callback drives the progress dialog: 1 shows it, 2
        // updates it, and 3 dismisses it, shows a success message and finishes the activity.
        DownloadService.startActionDiscountsData(TokenShared.getInstance().getDefaultShop(), (type, msg) -> {
            switch (type) {
                case 1:
                    showProgressDialog();
                    break;
                case 2:
                    setProgressValue("");
                    break;
                case 3:
                    dismissProgressDialog();
                    showMessage("上传成功");
                    finish();
                    break;
            }
        });
    }

    //清除优惠方案
    private void clearAllDiacount() {
        DialogUtils.createUniversalDialog(getContext(), "是否清空优惠方案", (dialog, view) -> {
            // The ids to clear come from the batch selection when one exists, taking customer ids
            // from entry 3 of strArray. Otherwise they come from the intent customer's uid; if
            // neither exists, all three stay null.
            String customerIds = null, groupIds = null, cancelIds = null;
            List<CustomerBean> list = new ArrayList<>();
            if (checkEvent != null) {
                //批量
                customerIds = checkEvent.strArray[3];
                groupIds = checkEvent.strArray[1];
                cancelIds = checkEvent.strArray[2];
                // The same customers are kept so their local discount records can be deleted once
                // the server confirms.
                list.addAll(checkEvent.array);
            } else {
                if (mCustomerBean != null) {
                    customerIds = mCustomerBean.getUid() + "";
                    list.add(mCustomerBean);
                }
            }
            CustomerDiscountBean.deleteMultipleDiscount(customerIds, groupIds, cancelIds, new ResponseObserver<EmptyEntity>(loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity entity) {
                    showMessage("清除优惠方案成功");
                    // Local records are removed only after the server succeeds, so a failed
                    // request leaves both sides unchanged.
                    DiscountDaoImpl.instance().deleteByCustomerIds(list);
                    clearAdapter();
                    mBinding.tvSelectCustomerAlias.setText("");
                    singleCustomerId.set(0);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.message);
                }
            });
            // The dialog is dismissed as soon as the request starts, not when it finishes.
            dialog.dismiss();
        }).show();
    }

    private void saveAllDiacount() {
        //保存优惠方案
        List<CustomerParams.UploadDiscount.Discount> discount = new ArrayList<>();
        // Collects one upload entry per SKU with a non-empty price across all rows; rows with no
        // prices add nothing.
        for (CustomerDiscountBean csBean : list) {
            List<EditSkusBean> cSkuList = csBean.getSkus();
            for (EditSkusBean editSkusBean : cSkuList) {
                if (!TextUtils.isEmpty(editSkusBean.getDiscount_price_str())) {
                    CustomerParams.UploadDiscount.Discount params = new CustomerParams.UploadDiscount.Discount();
                    params.setSkuid(String.valueOf(editSkusBean.getId()));
                    params.setPrice(editSkusBean.getDiscount_price_str());
                    discount.add(params);
                }
            }
        }
        if (discount.size() > 0) {
            CustomerParams.UploadDiscount discounts = new CustomerParams.UploadDiscount();
            discounts.setShopId(AppHelper.getShopId());
            discounts.setDiscount(discount);
            // A single intent customer is sent by id. Otherwise entries 0 to 2 of the batch
            // selection become ids, group ids and cancel ids, and each is empty when nothing was
            // selected.
            if (customerFrom == 0 && mCustomerBean != null) {
                //本地添加
                discounts.setIds(String.valueOf(mCustomerBean.getId()));
            } else {
                //批量
                discounts.setIds(checkEvent != null ? checkEvent.strArray[0] : "");
                discounts.setGroup_ids(checkEvent != null ? checkEvent.strArray[1] : "");
                discounts.setCancel_ids(checkEvent != null ? checkEvent.strArray[2] : "");
            }
            DiscountListBean.batchUploadDiscountsByGoods(discounts, new ResponseObserver<EmptyEntity>(loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity entity) {
                    // The local sync starts only after the upload succeeds, and that sync closes
                    // the screen.
                    synLocalDiscount();
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.message);
                }
            });
        } else {
            showMessage("请先添加优惠商品");
        }
    }

    //根据sku删除优惠方案
    private void deleteDiscountOnSku(CustomerDiscountBean item, RvDataManager<CustomerDiscountBean> manager, int pos) {
        // Builds a comma-separated list of the row's SKU ids and then drops the trailing comma,
        // e.g. ids 11 and 12 give "11,12," and then "11,12".
        StringBuilder skuIds = new StringBuilder();
        List<EditSkusBean> skusEdits = item.getSkus();
        for (EditSkusBean bean : skusEdits) {
            skuIds.append(bean.getId()).append(",");
        }
        String skuId = skuIds
                .delete(skuIds.length() - 1, skuIds.length())
                .toString();

        DialogUtils.createUniversalDialog(getContext(), "是否删除该货号的优惠方案", (dialog, view) -> {
            String customerIds = null, groupIds = null, cancelIds = null;
            List<CustomerBean> list = new ArrayList<>();
            // Chooses the target customers the same way clearAllDiacount does: the batch selection
            // first, otherwise the intent customer.
            if (checkEvent != null) {
                //批量
                customerIds = checkEvent.strArray[3];
                groupIds = checkEvent.strArray[1];
                cancelIds = checkEvent.strArray[2];
                list.addAll(checkEvent.array);
            } else {
                if (mCustomerBean != null) {
                    //本地添加
                    customerIds = mCustomerBean.getUid() + "";
                    list.add(mCustomerBean);
                }
            }
            CustomerDiscountBean.deleteMultipleSkuDiscount(customerIds, groupIds, cancelIds, skuId, new ResponseObserver<EmptyEntity>(loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity entity) {
                    showMessage("删除成功");
                    // Local records are deleted per customer by id for the same SKU list, after
                    // the server deletion succeeds.
                    for (CustomerBean bean : list) {
                        DiscountDaoImpl.instance().deleteBySkuIdAndCustomerIds(bean.getId(), skuId);
                    }
                    // Removes the row from the adapter at the position captured when the delete
                    // was tapped.
                    manager.getAdapter().removeItem(pos);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.message);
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
    public void selectSingleCustomer(HomeEvent.DefaultCustomerEvent eventCustomer) {
        // A customer whose phone equals this fixed string is refused, and the popup stays open.
        if (eventCustomer.customerBean.getPhone().equals("00000000000")) {
            showMessage("该客户为散客，不能选中");
            return;
        }
        if (customerSingleWindow != null) {
            customerSingleWindow.dismiss();
        }
        // Shows the clear-customer icon and resets the switch to not-yet-set goods, so each new
        // customer starts in that mode.
        updateType("NOT_HAVE");
        singleCustomerId.set(eventCustomer.customerBean.getId());
        mBinding.tvSelectCustomerAlias.setText(eventCustomer.customerBean.getAlias());
        getGoodsList(eventCustomer.customerBean.getId());
    }

    //选中客户
    @Subscribe
    public void selectMultipleCustomer(DiscountEvent.CheckConfirm event) {
        checkEvent = event;
        StringBuilder customerAlias = new StringBuilder();
        for (CustomerBean bean : checkEvent.array) {
            customerAlias.append(bean.getAlias()).append("、");
        }
        // Drops the trailing separator, e.g. "A、B、" becomes "A、B"; an empty selection leaves the
        // text empty.
        customerAlias = customerAlias.length() > 0 ? customerAlias.deleteCharAt(customerAlias.length() - 1) : customerAlias;
        mBinding.tvCustomerAlias.setText(customerAlias.toString());
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies the keyboard value to every SKU of the row being edited. The value is scaled to
     * hundredths, e.g. "12.5" gives 1250 for each SKU, and the row also gets a unit price from
     * MoneyUtils.div100.
     */
    private View.OnClickListener clickComplete = v -> {
        //统一优惠事件
        String result = mBinding.myKeyboardView.getContent();
        if (StringUtils.isEmpty(result)) {
            showMessage("请输入统一优惠价");
            return;
        }
        // editPosition was set by editPrice before the keyboard opened, and is reset on reload.
        if (editPosition < 0 || editPosition >= list.size()) return;
        CustomerDiscountBean vipBean = list.get(editPosition);
        if (vipBean != null) {
            BigDecimal priceDecimal = new BigDecimal(result);
            priceDecimal = priceDecimal.multiply(new BigDecimal(100));
            List<EditSkusBean> skuList = vipBean.getSkus();
            for (EditSkusBean bean : skuList) {
                bean.setDiscount_price_str(priceDecimal.intValue() + "");
            }
            vipBean.setUntil_discount_price(MoneyUtils.div100(priceDecimal.toString()));
            // The row's own discount price is cleared when the single price is applied.
            vipBean.setDiscount_price("");
            manager.getAdapter().notifyItemChanged(editPosition);
            mBinding.myKeyboardView.clearContent();
        }
    };

    /**
     * Full reload for one customer: the item-number filter is cleared, the rows are replaced on
     * success, and editPosition is reset because old positions no longer match.
     */
    private void getGoodsList(int customerId) {
        setParams.setCustomerId(customerId);
        setParams.setItemNo("");
        CustomerDiscountBean.getDiscountGoods(setParams, new ResponseObserver<List<CustomerDiscountBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<CustomerDiscountBean> beanList) {
                list = beanList;
                editPosition = -1;
                initGoodsList();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    private void initGoodsList() {
        // An empty or missing result clears the adapter rather than binding an empty list.
        if (list != null && list.size() > 0) {
            manager.bindData(list);
        } else {
            if (manager.getAdapter() != null && manager.getAdapter().getData() != null) {
                manager.getAdapter().itemsClear();
            }
        }
    }

    private void refreshAdapter() {
        if (manager.getAdapter() != null)
            manager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Used after clearing discounts; it empties the rows but does not reset `list`.
     */
    final void clearAdapter() {
        if (manager.getAdapter() != null && manager.getAdapter().getData() != null) {
            manager.getAdapter().itemsClear();
        }
    }

    private void updateType(String type) {
        // Shows the clear-customer control and resets the switch-goods mode in one step when a
        // customer is picked.
        mBinding.ivClearCustomer.setVisibility(View.VISIBLE);
        setSwitchGoodsText(type);
    }
}
