package com.miralor.wxcmgr.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The sliding menu's page that BaseActivity puts into left_menu_frame. Nothing says what it lists,
 * so it holds a plain view.
 */
public class MenuFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return new View(getActivity());
	}
}
