/*
 * Contract for tab bodies: build or show content, then hide it.
 */
package com.miralor.wxcmgr.utils;

import android.view.View;

 interface TabContent
    {
        public abstract View getContentView();

        public abstract void tabClosed();
    }
