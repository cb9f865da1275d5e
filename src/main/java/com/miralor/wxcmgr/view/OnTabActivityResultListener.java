package com.miralor.wxcmgr.view;

import android.content.Intent;

/**
 * Callback through which a tab-hosted activity receives startActivityForResult results.
 */
public interface OnTabActivityResultListener {
    /**
     * 当Activity中的startActivityForResult()方法被调用后会接收到此方法的返回状态
     * 
     * @param requestCode
     *            发送的请求码
     * @param resultCode
     *            接收到的返回码
     * @param data
     *            数据
     */
    public void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
