/*
 * Per-row view holder for the list adapter, keeping the row's label view so it is not looked up
 * again.
 */
package com.miralor.wxcmgr.view;

import android.widget.TextView;

final class MmcItemHolder
{
  TextView label;
  final MMCListActivity.MMCListAdapter adapter;
  
  MmcItemHolder(MMCListActivity.MMCListAdapter paramMMCListAdapter)
  {
    this.adapter = paramMMCListAdapter;
  }
}
