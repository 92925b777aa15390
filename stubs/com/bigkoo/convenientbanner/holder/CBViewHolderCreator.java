// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner.holder.CBViewHolderCreator): makes
// one Holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
