/*
 * Opens the tapped row's context menu on a single tap, so list rows reach the same menu that a
 * long press would show.
 */
package com.miralor.wxcmgr.view;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener
{
  final MMListActivity m_context;
  
  ItemClickListener(MMListActivity paramMMListActivity)
  {
    this.m_context = paramMMListActivity;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    paramView.showContextMenu();
  }
}
