package com.brivezo.payer;

/**
 * 支付结果状态
 */
public enum PayState {
    /**
     * 成功
     */
    Success,
    /**
     * 失败
     */
    Failure,
    /**
     * 取消支付
     */
    Cancel,

    /**
     * 重置支付.重置支付仅用于KokoPay.reset()方法
     */
    Reset
}
