/*
 * Receives the movie behind a tapped row or its button.
 */
package com.brivezo.adapter;

import com.brivezo.model.movie.Movie;

/**
 * 电影列表adapter click listener
 */
public interface AdapterMovie$IAdapterMovieListener {

	public void onClickMovie(Movie movie);

}
