/*
 * Shows the result of an order search by hosting OrderPageFragment with the OrderParams.Search
 * passed in its Intent, and lets the user export the same search. Once the permissions in
 * externalPerms are held, the export button opens ExportOrderDialog. Its callback, exportEmail,
 * sends a copy of the search with the chosen export type, email and fields and downloads the
 * resulting file. Two static openOrderList helpers build the Intent, one from ready params and one
 * from a buyer id.
 */
package com.zalbenor.business.ui.orderUI;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;

import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.params.OrderParams;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.util.utils.CloneUtils;
import com.frame.core.util.utils.FragmentUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityOrderSearchResultBinding;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;

import java.io.File;
import java.util.Collections;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class OrderSearchResultActivity extends NBaseDataActivity<ActivityOrderSearchResultBinding> implements ExportOrderDialog.CallBack {

    private OrderParams.Search mParams;
    private ExportOrderDialog mExportDialog;

    /**
     * Intent extra key shared by both openOrderList helpers and initParam.
     */
    private final static String KEY_SEARCH_PARAM = "orderParam";

    @Override
    protected void initParam() {
        mParams = (OrderParams.Search) super.getIntent().getSerializableExtra(KEY_SEARCH_PARAM);
        if (mParams == null) {
            // Without params there is no search to show, so the screen closes.
            finish();
        }
    }

    @Override
    protected void initData() {
        mBinding.title.setText("查询结果");
        OrderPageFragment fragment = OrderPageFragment.newInstance(mParams);
        // The fragment goes into the fl container, replacing anything already there.
        FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.fl);
    }

    @Override
    protected void initViewObservable() {
        // Export needs externalPerms. The explanation dialog comes first, then either the field
        // picker opens or the permissions are requested with a code matching
        // @AfterPermissionGranted.
        mBinding.tvExport.setOnClickListener(view -> PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Permissions are checked again when the explanation dialog is confirmed, so a
                // user who has already granted them goes straight to the field picker.
                if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                    mExportDialog = new ExportOrderDialog(getContext(), OrderSearchResultActivity.this);
                    // The reference is dropped on dismiss so a closed dialog is not held.
                    mExportDialog.setOnDismissListener(dialog -> mExportDialog = null);
                    mExportDialog.showFields();
                } else {
                    PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialogInterface, i);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return OrderSearchResultActivity.this.getContext();
            }
        }));
    }

    @Override
    protected ActivityOrderSearchResultBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityOrderSearchResultBinding.inflate(inflater);
    }

    @Override
    public void exportEmail(int exportType, String email, String fields) {
        // A deep copy takes the export settings, so mParams itself stays unchanged.
        OrderParams.Search mRequest = CloneUtils.deepClone(mParams);
        mRequest.setEmail(email);
        mRequest.setExport_type(exportType);
        mRequest.setFields(fields);
        // The file name uses the buyer user, or a fixed fallback word when none is set, plus the
        // current time in milliseconds to keep names distinct.
        String s = String.format("销售数据_%s_%s.xlsx", mRequest.getBuyer_user() == null ? "全部" : mRequest.getBuyer_user(), System.currentTimeMillis());
        TransactionListBean.downloadShopDataExcel(mRequest.getParams(), new FileDownLoadFlowable<File>(getActivity(), s, exportType, 1) {
        });
    }

    public static void openOrderList(Context mContext, OrderParams.Search searchParam) {
        Intent intent = new Intent(mContext, OrderSearchResultActivity.class);
        intent.putExtra(KEY_SEARCH_PARAM, searchParam);
        mContext.startActivity(intent);
    }

    /**
     * 按买家打开订单列表的快捷方法
     */
    public static void openOrderList(Context mContext, Integer userId) {
        // Fixed filter values for order type, status, pay type and pay status, narrowed to the
        // given buyer id.
        OrderParams.Search searchParam = new OrderParams.Search();
        searchParam.setOrder_type(2);
        searchParam.setOrder_status(String.valueOf(3));
        searchParam.setPayType(Collections.singletonList(6));
        searchParam.setPayStatus(Collections.singletonList(10));
        searchParam.setBuyer_id(userId);
        Intent intent = new Intent(mContext, OrderSearchResultActivity.class);
        intent.putExtra(KEY_SEARCH_PARAM, searchParam);
        mContext.startActivity(intent);
    }

}
