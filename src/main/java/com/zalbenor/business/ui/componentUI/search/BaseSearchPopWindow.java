/*
 * Full-screen popup of search filters for order and voucher lists, built on a data-bound layout.
 * initViews binds the layout and then runs the subclass hook initShowContent, initParam, initData
 * and initViewObservable, in that order. Subclasses fill the checkbox grids in initShowContent,
 * read the chosen filters back through the protected getters inside rightSubmit, and restore
 * earlier choices through the show methods. Picker results are kept in shared fields: the time
 * range, the target depot, the operator and the order type. resetEvent clears all of these
 * together with the views and a SeniorParam.
 */
package com.zalbenor.business.ui.componentUI.search;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.frame.core.AppHelper;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.listener.OnSelectDateListenerAdapter;
import com.frame.core.listener.OnSeniorListenerAdapter;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.SeniorParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.inputfilter.CashierInputFilter4;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.PopuSearchParamsBinding;
import com.zalbenor.business.ui.componentUI.depot.SynchronizeDialog;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.widget.FixGridLayout;
import com.tellelin.lib.dialog.TypeListDialog;
import com.tellelin.lib.widget.CustomPickerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Subclasses supply rightSubmit and initShowContent. The reset button and performCreateTime report
 * to the OnSeniorListenerAdapter set through setSeniorListener.
 */
public abstract class BaseSearchPopWindow extends BaseCustomPopup implements OnBaseListener {
    /**
     * Assigned in initViews. Every getter and show method reads it, so none of them work before
     * the views are bound.
     */
    protected PopuSearchParamsBinding mBinding;
    /**
     * Created in initParam, after initShowContent has already run, so it is still null inside that
     * hook.
     */
    protected CustomPickerDialog mDatePickerDialog;
    /**
     * Filled from the type dialog's id. Both the field initializer and resetEvent set it to 2, and
     * getOrderTypeValue2 returns it unchanged.
     */
    protected int selectOrderType = 2;
    /**
     * Both ends are strings. The time row sets them from the picker's strings, while
     * performCreateTime builds them as a date followed by 00:00:00 or 23:59:59.
     */
    protected String sTime;
    protected String eTime;

    protected Integer selectDepotId;      // 调货单，记录选择的调入仓库
    protected String selectDepotText;      // 调货单，记录选择的调入仓库文本值
    protected Integer selectSellerId;    // 订单，记录操作人ID
    protected String selectSellerText;    // 订单，记录操作人文本值

    /**
     * May stay null. The reset handler and performCreateTime check it first and do nothing when it
     * is null.
     */
    protected OnSeniorListenerAdapter mListener;


    /**
     * Because createPopup is called from this constructor, any subclass method it reaches runs
     * before the subclass's own field initializers and constructor body.
     */
    public BaseSearchPopWindow(Context c) {
        super(c);
        createPopup();
    }


    @Override
    protected void initAttributes() {
        // The popup fills the whole window and closes on outside touch. Dimming is enabled, but
        // with a dim value of 0.
        setContentView(R.layout.popu_search_params);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setDimValue(0f);
    }

    @Override
    protected void initViews(View view) {
        // DataBindingUtil.bind returns null if the view does not come from a data-binding layout,
        // and every later step here dereferences mBinding.
        mBinding = DataBindingUtil.bind(view);
        // The subclass hook runs first, so grids filled there already have children when initParam
        // applies setParams. It also runs before mDatePickerDialog exists.
        initShowContent();
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            dismiss();
        });
        mDatePickerDialog = new CustomPickerDialog(getContext());
        mBinding.flOrderType.setParams(0, 15, 7.5f, 0, 0);
        mBinding.flOrderType2.setParams(0, 15, 7.5f, 0, 0);
        mBinding.flOrderStatus.setParams(0, 15, 7.5f, 0, 5);
        mBinding.flOrderPay.setParams(0, 15, 7.5f, 0, 5);
        mBinding.flPayStatus.setParams(0, 15, 7.5f, 0, 5);
        mBinding.flRefundStatus.setParams(0, 15, 7.5f, 0, 5);
        mBinding.flFreeStatus.setParams(0, 15, 7.5f, 0, 5);
        // Both amount bounds get the same input filter, each in its own array instance.
        mBinding.etMinAmount.setFilters(new InputFilter[]{new CashierInputFilter4()});
        mBinding.etMaxAmount.setFilters(new InputFilter[]{new CashierInputFilter4()});
    }

    @Override
    public void initViewObservable() {
        // 选择开单时间
        mBinding.tvTime.setOnClickListener(v -> mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
            @Override
            public void onSelectTime(String s, String e) {
                // This path only stores and shows the range. Unlike performCreateTime, it does not
                // notify the listener; the range is used when rightSubmit runs.
                sTime = s;
                eTime = e;
                showCreateTime(s, e);
            }
        }).build2Show());
        // 选择出入库仓库
        mBinding.etWarehouse.setOnClickListener(v -> new SynchronizeDialog(getContext(), (other_warehouse_id, selectText) -> {
            // An empty id from the dialog becomes null, meaning no depot is selected. A non-empty
            // id is parsed, so "12" becomes 12, and a non-numeric id would throw
            // NumberFormatException.
            selectDepotId = !TextUtils.isEmpty(other_warehouse_id) ? Integer.parseInt(other_warehouse_id) : null;
            selectDepotText = selectText;
            showWarehouse(selectText);
        }).show());
        // 操作人
        mBinding.etOperator.setOnClickListener(v -> new TypeListDialog(getContext(), (id, name) -> {
            // The id is kept for getOperatorValue and the name for showOperators.
            selectSellerId = id;
            selectSellerText = name;
            showOperator(name);
        }).toggle(6));
        mBinding.tvOrderTypes.setOnClickListener(v -> new TypeListDialog(getContext(), (id, name) -> {
            // The dialog's id replaces the default 2 and is later read by getOrderTypeValue2.
            selectOrderType = id;
            showOrderType(name);
        }).toggle(5));

        mBinding.ivFunctionDesc.setOnClickListener(v -> {
            new DialogBasice.Builder(getContext())
                    .setTitle("金额区间")
                    .setContent("规则为≤小于等于，单个输入前面的展示\n大于该数字的金额，单个输入后面的展示\n小于该数字的金额。输入两个为查区间\n且两个输入框输入同一个数值那么只查询\n该金额的订单")
                    .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                    .show();
        });
        // 查询
        mBinding.tvQuery.setOnClickListener(v -> {
            // The query and confirm buttons both submit the same way, through the subclass's
            // rightSubmit.
            rightSubmit();
        });
        mBinding.tvSure.setOnClickListener(v -> {
            rightSubmit();
        });
        // 重置
        mBinding.tvReset.setOnClickListener(v -> {
            // The button only calls the listener, onReset and then onSubmit; it does not call
            // resetEvent itself. With no listener set, pressing reset does nothing.
            if (mListener != null) {
                mListener.onReset();
                mListener.onSubmit();
            }
        });
    }

    /**
     * Called by both the query and confirm buttons. Implementations gather the getter values and
     * hand them on.
     */
    protected abstract void rightSubmit();

    /**
     * First hook in initViews. It runs before the toolbar listener, the date picker and the amount
     * filters are set up.
     */
    protected abstract void initShowContent();

    /**
     * Returns the tag id of the first checked box in flOrderType, or null when none is checked.
     * Every child is cast to CheckBox, so any other view type in the grid would throw
     * ClassCastException.
     */
    protected Integer getOrderTypeValue() {
        int childCount = mBinding.flOrderType.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderType.getChildAt(i);
            if (childAt.isChecked()) return (Integer) childAt.getTag(R.id.tag_id);
        }
        return null;
    }

    /**
     * Unlike the grid getters, this never returns null: it holds either the dialog id or the
     * default 2.
     */
    protected int getOrderTypeValue2() {
        return selectOrderType;
    }

    /**
     * Same scan of flOrderType as getOrderTypeValue, so both return the same id.
     */
    protected Integer getVoucherTypeValue() {
        int childCount = mBinding.flOrderType.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderType.getChildAt(i);
            if (childAt.isChecked()) return (Integer) childAt.getTag(R.id.tag_id);
        }
        return null;
    }

    /**
     * Also scans flOrderType and gives the same result as getVoucherTypeValue.
     */
    protected Integer getVoucherType1Value() {
        int childCount = mBinding.flOrderType.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderType.getChildAt(i);
            if (childAt.isChecked()) return (Integer) childAt.getTag(R.id.tag_id);
        }
        return null;
    }

    /**
     * Reads the second type grid, flOrderType2, and returns the first checked id or null.
     */
    protected Integer getVoucherType2Value() {
        int childCount = mBinding.flOrderType2.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderType2.getChildAt(i);
            if (childAt.isChecked()) return (Integer) childAt.getTag(R.id.tag_id);
        }
        return null;
    }

    /**
     * Returns a list of zero or one operator id. It is never null.
     */
    protected List<Integer> getOperatorValue() {
        List<Integer> list = new ArrayList<>();
        if (selectSellerId != null) list.add(selectSellerId);
        return list;
    }

    /**
     * Returns the first checked depot id in flOrderWarehouse, or null.
     */
    protected Integer getWarehouseValue() {
        int childCount = mBinding.flOrderWarehouse.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderWarehouse.getChildAt(i);
            if (childAt.isChecked()) return (Integer) childAt.getTag(R.id.tag_id);
        }
        return null;
    }

    /**
     * Returns the id picked in the depot dialog; it is null after a reset or when the dialog
     * returned an empty id.
     */
    protected Integer getOtherWarehouseValue() {
        if (selectDepotId == null) {
            return null;
        } else {
            return selectDepotId;
        }
    }

    /**
     * Collects the ids of every checked box in flOrderType, in child order. With a single-select
     * grid this gives at most one id.
     */
    protected List<Integer> getVoucherTypeArray() {
        List<Integer> list = new ArrayList<>();
        int childCount = mBinding.flOrderType.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderType.getChildAt(i);
            if (childAt.isChecked()) list.add((Integer) childAt.getTag(R.id.tag_id));
        }
        return list;
    }

    /**
     * Nothing checked yields [0, -1] instead of an empty list. Checking ids 3 and 5 yields [3, 5].
     */
    protected List<Integer> getOrderStatusArray() {
        List<Integer> list = new ArrayList<>();
        int childCount = mBinding.flOrderStatus.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderStatus.getChildAt(i);
            if (childAt.isChecked()) list.add((Integer) childAt.getTag(R.id.tag_id));
        }
        if (list.size() == 0) {
            list.add(0);
            list.add(-1);
        }
        return list;
    }

    /**
     * Same scan as getOrderStatusArray, but returns an empty list when nothing is checked.
     */
    protected List<Integer> getOrderStatusArrayEmpty() {
        List<Integer> list = new ArrayList<>();
        int childCount = mBinding.flOrderStatus.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderStatus.getChildAt(i);
            if (childAt.isChecked()) list.add((Integer) childAt.getTag(R.id.tag_id));
        }
        return list;
    }

    /**
     * Ids of all checked payment boxes in child order; the list is empty when none is checked.
     */
    protected List<Integer> getPayTypeArray() {
        List<Integer> list = new ArrayList<>();
        int childCount = mBinding.flOrderPay.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderPay.getChildAt(i);
            if (childAt.isChecked()) list.add((Integer) childAt.getTag(R.id.tag_id));
        }
        return list;
    }

    /**
     * Ids of all checked pay-status boxes; the list is empty when none is checked.
     */
    protected List<Integer> getPayStatusArray() {
        List<Integer> list = new ArrayList<>();
        int childCount = mBinding.flPayStatus.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flPayStatus.getChildAt(i);
            if (childAt.isChecked()) list.add((Integer) childAt.getTag(R.id.tag_id));
        }
        return list;
    }

    /**
     * Ids of all checked refund-status boxes; the list is empty when none is checked.
     */
    protected List<Integer> getRefundStatusArray() {
        List<Integer> list = new ArrayList<>();
        int childCount = mBinding.flRefundStatus.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flRefundStatus.getChildAt(i);
            if (childAt.isChecked()) list.add((Integer) childAt.getTag(R.id.tag_id));
        }
        return list;
    }

    /**
     * Returns the first checked free-status id, or null.
     */
    protected Integer getFreeStatusValue() {
        int childCount = mBinding.flFreeStatus.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox childAt = (CheckBox) mBinding.flFreeStatus.getChildAt(i);
            if (childAt.isChecked()) return (Integer) childAt.getTag(R.id.tag_id);
        }
        return null;
    }

    /**
     * Builds one styled box per id, with names read by the same index, so names must be at least
     * as long as ids. Each box stores its id under R.id.tag_id. Checking a box unchecks all the
     * others; tapping the checked box unchecks it, so the grid allows zero or one selection.
     */
    protected void createSingleCheckBoxView(int[] ids, String[] names, FixGridLayout fglLayout) {
        final List<CheckBox> list = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setTextSize(9);
            checkBox.setText(names[i]);
            checkBox.setMaxLines(1);
            checkBox.setButtonDrawable(null);
            checkBox.setEllipsize(TextUtils.TruncateAt.END);
            checkBox.setTag(R.id.tag_id, ids[i]);
            // The box gets its unchecked look before the listener is attached, so no callback runs
            // here.
            this.checkSelected(checkBox, false);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setWidth(SizeUtils.dp2px(72));
            checkBox.setHeight(SizeUtils.dp2px(24));
            checkBox.setOnCheckedChangeListener((button, onCheck) -> {
                this.checkSelected(button, onCheck);
                if (onCheck) {
                    // Unchecking a sibling fires that sibling's own listener with onCheck false.
                    // That only restyles it and skips this loop, so there is no recursion.
                    for (CheckBox checkBox1 : list) {
                        if (checkBox1 != button) checkBox1.setChecked(false);
                    }
                }
            });
            // The list is filled while the boxes are built, so every sibling is in it before any
            // user tap.
            fglLayout.addView(checkBox);
            list.add(checkBox);
        }
    }

    /**
     * Same box styling as the single-select grid, but any number of boxes can be checked at once.
     */
    protected void createMultipleCheckBoxView(int[] ids, String[] names, FixGridLayout fglLayout) {
        for (int i = 0; i < ids.length; i++) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setTextSize(9);
            checkBox.setText(names[i]);
            checkBox.setMaxLines(1);
            checkBox.setButtonDrawable(null);
            checkBox.setEllipsize(TextUtils.TruncateAt.END);
            checkBox.setTag(R.id.tag_id, ids[i]);
            this.checkSelected(checkBox, false);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setWidth(SizeUtils.dp2px(72));
            checkBox.setHeight(SizeUtils.dp2px(24));
            checkBox.setOnCheckedChangeListener((button, onCheck) -> {
                // The match is on the visible label, so checking or unchecking the box with that
                // text shows or hides row05 and row06. Renaming the label would break the toggle.
                if (button.getText().toString().equals("线上支付")) {
                    mBinding.row05.setVisibility(onCheck ? View.VISIBLE : View.GONE);
                    mBinding.row06.setVisibility(onCheck ? View.VISIBLE : View.GONE);
                }
                this.checkSelected(button, onCheck);
            });
            fglLayout.addView(checkBox);
        }
    }

    /**
     * Records the state under R.id.checked and swaps the background and text colour. Both box
     * builders use it for the initial look and on every change.
     */
    protected void checkSelected(final TextView textView, boolean checked) {
        textView.setTag(R.id.checked, checked);
        if (checked) {
            textView.setBackgroundResource(R.drawable.draw_btn_08);
            textView.setTextColor(AppConfig.getResColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.draw_btn_07);
            textView.setTextColor(AppConfig.getResColor(R.color.theme));
        }
    }

    /**
     * Loads the depot list asynchronously and turns it into a single-select grid in fl. Entries
     * with id 0 or below are dropped, and null names become null2s output. For example, [{id 0},
     * {id 3, name A}] gives x=[3] and s=[A]. The boxes are appended to fl without removing
     * existing children. On failure the error message is shown as a long toast.
     */
    protected void getDepotNameList(FixGridLayout fl) {
        ShopBean.getDepotName(new ResponseFlowable<List<ShopWarehouseBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<ShopWarehouseBean> t) {
                List<Integer> ids = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (int i = 0; i < t.size(); i++) {
                    ShopWarehouseBean bean = t.get(i);
                    if (bean.getId() > 0) {
                        ids.add(bean.getId());
                        names.add(AppHelper.null2s(bean.getName()));
                    }
                }
                // createSingleCheckBoxView takes arrays, so the filtered lists are copied in. ids
                // and names grow together, so both arrays have the same length.
                int[] x = new int[ids.size()];
                String[] s = new String[names.size()];
                for (int i = 0; i < ids.size(); i++) x[i] = ids.get(i);
                for (int i = 0; i < names.size(); i++) s[i] = names.get(i);
                createSingleCheckBoxView(x, s, fl);
            }

            @Override
            public void onError(ResponseThrowable t) {
                Toaster.showLong(t.getMessage());
            }
        });
    }

    /**
     * No-op hook, called between initParam and initViewObservable.
     */
    @Override
    public void initData() {
    }

    /**
     * Opens the date picker directly. The picked dates are widened to whole days and the listener
     * is told at once, with onCreateDate followed by onSubmit. For example, picking the same day D
     * for both ends gives "D 00:00:00" and "D 23:59:59".
     */
    public void performCreateTime() {
        mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
            @Override
            public void onSelectDate(Date start, Date end) {
                eTime = String.format("%s 23:59:59", TimeUtils.date2String(end, AppHelper.POLE));
                sTime = String.format("%s 00:00:00", TimeUtils.date2String(start, AppHelper.POLE));
                if (mListener != null) {
                    mListener.onCreateDate(sTime, eTime);
                    mListener.onSubmit();
                }
            }
        }).build2Show();
    }

    /**
     * Returns whichever range was last stored, or null after a reset.
     */
    public String getsTime() {
        return sTime;
    }

    public String geteTime() {
        return eTime;
    }

    /**
     * The popup is placed with Gravity.RIGHT and zero offsets against the parent's window.
     */
    public void toggleAtLocation(View parent) {
        showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }

    /**
     * Passing null turns off the reset and performCreateTime callbacks.
     */
    public void setSeniorListener(OnSeniorListenerAdapter listener) {
        mListener = listener;
    }

    // 显示开单时间
    protected void showCreateTime(String sTime, String eTime) {
        // Both ends are required; if either one is empty, the field is cleared.
        if (StringUtils.isEmpty(sTime) || StringUtils.isEmpty(eTime)) {
            mBinding.tvTime.setText("");
            return;
        }
        mBinding.tvTime.setText(String.format("%s ~ %s", AppHelper.stringW3cString(sTime), AppHelper.stringW3cString(eTime)));
    }

    // 显示订单ID
    protected void showOrderId(String text) {
        // showOrderId and showOrderSn write to the same field, etOrderSn, so whichever runs last
        // wins.
        mBinding.etOrderSn.setText(StringUtils.isEmpty(text) ? "" : text);
    }

    // 显示订单号
    protected void showOrderSn(String text) {
        mBinding.etOrderSn.setText(StringUtils.isEmpty(text) ? "" : text);
    }

    // 显示货号
    protected void showItemNo(String text) {
        mBinding.etItemNo.setText(StringUtils.isEmpty(text) ? "" : text);
    }

    // 显示供应商
    protected void showSupplier(String text) {
        mBinding.etSupplier.setText(StringUtils.isEmpty(text) ? "" : text);
    }

    // 显示备注关键字
    protected void showRemarkKeyword(String text) {
        mBinding.etRemarkKeyword.setText(StringUtils.isEmpty(text) ? "" : text);
    }


    // 显示出入库仓库
    protected void showWarehouse(String warehouse) {
        mBinding.etWarehouse.setText(StringUtils.isEmpty(warehouse) ? "" : warehouse);
    }

    /**
     * Shows the stored selectDepotText only when the id is non-null. The argument itself is not
     * displayed.
     */
    protected void showWarehouses(Integer other_warehouse_id) {
        mBinding.etWarehouse.setText(other_warehouse_id == null ? "" : selectDepotText);
    }

    // 显示操作人
    protected void showOperator(String operator) {
        mBinding.etOperator.setText(StringUtils.isEmpty(operator) ? "" : operator);
    }

    // 显示操作人
    protected void showOperators(List<String> user_id) {
        // Only the list's size is used, and the text shown is selectSellerText. A null list throws
        // NullPointerException.
        mBinding.etOperator.setText(user_id.size() <= 0 ? "" : selectSellerText);

    }


    // 显示是否带备注
    protected void showRemarkExist(Integer remarkExist) {
        // 是否有备注，有备注，无备注，null
        if (remarkExist != null) {
            // 0 = 无备注 1 = 有备注
            mBinding.tvHaveRemark.setChecked(remarkExist == 1);
        } else {
            // A null value unchecks the box, the same as 0. Any value other than 1, such as 2,
            // also unchecks it.
            mBinding.tvHaveRemark.setChecked(false);
        }
    }

    // 显示类型
    protected void showOrderType(String type) {
        // The String overload fills the dialog text field; the Integer overload below checks boxes
        // in the grid instead.
        mBinding.tvOrderTypes.setText(StringUtils.isEmpty(type) ? "" : type);
    }

    /**
     * Checks the box whose tag equals type and unchecks the rest. A null type matches no tag and
     * so unchecks every box. Each setChecked call goes through the box's listener, so styling and
     * single-select exclusion still apply.
     */
    protected void showOrderType(Integer type) {
        int count = mBinding.flOrderType.getChildCount();
        for (int i = 0; i < count; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderType.getChildAt(i);
            Integer tagValue = (Integer) childAt.getTag(R.id.tag_id);
            LogUtils.d("showOrderType=>" + tagValue);
            childAt.setChecked(Objects.equals(tagValue, type));
        }
    }

    /**
     * Same matching as showOrderType(Integer), applied to flOrderType2.
     */
    protected void showOrderType2(Integer type) {
        int count = mBinding.flOrderType2.getChildCount();
        for (int i = 0; i < count; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderType2.getChildAt(i);
            Integer tagValue = (Integer) childAt.getTag(R.id.tag_id);
            LogUtils.d("showOrderType=>" + tagValue);
            childAt.setChecked(Objects.equals(tagValue, type));
        }
    }

    // 显示门店仓库
    protected void showWarehouseId(Integer warehouseId) {
        // Same matching over the depot grid; a null id leaves every depot box unchecked.
        int count = mBinding.flOrderWarehouse.getChildCount();
        for (int i = 0; i < count; i++) {
            CheckBox childAt = (CheckBox) mBinding.flOrderWarehouse.getChildAt(i);
            Integer tagValue = (Integer) childAt.getTag(R.id.tag_id);
            LogUtils.d("showOrderType=>" + tagValue);
            childAt.setChecked(Objects.equals(tagValue, warehouseId));
        }
    }

    /**
     * 重置事件
     */
    public void resetEvent(SeniorParam mParam) {
        // Clears the text fields and toggles, unchecks every grid, resets the picker fields and,
        // when mParam is given, clears its filters. Each grid box's listener restyles it as it is
        // unchecked.
        mBinding.tvTime.setText("");
        mBinding.etOrderSn.setText("");
        mBinding.etItemNo.setText("");
        mBinding.etSupplier.setText("");
        mBinding.etRemarkKeyword.setText("");
        mBinding.etWarehouse.setText("");
        mBinding.etOperator.setText("");
        mBinding.tvHaveRemark.setChecked(false);
        mBinding.tvThirdOrder.setChecked(false);
        // If the "线上支付" box is in any grid unchecked here, its listener also hides row05 and
        // row06.
        int count = mBinding.flOrderType.getChildCount();
        for (int i = 0; i < count; i++) {
            ((CheckBox) mBinding.flOrderType.getChildAt(i)).setChecked(false);
        }

        int count2 = mBinding.flOrderType2.getChildCount();
        for (int i = 0; i < count2; i++) {
            ((CheckBox) mBinding.flOrderType2.getChildAt(i)).setChecked(false);
        }

        int count3 = mBinding.flOrderStatus.getChildCount();
        for (int i = 0; i < count3; i++) {
            ((CheckBox) mBinding.flOrderStatus.getChildAt(i)).setChecked(false);
        }

        int count4 = mBinding.flOrderPay.getChildCount();
        for (int i = 0; i < count4; i++) {
            ((CheckBox) mBinding.flOrderPay.getChildAt(i)).setChecked(false);
        }

        int count5 = mBinding.flPayStatus.getChildCount();
        for (int i = 0; i < count5; i++) {
            ((CheckBox) mBinding.flPayStatus.getChildAt(i)).setChecked(false);
        }

        int count6 = mBinding.flRefundStatus.getChildCount();
        for (int i = 0; i < count6; i++) {
            ((CheckBox) mBinding.flRefundStatus.getChildAt(i)).setChecked(false);
        }

        int count8 = mBinding.flOrderWarehouse.getChildCount();
        for (int i = 0; i < count8; i++) {
            ((CheckBox) mBinding.flOrderWarehouse.getChildAt(i)).setChecked(false);
        }

        int count10 = mBinding.flFreeStatus.getChildCount();
        for (int i = 0; i < count10; i++) {
            ((CheckBox) mBinding.flFreeStatus.getChildAt(i)).setChecked(false);
        }

        // selectDepotText and selectSellerText keep their values. showWarehouses
        // and showOperators only show the stored text when the id or list is non-empty.
        selectDepotId = null;
        selectSellerId = null;
        // Goes back to the same default as the field initializer.
        selectOrderType = 2;
        mBinding.tvOrderTypes.setText("");
        sTime = null;
        eTime = null;

        // A null mParam only skips this block; the views and fields above are still reset. payType
        // and user_id are given new empty lists rather than null.
        if (mParam != null) {
            mParam.setStarttime(null);
            mParam.setEndtime(null);
            mParam.setOrder_id(null);
            mParam.setOrder_sn(null);
            mParam.setVoucherid(null);
            mParam.setVouchertype(null);
            mParam.setItemNo(null);
            mParam.setSupplier_name(null);
            mParam.setRemark(null);
            mParam.setOther_warehouse_id(null);
            mParam.setProfit(null);
            mParam.setRemarkExist(null);
            mParam.setPayType(new ArrayList<>());
            mParam.setUser_id(new ArrayList<>());
            mParam.setType(null);
        }
    }

}
