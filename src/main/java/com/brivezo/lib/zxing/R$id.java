/*
 * Integer identifiers for the preview view and the viewfinder view.
 */
package com.brivezo.lib.zxing;

public final class R$id {

    public static final int preview_view = 2131492883;

    public static final int viewfinder_view = 2131492891;

}
