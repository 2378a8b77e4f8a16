/*
 * Serializable payment contract exposing an integer pay method code.
 */
package com.brivezo.lib.payment;

import java.io.Serializable;

public interface IPayment extends Serializable {

	int getPayMethod();
}
