/*
 * Form for adding a supplier, or for editing one when a SupplierBean arrives in the intent extra
 * named supplier. initParam reads that extra, and initData prefills both the request params and
 * the fields from it. save checks the fields, copies them into SupplierParams.Add, and then calls
 * update or add. On success, the returned bean is written to the local supplier store through
 * SingleAsyncAspect, a refresh event is posted for the list screen, and the activity closes. The
 * area dialog writes province, city and district codes into the same params object.
 */
package com.zalbenor.business.ui.supplierUI;

import android.content.Intent;
import android.view.LayoutInflater;

import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.impl.SupplierDaoImpl;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.databinding.ActivitySupplierAddBinding;
import com.zalbenor.business.event.SupplierEvent;
import com.zalbenor.business.ui.editSupplierUI.SupplierDiscountActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 添加供应商
 */
public class SupplierAddActivity extends NBaseDataActivity<ActivitySupplierAddBinding> implements AreaDialog.Callback{

    /**
     * Static description of the saveLocal execution. It is built once in the static initializer
     * and reused by saveLocal to create each join point.
     */
    private static JoinPoint.StaticPart saveLocalPart;
    /**
     * Request body shared by setSupplierBean, selectedArea and save. It is created in initData, so
     * those methods rely on initData having run first.
     */
    private SupplierParams.Add mAddParam;
    /**
     * Non-null means edit mode. It also decides whether the discount screen can be opened.
     */
    private SupplierListBean.SupplierBean mBean;
    private AreaDialog areaDialog;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SupplierAddActivity.java", SupplierAddActivity.class);
        // Describes private void saveLocal(SupplierBean bean) in this class, so the aspect sees
        // each call as an execution of that method.
        saveLocalPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "saveLocal", "com.zalbenor.business.ui.supplierUI.SupplierAddActivity",
                "com.frame.core.model.supplier.SupplierListBean$SupplierBean", "bean", "", "void"), 162);
    }

    @Override
    protected void initParam() {
        mBean = super.getIntent().getParcelableExtra("supplier");
    }

    @Override
    protected void initViewObservable() {
        mBinding.llEditDicount.setOnClickListener(v -> {
            // The discount screen needs a supplier that already exists, so in add mode only a
            // message is shown.
            if(mBean != null) {
                Intent intent = new Intent(getContext(), SupplierDiscountActivity.class);
                intent.putExtra("supplier", mBean);
                startActivity(intent);
            } else {
                showMessage("请先添加供应商");
            }
        });

        mBinding.tvArea.setOnClickListener(v -> {
            // The dialog is created on first use and reports the chosen area back through
            // selectedArea.
            if(areaDialog == null) {
                areaDialog = new AreaDialog(getContext());
                areaDialog.setCallback(SupplierAddActivity.this);
            }
            areaDialog.show();
        });

        mBinding.btnSave.setOnClickListener(v -> save());
    }

    @Override
    protected ActivitySupplierAddBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierAddBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText(mBean == null ? "添加供应商": "编辑供应商");

        mAddParam = new SupplierParams.Add();
        // In edit mode the initial arrears field is disabled, so save sends back the loaded value
        // unchanged.
        if(mBean != null){  //修改供应商信息
            setSupplierBean(mBean);
            mBinding.etDebt.setEnabled(false);
        }
    }

    public void setSupplierBean(SupplierListBean.SupplierBean bean) {
        mAddParam.setName(bean.getName());
        mAddParam.setContact(bean.getContact());
        mAddParam.setMobile(bean.getMobile());
        mAddParam.setStatus(bean.getStatus());
        mAddParam.setIniArrears(bean.getIni_arrears());
        mAddParam.setRegion(bean.getRegion_name());
        // Empty region codes become -1. A non-empty code must be a plain integer for parseInt to
        // accept it.
        mAddParam.setProvince(StringUtils.isEmpty(bean.getProvince_sn()) ? -1 : Integer.parseInt(bean.getProvince_sn()));
        mAddParam.setCity(StringUtils.isEmpty(bean.getCity_sn()) ? -1 : Integer.parseInt(bean.getCity_sn()));
        mAddParam.setDistrict(StringUtils.isEmpty(bean.getDistrict_sn()) ? -1 : Integer.parseInt(bean.getDistrict_sn()));
        mAddParam.setAddress(bean.getAddress());
        mAddParam.setSort(bean.getSort());
        mAddParam.setRemark(bean.getRemark());

        mBinding.etName.setText(bean.getName());
        mBinding.etContact.setText(bean.getContact());
        mBinding.etMobile.setText(bean.getMobile());
        // Status 1 turns the switch on, and save writes back 1 or 0 from it.
        mBinding.swStatus.setChecked(bean.getStatus() == 1);
        // Initial arrears are held in hundredths and shown divided by 100, which mirrors the
        // multiply-by-100 in save.
        mBinding.etDebt.setText(MoneyUtils.divEncrypt100(bean.getIni_arrears()));
        mBinding.tvArea.setText(bean.getRegion_name());
        mBinding.etAddress.setText(bean.getAddress());
        mBinding.etSort.setText(String.valueOf(bean.getSort()));
        mBinding.etRemark.setText(bean.getRemark());
    }

    @Override
    public void selectedArea(int[] code, String[] name) {
        // Expects three-element arrays ordered province, city, district. The label joins the three
        // names with hyphens, for example A-B-C.
        String area = String.format("%s-%s-%s", name[0], name[1], name[2]);
        mAddParam.setProvince(code[0]);
        mAddParam.setCity(code[1]);
        mAddParam.setDistrict(code[2]);
        mAddParam.setRegion(area);
        mBinding.tvArea.setText(area);
    }

    public void save(){
        // Checks run in order and stop at the first failure, so only one message is shown.
        if(StringUtils.isEmpty(mBinding.etName.getText())){
            showMessage("请添加供应商名称");
            return;
        }
        if(StringUtils.isEmpty(mBinding.etContact.getText())){
            showMessage("请添加负责人");
            return;
        }
        if(!RegexUtils.isMobileSimple(mBinding.etMobile.getText())){
            showMessage("手机号格式不对");
            return;
        }

        mAddParam.setName(mBinding.etName.getText()+"");
        mAddParam.setContact(mBinding.etContact.getText()+"");
        mAddParam.setMobile(mBinding.etMobile.getText()+"");
        mAddParam.setStatus(mBinding.swStatus.isChecked() ? 1 : 0);
        // An empty field counts as 0. The amount is scaled by 100 with BigDecimal, so 12.5 becomes
        // 1250.0, and it is sent as that string.
        BigDecimal debt =new BigDecimal(StringUtils.isEmpty(mBinding.etDebt.getText()) ? "0" : mBinding.etDebt.getText() + "");
        BigDecimal debtFen = debt.multiply(new BigDecimal(100));
        mAddParam.setIniArrears(debtFen.toString());
        mAddParam.setAddress(mBinding.etAddress.getText() +"");
        // An empty sort field leaves whatever sort the params already hold, which in edit mode is
        // the loaded bean's sort.
        if(!StringUtils.isEmpty(mBinding.etSort.getText()))
            mAddParam.setSort(Integer.parseInt(mBinding.etSort.getText() + ""));
        mAddParam.setRemark(mBinding.etRemark.getText()+"");
        // An edit sends the existing id with the params, while an add sends the params alone.
        if(mBean != null){  //修改供应商
            SupplierListBean.updateSupplier(mBean.getId(), mAddParam, getResponse(false));
        }else {      //新增供应商
            SupplierListBean.addSupplier(mAddParam, getResponse(true));
        }
    }

    /**
     * isAdd only chooses the success message; both paths share the rest of the handling.
     */
    private ResponseFlowable<SupplierListBean.SupplierBean> getResponse(boolean isAdd) {
        return new ResponseFlowable<SupplierListBean.SupplierBean>(loadingDialog()) {
            @Override
            public void onSuccess(SupplierListBean.SupplierBean bean) {
                // Order on success: cache the returned bean locally, tell the list screen to
                // reload, show the message, then close.
                saveLocal(bean);
                EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                showMessage(isAdd ? "添加成功" : "修改成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        };
    }

    /**
     * 新增或者更新本地供应商信息，交由 SingleAsyncAspect 异步执行
     * @param bean
     */
    private void saveLocal(SupplierListBean.SupplierBean bean){
        try {
            // Builds the join point with this as both the caller and the target and the bean as
            // its argument. It packs activity, bean and join point in the order SaveLocalClosure
            // unpacks them, and hands the closure to SingleAsyncAspect, which decides when
            // saveLocalBody runs.
            JoinPoint point = Factory.makeJP(saveLocalPart, this, this, bean);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] state = {this, bean, point};
            aspect.doSingleAsyncMethod(new SaveLocalClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Body that runs through SaveLocalClosure. It wraps the single bean in a one-element list,
     * because smartSetSuppliers takes a list.
     */
    static final void saveLocalBody(SupplierAddActivity activity, SupplierListBean.SupplierBean bean,
            JoinPoint point){
        List<SupplierListBean.SupplierBean> list = new ArrayList<>();
        list.add(bean);
        SupplierDaoImpl.instance().smartSetSuppliers(list);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
