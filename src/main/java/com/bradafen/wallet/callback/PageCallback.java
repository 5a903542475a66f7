/*
 * Hands a loaded PageData, or an error description, to its listener.
 */
package com.bradafen.wallet.callback;

import com.bradafen.wallet.response.entity.PageData;

public interface PageCallback {
	void onPageData(PageData pageData);

	void onError(String desc);
}
