/*
 * Loads the entry list on a background thread, either from local storage or from the server
 * depending on the task type, and stores the filtered result in the activity's mmcList. The
 * background step returns the entry count as a string, or null after an error, which it reports as
 * a toast through progress updates. On completion it dismisses dialog 1 and refreshes the adapter
 * only on success. Call setTaskType before execute to load from the server.
 */
package com.miralor.wxcmgr.view;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miralor.wxcmgr.dao.MgrUtilDao;

final class MmcLoadTask extends AsyncTask
{
  public static final int TASK_TYPE_LOADLOCAL = 0;
  public static final int TASK_TYPE_LOADSERVER = 1;
  final MMCListActivity m_context;
  /**
   * Defaults to TASK_TYPE_LOADLOCAL; any value other than 0 takes the server branch.
   */
  private int taskType = 0;
  private Context context;
  
  public MmcLoadTask(MMCListActivity paramMMCListActivity, Context paramContext)
  {
    this.m_context = paramMMCListActivity;
    this.context = paramContext;
  }
  
  private String loadMmcList()
  {
    try
    {
      MgrUtilDao dao = MgrUtilDao.getInstance(this.m_context);
      if (this.taskType == TASK_TYPE_LOADLOCAL) {
        dao.queryMmcList();
      } else {
        dao.queryMMCListFromServer();
      }
      // The parent tab's isSystem flag picks which subset of the loaded data is kept. The cast
      // requires the activity to be running inside MMGroupTab.
      this.m_context.mmcList = dao.getMmcList(((MMGroupTab)this.m_context.getParent()).isSystem);
      
      return String.valueOf(this.m_context.mmcList.size());
    }
    catch (Exception ex)
    {
      String msg = "发生错误：" + ex.getMessage();
      // publishProgress hands the message to onProgressUpdate on the UI thread, because
      // doInBackground runs off it and cannot show a toast.
      publishProgress(new String[] { msg });
    }
    return null;
  }
  
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadMmcList();
  }
  
  public final int getTaskType()
  {
    return this.taskType;
  }
  
  protected final void onCancelled()
  {
    super.onCancelled();
  }
  
  protected final void onPostExecute(Object paramObject)
  {
    String count = (String)paramObject;
    
    // Dialog 1 is dismissed on both success and failure. With a null count the adapter is not
    // notified, so the rows already on screen stay as they were.
    this.m_context.dismissDialog(1);
    if (count != null) {
      this.m_context.adapter.notifyDataSetChanged();
    }
    super.onPostExecute(count);
  }
  
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }
  
  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    String[] messages = (String[])paramArrayOfObject;
    Toast.makeText(this.m_context, messages[0], Toast.LENGTH_SHORT).show();
    super.onProgressUpdate(messages);
  }
  
  public final void setTaskType(int paramInt)
  {
    this.taskType = paramInt;
  }
}
