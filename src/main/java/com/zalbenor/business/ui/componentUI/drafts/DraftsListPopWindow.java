/*
 * Right-side popup that lists drafts in up to three tabs: cloud drafts, local drafts not yet
 * uploaded (a single local tab when draft sync is off), and shortage records, each with its own
 * swipe-refresh list and adapter. initViews binds the layout and then runs initParam, initData and
 * initViewObservable in that order. The order matters: the params must exist before initData
 * starts the first loads, and the adapters must exist before listeners are attached. Each loader
 * hands a closure to SingleAsyncAspect, and the closure calls back into a static doGet method that
 * reads the shared page counters, params and keyword field. The label held in tabText decides
 * which list the search, select-all, delete and manager actions work on. Results and selections go
 * to other screens as EventBus events.
 */
package com.zalbenor.business.ui.componentUI.drafts;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.event.BaseEvent;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.listener.OnItemClickListenerAdapter;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.draft.DraftLogsEntity;
import com.frame.core.model.draft.ShortageListBean;
import com.frame.core.model.draft.ShortageSummaryBean;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.params.DraftParam;
import com.frame.core.params.ShortageParams;
import com.frame.core.request.ResponseError;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.impl.OpGoodsDaoImpl;
import com.zalbenor.business.databinding.PopuDraftsListBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.event.ShortageEvent;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.balanceHistoryUI.BalanceHistActivity;
import com.zalbenor.business.ui.createOrderUI.shortagePage.ShortageSkuActivity;
import com.zalbenor.business.ui.replenishUI.RepSkuActivity;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.activity.ShortageSummaryActivity;
import com.tellelin.lib.componentUI.drafts.DraftsListPopAdapter;
import com.tellelin.lib.componentUI.drafts.DraftsRecordDialog;
import com.tellelin.lib.componentUI.drafts.DraftsRecordEditDialog;
import com.tellelin.lib.componentUI.drafts.DraftsShortagePopAdapter;
import com.tellelin.lib.widget.MyLoadMoreView;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 草稿箱
 * 分为:待上传/云草稿/缺货
 */
public class DraftsListPopWindow extends BaseCustomPopup implements OnBaseListener {

	/**
	 * Static join-point descriptors, one per loader. They are built once in the static initializer
	 * and passed to Factory.makeJP on every load call.
	 */
	private static JoinPoint.StaticPart cloudDraftPart;
	private static JoinPoint.StaticPart localDraftPart;
	private static JoinPoint.StaticPart shortageDraftPart;

	static {
		initJoinPoints();
	}

	/**
	 * shopId, warehouseId and isBillMode are read once in initParam. Besides the list params, they
	 * are reused when building per-draft requests in showDraftsData and the record dialogs.
	 */
	private int shopId;
	private int warehouseId;
	private int isBillMode;
	/**
	 * Label of the selected tab. Every check on it uses startsWith because updateLocalTabTitle
	 * appends a count to the local tab, e.g. 待上传(3), and onTabSelected copies that full text here.
	 */
	private String tabText;

	PopuDraftsListBinding mBinding;
	/**
	 * Cloud paging state, constructed with 5. Its page size becomes perpage in initParam, and that
	 * value is the threshold for ending load-more in doGetCloudDraft.
	 */
	PageUtil mDraftPage = new PageUtil(5);
	PageUtil mShortagePage = new PageUtil();
	/**
	 * Request params that are built once and mutated on every load. Only the page number, keyword
	 * and history flag change between calls.
	 */
	ShortageParams.Get mShortageParam;
	DraftParam mDraftParam;

	DraftsListPopAdapter mCloudAdapter;
	private DraftsListPopAdapter mLocalAdapter;
	DraftsShortagePopAdapter mShortageAdapter;

	/**
	 * Loading dialog supplied by the caller. It is shared by the cloud load when hasLoading is
	 * true, and by delete, preview, merge and the replenish lookup.
	 */
	private MiniLoadingDialog mLoadDialog;
	private DraftsRecordEditDialog mEditDialog;
	/**
	 * Held only while shown; the dismiss listener in showRecordDialog resets it to null.
	 */
	private DraftsRecordDialog mRecordDialog;

	/**
	 * 创建三个数据加载方法的切面连接点
	 */
	private static void initJoinPoints() {
		// Describes the three loader methods by name, parameter types and parameter names, so the
		// aspect can read them through the JoinPoint passed to each call.
		Factory factory = new Factory("DraftsListPopWindow.java", DraftsListPopWindow.class);
		cloudDraftPart = factory.makeSJP("method-execution",
			factory.makeMethodSig("2", "getCloudDraft",
				"com.zalbenor.business.ui.componentUI.drafts.DraftsListPopWindow", "boolean:boolean", "isRefresh:hasLoading",
				"", "void"), 451);
		localDraftPart = factory.makeSJP("method-execution",
			factory.makeMethodSig("2", "getLocalDraft",
				"com.zalbenor.business.ui.componentUI.drafts.DraftsListPopWindow", "boolean", "isRefresh", "", "void"), 488);
		shortageDraftPart = factory.makeSJP("method-execution",
			factory.makeMethodSig("2", "getShortageDraft",
				"com.zalbenor.business.ui.componentUI.drafts.DraftsListPopWindow", "boolean", "isRefresh", "", "void"), 501);
	}

	/**
	 * The loading dialog is stored before createPopup, so it is already set if popup creation
	 * triggers the first loads that pass it to ResponseFlowable.
	 */
	public DraftsListPopWindow(Context context, MiniLoadingDialog loading) {
		super(context);
		this.mLoadDialog = loading;
		createPopup();
    }

	@Override
	protected void initAttributes() {
		setContentView(R.layout.popu_drafts_list);
		// Integer division runs first. For example, a 1080 px screen gives 1080/11=98, then
		// *9=882, then +50, for a width of 932 px.
		setWidth(PixelUtil.getScreenW() / 11 * 9 + 50);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setAnimationStyle(R.style.PopuAnimRight);
		setFocusAndOutsideEnable(true);
		setBackgroundDimEnable(true);
		setDimValue(0.2f);
	}

	@Override
	protected void initViews(View view) {
		// Binding must happen first, because the following three steps all go through mBinding.
		mBinding = DataBindingUtil.bind(view);

		initParam();
		initData();
		initViewObservable();
	}

	@Override
	public void initParam() {
		this.shopId = AppHelper.getShopId();
		this.warehouseId = AppHelper.getWarehouseId();
		this.isBillMode = ConfigShared.instance().isSkuBillMode();

		// Status 1 and the shop, warehouse and bill-mode values stay fixed. doGetCloudDraft sets
		// page and uid_name before each request.
		this.mDraftParam = new DraftParam();
		mDraftParam.setShopId(shopId);
		mDraftParam.setWarehouse_id(warehouseId);
		mDraftParam.setType(isBillMode);
		mDraftParam.setPerpage(mDraftPage.getIntPageSize());
		mDraftParam.setStatus(1);

		mShortageParam = new ShortageParams.Get();
		mShortageParam.setOrder_mode(isBillMode);
		mShortageParam.setPerpage(mShortagePage.getIntPageSize());
	}

	@Override
	public void initData() {
		// Tabs are added before initViewObservable registers the selection listener, so
		// onTabSelected does not fire for the first tab. tabText is therefore set here by hand to
		// match it.
		if (AppHelper.checkDraftOrderSync()) {
			// 开通草稿箱同步功能
			tabText = "云草稿";
			mBinding.tab.addTab(mBinding.tab.newTab().setText("云草稿"));
			mBinding.tab.addTab(mBinding.tab.newTab().setText("待上传"));
		} else {
			tabText = "草稿箱";
			mBinding.tab.addTab(mBinding.tab.newTab().setText("草稿箱"));

			// With sync off there is no cloud tab, so the local list is made visible directly.
			mBinding.srlDraftCloud.setVisibility(View.GONE);
			mBinding.srlDraftLocal.setVisibility(View.VISIBLE);
			mBinding.srlDraftShortage.setVisibility(View.GONE);
		}

		// The shortage tab is added only for non-multi-type shops, and only when both Constants
		// flags are set.
		if (!AppHelper.isMultiType()) {
			if (Constants.isEditOrUpdate && Constants.isOrderStay) {
				mBinding.tab.addTab(mBinding.tab.newTab().setText("缺货"));
			}
		}

		mCloudAdapter = new DraftsListPopAdapter(true);
		mLocalAdapter = new DraftsListPopAdapter(false);
		mShortageAdapter = new DraftsShortagePopAdapter();

		mBinding.rvDraftCloud.setLayoutManager(new LinearLayoutManager(getContext()));
		mBinding.rvDraftLocal.setLayoutManager(new LinearLayoutManager(getContext()));
		mBinding.rvDraftShortage.setLayoutManager(new LinearLayoutManager(getContext()));

		mBinding.rvDraftCloud.addItemDecoration(new DivItemDecoration(getContext()));
		mBinding.rvDraftLocal.addItemDecoration(new DivItemDecoration(getContext()));
		mBinding.rvDraftShortage.addItemDecoration(new DivItemDecoration(getContext()));

		mBinding.rvDraftCloud.setAdapter(mCloudAdapter);
		mBinding.rvDraftLocal.setAdapter(mLocalAdapter);
		mBinding.rvDraftShortage.setAdapter(mShortageAdapter);

		setEmptyViewContent(mCloudAdapter, "暂无草稿");
		setEmptyViewContent(mLocalAdapter, "暂无草稿");
		setEmptyViewContent(mShortageAdapter, "暂无缺货");

		// Both cloud and local lists load up front, even when sync is off. Only this first cloud
		// load shows the loading dialog.
		getCloudDraft(true, true);
		getLocalDraft(true);
	}

	@Override
	public void initViewObservable() {
		mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Appending "" turns the CharSequence into a String; a null tab text would become
				// "null".
				tabText = tab.getText() + "";
				// 默认显示底部按钮与选中逻辑
				resetSelectedStyle();
				// 恢复管理按钮状态
				resetManagerStyle();
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				Log.d("","onTabUnselected");
			}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				Log.d("","onTabReselected");
			}
		});
		// Checks run in order (offline mode, network, sync enabled, empty local list). The first
		// one that fails shows a toast and stops the upload.
		mBinding.tvBottomUpload.setOnClickListener(view -> {
			if (Constants.isOfflineState) {
				Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
				return;
			}

			if (!NetworkUtils.isNetworkAvailable()) {
				Toaster.showLong("暂无网络，请检查网络状态");
				return;
			}

			if (!AppHelper.checkDraftOrderSync()) {
				Toaster.showLong("还没开通草稿箱同步功能");
				return;
			}

			if (mLocalAdapter != null && mLocalAdapter.getData().size() == 0) {
				Toaster.showLong("暂无草稿需要上传");
				return;
			}

			// 开始上传
			UploadService.startDraftsWithCallback((code, message) -> {
				if (code == 1) {
					mLoadDialog.show("正在上传...");
				} else if (code == 2) {
					Toaster.showLong(message);
				} else if (code == 3) {
					mLoadDialog.dismiss();
					getLocalDraft(true);
				}
			});
		});
		mBinding.etCustomer.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each keystroke reloads the current tab from page one, and each reload goes
				// through SingleAsyncAspect.
				keywordSearch();
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		mBinding.etCustomer.setOnEditorActionListener((v, actionId, event) -> {
			keywordSearch();
			// Returning false leaves the editor action to its default handling after the search.
			return false;
		});
		mBinding.srlDraftCloud.setOnRefreshListener(() -> {
			// The swipe indicator is cleared at once. The cloud reload passes hasLoading false, so
			// no dialog replaces it.
			mBinding.srlDraftCloud.setRefreshing(false);
			getCloudDraft(true, false);
		});
		mBinding.srlDraftLocal.setOnRefreshListener(() -> {
			mBinding.srlDraftLocal.setRefreshing(false);
			getLocalDraft(true);
		});
		mBinding.srlDraftShortage.setOnRefreshListener(() -> {
			mBinding.srlDraftShortage.setRefreshing(false);
			getShortageDraft(true);
		});
		mBinding.tvManager.setOnClickListener(v -> {
			// checked is the state before the click. For example, unchecked becomes checked, the
			// label reads 完成, the bottom bar appears and all three adapters show checkboxes.
			boolean checked = mBinding.tvManager.isChecked();
			mBinding.tvManager.setChecked(!checked);
			mBinding.tvManager.setText(checked ? "管理" : "完成");
			mBinding.llBottomView.setVisibility(checked ? View.GONE : View.VISIBLE);

			// The shortage tab shows replenish, delete, share and summary buttons; the other tabs
			// show only delete.
			if (tabText.startsWith("缺货")) {
				mBinding.tvGotoRep.setVisibility(View.VISIBLE);
				mBinding.tvGotoDelete.setVisibility(View.VISIBLE);
				mBinding.tvGotoShare.setVisibility(View.VISIBLE);
				mBinding.tvGotoSummary.setVisibility(View.VISIBLE);
			} else {
				mBinding.tvGotoRep.setVisibility(View.GONE);
				mBinding.tvGotoDelete.setVisibility(View.VISIBLE);
				mBinding.tvGotoShare.setVisibility(View.GONE);
				mBinding.tvGotoSummary.setVisibility(View.GONE);
			}

			mCloudAdapter.setShowCheck(!checked);
			mLocalAdapter.setShowCheck(!checked);
			mShortageAdapter.setShowCheck(!checked);
		});
		mBinding.cbAllCheck.setOnCheckedChangeListener((b, cb) -> {
			// The cloud branch also requires sync. Any label that is neither cloud nor local falls
			// through to the shortage adapter. Only the cloud branch recomputes the merge button.
			if (AppHelper.checkDraftOrderSync() && tabText.startsWith("云草稿")) {
				mCloudAdapter.setCheckAll(cb);
				checkMergeButtonVisibility();
			} else if (tabText.startsWith("待上传") || tabText.startsWith("草稿箱")) {
				mLocalAdapter.setCheckAll(cb);
			} else {
				mShortageAdapter.setCheckAll(cb);
			}
		});
		mBinding.tvGotoRep.setOnClickListener(view -> {
			DialogUtilss.showGotoRepPageDialog(getContext(),
				(dialog, v) -> {
					dialog.dismiss();
					// Replenishes from every checked shortage record; gotoRepSkuPage shows a toast
					// when none is checked.
					gotoRepSkuPage(mShortageAdapter.getCheckIds());
				}).show();
		});
		mBinding.tvGotoDelete.setOnClickListener(view -> {
			// The confirmation text depends on the tab. deleteDraft then routes by the same
			// tabText.
			String notice = tabText.startsWith("缺货") ? "确定是否删除所选的缺货记录？" : "确定是否删除草稿？";
			DialogUtilss.showRemoveDraftsOpGoodsDialog(getContext(), notice,
				(dialog, v) -> {
					dialog.dismiss();
					deleteDraft();
				}).show();
		});
		// Passing null makes gotoSharePage collect the checked rows instead of a single record.
		mBinding.tvGotoShare.setOnClickListener(v -> gotoSharePage(null));
		mBinding.tvGotoSummary.setOnClickListener(v -> {
			// The summary opens whenever the list is non-empty, even if no record is checked and
			// ids is empty.
			String ids = mShortageAdapter.getCheckIds();
			if (mShortageAdapter.getData().size() > 0) {
				Bundle bundle = new Bundle();
				bundle.putString("shortageOrderIds", ids);
				startActivity(ShortageSummaryActivity.class, bundle);
			} else {
				Toaster.showLong("暂无缺货单");
			}
		});
		mBinding.tvGotoSummary2.setOnClickListener(v -> {
			mBinding.tvGotoSummary.performClick();
		});
		mBinding.ctvShortageHistory.setOnClickListener(v -> {
			// The history flag is toggled before reloading. The reload then sends history_type
			// from its new state, and resetManagerStyle adjusts the buttons for that mode.
			mBinding.ctvShortageHistory.toggle();
			getShortageDraft(true);
			resetManagerStyle();
		});
		mBinding.tvHist.setOnClickListener(view -> {
			/* 云草稿前往平账历史 */
			ActivityUtils.startActivity(BalanceHistActivity.class);
		});
		mBinding.tvMergeBill.setOnClickListener(view -> {
			/* 订单合并功能 */
			startMergeDraftsOrder();
		});

		// Each checkbox change on a cloud row recomputes whether merging is allowed.
		mCloudAdapter.setCheckChangeListener(() -> checkMergeButtonVisibility());
		mCloudAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
		// Load-more requests the next page without the loading dialog.
		mCloudAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCloudDraft(false, false));
		mCloudAdapter.setDraftsListener(new OnItemClickListenerAdapter<DraftGoodsEntity>() {
			@Override
			public void onItemClick(DraftGoodsEntity draftEntity) {
				// A row tap previews the draft; a child click opens its history dialog.
				showDraftsData(draftEntity);
			}

			@Override
			public void onItemChildClick(DraftGoodsEntity draftEntity) {
				showRecordDialog(draftEntity);
			}
		});
		// The local list is read in one query in doGetLocalDraft, so this adapter gets no
		// load-more listener.
		mLocalAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
		mLocalAdapter.setDraftsListener(new OnItemClickListenerAdapter<DraftGoodsEntity>() {
			@Override
			public void onItemClick(DraftGoodsEntity draftEntity) {
				checkDraftsItemSelectDialog(draftEntity);
			}
		});
		mShortageAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
		mShortageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getShortageDraft(false));
		mShortageAdapter.setOnItemClickListener((adapter, view, position) -> {
			ShortageListBean bean = mShortageAdapter.getItem(position);
			// Only records with status 1 are forwarded to the order screen; taps on other records
			// do nothing.
			if (bean.getStatus() == 1) {
				EventBus.getDefault().post(new ShortageEvent.DraftsItemSelectEvent(bean));
			}
		});
		mShortageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			// Each child button acts on the record at its own position. Replenish asks for
			// confirmation first and then passes just that record's id.
			switch (view.getId()) {
				case R.id.tv_shortage_edit: gotoEditPage(mShortageAdapter.getItem(position)); break;
				case R.id.tv_shortage_rep:
					DialogUtilss.showGotoRepPageDialog(getContext(),
						(dialog, v) -> {
							dialog.dismiss();
							gotoRepSkuPage(String.valueOf(mShortageAdapter.getItem(position).getId()));
						}).show();
					break;
				case R.id.tv_shortage_share: gotoSharePage(mShortageAdapter.getItem(position)); break;
				case R.id.tv_restore: restoreShortageDraft(mShortageAdapter.getItem(position), position); break;
			}
		});
	}

	/**
	 * 切换tab重置按钮
	 */
	private void resetSelectedStyle() {
		// Hides every list and bottom bar, then shows only the selected tab's parts and reloads
		// that tab from page one.
		mBinding.srlDraftCloud.setVisibility(View.GONE);
		mBinding.srlDraftLocal.setVisibility(View.GONE);
		mBinding.srlDraftShortage.setVisibility(View.GONE);

		mBinding.tvBottomUpload.setVisibility(View.GONE);
		mBinding.tvMergeBill.setVisibility(View.INVISIBLE);
		mBinding.llBottomView.setVisibility(View.GONE);
		mBinding.rlBottomShortage.setVisibility(View.GONE);

		mBinding.ctvShortageHistory.setVisibility(View.INVISIBLE);

		if (tabText.startsWith("云草稿")) {
			mBinding.srlDraftCloud.setVisibility(View.VISIBLE);
			getCloudDraft(true, false);
		} else if (tabText.startsWith("待上传")
			|| tabText.startsWith("草稿箱")) {
			mBinding.srlDraftLocal.setVisibility(View.VISIBLE);
			// The upload button appears only with sync enabled, since uploading needs the cloud
			// side.
			mBinding.tvBottomUpload.setVisibility(AppHelper.checkDraftOrderSync() ? View.VISIBLE : View.GONE);
			getLocalDraft(true);
		} else if (tabText.startsWith("缺货")) {
			mBinding.srlDraftShortage.setVisibility(View.VISIBLE);
			mBinding.rlBottomShortage.setVisibility(View.VISIBLE);
			mBinding.ctvShortageHistory.setVisibility(View.VISIBLE);
			getShortageDraft(true);
		}
		// If manager mode was on, performClick runs the manager handler, which turns it off,
		// restores the 管理 label and hides the bottom bar. Select-all and the cloud and local
		// selections are then cleared explicitly.
		if (mBinding.tvManager.isChecked()) {
			mBinding.tvManager.performClick();
			mBinding.tvManager.setChecked(false);
			mBinding.cbAllCheck.setChecked(false);
			mCloudAdapter.setCheckAll(false);
			mLocalAdapter.setCheckAll(false);
		}
	}

	/**
	 * 恢复管理按钮显示状态
	 */
	private void resetManagerStyle() {
		// In shortage history mode (history box checked), the manager button and both bottom bars
		// are hidden. Otherwise manager mode is reset to 管理 and the shortage bottom bar is shown.
		if (tabText.startsWith("缺货")) {
			if (mBinding.ctvShortageHistory.isChecked()) {
				// 缺货买家页
				mBinding.tvManager.setVisibility(View.INVISIBLE);
				mBinding.llBottomView.setVisibility(View.GONE);

				mBinding.rlBottomShortage.setVisibility(View.GONE);
			} else {
				mBinding.tvManager.setChecked(false);
				mBinding.tvManager.setText("管理");
				mBinding.tvManager.setVisibility(View.VISIBLE);

				mBinding.rlBottomShortage.setVisibility(View.VISIBLE);
			}
		} else {
			mBinding.tvManager.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 根据关键字搜索
	 */
	private void keywordSearch() {
		// Reloads the current tab from page one. The keyword itself is read inside each doGet
		// method.
		if (tabText.startsWith("云草稿")) {
			getCloudDraft(true, false);
		} else if (tabText.startsWith("待上传")
			|| tabText.startsWith("草稿箱")) {
			getLocalDraft(true);
		} else if (tabText.startsWith("缺货")) {
			getShortageDraft(true);
		}
	}

	/**
	 * 获取云草稿列表
	 * @param isRefresh true->刷新
	 */
	private void getCloudDraft(boolean isRefresh, boolean hasLoading) {
		// The actual load is in doGetCloudDraft. SingleAsyncAspect.doSingleAsyncMethod receives
		// the closure and decides when it runs. The state array order must match the indexes read
		// by CloudDraftClosure.
		try {
			// 交由 SingleAsyncAspect 切面调度执行
			JoinPoint joinPoint = Factory.makeJP(cloudDraftPart, this, this,
				Conversions.booleanObject(isRefresh), Conversions.booleanObject(hasLoading));
			SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
			Object[] state = {this, Conversions.booleanObject(isRefresh), Conversions.booleanObject(hasLoading), joinPoint};
			aspect.doSingleAsyncMethod(new CloudDraftClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow lets any Throwable, checked or not, propagate unchanged without being
			// wrapped.
			throw rethrow(throwable);
		}
	}

	/**
	 * Static and given the window explicitly because CloudDraftClosure calls it. A refresh resets
	 * to the first page and load-more advances the page. Success records the page and failure
	 * rolls it back, so the next load-more retries the same page.
	 */
	static void doGetCloudDraft(DraftsListPopWindow window, boolean isRefresh, boolean hasLoading, JoinPoint joinPoint) {
		if (isRefresh) {
			window.mDraftPage.indexPage();
		} else {
			window.mDraftPage.nextPage();
		}

		window.mDraftParam.setPage(window.mDraftPage.getIntCurrentPage());
		// The search box text is sent as uid_name, so refreshes and load-more pages stay filtered
		// by the same keyword.
		window.mDraftParam.setUid_name(window.mBinding.etCustomer.getText().toString());

		DraftListEntity.draftList(window.mDraftParam, new ResponseFlowable<DraftListEntity>(hasLoading ? window.mLoadDialog : null, RxHelper.SINGLE) {
			@Override
			public void onSuccess(DraftListEntity data) {
				List<DraftListEntity.DataBean> list = data.getData();

				// A refresh replaces the list. A further page is appended, and load-more then ends
				// or waits based on the page size.
				if (isRefresh) {
					window.mCloudAdapter.setNewInstance(list);
				} else {
					window.mCloudAdapter.addData(list);
					// A short page means no more data. For example, with perpage 5 and 3 items
					// returned, load-more ends; 5 returned keeps it open.
					if (list.size() < window.mDraftParam.getPerpage()) {
						window.mCloudAdapter.getLoadMoreModule().loadMoreEnd();
					} else {
						window.mCloudAdapter.getLoadMoreModule().loadMoreComplete();
					}
				}

				// The merge button is hidden after every successful load and reappears only when a
				// checkbox change recomputes it.
				window.mBinding.tvMergeBill.setVisibility(View.INVISIBLE);

				window.mDraftPage.recordCurrentPage();
			}

			@Override
			public void onError(ResponseThrowable throwable) {
				// Errors go through AppHelper.onNotErrorPrompt rather than a direct toast.
				AppHelper.onNotErrorPrompt(throwable);
				window.mDraftPage.rollBackPage();
			}
		});
	}

	/**
	 * 获取本地草稿列表
	 */
	private void getLocalDraft(boolean isRefresh) {
		try {
			// Same hand-off as getCloudDraft. The state array matches the indexes read by
			// LocalDraftClosure.
			JoinPoint joinPoint = Factory.makeJP(localDraftPart, this, this, Conversions.booleanObject(isRefresh));
			SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
			Object[] state = {this, Conversions.booleanObject(isRefresh), joinPoint};
			aspect.doSingleAsyncMethod(new LocalDraftClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * The DAO query runs on whatever thread the aspect uses for the closure. The Flowable is never
	 * signalled; it only serves to run the two UI updates on the main thread, with errors passed
	 * through ResponseError's transformer.
	 */
	static void doGetLocalDraft(DraftsListPopWindow window, boolean isRefresh, JoinPoint joinPoint) {
		String kw = window.mBinding.etCustomer.getText().toString();
		// The local list has no paging: all unuploaded drafts matching the keyword are read at
		// once, and isRefresh plays no part.
		List list = DraftDaoImpl.instance().getUnUploadDraft(kw);
		Flowable.create((FlowableOnSubscribe<String>) emitter -> {
			window.updateLocalTabTitle(list.size());
			window.mLocalAdapter.setNewInstance(list);
		}, BackpressureStrategy.BUFFER)
			.subscribeOn(AndroidSchedulers.mainThread())
			.compose(ResponseError.exceptionFlowableTransformer())
			.subscribe();
	}

	/**
	 * 获取缺货列表
	 * @param isRefresh true->刷新
	 */
	private void getShortageDraft(boolean isRefresh) {
		try {
			// Same hand-off as getCloudDraft. The state array matches the indexes read by
			// ShortageDraftClosure.
			JoinPoint joinPoint = Factory.makeJP(shortageDraftPart, this, this, Conversions.booleanObject(isRefresh));
			SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
			Object[] state = {this, Conversions.booleanObject(isRefresh), joinPoint};
			aspect.doSingleAsyncMethod(new ShortageDraftClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Uses the same page-advance, record and rollback pattern as doGetCloudDraft, but with no
	 * loading dialog, and errors are shown as a toast.
	 */
	static void doGetShortageDraft(DraftsListPopWindow window, boolean isRefresh, JoinPoint joinPoint) {
		if (isRefresh) {
			window.mShortagePage.indexPage();
		} else {
			window.mShortagePage.nextPage();
		}

		window.mShortageParam.setPage(window.mShortagePage.getIntCurrentPage());
		window.mShortageParam.setBuyer_user(window.mBinding.etCustomer.getText().toString());
		// A checked history box sends history_type 0, otherwise 1; the box therefore switches
		// between the two record sets.
		window.mShortageParam.setHistory_type(window.mBinding.ctvShortageHistory.isChecked() ? 0 : 1);

		ShortageListBean.shortageOrderList(window.mShortageParam,
			new ResponseFlowable<PageEntity<List<ShortageListBean>>>(RxHelper.SINGLE) {
				@Override
				public void onSuccess(PageEntity<List<ShortageListBean>> data) {
					List<ShortageListBean> list = data.getData();

					if (isRefresh) {
						window.mShortageAdapter.setNewInstance(list);
					} else {
						window.mShortageAdapter.addData(list);
						// A page with fewer items than perpage ends load-more; a full page keeps
						// it open.
						if (list.size() < window.mShortageParam.getPerpage()) {
							window.mShortageAdapter.getLoadMoreModule().loadMoreEnd();
						} else {
							window.mShortageAdapter.getLoadMoreModule().loadMoreComplete();
						}
					}
					window.mShortagePage.recordCurrentPage();
				}
				@Override
				public void onError(ResponseThrowable throwable) {
					Toaster.showLong(throwable.getMessage());
					window.mShortagePage.rollBackPage();
				}
			});
	}

	/**
	 * 删除草稿
	 */
	private void deleteDraft() {
		// Cloud drafts are cancelled on the server by their sns. Local drafts are marked -1 in the
		// database. Any other tab deletes the checked shortage records on the server.
		if (AppHelper.checkDraftOrderSync() && tabText.startsWith("云草稿")) {
			String sns = mCloudAdapter.getCheckSns();
			if (TextUtils.isEmpty(sns)) {
				Toaster.showLong("请先选择草稿"); return;
			}

			DraftListEntity.batchCancel(sns, new ResponseFlowable<Object>(mLoadDialog) {
				@Override
				public void onSuccess(Object data) {
					// deleteItemBySn is called only after the server confirms, so a failed request
					// leaves the rows in place.
					mCloudAdapter.deleteItemBySn();
					Toaster.showLong("删除成功");
				}
				@Override
				public void onError(ResponseThrowable throwable) {
					Toaster.showLong(throwable.getMessage());
				}
			});
		} else if (tabText.startsWith("待上传")
			|| tabText.startsWith("草稿箱")) {
			String ids = mLocalAdapter.getCheckIds();
			if (TextUtils.isEmpty(ids)) {
				Toaster.showLong("请先选择草稿"); return;
			}

			// updateDraftById returns the count of changed rows. The list reloads only when at
			// least one changed, and the reload drops the drafts marked -1.
			int number = DraftDaoImpl.instance().updateDraftById(ids, -1);
			if (number > 0) {
				getLocalDraft(true);
			}
		} else {
			String ids = mShortageAdapter.getCheckIds();
			if (TextUtils.isEmpty(ids)) {
				Toaster.showLong("请先选择缺货"); return;
			}

			ShortageListBean.shortageOrderDelete(ids, new ResponseFlowable<Object>(mLoadDialog) {
				@Override
				public void onSuccess(Object data) {
					mShortageAdapter.deleteItemBySn();
					Toaster.showLong("删除成功");
				}
				@Override
				public void onError(ResponseThrowable throwable) {
					Toaster.showLong(throwable.getMessage());
				}
			});
		}
	}

	/**
	 * 预览（展示）草稿内容
	 * @param draftEntity 草稿model
	 */
	private void showDraftsData(DraftGoodsEntity draftEntity) {
		// A fresh param carrying this draft's sn is built, so the shared list params are left
		// untouched.
		DraftParam param = new DraftParam();
		param.setShopId(shopId);
		param.setWarehouse_id(warehouseId);
		param.setType(isBillMode);
		param.setSn(draftEntity.getSn());

		mLoadDialog.show("正在同步云端数据，请稍后");
		DraftListEntity.draftLogs(param.getShopId(), param.getParam(),
			new ResponseFlowable<DraftLogsEntity>(mLoadDialog, RxHelper.SINGLE) {
			@Override
			public void onSuccess(DraftLogsEntity data) {
				// is_edit 0 loads the draft directly. Any other value opens the edit-history
				// dialog, where the user picks a version.
				if (data.getIs_edit() == 0) {
					checkDraftsItemSelectDialog(draftEntity);
				} else {
					showRecordEditDialog(draftEntity);
				}
			}
			@Override
			public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
			}
		});
	}

	/**
	 * 显示草稿历史记录对话框
	 * @param draftEntity 草稿model
	 */
	private void showRecordDialog(DraftGoodsEntity draftEntity) {
		DraftParam param = new DraftParam();
		param.setShopId(shopId);
		param.setWarehouse_id(warehouseId);
		param.setType(isBillMode);
		param.setSn(draftEntity.getSn());
		// The customer alias is sent when the draft has a customer, otherwise an empty string.
		param.setCustomer(draftEntity.getCustomer() != null ? draftEntity.getCustomer().getAlias() : "");

		mRecordDialog = new DraftsRecordDialog(getContext(), param);
		mRecordDialog.setOnDismissListener(di -> {
			mRecordDialog = null;
		});
		mRecordDialog.setLogsListener(new OnItemClickListenerAdapter<DraftGoodsEntity>() {
			@Override
			public void onItemChildClick(DraftGoodsEntity childEntity) {
				showDraftsData(childEntity);
			}
		});
		mRecordDialog.show();
	}

	/**
	 * 显示可编辑的草稿记录弹窗
	 * @param draftEntity 草稿
	 */
	private void showRecordEditDialog(DraftGoodsEntity draftEntity) {
		DraftParam param = new DraftParam();
		param.setShopId(shopId);
		param.setWarehouse_id(warehouseId);
		param.setType(isBillMode);
		param.setSn(draftEntity.getSn());

        mEditDialog = new DraftsRecordEditDialog(getContext(), param);
        // A row click loads the draft this dialog was opened for, while a child click loads the
        // clicked history entry.
        mEditDialog.setLogsListener(new OnItemClickListenerAdapter<DraftGoodsEntity>() {
        	@Override
			public void onItemClick(DraftGoodsEntity entity) {
				checkDraftsItemSelectDialog(draftEntity);
			}

			@Override
			public void onItemChildClick(DraftGoodsEntity childEntity) {
				checkDraftsItemSelectDialog(childEntity);
			}
		});

		mEditDialog.show();
	}

	/**
	 * 检查是否在开单，如果有开单商品，警告是否需要保留
	 * 如果不保留，则:清空开单/追加商品草稿
	 * @param draftEntity 草稿model
	 */
	private void checkDraftsItemSelectDialog(DraftGoodsEntity draftEntity) {
		// 判断如果有开单列表，则先提示需要保留开单商品吗？
		List<OpGoodsEntity> sellList = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
		List<OpGoodsEntity> refundList = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();

		// When either sell or refund billing lists hold goods, the user chooses between reloading
		// (false) and appending (true) through UpdateDraftStatus. Otherwise the draft is sent
		// straight as DraftsItemSelectEvent.
		if (sellList.size() > 0 || refundList.size() > 0) {
			DialogUtilss.showDraftDialog(getContext(),
				// 重新加载
				(dialog, view) -> {
					dialog.dismiss();
					EventBus.getDefault().post(new HomeEvent.UpdateDraftStatus(draftEntity, false));
				},
				// 追加
				(dialog, view) -> {
					dialog.dismiss();
					EventBus.getDefault().post(new HomeEvent.UpdateDraftStatus(draftEntity, true));
				}).show();
		} else {
			EventBus.getDefault().post(new HomeEvent.DraftsItemSelectEvent(draftEntity));
		}
	}

	/**
	 * 设置空页面的内容文字
	 * @param mAdapter 适配器
	 * @param text 文案
	 */
	protected void setEmptyViewContent(BaseQuickAdapter mAdapter, String text) {
		@SuppressLint("InflateParams")
		View view = View.inflate(getContext(), R.layout.layout_no_data, null);
		((TextView) view.findViewById(R.id.tv_message)).setText(text);
		view.findViewById(R.id.iv_action).setVisibility(View.INVISIBLE);
		mAdapter.setEmptyView(view);
	}

	private void startActivity(Class<?> cls, Bundle b) {
		Intent intent = new Intent(getContext(), cls);
		// Extras are added only when a bundle is given.
		if (b != null) {
			intent.putExtras(b);
		}
		getContext().startActivity(intent);
	}

	/**
	 * 从右侧显示草稿箱列表
	 * @param anchorView 锚点
	 */
	public void toggleAtLocation(View anchorView) {
		this.showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
	}

	/**
	 * 修改tab的本地草稿内容
	 * @param size 数量
	 */
	private void updateLocalTabTitle(int size) {
		// The first tab label decides the layout. With 云草稿 first, local is tab 1 labelled 待上传;
		// otherwise it is tab 0 labelled 草稿箱. For example, sync on with 3 drafts gives 待上传(3). The
		// cloud tab never gets a count, so this exact comparison keeps working.
		CharSequence oldText = Objects.requireNonNull(mBinding.tab.getTabAt(0)).getText() + "";

		final String keyword = TextUtils.equals(oldText, "云草稿") ? "待上传" : "草稿箱";
		final int index = TextUtils.equals(oldText, "云草稿") ? 1 : 0;
		TabLayout.Tab tab = mBinding.tab.getTabAt(index);
		if (tab != null) {
			tab.setText(String.format("%s(%s)", keyword, size));
		}
	}

	/**
	 * 手动调用更新草稿箱，用于数据发生变化时，主动更新
	 */
	public void updateDraftsData() {
		// Refreshes cloud and local lists without a loading dialog; the shortage list is not
		// reloaded here.
		getCloudDraft(true, false);
		getLocalDraft(true);
	}

	/**
	 * 缺货/前往编辑页面
	 * @param bean 缺货
	 */
	private void gotoEditPage(ShortageListBean bean) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("shortage_drafts_bean", bean);
		startActivity(ShortageSkuActivity.class, bundle);
	}

	/**
	 * 缺货/前往补货页面
	 * @param shortageOrderIds 缺货记录ids
	 */
	private void gotoRepSkuPage(String shortageOrderIds) {
		// An empty id string stops with a toast. Otherwise the shortage summary is fetched and
		// converted to goods, and the default supplier is then looked up.
		if (!TextUtils.isEmpty(shortageOrderIds)) {
			ShortageParams.Summary summary = new ShortageParams.Summary();
			summary.setOrder_mode(ConfigShared.instance().isSkuBillMode());
			summary.setShortageOrderIds(shortageOrderIds);

			ShortageSummaryBean.shortageOrderSummary(summary,
				new ResponseFlowable<ShortageSummaryBean>(mLoadDialog) {
					@Override
					public void onSuccess(ShortageSummaryBean data) {
						Bundle bundle = new Bundle();
						// RepSkuActivity is started before the goods and supplier are ready.
						// Because the event below is sticky, EventBus keeps it for a subscriber
						// that registers after it is posted.
						startActivity(RepSkuActivity.class, bundle);

						List list = OpGoodsUtils.shortageSummaryToGoods(data);
						PurchaseMergeDetailsBean tempData = new PurchaseMergeDetailsBean();
						SupplierListBean.getSupplierDefault(new ResponseFlowable<SupplierListBean.SupplierBean>(mLoadDialog) {
							@Override
							public void onSuccess(SupplierListBean.SupplierBean data) {
								SupplierListBean.SupplierBean bean = SupplierListBean.optSupplierModel(data);
								EventBus.getDefault().postSticky(
									new RepEvent.DraftsItemSelectEvent(list, new ArrayList<>(), null, bean, tempData, true));
							}

							@Override
							public void onError(ResponseThrowable throwable) {
								Toaster.showLong(throwable.getMessage());
							}
						});
					}

					@Override
					public void onError(ResponseThrowable throwable) {
						Toaster.showLong(throwable.getMessage());
					}
				});
		} else {
			Toaster.showLong("请先选择缺货");
		}
	}

	/**
	 * 缺货/前往共享页面
	 * @param b 缺货详情
	 */
	private void gotoSharePage(ShortageListBean b) {
		List<ShortageListBean> beanList = new ArrayList<>();
		String ids;
		// A null argument means every checked row (and the adapter's checked ids); otherwise only
		// the given record.
		if (b == null) {
			ids = mShortageAdapter.getCheckIds();
			for (ShortageListBean bean : mShortageAdapter.getData()) {
				if (bean.isChecked()) {
					beanList.add(bean);
				}
			}
		} else {
			ids = String.valueOf(b.getId());
			beanList.add(b);
		}

		if (!TextUtils.isEmpty(ids)) {
			// The share-status update ignores both success and failure, and the share event is
			// posted right away without waiting for it.
			ShortageListBean.updateShortageShareStatus(ids, new ResponseFlowable<Object>((Dialog) null) {
				@Override
				public void onSuccess(Object data) {}
				@Override
				public void onError(ResponseThrowable throwable) {}
			});
			EventBus.getDefault().post(new BaseEvent.ShareShortage(beanList));
		} else {
			Toaster.showLong("请先选择缺货");
		}
	}

	/**
	 * 恢复缺货草稿到缺货列表
	 * @param b 缺货
	 * @param position 索引
	 */
	private void restoreShortageDraft(ShortageListBean b, int position) {
		DialogUtils.createPublicDialog(getContext(),
			"是否将给记录恢复至缺货列表？",
			(dialog, view) -> {
				dialog.dismiss();
				// Status 1 restores the record. On success the row with the same id is removed.
				ShortageListBean.shortageOrderStatus(b.getId(), 1, new ResponseFlowable<Object>(RxHelper.SINGLE) {
					@Override
					public void onSuccess(Object data) {
						Toaster.showLong("缺货草稿已恢复");
						// Removes by id rather than by position, so the right row goes even if the
						// list changed while the request was in flight. The list is mutated
						// directly, which is why notifyDataSetChanged follows.
						mShortageAdapter.getData().removeIf(item -> Objects.equals(item.getId(), b.getId()));
						mShortageAdapter.notifyDataSetChanged();
					}
					@Override
					public void onError(ResponseThrowable throwable) {
						Toaster.showLong(throwable.getMessage());
					}
				});
			}).show();
	}

	/**
	 * 检查云草稿是否显示“合并开单”按钮
	 */
	private void checkMergeButtonVisibility() {
		// Multi-type shops never get the button. Otherwise it shows only when the checked drafts
		// share exactly one customer and send-type key, and none already has a third-party merge
		// order or old order id.
		if (AppHelper.isMultiType()) return;
		// 判断合并按钮是否隐藏
		Set<String> set = new HashSet<>();
		int pos = 1;
		for (DraftListEntity.DataBean bean : mCloudAdapter.getData()) {
			if (bean.isChecked()) {
				set.add(String.format("%s_%s", bean.getCustomer(), bean.getSend_type()));
				if (bean.getThird_merge_order_id() > 0) { pos = 0; }
				if (bean.getOld_order_id() > 0) { pos = 0; }
			}
		}

		// For example, two checked drafts for the same customer and send type with no prior order
		// ids give a set size of 1 and pos 1, so the button shows. With nothing checked the set
		// size is 0, so it stays hidden.
		if (set.size() == 1 && pos != 0) {
			mBinding.tvMergeBill.setVisibility(View.VISIBLE);
		} else {
			mBinding.tvMergeBill.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 开始合并草稿
	 */
	private void startMergeDraftsOrder() {
		List<OpGoodsEntity> sellList = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
		List<OpGoodsEntity> refundList = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();

		// Merging is refused while the billing lists hold goods, so the merged draft never mixes
		// with unsaved billing data.
		if (sellList.size() > 0 || refundList.size() > 0) {
			Toaster.showLong("请先保存开单数据"); return;
		}

		mLoadDialog.show();

		// A copy of the adapter data is handed to the IO thread, so the loop does not iterate the
		// live adapter list.
		RxJavaUtils.executeAsyncTask(new RxAsyncTask<List<DraftListEntity.DataBean>, DraftGoodsEntity>(new ArrayList<>(mCloudAdapter.getData())) {
			@Override
			public DraftGoodsEntity doInIOThread(List<DraftListEntity.DataBean> beans) {
				DraftGoodsEntity draftEntity = null;
				Set<String> deleteDraftSet = new LinkedHashSet<>();
				Set<String> sellRemarks = new LinkedHashSet<>();
				Set<String> refundRemarks = new LinkedHashSet<>();

				// The first checked draft that parses becomes the base, and later ones append
				// their sell and refund goods to it. Every checked sn is queued for deletion, even
				// when its JSON fails to parse.
				for (DraftListEntity.DataBean bean : beans) {
					if (bean.isChecked()) {
						DraftGoodsEntity temp = GsonNewFactory.getGson().fromJson(bean.getJson_draft(), DraftGoodsEntity.class);
						if (temp != null) {
							if (draftEntity == null) {
								draftEntity = temp;
							} else {
								List<OpGoodsEntity> sellGoods = temp.getSellGoods();
								List<OpGoodsEntity> refundGoods = temp.getRefundGoods();
								draftEntity.getSellGoods().addAll(sellGoods);
								draftEntity.getRefundGoods().addAll(refundGoods);
							}
							String rs = temp.getSellRemark();
							if (rs != null && !rs.trim().isEmpty()) {
								sellRemarks.add(rs);
							}
							String rr = temp.getRefundRemark();
							if (rr != null && !rr.trim().isEmpty()) {
								refundRemarks.add(rr);
							}
						}
						deleteDraftSet.add(bean.getSn());
					}
				}
				if (draftEntity == null) {
					draftEntity = new DraftGoodsEntity();
				}

				// The LinkedHashSets drop duplicates and keep first-seen order. For example, sell
				// remarks x, x and y become "x,y", and sns A, B and C become "A,B,C".
				String sns = String.join(",", deleteDraftSet);
				String sellRemark = String.join(",", sellRemarks);
				String refundRemark = String.join(",", refundRemarks);
				draftEntity.setDel_draft_order_sn(sns);
				draftEntity.setSellRemark(sellRemark);
				draftEntity.setRefundRemark(refundRemark);
				// The sn is cleared so the merged result is treated as a new draft, while
				// del_draft_order_sn lists the originals.
				draftEntity.setSn("");
				return draftEntity;
			}

			@Override
			public void doInUIThread(DraftGoodsEntity draftEntity) {
				EventBus.getDefault().post(new HomeEvent.DraftsItemSelectEvent(draftEntity));
				// The event is posted before the dialog is dismissed, on the UI thread, from the
				// merged draft or an empty entity when none parsed.
				mLoadDialog.dismiss();
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
