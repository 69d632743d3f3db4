/*
 * Mutable Gson body carrying customer details, with several fields prefilled by defaults until a
 * caller overwrites them.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

class  CustomerInfoRequest()
{
   @SerializedName("email")
   var email: String? = null
   @SerializedName("email_consent")
   var emailConsent: Int = 0
   @SerializedName("first_name")
   var first_name: String? = null
   @SerializedName("last_name")
   var last_name: String? = null
   @SerializedName("uniqueFormId")
   var uniqueFormId: String? = null
   @SerializedName("phone")
   var phone: String? = "801-555-1212"
   @SerializedName("country")
   var country: String? = "US"
   @SerializedName("company")
   var company: String? = "Test Company"
   @SerializedName("company_size")
   var companySize: String? = "1"
   @SerializedName("department")
   var department: String? = "Marketing"
   @SerializedName("title")
   var title: String? = "Director"
   @SerializedName("painpoints")
   var interests: List<String>? = null
   @SerializedName("elqFormName")
   val elqFormName = "7324_NewFreemiumProcess_mobile_android"

   /**
    * Splits on the first single space only, so "Ann Lee Ray" gives first_name "Ann" and last_name
    * "Lee Ray".
    */
   fun setFullName(fullName: String)
   {
      val strings = fullName.split(" ")
      if(strings.size > 1) {
         first_name = strings[0]
         last_name = fullName.substring(strings[0].length+1)
      } else {
         // A name with no space, such as "Ray", leaves first_name empty and puts the whole name in
         // last_name.
         first_name = ""
         last_name = fullName
      }
   }
}
