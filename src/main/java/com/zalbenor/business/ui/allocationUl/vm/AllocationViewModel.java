/*
 * View model for a screen that moves stock between two shops and their warehouses. It looks up
 * goods, colors and sizes in local DAOs, and blance merges picked quantities into a list of
 * AllocationModel rows. It sends those rows through AllocationOrderBean as a saved or updated
 * draft, or as a finished transfer, and reports each result to the AllocationListener. The public
 * shop and warehouse fields are shared state read when each request is built, so the caller fills
 * them first. print reads the rows back from the listener and sends them to the connected
 * Bluetooth printer.
 */
package com.zalbenor.business.ui.allocationUl.vm;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableField;
import android.util.Log;

import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AllotHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.AllotOpGoodsEntity;
import com.zalbenor.data.entity.dao.DraftDetailEntity;
import com.zalbenor.data.entity.dao.DraftEntity;
import com.zalbenor.data.entity.dao.DraftListEntity;
import com.zalbenor.data.entity.dao.OrderTransferEntity;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.OrderTransferParam;
import com.zalbenor.data.model.AllocationOrderBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class AllocationViewModel extends NBaseViewModel {
    public String shop_id;
    public String warehouse_id;
    public ObservableField<String> sellQty = new ObservableField<>("0件");
    /**
     * Compared with i_warehouse_id parsed as an int to decide the direction of a finished
     * transfer: if equal, the stored sides are sent as they are; otherwise initiating and
     * receiving sides are swapped and a different endpoint is called.
     */
    public int current_iWarehouseId;

    /**
     * Copied into every request as it stands; createAllocation then overwrites it with the id
     * passed to it.
     */
    public String draft_id;
    public String remark;
    public String initiate_shop_id;
    public String initiate_shop_name;
    public String i_warehouse_id;
    public String i_warehouse_name;
    public String receive_shop_id;
    public String receive_shop_name;
    public String r_warehouse_id;
    public String r_warehouse_name;
    /**
     * Receives every result of this class: draft lists, draft detail, a newly saved draft, success
     * signals, and it supplies the rows for printing.
     */
    AllocationListener allocationListener;

    public AllocationViewModel(Context context, AllocationListener allocationListener) {
        super(context);
        this.allocationListener = allocationListener;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Delegates straight to the goods DAO, filtering by shop, warehouse and item number.
     */
    public List<GoodsListBean.GoodsBean> searchItemNo(Integer shopId, int warehouseId, String itemno) {
        return GoodsDaoImpl.instance().getListGoodsByItemNo(shopId, warehouseId, itemno);
    }

    /**
     * Colors are looked up by the goods id of the chosen item.
     */
    public List<SkuEntity> searchColor(GoodsListBean.GoodsBean itemBean) {
        return SkuDaoImpl.instance().getColorsByItemNo(itemBean.getId());
    }

    /**
     * Sizes are looked up by the goods id and the color entity's _id of the chosen color;
     * warehouseId is not part of the query.
     */
    public List<SkuEntity> searchSize(SkuEntity skuEntity, int warehouseId) {
        return SkuDaoImpl.instance().getSizesAndQtyByCid(skuEntity.getGid(), skuEntity.get_id());
    }

    /**
     * 保存草稿
     */
    public void saveDraftTv(List<AllocationModel> models, boolean isAcllocation, boolean isLoadDraft) {
        // With isAcllocation set, the new DraftEntity goes to getDraftInfo and nothing else
        // happens here; otherwise the listener gets succse, then loadDraftSuccse only when
        // isLoadDraft is set, then a toast.
        AllocationOrderBean.saveDraftOrder(orderParam(models), new ResponseObserver<DraftEntity>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
                Log.i("test", "失败");
                ToastMaker.showLongToast(throwable.getMessage());

            }

            @Override
            public void onSuccess(DraftEntity draftEntity) {
                Log.i("test", "成功" + draftEntity.getCreated_at() + " " + draftEntity.getId());
                if (isAcllocation) {
                    allocationListener.getDraftInfo(draftEntity);
                } else {
                    allocationListener.succse();
                    if (isLoadDraft) {
                        allocationListener.loadDraftSuccse();
                    }
                    ToastMaker.showLongToast("已存入草稿箱");
                }
            }
        });
    }

    /**
     * 更新草稿详情
     */
    public void updateDraft(int draftId, List<AllocationModel> models, boolean isAcllocation, boolean isLoadDraft) {
        // Saves the rows onto an existing draft; with isAcllocation set, a successful update is
        // chained straight into createAllocation with the same draftId as a string, so the draft
        // is updated before the transfer is submitted.
        AllocationOrderBean.updateDraftOrder(draftId, orderParam(models), new ResponseObserver<ResponseBody>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
                Log.i("test", "失败");
                ToastMaker.showLongToast(throwable.getMessage());

            }

            @Override
            public void onSuccess(ResponseBody draftEntity) {
                // The response body is only logged; nothing from it is used.
                Log.i("test", "成功" + draftEntity.source().toString());

                if (isAcllocation) {
                    createAllocation(models, "" + draftId);

                } else {
                    allocationListener.succse();
                    if (isLoadDraft) {
                        allocationListener.loadDraftSuccse();
                    }
                    ToastMaker.showLongToast("已存入草稿箱");
                }
            }
        });

    }
    /**
     * Builds a draft request with the stored initiating and receiving fields copied unchanged,
     * unlike createOrderParam, which may swap them.
     */
    private OrderTransferParam orderParam(List<AllocationModel> models) {
        OrderTransferParam orderTransferParam = new OrderTransferParam();
        orderTransferParam.setShop_id(shop_id);
        orderTransferParam.setWarehouse_id(warehouse_id);
        orderTransferParam.setDraft_id(draft_id);
        orderTransferParam.setRemark(remark);
        orderTransferParam.setInitiate_shop_id(initiate_shop_id);
        orderTransferParam.setInitiate_shop_name(initiate_shop_name);
        orderTransferParam.setI_warehouse_id(i_warehouse_id);
        orderTransferParam.setI_warehouse_name(i_warehouse_name);
        orderTransferParam.setReceive_shop_id(receive_shop_id);
        orderTransferParam.setReceive_shop_name(receive_shop_name);
        orderTransferParam.setR_warehouse_id(r_warehouse_id);
        orderTransferParam.setR_warehouse_name(r_warehouse_name);

        List<OrderTransferParam.OrderBean> orderBeanList = new ArrayList<>();
        OrderTransferParam.OrderBean orderBean;

        for (int i = 0; i < models.size(); i++) {
            orderBean = new OrderTransferParam.OrderBean();
            orderBean.setSku_id(models.get(i).getSku_id());
            // The quantity is hideNumber when the row's color or size text contains "个", otherwise
            // number; for example color "红" and size "个" sends hideNumber. getColor and getSize
            // must not be null here.
            orderBean.setQuantity(models.get(i).getColor().contains("个") || models.get(i).getSize().contains("个")
                    ? models.get(i).getHideNumber() : models.get(i).getNumber());
            orderBeanList.add(orderBean);
        }
        orderTransferParam.setAllocation(orderBeanList);
        return orderTransferParam;
    }

    /**
     * Builds the finished-transfer request from the same rows and quantity rule as orderParam, but
     * the sides depend on current_iWarehouseId.
     */
    private OrderTransferParam createOrderParam(List<AllocationModel> models) {
        OrderTransferParam orderTransferParam = new OrderTransferParam();
        orderTransferParam.setShop_id(shop_id);
        orderTransferParam.setWarehouse_id(warehouse_id);
        orderTransferParam.setDraft_id(draft_id);
        orderTransferParam.setRemark(remark);
        // Integer.parseInt throws NumberFormatException if i_warehouse_id is null or not numeric.
        // Example: current_iWarehouseId 5 and i_warehouse_id "5" keeps the stored sides.
        if (current_iWarehouseId == Integer.parseInt(i_warehouse_id)) {
            orderTransferParam.setInitiate_shop_id(initiate_shop_id);
            orderTransferParam.setInitiate_shop_name(initiate_shop_name);
            orderTransferParam.setI_warehouse_id(i_warehouse_id);
            orderTransferParam.setI_warehouse_name(i_warehouse_name);
            orderTransferParam.setReceive_shop_id(receive_shop_id);
            orderTransferParam.setReceive_shop_name(receive_shop_name);
            orderTransferParam.setR_warehouse_id(r_warehouse_id);
            orderTransferParam.setR_warehouse_name(r_warehouse_name);
        } else {
            orderTransferParam.setInitiate_shop_id(receive_shop_id);
            orderTransferParam.setInitiate_shop_name(receive_shop_name);
            orderTransferParam.setI_warehouse_id(r_warehouse_id);
            orderTransferParam.setI_warehouse_name(r_warehouse_name);
            orderTransferParam.setReceive_shop_id(initiate_shop_id);
            orderTransferParam.setReceive_shop_name(initiate_shop_name);
            orderTransferParam.setR_warehouse_id(i_warehouse_id);
            orderTransferParam.setR_warehouse_name(i_warehouse_name);
        }


        List<OrderTransferParam.OrderBean> orderBeanList = new ArrayList<>();
        OrderTransferParam.OrderBean orderBean;

        for (int i = 0; i < models.size(); i++) {
            orderBean = new OrderTransferParam.OrderBean();
            orderBean.setSku_id(models.get(i).getSku_id());
            orderBean.setQuantity(models.get(i).getColor().contains("个") || models.get(i).getSize().contains("个")
                    ? models.get(i).getHideNumber() : models.get(i).getNumber());
            orderBeanList.add(orderBean);
        }
        orderTransferParam.setAllocation(orderBeanList);
        return orderTransferParam;
    }

    /**
     * 草稿箱调货单列表
     */
    public void getDraftTvOrderList(int shopId, String warehouse_id, String status, String page) {
        // The query map repeats shopId, which is also passed as its own argument to the request.
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("warehouse_id", warehouse_id);
        map.put("status", status);
        map.put("page", page);

        AllocationOrderBean.getDraftTvOrderList(shopId, map, new ResponseObserver<DraftListEntity>((Dialog) null) {

            @Override
            public void onError(ResponseThrowable throwable) {
                ToastMaker.showLongToast("请求失败");
            }

            @Override
            public void onSuccess(DraftListEntity draftListEntity) {
                // Only the data list is handed on; the total is just logged.
                allocationListener.getDraftList(draftListEntity.getData());
                Log.i("test", "成功" + draftListEntity.getTotal().toString());

            }
        });
    }

    /**
     * Fetches one draft's detail and passes the whole entity to getDraftDetailInfo; errors only
     * show a toast.
     */
    public void getDraftdetail(int shopId, int draftId, int warehouse_id){
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("draftId", draftId);
        map.put("warehouse_id", warehouse_id);
        AllocationOrderBean.getDraftDetail(shopId, draftId, map, new ResponseObserver<DraftDetailEntity>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
                ToastMaker.showLongToast(throwable.getMessage());

            }

            @Override
            public void onSuccess(DraftDetailEntity draftDetailEntity) {
               allocationListener.getDraftDetailInfo(draftDetailEntity);

            }
        });
    }

    /**
     * 调货
     */
    public void createAllocation(List<AllocationModel> models, String draft_id) {
        OrderTransferParam orderTransferParam = createOrderParam(models);
        // Overwrites the draft_id field value copied by createOrderParam with the argument.
        orderTransferParam.setDraft_id(draft_id);
        // Same test as in createOrderParam, so an unswapped request goes to createAllocation and a
        // swapped one to recCreateFinishAllot; changing one test without the other would send
        // sides to the wrong endpoint.
        if (current_iWarehouseId == Integer.parseInt(i_warehouse_id)) {
            AllocationOrderBean.createAllocation(orderTransferParam,
                    new ResponseObserver<OrderTransferEntity>((Dialog) null) {
                        @Override
                        public void onError(ResponseThrowable throwable) {
                            ToastMaker.showLongToast(throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(OrderTransferEntity orderTransferEntity) {
                            allocationListener.succse();
                        }
                    });
        } else {
            AllocationOrderBean.recCreateFinishAllot(orderTransferParam, new ResponseObserver<OrderTransferEntity>((Dialog) null) {
                @Override
                public void onError(ResponseThrowable throwable) {
                    ToastMaker.showLongToast(throwable.getMessage());
                }

                @Override
                public void onSuccess(OrderTransferEntity orderTransferEntity) {
                    allocationListener.succse();
                }
            });
        }

    }

    /**
     * 添加至列表中
     */
    public void blance(List<AllocationModel> models, SkuEntity colorSkuEntity, SkuEntity sizeSkuEntity, List<SkuEntity> availableSizeList, GoodsListBean.GoodsBean goodsBean, String curremnt_productNum) {
        // When one size was picked, the caller's availableSizeList is cleared and refilled with
        // just that size, so only it is merged; otherwise every size in the list is merged with
        // the same quantity.
        if (sizeSkuEntity != null) {
            availableSizeList.clear();
            availableSizeList.add(sizeSkuEntity);
        }

        // For each size, all rows are scanned. flag marks that some row has the same goods id, and
        // addIndex ends just after the last such row so new sizes stay grouped with their goods.
        // Example: rows [A-s1, A-s2, B-s1], adding A-s3 gives addIndex 2, so the new row is
        // inserted before B-s1.
        for (int i = 0; i < availableSizeList.size(); i++) {
            SkuEntity xSize = availableSizeList.get(i);
            boolean flag = false;
            boolean checkSkuIdFlag = false;
            // Stays 0 when the goods is not yet in the list, so a new goods is inserted at the
            // top.
            int addIndex = 0;
            for (int k = 0; k < models.size(); k++) {
                AllocationModel xStorage = models.get(k);
                if (xSize.getGid() == xStorage.getGoods_id()) {
                    flag = true;

                    addIndex = k + 1;
                    if (xSize.getSku_id() == xStorage.getSku_id()) {
                        // Number and hideNumber are both raised by the same amount, keeping them
                        // in step. If several rows share this sku id, each one is raised.
                        // Integer.parseInt throws NumberFormatException for a non-numeric
                        // quantity.
                        xStorage.setNumber(xStorage.getNumber() + Integer.parseInt(curremnt_productNum));
                        xStorage.setHideNumber(xStorage.getHideNumber() + Integer.parseInt(curremnt_productNum));
                        checkSkuIdFlag = true;
                    }
                }
            }
            // A new row starts with hideColor, hideSize and hideNumber equal to the visible color,
            // size and number, numberState 1 and both hide types 0.
            if (!flag) {
                AllocationModel xStorage = new AllocationModel();
                xStorage.setItemNo(goodsBean.getItem_no());
                xStorage.setColor(colorSkuEntity.getName());
                xStorage.setSize(xSize.getName());
                xStorage.setSku_id(xSize.getSku_id());
                xStorage.setNumber(Integer.parseInt(curremnt_productNum));
                xStorage.setNumberState(1);
                xStorage.setGoods_id(goodsBean.getId());
                xStorage.setColor_id(colorSkuEntity.get_id());
                xStorage.setHideTypeNo(0);
                xStorage.setHideTypeColor(0);
                xStorage.setHideColor(colorSkuEntity.getName());
                xStorage.setHideSize(xSize.getName());
                xStorage.setHideNumber(Integer.parseInt(curremnt_productNum));
                models.add(addIndex, xStorage);
            } else {
                // The goods is present but not this sku, so a row built the same way is inserted
                // after that goods' last row.
                if (!checkSkuIdFlag) {
                    AllocationModel xStorage = new AllocationModel();
                    xStorage.setItemNo(goodsBean.getItem_no());
                    xStorage.setColor(colorSkuEntity.getName());
                    xStorage.setSize(xSize.getName());
                    xStorage.setSku_id(xSize.getSku_id());
                    xStorage.setNumber(Integer.parseInt(curremnt_productNum));
                    xStorage.setNumberState(1);
                    xStorage.setGoods_id(goodsBean.getId());
                    xStorage.setColor_id(colorSkuEntity.get_id());
                    xStorage.setHideTypeNo(0);
                    xStorage.setHideTypeColor(0);
                    xStorage.setHideColor(colorSkuEntity.getName());
                    xStorage.setHideSize(xSize.getName());
                    xStorage.setHideNumber(Integer.parseInt(curremnt_productNum));
                    models.add(addIndex, xStorage);
                }
            }
        }
    }

    public void print() {
        List<AllocationModel> data = allocationListener.getAllocationListGoods();
        // An empty list shows a toast and stops; only a non-null, non-empty list or null goes on.
        if (data != null && data.size() == 0) {
            showToast("没有需要打印的商品");
            return;
        }

        // The rows are converted by AllotHelper.handleData2 before printing; the default shop and
        // profile come from TokenShare.
        List<AllotOpGoodsEntity> entities = AllotHelper.handleData2(data);
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        ProfileBean profile = TokenShare.getInstance().getProfileBean();
        // If no printer is set, nothing is printed and no message is shown.
        if (BtHelper2.getInstance().getPrinter() != null) {
            // The out side is taken from the stored receive and r_ fields and the in side from the
            // initiate and i_ fields. Sn, remarks and times are blank, status is 0, and the
            // operator name is the profile username, or blank when there is no profile.
            BtHelper2.getInstance().getPrinter().printAllot()
                    .setGoods(entities)
                    .setShop(shopBean)
                    .setOutWarehouseName(r_warehouse_name)
                    .setOutShop(receive_shop_name)
                    .setInWarehouseName(i_warehouse_name)
                    .setInShop(initiate_shop_name)
                    .setStatus(0)
                    .setSn("")
                    .setInShopRemark("")
                    .setOutShopRemark("")
                    .setOpName(profile != null ? profile.getUsername() : "")
                    .setOrderTime("")
                    .setFinishTime("").print(new IPrinter.PrintCallback() {
                // Print success and failure only show short toasts.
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
    }
}
