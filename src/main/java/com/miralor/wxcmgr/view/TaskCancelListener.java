/*
 * When the progress dialog is cancelled, asks the activity's current load task, if there is one,
 * to stop, interrupting its thread.
 */
package com.miralor.wxcmgr.view;

import android.content.DialogInterface;

final class TaskCancelListener implements DialogInterface.OnCancelListener
{
  final MMCListActivity activity;
  
  TaskCancelListener(MMCListActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onCancel(DialogInterface dialog)
  {
    if (this.activity.loadTask != null) {
      this.activity.loadTask.cancel(true);
    }
  }
}
