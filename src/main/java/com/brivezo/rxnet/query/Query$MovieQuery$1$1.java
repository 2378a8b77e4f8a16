package com.brivezo.rxnet.query;

import android.text.TextUtils;

import com.brivezo.model.movie.Movie;

import java.util.Comparator;

// 按上映日期排序，日期相同时按片名排序
class Query$MovieQuery$1$1 implements Comparator<Movie> {

    final Query$MovieQuery$1 outer;

    Query$MovieQuery$1$1(Query$MovieQuery$1 outer) {
        this.outer = outer;
    }

    /**
     * Orders by show date ascending, then by movie name. If either name is null or empty, a
     * same-date pair compares equal.
     */
    @Override
    public int compare(Movie lhs, Movie rhs) {
        long showdate1 = lhs.getShowdateLong();
        long showdate2 = rhs.getShowdateLong();
        int result = 0;
        if(showdate1 < showdate2){
            result = -1;
        }else if(showdate1 > showdate2){
            result = 1;
        }else {
            String name1 = lhs.getMovieName();
            String name2 = rhs.getMovieName();
            if(!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)){
                // String.compareTo orders by UTF-16 code units, not by locale collation.
                result = name1.compareTo(name2);
            }
        }
        return result;
    }
}
