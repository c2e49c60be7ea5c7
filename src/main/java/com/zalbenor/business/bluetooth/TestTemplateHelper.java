/*
 * Builds fixed sample documents and sends them to the connected Bluetooth printer, so that a
 * chosen template can be checked on paper. Each public method does the same steps in order. It
 * checks the connection and shows a toast and stops if there is none. It takes a builder from the
 * current printer, fills it with constant values, and calls print with the given template number.
 * createOpGoods supplies the goods rows for the draft and replenish samples, and the print
 * callbacks only report the result as a toast.
 */
package com.zalbenor.business.bluetooth;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.List;

public class TestTemplateHelper {
	/**
	 * Prints a name slip, which carries no goods rows; the template number goes to print
	 * unchanged, so the printer object behind getPrinter decides the layout or refuses it.
	 */
	public static void testName(int template) {
		// The connection is checked before anything is built, so a disconnected device gets a
		// toast and nothing is printed.
		if (!BtHelper.getInstance().isConnected()) {
			Toaster.showLong("设备未连接");
			return;
		}
		// When connected but getPrinter returns null, the method ends silently with no toast.
		if (BtHelper.getInstance().getPrinter() != null) {
			BtHelper.getInstance().getPrinter().printName()
					.setCustomerUid(0)
					.setCustomerAlias("客户")
					.setCustomerMobile("18800000000")
					.setCustomerSort(0)
					.setOperatorName(AppHelper.unifyOperator())
					.setWarehouseName(AppHelper.getWarehouseNameEmpty())
					.setPreArrears("0")
					.setNewArrears("0")
					.setSellAmount("100")
					.setRefundAmount("100")
					.setSellPayType(1)
					.setRefundPayType(1)
					.setSellNum(1.0)
					.setRefundNum(1.0)
					.setSellRemark("销售备注；")
					.setRefundRemark("退货备注；")
					.setActualAmount("0.00")
					.setDraftOrderSn("Draft")
					.setOrderTime(TimeUtils.getNowString())
					.setExtPhone("13000000000")
					.setExtAddress("配送地址")
					.print(template, new IPrinter.PrintCallback() {
						// Success and failure only show a toast; there is no retry, and nothing is
						// returned to the caller.
						@Override
						public void onSuccess() {
							Toaster.showLong("打印成功");
						}

						@Override
						public void onFailed() {
							Toaster.showLong("打印失败");
						}
					});
		}
	}

	/**
	 * Prints a draft order with both a sell list and a refund list; createOpGoods is called twice,
	 * so each list gets its own five entities.
	 */
	public static void testPrint(int template) {
		if (!BtHelper.getInstance().isConnected()) {
			Toaster.showLong("设备未连接");
			return;
		}
		if (BtHelper.getInstance().getPrinter() != null) {
			// Each setter returns the builder, so the whole chain must end in print for anything
			// to be sent.
			BtHelper.getInstance().getPrinter().printDraft()
					.setCustomerUid(0)
					.setCustomerAlias("客户")
					.setCustomerMobile("18800000000")
					.setCustomerSort(0)
					.setOperatorName(AppHelper.unifyOperator())
					.setWarehouseName(AppHelper.getWarehouseNameEmpty())
					.setSellGoods(createOpGoods())
					.setRefundGoods(createOpGoods())
					.setPreArrears("100")
					.setNewArrears("100")
					.setSellAmount("0")
					.setRefundAmount("0")
					.setSellPayType(1)
					.setRefundPayType(2)
					.setSellGoodsNum(1.0)
					.setRefundGoodsNum(1.0)
					.setSellNum(5.0)
					.setRefundNum(5.0)
					.setSellOrderNo("SN001")
					.setRefundOrderNo("SN002")
					.setSellRemark("欢迎光临！")
					.setRefundRemark("欢迎光临！")
					.setActualAmount("0.00")
					.setDraftOrderSn("Draft")
					.setOrderTime(TimeUtils.getNowString())
					.setOrderType("3", true, true)
					.print(template, new IPrinter.PrintCallback() {
						// Same toast-only handling as in testName.
						@Override
						public void onSuccess() {
							Toaster.showLong("打印成功");
						}

						@Override
						public void onFailed() {
							Toaster.showLong("打印失败");
						}
					});
		}
	}


	/**
	 * Prints a replenish document for a supplier instead of a customer; its setters use the
	 * snake_case names this builder defines.
	 */
	public static void testPrintRep(int template) {
		if (!BtHelper.getInstance().isConnected()) {
			Toaster.showLong("设备未连接");
			return;
		}
		if (BtHelper.getInstance().getPrinter() != null) {
			// The sell and refund amounts of 1500 match the sum of one createOpGoods list, traced
			// below.
			BtHelper.getInstance().getPrinter().printReplenish()
					.setSupplierName("默认供应商")
					.setSupplierPhone("18800000000")
					.setSellOrder(createOpGoods())
					.setRefundOrder(createOpGoods())
					.setSellAmount("1500")
					.setRefundAmount("1500")
					.setSellPayType(1)
					.setReturnPayType(2)
					.setPre_arrears("0")
					.setShould_amount("0")
					.setReal_amount("0")
					.setTotal_arrears("0")
					.setCreateTime(TimeUtils.getNowString())
					.setFinishTime(TimeUtils.getNowString())
					.setRemark("欢迎光临！")
					.setOrderPageType("0")
					.print(template, new IPrinter.PrintCallback() {
						@Override
						public void onSuccess() {
							Toaster.showLong("打印成功");
						}

						@Override
						public void onFailed() {
							Toaster.showLong("打印失败");
						}
					});
		}
	}

	/**
	 * Returns a new list of five goods with skuId 1 to 5, quantity 1 each and price i times 100,
	 * so one list totals 100+200+300+400+500 = 1500.
	 */
	private static List<OpGoodsEntity> createOpGoods() {
		List<OpGoodsEntity> goods = new ArrayList<>();
		for (int i = 1; i <= 5; i++) {
			OpGoodsEntity goodsDb = new OpGoodsEntity();
			goodsDb.setSkuId(i);
			goodsDb.setItemNo("A123");
			goodsDb.setS_itemNo("A123");
			goodsDb.setShort_title("短标题");
			goodsDb.setProperties_name("0:0:规格:2m");
			// Colour and size carry the loop index, so each printed row is visibly different.
			goodsDb.setColor("颜色" + i);
			goodsDb.setSize("尺码" + i);
			goodsDb.setCid(0L);
			goodsDb.setSid(0L);
			// The int product is widened to double, so i = 3 gives 300.0 for both price and
			// favPrice.
			double price = i * 100;
			goodsDb.setPrice(price);
			goodsDb.setFavPrice(price);
			goodsDb.setQty(1.0);
			goodsDb.setUnit_id(0);
			goodsDb.setUnit_num(0.0);
			goodsDb.setUnit_base_num(0.0);
			goodsDb.setUnit_name("个");
			goodsDb.setSub_unit_num(0.0);
			goodsDb.setSub_unit_name("个");
			goods.add(goodsDb);
		}
		return goods;
	}
}
