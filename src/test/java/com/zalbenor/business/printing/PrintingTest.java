/*
 * Robolectric tests that drive the app from login through the device screen and the statement
 * screens to Bluetooth printers, then read back what each printer was sent through the printer
 * helper classes. Each test clears connections with Devices.noConnections, logs in, and seeds rows
 * in the TestApp store (printers, customers, orders, statement lines, templates) before it opens a
 * screen, because the screens load their lists from that store. Printing and server calls finish
 * later, so every check on sent output or stored rows waits with waitFor. Private helpers build a
 * customer, a settled order with its statement line, an opened statement screen and a purchase on
 * credit, and several tests share them.
 */
package com.zalbenor.business.printing;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.database.impl.TemplateImpl;
import com.frame.core.params.TransactionParam;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.dataupdate.DataUpdateTest;
import com.zalbenor.business.orderlist.OrderListTest;
import com.zalbenor.business.service.PrintService;
import com.zalbenor.business.ui.customerUI.CashSearchResultActivity;
import com.zalbenor.business.ui.devicesUI.BtDeviceActivity;
import com.zalbenor.business.ui.devicesUI.TemplateActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;

import net.posprinter.service.PosprinterService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;
import standin.server.Store;

/**
 * The device screen (work tile 6) finds the shop's printers, connects to one and its
 * template screen prints a test page to it; documents print through PrintService.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        TestApp.settle();
    }

    /**
     * Bluetooth addresses of the printers the tests register. Each test uses its own, so output
     * read back for one address comes only from the printer under test.
     */
    private static final String FOUND_80 = "66:00:00:00:08:01";
    private static final String SWITCHED_OFF = "66:00:00:00:08:02";
    private static final String TICKET_80 = "66:00:00:00:08:11";
    private static final String TICKET_110 = "66:00:00:00:11:01";
    private static final String TICKET_80_CODES = "66:00:00:00:08:12";
    private static final String TICKET_HY = "66:00:00:00:02:01";
    private static final String KM_PRINTER = "66:00:00:00:12:01";
    /**
     * Content types for Devices.api: form-encoded bodies for the supplier and repayment calls,
     * JSON for goods and purchases.
     */
    private static final String FORM = "application/x-www-form-urlencoded";
    private static final String JSON = "application/json";

    @Test
    public void deviceScreenConnectsAFoundPrinterAndItsTemplatePrintsATestPage() {
        // Connections are cleared before login, so BtHelper starts with no printer left over from
        // an earlier test.
        Devices.noConnections();
        MainActivity main = TestApp.loginToMain();
        Store store = TestApp.store();
        // Both printers are stored, but only FOUND_80 is switched on. The second one is still
        // listed, with its connect button disabled.
        Devices.addPrinter(store, 801, FOUND_80, 9, "收银台");
        Devices.addPrinter(store, 802, SWITCHED_OFF, 9, "仓库");
        Devices.switchOn(FOUND_80);
        Devices.bluetoothReady();
        // The data update pulls the stored printers into the app before the device screen opens
        // and lists them.
        Devices.dataUpdate(main, R.id.iv_device_update);

        BtDeviceActivity devices = Devices.openTile(main, 6, BtDeviceActivity.class);
        View found = Devices.foundRow(devices, "收银台");
        RecyclerView list = devices.findViewById(R.id.rv_print_device);
        // Both stored printers are listed, whether or not they were found.
        assertEquals(2, list.getAdapter().getItemCount());
        // The test doesn't fix the row order, so the switched-off row is whichever of the two
        // children is not the found one.
        View off = list.getChildAt(0) == found ? list.getChildAt(1) : list.getChildAt(0);
        assertEquals("仓库", ((TextView) off.findViewById(R.id.tv_device_alias)).getText().toString());
        assertFalse(off.findViewById(R.id.tv_connect).isEnabled());

        Devices.connect(devices, "收银台");
        // The BtHelper singleton holds the connected machine, and its address must be the one
        // tapped.
        assertEquals(FOUND_80, BtHelper.getInstance().getConnectMachine().getBluetooth());
        assertEquals("断开连接", ((TextView) Devices.foundRow(devices, "收银台").findViewById(R.id.tv_connect)).getText().toString());

        // the alias goes to the server and back into the list
        Devices.foundRow(devices, "收银台").findViewById(R.id.tv_edit_alias).performClick();
        // The alias dialog is the latest dialog. btn_02 confirms the text typed into its field.
        Dialog alias = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) alias.findViewById(R.id.et)).setText("前台");
        alias.findViewById(R.id.btn_02).performClick();
        // The store row changes only when the app sends the new alias. Looking the row up by the
        // new alias afterwards shows that the list was reloaded.
        waitFor(() -> "前台".equals(store.find("printers", 801).get("alias").getAsString()));
        Devices.foundRow(devices, "前台").findViewById(R.id.tv_template).performClick();
        TemplateActivity templates = next(TemplateActivity.class);
        // laidOut is applied before getChildAt, which returns only children that have been laid
        // out.
        RecyclerView sell = Devices.laidOut(templates.findViewById(R.id.rv_sell));
        sell.getChildAt(0).findViewById(R.id.tv_template_print).performClick();
        // The first sell template's print button sends a test page. Only the connected printer
        // receives it; the switched-off one stays empty.
        waitFor(() -> !HPRTPrinterHelper.sent(FOUND_80).isEmpty());
        String page = Devices.printed(FOUND_80);
        assertTrue(page, page.startsWith("! 0 200 200") && page.contains("一号店") && page.contains("客户"));
        assertTrue(HPRTPrinterHelper.sent(SWITCHED_OFF).isEmpty());
        templates.finish();

        // the user disconnects it again
        Devices.foundRow(devices, "前台").findViewById(R.id.tv_connect).performClick();
        // Disconnecting asks for confirmation, and btn_02 confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_02).performClick();
        waitFor(() -> !BtHelper.getInstance().isConnected());
        // Once disconnected, the row's button goes back to its connect label.
        waitFor(() -> "连接该设备".equals(((TextView) Devices.foundRow(devices, "前台").findViewById(R.id.tv_connect)).getText().toString()));
    }


    @Test
    public void aKmPrinterSwitchedOffBeforeTheConnectTellsTheUserTheConnectFailed() {
        Devices.noConnections();
        MainActivity main = TestApp.loginToMain();
        Store store = TestApp.store();
        Devices.addPrinter(store, 1201, KM_PRINTER, 12, "快麦");
        Devices.switchOn(KM_PRINTER);
        Devices.bluetoothReady();
        Devices.dataUpdate(main, R.id.iv_device_update);
        BtDeviceActivity devices = Devices.openTile(main, 6, BtDeviceActivity.class);
        View found = Devices.foundRow(devices, "快麦");
        // Removing the address from both helpers' found sets after the row is listed turns the
        // printer off between discovery and the connect tap.
        Kmbluetooth.FOUND.remove(KM_PRINTER);
        HPRTPrinterHelper.FOUND.remove(KM_PRINTER);
        found.findViewById(R.id.tv_connect).performClick();
        waitFor(() -> "连接打印机失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed connect leaves BtHelper unconnected as well as showing the toast.
        assertFalse(BtHelper.getInstance().isConnected());
    }

    /** A customer of shop 1 owing this much (fen). */
    private static void customer(Store store, int uid, String name, long owed) {
        // id and uid are both set to the uid, so a statement searched by entity id finds this
        // customer. receivable is in fen, so 30000 is 300.00.
        JsonObject customer = new JsonObject();
        customer.addProperty("id", uid);
        customer.addProperty("uid", uid);
        customer.addProperty("merchantid", 1);
        customer.addProperty("shopid", 1);
        customer.addProperty("alias", name);
        // The uid suffix gives each customer a distinct phone.
        customer.addProperty("phone", "139000" + uid);
        customer.addProperty("vipgrade", 0);
        customer.addProperty("group_id", 1);
        customer.addProperty("receivable", owed);
        customer.addProperty("created_at", "2024-01-01 09:00:00");
        store.table("customers").add(customer);
    }

    /**
     * A settled order of 3 x PS-501 (red, M) at 25.00 for the customer, and its line in the
     * customer's statement; returns the order's id (its number on the ticket).
     */
    private static int settledOrder(Store store, int uid, String name) {
        // OrderListTest.settle stores the settled order and returns its number. 3 pieces at 2500
        // fen make 7500, the amount of the statement line below.
        String sn = OrderListTest.settle(name, "PS-501", 3, 2500, "2024-06-01 10:00:00");
        JsonObject line = new JsonObject();
        line.addProperty("id", store.nextId("transactions"));
        line.addProperty("merchantid", 1);
        line.addProperty("shopid", 1);
        // Entity type 0 makes this a customer line, matching statement(0, uid).
        line.addProperty("tran_entity_type", 0);
        line.addProperty("tran_entity_id", uid);
        line.addProperty("amount", "7500");
        line.addProperty("paytype", 3);
        line.addProperty("vouchertype", 1);
        line.addProperty("vouchertype_name", "销售单");
        // voucherid and merge_order_sn both carry the order number, which ties this line to the
        // order.
        line.addProperty("voucherid", sn);
        line.addProperty("merge_order_sn", sn);
        line.addProperty("paytime", "2024-06-01 10:00:00");
        line.addProperty("status", 0);
        store.table("transactions").add(line);
        // The order's numeric id is found by scanning the orders table for the number. If settle
        // stored no such order, the test fails with an AssertionError.
        for (JsonObject order : store.table("orders")) {
            if (sn.equals(order.get("order_sn").getAsString())) {
                return order.get("id").getAsInt();
            }
        }
        throw new AssertionError("no order " + sn);
    }

    /** The statement search result of a customer (0) or supplier (1), as its search opens it. */
    private static CashSearchResultActivity statement(int entityType, int entityId) {
        // The paytime window is wide enough to take in every seeded line's paytime.
        TransactionParam param = new TransactionParam();
        param.setTran_entity_type(entityType);
        param.setTran_entity_id(entityId);
        param.setPaytime_et("2020-01-01 00:00:00");
        param.setPaytime_lt("2099-12-31 23:59:59");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashSearchResultActivity.class);
        intent.putExtra("param", param);
        // The form extra chooses the customer or the supplier variant of the result screen.
        intent.putExtra("form", entityType == 0 ? CashSearchResultActivity.customerUI : CashSearchResultActivity.supplierUI);
        CashSearchResultActivity result = Robolectric.buildActivity(CashSearchResultActivity.class, intent).setup().get();
        RecyclerView rows = result.findViewById(R.id.recycler_view);
        // Waits until the adapter holds rows, so printing acts on a loaded statement and not an
        // empty one.
        waitFor(() -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        return result;
    }

    /** 打印 -> 明细 -> 确定: PrintService prints each document of the statement. */
    private static void printDetails(CashSearchResultActivity result) {
        // Print opens a choice dialog. tv_text_02 selects the details option and tv_submit
        // confirms it.
        result.findViewById(R.id.tv_print_bill).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_text_02).performClick();
        choice.findViewById(R.id.tv_submit).performClick();
        // Android starts only a service the manifest registers
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(
                new Intent(RuntimeEnvironment.getApplication(), PrintService.class), 0));
        // Services started by the tap run only when TestApp.runServices is called, so PrintService
        // sends its documents here.
        TestApp.runServices();
    }

    /** A supplier of shop 1 and a purchase of 5 x RP-601 at 20.00 settled on credit; returns the supplier's id. */
    private static int purchaseOnCredit() {
        // Creates the supplier with a form-encoded name and keeps the id from the response.
        int supplier = Devices.api("POST", "payment/v2/merchant/shops/1/supplier", FORM, "name=%E8%A5%BF%E5%9F%8E%E6%9C%8D%E9%A5%B0&mobile=13700000009")
                .getAsJsonObject().get("id").getAsInt();
        JsonObject goods = Devices.api("POST", "shop/v2/merchant/shop/goods", JSON, "{\"item_no\":\"RP-601\",\"price\":2000,\"shop_id\":1,"
                + "\"goods_skus\":[{\"attr_value\":\"蓝:L\",\"price\":2000}]}").getAsJsonObject();
        // The SKU id is read from the goods row in the store, since the purchase below needs it.
        long sku = TestApp.store().find("goods", goods.get("id").getAsInt()).getAsJsonArray("skus").get(0).getAsJsonObject()
                .get("sku_id").getAsLong();
        // 5 pieces at 2000 fen make 10000 fen, the 100.00 later checked on the printed purchase.
        int purchase = Devices.api("POST", "shop/v2/purchase/merge/create", JSON, "{\"shop_id\":1,\"warehouse_id\":1,\"supplier_id\":"
                + supplier + ",\"send_type\":1,\"purchase\":[{\"goods_id\":" + goods.get("id").getAsInt() + ",\"sku_id\":" + sku
                + ",\"quantity\":5,\"price\":2000,\"item_no\":\"RP-601\"}]}").getAsJsonObject().get("id").getAsInt();
        // The stock-in settles the 10000 fen purchase, and the method's doc says it is on credit.
        // Only after this does the purchase show in the supplier's statement.
        Devices.api("PUT", "shop/v2/purchase/merge/stockin", JSON, "{\"purchase_merge_id\":" + purchase + ",\"shop_id\":1,"
                + "\"purchase\":{\"amount\":10000,\"amount_total\":10000,\"payment_type\":4}}");
        return supplier;
    }

    @Test
    public void statementDetailsPrintTheSettledOrderAs80mmTicketAndTheReceiptAndPurchaseAsTheirOwnDocuments() {
        Devices.noConnections();
        // Printers read back with printedXprinter are set up with Devices.xprinterService first,
        // in every test here that uses them.
        Devices.xprinterService();
        MainActivity main = TestApp.loginToMain();
        Store store = TestApp.store();
        customer(store, 7001, "王老板", 30000);
        // The repayment of 10000 fen against the 30000 owed gives the receipt its 100.00 and
        // 200.00 (30000 − 10000 = 20000 fen).
        Devices.api("POST", "payment/v2/merchant/shops/1/repayments", FORM, "uid=7001&amount=10000&paytype=1&remark=");
        int orderId = settledOrder(store, 7001, "王老板");
        Devices.addPrinter(store, 811, TICKET_80, 1, "小票机");
        Devices.switchOnXprinter(TICKET_80);
        Devices.connectOnDeviceScreen(main, "小票机");

        printDetails(statement(0, 7001));
        // The test waits for the receipt's title, which arrives after the ticket.
        waitFor(() -> Devices.printedXprinter(TICKET_80).contains("收 款 单"));
        String printed = Devices.printedXprinter(TICKET_80);
        // Everything before the first page header is the 80 mm ticket. The receipt starts at that
        // header.
        String ticket = printed.substring(0, printed.indexOf("! 0 200 200"));
        assertTrue(ticket, ticket.contains("一号店 - " + orderId) && ticket.contains("销 售 单"));
        // The row reads colour, size, quantity, unit price and total: 3 × 25.00 = 75.00. \s+
        // allows for any column padding.
        assertTrue(ticket, Pattern.compile("红\\s+M\\s+3\\s+25\\.00\\s+75\\.00").matcher(ticket).find());
        assertTrue(ticket, ticket.contains("应收金额：      ￥75.00"));
        // the goods were handed over at the sale: no shortage part
        assertFalse(ticket, ticket.contains("缺货"));
        // The receipt runs from the first page header to the end of the first statement's output.
        String receipt = printed.substring(printed.indexOf("! 0 200 200"));
        assertTrue(receipt, receipt.contains("王老板") && receipt.contains("收款金额:") && receipt.contains("100.00")
                && receipt.contains("200.00"));

        // The supplier statement prints to the same printer. Its output is added after what was
        // already sent, so cutting at the first output's length leaves only the purchase document.
        int supplier = purchaseOnCredit();
        printDetails(statement(1, supplier));
        waitFor(() -> Devices.printedXprinter(TICKET_80).contains("RP-601"));
        String purchase = Devices.printedXprinter(TICKET_80).substring(printed.length());
        // The TEXT commands carry the quantity 5 and the 100.00 amount (5 × 20.00) at their
        // positions on the page.
        assertTrue(purchase, purchase.contains("供应商：西城服饰") && purchase.contains("货号：RP-601")
                && purchase.contains("TEXT 0 24 210 335 5") && purchase.contains("TEXT 0 24 0 335 100.00")
                && purchase.contains("支付方式：欠款"));
    }

    @Test
    public void aShopCodeWithoutALinkIsLeftOffThe80mmTicketAndTheOthersPrint() {
        Devices.noConnections();
        Devices.xprinterService();
        MainActivity main = TestApp.loginToMain();
        Store store = TestApp.store();
        customer(store, 7004, "钱老板", 0);
        settledOrder(store, 7004, "钱老板");
        // the shop prints its codes on tickets; one code has no link yet
        JsonObject shop = store.find("shops", 1);
        // The print flag and the code list are set on the shop row. The full data update below
        // then carries them into the app.
        shop.addProperty("print", 1);
        shop.add("code", JsonParser.parseString("[{\"id\":1,\"title\":\"店铺码\",\"code_link\":\"\"},"
                + "{\"id\":2,\"title\":\"收款码\",\"code_link\":\"https://pay.example.com/1\"}]"));
        Devices.dataUpdate(main, R.id.btn_all_update);
        Devices.addPrinter(store, 812, TICKET_80_CODES, 1, "小票机");
        Devices.switchOnXprinter(TICKET_80_CODES);
        Devices.connectOnDeviceScreen(main, "小票机");

        printDetails(statement(0, 7004));
        // The test waits for the title of the code that has a link. The code with an empty link
        // must not appear on the ticket.
        waitFor(() -> Devices.printedXprinter(TICKET_80_CODES).contains("收款码"));
        String ticket = Devices.printedXprinter(TICKET_80_CODES);
        assertTrue(ticket, ticket.contains("销 售 单") && !ticket.contains("店铺码"));
    }

    @Test
    public void the110mmTemplateChosenForThePrinterIsTheOnePrinted() {
        Devices.noConnections();
        MainActivity main = TestApp.loginToMain();
        Store store = TestApp.store();
        customer(store, 7002, "李老板", 0);
        settledOrder(store, 7002, "李老板");
        Devices.addPrinter(store, 1101, TICKET_110, 10, "大票机");
        Devices.switchOn(TICKET_110);
        Devices.bluetoothReady();
        Devices.dataUpdate(main, R.id.iv_device_update);
        BtDeviceActivity devices = Devices.openTile(main, 6, BtDeviceActivity.class);
        Devices.connect(devices, "大票机");
        Devices.foundRow(devices, "大票机").findViewById(R.id.tv_template).performClick();
        TemplateActivity templates = next(TemplateActivity.class);
        // the 110 mm SPU template (110SKU, 110SPU, 110半SKU)
        Devices.laidOut(templates.findViewById(R.id.rv_sell)).getChildAt(1).findViewById(R.id.tv_template_set).performClick();
        // The printer row's template field turns to 2 once the choice is stored.
        waitFor(() -> store.find("printers", 1101).get("template").getAsInt() == 2);
        templates.finish();
        // Both screens are closed before the statement prints, so printing depends only on the
        // stored choice.
        devices.finish();

        printDetails(statement(0, 7002));
        waitFor(() -> Devices.printed(TICKET_110).contains("PS-501"));
        String ticket = Devices.printed(TICKET_110);
        // The 795 page width and the header text show that the chosen 110 mm template was printed,
        // and not another layout.
        assertTrue(ticket, ticket.contains("PAGE-WIDTH 795") && ticket.contains("标题") && !ticket.contains("颜色"));

        // the printer goes out of reach: Android reports the link lost and the app drops the printer
        HPRTPrinterHelper.FOUND.remove(TICKET_110);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(TICKET_110)));
        waitFor(() -> !BtHelper.getInstance().isConnected());
    }

    @Test
    public void aDiscountUnderOneYuanIsPrintedOnTheHanyinTicket() {
        Devices.noConnections();
        MainActivity main = TestApp.loginToMain();
        Store store = TestApp.store();
        customer(store, 7005, "孙老板", 0);
        int orderId = settledOrder(store, 7005, "孙老板");
        // listed at 25.10 and sold at 25.00: the 3 pieces save 0.30
        store.find("orders", orderId).getAsJsonObject("sell").getAsJsonArray("detail").get(0).getAsJsonObject()
                .addProperty("history_server_price", 2510);
        Devices.addPrinter(store, 201, TICKET_HY, 2, "汉印");
        Devices.switchOn(TICKET_HY);
        Devices.connectOnDeviceScreen(main, "汉印");

        printDetails(statement(0, 7005));
        waitFor(() -> Devices.printed(TICKET_HY).contains("PS-501"));
        String ticket = Devices.printed(TICKET_HY);
        assertTrue(ticket, ticket.contains("优惠：0.30"));
    }

    @Test
    public void printingWithNoPrinterConnectedTellsTheUserAndSendsNothing() {
        Devices.noConnections();
        TestApp.loginToMain();
        Store store = TestApp.store();
        customer(store, 7003, "赵老板", 0);
        settledOrder(store, 7003, "赵老板");
        CashSearchResultActivity result = statement(0, 7003);
        // With no printer connected, the print tap opens this dialog instead of the choice dialog.
        result.findViewById(R.id.tv_print_bill).performClick();
        Dialog told = ShadowDialog.getLatestDialog();
        assertEquals("当前未连接打印机，是否前往连接", ((TextView) told.findViewById(R.id.tv_content)).getText().toString());
        Intent started;
        // Drains every service started so far and fails if any of them is PrintService.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertFalse(started.toString(), PrintService.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void aDownloadedTemplateWithNoBoxListIsNoTemplateNotAHalfReadOne() {
        MainActivity main = TestApp.loginToMain();
        // The detail text is escaped twice, for the Java string and then for the JSON string, so
        // template_detail holds it as text. Template 91 has no box list.
        template(90, "{\\\"bottom\\\":[\\\"a\\\"],\\\"box\\\":[\\\"b\\\"]}");
        template(91, "{\\\"bottom\\\":[\\\"a\\\"]}");
        Devices.dataUpdate(main, R.id.iv_device_update);
        // Both downloaded rows count in the template list, even though only one of them can be
        // read.
        waitFor(() -> TemplateImpl.instance().getTemplateList().size() == 2);
        assertEquals(2, TemplateImpl.instance().getTemplateDetail(90).getBottom().size());
        assertEquals(1, TemplateImpl.instance().getTemplateDetail(90).getModel_type());
        // A detail without a box list gives null, not a template with only its bottom part.
        assertNull(TemplateImpl.instance().getTemplateDetail(91));
    }

    /** A custom table template of shop 1 on the stand-in server, its detail JSON kept as text. */
    private static void template(int id, String detail) {
        // status 1 and shop_id 1 put the row among shop 1's templates, so the data update
        // downloads it.
        TestApp.store().table("print_templates").add(JsonParser.parseString("{\"id\":" + id + ",\"shop_id\":1,\"status\":1,"
                + "\"machine_type\":1,\"model_type\":1,\"template_detail\":{\"template_detail\":\"" + detail + "\"}}").getAsJsonObject());
    }
}
