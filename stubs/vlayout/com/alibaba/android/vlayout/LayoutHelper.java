// Stand-in for vlayout (com.alibaba.android.vlayout): how one sub-adapter's items are laid out.
package com.alibaba.android.vlayout;

/**
 * VirtualLayoutManager lays every section out as a vertical list, so a helper carries no
 * settings of its own here.
 */
public abstract class LayoutHelper {
}
