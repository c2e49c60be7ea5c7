/*
 * Runs a replenishment entry screen where the user types an item number on in-app keyboards, picks
 * a goods entry, then a color and a size, and enters quantities or prices into separate sell and
 * refund lists shown in two RecyclerViews whose adapters are handed to
 * NewIntelligentReplenishmentViewModel. The view model drives the screen by notifying fields in
 * viewModel.ui (new goods, colors or sizes, totals, keyboard changes, finish). The single
 * TextWatcher on etContent sends typed text back according to the KeyBoardEnum that switchKeyBoard
 * last stored. A PullUpDragLayout holds the number, English and sign keyboards, and its open() and
 * close() callbacks move the bottom margin of the content view. A row of up to 20 one-character
 * convenient keys can be edited while the sign board's edit button carries the tag "save", and it
 * is kept in ConfigShare; settle and supplier taps pass a SingleClickAspect debounce that keeps
 * the last accepted click time on the tapped view.
 */
package com.zalbenor.business.ui.replenishment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.aop.SingleClickAspect;
import com.zalbenor.business.aop.annotation.SingleClick;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.NewActivityIntelligentReplenishmentBinding;
import com.zalbenor.business.ui.createOrderUI.item.ColorItem;
import com.zalbenor.business.ui.createOrderUI.item.CtItem;
import com.zalbenor.business.ui.createOrderUI.item.CtUseItem;
import com.zalbenor.business.ui.createOrderUI.item.ItemNoItem;
import com.zalbenor.business.ui.createOrderUI.item.SizeItem;
import com.zalbenor.business.ui.createOrderUI.skuUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.window.DepotTypePopuWindow;
import com.zalbenor.business.widget.PullUpDragLayout;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.SizeUtils;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.ui.createOrderUI.item.GoodsSkuItem;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.jaeger.library.StatusBarUtil;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.zalbenor.business.util.DialogUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.PurchaseMergeListBean;
import com.lib.imagelib.ImageEngine;
import android.text.InputFilter;
import com.frame.core.util.CashierInputFilter;
import android.view.KeyEvent;
import com.frame.core.rx.RxUtils;
import com.zalbenor.business.widget.SupplierListPopupWindow;
import com.zalbenor.data.model.SupplierListBean;

import io.reactivex.ObservableOnSubscribe;

import java.util.Calendar;
import java.util.List;
import java.util.ArrayList;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Replenishment screen that shows item numbers, colors and sizes, builds sell and refund lists,
 * and switches between item-number, price and number keyboards in a bottom drag panel. It receives
 * item callbacks through the implemented CallBack interfaces.
 *
 * Replenishment screen with sell and refund lists, a pull-up panel holding number, English and
 * sign keyboards, and an editable row of convenient keys. mIsSell in the view model picks the
 * active side, and the UI styling is kept in step with it by hand.
 *
 * Activity for intelligent replenishment. It listens to PullUpDragLayout state changes and to
 * callbacks from the item-number, colour, size, Ct and CtUse items. Its input panel is driven by
 * the mode set in switchKeyBoard.
 */
public class NewIntelligentReplenishmentActivity extends NBaseActivity<NewActivityIntelligentReplenishmentBinding, NewIntelligentReplenishmentViewModel> implements PullUpDragLayout.OnStateListener, ItemNoItem.CallBack, ColorItem.CallBack, SizeItem.CallBack, CtItem.CallBack, CtUseItem.CallBack {

    // Assigned once in ajc$preClinit()
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Join-point description for selectSupplier, paired with ajc$tjp_0 for settle; both are filled
     * by ajc$preClinit from the static initializer and passed to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Does not open the supplier list itself: it packs the call into a JoinPoint and hands it to
     * selectSupplier_aroundBody3$advice, which runs selectSupplier_aroundBody2 only if the
     * debounce lets the click through. No delayTime is given here, so the annotation's default
     * decides, and a delay of zero or less lets every click through.
     */
    @SingleClick
    public void selectSupplier(View view) {
        // makeJP records this activity as both this and target and the clicked view as the only
        // argument; the advice scans those arguments to find the View whose tag holds the last
        // accepted click time.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
        selectSupplier_aroundBody3$advice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * A second accepted tap on the same view needs more than 1000 ms since the previous accepted
     * one. tvSubmit and the English keyboard's settle button both reach here, and each keeps its
     * own time because the time is stored on the tapped view.
     */
    @SingleClick(delayTime = 1000)
    public void settle(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        settle_aroundBody1$advice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        // Runs when the class is initialised, so both static parts are set before the first settle
        // or selectSupplier call builds a JoinPoint from them.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // The advice later reads @SingleClick through MethodSignature.getMethod(), which looks the
        // method up from the name, declaring type and parameter type strings given here. These
        // strings must keep matching settle(View) and selectSupplier(View) if either method is
        // renamed or its parameter changes.
        Factory factory = new Factory("NewIntelligentReplenishmentActivity.java", NewIntelligentReplenishmentActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "settle", "com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentActivity", "android.view.View", "view", "", "void"), 774);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "selectSupplier", "com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentActivity", "android.view.View", "view", "", "void"), 1603);
    }

    /**
     * Display codes for switchGoodOrColor: GOODS shows only the goods list, COLOR only the details
     * block, ALL both and HIDE neither; any other value leaves the visibility as it was.
     */
    private static int GOODS = 1;
    private static int COLOR = 2;
    private static int ALL = 3;
    private static int HIDE = 4;
    /**
     * Pixel height last used as the content view's bottom margin while the panel is open. It is
     * recomputed from a measured view each time (the number keyboard root, or llKeyboard in
     * open()), so it is 0 when read before the first layout pass.
     */
    private int mOpenHeight;
    /**
     * Set once in initView; it serves as both the drag layout's bottom border height and the
     * content margin that close() applies.
     */
    private int mCloseHeight;//弹出层收起高度
    /**
     * Lists read from the intent extras "sell" and "refund". Both stay null when the intent has no
     * extras, are passed as they are to viewModel.setAdapter, and are dropped in onDestroy.
     */
    private List<OpGoodsEntity> sellList;
    private List<OpGoodsEntity> refundList;
    /**
     * Created once in initView with the view model, toggled under tvSubtitle, and dismissed and
     * nulled in onDestroy.
     */
    private DepotTypePopuWindow depotTypePopuWindow;// 选择仓库弹窗
    /**
     * Built on the first goodsData change over viewModel.goodsBeanList; later changes only hand
     * the list over again through setData.
     */
    private TBaseRvAdapter<GoodsListBean.GoodsBean> goodAdapter;//货号列表适配器
    /**
     * Adapter of the 20-slot convenient-key row shown in rvConvenient while editing. Each slot
     * holds one character or "", and setText and the sign board's buttons change its data in place
     * and then notify it.
     */
    private TBaseRvAdapter<String> ctAdapter;
    /**
     * Created on the first colorData change and also given to the view model; resetColorItem
     * notifies it after unchecking colors.
     */
    private TBaseRvAdapter<SkuEntity> colorAdapter;//颜色适配器
    private TBaseRvAdapter<SkuEntity> sizeAdapter;
    /**
     * Adapter of the convenient keys inside the number keyboard's rv. Its items call back through
     * selectPosition(String) and getEnabled(), and it receives ctAdapter's list whenever the keys
     * are saved.
     */
    private TBaseRvAdapter<String> ctUseAdapter;
    /**
     * Horizontal manager of rvConvenient; setText scrolls it to the slot it has just filled.
     */
    private LinearLayoutManager ctManager;
    /**
     * Starts at -1, below any valid adapter position.
     * 点击当前编辑的尺码
     */
    private int ctPosition = -1;
    private LinearLayoutManager ctUseManager;//快捷数字键盘管理器
    /**
     * Convenient-key text being edited. It is written to ConfigShare on save, reloaded by the sign
     * board's tvBlack and emptied by tvConvenientClear.
     * 当前可输入的颜码尺码
     */
    private String ctring;
    /**
     * Single listener on etContent whose action depends on viewModel.getKeyBoardEnum() at the
     * moment of the change. Because switchKeyBoard stores the new mode before clearing the text,
     * its own setText("") is handled under the new mode. The listener is attached in initListener,
     * so the first switchKeyBoard call from initView runs without it.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both delete keys work only when there is text, and the sign board's edit button only
            // on an empty field, so key editing cannot start with text pending. switchKeyBoard
            // sets the edit button again after its own clear, so its per-mode value wins there.
            binding.keyboardNumber.ivClear.setEnabled(!StringUtils.isEmpty(s));
            binding.keyboardEnglish.ivClear.setEnabled(!StringUtils.isEmpty(s));
            binding.keyboardSign.tvEditKeyboard.setEnabled(StringUtils.isEmpty(s));
            // In item-number mode, an empty field hides the goods list and details and re-enables
            // the panel toggle with a white background. Any text shows the goods list, disables
            // the toggle with a gray background and runs a search. In both cases the content
            // margin equals the number keyboard root's measured height.
            if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
                if (StringUtils.isEmpty(s)) {
                    switchGoodOrColor(HIDE);
                    // Only the empty case stores the height in mOpenHeight; the non-empty case
                    // uses a local copy.
                    mOpenHeight = binding.keyboardNumber.getRoot().getHeight();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                    params.bottomMargin = mOpenHeight;
                    binding.view.setLayoutParams(params);
                    binding.ivUpDown.setEnabled(true);
                    binding.ivUpDown.setBackground(AppConfig.get_resource().getDrawable(R.drawable.corners5_bg_white));
                } else {
                    switchGoodOrColor(GOODS);
                    int height = binding.keyboardNumber.getRoot().getHeight();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                    params.bottomMargin = height;
                    binding.view.setLayoutParams(params);
                    binding.ivUpDown.setEnabled(false);
                    binding.ivUpDown.setBackground(AppConfig.get_resource().getDrawable(R.drawable.corners5_bg_gray3));
                }
                // The search runs only for non-empty text, so clearing the field never sends an
                // empty query. For example, typing "1", "2" and "3" runs three searches, for "1",
                // "12" and "123".
                if (!StringUtils.isEmpty(s)) {
                    viewModel.searchItemNo(s.toString());
                }
                // Settling stays possible only while no item number is being typed: typing "1"
                // disables the button and clearing the field enables it again.
                binding.keyboardNumber.tvSettleSure.setEnabled(StringUtils.isEmpty(s));
            } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE || viewModel.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE) {
                viewModel.etContent.set(s.toString());
                if (!StringUtils.isEmpty(s)) {
                    viewModel.setmNumber(Integer.parseInt(s.toString()));

                } else {
                    viewModel.setmNumber(null);
                }
            } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.PRICE_MODE) {
                viewModel.etContent.set(s.toString());
            } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
                viewModel.etContent.set(s.toString());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private static final void selectSupplier_aroundBody3$advice(NewIntelligentReplenishmentActivity activity, View view, JoinPoint point, SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        View clickedView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }

        if (clickedView != null) {
            SingleClick annotation = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(SingleClick.class);
            int delayTime = annotation != null ? annotation.delayTime() : 0;
            if (delayTime > 0) {
                Object tag = clickedView.getTag(SingleClickAspect.ajc$inlineAccessFieldGet$com_zalbenor_business_aop_SingleClickAspect$com_zalbenor_business_aop_SingleClickAspect$TIME_TAG());
                // A view that has never had an accepted click has no tag and counts as last
                // clicked at 0, so its first tap always passes.
                long lastClickTime = tag != null ? (Long) tag : 0L;
                LogUtils.d("SingleClickAspect", "lastClickTime:" + lastClickTime);
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // The gap must be strictly greater than the delay. With delay 1000 and a last
                // accepted time of 50000, a tap at 50800 gives 800 and is dropped without updating
                // the tag; a tap at 51200 gives 1200, is accepted and stores 51200.
                if (currentTime - lastClickTime > delayTime) {
                    clickedView.setTag(SingleClickAspect.ajc$inlineAccessFieldGet$com_zalbenor_business_aop_SingleClickAspect$com_zalbenor_business_aop_SingleClickAspect$TIME_TAG(), Long.valueOf(currentTime));
                    LogUtils.d("SingleClickAspect", "currentTime:" + currentTime);
                    selectSupplier_aroundBody2(activity, view, joinPoint);
                }
            } else {
                selectSupplier_aroundBody2(activity, view, joinPoint);
            }
        }

    }

    /**
     * Same debounce as the supplier wrapper, here guarding settle_aroundBody0; settle's annotation
     * gives delayTime = 1000, so the timed branch is the one taken.
     */
    private static final void settle_aroundBody1$advice(NewIntelligentReplenishmentActivity activity, View view, JoinPoint point, SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        View clickedView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }

        if (clickedView != null) {
            SingleClick annotation = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(SingleClick.class);
            int delayTime = annotation != null ? annotation.delayTime() : 0;
            if (delayTime > 0) {
                Object tag = clickedView.getTag(SingleClickAspect.ajc$inlineAccessFieldGet$com_zalbenor_business_aop_SingleClickAspect$com_zalbenor_business_aop_SingleClickAspect$TIME_TAG());
                long lastClickTime = tag != null ? (Long) tag : 0L;
                LogUtils.d("SingleClickAspect", "lastClickTime:" + lastClickTime);
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > delayTime) {
                    clickedView.setTag(SingleClickAspect.ajc$inlineAccessFieldGet$com_zalbenor_business_aop_SingleClickAspect$com_zalbenor_business_aop_SingleClickAspect$TIME_TAG(), Long.valueOf(currentTime));
                    LogUtils.d("SingleClickAspect", "currentTime:" + currentTime);
                    settle_aroundBody0(activity, view, joinPoint);
                }
            } else {
                settle_aroundBody0(activity, view, joinPoint);
            }
        }

    }

    /**
     * Empties both the sell and refund goods tables before anything is loaded, so rows from an
     * earlier session are gone and the starting content comes only from the intent lists.
     */
    @Override
    public void initParam() {
        super.initParam();
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        Bundle bundle = getIntent().getExtras();
        // Without extras both lists stay null.
        if (bundle != null) {
            sellList = bundle.getParcelableArrayList("sell");
            refundList = bundle.getParcelableArrayList("refund");
        }
    }

    @Override
    public NewIntelligentReplenishmentViewModel initViewModel() {
        return new NewIntelligentReplenishmentViewModel(this);
    }


    /**
     * Connects view model notifications to the views. Each callback runs when the matching field
     * in viewModel.ui is notified, and it reads the view model's current state rather than the
     * callback arguments.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.ui.goodsData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The first notification creates the adapter over viewModel.goodsBeanList and
                // attaches it; later ones only pass the list again with setData. Each ItemNoItem
                // reports a tap back through selectGoods.
                if (goodAdapter == null) {
                    goodAdapter = new TBaseRvAdapter<GoodsListBean.GoodsBean>(viewModel.goodsBeanList) {
                        @Override
                        public TAdapterItem<GoodsListBean.GoodsBean, ? extends ViewDataBinding> onCreateItem(int viewType) {
                            return new ItemNoItem(NewIntelligentReplenishmentActivity.this);
                        }
                    };
                    binding.rvGoods.setAdapter(goodAdapter);
                } else {
                    goodAdapter.setData(viewModel.goodsBeanList);
                }
            }
        });
        viewModel.ui.colorData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Same lazy creation for colors. The adapter is also handed to the view model
                // through setColordapter, and ColorItem taps arrive in selectColor. resetColorItem
                // uses this adapter, so it depends on this callback having run at least once.
                if (colorAdapter == null) {
                    colorAdapter = new TBaseRvAdapter<SkuEntity>(viewModel.colorsList) {
                        @Override
                        public TAdapterItem<SkuEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                            return new ColorItem(NewIntelligentReplenishmentActivity.this);
                        }
                    };
                    binding.rvColor.setAdapter(colorAdapter);
                    viewModel.setColordapter(colorAdapter);
                } else {
                    colorAdapter.setData(viewModel.colorsList);
                }
            }
        });
        viewModel.ui.sizeData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Same lazy creation for sizes: the adapter is handed to the view model through
                // setSizeAdapter, SizeItem taps arrive in selectSize, and resetSizeItem notifies
                // it.
                if (sizeAdapter == null) {
                    sizeAdapter = new TBaseRvAdapter<SkuEntity>(viewModel.sizeList) {
                        @Override
                        public TAdapterItem<SkuEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                            return new SizeItem(NewIntelligentReplenishmentActivity.this);
                        }
                    };
                    binding.rvSize.setAdapter(sizeAdapter);
                    viewModel.setSizeAdapter(sizeAdapter);
                } else {
                    sizeAdapter.setData(viewModel.sizeList);
                }
            }
        });
        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Clearing the text also runs the watcher under the current mode, so in a
                // size-quantity mode the view model's number goes back to null.
                binding.etContent.setText("");
            }
        });

        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Refreshes all six totals together from the view model's counts. The unit suffix
                // is written after %s, so a count of 3 becomes "3" followed by that suffix, and
                // prices go through AppHelper.formPrice.
                binding.tvSellStocks.setText(String.format("%s款", viewModel.sellStock.get()));//销售款数
                binding.tvSellQty.setText(String.format("%s件", viewModel.sellQty.get()));//销售件数
                binding.tvSellPrice.setText(AppHelper.formPrice(viewModel.sellPrice.get()));//销售总价

                binding.tvRefundStocks.setText(String.format("%s款", viewModel.refundStock.get()));//退货款数
                binding.tvRefundQty.setText(String.format("%s件", viewModel.refundQty.get()));//退货件数
                binding.tvRefundPrice.setText(AppHelper.formPrice(viewModel.refundPrice.get()));//退货总价
            }
        });
        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Returns to item-number entry and opens the panel if it is closed; the price and
                // quantity callbacks below switch modes without opening it.
                switchKeyBoard(KeyBoardEnum.ITEM_NO_MODE);
                if (!binding.pdContent.isOpen()) {
                    binding.pdContent.toggleBottomView();
                }
            }
        });
        viewModel.ui.priceKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switchKeyBoard(KeyBoardEnum.PRICE_MODE);
            }
        });
        viewModel.ui.numKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switchKeyBoard(KeyBoardEnum.NUM_MODE);
            }
        });
        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The view model ends the screen by notifying this field; the back key and the
                // toolbar arrow call checkGoods instead of finishing directly.
                finish();
            }
        });
        viewModel.ui.isShowPurchaseprice.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // INVISIBLE keeps the icon's and label's space in the layout, so the row does not
                // shift when a supplier is cleared.
                if (viewModel.ui.isShowPurchaseprice.get()) {
                    binding.ivPurchasePrice.setVisibility(View.VISIBLE);
                    binding.tvPurchasePrice.setVisibility(View.VISIBLE);
                }else {
                    binding.ivPurchasePrice.setVisibility(View.INVISIBLE);
                    binding.tvPurchasePrice.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The order of the calls below matters. ctring must be read before initRvData splits it
        // into slots, and initView's first switchKeyBoard runs before initListener attaches the
        // watcher. initSupplier then creates the popup that selectSupplier_aroundBody2 needs.
        super.initData();
        setTitle("");
        // Toolbar back goes to viewModel.checkGoods() rather than finish(), the same as the
        // hardware back key in onKeyDown.
        binding.toolbar.setNavigationOnClickListener((v) -> {
            viewModel.checkGoods();
        });
        // The status bar placeholder takes the system status bar height, so content starts below
        // the transparent status bar set on the next line.
        binding.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ConfigShare.instance().setSkuBillMode(true);//进入开单模式
        hideSystemKeyboard();//强制隐藏键盘输入法
        // Shows a warehouse prompt when TokenShare has no warehouse stored, otherwise the
        // warehouse name.
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        if (warehouseBean == null){
            binding.tvSubtitle.setText("请选择仓库");
        }else{
            binding.tvSubtitle.setText(warehouseBean.getName());
        }
        // depotTypePopuWindow is created in initView further down this method, before any tap can
        // reach this listener.
        binding.tvSubtitle.setOnClickListener((View v) -> {
            depotTypePopuWindow.toggleAsDropDown(binding.tvSubtitle);
        });
        ctring  = ConfigShare.instance().getConvenientText();
        initView();
        initRvData();
        initListener();
        initSupplier();
        // The panel is toggled 300 ms later rather than at once, because open() reads getHeight()
        // values that are 0 before the first layout pass.
        binding.pdContent.postDelayed(() -> {
            binding.pdContent.toggleBottomView();
        }, 300);
    }

    private void initView() {
        // Built only once, even if initView runs again.
        if (depotTypePopuWindow == null) {
            depotTypePopuWindow = new DepotTypePopuWindow(this, binding.tvSubtitle, viewModel);
        }
        // OR-ing the underline flag into the current flags keeps the paint's other flags, such as
        // antialiasing.
        binding.tvFavRice.getPaint().setFlags(binding.tvFavRice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.tvNum.getPaint().setFlags(binding.tvNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Dragging is turned off, so the panel moves only through toggleBottomView: from ivUpDown,
        // etContent, the itemKeyBoard callback and the delayed call in initData.
        binding.pdContent.setCanScroll(false);
        mCloseHeight = SizeUtils.dp2px(0);
        binding.pdContent.setBottomBorderHeight(mCloseHeight);
        // Registers this activity for open() and close(), which keep the content margin and the
        // edit overlay in step with the panel.
        binding.pdContent.setOnStateListener(this);
        // At this point ctUseAdapter is still null, because initRvData runs afterwards, and the
        // watcher is not attached, so only labels, tags, the hint, filters and key states are set.
        switchKeyBoard(KeyBoardEnum.ITEM_NO_MODE);
    }

    private void initRvData() {
        // Goods, colors and sizes scroll horizontally; the sell and refund lists scroll
        // vertically.
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        LinearLayoutManager sellManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager refundManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvSellList.setLayoutManager(sellManager);
        binding.rvRefundList.setLayoutManager(refundManager);
        // Adds 0.5 dp dividers and turns off animators with a fixed size, so list updates only
        // redraw rows.
        binding.rvSellList.addItemDecoration(new DivItemDecoration(this, 1, SizeUtils.dp2px(0.5f)));
        binding.rvRefundList.addItemDecoration(new DivItemDecoration(this, 1, SizeUtils.dp2px(0.5f)));
        binding.rvSellList.setItemAnimator(null);
        binding.rvRefundList.setItemAnimator(null);
        sellManager.setRecycleChildrenOnDetach(true);
        refundManager.setRecycleChildrenOnDetach(true);
        binding.rvSellList.setHasFixedSize(true);
        binding.rvRefundList.setHasFixedSize(true);
        binding.rvSellList.setAnimation(null);
        binding.rvRefundList.setAnimation(null);
        //创建适配器
        TBaseRvAdapter<OpGoodsEntity> sellAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsSkuItem(viewModel);
            }
        };
        binding.rvSellList.setAdapter(sellAdapter);
        TBaseRvAdapter<OpGoodsEntity> refundAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsSkuItem(viewModel);
            }
        };
        binding.rvRefundList.setAdapter(refundAdapter);
        viewModel.setAdapter(sellAdapter, refundAdapter, sellManager, refundManager, sellList, refundList);
        // Splits ctring into exactly 20 one-character slots and pads the rest with "". For
        // example, "SML" gives "S", "M", "L" and 17 empty slots, and any characters past the 20th
        // are not shown. ctring must not be null here.
        List<String> list1 = new ArrayList<>(20);
        char[] arr1 = ctring.toCharArray();
        for (int i = 0; i < 20; i++) {
            if (i< arr1.length){
                list1.add(String.valueOf(arr1[i]));
            }else{
                list1.add("");
            }
        }
        ctManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvConvenient.setLayoutManager(ctManager);
        // The editing row and the number keyboard's row both start from list1; CtItem taps report
        // through selectPosition(int).
        ctAdapter = new TBaseRvAdapter<String>(list1) {
            @Override
            public TAdapterItem<String, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new CtItem(NewIntelligentReplenishmentActivity.this);
            }
        };
        binding.rvConvenient.setAdapter(ctAdapter);
        ctUseManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.keyboardNumber.rv.setLayoutManager(ctUseManager);
        // CtUseItem taps come back through selectPosition(String), and the items ask getEnabled()
        // whether the row is usable.
        ctUseAdapter = new TBaseRvAdapter<String>(list1) {
            @Override
            public TAdapterItem<String, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new CtUseItem(NewIntelligentReplenishmentActivity.this);
            }
        };
        binding.keyboardNumber.rv.setAdapter(ctUseAdapter);
    }

    private void initListener() {
        // The arrow toggles the panel. The watcher disables it while an item number is typed, and
        // key editing disables it as well.
        binding.ivUpDown.setOnClickListener(view -> binding.pdContent.toggleBottomView());
        binding.ivCutover.setOnClickListener(view -> {
            // ivCutover's tag records which board is on screen and must change together with every
            // switchKeyBoard(View) call. A tag that matches no case, including a missing one read
            // as "null", leaves the tap without effect.
            String t = String.valueOf(binding.ivCutover.getTag());
            String t1 = String.valueOf(binding.keyboardSign.tvEditKeyboard.getTag());
            // 数字 -> 英文 -> 符号 -> 数字(编辑常用键盘时回到英文)
            switch (t) {
                case "numboard":
                    switchKeyBoard(binding.keyboardEnglish.getRoot());
                    binding.ivCutover.setTag("englishboard");
                    break;
                case "englishboard":
                    switchKeyBoard(binding.keyboardSign.getRoot());
                    binding.ivCutover.setTag("signboard");
                    break;
                case "signboard":
                    // While keys are being edited (tag "save"), the cycle goes from the sign board
                    // back to the English board, whose settle button becomes the save button in
                    // that state. It skips the number board, whose settle button is disabled then.
                    if (t1.equals("save")) {
                        switchKeyBoard(binding.keyboardEnglish.getRoot());
                        binding.ivCutover.setTag("englishboard");
                    } else {
                        switchKeyBoard(binding.keyboardNumber.getRoot());
                        binding.ivCutover.setTag("numboard");
                    }
                    break;
            }
        });
        // Asks for confirmation before moving the current side's goods to the other side. swapData
        // gets the side before the flip, and then mIsSell flips and the styling follows; the
        // cancel button only dismisses the dialog.
        binding.ivSwap.setOnClickListener(view -> {
            DialogUtils.createContentTipDialog(NewIntelligentReplenishmentActivity.this, String.format("是否要将当前的%s商品转为%s商品", viewModel.mIsSell.get() ? "销售" : "退货", viewModel.mIsSell.get() ? "退货" : "销售"), (dialog, view1) -> dialog.dismiss(), (dialog, view1) -> {
                viewModel.swapData(viewModel.mIsSell.get());
                // After the swap the screen shows the side the goods were moved to, so sell goods
                // moved to refund leave the refund list visible. The active side's count labels
                // are disabled and the other side's enabled, matching the llSell and llRefund
                // handlers.
                if (viewModel.mIsSell.get()) {
                    viewModel.mIsSell.set(false);
                    binding.llSell.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                    binding.llRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                    binding.rvSellList.setVisibility(View.GONE);
                    binding.rvRefundList.setVisibility(View.VISIBLE);
                    binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key_gray));
                    binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                    binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                    binding.tvSellStocks.setEnabled(true);
                    binding.tvSellQty.setEnabled(true);
                    binding.tvSellPrice.setEnabled(true);
                    binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                    binding.tvRefundStocks.setEnabled(false);
                    binding.tvRefundQty.setEnabled(false);
                    binding.tvRefundPrice.setEnabled(false);
                } else {
                    viewModel.mIsSell.set(true);
                    binding.llSell.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                    binding.llRefund.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                    binding.rvSellList.setVisibility(View.VISIBLE);
                    binding.rvRefundList.setVisibility(View.GONE);
                    binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
                    binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                    binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                    binding.tvSellStocks.setEnabled(false);
                    binding.tvSellQty.setEnabled(false);
                    binding.tvSellPrice.setEnabled(false);
                    binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                    binding.tvRefundStocks.setEnabled(true);
                    binding.tvRefundQty.setEnabled(true);
                    binding.tvRefundPrice.setEnabled(true);
                }
                dialog.dismiss();
            }).show();
        });
        // With the system keyboard suppressed, focusing or tapping the field opens the panel,
        // which is the only way to type.
        binding.etContent.setOnFocusChangeListener((view, b) -> {
            if (!binding.pdContent.isOpen()) binding.pdContent.toggleBottomView();
        });
        binding.etContent.setOnClickListener(view -> {
            if (!binding.pdContent.isOpen()) binding.pdContent.toggleBottomView();
        });
        // Attached only here, after initView's first switchKeyBoard, so that initial clear does
        // not reach the watcher.
        binding.etContent.addTextChangedListener(watcher);
        // Ignored when sell is already active. makeSure() runs while mIsSell still names the side
        // being left, then the flag and the styling switch to sell, and tvRefund on both keyboards
        // goes back to the normal key look.
        binding.llSell.setOnClickListener(view -> {
            if (viewModel.mIsSell.get()) return;
            viewModel.makeSure();
            viewModel.mIsSell.set(true);
            binding.llSell.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
            binding.llRefund.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
            binding.rvSellList.setVisibility(View.VISIBLE);
            binding.rvRefundList.setVisibility(View.GONE);
            binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
            binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
            binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
            binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
            binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            binding.tvSellStocks.setEnabled(false);
            binding.tvSellQty.setEnabled(false);
            binding.tvSellPrice.setEnabled(false);
            binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
            binding.tvRefundStocks.setEnabled(true);
            binding.tvRefundQty.setEnabled(true);
            binding.tvRefundPrice.setEnabled(true);
        });
        // Mirror of llSell for the refund side: ignored when refund is already active, then
        // makeSure() first, then the flag and the styling, with both keyboards' tvRefund taking
        // the refund look.
        binding.llRefund.setOnClickListener(view -> {
            if (!viewModel.mIsSell.get()) return;
            viewModel.makeSure();
            viewModel.mIsSell.set(false);
            binding.llSell.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
            binding.llRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
            binding.rvSellList.setVisibility(View.GONE);
            binding.rvRefundList.setVisibility(View.VISIBLE);
            binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
            binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
            binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
            binding.tvSellStocks.setEnabled(true);
            binding.tvSellQty.setEnabled(true);
            binding.tvSellPrice.setEnabled(true);
            binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            binding.tvRefundStocks.setEnabled(false);
            binding.tvRefundQty.setEnabled(false);
            binding.tvRefundPrice.setEnabled(false);
        });
        // A method reference to settle, so the submit button passes the 1000 ms debounce.
        binding.tvSubmit.setOnClickListener(this::settle);

        // Each key inserts its character at the cursor through setText, or into the convenient row
        // while keys are being edited.
        binding.keyboardNumber.tvOne.setOnClickListener(v -> setText("1"));
        binding.keyboardNumber.tvTwo.setOnClickListener(v -> setText("2"));
        binding.keyboardNumber.tvThree.setOnClickListener(v -> setText("3"));
        binding.keyboardNumber.tvFour.setOnClickListener(v -> setText("4"));
        binding.keyboardNumber.tvFive.setOnClickListener(v -> setText("5"));
        binding.keyboardNumber.tvSix.setOnClickListener(v -> setText("6"));
        binding.keyboardNumber.tvSeven.setOnClickListener(v -> setText("7"));
        binding.keyboardNumber.tvEight.setOnClickListener(v -> setText("8"));
        binding.keyboardNumber.tvNine.setOnClickListener(v -> setText("9"));
        binding.keyboardNumber.tvZero.setOnClickListener(v -> setText("0"));
        binding.keyboardNumber.tvDot.setOnClickListener(v -> setText("."));
        binding.keyboardNumber.ivClear.setOnClickListener(view -> delete());
        // A long press clears the field. Returning false leaves the long press unconsumed, so the
        // click that follows runs delete() on the empty field, which stops at cursor 0.
        binding.keyboardNumber.ivClear.setOnLongClickListener(view -> {
            binding.etContent.setText("");
            return false;
        });
        // Clearing first lets the watcher reset the mode's value (in size modes the number becomes
        // null) before makeSure() runs.
        binding.keyboardNumber.tvBlack.setOnClickListener(view -> {
            binding.etContent.setText("");
            viewModel.makeSure();
        });
        // Flips between sell and refund with the same styling as llSell and llRefund, after
        // makeSure() has run for the side being left.
        binding.keyboardNumber.tvRefund.setOnClickListener(v -> {
            viewModel.makeSure();
            viewModel.mIsSell.set(!viewModel.mIsSell.get());
            if (viewModel.mIsSell.get()) {
                binding.llSell.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                binding.llRefund.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                binding.rvSellList.setVisibility(View.VISIBLE);
                binding.rvRefundList.setVisibility(View.GONE);
                binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
                binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
                binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvSellStocks.setEnabled(false);
                binding.tvSellQty.setEnabled(false);
                binding.tvSellPrice.setEnabled(false);
                binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                binding.tvRefundStocks.setEnabled(true);
                binding.tvRefundQty.setEnabled(true);
                binding.tvRefundPrice.setEnabled(true);
            } else {
                binding.llSell.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                binding.llRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                binding.rvSellList.setVisibility(View.GONE);
                binding.rvRefundList.setVisibility(View.VISIBLE);
                binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
                binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
                binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                binding.tvSellStocks.setEnabled(true);
                binding.tvSellQty.setEnabled(true);
                binding.tvSellPrice.setEnabled(true);
                binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvRefundStocks.setEnabled(false);
                binding.tvRefundQty.setEnabled(false);
                binding.tvRefundPrice.setEnabled(false);
            }
        });
        // Reads the action from the R.id.settle_sure tag set by switchKeyBoard. "settle" calls
        // addBatchPurchase(false) directly, without settle()'s debounce, and "sure" calls
        // makeSure(). NOCLICKKEYBOARD keeps the previous tag but disables the button.
        binding.keyboardNumber.tvSettleSure.setOnClickListener(view -> {
            switch (view.getTag(R.id.settle_sure).toString()) {
                case "settle":
                    viewModel.addBatchPurchase(false);
                    break;
                case "sure":
                    viewModel.makeSure();
                    break;
            }
        });

        // Same insertion as the number keys. Letters are enabled only in ITEM_NO_MODE, and digits
        // also in the quantity and price modes.
        binding.keyboardEnglish.tvOne.setOnClickListener(v -> setText("1"));
        binding.keyboardEnglish.tvTwo.setOnClickListener(v -> setText("2"));
        binding.keyboardEnglish.tvThree.setOnClickListener(v -> setText("3"));
        binding.keyboardEnglish.tvFour.setOnClickListener(v -> setText("4"));
        binding.keyboardEnglish.tvFive.setOnClickListener(v -> setText("5"));
        binding.keyboardEnglish.tvSix.setOnClickListener(v -> setText("6"));
        binding.keyboardEnglish.tvSeven.setOnClickListener(v -> setText("7"));
        binding.keyboardEnglish.tvEight.setOnClickListener(v -> setText("8"));
        binding.keyboardEnglish.tvNine.setOnClickListener(v -> setText("9"));
        binding.keyboardEnglish.tvZero.setOnClickListener(v -> setText("0"));
        binding.keyboardEnglish.tvA.setOnClickListener(v -> setText("A"));
        binding.keyboardEnglish.tvB.setOnClickListener(v -> setText("B"));
        binding.keyboardEnglish.tvC.setOnClickListener(v -> setText("C"));
        binding.keyboardEnglish.tvD.setOnClickListener(v -> setText("D"));
        binding.keyboardEnglish.tvE.setOnClickListener(v -> setText("E"));
        binding.keyboardEnglish.tvF.setOnClickListener(v -> setText("F"));
        binding.keyboardEnglish.tvG.setOnClickListener(v -> setText("G"));
        binding.keyboardEnglish.tvH.setOnClickListener(v -> setText("H"));
        binding.keyboardEnglish.tvI.setOnClickListener(v -> setText("I"));
        binding.keyboardEnglish.tvJ.setOnClickListener(v -> setText("J"));
        binding.keyboardEnglish.tvK.setOnClickListener(v -> setText("K"));
        binding.keyboardEnglish.tvL.setOnClickListener(v -> setText("L"));
        binding.keyboardEnglish.tvM.setOnClickListener(v -> setText("M"));
        binding.keyboardEnglish.tvN.setOnClickListener(v -> setText("N"));
        binding.keyboardEnglish.tvO.setOnClickListener(v -> setText("O"));
        binding.keyboardEnglish.tvP.setOnClickListener(v -> setText("P"));
        binding.keyboardEnglish.tvQ.setOnClickListener(v -> setText("Q"));
        binding.keyboardEnglish.tvR.setOnClickListener(v -> setText("R"));
        binding.keyboardEnglish.tvS.setOnClickListener(v -> setText("S"));
        binding.keyboardEnglish.tvT.setOnClickListener(v -> setText("T"));
        binding.keyboardEnglish.tvU.setOnClickListener(v -> setText("U"));
        binding.keyboardEnglish.tvV.setOnClickListener(v -> setText("V"));
        binding.keyboardEnglish.tvW.setOnClickListener(v -> setText("W"));
        binding.keyboardEnglish.tvX.setOnClickListener(v -> setText("X"));
        binding.keyboardEnglish.tvY.setOnClickListener(v -> setText("Y"));
        binding.keyboardEnglish.tvZ.setOnClickListener(v -> setText("Z"));
        // Same single delete and long-press clear as on the number board.
        binding.keyboardEnglish.ivClear.setOnClickListener(view -> delete());
        binding.keyboardEnglish.ivClear.setOnLongClickListener(view -> {
            binding.etContent.setText("");
            return false;
        });
        binding.keyboardEnglish.tvBlack.setOnClickListener(view -> {
            binding.etContent.setText("");
            viewModel.makeSure();
        });
        // Same sell and refund toggle as the number board's tvRefund, including makeSure() before
        // the flip.
        binding.keyboardEnglish.tvRefund.setOnClickListener(v -> {
            viewModel.makeSure();
            viewModel.mIsSell.set(!viewModel.mIsSell.get());
            if (viewModel.mIsSell.get()) {
                binding.llSell.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                binding.llRefund.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                binding.rvSellList.setVisibility(View.VISIBLE);
                binding.rvRefundList.setVisibility(View.GONE);
                binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
                binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
                binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvSellStocks.setEnabled(false);
                binding.tvSellQty.setEnabled(false);
                binding.tvSellPrice.setEnabled(false);
                binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                binding.tvRefundStocks.setEnabled(true);
                binding.tvRefundQty.setEnabled(true);
                binding.tvRefundPrice.setEnabled(true);
            } else {
                binding.llSell.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                binding.llRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                binding.rvSellList.setVisibility(View.GONE);
                binding.rvRefundList.setVisibility(View.VISIBLE);
                binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
                binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
                binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                binding.tvSellStocks.setEnabled(true);
                binding.tvSellQty.setEnabled(true);
                binding.tvSellPrice.setEnabled(true);
                binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvRefundStocks.setEnabled(false);
                binding.tvRefundQty.setEnabled(false);
                binding.tvRefundPrice.setEnabled(false);
            }
        });
        // While keys are being edited this button saves: it leaves edit mode with the same steps
        // the sign board's edit button takes when tagged "save". Otherwise it follows its
        // R.id.settle_sure tag, and "settle" goes through settle(view), so unlike the number
        // board's button this one gets the 1000 ms debounce.
        binding.keyboardEnglish.tvSettleSure.setOnClickListener(view -> {
            String t = view.getTag(R.id.settle_sure).toString();
            if (((String) binding.keyboardSign.tvEditKeyboard.getTag()).equals("save")) {
                binding.etContent.setHint("请输入货号");//正常搜索模式提示
                binding.keyboardSign.tvEditKeyboard.setTag("setting");//保存之后回到设置模式
                binding.keyboardSign.tvEditKeyboard.setText("编辑常用键盘");//更改按钮文字
                binding.keyboardSign.tvBlack.setVisibility(View.GONE);//完成常用键盘设置的按钮不展示
                binding.llConvenient.setVisibility(View.GONE);//保存常用键盘的同时常用键盘区域隐藏
                ViewGroup.LayoutParams layoutParams = binding.llKeyboard.getLayoutParams();
                // Now that the convenient row is hidden, llKeyboard is fixed at one keyboard's
                // measured height again and the content margin matches it.
                mOpenHeight = binding.keyboardNumber.getRoot().getHeight();//整个键盘的高度
                layoutParams.height = mOpenHeight;//默认展示的时候键盘高度为一个键盘所有高度
                binding.llKeyboard.setLayoutParams(layoutParams);//重新设置高度
                LinearLayout.LayoutParams viewLayoutParams = ((LinearLayout.LayoutParams) binding.view.getLayoutParams());//重新设置下面白框的高度
                viewLayoutParams.bottomMargin = mOpenHeight;
                binding.view.setLayoutParams(viewLayoutParams);
                // The edited text is stored only here or in the sign board's save branch.
                // ctUseAdapter then takes ctAdapter's list, so the number board shows the saved
                // keys.
                ConfigShare.instance().setConvenientText(ctring);
                ctUseAdapter.setData(ctAdapter.getData());
                binding.tvBg.setVisibility(View.GONE);//隐藏编辑遮罩层
                binding.ivUpDown.setEnabled(true);//恢复上拉和下拉
                binding.keyboardNumber.tvSettleSure.setEnabled(true);//数字键盘恢复结算
                binding.keyboardEnglish.tvSettleSure.setText("结算");
                binding.keyboardEnglish.tvRefund.setVisibility(View.VISIBLE);
                binding.tvSubmit.setEnabled(true);//恢复提交
            } else
                switch (t) {
                    case "settle":
                        settle(view);
                        break;
                    case "sure":
                        viewModel.makeSure();
                        break;
                }
        });

        // Sign keys are enabled only in ITEM_NO_MODE, where item numbers may contain them.
        binding.keyboardSign.tvWell.setOnClickListener(v -> setText("#"));
        binding.keyboardSign.tvBar.setOnClickListener(v -> setText("-"));
        binding.keyboardSign.tvSlash.setOnClickListener(v -> setText("/"));
        binding.keyboardSign.tvDot.setOnClickListener(v -> setText("."));
        binding.keyboardSign.tvAsterisk.setOnClickListener(v -> setText("*"));
        binding.keyboardSign.tvBracketsLift.setOnClickListener(v -> setText("("));
        binding.keyboardSign.tvBracketsRight.setOnClickListener(v -> setText(")"));
        // Turns key editing on or off according to the button's tag, "setting" or "save". Turning
        // it on shows the convenient row and puts the tvBg overlay over everything above the
        // panel. It also disables the panel toggle, the number board's settle, the submit button
        // and the English refund key, and the English settle button becomes the save button.
        binding.keyboardSign.tvEditKeyboard.setOnClickListener(view -> {
            if (((String) binding.keyboardSign.tvEditKeyboard.getTag()).equals("setting")) {
                binding.etContent.setHint("编辑快捷按钮");//设置模式提示
                binding.keyboardSign.tvEditKeyboard.setTag("save");//进入保存模式
                binding.keyboardSign.tvEditKeyboard.setText("保存常用键盘");//更改按钮文字
                binding.keyboardSign.tvBlack.setVisibility(View.VISIBLE);//展示出这个完成常用键盘设置的按钮
                binding.llConvenient.setVisibility(View.VISIBLE);//编辑常用键盘时展示常用键盘区域
                ViewGroup.LayoutParams layoutParams = binding.llKeyboard.getLayoutParams();
                ViewGroup.LayoutParams convenientLayoutParams = binding.llConvenient.getLayoutParams();
                int height = binding.llEtSearch.getHeight();//输入框高度
                // Takes the declared height from the params, because the row was GONE until a few
                // lines above and has no measured height yet.
                int convientHeight = convenientLayoutParams.height;//常用键盘的布局高度
                int keyboardHeight = binding.keyboardNumber.getRoot().getHeight();//完整的键盘高度
                binding.llKeyboard.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams viewLayoutParams = ((LinearLayout.LayoutParams) binding.view.getLayoutParams());//重新设置下面白框的高度
                viewLayoutParams.bottomMargin = keyboardHeight;
                binding.view.setLayoutParams(viewLayoutParams);
                FrameLayout.LayoutParams tvBgLp = (FrameLayout.LayoutParams) binding.tvBg.getLayoutParams();
                // The overlay ends above the search bar, the convenient row and the keyboard. For
                // example, a 120 px search bar, a 100 px row and a 600 px keyboard give a bottom
                // margin of 820 px.
                tvBgLp.bottomMargin = height + convientHeight + keyboardHeight;//重新设置编辑层覆盖视图的高度
                binding.tvBg.setLayoutParams(tvBgLp);
                binding.tvBg.setVisibility(View.VISIBLE);//进入编辑状态,上,下拉,按钮都不能使用
                binding.ivUpDown.setEnabled(false);//不能上拉和下拉
                binding.keyboardNumber.tvSettleSure.setEnabled(false);//数字键盘不能按下结算
                binding.keyboardEnglish.tvSettleSure.setText("保存常用键盘");
                binding.keyboardEnglish.tvRefund.setVisibility(View.GONE);
                binding.tvSubmit.setEnabled(false);//提交不能点击
            } else {
                binding.etContent.setHint("请输入货号");//正常搜索模式提示
                binding.keyboardSign.tvEditKeyboard.setTag("setting");//保存之后回到设置模式
                binding.keyboardSign.tvEditKeyboard.setText("编辑常用键盘");//更改按钮文字
                binding.keyboardSign.tvBlack.setVisibility(View.GONE);//完成常用键盘设置的按钮不展示
                binding.llConvenient.setVisibility(View.GONE);//保存常用键盘的同时常用键盘区域隐藏
                ViewGroup.LayoutParams layoutParams = binding.llKeyboard.getLayoutParams();
                mOpenHeight = binding.keyboardNumber.getRoot().getHeight();//整个键盘的高度
                layoutParams.height = mOpenHeight;//默认展示的时候键盘高度为一个键盘所有高度
                binding.llKeyboard.setLayoutParams(layoutParams);//重新设置高度
                LinearLayout.LayoutParams viewLayoutParams = ((LinearLayout.LayoutParams) binding.view.getLayoutParams());//重新设置下面白框的高度
                viewLayoutParams.bottomMargin = mOpenHeight;
                binding.view.setLayoutParams(viewLayoutParams);
                ConfigShare.instance().setConvenientText(ctring);
                ctUseAdapter.setData(ctAdapter.getData());
                binding.tvBg.setVisibility(View.GONE);//隐藏编辑遮罩层
                binding.ivUpDown.setEnabled(true);//恢复上拉和下拉
                binding.keyboardNumber.tvSettleSure.setEnabled(true);//数字键盘恢复结算
                binding.keyboardEnglish.tvSettleSure.setText("结算");
                binding.keyboardEnglish.tvRefund.setVisibility(View.VISIBLE);
                binding.tvSubmit.setEnabled(true);//恢复提交
            }
        });
        // Discards unsaved edits by reloading the stored text into the 20 slots. For example,
        // stored "SML" and edited "SMX" give back slots "S", "M", "L" and 17 empty ones.
        binding.keyboardSign.tvBlack.setOnClickListener(v -> {
            ctring = ConfigShare.instance().getConvenientText();
            char[] chars = ctring.toCharArray();
            for (int i = 0; i < 20; i++) {
                if (i < chars.length) ctAdapter.getData().set(i, String.valueOf(chars[i]));
                else ctAdapter.getData().set(i, "");
            }
            ctAdapter.notifyDataSetChanged();
        });
        // Empties ctring and every slot. Nothing is stored until save, so the sign board's tvBlack
        // can still bring back the stored keys.
        binding.tvConvenientClear.setOnClickListener(v -> {
            ctring = "";
            for (int i = 0; i < ctAdapter.getData().size(); i++) {
                ctAdapter.getData().set(i, "");
            }
            ctAdapter.notifyDataSetChanged();
        });
    }

    private static final void settle_aroundBody0(NewIntelligentReplenishmentActivity activity, View view, JoinPoint joinPoint) {
        // Body behind settle's debounce, which passes false; the menu's first item passes true
        // instead.
        activity.viewModel.addBatchPurchase(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup before dropping the reference, and releases the intent lists as
        // well.
        if (depotTypePopuWindow != null) {
            depotTypePopuWindow.dismiss();
            depotTypePopuWindow = null;
        }
        sellList = null;
        refundList = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_order_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // item_01 and item_02 hand off to the view model. item_03 builds the draft popup once and
        // stores it on the view model, so later taps reuse it. A chosen draft is put in
        // purchaseBean before selectDraft() runs.
        switch (item.getItemId()) {
            case R.id.item_01:
                // 开单
                viewModel.addBatchPurchase(true);
                break;
            case R.id.item_02:
                viewModel.print();
                break;
            case R.id.item_03:
                if (viewModel.replenishmentPopupWindow == null) {
                    viewModel.replenishmentPopupWindow = new ReplenishmentPopupWindow(NewIntelligentReplenishmentActivity.this, this);
                    viewModel.replenishmentPopupWindow.setListener(new OnItemClickListenerAdapter<PurchaseMergeListBean.PurchaseMergeBean>() {
                        @Override
                        public void onItemClick(PurchaseMergeListBean.PurchaseMergeBean purchaseBean) {
                            viewModel.replenishmentPopupWindow.dismiss();
                            viewModel.purchaseBean = purchaseBean;
                            viewModel.selectDraft();
                        }
                    });
                }
                viewModel.replenishmentPopupWindow.show(binding.llSupplier);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // 键盘收起、展开时调整布局边距
    @Override
    public void open() {
        // Runs when the panel opens: the submit button is hidden and the arrow is shown.
        // mOpenHeight comes from llKeyboard's measured height, which is the whole keyboard
        // container.
        binding.tvSubmit.setVisibility(View.GONE);
        binding.ivUpDown.setVisibility(View.VISIBLE);

        /* keyboard高度 */
        mOpenHeight = binding.llKeyboard.getHeight();
        // Makes the content end above the open keyboard.
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
        viewParams.bottomMargin = mOpenHeight;
        binding.view.setLayoutParams(viewParams);

        /* tvBg高度*/
        if (binding.keyboardSign.tvEditKeyboard.getTag().equals("save")) {
            // In edit mode the overlay moves with the panel. For example, a 600 px keyboard, a 120
            // px search bar and a 100 px row give a bottom margin of 820 px.
            FrameLayout.LayoutParams ctParams = (FrameLayout.LayoutParams) binding.tvBg.getLayoutParams();
            int heightEt = binding.llEtSearch.getHeight();//Et高度
            int heightCt = binding.llConvenient.getHeight();//常用尺码高度
            ctParams.bottomMargin = mOpenHeight + heightEt + heightCt;
            binding.tvBg.setLayoutParams(ctParams);
        }

    }

    /**
     * Closing shows the submit button, hides the arrow and drops the content margin to
     * mCloseHeight. In edit mode the overlay's bottom becomes mCloseHeight plus the search bar and
     * row heights.
     */
    @Override
    public void close() {
        binding.tvSubmit.setVisibility(View.VISIBLE);
        binding.ivUpDown.setVisibility(View.GONE);
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
        viewParams.bottomMargin = mCloseHeight;
        binding.view.setLayoutParams(viewParams);

        /* tvBg高度*/
        if (binding.keyboardSign.tvEditKeyboard.getTag().equals("save")) {
            FrameLayout.LayoutParams ctParams = (FrameLayout.LayoutParams) binding.tvBg.getLayoutParams();
            int heightEt = binding.llEtSearch.getHeight();//Et高度
            int heightCt = binding.llConvenient.getHeight();//常用尺码高度
            ctParams.bottomMargin = mCloseHeight + heightEt + heightCt;
            binding.tvBg.setLayoutParams(ctParams);
        }
    }


    /**
     * 隐藏系统软键盘，输入框获取焦点时不弹出
     */
    private void hideSystemKeyboard() {
        // The window mode keeps the IME hidden, and setShowSoftInputOnFocus(false) on etContent
        // stops focus from raising it, so the field gets text only from the in-app keys. The call
        // is made by reflection, and any failure is printed and ignored, which leaves only the
        // window mode in force.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(binding.etContent, new Object[]{Boolean.valueOf(false)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换软键盘
     *
     * @param view 要显示的键盘
     */
    private void switchKeyBoard(View view) {
        // Hides all three boards and shows the one given; callers keep ivCutover's tag in step
        // with the result.
        binding.keyboardNumber.getRoot().setVisibility(View.GONE);
        binding.keyboardSign.getRoot().setVisibility(View.GONE);
        binding.keyboardEnglish.getRoot().setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 一键输入颜码，尺码
     */
    private void setText(CharSequence sequence) {
        //当前是否处于编辑常用尺码状态，普通输入状态
        if (String.valueOf(binding.keyboardSign.tvEditKeyboard.getTag()).equals("save")) {
            // Edit mode: keys change ctring and the slots instead of the field, and a character
            // already in ctring is refused.
            if (ctring.contains(sequence)) {
                ToastMaker.showShortToast("字符已存在");
                return;
            }
            StringBuilder b = new StringBuilder(ctring);
            // A tapped slot past the end of ctring is treated as no slot: the key appends.
            if (ctPosition >= b.length()) {
                // The old slot is refreshed before ctPosition is dropped, so the row redraws it.
                ctAdapter.notifyItemChanged(ctPosition);
                ctPosition = -1;
            }

            // A chosen slot that lies inside ctring is overwritten. For example, with ctring "SM",
            // slot 1 tapped and key "L", the result is "SL" with slot 1 showing "L", and the next
            // key appends again.
            if (ctPosition >= 0) {
                b.replace(ctPosition, ctPosition + 1, String.valueOf(sequence));
                //恢复对应adapter
                ctAdapter.getData().set(ctPosition, String.valueOf(sequence));
                ctAdapter.notifyItemChanged(ctPosition);
                ctring = b.toString();
                ctPosition = -1;
            } else {
                // The limit of 20 matches the number of slots, so an append writes at most index
                // 19. For example, "SM" plus "L" gives "SML", and slot 2 is set and shown.
                if (b.length() == 20) {
                    ToastMaker.showShortToast("最多设置20个");
                    return;
                } else {
                    b.append(sequence);
                    ctring = b.toString();
                    ctManager.scrollToPosition(b.length() - 1);
                    //恢复对应adapter
                    ctAdapter.getData().set(b.length() - 1, String.valueOf(sequence));
                    ctAdapter.notifyItemChanged(b.length() - 1);
                }
            }
        } else { //普通输入状态
            // Normal mode: focuses the field if needed, then inserts at the cursor. The mode's
            // InputFilters still apply to this insert, so text past the limit (11 for item
            // numbers, 5 for quantities) is dropped, and the watcher then sees the new text.
            if (!binding.etContent.hasFocus()) {
                binding.etContent.requestFocus();
            }
            int index = binding.etContent.getSelectionStart();
            Editable edit = binding.etContent.getText();// 获取输入框的内容
            edit.insert(index, sequence);
        }
    }


    /**
     * 删除
     */
    private void delete() {
        // Deletes the character before the cursor. For example, "AB" with the cursor at 2 runs
        // delete(1, 2) and leaves "A"; at cursor 0 nothing happens.
        int index = binding.etContent.getSelectionStart();
        if (index == 0) {
            return;
        }
        Editable edit = binding.etContent.getText();// 获取输入框的内容
        edit.delete(index - 1, index);
    }

    //******************************************* 条目点击回调 ***************************************************//

    @Override
    public void selectGoods(GoodsListBean.GoodsBean goodBean) {
        // Called by ItemNoItem. It swaps the goods list for the details block, fills the labels,
        // hides the keyboard switch button and loads the photo or the placeholder. It then asks
        // the view model for colors and locks the keys until a color is chosen; NOCLICKKEYBOARD
        // has no branch in the watcher, so the text cleared by that switch leaves the details
        // block showing.
        switchGoodOrColor(COLOR);
        binding.tvItemNo.setText(String.format("货号：%s", goodBean.getItem_no()));
        binding.tvTitle.setText(StringUtils.isEmpty(goodBean.getShort_title()) ? "无标题" : goodBean.getShort_title());
        binding.tvStock.setText(String.format("库存:%s", goodBean.getAvail_stock()));
        binding.ivCutover.setVisibility(View.GONE);
        binding.ivPhoto.setVisibility(View.VISIBLE);
        // An empty url skips loading and shows the placeholder directly; otherwise the error
        // drawable covers a failed load.
        if (!StringUtils.isEmpty(goodBean.getPic_url())) {
            ImageEngine.with(this).diskCacheMod(1).error(R.drawable.ic_no_image).rectRoundCorner(5).url(goodBean.getPic_url()).into(binding.ivPhoto);
        } else {
            binding.ivPhoto.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.ic_no_image));
        }
        // The listener holds this goodBean, so the preview shows the image url of the latest
        // selection.
        binding.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createPicShowDialog(NewIntelligentReplenishmentActivity.this, goodBean.getPic_url()).show();
            }
        });
        // The color list arrives later through ui.colorData.
        viewModel.searchColor(goodBean);
        switchKeyBoard(KeyBoardEnum.NOCLICKKEYBOARD);
    }

    @Override
    public void selectColor(SkuEntity skuEntity, int position) {
        // When a color is picked, the view model loads its sizes, the other colors are unchecked
        // and the keys move to batch size quantity entry.
        viewModel.searchSize(skuEntity, position);
        resetColorItem(skuEntity.get_id());
        switchKeyBoard(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void selectSize(SkuEntity skuEntity, int position) {
        // When a size is picked, the view model keeps it, the other sizes are unchecked and the
        // keys move to single size quantity entry.
        viewModel.setSizeEntity(skuEntity, position);
        resetSizeItem(skuEntity.get_id());
        switchKeyBoard(KeyBoardEnum.SIZE_NUM_MODE);
    }

    /**
     * 重置条目
     *
     * @param colorId 选中的颜色id
     */
    private void resetColorItem(Long colorId) {
        // Unchecks every color except the chosen id and leaves the chosen entry's own check as the
        // item set it. longValue() makes the comparison by value, and colorAdapter must already
        // exist from the first colorData notification.
        for (SkuEntity entity : viewModel.colorsList) {
            if (colorId.longValue() != entity.get_id()) {
                entity.setCheck(false);
            }
        }
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * 重置条目
     *
     * @param sizeId 选中的尺码id
     */
    private void resetSizeItem(Long sizeId) {
        // Same unchecking for sizes, then sizeAdapter redraws.
        for (SkuEntity entity : viewModel.sizeList) {
            if (sizeId.longValue() != entity.get_id()) {
                entity.setCheck(false);
            }
        }
        sizeAdapter.notifyDataSetChanged();

    }

    private void switchGoodOrColor(int position) {
        if (position == GOODS) {
            binding.rvGoods.setVisibility(View.VISIBLE);
            binding.llDetails.setVisibility(View.GONE);
        } else if (position == COLOR) {
            binding.rvGoods.setVisibility(View.GONE);
            binding.llDetails.setVisibility(View.VISIBLE);
        } else if (position == ALL) {
            binding.rvGoods.setVisibility(View.VISIBLE);
            binding.llDetails.setVisibility(View.VISIBLE);
        } else if (position == HIDE) {
            binding.rvGoods.setVisibility(View.GONE);
            binding.llDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the whole input panel into one mode. setKeyBoardEnum comes first in every case, so the
     * setText("") that follows is handled by the watcher under the new mode. Each case then sets
     * the settle or confirm label and tag, the hint, the length filter and whether the number
     * board's convenient row is enabled (only in item-number mode and NOCLICKKEYBOARD). It also
     * sets whether + and − show (only NUM_MODE and PRICE_MODE) and which keys are enabled.
     */
    private void switchKeyBoard(KeyBoardEnum kbe) {
        switch (kbe) {
            case ITEM_NO_MODE://货号模式
                viewModel.setKeyBoardEnum(KeyBoardEnum.ITEM_NO_MODE);
                // In item-number mode the cleared text also hides the goods list and details,
                // restores the panel toggle and re-enables the number board's settle button
                // through the watcher.
                binding.etContent.setText("");
                // The keyboard switch is shown and the photo hidden, the reverse of what
                // selectGoods does.
                binding.ivCutover.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.ic_keyboard));
                binding.ivCutover.setVisibility(View.VISIBLE);
                binding.ivPhoto.setVisibility(View.GONE);
                binding.keyboardNumber.tvSettleSure.setText("结算");
                binding.keyboardNumber.tvSettleSure.setTag(R.id.settle_sure, "settle");
                binding.etContent.setHint("请输入货号");
                // Item numbers take up to 11 characters.
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

                //颜色
                binding.keyboardNumber.rv.setEnabled(true);
                // ctUseAdapter is still null on the first call from initView. Otherwise it is
                // notified so its items rebind after rv's enabled flag has changed, which
                // getEnabled() reports.
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                //加减
                binding.tvReduce.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                //<editor-fold desc="===切换成货号模式===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(false);
                binding.keyboardNumber.tvBlack.setEnabled(false);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvRefund.setEnabled(true);
                binding.keyboardNumber.tvSettleSure.setEnabled(true);
                binding.keyboardNumber.tvOne.setEnabled(true);
                binding.keyboardNumber.tvTwo.setEnabled(true);
                binding.keyboardNumber.tvThree.setEnabled(true);
                binding.keyboardNumber.tvFour.setEnabled(true);
                binding.keyboardNumber.tvFive.setEnabled(true);
                binding.keyboardNumber.tvSix.setEnabled(true);
                binding.keyboardNumber.tvSeven.setEnabled(true);
                binding.keyboardNumber.tvEight.setEnabled(true);
                binding.keyboardNumber.tvNine.setEnabled(true);
                binding.keyboardNumber.tvZero.setEnabled(true);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("结算");
                binding.keyboardEnglish.tvSettleSure.setTag(R.id.settle_sure, "settle");
                binding.keyboardEnglish.tvOne.setEnabled(true);
                binding.keyboardEnglish.tvTwo.setEnabled(true);
                binding.keyboardEnglish.tvThree.setEnabled(true);
                binding.keyboardEnglish.tvFour.setEnabled(true);
                binding.keyboardEnglish.tvFive.setEnabled(true);
                binding.keyboardEnglish.tvSix.setEnabled(true);
                binding.keyboardEnglish.tvSeven.setEnabled(true);
                binding.keyboardEnglish.tvEight.setEnabled(true);
                binding.keyboardEnglish.tvNine.setEnabled(true);
                binding.keyboardEnglish.tvZero.setEnabled(true);
                binding.keyboardEnglish.tvA.setEnabled(true);
                binding.keyboardEnglish.tvB.setEnabled(true);
                binding.keyboardEnglish.tvC.setEnabled(true);
                binding.keyboardEnglish.tvD.setEnabled(true);
                binding.keyboardEnglish.tvE.setEnabled(true);
                binding.keyboardEnglish.tvF.setEnabled(true);
                binding.keyboardEnglish.tvG.setEnabled(true);
                binding.keyboardEnglish.tvH.setEnabled(true);
                binding.keyboardEnglish.tvI.setEnabled(true);
                binding.keyboardEnglish.tvJ.setEnabled(true);
                binding.keyboardEnglish.tvK.setEnabled(true);
                binding.keyboardEnglish.tvL.setEnabled(true);
                binding.keyboardEnglish.tvM.setEnabled(true);
                binding.keyboardEnglish.tvN.setEnabled(true);
                binding.keyboardEnglish.tvO.setEnabled(true);
                binding.keyboardEnglish.tvP.setEnabled(true);
                binding.keyboardEnglish.tvQ.setEnabled(true);
                binding.keyboardEnglish.tvR.setEnabled(true);
                binding.keyboardEnglish.tvS.setEnabled(true);
                binding.keyboardEnglish.tvT.setEnabled(true);
                binding.keyboardEnglish.tvU.setEnabled(true);
                binding.keyboardEnglish.tvV.setEnabled(true);
                binding.keyboardEnglish.tvW.setEnabled(true);
                binding.keyboardEnglish.tvX.setEnabled(true);
                binding.keyboardEnglish.tvY.setEnabled(true);
                binding.keyboardEnglish.tvZ.setEnabled(true);
                binding.keyboardEnglish.tvRefund.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setEnabled(true);
                binding.keyboardEnglish.tvBlack.setEnabled(false);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(true);
                binding.keyboardSign.tvBar.setEnabled(true);
                binding.keyboardSign.tvSlash.setEnabled(true);
                binding.keyboardSign.tvDot.setEnabled(true);
                binding.keyboardSign.tvAsterisk.setEnabled(true);
                binding.keyboardSign.tvBracketsLift.setEnabled(true);
                binding.keyboardSign.tvBracketsRight.setEnabled(true);
                binding.keyboardSign.tvEditKeyboard.setEnabled(true);
                //</editor-fold>
                break;
            // Plain quantity entry: 5 characters, + and − shown, digits only on both boards, and
            // the settle button becomes a confirm button with tag "sure".
            case NUM_MODE://数量模式
                viewModel.setKeyBoardEnum(KeyBoardEnum.NUM_MODE);
                binding.etContent.setText("");
                binding.keyboardNumber.tvSettleSure.setText("确定");
                binding.keyboardNumber.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.etContent.setHint("请输入数量");
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

                //颜色
                binding.keyboardNumber.rv.setEnabled(false);
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                //加减
                binding.tvReduce.setVisibility(View.VISIBLE);
                binding.tvAdd.setVisibility(View.VISIBLE);
                //<editor-fold desc="===切换成数量模式===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(false);
                binding.keyboardNumber.tvBlack.setEnabled(true);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvRefund.setEnabled(true);
                binding.keyboardNumber.tvSettleSure.setEnabled(true);
                binding.keyboardNumber.tvOne.setEnabled(true);
                binding.keyboardNumber.tvTwo.setEnabled(true);
                binding.keyboardNumber.tvThree.setEnabled(true);
                binding.keyboardNumber.tvFour.setEnabled(true);
                binding.keyboardNumber.tvFive.setEnabled(true);
                binding.keyboardNumber.tvSix.setEnabled(true);
                binding.keyboardNumber.tvSeven.setEnabled(true);
                binding.keyboardNumber.tvEight.setEnabled(true);
                binding.keyboardNumber.tvNine.setEnabled(true);
                binding.keyboardNumber.tvZero.setEnabled(true);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardEnglish.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.keyboardEnglish.tvOne.setEnabled(true);
                binding.keyboardEnglish.tvTwo.setEnabled(true);
                binding.keyboardEnglish.tvThree.setEnabled(true);
                binding.keyboardEnglish.tvFour.setEnabled(true);
                binding.keyboardEnglish.tvFive.setEnabled(true);
                binding.keyboardEnglish.tvSix.setEnabled(true);
                binding.keyboardEnglish.tvSeven.setEnabled(true);
                binding.keyboardEnglish.tvEight.setEnabled(true);
                binding.keyboardEnglish.tvNine.setEnabled(true);
                binding.keyboardEnglish.tvZero.setEnabled(true);
                binding.keyboardEnglish.tvA.setEnabled(false);
                binding.keyboardEnglish.tvB.setEnabled(false);
                binding.keyboardEnglish.tvC.setEnabled(false);
                binding.keyboardEnglish.tvD.setEnabled(false);
                binding.keyboardEnglish.tvE.setEnabled(false);
                binding.keyboardEnglish.tvF.setEnabled(false);
                binding.keyboardEnglish.tvG.setEnabled(false);
                binding.keyboardEnglish.tvH.setEnabled(false);
                binding.keyboardEnglish.tvI.setEnabled(false);
                binding.keyboardEnglish.tvJ.setEnabled(false);
                binding.keyboardEnglish.tvK.setEnabled(false);
                binding.keyboardEnglish.tvL.setEnabled(false);
                binding.keyboardEnglish.tvM.setEnabled(false);
                binding.keyboardEnglish.tvN.setEnabled(false);
                binding.keyboardEnglish.tvO.setEnabled(false);
                binding.keyboardEnglish.tvP.setEnabled(false);
                binding.keyboardEnglish.tvQ.setEnabled(false);
                binding.keyboardEnglish.tvR.setEnabled(false);
                binding.keyboardEnglish.tvS.setEnabled(false);
                binding.keyboardEnglish.tvT.setEnabled(false);
                binding.keyboardEnglish.tvU.setEnabled(false);
                binding.keyboardEnglish.tvV.setEnabled(false);
                binding.keyboardEnglish.tvW.setEnabled(false);
                binding.keyboardEnglish.tvX.setEnabled(false);
                binding.keyboardEnglish.tvY.setEnabled(false);
                binding.keyboardEnglish.tvZ.setEnabled(false);
                binding.keyboardEnglish.tvRefund.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setEnabled(true);
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(false);
                binding.keyboardSign.tvBar.setEnabled(false);
                binding.keyboardSign.tvSlash.setEnabled(false);
                binding.keyboardSign.tvDot.setEnabled(false);
                binding.keyboardSign.tvAsterisk.setEnabled(false);
                binding.keyboardSign.tvBracketsLift.setEnabled(false);
                binding.keyboardSign.tvBracketsRight.setEnabled(false);
                binding.keyboardSign.tvEditKeyboard.setEnabled(false);
                //</editor-fold>
                break;
            // Locks input while a color has to be chosen: every digit and letter key and both
            // settle buttons are off, but clear-all stays on. The R.id.settle_sure tags keep their
            // previous values, and the watcher has no branch for this mode.
            case NOCLICKKEYBOARD://停用键盘
                viewModel.setKeyBoardEnum(KeyBoardEnum.NOCLICKKEYBOARD);
                binding.etContent.setText("");
                binding.keyboardNumber.tvSettleSure.setText("确定");
                binding.etContent.setHint("请选择颜色");

                //颜色
                binding.keyboardNumber.rv.setEnabled(true);
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                //加减
                binding.tvReduce.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                //<editor-fold desc="===切换成数量模式-停用键盘===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(false);
                binding.keyboardNumber.tvBlack.setEnabled(true);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvSettleSure.setEnabled(false);
                binding.keyboardNumber.tvOne.setEnabled(false);
                binding.keyboardNumber.tvTwo.setEnabled(false);
                binding.keyboardNumber.tvThree.setEnabled(false);
                binding.keyboardNumber.tvFour.setEnabled(false);
                binding.keyboardNumber.tvFive.setEnabled(false);
                binding.keyboardNumber.tvSix.setEnabled(false);
                binding.keyboardNumber.tvSeven.setEnabled(false);
                binding.keyboardNumber.tvEight.setEnabled(false);
                binding.keyboardNumber.tvNine.setEnabled(false);
                binding.keyboardNumber.tvZero.setEnabled(false);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardEnglish.tvOne.setEnabled(false);
                binding.keyboardEnglish.tvTwo.setEnabled(false);
                binding.keyboardEnglish.tvThree.setEnabled(false);
                binding.keyboardEnglish.tvFour.setEnabled(false);
                binding.keyboardEnglish.tvFive.setEnabled(false);
                binding.keyboardEnglish.tvSix.setEnabled(false);
                binding.keyboardEnglish.tvSeven.setEnabled(false);
                binding.keyboardEnglish.tvEight.setEnabled(false);
                binding.keyboardEnglish.tvNine.setEnabled(false);
                binding.keyboardEnglish.tvZero.setEnabled(false);
                binding.keyboardEnglish.tvA.setEnabled(false);
                binding.keyboardEnglish.tvB.setEnabled(false);
                binding.keyboardEnglish.tvC.setEnabled(false);
                binding.keyboardEnglish.tvD.setEnabled(false);
                binding.keyboardEnglish.tvE.setEnabled(false);
                binding.keyboardEnglish.tvF.setEnabled(false);
                binding.keyboardEnglish.tvG.setEnabled(false);
                binding.keyboardEnglish.tvH.setEnabled(false);
                binding.keyboardEnglish.tvI.setEnabled(false);
                binding.keyboardEnglish.tvJ.setEnabled(false);
                binding.keyboardEnglish.tvK.setEnabled(false);
                binding.keyboardEnglish.tvL.setEnabled(false);
                binding.keyboardEnglish.tvM.setEnabled(false);
                binding.keyboardEnglish.tvN.setEnabled(false);
                binding.keyboardEnglish.tvO.setEnabled(false);
                binding.keyboardEnglish.tvP.setEnabled(false);
                binding.keyboardEnglish.tvQ.setEnabled(false);
                binding.keyboardEnglish.tvR.setEnabled(false);
                binding.keyboardEnglish.tvS.setEnabled(false);
                binding.keyboardEnglish.tvT.setEnabled(false);
                binding.keyboardEnglish.tvU.setEnabled(false);
                binding.keyboardEnglish.tvV.setEnabled(false);
                binding.keyboardEnglish.tvW.setEnabled(false);
                binding.keyboardEnglish.tvX.setEnabled(false);
                binding.keyboardEnglish.tvY.setEnabled(false);
                binding.keyboardEnglish.tvZ.setEnabled(false);
                binding.keyboardEnglish.tvRefund.setEnabled(false);
                binding.keyboardEnglish.tvSettleSure.setEnabled(false);
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(false);
                binding.keyboardSign.tvBar.setEnabled(false);
                binding.keyboardSign.tvSlash.setEnabled(false);
                binding.keyboardSign.tvDot.setEnabled(false);
                binding.keyboardSign.tvAsterisk.setEnabled(false);
                binding.keyboardSign.tvBracketsLift.setEnabled(false);
                binding.keyboardSign.tvBracketsRight.setEnabled(false);
                binding.keyboardSign.tvEditKeyboard.setEnabled(false);
                //</editor-fold>
                break;
            // Batch size quantity entry after a color pick. It matches SIZE_NUM_MODE except for
            // the hint, with + and − kept hidden.
            case MULTI_SIZE_NUM_MODE://批量尺码数量模式
                viewModel.setKeyBoardEnum(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
                binding.etContent.setText("");
                binding.keyboardNumber.tvSettleSure.setText("确定");
                binding.keyboardNumber.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.etContent.setHint("批量输入尺码数量");
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                //颜色
                binding.keyboardNumber.rv.setEnabled(false);
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                //加减
                binding.tvReduce.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                //<editor-fold desc="===切换成数量模式===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(false);
                binding.keyboardNumber.tvBlack.setEnabled(true);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvRefund.setEnabled(true);
                binding.keyboardNumber.tvSettleSure.setEnabled(true);
                binding.keyboardNumber.tvOne.setEnabled(true);
                binding.keyboardNumber.tvTwo.setEnabled(true);
                binding.keyboardNumber.tvThree.setEnabled(true);
                binding.keyboardNumber.tvFour.setEnabled(true);
                binding.keyboardNumber.tvFive.setEnabled(true);
                binding.keyboardNumber.tvSix.setEnabled(true);
                binding.keyboardNumber.tvSeven.setEnabled(true);
                binding.keyboardNumber.tvEight.setEnabled(true);
                binding.keyboardNumber.tvNine.setEnabled(true);
                binding.keyboardNumber.tvZero.setEnabled(true);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardEnglish.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.keyboardEnglish.tvOne.setEnabled(true);
                binding.keyboardEnglish.tvTwo.setEnabled(true);
                binding.keyboardEnglish.tvThree.setEnabled(true);
                binding.keyboardEnglish.tvFour.setEnabled(true);
                binding.keyboardEnglish.tvFive.setEnabled(true);
                binding.keyboardEnglish.tvSix.setEnabled(true);
                binding.keyboardEnglish.tvSeven.setEnabled(true);
                binding.keyboardEnglish.tvEight.setEnabled(true);
                binding.keyboardEnglish.tvNine.setEnabled(true);
                binding.keyboardEnglish.tvZero.setEnabled(true);
                binding.keyboardEnglish.tvA.setEnabled(false);
                binding.keyboardEnglish.tvB.setEnabled(false);
                binding.keyboardEnglish.tvC.setEnabled(false);
                binding.keyboardEnglish.tvD.setEnabled(false);
                binding.keyboardEnglish.tvE.setEnabled(false);
                binding.keyboardEnglish.tvF.setEnabled(false);
                binding.keyboardEnglish.tvG.setEnabled(false);
                binding.keyboardEnglish.tvH.setEnabled(false);
                binding.keyboardEnglish.tvI.setEnabled(false);
                binding.keyboardEnglish.tvJ.setEnabled(false);
                binding.keyboardEnglish.tvK.setEnabled(false);
                binding.keyboardEnglish.tvL.setEnabled(false);
                binding.keyboardEnglish.tvM.setEnabled(false);
                binding.keyboardEnglish.tvN.setEnabled(false);
                binding.keyboardEnglish.tvO.setEnabled(false);
                binding.keyboardEnglish.tvP.setEnabled(false);
                binding.keyboardEnglish.tvQ.setEnabled(false);
                binding.keyboardEnglish.tvR.setEnabled(false);
                binding.keyboardEnglish.tvS.setEnabled(false);
                binding.keyboardEnglish.tvT.setEnabled(false);
                binding.keyboardEnglish.tvU.setEnabled(false);
                binding.keyboardEnglish.tvV.setEnabled(false);
                binding.keyboardEnglish.tvW.setEnabled(false);
                binding.keyboardEnglish.tvX.setEnabled(false);
                binding.keyboardEnglish.tvY.setEnabled(false);
                binding.keyboardEnglish.tvZ.setEnabled(false);
                binding.keyboardEnglish.tvRefund.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setEnabled(true);
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(false);
                binding.keyboardSign.tvBar.setEnabled(false);
                binding.keyboardSign.tvSlash.setEnabled(false);
                binding.keyboardSign.tvDot.setEnabled(false);
                binding.keyboardSign.tvAsterisk.setEnabled(false);
                binding.keyboardSign.tvBracketsLift.setEnabled(false);
                binding.keyboardSign.tvBracketsRight.setEnabled(false);
                binding.keyboardSign.tvEditKeyboard.setEnabled(false);
                //</editor-fold>
                break;
            // Price entry: CashierInputFilter runs first, then a 12-character limit. The number
            // board's dot key is enabled only in this mode, and + and − are shown.
            case PRICE_MODE://价格模式
                viewModel.setKeyBoardEnum(KeyBoardEnum.PRICE_MODE);
                binding.etContent.setText("");
                binding.keyboardNumber.tvSettleSure.setText("确定");
                binding.etContent.setHint("输入金额");
                binding.keyboardNumber.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.etContent.setFilters(new InputFilter[]{new CashierInputFilter(), new InputFilter.LengthFilter(12)});

                //颜色
                binding.keyboardNumber.rv.setEnabled(false);
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                //加减
                binding.tvReduce.setVisibility(View.VISIBLE);
                binding.tvAdd.setVisibility(View.VISIBLE);
                //<editor-fold desc="===切换成价格模式===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(true);
                binding.keyboardNumber.tvBlack.setEnabled(true);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvRefund.setEnabled(true);
                binding.keyboardNumber.tvSettleSure.setEnabled(true);
                binding.keyboardNumber.tvOne.setEnabled(true);
                binding.keyboardNumber.tvTwo.setEnabled(true);
                binding.keyboardNumber.tvThree.setEnabled(true);
                binding.keyboardNumber.tvFour.setEnabled(true);
                binding.keyboardNumber.tvFive.setEnabled(true);
                binding.keyboardNumber.tvSix.setEnabled(true);
                binding.keyboardNumber.tvSeven.setEnabled(true);
                binding.keyboardNumber.tvEight.setEnabled(true);
                binding.keyboardNumber.tvNine.setEnabled(true);
                binding.keyboardNumber.tvZero.setEnabled(true);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardEnglish.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.keyboardEnglish.tvOne.setEnabled(true);
                binding.keyboardEnglish.tvTwo.setEnabled(true);
                binding.keyboardEnglish.tvThree.setEnabled(true);
                binding.keyboardEnglish.tvFour.setEnabled(true);
                binding.keyboardEnglish.tvFive.setEnabled(true);
                binding.keyboardEnglish.tvSix.setEnabled(true);
                binding.keyboardEnglish.tvSeven.setEnabled(true);
                binding.keyboardEnglish.tvEight.setEnabled(true);
                binding.keyboardEnglish.tvNine.setEnabled(true);
                binding.keyboardEnglish.tvZero.setEnabled(true);
                binding.keyboardEnglish.tvA.setEnabled(false);
                binding.keyboardEnglish.tvB.setEnabled(false);
                binding.keyboardEnglish.tvC.setEnabled(false);
                binding.keyboardEnglish.tvD.setEnabled(false);
                binding.keyboardEnglish.tvE.setEnabled(false);
                binding.keyboardEnglish.tvF.setEnabled(false);
                binding.keyboardEnglish.tvG.setEnabled(false);
                binding.keyboardEnglish.tvH.setEnabled(false);
                binding.keyboardEnglish.tvI.setEnabled(false);
                binding.keyboardEnglish.tvJ.setEnabled(false);
                binding.keyboardEnglish.tvK.setEnabled(false);
                binding.keyboardEnglish.tvL.setEnabled(false);
                binding.keyboardEnglish.tvM.setEnabled(false);
                binding.keyboardEnglish.tvN.setEnabled(false);
                binding.keyboardEnglish.tvO.setEnabled(false);
                binding.keyboardEnglish.tvP.setEnabled(false);
                binding.keyboardEnglish.tvQ.setEnabled(false);
                binding.keyboardEnglish.tvR.setEnabled(false);
                binding.keyboardEnglish.tvS.setEnabled(false);
                binding.keyboardEnglish.tvT.setEnabled(false);
                binding.keyboardEnglish.tvU.setEnabled(false);
                binding.keyboardEnglish.tvV.setEnabled(false);
                binding.keyboardEnglish.tvW.setEnabled(false);
                binding.keyboardEnglish.tvX.setEnabled(false);
                binding.keyboardEnglish.tvY.setEnabled(false);
                binding.keyboardEnglish.tvZ.setEnabled(false);
                binding.keyboardEnglish.tvRefund.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setEnabled(true);
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(false);
                binding.keyboardSign.tvBar.setEnabled(false);
                binding.keyboardSign.tvSlash.setEnabled(false);
                binding.keyboardSign.tvDot.setEnabled(false);
                binding.keyboardSign.tvAsterisk.setEnabled(false);
                binding.keyboardSign.tvBracketsLift.setEnabled(false);
                binding.keyboardSign.tvBracketsRight.setEnabled(false);
                binding.keyboardSign.tvEditKeyboard.setEnabled(false);
                //</editor-fold>
                break;
            // Single size quantity entry after a size pick: 5 characters and digits only, with the
            // watcher parsing the text into the view model's number.
            case SIZE_NUM_MODE://尺码数量模式
                viewModel.setKeyBoardEnum(KeyBoardEnum.SIZE_NUM_MODE);
                binding.etContent.setText("");
                binding.keyboardNumber.tvSettleSure.setText("确定");
                binding.keyboardNumber.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.etContent.setHint("输入尺码数量");
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                //颜色
                binding.keyboardNumber.rv.setEnabled(false);
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                //加减
                binding.tvReduce.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                //<editor-fold desc="===切换成数量模式===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(false);
                binding.keyboardNumber.tvBlack.setEnabled(true);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvRefund.setEnabled(true);
                binding.keyboardNumber.tvSettleSure.setEnabled(true);
                binding.keyboardNumber.tvOne.setEnabled(true);
                binding.keyboardNumber.tvTwo.setEnabled(true);
                binding.keyboardNumber.tvThree.setEnabled(true);
                binding.keyboardNumber.tvFour.setEnabled(true);
                binding.keyboardNumber.tvFive.setEnabled(true);
                binding.keyboardNumber.tvSix.setEnabled(true);
                binding.keyboardNumber.tvSeven.setEnabled(true);
                binding.keyboardNumber.tvEight.setEnabled(true);
                binding.keyboardNumber.tvNine.setEnabled(true);
                binding.keyboardNumber.tvZero.setEnabled(true);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardEnglish.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.keyboardEnglish.tvOne.setEnabled(true);
                binding.keyboardEnglish.tvTwo.setEnabled(true);
                binding.keyboardEnglish.tvThree.setEnabled(true);
                binding.keyboardEnglish.tvFour.setEnabled(true);
                binding.keyboardEnglish.tvFive.setEnabled(true);
                binding.keyboardEnglish.tvSix.setEnabled(true);
                binding.keyboardEnglish.tvSeven.setEnabled(true);
                binding.keyboardEnglish.tvEight.setEnabled(true);
                binding.keyboardEnglish.tvNine.setEnabled(true);
                binding.keyboardEnglish.tvZero.setEnabled(true);
                binding.keyboardEnglish.tvA.setEnabled(false);
                binding.keyboardEnglish.tvB.setEnabled(false);
                binding.keyboardEnglish.tvC.setEnabled(false);
                binding.keyboardEnglish.tvD.setEnabled(false);
                binding.keyboardEnglish.tvE.setEnabled(false);
                binding.keyboardEnglish.tvF.setEnabled(false);
                binding.keyboardEnglish.tvG.setEnabled(false);
                binding.keyboardEnglish.tvH.setEnabled(false);
                binding.keyboardEnglish.tvI.setEnabled(false);
                binding.keyboardEnglish.tvJ.setEnabled(false);
                binding.keyboardEnglish.tvK.setEnabled(false);
                binding.keyboardEnglish.tvL.setEnabled(false);
                binding.keyboardEnglish.tvM.setEnabled(false);
                binding.keyboardEnglish.tvN.setEnabled(false);
                binding.keyboardEnglish.tvO.setEnabled(false);
                binding.keyboardEnglish.tvP.setEnabled(false);
                binding.keyboardEnglish.tvQ.setEnabled(false);
                binding.keyboardEnglish.tvR.setEnabled(false);
                binding.keyboardEnglish.tvS.setEnabled(false);
                binding.keyboardEnglish.tvT.setEnabled(false);
                binding.keyboardEnglish.tvU.setEnabled(false);
                binding.keyboardEnglish.tvV.setEnabled(false);
                binding.keyboardEnglish.tvW.setEnabled(false);
                binding.keyboardEnglish.tvX.setEnabled(false);
                binding.keyboardEnglish.tvY.setEnabled(false);
                binding.keyboardEnglish.tvZ.setEnabled(false);
                binding.keyboardEnglish.tvRefund.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setEnabled(true);
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(false);
                binding.keyboardSign.tvBar.setEnabled(false);
                binding.keyboardSign.tvSlash.setEnabled(false);
                binding.keyboardSign.tvDot.setEnabled(false);
                binding.keyboardSign.tvAsterisk.setEnabled(false);
                binding.keyboardSign.tvBracketsLift.setEnabled(false);
                binding.keyboardSign.tvBracketsRight.setEnabled(false);
                binding.keyboardSign.tvEditKeyboard.setEnabled(false);
                //</editor-fold>
                break;
        }
    }

    /**
     * CtItem reports a tapped slot while editing. Tapping the same slot again changes nothing;
     * otherwise the previous slot is refreshed and the new index is kept for setText. For example,
     * tapping slot 2 then slot 5 refreshes slot 2 and keeps 5; with ctring "SM", slot 5 lies past
     * its end, so the next key appends instead.
     */
    @Override
    public void selectPosition(int position) {
        if (ctPosition == position) {
            return;
        }
        if (ctPosition >= 0){
            ctAdapter.notifyItemChanged(ctPosition);
        }
        ctPosition = position;
    }



    @Override
    public void selectPosition(String size) {
        if (
                String.valueOf(binding.keyboardSign.tvEditKeyboard.getTag()).equals("save")
        ) {
            ToastMaker.showShortToast("当前在编辑状态，不可点击");
        } else {
            setText(size);
        }
    }

    @Override
    public boolean getEnabled() {
        // Tells the items whether the number board's convenient row is usable in the current mode;
        // switchKeyBoard sets that flag.
        return binding.keyboardNumber.rv.isEnabled();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs checkGoods like the toolbar arrow. super.onKeyDown is never called, and every
        // key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                viewModel.checkGoods();
                break;
        }
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.new_activity_intelligent_replenishment;
    }

    @Override
    public int initVariableId() {
        return 1;
    }







    /**
     * 显示供应商
     */
    private static final void selectSupplier_aroundBody2(NewIntelligentReplenishmentActivity activity, View v, JoinPoint joinPoint) {
        // Body behind selectSupplier's debounce; the toast covers a tap that comes before
        // initSupplier has created the popup.
        if (activity.viewModel.supplierListPopupWindow == null) {
            ToastMaker.showShortToast("数据初始化中！请稍后再点击！");
            return;
        }

        activity.viewModel.supplierListPopupWindow.show(activity.binding.llSupplier);
    }

    private void initSupplier() {
        // Creates the supplier popup on each initData call. Picking a supplier calls setSupplier;
        // "add" runs addSupplierCommand and closes the popup only when viewModel.isAuthority is
        // set, and shows a toast otherwise.
        viewModel.supplierListPopupWindow = new SupplierListPopupWindow(this, this, new SupplierListPopupWindow.OnItemClickListener<SupplierListBean.SupplierBean>() {

            @Override
            public void onItemClick(SupplierListBean.SupplierBean task) {
                setSupplier(task);
            }

            @Override
            public void add() {
                if (viewModel.isAuthority) {
                    viewModel.addSupplierCommand.execute();
                    viewModel.supplierListPopupWindow.dismiss();
                } else {
                    ToastMaker.showLongToast("当前账户暂时没有权限添加供应商！");
                }
            }
        });

    }


    public void setSupplier(SupplierListBean.SupplierBean supplier) {
        // Sets or clears the supplier and recomputes discounts on every goods entry. A null
        // supplier hides the purchase price and any other supplier shows it. The repricing runs in
        // an RxJava Observable composed with RxUtils.schedulersNewTransformer() and the activity
        // lifecycle, with the view model's dialog shown meanwhile.
        viewModel.supplierListPopupWindow.dismiss();
        if (supplier == null) {
            viewModel.ui.isShowPurchaseprice.set(false);
            binding.ivPurchasePrice.setVisibility(View.INVISIBLE);
            binding.tvPurchasePrice.setVisibility(View.INVISIBLE);
        } else {
            viewModel.ui.isShowPurchaseprice.set(true);
            binding.ivPurchasePrice.setVisibility(View.VISIBLE);
            binding.tvPurchasePrice.setVisibility(View.VISIBLE);
        }
        // The supplier is stored before the discount pass below starts.
        viewModel.supplierBean.set(supplier);
        //更新数据
        viewModel.showDialog();
        io.reactivex.Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Walks the active side's list, then the other side's, so both lists are repriced.
            // Each top entry, its temp entries, each child entry and the child's temp entries all
            // go through setSupplierGoodsDiscount; temp lists may be null, but child lists must
            // not be.
            for (int i = 0; i < viewModel.getGoodsAdapter(viewModel.mIsSell.get()).getData().size(); i++) {
                OpGoodsEntity opGoodsEntity = viewModel.getGoodsAdapter(viewModel.mIsSell.get()).getData().get(i);
                viewModel.setSupplierGoodsDiscount(opGoodsEntity);
                if (opGoodsEntity.getTempEntities() != null) {
                    for (OpGoodsEntity child : opGoodsEntity.getTempEntities()) {
                        viewModel.setSupplierGoodsDiscount(child);
                    }
                }
                for (OpGoodsEntity colorGoodsEntity : opGoodsEntity.getChildEntities()) {
                    viewModel.setSupplierGoodsDiscount(colorGoodsEntity);

                    if (colorGoodsEntity.getTempEntities() != null) {
                        for (OpGoodsEntity child : colorGoodsEntity.getTempEntities()) {
                            viewModel.setSupplierGoodsDiscount(child);
                        }
                    }

                }

            }

            for (int i = 0; i < viewModel.getGoodsAdapter(!viewModel.mIsSell.get()).getData().size(); i++) {
                OpGoodsEntity opGoodsEntity = viewModel.getGoodsAdapter(!viewModel.mIsSell.get()).getData().get(i);
                viewModel.setSupplierGoodsDiscount(opGoodsEntity);
                if (opGoodsEntity.getTempEntities() != null) {
                    for (OpGoodsEntity child : opGoodsEntity.getTempEntities()) {
                        viewModel.setSupplierGoodsDiscount(child);
                    }
                }
                for (OpGoodsEntity colorGoodsEntity : opGoodsEntity.getChildEntities()) {
                    viewModel.setSupplierGoodsDiscount(colorGoodsEntity);

                    if (colorGoodsEntity.getTempEntities() != null) {
                        for (OpGoodsEntity child : colorGoodsEntity.getTempEntities()) {
                            viewModel.setSupplierGoodsDiscount(child);
                        }
                    }
                }
            }

            // Only completion is signalled and no item is emitted; doOnComplete below does the
            // follow-up work.
            emitter.onComplete();
        })
                .compose(RxUtils.bindToLifecycle(this.<Boolean>lifecycle()))
                .compose(RxUtils.schedulersNewTransformer())
                .doOnComplete(() -> {
                    // After the pass both list adapters redraw, the totals are recalculated
                    // through calcGoods and the dialog is closed.
                    viewModel.adapter.notifyDataSetChanged();
                    viewModel.adapter2.notifyDataSetChanged();
                    viewModel.calcGoods();
                    viewModel.dismissDialog();
                }).subscribe();
    }


    private boolean checkPermission() {
        return true;
    }
}
