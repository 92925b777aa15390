/*
 * Holds one BaseFragment so it can be posted as a sticky event; EvenBusManager.postSticky accepts
 * only this type.
 */
package com.jallalor.bid.helper.evenbus;

import com.jallalor.core.appui.BaseFragment;

public class FragmentParams {
    private BaseFragment fragment;

    public FragmentParams(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public BaseFragment getFragment() {
        return fragment;
    }
}
