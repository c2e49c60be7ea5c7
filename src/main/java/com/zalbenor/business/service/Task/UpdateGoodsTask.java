/*
 * Pushes a machine's shop, customers, goods and sold-out list from the server to a device in four
 * stages, reporting progress through the work service's handler. After the shop stage, each stage
 * pages the server in a do/while loop driven by keep and gathers the results in a set. It stores
 * them in a per-shop cache, then runs sub-tasks for each cached entry and removes the entry once
 * it is sent. BluetoothService.respStatus is checked after every sub-task and after the first
 * three stages, and -2 ends the run early. The keep flag and the number counter are shared by run
 * and the three send helpers.
 */
package com.zalbenor.business.service.Task;

import android.os.Handler;
import android.util.SparseIntArray;

import com.zalbenor.business.bluetooth.BluetoothService;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.data.cache.DevCustomerCashe;
import com.zalbenor.data.cache.DevGoodsCache;
import com.zalbenor.data.cache.DevGoodsSoldCache;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.GoodsSkuBean;
import com.zalbenor.data.model.MachineShopBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateGoodsTask extends BaseTask {
    /**
     * Drives the paging loops: a non-empty page sets it true, and an empty page, a failed request
     * or an abort inside a send helper sets it false.
     */
    private AtomicBoolean keep = new AtomicBoolean(false);
    /**
     * Counter for the n/count progress text. It starts at 0 for the customer stage and is reset
     * before the goods and sold-out stages.
     */
    private AtomicInteger number = new AtomicInteger(0);
    private String machineSn;
    /**
     * Stays 0 when no default shop is stored at construction. It is the cache key for every stage.
     */
    private int shopId;
    private Handler mHandler;

    public UpdateGoodsTask(String machineSn) {
        super("normal");
        this.machineSn = machineSn;
        // May be null, so every message sent below is guarded.
        mHandler = WorkService.command.getHandler();
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean!=null){
            shopId = shopBean.getId();
        }
    }

    @Override
    public void run() {
        if (mHandler != null) {
            // Message 6 with the tag opens the run. Each message 7 carries a tag/message map with
            // an arg1 that differs per stage, and message 8 closes the run.
            mHandler.obtainMessage(6, "update_goods").sendToTarget();
        }
        // Trampoline scheduling keeps subscription and delivery on this thread, so ShopTask runs
        // before the checks below. A failed request is ignored and the run goes on to the
        // customers.
        RetroFactory.getInstance().getMerchantMachineShop(machineSn)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(new Consumer<MachineShopBean>() {
                    @Override
                    public void accept(MachineShopBean machineBean) throws Exception {
                        new ShopTask(machineBean).run();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        // A -2 status after the shop stage skips the other stages and sends the closing pair, with
        // arg1 4 on the message 7.
        if (BluetoothService.respStatus == -2) {
            if (mHandler != null) {
                Map message = new HashMap();
                message.put("tag", "update_goods");
                message.put("message", "数据传输完毕");
                mHandler.obtainMessage(7, 4, -1, message).sendToTarget();
                mHandler.obtainMessage(8, "update_goods").sendToTarget();
            }
            return;
        }
        Map map = new HashMap();
        map.put("tag", "update_goods");
        map.put("message", "店铺已更新");
        if (mHandler != null) {
            mHandler.obtainMessage(7, 1, -1, map).sendToTarget();
        }
        // Gathering into a set keeps an entry that repeats across pages only once, as far as
        // CustomerBean equality allows.
        final Set<CustomerListBean.CustomerBean> set = new HashSet<>();
        // keep is false here, but the do/while still fetches once. The same request repeats until
        // a page is empty or fails: pages of 10, 10 and 3 followed by an empty page make four
        // calls and gather at most 23 customers. The loop test needs the consumer to have run
        // before subscribe returns.
        do {
            RetroFactory.getInstance().getMachineCustomers(machineSn, 10)
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.trampoline())
                    .compose(ResponseError.exceptionTransformer())
                    .subscribe(new Consumer<List<CustomerListBean.CustomerBean>>() {
                        @Override
                        public void accept(List<CustomerListBean.CustomerBean> customerBeans) throws Exception {
                            keep.set(customerBeans.size() > 0);
                            set.addAll(customerBeans);
                            Map map = new HashMap();
                            map.put("tag", "update_goods");
                            // Nothing has been sent yet, so the text reads (0/n) with n customers
                            // gathered so far, e.g. (0/20) after two full pages.
                            map.put("message", String.format("(0/%s)", set.size()));
                            if (mHandler != null) {
                                mHandler.obtainMessage(7, 5, -1, map).sendToTarget();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            keep.set(false);
                        }
                    });
        } while (keep.get());
        // On -2 the helper returns early, and the check below then ends run.
        sendCustomerToMachine(new ArrayList<CustomerListBean.CustomerBean>(set));
        if (BluetoothService.respStatus == -2) {
            if (mHandler != null) {
                Map message = new HashMap();
                message.put("tag", "update_goods");
                message.put("message", "数据传输完毕");
                mHandler.obtainMessage(7, 4, -1, message).sendToTarget();
                mHandler.obtainMessage(8, "update_goods").sendToTarget();
            }
            return;
        }
        // Resets the shared counter so goods progress starts from 0.
        number.set(0);
        keep.set(true);
        final Set<GoodsSkuBean> set1 = new HashSet<>();
        do {
            RetroFactory.getInstance().getMerchantMachineGoodsSync(machineSn, 10)
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.trampoline())
                    .compose(ResponseError.exceptionTransformer())
                    .subscribe(new Consumer<List<GoodsSkuBean>>() {
                        @Override
                        public void accept(List<GoodsSkuBean> goodsSkuBeans) throws Exception {
                            keep.set(goodsSkuBeans.size() > 0);
                            set1.addAll(goodsSkuBeans);
                            Map map = new HashMap();
                            map.put("tag", "update_goods");
                            // Same progress idea as customers, but without parentheses and with
                            // arg1 2, e.g. 0/15.
                            map.put("message", String.format("%s/%s", 0, set1.size()));
                            if (mHandler != null) {
                                mHandler.obtainMessage(7, 2, -1, map).sendToTarget();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            keep.set(false);
                        }
                    });
        } while (keep.get());
        sendGoodssToMachine(new ArrayList<GoodsSkuBean>(set1));
        if (BluetoothService.respStatus == -2) {
            if (mHandler != null) {
                Map message = new HashMap();
                message.put("tag", "update_goods");
                message.put("message", "数据传输完毕");
                mHandler.obtainMessage(7, 4, -1, message).sendToTarget();
                mHandler.obtainMessage(8, "update_goods").sendToTarget();
            }
            return;
        }


        number.set(0);
        keep.set(true);
        final Set<String> set2 = new HashSet<>();
        do {
            RetroFactory.getInstance().getMerchantMachineGoodsSlodout(machineSn, 10)
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.trampoline())
                    .compose(ResponseError.exceptionTransformer())
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> strings) throws Exception {
                            // Sold-out items are plain strings, and this stage posts no progress
                            // while fetching.
                            keep.set(strings.size() > 0);
                            set2.addAll(strings);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            keep.set(false);
                        }
                    });
        } while (keep.get());
        // No -2 check follows this stage, so the closing pair is sent in either case.
        soldOutGoods(new ArrayList<String>(set2));
        if (mHandler != null) {
            Map message = new HashMap();
            message.put("tag", "update_goods");
            message.put("message", "数据传输完毕");
            mHandler.obtainMessage(7, 4, -1, message).sendToTarget();
            mHandler.obtainMessage(8, "update_goods").sendToTarget();
        }
    }

    /**
     * Caches the fetched customers for the shop and then sends whatever the cache returns, so
     * count comes from the cache, not from the argument. Each CustomerTask runs on this thread. On
     * -2 the helper clears keep and returns before that customer's delete, so the rest of the
     * cached list stays in place. Otherwise the entry is deleted and an arg1 5 message such as
     * (3/5) is posted. After the loop, an arg1 6 message repeats the final count.
     */
    private void sendCustomerToMachine(List<CustomerListBean.CustomerBean> customers) {
        DevCustomerCashe.getInstance().cacheCustomer(shopId, customers);
        List<CustomerListBean.CustomerBean> customers1 = DevCustomerCashe.getInstance().getCacheCustomers(shopId);

        int count = customers1.size();
        for (int j = 0; j < count; j++) {
            new CustomerTask(customers1.get(j)).run();
            if (BluetoothService.respStatus == -2) {
                keep.set(false);
                return;
            }
            DevCustomerCashe.getInstance().delete(shopId, customers1.get(j).getId());
            Map message = new HashMap();
            message.put("tag", "update_goods");
            message.put("message", String.format("(%s/%s)", number.addAndGet(1), count));
            if (mHandler != null) {
                mHandler.obtainMessage(7, 5, -1, message).sendToTarget();
            }
        }
        Map message = new HashMap();
        message.put("tag", "update_goods");
        message.put("message", String.format("(%s/%s)", number.get(), count));
        if (mHandler != null) {
            mHandler.obtainMessage(7, 6, -1, message).sendToTarget();
        }
    }

    private void sendGoodssToMachine(List<GoodsSkuBean> goodsList) {
        // The goods are taken out of the sold-out cache before they are cached as goods to send.
        DevGoodsSoldCache.getInstance().remove(shopId, goodsList);
        DevGoodsCache.getInstance().cacheGoods(shopId, goodsList);
        List<GoodsSkuBean> goodss = DevGoodsCache.getInstance().getCacheGoods(shopId);
        int count = goodss.size();
        Map message = new HashMap();
        message.put("tag", "update_goods");
        // An opening 0/count message is posted before any item is sent.
        message.put("message", String.format("%s/%s", 0, count));
        if (mHandler != null) {
            mHandler.obtainMessage(7, 2, -1, message).sendToTarget();
        }
        for (int i = 0; i < count; i++) {
            GoodsSkuBean goodsSkuBean = goodss.get(i);
            List<GoodsSkuBean.SizesBean> sizesBeen = goodsSkuBean.getSizes();
            // Maps each size keymapping to a compact index in first-seen order, skipping negative
            // values, repeats and anything past 20 entries. For example, keymappings 3, -1, 3 and
            // 7 give 3 to 0 and 7 to 1.
            SparseIntArray sizekey = new SparseIntArray();
            for (int j = 0, sizeindex = 0; j < sizesBeen.size(); j++) {
                int s = sizesBeen.get(j).getKeymapping();
                if (s > -1 && sizekey.get(s, -1) == -1 && sizeindex < 20) {
                    sizekey.put(s, sizeindex++);
                }
            }
            List<GoodsSkuBean.SkusBean2> skuBean2s = goodsSkuBean.getSkus();
            // Removes, through the iterator on the list from getSkus, any SKU with a negative
            // colour or size keymapping, a size missing from the map, or a colour of 100 or more.
            // With the map above, a SKU of size 5 is dropped.
            for (Iterator<GoodsSkuBean.SkusBean2> iterator = skuBean2s.iterator(); iterator.hasNext(); ) {
                GoodsSkuBean.SkusBean2 skusBean2 = iterator.next();
                int colorkey = skusBean2.getColor_keymapping();
                int sizekey2 = skusBean2.getSize_keymapping();
                if (colorkey<0||sizekey2<0||sizekey.get(sizekey2, -1) == -1||colorkey>=100) {
                    iterator.remove();
                }
            }
            int s2 = skuBean2s.size();
            for (int j = 0; j < s2; j++) {
                GoodsSkuBean.SkusBean2 skusBean2 = skuBean2s.get(j);
                int sizekey2 = sizekey.get(skusBean2.getSize_keymapping(), -1);
                // Each remaining SKU is sent with its compact size index, the SKU count and its
                // 1-based position, e.g. 2 of 4.
                new GoodsSkuTask(skusBean2, goodsSkuBean.getItemno(), sizekey2, s2, j + 1).run();
                if (BluetoothService.respStatus == -2) {
                    keep.set(false);
                    return;
                }
            }

            // Sent after all of the item's SKUs, together with the size map and the item's 1-based
            // position among count goods.
            new GoodsSkuKeyTask(goodsSkuBean.getItemno(), goodsSkuBean.getColors(), goodsSkuBean.getSizes(), sizekey, count, i + 1).run();
            if (BluetoothService.respStatus == -2) {
                keep.set(false);
                return;
            }
            // The item leaves the cache only after both its SKU tasks and its key task finished
            // without -2.
            DevGoodsCache.getInstance().delete(shopId, goodsSkuBean.getId());
            Map message2 = new HashMap();
            message2.put("tag", "update_goods");
            message2.put("message", String.format("%s/%s", number.addAndGet(1), count));
            if (mHandler != null) {
                mHandler.obtainMessage(7, 2, -1, message2).sendToTarget();
            }
        }
    }

    /**
     * Caches the sold-out item strings for the shop and sends each cached item with a
     * GoodsSoldOutTask. Each item is removed from the cache once it is sent, and progress uses
     * arg1 3.
     */
    private void soldOutGoods(List<String> items) {
        DevGoodsSoldCache.getInstance().cache(shopId, items);
        items = DevGoodsSoldCache.getInstance().getCache(shopId);

        int count = items.size();

        Map message = new HashMap();
        message.put("tag", "update_goods");
        message.put("message", String.format("%s/%s", 0, count));
        if (mHandler != null) {
            mHandler.obtainMessage(7, 3, -1, message).sendToTarget();
        }
        for (String item : items) {
            new GoodsSoldOutTask(item).run();
            if (BluetoothService.respStatus == -2) {
                keep.set(false);
                return;
            }
            DevGoodsSoldCache.getInstance().remove(shopId, item);
            Map message2 = new HashMap();
            message2.put("tag", "update_goods");
            message2.put("message", String.format("%s/%s", number.addAndGet(1), count));
            if (mHandler != null) {
                mHandler.obtainMessage(7, 3, -1, message2).sendToTarget();
            }
        }
        // Reached only when no item hit -2. The shop's sold-out cache entry is then deleted as a
        // whole.
        DevGoodsSoldCache.getInstance().delete(shopId);
    }
}
