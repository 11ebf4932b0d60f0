package com.sylarix.androidframe.common.permission;

/**
 * 权限申请结果
 */
public abstract class PermissionCallBack {

    /** 所申请的权限都已授予 */
    public abstract void onSuccess(String permission);

    /** 有权限被拒绝，参数为第一个被拒绝的权限 */
    public abstract void onfail(String permission);
}
