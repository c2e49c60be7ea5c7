/*
 * Shows the print templates for the printer passed in the intent, in two tabbed lists: sales
 * templates, and replenishment templates that only some printer types get. initData(MachineBean)
 * builds both lists from the printer's type and current template, and runs again after each choice
 * so the checked row moves. Choosing a sales template updates the local device table, the server
 * when online, the in-memory printer and the Bluetooth helper. Choosing a replenishment template
 * only stores it in ConfigShare.
 */
package com.zalbenor.business.ui.templateUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.utils.NetworkUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseDataActivity;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.TSC.XYTestTscPrinter;
import com.zalbenor.business.databinding.ActivityTemplateBinding;
import com.zalbenor.business.ui.devicesUI.DeviceEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.db.dao.impl.DeviceDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.MerchantParams;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.util.DivItemDecorationSpace;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TemplateActivity extends NBaseDataActivity<ActivityTemplateBinding> {
    private TemplateAdapter mAdapter01;
    private TemplateAdapter mAdapter02;
    /**
     * Printer read from the "machine" extra; when it is null, initData(MachineBean) builds nothing
     * and the lists keep their previous values.
     */
    private MachineBean mBean;
    /**
     * Sales rows; list02 holds replenishment rows and is empty for printer types that have none.
     */
    private List<TemplateModel> list01;
    private List<TemplateModel> list02;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_template;
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        // If this runs before initData(), the lists built here become the adapters' starting data,
        // because initData(MachineBean) skips the adapter refresh while the adapters are still
        // null.
        mBean = intent.getParcelableExtra("machine");
        initData(mBean);
    }

    @Override
    public void initData() {
        setTitle("");
        binding.title.setText("打印模板");
        binding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        mAdapter01 = new TemplateAdapter(list01);
        binding.rvSell.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSell.addItemDecoration(new DivItemDecorationSpace(0, 0, 0, 30));
        binding.rvSell.setAdapter(mAdapter01);
        mAdapter02 = new TemplateAdapter(list02);
        binding.rvRep.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRep.addItemDecoration(new DivItemDecorationSpace(0, 0, 0, 30));
        binding.rvRep.setAdapter(mAdapter02);
    }

    @Override
    public void initViewObservable() {
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the sales list; any other tab shows the replenishment list, and the
                // supplier-number switch is only visible there.
                int position = tab.getPosition();
                binding.rvSell.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                binding.rvRep.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                binding.cbSwitchSupplierNos.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mAdapter01.setOnItemChildClickListener((adapter, view, position) -> {
            TemplateModel model = mAdapter01.getItem(position);
            switch (view.getId()) {
                case R.id.tv_template_set:
                    setTemplateEvent(model);
                    break;
                case R.id.tv_template_print:
                    // Test print only sends the row's template id and does not change which
                    // template is in use.
                    XYTestTscPrinter.testPrint(model.getTempId());
                    break;
            }
        });
        mAdapter02.setOnItemChildClickListener((adapter, view, position) -> {
            TemplateModel model = mAdapter02.getItem(position);
            switch (view.getId()) {
                case R.id.tv_template_set:
                    // The replenishment choice goes only to app config, not to the device table or
                    // the server; the rebuild re-reads it so the check moves to this row.
                    ConfigShare.instance().setRepPrintTemplate(model.getTempId());
                    initData(mBean);
                    break;
                case R.id.tv_template_print:
                    XYTestTscPrinter.testPrintRep(model.getTempId());
                    break;
            }
        });
        binding.cbSwitchSupplierNos.setChecked(ConfigShare.instance().isSwitchPrintSupplierNos());
        binding.cbSwitchSupplierNos.setOnClickListener(v -> {
            binding.cbSwitchSupplierNos.toggle();
            ConfigShare.instance().setSwitchPrintSupplierNos(binding.cbSwitchSupplierNos.isChecked());
        });
    }

    private void initData(MachineBean bean) {
        if (bean != null) {
            // Example: a type 6 printer with template 3 gets getHYTemplates(3), with only the
            // NEW_TEMPLATE_SKU row checked, plus both replenishment rows checked from the stored
            // setting; a type 9 printer gets the five 80 rows and no replenishment rows; unknown
            // types get two empty lists.
            switch (bean.getType()) {
                case 1:
                case 9:
                    list01 = TemplateModel.getXYTemplates80(bean.getTemplate());
                    list02 = new ArrayList<>();
                    break;
                case 2:
                case 6:
                case 7:
                case 12:
                    int repPrintTemplate = ConfigShare.instance().getRepPrintTemplate();
                    list01 = TemplateModel.getHYTemplates(bean.getTemplate());
                    list02 = TemplateModel.getHYTemplatesRep(repPrintTemplate);
                    break;
                case 8:
                case 10:
                    list01 = TemplateModel.getXYTemplates110(bean.getTemplate());
                    list02 = new ArrayList<>();
                    break;
                default:
                    list01 = new ArrayList<>();
                    list02 = new ArrayList<>();
                    break;
            }
            // Replacing the adapter data redraws the rows so the check marks follow the new
            // template.
            if (mAdapter01 != null)
                mAdapter01.setNewInstance(list01);
            if (mAdapter02 != null)
                mAdapter02.setNewInstance(list02);
        }
    }

    /**
     * Applies a sales template. The local row is updated first, and mBean changes right after the
     * request starts, so the screen does not wait for the server. Without a network, only local
     * state changes. onError does nothing, so the local change stays if the upload fails.
     */
    private void setTemplateEvent(TemplateModel model) {
        int id = mBean.getId();
        String machinesn = mBean.getMachinesn();
        int tempId = model.getTempId();
        //修改本地打印机模板
        DeviceDaoImpl.instance().updateTemplateById(id, tempId);
        //是否联网更新打印机模板
        if (NetworkUtils.isNetworkAvailable()) {
            MerchantParams.Edit params = new MerchantParams.Edit();
            params.setMachinesn(machinesn);
            params.setTemplate(tempId);
            mBean.updateShopPrinter(params, new ResponseObserver<MachineBean>(loadingDialog()) {
                @Override
                public void onSuccess(MachineBean bean) {
                    showMessage("设置模板成功");
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                }
            });
        }
        //设置模板
        mBean.setTemplate(tempId);
        BtHelper.getInstance().setMachineTemplate(machinesn, tempId);
        // Posts RefreshDeviceList for subscribers, then rebuilds these lists from the new template
        // so the chosen row shows as checked.
        EventBus.getDefault().post(new DeviceEvent.RefreshDeviceList());
        initData(mBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open preview dialog before the activity goes away.
        mAdapter01.destroyImageDialog();
        mAdapter02.destroyImageDialog();
        mBean = null;
    }
}
