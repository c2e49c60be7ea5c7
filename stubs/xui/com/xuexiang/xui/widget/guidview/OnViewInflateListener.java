// Stand-in for XUI (com.xuexiang.xui): hears when a guide's own view has been inflated.
package com.xuexiang.xui.widget.guidview;

import android.view.View;

public interface OnViewInflateListener {

    void onViewInflated(View view);
}
