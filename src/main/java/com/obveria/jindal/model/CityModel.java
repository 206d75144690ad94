/*
 * Holds one city record as four String fields with plain get/set pairs and no checks. Every value,
 * c_id and c_pin included, is kept as text exactly as set, and a field never set reads as null.
 */
package com.obveria.jindal.model;

public class CityModel {
		
		private String c_id;
		private String c_pin;
		private String city_name;
		private String add_time;
		
		public String getC_id() {
			return c_id;
		}
		public void setC_id(String c_id) {
			this.c_id = c_id;
		}
		public String getC_pin() {
			return c_pin;
		}
		public void setC_pin(String c_pin) {
			this.c_pin = c_pin;
		}
		public String getCity_name() {
			return city_name;
		}
		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}
		public String getAdd_time() {
			return add_time;
		}
		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
}
