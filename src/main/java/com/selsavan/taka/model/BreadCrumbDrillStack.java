/*
 * Immutable, parcelable value with five required strings: card id, unique id, title, count and
 * subtitle. The static factory builds the nested concrete class, which checks every field for null
 * and supplies equality, hashing, a text form and Parcel round-tripping. Fields are written to a
 * Parcel in a fixed order, and the private Parcel constructor reads them back in that same order.
 */
package com.selsavan.taka.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public abstract class BreadCrumbDrillStack implements Parcelable {

  /**
   * The id argument becomes uniqueId, and a null argument makes the constructor throw
   * NullPointerException.
   */
  public static BreadCrumbDrillStack create(String cardId, String id, String title, String count,
                                            String subtitle) {
    return new AutoParcel_BreadCrumbDrillStack(cardId, id, title, count, subtitle);
  }

  public abstract String cardId();

  public abstract String uniqueId();

  public abstract String title();

  public abstract String count();

  public abstract String subtitle();

  public static final class AutoParcel_BreadCrumbDrillStack extends BreadCrumbDrillStack {

    public static final Parcelable.Creator<AutoParcel_BreadCrumbDrillStack> CREATOR =
        new Parcelable.Creator<AutoParcel_BreadCrumbDrillStack>() {
          @Override
          public AutoParcel_BreadCrumbDrillStack createFromParcel(Parcel in) {
            return new AutoParcel_BreadCrumbDrillStack(in);
          }

          @Override
          public AutoParcel_BreadCrumbDrillStack[] newArray(int size) {
            return new AutoParcel_BreadCrumbDrillStack[size];
          }
        };

    /**
     * Class loader handed to Parcel.readValue when each field is read back.
     */
    private static final ClassLoader CL = AutoParcel_BreadCrumbDrillStack.class.getClassLoader();

    private final String cardId;
    private final String uniqueId;
    private final String title;
    private final String count;
    private final String subtitle;

    public AutoParcel_BreadCrumbDrillStack(String cardId, String uniqueId, String title, String count,
                                           String subtitle) {
      // Each null check names its field in the exception message, so a null title fails with "Null
      // title".
      Objects.requireNonNull(cardId, "Null cardId");
      this.cardId = cardId;
      Objects.requireNonNull(uniqueId, "Null uniqueId");
      this.uniqueId = uniqueId;
      Objects.requireNonNull(title, "Null title");
      this.title = title;
      Objects.requireNonNull(count, "Null count");
      this.count = count;
      Objects.requireNonNull(subtitle, "Null subtitle");
      this.subtitle = subtitle;
    }

    /**
     * Reads must follow writeToParcel's order, or values land in the wrong fields; a null read
     * back from the Parcel fails the constructor's checks.
     */
    private AutoParcel_BreadCrumbDrillStack(Parcel in) {
      this((String) in.readValue(CL), (String) in.readValue(CL), (String) in.readValue(CL),
          (String) in.readValue(CL), (String) in.readValue(CL));
    }

    @Override
    public String cardId() {
      return cardId;
    }

    @Override
    public String uniqueId() {
      return uniqueId;
    }

    @Override
    public String title() {
      return title;
    }

    @Override
    public String count() {
      return count;
    }

    @Override
    public String subtitle() {
      return subtitle;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Compares against any BreadCrumbDrillStack through its accessors, not just this concrete
      // class.
      if (o instanceof BreadCrumbDrillStack) {
        BreadCrumbDrillStack that = (BreadCrumbDrillStack) o;
        return cardId.equals(that.cardId())
            && uniqueId.equals(that.uniqueId())
            && title.equals(that.title())
            && count.equals(that.count())
            && subtitle.equals(that.subtitle());
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies by 1000003, then XORs in each field in turn, so equal objects always get equal
      // hashes and field order affects the result.
      int h = 1;
      h *= 1000003;
      h ^= cardId.hashCode();
      h *= 1000003;
      h ^= uniqueId.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= count.hashCode();
      h *= 1000003;
      h ^= subtitle.hashCode();
      return h;
    }

    @Override
    public String toString() {
      return "BreadCrumbDrillStack{cardId=" + cardId
          + ", uniqueId=" + uniqueId
          + ", title=" + title
          + ", count=" + count
          + ", subtitle=" + subtitle
          + "}";
    }

    /**
     * The flags argument is ignored; each string goes through writeValue, which also records its
     * type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(cardId);
      dest.writeValue(uniqueId);
      dest.writeValue(title);
      dest.writeValue(count);
      dest.writeValue(subtitle);
    }

    @Override
    public int describeContents() {
      return 0;
    }
  }
}
