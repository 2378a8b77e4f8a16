package com.brivezo.net.query;

import android.text.TextUtils;

import com.brivezo.model.movie.Movie;

import java.util.Comparator;

/** 按上映时间排序，时间相同时按片名排序 */
class Query$MovieQuery$1$1 implements Comparator<Movie>{

    final Query$MovieQuery$1 owner;

    Query$MovieQuery$1$1(Query$MovieQuery$1 owner) {
        this.owner = owner;
    }

    /**
     * Orders by show date, earlier first. Among ties, a null or empty name on either side returns
     * 0, leaving those movies unordered relative to each other.
     */
    @Override
    public int compare(Movie arg0, Movie arg1) {
        long time1 = arg0.getShowdateLong();
        long time2 = arg1.getShowdateLong();

        // Uses < and > rather than subtraction, since a long difference cast to int could overflow
        // and flip the sign.
        if (time1 < time2) {
            return -1;
        } else if (time1 > time2) {
            return 1;
        }

        String name1 = arg0.getMovieName();
        String name2 = arg1.getMovieName();
        if (TextUtils.isEmpty(name1)
                || TextUtils.isEmpty(name2)) {
            return 0;
        }

        return name1.compareTo(name2);
    }

}
