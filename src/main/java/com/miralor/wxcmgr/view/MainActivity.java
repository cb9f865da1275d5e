/*
 * Builds the home screen: a list whose first row is a header with the app name and type, whose
 * last row is a footer with the company name, and whose rows between show photos loaded from
 * MgrUtilDao. onCreate initialises ShareSDK, loads app info and photos, and prepares a popup of
 * buttons anchored at the bottom and an AlertDialog holding a two-item grid menu. popupShown
 * records whether the popup should be visible; onWindowFocusChanged re-applies it whenever focus
 * returns, and onDestroy dismisses it before stopping ShareSDK. Any exception during setup is
 * reported in a long toast.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.PhotoInfo;
import com.miralor.wxcmgr.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class MainActivity extends Activity {


	/**
	 * Starts empty so getCount works before loading; onCreate replaces it with the DAO's photo
	 * list.
	 */
	List photoList = new Vector();
	ImageListAdapter imageAdapter = null;

	
	View menuView;									//menu布局
	GridView gridView;								//九宫格组件
	AlertDialog dialog;								//模态对话框
	/**
	 * menuIcons and menuTexts are paired by index in buildMenuAdapter, so they must keep the same
	 * length.
	 */
	int[] menuIcons = { R.drawable.multione,R.drawable.qrcode };
	String[] menuTexts = { "分享更多","二维码"};;		//数值组元素将显示在九宫格内
	ListView listView = null;
	PopupWindow popupWindow = null;
	
	/**
	 * Wanted popup visibility, applied again on every focus gain.
	 */
	boolean popupShown;
	
	public MainActivity () {



	}
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.main_tab);

		try{
			ShareSDK.initSDK(this);
			MgrUtilDao dao = MgrUtilDao.getInstance(this);
			// queryAppInfo runs before any getAppInfo() read in this class, including the header,
			// footer and invite-button check.
			dao.queryAppInfo();
			photoList = dao.queryPhotoList();
	
			listView = (ListView)findViewById(R.id.photoListView);
			imageAdapter = new ImageListAdapter(this);
			listView.setAdapter(imageAdapter);
			listView.setOnItemClickListener(new MainItemClickListener(this));
			// The popup is not shown here, since a PopupWindow needs an attached window; it first
			// appears when onWindowFocusChanged fires.
			popupShown = true;
			
			LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			View contentView = inflater.inflate(R.layout.mainmenu, null);
			
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			ImageButton btnOpenApp = (ImageButton)contentView.findViewById(R.id.menuOpenPlayer);
			btnOpenApp.setOnClickListener(new OpenPlayClickListener(this));
			
			ImageButton btnOpenStore = (ImageButton)contentView.findViewById(R.id.menuOpenStore);
			btnOpenStore.setOnClickListener(new OpenStoreClickListener(this));
			
			ImageButton btnOpenInvite = (ImageButton)contentView.findViewById(R.id.menuOpenInvite);
			btnOpenInvite.setOnClickListener(new OpenInviteClickListener(this));
			
			ImageButton btnOpenDialog = (ImageButton)contentView.findViewById(R.id.menuOpenDialog);
			btnOpenDialog.setOnClickListener(new ShowDialogClickListener(this));
			
			// TextUtils.isEmpty is true for null or empty, so with no invite background URL the
			// invite button is hidden but keeps its space.
			if(TextUtils.isEmpty(MgrUtilDao.getInstance(this).getAppInfo().getInviBgPicUrl()))
				btnOpenInvite.setVisibility(View.INVISIBLE);	
			
			//取布局资源
			menuView = View.inflate(this, R.layout.gridmenu, null);				
			//取Builder对象
			dialog = new AlertDialog.Builder(MainActivity.this).create();	
			//给对话框设置MenuView布局
			dialog.setView(menuView);
			//监听对话框菜单键事件,目的是实现自定义菜单的消失
			dialog.setOnKeyListener(new MainMenuKeyListener(this));
			//取GridView对象
			gridView = (GridView)menuView.findViewById(R.id.gridLetter);
			//适配器
			gridView.setAdapter(buildMenuAdapter(menuTexts, menuIcons));	
			gridView.setOnItemClickListener(new MainShareItemClickListener(this));

		}catch(Exception ex){
			// Fields that would have been set after the failing step keep their defaults;
			// showPopup tolerates a null popupWindow.
			Toast.makeText(this,"初始化错误"+ex.getMessage(),Toast.LENGTH_LONG).show();	;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Fires on each focus gain, so the popup is shown again whenever focus returns and
		// popupShown is still true.
		if(hasFocus)
			showPopup(popupShown);
	}
	
	private void showPopup(boolean showit){
		// If setup failed before the popup was built, nothing happens and popupShown is left
		// unchanged.
		if(popupWindow == null)
			return;
		
		popupShown = showit;
		
		if(showit){
			popupWindow.showAtLocation((View) findViewById(R.id.mainLinearLayout), Gravity.BOTTOM, 0, 20);
		}else{
			popupWindow.dismiss();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the popup and clears popupShown, then stops ShareSDK last.
		showPopup(false);
		ShareSDK.stopSDK(this);
	}

	/**
	 * Builds one map per menu entry with keys itemImage and itemText, which SimpleAdapter binds to
	 * R.id.itemImage and R.id.itemText in gridmenu_item; imageResourceArray must be at least as
	 * long as menuNameArray or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private SimpleAdapter buildMenuAdapter( final String[] menuNameArray, final int[] imageResourceArray) {
		//适配器
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		//取menu条目的长度
		for (int i = 0; i < menuNameArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", imageResourceArray[i]);//添加图像资源的ID
			map.put("itemText", menuNameArray[i]);//添加文本
			data.add(map);
		}
		//参数说明:
		//1.数据源 2.每项的布局资源 3.对应的key名 4.相应资源组件的ID
		SimpleAdapter simpleAdapter = new SimpleAdapter(MainActivity.this, data, R.layout.gridmenu_item,new String[] { "itemImage", "itemText" }, new int[] { R.id.itemImage, R.id.itemText });

		return simpleAdapter;
	}
	
	
	public class ImageListAdapter extends BaseAdapter {
	    private LayoutInflater inflater;
	    private Context context;
	    private ImageItemViewHolder holder;

		public ImageListAdapter(Context context) {
			super();
			
			this.context = context;
			this.inflater = (LayoutInflater) MainActivity.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			// Two extra rows: three photos give five rows, pos 0 the header, pos 1 to 3 photos 0
			// to 2, pos 4 the footer; with no photos there are two rows, header and footer.
			return photoList.size() + 2;
		}

		@Override
		public Object getItem(int pos) {

			// Rows carry no item object; getView reads photoList and the DAO itself.
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
	     public View getView(int pos, View convertView, ViewGroup parent) {
	        
	    	// The recycled view is dropped and every row is inflated fresh, because this adapter
	    	// reports one view type while using three layouts.
	    	convertView = null;    
	    	
	        // Header row: app name as title and app type as subtitle, read from the DAO's app info
	        // on each bind.
	        if (pos == 0) {	
	        	convertView = inflater.inflate(R.layout.main_header, null);
	        	
	             TextView titleView = (TextView)convertView.findViewById(R.id.mainHeaderTitle);
	             TextView subtitleView = (TextView)convertView.findViewById(R.id.mainHeaderSubtitle);
	             
	             MgrUtilDao dao = MgrUtilDao.getInstance(MainActivity.this);
	             titleView.setText(dao.getAppInfo().getAppName());
	             subtitleView.setText(dao.getAppInfo().getAppType());
	             holder = new ImageItemViewHolder(this);	  
	             holder.titleView = titleView;
	             holder.subtitleView = subtitleView;	 
	             
	             convertView.setTag(holder);
	             holder = (ImageItemViewHolder) convertView.getTag();
	             	         
	        	}else if (pos == (photoList.size() + 2 - 1)) {
		        	// Footer row is the last position, photoList.size() + 1; it is tested after
		        	// pos 0, so an empty list still gets the header at 0 and the footer at 1.
		        	convertView  = inflater.inflate(R.layout.main_footer, null);
		        	
		        	TextView companyView = (TextView)convertView.findViewById(R.id.mainFooterCompany);	        	 
		        	companyView.setText(MgrUtilDao.getInstance(MainActivity.this).getAppInfo().getConpanyName());
		        			             
		             holder = new ImageItemViewHolder(this);	
		             holder.companyView = companyView;	 
		             	            
		             convertView.setTag(holder);
		             holder = (ImageItemViewHolder) convertView.getTag();             	         
	        		
		        } else {	        
	                convertView = inflater.inflate(R.layout.photo_item, null);
	        		
	             ImageView imageView = (ImageView)convertView.findViewById(R.id.photoItemimage);             
	             holder = new ImageItemViewHolder(this);	
	             holder.imageView = imageView;	 
	             	            
	             convertView.setTag(holder);
	             holder = (ImageItemViewHolder) convertView.getTag();
	                    
	        	// Photo rows are shifted by the header, so pos 1 shows photoList index 0.
	        	PhotoInfo info = (PhotoInfo) photoList.get(pos - 1);
	        	int width = MainActivity.this.getWindowManager().getDefaultDisplay().getWidth();
	         	// The image view's height comes from Utils.getAdjustHeight with the bitmap and the
	         	// display width in pixels, set before the bitmap is assigned.
	         	holder.imageView.getLayoutParams().height = Utils.getAdjustHeight(info.getBmPic(), width);
	         	holder.imageView.setImageBitmap(info.getBmPic());
	        }
	        
	        return convertView;
	    }
	}
}
