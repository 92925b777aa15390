/*
 * Switches which fragment is visible in a container and remembers the last one shown in current.
 * showFragment adds or shows the target, then hides or removes the previous one in a single
 * transaction. replaceFragment swaps the container contents with replace instead.
 */
package com.jallalor.common.utils.fragment;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {
	/**
	 * Last fragment this helper showed; a transaction is built only when a different fragment is
	 * requested.
	 */
	private Fragment current;

	public Fragment showFragment(FragmentManager fm, Fragment fragment, @IdRes int layout) {
		return showFragment(fm, fragment, layout, false);
	}

	public Fragment showFragment(FragmentManager fm, Fragment fragment, @IdRes int layout, boolean isFinishCurrent,boolean allowLoss) {
		// A null fragment or the one already current leaves everything unchanged and returns
		// current.
		if (fragment != null && fragment != current) {
			FragmentTransaction ft = fm.beginTransaction();
			if (!fragment.isAdded()) {
				ft.add(layout, fragment);
			} else{
				ft.show(fragment);
			}

			// The previous fragment is removed only when isFinishCurrent is true; otherwise it is
			// hidden and keeps its state.
			if (current != null && current.isAdded()) {
				if (isFinishCurrent) {
					ft.remove(current);
				} else{
					ft.hide(current);
				}

			}
			// commitAllowingStateLoss lets the switch happen after the host has saved its state,
			// where commit would throw.
			if(allowLoss){
				ft.commitAllowingStateLoss();
			}else{
				ft.commit();
			}

			current = fragment;
		}
		return current;
	}
	
	public Fragment showFragment(FragmentManager fm, Fragment fragment, @IdRes int layout, boolean isFinishCurrent) {
		return showFragment(fm,fragment,layout,isFinishCurrent,false);
	}

	/**
	 * If beginTransaction or commit throws, the exception is printed and current keeps its old
	 * value.
	 */
	public Fragment replaceFragment(FragmentManager fm, Fragment fragment, @IdRes int layout) {
		try {
			if (current != fragment) {
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(layout, fragment).commit();
				current = fragment;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return current;
	}

	public Fragment getCurrent () {
		return current;
	}
}
