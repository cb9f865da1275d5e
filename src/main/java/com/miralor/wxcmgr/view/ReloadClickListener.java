/*
 * On click, shows progress dialog 1 and starts a fresh list load task. A previous task that has
 * not finished is cancelled with interruption first, so the older load is stopped before the new
 * one begins.
 */
package com.miralor.wxcmgr.view;

import android.os.AsyncTask;
import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
  final MMListActivity m_context;
  
  ReloadClickListener(MMListActivity paramMMListActivity)
  {
    this.m_context = paramMMListActivity;
  }
  
  public final void onClick(View paramView)
  {
    MMListActivity activity = this.m_context;
    activity.showDialog(1);
    if ((activity.loadTask != null) && (activity.loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
      activity.loadTask.cancel(true);
    }
    activity.loadTask = new MmcListLoadTask(activity, activity);
    activity.loadTask.execute(new String[0]);
  }
}
