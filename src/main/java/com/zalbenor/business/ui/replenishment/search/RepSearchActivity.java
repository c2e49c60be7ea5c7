/*
 * Shows the replenishment search filter, edits a RepSearchParam received from the caller and hands
 * it back as the activity result. The param arrives under "intent_data", setDataUI copies its
 * values into the views and into the view model's userIds list, and each click handler writes
 * straight back into that same param. The staff and warehouse grids are filled by the view model's
 * network calls, which need the adapters assigned first. Date ranges arrive through EventBus as
 * DateEvent, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.zalbenor.business.ui.replenishment.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.mvvm.base.NewBaseActivity;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityReplenishmentSearchBinding;
import com.zalbenor.business.ui.replenishment.SupplierListPopupWindow;
import com.zalbenor.business.ui.replenishmentUI.vm.DateEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.CustomPickerDialog02;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.ShopStaffListBean;
import com.zalbenor.data.model.SupplierListBean;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepSearchActivity extends NewBaseActivity<ActivityReplenishmentSearchBinding, RepSearchViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_replenishment_search;
    }

    @Override
    public int initVariableId() {
        return 3;
    }


    @Override
    public RepSearchViewModel initViewModel() {
        return new RepSearchViewModel(this);
    }


    @Override
    public void initViewObservable() {
        viewModel.id.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Keeps the numeric id in param in step with the bound text field; empty text is
                // stored as 0, and setDataUI turns 0 back into empty text.
                viewModel.param.setId(TextUtils.isEmpty(viewModel.id.get()) ? 0 : Integer.parseInt(viewModel.id.get()));
            }
        });
    }

    @Override
    public void initData() {
        setTitle(null);
        binding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        setSupportActionBar(binding.toolBar);
        binding.toolBar.setNavigationOnClickListener(v -> finish());

        // The caller's param replaces the view model's field here, before setDataUI and the click
        // handlers read or write it.
        viewModel.param = getIntent().getParcelableExtra("intent_data");

        binding.rvShopStaff.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvShopStaff.setAdapter(viewModel.shopStaffAdapter = new BaseQuickAdapter<ShopStaffListBean.ShopStaffBean, BaseViewHolder>(R.layout.item_replenish_serarch) {
            @Override
            protected void convert(BaseViewHolder helper, ShopStaffListBean.ShopStaffBean item) {
                helper.setText(R.id.tv_warehouse, item.getName());
                // Staff selection is multi-choice: a chip is highlighted when its uid, as a
                // string, is in userIds.
                helper.getView(R.id.tv_warehouse).setSelected(viewModel.userIds.contains(String.valueOf(item.getUid())));

                RxView.clicks(helper.getView(R.id.tv_warehouse)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (viewModel.userIds.contains(String.valueOf(item.getUid()))) {
                        viewModel.userIds.remove(String.valueOf(item.getUid()));
                    } else {
                        viewModel.userIds.add(String.valueOf(item.getUid()));
                    }
                    // Rebuilds param's user_id as a comma-joined string after each toggle, e.g.
                    // userIds ["4", "9"] gives "4,9," in the buffer and "4,9" after cutting at the
                    // last comma; an empty selection stores null instead.
                    StringBuffer buffer = new StringBuffer();
                    for (String u : viewModel.userIds) {
                        buffer.append(u + ",");
                    }
                    if (viewModel.userIds.size() > 0) {
                        viewModel.param.setUser_id(buffer.substring(0, buffer.lastIndexOf(",")));
                    } else {
                        viewModel.param.setUser_id(null);
                    }
                    notifyDataSetChanged();
                });
            }
        });

        binding.rvWarehouse.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvWarehouse.setAdapter(viewModel.warehouseAdapter = new BaseQuickAdapter<DepotNameBean, BaseViewHolder>(R.layout.item_replenish_serarch) {
            @Override
            protected void convert(BaseViewHolder helper, DepotNameBean item) {
                helper.setText(R.id.tv_warehouse, item.getName());
                // Warehouse selection is single-choice and held in param's warehouse_id; tapping
                // the highlighted chip sets it back to 0, and the id-0 entry is dropped from the
                // list when it loads.
                helper.getView(R.id.tv_warehouse).setSelected(viewModel.param.getWarehouse_id() == item.getId());

                RxView.clicks(helper.getView(R.id.tv_warehouse)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (viewModel.param.getWarehouse_id() == item.getId()) {
                        viewModel.param.setWarehouse_id(0);
                    } else {
                        viewModel.param.setWarehouse_id(item.getId());

                    }
                    notifyDataSetChanged();
                });
            }
        });


        setDataUI();


        RxView.clicks(binding.llTime).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            // The date picker is created on the first tap and reused afterwards.
            if (viewModel.datePickerDialog == null) {
                viewModel.datePickerDialog = new CustomPickerDialog02(this);
            }
            viewModel.datePickerDialog.show();
        });

        RxView.clicks(binding.tvSellType).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(o -> {
            // Sell and refund work as two exclusive toggles over param's type: 1 for sell, 2 for
            // refund, 0 for neither. Tapping sell while it is highlighted stores 0; tapping it
            // while refund is highlighted stores 1 and clears refund's highlight.
            binding.tvSellType.setSelected(!binding.tvSellType.isSelected());
            viewModel.param.setType(binding.tvSellType.isSelected() ? 1 : 0);
            binding.tvRefundType.setSelected(false);
        });

        RxView.clicks(binding.tvRefundType).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(o -> {
            binding.tvRefundType.setSelected(!binding.tvRefundType.isSelected());
            viewModel.param.setType(binding.tvRefundType.isSelected() ? 2 : 0);
            binding.tvSellType.setSelected(false);
        });

        RxView.clicks(binding.llSupplier).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            // The supplier popup is built once and reused; a null pick clears both the supplier id
            // and name, otherwise both are copied from the chosen supplier and the name is shown.
            if (viewModel.supplierListPopupWindow == null) {
                viewModel.supplierListPopupWindow = new SupplierListPopupWindow(this, this, new SupplierListPopupWindow.OnItemClickListener<SupplierListBean.SupplierBean>() {
                    @Override
                    public void add() {

                    }

                    @Override
                    public void onItemClick(SupplierListBean.SupplierBean item) {
                        viewModel.supplierListPopupWindow.dismiss();
                        if (item == null) {
                            viewModel.param.setSupplier_id(0);
                            viewModel.param.setSupplier_name(null);
                            binding.tvSupplierName.setText(null);
                        } else {
                            viewModel.param.setSupplier_id(item.getId());
                            viewModel.param.setSupplier_name(item.getName());
                            binding.tvSupplierName.setText(item.getName());
                        }
                    }
                });
            }
            viewModel.supplierListPopupWindow.show(binding.statusBar);
        });

        RxView.clicks(binding.tvReset).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            // After reset the whole form is redrawn from param, so the views and userIds match
            // whatever reset left in it.
            viewModel.param.reset();
            setDataUI();
        });

        RxView.clicks(binding.tvSearch).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            // Page is set back to 1 before the param is returned with RESULT_OK under the same
            // "intent_data" key it arrived with.
            viewModel.param.setPage(1);
            Intent intent = new Intent();
            intent.putExtra("intent_data", viewModel.param);
            setResult(RESULT_OK, intent);
            finish();
        });


        // These loads run last because their success callbacks fill warehouseAdapter and
        // shopStaffAdapter, which are only assigned above.
        viewModel.warehouseList();
        viewModel.shopStaff();

    }

    /**
     * Copies param into the views; it runs once during setup and again after each reset. The time
     * label is filled only when both start and end are set.
     */
    private void setDataUI() {
        if (!TextUtils.isEmpty(viewModel.param.getStarttime()) && !TextUtils.isEmpty(viewModel.param.getEndtime())) {
            binding.tvTime.setText(viewModel.param.getStarttime() + "至" + viewModel.param.getEndtime());
        } else {
            binding.tvTime.setText(null);
        }

        // userIds is cleared and rebuilt by splitting user_id on commas, the reverse of the join
        // in the staff click handler, e.g. "4,9" gives ["4", "9"].
        viewModel.userIds.clear();
        if (!TextUtils.isEmpty(viewModel.param.getUser_id())) {
            for (String u : viewModel.param.getUser_id().split(",")) {
                viewModel.userIds.add(u);
            }
        }

        // Redraws both grids so the chip highlights follow the rebuilt userIds and the current
        // warehouse_id.
        if (viewModel.shopStaffAdapter != null) {
            viewModel.shopStaffAdapter.notifyDataSetChanged();
        }

        if (viewModel.warehouseAdapter != null) {
            viewModel.warehouseAdapter.notifyDataSetChanged();
        }


        binding.tvSellType.setSelected(viewModel.param.getType() == 1);
        binding.tvRefundType.setSelected(viewModel.param.getType() == 2);

        // An id of 0 is shown as empty text; when the text changes, the callback from
        // initViewObservable writes the matching value back into param.
        viewModel.id.set(viewModel.param.getId() == 0 ? "" : String.valueOf(viewModel.param.getId()));

        binding.tvSupplierName.setText(viewModel.param.getSupplier_name());

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so selectTime only receives DateEvents
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void selectTime(DateEvent event) {
        viewModel.param.setStarttime(event.startTime);
        viewModel.param.setEndtime(event.endTime);
        // Unlike setDataUI, an event with a missing start or end leaves the current label text
        // untouched, though the values are still stored in param.
        if (!TextUtils.isEmpty(viewModel.param.getStarttime()) && !TextUtils.isEmpty(viewModel.param.getEndtime())) {
            binding.tvTime.setText(viewModel.param.getStarttime() + "至" + viewModel.param.getEndtime());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
