/*
 * Callback that receives a URL being loaded and answers with a boolean.
 */
package com.zenlator.pda.phone.views;

public interface OnLoadingUrlListener {
    boolean onLoadingUrl(String url);
}
