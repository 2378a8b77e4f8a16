/*
 * Holds the action names used for network requests, plus two parameter key names. The action
 * values follow two styles: module_Verb names such as user_Login and order_Add, and lowercase
 * get-style names such as getmoviedetail or getseatbyplanid. Interface fields are implicitly
 * public static final, so every class that references or implements this interface sees the same
 * constants.
 */
package com.brivezo.net.query;

/**
 * 网络请求的action常量列表
 */
public interface Action {
	String VERSION_QUERY = "version_Query"; //版本检测更新
	
	//----------------------------------------------------------------------------------------
	String USER_REGISTER    = "user_Register";  //会员注册
	String USER_EDIT        = "user_Edit";      //会员信息修改
	String USER_LOGIN       = "user_Login";     //会员登录
	String USER_RESET       = "user_Reset";     //会员重置密码(验证码)
	
	String CITY_QUERY       = "getcitysofcinemas"; //获取有影院的城市列表
	
	String MOVIE_IN_CITY    = "gethotmoviesbycityid";    //根据城市ID获得电影信息列表
	String CINEMA_IN_CITY_BY_MOVIE	= "getcinemasbycityidandmovieid";   //根据城市ID和电影ID获取影院信息列表
	String MOVIE_DETAIL     = "getmoviedetail";       //根据电影ID获取电影详细信息
	String MOVIE_GALLERIES  = "getgallerys";    //获取电影图片
	String PLAN_DATE        = "getplandatesbycinemaidandmovieid";    //根据影院ID和电影ID获取放映日期
	
	String PLAN_QUERY       = "getplansbycinemaandmovieandplandate"; //根据影院ID+电影ID+日期获取当前的场次信息
	String SEAT_QUERY       = "getseatbyplanid";     //根据场次ID获取座位信息
	
	String ORDER_ADD        = "order_Add";      //锁座请求
	String ORDER_CONFIRM    = "order_Confirm";  //确认订单接口
	String ORDER_QUERY      = "order_Query";    //订单查询
	String ORDER_RESEND     = "order_Resend";   //重发影票短信
	String ORDER_DELETE     = "order_Delete";   //取消/删除订单
	
	String COUPON_QUERY     = "coupon_Query";   //优惠券查询
	String COUPON_CHECK     = "coupon_Check";   //查看优惠券情况
	String COUPON_BINDING   = "coupon_Binding"; //优惠券绑定/解绑
	
	String MEMBER_QUERY     = "member_Query";   //会员卡查询
	String MEMBER_IMPREST   = "member_Imprest"; //会员卡冲值
	/**
	 * The constant name says bind, but the value it holds is member_Add.
	 */
	String MEMBER_BIND      = "member_Add";
	String MEMBER_DELETE    = "member_Delete";
	
	String VALIDCODE_QUERY  = "validcode_Query";//验证码获取
	
	String MOVIE_RECOMMENDS      = "getrecommendmovies";       //影的首页推荐电影请求
	String MOVIE_TRAILER         = "getmovietrailer";       	 //电影预告片
	String MOVIE_IN_CINEMA       = "gethotmoviesbycinemaid";  //根据影院获取电影列表
	String MOVIE_COMING          = "getfuturemovies";         //即将上映电影请求
	String CINEMA_QUERY          = "getcinemasbycityid";      //根据城市来获取影院列表
	String CINEMA_PICTURES       = "getcinemapics";           //获取影院图片
	String GET_GOODS             = "getgoods";                //爆米花
	
	//影+需要的基础参数，分别是 ACTION，METHOD
	String ACTION        = "action";
	String METHOD        = "method";
}
