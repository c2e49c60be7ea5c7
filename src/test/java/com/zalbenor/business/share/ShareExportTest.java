/*
 * Robolectric tests that log in, create settled orders with OrderListTest.settle and drive the
 * share and export screens against the TestApp store. Shares are checked through
 * ShareAction.SHARED, which records each one: first a web link carrying an encrypted order number,
 * then an image drawn after a template is picked. Exports go through the order search window,
 * where a date range must be picked first. Each export adds a row to the store's export_tasks
 * table, the export center lists it, and its download writes an xlsx file that the test opens as a
 * zip. Storage is mounted and granted before any step that writes files.
 */
package com.zalbenor.business.share;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.util.AESUtils;
import com.google.gson.JsonArray;
import com.tellelin.lib.activity.exportPage.ExportCenterActivity;
import com.tellelin.lib.activity.exportPage.ExportCenterAdapter;
import com.tellelin.lib.shareimg.ShareDialog;
import com.tellelin.lib.shareimg.ShareDialogAdapter;
import com.tellelin.lib.shareimg.ShareDialogModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.orderlist.OrderListTest;
import com.zalbenor.business.ui.componentUI.search.OrderSearchPopWindow;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.mainUI.OrderFragment;
import com.zalbenor.business.ui.orderUI.OrderPageFragment;
import com.zalbenor.business.ui.orderUI.OrderSearchResultActivity;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.orderUI.dialog.ExportSumPopWindow;
import com.zalbenor.business.ui.orderUI.share.ShareTemplateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipFile;

/**
 * An order shared as a link and as an image, and orders exported by date to the export
 * center and downloaded, from the program's start through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareExportTest {

    /** No answer of this test runs inside the next one. */
    @After
    public void settle() {
        TestApp.settle();
    }

    private static void grantStorage() {
        // Marks external storage as mounted and grants read and write access, so the shared images
        // and downloaded files can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps a platform in the open share sheet. */
    private static void tapPlatform(ShareDialog sheet, SHARE_MEDIA platform) {
        RecyclerView platforms = sheet.findViewById(R.id.recyclerView);
        ShareDialogAdapter adapter = (ShareDialogAdapter) platforms.getAdapter();
        // at stays −1 unless a model matches, and a later match overwrites an earlier one.
        int at = -1;
        for (ShareDialogModel model : adapter.getData()) {
            at = model.getPlatform() == platform ? adapter.getItemPosition(model) : at;
        }
        int position = at;
        // The list binds view holders only for visible rows, so the test scrolls to the position
        // and waits for its holder before clicking.
        platforms.scrollToPosition(position);
        waitFor(() -> platforms.findViewHolderForAdapterPosition(position) != null);
        platforms.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_text).performClick();
    }

    /**
     * Depth-first search of the view tree, true as soon as any TextView's text contains the given
     * text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aSettledOrderIsSharedAsAnEncryptedLinkAndAsAnImageOfItsLines() throws Exception {
        MainActivity main = TestApp.loginToMain();
        String sn = OrderListTest.settle("张三", "K200", 4, 2500, "2024-03-01 10:00:00");
        OrderPageFragment done = OrderListTest.page(OrderListTest.ordersTab(main), "3");
        RecyclerView list = done.getView().findViewById(R.id.rv_order);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderNewDetailActivity detail = next(OrderNewDetailActivity.class);
        TextView receivable = detail.findViewById(R.id.tv_receivable_amount);
        // The test waits for the receivable amount, so the detail screen has loaded its order
        // before sharing starts.
        waitFor(() -> receivable.getText().length() > 0);
        grantStorage();
        // SHARED is cleared so the counts below start from zero.
        ShareAction.SHARED.clear();

        // the share sheet opens on the short link
        detail.findViewById(R.id.tv_item_02).performClick();
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        tapPlatform(sheet, SHARE_MEDIA.WEIXIN);
        assertEquals(1, ShareAction.SHARED.size());
        UMWeb link = (UMWeb) ShareAction.SHARED.get(0).getMedia().get(0);
        // The regex keeps only the value of the order_sn query parameter.
        String encrypted = link.toUrl().replaceAll(".*[?&]order_sn=([^&]*).*", "$1");
        assertFalse(encrypted.contains(sn));
        // The value must not show the plain order number, and it must decrypt back to it after URL
        // decoding.
        assertEquals(sn, AESUtils.decrypt(AESUtils.SEED, URLDecoder.decode(encrypted, StandardCharsets.UTF_8)));
        assertEquals("张三(1)", link.getTitle());

        // as an image: pick a template first, then the sheet draws the order
        detail.findViewById(R.id.tv_item_02).performClick();
        sheet.findViewById(R.id.tv_ImageTemplate).performClick();
        sheet.findViewById(R.id.tv_SwitchTemplate2).performClick();
        // The picker is not launched by itself. The test takes the intent the detail screen
        // started for a result and builds the picker from it.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        ShareTemplateActivity templates = Robolectric.buildActivity(ShareTemplateActivity.class, pick).setup().get();
        RecyclerView choices = templates.findViewById(R.id.rv_share_template);
        waitFor(() -> choices.findViewHolderForAdapterPosition(0) != null);
        choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_use_template).performClick();
        // Using a template finishes the picker.
        assertTrue(templates.isFinishing());
        // Delivers the picker's result to the detail screen with code 7000 and no data.
        shadowOf(detail).receiveResult(pick, 7000, null);
        LinearLayout drawn = sheet.findViewById(R.id.ll_dl);
        // The drawn image must show the item number and the total of 4 × 25.00 = 100.00.
        waitFor(() -> shows(drawn, "K200") && shows(drawn, "100.00"));
        tapPlatform(sheet, SHARE_MEDIA.WEIXIN);
        assertEquals(2, ShareAction.SHARED.size());
        ShareAction image = ShareAction.SHARED.get(1);
        assertEquals(SHARE_MEDIA.WEIXIN, image.getPlatform());
        // The second share is the image, and its bitmap must have been drawn with a non-zero size.
        Bitmap bitmap = (Bitmap) ((UMImage) image.getMedia().get(0)).getSource();
        assertTrue(bitmap.getWidth() > 0 && bitmap.getHeight() > 0);
    }

    private static OrderSearchPopWindow search(OrderFragment tab) throws Exception {
        tab.getView().findViewById(R.id.iv_search).performClick();
        // The search window is kept in a private field, so it is read by reflection.
        Field field = OrderFragment.class.getDeclaredField("mSearchPopWindow");
        field.setAccessible(true);
        return (OrderSearchPopWindow) field.get(tab);
    }

    @Test
    public void ordersExportedByDateAreListedInTheExportCenterAndDownloaded() throws Exception {
        MainActivity main = TestApp.loginToMain();
        // An hour before now falls inside the picker's yesterday-to-now range. The order dated
        // earlier stays outside it and must be left out of the file.
        String recent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600000));
        String first = OrderListTest.settle("张三", "E1", 2, 1000, recent);
        String second = OrderListTest.settle("李四", "E2", 1, 3000, recent);
        String old = OrderListTest.settle("王五", "E3", 1, 500, "2024-03-01 10:00:00");
        grantStorage();

        // the search window with the picker's range (yesterday to now), then export from the result
        View window = search(OrderListTest.ordersTab(main)).getPopupWindow().getContentView();
        window.findViewById(R.id.tv_time).performClick();
        // tv01 picks the range that the query then searches.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv01).performClick();
        window.findViewById(R.id.tv_query).performClick();
        OrderSearchResultActivity result = next(OrderSearchResultActivity.class);
        result.findViewById(R.id.tv_export).performClick();
        Dialog fields = ShadowDialog.getLatestDialog();
        fields.findViewById(R.id.tv_submit).performClick();
        // The export is done once the store holds one task.
        waitFor(() -> TestApp.store().table("export_tasks").size() == 1);

        ExportCenterActivity center = Robolectric.buildActivity(ExportCenterActivity.class).setup().get();
        RecyclerView tasks = center.findViewById(R.id.rv_export);
        ExportCenterAdapter adapter = (ExportCenterAdapter) tasks.getAdapter();
        // Waits until the task is both in the data and bound to a view, since the download tap
        // needs the bound row.
        waitFor(() -> adapter.getData().size() == 1 && tasks.findViewHolderForAdapterPosition(0) != null);
        String name = adapter.getItem(0).getFile_name();
        assertTrue(name.startsWith("订单数据"));
        tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download_num).performClick();
        // The file is expected in the public Downloads folder, named after the task's file name
        // plus .xlsx.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name + ".xlsx");
        // The download counter on the server must reach 1 before the file is read.
        waitFor(() -> TestApp.store().table("export_tasks").get(0).get("download_num").getAsInt() == 1);
        // An xlsx file is a zip archive, and its first sheet's XML holds the cell text checked
        // below.
        try (ZipFile xlsx = new ZipFile(file)) {
            String sheet = new String(xlsx.getInputStream(xlsx.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(),
                    StandardCharsets.UTF_8);
            assertTrue(sheet.contains(first) && sheet.contains(second));
            assertFalse(sheet.contains(old));
        }
    }

    @Test
    public void aSummaryExportNeedsADateRange() throws Exception {
        MainActivity main = TestApp.loginToMain();
        String recent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600000));
        OrderListTest.settle("张三", "S1", 2, 1000, recent);
        OrderListTest.settle("李四", "S1", 3, 1000, recent);
        grantStorage();
        OrderFragment tab = OrderListTest.ordersTab(main);
        View window = search(tab).getPopupWindow().getContentView();
        window.findViewById(R.id.tv_export_title).performClick();
        // Without a chosen date range, the summary export shows a toast and never creates its
        // window, so the field stays null.
        waitFor(() -> "请选择时间".equals(ShadowToast.getTextOfLatestToast()));
        Field field = OrderFragment.class.getDeclaredField("mExportSumPopWindow");
        field.setAccessible(true);
        assertNull(field.get(tab));

        window.findViewById(R.id.tv_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv01).performClick();
        window.findViewById(R.id.tv_export_title).performClick();
        // With a range chosen, the same tap creates the summary window.
        View summary = ((ExportSumPopWindow) field.get(tab)).getPopupWindow().getContentView();
        summary.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> TestApp.store().table("export_tasks").size() == 1);
        JsonArray rows = TestApp.store().table("export_tasks").get(0).getAsJsonArray("rows");
        // Row 1 combines both S1 orders: 2 + 3 = 5 pieces at 10.00 make 50.00.
        assertEquals("[\"S1\",\"5\",\"0\",\"50.00\",\"0.00\"]", rows.get(1).toString());
    }
}
