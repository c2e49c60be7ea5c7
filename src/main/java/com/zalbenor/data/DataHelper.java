/*
 * Builds error records for failed device-order handling and stores them through JsonDaoImpl, and
 * parses server timestamps. Both saveErrorOrderData overloads hand their work to one lazily
 * created single-thread executor, which DevOrderCache also uses, so reports and uploads run one at
 * a time in the order they were queued. Each report is hashed with MD5 and dropped when it matches
 * the last hash kept in sErrorOrderMD5, a static field both overloads share. Otherwise the record
 * gathers user, shop, device, app and network details into a JSON context map before it is
 * inserted.
 */
package com.zalbenor.data;

import com.frame.core.BaseApplication;
import com.frame.core.bluetooth.utils.HexUtil;
import com.frame.core.gson.GsonFactory;
import com.frame.core.util.Encryptor;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.DeviceUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.data.db.dao.impl.JsonDaoImpl;
import com.zalbenor.data.entity.dao.ErrorDataEntity;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DataHelper {
    private static ExecutorService executor;
    /**
     * Digest of the last stored report; both overloads compare against it and replace it. Only
     * back-to-back repeats are skipped, so a report that differs from the one just before it is
     * stored even if it matched an earlier one.
     */
    public static String sErrorOrderMD5 = "md5";

    /**
     * Creates the executor on the first call and reuses it afterwards; because it is
     * single-threaded, tasks queued here never overlap.
     */
    public static ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * Reports raw order bytes that could not be parsed; the bytes are stored as a hex string under
     * the data key.
     */
    public static void saveErrorOrderData(byte[] order, String machineSn) {
        getExecutor().execute(() -> {
            // The same hex string is hashed for the repeat check and also written as the data
            // field, so the check compares exactly what would be stored.
            String hexStr = HexUtil.encodeHexStr(order);
            String md5 = Encryptor.encryptMD5(hexStr);
            if (sErrorOrderMD5.equals(md5)) {
                return;
            } else {
                sErrorOrderMD5 = md5;
            }

            ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
            ErrorDataEntity entity = new ErrorDataEntity();
            ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
            // With no profile, uid is the literal text null rather than a missing value.
            // merchantId and shopId below follow the same rule when no default shop is set.
            entity.setUid(profileBean == null ? "null" : String.valueOf(profileBean.getId()));
            entity.setTrace("无");
            entity.setGrade("1");//错误等级
            entity.setDate(TimeUtils.date2String(new Date()));
            entity.setPlatform("2");
            entity.setDescribe("订单上传异常：解析失败");
            Map<String, String> map = new HashMap<>();
            map.put("machineSn", machineSn);
            map.put("machineVer", ConfigShare.instance().getMachineVersion());
            map.put("appVer", AppUtils.getAppVersionName());
            // Joins the device model and SDK version name with a colon into one field.
            map.put("systemVer", String.format("%s:%s", DeviceUtils.getModel(), DeviceUtils.getSDKVersionName()));
            map.put("uuid", BaseApplication.getDeviceId_2());
            map.put("merchantId", defaultShop == null ? "null" : String.valueOf(defaultShop.getMerchant_id()));
            map.put("shopId", defaultShop == null ? "null" : String.valueOf(defaultShop.getId()));
            map.put("network", NetworkUtils.getNetworkType().name());
            map.put("data", hexStr);
            String json = GsonFactory.getGson().toJson(map);
            entity.setContext(json);
            // Runs on the executor thread, so the insert happens after the caller has already
            // returned.
            JsonDaoImpl.instance().insertErrorDevOrder(entity);
        });
    }

    /**
     * Reports an order that failed to upload. context is stored unchanged under data, and trace
     * carries the error detail, such as the code and message text that DevOrderCache passes.
     */
    public static void saveErrorOrderData(String context, String machineSn, String trace) {
        getExecutor().execute(() -> {
            // Unlike the byte overload, this hashes context directly, so identical JSON repeated
            // back to back is stored once.
            String md5 = Encryptor.encryptMD5(context);
            if (sErrorOrderMD5.equals(md5)) {
                return;
            } else {
                sErrorOrderMD5 = md5;
            }

            ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
            ErrorDataEntity entity = new ErrorDataEntity();
            ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
            entity.setUid(profileBean == null ? "null" : String.valueOf(profileBean.getId()));
            entity.setTrace(trace);
            entity.setGrade("1");//错误等级
            entity.setDate(TimeUtils.date2String(new Date()));
            entity.setPlatform("2");
            entity.setDescribe("订单上传异常：上传失败");
            Map<String, String> map = new HashMap<>();
            map.put("machineSn", machineSn);
            map.put("machineVer", ConfigShare.instance().getMachineVersion());
            map.put("appVer", AppUtils.getAppVersionName());
            map.put("systemVer", String.format("%s:%s", DeviceUtils.getModel(), DeviceUtils.getSDKVersionName()));
            map.put("uuid", BaseApplication.getDeviceId_2());
            map.put("merchantId", defaultShop == null ? "null" : String.valueOf(defaultShop.getMerchant_id()));
            map.put("shopId", defaultShop == null ? "null" : String.valueOf(defaultShop.getId()));
            map.put("network", NetworkUtils.getNetworkType().name());
            map.put("data", context);
            String json = GsonFactory.getGson().toJson(map);
            entity.setContext(json);
            JsonDaoImpl.instance().insertErrorDevOrder(entity);
        });
    }

    /**
     * Parses a timestamp with milliseconds and an RFC 822 zone such as +0800. Any ParseException
     * is printed and the current time is returned, so callers cannot tell bad input from a real
     * value.
     */
    public static Date formTime(String createTime) {
        // Creates a new formatter on each call, because SimpleDateFormat keeps parse state and
        // cannot be shared safely across threads.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA);
        try {
            return dateFormat.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }
}
