package com.miralor.wxcmgr.view;

import android.content.DialogInterface;

final class TaskCancelListener implements DialogInterface.OnCancelListener
{
  final MMCListActivity m_context;
  
  TaskCancelListener(MMCListActivity paramMMCListActivity)
  {
    this.m_context = paramMMCListActivity;
  }
  
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    // Cancelling the progress dialog also cancels the running load. cancel(true) may interrupt the
    // worker thread.
    if (this.m_context.loadTask != null) {
      this.m_context.loadTask.cancel(true);
    }
  }
}
