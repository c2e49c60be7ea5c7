/*
 * Sets up the data-update screen, then checks whether the default shop still has orders stored
 * locally and, if so, shows a dialog about them. initData does the base setup first and then calls
 * getLocalOrderCount, which reads the count on the calling thread and hands the dialog work to the
 * main thread through the view model.
 */
package com.zalbenor.business.ui.dataDownloadUI;

import android.os.Bundle;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityDataDownloadBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.db.dao.impl.OrderDaoImpl;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.jaeger.library.StatusBarUtil;

public class DataDownloadActivity extends NBaseActivity<ActivityDataDownloadBinding,DataDownloadViewModel> {

    private DialogBasice dialog;

    @Override
    public DataDownloadViewModel initViewModel() {
        return new DataDownloadViewModel(this);
    }
    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_data_download;
    }


    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("更新数据");
        // The spacer view is sized to the system status bar height, so the toolbar sits below the
        // status bar once it is made transparent on the next line.
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);

        getLocalOrderCount();
    }

    void getLocalOrderCount(){
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        int count = OrderDaoImpl.instance().countOrders(shopBean.getId());
        // The dialog is created once and reused, and is shown only when the count is above zero
        // and it is not already showing, so repeat calls never stack dialogs.
        viewModel.runOnMainThread(emitter -> {
            if (dialog == null){
                dialog = DialogUtils.createLocalOrderDialog(this);
            }
            if (count > 0 && !dialog.isShowing()){
                dialog.show();
            }
        });

    }


}
