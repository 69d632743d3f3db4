/*
 * Turns a double into display text using the public fields of a settings instance; the static
 * format method rounds half up, splits integer and fraction digits, and then adds grouping, sign,
 * prefix, percent text and separators in a fixed order. It calls integerPart for digit strings,
 * fractionDigits for automatic precision, and applyGrouping for the integer digits, and it reads
 * the settings object without changing it.
 */
package app.map;

import java.util.ArrayList;

public final class NumberFormatter {
   /** Max precision. */
   private static final int MAX_PRECISION = 3;
   
   /** Mil value. */
   private static final double MIL_VALUE = 1000000;
       
   public boolean indianGrouping, alwaysDecimals;
   public String negativePrefix, prefix;
   public String percentSymbol;
   public char groupSeparator, decimalSeparator;
   /**
    * negativeStyle 1 wraps negatives in parentheses, 2 gives them no sign, and any other value
    * prefixes a minus or negativePrefix; plusStyle 1 puts "+" on positive non-zero results.
    */
   public int negativeStyle, plusStyle;
   /**
    * prefixPosition 1 puts prefix in front when prefixEnabled and after the number otherwise; 2
    * appends percentSymbol and "%".
    */
   public int decimalDigits, prefixPosition;
   public boolean prefixEnabled, useGrouping, autoPrecision;  
   
   /** Formats <code>value</code> with the given settings; with a non-empty
    * <code>format</code> the value is divided by <code>valueOffset</code> first. */  
   public static String format(double value, NumberFormatter settings,
                                String format, double valueOffset) {
      value = (format == null || format.length() == 0) ? value : 
      (value / valueOffset);   
   
      int digits = settings.decimalDigits;      
      boolean neg = value < 0, allDecimals = settings.alwaysDecimals;
      value = neg ? -value : value;
      
      // Precision becomes however many fraction digits bring the total to three, and trailing
      // zeros are kept; values that round to under 0.01 at three places, such as 0.004, become 0.
      if (settings.autoPrecision) {         
         if (value < 1d) {
            double intValue = Math.round(value * Math.pow(10d, MAX_PRECISION));
            
            if (intValue * Math.pow(10d, -MAX_PRECISION) < Math.pow(10d, -2d)) {
               value = 0d;
            }
         }         
         
         digits = fractionDigits(value, true);         
         allDecimals = true;
      }
   
      boolean noDivide = true;
      // Adding just over half of the last kept unit makes the truncation below round half up, e.g.
      // 3.05 with 2 digits becomes about 3.055.
      double rounder = 0.5000000001d / Math.pow(10d, digits);      
      value += rounder;
      String strValue;
      
      // From a million up, a long cast gives the integer digits, since Double.toString switches to
      // exponent notation at ten million.
      if (value >= MIL_VALUE) {
         noDivide = false;
         strValue = "" + (long)value;
      } else {
         strValue = integerPart(value);
      }
      
      if (settings.useGrouping) {
         strValue = applyGrouping(strValue, settings.indianGrouping);
      }
   
      boolean addDecimalPart = true;
      boolean parenthesize = false;
   
      if (digits > 0) {
         value -= noDivide ? 0 : rounder;
         double decValue = value - (long)value;
         decValue += noDivide ? 0 : rounder;
         decValue = decValue < 0 ? -decValue : decValue;  
         double decScale = Math.pow(10d, digits);
         // Adding decScale puts a leading 1 in front so zeros survive, which substring(1) removes
         // again: 0.055 at 2 digits gives 105.5, then "105", then "05".
         String decString = integerPart(decValue * decScale + decScale);
         String decString1 = decString.substring(1, decString.length());
         
         // Trailing zeros are removed down to one character, and a lone "0" means no decimal part
         // is added at all, so "50" becomes "5" and "00" is dropped.
         if (!allDecimals && decString1.length() > 0) {
            for (;;) {
               int ndx = decString1.length() - 1;
               char ch = decString1.charAt(ndx);
               
               if ((ch == '0') && ndx != 0) {
                  decString1 = decString1.substring(0, ndx);
               } else {
                  if (ch == '0') {
                     addDecimalPart = false;
                  }
                  
                  break;
               }
            }
         }        
        
         if (addDecimalPart) {
            strValue = strValue.concat(".").concat(decString1);
         }
      }
      
      if (format != null) {
         strValue = strValue + format;
      }
      
      boolean zeroed = strValue.equals("0");
      String prefix = settings.prefix;
      boolean usePrefix = settings.prefixEnabled;
      int prefixPosition = settings.prefixPosition;
      
      if (((!neg) || zeroed) && ((prefixPosition == 1) && usePrefix)) {           
         strValue = prefix.concat(strValue);
      }
      
      if (neg) {
         int negativeStyle = settings.negativeStyle;
         
         // Style 2, and any negative that rounded to "0", get no sign.
         if (negativeStyle == 2 || zeroed) {
            ;
         } else if (negativeStyle == 1) {
            if ((prefixPosition == 1) && usePrefix) {
               strValue = prefix.concat(strValue);
            }
            
            parenthesize = true;
         } else {
            String neg_prefix = settings.negativePrefix;
            
            // With a negativePrefix and the prefix in front, negativePrefix takes the place of
            // both the prefix and the minus.
            if (neg_prefix == null) {
               if ((prefixPosition == 1) && usePrefix) {
                  strValue = prefix.concat(strValue);
               }
               
               strValue = "-".concat(strValue);
            } else if ((prefixPosition == 1) && usePrefix) {
               strValue = neg_prefix.concat(strValue);
            } else {
               strValue = "-".concat(strValue);
            }
         }
      }
      
      boolean zero = strValue.equals("0");
      
      if (neg == false && (settings.plusStyle == 1) && !zero) {
         strValue = "+".concat(strValue);
      }
      
      if (prefixPosition == 2) {
         strValue = strValue.concat(settings.percentSymbol).concat("%");
      }
      
      if ((prefixPosition == 1) && !usePrefix) {  
         strValue = strValue.concat(prefix);
      }

      // Parentheses go on last, so they enclose any prefix, suffix and percent text.
      if (parenthesize) {
         strValue = "(".concat(strValue).concat(")");
      }
      
      char decSymbol = settings.decimalSeparator;
      char groupSymbol = settings.groupSeparator;
      // The placeholder keeps the two swaps from colliding: with '.' grouping and ',' decimals,
      // "1,234.5" turns into "1,234<5", then "1.234<5", then "1.234,5".
      boolean noEuro = groupSymbol != ',' || decSymbol != '.';      
      return noEuro ? strValue.replace('.', '<').replace(',', groupSymbol).replace('<', decSymbol) : strValue;
   }
   
   /** Gets the integer part of the value. */
   public static String integerPart(double value) {
      // Flooring a positive value and taking the ceiling of a negative one truncates toward zero,
      // and the ".0" that Double.toString adds is cut off, so 12.7 gives "12".
      String res = Double.toString((value > 0) ? Math.floor(value) : Math.ceil(value));
      int ndx = res.lastIndexOf('.');
      return (ndx != -1) ? res.substring(0, ndx) : res;
   }
   
   /** Gets the number of fraction digits that, together with the integer
    * part, make up three digits. */
   public static int fractionDigits(double value, boolean newApproach) {      
      int digits = 0;
      String valueString = Double.toString(value);            
      int ndx = valueString.indexOf(".");
      
      if (ndx == -1 && valueString.length() < (MAX_PRECISION)) {
         digits = MAX_PRECISION - valueString.length();
      } else if (ndx != -1) {         
         // The position of the point counts the integer digits: "4.56" gives 1, which leaves 2
         // fraction digits, and three or more integer digits leave none.
         digits = (ndx < MAX_PRECISION) ? MAX_PRECISION - ndx : 0;

         // When rounding carries into a new integer digit, the count is taken from the rounded
         // value instead: 9.996 plus 0.005 gives 10.001, so 1 digit is used instead of 2.
         if (newApproach && ndx < MAX_PRECISION) {
            int newDigits = MAX_PRECISION - ndx; // rounding may carry into another integer digit
            int test = fractionDigits(value + 0.5d / Math.pow(10d, newDigits), false);
            digits = test == newDigits ? digits : test;
         }
      }
   
      return digits;
   }
   
   /** Apply grouping and return the updated string. 'Standard' 
    * uses thousands. */
   public static String applyGrouping(String strValue, boolean indian) {
      int len = strValue.length();
   
      if (len > 3) {
         if (indian) {
            strValue = applyIndianGrouping(strValue);
         } else {
            // The first group holds len mod 3 digits, or 3 when that is 0: "1234567" gives "1",
            // then "234" and "567", joined as "1,234,567".
            final int rem = len - (len / 3 * 3);            
            int start = 0;
            int end = (rem == 0) ? 3 : rem;            
            String str = "";
            len -= end;   
            int incLen = end;
         
            while (len >= 3) {
               str = str.concat(strValue.substring(start, end)).concat(",");
               start += incLen;
               end = start +3;
               len -= 3;
               incLen = 3;
            }
            
            strValue = str.concat(strValue.substring(start, end));
         }
      }
      
      return strValue;
   }
   
   /** Apply Indian digit grouping: the last three digits, then groups of two. */   
   private static String applyIndianGrouping(String strValue) {
      final int digits = 3;
      final int blockSize = 2;   
      final int len = strValue.length();
      ArrayList list = new ArrayList();
   
      // The last three digits form the first entry, and pairs are then cut off the front part from
      // the right: "12345678" gives "678", "45", "23" and "1".
      int startPos = len - digits, endPos = len;
      list.add(strValue.substring(startPos, endPos));
      
      String value = strValue.substring(0, startPos);
      
      while (startPos > digits -1) {
         endPos = startPos - 1 - blockSize;
         String subValue = value.substring(endPos + 1, startPos);         
         list.add(subValue);         
         value = value.substring(0, endPos + 1);
         startPos = endPos + 1;
      }
      
      if (startPos > 0) {
         list.add(value);
      }
   
      StringBuilder buf = new StringBuilder();
   
      // Entries were collected from right to left, so they are joined in reverse order, giving
      // "1,23,45,678".
      for (int i=list.size()-1; i >= 0; i--) {
         buf.append((String)list.get(i));            
         
         if (i > 0) {
            buf.append(",");
         }
      }

      return buf.toString();         
   }   
}
