/*
 * Collects a new customer's account details, province and city, validates them, and submits them
 * through RegTask. onCreate binds the two spinners to provList and cityList and starts a load
 * task; checkAndSubmit builds regInfo from the form and starts an update task. Each run shows
 * progress dialog 1, which can be cancelled through RegCancelListener, and cancels any task still
 * running. Spinner positions are turned back into codes through MgrUtilDao's province list and
 * per-province city lists, so those lists must match the spinners' order.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.CityInfo;
import com.miralor.wxcmgr.info.RegInfo;

import java.util.List;
import java.util.Vector;

/**
 * 客户注册类
 */
public class RegActivity extends Activity {
	MyImageButton closeButton;
	MyImageButton submitButton;
	
	EditText usernameEdit;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	EditText companyEdit;
	EditText phoneEdit;
	EditText contactEdit;
	
	Spinner provSpinner;
	Spinner citySpinner;
	
	ArrayAdapter provAdapter;
	ArrayAdapter cityAdapter;
	
	/**
	 * Replaced by a new object on each fully validated checkAndSubmit, before the update task
	 * starts.
	 */
	RegInfo regInfo = null;
	RegTask task = null;
	
	/**
	 * The adapters wrap these vectors directly, so their contents are what the spinners offer.
	 */
	List provList = new Vector();
	List cityList = new Vector();
	
    /**
     * 执行指定类型的任务
	 */
	final void runTask(int type) {
		// The progress dialog is shown before the task starts.
		showDialog(1);
		// An unfinished earlier task is cancelled with interruption, so at most one task started
		// here is left running uncancelled.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel(true);
		}
		// An AsyncTask runs only once, so every call makes a new RegTask.
		task = new RegTask(this, this);
		task.setTaskType(type);
		task.execute();
	}

	/**
	 * 校验输入的注册信息，通过后提交注册
	 */
	static void checkAndSubmit(RegActivity activity) {
		// Checks run in form order and stop at the first failure with a toast. Username needs at
		// least 4 characters and password at least 6. The confirmation must match, company, contact
		// and phone must be non-empty, and a city must be selected. Values are trimmed first, so
		// "  ab  " counts as 2.
		String username = activity.usernameEdit.getText().toString().trim();
		if (!username.equals("") && username.length() >= 4) {
			String password = activity.passwordEdit.getText().toString().trim();
			if (!password.equals("") && password.length() >= 6) {
				String confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
				if (confirmPassword.equals("")) {
					Toast.makeText(activity, "请再次输入密碼", Toast.LENGTH_SHORT).show();
				} else if (!password.equals(confirmPassword)) {
					Toast.makeText(activity, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
				} else {
					String company = activity.companyEdit.getText().toString().trim();
					if (company.equals("")) {
						Toast.makeText(activity, "请输入影楼名称", Toast.LENGTH_SHORT).show();
					} else {
						String contact = activity.contactEdit.getText().toString().trim();
						if (contact.equals("")) {
							Toast.makeText(activity, "请输入联系人", Toast.LENGTH_SHORT).show();
						} else {
							String phone = activity.phoneEdit.getText().toString().trim();
							if (phone.equals("")) {
								Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
							} else if (activity.citySpinner.getSelectedItemPosition() < 0) {
								Toast.makeText(activity, "请选择省份和城市", Toast.LENGTH_SHORT).show();
							} else {
								activity.regInfo = new RegInfo();
								activity.regInfo.setUsername(username);
								activity.regInfo.setPasswd(password);
								activity.regInfo.setCompanyname(company);
								activity.regInfo.setRealname(contact);
								activity.regInfo.setTel(phone);
								// The province position indexes dao.getProvList(). The city
								// position indexes the DAO list fetched by that province's code,
								// not cityList.
								int provPosition = activity.provSpinner.getSelectedItemPosition();
								MgrUtilDao dao = MgrUtilDao.getInstance(activity);
								// A city is selected here, so neither position is the
								// no-selection -1.
								CityInfo prov = (CityInfo) dao.getProvList().get(provPosition);
								activity.regInfo.setProv(prov.getCode());
								int cityPosition = activity.citySpinner.getSelectedItemPosition();
								CityInfo city = (CityInfo) dao.getCityListByPcode(prov.getCode())
										.get(cityPosition);
								activity.regInfo.setCity(city.getCode());
								// Only this path, with every check passed, reaches the update
								// task.
								activity.runTask(RegTask.TASK_TYPE_UPDATE);
							}
						}
					}
				}
			} else {
				Toast.makeText(activity, "请输入密碼，长度不小于6位", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "请输入账号，长度不小于4位", Toast.LENGTH_SHORT).show();
		}
	}
    
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reg_layout);
        
        closeButton = (MyImageButton) findViewById(R.id.regClose);
        submitButton = (MyImageButton) findViewById(R.id.regSubmit);
        usernameEdit = (EditText) findViewById(R.id.regUsername);
        passwordEdit = (EditText) findViewById(R.id.regPassword);
        confirmPasswordEdit = (EditText) findViewById(R.id.regConfirmPassword);
        companyEdit = (EditText) findViewById(R.id.regCompany);
        contactEdit = (EditText) findViewById(R.id.regContact);
        phoneEdit = (EditText) findViewById(R.id.regPhone);
        provSpinner = (Spinner) findViewById(R.id.regProvSpinner);
        citySpinner = (Spinner) findViewById(R.id.regCitySpinner);
        
        // Both lists are cleared before their adapters wrap them, so the spinners start empty.
        provList.clear();
        provAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, provList);
        provAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        provSpinner.setAdapter(provAdapter);
        // A province selection goes to ProvinceSelectListener and a city selection to
        // RegItemSelectedListener.
        provSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
        provSpinner.setVisibility(View.VISIBLE);
        
        cityList.clear();
        cityAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cityList);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setOnItemSelectedListener(new RegItemSelectedListener(this));
        citySpinner.setVisibility(View.VISIBLE);
        
        closeButton.setOnClickListener(new RegCloseClickListener(this));
        submitButton.setOnClickListener(new RegSubmitClickListener(this));
        // A tap on the root layout goes to RegHideKeyboardClickListener.
        findViewById(R.id.regRootLayout).setOnClickListener(new RegHideKeyboardClickListener(this));
        
		// The load task starts only after every view and listener is in place.
		runTask(RegTask.TASK_TYPE_LOAD);
    }
    
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (id == 1) {
			// Indeterminate and cancelable. showDialog builds it only on the first request for id
			// 1 and reuses it afterwards, and cancelling goes to RegCancelListener.
			dialog = ProgressDialog.show(this, "处理中..", "处理中，请稍后....", true, true);
			dialog.setOnCancelListener(new RegCancelListener(this));
		} else {
			// Any other id is left to the base class.
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
