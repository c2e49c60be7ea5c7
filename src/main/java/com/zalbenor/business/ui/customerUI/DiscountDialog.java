/*
 * Centred dialog with two tabs, a VIP level list and a discount panel; tapping a tab shows its
 * content and makes the other tab selectable again. The list holds levels V1 to V9 plus a none
 * entry, each rendered by VipItem. An optional CallBack supplies the name shown in tvName and
 * handles taps on the underlined edit link.
 */
package com.zalbenor.business.ui.customerUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.IBaseApplication;
import com.zalbenor.business.ui.orderUI.vm.VipItem;

import java.util.ArrayList;
import java.util.List;

public class DiscountDialog extends Dialog {

    private TextView tvVip, tvDiscount, tvName, tvEdit;
    private LinearLayout ll;
    private RecyclerView rv;
    private CallBack callBack;
    private BaseRvAdapter<String> adapter;

    public DiscountDialog(Context context,CallBack callBack) {
        // callBack may be null; each use below checks it.
        super(context, R.style.dialog);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discount_vip);
        // initView must run first, since initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Half the screen height and three quarters of its width. Dividing first truncates: a
            // width of 1081 gives 1081 / 4 = 270, times 3 = 810.
            params.height = PixelUtil.getScreenH() / 2;
            params.width = PixelUtil.getScreenW() / 4 * 3;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void initView() {
        tvVip = (TextView) findViewById(R.id.tv_vip);
        tvDiscount = (TextView) findViewById(R.id.tv_discount);
        rv = (RecyclerView) findViewById(R.id.rv);
        ll = (LinearLayout) findViewById(R.id.ll);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvEdit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        List<String> list = new ArrayList<>();
        // Ten rows: 会员等级V1 to V9, then （无） last.
        for (int i = 1; i <= 9; i++) list.add("会员等级V" + i);
        list.add("（无）");
        adapter = new BaseRvAdapter<String>(list, false) {
            @Override
            public AdapterItem<String> onCreateItem(int viewType) {
                return new VipItem();
            }
        };
        rv.setAdapter(adapter);
        // The name is read once, here; later changes in the callback are not shown.
        if (callBack!=null)tvName.setText(callBack.getName());
    }

    private void initEvent() {
        // The VIP tab starts selected. A selected tab is unclickable and coloured theme, so
        // tapping it again does nothing.
        tvVip.setClickable(false);
        tvVip.setTextColor(IBaseApplication.get_resource().getColor(R.color.theme));
        // Selecting VIP re-enables the discount tab in text_black and shows the list in place of
        // ll.
        tvVip.setOnClickListener(v -> {
            tvVip.setClickable(false);
            tvVip.setTextColor(IBaseApplication.get_resource().getColor(R.color.theme));
            tvDiscount.setClickable(true);
            tvDiscount.setTextColor(IBaseApplication.get_resource().getColor(R.color.text_black));
            rv.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
        });

        // Mirror of the VIP handler: shows ll and hides the list.
        tvDiscount.setOnClickListener(v -> {
            tvDiscount.setClickable(false);
            tvDiscount.setTextColor(IBaseApplication.get_resource().getColor(R.color.theme));
            tvVip.setClickable(true);
            tvVip.setTextColor(IBaseApplication.get_resource().getColor(R.color.text_black));
            ll.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        });

        tvEdit.setOnClickListener(v -> {
            if (callBack != null) callBack.edit();
        });
    }


    /**
     * Supplied by the dialog's creator: getName gives the displayed name, and edit is called when
     * the edit link is tapped.
     */
    public interface CallBack {
        String getName();

        void edit();
    }
}
