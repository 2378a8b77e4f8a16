package com.brivezo.model.helper;

import com.brivezo.util.TimeUtil;

public class ModelHelper {

	/** days after release during which a movie counts as new */
	private static final int NEW_MOVIE_DAYS = 7;

	/** released today or in the last days (the release date in ms) */
	public static boolean isNewMovie(long showdateLong) {
		int days = TimeUtil.getDateInterval(showdateLong, System.currentTimeMillis());
		return showdateLong > 0 && days >= 0 && days < NEW_MOVIE_DAYS;
	}
}
