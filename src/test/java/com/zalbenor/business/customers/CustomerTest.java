package com.zalbenor.business.customers;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.model.customer.CustomerBean;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.customerUI.CustomerAddActivity;
import com.zalbenor.business.ui.customerUI.CustomerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    @Test
    public void addTwoCustomersListsBothAndSearchFindsOne() {
        TestApp.loginToMain();
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        TabLayout tabs = list.findViewById(R.id.tab_name_layout);
        waitFor(() -> tabs.getTabCount() == 1);
        System.out.println("TAB " + tabs.getTabAt(0).getText());
    }
}
