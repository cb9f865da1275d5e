/*
 * Shows the QR code bitmap from MgrUtilDao's app info, without a title bar. A tap on the image
 * goes to ShareQRCodeCloseListener.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;

/**
 * 查看二维码展示
 */
public class ShareQRCodeActivity extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_qrcode_layout);
		// Any exception while loading the bitmap or wiring the tap is shown in a long toast after
		// the init-error text, and the image is then left without the listener.
		try {
			ImageView iv = (ImageView) findViewById(R.id.qrcodeImage);
			MgrUtilDao dao = MgrUtilDao.getInstance(this);
			iv.setImageBitmap(dao.getAppInfo().getQRCodeBm());
			iv.setOnClickListener(new ShareQRCodeCloseListener(ShareQRCodeActivity.this));
		} catch (Exception e) {
			Toast.makeText(this, "初始化错误" + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
