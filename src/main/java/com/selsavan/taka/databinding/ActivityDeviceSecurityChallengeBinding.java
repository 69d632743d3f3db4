/*
 * Binds the activity_device_security_challenge layout, whose only required child is one ImageView,
 * to a typed field. The inflate overloads inflate the layout and delegate to bind, which looks the
 * image up by id and throws a NullPointerException naming its resource if it is absent. With a
 * single lookup no labeled block is needed.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivityDeviceSecurityChallengeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView secureDeviceDomoLogo;

    private ActivityDeviceSecurityChallengeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView secureDeviceDomoLogo) {
        this.rootView = rootView;
        this.secureDeviceDomoLogo = secureDeviceDomoLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceSecurityChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceSecurityChallengeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when not attaching; a true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_security_challenge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceSecurityChallengeBinding bind(@NonNull View rootView) {
        int id = R.id.secure_device_domo_logo;
        ImageView secureDeviceDomoLogo = ViewBindings.findChildViewById(rootView, id);
        if (secureDeviceDomoLogo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast throws ClassCastException if the layout's top-level view is not a
        // ConstraintLayout.
        return new ActivityDeviceSecurityChallengeBinding((ConstraintLayout) rootView, secureDeviceDomoLogo);
    }
}
