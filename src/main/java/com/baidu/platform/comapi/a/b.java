/*
 * Forwards HTTP results to the a$a callback. Errors pass through unchanged, and a success string
 * is first converted by a.access$000.
 */
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {
	final a b;
	final a$a a_3;

	b(a owner, a$a callback) {
		this.b = owner;
		this.a_3 = callback;
	}

	@Override
	public void onFailed(HttpClient.HttpStateError error) {
		this.a_3.a(error);
	}

	@Override
	public void onSuccess(String s) {
		this.a_3.a(a.access$000(this.b, s));
	}
}
