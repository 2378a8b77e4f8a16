/*
 * Declares Query, a final class with no members.
 */
package com.brivezo.net.query;

public final class Query {
}
