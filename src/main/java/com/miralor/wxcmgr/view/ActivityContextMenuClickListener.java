/*
 * Turns a plain tap on a view into opening that view's own context menu, so the menu appears
 * without a long press.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

final class ActivityContextMenuClickListener implements View.OnClickListener
{
  final AddNewWxtActivity m_context;
  
  ActivityContextMenuClickListener(AddNewWxtActivity paramAddNewWxtActivity)
  {
    this.m_context = paramAddNewWxtActivity;
  }
  
  public final void onClick(View paramView)
  {
    paramView.showContextMenu();
  }
}
