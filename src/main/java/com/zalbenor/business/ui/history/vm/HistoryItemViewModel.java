/*
 * Turns one balance-history record into display strings and visibility flags for a list row, and
 * offers binding commands that set payment icons and print the record. The three-argument
 * constructor fills every observable field once. It gathers distinct item numbers and summed
 * quantities from the order's sell and refund detail lists, and fills the owe lines according to
 * the customer id. The print command splits the combined order into a sell OrderEntity and a
 * refund OrderEntity through packParam. It passes them, with the owe and payment amounts, to the
 * connected Bluetooth printer's balance builder, and falls back to the CallBack when no printer is
 * connected. The icon commands do nothing when bean is null, as it is after the one-argument
 * constructor.
 */
package com.zalbenor.business.ui.history.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.dao.BalanceHistContent;
import com.zalbenor.data.model.OrderBean;
import com.zalbenor.data.model.OrderEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HistoryItemViewModel extends LoadMoreViewModel {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> sellQty = new ObservableField<>();
    public ObservableField<String> refundQty = new ObservableField<>();
    public ObservableField<String> itemNo = new ObservableField<>();
    public ObservableField<String> amount = new ObservableField<>();
    public ObservableField<String> oldOwe = new ObservableField<>();
    public ObservableField<String> newOwe = new ObservableField<>();
    public ObservableField<String> totalOwe = new ObservableField<>();
    public ObservableBoolean sellVisi = new ObservableBoolean();
    public ObservableBoolean refundVisi = new ObservableBoolean();

    /**
     * Record supplied by the three-argument constructor. The one-argument constructor leaves it
     * null and every observable field unset.
     */
    private BalanceHistContent bean;
    /**
     * Used by print only when no printer is connected. It may be null, and then that path does
     * nothing.
     */
    private CallBack callBack;

    public HistoryItemViewModel(Context application) {
        super(application);
    }

    public HistoryItemViewModel(Context application, BalanceHistContent bean, CallBack callBack) {
        super(application);
        this.bean = bean;
        this.callBack = callBack;
        name.set(bean.getCustomerName());
        time.set(bean.getDatetime());
        StringBuilder stringBuilder = new StringBuilder();
        // Item numbers go into a HashSet so each appears once per section. The joined order is the
        // set's iteration order, not the order of the details.
        if (bean.getBalanceHistEntity().getOrderBean().getSellDetail() != null) {
            List<OrderBean.Detail> datas = bean.getBalanceHistEntity().getOrderBean().getSellDetails();
            Set<String> dh = new HashSet<>();
            int num = 0;
            for (OrderBean.Detail detail : datas) {
                dh.add(detail.getItemNo());
                num += detail.getNum();
            }
            // The list's toString gives "[A, B]", and stripping the brackets leaves "A, B". For
            // details A×2 and B×3 this yields "A, B" and sellQty "5件".
            stringBuilder.append(new ArrayList<>(dh).toString().replace("[", "").replace("]", ""));
            sellQty.set(String.format("%s件", num));
            // The sell row shows only for a positive total. An empty list leaves num at 0, so
            // sellQty reads "0件" and stays hidden.
            sellVisi.set(num > 0);
        }
        if (bean.getBalanceHistEntity().getOrderBean().getRefundDetails() != null) {
            List<OrderBean.Detail> datas = bean.getBalanceHistEntity().getOrderBean().getRefundDetails();
            Set<String> dh = new HashSet<>();
            int num = 0;
            for (OrderBean.Detail detail : datas) {
                dh.add(detail.getItemNo());
                num += detail.getNum();
            }
            // The comma is added only when the sell part wrote something, so a refund-only record
            // has no leading comma. For sell {A, B} and refund {C} the result is "款号：A, B,C".
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(new ArrayList<>(dh).toString().replace("[", "").replace("]", ""));
            refundQty.set(String.format("%s件", num));
            refundVisi.set(num > 0);
        }
        itemNo.set(String.format("款号：%s", stringBuilder.toString()));
        amount.set(AppHelper.formPrice(bean.getBalanceHistEntity().getRealPayAmount()));
        // Only records with a positive customer id get computed owe lines. All other records show
        // "无" for all three.
        if (bean.getCustomerId() > 0) {
            // A null old owe shows "无法获取", and the total below is unavailable too because it is
            // oldOwe + newOwe. For example, 100 + 20 gives a total of 120 before formPrice formats
            // it.
            oldOwe.set(String.format("上期欠款：%s", bean.getBalanceHistEntity().getOldOwe() == null ? "无法获取" : AppHelper.formPrice(bean.getBalanceHistEntity().getOldOwe())));
            newOwe.set(String.format("新增欠款：%s", AppHelper.formPrice(bean.getBalanceHistEntity().getNewOwe())));
            totalOwe.set(String.format("末期欠款：%s", bean.getBalanceHistEntity().getOldOwe() != null ? AppHelper.formPrice(bean.getBalanceHistEntity().getOldOwe() + bean.getBalanceHistEntity().getNewOwe()) : "无法获取"));
        } else {
            oldOwe.set("上期欠款：无");
            newOwe.set("新增欠款：无");
            totalOwe.set("末期欠款：无");
        }
    }

    /**
     * Builds a single-side order from the combined OrderBean. It copies the shared header fields
     * and picks the side's pay type, detail, amount and before-amount, with type 1 for sell and 2
     * for refund. It returns null when that side's detail is null, so the printer receives null
     * for a missing side.
     */
    private OrderEntity packParam(OrderBean b, boolean isSell) {
        if (isSell && b.getSellDetail() == null) return null;
        if (!isSell && b.getRefundDetail() == null) return null;
        OrderEntity bean = new OrderEntity();
        bean.setSn(b.getSn());
        bean.setShopId(b.getShopId());
        bean.setType(isSell ? 1 : 2);
        bean.setBuyerId(b.getBuyerId());
        bean.setBuyer(b.getBuyer());
        bean.setBuyerPhone(b.getBuyerPhone());
        bean.setSellerId(b.getSellerId());
        bean.setSeller(b.getSeller());
        bean.setVipGrade(b.getVipGrade());
        bean.setDiscount(b.getDiscount());
        bean.setPayType(isSell ? b.getSellPayType() : b.getRefundPayType());
        bean.setDetail(isSell ? b.getSellDetail() : b.getRefundDetail());
        bean.setAmount(isSell ? b.getSellAmount() : b.getRefundAmount());
        bean.setBeforeAmount(isSell ? b.getSellBeforeAmount() : b.getRefundBeforeAmount());
        bean.setRemark(b.getRemark());
        bean.setOrderTime(b.getOrderTime());
        bean.setFinishTime(b.getFinishTime());
        bean.setSort(b.getSort());
        bean.setWarehouseId(b.getWarehouseId());
        bean.setDraftSn(b.getDraftSn());
        return bean;
    }

    /**
     * Maps the sell pay type 1–5 to an icon. Any other value sets a null drawable, so the
     * ImageView never keeps an earlier icon.
     */
    public BindingCommand<ImageView> sellView = new BindingCommand<>(data -> {
        if (bean != null) {
            Drawable drawable = null;
            switch (bean.getBalanceHistEntity().getOrderBean().getSellPayType()) {
                case 1:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.weixin);
                    break;

                case 2:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.zhifubao);
                    break;

                case 3:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.xianjin);
                    break;

                case 4:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.qian);
                    break;

                case 5:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_bank_28);
                    break;
            }
            if (drawable != null) {
                data.setImageDrawable(drawable);
            } else {
                data.setImageDrawable(null);
            }
        }
    });

    /**
     * Same mapping as sellView, but driven by the refund pay type.
     */
    public BindingCommand<ImageView> refundView = new BindingCommand<>(data -> {
        if (bean != null) {
            Drawable drawable = null;
            switch (bean.getBalanceHistEntity().getOrderBean().getRefundPayType()) {
                case 1:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.weixin);
                    break;

                case 2:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.zhifubao);
                    break;

                case 3:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.xianjin);
                    break;

                case 4:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.qian);
                    break;

                case 5:
                    drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_bank_28);
                    break;
            }
            if (drawable != null) {
                data.setImageDrawable(drawable);
            } else {
                data.setImageDrawable(null);
            }
        }
    });
    /**
     * 打印
     */
    public BindingCommand print = new BindingCommand(() -> {
        // Printing needs a live connection. Without one, the owner is asked to show its dialog
        // instead.
        if (BtHelper2.getInstance().isConnected()) {
            OrderEntity sell = packParam(bean.getBalanceHistEntity().getOrderBean(), true);
            OrderEntity refund = packParam(bean.getBalanceHistEntity().getOrderBean(), false);
            // Both sides are always passed, and either may be null from packParam. The amounts
            // come straight from the history entity, not from the split orders.
            BtHelper2.getInstance().getPrinter().printBalance().setOwe(bean.getBalanceHistEntity().getOldOwe()).setNewOwe(bean.getBalanceHistEntity().getNewOwe())
                    .setRealPayAmount(bean.getBalanceHistEntity().getRealPayAmount()).setShouldPayAmount(bean.getBalanceHistEntity().getShouldPayAmount())
                    .setSellOrder(sell).setRefundOrder(refund).setShop(bean.getBalanceHistEntity().getShop()).print(new IPrinter.PrintCallback() {
                @Override
                public void onsucess() {
                    // The outcome is shown only as a toast, and nothing in the view model changes.
                    ToastMaker.showShortToast("打印成功");
                }

                @Override
                public void onfailed() {
                    ToastMaker.showShortToast("打印失败");
                }
            });
        } else {
            // With no callback, a print request made while disconnected is dropped silently.
            if (callBack != null) {
                callBack.showPrintDialog();
            }
        }
    });

    /**
     * Implemented by the owner of the row to react when printing is requested without a connected
     * printer.
     */
    public interface CallBack {
        void showPrintDialog();
    }
}
