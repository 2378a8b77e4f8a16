package com.brivezo.model;

/** Item of the unused productorder queries; no field is read. */
public class ProductOrder {
}
