/*
 * Builds one TSC label for a draft order, carrying customer, shop, totals, debts, remarks,
 * delivery address and QR codes, and sends it to the printer driver chosen by the machine type.
 * print picks one of two templates from XYTestTscPrinter by template type, which comes from
 * MachineShared when none is given. It fills the template with replaceData2 for NAME_TEMPLATE_NOT
 * and with replaceData otherwise. Both fillers read order fields kept by DraftPrinter, replace
 * bracketed placeholders in the template, and wrap long text into rotated TEXT commands. Both
 * overwrite the customerAlias field with its shortened form, and replaceData2 also rewrites
 * extAddress, so a second fill on the same instance starts from the changed values.
 */
package com.tellelin.lib.bluetooth.printer.TSC;

import android.text.TextUtils;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.database.entity.JavaLocalEntity;
import com.frame.core.model.devices.TemplateModel;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.shop.ShopCodeBean;
import com.frame.core.shared.MachineShared;
import com.frame.core.util.MMKVUtils;
import com.frame.core.util.MoneyUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.printer.base.DraftPrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYNameTscPrinter extends DraftPrinter {

    private IMyBinder binder;

    public XYNameTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(IPrinter.PrintCallback callback) {
        // Without an explicit type, the type saved in MachineShared chooses the template.
        print(MachineShared.getPrintNameTemplate(), callback);
    }

    @Override
    public void print(int templateType, IPrinter.PrintCallback callback) {
        List<String> data = new ArrayList<>();
        try {
            // Exactly one page is added, so the list holds a single entry and needs no reordering.
            data.add(templateType == TemplateModel.NAME_TEMPLATE_NOT ?
                    replaceData2(XYTestTscPrinter.getTemplateTableName2()) : replaceData(XYTestTscPrinter.getTemplateTableName()));
        } catch (Exception e) {
            // Any exception while filling, such as a failed GBK encoding, shows a toast and
            // returns with nothing printed and the callback not called.
            Toaster.showLong(e.getMessage());
            e.printStackTrace();
            return;
        }
        // Only types 2, 7 and 12 print; for any other type the callback is not called here.
        switch (mMachineBean.getType()) {
            case 2:
                printHY(data, callback);
                break;
            case 7:
                printXY(data, callback, binder);
                break;
            case 12:
                printKM(data,callback);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the plain name template with order-type markers, a remark of up to two lines, a
     * delivery address of up to two double-size lines, and the header fields.
     */
    private String replaceData2(String template) throws Exception {
        String position10 = sellNum > 0 ? String.format("销%s", customerSort) : "";
        String position20 = refundNum > 0 ? String.format("退%s", customerSort) : "";

        // Formatting a null customerSort yields the text "null", which these replaces remove; they
        // also strip that text anywhere else inside the sort value.
        String position1 = position10.replace("null", "");
        String position2 = position20.replace("null", "");

        StringBuilder strBuilder = new StringBuilder();

        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(sellRemark)) {
            // The two trailing spaces keep the sell remark apart from a following refund remark,
            // giving for example 销:A  退:B.
            result.append(String.format("销:%s", sellRemark + "  "));
        }

        if (!TextUtils.isEmpty(refundRemark)) {
            result.append(String.format("退:%s", refundRemark));
        }

        if (!TextUtils.isEmpty(result)) {
            String value = String.format("备注: %s", result);
            // The text is wrapped by splitStringByBytes2 at 84 per piece. Only the first two
            // pieces print, at x 160 and 120 with rotation 90, so anything past the second piece
            // is dropped with no ellipsis.
            String[] arry = splitStringByBytes2(value, 84);
            if (arry.length >= 3) {
                for (int i = 0; i < arry.length; i++) {
                    if (i == 0) {
                        strBuilder.append("TEXT 160,50,\"TSS24.BF2\",90,1,1,\" " + arry[0] + "\"\r\n");
                    }

                    if (i == 1) {
                        strBuilder.append("TEXT 120,50,\"TSS24.BF2\",90,1,1,\" " + arry[1] + "\"\r\n");
                    }
                }

            } else if (arry.length == 2) {
                for (int i = 0; i < arry.length; i++) {
                    if (i == 0) {
                        strBuilder.append("TEXT 160,50,\"TSS24.BF2\",90,1,1,\" " + arry[0] + "\"\r\n");
                    }

                    if (i == 1) {
                        strBuilder.append("TEXT 120,50,\"TSS24.BF2\",90,1,1,\" " + arry[1] + "\"\r\n");
                    }
                }
            } else if (arry.length <= 1) {
                strBuilder.append("TEXT 160,50,\"TSS24.BF2\",90,1,1,\" " + arry[0] + "\"\r\n");
            }
        }

        StringBuilder strBuilder2 = new StringBuilder();
        if (!TextUtils.isEmpty(extAddress)) {
            // Writes the prefixed text back into the extAddress field, so the field stays prefixed
            // after this call.
            extAddress = String.format("送货信息:%s", extAddress);
            // The limit is 42 here against 84 for the remark because this text prints at scale
            // 2,2, where 42 takes the same width as 84 at scale 1. At three or more pieces, the
            // second line ends in ... to show the cut.
            String[] arry = splitStringByBytes2(extAddress, 42);
            if (arry.length >= 3) {
                for (int i = 0; i < arry.length; i++) {
                    if (i == 0) {
                        strBuilder2.append("TEXT 520,50,\"TSS24.BF2\",90,2,2,\" " + arry[0] + "\"\r\n");
                    }

                    if (i == 1) {
                        strBuilder2.append("TEXT 460,50,\"TSS24.BF2\",90,2,2,\" " + arry[1] + "...\"\r\n");
                    }
                }

            } else if (arry.length == 2) {
                for (int i = 0; i < arry.length; i++) {
                    if (i == 0) {
                        strBuilder2.append("TEXT 520,50,\"TSS24.BF2\",90,2,2,\" " + arry[0] + "\"\r\n");
                    }

                    if (i == 1) {
                        strBuilder2.append("TEXT 460,50,\"TSS24.BF2\",90,2,2,\" " + arry[1] + "\"\r\n");
                    }
                }

            } else if (arry.length <= 1) {
                strBuilder2.append("TEXT 520,50,\"TSS24.BF2\",90,2,2,\" " + arry[0] + "\"\r\n");
            }
        }

        // For refund-only orders, these placeholders are cleared before the fill chain, so the
        // later replaces find nothing and no shipped count, address or phone is printed. Doing
        // this after the chain would have no effect.
        if (sellNum == 0 && refundNum > 0) {
            template = template.replace("[total_num]", "")
                    .replace("[ext_address]", "")
                    .replace("[ext_phone]", "")
                    .replace("[sell_num]", "");
        }

        // Overwrites the customerAlias field with the cut name. Its GBK byte count x1 sets the
        // customer phone's x to x1 * 64, so a 4-byte name puts the phone at 256.
        customerAlias = substringByByte(customerAlias, 14);
        int x1 = customerAlias.getBytes("GBK").length;
        // The shop phone's x follows the shop name at 50 + 28 per GBK byte, so a 6-byte name gives
        // 218.
        int x2 = shop.getName().getBytes("GBK").length;

        // No placeholder in this chain is contained in another, for example [customer_phone] in
        // [customer_phone_x] or [qr_url] in [online_qr_url], so the order of the replaces does not
        // change the result.
        return template.replace("[customer_name]", customerAlias)
                .replace("[customer_phone]", AppHelper.unifyPhone(customerMobile, false))
                .replace("[customer_phone_x]", String.valueOf(x1 * 64))
                .replace("[shop_name]", String.format("%s", shop.getName()))
                .replace("[shop_phone]", String.format("%s", shop.getMobile()))
                .replace("[shop_phone_x]", String.valueOf(50 + 28 * x2))
                .replace("[shop_address]", String.format("%s", shop.getAddress()))
                .replace("[warehouse_name]", String.format("%s", warehouseName))
                .replace("[settle_time]", String.format("结算时间:%s", orderTime))
                .replace("[total_num]", String.format("发货(件):%s", AppHelper.formatQty(sellNum)))
                .replace("[online_qr_url]", ShopCodeBean.optCodeModel(draftOrderSn).getCode_link())
                .replace("[qr_url]", getQrCodeUrl(shop.getId(), customerUid, draftOrderSn))
                .replace("[settlement_date]", String.format("结算时间:%s", orderTime))
                .replace("[operator_name]", AppHelper.unifyOperator())
                .replace("[ext_phone]", AppHelper.null2s(extPhone))
                .replace("[ext_address]", strBuilder2.toString())
                .replace("[remark]", strBuilder.toString())
                .replace("[version]", version)
                .replace("[type1]", position1)
                .replace("[type2]", position2);
    }

    /**
     * Fills the full name template, which adds sell and refund totals, debts, the received amount,
     * and optional online-pay and order-query QR codes.
     */
    private String replaceData(String template) throws Exception {
        StringBuilder strBuilder = new StringBuilder();
        String sellInfo = "";
        String backGoodsInfo = "";
        String arrearsInfo1 = "";
        String arrearsInfo2 = "";
        String arrearsInfo3 = "";

        if (sellNum > 0) {
            // The type markers are appended after the shop name rather than placed on their own;
            // shop A with sort 3, selling and refunding, prints A 销3 退3 followed by a space.
            strBuilder.append(String.format("销%s ", customerSort != null ? customerSort : ""));
            // Reads as 销:<qty>件, then the amount passed through MoneyUtils.div100, then the pay
            // text.
            sellInfo = String.format("销:%s件 %s%s", AppHelper.formatQty(sellNum), MoneyUtils.div100(sellAmount), AppHelper.getPayText3(sellPayType));
        }
        if (refundNum > 0) {
            strBuilder.append(String.format("退%s ", customerSort != null ? customerSort : ""));
            backGoodsInfo = String.format("退:%s件 %s%s", AppHelper.formatQty(refundNum), MoneyUtils.div100(refundAmount), AppHelper.getPayText3(refundPayType));
        }

        // The cut remarks are kept in locals, so the fields keep the remark as given.
        String sellRemark = this.sellRemark, refundRemark = this.refundRemark;
        if (!TextUtils.isEmpty(sellRemark)) {
            // Each remark is cut with substringByByte at 14 and always ends in ..., even when
            // nothing was cut; an empty or null remark prints as nothing.
            sellRemark = String.format("销:%s...", substringByByte(sellRemark, 14));
        } else {
            sellRemark = "";
        }

        if (!TextUtils.isEmpty(refundRemark)) {
            refundRemark = String.format("退:%s...", substringByByte(refundRemark, 14));
        } else {
            refundRemark = "";
        }

        StringBuilder strBuilder2 = new StringBuilder();
        if (!TextUtils.isEmpty(extAddress)) {
            // Uses the same two-line wrap as the plain template, but at 40 per piece, at x 550 and
            // 490 from y 200, with no prefix and without touching the extAddress field.
            String[] arry = splitStringByBytes2(extAddress, 40);
            if (arry.length >= 3) {
                for (int i = 0; i < arry.length; i++) {
                    if (i == 0) {
                        strBuilder2.append("TEXT 550,200,\"TSS24.BF2\",90,2,2,\" " + arry[0] + "\"\r\n");
                    }

                    if (i == 1) {
                        strBuilder2.append("TEXT 490,200,\"TSS24.BF2\",90,2,2,\" " + arry[1] + "...\"\r\n");
                    }
                }


            } else if (arry.length == 2) {
                for (int i = 0; i < arry.length; i++) {
                    if (i == 0) {
                        strBuilder2.append("TEXT 550,200,\"TSS24.BF2\",90,2,2,\" " + arry[0] + "\"\r\n");
                    }

                    if (i == 1) {
                        strBuilder2.append("TEXT 490,200,\"TSS24.BF2\",90,2,2,\" " + arry[1] + "\"\r\n");
                    }
                }
            } else if (arry.length <= 1) {
                strBuilder2.append("TEXT 550,200,\"TSS24.BF2\",90,2,2,\" " + arry[0] + "\"\r\n");
            }
        }
        if (sellNum == 0 && refundNum > 0) {
            template = template.replace("[total_num]", "")
                    .replace("[ext_address]", "")
                    .replace("[ext_phone]", "")
                    .replace("[sell_num]", "");
        }

        // 判断线上支付开关
        if (!(AppHelper.checkOnlinePay() && sellNum != 0 && sellPayType == 6)) {
            // Unless online pay is on, the order sells something and sellPayType is 6, the
            // online-pay caption and QR code are cut out by exact text. These literals must match
            // the template character for character, and this must run before [online_qr_url] is
            // filled, or the QRCODE line no longer matches.
            template = template.replace("TEXT 410,630,\"TSS24.BF2\",90,2,2,\" 线上支付\"", "")
                    .replace("QRCODE 350,630,M,6,A,90,\" [online_qr_url]\"", "");
        }

        // Reads the print settings saved under key_print_name_bean. When none are saved, the
        // order-query QR stays and debt amounts are shown.
        JavaLocalEntity.NameDTO xyNameDTO = MMKVUtils.getObject("key_print_name_bean", JavaLocalEntity.NameDTO.class);
        boolean check = true;
        if (xyNameDTO != null) {
            // When checkQrcode is set, the 微信查货 caption and its QR are removed, again by exact
            // match and before [qr_url] is filled.
            if (xyNameDTO.checkQrcode) {
                template = template.replace("TEXT 410,900,\"TSS24.BF2\",90,2,2,\" 微信查货\"", "")
                        .replace("QRCODE 350,900,M,6,A,90,\" [qr_url]\"", "");
            }
            // When checkDebt is set, every debt amount prints as - while the labels stay.
            check = !xyNameDTO.checkDebt;
        }


        // Debt lines appear only when checkSanKe returns false for the customer and both arrears
        // values are non-empty. The check sees the full alias, because the alias is cut only
        // afterwards.
        if (!AppHelper.checkSanKe(customerAlias) && !TextUtils.isEmpty(pre_arrears) && !TextUtils.isEmpty(new_arrears)) {
            arrearsInfo1 = String.format("上期欠款:%s", check ? MoneyUtils.div100(pre_arrears) : "-");
            arrearsInfo2 = String.format("新增欠款:%s", check ? MoneyUtils.div100(new_arrears) : "-");
            arrearsInfo3 = String.format("期末欠款:%s", check ? AppHelper.unifyTotalArrears(pre_arrears, new_arrears) : "-");
        }

        customerAlias = substringByByte(customerAlias, 14);
        // Here customer_phone_x is 50 + 48 per GBK byte of the cut alias, so a 4-byte name gives
        // 242.
        int x1 = customerAlias.getBytes("GBK").length;

        return template.replace("[customer_name]", customerAlias)
                .replace("[customer_phone]", AppHelper.unifyPhone(customerMobile, false))
                .replace("[customer_phone_x]", String.valueOf(50 + 48 * x1))
                .replace("[shop_name]", String.format("%s %s", shop.getName(), strBuilder))
                .replace("[settle_time]", String.format("结算时间:%s", orderTime))
                .replace("[sell_num]", sellInfo)
                .replace("[refund_num]", backGoodsInfo)
                .replace("[total_num]", String.format("发货(件):%s", AppHelper.formatQty(sellNum)))
                .replace("[online_qr_url]", ShopCodeBean.optCodeModel(draftOrderSn).getCode_link())
                .replace("[qr_url]", getQrCodeUrl(shop.getId(), customerUid, draftOrderSn))
                .replace("[settlement_date]", String.format("结算时间:%s", orderTime))
                .replace("[before_debt]", arrearsInfo1)
                .replace("[new_debt]", arrearsInfo2)
                .replace("[total_debt]", arrearsInfo3)
                .replace("[receipts_amount]", String.format("实收金额:%s", actualAmount))
                .replace("[sale_remark]", sellRemark)
                .replace("[return_remark]", refundRemark)
                .replace("[ext_phone]", AppHelper.null2s(extPhone))
                .replace("[ext_address]", strBuilder2.toString())
                .replace("[version]", version);
    }


    /**
     * Builds the order-share link from Constants.getHost(), a fixed share path, and the shop id,
     * customer uid and draft order sn passed as s_id, c_uid and d_sn.
     */
    private String getQrCodeUrl(int shopId, int customerUid, String draftSn) {
        return Constants.getHost() + "order/v2/share?s_id=" + shopId + "&c_uid=" + customerUid + "&d_sn=" + draftSn;
    }

}
