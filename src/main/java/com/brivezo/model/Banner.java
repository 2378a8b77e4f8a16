package com.brivezo.model;

/** Item of the unused banner queries; no field is read. */
public class Banner {
}
