// Billing stand-in for the MT SDK's payment: no billing service is reached; every payment answers
// unpaid.
package com.mt.util;

import android.app.Activity;
import android.util.Log;

import com.mt.pay.callback.PayCallBack;

public class MtPay
{
    public static void pay(Activity activity, String payCode, PayCallBack callBack)
    {
        Log.w("MtPay", "unpaid: " + payCode);
        callBack.onFail("unpaid: " + payCode);
    }
}
