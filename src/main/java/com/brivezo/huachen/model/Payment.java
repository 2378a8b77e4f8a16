/*
 * Maps five payment choices to fixed int codes that method() returns; for example, WXPAY gives 17.
 */
package com.brivezo.huachen.model;

public enum Payment {
	ALIPAY(8), ELECTEONIC_VIP_CARD(29), VIP_CARD(28), WXPAY(17), UNIONPAY(3);
   
	int methodCode = 0;
	
	private Payment(int methodCode) { 
		this.methodCode = methodCode;
	}
	
	public final int method() { return methodCode ;}
}
