/*
 * Builds the list activity's context menu: a header plus item ids 0, 1 and 2 in group 0. Item 1 is
 * added only when the activity's mmcInfo does not report a system entry.
 */
package com.miralor.wxcmgr.view;

import android.view.ContextMenu;
import android.view.View;

final class ContextMenuCreateListener implements View.OnCreateContextMenuListener
{
  final MMListActivity m_context;
  
  ContextMenuCreateListener(MMListActivity paramMMListActivity)
  {
    this.m_context = paramMMListActivity;
  }
  
  public final void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo)
  {
    paramContextMenu.setHeaderTitle("操作");
    paramContextMenu.add(0, 0, 0, "复制");
    if (!this.m_context.mmcInfo.isSystem()) {
      paramContextMenu.add(0, 1, 0, "编辑");
    }
    paramContextMenu.add(0, 2, 0, "分享");
  }
}
