package com.zalbenor.business.printing;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.model.WorkflowBean;
import com.frame.core.shared.TokenShared;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.dataupdate.DataUpdateTest;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.devicesUI.BtDeviceActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.mainUI.WorkAdapter;

import org.robolectric.RuntimeEnvironment;

import android.content.ComponentName;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.util.List;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;
import net.posprinter.service.PosprinterService;
import standin.server.Store;

/**
 * Test helper of the printing tests: the shop's printers on the stand-in server and in reach of
 * the stand-in Bluetooth devices, the work tiles, the data update and the device screen's connect.
 */
final class Devices {

    private Devices() {
    }

    /** A printer of shop 1 on the stand-in server (MachineBean fields), type as MachineBean.PRINTER_*. */
    static void addPrinter(Store store, int id, String address, int type, String alias) {
        JsonObject printer = new JsonObject();
        printer.addProperty("id", id);
        printer.addProperty("machinesn", "SN-" + id);
        printer.addProperty("bluetooth", address);
        printer.addProperty("shopid", 1);
        printer.addProperty("merchantid", 1);
        printer.addProperty("alias", alias);
        printer.addProperty("status", 1);
        printer.addProperty("type", type);
        printer.addProperty("template", 1);
        store.table("printers").add(printer);
    }

    /** An HPRT-family printer at this address is switched on: discovery finds it and it connects. */
    static void switchOn(String address) {
        Kmbluetooth.FOUND.add(address);
        HPRTPrinterHelper.FOUND.add(address);
    }

    /** A Xprinter at this address is switched on (its app service binds, see xprinterService). */
    static void switchOnXprinter(String address) {
        Kmbluetooth.FOUND.add(address);
        PosprinterService.FOUND.add(address);
    }

    /** The Xprinter SDK's service answers the app's bindService (MainActivity binds it at start). */
    static void xprinterService() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PosprinterService.class),
                new PosprinterService.MyBinder());
    }

    /** Bluetooth is on and the user granted what the device screen asks for. */
    static void bluetoothReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Taps the work tile with this id and returns the screen it opens. */
    static <T extends Activity> T openTile(MainActivity main, int id, Class<T> screen) {
        if (main.findViewById(R.id.srl_refresh).getVisibility() != View.VISIBLE) {
            main.findViewById(R.id.tv_switch_work).performClick();
        }
        RecyclerView grid = main.findViewById(R.id.rv_work);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        List<WorkflowBean> tiles = ((WorkAdapter) grid.getAdapter()).getData();
        int position = -1;
        for (int i = 0; i < tiles.size(); i++) {
            position = tiles.get(i).id == id ? i : position;
        }
        int at = position;
        grid.scrollToPosition(at);
        waitFor(() -> grid.findViewHolderForAdapterPosition(at) != null);
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        return next(screen);
    }

    /** Work tile 15: downloads everything (button) or one row (its update icon) into the local tables. */
    static void dataUpdate(MainActivity main, int button) {
        DataDownloadActivity update = openTile(main, 15, DataDownloadActivity.class);
        update.findViewById(button).performClick();
        TestApp.runServices();
        if (button == R.id.iv_device_update) {
            waitFor(() -> "已完成".equals(((TextView) update.findViewById(R.id.tv_device_status)).getText().toString()));
        } else {
            waitFor(() -> update.findViewById(R.id.ll_update_end).getVisibility() == View.VISIBLE);
        }
        update.finish();
    }

    /** The rows of a list, laid out on a phone-sized screen. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** The device screen's printer row of this alias, once discovery has found it (enabled). */
    static View foundRow(BtDeviceActivity devices, String alias) {
        RecyclerView list = devices.findViewById(R.id.rv_print_device);
        View[] row = {null};
        waitFor(() -> {
            if (((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) {
                return false;
            }
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView name = child.findViewById(R.id.tv_device_alias);
                if (name != null && alias.contentEquals(name.getText()) && child.findViewById(R.id.tv_connect).isEnabled()) {
                    row[0] = child;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Taps connect on the device screen's row and waits for the printer to be connected. */
    static void connect(BtDeviceActivity devices, String alias) {
        foundRow(devices, alias).findViewById(R.id.tv_connect).performClick();
        waitFor(() -> BtHelper.getInstance().isConnected());
    }

    /** What the HPRT-family printer at this address received, as the text the printer reads. */
    static String printed(String address) {
        StringBuilder text = new StringBuilder();
        for (byte[] bytes : HPRTPrinterHelper.sent(address)) {
            text.append(new String(bytes, Charset.forName("GBK")));
        }
        return text.toString();
    }

    /** What the Xprinter at this address received, as text (control bytes dropped). */
    static String printedXprinter(String address) {
        StringBuilder text = new StringBuilder();
        for (byte[] bytes : PosprinterService.sent(address)) {
            text.append(new String(bytes, Charset.forName("GBK")).replaceAll("[\\x00-\\x09\\x0b-\\x1f]", ""));
        }
        return text.toString();
    }

    /** Work tile 6: connects the printer of this alias, then leaves the device screen. */
    static void connectOnDeviceScreen(MainActivity main, String alias) {
        bluetoothReady();
        dataUpdate(main, R.id.iv_device_update);
        BtDeviceActivity devices = openTile(main, 6, BtDeviceActivity.class);
        connect(devices, alias);
        devices.finish();
    }

    /** A request to the stand-in with the signed-in app's token, for the test input other jobs' screens make. */
    static JsonElement api(String method, String path, String contentType, String body) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("shop.host") + "/" + path))
                .header("x-token", TokenShared.getInstance().getToken())
                .header("Content-Type", contentType)
                .method(method, HttpRequest.BodyPublishers.ofString(body)).build();
        try {
            HttpResponse<String> answer = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            if (answer.statusCode() != 200) {
                throw new AssertionError(path + ": " + answer.body());
            }
            return JsonParser.parseString(answer.body());
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A new process holds no printer connection: the connections live in BtHelper's singleton,
     * which the JVM keeps from the test before.
     */
    static void noConnections() {
        try {
            java.lang.reflect.Field helper = BtHelper.class.getDeclaredField("mHelper");
            helper.setAccessible(true);
            helper.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
