/*
 * Form screen for adding or editing one wxt record. When the launching Intent has no extras, the
 * screen closes. A null wxtInfo extra selects add mode, and a present one selects edit mode, which
 * prefills the fields and the mid spinner and then runs a load task. Three image slots, each an
 * ImageInfo1 bound to an ImageButton, are filled from the camera or the gallery, or cleared,
 * through the context menu; currentIndex tells these handlers which slot to use. Load and save
 * both run as WxtSaveTask under progress dialog 1, while dialogs 2 and 3 are the date and time
 * pickers.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.ImageInfo1;
import com.miralor.wxcmgr.info.WxtInfo;
import com.miralor.wxcmgr.info.WxtMidInfo;
import com.miralor.wxcmgr.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class WxtAddUpdateActivity extends Activity {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult, to tell a
	 * camera shot from a gallery pick.
	 */
	public static final int REQ_CODE_CAPTURE = 0;
	public static final int REQ_CODE_IMAGE = 1;

	/**
	 * Size limits passed to Utils.getBitmap when decoding a chosen image file.
	 */
	public static final int IMAGE_HEIGHT_MAX = 600;
	public static final int IMAGE_WIDTH_MAX = 600;

	EditText titleEdit;
	EditText telEdit;
	EditText wineShopEdit;
	EditText addressEdit;
	EditText dateEdit;
	EditText timeEdit;

	Spinner midSpinner = null;

	/**
	 * Null in add mode; in edit mode, the record taken from the Intent's extras under the key
	 * wxtInfo.
	 */
	WxtInfo wxtInfo = null;

	boolean isAdd = false;

	/**
	 * Only one load or save task is tracked; starting another cancels this one if it has not
	 * finished.
	 */
	WxtSaveTask updateTask = null;

	DatePickerDialog.OnDateSetListener dateListener = new WxtDateSetListener(
			this);

	TimePickerDialog.OnTimeSetListener timeListener = new WxtTimeSetListener(
			this);

	/**
	 * Filled with exactly three ImageInfo1 entries in onCreate, at indices 0 to 2, matching
	 * buttons wxt_image1 to wxt_image3.
	 */
	List imageInfos = new Vector();

	/**
	 * Slot index used by onContextItemSelected and loadImageFromIntent; it must hold 0, 1 or 2
	 * before either runs, because get(-1) throws.
	 */
	int currentIndex = -1;

	/** Where the camera writes the photo it takes; read back when the camera returns. */
	Uri captureUri = null;

	/**
	 * Shows progress dialog 1, cancels an unfinished earlier task, then creates a new WxtSaveTask
	 * and runs it. The type has to be set before execute, since a task cannot be reconfigured once
	 * running.
	 */
	private void startUpdateTask(int taskType) {
		showDialog(1);
		if (this.updateTask != null
				&& this.updateTask.getStatus() != AsyncTask.Status.FINISHED) {
			this.updateTask.cancel(true);
		}

		this.updateTask = new WxtSaveTask(this, this);
		this.updateTask.setTaskType(taskType);
		this.updateTask.execute(new String[0]);
	}

	/**
	 * Resolves the Intent's content Uri to a file path through the media store DATA column and
	 * decodes that file with 600 and 600 as limits. The bitmap is then stored in the slot at
	 * currentIndex and shown on that slot's button. The slot is marked STATUS_IMAGE and named
	 * after the current millisecond clock with a .png suffix.
	 */
	private void loadImageFromIntent(Intent data) {
		Uri originalUri = data.getData();
		Cursor cursor = this.managedQuery(originalUri,
				new String[] { MediaStore.Images.Media.DATA },
				null, null, null);

		// A null cursor means the Uri could not be queried; the slot is then left unchanged and no
		// message is shown.
		if (cursor != null) {
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			String filePath = cursor.getString(columnIndex);

			// Build.VERSION.SDK is a string. Below API 14 the cursor is closed by hand, and from
			// 14 on the managed cursor is left to the activity. A parse failure is swallowed so
			// the image still loads.
			try {
				if (Integer.parseInt(Build.VERSION.SDK) < 14)
					cursor.close();
			} catch (Exception e) {

			}

			Bitmap bitmap = Utils.getBitmap(filePath, IMAGE_WIDTH_MAX,
					IMAGE_HEIGHT_MAX);

			ImageInfo1 imageInfo = (ImageInfo1) this.imageInfos.get(currentIndex);
			imageInfo.setBitmap(bitmap);
			imageInfo.getBtnImg().setImageBitmap(bitmap);
			imageInfo.setStatus(ImageInfo1.STATUS_IMAGE);
			imageInfo.setImageName(System.currentTimeMillis() + ".png");
		}
	}

	/**
	 * Lets code outside this class start a TASK_TYPE_UPDATE save through the private
	 * startUpdateTask.
	 */
	static void startSaveTask(WxtAddUpdateActivity activity) {
		activity.startUpdateTask(WxtSaveTask.TASK_TYPE_UPDATE);
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled camera or picker leaves the slot as it was. The
	 * camera wrote its photo to captureUri, so that Uri is wrapped in a new Intent for the shared
	 * loader instead of reading data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQ_CODE_CAPTURE:
				try {
					loadImageFromIntent(new Intent(null, captureUri));
				} catch (Exception ex) {
					// Any failure while resolving or decoding is reported as a short toast, and
					// the slot keeps its previous state.
					Toast.makeText(this, "从相机获取图片错误," + ex.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case REQ_CODE_IMAGE:
				try {
					loadImageFromIntent(data);
				} catch (Exception ex) {
					Toast.makeText(this, "从相册获取图片错误," + ex.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Item ids act on the slot at currentIndex. Id 0 reserves a new media store entry and has the
	 * camera write into it, 1 opens a picker for any image type, and 2 clears the slot back to the
	 * default button image with STATUS_READY.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:// camera
		{
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// The insert creates an empty external image entry and returns its Uri. It is kept in
			// a field because the result arrives later in onActivityResult.
			captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
			startActivityForResult(intent,REQ_CODE_CAPTURE);
		}
			break;
		case 1:// images
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.setType("image/*");
			startActivityForResult(intent, REQ_CODE_IMAGE);
			break;
		case 2:// delete
		{
			ImageInfo1 imageInfo = (ImageInfo1)this.imageInfos.get(currentIndex);
			imageInfo.setBitmap(null);
			imageInfo.getBtnImg().setImageResource(R.drawable.btn_image_selector);
			imageInfo.setStatus(ImageInfo1.STATUS_READY);
		}
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_wxt_panel);

		TextView titleView = (TextView) findViewById(R.id.wxt_panel_title);
		this.titleEdit = (EditText) findViewById(R.id.add_wxt_title);
		this.telEdit = (EditText) findViewById(R.id.add_wxt_tel);
		this.wineShopEdit = (EditText) findViewById(R.id.add_wxt_wineshop);
		this.addressEdit = (EditText) findViewById(R.id.add_wxt_address);
		this.dateEdit = (EditText) findViewById(R.id.add_wxt_date);
		this.timeEdit = (EditText) findViewById(R.id.add_wxt_time);

		// 初始化图片
		for (int i = 0; i < 3; i++) {
			// All three slots start as STATUS_READY; their list order must match the button wiring
			// below, which binds slot 0, 1, 2 to wxt_image1, wxt_image2, wxt_image3.
			ImageInfo1 imageInfo = new ImageInfo1();
			imageInfo.setStatus(ImageInfo1.STATUS_READY);
			imageInfos.add(imageInfo);
		}

		// 三个图片按钮
		ImageButton btnImg1 = (ImageButton) findViewById(R.id.wxt_image1);
		ImageInfo1 imageInfo = (ImageInfo1) this.imageInfos.get(0);
		imageInfo.setBtnImg(btnImg1);
		// Each image button gets its own instances of the same two listener types, built with only
		// the activity.
		btnImg1.setOnClickListener(new WxtContextMenuClickListener(this));
		btnImg1.setOnCreateContextMenuListener(new WxtImageContextMenuListener(
				this));
		ImageButton btnImg2 = (ImageButton) findViewById(R.id.wxt_image2);
		imageInfo = (ImageInfo1) this.imageInfos.get(1);
		imageInfo.setBtnImg(btnImg2);
		btnImg2.setOnClickListener(new WxtContextMenuClickListener(this));
		btnImg2.setOnCreateContextMenuListener(new WxtImageContextMenuListener(
				this));
		ImageButton btnImg3 = (ImageButton) findViewById(R.id.wxt_image3);
		imageInfo = (ImageInfo1) this.imageInfos.get(2);
		imageInfo.setBtnImg(btnImg3);
		btnImg3.setOnClickListener(new WxtContextMenuClickListener(this));
		btnImg3.setOnCreateContextMenuListener(new WxtImageContextMenuListener(
				this));

		MgrUtilDao dao = MgrUtilDao.getInstance(this);
		// The spinner shows titles from getWxtMidTitleList, while the edit path searches
		// getWxtMidList and selects by index. This is only correct if both lists come in the same
		// order.
		List list = dao.getWxtMidTitleList();// 获取微喜帖中类列表
		this.midSpinner = ((Spinner) findViewById(R.id.wxt_mid_spinner));
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		midSpinner.setAdapter(adapter);
		midSpinner.setOnItemSelectedListener(new WxtMidSelectListener(this));
		midSpinner.setVisibility(View.VISIBLE);

		MyImageButton saveBtn = (MyImageButton) findViewById(R.id.add_wxt_save);
		saveBtn.setOnClickListener(new WxtSaveClickListener(this));
		MyImageButton cancelBtn = (MyImageButton) findViewById(R.id.add_wxt_cancel);
		cancelBtn.setOnClickListener(new WxtCancelClickListener(this));

		Button dateBtn = (Button) findViewById(R.id.add_wxt_datebtn);
		dateBtn.setOnClickListener(new WxtDateClickListener(this));
		Button timeBtn = (Button) findViewById(R.id.add_wxt_timebtn);
		timeBtn.setOnClickListener(new WxtTimeClickListener(this));

		Bundle bundle = getIntent().getExtras();
		// With no extras at all the screen closes at once, because onBackPressed here just calls
		// finish.
		if (bundle == null) {
			onBackPressed();
		} else {
			this.wxtInfo = ((WxtInfo) bundle.getSerializable("wxtInfo"));
			// A missing wxtInfo extra means add mode. The title and save button background are
			// chosen to match, and the form starts empty.
			if (this.wxtInfo == null) {// add
				isAdd = true;
				titleView.setText("添加微请柬/相册");
				saveBtn.setBackgroundResource(R.drawable.add_wxt_save_selector);
			} else {// update
				isAdd = false;
				titleView.setText("修改微请柬/相册");
				this.titleEdit.setText(this.wxtInfo.getTitle());
				this.telEdit.setText(this.wxtInfo.getTel());
				this.dateEdit.setText(this.wxtInfo.getDateStr());
				this.timeEdit.setText(this.wxtInfo.getTimeStr());
				this.wineShopEdit.setText(this.wxtInfo.getWineShop());
				this.addressEdit.setText(this.wxtInfo.getAddress());

				// Linear search for the record's mid. If none matches, i ends equal to the list
				// size and the spinner keeps its default selection; for example, with 4 mids and
				// no match, i is 4 and setSelection is skipped.
				List midList = dao.getWxtMidList();
				if (midList != null) {
					WxtMidInfo midInfo = null;
					int i = 0;
					while (i < midList.size()) {
						midInfo = (WxtMidInfo) midList.get(i);
						if (midInfo.getId().equals(this.wxtInfo.getMid())) {
							break;
						}
						i++;
					}
					if (i < midList.size()) {
						midSpinner.setSelection(i);
					}
				}

				saveBtn.setBackgroundResource(R.drawable.add_wxt_update_selector);
				// In edit mode a TASK_TYPE_LOAD task runs at once, under progress dialog 1.
				startUpdateTask(WxtSaveTask.TASK_TYPE_LOAD);
			}
		}
	}

	/**
	 * Dialog ids: 1 is a cancelable progress dialog whose cancel goes to WxtLoadCancelListener, 2
	 * is a date picker and 3 is a time picker. The pickers open at the current date and time and
	 * report to dateListener and timeListener. showDialog caches each id's dialog, so later
	 * openings start from the first values.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (id == 1) {
			ProgressDialog pdialog = ProgressDialog.show(this, "处理中..",
					"正在更新数据，请稍后....", true, true);
			pdialog.setOnCancelListener(new WxtLoadCancelListener(this));
			dialog = pdialog;
		} else if (id == 2) {
			Calendar calendar = Calendar.getInstance();
			// MONTH is 0-based, as the picker expects.
			dialog = new DatePickerDialog(this, this.dateListener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
		} else if (id == 3) {
			// The trailing false selects a 12-hour display; the picker still reports the hour as 0
			// to 23.
			Calendar calendar = Calendar.getInstance();
			// TimePickerDialog expects the hour of day (0-23)
			dialog = new TimePickerDialog(this, this.timeListener,
					calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
		} else {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
