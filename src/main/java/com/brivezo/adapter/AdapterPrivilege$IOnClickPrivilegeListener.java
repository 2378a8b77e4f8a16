/*
 * Receives the Privilege whose banner cover was tapped in the pager.
 */
package com.brivezo.adapter;

import com.brivezo.huachen.model.Privilege;

public interface AdapterPrivilege$IOnClickPrivilegeListener {
	/** 特权类型ID为空，不回调 */
	void onClickPrivilege(Privilege model);
}
