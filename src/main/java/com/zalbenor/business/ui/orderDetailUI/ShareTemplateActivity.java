/*
 * Shows share templates in two tabs, receipt templates with ids 1 and 2 and table templates with
 * ids 3 to 5, each in its own two-column grid built by the same adapter factory. The id passed in
 * as "selectTempId" marks one card as current. Tapping a card's button stores a JSON copy of that
 * template under "printTemplate", returns result code 100 and closes. Tapping the image shows it
 * enlarged in an overlay that hides again on tap. The tab listener toggles which grid is visible.
 */
package com.zalbenor.business.ui.orderDetailUI;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.gson.GsonFactory;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityShareTemplateBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.SpacesItemDecoration;
import com.zalbenor.data.model.ShapeBean;
import com.zalbenor.data.util.GTShare;
import com.jaeger.library.StatusBarUtil;

/**
 * 更换模板
 */
public class ShareTemplateActivity extends NBaseDataActivity<ActivityShareTemplateBinding> {

    /**
     * Both adapters come from getAdapter and share one item layout, so they bind and handle clicks
     * the same way.
     */
    private BaseQuickAdapter<ShapeBean, BaseViewHolder> receiptAdapter;
    private BaseQuickAdapter<ShapeBean, BaseViewHolder> tableAdapter;
    //小票的模板Id
    private int[] receiptArrayInt = {1, 2};
    //小票的模板图
    private int[] receiptArray = {R.drawable.ic_xy_template_sku, R.drawable.ic_xy_template_spu};
    /**
     * Matched by index with the two receipt arrays above: index i of the id, drawable and name
     * arrays describes one card. initData reads indices 0 and 1 directly.
     */
    private String[] receiptArrayName = {"新SKU模板", "新SPU模板"};
    //表格的模板Id
    private int[] formArrayInt = {3, 4, 5};
    //表格的模板图
    private int[] formArray = {R.drawable.ic_hy_template_new_sku, R.drawable.ic_hy_template_new_spu, R.drawable.ic_hy_template_new_spu2};
    /**
     * Matched by index with the two table arrays above. initData reads indices 0 to 2 directly.
     */
    private String[] formArrayName = {"新SKU模板", "新SPU模板", "新SPU2模板"};
    /**
     * Read from the launching intent, falling back to -1 when the extra is absent. -1 matches no
     * case, so no card is marked.
     */
    private int selectTempId;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_share_template;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        setTitle("");
        binding.toolbarLayout.title.setText("图片分享模板");
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("小票模板"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("表格模板"));
        // Adapters must exist before the addData calls below, and each grid gets two columns with
        // equal spacing on all sides.
        receiptAdapter = getAdapter(R.layout.item_share_template);
        binding.rvReceipt.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvReceipt.addItemDecoration(new SpacesItemDecoration(15, 15, 15, 15));
        binding.rvReceipt.setAdapter(receiptAdapter);
        tableAdapter = getAdapter(R.layout.item_share_template);
        binding.rvTable.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvTable.addItemDecoration(new SpacesItemDecoration(15, 15, 15, 15));
        binding.rvTable.setAdapter(tableAdapter);
        // Every card starts unselected with the "使用该模板" button text. The switch below then
        // relabels and selects at most one card.
        receiptAdapter.addData(new ShapeBean(receiptArrayName[0], receiptArray[0], "使用该模板", receiptArrayInt[0], false, "小票"));
        receiptAdapter.addData(new ShapeBean(receiptArrayName[1], receiptArray[1], "使用该模板", receiptArrayInt[1], false, "小票"));
        tableAdapter.addData(new ShapeBean(formArrayName[0], formArray[0], "使用该模板", formArrayInt[0], false, "表格"));
        tableAdapter.addData(new ShapeBean(formArrayName[1], formArray[1], "使用该模板", formArrayInt[1], false, "表格"));
        tableAdapter.addData(new ShapeBean(formArrayName[2], formArray[2], "使用该模板", formArrayInt[2], false, "表格"));
        Intent intent = getIntent();
        if (intent != null) {
            selectTempId = intent.getIntExtra("selectTempId", -1);
            // Maps ids 1 and 2 to receipt positions 0 and 1, and ids 3 to 5 to table positions 0
            // to 2. Changing a bean does not notify the adapter, so each case redraws its grid.
            switch (selectTempId) {
                case 1:
                    receiptAdapter.getItem(0).setButtonName("当前模板");
                    receiptAdapter.getItem(0).setSelect(true);
                    receiptAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    receiptAdapter.getItem(1).setButtonName("当前模板");
                    receiptAdapter.getItem(1).setSelect(true);
                    receiptAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    tableAdapter.getItem(0).setButtonName("当前模板");
                    tableAdapter.getItem(0).setSelect(true);
                    tableAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    tableAdapter.getItem(1).setButtonName("当前模板");
                    tableAdapter.getItem(1).setSelect(true);
                    tableAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    tableAdapter.getItem(2).setButtonName("当前模板");
                    tableAdapter.getItem(2).setSelect(true);
                    tableAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 is the receipt tab and 1 the table tab, matching the order the
                // tabs were added in initData.
                switchRV(tab.getPosition());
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
     * Exactly one grid is shown per known position, while other positions leave visibility
     * unchanged.
     */
    private void switchRV(int position) {
        switch (position) {
            case 0:
                binding.rvReceipt.setVisibility(View.VISIBLE);
                binding.rvTable.setVisibility(View.GONE);
                break;
            case 1:
                binding.rvReceipt.setVisibility(View.GONE);
                binding.rvTable.setVisibility(View.VISIBLE);
                break;
        }
    }


    private BaseQuickAdapter<ShapeBean, BaseViewHolder> getAdapter(int layoutId) {
        return new BaseQuickAdapter<ShapeBean, BaseViewHolder>(layoutId) {
            @Override
            protected void convert(BaseViewHolder helper, ShapeBean item) {
                // Every view is rebound on each call because rows are reused, and listeners
                // capture the current item.
                helper.setImageResource(R.id.iv_data, item.getImgID());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_use_template, item.getButtonName());
                helper.getView(R.id.tv_use_template).setOnClickListener(v -> {
                    // Builds a fresh bean marked as current instead of changing the shown item.
                    // The stored template then carries "当前模板" and select=true, while the grid
                    // itself is left as it was.
                    ShapeBean use = new ShapeBean();
                    use.setTitle(item.getTitle());
                    use.setImgID(item.getImgID());
                    use.setButtonName("当前模板");
                    use.setTempId(item.getTempId());
                    use.setSelect(true);
                    use.setType(item.getType());
                    onSaveClick(use);
                });
                helper.getView(R.id.iv_data).setOnClickListener(v -> OnClickSize(item.getImgID()));
                // Both branches set background and text color, so a reused row never keeps the
                // previous card's selected style.
                if (item.isSelect()) {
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
     * The JSON copy is committed before the result is set and the activity finishes. Result code
     * 100 tells the caller a template was chosen.
     */
    private void onSaveClick(ShapeBean data) {
        String json = GsonFactory.getGson().toJson(data);
        GTShare.SPUtils.getEditor().putString("printTemplate", json).commit();
        setResult(100);
        finish();
    }


    /**
     * Puts the tapped drawable in the overlay image and shows the overlay. A tap anywhere on it
     * hides it again, and the listener is replaced on each call.
     */
    private void OnClickSize(int Id) {
        binding.iv.setImageResource(Id);
        binding.llIv.setOnClickListener(v -> binding.llIv.setVisibility(View.GONE));
        binding.llIv.setVisibility(View.VISIBLE);
    }


}
