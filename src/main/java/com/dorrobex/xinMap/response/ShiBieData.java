/*
 * Four String fields and a boxed Double score, all null until set.
 */
package com.dorrobex.xinMap.response;

public class ShiBieData {

	public String root;
	public String description;
	public String imageUrl;
	public Double score;
	public String keyword;

	@Override
	public String toString() {
		return "";
	}
}
