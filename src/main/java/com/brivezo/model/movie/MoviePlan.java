package com.brivezo.model.movie;

import java.util.List;

/** data of getplansbycinemaandmovieandplandate: the plans of one day. */
public class MoviePlan {
	private List<Plan> planInfo;

	public List<Plan> getPlanInfo() {
		return planInfo;
	}

	public void setPlanInfo(List<Plan> planInfo) {
		this.planInfo = planInfo;
	}
}
