/*
 * Shows a two-column grid of share-image templates and saves the one the user picks. The intent
 * supplies either an order template id or a replenish template id, and that choice sets the mode.
 * initData fills fixed lists of templates, including custom table templates read from
 * TemplateImpl. setPreloadData, called at the end of initViewObservable, relies on those lists and
 * on mAdapter already existing; it marks the passed-in template as current and opens its tab.
 * After that, tab and radio changes go through loadDefaultData, which swaps which list the adapter
 * shows. A pick is serialized to JSON, stored in MachineShared under the order or replenish key,
 * and the page finishes with result 7000.
 */
package com.zalbenor.business.ui.orderUI.share;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.base.NBaseImageDialog;
import com.frame.core.database.impl.TemplateImpl;
import com.frame.core.model.devices.TemplateModel;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.MachineShared;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityShareTemplateBinding;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/**
 * <pre>
 *  @Desc : 选择开单的数据模板：80小票，110小票，表格
 * </pre>
 */
public class ShareTemplateActivity extends NBaseDataActivity<ActivityShareTemplateBinding> {
    /**
     * Every list swap goes through setNewInstance on this adapter, so whichever list field was
     * passed last is the one on screen.
     */
    private BaseQuickAdapter<ShareTemplateBean, BaseViewHolder> mAdapter;
    /**
     * -1 means the extra was absent. The mode comes from which one of this field and
     * selectRepTempId is not -1.
     */
    private int selectTempId;//传过来的选择模板类型
    private int selectRepTempId;//传过来的选择补货模板类型

    /**
     * Template ids are laid out as: 1-5 in order80, 6-8 in order110, 9-12 and 18 in orderTable,
     * 13-14 in repTable, 15-17 in order110Image. initSelectTemp turns ids into list indexes by
     * subtraction, so the insertion order of each list must stay as it is.
     */
    private List<ShareTemplateBean> order80 = new ArrayList<>();//80小票
    private List<ShareTemplateBean> order110 = new ArrayList<>();//110小票
    private List<ShareTemplateBean> order110Image = new ArrayList<>();//110小票( Image)
    private List<ShareTemplateBean> orderTable = new ArrayList<>();//表格
    private List<ShareTemplateBean> repTable = new ArrayList<>();//补货表格
    /**
     * Shown for paper and tab combinations that have no templates.
     */
    private List<ShareTemplateBean> emptyList = new ArrayList<>();//空

    /**
     * Created on the first preview, reused after that, and dismissed in onDestroy.
     */
    private NBaseImageDialog mImageDialog = null;

    @Override
    protected void initParam() {
        selectTempId = getIntent().getIntExtra("selectTempId", -1);
        selectRepTempId = getIntent().getIntExtra("selectRepTempId", -1);
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("图片分享模板");
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finishPage());

        mBinding.rvShareTemplate.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rvShareTemplate.addItemDecoration(new DivItemDecorationSpace(15, 15, 15, 15));
        mBinding.rvShareTemplate.setAdapter(mAdapter = getAdapter());
        // The fourth argument is the template id that gets saved and later matched. The label
        // "使用该模板" is replaced by "当前模板" on the passed-in template.
        order80.add(new ShareTemplateBean("80-SKU1", R.mipmap.ic_share_old_80sku1, "使用该模板", 1, false, "80小票模板"));
        order80.add(new ShareTemplateBean("80-SPU1", R.mipmap.ic_share_old_80spu1, "使用该模板", 2, false, "80小票模板"));
        order80.add(new ShareTemplateBean("80-SKU2", R.mipmap.ic_share_80sku2, "使用该模板", 3, false, "80小票模板"));
        order80.add(new ShareTemplateBean("80-SPU2", R.mipmap.ic_share_80spu2, "使用该模板", 4, false, "80小票模板"));
        order80.add(new ShareTemplateBean("80-半SKU", R.mipmap.ic_share_80half2, "使用该模板", 5, false, "80小票模板"));

        order110.add(new ShareTemplateBean("110-SKU", R.mipmap.ic_share_110sku, "使用该模板", 6, false, "110票模板"));
        order110.add(new ShareTemplateBean("110-SPU", R.mipmap.ic_share_110spu, "使用该模板", 7, false, "110票模板"));
        order110.add(new ShareTemplateBean("110-半SKU", R.mipmap.ic_share_110half, "使用该模板", 8, false, "110票模板"));

        orderTable.add(new ShareTemplateBean("表格-新SKU", R.mipmap.ic_share_new_sku, "使用该模板", 9, false, "开单表格模板"));
        orderTable.add(new ShareTemplateBean("表格-新SPU", R.mipmap.ic_share_new_spu, "使用该模板", 10, false, "开单表格模板"));
        orderTable.add(new ShareTemplateBean("表格-新SPU2", R.mipmap.ic_share_new_spu2, "使用该模板", 11, false, "开单表格模板"));
        orderTable.add(new ShareTemplateBean("表格-半SKU", R.mipmap.ic_share_new_half2, "使用该模板", 12, false, "开单表格模板"));
        // Id 18 sits at index 4, which is why initSelectTemp maps 18 to 18 - 14 = 4.
        orderTable.add(new ShareTemplateBean("表格-新SPU3", R.mipmap.ic_share_new_spu3, "使用该模板", 18, false, "开单表格模板"));

        // Custom templates are appended after the five built-in entries, so they start at index 5.
        // They are found by id rather than by offset.
        orderTable.addAll(getHYCustomTablePrintTemplate());

        repTable.add(new ShareTemplateBean("无采购价", R.mipmap.ic_share_replenish_not, "使用该模板", 13, false, "补货表格模板"));
        repTable.add(new ShareTemplateBean("有采购价", R.mipmap.ic_share_replenish_has, "使用该模板", 14, false, "补货表格模板"));

        // This list is only reachable with the second radio button checked on tab 1.
        order110Image.add(new ShareTemplateBean("110-SKU", R.mipmap.ic_share_110sku_image, "使用该模板", 15, false, "110票模板Image"));
        order110Image.add(new ShareTemplateBean("110-SPU", R.mipmap.ic_share_110spu_image, "使用该模板", 16, false, "110票模板Image"));
        order110Image.add(new ShareTemplateBean("110-半SKU", R.mipmap.ic_share_110half_image, "使用该模板", 17, false, "110票模板Image"));
    }

    @Override
    protected void initViewObservable() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to the 80 ticket, 110 ticket and table lists in
                // getSwitchList.
                loadDefaultData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Switching the paper kind re-filters the templates for the tab that is currently
        // selected.
        mBinding.rgTradeChart.setOnCheckedChangeListener((group, checkedId) -> {
            loadDefaultData(mBinding.tabLayout.getSelectedTabPosition());
        });
        // The checkbox starts from the stored preference. The click handler stores whatever
        // isChecked reports after its own toggle call.
        mBinding.cbSwitchSupplierNos.setChecked(MachineShared.getSwitchPrintSupplierNos());
        mBinding.cbSwitchSupplierNos.setOnClickListener(v -> {
            mBinding.cbSwitchSupplierNos.toggle();
            MachineShared.putSwitchPrintSupplierNos(mBinding.cbSwitchSupplierNos.isChecked());
        });

        // Runs after the listeners are attached, so the tab selection in setPreloadData reaches
        // onTabSelected.
        setPreloadData();
    }

    @Override
    protected ActivityShareTemplateBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityShareTemplateBinding.inflate(inflater);
    }

    private void setPreloadData() {
        // Order mode shows the tabs, marks the current template, which also sets the radio
        // buttons, and loads tab 0.
        if (selectTempId != -1 && selectRepTempId == -1) {//选择了开单模板
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            mBinding.llRepTitleBar.setVisibility(View.GONE);
            initSelectTemp(selectTempId);
            loadDefaultData(0);
        } else if (selectTempId == -1 && selectRepTempId != -1) {//选择了补货模板
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.llRepTitleBar.setVisibility(View.VISIBLE);
            initSelectTemp(selectRepTempId);
            mAdapter.setNewInstance(repTable);
        } else {
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.llRepTitleBar.setVisibility(View.GONE);
        }

        // check tab in case first tabSelected.
        if (selectTempId != -1 && selectRepTempId == -1) {
            int selectPosition = getCurrentSelectPosition();
            mBinding.tabLayout.getTabAt(selectPosition).select();
        }
    }

    /**
     * rb01 picks the standard templates and rb02 the image variants. For example, in order mode
     * with rb02 checked, tab 1 shows order110Image, while tabs 0 and 2 show emptyList.
     */
    private void loadDefaultData(int tabIndex) {
        boolean isLabelPaper = mBinding.rb01.isChecked();
        boolean isTablePaper = mBinding.rb02.isChecked();

        // When neither mode applies, the adapter contents are left untouched.
        if (selectTempId != -1 && selectRepTempId == -1) {
            if (isLabelPaper && !isTablePaper) {
                List<ShareTemplateBean> switchList = getSwitchList(tabIndex);
                mAdapter.setNewInstance(switchList);
            } else if (!isLabelPaper && isTablePaper && tabIndex == 1) {
                mAdapter.setNewInstance(order110Image);
            } else {
                mAdapter.setNewInstance(emptyList);
            }
        } else if (selectTempId == -1 && selectRepTempId != -1) {
            // Replenish mode ignores tabIndex.
            if (isLabelPaper && !isTablePaper) {
                mAdapter.setNewInstance(repTable);
            } else if (!isLabelPaper && isTablePaper) {
                mAdapter.setNewInstance(emptyList);
            } else {
                mAdapter.setNewInstance(emptyList);
            }
        }


    }

    /**
     * Any tab index other than 0, 1 or 2 yields a fresh empty list.
     */
    private List<ShareTemplateBean> getSwitchList(int tabIndex) {
        List<ShareTemplateBean> switchList;
        if (tabIndex == 0) {
            switchList = order80;
        } else if (tabIndex == 1) {
            switchList = order110;
        } else if (tabIndex == 2) {
            switchList = orderTable;
        } else {
            switchList = new ArrayList<>();
        }
        return switchList;
    }

    /**
     * The parameter shadows the field. It sets the radio buttons to the template's paper kind and
     * flags the matching bean in place by offset. For example, id 4 marks order80 index 3, and id
     * 7 marks order110 index 1.
     */
    private void initSelectTemp(int selectTempId) {
        switch (selectTempId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                mBinding.rb01.setChecked(true);
                mBinding.rb02.setChecked(false);
                order80.get(selectTempId - 1).setButtonName("当前模板");
                order80.get(selectTempId - 1).setSelect(true);
                break;
            case 6:
            case 7:
            case 8:
                mBinding.rb01.setChecked(true);
                mBinding.rb02.setChecked(false);
                order110.get(selectTempId - 6).setButtonName("当前模板");
                order110.get(selectTempId - 6).setSelect(true);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 18:
                mBinding.rb01.setChecked(true);
                mBinding.rb02.setChecked(false);
                // 在18为 新Spu3,已经跳过13/14;
                int index = selectTempId == 18 ?selectTempId - 14 : selectTempId - 9;
                orderTable.get(index).setButtonName("当前模板");
                orderTable.get(index).setSelect(true);
                break;
            case 13:
            case 14:
                mBinding.rb01.setChecked(true);
                mBinding.rb02.setChecked(false);
                repTable.get(selectTempId - 13).setButtonName("当前模板");
                repTable.get(selectTempId - 13).setSelect(true);
                break;
            case 15:
            case 16:
            case 17:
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
        // Ids above 100 first pass through the default branch above, then are matched by id among
        // orderTable's entries. If none match, orElse(0) marks the first built-in table template.
        // orderTable always holds five built-in entries, so index 0 exists.
        if (selectTempId > 100) {//自定义表格模板
            mBinding.rb01.setChecked(true);
            mBinding.rb02.setChecked(false);
            int selectIndex = IntStream.range(0, orderTable.size())
                    .filter(i -> orderTable.get(i).getTempId() == selectTempId)
                    .findFirst().orElse(0);
            orderTable.get(selectIndex).setButtonName("当前模板");
            orderTable.get(selectIndex).setSelect(true);
        }
    }

    /**
     * Returns the tab holding selectTempId, following the same grouping as initSelectTemp. Ids
     * 15-17 land on tab 1 because the image 110 templates share that tab under the second radio
     * button. Ids 13, 14 and unknown ids fall back to tab 0.
     */
    private int getCurrentSelectPosition() {
        switch (selectTempId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return 0;
            case 6:
            case 7:
            case 8:
                return 1;
            case 9:
            case 10:
            case 11:
            case 12:
            case 18:
                return 2;
            case 15:
            case 16:
            case 17:
                return 1;
            default:
                // 自定义表格模板位于表格页
                if (selectTempId > 100) {
                    return 2;
                }
        }
        return 0;
    }

    private BaseQuickAdapter<ShareTemplateBean, BaseViewHolder> getAdapter() {
        // Each cell binds a title, a button label, a rounded preview image and a selected or
        // unselected button style.
        return new BaseQuickAdapter<ShareTemplateBean, BaseViewHolder>(R.layout.item_share_template) {

            @Override
            protected void convert(BaseViewHolder holder, ShareTemplateBean item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_use_template, item.getButtonName());
                // Tapping the image opens a full preview instead of choosing the template.
                holder.getView(R.id.iv_data).setOnClickListener(v -> previewTemplateEvent(item));
                // It builds a separate bean marked "当前模板" and selected, so the stored JSON already
                // represents the chosen state and the list item itself is left unchanged.
                holder.getView(R.id.tv_use_template).setOnClickListener(v -> {
                    ShareTemplateBean bean = new ShareTemplateBean();
                    bean.setTitle(item.getTitle());
                    bean.setImgId(item.getImgId());
                    bean.setButtonName("当前模板");
                    bean.setTempId(item.getTempId());
                    bean.setSelect(true);
                    bean.setType(item.getType());
                    String json = GsonNewFactory.getGson().toJson(bean);
                    onSaveClick(json);
                });
                ImageView imageView = holder.getView(R.id.iv_data);
                // Built-in templates carry drawable resource ids (Integer), while custom ones
                // carry template_pic (String). An image id of any other type loads nothing.
                if (item.getImgId() instanceof Integer) {
                    GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getImgId(), imageView);
                } else if (item.getImgId() instanceof String) {
                    GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getImgId(), imageView);
                }
                // The selected bean gets the filled shape with white text, and all others get the
                // outline shape in the theme color.
                if (item.isSelect()) {
                    holder.setBackgroundResource(R.id.tv_use_template, R.drawable.shape_select);
                    holder.setTextColorRes(R.id.tv_use_template, R.color.white);
                } else {
                    holder.setBackgroundResource(R.id.tv_use_template, R.drawable.shape_not_select);
                    holder.setTextColorRes(R.id.tv_use_template, R.color.theme);
                }
            }
        };
    }

    /**
     * Static, so it can be called without opening this page. It stores replenish template 13 as
     * current, using a different image resource from the one shown in the grid.
     */
    public static void setDefaultRepTemplate() {
        ShareTemplateBean bean = new ShareTemplateBean();
        bean.setTitle("无采购价");
        bean.setImgId(R.mipmap.ic_print_table_replenish_not);
        bean.setButtonName("当前模板");
        bean.setTempId(13);
        bean.setSelect(true);
        bean.setType("补货表格模板");
        String json = GsonNewFactory.getGson().toJson(bean);
        MachineShared.putSaveRepShareTemplate(json);
    }

    /**
     * Saves under the order key when an order id was passed and under the replenish key when a
     * replenish id was passed, both if both were passed. Result code 7000 tells the caller a
     * template was stored.
     */
    private void onSaveClick(String json) {
        if (selectTempId != -1)
            MachineShared.putSaveShareTemplate(json);
        if (selectRepTempId != -1)
            MachineShared.putSaveRepShareTemplate(json);
        setResult(7000);
        finish();
    }


    /**
     * A single dialog is reused, and only its image source changes per preview.
     */
    private void previewTemplateEvent(ShareTemplateBean bean) {
        if (mImageDialog == null) {
            mImageDialog = new NBaseImageDialog(getContext());
        }
        mImageDialog.setSrc(bean.getImgId());
        mImageDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishPage so the replenish-mode result is set. Returning false stops
        // the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishPage() {
        // In replenish mode, leaving without a pick still reports 7000, the same code as after a
        // choice. Order mode leaves without setting a result.
        if (selectTempId == -1 && selectRepTempId != -1) {//选择了补货模板
            setResult(7000);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive its activity window.
        if (mImageDialog != null) {
            mImageDialog.dismiss();
            mImageDialog = null;
        }
    }

    /**
     * 开单表格模板
     */
    private List<ShareTemplateBean> getHYCustomTablePrintTemplate() {
        List<ShareTemplateBean> list = new ArrayList<>();
        // A null list from TemplateImpl yields an empty result, so orderTable then holds only the
        // built-in entries.
        List<TemplateModel> customPrintList = TemplateImpl.instance().getTemplateList();
        if (customPrintList != null) {
            for (TemplateModel model : customPrintList) {
                ShareTemplateBean bean = new ShareTemplateBean();
                bean.setTitle(model.getName());
                bean.setImgId(model.getTemplate_pic());
                bean.setButtonName("使用该模板");
                bean.setTempId(model.getId());
                bean.setSelect(false);
                bean.setType("开单表格模板");
                list.add(bean);
            }
        }
        return list;
    }

}
