/*
 * Builds requests for the movie service. The headers, common parameters and enc signature are
 * assembled the same way as in CiasRequest. The reply is read differently: status gives the result
 * status, error gives the message, and action is copied onto the result. A reply with no status
 * field gets -1, so it is never treated as success.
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
 * 电影业务的请求类
 */
public class MovieRequest extends HttpRequest {
	/**
	 * Used by getHeaders for the permission check, device id, app version and location lookups.
	 */
	private Context context;

	public MovieRequest(Context context, String path, RequestParams params) {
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
		// If the phone-state permission is missing, mobile_id is filled with DEFAULT_IMEI instead
		// of being dropped.
		if(PermissionManager.hasSelfPermission(context, "android.permission.READ_PHONE_STATE")) {
			headers.put("mobile_id", Configurators.getDeviceId(context));
		} else {
			headers.put("mobile_id", "DEFAULT_IMEI");
		}
		headers.put("os", Build.VERSION.SDK_INT + ""); // Android系统版本号 
		headers.put("device", Build.MODEL); // 手机机型
		headers.put("version", Configurators.getAppVersionName(context)); // 版本
		// Both coordinates are added only when GPS reports a fix.
		if(MapLocationManager.isGPSLocated()) {
			headers.put("latitude", MapLocationManager.getLatitude(context) + "");
			headers.put("longitude",MapLocationManager.getLongitude(context) + "");
		}
		
		return headers;
	}

	@Override
	protected void onCreateRequest() {
		// The parent's setup must run before the common parameters and the signature are added.
		super.onCreateRequest();
		// 必然带有的参数，登录用户的sessionId，渠道ID，平台ID，时间戳
		mParams.add("session_id", UserManager.getSessionId());
		mParams.add("channel_id", MovieApp.sChannelId + "");
		if(!TextUtil.isEmpty(MovieApp.sPlatID)) {
			mParams.add("plat_id", MovieApp.sPlatID);
		}
		mParams.add("time_stamp", System.currentTimeMillis());
		// enc has to come after every other addition, because buildSign signs only the keys
		// present when it is called and excludes enc itself.
		mParams.add("enc", buildSign());
		
	}
	
	/** 计算请求参数的签名(enc) */
	private String buildSign() {
		// 参数列表按字典顺序排序
		List<String> keys = mParams.getKeyList();
		// For example, time_stamp, session_id and channel_id are read back as channel_id,
		// session_id, time_stamp, so the order of add calls does not change enc.
		Collections.sort(keys);

		// 拼接请求加密串
		StringBuilder builder = new StringBuilder();
		// Results are concatenated without separators, and MovieApp.sMD5Key is appended after the
		// last one.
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
		int status = -1;
		// The guard keeps the -1 default when status is absent; since -1 is not 0, such a reply
		// never counts as SUCCESS.
		if(obj.containsKey("status")){ //缺少status时为-1
			status = ParseUtil.parseInt(obj, "status");
		}

		HttpResult httpResult = HttpResultFactory.makeResult(data);
		httpResult.setStatus((status==0?IResult.SUCCESS:status));
		httpResult.setMessage(ParseUtil.parseString(obj, "error"));// 做为提示数据
		// The action name is copied back from the reply body so the caller can tell which request
		// it answers.
		httpResult.setAction(ParseUtil.parseString(obj, "action"));
		return httpResult;
	}

}
