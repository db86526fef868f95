/*
 * Plain data holder for one trace entry: an accept date and time kept as two separate strings, an
 * accept station and a context text, set all at once through the four-argument constructor or one
 * by one through setters.
 */
package com.fendador.entity;

public class Trace {
	private String acceptTime_date;

	private String acceptTime_time;

	private String acceptStation;

	private String context;

	/**
	 * Leaves every field null, for callers that fill the entry through setters.
	 */
	public Trace() {

	}

	public Trace(String acceptTime_date, String acceptTime_time, String acceptStation, String context) {

		this.acceptTime_date = acceptTime_date;
		this.acceptTime_time = acceptTime_time;
		this.acceptStation = acceptStation;
		this.context = context;
	}

	public String getAcceptTime_date() {
		return acceptTime_date;
	}

	public void setAcceptTime_date(String acceptTime_date) {
		this.acceptTime_date = acceptTime_date;
	}

	public String getAcceptTime_time() {
		return acceptTime_time;
	}

	public void setAcceptTime_time(String acceptTime_time) {
		this.acceptTime_time = acceptTime_time;
	}

	public String getAcceptStation() {
		return acceptStation;
	}

	public void setAcceptStation(String acceptStation) {
		this.acceptStation = acceptStation;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

}
