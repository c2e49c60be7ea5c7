/*
 * Device screen with two tabs: print devices at index 0 and other devices at index 1. The selected
 * tab decides which list the search button reloads, whether the add button shows, and which of the
 * two panels is visible. initData builds the header and tabs and then asks for Bluetooth and
 * location permissions. The view model does all loading, scanning and connecting.
 */
package com.zalbenor.business.ui.deviceUI;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.frame.core.util.lifeful.Lifeful;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityBleDeviceBinding;
import com.zalbenor.business.ui.deviceUI.vm.BleDeviceViewModel;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BleDeviceActivity extends NBaseActivity<ActivityBleDeviceBinding, BleDeviceViewModel> implements Lifeful {


    /**
     * Index of the selected tab. 0 means the print tab and any other value means the other-devices
     * tab. It starts at 0 to match the first tab added in initData.
     */
    private int position = 0;

    @Override
    public BleDeviceViewModel initViewModel() {
        return new BleDeviceViewModel(this);
    }
    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ble_device;
    }


    @Override
    public void initData() {
        super.initData();
        setTitle("");

        binding.title.setText("设备终端");
        binding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        binding.tabView.addTab(binding.tabView.newTab().setText("打印设备"));
        binding.tabView.addTab(binding.tabView.newTab().setText("其他设备"));

        checkBluePermission();

    }

    @Override
    public void initViewObservable() {
        binding.tvSearchDevice.setOnClickListener(v -> {
            if (position == 0){
                viewModel.getMachines();
            }else{
                viewModel.getMachinesOther();
            }

        });
        // Opens the add-device dialog and also reloads the other-devices list, which starts a
        // Bluetooth search. The view model forwards the devices found by that search into the
        // dialog.
        binding.tvAddDevice.setOnClickListener(v -> {
            viewModel.showAddDeviceDialog();
            viewModel.getMachinesOther();
        });

        binding.tabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                // The add button shows only on the other-devices tab, and the two frame panels
                // swap so that exactly one of them is visible.
                binding.tvAddDevice.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                binding.flPrintView.setVisibility( position == 0 ? View.VISIBLE : View.GONE);
                binding.flOtherView.setVisibility(position != 0 ? View.VISIBLE : View.GONE);

                // Each selection of the other-devices tab reloads that list and searches again.
                // Selecting tab 0 reloads nothing, because the print list is loaded when the view
                // model is created.
                if (position == 1){
                    viewModel.getMachinesOther();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * The annotation value 2 matches the request code passed to requestPermissions, so
     * EasyPermissions runs this method again once all four permissions are granted. When they are
     * already held, the method does nothing.
     */
    @AfterPermissionGranted(2)
    private void checkBluePermission() {
        String[] perms = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // 没有权限，去申请权限。
            EasyPermissions.requestPermissions(this, "", 2, perms);
        }
    }

    /**
     * Used through Lifeful: the activity counts as alive until it is destroyed.
     */
    @Override
    public boolean isAlive() {
        return !isDestroyed();
    }
}
