// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder): hands out a new Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Object createHolder();
}
