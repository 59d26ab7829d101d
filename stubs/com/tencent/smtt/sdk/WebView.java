// Stand-in for Tencent's X5 browser view (com.tencent.smtt.sdk.WebView), which is not served: the
// help page's binding (FrgHelpBinding) holds one; here it is Android's own WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
