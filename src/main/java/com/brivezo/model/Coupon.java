package com.brivezo.model;

/** Item of the unused coupon queries; no field is read. */
public class Coupon {
}
