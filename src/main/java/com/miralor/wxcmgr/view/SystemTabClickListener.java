/*
 * Switches the list to system entries. It sets the parent tab's isSystem flag, updates the group
 * icons, then takes the system subset from the DAO and refreshes the adapter, without starting a
 * load task.
 */
package com.miralor.wxcmgr.view;

import android.view.View;

import com.miralor.wxcmgr.dao.MgrUtilDao;

final class SystemTabClickListener implements View.OnClickListener
{
  final MMCListActivity m_context;
  
  SystemTabClickListener(MMCListActivity paramMMCListActivity)
  {
    this.m_context = paramMMCListActivity;
  }
  
  public final void onClick(View paramView)
  {
    ((MMGroupTab)this.m_context.getParent()).isSystem = true;
    this.m_context.updateGroupIcons();
    MgrUtilDao dao = MgrUtilDao.getInstance(this.m_context);
    this.m_context.mmcList = dao.getMmcList(((MMGroupTab)this.m_context.getParent()).isSystem);
    this.m_context.adapter.notifyDataSetChanged();
  }
}
