/*
 * Shows the specs of one goods item in a list and lets the user set a warning stock value per
 * spec, then returns the values to the caller. The rows come in as a serialized OpGoodsEntity list
 * and are edited in place. The tap handlers on the custom keyboard view record their target in the
 * cid or skuid field and set a keyboard mode: 3 for all rows, 4 for one color, 5 for one sku. When
 * input completes, onClick applies the value to the matching rows. The confirm menu item packs the
 * values into a skuId-to-value map as the activity result.
 */
package com.zalbenor.business.ui.editAlarmUI;

import android.app.Activity;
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
import com.zalbenor.business.databinding.ActivityAlarmChildBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.OpGoodsEntity;
import com.jaeger.library.StatusBarUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class AlarmChildActivity extends NBaseDataActivity<ActivityAlarmChildBinding> implements View.OnClickListener {

    /**
     * onClick and the confirm menu read and edit the rows through getData(), so this adapter's
     * data is the state the activity returns.
     */
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> mAdapter;
    private List<OpGoodsEntity> opGoodsList;

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            // The cast is unchecked, and the result stays null when the intent has no "opGoods"
            // extra. initData skips filling the list in that case.
            opGoodsList = (List<OpGoodsEntity>) intent.getSerializableExtra("opGoods");
        }
    }

    @Override
    public void initData() {
        setTitle("");
        binding.toolbarLayout.title.setText("不同预警值");
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        mAdapter = getAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        // An empty list still reaches the adapter, but the item number header is only filled from
        // the first row when at least one row exists.
        if (opGoodsList != null) {
            if (opGoodsList.size() > 0) {
                binding.tvItemNo.setText(String.format("货号：%s", opGoodsList.get(0).getItemNo()));
            }
            mAdapter.setNewInstance(opGoodsList);
        }

        // The keyboard's completion click is routed to this activity's onClick, which is where the
        // entered value is applied.
        binding.myKeyboardView.initView(this)
                .setOnCompleteListener(this)
                .setContentFiltersNumber("")
                .setOnHideKeyboardListener(view -> {
                    binding.myKeyboardView.hideView();
                });
    }

    @Override
    public void initViewObservable() {
        binding.tvSetItemNo.setOnClickListener(view -> {
            binding.myKeyboardView.setContentHint("批量设置预警");
            // Mode 3 makes onClick write the value to every row. The content is cleared first, so
            // confirming empty input resets every row to -1.
            binding.myKeyboardView.setMode(3);
            binding.myKeyboardView.clearContent();//清空输入框
            binding.myKeyboardView.showView();
        });
    }

    //设置颜色
    private long cid;

    /**
     * Stores the color id for onClick's mode 4 branch, which updates every row whose cid matches.
     * The cleared input means an empty confirm resets those rows to -1.
     */
    private void batchSetColor(long cigID) {
        cid = cigID;
        binding.myKeyboardView.setContentHint("批量设置预警");
        binding.myKeyboardView.setMode(4);
        binding.myKeyboardView.clearContent();//清空输入框
        binding.myKeyboardView.showView();
    }

    //设置单个规格的预警值
    private long skuid;

    /**
     * Mode 5 targets the single row with this sku id. The keyboard is prefilled with the row's
     * current text, so confirming without editing keeps the value; an unset value shows as empty
     * and stays -1.
     */
    private void batchSetSize(long skuID, String stock) {
        skuid = skuID;
        binding.myKeyboardView.setContentHint("输入预警值");
        binding.myKeyboardView.setMode(5);
        binding.myKeyboardView.setContent(stock);
        binding.myKeyboardView.showView();
    }

    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_alarm_edit_spec) {
            @Override
            protected void convert(BaseViewHolder holder, OpGoodsEntity item) {
                // Rows with showType 2 hide the divider and the color header. Any other showType
                // shows both.
                if (item.getShowType() != 2) {
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_color_layout).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.rl_color_layout).setVisibility(View.GONE);
                }

                // -1 marks an unset value and is shown as an empty string, so 8 renders as "8" and
                // -1 renders as "". The same text seeds the mode 5 keyboard.
                String stockText = String.format("%s", item.getWarm_stock() != -1 ? item.getWarm_stock() : "");

                // Listeners are rebound on every bind, so each one captures the item currently
                // shown in the recycled holder.
                holder.getView(R.id.tv_set_size).setOnClickListener(view -> {
                    batchSetSize(item.getSkuId(), stockText);
                });

                holder.getView(R.id.tv_set_color).setOnClickListener(view -> {
                    batchSetColor(item.getCid());
                });

                holder.setText(R.id.tv_color, item.getColor());
                holder.setText(R.id.tv_size, item.getSize());
                holder.setText(R.id.tv_set_size, stockText);
            }
        };
    }


    @Override
    public void onClick(View view) {

        String sumbit = binding.myKeyboardView.getContent();
        if (binding.myKeyboardView.getMode() == 3) {
            for (OpGoodsEntity entity : mAdapter.getData()) {

                // Empty input stores the -1 sentinel, which convert renders as blank.
                if (StringUtils.isEmpty(sumbit)) {
                    entity.setWarm_stock(-1);
                    continue;
                }

                // The text goes through BigDecimal and intValue, so the fractional part is
                // dropped: "12.7" becomes 12.
                entity.setWarm_stock(new BigDecimal(sumbit).intValue());
            }
        } else if (binding.myKeyboardView.getMode() == 4) {
            for (OpGoodsEntity entity : mAdapter.getData()) {
                // Rows are matched by color id, so all sizes that share the tapped color get the
                // same value.
                if (cid == entity.getCid()) {

                    if (StringUtils.isEmpty(sumbit)) {
                        entity.setWarm_stock(-1);
                        continue;
                    }

                    entity.setWarm_stock(new BigDecimal(sumbit).intValue());
                }
            }
        } else if (binding.myKeyboardView.getMode() == 5) {
            for (OpGoodsEntity entity : mAdapter.getData()) {

                if (skuid == entity.getSkuId()) {

                    if (StringUtils.isEmpty(sumbit)) {
                        entity.setWarm_stock(-1);
                        continue;
                    }

                    entity.setWarm_stock(new BigDecimal(sumbit).intValue());
                }
            }
        }
        // Redraws every row, because any number of rows may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text, menu);
        menu.findItem(R.id.action_filter).setTitle("确定");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_filter) {
            // The map is keyed by sku id and includes -1 for unset rows. A repeated sku id keeps
            // the value of the later row.
            HashMap map = new HashMap<>();
            for (OpGoodsEntity entity : mAdapter.getData()) {
                map.put(entity.getSkuId(), entity.getWarm_stock());
            }
            Intent intent = new Intent();
            intent.putExtra("map", map);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_alarm_child;
    }
}
