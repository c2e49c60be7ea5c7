/*
 * Three-wheel picker for province, city and district. getData, getCitys and getDistricts each pass
 * a closure to AsyncAspect.doAsyncMethod, and that closure runs a static load method. The load
 * method queries AreaDaoImpl and posts the wheel update to a main-looper Handler. Loading
 * cascades: the posted province task selects an entry and calls getCitys, whose task selects a
 * city and calls getDistricts. Confirming reports codes and names to the Callback only when all
 * three codes are positive.
 */
package com.zalbenor.business.ui.supplierUI;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.frame.core.aop.AsyncAspect;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.database.impl.AreaDaoImpl;
import com.frame.core.model.DistrictBean;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.databinding.DialogAreaBinding;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/*
  地区选择
 */
public class AreaDialog extends NBaseCustomDialog<DialogAreaBinding> {
    /**
     * Static join point parts, built once by initJoinPoints. getDistricts, getCitys and getData
     * use them to build the join point handed to the aspect.
     */
    private static JoinPoint.StaticPart sDistrictsPart = null;
    private static JoinPoint.StaticPart sCitysPart = null;
    private static JoinPoint.StaticPart sDataPart = null;
    /**
     * Six slots: [0]/[1] hold province codes and names, [2]/[3] city, [4]/[5] district. Codes are
     * kept as strings and parsed back with Integer.parseInt when a wheel position is chosen.
     */
    private String[][] mAreas = new String[6][];
    private String mPName;
    private String mCName;
    private String mDName;
    /**
     * Handler bound to the main looper; every load method posts its wheel update through it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A value of -1 means nothing is chosen. The load methods compare the current value with each
     * entry to pick the wheel's starting index and fall back to index 0 when none matches.
     */
    private int mPCode = -1;
    private int mCCode = -1;
    private int mDCode = -1;
    private Callback mCallback;

    static {
        initJoinPoints();
    }

    // Static join point descriptors used by the async aspect
    private static void initJoinPoints() {
        // Describes the three private void methods that start loading: getDistricts and getCitys
        // take one int parameter named code, and getData takes none.
        Factory factory = new Factory("AreaDialog.java", AreaDialog.class);
        sDistrictsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getDistricts", "com.zalbenor.business.ui.supplierUI.AreaDialog", "int", "code",
                "", "void"), 116);
        sCitysPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getCitys", "com.zalbenor.business.ui.supplierUI.AreaDialog", "int", "code", "",
                "void"), 143);
        sDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getData", "com.zalbenor.business.ui.supplierUI.AreaDialog", "", "", "", "void"),
                171);
    }

    public AreaDialog(Context context) {
        super(context);
    }

    @Override
    protected int getDialogWidth() {
        return PixelUtil.getScreenW() - 100;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * 默认选中
     */
    public void selected(int province, int city, int district) {
        mPCode = province;
        mCCode = city;
        mDCode = district;
        if (mBinding != null) {
            getData();
        }
    }

    @Override
    protected DialogAreaBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogAreaBinding.inflate(inflater);
    }

    @Override
    protected int getDialogHeight() {
        return super.getDialogHeight();
    }

    @Override
    public void initData() {
        mBinding.avPro.setIsLoop(false);
        mBinding.avPro.setMaxTextSizeToMini(30);
        // Choosing a province clears the city and district so stale codes cannot be confirmed,
        // then loads that province's cities. With mCCode at -1 no city matches, so the first city
        // is selected and recorded.
        mBinding.avPro.setOnSelectListener((position, text) -> {
            mPCode = Integer.parseInt(mAreas[0][position]);
            mPName = text;

            mCCode = -1;
            mDCode = -1;
            mCName = null;
            mDName = null;
            getCitys(mPCode);
        });

        mBinding.avCity.setIsLoop(false);
        mBinding.avCity.setMaxTextSizeToMini(30);
        // Same reset one level down: clears the district and loads the chosen city's districts,
        // which then start at index 0.
        mBinding.avCity.setOnSelectListener((position, text) -> {
            mCCode = Integer.parseInt(mAreas[2][position]);
            mCName = text;

            mDCode = -1;
            mDName = null;
            getDistricts(mCCode);
        });

        mBinding.avDir.setIsLoop(false);
        mBinding.avDir.setMaxTextSizeToMini(30);
        mBinding.avDir.setOnSelectListener((position, text) -> {
            mDCode = Integer.parseInt(mAreas[4][position]);
            mDName = text;
        });

        getData();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {
        mBinding.tv.setOnClickListener(v -> {
            dismiss();
        });
        mBinding.tv01.setOnClickListener(v -> {
            // Returns silently while any level has no positive code.
            if (mPCode <= 0 || mCCode <= 0 || mDCode <= 0) return;
            int[] codes = new int[]{mPCode, mCCode, mDCode};
            String[] names = new String[]{mPName, mCName, mDName};
            // Without a callback the click does nothing and the dialog stays open.
            if (mCallback != null) {
                mCallback.selectedArea(codes, names);
                dismiss();
            }
        });
    }

    /**
     * Packs this, the boxed code and a join point in the order GetDistrictsClosure.run unpacks
     * them. Any Throwable from the aspect escapes unchecked through rethrow.
     */
    private void getDistricts(int code) {
        try {
            JoinPoint point = Factory.makeJP(sDistrictsPart, this, this, Conversions.intObject(code));
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(code), point};
            aspect.doAsyncMethod(new AreaDialog$GetDistrictsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds parallel code and name arrays for the city's districts and finds the index whose code
     * equals mDCode, defaulting to 0. Example: for codes [101, 102, 103], an mDCode of 102 gives
     * index 1, while -1 gives 0 and the posted task then sets mDCode to 101.
     */
    static final void loadDistricts(AreaDialog dialog, int code, JoinPoint point) {
        List<DistrictBean> area = AreaDaoImpl.instance().getDistricts(code);
        int size = area.size();
        String[] areaCodes = new String[size];
        String[] areaNames = new String[size];
        int selected = 0;
        for (int i = 0; i < size; i++) {
            DistrictBean areaBean = area.get(i);
            if (dialog.mDCode == areaBean.getCode()) {
                selected = i;
            }
            areaCodes[i] = String.valueOf(areaBean.getCode());
            areaNames[i] = areaBean.getName();
        }
        // The arrays are replaced in the posted task, together with the wheel that shows them.
        int selectedIndex = selected;
        dialog.mHandler.post(() -> {
            // An empty list empties the wheel and leaves the current code unchanged, so after a
            // reset to -1 confirmation stays blocked.
            dialog.mAreas[4] = areaCodes;
            dialog.mAreas[5] = areaNames;
            dialog.mBinding.avDir.setData(Arrays.asList(areaNames));
            if (areaNames.length > 0) {
                dialog.mBinding.avDir.setSelected(selectedIndex);

                // The code and name are written here directly, so the selected district is
                // recorded without a user gesture.
                dialog.mDCode = Integer.parseInt(areaCodes[selectedIndex]);
                dialog.mDName = areaNames[selectedIndex];
            }
        });
    }

    private void getCitys(int code) {
        try {
            JoinPoint point = Factory.makeJP(sCitysPart, this, this, Conversions.intObject(code));
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(code), point};
            aspect.doAsyncMethod(new AreaDialog$GetCitysClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same matching as loadDistricts, using mCCode over the cities of the given code. Its posted
     * task goes on to load the districts of whichever city it selects.
     */
    static final void loadCitys(AreaDialog dialog, int code, JoinPoint point) {
        List<DistrictBean> areaBeans = AreaDaoImpl.instance().getCits(code);
        int size = areaBeans.size();
        String[] areaCodes = new String[size];
        String[] areaNames = new String[size];
        int selected = 0;
        for (int i = 0; i < size; i++) {
            DistrictBean areaBean = areaBeans.get(i);
            if (dialog.mCCode == areaBean.getCode()) selected = i;
            areaCodes[i] = String.valueOf(areaBean.getCode());
            areaNames[i] = areaBean.getName();
        }
        int selectedIndex = selected;
        dialog.mHandler.post(() -> {
            dialog.mAreas[2] = areaCodes;
            dialog.mAreas[3] = areaNames;
            dialog.mBinding.avCity.setData(Arrays.asList(areaNames));
            if (areaNames.length > 0) {
                dialog.mBinding.avCity.setSelected(selectedIndex);

                dialog.mCCode = Integer.parseInt(areaCodes[selectedIndex]);
                dialog.mCName = areaNames[selectedIndex];
                // Continues the cascade so the district wheel always follows the city now shown.
                dialog.getDistricts(Integer.parseInt(areaCodes[selectedIndex]));
            }
        });
    }

    /**
     * Entry point of the cascade, called from initData and from selected once the binding exists.
     */
    private void getData() {
        try {
            JoinPoint point = Factory.makeJP(sDataPart, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, point};
            aspect.doAsyncMethod(new AreaDialog$GetDataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unlike the city and district loads, it stores mAreas[0] and [1] before posting. If the
     * province list is empty, the posted task does nothing, so the wheel and mPCode keep their
     * previous values.
     */
    static final void loadProvinces(AreaDialog dialog, JoinPoint point) {
        List<DistrictBean> areaBeans = AreaDaoImpl.instance().getProvinces();
        int size = areaBeans.size();
        String[] areaCodes = new String[size];
        String[] areaNames = new String[size];
        int selected = 0;
        for (int i = 0; i < size; i++) {
            DistrictBean areaBean = areaBeans.get(i);
            if (dialog.mPCode == areaBean.getCode()) selected = i;
            areaCodes[i] = String.valueOf(areaBean.getCode());
            areaNames[i] = areaBean.getName();
        }
        dialog.mAreas[0] = areaCodes;
        dialog.mAreas[1] = areaNames;
        int selectedIndex = selected;
        dialog.mHandler.post(() -> {
            if (dialog.mAreas[1].length > 0) {
                dialog.mBinding.avPro.setData(Arrays.asList(dialog.mAreas[1]));
                dialog.mBinding.avPro.setSelected(selectedIndex);

                dialog.mPCode = Integer.parseInt(dialog.mAreas[0][selectedIndex]);
                dialog.mPName = dialog.mAreas[1][selectedIndex];
                // Starts the city load for the province just selected, which in turn loads its
                // districts.
                dialog.getCitys(Integer.parseInt(dialog.mAreas[0][selectedIndex]));
            }
        });
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives three-element arrays in province, city, district order; codes and names share
     * indexes.
     */
    public interface Callback {
        void selectedArea(int[] codes, String[] names);
    }
}
