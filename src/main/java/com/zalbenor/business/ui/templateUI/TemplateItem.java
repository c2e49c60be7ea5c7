/*
 * Backs one row in the print template list. The constructor copies the template's title into the
 * bound fields. When the template is the selected one, it also saves it as JSON under the
 * "printTemplate" preference key and shows the row as already in use. Tapping use marks the model
 * checked and posts a TemplateEvent, which TemplateViewModel handles by saving the choice and
 * rebuilding the list; preview posts a PreviewTemplateEvent for the same model. The print command
 * sends a made-up sample order to the connected Bluetooth printer with this template's id.
 */
package com.zalbenor.business.ui.templateUI;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.widget.ImageView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.bean.ShapeBean;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity;
import com.zalbenor.business.ui.templateUI.vm.TemplateEvent;
import com.zalbenor.business.ui.templateUI.vm.TemplateModel;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.GT;
import com.zalbenor.data.model.OrderEntity;
import com.zalbenor.data.model.ShopBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TemplateItem extends LoadMoreViewModel {

    public ObservableField<String> title = new ObservableField<>("SKU明细-缩略图");
    /**
     * Both flags are true only on rows that are not the current template; the selected row has
     * both false and the text 已使用.
     */
    public ObservableBoolean tvTemplateSet = new ObservableBoolean(false);
    public ObservableBoolean tvTemplateColor = new ObservableBoolean(false);
    public ObservableField<String> tvTemplateText = new ObservableField<>("使用");
    /**
     * Shared by every command below; it is set once in the constructor and never replaced.
     */
    private TemplateModel bean;

    /**
     * Sets check before posting so the receiver sees this model as the chosen one; the receiver
     * then unchecks the previous choice.
     */
    public BindingCommand onSetTemplateSet = new BindingCommand(() -> {
        bean.setCheck(true);
        EventBus.getDefault().post(new TemplateEvent(bean));
    });

    public BindingCommand templatePreview = new BindingCommand(() -> {
        EventBus.getDefault().post(new TemplateEvent.PreviewTemplateEvent(bean));
    });

    public BindingCommand onPrint = new BindingCommand(() -> {
        testPrint(bean.getTempId());
    });

    public BindingCommand<ImageView> currentImageView = new BindingCommand<>((ImageView view) -> {
        view.setImageDrawable(bean.getImage());
    });

    public TemplateItem(Context context, TemplateModel bean) {
        super(context);
        this.bean = bean;

        this.title.set(bean.getTitle());
        // Only the checked row writes the preference, so when a list is built the stored template
        // follows the model with check set; a list with no checked model leaves the stored value
        // alone.
        if (bean.isCheck()) {
            ShapeBean shapeBean = new ShapeBean();
            // Only these four titles are matched; any other title, such as the SKU表单 and SPU表单
            // entries from getHYTemplates, gets no title, type or image here, and only the id and
            // select flag are saved.
            switch (bean.getTitle()) {
                case "SKU明细-缩略图"://1
                    shapeBean.setTitle("新SKU模板");
                    shapeBean.setType("小票");
                    shapeBean.setImgID(R.drawable.ic_template_1);
                    break;
                case "SPU货号-缩略图"://2
                    shapeBean.setTitle("新SPU模板");
                    shapeBean.setType("小票");
                    shapeBean.setImgID(R.drawable.ic_template_2);
                    break;
                case "新SKU表单-缩略图"://3
                    shapeBean.setTitle("新SKU模板");
                    shapeBean.setType("表格");
                    shapeBean.setImgID(R.drawable.ic_hy_template_new_sku);
                    break;
                case "新SPU表单-缩略图"://4
                    shapeBean.setTitle("新SPU模板");
                    shapeBean.setType("表格");
                    shapeBean.setImgID(R.drawable.ic_hy_template_new_spu);
                    break;
            }

            shapeBean.setTempId(bean.getTempId());
            shapeBean.setSelect(true);
            String json = AppConfig.gson.toJson(shapeBean);
            // commit writes the preference synchronously on the calling thread before the
            // constructor goes on.
            GT.SPUtils.getEditor().putString("printTemplate", json).commit();

            tvTemplateSet.set(false);
            tvTemplateColor.set(false);
            tvTemplateText.set("已使用");
        } else {
            tvTemplateSet.set(true);
            tvTemplateColor.set(true);
            tvTemplateText.set("使用");
        }
    }


    /**
     * Needs a live Bluetooth connection; with none it only shows 设备未连接, and when connected but no
     * printer object exists it does nothing and shows no toast.
     */
    private void testPrint(int tempId) {
        if (BtHelper2.getInstance().isConnected()) {
            ShopBean shopBean = new ShopBean();
            shopBean.setName("示例商店");
            shopBean.setAddress("示例路1号");
            shopBean.setMobile("18000000000");
            OrderEntity orderDetail = createOrder();
            if (BtHelper2.getInstance().getPrinter() != null) {
                // The balance print is built with chained setters and ends with print, which
                // reports back through the callback as a short success or failure toast.
                BtHelper2.getInstance().getPrinter().printBalance()
                        .setShop(shopBean)
                        .setSellOrder(orderDetail)
                        .setOwe(10000)
                        .setShouldPayAmount(150000)
                        .setRealPayAmount(150000)
                        .print(tempId, new IPrinter.PrintCallback() {
                            @Override
                            public void onsucess() {
                                ToastMaker.showShortToast("打印成功");
                            }

                            @Override
                            public void onfailed() {
                                ToastMaker.showShortToast("打印失败");
                            }
                        });
            }
        } else {
            ToastMaker.showShortToast("设备未连接");
        }
    }

    /**
     * 构造测试打印用的订单
     */
    private OrderEntity createOrder() {
        // One timestamp string serves as both the order time and the finish time.
        final String orderTime = TimeUtils.date2String(new Date());
        List<OpGoodsEntity> list = new ArrayList<>();
        // Five lines with quantities 1 to 5, colour and size suffixes 1 to 5, and the same price
        // and discounted price of 10000 each.
        for (int i = 0; i < 5; i++) {
            OpGoodsEntity bean = new OpGoodsEntity();
            bean.setColor("颜色" + (i + 1));
            bean.setSize("尺码" + (i + 1));
            bean.setItemNo("123");
            bean.setPrice(10000);
            bean.setFavPrice(10000);
            bean.setQty((i + 1));
            list.add(bean);
        }
        OrderEntity entity = new OrderEntity();
        List<OrderEntity.Detail> detailList = new ArrayList<>();
        for (OpGoodsEntity bean : list) {
            OrderEntity.Detail d = new OrderEntity.Detail();
            d.setColor(bean.getColor());
            d.setItemNo(bean.getItemNo());
            d.setNum(bean.getQty());
            // The sample price becomes the original price, and the discounted price becomes the
            // detail price.
            d.setOriginaPrice(bean.getPrice());
            d.setPrice(bean.getFavPrice());
            d.setSize(bean.getSize());
            d.setVipGrade(1);
            detailList.add(d);
        }
        entity.setDetails(detailList);
        entity.setSn("8888888888888888888888");
        entity.setType(1);
        entity.setPayType(2);
        entity.setSeller("Jack");
        // 150000 equals the detail total, quantities 1+2+3+4+5 = 15 at 10000 each, and matches the
        // should-pay and paid amounts passed in testPrint.
        entity.setAmount(150000);
        entity.setBuyerId(123);
        entity.setBuyer("张生");
        entity.setBuyerPhone("18888888888");
        entity.setVipGrade(1);
        entity.setOrderTime(orderTime);
        entity.setFinishTime(orderTime);
        return entity;
    }
}
