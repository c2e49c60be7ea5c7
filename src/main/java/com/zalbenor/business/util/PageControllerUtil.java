/*
 * Opens an app screen from a module path and a JSON payload string. The path is prefixed with the
 * app package to form a class name, and a few known names are remapped to other screens with
 * extras parsed from the payload. Names containing "Fragment" are hosted inside ContainerActivity
 * through the "fragment" extra, and names containing "Activity" are started directly through
 * reflection. The web fragment case is handed to WebActivity instead. A payload that fails to
 * parse still launches the target without extras, and a class name that cannot be loaded is only
 * logged.
 */
package com.zalbenor.business.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.frame.core.AppHelper;
import com.frame.core.base.ContainerActivity;
import com.frame.core.database.impl.CustomerGroupDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.FormatUtils;
import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.ui.webUI.WebActivity;

import java.io.Serializable;
import java.util.Map;

public class PageControllerUtil {
    /**
     * module is the path below com.zalbenor.business, for example
     * "ui.orderUI.OrderDetailActivity"; data is a JSON object string whose keys depend on the
     * target.
     */
    public static void jumpPage(Context context, String module, String data) {
        Intent intent = new Intent();
        String pageName = String.format("com.zalbenor.business.%s", module);
        Bundle bundle = new Bundle();
        LogUtils.d(module, data);
        try {
            // Only these names are rewritten; any other pageName passes through unchanged and is
            // launched as given.
            switch (pageName) {
                case "com.zalbenor.business.ui.replenishment.ReplenishmentActivity":
                case "com.zalbenor.business.ui.replenishment.history.ReplenishmentActivity":
                case "com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentActivity":
                    pageName = "com.zalbenor.business.ui.replenishUI.RepSkuActivity";
                    break;
                case "com.zalbenor.business.ui.replenishment.history.RepDetailActivity":
                    pageName = "com.zalbenor.business.ui.replenishUI.history.RepHistoryDetailActivity";
                    // Integer.parseInt throws NumberFormatException when "id" is missing or not
                    // numeric, and the catch below then leaves the bundle without it.
                    bundle.putInt("id", Integer.parseInt(
                            FormatUtils.formatJsonToMapString(data).get("id")));
                    break;
                case "com.zalbenor.business.ui.orderUI.OrderDetailActivity":
                    pageName = "com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity";
                    bundle.putString("orderSn",
                            FormatUtils.formatJsonToMapString(data).get("orderSn"));
                    break;
                case "com.zalbenor.business.ui.customerUI.CustomerCashActivity":
                    pageName = "com.zalbenor.business.ui.customerUI.CustomerCashPlatformActivity";
                    // The "customer" value is itself a JSON string, deserialized into CustomerBean
                    // and passed as a Parcelable under "bean".
                    Map<String, String> params = FormatUtils.formatJsonToMapString(data);
                    CustomerBean customer = GsonNewFactory.getGson().fromJson(
                            params.get("customer"), CustomerBean.class);
                    bundle.putInt("type", Integer.parseInt(params.get("type")));
                    bundle.putParcelable("bean", customer);
                    break;
                case "com.zalbenor.business.ui.customerUI.CustomerDetailActivity":
                    Map<String, String> paramMap = FormatUtils.formatJsonToMapString(data);
                    // The page name is kept as is; the current shop's customer groups are read
                    // from the local DAO and passed along with the payload's "uid" as "id".
                    bundle.putSerializable("customerGroupList", (Serializable) CustomerGroupDaoImpl.instance()
                            .getCustomerGroup(AppHelper.getShopId()));
                    bundle.putInt("id", Integer.parseInt(paramMap.get("uid")));
                    break;
                case "com.zalbenor.business.ui.webUI.WebFragment":
                    Map<String, String> maps = FormatUtils.formatJsonToMapString(data);
                    String url = maps.get("page");
                    // The method returns here, so the generic launch below never runs for web
                    // pages.
                    WebActivity.startWebPage(context, url);
                    return;
            }
        } catch (Exception e) {
            // a malformed payload still opens the target page, just without extras
            e.printStackTrace();
        }
        try {
            // The test uses the original module, not the remapped pageName; every remapped target
            // above keeps the same Activity suffix as its source, so the branch taken is
            // unchanged.
            if (module.contains("Fragment")) {
                //fragment
                intent.setClass(context, ContainerActivity.class);
                // The fragment class name travels as a string, and its arguments are nested under
                // "bundle" rather than merged into the intent.
                intent.putExtra("fragment", pageName);
                if (bundle.size() > 0) {
                    intent.putExtra("bundle", bundle);
                }
            } else if (module.contains("Activity")) {
                //activity
                intent.setClass(context, Class.forName(pageName));
                // Activities get the extras merged directly into the intent's own extras.
                if (bundle.size() > 0) {
                    intent.putExtras(bundle);
                }
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            // A module naming no loadable class opens nothing; the exception is only logged.
            e.printStackTrace();
        }
    }
}
