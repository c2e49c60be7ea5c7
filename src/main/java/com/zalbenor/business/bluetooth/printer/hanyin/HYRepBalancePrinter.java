/*
 * Prints a replenishment balance list on an HPRT TSPL printer, spreading the goods over as many
 * pages as needed. Unlike the pay and repay printers, print does its work directly on the calling
 * thread. It fills the header placeholders of the replenish template from shop and bean.
 * handleData then turns the goods list into one template copy per page of up to 20 rows, with
 * totals filled in. print stamps each page with its page label and sends it with
 * HPRTPrinterHelper.PrintData, and results reach the callback through mHandler.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.bluetooth.printer.base.RepBalancePrinter;
import com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HYRepBalancePrinter extends RepBalancePrinter {
    /**
     * The callbacks and the toast are posted here rather than called on the printing thread.
     */
    private Handler mHandler=PrintHelper.getMainHandler();
    public HYRepBalancePrinter(MachineBean machineBean) {
        super(machineBean);
    }

    @Override
    public void print(int type, IPrinter.PrintCallback callback) {
       try {
           // 获取模板
           String template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_REPLENISH);
           // An empty template posts only the toast and returns; the callback is not invoked on
           // this path.
           if (StringUtils.isEmpty(template)) {
               mHandler.post(() -> {
                   ToastMaker.showLongToast("打印模板加载失败，请更新设备数据");
               });
               return;
           }
           String shop_name = shop.getName();
           // A null mobile becomes an empty string, since replace throws on a null replacement,
           // and then prints as " ()".
           String phone =shop.getMobile() !=null ? shop.getMobile():"";
           String version = String.format("网货帮%s", AppUtils.getAppVersionName());
           String time = TimeUtils.date2String(new Date());
           // [phone_x] is shop_x * 24 + 30, which puts the phone after the name: "ABC" is 3 bytes
           // and gives 102, and a two-character Chinese name is 4 bytes and gives 126.
           int shop_x=shop_name.getBytes("GBK").length;
           int version_x = version.getBytes("GBK").length;
           // [order_sn] shows 无 when the id is 0 or negative, and [order_time] falls back to the
           // print time when created_at is empty. [ver_x] right-aligns the version text against x
           // = 740.
           template=template.replace("[shop_name]"," "+shop_name)
                   .replace("[phone_x]",String.valueOf(shop_x*24+30))
                   .replace("[phone]"," "+String.format("(%s)",phone))
                   .replace("[address]",shop.getAddress())
                   .replace("[order_sn]",bean.getId()>0?String.valueOf(bean.getId()):"无")
                   .replace("[order_time]",StringUtils.isEmpty(bean.getCreated_at())?time: AppHelper.formTime4(bean.getCreated_at()))
                   .replace("[print_time]",time)
                   .replace("[remark]",!StringUtils.isEmpty(bean.getRemark())?bean.getRemark():"无")
                   .replace("[op_name]",!StringUtils.isEmpty(bean.getUser_name()) ?bean.getUser_name() : "")
                   .replace("[ver_x]",String.valueOf(740-version_x*12))
                   .replace("[version]",version);
           // handleData fills results with one complete page per element, with the header and
           // totals already substituted.
           List<String> results=new ArrayList<>();
           handleData(results,template);
           // Pages print in list order, and length is read once so each label carries the page
           // total.
           for(int i=0,length=results.size();i<length;i++){
               String content=results.get(i);
               // The page label is "page/total". For "2/3", which is 3 bytes, [page_x] becomes 370
               // - 18 = 352.
               String page_num=String.format("%s/%s",(i+1),length);
               int page_num_x=page_num.getBytes("GBK").length;
               content=content.replace("[page_x]",String.valueOf(370-page_num_x*6))
                       .replace("[page]",page_num);
               // Each page is a separate PrintData call, so an exception on a later page goes to
               // onfailed after the earlier pages were already sent.
               HPRTPrinterHelper.PrintData(content);
           }
           // onsucess is posted once, after all pages. An empty goods list yields no pages but
           // still reaches this.
           if(callback!=null){
               mHandler.post(callback::onsucess);
           }
       }catch (Exception e){
           e.printStackTrace();
           if(callback!=null){
               mHandler.post(callback::onfailed);
           }
       }
    }

    /**
     * Splits goods into pages of at most 20 rows, each a copy of temp with [goods] replaced by
     * TSPL TEXT commands. The totals need the whole list, so they are filled into every page only
     * after the loop: [total_goods_num] gets the count of distinct gid values and [total_num] the
     * sum of qty.
     */
    private void handleData(List<String> results,String temp) throws UnsupportedEncodingException {
        Set<Integer> set=new HashSet<>();
        List<String> temps=new ArrayList<>();
        StringBuilder contentBuilder=new StringBuilder();
        int goods_num=0;
        for(int i=0,length_=goods.size();i<length_;i++){
            OpGoodsEntity opGoodsEntity=goods.get(i);
            set.add(opGoodsEntity.getGid());
            goods_num+=opGoodsEntity.getQty();
            // j is the row within the current page. At i = 20, 40 and so on, the finished page is
            // flushed first, and the length check stops an empty page being added at i = 0.
            int j=i%20;
            if(j==0&&contentBuilder.length()>0){
                temps.add(temp.replace("[goods]",contentBuilder.toString()));
                contentBuilder=new StringBuilder();
            }
            String number=opGoodsEntity.getItemNo();
            String color_size=String.format("%s/%s",opGoodsEntity.getColor(),opGoodsEntity.getSize());
            String qty=String.valueOf(opGoodsEntity.getQty());
            int number_x=number.getBytes("GBK").length;
            int c_s_x=color_size.getBytes("GBK").length;
            int qty_x=qty.getBytes("GBK").length;
            int start=218;
            int distance=50;
            // Rows start at y = 218 and step by 50, so row 0 sits at 218 and row 19 at 1168.
            String y=String.valueOf(start+j*distance);
            // Each column is right-aligned to an edge (179, 443, 674) by subtracting 6 per GBK
            // byte: item number "A12" is 3 bytes, so it starts at 161.
            contentBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",String.valueOf(179-number_x*6),y,number));
            contentBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",String.valueOf(443-c_s_x*6),y,color_size));
            contentBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",String.valueOf(674-qty_x*6),y,qty));
        }
        // Flushes the last partial page: 45 goods give pages of 20, 20 and 5 rows.
        if(contentBuilder.length()>0){
            temps.add(temp.replace("[goods]",contentBuilder.toString()));
        }
        String total_goods_num=String.format("合计件数：%s件",goods_num);
        // For 12 pieces the label is 14 GBK bytes, with the full-width colon counting two, so
        // [total_num_x] is 740 - 168 = 572.
        int total_goods_num_x=total_goods_num.getBytes("GBK").length;
        for(String t:temps){
            // t is the loop variable, so only the replaced string added to results carries the
            // totals.
            t=t.replace("[total_goods_num]",String.valueOf(set.size()))
                    .replace("[total_num_x]",String.valueOf(740-total_goods_num_x*12))
                    .replace("[total_num]",total_goods_num);
            results.add(t);
        }
    }
}
