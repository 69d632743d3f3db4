/*
 * Describes a table query request that Gson turns into JSON under the key named on each field:
 * column filters, a date range, a date grain, sort entries and a data control context. Callers
 * either pass all five parts to the full constructor or set them one at a time on the nested
 * builder, whose build call forwards them unchanged. OrderBy and DateGrain are nested value types
 * with their own small builders that work the same way. Lombok's Data annotation supplies the
 * accessors, equality and text output.
 */
package com.selsavan.taka.model.networkrequest;

import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.daterange.DateRangeFilter;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
public final class TableSumoRequest
{
	/**
	 * The array is kept by reference in both the constructor and the builder, so changing its
	 * elements later changes what is serialized afterwards.
	 */
	@SerializedName("filters")
	ColumnFilter[] mFilters;
	
	@SerializedName("dateRangeFilter")
	DateRangeFilter mDateRangeFilterJson;

	/**
	 * Stays null when the builder's dateGrain method is never called, as does every other field
	 * left unset.
	 */
	@SerializedName("dateGrain")
	DateGrain mDateGrain;
	
	@SerializedName("orderBy")
	OrderBy[] mOrderBy;
	
	@SerializedName("dataControlContext")
	DataControlContext mDataControlContext;
	
	public TableSumoRequest(final ColumnFilter[] filters,
	                        final DateRangeFilter dateRangeFilterJson, 
	                        final DateGrain dateGrain,
	                        final OrderBy[] orderBy, 
	                        final DataControlContext dataControlContext) {
		mFilters = filters;
		mDateRangeFilterJson = dateRangeFilterJson;
		mDateGrain = dateGrain;
		mOrderBy = orderBy;
		mDataControlContext = dataControlContext;
	}
	
	/**
	 * No-argument constructor lets Gson create an empty instance before filling fields from JSON;
	 * every field starts null.
	 */
	public TableSumoRequest() {}
	
	public static TableSumoRequestBuilder builder() {
		return new TableSumoRequestBuilder();
	}
	
	/**
	 * One sort entry pairing a column name with an order string; both strings are sent as given,
	 * with no check of their values.
	 */
	@Getter
	public final static class OrderBy
	{
		@SerializedName("column")
		String mColumn;
		
		@SerializedName("order")
		String mOrder;
		
		public OrderBy(final String column, final String order) {
			mColumn = column;
			mOrder = order;
		}
		
		public OrderBy() {}
		
		public static OrderByBuilder builder() {
			return new OrderByBuilder();
		}
		
		@ToString
		public final static class OrderByBuilder {	
			private String column;
			private String order;
			
			public OrderByBuilder() {}
			
			public OrderByBuilder column(final String column) {
				this.column = column;
				return this;
			}
			
			public OrderByBuilder order(final String order) {
				this.order = order;
				return this;
			}

			/**
			 * Each call returns a new OrderBy from the current values, so one builder can produce
			 * several entries; values never set are null.
			 */
			public OrderBy build() {
				return new OrderBy(column, order);
			}
		}
	}

	/**
	 * Pairs a date-time element name with a column name; both strings pass through unchecked.
	 */
	@Getter
	public final static class DateGrain {
		@SerializedName("dateTimeElement")
		String mDateTimeElement;
		
		@SerializedName("column")
		String mColumn;
		
		public DateGrain(final String dateTimeElement, final String column) {
			mDateTimeElement = dateTimeElement;
			mColumn = column;
		}
		
		public DateGrain() {}
		
		public static DateGrainBuilder builder() {
			return new DateGrainBuilder();
		}
		
		@ToString
		public final static class DateGrainBuilder {
			private String dateTimeElement;
			private String column;
			
			public DateGrainBuilder() {}

			public DateGrainBuilder column(final String column) {
				this.column = column;
				return this;
			}
			
			public DateGrainBuilder dateTimeElement(final String dateTimeElement) {
				this.dateTimeElement = dateTimeElement;
				return this;
			}
			
			public DateGrain build() {
				return new DateGrain(dateTimeElement, column);
			}
		}
	}
	
	/**
	 * Holds values until build; setters may be called in any order and any number of times, with
	 * the last value winning.
	 */
	@ToString
	public final static class TableSumoRequestBuilder {
		private ColumnFilter[] filters;
		private DateRangeFilter dateRangeFilterJson;
		private DateGrain dateGrain;
		private OrderBy[] orderBy;	
		private DataControlContext dataControlContext;

		public TableSumoRequestBuilder() {}

		/**
		 * @return new {@link TableSumoRequest} object from Builder.
		 */
		public TableSumoRequest build() {
			// Nothing is validated here, so a request built without calling any setter has all
			// five fields null.
			return new TableSumoRequest(filters, dateRangeFilterJson, dateGrain, orderBy, dataControlContext);
		}

		/**
		 * Set the data control context.
		 * 
		 * @param dataControlContext data control context.
		 * @return this builder
		 */
		public TableSumoRequestBuilder dataControlContext(final DataControlContext dataControlContext) {
			this.dataControlContext = dataControlContext;
			return this;
		}
		
		/**
		 * Set date grain filter data.
		 * 
		 * @param dateGrain date grain filter data
		 * @return this builder
		 */
		public TableSumoRequestBuilder dateGrain(final DateGrain dateGrain) {
			this.dateGrain = dateGrain;
			return this;
		}
		
		/**
		 * Set date range filter data object.
		 * 
		 * @param dateRangeFilterJson date range filter data object.
		 * @return this builder
		 */
		public TableSumoRequestBuilder dateRangeFilterJson(final DateRangeFilter dateRangeFilterJson) {
			this.dateRangeFilterJson = dateRangeFilterJson;
			return this;
		}
		
		/**
		 * Set filters array
		 * 
		 * @param filters filter array
		 * @return this builder
		 */
		public TableSumoRequestBuilder filters(final ColumnFilter[] filters) {
			this.filters = filters;
			return this;
		}
		
		/**
		 * Set orderBy array
		 * 
		 * @param orderBy order by array
		 * @return this builder
		 */
		public TableSumoRequestBuilder orderBy(final OrderBy[] orderBy) {
			this.orderBy = orderBy;
			return this;
		}
	}
}
