/*
 * Builds a printable receipt as Android views by inflating layouts and appending them, in order,
 * to a LinearLayout the caller supplies. beanToView reads the template id from the ShapeBean and
 * picks one of two layout families, xinYe or hanYin. Each family is drawn as a head, a body and a
 * tail, and the id also chooses the body variant. Every drawing step wraps its work in
 * Activity.runOnUiThread, so views are built on the UI thread. Because the steps are issued in
 * head, body, tail order from the same thread, they run in that order. Order data comes from an
 * OrderDetailEntity, which may carry a sale order, a return order or both, and shop data comes
 * from the default shop held by TokenShare.
 */
package com.zalbenor.business.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.printer.base.BasePrinter;
import com.zalbenor.data.model.OrderDetailBean;
import com.zalbenor.data.model.OrderDetailEntity;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.OrderListBean;
import com.zalbenor.data.model.ShapeBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;
import com.zalbenor.data.util.GTShare;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here is static. Calls to detailByGoods, getSpuGoodsItem, getSkuGoodsItem and
 * createQRCodeImageShare are unqualified and not defined in this class, so they resolve through
 * the BasePrinter superclass.
 */
public class BeanToViewUtil extends BasePrinter {

    /**
     * Entry point that appends a whole receipt to llRoot for the template id in shapeBean. Ids 1
     * and 2 use the xinYe head and tail, with the SKU body for 1 and the SPU body for 2. Ids 3 to
     * 5 use the hanYin head and tail, with the SKU body for 3 and the SPU body for 4 and 5; only 5
     * shows the extra tv_2 column. Any other id adds nothing. If this is called off the UI thread,
     * llRoot may still be empty when it returns, because the work is only posted.
     */
    public static void beanToView(Activity act, LinearLayout llRoot, ShapeBean shapeBean, OrderDetailEntity orderDetailEntity) {
        // The print settings, the order and the shop are logged through GTShare.logt before any
        // view is built.
        GTShare.logt("打印数据:" + shapeBean);
        GTShare.logt("订单信息:" + orderDetailEntity);
        // The shop is read once here and passed to both the head and the tail, so both print the
        // same address, phone, bank and code data.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        GTShare.logt("店铺信息:" + shopBean);
        switch (shapeBean.getTempId()) {
            case 1:
            case 2:
                addHead_xinYe(act, llRoot, orderDetailEntity, shopBean);
                // The id is tested again inside the shared case so that ids 1 and 2 reuse the head
                // and tail calls and differ only in the body.
                if (shapeBean.getTempId() == 1) {
                    addMain_xinyeSKU(act, llRoot, orderDetailEntity);
                } else {
                    addMain_xinyeSPU(act, llRoot, orderDetailEntity);
                }
                addTail_xinYe(act, llRoot, orderDetailEntity, shopBean);
                break;
            case 3:
            case 4:
            case 5:
                addHead_hanYin(act, llRoot, orderDetailEntity, shopBean);
                // For example, tempId 4 runs addHead_hanYin, then addMain_hanYinSPU with isMulti
                // false, then addTail_hanYin.
                if (shapeBean.getTempId() == 3) {
                    addMain_hanYinSKU(act, llRoot, orderDetailEntity);
                } else if (shapeBean.getTempId() == 4) {
                    addMain_hanYinSPU(act, llRoot, orderDetailEntity, false);
                } else {
                    addMain_hanYinSPU(act, llRoot, orderDetailEntity, true);
                }
                addTail_hanYin(act, llRoot, orderDetailEntity, shopBean);
                break;
            default:
                break;
        }
    }


    /**
     * 主体
     */
    private static void addMain_xinyeSKU(Activity act, LinearLayout llRoot, OrderDetailEntity orderDetailEntity) {
        // Draws the SKU body for the xinYe templates. The sale order comes first, then the return
        // order, and each one present gets three parts: a title with its machine order number, one
        // row per detail line grouped under item-number headers, and a totals block. The lambda
        // reads orderDetailEntity only when it runs on the UI thread.
        act.runOnUiThread(() -> {
            // A missing sale order skips the whole sale block, so a return-only receipt starts
            // directly with the return title.
            if (orderDetailEntity.getSale_order() != null) {
                OrderListBean.OrderBean order = orderDetailEntity.getSale_order().getOrder();

                View saleTitle = View.inflate(act, R.layout.xinye_sku_title, null);
                TextView tvTypeText = saleTitle.findViewById(R.id.tv_type);
                tvTypeText.setText("销  售  单 :  ");
                TextView tvTypeValues = saleTitle.findViewById(R.id.tv_salesTicket);
                tvTypeValues.setText(order.getMachine_order_sn());
                // The sale title hides ll_line, while the return title further down leaves it
                // visible.
                saleTitle.findViewById(R.id.ll_line).setVisibility(View.GONE);
                llRoot.addView(saleTitle);

                List<OrderGoodsBean> goodList = orderDetailEntity.getSale_order().getDetail();
                // Holds the previous row's item number, so a header is printed each time it
                // changes. Only consecutive rows are grouped: for item numbers A, A, B, A, headers
                // appear before rows 1, 3 and 4.
                String lastGoodsNo = "";
                for (int j = 0; j < goodList.size(); j++) {
                    OrderGoodsBean good = goodList.get(j);
                    if (!TextUtils.equals(lastGoodsNo, good.getItem_no())) {
                        // 货号变化时输出新的货号标题行
                        String shortTitle = !StringUtils.isEmpty(good.getShort_title()) ? String.format("(%s)", good.getShort_title()) : "";
                        TextView orderItem = (TextView) View.inflate(act, R.layout.xinye_sku_item_title, null);
                        orderItem.setText(String.format("货号 :  %s  %s", good.getItem_no(), shortTitle));
                        llRoot.addView(orderItem);
                        lastGoodsNo = good.getItem_no();
                    }

                    // A new row view is inflated for every detail line and added straight to
                    // llRoot, not nested under its header.
                    View saleOrderDetails = View.inflate(act, R.layout.xinye_sku_item, null);
                    TextView tv1 = saleOrderDetails.findViewById(R.id.tv_1);
                    TextView tv2 = saleOrderDetails.findViewById(R.id.tv_2);
                    TextView tv3 = saleOrderDetails.findViewById(R.id.tv_3);
                    TextView tv4 = saleOrderDetails.findViewById(R.id.tv_4);
                    TextView tv5 = saleOrderDetails.findViewById(R.id.tv_5);
                    // Each row shows colour, size, quantity with an x prefix, unit price and line
                    // total. A null field is printed by %s as the text null.
                    tv1.setText(String.format("%s", good.getColor()));
                    tv2.setText(String.format("%s", good.getSize()));
                    tv3.setText(String.format("x%s", good.getNum()));
                    tv4.setText(String.format("%s", AppHelper.dividePrice100(good.getPrice())));
                    // The line total multiplies the raw price by the quantity and then passes it
                    // to dividePrice100 once. A price of 2500 and a quantity of 3 send 7500.
                    tv5.setText(String.format("%s", AppHelper.dividePrice100(good.getPrice() * good.getNum())));
                    llRoot.addView(saleOrderDetails);
                }
                // The SKU body reuses the xinye_spu_result layout for its totals block.
                View saleOrderBottom = View.inflate(act, R.layout.xinye_spu_result, null);
                TextView tvTotalDesign = saleOrderBottom.findViewById(R.id.tv_totalDesign);
                TextView tvTotalQuantity = saleOrderBottom.findViewById(R.id.tv_totalQuantity);
                TextView tvOriginalCost = saleOrderBottom.findViewById(R.id.tv_originalCost);
                TextView tvHaveDiscount = saleOrderBottom.findViewById(R.id.tv_haveDiscount);
                TextView tvTotalAmount = saleOrderBottom.findViewById(R.id.tv_totalAmount);
                // The style and piece counts come from the entity-wide sell_goods and sell_num
                // fields, while the money figures come from the sale order bean.
                tvTotalDesign.setText(String.format("总款式:  %s", orderDetailEntity.getSell_goods()));
                tvTotalQuantity.setText(String.format("总数量:  %s", orderDetailEntity.getSell_num()));
                tvOriginalCost.setText(String.format("原价:  %s", AppHelper.dividePrice100(order.getAmount_total())));
                // The discount is amount_total minus amount, taken before formatting. Values of
                // 12000 and 10000 pass 2000 to dividePrice100.
                tvHaveDiscount.setText(String.format("已优惠:  %s", AppHelper.dividePrice100(order.getAmount_total() - order.getAmount())));
                // The final line puts the payment type text from AppHelper.getPayText3 before the
                // ￥ sign and the paid amount.
                tvTotalAmount.setText(String.format("%s￥:  %s", AppHelper.getPayText3(order.getPayment_type()), AppHelper.dividePrice100(order.getAmount())));
                llRoot.addView(saleOrderBottom);
            }
            // The return block mirrors the sale block with the same layouts, but takes its counts
            // from refund_goods and refund_num and its money from the return order bean.
            if (orderDetailEntity.getReturn_order() != null) {
                OrderListBean.OrderBean order = orderDetailEntity.getReturn_order().getOrder();
                View returnTitle = View.inflate(act, R.layout.xinye_sku_title, null);
                TextView returnOrders = returnTitle.findViewById(R.id.tv_type);
                returnOrders.setText("退  货  单 :  ");
                TextView tvReturnTicket = returnTitle.findViewById(R.id.tv_salesTicket);
                tvReturnTicket.setText(order.getMachine_order_sn());
                llRoot.addView(returnTitle);

                List<OrderGoodsBean> goodList = orderDetailEntity.getReturn_order().getDetail();

                // A new local, so item-number grouping starts over for the return rows instead of
                // continuing from the last sale row.
                String lastGoodsNo = "";
                for (int j = 0; j < goodList.size(); j++) {
                    OrderGoodsBean good = goodList.get(j);
                    if (!TextUtils.equals(lastGoodsNo, good.getItem_no())) {
                        // 货号变化时输出新的货号标题行
                        lastGoodsNo = good.getItem_no();
                        String shortTitle = !StringUtils.isEmpty(good.getShort_title()) ? String.format("(%s)", good.getShort_title()) : "";
                        TextView orderItem = (TextView) View.inflate(act, R.layout.xinye_sku_item_title, null);
                        orderItem.setText(String.format("货号 :  %s  %s", good.getItem_no(), shortTitle));
                        llRoot.addView(orderItem);
                    }


                    View returnOrderDetails = View.inflate(act, R.layout.xinye_sku_item, null);
                    TextView tv1 = returnOrderDetails.findViewById(R.id.tv_1);
                    TextView tv2 = returnOrderDetails.findViewById(R.id.tv_2);
                    TextView tv3 = returnOrderDetails.findViewById(R.id.tv_3);
                    TextView tv4 = returnOrderDetails.findViewById(R.id.tv_4);
                    TextView tv5 = returnOrderDetails.findViewById(R.id.tv_5);
                    tv1.setText(String.format("%s", good.getColor()));
                    tv2.setText(String.format("%s", good.getSize()));
                    tv3.setText(String.format("x%s", good.getNum()));
                    tv4.setText(String.format("%s", AppHelper.dividePrice100(good.getPrice())));
                    tv5.setText(String.format("%s", AppHelper.dividePrice100(good.getPrice() * good.getNum())));
                    llRoot.addView(returnOrderDetails);
                }

                View returnOrderBottom = View.inflate(act, R.layout.xinye_spu_result, null);
                TextView tvTotalDesign = returnOrderBottom.findViewById(R.id.tv_totalDesign);
                TextView tvTotalQuantity = returnOrderBottom.findViewById(R.id.tv_totalQuantity);
                TextView tvOriginalCost = returnOrderBottom.findViewById(R.id.tv_originalCost);
                TextView tvHaveDiscount = returnOrderBottom.findViewById(R.id.tv_haveDiscount);
                TextView tvTotalAmount = returnOrderBottom.findViewById(R.id.tv_totalAmount);
                tvTotalDesign.setText(String.format("总款式:  %s", orderDetailEntity.getRefund_goods()));
                tvTotalQuantity.setText(String.format("总数量:  %s", orderDetailEntity.getRefund_num()));
                tvOriginalCost.setText(String.format("原价:  %s", AppHelper.dividePrice100(order.getAmount_total())));
                tvHaveDiscount.setText(String.format("已优惠:  %s", AppHelper.dividePrice100(order.getAmount_total() - order.getAmount())));
                tvTotalAmount.setText(String.format("%s￥:  %s", AppHelper.getPayText3(order.getPayment_type()), AppHelper.dividePrice100(order.getAmount())));
                llRoot.addView(returnOrderBottom);
            }
        });
    }

    /**
     * 主体
     */
    private static void addMain_xinyeSPU(Activity act, LinearLayout llRoot, OrderDetailEntity orderDetailEntity) {
        // Draws the SPU body for the xinYe templates. Detail lines pass through detailByGoods and
        // then getSpuGoodsItem, and each resulting SparseArray becomes one row. Those helpers
        // therefore decide how many rows print. Only keys 1 to 4 are read here; any other key in
        // the array is ignored.
        act.runOnUiThread(() -> {
            if (orderDetailEntity.getSale_order() != null) {
                OrderListBean.OrderBean order = orderDetailEntity.getSale_order().getOrder();
                View saleTitle = View.inflate(act, R.layout.xinye_spu_title, null);
                TextView tvSaleTitleType = saleTitle.findViewById(R.id.tv_type);
                tvSaleTitleType.setText("销  售  单 :  ");
                TextView tvSaleTitleTicket = saleTitle.findViewById(R.id.tv_salesTicket);
                tvSaleTitleTicket.setText(order.getMachine_order_sn());
                saleTitle.findViewById(R.id.ll_line).setVisibility(View.GONE);
                llRoot.addView(saleTitle);

                List<OrderGoodsBean> goodList = orderDetailEntity.getSale_order().getDetail();
                // The two-step conversion runs separately on the sale and the return details, so
                // goods are never combined across the two blocks.
                List<OrderGoodsBean> orderGoodsBeans = detailByGoods(goodList);
                List<SparseArray<String>> spu = getSpuGoodsItem(orderGoodsBeans);
                for (int i = 0; i < spu.size(); i++) {
                    SparseArray<String> arr = spu.get(i);
                    View saleOrderDetails = View.inflate(act, R.layout.xinye_spu_item, null);
                    TextView tv1 = saleOrderDetails.findViewById(R.id.tv_1);
                    TextView tv2 = saleOrderDetails.findViewById(R.id.tv_2);
                    TextView tv3 = saleOrderDetails.findViewById(R.id.tv_3);
                    TextView tv4 = saleOrderDetails.findViewById(R.id.tv_4);
                    tv1.setText(String.format("%s", arr.get(1)));
                    // Only the key 2 cell gets a prefix, the x. Keys 1, 3 and 4 print exactly as
                    // the helper stored them, and a missing key prints as null.
                    tv2.setText(String.format("x%s", arr.get(2)));
                    tv3.setText(String.format("%s", arr.get(3)));
                    tv4.setText(String.format("%s", arr.get(4)));
                    llRoot.addView(saleOrderDetails);
                }
                View saleOrderBottom = View.inflate(act, R.layout.xinye_spu_result, null);
                TextView tvTotalDesign = saleOrderBottom.findViewById(R.id.tv_totalDesign);
                TextView tvTotalQuantity = saleOrderBottom.findViewById(R.id.tv_totalQuantity);
                TextView tvOriginalCost = saleOrderBottom.findViewById(R.id.tv_originalCost);
                TextView tvHaveDiscount = saleOrderBottom.findViewById(R.id.tv_haveDiscount);
                TextView tvTotalAmount = saleOrderBottom.findViewById(R.id.tv_totalAmount);
                // This totals block matches the SKU variant: counts from the entity, money from
                // the order bean, and the discount as amount_total minus amount.
                tvTotalDesign.setText(String.format("总款式:  %s", orderDetailEntity.getSell_goods()));
                tvTotalQuantity.setText(String.format("总数量:  %s", orderDetailEntity.getSell_num()));
                tvOriginalCost.setText(String.format("原价:  %s", AppHelper.dividePrice100(order.getAmount_total())));
                tvHaveDiscount.setText(String.format("已优惠:  %s", AppHelper.dividePrice100(order.getAmount_total() - order.getAmount())));
                tvTotalAmount.setText(String.format("%s￥:  %s", AppHelper.getPayText3(order.getPayment_type()), AppHelper.dividePrice100(order.getAmount())));
                llRoot.addView(saleOrderBottom);
            }
            if (orderDetailEntity.getReturn_order() != null) {
                OrderListBean.OrderBean order = orderDetailEntity.getReturn_order().getOrder();
                View returnTitle = View.inflate(act, R.layout.xinye_spu_title, null);
                TextView tvOrderType = returnTitle.findViewById(R.id.tv_type);
                tvOrderType.setText("退  货  单 :  ");
                TextView tvOrderTicke = returnTitle.findViewById(R.id.tv_salesTicket);
                tvOrderTicke.setText(order.getMachine_order_sn());
                // As in the SKU body, the return title keeps ll_line visible.
                llRoot.addView(returnTitle);

                List<OrderGoodsBean> goodList = orderDetailEntity.getReturn_order().getDetail();
                List<OrderGoodsBean> orderGoodsBeans = detailByGoods(goodList);
                List<SparseArray<String>> spu = getSpuGoodsItem(orderGoodsBeans);

                for (int i = 0; i < spu.size(); i++) {
                    SparseArray<String> arr = spu.get(i);
                    View returnOrderDetails = View.inflate(act, R.layout.xinye_spu_item, null);
                    TextView tv1 = returnOrderDetails.findViewById(R.id.tv_1);
                    TextView tv2 = returnOrderDetails.findViewById(R.id.tv_2);
                    TextView tv3 = returnOrderDetails.findViewById(R.id.tv_3);
                    TextView tv4 = returnOrderDetails.findViewById(R.id.tv_4);
                    tv1.setText(String.format("%s", arr.get(1)));
                    tv2.setText(String.format("x%s", arr.get(2)));
                    tv3.setText(String.format("%s", arr.get(3)));
                    tv4.setText(String.format("%s", arr.get(4)));
                    llRoot.addView(returnOrderDetails);
                }
                View returnOrderBottom = View.inflate(act, R.layout.xinye_spu_result, null);
                TextView tvTotalDesign = returnOrderBottom.findViewById(R.id.tv_totalDesign);
                TextView tvTotalQuantity = returnOrderBottom.findViewById(R.id.tv_totalQuantity);
                TextView tvOriginalCost = returnOrderBottom.findViewById(R.id.tv_originalCost);
                TextView tvHaveDiscount = returnOrderBottom.findViewById(R.id.tv_haveDiscount);
                TextView tvTotalAmount = returnOrderBottom.findViewById(R.id.tv_totalAmount);
                tvTotalDesign.setText(String.format("总款式:  %s", orderDetailEntity.getRefund_goods()));
                tvTotalQuantity.setText(String.format("总数量:  %s", orderDetailEntity.getRefund_num()));
                tvOriginalCost.setText(String.format("原价:  %s", AppHelper.dividePrice100(order.getAmount_total())));
                tvHaveDiscount.setText(String.format("已优惠:  %s", AppHelper.dividePrice100(order.getAmount_total() - order.getAmount())));
                tvTotalAmount.setText(String.format("%s￥:  %s", AppHelper.getPayText3(order.getPayment_type()), AppHelper.dividePrice100(order.getAmount())));
                llRoot.addView(returnOrderBottom);
            }
        });
    }

    /**
     * 头部
     */
    private static void addHead_xinYe(Activity act, LinearLayout llRoot, OrderDetailEntity orderDetailEntity, ShopBean shopBean) {
        // Draws the xinYe head with the shop name and order id, the shop address and phone, the
        // warehouse, and the buyer's alias and phone as formatted by AppHelper. The head is added
        // to llRoot before its text is set, and the text still shows because both happen inside
        // the same UI-thread task.
        act.runOnUiThread(() -> {
            View head = View.inflate(act, R.layout.xinye_head, null);
            TextView tvTitle = head.findViewById(R.id.tv_title);//标题
            TextView tvSite = head.findViewById(R.id.tv_site);//地址
            TextView tvPhone = head.findViewById(R.id.tv_phone);//电话
            TextView tvWarehouse = head.findViewById(R.id.tv_warehouse);//仓库
            TextView tvUserName = head.findViewById(R.id.tv_user_name);//客户名字
            TextView tvUserPhone = head.findViewById(R.id.tv_user_phone);//客户电话
            llRoot.addView(head);

            // The order id is found in three steps: the sale order's oc_id, then the return
            // order's oc_id, then an empty string. So a sale order whose oc_id is null still shows
            // the return order's id.
            String orderNo = null;
            OrderDetailBean sale_order = orderDetailEntity.getSale_order();
            if (sale_order != null) {
                orderNo = sale_order.getOrder().getOc_id();
            }
            if (orderNo == null) {
                OrderDetailBean return_order = orderDetailEntity.getReturn_order();
                if (return_order != null) {
                    orderNo = return_order.getOrder().getOc_id();
                }
            }
            if (orderNo == null) {
                orderNo = "";
            }

            tvTitle.setText(String.format("%s  -  %s", orderDetailEntity.getShop_name(), orderNo));
            tvSite.setText(String.format("(地址 :  %s)", shopBean.getAddress()));
            tvPhone.setText(String.format("电话:%s", shopBean.getMobile()));
            // A null warehouse name prints as an empty value instead of the text null.
            tvWarehouse.setText(String.format("仓库:  %s", orderDetailEntity.getWarehouse_name() != null ? orderDetailEntity.getWarehouse_name() : ""));
            tvUserName.setText(AppHelper.unifyAlias(orderDetailEntity.getBuyer_user()));
            tvUserPhone.setText(AppHelper.unifyPhone(orderDetailEntity.getPhone()));
        });
    }

    /**
     * 尾巴
     */
    private static void addTail_xinYe(Activity act, LinearLayout llRoot, OrderDetailEntity orderDetailEntity, ShopBean shopBean) {
        // Draws the xinYe tail: five money lines, checkout and print times, the preparer, the
        // system version, remarks, bank accounts, and up to three code images built from the
        // shop's code list.
        act.runOnUiThread(() -> {
            View tail = View.inflate(act, R.layout.xinye_tail, null);
            llRoot.addView(tail);
            {
                TextView tvMoney1 = tail.findViewById(R.id.tv_money1);
                TextView tvMoney2 = tail.findViewById(R.id.tv_money2);
                TextView tvMoney3 = tail.findViewById(R.id.tv_money3);
                TextView tvMoney4 = tail.findViewById(R.id.tv_money4);
                TextView tvMoney5 = tail.findViewById(R.id.tv_money5);
                // The first two amounts go through dividePrice100, while the three arrears fields
                // each use their own AppHelper formatter. Every value is shown after a ￥ sign.
                tvMoney1.setText(String.format("￥%s", AppHelper.dividePrice100(orderDetailEntity.getAmount())));
                tvMoney2.setText(String.format("￥%s", AppHelper.dividePrice100(orderDetailEntity.getActual_amount())));
                tvMoney3.setText(String.format("￥%s", AppHelper.unifyNewArrears(orderDetailEntity.getNew_arrears())));
                tvMoney4.setText(String.format("￥%s", AppHelper.unifyPreArrears(orderDetailEntity.getPre_arrears())));
                tvMoney5.setText(String.format("￥%s", AppHelper.unifyTotalArrears(orderDetailEntity.getTotal_arrears(), 0.0)));

                TextView tvCheckoutTime = tail.findViewById(R.id.tv_time);
                TextView tvPrintingDate = tail.findViewById(R.id.tv_time2);
                TextView tvPreparedBy = tail.findViewById(R.id.tv_preparedBy);
                TextView tvRemark = tail.findViewById(R.id.tv_remark);
                TextView tvRedliningName = tail.findViewById(R.id.tv_redliningName);
                TextView tvVersions = tail.findViewById(R.id.tv_version);
                tvCheckoutTime.setText(String.format("结算时间 : %s", DataHelper.stringW3cString(orderDetailEntity.getOrder_time())));
                // The print time is read when this task runs on the UI thread.
                tvPrintingDate.setText(String.format("打印时间 : %s", GTShare.getDateTime_CH()));
                tvPreparedBy.setText(String.format("制单人 : %s", orderDetailEntity.getUser_name()));
                tvVersions.setText(String.format("系统 : 网货帮V%s", GTShare.getVerName(act)));

                // Remarks from both orders are joined with the sale remark first. Each gets its
                // own prefix and ends in a full-width semicolon. If neither order has a non-empty
                // remark, a fixed welcome text prints instead.
                StringBuilder rem = new StringBuilder();
                OrderDetailBean sale_order = orderDetailEntity.getSale_order();
                if (sale_order != null) {
                    String sale_see = sale_order.getOrder().getRemark();
                    if (!StringUtils.isEmpty(sale_see)) {
                        rem.append(String.format("销：%s；", sale_see));
                    }
                }
                OrderDetailBean return_order = orderDetailEntity.getReturn_order();
                if (return_order != null) {
                    String returnede_see = return_order.getOrder().getRemark();
                    if (!StringUtils.isEmpty(returnede_see)) {
                        rem.append(String.format("退：%s；", returnede_see));
                    }
                }
                tvRemark.setText(String.format("备注 : %s", StringUtils.isEmpty(rem) ? "欢迎再次光临" : rem));

                // Every bank account is listed, one per line, as bank name, account holder and
                // account number, and the view is hidden when the shop has none. With two accounts
                // the builder holds two lines, each ending in a newline, and the last newline is
                // removed so no blank line trails.
                List<ShopBean.BankBean> bank = shopBean.getBank();
                if (bank != null && bank.size() > 0) {
                    tvRedliningName.setVisibility(View.VISIBLE);
                    StringBuilder bankStr = new StringBuilder();
                    for (int i = 0; i < bank.size(); i++) {
                        ShopBean.BankBean bankBean = bank.get(i);
                        bankStr.append(String.format("%s  : %s   %s\n", bankBean.getBank_name(), bankBean.getUsername(), bankBean.getAccount()));
                    }
                    // Each formatted line contains fixed characters, so once the loop has run the
                    // builder is never empty, and deleteCharAt always has a character to remove.
                    if (bankStr.length() > 0) {
                        bankStr.deleteCharAt(bankStr.length() - 1);
                    }
                    tvRedliningName.setText(bankStr);
                } else {
                    tvRedliningName.setVisibility(View.GONE);
                }

                // Three fixed slots, each an image with a label, start INVISIBLE, so unused slots
                // keep their space in the layout instead of collapsing.
                List<ImageView> ivs = new ArrayList<>();
                List<TextView> tvLabels = new ArrayList<>();

                ImageView iv = tail.findViewById(R.id.iv_zhiFuBaoPayment);
                TextView tv = tail.findViewById(R.id.tv_zhiFuBaoPayment);
                iv.setVisibility(View.INVISIBLE);
                tv.setVisibility(View.INVISIBLE);

                ImageView iv2 = tail.findViewById(R.id.iv_weiXinPayment);
                TextView tv2 = tail.findViewById(R.id.tv_weiXinPayment);
                iv2.setVisibility(View.INVISIBLE);
                tv2.setVisibility(View.INVISIBLE);

                ImageView iv3 = tail.findViewById(R.id.iv_weiXin);
                TextView tv3 = tail.findViewById(R.id.tv_weiXin);
                iv3.setVisibility(View.INVISIBLE);
                tv3.setVisibility(View.INVISIBLE);

                ivs.add(iv);
                ivs.add(iv2);
                ivs.add(iv3);

                tvLabels.add(tv);
                tvLabels.add(tv2);
                tvLabels.add(tv3);

                // Code i goes into slot i, so an entry with an empty link leaves its slot hidden
                // and later codes do not move forward into it. If only positions 0 and 2 have
                // links, the first and third slots show. A fourth code still builds a bitmap, but
                // it has no slot and is not shown.
                List<ShopBean.CodeBean> code = shopBean.getCode();
                if (code != null && code.size() > 0) {
                    for (int i = 0; i < code.size(); i++) {
                        ShopBean.CodeBean codeBean = code.get(i);
                        String content = codeBean.getCode_link();
                        if (content != null && content.length() != 0) {
                            // Each bitmap is requested at 100 by 100 from createQRCodeImageShare,
                            // and the slot index is checked only afterwards.
                            Bitmap bitmap = createQRCodeImageShare(content, 100, 100);
                            if (i < ivs.size()) {
                                ImageView iv_temp = ivs.get(i);
                                iv_temp.setVisibility(View.VISIBLE);
                                iv_temp.setImageBitmap(bitmap);
                            }
                            if (i < tvLabels.size()) {
                                TextView tv_temp = tvLabels.get(i);
                                tv_temp.setVisibility(View.VISIBLE);
                                tv_temp.setText(codeBean.getTitle());
                            }
                        }
                    }
                }
            }

        });
    }

    //汉印 S P U 主体部分
    private static void addMain_hanYinSPU(Activity act, LinearLayout llRoot, OrderDetailEntity orderDetailEntity, boolean isMulti) {
        // Draws the SPU body for the hanYin templates as a single table. Sale rows come first,
        // then return rows, numbered from 1 straight through both. The header row is inflated from
        // the same layout as the data rows, so its captions come from that layout. isMulti only
        // switches the tv_2 column on or off, in the header and in every row.
        act.runOnUiThread(() -> {
            List<SparseArray<String>> all = new ArrayList<>();

            // Holds the sale rows so the loop can find where they end: an index below sale.size()
            // is a sale row, and any later index is a return row.
            List<SparseArray<String>> sale = null;

            if (orderDetailEntity.getSale_order() != null) {
                List<OrderGoodsBean> sale_od = orderDetailEntity.getSale_order().getDetail();
                List<OrderGoodsBean> sale_goods = detailByGoods(sale_od);
                sale = getSpuGoodsItem(sale_goods);
                all.addAll(sale);
            }
            if (orderDetailEntity.getReturn_order() != null) {
                // Despite the sale_od and sale_goods names, these locals hold the return order's
                // details.
                List<OrderGoodsBean> sale_od = orderDetailEntity.getReturn_order().getDetail();
                List<OrderGoodsBean> sale_goods = detailByGoods(sale_od);
                all.addAll(getSpuGoodsItem(sale_goods));
            }

            View title = View.inflate(act, R.layout.hanyin_spu_item, null);
            TextView tcf2 = title.findViewById(R.id.tv_2);
            tcf2.setVisibility(isMulti ? View.VISIBLE : View.GONE);
            llRoot.addView(title);
            {
                for (int i = 0; i < all.size(); i++) {
                    SparseArray<String> s = all.get(i);
                    LogUtils.d("addMain_hanYinSPU2:" + s.toString());
                    View content = View.inflate(act, R.layout.hanyin_spu_item, null);
                    TextView orderNo = content.findViewById(R.id.tv_1);
                    TextView number = content.findViewById(R.id.tv_2);
                    TextView texture = content.findViewById(R.id.tv_3);
                    TextView sell = content.findViewById(R.id.tv_4);
                    TextView price = content.findViewById(R.id.tv_5);
                    TextView money = content.findViewById(R.id.tv_6);
                    // Column one shows the running position i+1, not a value from the data. Column
                    // two reads key 5 and is shown only when isMulti is true.
                    orderNo.setText(String.format("%s", (i + 1)));
                    number.setText(String.format("%s", s.get(5)));
                    number.setVisibility(isMulti ? View.VISIBLE : View.GONE);
                    texture.setText(String.format("%s", s.get(1)));
                    // Keys 2 and 4 get a leading minus on return rows. With 3 sale rows and 2
                    // return rows, indexes 3 and 4 are prefixed; with no sale order, every row is.
                    // Key 3 is never signed.
                    sell.setText(String.format("%s%s", sale == null || i >= sale.size() ? "-" : "", s.get(2)));
                    price.setText(String.format("%s", s.get(3)));
                    money.setText(String.format("%s%s", sale == null || i >= sale.size() ? "-" : "", s.get(4)));
                    llRoot.addView(content);
                }

            }
        });
    }

    //汉印 S K U 主体部分
    private static void addMain_hanYinSKU(Activity act, LinearLayout llRoot, OrderDetailEntity orderDetailEntity) {
        // Draws the SKU body for the hanYin templates from getSkuGoodsItem rows, sale rows before
        // return rows. An array with exactly one entry is a title row read from key 0. An array
        // with exactly ten entries is a detail row whose keys 1 to 10 fill tv_1 to tv_10. Arrays
        // of any other size print nothing.
        act.runOnUiThread(() -> {
            List<SparseArray<String>> goodsItem = new ArrayList<>();

            // As in the SPU body, the size of sale marks where sale rows end and return rows
            // begin.
            List<SparseArray<String>> sale = null;
            if (orderDetailEntity.getSale_order() != null) {
                List<OrderGoodsBean> sale_od = orderDetailEntity.getSale_order().getDetail();
                List<OrderGoodsBean> sale_goods = detailByGoods(sale_od);
                sale = getSkuGoodsItem(sale_goods);
                goodsItem.addAll(sale);
            }
            if (orderDetailEntity.getReturn_order() != null) {
                List<OrderGoodsBean> sale_od = orderDetailEntity.getReturn_order().getDetail();
                List<OrderGoodsBean> sale_goods = detailByGoods(sale_od);
                goodsItem.addAll(getSkuGoodsItem(sale_goods));
            }
            {
                for (int i = 0; i < goodsItem.size(); i++) {
                    SparseArray<String> s = goodsItem.get(i);
                    LogUtils.d("addMain_hanYinSKU:" + s.toString());
                    if (s.size() == 1) {
                        View orderTitle = View.inflate(act, R.layout.hanyin_sku_title, null);
                        TextView skuTitle = orderTitle.findViewById(R.id.tv_sku_title);
                        TextView skuType = orderTitle.findViewById(R.id.tv_sku_type);
                        skuTitle.setText(String.format("%s", s.get(0)));
                        // A title row gets the sale marker when its index falls inside the sale
                        // rows, and the return marker otherwise. With no sale order, every title
                        // gets the return marker.
                        skuType.setText(String.format("%s", sale == null || i >= sale.size() ? "退" : "销"));
                        llRoot.addView(orderTitle);
                    } else if (s.size() == 10) {
                        View contentBody = View.inflate(act, R.layout.hanyin_sku_item, null);
                        TextView f1 = contentBody.findViewById(R.id.tv_1);
                        TextView f2 = contentBody.findViewById(R.id.tv_2);
                        TextView f3 = contentBody.findViewById(R.id.tv_3);
                        TextView f4 = contentBody.findViewById(R.id.tv_4);
                        TextView f5 = contentBody.findViewById(R.id.tv_5);
                        TextView f6 = contentBody.findViewById(R.id.tv_6);
                        TextView f7 = contentBody.findViewById(R.id.tv_7);
                        TextView f8 = contentBody.findViewById(R.id.tv_8);
                        TextView f9 = contentBody.findViewById(R.id.tv_9);
                        TextView f10 = contentBody.findViewById(R.id.tv_10);
                        f1.setText(String.format("%s", s.get(1)));
                        f2.setText(String.format("%s", s.get(2)));
                        f3.setText(String.format("%s", s.get(3)));
                        f4.setText(String.format("%s", s.get(4)));
                        f5.setText(String.format("%s", s.get(5)));
                        f6.setText(String.format("%s", s.get(6)));
                        f7.setText(String.format("%s", s.get(7)));
                        f8.setText(String.format("%s", s.get(8)));
                        f9.setText(String.format("%s", s.get(9)));
                        f10.setText(String.format("%s", s.get(10)));
                        llRoot.addView(contentBody);
                    }
                }
            }
        });
    }

    /**
     * 头部
     */
    private static void addHead_hanYin(Activity act, LinearLayout llRoot, OrderDetailEntity orderDetailEntity, ShopBean shopBean) {
        // Draws the hanYin head with the shop name, the phone in parentheses, the address, the
        // warehouse, the order numbers, the client name and phone, the checkout time, the preparer
        // and the combined remarks.
        act.runOnUiThread(() -> {
            View head = View.inflate(act, R.layout.hanyin_head, null);
            TextView tvTitle = head.findViewById(R.id.tv_title);//标题
            TextView tvPhone = head.findViewById(R.id.tv_phone);//电话
            TextView tvSite = head.findViewById(R.id.tv_site);//地址
            TextView tvWarehouse = head.findViewById(R.id.tv_warehouse);//仓库

            TextView tvSale_order = head.findViewById(R.id.tv_saleOrder);//销售单号
            TextView tvReturn_order = head.findViewById(R.id.tv_returnOrder);//退货单号
            TextView tvClientName = head.findViewById(R.id.tv_clientName);//客户名
            TextView tvPhone2 = head.findViewById(R.id.tv_phone2);//电话2

            TextView tvPrintingDate = head.findViewById(R.id.tv_printingDate);//结算时间
            TextView tvRemark = head.findViewById(R.id.tv_remark);//备注
            TextView tvPreparedBy = head.findViewById(R.id.tv_preparedBy);//制单人
            llRoot.addView(head);

            // The sale order is preferred, and the return order is used only when there is no sale
            // order. The chosen order's oc_id fills both order-number labels, each with its own
            // prefix.
            OrderDetailBean order = orderDetailEntity.getSale_order() != null ? orderDetailEntity.getSale_order() : orderDetailEntity.getReturn_order();
            if (order != null) {
                // A label for an absent order is set INVISIBLE rather than GONE, so it keeps its
                // place in the head layout.
                tvReturn_order.setVisibility(orderDetailEntity.getReturn_order() != null ? View.VISIBLE : View.INVISIBLE);
                tvSale_order.setVisibility(orderDetailEntity.getSale_order() != null ? View.VISIBLE : View.INVISIBLE);
                String order_id = order.getOrder().getOc_id();
                // A null oc_id leaves both labels with whatever text the layout gives them.
                if (order_id != null) {
                    tvSale_order.setText("销  " + order_id);
                    tvReturn_order.setText("退  " + order_id);
                }
            }
            // Remarks are joined as in the xinYe tail, sale first and then return. There is no
            // default text here, so an empty builder prints just the label.
            StringBuilder rem = new StringBuilder();
            {
                OrderDetailBean sale_order = orderDetailEntity.getSale_order();
                if (sale_order != null) {
                    String sale_see = sale_order.getOrder().getRemark();
                    if (!StringUtils.isEmpty(sale_see)) {
                        rem.append(String.format("销：%s；", sale_see));
                    }
                }
                OrderDetailBean return_order = orderDetailEntity.getReturn_order();
                if (return_order != null) {
                    String returnede_see = return_order.getOrder().getRemark();
                    if (!StringUtils.isEmpty(returnede_see)) {
                        rem.append(String.format("退：%s；", returnede_see));
                    }
                }
            }
            tvTitle.setText(orderDetailEntity.getShop_name());
            // The phone is built by string concatenation, so a null mobile appears as the text
            // null inside the parentheses.
            tvPhone.setText("(" + shopBean.getMobile() + ")");
            tvSite.setText(String.format("地址:%s", shopBean.getAddress()));
            tvClientName.setText(AppHelper.unifyAlias(orderDetailEntity.getBuyer_user()));
            tvPhone2.setText(AppHelper.unifyPhone(orderDetailEntity.getPhone()));
            tvWarehouse.setText(String.format("仓库:%s", orderDetailEntity.getWarehouse_name() != null ? orderDetailEntity.getWarehouse_name() : ""));
            tvPrintingDate.setText(String.format("结算时间:%s", DataHelper.stringW3cString(orderDetailEntity.getOrder_time())));
            tvPreparedBy.setText(String.format("制单人:%s", orderDetailEntity.getUser_name()));
            tvRemark.setText(String.format("备注:%s", rem.toString()));
        });
    }

    /**
     * 尾巴
     */
    private static void addTail_hanYin(Activity act, LinearLayout llRoot, OrderDetailEntity orderDetailEntity, ShopBean shopBean) {
        // The sale and return order beans are looked up on the calling thread before the task is
        // posted. They are copied into saleUnit and returnedUnit because s and r are reassigned,
        // and a lambda can only capture effectively final locals.
        OrderListBean.OrderBean s = null;
        OrderListBean.OrderBean r = null;
        if (orderDetailEntity.getSale_order() != null) {
            s = orderDetailEntity.getSale_order().getOrder();
        }
        if (orderDetailEntity.getReturn_order() != null) {
            r = orderDetailEntity.getReturn_order().getOrder();
        }
        OrderListBean.OrderBean saleUnit = s;
        OrderListBean.OrderBean returnedUnit = r;
        // Draws the hanYin tail: sale and return piece counts, receivable and refund lines,
        // arrears and amount lines, the version, the first bank account, and up to three code
        // images.
        act.runOnUiThread(() -> {
            View tail = View.inflate(act, R.layout.hanyin_tail, null);
            TextView tv1 = tail.findViewById(R.id.tv_sell);
            TextView tv2 = tail.findViewById(R.id.tv_receivable);
            TextView tv3 = tail.findViewById(R.id.tv_salesReturn);
            TextView tv4 = tail.findViewById(R.id.tv_refund);
            TextView tv5 = tail.findViewById(R.id.tv_balanceBefore);
            TextView tv6 = tail.findViewById(R.id.tv_accountsReceivable);
            TextView tv7 = tail.findViewById(R.id.tv_newBalance);
            TextView tv8 = tail.findViewById(R.id.tv_finalBalance);

            TextView tv9 = tail.findViewById(R.id.tv_redlining);
            TextView tv10 = tail.findViewById(R.id.tv_redliningUser);
            TextView tv11 = tail.findViewById(R.id.tv_versions);

            llRoot.addView(tail);
            {
                // The receivable and refund lines are set only when the matching order exists;
                // otherwise those views keep their layout text. Here the payment type text follows
                // the amount, unlike the xinYe bodies, where it comes first.
                if (saleUnit != null) {
                    tv2.setText("应收:  " + AppHelper.dividePrice100(saleUnit.getAmount()) + AppHelper.getPayText3(saleUnit.getPayment_type()));
                }
                if (returnedUnit != null) {
                    tv4.setText("退款:  " + AppHelper.dividePrice100(returnedUnit.getAmount()) + AppHelper.getPayText3(returnedUnit.getPayment_type()));
                }
                // Piece counts come from the entity, so they print even when the matching order is
                // absent.
                tv1.setText(String.format("销售: %s 件", orderDetailEntity.getSell_num()));
                tv3.setText(String.format("退货: %s 件", orderDetailEntity.getRefund_num()));
                tv5.setText(String.format("上期欠款:  %s", AppHelper.unifyPreArrears(orderDetailEntity.getPre_arrears())));
                tv6.setText(String.format("应收金额:  %s", AppHelper.dividePrice100(orderDetailEntity.getAmount())));
                tv7.setText(String.format("实收金额:  %s", AppHelper.dividePrice100(orderDetailEntity.getActual_amount())));
                tv8.setText(String.format("期末欠款:  %s", AppHelper.unifyTotalArrears(orderDetailEntity.getTotal_arrears(), 0.0)));
                tv11.setText(String.format("网货帮%s", GTShare.getVerName(act)));

                // Only the first bank account is shown: name and holder go in tv9 and the account
                // number in tv10. With no accounts, both views are left untouched.
                List<ShopBean.BankBean> bank = shopBean.getBank();
                if (bank != null && bank.size() > 0) {
                    ShopBean.BankBean bankBean = bank.get(0);
                    tv9.setText(String.format("%s : %s", bankBean.getBank_name(), bankBean.getUsername()));
                    tv10.setText(bankBean.getAccount());
                }

                // The code slots follow the same rules as the xinYe tail: three slots start
                // INVISIBLE, code i fills slot i, an empty link leaves a gap, and codes past the
                // third are not shown.
                List<ImageView> ivs = new ArrayList<>();
                List<TextView> tvLabels = new ArrayList<>();

                ImageView iv = tail.findViewById(R.id.iv_zhiFuBaoPayment);
                TextView tv = tail.findViewById(R.id.tv_zhiFuBaoPayment);
                iv.setVisibility(View.INVISIBLE);
                tv.setVisibility(View.INVISIBLE);

                ImageView iv2 = tail.findViewById(R.id.iv_weiXinPayment);
                TextView tv22 = tail.findViewById(R.id.tv_weiXinPayment);
                iv2.setVisibility(View.INVISIBLE);
                tv22.setVisibility(View.INVISIBLE);

                ImageView iv3 = tail.findViewById(R.id.iv_weiXin);
                TextView tv33 = tail.findViewById(R.id.tv_weiXin);
                iv3.setVisibility(View.INVISIBLE);
                tv33.setVisibility(View.INVISIBLE);

                ivs.add(iv);
                ivs.add(iv2);
                ivs.add(iv3);

                tvLabels.add(tv);
                tvLabels.add(tv22);
                tvLabels.add(tv33);

                List<ShopBean.CodeBean> code = shopBean.getCode();
                if (code != null && code.size() > 0) {
                    for (int i = 0; i < code.size(); i++) {
                        ShopBean.CodeBean codeBean = code.get(i);
                        String content = codeBean.getCode_link();
                        if (content != null && content.length() != 0) {
                            Bitmap bitmap = createQRCodeImageShare(content, 100, 100);
                            if (i < ivs.size()) {
                                ImageView iv_temp = ivs.get(i);
                                iv_temp.setVisibility(View.VISIBLE);
                                iv_temp.setImageBitmap(bitmap);
                            }
                            if (i < tvLabels.size()) {
                                TextView tv_temp = tvLabels.get(i);
                                tv_temp.setVisibility(View.VISIBLE);
                                tv_temp.setText(codeBean.getTitle());
                            }
                        }
                    }
                }
            }

        });
    }
}
