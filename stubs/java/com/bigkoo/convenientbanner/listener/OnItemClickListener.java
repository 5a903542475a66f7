// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.listener): a page was clicked; position is the item index.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
