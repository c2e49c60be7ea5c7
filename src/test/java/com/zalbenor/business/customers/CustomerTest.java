/*
 * Drives the customer screens against the local StubServer after a full login: each test logs in,
 * builds CustomerListActivity directly and moves between screens with TestApp.next and nextAfter,
 * which pick the started intent out of Robolectric's queue. The tests set up data either through
 * the screens or by writing to the server's store directly, as with a customer's receivable, or by
 * posting goods over HTTP with the session token. Results are read from group tab texts, adapter
 * data and the store's rows. Helpers such as addCustomer, pick and editAmount hold the tap
 * sequences the screens need, including waiting for the add screen to close before the list is
 * checked.
 */
package com.zalbenor.business.customers;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.AppHelper;
import com.frame.core.database.impl.DiscountDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.shared.TokenShared;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellelin.lib.activity.customerPage.CustomerHistoryDiscountActivity;
import com.tellelin.lib.activity.customerPage.CustomerRefundRateActivity;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.dataupdate.DataUpdateTest;
import com.zalbenor.business.ui.customerUI.CustomerAddActivity;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.customerUI.CustomerCashDetailActivity;
import com.zalbenor.business.ui.customerUI.CustomerCashPlatformActivity;
import com.zalbenor.business.ui.customerUI.CustomerDetailActivity;
import com.zalbenor.business.ui.customerUI.CustomerListActivity;
import com.zalbenor.business.ui.customerUI.CustomerTotalActivity;
import com.zalbenor.business.ui.customerUI.GroupManageActivity;
import com.zalbenor.business.ui.editDiscountUI.DiscountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import standin.server.Store;

/**
 * Customers (list by group, add, search, edit, detail) and customer money, from the
 * program's start (log in) and the customer screen the work grid opens, through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        TestApp.settle();
    }

    /** Logs in from the program's start and opens the customer list (work tile "客户管理"). */
    private static CustomerListActivity openCustomers() {
        // loginToMain resets the store, clears the statics, sets the paid package and logs in; the
        // list screen is then built directly and not opened from the main screen.
        TestApp.loginToMain();
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        // Tabs only appear once the groups have arrived from the server; waiting for at least one
        // keeps tests from reading an empty tab layout.
        waitFor(() -> tabs(list).size() > 0);
        return list;
    }

    /** The group tabs, e.g. "默认分组(2)". */
    private static List<String> tabs(CustomerListActivity list) {
        // Each tab reads as a name with its customer count in brackets, so the list's toString
        // serves as a compact assertion, e.g. "[默认分组(1), 批发客户(1)]".
        TabLayout layout = list.findViewById(R.id.tab_name_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < layout.getTabCount(); i++) {
            names.add(String.valueOf(layout.getTabAt(i).getText()));
        }
        return names;
    }

    /** The customers listed by the group pages that are built. */
    private static List<String> rows(Activity screen) {
        // Walks the whole window, so names from every group page the pager has built are included,
        // not just the page on screen.
        List<String> names = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), names);
        return names;
    }

    /** The customers on the group page at this index (the pages lie side by side, a width apart). */
    private static List<String> page(CustomerListActivity list, int index) {
        // The pager places page i at a left offset of i times its width: with a width of 480, page
        // 1's view has left 480, and only views at that offset are collected.
        ViewGroup pager = list.findViewById(R.id.vp_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) {
                collect(pager.getChildAt(i), names);
            }
        }
        return names;
    }

    private static void collect(View view, List<String> names) {
        // A RecyclerView with the rv_list id is a group page: its adapter's data are CustomerBean
        // rows, read by alias, and its children are not searched further.
        if (view instanceof RecyclerView && view.getId() == R.id.rv_list) {
            for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()) {
                names.add(((CustomerBean) row).getAlias());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps row position of the list in the dialog on top (group or VIP picker). */
    private static void pick(int position) {
        // The picker is the latest dialog; its rows are bound only after its data arrives, so the
        // loop waits for a view holder at that position before clicking it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Adds a customer on the add screen; group: the position in the group picker, or -1. */
    private static void addCustomer(CustomerListActivity list, String name, String phone, int group) {
        // nextAfter repeats the tap until an activity start is recorded, since the list may ignore
        // the tap until its data is in.
        CustomerAddActivity add = TestApp.nextAfter(() -> list.findViewById(R.id.tv_add).performClick(), CustomerAddActivity.class);
        ((EditText) add.findViewById(R.id.et_alias)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        // A group of -1 skips the picker and keeps the default group; positions follow the
        // picker's order, e.g. with 默认分组, 批发客户 and 零售客户, position 2 puts the customer in 零售客户, as
        // a later test's tabs show.
        if (group >= 0) {
            add.findViewById(R.id.tv_select_group).performClick();
            pick(group);
        }
        add.findViewById(R.id.tv_submit).performClick();
        // Waiting for the add screen to finish means the submit has run its course before the
        // caller reads the list or the store.
        waitFor(add::isFinishing);
    }

    private static void editAmount(Activity cash, String amount) {
        // Opens the amount dialog, types the amount and confirms it with btn_02; the screen then
        // shows the amount formatted, e.g. "100" as 100.00.
        cash.findViewById(R.id.rl_edit_amount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(amount);
        dialog.findViewById(R.id.btn_02).performClick();
    }

    /** Waits for the toast the screen shows. */
    private static void toast(String text) {
        // Only the latest toast is compared, so the wait ends once that toast is the text given.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private boolean hasCustomer(String phone) {
        // Reads the server's store directly, not the app; a customer counts only once the server
        // holds a row with this phone.
        for (JsonObject row : TestApp.store().table("customers")) {
            if (phone.equals(Store.str(row, "phone"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject customerRow(String phone) {
        for (JsonObject row : TestApp.store().table("customers")) {
            if (phone.equals(Store.str(row, "phone"))) {
                return row;
            }
        }
        // A missing row stops the test here with the phone in the message, rather than failing
        // later on a null.
        throw new AssertionError("no customer " + phone);
    }

    /** Opens the detail of the customer shown in the list under this name. */
    private static CustomerDetailActivity openDetail(CustomerListActivity list, String name) {
        // The name must first appear on a built page; the row is then found on the first rv_list
        // in the window and clicked through its item_view.
        waitFor(() -> rows(list).contains(name));
        RecyclerView page = list.findViewById(R.id.rv_list);
        for (int i = 0; i < page.getChildCount(); i++) {
            View row = page.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.findViewById(R.id.item_view).performClick();
            }
        }
        CustomerDetailActivity detail = next(CustomerDetailActivity.class);
        // The detail fills from the server, so the wait lasts until the name field ends with the
        // customer's name.
        waitFor(() -> text(detail, R.id.tv_edit_name).endsWith(name));
        return detail;
    }

    @Test
    public void twoCustomersAddedOneInANewGroupAreListedAndFoundByPhone() {
        CustomerListActivity list = openCustomers();
        // The reset store holds no customers, so only the default group shows, with a count of 0.
        assertEquals("[默认分组(0)]", tabs(list).toString());

        // the add screen's own check: no name, no request
        CustomerAddActivity add = TestApp.nextAfter(() -> list.findViewById(R.id.tv_add).performClick(), CustomerAddActivity.class);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000009");
        add.findViewById(R.id.tv_submit).performClick();
        toast("请输入客户名字");
        // The name is empty, so the screen refuses with a toast, and the empty customers table
        // shows no customer was created on the server.
        assertTrue(TestApp.store().table("customers").isEmpty());
        add.finish();

        list.findViewById(R.id.tv_add_group).performClick();
        Dialog newGroup = ShadowDialog.getLatestDialog();
        ((EditText) newGroup.findViewById(R.id.et_alias)).setText("批发客户");
        newGroup.findViewById(R.id.tv_submit).performClick();
        // Submitting the new group adds its tab once the server has created it, giving two tabs.
        waitFor(() -> tabs(list).size() == 2);

        addCustomer(list, "张三", "13900000001", -1);
        // Position 1 of the group picker is the new 批发客户 group, so the tabs count one customer in
        // each group.
        addCustomer(list, "李四", "13900000002", 1);
        waitFor(() -> tabs(list).toString().equals("[默认分组(1), 批发客户(1)]"));
        waitFor(() -> rows(list).contains("张三") && rows(list).contains("李四"));
        // the list's reloads after the adds are in, so none lands after the search's
        TestApp.settle();
        ((EditText) list.findViewById(R.id.et_customer)).setText("0002");
        waitFor(() -> tabs(list).toString().equals("[默认分组(0), 批发客户(1)]"));
        waitFor(() -> rows(list).equals(List.of("李四")));
    }

    @Test
    public void theTotalOwedReadsAsABareAmount() {
        CustomerListActivity list = openCustomers();
        // The total arrives with the list's data, so the wait is on the label's prefix; no
        // customer owes anything, so the amount is 0.00.
        waitFor(() -> text(list, R.id.tv_total_amount).startsWith("总未收账款"));
        assertEquals("总未收账款：0.00元", text(list, R.id.tv_total_amount));
    }

    @Test
    public void aDissolvedGroupsTabShowsTheNextGroupsCustomers() {
        CustomerListActivity list = openCustomers();
        for (String name : new String[]{"批发客户", "零售客户"}) {
            // Each group is created and its tab awaited before the next dialog opens, so
            // getLatestDialog always returns the dialog just opened.
            list.findViewById(R.id.tv_add_group).performClick();
            Dialog newGroup = ShadowDialog.getLatestDialog();
            ((EditText) newGroup.findViewById(R.id.et_alias)).setText(name);
            newGroup.findViewById(R.id.tv_submit).performClick();
            waitFor(() -> tabs(list).toString().contains(name));
        }
        addCustomer(list, "孙八", "13900000010", 2);
        waitFor(() -> tabs(list).toString().equals("[默认分组(0), 批发客户(0), 零售客户(1)]"));

        // the manage screen dissolves the middle group
        list.findViewById(R.id.tv_manage_group).performClick();
        // The manage screen lists the three groups in tab order, so child 1 is 批发客户, the one
        // dissolved next.
        RecyclerView groups = next(GroupManageActivity.class).findViewById(R.id.rv_group_view);
        waitFor(() -> groups.getChildCount() == 3);
        groups.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        // btn_02 of the confirmation dialog confirms the dissolve; the list's tabs then drop the
        // group.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_02).performClick();
        waitFor(() -> tabs(list).toString().equals("[默认分组(0), 零售客户(1)]"));
        // the second tab's page is the retail group's, not the dissolved one's
        waitFor(() -> page(list, 1).equals(List.of("孙八")));
    }

    @Test
    public void theRefundRateScreenListsTheWholeGroupPicked() {
        CustomerListActivity list = openCustomers();
        addCustomer(list, "周九", "13900000007", -1);
        addCustomer(list, "吴十", "13900000008", -1);
        waitFor(() -> tabs(list).toString().equals("[默认分组(2)]"));
        // Calls the app made after the two adds are allowed to finish before the select-all box
        // and the rate button are tapped.
        TestApp.settle();
        list.findViewById(R.id.cb_check_box).performClick();
        list.findViewById(R.id.tv_rate).performClick();
        RecyclerView rates = next(CustomerRefundRateActivity.class).findViewById(R.id.rv_customer_rate);
        // Both customers of the default group are expected on the rate screen, so the adapter must
        // hold two rows.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rates.getAdapter()).getData().size() == 2);
    }

    @Test
    public void anEditedPhoneShowsInTheDetail() {
        CustomerListActivity list = openCustomers();
        addCustomer(list, "王五", "13900000003", -1);
        CustomerDetailActivity detail = openDetail(list, "王五");
        // the paid package: the whole history and the profit chart
        assertEquals("", text(detail, R.id.tv_tip_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_chart_container).getVisibility());

        detail.findViewById(R.id.tv_edit_name).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog opens filled with the phone the customer was added with.
        assertEquals("13900000003", ((EditText) edit.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000033");
        edit.findViewById(R.id.btn_02).performClick();
        // The new phone is checked in the server's store, not on the screen.
        waitFor(() -> hasCustomer("13900000033"));

        // a new visit of the detail reads the customer back from the server
        detail.finish();
        // The detail is finished and opened again, so the phone in the new edit dialog has been
        // read back from the server.
        CustomerDetailActivity again = openDetail(list, "王五");
        again.findViewById(R.id.tv_edit_name).performClick();
        assertEquals("13900000033",
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void aReceiptOf100Against300OwedLeaves200() {
        CustomerListActivity list = openCustomers();
        addCustomer(list, "赵六", "13900000004", -1);
        // test input: the customer owes 300.00
        customerRow("13900000004").addProperty("receivable", 30000);
        CustomerDetailActivity detail = openDetail(list, "赵六");
        assertEquals("￥300.00元", text(detail, R.id.tv_total_debt));

        detail.findViewById(R.id.tv_in_command).performClick();
        CustomerCashPlatformActivity cash = next(CustomerCashPlatformActivity.class);
        assertEquals("￥300.00", text(cash, R.id.real_price_tv));
        // a receipt of nothing is refused by the screen
        editAmount(cash, "0");
        cash.findViewById(R.id.btn_save).performClick();
        // A receipt of 0 is refused on the screen with a toast; no confirmation dialog is opened
        // for it.
        toast("收款金额必须大于0");
        editAmount(cash, "100");
        assertEquals("100.00", text(cash, R.id.tv_real_amount));
        ((android.widget.CheckBox) cash.findViewById(R.id.cash_checkbox)).setChecked(true);
        cash.findViewById(R.id.btn_save).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("￥100.00", ((TextView) sure.findViewById(R.id.tv_real_amount)).getText().toString());
        sure.findViewById(R.id.btn_sure).performClick();
        next(CustomerCashDetailActivity.class);

        // 300.00 owed less the 100.00 received leaves 200.00 on the detail once it reloads.
        waitFor(() -> text(detail, R.id.tv_total_debt).equals("￥200.00元"));
        detail.findViewById(R.id.tv_cash_water).performClick();
        CustomerTotalActivity statement = next(CustomerTotalActivity.class);
        assertEquals("200.00元", text(statement, R.id.tv_should_amount));
        RecyclerView lines = statement.findViewById(R.id.rv_transaction);
        // Both the adapter data and a bound child are awaited, since the statement's first line is
        // read from the child view.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) lines.getAdapter()).getData().size() == 1 && lines.getChildCount() > 0);
        View line = lines.getChildAt(0);
        assertEquals("欠款收入", ((TextView) line.findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("100.00", ((TextView) line.findViewById(R.id.tv_order_amount)).getText().toString());
    }

    @Test
    public void leavingTheReductionForCashBringsBackTheAmountOwed() {
        CustomerListActivity list = openCustomers();
        addCustomer(list, "郑十一", "13900000011", -1);
        // test input: the customer owes 300.00
        customerRow("13900000011").addProperty("receivable", 30000);
        openDetail(list, "郑十一").findViewById(R.id.tv_in_command).performClick();
        CustomerCashPlatformActivity cash = next(CustomerCashPlatformActivity.class);
        ((android.widget.CheckBox) cash.findViewById(R.id.discount_checkbox)).setChecked(true);
        assertEquals("0.00", text(cash, R.id.tv_real_amount));
        ((android.widget.CheckBox) cash.findViewById(R.id.cash_checkbox)).setChecked(true);
        assertEquals("300.00", text(cash, R.id.tv_real_amount));
    }

    @Test
    public void aDiscountPlanSetForACustomerIsThePriceTheOrderEntryOffers() {
        CustomerListActivity list = openCustomers();
        // test input: a goods of the shop, as the goods screens make it
        long skuId = goods("D700", 2500);
        addCustomer(list, "钱七", "13900000005", -1);
        // The customer's server id is the key under which the local discount table is queried
        // below.
        int customerId = customerRow("13900000005").get("id").getAsInt();
        CustomerDetailActivity detail = openDetail(list, "钱七");

        detail.findViewById(R.id.ll_discount).performClick();
        DiscountActivity plan = next(DiscountActivity.class);
        RecyclerView goods = plan.findViewById(R.id.rv_discount);
        // Waits for exactly one goods row to be loaded and bound before its fields are used.
        waitFor(() -> goods.getChildCount() > 0 && ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() == 1);
        // nothing changed: the screen's own check
        plan.findViewById(R.id.tv_save).performClick();
        toast("请修改优惠价后保存");
        ((EditText) goods.getChildAt(0).findViewById(R.id.tv_unt_cost)).setText("18");
        plan.findViewById(R.id.tv_save).performClick();
        toast("上传成功");

        // the upload has the download service bring the plan into the local table the order entry
        // reads its prices from
        TestApp.runServices();
        // The lookup gives 0 for a sku with no price yet, so the wait lasts until the service has
        // written 1800.
        waitFor(() -> DiscountDaoImpl.instance().getFavPriceMapBySkuId(customerId, Set.of(skuId)).get(skuId, 0) == 1800);

        // reopened, the plan shows the saved price beside the goods' own
        plan.finish();
        detail.findViewById(R.id.ll_discount).performClick();
        DiscountActivity reopened = next(DiscountActivity.class);
        RecyclerView saved = reopened.findViewById(R.id.rv_discount);
        // The reopened plan shows the saved 18 beside the goods' own price, 2500 fen read as ¥
        // 25.00.
        waitFor(() -> saved.getChildCount() > 0 && "18".equals(((TextView) saved.getChildAt(0).findViewById(R.id.tv_unt_cost)).getText().toString()));
        assertEquals("¥ 25.00", ((TextView) saved.getChildAt(0).findViewById(R.id.tv_sale_price)).getText().toString());
        // its history names the colour and size
        reopened.findViewById(R.id.tr_history_discount).performClick();
        RecyclerView history = next(CustomerHistoryDiscountActivity.class).findViewById(R.id.rv_history);
        // the list shows its empty view until the answer comes
        waitFor(() -> history.getChildCount() > 0 && history.getChildAt(0).findViewById(R.id.tv_properties) != null);
        // The SKU's attribute value from goods(), "黑:L", is shown with a slash, as "黑/L".
        assertEquals("黑/L", ((TextView) history.getChildAt(0).findViewById(R.id.tv_properties)).getText().toString());
    }

    @Test
    public void anItemNumberTypedButNotSearchedLeavesTheReloadedPlanWhole() {
        CustomerListActivity list = openCustomers();
        // test input: two goods of the shop
        goods("D801", 2500);
        goods("D802", 3000);
        addCustomer(list, "孙八", "13900000008", -1);
        openDetail(list, "孙八").findViewById(R.id.ll_discount).performClick();
        DiscountActivity plan = next(DiscountActivity.class);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) plan.findViewById(R.id.rv_discount)).getAdapter();
        waitFor(() -> goods.getData().size() == 2);
        // typed, not searched; then over to the goods with a plan (none) and back
        ((EditText) plan.findViewById(R.id.et_input_no)).setText("D801");
        plan.findViewById(R.id.tv_switch_goods).performClick();
        waitFor(() -> goods.getData().isEmpty());
        plan.findViewById(R.id.tv_switch_goods).performClick();
        waitFor(() -> goods.getData().size() == 2);
    }

    /** Makes a goods with one SKU through the stand-in (price in fen); answers the SKU id. */
    private static long goods(String itemNo, int price) {
        // The JSON is built by string concatenation, so an item number must not contain quotes or
        // backslashes; the SKU gets the goods' price.
        String body = "{\"item_no\":\"" + itemNo + "\",\"price\":" + price + ",\"shop_id\":1,"
                + "\"goods_skus\":[{\"attr_value\":\"黑:L\",\"price\":" + price + "}]}";
        // The request carries the logged-in session's token, so this can only be called after
        // login, and the goods belongs to that merchant.
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("shop.host") + "/shop/v2/merchant/shop/goods"))
                .header("x-token", TokenShared.getInstance().getToken()).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        try {
            int goodsId = JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body())
                    .getAsJsonObject().get("id").getAsInt();
            // The answer gives the goods id; the SKU id is read from that goods' first SKU in the
            // store.
            return TestApp.store().find("goods", goodsId).getAsJsonArray("skus").get(0).getAsJsonObject().get("sku_id").getAsLong();
        } catch (java.io.IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theBasicPackageSeesNinetyDaysAndNoProfitChart() {
        // test code only: the merchant runs service package 1
        Store store = TestApp.server().store();
        JsonObject basic = new JsonObject();
        basic.addProperty("id", 1);
        basic.addProperty("name", "基础版");
        // The basic package copies the paid package's permissions, so the two differ only in id
        // and name.
        basic.add("permissions", store.find("servicepackages", TestApp.PAID_PACKAGE).get("permissions"));
        store.table("servicepackages").add(basic);
        store.setServicePackage(1, 365);
        // The login steps of loginToMain are repeated here by hand, because loginToMain calls
        // server(), which resets the store, and sets the paid package, undoing package 1.
        TestApp.freshProcess();
        TestApp.returningUser();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        TestApp.typeLogin(next(LoginActivity.class), TestApp.ACCOUNT, TestApp.PASSWORD);
        next(MainActivity.class);
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        addCustomer(list, "孙八", "13900000006", -1);

        CustomerDetailActivity detail = openDetail(list, "孙八");
        Date today = new Date();
        // 90 days is 90 × 86400000 = 7776000000 ms before now; both ends are formatted with
        // AppHelper.POINT, as the detail shows its range.
        Date from = new Date(today.getTime() - 90L * 86400000L);
        waitFor(() -> text(detail, R.id.tv_tip_time).equals(AppHelper.POINT.format(from) + " - " + AppHelper.POINT.format(today)));
        // With the basic package the profit chart is hidden, the opposite of the paid-package
        // detail checked earlier.
        assertEquals(View.GONE, detail.findViewById(R.id.fl_chart_container).getVisibility());
    }
}
