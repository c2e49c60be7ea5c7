/*
 * Builds a stock transfer between an outbound warehouse (r_WarehouseBean), chosen from every
 * shop's warehouses, and an inbound one (i_WarehouseBean), preset from the default shop to the
 * warehouse passed in the intent. Rows are added by typing an item number on the in-screen
 * keyboards, picking a result, a color and a size, and entering a quantity that viewModel.blance
 * merges into listGoods, the list behind listAdapter. keyboardStatus decides what the text
 * watcher, the settle button and the -1/+1 buttons do, and backInputHuoHao returns to item-number
 * entry. Submitting first saves or updates a draft; getDraftInfo starts the transfer from it and
 * succse clears the screen.
 */
package com.zalbenor.business.ui.allocationUl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.util.ToastUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCreateAllocationBinding;
import com.zalbenor.business.ui.allocationUl.adapter.AllocationGoodslAapter;
import com.zalbenor.business.ui.allocationUl.adapter.ColorAapter;
import com.zalbenor.business.ui.allocationUl.adapter.EditeKeyAdapter;
import com.zalbenor.business.ui.allocationUl.adapter.GoodsAapter;
import com.zalbenor.business.ui.allocationUl.adapter.LeftKeyAdapter;
import com.zalbenor.business.ui.allocationUl.vm.AllocationListener;
import com.zalbenor.business.ui.allocationUl.vm.AllocationModel;
import com.zalbenor.business.ui.allocationUl.vm.AllocationViewModel;
import com.zalbenor.business.ui.createOrderUI.item.CtUseItem;
import com.zalbenor.business.util.DialogHerper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.dao.DraftDetailEntity;
import com.zalbenor.data.entity.dao.DraftEntity;
import com.zalbenor.data.entity.dao.DraftListEntity;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.WarehouseBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CtUseItem.CallBack and AllocationListener. The listener methods below (getDraftList,
 * getDraftDetailInfo, getDraftInfo, loadDraftSuccse, succse, getAllocationListGoods) are how draft
 * and transfer results reach the screen, and each of them works on the shared fields declared
 * here.
 */
public class CreateAllocationActivity extends NBaseActivity<ActivityCreateAllocationBinding, AllocationViewModel>
        implements CtUseItem.CallBack, AllocationListener {

    /**
     * Default shop from TokenShare; its id scopes the item search, the draft calls and
     * setViewModelParamer. initData and the text watcher test it for null, but
     * setViewModelParamer, the drafts button and the draft callbacks call getId on it directly, so
     * those paths expect a default shop to exist.
     */
    ShopBean shopBean;
    GoodsAapter goodsAapter;
    ColorAapter colorAapter;
    ColorAapter sizeAapter;
    AllocationGoodslAapter listAdapter;
    /**
     * Rows of the transfer being built. The same list object goes to listAdapter's constructor, to
     * every blance, saveDraftTv, updateDraft and createAllocation call, and out through
     * getAllocationListGoods. It is cleared and refilled in place and never reassigned, so all of
     * those holders keep the same object.
     */
    List<AllocationModel> listGoods = new ArrayList<>();
    /**
     * Search results for the typed item number, shown in rvConvenient. The text watcher clears it
     * on every change in item-number mode before refilling it, so results of two searches never
     * mix.
     */
    List<GoodsListBean.GoodsBean> goodsBeanList = new ArrayList<>();
    /**
     * Colors of the picked goods (from viewModel.searchColor) and sizes of the tapped color (from
     * viewModel.searchSize). Both are cleared and refilled in place, then their adapter is
     * notified; listSize is replaced each time a color is tapped.
     */
    List<SkuEntity> listColor = new ArrayList<>();
    List<SkuEntity> listSize = new ArrayList<>();
    /**
     * Every warehouse of every shop, each tagged with its shop's name and id, offered by the
     * outbound warehouse dialog.
     */
    List<WarehouseBean> listrWarehouseBean = new ArrayList<>();
    /**
     * Outbound warehouse. It starts with no name, and undulate, saveDraftBox and the swap button
     * stop with a toast while its name is empty. The dialog and getDraftDetailInfo copy values
     * into it field by field; the swap button exchanges it with i_WarehouseBean by reference.
     */
    ShopBean.WarehouseBean r_WarehouseBean = new ShopBean.WarehouseBean();
    /**
     * Warehouses of the default shop, offered by the inbound warehouse dialog; the entry whose id
     * equals the launching warehouse is flagged checked.
     */
    List<WarehouseBean> listWarehouseBean = new ArrayList<>();
    /**
     * Inbound warehouse, checked for an empty name the same way as r_WarehouseBean. When initData
     * finds the launching warehouse in the default shop, this field becomes that list element
     * itself, so the setters in the inbound dialog and in getDraftDetailInfo write into the object
     * held by that shop's warehouse list.
     */
    ShopBean.WarehouseBean i_WarehouseBean = new ShopBean.WarehouseBean();
    /**
     * Goods entry picked from the search results; itemNO holds its item number. It is passed to
     * searchColor and to every blance call, so color, size and quantity entry work on whatever
     * goods entry was picked last.
     */
    GoodsListBean.GoodsBean checkGoodsBean;
    //当前货号
    String itemNO;
    //当前所选仓库
    private DepotNameBean currentWarehouse;
    /**
     * The value is written as a literal for 0 to 3 and through the constants below for 4 and 5;
     * each listener reads it to decide what a key, the settle button or a text change means at
     * that moment.
     */
    private int keyboardStatus = 0;//0:货号 1:颜色 2:尺码 3:数量 4:整款数量 5:批量数量

    /**
     * bySettleAll and backInputHuoHao compare keyboardStatus with UPDATE_NUMBER (4) and
     * UPDATE_BATCH_NUMBER (5), and the -1/+1 buttons with UPDATE_BATCH_NUMBER; in bySettleAll
     * every other status takes the size-settlement branch.
     */
    final int SEARCH_GOODS = 0, SELECT_GOODS = 1, UPDATE_COLOR = 2, UPDATE_SIZE = 3, UPDATE_NUMBER = 4, UPDATE_BATCH_NUMBER = 5;
    private LeftKeyAdapter leftKeyAdapter;
    private EditeKeyAdapter keyAdapter;
    /**
     * Number of distinct item numbers and total quantity, shown in the footer and passed to the
     * confirm dialog in undulate. calculatedQuantity and getDraftDetailInfo reset both to zero
     * before recounting, so a new count is never added on top of an old one.
     */
    int itemNoCounts = 0;
    int qtyCount = 0;
    /**
     * Id of the draft the current rows came from. Empty means the next save creates a new draft;
     * otherwise saveOrUpdateDraft updates that draft and then empties this field.
     * getDraftDetailInfo sets it and succse clears it.
     */
    String draft_id = "";
    private AllocationDraftDialog mDraftDialog;
    /**
     * Id of a draft picked from the list while rows were on screen. hasExistOrder stores it before
     * saving, and loadDraftSuccse loads that draft once the save reports success; it is 0 until
     * first set.
     */
    private int draftEntityChildId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_create_allocation;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public AllocationViewModel initViewModel() {
        return new AllocationViewModel(this,this);
    }


    /**
     * Sets up adapters, listeners and both warehouse lists, loads the quick keys and leaves the
     * screen in item-number entry with the keyboard open. The intent must carry a DepotNameBean
     * under "param": currentWarehouse is used below without a null check. The tvBlack click near
     * the end runs backInputHuoHao, which works because setCLickListener has already attached that
     * listener.
     */
    @Override
    public void initData() {
        super.initData();
        hideSystemKeyboard(binding.etContent);
        // Launching warehouse; its id picks the initial inbound warehouse and scopes the draft
        // list and draft detail requests.
        currentWarehouse = getIntent().getParcelableExtra("param");
        listAdapter = new AllocationGoodslAapter(this, listGoods, itemClickListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(listAdapter);

        goodsAapter = new GoodsAapter(goodsBeanList);
        binding.rvConvenient.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvConvenient.setAdapter(goodsAapter);

        // Colors and sizes use the same ColorAapter class and row layout; the size adapter is
        // driven through resetSize, setSelectSizeItem, getSelectSizeBean and
        // getTempSelectSizeBean, the color adapter through resetColor, setSelectColorItem and
        // getSelectColorBean.
        colorAapter = new ColorAapter(R.layout.item_goods_color, listColor);
        binding.rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvColor.setAdapter(colorAapter);
        sizeAapter = new ColorAapter(R.layout.item_goods_color, listSize);
        binding.rvSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvSize.setAdapter(sizeAapter);

        setCLickListener();

        // One draft dialog is kept for the activity's life; getDraftList gives it new data and
        // replaces its listeners each time a list arrives.
        mDraftDialog = new AllocationDraftDialog(this);
        // Flattens shops into warehouses for the outbound dialog. Example: shops with 2 and 3
        // warehouses give 5 entries, each carrying its shop's name and id; a shop whose warehouse
        // list is null adds none.
        List<ShopBean> listShop = TokenShare.getInstance().getShopList();
        for (int i = 0; i < listShop.size(); i++) {//当前用户所有仓库
            List<ShopBean.WarehouseBean> listwb = listShop.get(i).getWarehouse();
            for (int j = 0; listwb != null && j < listwb.size(); j++) {
                WarehouseBean bean = new WarehouseBean();
                bean.setId(listwb.get(j).getId());
                bean.setName(listwb.get(j).getName());
                bean.setShopName(listShop.get(i).getName());
                bean.setShop_id(listShop.get(i).getId());
                listrWarehouseBean.add(bean);
            }
        }

        // With no default shop, or one without warehouses, listWarehouseBean stays empty, nothing
        // is preselected and i_WarehouseBean keeps its empty name, so submitting and saving stop
        // at the inbound-warehouse toast.
        shopBean = TokenShare.getInstance().getDefShop();
        if (!(shopBean == null || shopBean.getWarehouse() == null)) {
            for (int i = 0; i < shopBean.getWarehouse().size(); i++) {//入库仓
                WarehouseBean bean = new WarehouseBean();
                bean.setId(shopBean.getWarehouse().get(i).getId());
                bean.setName(shopBean.getWarehouse().get(i).getName());
                bean.setShopName(shopBean.getName());
                bean.setShop_id(shopBean.getId());
                // The entry whose id equals the launching warehouse id becomes the inbound
                // warehouse; its name also seeds the view model's inbound warehouse and initiating
                // shop names and the inbound label. If no entry matches, these stay unset.
                if (bean.getId() == currentWarehouse.getId()) {
                    bean.setCheck(true);
                    // The shop's own warehouse object is taken rather than the new WarehouseBean,
                    // and setShopName writes the shop name onto it.
                    i_WarehouseBean = shopBean.getWarehouse().get(i);
                    i_WarehouseBean.setShopName(shopBean.getName());
                    viewModel.i_warehouse_name = currentWarehouse.getName();//初始化viewmodel入库仓
                    viewModel.initiate_shop_name = shopBean.getName();//初始化 initiate_shop_name

                    binding.inWarehouseName.setText(DataHelper.null2s(currentWarehouse.getName()) + "(" + shopBean.getName() + ")");
                }
                listWarehouseBean.add(bean);
            }
        }

        // The saved quick-key text fills strings (the editable key row) and leftstrings (the
        // keypad's left column) with one character per slot, padded with blanks to exactly 10
        // entries. Example: "AB" gives "A", "B" and eight blanks; characters past the tenth stay
        // in ctring but in neither list.
        ctring = ConfigShare.instance().getConvenientText();
        char[] ctnum = ctring.toCharArray();
        for (int i = 0; i < 10; i++) {
            if (i < ctnum.length) {
                strings.add(String.valueOf(ctnum[i]));
                leftstrings.add(String.valueOf(ctnum[i]));
            } else {
                strings.add("");
                leftstrings.add("");
            }
        }
        ctManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvEditeKey.setLayoutManager(ctManager);
        keyAdapter = new EditeKeyAdapter(R.layout.layout_key_text, strings);
        binding.rvEditeKey.setAdapter(keyAdapter);

        leftKeyAdapter = new LeftKeyAdapter(leftstrings);
        binding.keyboardAllocation.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.keyboardAllocation.rv.setAdapter(leftKeyAdapter);
        // Left-column quick keys. Each tap is logged, then ignored while keyboardStatus is 1 to 4;
        // in status 0 or 5 the character goes through setKeyText like a keyboard key.
        leftKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("test", leftstrings.get(position));
                if (keyboardStatus == 1 || keyboardStatus == 2 || keyboardStatus == 3 || keyboardStatus == 4)
                    return;
                setKeyText(leftstrings.get(position));
            }
        });
        //默认回到货号输入
        binding.keyboardAllocation.tvBlack.performClick();

        //默认展开键盘
        binding.buttomLayout.setVisibility(View.VISIBLE);
        // Every path that opens the keyboard also hides tvSubmit, and ivUpDown reverses both, so
        // either the keyboard with its settle button or tvSubmit is on screen.
        binding.ivUpDown.setVisibility(View.VISIBLE);
        binding.tvSubmit.setVisibility(View.GONE);
    }

    /**
     * Attaches the screen's listeners: warehouse, swap, clear, print, -1/+1 and draft buttons
     * first, then the batch quantity toggle, keyboard switching, the input field and both keypads,
     * then the goods, color and size pickers; setEditKeyClick adds the quick-key editor and sign
     * keyboard at the end.
     */
    private void setCLickListener() {
        binding.backImage.setOnClickListener(v -> finish());
        // Outbound choice. A DialogHerper is constructed with the warehouse layout before the
        // static show call, the pattern every DialogHerper dialog here follows. The chosen entry's
        // id and shop id are cast to int and copied into r_WarehouseBean, so the label and the
        // bean change together.
        binding.warehouseName.setOnClickListener(v -> {
            new DialogHerper(this, R.layout.dialog_choise_warehouse);
            DialogHerper.showWarehouseBeanDialog(listrWarehouseBean, new DialogHerper.DepotNameListener() {
                @Override
                public void onItemWarehouseClick(WarehouseBean warehouseBean) {
                    binding.warehouseName.setText(warehouseBean.getName() + "(" + warehouseBean.getShopName() + ")");
                    r_WarehouseBean.setId((int) warehouseBean.getId());
                    r_WarehouseBean.setShopName(warehouseBean.getShopName());
                    r_WarehouseBean.setName(warehouseBean.getName());
                    r_WarehouseBean.setShop_id((int) warehouseBean.getShop_id());
                }
            });

        });

        // Inbound choice, the same pattern as the outbound dialog but writing into
        // i_WarehouseBean, which after initData may be the default shop's own warehouse object.
        binding.inWarehouseName.setOnClickListener(v -> {
            new DialogHerper(this, R.layout.dialog_choise_warehouse);
            DialogHerper.showWarehouseBeanDialog(listWarehouseBean, new DialogHerper.DepotNameListener() {
                @Override
                public void onItemWarehouseClick(WarehouseBean warehouseBean) {
                    binding.inWarehouseName.setText(warehouseBean.getName() + "(" + warehouseBean.getShopName() + ")");
                    i_WarehouseBean.setId((int) warehouseBean.getId());
                    i_WarehouseBean.setShopName(warehouseBean.getShopName());
                    i_WarehouseBean.setName(warehouseBean.getName());
                    i_WarehouseBean.setShop_id((int) warehouseBean.getShop_id());
                }
            });
        });
        //切换仓库
        binding.switchWarehouseLayout.setOnClickListener(v -> {
            // Swapping needs both warehouses named and an empty row list; otherwise a toast names
            // what is missing and nothing changes.
            if (TextUtils.isEmpty(i_WarehouseBean.getName())) {
                ToastUtil.showLong(this, "请选择入库仓");
            } else if (TextUtils.isEmpty(r_WarehouseBean.getName())) {
                ToastUtil.showLong(this, "请选择出库仓");
            } else {
                if (listGoods.size() > 0) {
                    ToastUtil.showLong(this, "切换仓库,请先清空商品列表");
                } else {
                    // The keyboard is put back into item-number entry before the swap, ending any
                    // quantity or batch edit.
                    binding.keyboardAllocation.tvBlack.performClick();

                    // References are exchanged, so each field points at the other's former object.
                    // Example: outbound A and inbound B become outbound B and inbound A; both
                    // labels are rewritten and setViewModelParamer pushes the new ids and names to
                    // the view model.
                    ShopBean.WarehouseBean beanR = r_WarehouseBean;
                    r_WarehouseBean = i_WarehouseBean;
                    i_WarehouseBean = beanR;
                    binding.warehouseName.setText(r_WarehouseBean.getName() + "(" + r_WarehouseBean.getShopName() + ")");
                    binding.inWarehouseName.setText(i_WarehouseBean.getName() + "(" + i_WarehouseBean.getShopName() + ")");
                    setViewModelParamer();
                }
            }
        });
        // Clears every row after confirmation. Of the two dialog callbacks, the first only
        // dismisses and the second clears listAdapter's data and recounts the totals before
        // dismissing.
        binding.tvKuanhao.setOnClickListener(v -> DialogUtils.createContentTipDialog(this, "确定清除当前订单!",
                (d, v1) -> d.dismiss(),
                (d, v1) -> {
                    listAdapter.clearAllData();
                    calculatedQuantity();
                    d.dismiss();
                }).show());
        binding.printTv.setOnClickListener(v -> {
            viewModel.print();
        });
        // -1. In batch mode the field is emptied and listAdapter.reduceBatchNumber applies the
        // step. Otherwise the row under edit (getTempModel) is lowered but not below zero: 3
        // becomes 2 and the field shows 2; 1 or 0 becomes 0 and the field is left alone. With no
        // row under edit nothing changes. Totals are recounted in every case.
        binding.tvReduce.setOnClickListener(v -> {
            ToastMaker.showShortToast("-1");
            if (keyboardStatus == UPDATE_BATCH_NUMBER) {
                binding.etContent.setText("");
                listAdapter.reduceBatchNumber();
            } else {
                if (listAdapter.getTempModel() != null) {
                    long number = listAdapter.getTempModel().getNumber();
                    if (number > 1) {
                        listAdapter.getTempModel().setNumber(number - 1);
                        binding.etContent.setText(String.valueOf(number - 1));
                    } else listAdapter.getTempModel().setNumber(0);
                    // hideNumber is kept equal to number so that folding and unfolding this row
                    // later restores the edited value.
                    listAdapter.getTempModel().setHideNumber(listAdapter.getTempModel().getNumber());
                    int index = listAdapter.getTempModel().getIndex();
                    listAdapter.notifyItemChanged(index);
                }
            }
            calculatedQuantity();
        });
        // +1, the mirror of -1 with a ceiling of 99999, the largest value the 5-character input
        // filter allows: at 99999 a toast is shown and the number stays. Example: 7 becomes 8 and
        // the field shows 8.
        binding.tvAdd.setOnClickListener(v -> {
            ToastMaker.showShortToast("+1");
            if (keyboardStatus == UPDATE_BATCH_NUMBER) {
                binding.etContent.setText("");
                listAdapter.addBatchNumber();
            } else {
                if (listAdapter.getTempModel() != null) {
                    long number = listAdapter.getTempModel().getNumber();
                    if (number < 99999) {
                        listAdapter.getTempModel().setNumber(number + 1);
                        binding.etContent.setText(String.valueOf(number + 1));
                    } else {
                        ToastMaker.showShortToast("输入的数量不能超过99999");
                    }
                    listAdapter.getTempModel().setHideNumber(listAdapter.getTempModel().getNumber());
                    int index = listAdapter.getTempModel().getIndex();
                    listAdapter.notifyItemChanged(index);
                }
            }
            calculatedQuantity();
        });

        //保存草稿
        binding.saveDraftTv.setOnClickListener(view -> {
            // saveDraftBox checks warehouses and rows first; on success the draft is saved or
            // updated with isApply and noNeedRefresh both false.
            if (saveDraftBox()) saveOrUpdateDraft(draft_id, false,false);
        });

        //草稿箱
        binding.draftsTv.setOnClickListener(view -> {
            // Requests the draft list for the default shop and the launching warehouse;
            // getDraftList is the listener method that takes such a list and shows it in the
            // dialog.
            viewModel.getDraftTvOrderList(shopBean.getId(), currentWarehouse.getId() + "", "1",
                    "1");
        });

        // The tag is 1 while batch quantity mode is off and 0 while it is on; each click flips it,
        // and bySettleAll and backInputHuoHao set it back to 1 when they leave batch mode.
        binding.itemNumberTv.setTag(1);
        binding.itemNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.buttomLayout.setVisibility(View.VISIBLE);
                binding.ivUpDown.setVisibility(View.VISIBLE);
                binding.tvSubmit.setVisibility(View.GONE);
                // Entering batch mode (UPDATE_BATCH_NUMBER): settle reads "确定", back is enabled,
                // the field takes up to 5 characters and the -1/+1 buttons appear.
                if ((int) v.getTag() == 1) {
                    binding.itemNumberTv.setTag(0);
                    binding.itemNumberTv.setText("");
                    keyboardStatus = UPDATE_BATCH_NUMBER;
                    binding.keyboardEnglish.tvSettleSure.setText("确定");
                    binding.keyboardAllocation.tvSettleSure.setText("确定");
                    binding.keyboardAllocation.tvBlack.setEnabled(true);
                    binding.keyboardEnglish.tvBlack.setEnabled(true);

                    binding.etContent.setText("");
                    binding.etContent.setHint("请输入数量");
                    binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    binding.tvReduce.setVisibility(View.VISIBLE);
                    binding.tvAdd.setVisibility(View.VISIBLE);

                    // English keyboard for quantities: digits and back on; letters, clear, settle
                    // and hide off. Settle stays disabled until the text watcher sees a non-empty
                    // field in status 5.
                    setEngLishEnable(true, true, true,
                            true, true, true,
                            true, true, true,
                            true, false, false,
                            false, false, false,
                            false, false, false,
                            false, false, false,
                            false, false, false,
                            false, false, false,
                            false, false, false,
                            false, false, false,
                            false, false, false,
                            false, true,
                            false, false, false);

                } else {
                    // A second tap returns to item-number entry here directly rather than through
                    // backInputHuoHao, so the numeric keypad's enabled keys are left as they were.
                    binding.itemNumberTv.setTag(1);
                    binding.itemNumberTv.setText("数量");
                    keyboardStatus = 0;
                    binding.keyboardEnglish.tvSettleSure.setText("发起调拨");
                    binding.keyboardAllocation.tvSettleSure.setText("发起调拨");
                    binding.keyboardAllocation.tvBlack.setEnabled(false);
                    binding.keyboardEnglish.tvBlack.setEnabled(false);

                    binding.etContent.setText("");
                    binding.etContent.setHint("请输入货号");
                    binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    binding.tvReduce.setVisibility(View.GONE);
                    binding.tvAdd.setVisibility(View.GONE);

                    // English keyboard for item numbers: digits and letters on, clear and back
                    // off, settle and hide on.
                    setEngLishEnable(true, true, true,
                            true, true, true,
                            true, true, true,
                            true, true, true,
                            true, true, true,
                            true, true, true,
                            true, true, true,
                            true, true, true,
                            true, true, true,
                            true, true, true,
                            true, true, true,
                            true, true, true,
                            false, false,
                            false, true, true);
                }
                // Clear is enabled in both branches whatever the field holds; the text watcher
                // resets it on the next change.
                binding.keyboardAllocation.ivClear.setEnabled(true);
                binding.keyboardEnglish.ivClear.setEnabled(true);
            }

        });
        // The tag names the board the next tap shows: it starts at "englishboard" and the boards
        // cycle numeric, English, sign, numeric. Example: the first tap shows the English board
        // and sets the tag to "signboard".
        binding.ivCutover.setTag("englishboard");
        binding.ivCutover.setOnClickListener(v -> {
            // Switching boards during quick-key editing ("save") leaves edit mode: hide and
            // tvSubmit are re-enabled, numeric settle is enabled in status 0 or when the field has
            // text, and English settle copies the numeric label. The editor is reset to "setting",
            // but ctring is not written to ConfigShare.
            if ("save".equals(String.valueOf(binding.keyboardSign.tvEditKeyboard.getTag()))) {
                binding.ivUpDown.setEnabled(true);
                binding.keyboardAllocation.tvSettleSure.setEnabled(keyboardStatus == 0 || binding.etContent.length() > 0);
                binding.keyboardEnglish.tvSettleSure.setText(binding.keyboardAllocation.tvSettleSure.getText());
                binding.tvSubmit.setEnabled(true);
            }
            binding.llEditekey.setVisibility(View.GONE);
            binding.keyboardSign.tvEditKeyboard.setTag("setting");
            binding.keyboardSign.tvEditKeyboard.setText("编辑常用键盘");
            binding.keyboardSign.tvBlack.setVisibility(View.GONE);
            int roundStatus = -1;
            switch (String.valueOf(binding.ivCutover.getTag())) {
                case "numboard":
                    roundStatus = 0;
                    break;
                case "englishboard":
                    roundStatus = 1;
                    break;
                case "signboard":
                    roundStatus = 2;
                    break;
            }
            switch (roundStatus) {
                case 0:
                    switchKeyBoard(binding.keyboardAllocation.getRoot());
                    binding.ivCutover.setTag("englishboard");
                    break;
                case 1:
                    switchKeyBoard(binding.keyboardEnglish.getRoot());
                    binding.ivCutover.setTag("signboard");
                    break;
                case 2:
                    switchKeyBoard(binding.keyboardSign.getRoot());
                    binding.ivCutover.setTag("numboard");
                    break;
            }
        });

        // Focusing or tapping the field reopens the keyboard and hides tvSubmit.
        binding.etContent.setOnFocusChangeListener((v, hasFocus) -> {
            binding.buttomLayout.setVisibility(View.VISIBLE);
            binding.ivUpDown.setVisibility(View.VISIBLE);
            binding.tvSubmit.setVisibility(View.GONE);
        });
        binding.etContent.setOnClickListener(v -> {
            binding.buttomLayout.setVisibility(View.VISIBLE);
            binding.ivUpDown.setVisibility(View.VISIBLE);
            binding.tvSubmit.setVisibility(View.GONE);
        });
        binding.etContent.addTextChangedListener(watcher);
        //数字键隐藏
        binding.ivUpDown.setOnClickListener(v -> {
            // Hides the keyboard and shows tvSubmit, which calls undulate directly.
            binding.buttomLayout.setVisibility(View.GONE);
            binding.ivUpDown.setVisibility(View.GONE);
            binding.tvSubmit.setVisibility(View.VISIBLE);
        });

        binding.tvSubmit.setOnClickListener(v -> undulate());


        // Keypad digits and the dot go through setKeyText, so they feed the quick-key editor
        // instead of the field while editing is on.
        binding.keyboardAllocation.tvOne.setOnClickListener(v -> setKeyText("1"));
        binding.keyboardAllocation.tvTwo.setOnClickListener(v -> setKeyText("2"));
        binding.keyboardAllocation.tvThree.setOnClickListener(v -> setKeyText("3"));
        binding.keyboardAllocation.tvFour.setOnClickListener(v -> setKeyText("4"));
        binding.keyboardAllocation.tvFive.setOnClickListener(v -> setKeyText("5"));
        binding.keyboardAllocation.tvSix.setOnClickListener(v -> setKeyText("6"));
        binding.keyboardAllocation.tvSeven.setOnClickListener(v -> setKeyText("7"));
        binding.keyboardAllocation.tvEight.setOnClickListener(v -> setKeyText("8"));
        binding.keyboardAllocation.tvNine.setOnClickListener(v -> setKeyText("9"));
        binding.keyboardAllocation.tvZero.setOnClickListener(v -> setKeyText("0"));
        binding.keyboardAllocation.tvDot.setOnClickListener(v -> setKeyText("."));

        binding.keyboardAllocation.tvBlack.setOnClickListener(v -> backInputHuoHao());
        binding.keyboardAllocation.tvSettleSure.setText("发起调拨");
        // The settle button passes its own label: "确定" settles the current entry, and any other
        // label, such as "发起调拨", leads to undulate.
        binding.keyboardAllocation.tvSettleSure.setOnClickListener(v -> bySettleAll(binding.keyboardAllocation.tvSettleSure.getText().toString()));

        binding.keyboardAllocation.ivClear.setOnClickListener(V -> delete());

        //english
        binding.keyboardEnglish.ivClear.setOnClickListener(V -> delete());
        binding.keyboardEnglish.tvOne.setOnClickListener(v -> setKeyText("1"));
        binding.keyboardEnglish.tvTwo.setOnClickListener(v -> setKeyText("2"));
        binding.keyboardEnglish.tvThree.setOnClickListener(v -> setKeyText("3"));
        binding.keyboardEnglish.tvFour.setOnClickListener(v -> setKeyText("4"));
        binding.keyboardEnglish.tvFive.setOnClickListener(v -> setKeyText("5"));
        binding.keyboardEnglish.tvSix.setOnClickListener(v -> setKeyText("6"));
        binding.keyboardEnglish.tvSeven.setOnClickListener(v -> setKeyText("7"));
        binding.keyboardEnglish.tvEight.setOnClickListener(v -> setKeyText("8"));
        binding.keyboardEnglish.tvNine.setOnClickListener(v -> setKeyText("9"));
        binding.keyboardEnglish.tvZero.setOnClickListener(v -> setKeyText("0"));
        binding.keyboardEnglish.tvA.setOnClickListener(v -> setKeyText("A"));
        binding.keyboardEnglish.tvB.setOnClickListener(v -> setKeyText("B"));
        binding.keyboardEnglish.tvC.setOnClickListener(v -> setKeyText("C"));
        binding.keyboardEnglish.tvD.setOnClickListener(v -> setKeyText("D"));
        binding.keyboardEnglish.tvE.setOnClickListener(v -> setKeyText("E"));
        binding.keyboardEnglish.tvF.setOnClickListener(v -> setKeyText("F"));
        binding.keyboardEnglish.tvG.setOnClickListener(v -> setKeyText("G"));
        binding.keyboardEnglish.tvH.setOnClickListener(v -> setKeyText("H"));
        binding.keyboardEnglish.tvI.setOnClickListener(v -> setKeyText("I"));
        binding.keyboardEnglish.tvJ.setOnClickListener(v -> setKeyText("J"));
        binding.keyboardEnglish.tvK.setOnClickListener(v -> setKeyText("K"));
        binding.keyboardEnglish.tvL.setOnClickListener(v -> setKeyText("L"));
        binding.keyboardEnglish.tvM.setOnClickListener(v -> setKeyText("M"));
        binding.keyboardEnglish.tvN.setOnClickListener(v -> setKeyText("N"));
        binding.keyboardEnglish.tvO.setOnClickListener(v -> setKeyText("O"));
        binding.keyboardEnglish.tvP.setOnClickListener(v -> setKeyText("P"));
        binding.keyboardEnglish.tvQ.setOnClickListener(v -> setKeyText("Q"));
        binding.keyboardEnglish.tvR.setOnClickListener(v -> setKeyText("R"));
        binding.keyboardEnglish.tvS.setOnClickListener(v -> setKeyText("S"));
        binding.keyboardEnglish.tvT.setOnClickListener(v -> setKeyText("T"));
        binding.keyboardEnglish.tvU.setOnClickListener(v -> setKeyText("U"));
        binding.keyboardEnglish.tvV.setOnClickListener(v -> setKeyText("V"));
        binding.keyboardEnglish.tvW.setOnClickListener(v -> setKeyText("W"));
        binding.keyboardEnglish.tvX.setOnClickListener(v -> setKeyText("X"));
        binding.keyboardEnglish.tvY.setOnClickListener(v -> setKeyText("Y"));
        binding.keyboardEnglish.tvZ.setOnClickListener(v -> setKeyText("Z"));

        binding.keyboardEnglish.tvBlack.setOnClickListener(v -> backInputHuoHao());
        binding.keyboardEnglish.tvSettleSure.setText("发起调拨");
        binding.keyboardEnglish.tvSettleSure.setOnClickListener(v -> bySettleAll(binding.keyboardEnglish.tvSettleSure.getText().toString()));

        // Picking a search result enters color selection (status 1): image, item number, title and
        // stock are shown, the color list is loaded, and back is left as the only enabled key on
        // the numeric and English keyboards, so the user either taps a color or returns.
        goodsAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                keyboardStatus = 1;
                selectGoods(goodsBeanList.get(position).getPic_url());
                binding.rvConvenient.setVisibility(View.GONE);
                binding.ivCutover.setVisibility(View.GONE);
                binding.ivGoodsImg.setVisibility(View.VISIBLE);
                binding.itemNoLayout.setVisibility(View.VISIBLE);
                binding.llDetails.setVisibility(View.VISIBLE);
                checkGoodsBean = goodsBeanList.get(position);
                itemNO = checkGoodsBean.getItem_no();

                binding.tvItemNo.setText(String.format("货号：%s", goodsBeanList.get(position).getItem_no()));
                binding.tvTitle.setText(StringUtils.isEmpty(checkGoodsBean.getShort_title()) ? "无标题" : checkGoodsBean.getShort_title());
                binding.tvStock.setText(String.format("库存:%s", checkGoodsBean.getAvail_stock()));
                binding.etContent.setText("");
                binding.etContent.setHint("请选择颜色");

                setNumberEnabled(false, false, false, false, false, false,
                        false, false, false, false, false, false,
                        true, true, false, false, false);
                setEngLishEnable(false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, true,
                        false, false, false);
                // If searchColor throws, the trace is printed and listColor stays cleared, so no
                // color can be tapped.
                try {
                    //搜索颜色列表
                    listColor.clear();
                    List<SkuEntity> entityList = viewModel.searchColor(checkGoodsBean);
                    listColor.addAll(entityList);
                    colorAapter.notifyDataSetChanged();
                    binding.rvColor.setVisibility(View.VISIBLE);
                    binding.rvConvenient.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //颜色点击
        colorAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a color first commits what was typed for the previous color: when sizes
                // are listed and the field has text, blance receives the rows, selected color and
                // size, size list, goods and text. Then status becomes 2, the tapped color's sizes
                // replace listSize, and settle reads "确定".
                sizeAapter.resetSize();
                //如果点的是输入框或者已选颜色,关闭上个颜色的尺码输入。
                String number = binding.etContent.getText().toString();
                if (listSize.size() > 0 && !TextUtils.isEmpty(number)) {
                    viewModel.blance(listGoods,
                            colorAapter.getSelectColorBean(), sizeAapter.getSelectSizeBean(), listSize, checkGoodsBean,
                            number);
                    listAdapter.notifyDataSetChanged();
                }

                keyboardStatus = 2;
                colorAapter.setSelectColorItem(position);
                //通过颜色拿到尺寸
                listSize.clear();
                List<SkuEntity> entityList = viewModel.searchSize(listColor.get(position), position);
                listSize.addAll(entityList);
                sizeAapter.notifyDataSetChanged();
                binding.rvSize.setVisibility(View.VISIBLE);
                binding.etContent.setText("");
                binding.etContent.setHint("批量输入尺码数量");
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                binding.keyboardAllocation.tvSettleSure.setText("确定");

                // Numeric keypad for quantities: digits and back on; clear, dot, multiply, settle
                // and hide off. Settle is enabled later by the text watcher once the field has
                // text.
                setNumberEnabled(true, true, true, false, true, true,
                        true, false, true, true,
                        true, false,
                        true, true, true,
                        false, false);
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                setEngLishEnable(true, true, true,
                        true, true, true,
                        true, true, true,
                        true, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, true,
                        false, false, false);
            }

        });
        //尺码
        sizeAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //如果点的是输入框或者已选颜色,关闭上个尺码的数量输入。
                String number = binding.etContent.getText().toString();
                // Tapping a size commits text typed for the previously tapped size
                // (getTempSelectSizeBean not null and field not empty) through blance before
                // selecting the new size and entering status 3.
                SkuEntity entity = sizeAapter.getTempSelectSizeBean();
                if (entity != null && !TextUtils.isEmpty(number)) {
                    viewModel.blance(listGoods,
                            colorAapter.getSelectColorBean(), sizeAapter.getSelectSizeBean(), listSize, checkGoodsBean,
                            number);
                    listAdapter.notifyDataSetChanged();
                }
                keyboardStatus = 3;
                sizeAapter.setSelectSizeItem(position);

                binding.etContent.setText("");
                binding.etContent.setHint("请输入数量");
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }
        });

        //编辑键盘监听
        setEditKeyClick();

    }

    /**
     * Quick-key editor listeners. ctring holds the characters in memory; the save branch of
     * tvEditKeyboard is what writes it to ConfigShare and refreshes the left column.
     */
    private void setEditKeyClick() {
        // Clear blanks all 10 editable slots and empties ctring; nothing is stored until the edit
        // is saved.
        binding.tvConvenientClear.setOnClickListener(v -> {
          for (int i = 0; i < strings.size(); i++) {
              strings.set(i, "");
              ctring="";
              keyAdapter.notifyDataSetChanged();
            }
        });

        binding.keyboardSign.tvWell.setOnClickListener(v -> setKeyText("#"));
        binding.keyboardSign.tvBar.setOnClickListener(v -> setKeyText("-"));
        binding.keyboardSign.tvSlash.setOnClickListener(v -> setKeyText("/"));
        binding.keyboardSign.tvDot.setOnClickListener(v -> setKeyText("."));
        binding.keyboardSign.tvAsterisk.setOnClickListener(v -> setKeyText("*"));
        binding.keyboardSign.tvBracketsLift.setOnClickListener(v -> setKeyText("("));
        binding.keyboardSign.tvBracketsRight.setOnClickListener(v -> setKeyText(")"));
        // Back in the editor drops unsaved edits: ctring and the editable row are rebuilt from the
        // stored text, padded to 10 as in initData; the left column is untouched.
        binding.keyboardSign.tvBlack.setOnClickListener(v -> {
            ctring = ConfigShare.instance().getConvenientText();
            strings.clear();
            char[] ctnum = ctring.toCharArray();
            for (int i = 0; i < 10; i++) {
                if (i < ctnum.length) {
                    strings.add(String.valueOf(ctnum[i]));
                } else {
                    strings.add("");
                }
            }
            keyAdapter.notifyDataSetChanged();
        });
        // Toggles quick-key editing by tag. Entering ("setting") shows the editable row and
        // disables hide, numeric settle and tvSubmit; while the tag is "save", setKeyText writes
        // keys into the row instead of the field.
        binding.keyboardSign.tvEditKeyboard.setOnClickListener(v -> {
            if (binding.keyboardSign.tvEditKeyboard.getTag().equals("setting")) {
                binding.etContent.setHint("编辑快捷按钮");
                binding.keyboardSign.tvEditKeyboard.setTag("save");
                binding.keyboardSign.tvEditKeyboard.setText("保存常用键盘");
                binding.keyboardSign.tvBlack.setVisibility(View.VISIBLE);
                binding.llEditekey.setVisibility(View.VISIBLE);
                binding.ivUpDown.setEnabled(false);
                binding.keyboardAllocation.tvSettleSure.setEnabled(false);
                binding.keyboardEnglish.tvSettleSure.setText("保存常用键盘");
                binding.tvSubmit.setEnabled(false);
            } else {
                binding.etContent.setHint("请输入货号");
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                binding.keyboardSign.tvEditKeyboard.setTag("setting");
                binding.keyboardSign.tvEditKeyboard.setText("编辑常用键盘");
                binding.keyboardSign.tvBlack.setVisibility(View.GONE);
                binding.llEditekey.setVisibility(View.GONE);
                binding.ivUpDown.setEnabled(true);
                binding.keyboardAllocation.tvSettleSure.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setText("结算");
                binding.tvSubmit.setEnabled(true);
                // Saving writes ctring to ConfigShare, reads it back and rebuilds leftstrings to
                // 10 entries so the left column matches. keyboardStatus is not changed here.
                ConfigShare.instance().setConvenientText(ctring);
                ctring = ConfigShare.instance().getConvenientText();
                leftstrings.clear();
                char[] ctnum = ctring.toCharArray();
                for (int i = 0; i < 10; i++) {
                    if (i < ctnum.length) {
                        leftstrings.add(String.valueOf(ctnum[i]));
                    } else {
                        leftstrings.add("");
                    }
                }
                leftKeyAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Reacts to every change of etContent, including the setText("") calls in the mode switches,
     * so each switch sets keyboardStatus before clearing the field.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (keyboardStatus) {
                // Item-number mode: each change hides the pickers, clears old results and, for
                // non-empty text with a default shop, calls viewModel.searchItemNo with the
                // default shop id and inbound warehouse id and shows the returned list at once.
                // Empty text hides the details panel. Clear and settle follow the text length;
                // hide is disabled.
                case 0://输入货号
                    binding.llDetails.setVisibility(View.VISIBLE);
                    binding.itemNoLayout.setVisibility(View.GONE);
                    binding.rvColor.setVisibility(View.GONE);
                    binding.rvSize.setVisibility(View.GONE);
                    goodsBeanList.clear();
                    if (TextUtils.isEmpty(s.toString())) {
                        binding.llDetails.setVisibility(View.GONE);
                    } else if (shopBean != null) {
                        //搜索货号
                        List<GoodsListBean.GoodsBean> beans = viewModel.searchItemNo(shopBean.getId(),
                                i_WarehouseBean.getId(), s.toString());
                        goodsBeanList.addAll(beans);
                        goodsAapter.notifyDataSetChanged();
                    }
                    binding.rvConvenient.setVisibility(goodsBeanList.size() > 0 ? View.VISIBLE : View.GONE);
                    binding.keyboardAllocation.ivClear.setEnabled(s.length() > 0);
                    binding.keyboardAllocation.tvSettleSure.setEnabled(s.length() > 0);
                    binding.keyboardEnglish.ivClear.setEnabled(s.length() > 0);
                    binding.keyboardEnglish.tvSettleSure.setEnabled(s.length() > 0);
                    //上下拉隐藏
                    binding.ivUpDown.setEnabled(false);
                    break;
                // Color selection: text changes do nothing here.
                case 1://输入颜色
                    break;
                // Quantity modes 2 to 5 tie clear and settle to whether the field has text, so
                // settle is disabled whenever the field is empty in these modes.
                case 2://批量输入尺码数量
                case 3://确定数量
                case 4://确定整款数量
                case 5://批量确定数量
                    binding.keyboardAllocation.ivClear.setEnabled(s.length() > 0);
                    binding.keyboardAllocation.tvSettleSure.setEnabled(s.length() > 0);
                    binding.keyboardEnglish.ivClear.setEnabled(s.length() > 0);
                    binding.keyboardEnglish.tvSettleSure.setEnabled(s.length() > 0);

                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Shows the goods image with Glide, or the no-image drawable for an empty url, and replaces
     * the image's click listener with one that previews the same url.
     */
    public void selectGoods(String url) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(binding.ivGoodsImg);
        } else
            binding.ivGoodsImg.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.ic_no_image));
        binding.ivGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createPicShowDialog(CreateAllocationActivity.this, url).show();
            }
        });
    }

    //结算
    private void bySettleAll(String tvTextContent) {
        // Dispatches on the settle label. "确定" reads the field and settles according to
        // keyboardStatus, then recounts and returns to item-number entry; any other label goes to
        // undulate.
        if ("确定".equals(tvTextContent)) {
            String number = binding.etContent.getText().toString();
            switch (keyboardStatus) {
                case UPDATE_NUMBER:
                    // Single-row quantity: a non-empty all-digit entry such as "120" becomes the
                    // row's number and hideNumber; an empty field keeps the old number.
                    // numberState is set to 1 either way. At most 5 digits fit, so the int parse
                    // stays in range.
                    if (listAdapter.getTempModel() != null) {
                        if (!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number)) {
                            listAdapter.getTempModel().setNumber(Integer.parseInt(number));
                            listAdapter.getTempModel().setHideNumber(Integer.parseInt(number));
                        }
                        listAdapter.getTempModel().setNumberState(1);
                        listAdapter.notifyDataSetChanged();
                    }
                    binding.tvReduce.setVisibility(View.GONE);
                    binding.tvAdd.setVisibility(View.GONE);
                    break;
                case UPDATE_BATCH_NUMBER:
                    // The field takes at most 5 characters, so Long.parseLong gets at most 99999;
                    // the toggle tag and the -1/+1 buttons are then reset to leave batch mode.
                    if (TextUtils.isDigitsOnly(number))
                        listAdapter.setUpdateBatchNumber(Long.parseLong(number));
                    binding.itemNumberTv.setTag(1);
                    binding.itemNumberTv.setText("数量");
                    binding.tvReduce.setVisibility(View.GONE);
                    binding.tvAdd.setVisibility(View.GONE);
                    break;
                //尺码结算
                default:
                    // Reached for color and size entry (statuses 2 and 3). The typed number goes
                    // to blance with the selected color, size, size list and goods; both
                    // selections are reset and the detail panel and pickers hidden.
                    viewModel.blance(listGoods,
                            colorAapter.getSelectColorBean(), sizeAapter.getSelectSizeBean(), listSize, checkGoodsBean,
                            number);
                    listAdapter.notifyDataSetChanged();
                    colorAapter.resetColor();
                    sizeAapter.resetSize();
                    //尺码页面隐藏
                    binding.llDetails.setVisibility(View.GONE);
                    binding.ivCutover.setVisibility(View.VISIBLE);
                    binding.ivGoodsImg.setVisibility(View.GONE);

                    binding.rvColor.setVisibility(View.GONE);
                    binding.rvConvenient.setVisibility(View.GONE);
                    binding.rvSize.setVisibility(View.GONE);

                    break;
            }
            // Totals are recounted before backInputHuoHao clears the field and resets the state.
            calculatedQuantity();
            backInputHuoHao();

        } else {
            undulate();
        }
    }

    /**
     * Returns to item-number entry from any state. Leaving a quantity mode also ends the edit of
     * the current row (numberState 1), resets the batch toggle and redraws. keyboardStatus becomes
     * 0 before the field is cleared, so the watcher treats the clear as an empty search and
     * disables settle and hide; the enable calls that follow turn them back on.
     */
    private void backInputHuoHao() {
        if (keyboardStatus == UPDATE_NUMBER || keyboardStatus == UPDATE_BATCH_NUMBER) {
            binding.tvReduce.setVisibility(View.GONE);
            binding.tvAdd.setVisibility(View.GONE);
            if (listAdapter.getTempModel() != null)
                listAdapter.getTempModel().setNumberState(1);
            binding.itemNumberTv.setTag(1);
            binding.itemNumberTv.setText("数量");
            listAdapter.notifyDataSetChanged();
        }
        keyboardStatus = 0;
        binding.etContent.setText("");
        binding.etContent.setHint("请输入货号");
        binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        binding.ivCutover.setVisibility(View.VISIBLE);
        binding.ivGoodsImg.setVisibility(View.GONE);
        binding.keyboardAllocation.tvSettleSure.setText("发起调拨");
        binding.keyboardEnglish.tvSettleSure.setText("发起调拨");
        // Numeric keypad: digits, zero, settle and hide on; clear, dot, multiply and back off.
        setNumberEnabled(true, true, true,
                false, true, true,
                true, false, true,
                true, true, false,
                false, false, true,
                true, true);
        // English keyboard: digits, letters, settle and hide on; clear and back off.
        setEngLishEnable(true, true, true,
                true, true, true,
                true, true, true,
                true, true, true,
                true, true, true,
                true, true, true,
                true, true, true,
                true, true, true,
                true, true, true,
                true, true, true,
                true, true, true,
                true, true, true,
                false, false,
                false, true, true);

    }

    /**
     * Submits after three checks: inbound warehouse named, outbound warehouse named, at least one
     * row. The confirm dialog shows the counts and both warehouses. On confirm the view model gets
     * the current parameters, the remark and the warehouse id from the dialog, and the rows are
     * saved or updated as a draft with isApply true.
     */
    private void undulate() {
        if (TextUtils.isEmpty(i_WarehouseBean.getName())) {
            ToastUtil.showLong(this, "请选择入库仓");
            return;
        } else if (TextUtils.isEmpty(r_WarehouseBean.getName())) {
            ToastUtil.showLong(this, "请选择出库仓");
            return;
        } else if (listGoods.size() == 0) {
            ToastUtil.showLong(this, "请添加商品");
            return;
        }
        //确认后先保存草稿，再发起调拨
        new DialogHerper(this, R.layout.dialog_confirm_allocation);
        DialogHerper.showConfirmAllocation(itemNoCounts, qtyCount, r_WarehouseBean, i_WarehouseBean, new DialogHerper.ConfimAllocationListener() {
            @Override
            public void confirm(int iw, String remark) {
                setViewModelParamer();
                if (listGoods.size() > 0) {
                    viewModel.remark = remark;
                    viewModel.current_iWarehouseId = iw;
                    saveOrUpdateDraft(draft_id,true,false);
                } else {
                    ToastUtil.showLong(CreateAllocationActivity.this, "当前没有调拨商品");
                }
            }
        });
    }

    /**
     * Copies the default shop, the launching warehouse and both chosen warehouses into the view
     * model, ids as strings (shop id 12 becomes "12"), plus the current draft id. It runs on every
     * save path, on confirm and after a swap, so the view model's fields match r_WarehouseBean and
     * i_WarehouseBean at those points.
     */
    private void setViewModelParamer() {
        /***
         * shop_id 当前门店
         * warehouse_id 当前仓库
         * initiate_shop_id 入库门店
         * i_warehouse_id 入库仓Id
         * receive_shop_id 出库门店
         * r_warehouse_id 出库仓Id
         */
        viewModel.shop_id = shopBean.getId() + "";
        viewModel.warehouse_id = currentWarehouse.getId() + "";

        viewModel.initiate_shop_id = i_WarehouseBean.getShop_id() + "";
        viewModel.initiate_shop_name = i_WarehouseBean.getShopName();
        viewModel.i_warehouse_id = i_WarehouseBean.getId() + "";
        viewModel.i_warehouse_name = i_WarehouseBean.getName();

        viewModel.receive_shop_id = r_WarehouseBean.getShop_id() + "";
        viewModel.receive_shop_name = r_WarehouseBean.getShopName();
        viewModel.r_warehouse_id = r_WarehouseBean.getId() + "";
        viewModel.r_warehouse_name = r_WarehouseBean.getName();

        //草稿
        viewModel.draft_id = draft_id;


    }

    /**
     * 设置数字键盘各按键是否可点击
     */
    private void setNumberEnabled(boolean one, boolean two, boolean three,
                                  boolean clear, boolean four, boolean five,
                                  boolean six, boolean dot, boolean seven,
                                  boolean eight, boolean nine, boolean multiplication,
                                  boolean tvBlack, boolean empty, boolean zero, boolean settleSure, boolean ivUpDown) {
        // Arguments follow keypad order: 1 2 3 clear, 4 5 6 dot, 7 8 9 multiply, then back, empty,
        // 0, settle, and last ivUpDown, which sits outside the keypad.
        binding.keyboardAllocation.tvOne.setEnabled(one);
        binding.keyboardAllocation.tvTwo.setEnabled(two);
        binding.keyboardAllocation.tvThree.setEnabled(three);
        binding.keyboardAllocation.ivClear.setEnabled(clear);
        binding.keyboardAllocation.tvFour.setEnabled(four);
        binding.keyboardAllocation.tvFive.setEnabled(five);
        binding.keyboardAllocation.tvSix.setEnabled(six);
        binding.keyboardAllocation.tvDot.setEnabled(dot);
        binding.keyboardAllocation.tvSeven.setEnabled(seven);
        binding.keyboardAllocation.tvEight.setEnabled(eight);
        binding.keyboardAllocation.tvNine.setEnabled(nine);
        binding.keyboardAllocation.tvMultiply.setEnabled(multiplication);
        binding.keyboardAllocation.tvBlack.setEnabled(tvBlack);
        binding.keyboardAllocation.tvZero.setEnabled(zero);
        binding.keyboardAllocation.tvSettleSure.setEnabled(settleSure);
        binding.ivUpDown.setEnabled(ivUpDown);
    }

    /**
     * 41 positional booleans: ten digits (1 to 9, then 0), A to Z, clear, back, empty, settle and
     * ivUpDown. A shifted argument enables the wrong key with no error, which is why the calls
     * above are laid out three keys per line.
     */
    private void setEngLishEnable(boolean one, boolean two, boolean three,
                                  boolean four, boolean five, boolean six,
                                  boolean seven, boolean eight, boolean nine,
                                  boolean zero, boolean a, boolean b,
                                  boolean c, boolean d, boolean e,
                                  boolean f, boolean g, boolean h,
                                  boolean i, boolean j, boolean k,
                                  boolean l, boolean m, boolean n,
                                  boolean o, boolean p, boolean q,
                                  boolean r, boolean s, boolean t,
                                  boolean u, boolean v, boolean ww,
                                  boolean x, boolean y, boolean z,
                                  boolean clear, boolean black,
                                  boolean empty, boolean settleSure, boolean ivUpDown) {
        binding.keyboardEnglish.tvOne.setEnabled(one);
        binding.keyboardEnglish.tvTwo.setEnabled(two);
        binding.keyboardEnglish.tvThree.setEnabled(three);

        binding.keyboardEnglish.tvFour.setEnabled(four);
        binding.keyboardEnglish.tvFive.setEnabled(five);
        binding.keyboardEnglish.tvSix.setEnabled(six);

        binding.keyboardEnglish.tvSeven.setEnabled(seven);
        binding.keyboardEnglish.tvEight.setEnabled(eight);
        binding.keyboardEnglish.tvNine.setEnabled(nine);
        binding.keyboardEnglish.tvZero.setEnabled(zero);
        binding.keyboardEnglish.tvA.setEnabled(a);
        binding.keyboardEnglish.tvB.setEnabled(b);
        binding.keyboardEnglish.tvC.setEnabled(c);

        binding.keyboardEnglish.tvD.setEnabled(d);
        binding.keyboardEnglish.tvE.setEnabled(e);
        binding.keyboardEnglish.tvF.setEnabled(f);

        binding.keyboardEnglish.tvG.setEnabled(g);
        binding.keyboardEnglish.tvH.setEnabled(h);
        binding.keyboardEnglish.tvI.setEnabled(i);

        binding.keyboardEnglish.tvJ.setEnabled(j);
        binding.keyboardEnglish.tvK.setEnabled(k);
        binding.keyboardEnglish.tvL.setEnabled(l);

        binding.keyboardEnglish.tvM.setEnabled(m);
        binding.keyboardEnglish.tvN.setEnabled(n);
        binding.keyboardEnglish.tvO.setEnabled(o);
        binding.keyboardEnglish.tvP.setEnabled(p);

        binding.keyboardEnglish.tvQ.setEnabled(q);
        binding.keyboardEnglish.tvR.setEnabled(r);
        binding.keyboardEnglish.tvS.setEnabled(s);
        binding.keyboardEnglish.tvT.setEnabled(t);
        binding.keyboardEnglish.tvU.setEnabled(u);

        binding.keyboardEnglish.tvV.setEnabled(v);
        binding.keyboardEnglish.tvW.setEnabled(ww);
        binding.keyboardEnglish.tvX.setEnabled(x);
        binding.keyboardEnglish.tvY.setEnabled(y);
        binding.keyboardEnglish.tvZ.setEnabled(z);

        binding.keyboardEnglish.ivClear.setEnabled(clear);
        binding.keyboardEnglish.tvBlack.setEnabled(black);

        binding.keyboardEnglish.tvSettleSure.setEnabled(settleSure);
        binding.ivUpDown.setEnabled(ivUpDown);
    }

    /**
     * Hides all three keyboards before showing the requested one, so exactly one is visible after
     * each switch.
     */
    private void switchKeyBoard(View view) {
        binding.keyboardAllocation.getRoot().setVisibility(View.GONE);
        binding.keyboardSign.getRoot().setVisibility(View.GONE);
        binding.keyboardEnglish.getRoot().setVisibility(View.GONE);

        view.setVisibility(View.VISIBLE);

    }

    @Override
    public void selectPosition(String text) {
    }

    /**
     * Takes a page of drafts. The dialog's refresh is scoped to the default shop and launching
     * warehouse, and its pick listener is replaced on each call. Picking a draft while rows are on
     * screen asks about saving them first; with no rows the draft's details are requested
     * directly.
     */
    @Override
    public void getDraftList(List<DraftListEntity.DraftEntityChild> entity) {
        mDraftDialog.setSmartRefreshListener(shopBean.getId(), currentWarehouse.getId());
        mDraftDialog.setDraftListener(new AllocationDraftDialog.DialogDraftListener() {
            @Override
            public void checkDraftListener(DraftListEntity.DraftEntityChild entityChild) {
                // listGoods is checked when the draft is picked, not when the list arrived, so
                // rows added meanwhile still trigger the question.
                if (listGoods.size() > 0) {//存入草稿箱，再拉取详情
                    hasExistOrder(entityChild);
                } else {
                    viewModel.getDraftdetail(shopBean.getId(), entityChild.getId(),
                            currentWarehouse.getId());
                }
            }
        });
        mDraftDialog.setDraftData(entity);
        mDraftDialog.show();
    }

    /**
     * The first callback requests the picked draft's details without saving, and
     * getDraftDetailInfo then replaces the current rows. The second saves the rows (noNeedRefresh
     * true) and remembers the picked id so loadDraftSuccse can load it; if saveDraftBox fails, the
     * dialog just closes.
     */
    private void hasExistOrder(DraftListEntity.DraftEntityChild entityChild) {
        DialogUtils.createContentTipDialog(this, "是否存入草稿箱？", (dialog, v) -> {
                    viewModel.getDraftdetail(shopBean.getId(), entityChild.getId(),
                            currentWarehouse.getId());
                    dialog.dismiss();
                }, (dialog, v) -> {
                    if (saveDraftBox()){
                        draftEntityChildId=entityChild.getId();
                        saveOrUpdateDraft(draft_id, false, true);
                    }
                    dialog.dismiss();
                }
        ).show();
    }



    /**
     * Uses draftEntityChildId, so it loads whichever draft hasExistOrder stored last.
     */
    @Override
    public void loadDraftSuccse() {
        //保存/更新成功后拉取所选草稿详情
        viewModel.getDraftdetail(shopBean.getId(), draftEntityChildId,
                currentWarehouse.getId());
    }

    /**
     * Check shared by the save button and hasExistOrder: both warehouses need names and the list
     * needs rows, with a toast for the first failure. setViewModelParamer runs before the row
     * check, so the view model is updated even when false is returned.
     */
    private boolean saveDraftBox() {
        if (TextUtils.isEmpty(i_WarehouseBean.getName())) {
            ToastUtil.showLong(this, "请选择入库仓");
            return false;
        } else if (TextUtils.isEmpty(r_WarehouseBean.getName())) {
            ToastUtil.showLong(this, "请选择出库仓");
            return false;
        }
        setViewModelParamer();
        if (listGoods.size() > 0) {
            return true;
        } else {
            ToastUtil.showLong(this, "当前没有调拨商品");
            return false;
        }
    }

    /**
     * The parameter shadows the field. Example: "57" calls updateDraft(57, ...) and then empties
     * the field, so the next save creates a new draft; an empty id calls saveDraftTv. A
     * non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    private void saveOrUpdateDraft(String draft_id, boolean isApply,boolean noNeedRefresh) {
        if (TextUtils.isEmpty(draft_id))
            viewModel.saveDraftTv(listGoods, isApply,noNeedRefresh);
        else {
            viewModel.updateDraft(Integer.parseInt(draft_id), listGoods, isApply,noNeedRefresh);
            this.draft_id = "";
        }


    }

    @Override
    public void getDraftDetailInfo(DraftDetailEntity entity) {
        //载入草稿详情
        draft_id = entity.getId();
        // Loads a draft over the current screen: labels, view-model names and both warehouse beans
        // take the draft's values, then listGoods is rebuilt from its details and the totals are
        // counted here rather than by calculatedQuantity.
        binding.warehouseName.setText(entity.getR_warehouse_name() + "(" + entity.getReceive_shop_name() + ")");
        binding.inWarehouseName.setText(entity.getI_warehouse_name() + "(" + entity.getInitiate_shop_name() + ")");
        viewModel.r_warehouse_name = entity.getR_warehouse_name();
        viewModel.receive_shop_name = entity.getReceive_shop_name();
        viewModel.i_warehouse_name = entity.getI_warehouse_name();
        viewModel.initiate_shop_name = entity.getInitiate_shop_name();

        r_WarehouseBean.setId(entity.getR_warehouse_id());
        r_WarehouseBean.setName(entity.getR_warehouse_name());
        r_WarehouseBean.setShopName(entity.getReceive_shop_name());
        r_WarehouseBean.setShop_id(entity.getReceive_shop_id());

        if (i_WarehouseBean != null) {
            i_WarehouseBean.setId(entity.getI_warehouse_id());
            i_WarehouseBean.setName(entity.getI_warehouse_name());
            i_WarehouseBean.setShopName(entity.getInitiate_shop_name());
            i_WarehouseBean.setShop_id(entity.getInitiate_shop_id());
        }
        // Each detail counts as one item; each SKU under it becomes one row and adds its quantity.
        // Example: details with 2 and 1 SKUs of quantity 3, 4 and 5 give 2 items and 12 pieces.
        itemNoCounts = 0;
        qtyCount = 0;
        listGoods.clear();
        for (int i = 0; i < entity.getDetails().size(); i++) {
            itemNoCounts++;
            DraftDetailEntity.DetailModel entityDetail = entity.getDetails().get(i);
            String item_no = entityDetail.getItem_no();
            List<DraftDetailEntity.SkusModel> entitySkus = entityDetail.getSkus();
            for (int j = 0; j < entitySkus.size(); j++) {
                DraftDetailEntity.SkusModel entityItem = entitySkus.get(j);
                // properties_name is split on ':' and read from the end: the last part is the
                // size, the second-to-last the color, the fourth-from-last the color id. Example:
                // "5:x:Red:M" gives color id 5, color Red, size M. Fewer than 4 parts throws
                // ArrayIndexOutOfBoundsException; a non-numeric color id or quantity throws
                // NumberFormatException.
                String[] pros = entityItem.getProperties_name().split(":");
                String color = pros[pros.length - 2];
                String color_id = pros[pros.length - 4];
                String size = pros[pros.length - 1];
                int quantity = Integer.parseInt(entityItem.getQuantity());

                AllocationModel entityBean = new AllocationModel();
                entityBean.setItemNo(item_no);

                entityBean.setColor(color);
                entityBean.setSize(size);
                entityBean.setSku_id(entityItem.getSku_id());
                entityBean.setNumber(quantity);
                entityBean.setNumberState(1);
                entityBean.setGoods_id(entityItem.getGoods_id());
                entityBean.setColor_id(Integer.parseInt(color_id));
                // The first SKU of each detail is the item's head row (hideTypeNo 0). A later SKU
                // gets hideTypeColor 1 when its color equals the previous row's; the j > 0 test
                // keeps the first SKU from comparing with another item's last row and from reading
                // index -1 on the very first row.
                entityBean.setHideTypeNo(j == 0 ? 0 : 1);
                entityBean.setHideTypeColor(j > 0 && listGoods.get(listGoods.size() - 1).getColor().equals(color) ? 1 : 0);
                entityBean.setHideColor(color);
                entityBean.setHideSize(size);
                entityBean.setHideNumber(quantity);
                listGoods.add(entityBean);

                qtyCount += quantity;
            }
        }
        listAdapter.notifyDataSetChanged();
        binding.itemnoNumber.setText("款数：" + itemNoCounts + "款");
        binding.qtyCount.setText("数量：" + qtyCount + "件");
    }


    /**
     * Receives the saved draft and starts the transfer with listGoods and that draft's id.
     */
    @Override
    public void getDraftInfo(DraftEntity entity) {
        //草稿保存后发起调拨
        viewModel.createAllocation(listGoods, entity.getId());
    }

    /**
     * 监听
     */
    private AllocationGoodslAapter.ItemClickListener itemClickListener = new AllocationGoodslAapter.ItemClickListener() {
        // Each delete callback confirms first, then removes through listAdapter (a whole item by
        // goods id, one color by goods and color id, or one row by index) and recounts the totals.
        @Override
        public void onClickItemDelete(long goods_id) {//删除货号
            DialogUtils.createContentTipDialog(CreateAllocationActivity.this, "确定删除该货号？",
                    (d, v) -> d.dismiss(),
                    (d, v) -> {
                        listAdapter.deleteGoodsItem(goods_id);
                        calculatedQuantity();
                        d.dismiss();
                    }).show();

        }

        @Override
        public void onClickColorDelete(long color_id, long goods_id) {
            DialogUtils.createContentTipDialog(CreateAllocationActivity.this, "确定删除该颜色？",
                    (d, v) -> d.dismiss(),
                    (d, v) -> {
                        listAdapter.deleteColorItem(goods_id, color_id);
                        calculatedQuantity();
                        d.dismiss();
                    }).show();

        }

        @Override
        public void onClickSizeDelete(int index) {
            DialogUtils.createContentTipDialog(CreateAllocationActivity.this, "确定删除该尺码？",
                    (d, v) -> d.dismiss(),
                    (d, v) -> {
                        listAdapter.deleteSizeItem(index);
                        calculatedQuantity();
                        d.dismiss();
                    }).show();
        }

        @Override
        public void onClickNumber(int numberIndex, long index) {
            //数量
            binding.buttomLayout.setVisibility(View.VISIBLE);
            binding.ivUpDown.setVisibility(View.VISIBLE);
            binding.tvSubmit.setVisibility(View.GONE);
            // numberIndex 0 starts editing one row's quantity (UPDATE_NUMBER) with the -1/+1
            // buttons shown; any other value switches to item-number entry directly, as the batch
            // toggle's second tap does.
            if (numberIndex == 0) {
                keyboardStatus = UPDATE_NUMBER;
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardAllocation.tvSettleSure.setText("确定");
                binding.keyboardAllocation.tvBlack.setEnabled(true);
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                binding.etContent.setText("");
                binding.etContent.setHint("请输入数量");
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                binding.tvReduce.setVisibility(View.VISIBLE);
                binding.tvAdd.setVisibility(View.VISIBLE);

                setEngLishEnable(true, true, true,
                        true, true, true,
                        true, true, true,
                        true, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, true,
                        false, false, false);
            } else {
                keyboardStatus = 0;
                binding.keyboardEnglish.tvSettleSure.setText("发起调拨");
                binding.keyboardAllocation.tvSettleSure.setText("发起调拨");
                binding.keyboardAllocation.tvBlack.setEnabled(false);
                binding.keyboardEnglish.tvBlack.setEnabled(false);
                binding.etContent.setText("");
                binding.etContent.setHint("请输入货号");
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                binding.tvReduce.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                setEngLishEnable(true, true, true,
                        true, true, true,
                        true, true, true,
                        true, true, true,
                        true, true, true,
                        true, true, true,
                        true, true, true,
                        true, true, true,
                        true, true, true,
                        true, true, true,
                        true, true, true,
                        true, true, true,
                        false, false,
                        false, true, true);
            }

            binding.keyboardAllocation.ivClear.setEnabled(true);
            binding.keyboardEnglish.ivClear.setEnabled(true);

        }

        @Override
        public void onClickItemNoHide(long goods_id) {
            // Folds or unfolds one item. The first pass totals the item's rows: the color count
            // takes rows with hideTypeColor 0, the size count takes every row (the sku id plus ""
            // is never empty), and the quantity sums numbers; Integer.parseInt throws for a number
            // beyond int range.
            int typeColorHide = 0;
            int typeSizeHide = 0;
            int typeNumberHide = 0;
            for (int i = 0; i < listGoods.size(); i++) {
                if (listGoods.get(i).getGoods_id() == goods_id) {
                    if (listGoods.get(i).getHideTypeColor() == 0)
                        typeColorHide = typeColorHide + 1;
                    if (!TextUtils.isEmpty(listGoods.get(i).getSku_id() + ""))
                        typeSizeHide = typeSizeHide + 1;
                    typeNumberHide = typeNumberHide + Integer.parseInt(String.valueOf(listGoods.get(i).getNumber()));
                }
            }
            for (int i = 0; i < listGoods.size(); i++) {
                if (listGoods.get(i).getGoods_id() == goods_id) {
                    // The head row swaps between its own values and a summary. Example: Red S 2,
                    // Red M 3, Blue S 1 fold to "2个", "3个" and 6; a second tap finds "个" in the
                    // color and restores hideColor, hideSize and hideNumber. The item's other rows
                    // flip their check flag.
                    if (listGoods.get(i).getHideTypeNo() == 0) {//当前展开
                        listGoods.get(i).setCheck(false);

                        if (listGoods.get(i).getColor().contains("个")) {
                            listGoods.get(i).setColor(listGoods.get(i).getHideColor());
                            listGoods.get(i).setSize(listGoods.get(i).getHideSize());
                            listGoods.get(i).setNumber(listGoods.get(i).getHideNumber());
                        } else {
                            listGoods.get(i).setColor(typeColorHide + "个");
                            listGoods.get(i).setSize(typeSizeHide + "个");
                            listGoods.get(i).setNumber(typeNumberHide);
                        }

                    } else {
                        listGoods.get(i).setCheck(!listGoods.get(i).isCheck());
                    }
                }
            }
            listAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClickColorHide(long color_id, long goods_id) {
            // Folds one color of one item the same way, with the size count and quantity summed
            // over that color's rows. Example: Red S 2 and Red M 3 put size "2个" and number 5 on
            // the color's head row.
            int typeSizeHide = 0;
            int typeNumberHide = 0;
            for (int i = 0; i < listGoods.size(); i++) {
                if (listGoods.get(i).getGoods_id() == goods_id &&
                        listGoods.get(i).getColor_id() == color_id) {
                    if (!TextUtils.isEmpty(listGoods.get(i).getSku_id() + ""))
                        typeSizeHide = typeSizeHide + 1;
                    typeNumberHide = typeNumberHide + Integer.parseInt(String.valueOf(listGoods.get(i).getNumber()));
                }
            }
            for (int i = 0; i < listGoods.size(); i++) {
                if (listGoods.get(i).getGoods_id() == goods_id &&
                        listGoods.get(i).getColor_id() == color_id) {
                    // When a matching row's color reads as a count, as the item's head row does
                    // while the item is folded, the method returns at once: rows already changed
                    // stay changed and the list is not refreshed.
                    if (listGoods.get(i).getColor().contains("个")) {
                        return;
                    }
                    if (listGoods.get(i).getHideTypeColor() == 0) {
                        listGoods.get(i).setCheck(false);

                        if (listGoods.get(i).getSize().contains("个")) {
                            listGoods.get(i).setSize(listGoods.get(i).getHideSize());
                            listGoods.get(i).setNumber(listGoods.get(i).getHideNumber());
                        } else {
                            listGoods.get(i).setSize(typeSizeHide + "个");
                            listGoods.get(i).setNumber(typeNumberHide);
                        }
                    } else {
                        listGoods.get(i).setCheck(!listGoods.get(i).isCheck());
                    }
                }
            }
            listAdapter.notifyDataSetChanged();
        }
    };


    @Override
    public boolean getEnabled() {
        return false;
    }

    /**
     * In edit mode, example: ctring "AB" with row "A", "B" and blanks; key "C" fills the first
     * blank and ctring becomes "ABC". A key already in ctring, or a ctring of 10 characters, is
     * refused with a toast.
     */
    private void setKeyText(CharSequence key) {
        //编辑常用键盘时写入快捷键，否则写入输入框
        if (String.valueOf(binding.keyboardSign.tvEditKeyboard.getTag()).equals("save")) {
            if (ctring.contains(key)){
                ToastMaker.showShortToast("字符已存在");
                return;
            }
            StringBuilder stringBuilder = new StringBuilder(ctring);
            if (stringBuilder.length() == 10) {
                ToastMaker.showShortToast("最多设置10个");
                return;
            }
            for (int i = 0; i < strings.size(); i++) {
                if (strings.get(i).equals("")) {
                    strings.set(i, key.toString());
                    break;
                }
            }
            ctring = stringBuilder.append(key).toString();
            keyAdapter.notifyDataSetChanged();
        } else {
            if (!binding.etContent.hasFocus())
                binding.etContent.requestFocus();
            // Outside edit mode the key is inserted at the selection start and passes through the
            // field's InputFilter, so the 11- or 5-character limit set by the current mode caps
            // the text.
            int index = binding.etContent.getSelectionStart();
            binding.etContent.getText().insert(index, key);
        }
    }

    /**
     * Quick-key characters as edited in memory; ConfigShare holds the stored copy. strings backs
     * the editable key row and leftstrings the keypad's left column, each kept at 10 entries by
     * the code that fills and edits them; the capacity of 20 is only a starting size.
     */
    private String ctring;
    private List<String> strings = new ArrayList<>(20);
    private List<String> leftstrings = new ArrayList<>(20);
    private LinearLayoutManager ctManager;

    /**
     * Removes the single character before the cursor; with the cursor at the start nothing
     * happens. A selected range is not deleted as a whole.
     */
    private void delete() {
        int index = binding.etContent.getSelectionStart();
        if (index == 0) return;
        binding.etContent.getText().delete(index - 1, index);
    }

    /**
     * Handles a created transfer: the draft id and remark are emptied so the next save makes a new
     * draft, and the rows, adapter data and totals are cleared.
     */
    @Override
    public void succse() {
        draft_id = "";
        viewModel.remark = "";
        listGoods.clear();
        listAdapter.clearAllData();
        calculatedQuantity();
    }


    /**
     * Recounts the totals from listAdapter's rows while re-marking which rows repeat the previous
     * row's item number or color. Example: A/Red 2, A/Red 3, A/Blue 1, B/Red 4 get hideTypeNo 0,
     * 1, 1, 0 and hideTypeColor 0, 1, 0, 0, giving 2 items and 10 pieces.
     */
    private void calculatedQuantity() {
        itemNoCounts = 0;
        qtyCount = 0;
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            AllocationModel current = listAdapter.getItem(i);
            //与下一项同货号/同颜色时，标记下一项为折叠项
            AllocationModel next = listAdapter.getItem(i + 1);
            // The null check depends on getItem returning null one past the last row. Each row
            // that repeats the item number of the row before it is marked hideTypeNo = 1, and each
            // row that also repeats the color is marked hideTypeColor = 1. This only works when
            // rows of one item, and of one color, sit next to each other. Other rows are marked 0,
            // as the first row always is.
            if (i == 0) {
                current.setHideTypeNo(0);
                current.setHideTypeColor(0);
            }
            if (next != null) {
                if (current.getItemNo().equals(next.getItemNo()))
                    next.setHideTypeNo(1);
                else
                    next.setHideTypeNo(0);
                if (current.getItemNo().equals(next.getItemNo()) && current.getColor().equals(next.getColor()))
                    next.setHideTypeColor(1);
                else
                    next.setHideTypeColor(0);
            }
            // Only head rows (hideTypeNo 0) count as items, so each run of rows with one item
            // number counts once.
            if (current.getHideTypeNo() == 0) {
                itemNoCounts = itemNoCounts + 1;
            }
            // getNumber() is a long and goes through a string into Integer.parseInt. A value above
            // Integer.MAX_VALUE throws, and the input filters cap typed quantities at 5 digits. A
            // folded head row holds its group's sum, so its own quantity is read from hideNumber.
            qtyCount = qtyCount + Integer.parseInt("" + (current.getColor().contains("个") || current.getSize().contains("个")
                    ? current.getHideNumber() : current.getNumber()));

        }
        // The footer shows the fresh totals as "款数：N款" and "数量：N件".
        binding.itemnoNumber.setText("款数：" + itemNoCounts + "款");
        binding.qtyCount.setText("数量：" + qtyCount + "件");
    }


    /**
     * Returns the field itself, so callers see and change the live rows.
     */
    @Override
    public List<AllocationModel> getAllocationListGoods() {
        return listGoods;
    }

}
