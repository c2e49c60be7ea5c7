package com.zalbenor.business.ui.replenishment;

import android.databinding.Observable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.NewActivityIntelligentReplenishmentBinding;
import com.zalbenor.business.ui.createOrderUI.item.ColorItem;
import com.zalbenor.business.ui.createOrderUI.item.CtItem;
import com.zalbenor.business.ui.createOrderUI.item.CtUseItem;
import com.zalbenor.business.ui.createOrderUI.item.ItemNoItem;
import com.zalbenor.business.ui.createOrderUI.item.SizeItem;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.PullUpDragLayout;
import com.zalbenor.business.widget.SupplierListPopupWindow;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.SupplierListBean;

import io.reactivex.ObservableOnSubscribe;

public class NewIntelligentReplenishmentActivity extends NBaseActivity<NewActivityIntelligentReplenishmentBinding, NewIntelligentReplenishmentViewModel> implements PullUpDragLayout.OnStateListener, ItemNoItem.CallBack, ColorItem.CallBack, SizeItem.CallBack, CtItem.CallBack, CtUseItem.CallBack {

    private TBaseRvAdapter<String> ctAdapter;
    private int ctPosition = -1;

    @Override
    public void selectPosition(int position) {
        // Re-selecting the same row does nothing. Only the previously selected row is redrawn
        // here, and -1 means nothing was selected.
        if (ctPosition == position) {
            return;
        }
        if (ctPosition >= 0){
            ctAdapter.notifyItemChanged(ctPosition);
        }
        ctPosition = position;
    }



    @Override
    public void selectPosition(String size) {
        // A tag of "save" on the edit key marks edit mode. String.valueOf turns a missing tag into
        // "null", which counts as not editing.
        if (
                String.valueOf(binding.keyboardSign.tvEditKeyboard.getTag()).equals("save")
        ) {
            ToastMaker.showShortToast("当前在编辑状态，不可点击");
        } else {
            setText(size);
        }
    }

    @Override
    public boolean getEnabled() {
        return binding.keyboardNumber.rv.isEnabled();
    }

    /**
     * Back triggers checkGoods. Every key is reported as unhandled, and super.onKeyDown is never
     * called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                viewModel.checkGoods();
                break;
        }
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.new_activity_intelligent_replenishment;
    }

    @Override
    public int initVariableId() {
        return 1;
    }







    /**
     * 显示供应商
     */
    public void selectSupplier(View v) {
        // The popup is null until initSupplier has run, so clicks before that only show a toast.
        if (viewModel.supplierListPopupWindow == null) {
            ToastMaker.showShortToast("数据初始化中！请稍后再点击！");
            return;
        }

        viewModel.supplierListPopupWindow.show(binding.llSupplier);
    }

    private void initSupplier() {
        viewModel.supplierListPopupWindow = new SupplierListPopupWindow(this, this, new SupplierListPopupWindow.OnItemClickListener<SupplierListBean.SupplierBean>() {

            @Override
            public void onItemClick(SupplierListBean.SupplierBean task) {
                setSupplier(task);
            }

            @Override
            public void add() {
                // Without isAuthority, the popup stays open and nothing is added.
                if (viewModel.isAuthority) {
                    viewModel.addSupplierCommand.execute();
                    viewModel.supplierListPopupWindow.dismiss();
                } else {
                    ToastMaker.showLongToast("当前账户暂时没有权限添加供应商！");
                }
            }
        });

    }


    /**
     * A null supplier is still stored, but the purchase price views and flag are hidden.
     */
    public void setSupplier(SupplierListBean.SupplierBean supplier) {
        // Requires initSupplier to have created the popup first.
        viewModel.supplierListPopupWindow.dismiss();
        if (supplier == null) {
            viewModel.ui.isShowPurchaseprice.set(false);
            binding.ivPurchasePrice.setVisibility(View.INVISIBLE);
            binding.tvPurchasePrice.setVisibility(View.INVISIBLE);
        } else {
            viewModel.ui.isShowPurchaseprice.set(true);
            binding.ivPurchasePrice.setVisibility(View.VISIBLE);
            binding.tvPurchasePrice.setVisibility(View.VISIBLE);
        }
        viewModel.supplierBean.set(supplier);
        //更新数据
        viewModel.showDialog();
        // Discounts are recomputed in the background for every goods entry in both adapters, the
        // current mIsSell list and the other one, so either list shows the new supplier's prices
        // when switched to.
        io.reactivex.Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            for (int i = 0; i < viewModel.getGoodsAdapter(viewModel.mIsSell.get()).getData().size(); i++) {
                OpGoodsEntity opGoodsEntity = viewModel.getGoodsAdapter(viewModel.mIsSell.get()).getData().get(i);
                viewModel.setSupplierGoodsDiscount(opGoodsEntity);
                if (opGoodsEntity.getTempEntities() != null) {
                    for (OpGoodsEntity child : opGoodsEntity.getTempEntities()) {
                        viewModel.setSupplierGoodsDiscount(child);
                    }
                }
                for (OpGoodsEntity colorGoodsEntity : opGoodsEntity.getChildEntities()) {
                    viewModel.setSupplierGoodsDiscount(colorGoodsEntity);

                    if (opGoodsEntity.getTempEntities() != null) {
                        for (OpGoodsEntity child : opGoodsEntity.getTempEntities()) {
                            viewModel.setSupplierGoodsDiscount(child);
                        }
                    }

                }

            }

            for (int i = 0; i < viewModel.getGoodsAdapter(!viewModel.mIsSell.get()).getData().size(); i++) {
                OpGoodsEntity opGoodsEntity = viewModel.getGoodsAdapter(!viewModel.mIsSell.get()).getData().get(i);
                viewModel.setSupplierGoodsDiscount(opGoodsEntity);
                if (opGoodsEntity.getTempEntities() != null) {
                    for (OpGoodsEntity child : opGoodsEntity.getTempEntities()) {
                        viewModel.setSupplierGoodsDiscount(child);
                    }
                }
                for (OpGoodsEntity colorGoodsEntity : opGoodsEntity.getChildEntities()) {
                    viewModel.setSupplierGoodsDiscount(colorGoodsEntity);

                    if (opGoodsEntity.getTempEntities() != null) {
                        for (OpGoodsEntity child : opGoodsEntity.getTempEntities()) {
                            viewModel.setSupplierGoodsDiscount(child);
                        }
                    }
                }
            }

            // Only completion is emitted, never a Boolean item, so all refresh work sits in
            // doOnComplete, which also closes the dialog opened above.
            emitter.onComplete();
        })
                .compose(RxUtils.bindToLifecycle(this.<Boolean>lifecycle()))
                .compose(RxUtils.schedulersNewTransformer())
                .doOnComplete(() -> {
                    viewModel.adapter.notifyDataSetChanged();
                    viewModel.adapter2.notifyDataSetChanged();
                    viewModel.calcGoods();
                    viewModel.dismissDialog();
                }).subscribe();
    }


    private boolean checkPermission() {
        return true;
    }


}
