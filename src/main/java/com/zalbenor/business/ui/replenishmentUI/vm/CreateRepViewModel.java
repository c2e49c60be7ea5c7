/*
 * Backs the screen that builds a replenishment order. Goods chosen elsewhere are flattened into
 * display rows: the goods list comes from GoodsShare and the colour and size quantities come from
 * SkuOldDao. Each goods gets a type-1 header row, followed by one type-2 row per colour that
 * carries its sizes. These rows are held in list and shown by a pinned-header adapter. The user
 * picks a warehouse from a dialog fed by a depot list fetched in initData, then either submits the
 * order to the server or prints it. EventBus events rebuild the rows after goods are added and set
 * the chosen warehouse. Destroying the model or submitting successfully clears the stored
 * selection.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.aop.AsyncAspect;
import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.ToastUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BTHelper;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.ui.orderUI.GoodsSearch2Activity;
import com.zalbenor.business.ui.orderUI.GoodsSkuDialog;
import com.zalbenor.business.ui.orderUI.vm.SkuCommitEvent;
import com.zalbenor.business.ui.replenishmentUI.RepDetailActivity;
import com.zalbenor.business.ui.replenishmentUI.SkuItem;
import com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity;
import com.zalbenor.business.util.AppUtils;
import com.zalbenor.business.util.BaseHeaderAdapter;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;
import com.zalbenor.data.db.dao.SkuOldDao;
import com.zalbenor.data.db.dao.impl.SkuOldDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.PurchaseParam;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.PurchaseDetailBean;
import com.zalbenor.data.model.PurchaseListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.GoodsShare;
import com.zalbenor.data.share.TokenShare;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateRepViewModel extends NBaseViewModel {

    //print2 join point, run through AsyncAspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Its refreshAdapter flag is toggled rather than set, so an observer sees a change each time a
     * new adapter is created.
     */
    public UIChangeObservable ui=new UIChangeObservable();//UI观察者
    public BaseHeaderAdapter<PinnedHeaderSkuEntity> adapter;
    public ObservableField<String> shop=new ObservableField<>();
    /**
     * warehouse_id stays null until a DepotSelectEvent arrives, and both addGoodsCommand and
     * submitCommand refuse to proceed while it is null.
     */
    private PurchaseParam.PurchaseListParam paramList=new PurchaseParam.PurchaseListParam();//提交参数
    /**
     * Rows are in display order: each header is followed by its colour rows. print and print2 rely
     * on this order to group colours under their goods.
     */
    public List<PinnedHeaderSkuEntity> list= new ArrayList<>();//根据itemType区分

    /**
     * Per-colour and per-size quantities keyed by goods id. initData reads them, and they are
     * wiped on destroy, on deleteItem for one goods, and after a successful submit.
     */
    private SkuOldDao dao = SkuOldDaoImpl.instance();

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CreateRepViewModel.java", CreateRepViewModel.class);
        // Records print2's static signature so each call can build a join point from it for
        // AsyncAspect.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print2", "com.zalbenor.business.ui.replenishmentUI.vm.CreateRepViewModel", "",
                        "", "", "void"), 216);
    }

    //region UI观察者
    public class UIChangeObservable {
        /**
         * Only the toggling matters; the boolean value itself carries no meaning.
         */
        public ObservableBoolean refreshAdapter=new ObservableBoolean(false);//刷新adapter
    }
    //endregion

    public CreateRepViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initData runs first so the adapter is created around an already filled list.
        initData();
        // Only the label is set here; paramList gets no warehouse id, so the user still has to
        // pick one.
        ShopBean bean=TokenShare.getInstance().getDefaultShop();
        if(bean!=null)
            shop.set(bean.getName());
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the unsaved selection from both stores so the next screen starts empty.
        dao.delete();
        GoodsShare.instance().clear();
    }

    //region EventBus
    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Needed for the two @Subscribe methods below to receive events; unregisterEventBus undoes
        // it.
        EventBus.getDefault().register(this);
    }
    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }
    //添加商品刷新
    @Subscribe
    public void addGoodsItems(SkuCommitEvent event){
        // Rebuilds the rows from GoodsShare and the DAO, then refreshes or creates the adapter. It
        // also refetches depots, which discards any cached warehouse dialog.
        initData();
        initAdapter();
    }
    @Subscribe
    public void DepotSelectEvent(DepotSelectEvent event){
        // The label and the submit parameter both take the chosen depot. The dialog was opened by
        // showDepotNameSelect, so it is closed here once a choice arrives.
        shop.set(event.bean.getName());
        paramList.setWarehouse_id(event.bean.getId());
        mDepotNameDialog.dismiss();
    }
    //endregion

    //region 点击
    //添加商品-搜索
    public BindingCommand addGoodsCommand=new BindingCommand(() -> {
        if(paramList.getWarehouse_id()!=null){
            Bundle bundle=new Bundle();
            // Goods search is scoped to the chosen warehouse, passed under the "depotId" key.
            bundle.putInt("depotId",paramList.getWarehouse_id());
            startActivity(GoodsSearch2Activity.class,bundle);
        }else showToast("请先选择仓库");
    });

    //提交保存
    public BindingCommand submitCommand=new BindingCommand(() -> {
        // The warehouse is checked before the goods, so with neither present only the warehouse
        // toast appears.
        if(paramList.getWarehouse_id()==null){
            showToast("请选择入库仓库");
            return;
        }
        if(list.size()==0){
            showToast("商品不能为空，请添加商品");
            return;
        }
        // Produces one PurchaseParam per size, with ids and quantity sent as strings. For example,
        // goods 12 with colour rows Red{S:2, M:1} and Blue{S:3} yields three params for goods 12
        // with quantities 2, 1 and 3. Rows whose getSku returns null are skipped.
        List<PurchaseParam> purchaseParamList=new ArrayList<>();
        for (PinnedHeaderSkuEntity item:list){
            PinnedHeaderSkuEntity.SkuEntity c=item.getSku();
            if(c!=null){
                for (PinnedHeaderSkuEntity.SkuEntity s:c.getSizes()){
                    PurchaseParam purchaseParam=new PurchaseParam();
                    purchaseParam.setGoods_id(String.valueOf(item.getSpu().getId()));//商品id
                    purchaseParam.setQuantity(String.valueOf(s.getQty()));
                    purchaseParam.setSku_id(String.valueOf(s.getSkuId()));
                    purchaseParamList.add(purchaseParam);
                }
            }
        }
        paramList.setPurchase(purchaseParamList);
        // The request runs with a loading dialog and is tied to the view model's lifecycle.
        PurchaseListBean.addPurchase(paramList, new ResponseObserver<PurchaseListBean.PurchaseBean>(lifecycle(),loadingDialog()) {
            @Override
            public void onSuccess(PurchaseListBean.PurchaseBean bean) {
                ToastUtils.showShort("保存成功");
                // Wipes the local selection as onDestroy does, empties list and refreshes the
                // adapter, then opens the detail screen for the new order's id.
                dao.delete();
                GoodsShare.instance().clear();
                list.clear();
                initAdapter();
                Bundle bundle=new Bundle();
                bundle.putInt("id",bean.getId());
                startActivity(RepDetailActivity.class,bundle);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Only a toast is shown, so list and the stored selection stay intact for another
                // attempt.
                ToastUtils.showShort(throwable.message);
            }
        });
    });

    //选择仓库-对话框
    public BindingCommand showDepotNameSelect =new BindingCommand(() -> {
        // The dialog is created on first use and then reused until a newly loaded depot list
        // replaces it.
        if(this.mDepotNameDialog==null)mDepotNameDialog=new DepotNameDialog(context,this.depotNameBeanList);
        this.mDepotNameDialog.show();
    });
    //endregion

    //region 打印
    public void print() {
        // print checks the connection through BTHelper, while print2 checks BtHelper2. The tip's
        // second button opens the device screen.
        if (!BTHelper.instance().isConnected()) {
            Dialog d = DialogUtils.createMachineUnConnectTip(context, (dialog, which) -> {
                dialog.dismiss();
            }, (dialog, which) -> {
                dialog.dismiss();
                startActivity(BleDeviceActivity.class);
            });

            d.show();
            return;
        }

        if(list.size()==0){
            showToast("商品不能为空，请添加商品");
            return;
        }

        // Regroups the flat rows into one PurchasesBean per goods. A header row flushes the
        // previous bean, but only if it collected at least one size, and then starts a new bean
        // and plist. Colour rows append one PurchaseBean per size. The check after the loop
        // flushes the last bean.
        List<PurchaseDetailBean.PurchasesBean> p=new ArrayList<>();
        PurchaseDetailBean.PurchasesBean bean=null;
        List<PurchaseDetailBean.PurchasesBean.PurchaseBean> plist=null;

        for (PinnedHeaderSkuEntity item:list){
            if(item.getItemType()==1){
                if(bean!=null&&plist.size()>0){
                    bean.setPurchase(plist);
                    p.add(bean);
                }
                bean=new PurchaseDetailBean.PurchasesBean();
                plist=new ArrayList<>();

                bean.setItem_no(item.getSpu().getItemNo());
                bean.setShops_goods_id(item.getSpu().getId());
            }else if(item.getItemType()==2){
                PinnedHeaderSkuEntity.SkuEntity c=item.getSku();
                if(c!=null){
                    for (PinnedHeaderSkuEntity.SkuEntity s:c.getSizes()){
                        PurchaseDetailBean.PurchasesBean.PurchaseBean p1=new PurchaseDetailBean.PurchasesBean.PurchaseBean();
                        p1.setQuantity(s.getQty());
                        // Produces names like "0:0:Red:M"; handleData splits them on ':' and reads
                        // fields 0 to 3.
                        p1.setProperties_name(String.format("0:0:%s:%s",c.getName(),s.getName()));
                        p1.setSku_id(s.getSkuId());
                        p1.setShops_goods_id(item.getSpu().getId());
                        // plist is still null if a colour row comes before any header, and those
                        // sizes are then dropped.
                        if(plist!=null)
                            plist.add(p1);
                    }
                }
            }
        }
        if(bean!=null&&plist.size()>0){
            bean.setPurchase(plist);
            p.add(bean);
        }

        PurchaseDetailBean pd=new PurchaseDetailBean();
        pd.setPurchases(p);
        pd.setCreated_at(AppUtils.formTime3(new Date()));

        // onStart shows a loading dialog. onRunning with status 1 replaces it with a tip carrying
        // the message. onEnd shows the success tip only while the loading dialog is still up, so a
        // run already reported through status 1 gets no success tip.
        WorkService.startRepOrderPrintService(context, pd, new WorkService.DataListener() {
            // Shared by the three callbacks and set to null once dismissed by onRunning.
            Dialog load;

            @Override
            public void onStart() {
                load=DialogUtils.createPrintOrderLoadingDialog(context);
                load.show();
            }

            @Override
            public void onRunning(int s, String msg) {
                if(s==1){
                    if(load!=null){
                        load.dismiss();load=null;
                    }
                    DialogUtils.createPrintOrderTipDialog(context,msg, (dialog, which) -> dialog.dismiss()).show();
                }
            }

            @Override
            public void onEnd() {
                if(load!=null&&load.isShowing()){
                    load.dismiss();
                    DialogUtils.createPrintOrderTipDialog(context,"补货单发送成功", (dialog, which) -> dialog.dismiss()).show();
                }
            }
        });
    }

    /**
     * Body of print2, taking the view model as a parameter; it is reached through
     * CreateRepViewModel$AjcClosure1.run. It repeats print's checks and grouping, then converts
     * the groups with handleData and prints through BtHelper2's printer instead of WorkService.
     */
    static final void print2_aroundBody0(CreateRepViewModel model, JoinPoint point) {
        if (!BtHelper2.getInstance().isConnected()) {
            Dialog d = DialogUtils.createMachineUnConnectTip(model.context, (dialog, which) -> {
                dialog.dismiss();
            }, (dialog, which) -> {
                dialog.dismiss();
                model.startActivity(BleDeviceActivity.class);
            });

            d.show();
            return;
        }

        if(model.list.size()==0){
            model.showToast("商品不能为空，请添加商品");
            return;
        }

        List<PurchaseDetailBean.PurchasesBean> p=new ArrayList<>();
        PurchaseDetailBean.PurchasesBean bean=null;
        List<PurchaseDetailBean.PurchasesBean.PurchaseBean> plist=null;

        for (PinnedHeaderSkuEntity item:model.list){
            if(item.getItemType()==1){
                if(bean!=null&&plist.size()>0){
                    bean.setPurchase(plist);
                    p.add(bean);
                }
                bean=new PurchaseDetailBean.PurchasesBean();
                plist=new ArrayList<>();

                bean.setItem_no(item.getSpu().getItemNo());
                bean.setShops_goods_id(item.getSpu().getId());
            }else if(item.getItemType()==2){
                PinnedHeaderSkuEntity.SkuEntity c=item.getSku();
                if(c!=null){
                    for (PinnedHeaderSkuEntity.SkuEntity s:c.getSizes()){
                        PurchaseDetailBean.PurchasesBean.PurchaseBean p1=new PurchaseDetailBean.PurchasesBean.PurchaseBean();
                        p1.setQuantity(s.getQty());
                        p1.setProperties_name(String.format("0:0:%s:%s",c.getName(),s.getName()));
                        p1.setSku_id(s.getSkuId());
                        p1.setShops_goods_id(item.getSpu().getId());
                        if(plist!=null)
                            plist.add(p1);
                    }
                }
            }
        }
        if(bean!=null&&plist.size()>0){
            bean.setPurchase(plist);
            p.add(bean);
        }

        PurchaseDetailBean pd=new PurchaseDetailBean();
        pd.setPurchases(p);
        pd.setCreated_at(AppUtils.formTime3(new Date()));


        List<OpGoodsEntity> mData = model.handleData(p);
        // With no printer, nothing is printed and no message is shown.
        if (BtHelper2.getInstance().getPrinter() != null) {
            ShopBean bean2=TokenShare.getInstance().getDefaultShop();
            ProfileBean bean1 = TokenShare.getInstance().getProfileBean();
            // The operator name falls back to the phone when the username is empty, and stays
            // empty when no profile is stored.
            String opName = "";
            if (bean1 != null) {
                opName = StringUtils.isEmpty(bean1.getUsername()) ? bean1.getPhone() : bean1.getUsername();
            }

            BtHelper2.getInstance().getPrinter().printReplenish()
                    .setShop(bean2)
                    .setOpName(opName)
                    .setGoods(mData)
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onsucess() {
                            // The toast for either outcome is shown from the printer's callback.
                            model.showToast("打印成功");

                        }

                        @Override
                        public void onfailed() {
                            model.showToast("打印失败");
                        }
                    });
        }
    }

    /**
     * Builds a join point for this call and passes AsyncAspect a closure holding this object and
     * the join point. The closure's run invokes print2_aroundBody0.
     */
    public void print2() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] os = {this, point};
            aspect.doAsyncMethod(new CreateRepViewModel$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable escape unchanged without being declared.
            throw rethrow$(throwable);
        }
    }

    /**
     * Turns the grouped purchases into printer rows, one OpGoodsEntity per size. Within a goods,
     * sizes are grouped by the first ':' field of properties_name. HashMap iteration decides the
     * group order, not insertion order. With names from print2 that field is always "0", so each
     * goods forms one group.
     */
    private List<OpGoodsEntity> handleData(List<PurchaseDetailBean.PurchasesBean> purchases) {
        List<OpGoodsEntity> result = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean bean : purchases) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> plist=bean.getPurchase();
            int showType = 0;
            //color
            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> map = new HashMap<>();
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean p1 : plist) {
                String key = p1.getProperties_name().split(":")[0];
                if (!map.containsKey(key)) {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> v1 = new ArrayList<>();
                    v1.add(p1);
                    map.put(key, v1);
                } else {
                    map.get(key).add(p1);
                }
            }

            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> list1 = map.get(iterator.next());
                for (PurchaseDetailBean.PurchasesBean.PurchaseBean b : list1) {
                    OpGoodsEntity entity = new OpGoodsEntity();
                    String[] props = b.getProperties_name().split(":");
                    entity.setSkuId(b.getSku_id());
                    entity.setGid(bean.getShops_goods_id());
                    // For example, "0:0:Red:M" with goods id 57 gives cid = parseLong("0" + "57")
                    // = 57, color "Red", sid = 57 and size "M".
                    entity.setCid(Long.parseLong(String.format("%s%s",props[0],bean.getShops_goods_id())));
                    entity.setColor(props[2]);
                    entity.setSid(Long.parseLong(String.format("%s%s",props[1],bean.getShops_goods_id())));
                    entity.setSize(props[3]);
                    // Negative quantities are printed as 0.
                    entity.setQty(Math.max(b.getQuantity(), 0));
                    entity.setItemNo(bean.getItem_no());
                    entity.setShowType(showType);
                    result.add(entity);
                    // The first row of a goods gets showType 0, and later rows in the same group
                    // get 2.
                    showType = 2;
                }
                // The first row of each later group in the same goods gets 1.
                showType = 1;
            }
        }

        return result;
    }
    //endregion

    //region 数据初始化
    private DepotNameDialog mDepotNameDialog;
    /**
     * Null until the depot fetch succeeds; showDepotNameSelect builds the dialog from it.
     */
    private List<DepotNameBean> depotNameBeanList;
    private void initData() {
        // The list is cleared and refilled in place, never replaced, so the adapter built on it
        // keeps seeing the current rows.
        list.clear();
        for (GoodsListBean.GoodsBean g:GoodsShare.instance().getGoodsList()){
            PinnedHeaderSkuEntity.SpuEntity spu=new PinnedHeaderSkuEntity.SpuEntity();
            spu.setItemNo(String.valueOf(g.getItem_no()));
            spu.setId(g.getId());
            PinnedHeaderSkuEntity p=new PinnedHeaderSkuEntity(spu);
            p.setDelable(false);
            // The header is added before its colours are checked, so a goods with no positive
            // colour still shows a header.
            list.add(p);
            List<SkuEntity> colors=dao.getColorsWithQtyByItemNo(g.getId());
            for (SkuEntity c:colors){
                // Only colours with a positive quantity get a row, and within them only sizes with
                // a positive quantity are kept.
                if(c.getQty()>0){
                    List<SkuEntity> sizes=dao.getSizesWithQtyAndColor(g.getId(),c.get_id());
                    PinnedHeaderSkuEntity.SkuEntity colorEntity=new PinnedHeaderSkuEntity.SkuEntity();
                    colorEntity.setName(c.getName());
                    List<PinnedHeaderSkuEntity.SkuEntity> l1=new ArrayList<>();
                    for (SkuEntity s:sizes){
                        if(s.getQty()>0){
                            PinnedHeaderSkuEntity.SkuEntity sizeEntity=new PinnedHeaderSkuEntity.SkuEntity();
                            sizeEntity.setName(s.getName());
                            sizeEntity.setQty(s.getQty());
                            sizeEntity.setSkuId(s.getSku_id());
                            l1.add(sizeEntity);
                        }
                    }

                    colorEntity.setSizes(l1);
                    PinnedHeaderSkuEntity p1=new PinnedHeaderSkuEntity(colorEntity);
                    p1.setSpu(spu);
                    list.add(p1);
                }
            }
        }
        // Runs on every initData call. On success it replaces the depot list and drops the cached
        // dialog, so the next showDepotNameSelect builds a new one from fresh data.
        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>(lifecycle()) {

            @Override
            public void onSuccess(List<DepotNameBean> depotNameBeans) {
                depotNameBeanList = depotNameBeans;
                if(mDepotNameDialog!=null)mDepotNameDialog.dismiss();
                mDepotNameDialog=null;
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                ToastUtils.showShort(responseThrowable.message);
            }
        });
    }

    /**
     * 列表的Adapter
     */
    private void initAdapter() {
        // The first call creates the adapter and toggles the flag so the view can attach it. Later
        // calls only notify, since list is mutated in place.
        if(adapter==null){
            adapter=new BaseHeaderAdapter<PinnedHeaderSkuEntity>(list) {
                @Override
                protected void addItemTypes() {
                    // These view types match the item types used in list: 1 for goods headers and
                    // 2 for colour rows.
                    addItemType(1, R.layout.item_spu_header);
                    addItemType(2, R.layout.item_sku_data);
                }

                @Override
                protected void convert(BaseViewHolder helper, PinnedHeaderSkuEntity data) {
                    switch (helper.getItemViewType()) {
                        case 1:
                            helper.setText(R.id.tv,String.format("货号：%s",data.getSpu().getItemNo()));
                            // The icon and tv01 both ask for confirmation and then delete every
                            // row of this goods.
                            helper.getView(R.id.iv).setOnClickListener(v -> {
                                DialogUtils.createDeleteItemNoTipDialog(context, (dialog, which) -> {
                                    dialog.dismiss();
                                }, (dialog, which) -> {
                                    dialog.dismiss();
                                    deleteItem(data.getSpu().getId());
                                }).show();
                            });
                            helper.getView(R.id.tv01).setOnClickListener(v -> {
                                DialogUtils.createDeleteItemNoTipDialog(context, (dialog, which) -> {
                                    dialog.dismiss();
                                }, (dialog, which) -> {
                                    dialog.dismiss();
                                    deleteItem(data.getSpu().getId());
                                }).show();
                            });
                            // Rescales the row's views through ScreenAdapterTools after binding.
                            ScreenAdapterTools.getInstance().loadView((ViewGroup) helper.itemView, new CustomConversion());
                            break;

                        case 2:
                            helper.setText(R.id.tv,data.getSku().getName());
                            RecyclerView rv = helper.getView(R.id.recycler_view);
                            // Each colour row shows its sizes in its own horizontal list, with one
                            // SkuItem per size.
                            LinearLayoutManager linearLayoutManager= new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                            rv.setLayoutManager(linearLayoutManager);
                            // A minimal GoodsBean carrying only the item number and id, shared by
                            // SkuItem and GoodsSkuDialog.
                            GoodsListBean.GoodsBean b=new GoodsListBean.GoodsBean();
                            b.setItem_no(data.getSpu().getItemNo());
                            b.setId(data.getSpu().getId());
                            BaseRvAdapter baseRvAdapter=new BaseRvAdapter<PinnedHeaderSkuEntity.SkuEntity>(data.getSku().getSizes(), false) {
                                @Override
                                public AdapterItem<PinnedHeaderSkuEntity.SkuEntity> onCreateItem(int viewType) {
                                    return new SkuItem(b);
                                }
                            };
                            rv.setAdapter(baseRvAdapter);
                            helper.getView(R.id.ll).setOnClickListener(v -> {
                                new GoodsSkuDialog(context,b,0).show();
                            });

                            // The divider is shown or hidden per row according to hasDivide.
                            helper.getView(R.id.v).setVisibility(data.hasDivide?View.VISIBLE:View.GONE);
                            ScreenAdapterTools.getInstance().loadView((ViewGroup) helper.itemView, new CustomConversion());
                            break;
                        default:
                            break;
                    }
                }

            };
            ui.refreshAdapter.set(!ui.refreshAdapter.get());
        }else adapter.notifyDataSetChanged();
    }

    /**
     * Removes one goods from the DAO, from GoodsShare (matched through a bean carrying only the
     * id) and from list, then refreshes the adapter.
     */
    public void deleteItem(int id) {
        dao.delete(id);
        GoodsListBean.GoodsBean gb=new GoodsListBean.GoodsBean();
        gb.setId(id);
        GoodsShare.instance().removeGoods(gb);

        // Removes the header and its colour rows alike, since all of them carry the same spu. The
        // iterator's remove lets rows be dropped while looping.
        Iterator<PinnedHeaderSkuEntity> iterator=list.iterator();
        while (iterator.hasNext()){
            PinnedHeaderSkuEntity p=iterator.next();
            if(p.getSpu().getId()==id){
                iterator.remove();
            }
        }
        initAdapter();
    }
    //endregion

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
