/*
 * Lets the user edit per-SKU discount prices for one goods item and return them to the caller.
 * initParam reads the DiscountGoods from the "param" extra, and resetOpGoodsList flattens its
 * colors and SKUs into OpGoodsEntity rows that the adapter shows grouped by color. One keyboard
 * view serves three edit scopes: the whole list (mode 3), one color (mode 4) or one SKU (mode 5).
 * The fields cid and skuid hold the target until onClick applies the entered price. The confirm
 * menu item returns a map from SKU id to price with RESULT_OK.
 */
package com.zalbenor.business.ui.supplierDiscountUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityDiscountStockEditBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.SupplierDiscountBean;
import com.jaeger.library.StatusBarUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SupplierDiscountChildActivity extends NBaseDataActivity<ActivityDiscountStockEditBinding> implements View.OnClickListener {
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> mAdapter;
    /**
     * Goods being edited; it stays null when the intent carries no "param", and then the list
     * stays empty and confirm returns an empty map.
     */
    private SupplierDiscountBean.DiscountGoods bean;
    /**
     * Color id stored by batchSetColor and read by onClick only in mode 4; skuid below plays the
     * same part for mode 5.
     */
    private long cid;
    private long skuid;

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            bean = intent.getParcelableExtra("param");
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_discount_stock_edit;
    }

    @Override
    public void initData() {
        setTitle("");
        binding.toolbarLayout.title.setText("不同优惠价设置");
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mAdapter = getAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        if (bean != null) {
            binding.tvItemNo.setText(String.format("货号：%s", bean.getItem_no()));
            List<OpGoodsEntity> goodsEntities = new ArrayList<>();
            resetOpGoodsList(goodsEntities, bean);
            mAdapter.setNewInstance(goodsEntities);
        }
        // The activity itself is the completion listener, so finishing input on the keyboard calls
        // onClick; hiding the keyboard also discards what was typed.
        binding.myKeyboardView
                .initView(this)
                .setOnCompleteListener(this)
                .setContentFiltersPrice("")
                .setOnHideKeyboardListener(v -> {
                    binding.myKeyboardView.clearContent();
                    binding.myKeyboardView.hideView();
                });
    }

    @Override
    public void initViewObservable() {
        // Mode 3 tells onClick to apply the price to every row, starting from an empty entry.
        binding.tvSetItemNo.setOnClickListener(v -> {
            binding.myKeyboardView.setContentHint("批量设置优惠价");
            binding.myKeyboardView.setMode(3);
            binding.myKeyboardView.clearContent();
            binding.myKeyboardView.showView();
        });
    }

    /**
     * The id is stored before the keyboard opens because onClick runs later and only has the mode
     * and these fields to go on.
     */
    private void batchSetColor(long cid) {
        this.cid = cid;
        binding.myKeyboardView.setContentHint("批量设置优惠价");
        binding.myKeyboardView.setMode(4);
        binding.myKeyboardView.clearContent();
        binding.myKeyboardView.showView();
    }

    /**
     * Prefills the keyboard with the SKU's current discount text, which is empty when none is set.
     */
    private void batchSetSize(long skuid, String fav_price) {
        this.skuid = skuid;
        binding.myKeyboardView.setContentHint("输入优惠价");
        binding.myKeyboardView.setMode(5);
        binding.myKeyboardView.setContent(fav_price);
        binding.myKeyboardView.showView();
    }

    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_discount_edit_skus) {
            @Override
            protected void convert(BaseViewHolder helper, OpGoodsEntity entity) {
                // Show type 2 marks a row that continues the color of the row above, so its
                // divider and color header are hidden; types 0 and 1 start a color group.
                if (entity.getShowType() != 2) {
                    helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_color_layout).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.v_line).setVisibility(View.GONE);
                    helper.getView(R.id.ll_color_layout).setVisibility(View.GONE);
                }
                String fav_price = "";
                // -1 means no discount price and is shown as an empty field; any other value is in
                // cents and is formatted by divPrice100.
                if (entity.getFavPrice() != -1) {
                    fav_price = AppHelper.divPrice100(entity.getFavPrice());
                }
                String finalFav_price = fav_price;
                helper.getView(R.id.tv_fav_price).setOnClickListener(view -> batchSetSize(entity.getSkuId(), finalFav_price));
                helper.getView(R.id.tv_set_color).setOnClickListener(view -> batchSetColor(entity.getCid()));
                helper.setText(R.id.tv_color, entity.getColor());
                helper.setText(R.id.tv_size, entity.getSize());
                helper.setText(R.id.tv_price, String.format("原价：￥%s", AppHelper.divPrice100(entity.getPrice())));
                helper.setText(R.id.tv_fav_price, fav_price);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Entered text is in yuan, and each branch turns it into cents: "12.5" gives 12.5 × 100 =
        // 1250, and intValue drops any remaining fraction, so "1.234" gives 123. An empty entry
        // resets the targeted rows to -1.
        String content = binding.myKeyboardView.getContent();
        if (binding.myKeyboardView.getMode() == 3) {
            for (OpGoodsEntity entity : mAdapter.getData()) {
                if (StringUtils.isEmpty(content)) {
                    entity.setFavPrice(-1);
                } else {
                    int fav_price = (new BigDecimal(content)).multiply(new BigDecimal(100)).intValue();
                    entity.setFavPrice(fav_price);
                }
            }
        } else if (binding.myKeyboardView.getMode() == 4) {
            for (OpGoodsEntity entity : mAdapter.getData()) {
                if (cid == entity.getCid()) {
                    if (StringUtils.isEmpty(content)) {
                        entity.setFavPrice(-1);
                    } else {
                        int fav_price = (new BigDecimal(content)).multiply(new BigDecimal(100)).intValue();
                        entity.setFavPrice(fav_price);
                    }
                }
            }
        } else if (binding.myKeyboardView.getMode() == 5) {
            for (OpGoodsEntity entity : mAdapter.getData()) {
                if (skuid == entity.getSkuId()) {
                    if (StringUtils.isEmpty(content)) {
                        entity.setFavPrice(-1);
                    } else {
                        int fav_price = (new BigDecimal(content)).multiply(new BigDecimal(100)).intValue();
                        entity.setFavPrice(fav_price);
                    }
                }
            }
        }
        // In any other mode nothing changes, but the list is redrawn either way so edited prices
        // appear.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A generic text menu is reused, with its action_filter item renamed to act as the confirm
        // button.
        getMenuInflater().inflate(R.menu.menu_text, menu);
        MenuItem menuItem = menu.findItem(R.id.action_filter);
        menuItem.setTitle("确定");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // Keeps every row's current price under its SKU id, including -1 for rows without a
            // discount; a repeated SKU id keeps the last row's value.
            HashMap<Long, Integer> map = new HashMap<>();
            for (OpGoodsEntity entity : mAdapter.getData()) {
                map.put(entity.getSkuId(), entity.getFavPrice());
            }
            Intent intent = new Intent();
            intent.putExtra("map", map);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds one row per matching SKU, grouped by color in the order of bean.getColors(), then
     * assigns show types; both the colors and skus lists are iterated, so neither may be null.
     */
    public void resetOpGoodsList(List<OpGoodsEntity> dataList, SupplierDiscountBean.DiscountGoods bean) {
        for (SupplierDiscountBean.DiscountGoods.SkusBean skusBean : bean.getColors()) {
            // A new iterator over the same sku list is taken for each color, and matched SKUs are
            // removed from the list that getSkus returned, so each SKU joins at most one color.
            Iterator<SupplierDiscountBean.DiscountGoods.DisSkusBean> iterator = bean.getSkus().iterator();
            while (iterator.hasNext()) {
                SupplierDiscountBean.DiscountGoods.DisSkusBean skus = iterator.next();
                if (!StringUtils.isEmpty(skus.getProperties_name())) {
                    // properties_name must split into exactly four parts: part 0 is compared with
                    // the color's goods_attr_id, part 1 becomes sid and part 3 the size. For
                    // "7:3:x:M" under color "7", the row gets cid 7, sid 3 and size "M"; any other
                    // part count is skipped.
                    String[] s = skus.getProperties_name().split(":");
                    if (s.length != 4) {
                        continue;
                    }
                    if (skusBean.getGoods_attr_id().equals(s[0])) {
                        OpGoodsEntity entity = new OpGoodsEntity();
                        entity.setItemNo(bean.getItem_no());
                        entity.setPrice(skus.getPrice());
                        entity.setFavPrice(skus.getPad_discount_price());
                        entity.setColor(skusBean.getName());
                        entity.setSize(s[3]);
                        entity.setCid(Long.parseLong(skusBean.getGoods_attr_id()));
                        entity.setSid(Long.parseLong(s[1]));
                        entity.setSkuId(skus.getId());
                        dataList.add(entity);
                        iterator.remove();
                    }
                }
            }
        }
        // Each row is compared with the one before it: the same color id gives 2, the same item
        // number with a new color gives 1, and otherwise 0. Starting from null and 0, the first
        // row gets 0 unless its color id is 0, and because all rows share one item number, later
        // rows get 1 or 2.
        String goodsNo = null;
        long colorId = 0;
        for (OpGoodsEntity entity : dataList) {
            if (entity.getItemNo().equals(goodsNo) || entity.getCid() == colorId) {
                if (entity.getCid() == colorId) {
                    entity.setShowType(2);
                } else {
                    entity.setShowType(1);
                }
            } else {
                entity.setShowType(0);
            }
            goodsNo = entity.getItemNo();
            colorId = entity.getCid();
        }
    }
}
