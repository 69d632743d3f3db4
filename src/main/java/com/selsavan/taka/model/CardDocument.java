package com.selsavan.taka.model;

/**
 * Fieldless value type in which any two instances are equal, so its hash is the constant 1.
 */
public class CardDocument {

  public boolean canEqual(Object other) {
    return other instanceof CardDocument;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CardDocument)) {
      return false;
    }
    // Asks the other object's canEqual, so a subclass that overrides canEqual can refuse to be
    // equal to a plain CardDocument.
    return ((CardDocument) o).canEqual(this);
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "CardDocument()";
  }
}
