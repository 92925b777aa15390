// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner.holder.Holder): builds the view of
// a banner page and shows one item in it.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
