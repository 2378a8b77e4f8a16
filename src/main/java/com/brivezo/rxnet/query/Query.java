/*
 * Holds no members; the query groups are the separate Query$ classes of this package.
 */
package com.brivezo.rxnet.query;

public final class Query {

}
