/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brivezo.widget;

class SlidingTabStrip$1 {
}
