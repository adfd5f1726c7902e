// Stand-in for the XG push SDK's (com.tencent.android.tpush) clicked-notification result, written
// for this app from its callers; it is not Tencent's code.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String mTitle;

    public XGPushClickedResult(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult[title=" + mTitle + "]";
    }
}
