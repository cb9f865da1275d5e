/*
 * Validates the add/edit form, copies it into the activity's record and starts the save task.
 * Fields are checked in screen order, and the first empty one shows a prompt and stops the save,
 * as does a missing template list. The record is created on the first save and updated in place
 * after that.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.WxtInfo;
import com.miralor.wxcmgr.info.WxtMidInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class WxtSaveClickListener implements OnClickListener {
	final WxtAddUpdateActivity activity;
	
	WxtSaveClickListener(WxtAddUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String title = activity.titleEdit.getText().toString().trim();
		if(title.equals("")){
			Toast.makeText(activity, "请输入喜帖标题", Toast.LENGTH_SHORT)
			.show();
			return;
		}

		String date = activity.dateEdit.getText().toString().trim();
		if(date.equals("")){
			Toast.makeText(activity, "请选择结婚日期", Toast.LENGTH_SHORT)
			.show();
			return;
		}

		String time = activity.timeEdit.getText().toString().trim();
		if(time.equals("")){
			Toast.makeText(activity, "请选择结婚时间", Toast.LENGTH_SHORT)
			.show();
			return;
		}

		String tel = activity.telEdit.getText().toString().trim();
		if(tel.equals("")){
			Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT)
			.show();
			return;
		}

		String wineShop = activity.wineShopEdit.getText().toString().trim();
		if(wineShop.equals("")){
			Toast.makeText(activity, "请输入酒店名称", Toast.LENGTH_SHORT)
			.show();
			return;
		}

		String address = activity.addressEdit.getText().toString().trim();
		if(address.equals("")){
			Toast.makeText(activity, "请输入地点", Toast.LENGTH_SHORT)
			.show();
			return;
		}

		MgrUtilDao dao = MgrUtilDao.getInstance(activity);

		List list = dao.getWxtMidList();
		if(list == null){
			Toast.makeText(activity, "无模板信息，无法添加或修改微喜帖", Toast.LENGTH_SHORT).show();
			return;
		}

		// The spinner's selected item id is used as a list index, so the spinner's ids must match
		// template list positions.
		WxtMidInfo mid = (WxtMidInfo)list.get((int)activity.midSpinner.getSelectedItemId());

		if(activity.wxtInfo == null){
			activity.wxtInfo = new WxtInfo();
		}

		activity.wxtInfo.setTitle(title);
		activity.wxtInfo.setTel(tel);
		activity.wxtInfo.setWineShop(wineShop);
		activity.wxtInfo.setAddress(address);
		activity.wxtInfo.setMid(mid.getId());
		
		// This pattern matches the yyyy-MM-dd and HH:mm texts that the date and time listeners
		// write, joined by a space.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		Date d = new Date();
		// If the fields hold text in another form, parsing fails and the current time is kept.
		try {
			d = sdf.parse(date+" "+time);
		} catch (Exception e) {}
		
		activity.wxtInfo.setTime(d);
		
		WxtAddUpdateActivity.startSaveTask(activity);
	}
}
