/*
 * Lists five alert subscription kinds; getName returns a string spelled exactly like each
 * constant.
 */
package com.selsavan.taka.fragments;

public enum AlertSubscriptionType
{
  USER("USER"),  GROUP("GROUP"),  DAILY("DAILY"),  WEEKLY("WEEKLY"),  BUZZ("BUZZ");
  
  private final String mName;
  
  private AlertSubscriptionType(String mName)
  {
    this.mName = mName;
  }
  
  public String getName()
  {
    return this.mName;
  }
}
