/*
 * Drives the allot and damage screens end to end under Robolectric. Each test logs in, creates
 * goods and their stock, and plants drafts on the server through api. It then clicks from
 * StockTotalActivity into the allot or damage screens, reaching each new screen with next() and
 * each dialog through TestApp.dialog(). Results are checked on toasts, shown text, rows in
 * TestApp.store() and the stock per depot read with stock(depot, sku). Stock is compared with a
 * zero tolerance, so every count must match exactly.
 */
package com.zalbenor.business.stock;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static com.zalbenor.business.stock.StockSteps.api;
import static com.zalbenor.business.stock.StockSteps.dataUpdate;
import static com.zalbenor.business.stock.StockSteps.goods;
import static com.zalbenor.business.stock.StockSteps.lines;
import static com.zalbenor.business.stock.StockSteps.laidOut;
import static com.zalbenor.business.stock.StockSteps.login;
import static com.zalbenor.business.stock.StockSteps.openStock;
import static com.zalbenor.business.stock.StockSteps.setStock;
import static com.zalbenor.business.stock.StockSteps.shows;
import static com.zalbenor.business.stock.StockSteps.sku;
import static com.zalbenor.business.stock.StockSteps.stock;
import static com.zalbenor.business.stock.StockSteps.tap;
import static com.zalbenor.business.stock.StockSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.allotUI.AllotDetailActivity;
import com.zalbenor.business.ui.allotUI.AllotListActivity;
import com.zalbenor.business.ui.allotUI.AllotSkuActivity;
import com.zalbenor.business.ui.damageUI.DamageDetailActivity;
import com.zalbenor.business.ui.damageUI.DamageListActivity;
import com.zalbenor.business.ui.damageUI.DamageSkuActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.stockUI.StockTotalActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Allots between the shop's depots and damage lists, from the stock screen, through the
 * stand-in server; the goods come from drafts another device of the shop saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AllotTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        TestApp.settle();
    }

    @Test
    public void anAllotMovesStockFromOneDepotToTheOtherAndListsWithItsDetail() {
        MainActivity main = login();
        int goods = goods("A400", 1200, "灰", "M");
        long medium = sku(goods, "M");
        // Only depot 2 is given stock, so depot 1's count after the allot is exactly what arrived
        // there.
        setStock(2, goods, medium, 10);
        // a draft another device saved: 4 M out of 二号仓 into 主仓库
        api("POST", "shop/v2/allocation/draft/create", "{\"shop_id\":\"1\",\"warehouse_id\":\"1\",\"initiate_shop_id\":\"1\","
                + "\"initiate_shop_name\":\"一号店\",\"i_warehouse_id\":\"1\",\"i_warehouse_name\":\"主仓库\",\"receive_shop_id\":\"1\","
                + "\"receive_shop_name\":\"一号店\",\"r_warehouse_id\":\"2\",\"r_warehouse_name\":\"二号仓\",\"remark\":\"\","
                + "\"allocation\":[{\"sku_id\":\"" + medium + "\",\"quantity\":\"4\"}]}");

        StockTotalActivity stock = openStock(main);
        tap(stock, "库存调拨");
        AllotSkuActivity allot = next(AllotSkuActivity.class);
        // the screen's own checks: a depot to take the goods out of, then goods
        allot.findViewById(R.id.tv_submit).performClick();
        toast("请选择出库仓");
        allot.findViewById(R.id.warehouse_name).performClick();
        // Depot 2 is picked by its label (depot name, then the shop in brackets) and confirmed in
        // the same dialog.
        tap(TestApp.dialog().getWindow().getDecorView(), "二号仓(一号店)");
        TestApp.dialog().findViewById(R.id.tv_sure).performClick();
        allot.findViewById(R.id.tv_submit).performClick();
        toast("请添加商品");
        // Both refusals must leave the allots table empty, so an unfinished screen sends no allot.
        assertTrue(TestApp.store().table("allots").isEmpty());

        // The draft is found in the draft box by its item number; once picked, its 4 M fill the
        // screen.
        allot.findViewById(R.id.tv_menu_draft_box).performClick();
        tap(TestApp.dialog().getWindow().getDecorView(), "货号：A400");
        shows(allot, "数量：4件");
        allot.findViewById(R.id.tv_submit).performClick();
        // The allot is written only after this confirmation, and it arrives later, hence the wait
        // on the allots table.
        TestApp.dialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> !TestApp.store().table("allots").isEmpty());
        // With a delta of 0 the stock is compared as a double and no difference is allowed.
        assertEquals(6, stock(2, medium), 0);
        assertEquals(4, stock(1, medium), 0);

        tap(stock, "调拨明细");
        AllotListActivity allots = next(AllotListActivity.class);
        // The list row is found by its incoming quantity, +4 pieces, which ties it to this allot.
        tap(allots, "入库数量：+4件");
        AllotDetailActivity detail = next(AllotDetailActivity.class);
        shows(detail, "合计数量：4");
        // Exactly one line is in the detail: the single M line of the draft.
        assertEquals(1, lines(detail));
    }

    @Test
    public void aQuantityRaisedWithThePlusKeyStaysWhenItsGoodsAreFoldedAndUnfolded() {
        MainActivity main = login();
        int goods = goods("A410", 1200, "灰", "M");
        long medium = sku(goods, "M");
        setStock(2, goods, medium, 10);
        api("POST", "shop/v2/allocation/draft/create", "{\"shop_id\":\"1\",\"warehouse_id\":\"1\",\"initiate_shop_id\":\"1\","
                + "\"initiate_shop_name\":\"一号店\",\"i_warehouse_id\":\"1\",\"i_warehouse_name\":\"主仓库\",\"receive_shop_id\":\"1\","
                + "\"receive_shop_name\":\"一号店\",\"r_warehouse_id\":\"2\",\"r_warehouse_name\":\"二号仓\",\"remark\":\"\","
                + "\"allocation\":[{\"sku_id\":\"" + medium + "\",\"quantity\":\"4\"}]}");

        StockTotalActivity stock = openStock(main);
        tap(stock, "库存调拨");
        AllotSkuActivity allot = next(AllotSkuActivity.class);
        allot.findViewById(R.id.tv_menu_draft_box).performClick();
        tap(TestApp.dialog().getWindow().getDecorView(), "货号：A410");
        shows(allot, "数量：4件");
        // the row's quantity, +1, then the item no folds the goods and unfolds them again
        RecyclerView rows = (RecyclerView) ((ViewGroup) allot.findViewById(R.id.fl)).getChildAt(0);
        // The first holder is looked up anew through laidOut for each click, so every click hits
        // the row as it is bound after the previous click.
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.number_layout).performClick();
        allot.findViewById(R.id.tv_add).performClick();
        shows(allot, "数量：5件");
        // Two clicks on the item number fold the goods and then unfold them; the 5 must survive
        // both.
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_huohao).performClick();
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_huohao).performClick();
        allot.findViewById(R.id.tv_submit).performClick();
        TestApp.dialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> !TestApp.store().table("allots").isEmpty());
        // 10 − 5 leaves 5 in depot 2, and the 5 moved arrive in depot 1; if the +1 were lost, the
        // counts would be 6 and 4.
        assertEquals(5, stock(2, medium), 0);
        assertEquals(5, stock(1, medium), 0);
    }

    /** Opens an allot to 二号仓 and types 3 of the goods of the item no, from the app's own goods table. */
    private static AllotSkuActivity allotTyped(MainActivity main, String itemNo) {
        StockTotalActivity stock = openStock(main);
        tap(stock, "库存调拨");
        AllotSkuActivity allot = next(AllotSkuActivity.class);
        allot.findViewById(R.id.warehouse_name).performClick();
        tap(TestApp.dialog().getWindow().getDecorView(), "二号仓(一号店)");
        TestApp.dialog().findViewById(R.id.tv_sure).performClick();
        // typed item no, its colour, the quantity
        EditText input = allot.findViewById(R.id.et_content);
        input.setText(itemNo);
        // The search answers some time after the text changes. The wait therefore needs both a
        // result and a laid-out first holder before that holder is clicked.
        RecyclerView found = allot.findViewById(R.id.rv_goods);
        waitFor(() -> found.getAdapter().getItemCount() > 0 && laidOut(found).findViewHolderForAdapterPosition(0) != null);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the goods loads its colours; the quantity is typed only once that list has
        // items.
        waitFor(() -> ((RecyclerView) allot.findViewById(R.id.rv_color)).getAdapter().getItemCount() > 0);
        // The et_content field that took the item number now takes the quantity 3.
        input.setText("3");
        // Lets 600 ms of the clock pass between typing the quantity and pressing the keyboard's
        // confirm.
        SystemClock.sleep(600);
        // the number pad: the first keyboard of the goods keyboard
        ((ViewGroup) allot.findViewById(R.id.ll_keyboard)).getChildAt(0).findViewById(R.id.tv_settle_sure).performClick();
        // The screen must show the 3 before returning; callers submit from this state.
        shows(allot, "数量：3");
        return allot;
    }

    @Test
    public void anAllotOfGoodsTypedByItemNoMovesTheirStockAfterTheDataUpdate() {
        MainActivity main = login();
        int goods = goods("A500", 1500, "蓝", "M");
        long medium = sku(goods, "M");
        setStock(2, goods, medium, 10);
        dataUpdate(main);

        AllotSkuActivity allot = allotTyped(main, "A500");
        allot.findViewById(R.id.tv_submit).performClick();
        TestApp.dialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> !TestApp.store().table("allots").isEmpty());
        assertEquals(7, stock(2, medium), 0);
        assertEquals(3, stock(1, medium), 0);
    }

    @Test
    public void aDraftPickedOverTypedGoodsOpensOnceTheGoodsAreKeptAsADraft() {
        MainActivity main = login();
        int goods = goods("A510", 1500, "蓝", "M");
        long medium = sku(goods, "M");
        setStock(2, goods, medium, 10);
        api("POST", "shop/v2/allocation/draft/create", "{\"shop_id\":\"1\",\"warehouse_id\":\"1\",\"initiate_shop_id\":\"1\","
                + "\"initiate_shop_name\":\"一号店\",\"i_warehouse_id\":\"1\",\"i_warehouse_name\":\"主仓库\",\"receive_shop_id\":\"1\","
                + "\"receive_shop_name\":\"一号店\",\"r_warehouse_id\":\"2\",\"r_warehouse_name\":\"二号仓\",\"remark\":\"\","
                + "\"allocation\":[{\"sku_id\":\"" + medium + "\",\"quantity\":\"2\"}]}");
        dataUpdate(main);

        AllotSkuActivity allot = allotTyped(main, "A510");
        // the draft box over the typed goods: keep them as a draft first, then the picked draft opens
        allot.findViewById(R.id.tv_menu_draft_box).performClick();
        tap(TestApp.dialog().getWindow().getDecorView(), "货号：A510");
        // This confirm, in the same dialog, accepts keeping the typed goods as a draft before the
        // picked one opens.
        tap(TestApp.dialog().getWindow().getDecorView(), "确定");
        waitFor(() -> TestApp.store().table("allot_drafts").size() == 2);
        shows(allot, "数量：2件");
    }

    @Test
    public void aDamageListLowersTheStockAndListsWithItsDetail() {
        MainActivity main = login();
        int goods = goods("D500", 900, "紫", "M", "L");
        long medium = sku(goods, "M"), large = sku(goods, "L");
        // This setStock call names no depot; the checks below read the stock from depot 1.
        setStock(goods, medium, 5, large, 3);
        // a damage list another device kept as a draft: 2 M
        api("POST", "shop/v2/lossorder/1/create", "{\"warehouse_id\":1,\"remark\":\"\",\"order\":[{\"goods_id\":\""
                + goods + "\",\"sku_id\":\"" + medium + "\",\"quantity\":\"2\"}]}");

        StockTotalActivity stock = openStock(main);
        tap(stock, "创建货损");
        DamageSkuActivity damage = next(DamageSkuActivity.class);
        // An empty damage screen must refuse to submit, with a toast saying there are no goods.
        damage.findViewById(R.id.tv_submit).performClick();
        toast("当前没有货损商品");
        damage.findViewById(R.id.tv_menu_draft_box).performClick();
        tap(TestApp.dialog().getWindow().getDecorView(), "货号：D500");
        // The outgoing quantity shown is the draft's 2 M.
        shows(damage, "出库数量：2件");
        damage.findViewById(R.id.tv_submit).performClick();
        TestApp.dialog().findViewById(R.id.tv_sure).performClick();
        toast("创建货损成功");
        assertEquals(3, stock(1, medium), 0);
        // L is untouched, since only the M line was in the damage list.
        assertEquals(3, stock(1, large), 0);

        tap(stock, "货损明细");
        DamageListActivity damages = next(DamageListActivity.class);
        tap(damages, "货号：D500");
        DamageDetailActivity detail = next(DamageDetailActivity.class);
        shows(detail, "出库数量：2");
        // One detail line, the M one, as in the draft.
        assertEquals(1, lines(detail));
    }

    @Test
    public void aDamageDraftPickedOverListedGoodsOpensOnceTheGoodsAreKeptAsADraft() {
        MainActivity main = login();
        int first = goods("D510", 900, "紫", "M"), second = goods("D511", 900, "紫", "L");
        api("POST", "shop/v2/lossorder/1/create", "{\"warehouse_id\":1,\"remark\":\"\",\"order\":[{\"goods_id\":\""
                + first + "\",\"sku_id\":\"" + sku(first, "M") + "\",\"quantity\":\"2\"}]}");
        api("POST", "shop/v2/lossorder/1/create", "{\"warehouse_id\":1,\"remark\":\"\",\"order\":[{\"goods_id\":\""
                + second + "\",\"sku_id\":\"" + sku(second, "L") + "\",\"quantity\":\"1\"}]}");

        StockTotalActivity stock = openStock(main);
        tap(stock, "创建货损");
        DamageSkuActivity damage = next(DamageSkuActivity.class);
        damage.findViewById(R.id.tv_menu_draft_box).performClick();
        tap(TestApp.dialog().getWindow().getDecorView(), "货号：D510");
        shows(damage, "出库数量：2件");
        // the draft box over the listed goods: keep them as a draft first, then the picked draft opens
        damage.findViewById(R.id.tv_menu_draft_box).performClick();
        tap(TestApp.dialog().getWindow().getDecorView(), "货号：D511");
        tap(TestApp.dialog().getWindow().getDecorView(), "确定");
        shows(damage, "出库数量：1件");
    }
}
