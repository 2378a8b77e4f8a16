package com.brivezo.net.cache;

/**
 * <action，请求动作，请求对应url的地址<br />
 * <valid，JSON字符串的有效期，格式为 "10s"（秒），"2m"（分），"5h"（小时）<br />
 * <fields，供解析使用的字段，可以有一个或多个，可以是父子对象的关系，如"signId.name"<br />
 * <arrays，如果数据是集合列表，那么这里表示的是集合所在的字段，如 data 或更复杂的 374782.deals<br />
 * <objects，供解析使用的字段，可以有一个或多个，可以是父子对象的关系，如"signId.name"<br />
 * <success,  返回结果中条件成功的标识，通常用于返回 0 表示成功的情况，格式为key=value，如 flag=0<br />
 * 例如{"action":"activity","valid":"2h","fields":["data","name"],"arrays":["data"],"objects":["data"],"success":"flag=0"},<br />
 */
public interface CacheActions {

    /**
     * 电影正在热映列表
     */
    public static final String MOVIE_IN_CINEMA = "movie_in_cinema";

    /**
     * 电影即将上映列表
     */
    public static final String MOVIE_COMING = "movie_coming";

    /**
     * 所有电影
     */
    public static final String MOVIE_IN_CITY = "movie_in_city";

    /**
     * 电影详细信息
     */
    public static final String MOVIE_DETAIL = "movie_detail";

    /**
     * 电影预告片
     */
    public static final String MOVIE_TRAILER = "movie_trailer";

    /**
     * 电影剧照
     */
    public static final String MOVIE_GALLERIES = "movie_galleries";

    /**
     * 电影推荐列表
     */
    public static final String MOVIE_RECOMMENDS = "movie_recommends";

    /**
     * 用户所在城市列表
     */
    public static final String CITY_LIST = "city_list";

    /**
     * 电影院当前所有排期
     */
    public static final String PLAN_LIST = "plan_list";

    /**
     * 影院图片
     */
    public static final String CINEMA_PICTURES = "cinema_pictures";

    /**
     * 城市内所有影院
     */
    public static final String CINEMA_IN_CITY = "cinema_in_city";

    /**
     * 有正在热映影片的城市列表
     */
    public static final String CINEMA_IN_CITY_BY_MOVIE = "cinema_in_city_by_movie";

    /**
     * 电影排期日期
     */
    public static final String PLAN_DATE = "plan_date";

    /**
     * 版本号查询
     */
    public static final String VERSION_QUERY = "version_query";

}
