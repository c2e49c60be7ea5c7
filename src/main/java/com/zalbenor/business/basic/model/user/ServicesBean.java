/*
 * Holds a service package and the list of permissions that come with it, and fetches both for a
 * role id. getServices hands the UserService request and the caller's observer to
 * RxHelper.subscribe. The bean and both nested types are Parcelable, so the whole result, list
 * included, can be written to a Parcel and rebuilt in the same order.
 */
package com.zalbenor.business.basic.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.UserService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;

import java.util.List;

public class ServicesBean implements Parcelable {
    /**
     * servicepackage : {"id":6,"name":"标准版","description":"云端器材管理提供仓库管理、出入库管理、商品管理、供应商管理、会员管理、专属价格管理、标签自动生成、智能推荐以及收益等辅助分析功能，帮助、提高经营效率，快速实现经营数据化。（本套餐不支持顾客账号登陆购物系统)","num":30,"sd_num":5,"notification_num":0}
     * permissions : [{"id":1,"url":"admin/menu/index","name":"菜单","type_id":1},{"id":2,"url":"admin/person/changePwd","name":"修改密码","type_id":1},{"id":3,"url":"admin/adminUser/lst","name":"员工管理","type_id":1},{"id":4,"url":"goods/coupon/lst","name":"卡券管理","type_id":1},{"id":5,"url":"admin/menu/lst","name":"菜单管理","type_id":1},{"id":6,"url":"admin/role-generate/lst","name":"权限管理","type_id":1},{"id":7,"url":"admin/roleGenerate/lst","name":"角色管理","type_id":1},{"id":8,"url":"admin/warn/warn","name":"预警设置","type_id":1},{"id":10,"url":"admin/shop/adminIndex","name":"店铺管理","type_id":1},{"id":12,"url":"admin/purchaser/lst","name":"采购员管理","type_id":1},{"id":13,"url":"goods/machine/machineLst","name":"设备管理","type_id":1},{"id":14,"url":"goods/tag/tagLst","name":"标签管理","type_id":1},{"id":15,"url":"admin/shop/recommend","name":"意见反馈","type_id":1},{"id":16,"url":"admin/shop/modifyShop","name":"修改店招","type_id":1},{"id":17,"url":"supplier/manage/supplier","name":"供应商管理","type_id":1},{"id":18,"url":"supplier/supply/addSupply","name":"添加供应商","type_id":1},{"id":19,"url":"supplier/manage/supplier","name":"供应商列表","type_id":1},{"id":20,"url":"warehouse/manage","name":"仓库管理","type_id":1},{"id":21,"url":"warehouse/newWarehouse","name":"新建仓库","type_id":1},{"id":22,"url":"warehouse/outbound\t","name":"仓库调拨","type_id":1},{"id":23,"url":"warehouse/manage\t","name":"仓库列表","type_id":1},{"id":24,"url":"warehouse/outbound","name":"调拨列表","type_id":1},{"id":25,"url":"goods/goods/goodsList","name":"商品管理","type_id":1},{"id":26,"url":"goods/goods/goodsAdd","name":"商品添加","type_id":1},{"id":27,"url":"goods/classRoom/catalgoodsList","name":"商品分类设置","type_id":1},{"id":28,"url":"goods/catalog/goodsCatalgoods","name":"商品分类汇总","type_id":1},{"id":29,"url":"goods/bags/overDue","name":"到期商品","type_id":1},{"id":30,"url":"admin/shop/shopSysLog","name":"操作日志","type_id":1},{"id":31,"url":"goods/bags/marketGoods","name":"营销管理","type_id":1},{"id":32,"url":"goods/discount/disLst","name":"商品折扣","type_id":1},{"id":33,"url":"admin/shop/shopNotice","name":"商户公告","type_id":1},{"id":35,"url":"goods/member/memberGoods","name":"会员管理","type_id":1},{"id":36,"url":"goods/member/memberGoods","name":"用户管理","type_id":1},{"id":37,"url":"goods/rollhome/emphasis","name":"","type_id":1},{"id":38,"url":"goods/rollhome/emphasis","name":"","type_id":1},{"id":39,"url":"finance/account/account","name":"供应商流水","type_id":1},{"id":40,"url":"warehouse/intoLog","name":"入库记录","type_id":1},{"id":41,"url":"warehouse/outLog","name":"出库记录","type_id":1},{"id":42,"url":"goods/bags/areaPrice","name":"促销设置","type_id":1},{"id":43,"url":"finance/statistics/profit","name":"报表管理","type_id":1},{"id":44,"url":"finance/statistics/goodsAnalysis","name":"商品统计","type_id":1},{"id":45,"url":"finance/statistics/goodsProfit","name":"综合收益统计","type_id":1},{"id":46,"url":"goods/bags/areaPrice","name":"地区价格","type_id":1},{"id":48,"url":"goods/moduleManage/freeOrders","name":"专题管理","type_id":1},{"id":49,"url":"order/buyTeam/lst","name":"采购管理","type_id":1},{"id":50,"url":"order/buyTeam/lst","name":"采购员列表","type_id":1},{"id":51,"url":"order/buyTeam/achievement","name":"绩效设置","type_id":1},{"id":52,"url":"order/buyTeam/group","name":"员工分组","type_id":1},{"id":53,"url":"order/buyTeam/statistics","name":"绩效统计","type_id":1},{"id":55,"url":"order/buyTeam/bill","name":"流水列表","type_id":1},{"id":56,"url":"goods/groupon/groupList","name":"拼团","type_id":1},{"id":58,"url":"goods/member/settings","name":"会员管理设置","type_id":1},{"id":59,"url":"order/delivery/user\t","name":"配送中心","type_id":1},{"id":60,"url":"order/delivery/user\t","name":"配送员管理","type_id":1},{"id":61,"url":"order/buyTeam/limit","name":"员工限额","type_id":1},{"id":63,"url":"finance/dataShow/goodsSale","name":"销售数据看板","type_id":2},{"id":65,"url":"finance/dataShow/area","name":"地区销售数据看板","type_id":2},{"id":66,"url":"goods/standard/goodsList","name":"供应商","type_id":1},{"id":67,"url":"goods/standard/goodsList","name":"标品","type_id":1},{"id":68,"url":"goods/standard/goodsTypelList","name":"标品分类","type_id":1}]
     */

    private ServicePackageBean servicepackage;
    /**
     * A list of PermissionsBean, while RoleInfoBean keeps a single one of the same type. The list
     * is written as a typed list and rebuilt through PermissionsBean.CREATOR.
     */
    private List<PermissionsBean> permissions;

    public ServicePackageBean getServicepackage() {
        return servicepackage;
    }

    public void setServicepackage(ServicePackageBean servicepackage) {
        this.servicepackage = servicepackage;
    }

    public List<PermissionsBean> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<PermissionsBean> permissions) {
        this.permissions = permissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The package goes first as a Parcelable with its class name. The list follows as a typed
        // list, which writes no class names, so the reader must name PermissionsBean.CREATOR.
        dest.writeParcelable(this.servicepackage, flags);
        // A null list is written as a -1 length marker, and the constructor gets null back, not an
        // empty list.
        dest.writeTypedList(this.permissions);
    }

    /**
     * No-argument constructor for building the bean outside a Parcel.
     */
    public ServicesBean() {
    }

    protected ServicesBean(Parcel in) {
        // Reads the package with ServicePackageBean's class loader before the list. The order must
        // match writeToParcel, or the list read would start in the middle of the package data.
        this.servicepackage = in.readParcelable(ServicePackageBean.class.getClassLoader());
        this.permissions = in.createTypedArrayList(PermissionsBean.CREATOR);
    }

    /**
     * Lets Android rebuild ServicesBean from a Parcel; newArray only allocates empty slots.
     */
    public static final Creator<ServicesBean> CREATOR = new Creator<ServicesBean>() {
        @Override
        public ServicesBean createFromParcel(Parcel source) {
            return new ServicesBean(source);
        }

        @Override
        public ServicesBean[] newArray(int size) {
            return new ServicesBean[size];
        }
    };

    /**
     * Unlike RoleInfoBean.getRoleInfo, this builds no pipeline of its own and passes the request
     * and observer to RxHelper.subscribe.
     */
    public static void getServices(Integer roleId, ResponseObserver<ServicesBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(UserService.class).getServices(roleId), observer);
    }
}
