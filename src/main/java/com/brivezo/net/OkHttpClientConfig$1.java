/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brivezo.net;

class OkHttpClientConfig$1 {
}
