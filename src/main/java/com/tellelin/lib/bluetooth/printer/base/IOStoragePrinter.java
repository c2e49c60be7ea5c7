/*
 * Collects the data for a stock in/out slip and builds the label-printer command text for its
 * header, goods grid and footer. Fields are filled by the chained setters or from a detail bean
 * through setMergeDetailsInfo. getHead, getCenter and getTail then turn them into TEXT, BOX and
 * BAR lines at fixed dot positions. X positions are derived from GBK byte lengths at 12 dots per
 * byte, and getGoodsItem turns goods into numbered cell rows for the grid.
 */
package com.tellelin.lib.bluetooth.printer.base;

import android.text.TextUtils;
import android.util.SparseArray;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.outin.IOStorageDetailBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class IOStoragePrinter extends IBasePrinter {
    protected String shopName;
    protected String shopAddress;
    protected String customerName;//供应商或者客户
    protected String customerPhone;
    protected String shopPhone;
    protected List<OpGoodsEntity> sellOpGoods;
    protected List<OpGoodsEntity> refundOpGoods;//退货
    protected String createTime;
    protected String remark;
    protected String storageId;
    protected String relationSn;//关联单号

    /**
     * Fills the inherited shop, version, handler and machine fields the same way the other
     * printers in this package do.
     */
    public IOStoragePrinter(MachineBean bean){
        shop= TokenShared.getInstance().getDefaultShop();
        version=String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler= PrintHelper.getMainHandler();
        mMachineBean =bean;
    }

    public IOStoragePrinter setShopName(String shopName) {
        this.shopName = shopName;
        return this;
    }

    public IOStoragePrinter setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
        return this;
    }

    public IOStoragePrinter setShopMobile(String mobile) {
        this.shopPhone = mobile;
        return this;
    }

    public IOStoragePrinter setStorageId(String storageId) {
        this.storageId = storageId;
        return this;
    }

    public IOStoragePrinter setRelationSn(String relationSn) {
        this.relationSn = relationSn;
        return this;
    }

    public IOStoragePrinter setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public IOStoragePrinter setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
        return this;
    }

    public IOStoragePrinter setSellOrder(List<OpGoodsEntity> opGoods) {
        this.sellOpGoods = opGoods;
        return this;
    }

    public IOStoragePrinter setRefundOrder(List<OpGoodsEntity> opGoods) {
        this.refundOpGoods = opGoods;
        return this;
    }

    public IOStoragePrinter setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public IOStoragePrinter setRemark(String remark) {
        this.remark = remark;
        return this;
    }


    /**
     * Shop and customer fields come from the order info and fall back to empty strings only when
     * that object is null. Id becomes storageId as text, and voucherid becomes the relation
     * number. sellOpGoods and refundOpGoods are not set here and still need setSellOrder or
     * setRefundOrder.
     */
    public IOStoragePrinter setMergeDetailsInfo(IOStorageDetailBean detailBean) {
        setShopName(detailBean.getOrder_info() != null?detailBean.getOrder_info().getShop_name():"");
        setShopAddress(detailBean.getOrder_info() != null?detailBean.getOrder_info().getShop_address():"");
        setShopMobile(detailBean.getOrder_info() != null?detailBean.getOrder_info().getShop_phone():"");
        setCustomerName(detailBean.getOrder_info() != null?detailBean.getOrder_info().getBuyer_user():"");
        setCustomerPhone(detailBean.getOrder_info() != null?detailBean.getOrder_info().getPhone():"");
        setStorageId(String.valueOf(detailBean.getId()));
        setRelationSn(detailBean.getVoucherid());
        setCreateTime(detailBean.getCreated_at());
        setRemark(detailBean.getRemark());
        return this;
    }

    /**
     * 中间
     * @param top_y 上线y轴
     * @param bottom_y 下线y轴
     * @return
     */
    protected String getCenter(int top_y, int bottom_y) throws Exception {
        // With top_y 84 and bottom_y 384, height is 300, so the box and the four column bars span
        // 300 dots.
        int height = bottom_y - top_y;
        // The column headers sit 13 dots below the top line, inside the first 50-dot row.
        int mid_y = top_y + 13;
        // for Horizontal
        String template_main = "BOX 20,[top_y],740,[bottom_y],3\r\n" +
                "BAR 80,[top_y],3,[height]\r\n" +
                "BAR 290,[top_y],3,[height]\r\n" +
                "BAR 600,[top_y],3,[height]\r\n" +
                "[Horizontal]TEXT 26,40,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],40,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +
                "TEXT 26,[mid_y],\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                "TEXT 161,[mid_y],\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                "TEXT 390,[mid_y],\"TSS24.BF2\",0,1,1,\"颜色/尺码\"\r\n" +
                "TEXT 646,[mid_y],\"TSS24.BF2\",0,1,1,\"数量\"\r\n";
        StringBuilder row = new StringBuilder();
        // One horizontal rule every 50 dots from top_y itself; with height 300 that gives 6 rules
        // at 84, 134, 184, 234, 284 and 334.
        for (int space_y = 0; space_y < height / 50; space_y++) {
            row.append(String.format("BAR 20,%s,720,3\r\n", space_y * 50 + top_y));
        }
        String now = String.format("打印：%s", TimeUtils.getNowString());
        // GBK gives 2 bytes per Chinese character and 1 per ASCII character, which matches 24 and
        // 12 dots at scale 1. getBytes with a charset name throws a checked exception, hence the
        // throws clause.
        int strLen = now.getBytes("GBK").length;
        // The title and print time are filled only when top_y is 84 and are blank otherwise.
        // time_x right-aligns the time against x 740: a 25-byte string starts at 740 - 300 = 440.
        return template_main.replace("[Horizontal]", row.toString())
                .replace("[top_y]", String.valueOf(top_y))
                .replace("[title]", top_y == 84 ? customerName : "")
                .replace("[time_x]", String.valueOf(740 - strLen * 12))
                .replace("[time]", top_y == 84 ? now : "")
                .replace("[mid_y]", String.valueOf(mid_y))
                .replace("[bottom_y]", String.valueOf(bottom_y))
                .replace("[height]", String.valueOf(height));
    }

    /**
     * 头部
     * @return
     */
    protected String getHead() throws Exception {
        // The creation time passes through AppHelper.stringW3cString before the label is prefixed.
        String create_time = String.format("创建：%s", AppHelper.stringW3cString(createTime));//账单创建时间
        String relation_number = String.format("关联单号：%s", relationSn);//关联单号
        // shopName, shopPhone, shopAddress and customerName must be non-null here, since getBytes
        // is called on each.
        int shopNameLen = shopName.getBytes("GBK").length;
        int phoneLen = shopPhone.getBytes("GBK").length;
        int addressLen = shopAddress.getBytes("GBK").length;
        int nameDetailLen = customerName.getBytes("GBK").length;
        int sellTimeLen = create_time.getBytes("GBK").length;
        int returnTimeLen = relation_number.getBytes("GBK").length;
        // With a shop name of 8 bytes and a phone of 11 bytes, phoneX is (5 + 8) * 12 = 156.
        int phoneX = (phoneLen / 2 + shopNameLen) * 12;
        // for Double
        String template_main = "TEXT [shopName_x],10,\"TSS24.BF2\",0,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],32,\"TSS24.BF2\",0,1,1,\"[phone]\"\r\n" +
                "TEXT [address_x],64,\"TSS24.BF2\",0,1,1,\"地址：[address]\"\r\n" +
                "TEXT 0,100,\"TSS24.BF2\",0,2,2,\"[supplier_name]\"\r\n" +
                "TEXT [supplier_phone_x],122,\"TSS24.BF2\",0,1,1,\"[supplier_phone]\"\r\n" +
                "TEXT 24,152,\"TSS24.BF2\",0,1,1,\"出库单号：[create_time]\"\r\n" +
                "TEXT [sell_number_x],122,\"TSS24.BF2\",0,1,1,\"[sell_number]\"\r\n" +
                "TEXT [return_number_x],152,\"TSS24.BF2\",0,1,1,\"[return_number]\"\r\n";
        // For that example the name starts at 194 and the phone at 370 - 156 + 192 = 406. The name
        // is drawn at scale 2, 24 dots per byte. The address is centred on 370, and the +3 covers
        // the three-character prefix: 20 bytes gives 370 - 156 = 214. The line labelled 出库单号
        // receives storageId. The creation time and relation number are right-aligned at y 122 and
        // 152.
        return template_main.replace("[shopName_x]", String.valueOf(350 - phoneX))
                .replace("[shop_name]", String.format(" %s", shopName))
                .replace("[phone_x]", String.valueOf(370-phoneX+shopNameLen*24))
                .replace("[phone]", String.format("(%s)", shopPhone))
                .replace("[address_x]", String.valueOf(370 - (addressLen / 2 + 3) * 12))
                .replace("[address]", String.format("%s", shopAddress))
                .replace("[supplier_name]", String.format(" %s", customerName))
                .replace("[supplier_phone_x]", String.valueOf(nameDetailLen * 24 + 30))
                .replace("[supplier_phone]", AppHelper.unifyPhone(customerPhone, true))
                .replace("[create_time]", String.format("%s", storageId))
                .replace("[sell_number_x]", String.valueOf(740 - sellTimeLen * 12))
                .replace("[sell_number]", create_time)
                .replace("[return_number_x]", String.valueOf(740 - returnTimeLen * 12))
                .replace("[return_number]", relation_number);
    }

    /**
     * 尾部
     * @return
     */
    protected String getTail() throws Exception {
        //合计出库款数与数量
        int count = 0;
        // Counts distinct item numbers, so two rows of one style with different colours or sizes
        // count as one style.
        Set<String> numSet = new HashSet<>();//款号去重
        if (sellOpGoods != null && sellOpGoods.size() > 0) {
            for (OpGoodsEntity goods : sellOpGoods) {
                numSet.add(goods.getItemNo());
                // Quantities are summed over sell goods only; refund goods are not counted. The
                // cast back to int is applied after each addition.
                count = (int) (count + goods.getQty());
            }
        }
        // An empty or null remark prints as a dash.
        String remark = !TextUtils.isEmpty(this.remark) ? this.remark : "-";
        String now = String.format("打印时间：%s", TimeUtils.getNowString());
        // For rows A×2, A×3 and B×1, numSet has 2 entries and count is 6, and both are passed to
        // unifyKQty.
        String total_sale = String.format("合计出库：%s", AppHelper.unifyKQty(numSet.size(), count));
        // Same right-alignment against x 740 as in getCenter.
        int strLen = now.getBytes("GBK").length;
        // for Double
        String template_main = "TEXT 26,1240,\"TSS24.BF2\",0,1,1,\"[total_sale]\"\r\n" +
                "TEXT 26,1280,\"TSS24.BF2\",0,1,1,\"操作人：[user_name]\"\r\n" +
                "TEXT [time_x],1240,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +
                "TEXT 26,1320,\"TSS24.BF2\",0,1,1,\"备注：[remark]\"\r\n";
        return template_main.replace("[total_sale]", total_sale)
                .replace("[user_name]", AppHelper.unifyOperator())
                .replace("[time_x]", String.valueOf(740 - strLen * 12))
                .replace("[time]", now)
                .replace("[remark]", remark);
    }

    //商品列表项
    public static List<SparseArray<String>> getGoodsItem(List<OpGoodsEntity> opGoods) {
        // Each row maps cell keys 1 to 7 to item number, colour, size, quantity, unit price, line
        // total and show type. An empty list gives no rows.
        List<SparseArray<String>> rows = new ArrayList<>();
        for (OpGoodsEntity goods : opGoods) {
            SparseArray<String> row = new SparseArray<>();
            row.put(1, goods.getItemNo());
            row.put(2, goods.getColor());
            row.put(3, goods.getSize());
            row.put(4, String.valueOf(goods.getQty()));
            // Negative prices are raised to 0 before MoneyUtils.div100. The line total is favPrice
            // times quantity, clamped the same way.
            row.put(5, MoneyUtils.div100(Math.max(goods.getFavPrice(), 0.0)));//单价
            row.put(6, MoneyUtils.div100(Math.max(goods.getFavPrice() * goods.getQty(), 0.0)));//总价
            row.put(7, String.valueOf(goods.getShowType()));
            rows.add(row);
        }
        return rows;
    }

    public IOStoragePrinter setSn(String sn) {
        return this;
    }
}
