package com.brivezo.model.movie;

/** A still of a movie: imgBig is the image URL. */
public class MovieGallery {
	private String imgBig;

	public String getImgBig() {
		return imgBig;
	}

	public void setImgBig(String imgBig) {
		this.imgBig = imgBig;
	}
}
