/*
 * Turns a layout resource id plus an inflated root view into the matching ViewDataBinding object
 * for each of the 53 layouts this module owns, and answers the reverse and side questions the data
 * binding library asks a mapper. A call to getDataBinder first translates the R.layout id into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view carries
 * the exact tag string expected for that layout, and only then constructs the concrete binding
 * class. getLayoutId goes the other way, from tag string to R.layout id, through the lazily loaded
 * InnerLayoutIdLookup. convertBrIdToString names binding variable ids through InnerBrLookup, and
 * collectDependencies hands back the mappers of the library modules so that their layouts are
 * resolved by them rather than here.
 */
package com.zalbenor.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.databinding.ActivityChinaTypeBindingImpl;
import com.zalbenor.business.databinding.ActivityLabelSkuBindingImpl;
import com.zalbenor.business.databinding.ActivityLaunchBindingImpl;
import com.zalbenor.business.databinding.ActivityReplenishmentSkuBindingImpl;
import com.zalbenor.business.databinding.ActivityShortageSkuBindingImpl;
import com.zalbenor.business.databinding.ActivitySkuBindingImpl;
import com.zalbenor.business.databinding.DialogExportOrderDataBindingImpl;
import com.zalbenor.business.databinding.DialogMyDownloadBindingImpl;
import com.zalbenor.business.databinding.DialogMyProgressBindingImpl;
import com.zalbenor.business.databinding.DialogVipListBindingImpl;
import com.zalbenor.business.databinding.FragmentCustomerListBindingImpl;
import com.zalbenor.business.databinding.FragmentDepotStockEditBindingImpl;
import com.zalbenor.business.databinding.FragmentHistBalanceBindingImpl;
import com.zalbenor.business.databinding.FragmentHistDraftBindingImpl;
import com.zalbenor.business.databinding.FragmentOldPawChangePawBindingImpl;
import com.zalbenor.business.databinding.FragmentOrderBindingImpl;
import com.zalbenor.business.databinding.FragmentOrderPageBindingImpl;
import com.zalbenor.business.databinding.FragmentPersonalBindingImpl;
import com.zalbenor.business.databinding.FragmentPhoneChangePawBindingImpl;
import com.zalbenor.business.databinding.FragmentStayOrderListBindingImpl;
import com.zalbenor.business.databinding.FragmentStockOutInBindingImpl;
import com.zalbenor.business.databinding.FragmentStockSkuBindingImpl;
import com.zalbenor.business.databinding.FragmentUploadedBindingImpl;
import com.zalbenor.business.databinding.FragmentWorkBindingImpl;
import com.zalbenor.business.databinding.ItemBalanceHistoryBindingImpl;
import com.zalbenor.business.databinding.ItemCustomerBindingImpl;
import com.zalbenor.business.databinding.ItemCustomerCheckBindingImpl;
import com.zalbenor.business.databinding.ItemDamageBindingImpl;
import com.zalbenor.business.databinding.ItemHistoryBindingImpl;
import com.zalbenor.business.databinding.ItemOrderBindingImpl;
import com.zalbenor.business.databinding.ItemOrderStayBindingImpl;
import com.zalbenor.business.databinding.ItemReplenishGoodsBindingImpl;
import com.zalbenor.business.databinding.ItemSkuGoodsBindingImpl;
import com.zalbenor.business.databinding.ItemSkuGoodsHalfBindingImpl;
import com.zalbenor.business.databinding.ItemSpuGoodsBindingImpl;
import com.zalbenor.business.databinding.ItemSupplierBindingImpl;
import com.zalbenor.business.databinding.ItemSupplierCashBindingImpl;
import com.zalbenor.business.databinding.ItenAdditionFreeBindingImpl;
import com.zalbenor.business.databinding.KeyboardEnglishBindingImpl;
import com.zalbenor.business.databinding.KeyboardNumberBindingImpl;
import com.zalbenor.business.databinding.KeyboardSignBindingImpl;
import com.zalbenor.business.databinding.LayoutKeyboardBindingImpl;
import com.zalbenor.business.databinding.LayoutTextBindingImpl;
import com.zalbenor.business.databinding.PopuDraftsListBindingImpl;
import com.zalbenor.business.databinding.PopuQuickGoodsBindingImpl;
import com.zalbenor.business.databinding.PopuReplenishmentDraftBindingImpl;
import com.zalbenor.business.databinding.PopuSearchParamsBindingImpl;
import com.zalbenor.business.databinding.PopuSuppliersBindingImpl;
import com.zalbenor.business.databinding.ViewDetailTabBindingImpl;
import com.zalbenor.business.databinding.ViewSearchFilterBindingImpl;
import com.zalbenor.business.databinding.ActivityEmployeeBindingImpl;
import com.zalbenor.business.databinding.ActivityTestBindingImpl;
import com.zalbenor.business.databinding.FragmentEmployeeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled once in static initialisers, so instances hold no fields of their
 * own and can be created freely, and the maps are only read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 53 and are used only as switch labels inside this class.
   * They start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * has to stay free to mean "not one of this module's layouts" for the greater-than-zero test in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCHINATYPE = 1;

  private static final int LAYOUT_ACTIVITYLABELSKU = 2;

  private static final int LAYOUT_ACTIVITYLAUNCH = 3;

  private static final int LAYOUT_ACTIVITYREPLENISHMENTSKU = 4;

  private static final int LAYOUT_ACTIVITYSHORTAGESKU = 5;

  private static final int LAYOUT_ACTIVITYSKU = 6;

  private static final int LAYOUT_DIALOGEXPORTORDERDATA = 7;

  private static final int LAYOUT_DIALOGMYDOWNLOAD = 8;

  private static final int LAYOUT_DIALOGMYPROGRESS = 9;

  private static final int LAYOUT_DIALOGVIPLIST = 10;

  private static final int LAYOUT_FRAGMENTCUSTOMERLIST = 11;

  private static final int LAYOUT_FRAGMENTDEPOTSTOCKEDIT = 12;

  private static final int LAYOUT_FRAGMENTHISTBALANCE = 13;

  private static final int LAYOUT_FRAGMENTHISTDRAFT = 14;

  private static final int LAYOUT_FRAGMENTOLDPAWCHANGEPAW = 15;

  private static final int LAYOUT_FRAGMENTORDER = 16;

  private static final int LAYOUT_FRAGMENTORDERPAGE = 17;

  private static final int LAYOUT_FRAGMENTPERSONAL = 18;

  private static final int LAYOUT_FRAGMENTPHONECHANGEPAW = 19;

  private static final int LAYOUT_FRAGMENTSTAYORDERLIST = 20;

  private static final int LAYOUT_FRAGMENTSTOCKOUTIN = 21;

  private static final int LAYOUT_FRAGMENTSTOCKSKU = 22;

  private static final int LAYOUT_FRAGMENTUPLOADED = 23;

  private static final int LAYOUT_FRAGMENTWORK = 24;

  private static final int LAYOUT_ITEMBALANCEHISTORY = 25;

  private static final int LAYOUT_ITEMCUSTOMER = 26;

  private static final int LAYOUT_ITEMCUSTOMERCHECK = 27;

  private static final int LAYOUT_ITEMDAMAGE = 28;

  private static final int LAYOUT_ITEMHISTORY = 29;

  private static final int LAYOUT_ITEMORDER = 30;

  private static final int LAYOUT_ITEMORDERSTAY = 31;

  private static final int LAYOUT_ITEMREPLENISHGOODS = 32;

  private static final int LAYOUT_ITEMSKUGOODS = 33;

  private static final int LAYOUT_ITEMSKUGOODSHALF = 34;

  private static final int LAYOUT_ITEMSPUGOODS = 35;

  private static final int LAYOUT_ITEMSUPPLIER = 36;

  private static final int LAYOUT_ITEMSUPPLIERCASH = 37;

  private static final int LAYOUT_ITENADDITIONFREE = 38;

  private static final int LAYOUT_KEYBOARDENGLISH = 39;

  private static final int LAYOUT_KEYBOARDNUMBER = 40;

  private static final int LAYOUT_KEYBOARDSIGN = 41;

  private static final int LAYOUT_LAYOUTKEYBOARD = 42;

  private static final int LAYOUT_LAYOUTTEXT = 43;

  private static final int LAYOUT_POPUDRAFTSLIST = 44;

  private static final int LAYOUT_POPUQUICKGOODS = 45;

  private static final int LAYOUT_POPUREPLENISHMENTDRAFT = 46;

  private static final int LAYOUT_POPUSEARCHPARAMS = 47;

  private static final int LAYOUT_POPUSUPPLIERS = 48;

  private static final int LAYOUT_VIEWDETAILTAB = 49;

  /**
   * Each number must be unique and must appear in exactly one put in the static block below and
   * one case in the switch; a number that is registered but has no case would make getDataBinder
   * fall through and return null for that layout.
   */
  private static final int LAYOUT_VIEWSEARCHFILTER = 50;

  private static final int LAYOUT_ACTIVITYEMPLOYEE = 51;

  private static final int LAYOUT_ACTIVITYTEST = 52;

  private static final int LAYOUT_FRAGMENTEMPLOYEE = 53;

  /**
   * Maps R.layout resource ids, which are large and sparse, to the dense local numbers above; the
   * initial capacity 53 equals the number of entries put in the static block, so the array does
   * not have to grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Each put pairs one resource id with its local number, for example R.layout.activity_launch
    // maps to 3, LAYOUT_ACTIVITYLAUNCH. The order of the puts does not affect lookups, but adding
    // a layout means touching this block, the constants, the switch and InnerLayoutIdLookup
    // together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.activity_china_type, LAYOUT_ACTIVITYCHINATYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.activity_label_sku, LAYOUT_ACTIVITYLABELSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.activity_replenishment_sku, LAYOUT_ACTIVITYREPLENISHMENTSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.activity_shortage_sku, LAYOUT_ACTIVITYSHORTAGESKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.activity_sku, LAYOUT_ACTIVITYSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.dialog_export_order_data, LAYOUT_DIALOGEXPORTORDERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.dialog_my_download, LAYOUT_DIALOGMYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.dialog_my_progress, LAYOUT_DIALOGMYPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.dialog_vip_list, LAYOUT_DIALOGVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_customer_list, LAYOUT_FRAGMENTCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_depot_stock_edit, LAYOUT_FRAGMENTDEPOTSTOCKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_hist_balance, LAYOUT_FRAGMENTHISTBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_hist_draft, LAYOUT_FRAGMENTHISTDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_old_paw_change_paw, LAYOUT_FRAGMENTOLDPAWCHANGEPAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_order_page, LAYOUT_FRAGMENTORDERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_phone_change_paw, LAYOUT_FRAGMENTPHONECHANGEPAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_stay_order_list, LAYOUT_FRAGMENTSTAYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_stock_out_in, LAYOUT_FRAGMENTSTOCKOUTIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_stock_sku, LAYOUT_FRAGMENTSTOCKSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_uploaded, LAYOUT_FRAGMENTUPLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_work, LAYOUT_FRAGMENTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_balance_history, LAYOUT_ITEMBALANCEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_customer, LAYOUT_ITEMCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_customer_check, LAYOUT_ITEMCUSTOMERCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_damage, LAYOUT_ITEMDAMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_order_stay, LAYOUT_ITEMORDERSTAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_replenish_goods, LAYOUT_ITEMREPLENISHGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_sku_goods, LAYOUT_ITEMSKUGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_sku_goods_half, LAYOUT_ITEMSKUGOODSHALF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_spu_goods, LAYOUT_ITEMSPUGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_supplier, LAYOUT_ITEMSUPPLIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.item_supplier_cash, LAYOUT_ITEMSUPPLIERCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.iten_addition_free, LAYOUT_ITENADDITIONFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.keyboard_english, LAYOUT_KEYBOARDENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.keyboard_number, LAYOUT_KEYBOARDNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.keyboard_sign, LAYOUT_KEYBOARDSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.layout_keyboard, LAYOUT_LAYOUTKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.layout_text, LAYOUT_LAYOUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.popu_drafts_list, LAYOUT_POPUDRAFTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.popu_quick_goods, LAYOUT_POPUQUICKGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.popu_replenishment_draft, LAYOUT_POPUREPLENISHMENTDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.popu_search_params, LAYOUT_POPUSEARCHPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.popu_suppliers, LAYOUT_POPUSUPPLIERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.view_detail_tab, LAYOUT_VIEWDETAILTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.view_search_filter, LAYOUT_VIEWSEARCHFILTER);
    // The last three layouts, numbers 51 to 53, are registered in the same way as the rest; their
    // position after view_search_filter does not change how they are found.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.activity_employee, LAYOUT_ACTIVITYEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbenor.business.R.layout.fragment_employee, LAYOUT_FRAGMENTEMPLOYEE);
  }

  /**
   * Builds a binding for a single root view, or returns null when the layout id belongs to none of
   * this module's layouts, leaving it to other mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and reaches the final return
    // null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids that were registered in the static block can pass, since every registered value is
    // between 1 and 53.
    if(localizedLayoutId > 0) {
      // The root view's tag records which layout file the view came from; it is read once and
      // compared against the expected string in the matching case.
      final Object tag = view.getTag();
      // A known layout whose view has no tag is treated as an error and throws, rather than
      // returning null, because the view cannot be matched to a binding class without it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch; each of the 53 local numbers has its own case, and every case
      // either returns a new binding or throws, so none of them falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHINATYPE: {
          // The comparison is written as constant.equals(tag), so a tag that is not a String, or
          // is a different string, simply fails the test and leads to the throw below. Example:
          // R.layout.activity_china_type maps to 1, and the view must carry exactly
          // "layout/activity_china_type_0" to get an ActivityChinaTypeBindingImpl.
          if("layout/activity_china_type_0".equals(tag)) {
            return new ActivityChinaTypeBindingImpl(component, view);
          }
          // A registered layout with a wrong tag throws IllegalArgumentException naming the layout
          // and the tag actually received, so a view whose tag was overwritten by other code fails
          // loudly instead of being bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_china_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLABELSKU: {
          if("layout/activity_label_sku_0".equals(tag)) {
            return new ActivityLabelSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_label_sku is invalid. Received: " + tag);
        }
        // Worked case: getDataBinder(component, view, R.layout.activity_launch) finds local number
        // 3, lands here, and returns a new ActivityLaunchBindingImpl only if the view's tag is
        // "layout/activity_launch_0".
        case  LAYOUT_ACTIVITYLAUNCH: {
          if("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPLENISHMENTSKU: {
          if("layout/activity_replenishment_sku_0".equals(tag)) {
            return new ActivityReplenishmentSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_replenishment_sku is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTAGESKU: {
          if("layout/activity_shortage_sku_0".equals(tag)) {
            return new ActivityShortageSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shortage_sku is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSKU: {
          if("layout/activity_sku_0".equals(tag)) {
            return new ActivitySkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sku is invalid. Received: " + tag);
        }
        // Dialog layouts are dispatched exactly like activity layouts; the mapper does not
        // distinguish layout kinds, only local numbers and tag strings.
        case  LAYOUT_DIALOGEXPORTORDERDATA: {
          if("layout/dialog_export_order_data_0".equals(tag)) {
            return new DialogExportOrderDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_export_order_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMYDOWNLOAD: {
          if("layout/dialog_my_download_0".equals(tag)) {
            return new DialogMyDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMYPROGRESS: {
          if("layout/dialog_my_progress_0".equals(tag)) {
            return new DialogMyProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPLIST: {
          if("layout/dialog_vip_list_0".equals(tag)) {
            return new DialogVipListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERLIST: {
          if("layout/fragment_customer_list_0".equals(tag)) {
            return new FragmentCustomerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOTSTOCKEDIT: {
          if("layout/fragment_depot_stock_edit_0".equals(tag)) {
            return new FragmentDepotStockEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_depot_stock_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTBALANCE: {
          if("layout/fragment_hist_balance_0".equals(tag)) {
            return new FragmentHistBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hist_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTDRAFT: {
          if("layout/fragment_hist_draft_0".equals(tag)) {
            return new FragmentHistDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hist_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOLDPAWCHANGEPAW: {
          if("layout/fragment_old_paw_change_paw_0".equals(tag)) {
            return new FragmentOldPawChangePawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_old_paw_change_paw is invalid. Received: " + tag);
        }
        // fragment_order and fragment_order_page are separate layouts with separate tags, so a
        // view inflated from one can never produce the other's binding even though their names
        // share a prefix.
        case  LAYOUT_FRAGMENTORDER: {
          if("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERPAGE: {
          if("layout/fragment_order_page_0".equals(tag)) {
            return new FragmentOrderPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONAL: {
          if("layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONECHANGEPAW: {
          if("layout/fragment_phone_change_paw_0".equals(tag)) {
            return new FragmentPhoneChangePawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_change_paw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAYORDERLIST: {
          if("layout/fragment_stay_order_list_0".equals(tag)) {
            return new FragmentStayOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stay_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKOUTIN: {
          if("layout/fragment_stock_out_in_0".equals(tag)) {
            return new FragmentStockOutInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_out_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKSKU: {
          if("layout/fragment_stock_sku_0".equals(tag)) {
            return new FragmentStockSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_sku is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADED: {
          if("layout/fragment_uploaded_0".equals(tag)) {
            return new FragmentUploadedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_uploaded is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORK: {
          if("layout/fragment_work_0".equals(tag)) {
            return new FragmentWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work is invalid. Received: " + tag);
        }
        // Item layouts, which are typically inflated many times over, go through the same path;
        // each call constructs a fresh binding object for the given view, and nothing is cached
        // here.
        case  LAYOUT_ITEMBALANCEHISTORY: {
          if("layout/item_balance_history_0".equals(tag)) {
            return new ItemBalanceHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_balance_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMER: {
          if("layout/item_customer_0".equals(tag)) {
            return new ItemCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMERCHECK: {
          if("layout/item_customer_check_0".equals(tag)) {
            return new ItemCustomerCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAMAGE: {
          if("layout/item_damage_0".equals(tag)) {
            return new ItemDamageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_damage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERSTAY: {
          if("layout/item_order_stay_0".equals(tag)) {
            return new ItemOrderStayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_stay is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPLENISHGOODS: {
          if("layout/item_replenish_goods_0".equals(tag)) {
            return new ItemReplenishGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_replenish_goods is invalid. Received: " + tag);
        }
        // item_sku_goods and item_sku_goods_half are distinct entries with distinct local numbers
        // 33 and 34, and each tag must match its own layout exactly.
        case  LAYOUT_ITEMSKUGOODS: {
          if("layout/item_sku_goods_0".equals(tag)) {
            return new ItemSkuGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sku_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKUGOODSHALF: {
          if("layout/item_sku_goods_half_0".equals(tag)) {
            return new ItemSkuGoodsHalfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sku_goods_half is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPUGOODS: {
          if("layout/item_spu_goods_0".equals(tag)) {
            return new ItemSpuGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spu_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPPLIER: {
          if("layout/item_supplier_0".equals(tag)) {
            return new ItemSupplierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_supplier is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPPLIERCASH: {
          if("layout/item_supplier_cash_0".equals(tag)) {
            return new ItemSupplierCashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_supplier_cash is invalid. Received: " + tag);
        }
        // The tag string and the resource name here use the layout name as it stands,
        // iten_addition_free; the tag string must keep exactly that spelling to match.
        case  LAYOUT_ITENADDITIONFREE: {
          if("layout/iten_addition_free_0".equals(tag)) {
            return new ItenAdditionFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iten_addition_free is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYBOARDENGLISH: {
          if("layout/keyboard_english_0".equals(tag)) {
            return new KeyboardEnglishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for keyboard_english is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYBOARDNUMBER: {
          if("layout/keyboard_number_0".equals(tag)) {
            return new KeyboardNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for keyboard_number is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYBOARDSIGN: {
          if("layout/keyboard_sign_0".equals(tag)) {
            return new KeyboardSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for keyboard_sign is invalid. Received: " + tag);
        }
        // layout_keyboard and the three keyboard_ layouts before it are four independent entries;
        // this mapper creates bindings for each of them separately and links none of them.
        case  LAYOUT_LAYOUTKEYBOARD: {
          if("layout/layout_keyboard_0".equals(tag)) {
            return new LayoutKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXT: {
          if("layout/layout_text_0".equals(tag)) {
            return new LayoutTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUDRAFTSLIST: {
          if("layout/popu_drafts_list_0".equals(tag)) {
            return new PopuDraftsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popu_drafts_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUQUICKGOODS: {
          if("layout/popu_quick_goods_0".equals(tag)) {
            return new PopuQuickGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popu_quick_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUREPLENISHMENTDRAFT: {
          if("layout/popu_replenishment_draft_0".equals(tag)) {
            return new PopuReplenishmentDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popu_replenishment_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUSEARCHPARAMS: {
          if("layout/popu_search_params_0".equals(tag)) {
            return new PopuSearchParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popu_search_params is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUSUPPLIERS: {
          if("layout/popu_suppliers_0".equals(tag)) {
            return new PopuSuppliersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popu_suppliers is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDETAILTAB: {
          if("layout/view_detail_tab_0".equals(tag)) {
            return new ViewDetailTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_detail_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHFILTER: {
          if("layout/view_search_filter_0".equals(tag)) {
            return new ViewSearchFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_filter is invalid. Received: " + tag);
        }
        // The three cases from here on handle local numbers 51 to 53; the position of a case in
        // the switch does not matter, only that its label matches the constant registered for the
        // same resource id.
        case  LAYOUT_ACTIVITYEMPLOYEE: {
          if("layout/activity_employee_0".equals(tag)) {
            return new ActivityEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEE: {
          if("layout/fragment_employee_0".equals(tag)) {
            return new FragmentEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, because every known id either returns or throws
    // inside the switch.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views. Apart from the tag check it returns null
   * for every input, so none of this module's layouts gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view variant, where 0 again means the layout is not registered
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known layout whose first view has no tag this throws, which is the only outcome of
        // this method other than returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Converts a tag string back into its R.layout id, the reverse of the tag check in
   * getDataBinder; 0 means "no such layout here".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before touching the map, so InnerLayoutIdLookup is not loaded for it.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers that nested class's static initialiser, so
    // the 53-entry HashMap is built only when a tag is first looked up, not when this mapper is
    // created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null Integer: a tag that is not in the map returns 0 instead
    // of throwing. Example: "layout/fragment_order_0" returns R.layout.fragment_order, while
    // "layout/unknown_0" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id, using the two entries of InnerBrLookup; any id other
   * than those two returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so for example 0 gives "_all", 1 gives
    // "viewModel", and 2 gives null, which this method passes straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one depends on, so that their layouts are resolved by
   * their own mappers and not by the tables in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 4 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Every call creates new mapper instances, so a caller that needs them more than once should
    // keep the returned list rather than calling this again.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.frame.core.DataBinderMapperImpl());
    result.add(new com.tellelin.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding variable names; as a nested class its static block runs only on first
   * use, which is the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is registered as "_all" and id 1 as "viewModel"; these are the only ids this mapper
      // can name.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId, the inverse of the tag checks in
   * getDataBinder. Each key here must equal, character for character, the string tested in the
   * matching switch case; otherwise getLayoutId and getDataBinder disagree about the same layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 53 matches the number of entries, one per layout registered in
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Keys follow the form "layout/" plus the layout name plus "_0", and values are the same
      // R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP; for example
      // "layout/activity_china_type_0" maps to R.layout.activity_china_type, which that table maps
      // on to local number 1.
      sKeys.put("layout/activity_china_type_0", com.zalbenor.business.R.layout.activity_china_type);
      sKeys.put("layout/activity_label_sku_0", com.zalbenor.business.R.layout.activity_label_sku);
      sKeys.put("layout/activity_launch_0", com.zalbenor.business.R.layout.activity_launch);
      sKeys.put("layout/activity_replenishment_sku_0", com.zalbenor.business.R.layout.activity_replenishment_sku);
      sKeys.put("layout/activity_shortage_sku_0", com.zalbenor.business.R.layout.activity_shortage_sku);
      sKeys.put("layout/activity_sku_0", com.zalbenor.business.R.layout.activity_sku);
      sKeys.put("layout/dialog_export_order_data_0", com.zalbenor.business.R.layout.dialog_export_order_data);
      sKeys.put("layout/dialog_my_download_0", com.zalbenor.business.R.layout.dialog_my_download);
      sKeys.put("layout/dialog_my_progress_0", com.zalbenor.business.R.layout.dialog_my_progress);
      sKeys.put("layout/dialog_vip_list_0", com.zalbenor.business.R.layout.dialog_vip_list);
      sKeys.put("layout/fragment_customer_list_0", com.zalbenor.business.R.layout.fragment_customer_list);
      sKeys.put("layout/fragment_depot_stock_edit_0", com.zalbenor.business.R.layout.fragment_depot_stock_edit);
      sKeys.put("layout/fragment_hist_balance_0", com.zalbenor.business.R.layout.fragment_hist_balance);
      sKeys.put("layout/fragment_hist_draft_0", com.zalbenor.business.R.layout.fragment_hist_draft);
      sKeys.put("layout/fragment_old_paw_change_paw_0", com.zalbenor.business.R.layout.fragment_old_paw_change_paw);
      sKeys.put("layout/fragment_order_0", com.zalbenor.business.R.layout.fragment_order);
      sKeys.put("layout/fragment_order_page_0", com.zalbenor.business.R.layout.fragment_order_page);
      sKeys.put("layout/fragment_personal_0", com.zalbenor.business.R.layout.fragment_personal);
      sKeys.put("layout/fragment_phone_change_paw_0", com.zalbenor.business.R.layout.fragment_phone_change_paw);
      sKeys.put("layout/fragment_stay_order_list_0", com.zalbenor.business.R.layout.fragment_stay_order_list);
      sKeys.put("layout/fragment_stock_out_in_0", com.zalbenor.business.R.layout.fragment_stock_out_in);
      sKeys.put("layout/fragment_stock_sku_0", com.zalbenor.business.R.layout.fragment_stock_sku);
      sKeys.put("layout/fragment_uploaded_0", com.zalbenor.business.R.layout.fragment_uploaded);
      sKeys.put("layout/fragment_work_0", com.zalbenor.business.R.layout.fragment_work);
      sKeys.put("layout/item_balance_history_0", com.zalbenor.business.R.layout.item_balance_history);
      sKeys.put("layout/item_customer_0", com.zalbenor.business.R.layout.item_customer);
      sKeys.put("layout/item_customer_check_0", com.zalbenor.business.R.layout.item_customer_check);
      sKeys.put("layout/item_damage_0", com.zalbenor.business.R.layout.item_damage);
      sKeys.put("layout/item_history_0", com.zalbenor.business.R.layout.item_history);
      sKeys.put("layout/item_order_0", com.zalbenor.business.R.layout.item_order);
      sKeys.put("layout/item_order_stay_0", com.zalbenor.business.R.layout.item_order_stay);
      sKeys.put("layout/item_replenish_goods_0", com.zalbenor.business.R.layout.item_replenish_goods);
      sKeys.put("layout/item_sku_goods_0", com.zalbenor.business.R.layout.item_sku_goods);
      sKeys.put("layout/item_sku_goods_half_0", com.zalbenor.business.R.layout.item_sku_goods_half);
      sKeys.put("layout/item_spu_goods_0", com.zalbenor.business.R.layout.item_spu_goods);
      sKeys.put("layout/item_supplier_0", com.zalbenor.business.R.layout.item_supplier);
      sKeys.put("layout/item_supplier_cash_0", com.zalbenor.business.R.layout.item_supplier_cash);
      sKeys.put("layout/iten_addition_free_0", com.zalbenor.business.R.layout.iten_addition_free);
      sKeys.put("layout/keyboard_english_0", com.zalbenor.business.R.layout.keyboard_english);
      sKeys.put("layout/keyboard_number_0", com.zalbenor.business.R.layout.keyboard_number);
      sKeys.put("layout/keyboard_sign_0", com.zalbenor.business.R.layout.keyboard_sign);
      sKeys.put("layout/layout_keyboard_0", com.zalbenor.business.R.layout.layout_keyboard);
      sKeys.put("layout/layout_text_0", com.zalbenor.business.R.layout.layout_text);
      sKeys.put("layout/popu_drafts_list_0", com.zalbenor.business.R.layout.popu_drafts_list);
      sKeys.put("layout/popu_quick_goods_0", com.zalbenor.business.R.layout.popu_quick_goods);
      sKeys.put("layout/popu_replenishment_draft_0", com.zalbenor.business.R.layout.popu_replenishment_draft);
      sKeys.put("layout/popu_search_params_0", com.zalbenor.business.R.layout.popu_search_params);
      sKeys.put("layout/popu_suppliers_0", com.zalbenor.business.R.layout.popu_suppliers);
      sKeys.put("layout/view_detail_tab_0", com.zalbenor.business.R.layout.view_detail_tab);
      sKeys.put("layout/view_search_filter_0", com.zalbenor.business.R.layout.view_search_filter);
      // The entries for activity_employee, activity_test and fragment_employee complete the 53,
      // matching constants 51 to 53; a put with a duplicate key would replace the earlier value,
      // so each tag string appears only once.
      sKeys.put("layout/activity_employee_0", com.zalbenor.business.R.layout.activity_employee);
      sKeys.put("layout/activity_test_0", com.zalbenor.business.R.layout.activity_test);
      sKeys.put("layout/fragment_employee_0", com.zalbenor.business.R.layout.fragment_employee);
    }
  }
}
