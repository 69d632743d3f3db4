package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

/**
 * Body of a token renewal call carrying "method" and "expToken". It has no getters or setters, so
 * values are fixed at construction.
 */
public final class TokenRenewalRequest
{
	@SerializedName("method")
	String mMethod;
	
	@SerializedName("expToken")
	String mExpToken;
	
	public TokenRenewalRequest(final String method, final String expToken) {
		mMethod = method;
		mExpToken = expToken;
	}
	
	public TokenRenewalRequest() {}
	
	public static TokenRenewalRequestBuilder builder() {
		return new TokenRenewalRequestBuilder();
	}
	
	@ToString
	public final static class TokenRenewalRequestBuilder
	{
		private String method;
		private String expToken;
		
		public TokenRenewalRequestBuilder() {}
		
		/**
		 * {@link TokenRenewalRequest} object created from this builder.
		 * 
		 * @return {@link TokenRenewalRequest} object.
		 */
		public TokenRenewalRequest build() {
			// Values never set on the builder reach the request as null.
			return new TokenRenewalRequest(method, expToken);
		}
	
		/**
		 * Expired access token.
		 * 
		 * @param expToken expired access token.
		 * @return builder object.
		 */
		public TokenRenewalRequestBuilder expToken(final String expToken) {
			this.expToken = expToken;
			return this;
		}
		
		/**
		 * Method of {@link TokenRenewalRequest}.
		 * 
		 * @param method {@link TokenRenewalRequest}.
		 * @return builder object.
		 */
		public TokenRenewalRequestBuilder method(final String method) {
			this.method = method;
			return this;
		}
	}
}
