package com.zalbenor.business.ui.replenishment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.NewActivityIntelligentReplenishmentBinding;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.ui.createOrderUI.item.ColorItem;
import com.zalbenor.business.ui.createOrderUI.item.CtItem;
import com.zalbenor.business.ui.createOrderUI.item.CtUseItem;
import com.zalbenor.business.ui.createOrderUI.item.ItemNoItem;
import com.zalbenor.business.ui.createOrderUI.item.SizeItem;
import com.zalbenor.business.ui.createOrderUI.skuUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.window.DepotTypePopuWindow;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.PullUpDragLayout;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.PurchaseMergeListBean;
import com.lib.imagelib.ImageEngine;

import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.JoinPoint;

public class NewIntelligentReplenishmentActivity extends NBaseActivity<NewActivityIntelligentReplenishmentBinding, NewIntelligentReplenishmentViewModel> implements PullUpDragLayout.OnStateListener, ItemNoItem.CallBack, ColorItem.CallBack, SizeItem.CallBack, CtItem.CallBack, CtUseItem.CallBack {

    private static int GOODS;
    private static int COLOR;
    private static int ALL;
    private static int HIDE;
    private TBaseRvAdapter<SkuEntity> colorAdapter;
    private TBaseRvAdapter<SkuEntity> sizeAdapter;
    private List<OpGoodsEntity> sellList;
    private List<OpGoodsEntity> refundList;

    private DepotTypePopuWindow depotTypePopuWindow;
    private LinearLayoutManager ctManager;
    private TBaseRvAdapter<String> ctAdapter;

    /*
     * 当前可输入的颜码尺码
     * */
    private String ctring;
    /**
     * 点击当前编辑的尺码
     */
    private int ctPosition = -1;
    private int mOpenHeight;
    private int mCloseHeight;



    /**
     * This submits with false, while menu item_01 submits with true.
     */
    private static final void settle_aroundBody0(NewIntelligentReplenishmentActivity activity, View view, JoinPoint joinPoint) {
        activity.viewModel.addBatchPurchase(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed before its reference is dropped, so its window does not outlive
        // the activity.
        if (depotTypePopuWindow != null) {
            depotTypePopuWindow.dismiss();
            depotTypePopuWindow = null;
        }
        sellList = null;
        refundList = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_order_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_01:
                // 开单
                viewModel.addBatchPurchase(true);
                break;
            case R.id.item_02:
                viewModel.print();
                break;
            case R.id.item_03:
                // The popup is built once, kept on the viewModel and reused on every later tap.
                if (viewModel.replenishmentPopupWindow == null) {
                    viewModel.replenishmentPopupWindow = new ReplenishmentPopupWindow(NewIntelligentReplenishmentActivity.this, this);
                    viewModel.replenishmentPopupWindow.setListener(new OnItemClickListenerAdapter<PurchaseMergeListBean.PurchaseMergeBean>() {
                        @Override
                        public void onItemClick(PurchaseMergeListBean.PurchaseMergeBean purchaseBean) {
                            // The popup is dismissed, then the chosen bean is stored and the draft
                            // is selected, in that order.
                            viewModel.replenishmentPopupWindow.dismiss();
                            viewModel.purchaseBean = purchaseBean;
                            viewModel.selectDraft();
                        }
                    });
                }
                viewModel.replenishmentPopupWindow.show(binding.llSupplier);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // 键盘收起、展开时调整布局边距
    @Override
    public void open() {
        binding.tvSubmit.setVisibility(View.GONE);
        binding.ivUpDown.setVisibility(View.VISIBLE);

        /* keyboard高度 */
        mOpenHeight = binding.llKeyboard.getHeight();
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
        viewParams.bottomMargin = mOpenHeight;
        binding.view.setLayoutParams(viewParams);

        /* tvBg高度*/
        if (binding.keyboardSign.tvEditKeyboard.getTag().equals("save")) {
            FrameLayout.LayoutParams ctParams = (FrameLayout.LayoutParams) binding.tvBg.getLayoutParams();
            int heightEt = binding.llEtSearch.getHeight();//Et高度
            int heightCt = binding.llConvenient.getHeight();//常用尺码高度
            // While common sizes are being edited, tvBg sits above the keyboard, the search bar
            // and the common-size row. For example, 600 + 120 + 80 gives a bottom margin of 800
            // px.
            ctParams.bottomMargin = mOpenHeight + heightEt + heightCt;
            binding.tvBg.setLayoutParams(ctParams);
        }

    }

    @Override
    public void close() {
        binding.tvSubmit.setVisibility(View.VISIBLE);
        binding.ivUpDown.setVisibility(View.GONE);
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
        // This is the same layout as open(), but it uses the closed height in place of the
        // keyboard height.
        viewParams.bottomMargin = mCloseHeight;
        binding.view.setLayoutParams(viewParams);

        /* tvBg高度*/
        if (binding.keyboardSign.tvEditKeyboard.getTag().equals("save")) {
            FrameLayout.LayoutParams ctParams = (FrameLayout.LayoutParams) binding.tvBg.getLayoutParams();
            int heightEt = binding.llEtSearch.getHeight();//Et高度
            int heightCt = binding.llConvenient.getHeight();//常用尺码高度
            ctParams.bottomMargin = mCloseHeight + heightEt + heightCt;
            binding.tvBg.setLayoutParams(ctParams);
        }
    }


    /**
     * 隐藏系统软键盘，输入框获取焦点时不弹出
     */
    private void hideSystemKeyboard() {
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                // This stops the system keyboard popping up when etContent gains focus, so only
                // the in-app keyboards are used. If the lookup or the call throws, the exception
                // is printed and only the window-level hidden mode applies.
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(binding.etContent, new Object[]{Boolean.valueOf(false)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换软键盘
     *
     * @param view 要显示的键盘
     */
    private void switchKeyBoard(View view) {
        // All three keyboards are hidden first, so exactly the given one ends up visible.
        binding.keyboardNumber.getRoot().setVisibility(View.GONE);
        binding.keyboardSign.getRoot().setVisibility(View.GONE);
        binding.keyboardEnglish.getRoot().setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 一键输入颜码，尺码
     */
    private void setText(CharSequence sequence) {
        //当前是否处于编辑常用尺码状态，普通输入状态
        if (String.valueOf(binding.keyboardSign.tvEditKeyboard.getTag()).equals("save")) {
            // In "save" mode each character of ctring is one common-size slot, and slot i matches
            // ctAdapter item i. A character already present is refused, so every slot stays
            // distinct.
            if (ctring.contains(sequence)) {
                ToastMaker.showShortToast("字符已存在");
                return;
            }
            StringBuilder b = new StringBuilder(ctring);

            if (ctPosition >= 0) {
                // ctPosition marks a tapped slot. Its one character is overwritten, so the
                // sequence should be a single character or later slots shift away from their
                // adapter items. For example, "SML" with ctPosition 1 and input "X" gives "SXL".
                b.replace(ctPosition, ctPosition + 1, String.valueOf(sequence));
                //恢复对应adapter
                ctAdapter.getData().set(ctPosition, String.valueOf(sequence));
                ctAdapter.notifyItemChanged(ctPosition);
                ctring = b.toString();
                // Clearing the tapped slot makes the next key append instead of overwriting again.
                ctPosition = -1;
            } else {
                // The cap is 20 characters. Typing at length 20 is refused with a toast and
                // nothing changes.
                if (b.length() == 20) {
                    ToastMaker.showShortToast("最多设置20个");
                    return;
                } else {
                    b.append(sequence);
                    ctring = b.toString();
                    ctManager.scrollToPosition(b.length() - 1);
                    //恢复对应adapter
                    ctAdapter.getData().set(b.length() - 1, String.valueOf(sequence));
                    ctAdapter.notifyItemChanged(b.length() - 1);
                }
            }
        } else { //普通输入状态
            // Focus is requested first so that the selection start refers to etContent before text
            // is inserted at it.
            if (!binding.etContent.hasFocus()) {
                binding.etContent.requestFocus();
            }
            int index = binding.etContent.getSelectionStart();
            Editable edit = binding.etContent.getText();// 获取输入框的内容
            edit.insert(index, sequence);
        }
    }


    /**
     * 删除
     */
    private void delete() {
        int index = binding.etContent.getSelectionStart();
        // At position 0 there is nothing before the cursor to delete. Only the single character
        // before the cursor is removed, even when a range is selected.
        if (index == 0) {
            return;
        }
        Editable edit = binding.etContent.getText();// 获取输入框的内容
        edit.delete(index - 1, index);
    }

    //******************************************* 条目点击回调 ***************************************************//

    @Override
    public void selectGoods(GoodsListBean.GoodsBean goodBean) {
        switchGoodOrColor(COLOR);
        binding.tvItemNo.setText(String.format("货号：%s", goodBean.getItem_no()));
        binding.tvTitle.setText(StringUtils.isEmpty(goodBean.getShort_title()) ? "无标题" : goodBean.getShort_title());
        binding.tvStock.setText(String.format("库存:%s", goodBean.getAvail_stock()));
        binding.ivCutover.setVisibility(View.GONE);
        binding.ivPhoto.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(goodBean.getPic_url())) {
            ImageEngine.with(this).diskCacheMod(1).error(R.drawable.ic_no_image).rectRoundCorner(5).url(goodBean.getPic_url()).into(binding.ivPhoto);
        } else {
            binding.ivPhoto.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.ic_no_image));
        }
        // The listener captures this goodBean, so the preview always shows the picture URL of the
        // product that was selected.
        binding.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createPicShowDialog(NewIntelligentReplenishmentActivity.this, goodBean.getPic_url()).show();
            }
        });
        viewModel.searchColor(goodBean);
        switchKeyBoard(KeyBoardEnum.NOCLICKKEYBOARD);
    }

    @Override
    public void selectColor(SkuEntity skuEntity, int position) {
        viewModel.searchSize(skuEntity, position);
        resetColorItem(skuEntity.get_id());
        switchKeyBoard(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void selectSize(SkuEntity skuEntity, int position) {
        viewModel.setSizeEntity(skuEntity, position);
        resetSizeItem(skuEntity.get_id());
        switchKeyBoard(KeyBoardEnum.SIZE_NUM_MODE);
    }

    /**
     * 重置条目
     *
     * @param colorId 选中的颜色id
     */
    private void resetColorItem(Long colorId) {
        // Every other color is unchecked, but the chosen one is left as it is. colorId must not be
        // null, because it is unboxed here.
        for (SkuEntity entity : viewModel.colorsList) {
            if (colorId.longValue() != entity.get_id()) {
                entity.setCheck(false);
            }
        }
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * 重置条目
     *
     * @param sizeId 选中的尺码id
     */
    private void resetSizeItem(Long sizeId) {
        // This follows the same rule as resetColorItem, applied to sizeList, and sizeId must not
        // be null.
        for (SkuEntity entity : viewModel.sizeList) {
            if (sizeId.longValue() != entity.get_id()) {
                entity.setCheck(false);
            }
        }
        sizeAdapter.notifyDataSetChanged();

    }

    private void switchGoodOrColor(int position) {
        if (position == GOODS) {
            binding.rvGoods.setVisibility(View.VISIBLE);
            binding.llDetails.setVisibility(View.GONE);
        } else if (position == COLOR) {
            binding.rvGoods.setVisibility(View.GONE);
            binding.llDetails.setVisibility(View.VISIBLE);
        } else if (position == ALL) {
            binding.rvGoods.setVisibility(View.VISIBLE);
            binding.llDetails.setVisibility(View.VISIBLE);
        } else if (position == HIDE) {
            binding.rvGoods.setVisibility(View.GONE);
            binding.llDetails.setVisibility(View.GONE);
        }
    }
}
