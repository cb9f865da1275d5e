/*
 * Shows the entries of one MMCInfo, passed in the launching intent's extras under "mmcInfo", as a
 * list inside the MMGroupTab.group host. The inner adapter reads the activity's infoList field
 * directly, so the list that onCreate installs is what the rows show. Moves back to
 * MMCListActivity or on to MMAddUpdateActivity do not call startActivity. They start the target
 * through the group's LocalActivityManager and make that window's decor view the group's content.
 * A context menu on a row copies, edits or shares that entry.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.info.MMCInfo;
import com.miralor.wxcmgr.info.MicroMsgInfo;

import java.util.List;
import java.util.Vector;

public class MMListActivity extends Activity{

	/**
	 * Starts as an empty Vector so the field is never null before setup; onCreate replaces it, and
	 * the adapter, editInfo, copyInfo and the share case all index into this one reference.
	 */
	List infoList = new Vector();
	MMListAdapter adapter = null;
	ListView listView = null;
	MMCInfo mmcInfo = null;
	MmcListLoadTask loadTask = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mmlist_tab);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras there is nothing to show, so the group is switched back to
		// MMCListActivity and setup stops before any view is bound.
		if(bundle == null){
			onBackPressed();
			return;
		
		}
		mmcInfo = (MMCInfo)bundle.getSerializable("mmcInfo");
		if(mmcInfo == null){
			onBackPressed();
			return;		
		}
		
		// The list is used as returned, not wrapped, so rows show the MMCInfo's own entries.
		infoList = mmcInfo.getMmList();
	
		
		listView = (ListView)findViewById(R.id.mmListView);
		adapter = new MMListAdapter(this);
		listView.setAdapter(adapter);
		// Long presses build the context menu whose selections arrive in onContextItemSelected.
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnCreateContextMenuListener(new ContextMenuCreateListener(this));
		
		MyImageButton btnBack = (MyImageButton)findViewById(R.id.mmlistBack);
		btnBack.setOnClickListener(new BackClickListener(this));
		MyImageButton btnReload = (MyImageButton)findViewById(R.id.mmlistReload);
		btnReload.setOnClickListener(new ReloadClickListener(this));
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {			
		// Starts MMCListActivity under the id "MMCListActivity" with FLAG_ACTIVITY_CLEAR_TOP
		// through the host group's LocalActivityManager, then shows that window's decor view as
		// the group's content.
		Intent intent = new Intent(this, MMCListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
	    LocalActivityManager manager  = MMGroupTab.group.getLocalActivityManager();
	    Window window = manager .startActivity("MMCListActivity", intent);		               
	    View view = window.getDecorView();		      
	    MMGroupTab.group.setContentView(view); 
	}    
	
	final void editInfo(int pos){
		// pos must be a valid index into infoList; the entry is passed to MMAddUpdateActivity
		// serialized under "mmInfo" and shown in the group the same way as onBackPressed.
		MicroMsgInfo info = (MicroMsgInfo)infoList.get(pos);
		
		Intent intent = new Intent(this, MMAddUpdateActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		Bundle bundle = new Bundle();
		bundle.putSerializable("mmInfo", info);
		intent.putExtras(bundle);		
	    LocalActivityManager manager  = MMGroupTab.group.getLocalActivityManager();
	    Window window = manager .startActivity("MMAddUpdateActivity", intent);		               
	    View view = window.getDecorView();		      
	    MMGroupTab.group.setContentView(view); 
				
	}
	
	final void copyInfo(int pos){
		MicroMsgInfo info = (MicroMsgInfo)infoList.get(pos);
		
		// Uses android.text.ClipboardManager, which holds plain text; the text is the entry's
		// getCopyStr() and a short toast confirms the copy.
		ClipboardManager c = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		c.setText(info.getCopyStr());
		
		Toast.makeText(this, "改微语录已复制到剪贴板", Toast.LENGTH_SHORT).show();;			
	}
	
	/* 上下文监听事件*/
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		   // The menu was opened over a list row, so position indexes infoList directly; there is
		   // no header row to offset.
		   AdapterContextMenuInfo info = (AdapterContextMenuInfo)item.getMenuInfo();
		   int pos = info.position;
		   // Id 0 copies the entry, 1 opens it for editing, 2 shares its copy text through the
		   // system chooser; other ids only reach the base call below.
		   switch (item.getItemId()) { 
		   case 0: 
			   copyInfo(pos);
		     break;
		   case 1: 
			   editInfo(pos);
		     break;		     
		   case 2:
			   MicroMsgInfo mmInfo = (MicroMsgInfo)infoList.get(pos);
				//调用分享服务
			    Intent intent = new Intent(Intent.ACTION_SEND); 
			    intent.setType("text/plain"); 
			    intent.putExtra(Intent.EXTRA_SUBJECT, "分享"); 
			    intent.putExtra(Intent.EXTRA_TEXT, mmInfo.getCopyStr()); 
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(Intent.createChooser(intent, "分享"));	    	  
			     break;    	  		     		     
		   }
		   // Returned for every id, handled or not, so the result is whatever Activity reports.
		   return super.onContextItemSelected(item);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case 1:
            // Id 1 shows an indeterminate, cancelable progress dialog built on getParent(), the
            // activity hosting this one, and cancelling it goes to MmcListCancelListener.
            dialog = ProgressDialog.show(getParent(), "处理中..", "正在更新微语录，请稍后....", true, true);
            dialog.setOnCancelListener(new MmcListCancelListener(this));
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }
	
	
	/**
	 * Adapter over infoList whose item id is simply the row position.
	 */
	public class MMListAdapter extends BaseAdapter {
	    private LayoutInflater inflater;
	    private Context context;
	    /**
	     * Holder for the row being bound; overwritten on every getView call, so it is valid only
	     * within that call.
	     */
	    MmcItemViewHolder holder;
	    final MMListActivity activity = MMListActivity.this;
	    
		public MMListAdapter(Context context) {
			super();
			
			this.context = context;
			this.inflater = (LayoutInflater) MMListActivity.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return infoList.size();
		}

		@Override
		public Object getItem(int pos) {
			return infoList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}
		
		 @Override
	     public View getView(int pos, View convertView, ViewGroup parent) {
	          // A ViewHolder keeps references to children views to avoid unneccessary calls
	          // to findViewById() on each row.	    
	        if (convertView == null) {	        
	             // A new row inflates mmlist_item once and keeps its two text views and two
	             // buttons in a holder stored as the view's tag; recycled rows take that holder
	             // back from the tag.
	             convertView = inflater.inflate(R.layout.mmlist_item, null);	            
	             TextView titleView = (TextView)convertView.findViewById(R.id.mmlistItemQ);
	             TextView subtitleView = (TextView)convertView.findViewById(R.id.mmlistItemA);
	             MyImageButton firstButton = (MyImageButton)convertView.findViewById(R.id.mmlistItemFirstButton);
	             MyImageButton secondButton = (MyImageButton)convertView.findViewById(R.id.mmlistItemSecondButton);	             

	             holder = new MmcItemViewHolder(this);	  
	             holder.titleView = titleView;
	             holder.subtitleView = subtitleView;
	             holder.firstButton = firstButton;
	             holder.secondButton = secondButton;
	             	            
	             convertView.setTag(holder);
	        }
	        else {
	             // Get the ViewHolder back to get fast access to the child views.
	           holder = (MmcItemViewHolder) convertView.getTag();
	        }
	       
	        // Stripes by parity: odd positions get near-opaque white (alpha 250), even ones opaque
	        // light blue, so pos 3 is white and pos 4 blue. Set on every bind because a recycled
	        // row may come from a position of the other parity.
	        if ((pos % 2) == 1) {
	             convertView.setBackgroundColor(Color.argb(250, 255, 255, 255));
	        }
	        else {
	             convertView.setBackgroundColor(Color.argb(255, 224, 243, 250));
	        }

	        MicroMsgInfo info = (MicroMsgInfo) infoList.get(pos);

	        // The title view shows the entry's question; the subtitle view shows its title.
	        holder.titleView.setText(info.getQuestion());	
	        holder.subtitleView.setText(info.getTitle());
	        
	        // Listeners are rebuilt on each bind with the current pos, since a recycled row's
	        // buttons would still carry the position they last showed; both buttons get a listener
	        // for the same pos.
	        holder.firstButton.setOnClickListener(new MmcItemClickListener(this, pos));
	        
	        holder.secondButton.setOnClickListener(new MmcItemClickListener(this, pos));
	        
	        return convertView;
	   }
		
	}
	
}
