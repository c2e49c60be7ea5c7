/*
 * Lets the user pick an image-sharing template from a two-column grid and saves the choice as Gson
 * JSON in shared preferences. The launching intent supplies either selectTempId, for order mode
 * with tabs for the 80, 110 and table templates, or selectRepTempId, for replenish mode; -1 means
 * absent. initData builds the fixed template lists. initViewObservable then wires the tab and
 * radio listeners and calls setPreloadData, which marks the current template and picks the list
 * shown. Saving, or leaving in replenish mode, sets result code 7000 before finishing.
 */
package com.zalbenor.business.ui.shareUI;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.divitem.DivItemDecorationSpace;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.core.NBaseImageDialog;
import com.zalbenor.business.databinding.ActivityShareTemplateBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.GTShare;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Template ids run from 1 to 17. initSelectTemp turns an id into a list index by subtracting its
 * group's first id, so each group's ids must stay consecutive and in the same order as its list.
 */
public class ShareTemplateActivity extends NBaseDataActivity<ActivityShareTemplateBinding> {
    //订单-80PPM-图片分享
    public static final int receipt001 = 1;
    //订单-80PPM-图片分享
    public static final int receipt002 = 2;
    //订单-80PPM-图片分享
    public static final int receipt003 = 3;
    //订单-80PPM-图片分享
    public static final int receipt004 = 4;
    //订单-80PPM-图片分享
    public static final int receipt005 = 5;
    //订单110-图片分享
    public static final int receipt006 = 6;
    //订单110-图片分享
    public static final int receipt007 = 7;
    //订单110-图片分享
    public static final int receipt008 = 8;
    //订单-表格-图片分享
    public static final int receipt009 = 9;
    //订单-表格-图片分享
    public static final int receipt010 = 10;
    //订单-表格-图片分享
    public static final int receipt011 = 11;
    //订单-表格-图片分享
    public static final int receipt012 = 12;
    //补货-表格-图片分享
    public static final int receipt013 = 13;
    //补货-表格-图片分享
    public static final int receipt014 = 14;
    //订单-110-图片分享
    public static final int receipt015 = 15;
    //订单-110-图片分享
    public static final int receipt016 = 16;
    //订单-110-图片分享
    public static final int receipt017 = 17;

    /**
     * Both ids default to -1. Exactly one being set picks order or replenish mode; both set or
     * neither leaves the page without tabs or a list.
     */
    private int selectTempId;
    private int selectRepTempId;
    private BaseQuickAdapter<ShareTemplateBean, BaseViewHolder> mAdapter;

    /**
     * Each list is filled once in initData and reused, and initSelectTemp changes one entry in
     * place to flag the current template.
     */
    private List<ShareTemplateBean> order80 = new ArrayList<>();
    private List<ShareTemplateBean> order110 = new ArrayList<>();
    private List<ShareTemplateBean> order110Image = new ArrayList<>();
    private List<ShareTemplateBean> orderTable = new ArrayList<>();
    private List<ShareTemplateBean> repTable = new ArrayList<>();
    /**
     * Shared empty list shown when the radio choice has no templates for the current tab.
     */
    private List<ShareTemplateBean> emptyList = new ArrayList<>();
    /**
     * Created on the first preview, reused afterwards and released in onDestroy.
     */
    private NBaseImageDialog mImageDialog = null;

    @Override
    public void initParam() {
        Intent intent = this.getIntent();
        // -1 is the "not given" value that every later mode check compares against.
        selectTempId = intent.getIntExtra("selectTempId", -1);
        selectRepTempId = intent.getIntExtra("selectRepTempId", -1);
    }

    @Override
    public void initData() {
        //标题栏初始化
        mBinding.toolbarLayout.title.setText("图片分享模板");
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finishPage());

        //适配手机状态栏覆盖toolbar的问题
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        mBinding.rvShareTemplate.setLayoutManager(new GridLayoutManager(this, 2));
        //分割线
        mBinding.rvShareTemplate.addItemDecoration(new DivItemDecorationSpace(15, 15, 15, 15));
        // The adapter starts empty; setPreloadData or a listener supplies the first list.
        mBinding.rvShareTemplate.setAdapter(mAdapter = getAdapter());

        //订单80PM小票
        order80.add(new ShareTemplateBean("80-SKU1", R.mipmap.ic_share_80sku1, "使用该模板", ShareTemplateActivity.receipt001, false, "80小票模板"));
        // Entries stay in tempId order because initSelectTemp indexes them as tempId minus the
        // group's first id; for example, receipt003 gives order80.get(2), the 80-SKU2 entry.
        order80.add(new ShareTemplateBean("80-SPU1", R.mipmap.ic_share_80spu1, "使用该模板", ShareTemplateActivity.receipt002, false, "80小票模板"));
        order80.add(new ShareTemplateBean("80-SKU2", R.mipmap.ic_share_80sku2, "使用该模板", ShareTemplateActivity.receipt003, false, "80小票模板"));
        order80.add(new ShareTemplateBean("80-SPU2", R.mipmap.ic_share_80spu2, "使用该模板", ShareTemplateActivity.receipt004, false, "80小票模板"));
        order80.add(new ShareTemplateBean("80-半SKU", R.mipmap.ic_share_80half2, "使用该模板", ShareTemplateActivity.receipt005, false, "80小票模板"));

        //110票Raw模板
        order110.add(new ShareTemplateBean("110-SKU", R.mipmap.ic_share_110sku, "使用该模板", ShareTemplateActivity.receipt006, false, "110票模板"));
        order110.add(new ShareTemplateBean("110-SPU", R.mipmap.ic_share_110spu, "使用该模板", ShareTemplateActivity.receipt007, false, "110票模板"));
        order110.add(new ShareTemplateBean("110-半SKU", R.mipmap.ic_share_110half, "使用该模板", ShareTemplateActivity.receipt008, false, "110票模板"));

        //开单表格-图片分享模板
        orderTable.add(new ShareTemplateBean("表格-新SKU", R.mipmap.ic_share_new_sku, "使用该模板", ShareTemplateActivity.receipt009, false, "开单表格模板"));
        orderTable.add(new ShareTemplateBean("表格-新SPU", R.mipmap.ic_share_new_spu, "使用该模板", ShareTemplateActivity.receipt010, false, "开单表格模板"));
        orderTable.add(new ShareTemplateBean("表格-新SPU2", R.mipmap.ic_share_new_spu2, "使用该模板", ShareTemplateActivity.receipt011, false, "开单表格模板"));
        orderTable.add(new ShareTemplateBean("表格-半SKU", R.mipmap.ic_share_new_half2, "使用该模板", ShareTemplateActivity.receipt012, false, "开单表格模板"));

        //补货表格-图片分享模板
        repTable.add(new ShareTemplateBean("无采购价", R.mipmap.ic_share_replenish_not, "使用该模板", ShareTemplateActivity.receipt013, false, "补货表格模板"));
        repTable.add(new ShareTemplateBean("有采购价", R.mipmap.ic_share_replenish_has, "使用该模板", ShareTemplateActivity.receipt014, false, "补货表格模板"));

        // These 110 image variants are reached only through the second radio button on tab 1.
        order110Image.add(new ShareTemplateBean("110-SKU", R.mipmap.ic_share_110sku_image, "使用该模板", ShareTemplateActivity.receipt015, false, "110票模板Image"));
        order110Image.add(new ShareTemplateBean("110-SPU", R.mipmap.ic_share_110spu_image, "使用该模板", ShareTemplateActivity.receipt016, false, "110票模板Image"));
        order110Image.add(new ShareTemplateBean("110-半SKU", R.mipmap.ic_share_110half_image, "使用该模板", ShareTemplateActivity.receipt017, false, "110票模板Image"));
    }

    @Override
    public void initViewObservable() {
        //切换tab监听
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Fires only when the tab actually changes; reselecting the current tab does
                // nothing here.
                loadDefaultData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //开单表格切换监听
        mBinding.rgTradeChart.setOnCheckedChangeListener((group, checkedId) -> {
            // Reloads using the current tab. Because this listener is already set when
            // initSelectTemp checks the buttons, that call can also trigger a reload.
            loadDefaultData(mBinding.tabLayout.getSelectedTabPosition());
        });
        //停用货号样式
        mBinding.cbSwitchSupplierNos.setChecked(ConfigShared.instance().isSwitchPrintSupplierNos());
        // The box starts from the stored print flag, and after its toggle call the click handler
        // saves the box's checked state back to ConfigShared.
        mBinding.cbSwitchSupplierNos.setOnClickListener(view -> {
            mBinding.cbSwitchSupplierNos.toggle();
            ConfigShared.instance().setSwitchPrintSupplierNos(mBinding.cbSwitchSupplierNos.isChecked());
        });
        //预加载数据
        setPreloadData();
    }

    /**
     * Chooses the mode from the two ids, flags the current template, and decides which tab and
     * list appear first.
     */
    private void setPreloadData() {
        if (selectTempId != -1 && selectRepTempId == -1) {
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            mBinding.llRepTitleBar.setVisibility(View.GONE);
            initSelectTemp(selectTempId);
            // Loaded directly because selecting tab 0 while it is already selected fires
            // onTabReselected, not onTabSelected, so the tab listener would not load it.
            loadDefaultData(0);
        } else if (selectTempId == -1 && selectRepTempId != -1) {
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.llRepTitleBar.setVisibility(View.VISIBLE);
            initSelectTemp(selectRepTempId);
            // Replenish mode hides the tabs and shows the replenish list directly.
            mAdapter.setNewInstance(repTable);
        } else {
            // With both ids set or neither, nothing is loaded and the grid stays empty.
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.llRepTitleBar.setVisibility(View.GONE);
        }

        // For tabs 1 and 2, selecting the tab fires onTabSelected, which replaces the list; for
        // example, selectTempId 10 gives position 2 and shows orderTable.
        if (selectTempId != -1 && selectRepTempId == -1) {
            int currentSelectPosition = getCurrentSelectPosition();
            mBinding.tabLayout.getTabAt(currentSelectPosition).select();
        }
    }

    /**
     * Picks the list from the tab position and the radio pair: rb01 means the standard templates,
     * and rb02 means the 110 image templates, which exist only on tab 1. Any other combination
     * shows emptyList, and when neither mode is active the adapter is left unchanged.
     */
    private void loadDefaultData(int position) {
        boolean isSmall = mBinding.rb01.isChecked();
        boolean is110 = mBinding.rb02.isChecked();

        //小80, tab切换
        if (selectTempId != -1 && selectRepTempId == -1) {
            if (isSmall && !is110) {
                List<ShareTemplateBean> switchList = getSwitchList(position);
                mAdapter.setNewInstance(switchList);
            } else if (!isSmall && is110) {
                // With rb02 checked, tab 1 shows order110Image and tabs 0 and 2 show nothing.
                if (position == 1) {
                    mAdapter.setNewInstance(order110Image);
                } else {
                    mAdapter.setNewInstance(emptyList);
                }
            } else {
                mAdapter.setNewInstance(emptyList);
            }
        } else if (selectTempId == -1 && selectRepTempId != -1) {//补货, tab切换
            if (isSmall && !is110) {
                mAdapter.setNewInstance(repTable);
            } else if (!isSmall && is110) {
                mAdapter.setNewInstance(emptyList);
            } else {
                mAdapter.setNewInstance(emptyList);
            }
        }
    }

    @NonNull
    private List<ShareTemplateBean> getSwitchList(int position) {
        List<ShareTemplateBean> list;
        // Positions follow the tab order: 0 is the 80 list, 1 the 110 list, 2 the table list. Any
        // other position returns a new empty list.
        if (position == 0) {
            list = order80;
        } else if (position == 1) {
            list = order110;
        } else if (position == 2) {
            list = orderTable;
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Checks the radio button for the id's group and flags that list entry as current through its
     * label and select flag. The index is the id minus the group's first id; for example, 17 - 15
     * = 2 in order110Image. Ids outside 1 to 17 only check rb01.
     */
    private void initSelectTemp(int selectTempId) {
        switch (selectTempId) {
            case receipt001:
            case receipt002:
            case receipt003:
            case receipt004:
            case receipt005:
                mBinding.rb01.setChecked(true);
                mBinding.rb02.setChecked(false);
                order80.get(selectTempId - 1).setButtonName("当前模板");
                order80.get(selectTempId - 1).setSelect(true);
                break;
            case receipt006:
            case receipt007:
            case receipt008:
                mBinding.rb01.setChecked(true);
                mBinding.rb02.setChecked(false);
                order110.get(selectTempId - 6).setButtonName("当前模板");
                order110.get(selectTempId - 6).setSelect(true);
                break;
            case receipt009:
            case receipt010:
            case receipt011:
            case receipt012:
                mBinding.rb01.setChecked(true);
                mBinding.rb02.setChecked(false);
                orderTable.get(selectTempId - 9).setButtonName("当前模板");
                orderTable.get(selectTempId - 9).setSelect(true);
                break;
            case receipt013:
            case receipt014:
                mBinding.rb01.setChecked(true);
                mBinding.rb02.setChecked(false);
                repTable.get(selectTempId - 13).setButtonName("当前模板");
                repTable.get(selectTempId - 13).setSelect(true);
                break;
            case receipt015:
            case receipt016:
            case receipt017:
                // Only the 110 image ids check rb02 instead of rb01.
                mBinding.rb01.setChecked(false);
                mBinding.rb02.setChecked(true);
                order110Image.get(selectTempId - 15).setButtonName("当前模板");
                order110Image.get(selectTempId - 15).setSelect(true);
                break;
            default:
                mBinding.rb01.setChecked(true);
                mBinding.rb02.setChecked(false);
                break;
        }
    }

    /**
     * Maps the order id to its tab: 6-8 and 15-17 go to tab 1, 9-12 go to tab 2, and everything
     * else, including 1-5 and the replenish ids, goes to tab 0.
     */
    private int getCurrentSelectPosition() {
        int position;
        switch (selectTempId) {
            case receipt006:
            case receipt007:
            case receipt008:
            case receipt015:
            case receipt016:
            case receipt017:
                //110小票
                position = 1;
                break;
            case receipt009:
            case receipt010:
            case receipt011:
            case receipt012:
                //表格图片
                position = 2;
                break;
            default:
                //80小票
                position = 0;
                break;
        }
        return position;
    }

    @NonNull
    private BaseQuickAdapter<ShareTemplateBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<ShareTemplateBean, BaseViewHolder>(R.layout.item_share_template) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, @NonNull ShareTemplateBean bean) {
                helper.setImageResource(R.id.iv_data, bean.getImgID());
                helper.setText(R.id.tv_title, bean.getTitle());
                helper.setText(R.id.tv_use_template, bean.getButtonName());
                helper.getView(R.id.iv_data).setOnClickListener(view -> previewTemplateEvent(bean));
                helper.getView(R.id.tv_use_template).setOnClickListener(view -> {
                    // A new bean is serialized instead of the list entry, so the list is not
                    // changed; the copy is always flagged selected with the current-template
                    // label.
                    ShareTemplateBean shareTemplateBean = new ShareTemplateBean();
                    shareTemplateBean.setTitle(bean.getTitle());
                    shareTemplateBean.setImgID(bean.getImgID());
                    shareTemplateBean.setButtonName("当前模板");
                    shareTemplateBean.setTempId(bean.getTempId());
                    shareTemplateBean.setSelect(true);
                    shareTemplateBean.setType(bean.getType());
                    String shapeString = GsonNewFactory.getGson().toJson(shareTemplateBean);
                    onSaveClick(shapeString);
                });
                // The select flag alone decides the button background and text colour.
                if (bean.isSelect()) {
                    helper.setBackgroundResource(R.id.tv_use_template, R.drawable.shape_select);
                    helper.setTextColor(R.id.tv_use_template, Color.parseColor("#FFFFFF"));
                } else {
                    helper.setBackgroundResource(R.id.tv_use_template, R.drawable.shape_not_select);
                    helper.setTextColor(R.id.tv_use_template, Color.parseColor("#FF5400"));
                }
            }
        };
    }

    /**
     * Static, so it can run without opening the page. It stores the no-purchase-price replenish
     * template, receipt013, as the replenish choice; commit writes synchronously and its result is
     * ignored.
     */
    public static void setRepDefaultTemplate() {
        ShareTemplateBean shareTemplateBean = new ShareTemplateBean();
        shareTemplateBean.setTitle("无采购价");
        shareTemplateBean.setImgID(R.mipmap.ic_hy_replenish_not);
        shareTemplateBean.setButtonName("当前模板");
        shareTemplateBean.setTempId(ShareTemplateActivity.receipt013);
        shareTemplateBean.setSelect(true);
        shareTemplateBean.setType("补货表格模板");
        String shapeString = GsonNewFactory.getGson().toJson(shareTemplateBean);
        GTShare.SPUtils.getEditor().putString("shareRepTemplate", shapeString).commit();
    }

    /**
     * Writes the JSON to "shareTemplate" in order mode and to "shareRepTemplate" in replenish
     * mode, and to both if both ids are set. Result code 7000 is then set before finishing.
     */
    private void onSaveClick(String shapeString) {
        if (selectTempId != -1) {
            // 存储应用的shape
            GTShare.SPUtils.getEditor().putString("shareTemplate", shapeString).commit();
        }
        if (selectRepTempId != -1) {
            GTShare.SPUtils.getEditor().putString("shareRepTemplate", shapeString).commit();
        }

        setResult(7000);
        finish();
    }

    /**
     * One dialog serves every preview; only its image source changes.
     */
    private void previewTemplateEvent(ShareTemplateBean bean) {
        if (mImageDialog == null) {
            mImageDialog = new NBaseImageDialog(this);
        }
        mImageDialog.setSrc(bean.getImgID());
        mImageDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page through finishPage; other keys are handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only replenish mode reports 7000 when leaving without a save; order mode finishes with no
     * result set.
     */
    private void finishPage() {
        if (selectTempId == -1 && selectRepTempId != -1) {
            setResult(7000);
        }
        finish();
    }

    @Override
    protected ActivityShareTemplateBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityShareTemplateBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the preview so its window is not left attached to the destroyed activity.
        super.onDestroy();
        if (mImageDialog != null) {
            mImageDialog.dismiss();
            mImageDialog = null;
        }
    }
}
