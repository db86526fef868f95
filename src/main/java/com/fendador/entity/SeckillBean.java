/*
 * Holds one seckill day as a three-level tree: the top object carries the date, title and status,
 * its times list holds DayBeans sessions, and each session's items list holds Items goods. Objects
 * are filled only through setters, and every setter stores the given reference as is, so a list
 * passed to setTimes or setItems stays shared with the caller and later changes to it show through
 * the getters. Unset fields keep Java defaults: null for strings and lists, 0 for ints and 0.0 for
 * doubles.
 */
package com.fendador.entity;

import java.util.List;

public class SeckillBean {
	private String activity_date;
	private int date_id;
	/**
	 * The status is kept twice, as free text here and as an int in status_code, and nothing in
	 * this class keeps the two in step, so a caller that sets one must also set the other.
	 */
	private String status;
	private int status_code;
	/**
	 * Null until setTimes is called, so a caller looping over the sessions should check for null
	 * first.
	 */
	private List<DayBeans> times;
	private String title;

	public void setDate_id(int date_id) {
		this.date_id = date_id;
	}
	public int getDate_id() {
		return date_id;
	}

	public void setActivity_date(String activity_date) {
		this.activity_date = activity_date;
	}
	public String getActivity_date() {
		return activity_date;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}

	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}
	public int getStatus_code() {
		return status_code;
	}

	public void setTimes(List<DayBeans> times) {
		this.times = times;
	}
	public List<DayBeans> getTimes() {
		return times;
	}

	/**
	 * One session within the day; it is static, so it can be created without a SeckillBean
	 * instance.
	 */
	public static class DayBeans {
		private int time_id;//分场活动id
		private String spantitle;//活动时间段
		/**
		 * Begin and end times are plain strings in two pairs, begintime/endtime and
		 * dt_begintime/dt_endtime, and no parsing or comparison happens here, so any format checks
		 * are up to the caller.
		 */
		private String begintime;
		private String endtime;
		private String dt_begintime;
		private String dt_endtime;
		/**
		 * An int status, unlike the outer class, which keeps its status as a String plus a
		 * separate status_code.
		 */
		private int status;
		private List<Items> items;

		public void setTime_id(int time_id) {
			this.time_id = time_id;
		}
		public int getTime_id() {
			return time_id;
		}

		public void setSpantitle(String spantitle) {
			this.spantitle = spantitle;
		}
		public String getSpantitle() {
			return spantitle;
		}

		public void setBegintime(String begintime) {
			this.begintime = begintime;
		}
		public String getBegintime() {
			return begintime;
		}

		public void setEndtime(String endtime) {
			this.endtime = endtime;
		}
		public String getEndtime() {
			return endtime;
		}

		public void setDt_begintime(String dt_begintime) {
			this.dt_begintime = dt_begintime;
		}
		public String getDt_begintime() {
			return dt_begintime;
		}

		public void setDt_endtime(String dt_endtime) {
			this.dt_endtime = dt_endtime;
		}
		public String getDt_endtime() {
			return dt_endtime;
		}

		public void setStatus(int status) {
			this.status = status;
		}
		public int getStatus() {
			return status;
		}

		public void setItems(List<Items> items) {
			this.items = items;
		}
		public List<Items> getItems() {
			return items;
		}

	}

	/**
	 * Goods entry that DayBeans.items refers to; it is declared beside DayBeans as a static nested
	 * class of SeckillBean rather than inside it.
	 */
	public static class Items {
		private String name;//商品名
		private String title;
		private String image;//商品图片
		/**
		 * Nothing here checks that seckillprice is below lineprice or that either price is
		 * non-negative.
		 */
		private double seckillprice;//商品秒杀价
		private double lineprice;//商品原价
		/**
		 * Both counts are plain ints, with no check that sale_count stays within total_count.
		 */
		private int total_count;//库存数量
		private int sale_count;//销量信息
		private int tips_count;
		/**
		 * sku_id and promotionid are strings, so ids with leading zeros or letters are kept
		 * exactly as given.
		 */
		private String sku_id;
		private String promotionid;

		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		public String getTitle() {
			return title;
		}

		public void setImage(String image) {
			this.image = image;
		}
		public String getImage() {
			return image;
		}

		public void setSeckillprice(double seckillprice) {
			this.seckillprice = seckillprice;
		}
		public double getSeckillprice() {
			return seckillprice;
		}

		public void setLineprice(double lineprice) {
			this.lineprice = lineprice;
		}
		public double getLineprice() {
			return lineprice;
		}

		public void setTotal_count(int total_count) {
			this.total_count = total_count;
		}
		public int getTotal_count() {
			return total_count;
		}

		public void setSale_count(int sale_count) {
			this.sale_count = sale_count;
		}
		public int getSale_count() {
			return sale_count;
		}

		public void setTips_count(int tips_count) {
			this.tips_count = tips_count;
		}
		public int getTips_count() {
			return tips_count;
		}

		public void setSku_id(String sku_id) {
			this.sku_id = sku_id;
		}
		public String getSku_id() {
			return sku_id;
		}

		public void setPromotionid(String promotionid) {
			this.promotionid = promotionid;
		}
		public String getPromotionid() {
			return promotionid;
		}

	}
}
