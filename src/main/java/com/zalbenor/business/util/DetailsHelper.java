/*
 * Turns stored order data into OrderDetailEntity objects for detail display, from two sources.
 * handleData reads a locally saved OrderEntity and calls packageOrder once for its sale side and
 * once for its refund side. handleOrderData parses a JSON draft and prices its goods with
 * BigDecimal, building each line through packageOrderGoodsBean. handleData accumulates totals in
 * static fields and stores the register id in static oc_id, which packageOrder then copies into
 * each sub-order. A packageOrder result therefore depends on the last handleData call, and
 * overlapping calls from several threads would mix values.
 */
package com.zalbenor.business.util;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.order.OrderDetailBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderExtmBean;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.order.OrderListBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.OpGoodsUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.basic.db.entity.OrderEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DetailsHelper {

    /**
     * Status written into every entity produced by handleData, marking it as a local order.
     */
    public static final int LOCAL_ORDER = 3;

    // 需要统计字段
    private static double actual_amount;// 实收金额的 money
    /**
     * Shared static accumulators: handleData zeroes the three sums on each non-empty call and then
     * adds or subtracts the sale and refund sides.
     */
    private static double amount; // 货款
    private static double amount_total;//吊牌价基准总值
    /**
     * Set by handleData from the header order's sort value and read by packageOrder; when
     * packageOrder is called on its own it uses whatever value the last handleData left here.
     */
    private static int oc_id = 0;//收银端ID


    public static OrderDetailEntity handleData(List<OrderEntity> list) {

        OrderDetailEntity orderDetail = new OrderDetailEntity();
        // An empty list returns a blank entity and leaves the static sums and oc_id as they were.
        if (list.size() == 0) return orderDetail;

        amount = 0;
        actual_amount = 0;
        amount_total = 0;

        // Only the first entity is read; any later elements of the list are ignored.
        OrderEntity headerOrder = list.get(0);
        oc_id = headerOrder.getSort() != null ? headerOrder.getSort() : 0;
        // #主体数据#
        orderDetail.setOrder_sn(headerOrder.getSn());
        orderDetail.setOrder_mode(headerOrder.getOrderMode());
        orderDetail.setUser_id(headerOrder.getSellerId());//开单员ID
        orderDetail.setUser_name(headerOrder.getSeller());//开单员
        orderDetail.setBuyer_user(AppHelper.unifySanKe(headerOrder.getBuyer()));
        orderDetail.setPhone(AppHelper.unifyPhone(headerOrder.getBuyerPhone(), false));
        orderDetail.setVip_grade(headerOrder.getVipGrade());
        orderDetail.setShop_id(headerOrder.getShopId());
        orderDetail.setShop_name(headerOrder.getShopName());
        orderDetail.setWarehouse_id(headerOrder.getWarehouseId());
        orderDetail.setWarehouse_name(headerOrder.getWarehouseName());

        //数据上传相关
        orderDetail.setUpload_count(headerOrder.getUpload_count());
        orderDetail.setUpload_error(headerOrder.getUpload_error());

        orderDetail.setOc_id_str(String.valueOf(oc_id));//oc_id
        orderDetail.setOc_id(oc_id);//oc_id

        if (headerOrder.getSellDetail() != null) {//有销售
            amount += headerOrder.getSellAmount();
            amount_total += headerOrder.getSellOriginalAmount();//吊牌价总值
            // Worked case: sale 100 paid by type 1, refund 30 paid by type 4, gives amount 70 but
            // actual_amount 100, because the type-4 refund is skipped.
            if (headerOrder.getSellPayType() != 4) {//支付方式为 4 时不计入实收
                actual_amount += headerOrder.getSellAmount();
            }
            orderDetail.setSale_payment_type(headerOrder.getSellPayType());
            // oc_id is already set at this point; packageOrder copies it into the sub-order.
            orderDetail.setSale_order(packageOrder(headerOrder, true));
        }

        if (headerOrder.getRefundDetail() != null) {//有销退
            amount -= headerOrder.getRefundAmount();
            amount_total -= headerOrder.getRefundOriginalAmount();//吊牌价总值
            if (headerOrder.getRefundPayType() != 4) {//支付方式为 4 时不计入实收
                actual_amount -= headerOrder.getRefundAmount();
            }

            orderDetail.setReturn_payment_type(headerOrder.getRefundPayType());
            orderDetail.setReturn_order(packageOrder(headerOrder, false));
        }


        orderDetail.setSell_goods(headerOrder.getSellStock());
        orderDetail.setSell_num(headerOrder.getSellQty());
        orderDetail.setRefund_goods(headerOrder.getRefundStock());
        orderDetail.setRefund_num(headerOrder.getRefundQty());

        // #结余数据#
        orderDetail.setNew_arrears(headerOrder.getNew_arrears());
        orderDetail.setPre_arrears(headerOrder.getPre_arrears());
        // The total is formed before the blanking below, and it is blanked along with the prior
        // arrears when that rule applies.
        orderDetail.setTotal_arrears(MoneyUtils.addTwo(headerOrder.getPre_arrears(), headerOrder.getNew_arrears()));

        // 有客户、未上传且往期欠款为零时，不显示欠款
        if (headerOrder.getBuyerId() > 0 && headerOrder.getOrderId() == 0 && MoneyUtils.isDengYuZero(headerOrder.getPre_arrears())) {
            // An order id of 0 is the not-yet-uploaded case from the rule above; new_arrears keeps
            // its value.
            orderDetail.setPre_arrears("");
            orderDetail.setTotal_arrears("");
        }

        // #统计数据#
        orderDetail.setAmount(String.valueOf(amount));//货款
        orderDetail.setActual_amount(String.valueOf(actual_amount));//实收金额
        orderDetail.setAmount_total(String.valueOf(amount_total));//吊牌价总值

        // 日期与状态
        orderDetail.setCreated_time(headerOrder.getOrderTime());//下单时间
        orderDetail.setOrder_time(headerOrder.getFinishTime());//完成时间
        orderDetail.setUpdated_at(headerOrder.getUpdateTime());//更新时间
        orderDetail.setStatus(LOCAL_ORDER);//本地定义 的常亮

        return orderDetail;
    }


    /**
     * Builds one side of a local order: isSale picks the sale goods, pay type, amounts and remark,
     * or else their refund counterparts.
     */
    public static OrderDetailBean packageOrder(OrderEntity orderEntity, boolean isSale) {
        List<OpGoodsEntity> oggoodsdb = isSale ? orderEntity.getSellDetails() : orderEntity.getRefundDetails();
        double origin_amount = 0;//吊牌价
        OrderDetailBean orderDetail = new OrderDetailBean();
        List<OrderGoodsBean> list = new ArrayList<>();
        for (OpGoodsEntity opgoodsdb : oggoodsdb) {
            OrderGoodsBean orderGoods = new OrderGoodsBean();
            orderGoods.setSku_id(opgoodsdb.getSkuId());

            orderGoods.setShops_goods_id(opgoodsdb.getGid());
            orderGoods.setPic(opgoodsdb.getPic());
            orderGoods.setItem_no(opgoodsdb.getItemNo());
            orderGoods.setShort_title(opgoodsdb.getShort_title());
            orderGoods.setColor(AppHelper.null2s(opgoodsdb.getColor()));
            orderGoods.setSize(AppHelper.null2s(opgoodsdb.getSize()));

            orderGoods.setOriginal_price(opgoodsdb.getPrice());
            orderGoods.setPrice(opgoodsdb.getFavPrice());

            // Order mode 4 takes the stored properties name and the after-total unit count as
            // quantity. Other modes build "cid:sid:color:size" from raw fields and use qty, so a
            // null color prints as "null" there.
            if (orderEntity.getOrderMode() == 4) {
                orderGoods.setProperties_name(opgoodsdb.getProperties_name());
                orderGoods.setNum(opgoodsdb.getAfterTotalUnitNum());
            } else {
                orderGoods.setProperties_name(String.format("%s:%s:%s:%s",
                        opgoodsdb.getCid(),
                        opgoodsdb.getSid(),
                        opgoodsdb.getColor(),
                        opgoodsdb.getSize()));
                orderGoods.setNum(opgoodsdb.getQty());
            }

            orderGoods.setUnit_id(opgoodsdb.getUnit_id());
            orderGoods.setUnit_num(opgoodsdb.getUnit_num());
            orderGoods.setUnit_base_num(opgoodsdb.getUnit_base_num());
            orderGoods.setUnit_name(opgoodsdb.getUnit_name());
            orderGoods.setSub_unit_num(opgoodsdb.getSub_unit_num());
            orderGoods.setSub_unit_name(opgoodsdb.getSub_unit_name());

            list.add(orderGoods);
            // Tag-price total from qty × price; for example, 2 × 50 plus 1 × 30 gives 130.
            origin_amount += opgoodsdb.getQty() * opgoodsdb.getPrice();
        }
        orderDetail.setDetail(list);

        OrderListBean.OrderBean order = new OrderListBean.OrderBean();
        // The server order number is left empty, and the local sn goes into machine_order_sn.
        order.setOrder_sn("");
        order.setOc_id(oc_id);
        order.setOc_id_str(String.valueOf(oc_id));
        order.setMachine_order_sn(orderEntity.getSn());
        order.setPayment_type(isSale ? orderEntity.getSellPayType() : orderEntity.getRefundPayType());
        order.setAmount_total(String.valueOf(origin_amount));//吊牌价总值
        // The sub-order amount is the before-amount, while handleData's sums use the sell and
        // refund amounts.
        order.setAmount(String.valueOf(isSale ? orderEntity.getSellBeforeAmount() : orderEntity.getRefundBeforeAmount()));
        order.setRemark(isSale ? orderEntity.getSellRemark() : orderEntity.getRefundRemark());
        order.setBuyer_id(orderEntity.getBuyerId());

        orderDetail.setOrder(order);

        //收货人相关信息
        OrderExtmBean order_extm = new OrderExtmBean();
        order_extm.setAddress(orderEntity.getExtAddress());
        order_extm.setPhone(orderEntity.getExtPhone());
        orderDetail.setOrder_extm(order_extm);

        return orderDetail;
    }

    /**
     * Builds a detail entity from a draft: goods and prices come from the parsed JSON, the buyer
     * and shop from the draft row, and prior arrears from the customer.
     */
    public static OrderDetailEntity handleOrderData(DraftListEntity.DataBean draftEntity, CustomerBean customerEntity) {
        DraftGoodsEntity draftGoodsEntity ;
        try {
            // A parse failure shows the exception message as a toast and falls back to an empty
            // DraftGoodsEntity. A null result is replaced the same way, so the rest of the method
            // always has a non-null entity.
            draftGoodsEntity = GsonNewFactory.getGson().fromJson(draftEntity.getJson_draft(), DraftGoodsEntity.class);
        } catch (Exception e) {
            draftGoodsEntity = null;
            Toaster.showLong(e.getMessage());
            e.printStackTrace();
        }
        if (draftGoodsEntity == null) {
            draftGoodsEntity = new DraftGoodsEntity();
        }
        BigDecimal sellAmount = new BigDecimal(0);
        BigDecimal sellOriginAmount = new BigDecimal(0);
        BigDecimal refundAmount = new BigDecimal(0);
        BigDecimal refundOriginAmount = new BigDecimal(0);
        Set<String> sellCodes = new HashSet<>();
        Set<String> refundCodes = new HashSet<>();
        List<OrderGoodsBean> sellGoods = new ArrayList<>();
        List<OrderGoodsBean> refundGoods = new ArrayList<>();
        // 遍历销售商品，获取相关数据
        if (draftGoodsEntity.getSellGoods() != null && draftGoodsEntity.getSellGoods().size() > 0) {
            OpGoodsUtils.updateShowType(draftGoodsEntity.getSellGoods());
            for (OpGoodsEntity sellGoodsBean : draftGoodsEntity.getSellGoods()) {
                sellGoods.add(packageOrderGoodsBean(sellGoodsBean));
                // BigDecimal.valueOf uses the double's shortest decimal form, so 19.9 × 3 sums to
                // exactly 59.7 with no binary rounding error.
                BigDecimal itemAmount = BigDecimal.valueOf(sellGoodsBean.getFavPrice()).multiply(BigDecimal.valueOf(sellGoodsBean.getQty()));
                BigDecimal itemOriginAmount = BigDecimal.valueOf(sellGoodsBean.getPrice()).multiply(BigDecimal.valueOf(sellGoodsBean.getQty()));
                sellAmount = sellAmount.add(itemAmount);
                sellOriginAmount = sellOriginAmount.add(itemOriginAmount);
                // Collects distinct item numbers, so two colors of the same item count as one
                // style in sell_goods.
                sellCodes.add(sellGoodsBean.getItemNo());
            }
        }
        // 遍历销退商品
        if (draftGoodsEntity.getRefundGoods() != null && draftGoodsEntity.getRefundGoods().size() > 0) {
            OpGoodsUtils.updateShowType(draftGoodsEntity.getRefundGoods());
            for (OpGoodsEntity refundGoodsBean : draftGoodsEntity.getRefundGoods()) {
                refundGoods.add(packageOrderGoodsBean(refundGoodsBean));
                BigDecimal itemAmount = BigDecimal.valueOf(refundGoodsBean.getFavPrice()).multiply(BigDecimal.valueOf(refundGoodsBean.getQty()));
                BigDecimal itemOriginAmount = BigDecimal.valueOf(refundGoodsBean.getPrice()).multiply(BigDecimal.valueOf(refundGoodsBean.getQty()));
                refundAmount = refundAmount.add(itemAmount);
                refundOriginAmount = refundOriginAmount.add(itemOriginAmount);
                refundCodes.add(refundGoodsBean.getItemNo());
            }
        }

        // 获取赠送的总金额
        BigDecimal freeSum = new BigDecimal(0);
        if (draftGoodsEntity.getAdditional_free_list() != null && draftGoodsEntity.getAdditional_free_list().size() > 0) {
            for (AdditionalBean additionalBean : draftGoodsEntity.getAdditional_free_list()) {
                // Sums the plan price of every free gift.
                freeSum = freeSum.add(new BigDecimal(additionalBean.getPlanPrice()));
            }
        }

        OrderDetailEntity orderDetailEntity = new OrderDetailEntity();
        orderDetailEntity.setBuyer_id(draftEntity.getUid());//会员ID
        orderDetailEntity.setBuyer_user(draftEntity.getCustomer());//顾客
        orderDetailEntity.setPhone(draftEntity.getPhone());//手机号
        orderDetailEntity.setShop_id(draftEntity.getShop_id());//门店ID
        orderDetailEntity.setShop_name(AppHelper.getShopName());//门店名称
        orderDetailEntity.setWarehouse_id(draftGoodsEntity.getWarehouse_id());//仓库ID
        orderDetailEntity.setWarehouse_name(draftGoodsEntity.getWarehouse_name());//仓库名
        orderDetailEntity.setUser_name(draftGoodsEntity.getOperatorName());//操作人名称

        orderDetailEntity.setSell_goods(sellCodes.size());//销售款数
        // Quantities come from the draft's own totals rather than from the summed lines above.
        orderDetailEntity.setSell_num(draftGoodsEntity.getSellQty());//销售数量
        orderDetailEntity.setRefund_goods(refundCodes.size());//销退款数
        orderDetailEntity.setRefund_num(draftGoodsEntity.getRefundQty());//销退数量
        orderDetailEntity.setAdditional_free_list(draftGoodsEntity.getAdditional_free_list());//赠品信息
        orderDetailEntity.setAdditional_free_total_amount(freeSum.toString());//赠品总金额

        orderDetailEntity.setPre_arrears(customerEntity.getReceivable());//客户余额（往期欠款）
        // A draft carries no new debt, so both the new and total arrears are fixed at "0.00"
        // regardless of the prior arrears.
        orderDetailEntity.setNew_arrears("0.00");//本次欠款
        orderDetailEntity.setTotal_arrears("0.00");//总欠款

        orderDetailEntity.setOc_id_str("");

        // Each side's sub-order is attached only when it has lines; an empty side leaves
        // sale_order or return_order unset.
        if (sellGoods.size() > 0) {
            OrderListBean.OrderBean order = new OrderListBean.OrderBean();
            order.setAmount(sellAmount.toString());
            order.setAmount_total(sellOriginAmount.toString());
            order.setRemark(draftGoodsEntity.getSellRemark());

            OrderDetailBean sellOrderBean = new OrderDetailBean();
            sellOrderBean.setOrder(order);
            sellOrderBean.setDetail(sellGoods);
            orderDetailEntity.setSale_order(sellOrderBean);
        }

        if (refundGoods.size() > 0) {
            OrderListBean.OrderBean order = new OrderListBean.OrderBean();
            order.setAmount(refundAmount.toString());
            order.setAmount_total(refundOriginAmount.toString());
            order.setRemark(draftGoodsEntity.getRefundRemark());

            OrderDetailBean refundOrderBean = new OrderDetailBean();
            refundOrderBean.setOrder(order);
            refundOrderBean.setDetail(refundGoods);
            orderDetailEntity.setReturn_order(refundOrderBean);
        }

        // Worked case: sales 200, refunds 50 and gifts 10 give amount 160. The gift total is added
        // here but left out of amount_total (200 − 50 = 150 at tag price when tag and sale prices
        // match).
        orderDetailEntity.setAmount(sellAmount.subtract(refundAmount).add(freeSum).toString());
        orderDetailEntity.setAmount_total(sellOriginAmount.subtract(refundOriginAmount).toString());
        // Nothing has been paid on a draft, so actual_amount is "0".
        orderDetailEntity.setActual_amount("0");

        return orderDetailEntity;
    }

    /**
     * Copies the display fields of one draft line, including the show type set by updateShowType
     * just before. Unlike packageOrder, it passes color and size through unchanged and sets no
     * sku, unit or properties fields.
     */
    private static OrderGoodsBean packageOrderGoodsBean(OpGoodsEntity opgoodsdb) {
        OrderGoodsBean orderGoods = new OrderGoodsBean();
        orderGoods.setItem_no(opgoodsdb.getItemNo());
        orderGoods.setShort_title(opgoodsdb.getShort_title());
        orderGoods.setDisplay_type(opgoodsdb.getDisplay_type());
        orderGoods.setPic(opgoodsdb.getPic());
        orderGoods.setColor(opgoodsdb.getColor());
        orderGoods.setSize(opgoodsdb.getSize());
        orderGoods.setNum(opgoodsdb.getQty());
        orderGoods.setOriginal_price(opgoodsdb.getPrice());
        orderGoods.setPrice(opgoodsdb.getFavPrice());
        orderGoods.setShowType(opgoodsdb.getShowType());
        return orderGoods;
    }
}
