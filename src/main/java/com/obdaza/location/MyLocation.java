/*
 * Plain holder for a place with a name, an address, and latitude and longitude as doubles that
 * read 0.0 until set.
 */
package com.obdaza.location;

public class MyLocation {
	private String cname;
	private String address;
	private double latitude;
	private double longitude;

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
