/*
 * Fills one label template with customer data, sale and return totals, remarks, debt figures, an
 * address block and a QR link. The single resulting string goes to the printer path chosen by the
 * machine type. replaceData reads the inherited order fields and overwrites sellRemark,
 * refundRemark and customerAlias with their formatted forms, so it expects to run once per set of
 * data. Print settings saved in MMKV can strip the QR block and hide debt amounts.
 */
package com.zalbenor.business.bluetooth.printer.TSC;

import android.text.TextUtils;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.db.entity.JavaLocalEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.NamePrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MMKVUtils;
import com.zalbenor.business.util.MoneyUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYNameTscPrinter extends NamePrinter {

    /**
     * Connection handle handed only to printXY, for machine type 7.
     */
    private IMyBinder binder;

    public XYNameTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int printType, IPrinter.PrintCallback callback) {
        List<String> dataList = new ArrayList<>();
        try {
            // If GBK is unsupported, the list stays empty and the dispatch below still runs with
            // nothing to print.
            dataList.add(replaceData(XYTestTscPrinter.getTemplateTableName()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Types 7, 2 and 12 pick the XY, HY and KM paths; any other type prints nothing.
        switch (mMachineBean.getType()) {
            case 7:
                printXY(dataList, callback, binder);
                break;
            case 2:
                printHY(dataList, callback);
                break;
            case 12:
                printKM(dataList, callback);
                break;
        }
    }

    private String replaceData(String itemSopName) throws UnsupportedEncodingException {
        StringBuilder onlyDateTime = new StringBuilder();
        // Remarks are cut to 14 bytes and get a prefix plus a "..." that is added even to short
        // text, e.g. "销:abc...". Empty remarks become "".
        if (!StringUtils.isEmpty(sellRemark)) {
            sellRemark = String.format("销:%s...", substringByByte(sellRemark, 14));
        } else sellRemark = "";
        if (!StringUtils.isEmpty(refundRemark)) {
            refundRemark = String.format("退:%s...", substringByByte(refundRemark, 14));
        } else refundRemark = "";
        String localSellText = "";
        String localReturnText = "";
        String totalDebt = "";
        String beforeDebt = "";
        String newDebt = "";
        // onlyDateTime gathers "销<customerSort> " and/or "退<customerSort> " and is appended after
        // the shop name.
        if (sellNum > 0) {
            onlyDateTime.append(String.format("销%s ", customerSort));
            localSellText = String.format("销:%s件 ￥%s%s",
                    sellNum, MoneyUtils.div100(sellAmount), AppHelper.getPayText3(sellPayType));
        }
        if (refundNum > 0) {
            onlyDateTime.append(String.format("退%s ", customerSort));
            localReturnText = String.format("退:%s件 ￥%s%s",
                    refundNum, MoneyUtils.div100(refundAmount), AppHelper.getPayText3(refundPayType));
        }
        //地址信息
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(extAddress)) {
            // The address is split into 40-byte pieces. With three or more pieces, only the first
            // two print, and the second ends in "...". With two pieces, both print as they are;
            // with one, only it prints. Lines are rotated 90 at x 550 and 490.
            String[] split = splitStringByBytes2(extAddress, 40);
            if (split.length >= 3) {
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        sb.append("TEXT 550,200,\"TSS24.BF2\",90,2,2,\" " + split[0] + "\"\r\n");
                    }
                    if (i == 1) {
                        sb.append("TEXT 490,200,\"TSS24.BF2\",90,2,2,\" " + split[1] + "...\"\r\n");
                    }
                }
            } else if (split.length == 2) {
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        sb.append("TEXT 550,200,\"TSS24.BF2\",90,2,2,\" " + split[0] + "\"\r\n");
                    }
                    if (i == 1) {
                        sb.append("TEXT 490,200,\"TSS24.BF2\",90,2,2,\" " + split[1] + "\"\r\n");
                    }
                }
            } else {
                sb.append("TEXT 550,200,\"TSS24.BF2\",90,2,2,\" " + split[0] + "\"\r\n");
            }

        }

        // For a return-only order these placeholders are cleared before the final replace chain,
        // so those fields print blank.
        if (sellNum == 0 && refundNum > 0) {
            itemSopName = itemSopName
                    .replace("[total_num]", "")
                    .replace("[ext_address]", "")
                    .replace("[ext_phone]", "")
                    .replace("[sell_num]", "");
        }
        JavaLocalEntity.NameDTO nameDTO = MMKVUtils.getObject("key_print_name_bean", JavaLocalEntity.NameDTO.class);
        // 勾选 checkDebt 时欠款金额以 "-" 显示
        boolean showDebt = true;
        if (nameDTO != null) {
            // These replacements only act if the template holds exactly these command strings.
            // They drop the 微信/查货 labels and the QRCODE command, and move the sale and return
            // lines from y 380 to 50.
            if (nameDTO.checkQrcode) {
                itemSopName = itemSopName.replace("TEXT 370,50,\"TSS24.BF2\",90,2,2,\" 微信\"", "").replace("TEXT 310,50,\"TSS24.BF2\",90,2,2,\" 查货\"", "")
                        .replace("TEXT 370,380,\"TSS24.BF2\",90,2,2,\" [sell_num]\"", "TEXT 370,50,\"TSS24.BF2\",90,2,2,\" [sell_num]\"")
                        .replace("TEXT 300,380,\"TSS24.BF2\",90,2,2,\" [refund_num]\"", "TEXT 300,50,\"TSS24.BF2\",90,2,2,\" [refund_num]\"")
                        .replace("QRCODE 420,200,M,4,A,90,\" [qr_url]\"", "");
            }
            if (nameDTO.checkDebt) {
                showDebt = false;
            }

        }
        // Debt lines are built only when AppHelper.checkSanKe rejects the alias and both arrears
        // values are present. Otherwise their placeholders become empty.
        if (!AppHelper.checkSanKe(customerAlias) && !StringUtils.isEmpty(pre_arrears) && !StringUtils.isEmpty(new_arrears)) {
            beforeDebt = String.format("上期欠款:￥%s", showDebt ? MoneyUtils.div100(pre_arrears) : "-");
            newDebt = String.format("新增欠款:￥%s", showDebt ? MoneyUtils.div100(new_arrears) : "-");
            totalDebt = String.format("期末欠款:￥%s", showDebt ? AppHelper.unifyTotalArrears(pre_arrears, new_arrears) : "-");
        }

        // The alias is cut to 8 bytes, and the phone is placed 48 dots further right per alias
        // byte: 6 bytes give 50 + 288 = 338. "[customer_phone]" cannot match inside
        // "[customer_phone_x]", so the order of these replaces is harmless.
        customerAlias = substringByByte(customerAlias, 8);
        int cuLength = customerAlias.getBytes("GBK").length;
        return itemSopName
                .replace("[customer_name]", customerAlias)
                .replace("[customer_phone]", customerMobile)
                .replace("[customer_phone_x]", String.valueOf(50 + cuLength * 48))
                .replace("[shop_name]", String.format("%s %s", shop.getName(), onlyDateTime))
                .replace("[settle_time]", String.format("结算时间:%s", orderTime))
                .replace("[sell_num]", localSellText)
                .replace("[refund_num]", localReturnText)
                .replace("[total_num]", sellNum + "")
                .replace("[qr_url]", getQrCodeUrl(shop.getId(), customerUid, draftOrderSn))
                .replace("[settlement_date]", String.format("结算时间:%s", orderTime))
                .replace("[before_debt]", beforeDebt)
                .replace("[new_debt]", newDebt)
                .replace("[total_debt]", totalDebt)
                .replace("[receipts_amount]", String.format("实收金额:￥%s", actualAmount))
                .replace("[sale_remark]", sellRemark)
                .replace("[return_remark]", refundRemark)
                .replace("[version]", version)
                .replace("[ext_phone]", AppHelper.null2s(extPhone))
                .replace("[ext_address]", sb)
                ;
    }

    /**
     * 二维码链接
     */
    private String getQrCodeUrl(int shopId, int customerUid, String draftOrderSn) {
        // The values are appended as they are, without URL encoding.
        StringBuilder sb = new StringBuilder();
        sb.append(Constants.getHost()).append("order/v1/share?s_id=")
                .append(shopId).append("&c_uid=")
                .append(customerUid).append("&d_sn=")
                .append(draftOrderSn);
        return sb.toString();
    }
}
