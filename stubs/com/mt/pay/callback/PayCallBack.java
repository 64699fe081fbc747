// Stand-in for the MT SDK's payment callback.
package com.mt.pay.callback;

public interface PayCallBack
{
    void onCancel(String s);

    void onSuccess(String s);

    void onFail(String s);
}
