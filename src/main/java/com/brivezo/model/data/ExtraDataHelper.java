package com.brivezo.model.data;

import com.brivezo.model.Cinema;
import com.brivezo.model.movie.Movie;
import com.brivezo.model.movie.Plan;

/** Builds the extras passed between screens. */
public class ExtraDataHelper {

	/** the showing's id, start, hall, language and screen type with the movie's and cinema's names */
	public static ChooseSeatExtra createChooseSeatExtra(Plan plan, Movie movie, Cinema cinema) {
		return new ChooseSeatExtra(plan.getPlanId(), movie != null ? movie.getMovieName() : null,
				cinema != null ? cinema.getCinemaName() : null, plan.getStarttimeLong(), plan.getHallName(),
				plan.getLanguage(), plan.getScreenType());
	}
}
