/*
 * Holds a role together with its permission data as returned by the user service, and fetches it
 * for a role id. getRoleInfo starts the request, attaches the observer's subscribe hook and
 * lifecycle binding, and applies the shared scheduler and error transformers. It then sends the
 * bean to response or the error to errorResponse. Both parts are nested Parcelables, so the bean
 * can be passed through a Parcel and rebuilt in the same order.
 */
package com.zalbenor.business.basic.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.api.UserService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;

/**
 * role and permissions are separate nested objects, and either can be null when written to or read
 * from a Parcel.
 */
public class RoleInfoBean implements Parcelable {
    /**
     * role : {"id":1,"name":"超级管理员","description":"超级管理员","status":1}
     * permissions : {"id":1,"name":"运营","description":"运营","default_url":"admin/menu/index","route":[""],"menu":[{"show":"1","title":"系统设置","id":1,"children":[{"show":"1","title":"修改密码","id":2,"children":[]},{"show":"1","title":"员工管理","id":3,"children":[]},{"show":"1","title":"卡券管理","id":4,"children":[]},{"show":"1","title":"菜单管理","id":5,"children":[]},{"show":"1","title":"权限管理","id":6,"children":[]},{"show":"1","title":"角色管理","id":7,"children":[]},{"show":"1","title":"预警设置","id":8,"children":[]}]},{"show":"1","title":"店铺管理","id":10,"children":[{"show":"1","title":"采购员管理","id":12,"children":[]},{"show":"1","title":"设备管理","id":13,"children":[]},{"show":"1","title":"标签管理","id":14,"children":[]},{"show":"1","title":"意见反馈","id":15,"children":[]},{"show":"1","title":"修改店招","id":16,"children":[]},{"show":"1","title":"操作日志","id":30,"children":[]},{"show":"1","title":"微信分销","id":37,"children":[]},{"show":"1","title":"奖励设置","id":38,"children":[]}]},{"show":"1","title":"供应商管理","id":17,"children":[{"show":"1","title":"添加供应商","id":18,"children":[]},{"show":"1","title":"供应商列表","id":19,"children":[]},{"show":"1","title":"供应商流水","id":39,"children":[]}]},{"show":"1","title":"仓库管理","id":20,"children":[{"show":"1","title":"新建仓库","id":21,"children":[]},{"show":"1","title":"仓库调拨","id":22,"children":[]},{"show":"1","title":"仓库列表","id":23,"children":[]},{"show":"1","title":"调拨列表","id":24,"children":[]},{"show":"1","title":"入库记录","id":40,"children":[]},{"show":"1","title":"出库记录","id":41,"children":[]}]},{"show":"1","title":"商品管理","id":25,"children":[{"show":"1","title":"商品入库","id":26,"children":[]},{"show":"1","title":"商品分类设置","id":27,"children":[]},{"show":"1","title":"商品分类汇总","id":28,"children":[]},{"show":"1","title":"过期商品","id":29,"children":[]},{"show":"1","title":"供应商","id":66,"children":[]},{"show":"1","title":"标品","id":67,"children":[]},{"show":"1","title":"标品分类","id":68,"children":[]}]},{"show":"1","title":"营销管理","id":31,"children":[{"show":"1","title":"商品折扣","id":32,"children":[]},{"show":"1","title":"商户公告","id":33,"children":[]},{"show":"1","title":"促销设置","id":42,"children":[]},{"show":"1","title":"打包订购","id":48,"children":[]},{"show":"1","title":"拼团","id":56,"children":[]}]},{"show":"1","title":"会员管理","id":35,"children":[{"show":"1","title":"会员分组","id":36,"children":[]},{"show":"1","title":"专属价格","id":46,"children":[]},{"show":"1","title":"会员设置","id":58,"children":[]}]},{"show":"1","title":"报表管理","id":43,"children":[{"show":"1","title":"商品统计","id":44,"children":[]},{"show":"1","title":"综合收益统计","id":45,"children":[]},{"show":"0","title":"销售数据看板","id":63,"children":[]},{"show":"0","title":"地区销售数据看板","id":65,"children":[]}]},{"show":"1","title":"采购管理","id":49,"children":[{"show":"1","title":"采购员列表","id":50,"children":[]},{"show":"1","title":"绩效设置","id":51,"children":[]},{"show":"1","title":"员工分组","id":52,"children":[]},{"show":"0","title":"绩效统计","id":53,"children":[]},{"show":"1","title":"员工流水","id":55,"children":[]},{"show":"0","title":"员工限额","id":61,"children":[]}]},{"show":"1","title":"配送中心","id":59,"children":[{"show":"1","title":"配送员管理","id":60,"children":[]}]}]}
     */

    private RolesBean role;
    /**
     * A single PermissionsBean here, whereas ServicesBean holds a list of the same type.
     */
    private PermissionsBean permissions;

    public RolesBean getRole() {
        return role;
    }

    public void setRole(RolesBean role) {
        this.role = role;
    }

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    /**
     * Returning 0 declares that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name with each value, so the reader needs a class
        // loader that can find RolesBean and PermissionsBean. A null value is written as null and
        // read back as null.
        dest.writeParcelable(this.role, flags);
        dest.writeParcelable(this.permissions, flags);
    }

    public RoleInfoBean() {
    }

    protected RoleInfoBean(Parcel in) {
        // Reads role before permissions to match the write order; swapping either side would hand
        // the wrong bytes to each type.
        this.role = in.readParcelable(RolesBean.class.getClassLoader());
        this.permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild the bean, including when it is nested with writeParcelable;
     * newArray only allocates empty slots.
     */
    public static final Parcelable.Creator<RoleInfoBean> CREATOR = new Parcelable.Creator<RoleInfoBean>() {
        @Override
        public RoleInfoBean createFromParcel(Parcel source) {
            return new RoleInfoBean(source);
        }

        @Override
        public RoleInfoBean[] newArray(int size) {
            return new RoleInfoBean[size];
        }
    };

    /**
     * roleId is passed to getRoleInfo as is. Here the lifecycle binding is applied before
     * schedulersTransformer, while SupplierStatusListBean.getGoodsSupplier applies them the other
     * way round.
     */
    public static void getRoleInfo(Integer roleId, ResponseObserver<RoleInfoBean> observer) {
        RetroFactory.custom(UserService.class).getRoleInfo(roleId)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }
}
