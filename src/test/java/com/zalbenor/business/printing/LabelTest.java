/*
 * Drives goods labels (work tile 9), their export and camera scanning on the SKU order screen,
 * starting from login. Each test seeds Store rows (goods, codes, printers, depots) and runs a data
 * update so that the app's local tables hold them. It then works the screens and checks what the
 * printer helpers recorded, what the server tables hold, or what local DAO queries return.
 * goodsWithCode, addGoods, tap and shownDialog are the shared steps. frameShowing builds the
 * camera frame that the scan test feeds in by hand.
 */
package com.zalbenor.business.printing;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.LabelDaoImpl;
import com.frame.core.model.goods.GoodsListBean;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.king.zxing.CaptureHelper;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.dataupdate.DataUpdateTest;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.devicesUI.BtDeviceActivity;
import com.zalbenor.business.ui.labelUI.LabelHeadDialog;
import com.zalbenor.business.ui.labelUI.LabelMakeActivity;
import com.zalbenor.business.ui.labelUI.LabelSkuActivity;
import com.zalbenor.business.ui.labelUI.LabelSkuAdapter;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.zalbenor.business.util.DialogBasice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;
import standin.server.Store;

/**
 * Goods labels (work tile 9) printed to the stand-in label printer, and bar codes
 * scanned with the camera on the SKU order screen, from the program's start.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        // Runs after every test, so that work a test left pending cannot act inside the next one.
        TestApp.settle();
    }

    /**
     * The printer address used for switchOn, addPrinter and the printed-text checks.
     */
    private static final String LABEL_PRINTER = "66:00:00:00:09:01";
    /**
     * A second printer address, kept apart from LABEL_PRINTER so that removing it from FOUND
     * affects only the out-of-reach test.
     */
    private static final String KM_LABEL_PRINTER = "66:00:00:00:12:02";

    /** Goods of shop 1 with one SKU (id * 10) and its bar code on the server. */
    private static void goodsWithCode(Store store, int id, String itemNo, String title, String code) {
        // The code row's id equals the goods id, and its sku_id is id times ten: goods 9301 gets
        // SKU 93010.
        DataUpdateTest.goods(store, id, itemNo, title, 8800);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("sku_id", id * 10L);
        row.addProperty("shop_id", 1);
        row.addProperty("merchant_id", 1);
        row.addProperty("code", code);
        // Seeded codes have type 2; the code that the fill-in screen creates is later checked to
        // have type 1.
        row.addProperty("type", 2);
        row.addProperty("deleted_at", "");
        store.table("codes").add(row);
    }

    /** A key tap a user makes after the one before (the keys ignore taps within half a second). */
    private static void tap(View key) {
        try {
            // 600 ms is more than the half second the keys ignore, so the click below is not
            // dropped as a double tap.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        key.performClick();
    }

    /** Types the item no, picks the goods found and enters the count for its colour's sizes. */
    private static void addGoods(LabelSkuActivity label, String itemNo, int count) {
        // the update's last writes reach the local tables
        waitFor(() -> !GoodsDaoImpl.instance().getGoodsLikeByItemNo(AppHelper.getShopId(), AppHelper.getWarehouseId(), itemNo).isEmpty());
        // The same field takes the item number first and the count later.
        EditText input = label.findViewById(R.id.et_content);
        input.setText(itemNo);
        RecyclerView goods = label.findViewById(R.id.rv_goods);
        // The list must show this item number first, and its first row must have a view holder
        // after laidOut. No window lays out the list, so without laidOut the holder stays null.
        waitFor(() -> {
            BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) goods.getAdapter();
            return !found.getData().isEmpty() && itemNo.equals(((GoodsListBean.GoodsBean) found.getData().get(0)).getItem_no())
                    && Devices.laidOut(goods).findViewHolderForAdapterPosition(0) != null;
        });
        // Picking the goods fills the colour list, which the next wait looks for.
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ((RecyclerView) label.findViewById(R.id.rv_color)).getAdapter().getItemCount() > 0);
        input.setText(String.valueOf(count));
        // The confirm key of the on-screen number pad enters the count typed into the same field.
        tap(label.findViewById(R.id.keyboard_number).findViewById(R.id.tv_settle_sure));
    }

    /** The dialog of this kind once it shows (a loading dialog may show first while the screen asks the server). */
    private static <T extends Dialog> T shownDialog(Class<T> kind) {
        // Both checks are needed: a loading dialog may be the latest one first, and a dialog of
        // the right kind may not be showing yet.
        waitFor(() -> kind.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return kind.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void twoGoodsCountedTwoAndOnePrintThreeLabelsWithTheirCodes() {
        // Clears any connection an earlier test left in BtHelper, so the first submit below takes
        // the no-printer path.
        Devices.noConnections();
        MainActivity main = TestApp.loginToMain();
        Store store = TestApp.store();
        goodsWithCode(store, 9301, "LB-301", "卫衣", "6900093010");
        goodsWithCode(store, 9302, "LB-302", "长裤", "6900093020");
        Devices.addPrinter(store, 901, LABEL_PRINTER, 9, "标签机");
        Devices.switchOn(LABEL_PRINTER);
        Devices.bluetoothReady();
        // A full update brings the printer, goods and codes into the local tables before the tile
        // is opened.
        Devices.dataUpdate(main, R.id.btn_all_update);

        LabelSkuActivity label = Devices.openTile(main, 9, LabelSkuActivity.class);
        addGoods(label, "LB-301", 2);
        addGoods(label, "LB-302", 1);
        // One list line per goods, whatever its count.
        waitFor(() -> ((RecyclerView) label.findViewById(R.id.rv_sell_list)).getAdapter().getItemCount() == 2);

        // No printer is connected yet: the screen offers the device screen, where the user connects one.
        tap(label.findViewById(R.id.tv_submit));
        // Confirming the head dialog with no printer connected brings up the DialogBasice offer,
        // whose btn_02 opens the device screen.
        shownDialog(LabelHeadDialog.class).findViewById(R.id.tv_submit).performClick();
        shownDialog(DialogBasice.class).findViewById(R.id.btn_02).performClick();
        BtDeviceActivity devices = next(BtDeviceActivity.class);
        Devices.connect(devices, "标签机");
        devices.finish();

        tap(label.findViewById(R.id.tv_submit));
        shownDialog(LabelHeadDialog.class).findViewById(R.id.tv_submit).performClick();
        // Three sends, which matches 2 + 1 labels.
        waitFor(() -> HPRTPrinterHelper.sent(LABEL_PRINTER).size() == 3);
        String labels = Devices.printed(LABEL_PRINTER);
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts
        // occurrences: "aLB-301bLB-301" splits into 3 pieces, giving 2.
        assertEquals(2, labels.split("LB-301", -1).length - 1);
        assertEquals(1, labels.split("LB-302", -1).length - 1);
        // Each goods' code must appear inside the printed bar-code command exactly as given.
        assertTrue(labels.contains("B 128 1 1 55 10 175 6900093010"));
        assertTrue(labels.contains("B 128 1 1 55 10 175 6900093020"));
        // The shop name is printed on the labels too.
        assertTrue(labels.contains("一号店"));

        // the labels exported by e-mail: the server makes the workbook of their codes (no mail leaves)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        label.findViewById(R.id.tv_export_label).performClick();
        ExportOrderDialog export = shownDialog(ExportOrderDialog.class);
        ((CompoundButton) export.findViewById(R.id.tv_email)).setChecked(true);
        ((EditText) export.findViewById(R.id.et_email)).setText("shop@example.com");
        export.findViewById(R.id.tv_submit).performClick();
        // Exactly one export task row is written, carrying the address typed in and rows that
        // include the second goods' code.
        waitFor(() -> store.table("export_tasks").size() == 1);
        assertEquals("shop@example.com", store.table("export_tasks").get(0).get("email").getAsString());
        assertTrue(store.table("export_tasks").get(0).get("rows").toString().contains("6900093020"));
    }

    @Test
    public void labelsSentToAKmPrinterThatWentOutOfReachAreReportedAsNotPrinted() {
        Devices.noConnections();
        MainActivity main = TestApp.loginToMain();
        Store store = TestApp.store();
        goodsWithCode(store, 9311, "LB-311", "衬衫", "6900093110");
        Devices.addPrinter(store, 1202, KM_LABEL_PRINTER, 12, "快麦标签");
        Devices.switchOn(KM_LABEL_PRINTER);
        Devices.bluetoothReady();
        Devices.dataUpdate(main, R.id.btn_all_update);
        BtDeviceActivity devices = Devices.openTile(main, 6, BtDeviceActivity.class);
        Devices.connect(devices, "快麦标签");
        devices.finish();
        // Taking the printer out of FOUND after connecting leaves the app thinking it is connected
        // while the printer no longer answers.
        Kmbluetooth.FOUND.remove(KM_LABEL_PRINTER);

        LabelSkuActivity label = Devices.openTile(main, 9, LabelSkuActivity.class);
        addGoods(label, "LB-311", 1);
        waitFor(() -> ((RecyclerView) label.findViewById(R.id.rv_sell_list)).getAdapter().getItemCount() == 1);
        tap(label.findViewById(R.id.tv_submit));
        shownDialog(LabelHeadDialog.class).findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "打印失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure toast alone is not enough: nothing may have been recorded as sent to that
        // printer.
        assertTrue(Kmbluetooth.sent(KM_LABEL_PRINTER).isEmpty());
    }

    @Test
    public void goodsWithoutACodeGoToTheFillInScreenWhoseCodeTheServerKeeps() {
        MainActivity main = TestApp.loginToMain();
        Store store = TestApp.store();
        // Only goods are seeded, with no code row, so the submit below stops at the missing-code
        // dialog.
        DataUpdateTest.goods(store, 9501, "LM-501", "风衣", 15000);
        Devices.dataUpdate(main, R.id.btn_all_update);
        LabelSkuActivity label = Devices.openTile(main, 9, LabelSkuActivity.class);
        addGoods(label, "LM-501", 1);
        waitFor(() -> ((RecyclerView) label.findViewById(R.id.rv_sell_list)).getAdapter().getItemCount() == 1);

        tap(label.findViewById(R.id.tv_submit));
        Dialog missing = shownDialog(DialogBasice.class);
        assertEquals("商品缺少条码，请补充再打印", ((android.widget.TextView) missing.findViewById(R.id.tv_content)).getText().toString());
        missing.findViewById(R.id.btn_02).performClick();
        LabelMakeActivity make = next(LabelMakeActivity.class);
        // tv_create asks for a new code and the dialog confirms it; tv_confirm then saves it and
        // finishes the screen.
        make.findViewById(R.id.tv_create).performClick();
        shownDialog(DialogBasice.class).findViewById(R.id.btn_02).performClick();
        make.findViewById(R.id.tv_confirm).performClick();
        waitFor(make::isFinishing);
        // No code row was seeded for shop 1, so the first row found is the one the fill-in screen
        // created.
        JsonObject code = store.where("codes", "shop_id", 1).get(0);
        // 95010 is goods id 9501 times ten, the same SKU numbering that goodsWithCode uses.
        assertEquals(95010L, code.get("sku_id").getAsLong());
        assertTrue(code.get("code").getAsString().startsWith("888"));
        assertEquals(1, code.get("type").getAsInt());
        OpGoodsEntity row = ((LabelSkuAdapter) ((RecyclerView) label.findViewById(R.id.rv_sell_list)).getAdapter()).getData().get(0);
        // The label list line takes over the new code without reopening the screen.
        assertEquals(code.get("code").getAsString(), row.getCodes());
    }

    @Test
    public void aCodeTheServerChangesLeavesTheCodeOfAnotherDepotInPlace() {
        MainActivity main = TestApp.loginToMain();
        Store store = TestApp.store();
        // a third depot, 12: its row of code 9331 and depot 1's row of code 29331 both join to 129331
        JsonObject depot = new JsonObject();
        depot.addProperty("id", 12);
        depot.addProperty("warehouses_id", 12);
        depot.addProperty("shop_id", 1);
        depot.addProperty("name", "十二号仓");
        depot.addProperty("shop_profit_type", 1);
        depot.addProperty("is_warn", 0);
        // Adding the depot before the update brings depot 12's rows into the local tables.
        store.table("warehouses").add(depot);
        goodsWithCode(store, 9331, "LB-331", "卫衣", "6900093310");
        goodsWithCode(store, 29331, "LB-332", "长裤", "6900293310");
        Devices.dataUpdate(main, R.id.btn_all_update);
        // Shop 1 and depot 1 hold code 6900293310; the next check looks up the other goods' code
        // in depot 12.
        waitFor(() -> !LabelDaoImpl.instance().getListByCode(new HashSet<>(), new HashSet<>(), new HashSet<>(),
                1, 1, "6900293310").isEmpty());
        assertEquals(1, LabelDaoImpl.instance().getListByCode(new HashSet<>(), new HashSet<>(), new HashSet<>(),
                1, 12, "6900093310").size());

        // the server changes the second goods' code; a quick update takes it again
        JsonObject changed = store.find("codes", 29331);
        changed.addProperty("code", "6900293329");
        // A fresh updated_at lets the quick update (btn_update) pick the row up as changed.
        changed.addProperty("updated_at", Store.format(System.currentTimeMillis()));
        Devices.dataUpdate(main, R.id.btn_update);
        waitFor(() -> !LabelDaoImpl.instance().getListByCode(new HashSet<>(), new HashSet<>(), new HashSet<>(),
                1, 1, "6900293329").isEmpty());
        // Depot 12's row must still be found after depot 1's row was rewritten, although both join
        // to the same value.
        assertEquals(1, LabelDaoImpl.instance().getListByCode(new HashSet<>(), new HashSet<>(), new HashSet<>(),
                1, 12, "6900093310").size());
    }

    /** One camera frame showing this code as a Code 128 bar code, as the preview delivers it (NV21). */
    private static byte[] frameShowing(String code, int width, int height) {
        // NV21 holds width*height luma bytes plus half as many chroma bytes: 640x480 gives 307200
        // + 153600 = 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // All luma set to white.
        Arrays.fill(frame, 0, width * height, (byte) 0xFF);
        // 0x80 chroma means no colour, so the frame is plain grey-scale.
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        // Bars requested 300 wide and half the frame high; the writer's actual width is read back
        // below.
        BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 300, height / 2);
        // Centres the bars: a 640-wide frame with 300-wide bars gives left = 170.
        int left = (width - bars.getWidth()) / 2;
        int top = (height - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    // A set module becomes black luma; the chroma stays neutral.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void aScannedCodeAddsItsSkuToTheOrderAndAnUnknownCodeAddsNothing() throws InterruptedException {
        MainActivity main = TestApp.loginToMain();
        goodsWithCode(TestApp.store(), 9401, "SC-401", "夹克", "6900094010");
        Devices.dataUpdate(main, R.id.btn_all_update);
        // the update's last writes reach the local label table
        waitFor(() -> !LabelDaoImpl.instance().getListByCode(new HashSet<>(), new HashSet<>(), new HashSet<>(),
                AppHelper.getShopId(), AppHelper.getWarehouseId(), "6900094010").isEmpty());
        // Granted so the scan button opens the camera preview without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SkuActivity order = Devices.openTile(main, 1, SkuActivity.class);
        order.findViewById(R.id.iv_scan).performClick();
        SurfaceView preview = order.findViewById(R.id.surfaceView);
        CaptureHelper capture = null;
        // Fires surfaceCreated on every callback by hand and keeps the one that is the
        // CaptureHelper, because frames are fed to it directly.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
            capture = callback instanceof CaptureHelper ? (CaptureHelper) callback : capture;
        }
        // The camera's preview size is read so the built frame matches what the scanner expects.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        RecyclerView lines = order.findViewById(R.id.rv_sell_list);

        capture.onPreviewFrame(frameShowing("6900094010", size.width, size.height), camera);
        // A known code adds one line to the order.
        waitFor(() -> lines.getAdapter().getItemCount() == 1);

        // the scanner looks again a second after a hit
        Thread.sleep(1100);
        // A code with no goods behind it must add nothing and show the not-found toast.
        capture.onPreviewFrame(frameShowing("6900099999", size.width, size.height), camera);
        waitFor(() -> "该条码未找到对应商品".equals(ShadowToast.getTextOfLatestToast()));
        // The order still has only the first line.
        assertEquals(1, lines.getAdapter().getItemCount());
    }
}
