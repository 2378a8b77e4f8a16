/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.brivezo.model;

import java.io.Serializable;

public class Product implements Serializable {
}
