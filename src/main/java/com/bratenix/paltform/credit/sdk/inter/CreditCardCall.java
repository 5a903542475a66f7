/*
 * Four callbacks; openPay and exitLogin also receive a return code and description.
 */
package com.bratenix.paltform.credit.sdk.inter;

public interface CreditCardCall {
    void forgetPwd();
    void openPay(String respCode,String respDesc);
    void exitLogin(String respCode,String respDesc);
    void exit();
}
