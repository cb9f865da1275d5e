/*
 * Makes a click reload the entry list from the server, by asking the activity to load with
 * TASK_TYPE_LOADSERVER.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
  final MMCListActivity m_context;
  
  RefreshClickListener(MMCListActivity paramMMCListActivity)
  {
    this.m_context = paramMMCListActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.m_context.loadMmcList(MmcLoadTask.TASK_TYPE_LOADSERVER);
  }
}
