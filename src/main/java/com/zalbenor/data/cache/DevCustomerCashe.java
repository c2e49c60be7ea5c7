/*
 * Stores customers recorded on the device as one JSON file per customer, named
 * shopId_customerId.txt, in a dev_customer folder under FileHelper.getContextMainDir(). Reading,
 * counting and deleting all recover the shop from the file-name prefix, so every file in the
 * folder must start with a numeric shop id followed by an underscore.
 */
package com.zalbenor.data.cache;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.FileIOUtils;
import com.frame.core.util.utils.FileUtils;
import com.zalbenor.data.model.CustomerListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>设备记录的用户数据缓存</p><br>
 */
public class DevCustomerCashe {
    private static DevCustomerCashe cache;
    private String cacheDir = "dev_customer";
    /**
     * Created in the constructor; mkdir makes only this last folder, so the parent that FileHelper
     * returns must already exist.
     */
    private File dir;

    private DevCustomerCashe() {
        dir = new File(FileHelper.getContextMainDir(), cacheDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static DevCustomerCashe getInstance() {
        if (cache == null) {
            cache = new DevCustomerCashe();
        }
        return cache;
    }

    public void cacheCustomer(int shopId, List<CustomerListBean.CustomerBean> customers) {
        for (CustomerListBean.CustomerBean customer : customers) {
            // A customer with the same shop and id as an earlier one targets the same path; for
            // example, shop 12 and customer 345 always go to 12_345.txt.
            FileIOUtils.writeFileFromString(new File(dir, String.format("%s_%s.txt", shopId, customer.getId())), GsonFactory.getGson().toJson(customer));
        }
    }

    public int getCount(int shopId) {
        int count = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            // For 12_345.txt the split gives 12 and 345.txt, and only the first part is parsed. A
            // name without a numeric prefix makes parseInt throw.
            String[] names = file.getName().split("_");
            int id = Integer.parseInt(names[0]);
            if (shopId == id) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reads and deserializes every file for the shop; listFiles gives no defined order, so the
     * list does not follow the order in which customers were cached.
     */
    public List<CustomerListBean.CustomerBean> getCacheCustomers(int shopId) {
        List<CustomerListBean.CustomerBean> customers = new ArrayList<>();
        File[] files = dir.listFiles();

        for (File file : files) {
            String[] names = file.getName().split("_");
            int id = Integer.parseInt(names[0]);
            if (shopId == id) {
                String context = FileIOUtils.readFile2String(file);
                CustomerListBean.CustomerBean bean = GsonFactory.getGson().fromJson(context, CustomerListBean.CustomerBean.class);
                customers.add(bean);
            }
        }
        return customers;
    }

    /**
     * Builds the same name that cacheCustomer uses and returns the result of FileUtils.deleteFile.
     */
    public boolean delete(int shopId, int customerId) {
        File file = new File(dir, String.format("%s_%s.txt", shopId, customerId));
        return FileUtils.deleteFile(file);
    }
}
