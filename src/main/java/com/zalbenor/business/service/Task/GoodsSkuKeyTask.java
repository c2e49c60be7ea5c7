/*
 * Builds a DevSkuKeyBean that maps key slots to colour and size names for one item, and sends it
 * as a SKU keyboard page tagged with total and now. A colour qualifies when its key mapping is
 * from 0 to 99. A size qualifies when its mapping is non-negative and has an entry in
 * sizePositions. Nothing is sent, and loading() is not called, unless at least one colour and one
 * size qualify.
 */
package com.zalbenor.business.service.Task;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.zalbenor.business.service.WorkService;
import com.zalbenor.data.entity.device.DevSkuKeyBean;
import com.zalbenor.data.model.GoodsSkuBean;

import java.util.List;

public class GoodsSkuKeyTask extends BaseTask {

    private String itemNo;
    private List<GoodsSkuBean.ColorsBean> colors;
    private List<GoodsSkuBean.SizesBean> sizes;
    /**
     * Only its lookups matter: a size counts when get(mapping, -1) returns 0 or more, so a mapping
     * missing from the array is skipped.
     */
    private SparseIntArray mSizePositions;
    private int total, now;

    public GoodsSkuKeyTask(String item_no, List<GoodsSkuBean.ColorsBean> colors, List<GoodsSkuBean.SizesBean> sizes,
                    SparseIntArray sizePositions, int total, int now) {
        super("normal");
        this.itemNo = item_no;
        this.colors = colors;
        this.sizes = sizes;
        this.mSizePositions = sizePositions;
        this.total = total;
        this.now = now;
    }

    @Override
    public void run() {
        boolean defC = false, defS = false;
        SparseArray<String> arrayC = new SparseArray<>();
        SparseArray<String> arrayS = new SparseArray<>();
        DevSkuKeyBean bean = new DevSkuKeyBean();
        for (GoodsSkuBean.ColorsBean color : colors) {
            if (color.getKeymapping() > -1 && color.getKeymapping() < 100) {
                arrayC.put(color.getKeymapping(), color.getName());
                // The first qualifying colour in list order becomes the default, and later ones
                // only add names. A repeated mapping overwrites the earlier name in arrayC; sizes
                // below follow the same rule.
                if (!defC) {
                    bean.setDefColor(color.getKeymapping());
                    defC = true;
                }
            }
        }
        for (GoodsSkuBean.SizesBean size : sizes) {
            if (size.getKeymapping() > -1 && (mSizePositions.get(size.getKeymapping(), -1) > -1 )) {
                arrayS.put(size.getKeymapping(), size.getName());
                if (!defS) {
                    bean.setDefSize(size.getKeymapping());
                    defS = true;
                }
            }
        }
        bean.setColorNames(arrayC);
        bean.setSizeNames(arrayS);
        bean.setSku(itemNo);
        bean.setTotal(total);
        bean.setNow(now);
        if (arrayC.size() > 0 && arrayS.size() > 0) {
            WorkService.command.sendSkuKeyboard(bean, total, now);
            loading();
        }

    }
}
