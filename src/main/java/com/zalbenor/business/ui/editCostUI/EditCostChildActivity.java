/*
 * Hosts the cost editor for one goods item and returns the entered per-sku costs to the caller. It
 * reads a CostGoodsBean from the "param" extra and a list position from the "position" extra, and
 * hands the bean to EditCostChildViewModel, which builds the color and size rows. On confirm it
 * collects the cost text of size rows whose cost is not empty into a map keyed by sku id. It
 * returns that map together with the unchanged position.
 */
package com.zalbenor.business.ui.editCostUI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCostStockEditBinding;
import com.zalbenor.business.ui.editCostUI.vm.CostEditItemViewModel;
import com.zalbenor.business.ui.editCostUI.vm.EditCostChildViewModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.CostGoodsBean;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;

public class EditCostChildActivity extends NBaseActivity<ActivityCostStockEditBinding, EditCostChildViewModel> {

    private CostGoodsBean bean;
    private int position;

    @Override
    public void initParam() {
        // -1 is used when the extra is absent. The value is only echoed back in the result so the
        // caller can match it.
        position = getIntent().getIntExtra("position", -1);
        // bean may be null. EditCostChildViewModel then shows an error message instead of building
        // rows.
        bean = getIntent().getParcelableExtra("param");
    }

    @Override
    public int initVariableId() {
        // Same binding variable id that EditCostChildViewModel gives to its list items.
        return 2;
    }

    @Override
    public EditCostChildViewModel initViewModel() {
        // Uses the bean read in initParam, so initParam must have run before this.
        return new EditCostChildViewModel(this, bean);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("不同成本价设置");
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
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
            HashMap map = new HashMap<>();
            for (CostEditItemViewModel entity : viewModel.list) {
                // Only size rows (type 2) carry a cost. Rows left empty are left out of the map,
                // not sent as blank.
                if (entity.type == 2 && !StringUtils.isEmpty(entity.cost.get())) {
                    map.put(entity.model.getSkuId(), entity.cost.get());
                }
            }
            Intent intent = new Intent();
            intent.putExtra("map", map);
            // Returns the position received in initParam so the caller can tell which goods entry
            // the map belongs to.
            intent.putExtra("position", position);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_cost_stock_edit;
    }
}
