/*
 * Shows one supplier's details, loaded by the id passed in the intent, and links to that
 * supplier's transactions, goods, collection, payment and edit screens. initParam reads the id,
 * initData starts the supplier request and the goods-entry configuration request, and
 * setSupplierBean fills the views and stores the loaded bean. Every click handler reads that
 * stored bean, so the links do nothing until the supplier has loaded. A posted
 * RefreshSupplierListEvent fetches the supplier again and redraws the views.
 */
package com.zalbenor.business.ui.supplierUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.machine.ProterBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivitySupplierDetailBinding;
import com.zalbenor.business.event.SupplierEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierDetailActivity extends NBaseDataActivity<ActivitySupplierDetailBinding> {

    /**
     * Stays -1 when the intent has no "supplier_id" extra; getSupplierInfo then returns early,
     * mBean stays null and every link stays inert.
     */
    private int supplierId;//-1信息错误
    /**
     * Set only in setSupplierBean and null until the first successful load; it is passed as the
     * "supplier" extra to each screen opened from here.
     */
    private SupplierListBean.SupplierBean mBean;

    @Override
    protected void initParam() {
        supplierId=super.getIntent().getIntExtra("supplier_id",-1);
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("供应商信息");
        getSupplierInfo();
        getProterDetail();
    }

    @Override
    protected void initViewObservable() {
        // Each handler checks mBean first, so taps made before the supplier has loaded are
        // ignored.
        mBinding.llTransaction.setOnClickListener(view -> {
            if (mBean!=null){
                Intent intent=new Intent(getContext(), SupplierCashActivity.class);
                intent.putExtra("supplier",mBean);
                startActivity(intent);
            }
        });
        mBinding.llGoods.setOnClickListener(view -> {
            if (mBean!=null){
                Intent intent=new Intent(getContext(), SupplierGoodsActivity.class);
                intent.putExtra("supplier",mBean);
                startActivity(intent);
            }
        });

        mBinding.tvCollection.setOnClickListener(v -> {
            if (mBean!=null){
                // Suppliers that AppHelper.checkDefaultSupplierByName flags by name get a message
                // instead of the screen; collection, payment and the name link all apply this
                // check.
                if (AppHelper.checkDefaultSupplierByName(mBean.getName())){
                    showMessage("该供应商不可收款");
                    return;
                }

                Intent intent=new Intent(getContext(), SupplierCashPlatformActivity.class);
                // Collection and payment open the same screen and differ only in this extra: 2
                // here, 1 for payment below.
                intent.putExtra("type",2);
                intent.putExtra("supplier",mBean);
                startActivity(intent);
            }
        });

        mBinding.tvRepay.setOnClickListener(v -> {
            if (mBean!=null){
                if (AppHelper.checkDefaultSupplierByName(mBean.getName())){
                    showMessage("该供应商不可付款");
                    return;
                }

                Intent intent=new Intent(getContext(), SupplierCashPlatformActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("supplier",mBean);
                startActivity(intent);
            }
        });

        mBinding.tvAlias.setOnClickListener(v -> {
            if (mBean!=null){

                if (AppHelper.checkDefaultSupplierByName(mBean.getName())){
                    showMessage("该供应商不可设置优惠");
                    return;
                }
                // The supplier goes in a Bundle through the base class's startActivity overload
                // rather than as an Intent extra.
                Bundle bundle=new Bundle();
                bundle.putParcelable("supplier",mBean);
                startActivity(SupplierAddActivity.class,bundle);
            }
        });
    }

    @Override
    protected ActivitySupplierDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierDetailBinding.inflate(inflater);
    }

    /**
     * 供应商详情
     */
    private void getSupplierInfo(){
        if (supplierId==-1){
            return;
        }
        // On error the request's message is shown and the views keep their previous content.
        SupplierListBean.getSupplier(supplierId,new ResponseFlowable<SupplierListBean.SupplierBean>(loadingDialog()) {
            @Override
            public void onSuccess(SupplierListBean.SupplierBean data) {
                setSupplierBean(data);
            }


            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    //根据具体状态进行显示
    public void setSupplierBean(SupplierListBean.SupplierBean bean) {
        // Stored before the views are filled so the click handlers can use it as soon as a load
        // succeeds.
        this.mBean = bean;
        mBinding.tvAlias.setText(bean.getName());
        // A negative arrears is labelled as a prepayment and any other value as payable, for
        // example -500 gives "预付款：".
        mBinding.tvArrears.setText(MoneyUtils.isXiaoYuZero(bean.getArrears())?"预付款：":"应付款：");
        mBinding.tvContact.setText(String.format("负责人：%s", bean.getContact()));
        mBinding.tvStatus.setText(String.format("状态：%s", bean.getStatus() == 1 ? "已启用" : "未启用"));
        mBinding.tvPhone.setText(String.format("联系方式：%s", AppHelper.null2No(bean.getMobile())));
        mBinding.tvUnSendNum.setText(String.format("欠货数：%s", AppHelper.formatQty(Double.valueOf(bean.getUn_send_num()))));

        // The minus sign is removed because the label above already shows the direction of the
        // balance.
        String money = MoneyUtils.div100(bean.getArrears()).replace("-", "");
        SpannableStringBuilder mDrawableStyle = new SpannableStringBuilder(String.format("¥ %s元", money));
        //设置前景色，按欠款为正、为零、为负区分颜色
        ForegroundColorSpan span = new ForegroundColorSpan(AppConfig.getResColor(R.color.orange2));
        // Orange is the default and is kept for positive arrears; zero switches to gray and
        // negative to blue, so -500 shows in blue.
        if (MoneyUtils.isDengYuZero(bean.getArrears())){
            span= new ForegroundColorSpan(AppConfig.getResColor(R.color.text_gray_2));
        }else {
            if (MoneyUtils.isXiaoYuZero(bean.getArrears())) {
                span = new ForegroundColorSpan(AppConfig.getResColor(R.color.text_blue2));
            }
        }
        // The span covers the whole text, including the currency sign and the unit.
        mDrawableStyle.setSpan(span, 0, mDrawableStyle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mBinding.tvTotalAmount.setText(mDrawableStyle);
    }

    /**
     * 根据配置决定是否显示商品入口
     */
    private void getProterDetail() {
        ProterBean.proterDetail(new ResponseFlowable<ProterBean>(this) {
            @Override
            public void onSuccess(ProterBean data) {
                // The goods entry is hidden only when both flags equal 1; any other combination
                // shows it.
                if (data.getStatus()==1&&data.getStatis_encryption()==1){//开启了条件
                    mBinding.llGoods.setVisibility(View.GONE);
                }else {
                    mBinding.llGoods.setVisibility(View.VISIBLE);
                }
            }

            // On failure the goods entry keeps whatever visibility it already has.
            @Override
            public void onError(ResponseThrowable throwable) {
            }

        });
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshList(SupplierEvent.RefreshSupplierListEvent event) {
        // Reloads through getSupplierInfo, so an id of -1 still results in no request.
        getSupplierInfo();
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
