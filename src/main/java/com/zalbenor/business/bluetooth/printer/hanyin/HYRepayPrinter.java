/*
 * Prints a repayment slip on an HPRT TSPL printer from the repay template. print hands the work to
 * AsyncAspect.doAsyncMethod through HYRepayPrinter$AjcClosure1, whose run calls print_aroundBody0
 * with the same printer, type and callback. That body reads shop, repaymentBean, infoBean,
 * transactionBean and now from the RePayPrinter base, fills the placeholders, and sends the text
 * with HPRTPrinterHelper.PrintData. It then posts success or failure through mHandler. ajc$tjp_0
 * is set in the static initializer, and every print call builds its join point from it.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;

import com.frame.aop.AsyncAspect;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.bluetooth.printer.base.RePayPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HYRepayPrinter extends RePayPrinter {
    /**
     * Built once by ajc$preClinit and null until the class is initialized.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Date pattern for [time], applied to the repayment's created_at by AppHelper.formTime.
     */
    public static final DateFormat format;
    /**
     * All callbacks and the template toast go through this handler.
     */
    private Handler mHandler = PrintHelper.getMainHandler();

    static {
        // Runs first in the static block, so the join point part exists before any print call.
        ajc$preClinit();
        format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HYRepayPrinter.java", HYRepayPrinter.class);
        // Describes print(int temp, PrintCallback callback), returning void, as a method-execution
        // join point of this class.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print", "com.zalbenor.business.bluetooth.printer.hanyin.HYRepayPrinter",
                        "int:com.zalbenor.business.bluetooth.printer.base.IPrinter$PrintCallback", "temp:callback", "", "void"), 44);
    }

    /**
     * Public, unlike the pay printer's constructor; HYPrintHelper.printRepayOrder builds one per
     * call.
     */
    public HYRepayPrinter(MachineBean machineBean) {
        super(machineBean);
    }

    /**
     * Builds and prints one slip. An empty template returns early with onfailed. Any
     * exception, including one from the printer SDK, ends in onfailed.
     */
    static final void print_aroundBody0(HYRepayPrinter printer, int type, IPrinter.PrintCallback callback, JoinPoint point) {
        try {
            // TEMPLATE_REPAY is looked up through the helper that BtHelper2 currently holds.
            String temp = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_REPAY);
            if (StringUtils.isEmpty(temp)) {
                // For a missing template, the toast and onfailed are both posted and PrintData is
                // never reached.
                printer.mHandler.post(() -> {
                    ToastMaker.showLongToast("打印模板加载失败，请更新设备数据");
                });
                if (callback != null) {
                    printer.mHandler.post(callback::onfailed);
                }
                return;
            }
            String shop_name = printer.shop.getName();
            String shop_name_ = String.format("%s(还款单)", shop_name);
            // A null mobile becomes empty, because a null replacement makes replace throw.
            String phone=printer.shop.getMobile()!=null?printer.shop.getMobile():"";
            String time = AppHelper.formTime(printer.repaymentBean.getCreated_at(), format);
            String copy_right = String.format("网货帮%s", AppUtils.getAppVersionName());
            String pay_type = "";
            // Codes 1, 2, 3 and 5 get a label; any other code prints an empty [pay_type].
            int type_ = printer.repaymentBean.getPaytype();
            if (type_ == 2) {
                pay_type = "支付宝";
            } else if (type_ == 1) {
                pay_type = "微信";
            } else if (type_ == 3) {
                pay_type = "现金";
            } else if (type_ == 5) {
                pay_type = "银行卡";
            }
            // length_x counts shop_name_ without the leading space added below: "ABC(还款单)" is 11
            // bytes, so [shop_y] is 668 - 132 = 536.
            int length_x = shop_name_.getBytes("GBK").length;
            int length_y = copy_right.getBytes("GBK").length;
            // The roles are the reverse of the pay slip: infoBean is the payer and the shop is the
            // accepter. Placeholders keep their brackets, so [payer] never matches inside
            // [payer_phone]. A null operator name makes replace throw and ends in onfailed.
            temp = temp.replace("[shop_name]", " " + shop_name_)
                    .replace("[shop_y]", String.valueOf(668 - length_x * 12))
                    .replace("[time]", time)
                    .replace("[payer]", printer.infoBean.getAlias() != null ? printer.infoBean.getAlias() : "")
                    .replace("[accepter]", printer.shop.getName())
                    .replace("[payer_phone]", printer.infoBean.getPhone() != null ? printer.infoBean.getPhone() : "")
                    .replace("[accepter_phone]", phone)
                    .replace("[old_debt]", AppHelper.formPrice(printer.transactionBean.getPre_arrears(), false))
                    .replace("[history]", printer.now ? "" : "(历史)")
                    .replace("[amount]", AppHelper.formPrice(printer.repaymentBean.getAmount(), false))
                    .replace("[pay_type]", pay_type)
                    .replace("[remark]", StringUtils.isEmpty(printer.repaymentBean.getRemark()) ? "无" : printer.repaymentBean.getRemark())
                    .replace("[total_debt]", AppHelper.formPrice(printer.transactionBean.getTotal_arrears(), false))
                    .replace("[print_time]", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)))
                    .replace("[printer]", printer.repaymentBean.getOperatorname())
                    .replace("[ver_y]", String.valueOf(1350 - length_y * 12))
                    .replace("[version]", copy_right);
            // onsucess follows only a PrintData call that returned normally.
            HPRTPrinterHelper.PrintData(temp);
            if (callback != null) {
                printer.mHandler.post(callback::onsucess);
            }
        } catch (Exception e) {
            // Exceptions from getBytes, the replace chain or the SDK all end here; Errors are not
            // caught.
            e.printStackTrace();
            if (callback != null) {
                printer.mHandler.post(callback::onfailed);
            }
        }

    }

    /**
     * Only schedules the work through AsyncAspect; the outcome is known only from the callback.
     */
    @Override
    public void print(int type, IPrinter.PrintCallback callback) {
        try {
            // the actual printing runs in print_aroundBody0, dispatched through AsyncAspect
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(type), callback);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // The array order must match the indexes HYRepayPrinter$AjcClosure1.run reads:
            // printer, type, callback, join point.
            Object[] args = {this, Conversions.intObject(type), callback, point};
            aspect.doAsyncMethod(new HYRepayPrinter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Passes any Throwable from the aspect on unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable escape a method that declares none; the
     * return type exists only so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
