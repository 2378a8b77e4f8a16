/*
 * Builds requests for the 影+ service. getHeaders supplies session, channel, device, version and
 * optional location headers. onCreateRequest appends the session, channel, platform and timestamp
 * parameters and then signs them as enc, which only works because enc is computed after the other
 * additions. makeHttpResult reads the reply as JSON, using errCode as the result status and errMsg
 * as its message.
 */
package com.brivezo.net.request;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresPermission;

import com.alibaba.fastjson.JSONObject;
import com.brivezo.app.MovieApp;
import com.brivezo.core.Configurators;
import com.brivezo.core.PermissionManager;
import com.brivezo.core.UserManager;
import com.brivezo.lib.map.MapLocationManager;
import com.brivezo.log.Log;
import com.brivezo.net.HttpRequest;
import com.brivezo.net.RequestParams;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.result.HttpResultFactory;
import com.brivezo.net.result.IResult;
import com.brivezo.util.MD5;
import com.brivezo.util.ParseUtil;
import com.brivezo.util.TextUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 影+的请求类
 */
public class CiasRequest extends HttpRequest {
	/**
	 * Kept for the permission check, device id, version name and location lookups in getHeaders.
	 */
	private Context context;

	public CiasRequest(Context context, String path, RequestParams params) {
		super(context, path, params);
		this.context = context;
	}

	@Override
	@RequiresPermission("android.permission.READ_PHONE_STATE")
	protected HashMap<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("session_id", UserManager.getSessionId()); //会员登录SESSION_ID;未登录可填""空字符串
		headers.put("memberId", UserManager.getSessionId()); //会员ID，此处使用SESSION_ID
		headers.put("channel_id", MovieApp.sChannelId + ""); //渠道ID。影院代购提供
		headers.put("channel_name", MovieApp.sChannelName); //渠道名称
		// Without READ_PHONE_STATE the mobile_id header is still sent, holding the literal
		// DEFAULT_IMEI instead of the device id.
		if(PermissionManager.hasSelfPermission(context, "android.permission.READ_PHONE_STATE")) {
			headers.put("mobile_id", Configurators.getDeviceId(context));
		} else {
			headers.put("mobile_id", "DEFAULT_IMEI");
		}
		headers.put("os", Build.VERSION.SDK_INT + ""); // Android系统版本号 
		headers.put("device", Build.MODEL); // 手机机型
		headers.put("version", Configurators.getAppVersionName(context)); // 版本
		// Latitude and longitude are sent only once GPS has a fix; otherwise both headers are left
		// out.
		if(MapLocationManager.isGPSLocated()) {
			headers.put("latitude", MapLocationManager.getLatitude(context) + "");
			headers.put("longitude",MapLocationManager.getLongitude(context) + "");
		}
		
		return headers;
	}

	@Override
	protected void onCreateRequest() {
		// Runs first so that anything the parent puts into mParams is present before the signature
		// is computed.
		super.onCreateRequest();
		// 必然带有的参数，登录用户的sessionId，渠道ID，平台ID，时间戳
		mParams.add("session_id", UserManager.getSessionId());
		mParams.add("channel_id", MovieApp.sChannelId + "");
		// When sPlatID is empty, plat_id is omitted and so takes no part in the signature either.
		if(!TextUtil.isEmpty(MovieApp.sPlatID)) {
			mParams.add("plat_id", MovieApp.sPlatID);
		}
		mParams.add("time_stamp", System.currentTimeMillis());
		// enc must be added last, because buildSign signs only the keys present at this point.
		// Anything added afterwards is not covered.
		mParams.add("enc", buildSign());
		
	}
	
	/** 计算请求参数的签名(enc) */
	private String buildSign() {
		// 参数列表按字典顺序排序
		List<String> keys = mParams.getKeyList();
		// Sorting makes the signature independent of insertion order: keys added as session_id,
		// channel_id, plat_id, time_stamp are read as channel_id, plat_id, session_id, time_stamp.
		Collections.sort(keys);

		// 拼接请求加密串
		StringBuilder builder = new StringBuilder();
		// Each key's getUrlParam result is joined with no separator. The secret key is then
		// appended, and the UTF-8 bytes of the whole string are MD5-hashed.
		for (int i = 0; i < keys.size(); i++) {
			builder.append(mParams.getUrlParam(keys.get(i)));
		}
		// 追加MD5密钥
		builder.append(MovieApp.sMD5Key);

		// MD5(builder.toString())
		return MD5.makeMd5(TextUtil.encodeUTF8(builder.toString()));
	}

	@Override
	protected HttpResult makeHttpResult(String data) {
		if (Configurators.isDebuggable()) {
			Log.i("net.MovieRequest", "MovieRequest result: " + data);
		}
		JSONObject obj = ParseUtil.parseJSONObject(data);
		int status = ParseUtil.parseInt(obj, "errCode");

		HttpResult httpResult = HttpResultFactory.makeResult(data);
		// SUCCESS is also 0, so a zero errCode maps to success and any other code is stored
		// unchanged as the status.
		httpResult.setStatus((status==0?IResult.SUCCESS:status));
		httpResult.setMessage(ParseUtil.parseString(obj, "errMsg"));// 做为提示数据
		return httpResult;
	}

}
