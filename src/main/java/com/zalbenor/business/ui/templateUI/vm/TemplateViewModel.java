/*
 * Drives the template selection screen for one machine. onCreate fills itemlist with one
 * TemplateItem per template for the machine's type and remembers the checked one in mModel. A
 * chosen template arrives as a TemplateEvent and is stored in the local device record, on the
 * machine object, on the connected printer and, when online, on the server; the list is then
 * rebuilt. Preview events show the template image in a dialog that is created once and dismissed
 * on destroy.
 */
package com.zalbenor.business.ui.templateUI.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.util.utils.NetworkUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.ui.templateUI.TemplateDialog;
import com.zalbenor.business.ui.templateUI.TemplateItem;
import com.zalbenor.data.db.dao.impl.DeviceDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.MachineParam;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TemplateViewModel extends NBaseViewModel {

    /**
     * Created on the first preview and reused afterwards; onDestroy dismisses it and sets it back
     * to null.
     */
    private TemplateDialog dlTemplate = null;

    private TemplateModel mModel;

    private MachineBean bean;

    public TemplateViewModel(Context context, MachineBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData(bean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dlTemplate != null) {
            dlTemplate.dismiss();
            dlTemplate = null;
        }
    }

    public ItemBinding<TemplateItem> itemBinding = ItemBinding.of(1, R.layout.item_template);
    public ObservableList<TemplateItem> itemlist = new ObservableArrayList<>();

    /**
     * Appends to itemlist without clearing, so any caller other than onCreate must clear the list
     * first or rows would be duplicated.
     */
    private void initData(MachineBean bean) {
        List<TemplateModel> list = null;
        // Type 1 gets the two receipt templates, types 2 and 7 get the four form templates, and
        // any other type gets an empty list.
        switch (bean.getType()) {
            case 1:
                list = TemplateModel.getXYTemplates(bean.getTemplate());
                break;
            case 2:
            case 7:
                list = TemplateModel.getHYTemplates(bean.getTemplate());
                break;
            default:
                list = new ArrayList<>();
                break;
        }
        for (TemplateModel model : list) {
            TemplateItem item = new TemplateItem(context, model);
            itemlist.add(item);
        }
        // Picks the first checked model; if none is checked, mModel keeps its previous value.
        for (TemplateModel model : list) {
            if (model.isCheck()) {
                this.mModel = model;
                break;
            }
        }
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void TemplateEvent(TemplateEvent event) {
        // The list is cleared here and refilled by initData: from the server's answer on success,
        // else from this machine with the new template, as the local record keeps it.
        itemlist.clear();
        // Unchecks the old choice before replacing it, since TemplateItem has already set check on
        // the new one.
        if (mModel != null)
            mModel.setCheck(false);
        this.mModel = event.bean;

        ShopBean shop = TokenShare.getInstance().getDefaultShop();
        // Without a default shop, the local record is updated under shop id 0.
        int shopId = shop != null ? shop.getId() : 0;
        DeviceDaoImpl.instance().upateTemplateById(shopId, bean.getId(), mModel.getTempId());
        bean.setTemplate(mModel.getTempId());


        // The printer is updated only if Bluetooth is connected at the moment of the change.
        if (BtHelper2.getInstance().isConnected()) {
            BtHelper2.getInstance().getConnectMachine().setTemplate(mModel.getTempId());
        }

        // On this path the list stays empty until the server responds, because initData runs only
        // in the callbacks.
        if (NetworkUtils.isNetworkAvailable()) {
            MachineParam.EditParam param = new MachineParam.EditParam();
            param.setMachinesn(bean.getMachinesn());
            param.setTemplate(mModel.getTempId());
            MachineBean.updateShopPrinter(param, new ResponseObserver<MachineBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(MachineBean bean) {
                    TokenShare.getInstance().setDefMachine(bean);
                    TemplateViewModel.this.showToast("设置模板成功");
                    initData(bean);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    TemplateViewModel.this.showToast(throwable.message);
                    // On error the field is used, so the list still shows the template chosen
                    // locally.
                    initData(bean);
                }
            });
        } else {
            initData(bean);
        }
    }

    @Subscribe
    public void previewTemplateEvent(TemplateEvent.PreviewTemplateEvent event) {
        if (dlTemplate == null) {
            dlTemplate = new TemplateDialog(context);
        }
        dlTemplate.setSrc(event.model.getImage());
        dlTemplate.show();
    }

}
