/*
 * Username and password pair that Gson serializes under the keys username and password, with both
 * fields marked @Expose. equals and hashCode compare both fields and treat null as a value, while
 * toString hides the password.
 */
package com.selsavan.taka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserAuthentication {

    @SerializedName("username")
    @Expose
    String mUsername;
    @SerializedName("password")
    @Expose
    String mPassword;

    public UserAuthentication(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    public final String getPassword() {
        return mPassword;
    }

    public final String getUsername()  {
        return mUsername;
    }

    public final void setPassword(String password) {
        mPassword = password;
    }

    public final void setUsername(String username) {
        mUsername = username;
    }

    /**
     * Lets equals require that both objects accept each other; because the class is final, this
     * reduces to an instanceof check.
     */
    public final boolean canEqual(Object other) {
        return other instanceof UserAuthentication;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserAuthentication)) return false;
        final UserAuthentication other = (UserAuthentication) o;
        if (!other.canEqual(this)) return false;
        final Object this$mUsername = this.mUsername;
        final Object other$mUsername = other.mUsername;
        if (this$mUsername == null ? other$mUsername != null : !this$mUsername.equals(other$mUsername))
            return false;
        final Object this$mPassword = this.mPassword;
        final Object other$mPassword = other.mPassword;
        if (this$mPassword == null ? other$mPassword != null : !this$mPassword.equals(other$mPassword))
            return false;
        return true;
    }


    @Override
    public final int hashCode() {
        // Each field is folded in as result*59 plus its hash, with 43 used for null; with both
        // fields null, (1*59+43)*59+43 gives 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $mUsername = this.mUsername;
        result = result * PRIME + ($mUsername == null ? 43 : $mUsername.hashCode());
        final Object $mPassword = this.mPassword;
        result = result * PRIME + ($mPassword == null ? 43 : $mPassword.hashCode());
        return result;
    }


    @Override
    public final String toString() {
        // A non-null password prints as four asterisks and a null one prints as null, so the
        // output shows whether a password is set but never its value.
        return "UserAuthentication(mUsername=" + this.mUsername + ", mPassword=" + (this.mPassword == null ? null : "****") + ")";
    }
}
