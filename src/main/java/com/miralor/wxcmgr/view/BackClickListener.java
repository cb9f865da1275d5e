/*
 * Forwards a click on any view to the list activity's back handling, so a button behaves like the
 * back key.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
  final MMListActivity m_context;
  
  BackClickListener(MMListActivity paramMMListActivity)
  {
    this.m_context = paramMMListActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.m_context.onBackPressed();
  }
}
