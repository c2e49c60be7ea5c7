/*
 * Lists the default shop's customers from the local database, in reverse of the order the DAO
 * returns them, and filters them as text is typed into the search box. The full list is queried
 * once in onCreate and cached, each non-empty edit runs a keyword query for the same shop, and
 * clearing the box rebinds the cached list. The current text is held in param and handed to
 * PopCustomerItem rows through getCheckText.
 */
package com.zalbenor.business.ui.orderUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.PopCustomerItem;
import com.zalbenor.business.util.RvDataManager2;
import com.zalbenor.business.util.SpacesItemDecoration;
import com.zalbenor.data.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.Collections;
import java.util.List;

public class CustomerDialog extends Dialog implements PopCustomerItem.Callback, TextWatcher {

    private TextView mCancel;
    private ImageView mDel;
    private EditText mPhone;
    private RecyclerView mRecyclerView;
    private RvDataManager2<CustomerBean> manager;
    /**
     * Holds the current search text as its phone. It is "" whenever the box is empty.
     */
    private CustomerParams.Result param = new CustomerParams.Result();
    private ShopBean shopBean;
    /**
     * resultList caches the full customer list for reuse when the box is cleared, and keywordList
     * holds the latest filtered result.
     */
    private List<CustomerBean> resultList, keywordList;

    public CustomerDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer);
        Window window = getWindow();
        if (window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the screen width less 48dp. Height is three quarters of the screen using
            // integer division, e.g. 1920 / 4 * 3 = 1440.
            params.width = PixelUtil.getScreenW() - PixelUtil.dip2px(getContext() , 48);
            params.height = PixelUtil.getScreenH() / 4 * 3;
            window.setAttributes(params);
        }
        initView();
        param.setPhone("");
        // getCustomers binds data through manager, which initView creates, so initView must run
        // first.
        getCustomers();
        if (getWindow() != null)
            ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView() , new CustomConversion());
    }

    private void initView(){
        mCancel = findViewById(R.id.tv);
        mDel = findViewById(R.id.iv);
        mPhone = findViewById(R.id.et);
        mRecyclerView = findViewById(R.id.recycler_view);
        mDel.setVisibility(View.GONE);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(1));
        // Each row is a PopCustomerItem with this dialog as its callback, one item per row.
        manager = new RvDataManager2.Builder<CustomerBean>()
                .setAutoBindView(false)
                .setSpansize(1)
                .setRecyclerView(mRecyclerView)
                .setRvAdapterItem(()->(new PopCustomerItem(CustomerDialog.this)))
                .build();
        mPhone.addTextChangedListener(this);
        mDel.setOnClickListener(v -> mPhone.setText(""));
        mCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public String getCheckText() {
        // Returns the text currently typed in the box, or "" when it is empty.
        return param.getPhone();
    }

    private void getCustomers(){
        // Kept in a field so onTextChanged can run keyword queries against the same shop id.
        shopBean = TokenShare.getInstance().getDefaultShop();
        CustomerDaoImpl dao = CustomerDaoImpl.instance();
        resultList = dao.getCustomersByShopId(shopBean.getId());
        // Reverses the returned list in place. The cached list keeps this order when it is rebound
        // after the box is cleared.
        Collections.reverse(resultList);
        manager.bindData(resultList);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon appears only while the box holds text.
        mDel.setVisibility(StringUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(s)){
            param.setPhone(s.toString());
            CustomerDaoImpl dao = CustomerDaoImpl.instance();
            keywordList = dao.getCustomersByKeyword(shopBean.getId(), s.toString());
            // A null or empty result clears the rows, so earlier matches are not left on screen.
            // Matches are reversed like the full list so both views share one order.
            if (keywordList != null && keywordList.size() > 0){
                Collections.reverse(keywordList);
                manager.bindData(keywordList);
            }else{
                manager.getAdapter().itemsClear();
            }
        }else{
            param.setPhone("");
            // Rebinds the cached full list without querying the database again.
            manager.bindData(resultList);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
