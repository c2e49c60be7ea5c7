/*
 * Shows the print templates for the MachineBean passed in the intent extra "machine", split across
 * three tabbed lists (rvSell, rvRep, rvPaste). initData(MachineBean) fills the lists according to
 * the machine type and pushes them into the adapters. The first list's "set" button goes through
 * setTemplateEvent, which writes the choice to the local database, the server, BtHelper and an
 * EventBus event. The other two lists store their choice in MachineShared. Each set action then
 * rebuilds the lists from the stored ids, and initViewObservable depends on the adapters that
 * initData has created.
 */
package com.zalbenor.business.ui.devicesUI;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.impl.DeviceDaoImpl;
import com.frame.core.database.impl.TemplateImpl;
import com.frame.core.model.devices.TemplateModel;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.params.MachineParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.MachineShared;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.NetworkUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.TestTemplateHelper;
import com.zalbenor.business.databinding.ActivityTemplateBinding;
import com.zalbenor.business.event.DeviceEvent;
import com.tellelin.lib.activity.devicesPage.TemplateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TemplateActivity extends NBaseDataActivity<ActivityTemplateBinding> {

    /**
     * Read from the intent. When it is null, initData(MachineBean) leaves the lists unset.
     */
    private MachineBean mBean;

    /**
     * One adapter per tab: 01 is sale templates on tab 0, 02 is rep templates on tab 1, and 03 is
     * name templates on tab 2.
     */
    private TemplateAdapter mAdapter01, mAdapter02, mAdapter03;

    /**
     * Replaced by new list objects on each initData(MachineBean) call, not edited in place.
     */
    private List<TemplateModel> list01, list02, list03;

    @Override
    protected void initParam() {
        mBean = getIntent().getParcelableExtra("machine");
    }

    @Override
    protected void initData() {
        mBinding.toolbar.setNavigationIcon(null);
        mBinding.ivReturn.setOnClickListener(view -> finish());
        // Must come before the adapters are built, because they wrap these lists. At this point
        // the adapters are still null, so the setNewInstance calls inside are skipped.
        initData(mBean);
        mAdapter01 = new TemplateAdapter(list01);
        mBinding.rvSell.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvSell.addItemDecoration(new DivItemDecorationSpace(0, 0 ,0 ,30));
        mBinding.rvSell.setAdapter(mAdapter01);

        mAdapter02 = new TemplateAdapter(list02);
        mBinding.rvRep.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRep.addItemDecoration(new DivItemDecorationSpace(0, 0 ,0 ,30));
        mBinding.rvRep.setAdapter(mAdapter02);

        mAdapter03 = new TemplateAdapter(list03);
        mBinding.rvPaste.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvPaste.addItemDecoration(new DivItemDecorationSpace(0, 0 ,0 ,30));
        mBinding.rvPaste.setAdapter(mAdapter03);
    }

    @Override
    protected void initViewObservable() {
        mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows rvSell with the design template box, 1 shows rvRep with the
                // supplier-number box, and 2 shows rvPaste alone. Any other position hides all
                // five views.
                switch (tab.getPosition()) {
                    case 0:
                        mBinding.rvSell.setVisibility(View.VISIBLE);
                        mBinding.rvRep.setVisibility(View.GONE);
                        mBinding.rvPaste.setVisibility(View.GONE);
                        mBinding.cbDesignTemplate.setVisibility(View.VISIBLE);
                        mBinding.cbSwitchSupplierNos.setVisibility(View.GONE);
                        break;
                    case 1:
                        mBinding.rvSell.setVisibility(View.GONE);
                        mBinding.rvRep.setVisibility(View.VISIBLE);
                        mBinding.rvPaste.setVisibility(View.GONE);
                        mBinding.cbDesignTemplate.setVisibility(View.GONE);
                        mBinding.cbSwitchSupplierNos.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mBinding.rvSell.setVisibility(View.GONE);
                        mBinding.rvRep.setVisibility(View.GONE);
                        mBinding.rvPaste.setVisibility(View.VISIBLE);
                        mBinding.cbDesignTemplate.setVisibility(View.GONE);
                        mBinding.cbSwitchSupplierNos.setVisibility(View.GONE);
                        break;
                    default:
                        mBinding.rvSell.setVisibility(View.GONE);
                        mBinding.rvRep.setVisibility(View.GONE);
                        mBinding.rvPaste.setVisibility(View.GONE);
                        mBinding.cbDesignTemplate.setVisibility(View.GONE);
                        mBinding.cbSwitchSupplierNos.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The sale list is the only one whose "set" action updates the machine record, the server
        // and Bluetooth, through setTemplateEvent.
        mAdapter01.setOnItemChildClickListener((adapter, view, i) -> {
            TemplateModel item = mAdapter01.getItem(i);
            switch (view.getId()) {
                case R.id.tv_template_print:
                    TestTemplateHelper.testPrint(item.getId());
                    break;
                case R.id.tv_template_set:
                    setTemplateEvent(item);
                    break;
            }
        });
        mAdapter02.setOnItemChildClickListener((adapter, view, i) -> {
            TemplateModel item = mAdapter02.getItem(i);
            switch (view.getId()) {
                case R.id.tv_template_print:
                    TestTemplateHelper.testPrintRep(item.getId());
                    break;
                case R.id.tv_template_set:
                    // The rep choice is kept only in MachineShared, not on mBean. Rebuilding then
                    // passes the newly stored id to getHYTemplatesRep.
                    MachineShared.putPrintRepTemplate(item.getId());
                    initData(mBean);
                    break;
            }
        });
        mAdapter03.setOnItemChildClickListener((adapter, view, i) -> {
            TemplateModel item = mAdapter03.getItem(i);
            switch (view.getId()) {
                case R.id.tv_template_print:
                    TestTemplateHelper.testName(item.getId());
                    break;
                case R.id.tv_template_set:
                    // Same pattern as the rep list, using the name template id stored in
                    // MachineShared.
                    MachineShared.putPrintNameTemplate(item.getId());
                    initData(mBean);
                    break;
            }
        });

        // The box starts from the stored preference, and each click writes the state back to
        // MachineShared.
        mBinding.cbSwitchSupplierNos.setChecked(MachineShared.getSwitchPrintSupplierNos());
        mBinding.cbSwitchSupplierNos.setOnClickListener(view -> {
            mBinding.cbSwitchSupplierNos.toggle();
            MachineShared.putSwitchPrintSupplierNos(mBinding.cbSwitchSupplierNos.isChecked());
        });
        mBinding.cbDesignTemplate.setOnClickListener(view -> {
            DialogUtilss.showDesignTemplateDialog(getContext()).show();
        });
    }

    @Override
    protected ActivityTemplateBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityTemplateBinding.inflate(inflater);
    }

    /**
     * Picks the builders by machine type. Types 1 and 9 use XY 80 templates and types 8 and 10 use
     * XY 110 templates. Type 4 uses YM templates and type 5 uses YM roll templates. For all of
     * these, lists 02 and 03 are empty. Types 2, 6, 7 and 12 fill all three lists, and any other
     * type gets three empty lists. A null bean changes nothing.
     */
    private void initData(MachineBean bean) {
        if (bean != null) {
            switch (bean.getType()) {
                case 1:
                case 9:
                    list01 = TemplateModel.getXYTemplates80(bean.getTemplate());
                    list02 = new ArrayList<>();
                    list03 = new ArrayList<>();
                    break;
                case 2:
                case 6:
                case 7:
                case 12:
                    list01 = TemplateModel.getHYTemplates(bean.getTemplate());
                    // Appends the locally stored custom table templates, with the one matching the
                    // machine's template id checked. The appended list is empty in multi-type
                    // mode.
                    list01.addAll(getHYCustomTablePrintTemplate(bean.getTemplate()));
                    list02 = TemplateModel.getHYTemplatesRep(MachineShared.getPrintRepTemplate());
                    list03 = TemplateModel.getHYTemplatesName(MachineShared.getPrintNameTemplate());
                    break;
                case 4:
                    list01 = TemplateModel.getYMTemplates(bean.getTemplate());
                    list02 = new ArrayList<>();
                    list03 = new ArrayList<>();
                    break;
                case 5:
                    list01 = TemplateModel.getYMRollTemplates(bean.getTemplate());
                    list02 = new ArrayList<>();
                    list03 = new ArrayList<>();
                    break;
                case 8:
                case 10:
                    list01 = TemplateModel.getXYTemplates110(bean.getTemplate());
                    list02 = new ArrayList<>();
                    list03 = new ArrayList<>();
                    break;
                default:
                    list01 = new ArrayList<>();
                    list02 = new ArrayList<>();
                    list03 = new ArrayList<>();
                    break;
            }
            // Adapters are null during the first call from initData(), and are set on later calls.
            if (mAdapter01 != null) mAdapter01.setNewInstance(list01);
            if (mAdapter02 != null) mAdapter02.setNewInstance(list02);
            if (mAdapter03 != null) mAdapter03.setNewInstance(list03);
        }
    }

    /**
     * Order matters. The local row is updated first. The server request is sent only when the
     * network is available, and BtHelper and the device list event still run when it is not. mBean
     * is updated last so that the rebuilt list reflects the new id.
     */
    private void setTemplateEvent(TemplateModel mModel) {
        // The local update is keyed by the machine's id, while the server and Bluetooth updates
        // use its machinesn.
        int id = mBean.getId();
        String machinesn = mBean.getMachinesn();
        int template_id = mModel.getId();
        DeviceDaoImpl.instance().updateTemplateById(id, template_id);
        if (NetworkUtils.isNetworkAvailable()) {
            MachineParams.Edit map = new MachineParams.Edit();
            map.setMachinesn(machinesn);
            map.setTemplate(template_id);
            map.setTemplate_type(mModel.getType());
            MachineBean.updateShopPrinter(map, new ResponseFlowable<MachineBean>(loadingDialog()) {
                @Override
                public void onSuccess(MachineBean data) {
                    showMessage("设置模板成功");
                }

                @Override
                public void onError(ResponseThrowable throwable) {

                }
            });
        }
        BtHelper.getInstance().setMachineTemplate(machinesn, template_id);
        // Posted so that EventBus subscribers can reload their device lists with the new template.
        EventBus.getDefault().post(new DeviceEvent.RefreshDeviceList());
        // initData(MachineBean) reads bean.getTemplate(), so this must be set before the rebuild
        // for the new template to be the selected one.
        mBean.setTemplate(template_id);
        initData(mBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Adapters were created in initData, and each releases its own image dialog here.
        mAdapter01.destroyImageDialog();
        mAdapter02.destroyImageDialog();
        mAdapter03.destroyImageDialog();
        mBean = null;
    }

    /**
     * Sets the check flag on every stored custom template: true only where the id equals tempId.
     * For example, tempId 5 with ids [3, 5] checks 5 and unchecks 3. The flags are set even when
     * an empty list is then returned.
     */
    private List<TemplateModel> getHYCustomTablePrintTemplate(int tempId) {
        List<TemplateModel> templateList = TemplateImpl.instance().getTemplateList();
        //只有单店才能配置自定义
        if (templateList != null) {
            for (TemplateModel model : templateList) {
                if (tempId == model.getId()) {
                    model.setCheck(true);
                } else {
                    model.setCheck(false);
                }
            }
        }
        // Returns an empty list in multi-type mode or when the store has no list. Otherwise it
        // returns the stored list itself.
        if (AppHelper.isMultiType() || templateList == null) {
            return new ArrayList<>();
        } else {
            return templateList;
        }
    }
}
