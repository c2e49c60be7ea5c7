/*
 * A two-sided summary header for a sales and returns detail screen: the left half shows sale
 * figures and the right half return figures, each with a title, gram count, quantity, amount and
 * payment icon. Tapping a half restyles both halves and calls the selectTab listener, tab1 for the
 * sale side and tab2 for the return side. The host pushes values in through the setters, and can
 * replay or lock the selection with performOnClick, performSaleClick and performReturnClick. Every
 * setter reaches its views through mBinding, which is created in the constructor.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.frame.core.AppHelper;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ViewDetailTabBinding;

public class MyCustomDetailTab extends LinearLayout implements OnBaseListener, View.OnClickListener {

    /**
     * Bound views of view_detail_tab; if binding yields null, initView stops and adds nothing.
     */
    private ViewDetailTabBinding mBinding;

    private int tabPosition;//0 销售 1退货
    /**
     * Receives tab1 or tab2 when a half is clicked; null until setSelectTabListener is called.
     */
    private selectTab selectTabListener;

    public MyCustomDetailTab(Context context) {
        this(context,null);
    }

    public MyCustomDetailTab(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor chains here, so each instance inflates its layout and wires its clicks
     * during construction.
     */
    public MyCustomDetailTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent and then added below with MATCH_PARENT in both directions, so it
        // fills this LinearLayout.
        View view = View.inflate(context, R.layout.view_detail_tab, null);
        mBinding = DataBindingUtil.bind(view);
        // With no binding the view is not added and the three init steps are skipped.
        if (mBinding == null) {
            return;
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The OnBaseListener steps run in this order: parameters, initial values, then click
        // listeners, which need mBinding.
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // In multi-type mode the gram counts start hidden but keep their space, since INVISIBLE
        // differs from GONE, and both quantities start at "0". Otherwise the layout's own values
        // stay.
        if(AppHelper.isMultiType()) {
            //克数默认隐藏
            mBinding.tvSaleKCount.setVisibility(View.INVISIBLE);
            mBinding.tvReturnKCount.setVisibility(View.INVISIBLE);
            mBinding.tvSaleCount.setText("0");
            mBinding.tvReturnCount.setText("0");
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.llSale.setOnClickListener(this);
        mBinding.llReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The selected half gets the theme background, a white title and disabled value texts,
        // while the other half gets the white background, dark title and enabled texts. The
        // ll_return branch below mirrors this.
        if (id == R.id.ll_sale) {
                mBinding.llSale.setBackgroundResource(R.drawable.theme_color_background);
                mBinding.tvSaleTitle.setTextColor(getResources().getColor(R.color.white));
                mBinding.tvSaleKCount.setEnabled(false);
                mBinding.tvSaleCount.setEnabled(false);
                mBinding.tvSaleAmount.setEnabled(false);

                mBinding.llReturn.setBackgroundResource(R.drawable.white_color_background);
                mBinding.tvReturnTitle.setTextColor(getResources().getColor(R.color.color_333333));
                mBinding.tvReturnKCount.setEnabled(true);
                mBinding.tvReturnCount.setEnabled(true);
                mBinding.tvReturnAmount.setEnabled(true);

                // The position is stored inside the listener check, so with no listener set a
                // click restyles the views but leaves tabPosition unchanged.
                if(selectTabListener != null) {
                    tabPosition = 0;
                    selectTabListener.tab1();
                }
        } else if (id == R.id.ll_return) {
                mBinding.llSale.setBackgroundResource(R.drawable.white_color_background);
                mBinding.tvSaleTitle.setTextColor(getResources().getColor(R.color.color_333333));
                mBinding.tvSaleKCount.setEnabled(true);
                mBinding.tvSaleCount.setEnabled(true);
                mBinding.tvSaleAmount.setEnabled(true);

                mBinding.llReturn.setBackgroundResource(R.drawable.theme_color_background);
                mBinding.tvReturnTitle.setTextColor(getResources().getColor(R.color.white));
                mBinding.tvReturnKCount.setEnabled(false);
                mBinding.tvReturnCount.setEnabled(false);
                mBinding.tvReturnAmount.setEnabled(false);

                if(selectTabListener != null) {
                    tabPosition = 1;
                    selectTabListener.tab2();
                }
        }
    }

    public void setSelectTabListener(selectTab selectTabListener) {
        this.selectTabListener = selectTabListener;
    }

    /**
     * 0销售
     * 1退货
     * @return
     */
    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Only stores the value; call performOnClick afterwards so the styling and listener follow it.
     */
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    /**
     * 设置左侧顶部tab文字内容，显示 ：销售 ：默认只有订单
     * @param title
     */
    public void setLeftTabTitle(String title,String printWay) {
        mBinding.tvSaleTitle.setText(title);
    }

    /**
     * 设置右侧顶部tab文字内容，显示 ：零售 或 ：退货
     * @param title
     */
    public void setRightTabTitle(String title,String printWay) {
        mBinding.tvReturnTitle.setText(title);

    }

    /**
     * 设置销售合计
     * @param totalAmount
     */
    public void setSaleAmountTotal(String totalAmount,boolean PermitLookAmount) {
        // An amount StringUtils.isEmpty treats as empty shows blank. Otherwise the text is
        // MoneyUtils.div100 of the amount when the viewer may see amounts, or "-" when not. For
        // example, reset passes "0" with true, so the text is MoneyUtils.div100("0").
        mBinding.tvSaleAmount.setText(String.format("%s", StringUtils.isEmpty(totalAmount) ? "" : (PermitLookAmount ? MoneyUtils.div100(totalAmount) : "-")));
    }

    /**
     * 设置退货合计
     * @param totalAmount
     */
    public void setReturnAmountTotal(String totalAmount,boolean PermitLookAmount) {
        // Same rule as setSaleAmountTotal, applied to the return amount.
        mBinding.tvReturnAmount.setText(String.format("%s", StringUtils.isEmpty(totalAmount) ? "" : (PermitLookAmount ? MoneyUtils.div100(totalAmount) : "-")));
    }

    public void setSaleState(int state) {}

    public void setReturnState(int state) {}

    /**
     * Picks the icon with getBasicPayImage and switches to the red variant for pay way 6 with code
     * 10. The icon is drawn left of the sale amount, and an unmapped pay way, such as the 0 that
     * reset passes, clears it.
     */
    public void setSalePayWay(int payWay,int payWayCode) {
        int imageRes = getBasicPayImage(payWay);
        //支付状态为10时换用红色图标
        if (payWay == 6 && (payWayCode == 10)) {
            imageRes = R.mipmap.ic_wyf_red_28;
        }
        if(imageRes != 0) {
            Drawable drawable = AppConfig.getResDrawable(imageRes);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; with empty bounds nothing would show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvSaleAmount.setCompoundDrawables(drawable, null,null, null);
        } else {
            mBinding.tvSaleAmount.setCompoundDrawables(null, null,null, null);
        }
    }

    /**
     * Mirror of setSalePayWay for the return amount.
     */
    public void setReturnPayWay(int payWay,int payWayCode) {
        int imageRes = getBasicPayImage(payWay);
        //支付状态为10时换用红色图标
        if (payWay == 6 && (payWayCode == 10)) {
            imageRes = R.mipmap.ic_wyf_red_28;
        }
        if(imageRes != 0) {
            Drawable drawable = AppConfig.getResDrawable(imageRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvReturnAmount.setCompoundDrawables(drawable, null,null, null);
        } else {
            mBinding.tvReturnAmount.setCompoundDrawables(null, null,null, null);
        }
    }

    public void setSaleKNumber(Object kNumber) {
        // AppHelper.unifyStock turns any Object into the display text, for example the int 0 that
        // reset passes.
        mBinding.tvSaleKCount.setText(AppHelper.unifyStock(kNumber));
    }

    public void setReturnKNumber(Object kNumber) {
        mBinding.tvReturnKCount.setText(AppHelper.unifyStock(kNumber));
    }

    public void setSaleNumber(Object number,String unit) {
        String strNumber = AppHelper.unifyQty(number);
        // The unit is appended directly with no space, so an empty unit, as reset passes, leaves
        // only the unifyQty text.
        mBinding.tvSaleCount.setText(String.format("%s%s",strNumber,unit));
    }

    public void setReturnNumber(Object number,String unit) {
        String strNumber = AppHelper.unifyQty(number);
        mBinding.tvReturnCount.setText(String.format("%s%s",strNumber,unit));
    }

    /**
     * 设置隐藏金额，而显示的图片
     * @param showSale
     * @param showReturn
     */
    public void setWarnView(boolean showSale,boolean showReturn) {
        // On each side the warning image and the amount text exclude each other: showing the image
        // removes the amount from the layout, and hiding it brings the amount back.
        mBinding.ivSaleWarn.setVisibility(showSale ? VISIBLE : GONE);
        mBinding.tvSaleAmount.setVisibility(showSale ? GONE : VISIBLE);

        mBinding.ivReturnWarn.setVisibility(showReturn ? VISIBLE : GONE);
        mBinding.tvReturnAmount.setVisibility(showReturn ? GONE : VISIBLE);
    }

    /**
     * 重置
     */
    public void reset() {
        // Zeroes both halves through the normal setters, so the text is formatted the same way as
        // live values. Counts become 0, the unit is empty, pay icons are cleared and amounts show
        // "0" as permitted. Titles, selection and warn views are not touched.
        setSaleKNumber(0);
        setSaleNumber(0,"");
        setSalePayWay(0,0);
        setSaleAmountTotal("0",true);

        setReturnKNumber(0);
        setReturnNumber(0,"");
        setReturnPayWay(0,0);
        setReturnAmountTotal("0",true);
    }

    public void performOnClick() {
        // Replays a click on the stored side so the styling and listener match tabPosition, then
        // enables both halves for user taps again.
        if(tabPosition == 0)
            mBinding.llSale.performClick();
        else
            mBinding.llReturn.performClick();

        mBinding.llSale.setEnabled(true);
        mBinding.llReturn.setEnabled(true);
    }

    public void performSaleClick() {
        mBinding.llSale.performClick();

        // Selects the sale side, then disables both halves so the user cannot switch;
        // performOnClick is the call here that enables them again.
        mBinding.llSale.setEnabled(false);
        mBinding.llReturn.setEnabled(false);

    }

    public void performReturnClick() {
        // Return-side counterpart of performSaleClick.
        mBinding.llReturn.performClick();

        mBinding.llSale.setEnabled(false);
        mBinding.llReturn.setEnabled(false);
    }

    /**
     * Maps pay ways 1 to 6 to their icons; any other value yields 0, which both callers treat as
     * no icon.
     */
    private int getBasicPayImage(int payWay) {
        switch(payWay) {
            case 1:
                return R.drawable.basic_pay_wechat;
            case 2:
                return R.drawable.basic_pay_alibaba;
            case 3:
                return R.drawable.basic_pay_cash;
            case 4:
                return R.drawable.basic_pay_owe;
            case 5:
                return R.drawable.basic_pay_bank;
            case 6:
                return R.drawable.basic_pay_wyf;
        }

        return 0;
    }

    /**
     * Selection callback: tab1 fires for the sale half and tab2 for the return half.
     */
    public interface selectTab{
        void tab1();
        void tab2();
    }
}
