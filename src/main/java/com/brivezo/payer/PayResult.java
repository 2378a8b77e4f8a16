/*
 * Plain holder of the status, signature and pay URL that a payer receives in pay.
 */
package com.brivezo.payer;

/**
 * 为某手机客户端支付准备好支付相关方的信息.
 */
public class PayResult {

    public int status;

    public String sign;

    public String payUrl;

    @Override
    public String toString() {
        return "PayResult [status=" + status + ", sign=" + sign + ", payUrl=" + payUrl + "]";
    }

}
