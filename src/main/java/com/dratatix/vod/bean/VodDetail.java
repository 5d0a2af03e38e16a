/*
 * Mutable bean with a getter and setter for each field and no checks, so every field holds
 * whatever was last set. Because it is Serializable, its field types must stay serializable too:
 * VodSource and NodeIntroHolder both implement Serializable, and the sources list must be of a
 * list class that does as well.
 */
package com.dratatix.vod.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A film's detail as the server gives it: what the detail screen shows and what the player plays
 * (sources, episodes and their order).
 */
public class VodDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String code;
	private String directors;
	private String actors;
	private String poster;
	private String intro;
	private String area;
	private String year;
	private String type;
	private String score;
	/**
	 * Starts as true, so a detail that never calls setOrderRise reads as counting up from the
	 * first episode.
	 */
	private boolean orderRise = true;
	/**
	 * Null until setSources is called. The list is stored as given, so later changes the caller
	 * makes to it show here.
	 */
	private List<VodSource> sources;
	/**
	 * Null until setEpisodes is called; unlike the list inside NodeIntroHolder, this holder has no
	 * empty default.
	 */
	private NodeIntroHolder episodes;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDirectors() {
		return directors;
	}

	public void setDirectors(String directors) {
		this.directors = directors;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/** true when the episodes are listed from the first up, false when counting down */
	public boolean isOrderRise() {
		return orderRise;
	}

	public void setOrderRise(boolean orderRise) {
		this.orderRise = orderRise;
	}

	public List<VodSource> getSources() {
		return sources;
	}

	public void setSources(List<VodSource> sources) {
		this.sources = sources;
	}

	public NodeIntroHolder getEpisodes() {
		return episodes;
	}

	public void setEpisodes(NodeIntroHolder episodes) {
		this.episodes = episodes;
	}
}
