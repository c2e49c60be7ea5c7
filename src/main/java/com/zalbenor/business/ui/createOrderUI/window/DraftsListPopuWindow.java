/*
 * Shows a right-side popup that lists draft orders for the current shop and warehouse, with
 * select-all, delete, download, upload and filtering by customer name. initDataBody loads the
 * drafts into orderList and pushes them to the adapter on the main thread. deleteData, updateData,
 * checkAll and updateUI all read and change that same list and the isAllChecked flag, which keeps
 * the select-all box and the delete button in line with each entry's checked state. initData and
 * deleteDraft do not run their bodies directly. Each builds an AspectJ join point and a closure
 * around its static body and hands them to an aspect. DraftsItem rows call back into checkAll and
 * refreshAdapter.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.aop.AsyncAspect;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.aop.SingleAsyncAspect;
import com.zalbenor.business.base.LoadingDialog;
import com.zalbenor.business.service.SynchronizeService;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.createOrderUI.item.DraftsItem;
import com.zalbenor.business.ui.history.BalanceHistoryActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.DeleteDraftBean;
import com.zalbenor.data.model.DraftBean;
import com.zalbenor.data.model.DraftEntity;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DraftsListPopuWindow implements DraftsItem.Callback {
    // join points through which deleteDraft and initData are run by their aspects
    private static final JoinPoint.StaticPart DELETE_DRAFT_PART;
    private static final JoinPoint.StaticPart INIT_DATA_PART;

    static {
        Factory factory = new Factory("DraftsListPopuWindow.java", DraftsListPopuWindow.class);
        // The signature strings must match deleteDraft(String sn) returning void; "2" is the
        // modifier mask for private, as in java.lang.reflect.Modifier.
        DELETE_DRAFT_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "deleteDraft",
                        "com.zalbenor.business.ui.createOrderUI.window.DraftsListPopuWindow", "java.lang.String", "sn", "", "void"),
                276);
        INIT_DATA_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initData", "com.zalbenor.business.ui.createOrderUI.window.DraftsListPopuWindow",
                        "int", "type", "", "void"), 322);
    }

    private TBaseRvAdapter<DraftEntity> adapter;
    /**
     * A single DraftsItem instance is shared by whichever position is last in the list; every
     * other position gets its own instance.
     */
    private DraftsItem lastItem;
    private EasyPopup popup;
    private Context context;

    /**
     * Stays null until initDataBody first finds both a default shop and a warehouse, so every
     * helper that walks it checks for null first.
     */
    private List<DraftEntity> orderList = null;
    /**
     * Mirrors the select-all checkbox. Clicks toggle it, checkAll copies it back from the box, and
     * updateUI clears it when the list is empty.
     */
    private boolean isAllChecked = false;

    private RecyclerView recyclerView;

    private EditText etCustomer;
    private CheckBox checkBox = null;
    private TextView tvDelete = null;
    private LoadingDialog loading;

    /**
     * Passed unchanged to both DAO list queries, so filtering and reloading use the same type the
     * popup was built with.
     */
    private int type;

    public DraftsListPopuWindow(Context context, int type) {
        this.context = context;
        loading = new LoadingDialog(context);
        this.type = type;
        // The order is required: initView attaches the adapter built here, and initDataBody writes
        // to layout and recyclerView, which initView creates.
        initAdapter();
        initView();
        initData(type);
    }

    private void initAdapter() {
        // The shop object is captured here, so every row created later reads draft_order_sync from
        // this same object.
        ShopBean shop = TokenShare.getInstance().getDefaultShop();
        lastItem = new DraftsItem(shop.getDraft_order_sync(), loading, this);
        adapter = new TBaseRvAdapter<DraftEntity>(null) {
            @Override
            public int getItemViewType(int position) {
                // The last position gets view type 1, which makes onCreateItem return the shared
                // lastItem. With 3 drafts, position 2 is type 1. With 0 drafts, size-1 is -1, so
                // no position matches.
                if (position == getData().size()-1) {
                    return 1;
                }
                return super.getItemViewType(position);
            }

            @Override
            public TAdapterItem<DraftEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                if (viewType ==1) {
                    return lastItem;
                } else {
                    return new DraftsItem(shop.getDraft_order_sync(), loading, DraftsListPopuWindow.this);
                }


            }
        };
    }

    private LinearLayout layout;

    private TextView tvHist;

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popu_drafts_list, null);
        layout = (LinearLayout) view.findViewById(R.id.ll_no_data);
        recyclerView = view.findViewById(R.id.rv_drafts_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DivItemDecoration(context));
        recyclerView.setAdapter(adapter);
        // The width is nine elevenths of the screen, but the integer division happens first. For a
        // 1080 px screen that is 1080/11 = 98, then 98*9 = 882, not 883.
        popup = new EasyPopup(context)
                .setContentView(view, PixelUtil.getScreenW() / 11 * 9, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.PopuAnimRight)
                .setOutsideTouchable(true)
                .setOnDismissListener(() -> backgroundAlpha(1.0f))
                .createPopup();
        // Returning false consumes no touch, so every event continues through the popup's normal
        // dispatch.
        popup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        // The underlying PopupWindow gets a non-null background with an empty bitmap; on older
        // platform versions setOutsideTouchable depends on a background being set.
        popup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(AppConfig.get_resource(), (Bitmap) null));

        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
        tvHist = view.findViewById(R.id.tv_hist);
        // The popup is dismissed before the history screen starts, so the dismiss listener
        // restores the window alpha first.
        tvHist.setOnClickListener(v -> {
                    dismiss();
                    Intent intent = new Intent(context, BalanceHistoryActivity.class);
                    context.startActivity(intent);
                }
        );

        tvDelete = view.findViewById(R.id.tv_delete);
        checkBox = (CheckBox) view.findViewById(R.id.cb_all_check);
        checkBox.setOnClickListener(v -> {
            // Flips the stored flag instead of reading checkBox.isChecked(), which relies on
            // checkAll having kept the two in sync. updateData then applies the flag to every
            // entry.
            isAllChecked = !isAllChecked;
            updateData();
        });
        //删除
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // Only the confirm callback deletes; the cancel callback just closes the dialog.
            DialogUtils.createContentTipDialog(context, "确定要删除草稿单吗？",
                    (contentDialog, dialog) -> contentDialog.dismiss(),
                    (contentDialog, dialog) -> {
                        deleteData();
                        contentDialog.dismiss();
                    }).show();

        });
        //同步
        view.findViewById(R.id.tv_download).setOnClickListener(v -> {
            // A download needs both network and a selected warehouse. Callback state 1 means
            // started and state 2 carries a message. State 3 reloads the drafts, clears select-all
            // and redraws the rows.
            if (NetworkUtils.isNetworkAvailable()) {
                ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
                if (warehouseBean != null) {
                    SynchronizeService.startActionDraftData(context, warehouseBean, (state, msg) -> {
                        if (state == 1) {
                            ToastMaker.showShortToast("数据正在下载");
                        } else if (state == 2) {
                            ToastMaker.showShortToast(msg);
                        } else if (state == 3) {
                            initData(type);
                            checkAll(false);
                            notifyAdapter();
                            ToastMaker.showShortToast("更新完成");
                        }
                    });

                } else {
                    ToastMaker.showShortToast("请选择仓库");
                }
            } else {
                ToastMaker.showShortToast("更新失败，请确保网络正常");
            }
        });
        //上传
        view.findViewById(R.id.tv_upload).setOnClickListener(v -> {
            ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
            // The sync setting is read from a fresh getDefaultShop on each click, and upload is
            // allowed only when it equals 1.
            if (shopBean.getDraft_order_sync() == 1) {
                if (NetworkUtils.isNetworkAvailable()) {
                    UploadService.startUploadDraftsService((state, msg) -> {
                        if (state == 1) {
                            ToastMaker.showShortToast("订单正在上传");
                        } else if (state == 2) {
                            ToastMaker.showShortToast(msg);
                        } else if (state == 3) {
                            initData(type);
                            ToastMaker.showShortToast("订单已全部上传");
                            checkAll(false);
                            notifyAdapter();
                        }
                    });
                } else {
                    ToastMaker.showShortToast("网络不稳定，无法上传订单到云端");
                }
            } else {
                ToastMaker.showShortToast("还没开通草稿箱同步功能");
            }
        });

        etCustomer = view.findViewById(R.id.et_customer);
        etCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
                if (warehouseBean != null) {
                    // Each keystroke queries the DAO by name for the current warehouse and type
                    // and replaces only the adapter data. orderList is left as it is, so
                    // select-all and delete still act on the list loaded by initDataBody. The shop
                    // id here comes from the warehouse, not from the default shop.
                    List<DraftEntity> list = DraftDaoImpl.Factory.getDao().getListByName(warehouseBean.getShop_id(),
                            warehouseBean.getId(), s.toString(), type);
                    // subscribeOn(mainThread) runs the create body, which touches views, on the
                    // Android main thread. Errors go through ResponseError's transformer.
                    Flowable.create(emitter -> {
                        if (adapter != null) {
                            // An empty result shows the ll_no_data view and hides the list; any
                            // result does the reverse.
                            layout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                            recyclerView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                            adapter.setData(list);
                        }
                    }, BackpressureStrategy.BUFFER)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .compose(ResponseError.exceptionFlowableTransformer())
                            .subscribe();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateData() {
        // Does nothing before the first load. Otherwise it sets every entry to isAllChecked, and
        // updateUI(true, flag) skips its scan, so the delete button is enabled exactly when
        // select-all is on.
        if (orderList != null) {
            for (DraftEntity draftEntity : orderList) {
                draftEntity.setChecked(isAllChecked);
            }
            updateUI(true, isAllChecked);
            notifyAdapter();
        }
    }

    public void updateDraftsData() {
        initData(type);
    }

    private void deleteData() {
        if (orderList != null) {
            StringBuilder stringBuilder = new StringBuilder();
            //遍历
            for (Iterator it = orderList.iterator(); it.hasNext(); ) {
                DraftEntity c = (DraftEntity) it.next();
                if (c.isChecked()) {
                    it.remove();
                    //删除云草稿单
                    if (c.getSn() == null) {
                        DraftDaoImpl.Factory.getDao().deleteDraftById(c.getId());
                        ToastMaker.showShortToast("删除成功");
                    } else {
                        DraftDaoImpl.Factory.getDao().updateDraftDate(c.getSn(), TimeUtils.date2String(new Date()), 2);
                        stringBuilder.append(c.getSn());
                        stringBuilder.append(",");
                    }
                }
            }
            // The server call is made only when at least one sn was collected. The trailing comma
            // is dropped, so "A1,B2," becomes "A1,B2".
            if (!StringUtils.isEmpty(stringBuilder)) {
                deleteDraft(stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());
            }
            // After the removals nothing checked remains, so the rescan disables the delete
            // button. If the list is now empty, select-all is cleared as well.
            updateUI(false, false);
            notifyAdapter();
        }
    }


    private void deleteDraft(String sn) {
        try {
            // The join point records this as both caller and target and sn as its argument. The
            // closure state holds window, sn and point in the order DeleteDraftClosure.run reads
            // them.
            JoinPoint point = Factory.makeJP(DELETE_DRAFT_PART, this, this, sn);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, sn, point};
            aspect.doAsyncMethod(new DeleteDraftClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, propagates unchanged through rethrow, so this
            // method needs no throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Does nothing without network, because deleteData has already marked the records locally. On
     * success each sn returned in the response is dated and set to state 2.
     */
    static final void deleteDraftBody(DraftsListPopuWindow window, String sn, JoinPoint point) {
        if (NetworkUtils.isNetworkAvailable()) {
            DraftBean.batchcancel(sn, new ResponseObserver<DeleteDraftBean>((Dialog) null) {
                @Override
                public void onSuccess(DeleteDraftBean o) {
                    for (String mSn : o.getSn()) {
                        DraftDaoImpl.Factory.getDao().updateDraftDate(mSn, TimeUtils.date2String(new Date()), 2);
                    }
                }

                @Override
                public void onError(ResponseThrowable e) {
                    // On error every requested sn is marked the same way, so "A1,B2" splits into
                    // A1 and B2.
                    String[] sns = sn.split("[,]");
                    for (String mSn : sns) {
                        DraftDaoImpl.Factory.getDao().updateDraftDate(mSn, TimeUtils.date2String(new Date()), 2);
                    }
                }
            });
        }
    }


    /**
     * With isAdmin true, check is used as given. With isAdmin false, check becomes true if any
     * entry is checked, so a passed false is only a default. An empty list also clears select-all.
     * Calling setChecked does not fire the checkbox's click listener.
     */
    private void updateUI(boolean isAdmin, boolean check) {
        if (orderList != null) {
            if (orderList.size() <= 0) {
                isAllChecked = false;
                checkBox.setChecked(false);
            }
            if (!isAdmin) {
                if (orderList != null) {
                    for (DraftEntity entity : orderList) {
                        if (entity.isChecked()) {
                            check = true;
                            break;
                        }
                    }
                }
            }
        }
        // The delete button's colour and enabled state both follow the final value of check.
        tvDelete.setTextColor(AppConfig.get_resource().getColor(check ? R.color.theme : R.color.text_gray_3));
        tvDelete.setEnabled(check);
    }


    /**
     * Hands initDataBody to SingleAsyncAspect via DraftsInitDataClosure, with type boxed into args.
     */
    private void initData(int type) {
        try {
            // type is boxed twice: once as the join point's argument and once in the closure state
            // that DraftsInitDataClosure unboxes.
            JoinPoint point = Factory.makeJP(INIT_DATA_PART, this, this, Conversions.intObject(type));
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(type), point};
            aspect.doSingleAsyncMethod(new DraftsInitDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static, so it works only through the window parameter. When either the default shop or the
     * warehouse is missing, nothing changes and orderList keeps its earlier value, which may be
     * null.
     */
    static final void initDataBody(DraftsListPopuWindow window, int type, JoinPoint point) {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        if (shopBean != null && warehouseBean != null) {
            // orderList is replaced before the UI update, so select-all and delete logic use the
            // fresh list. The lambda reads window.orderList at the time it runs.
            window.orderList = DraftDaoImpl.Factory.getDao()
                    .getListByShopIdUnDele(shopBean.getId(), warehouseBean.getId(), type);
            Flowable.create(emitter -> {
                if (window.adapter != null) {
                    window.layout.setVisibility(window.orderList.size() > 0 ? View.GONE : View.VISIBLE);
                    window.recyclerView.setVisibility(window.orderList.size() > 0 ? View.VISIBLE : View.GONE);
                    window.adapter.setData(window.orderList);
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .compose(ResponseError.exceptionFlowableTransformer())
                    .subscribe();
        }
    }


    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void show(View view) {
        // Rows are redrawn and the activity is dimmed to 0.7 before the popup is shown at the
        // right edge, 500 px down; the dismiss listener restores alpha to 1.0.
        notifyAdapter();
        backgroundAlpha(0.7f);
        popup.showAtLocation(view, Gravity.RIGHT, 0, 500);
    }

    public int getSize() {
        // Counts the adapter's current data, which after filtering or setData can differ from
        // orderList.
        return adapter.getData().size();
    }

    public void setData(List<DraftEntity> data) {
        // Replaces only the adapter's data; orderList, which select-all and delete use, is
        // unchanged.
        adapter.setData(data);
    }

    public void dismiss() {
        popup.dismiss();
    }

    private void backgroundAlpha(float bgAlpha) {
        // Non-Activity contexts have no window to dim, so nothing happens for them.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    @Override
    public void checkAll(boolean flag) {
        // With false, select-all is unchecked. With true, it is checked only if every entry is
        // checked, so 3 of 4 checked leaves it unchecked. With an empty list and true, the loop
        // leaves isChecked true and the box is checked, then updateUI finds size 0 and clears both
        // the box and isAllChecked. With a null list and true, the box is untouched.
        if (!flag) {
            checkBox.setChecked(false);
        } else {
            if (orderList != null) {
                boolean isChecked = true;
                for (DraftEntity entity : orderList) {
                    if (!entity.isChecked()) {
                        isChecked = false;
                        break;
                    }
                }
                checkBox.setChecked(isChecked);
            }
        }

        // Copies the box state back so later toggles by the select-all click start from the right
        // value.
        isAllChecked = checkBox.isChecked();
        updateUI(false, false);
    }

    @Override
    public void refreshAdapter() {
        // Reloads the list from the DAO rather than just redrawing the current rows.
        initData(type);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // the method end there.
        throw (T) thrown;
    }

}
