package com.selsavan.taka.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.selsavan.domoutils.Action1;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.injection.components.ApplicationComponent;
import com.selsavan.taka.util.Func1;

/**
 * Base of the app's fragments. Given a ViewBinding class, it inflates that binding as the view and
 * keeps it until the view is destroyed. The helpers pass through to the hosting BaseActivity.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    private final Class<T> viewBindingClass;
    private T binding;
    private boolean destroyed;

    /** The snackbar of the last connection error; ConnectionNetworkObserver shows and dismisses it. */
    public Snackbar mConnectionErrorSnackbar;

    public BaseFragment() {
        this(null);
    }

    public BaseFragment(Class<T> viewBindingClass) {
        this.viewBindingClass = viewBindingClass;
    }

    public ApplicationComponent getApplicationComponent() {
        return DomoApplication.getApplicationComponent();
    }

    public T getBinding() {
        return binding;
    }

    public void setBinding(T binding) {
        this.binding = binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (viewBindingClass == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        try {
            binding = viewBindingClass.cast(viewBindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + viewBindingClass.getName(), e);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * @return true when the back press was handled here; false leaves it to the host
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * True when this fragment (or the fragment it sits in) is the destination its NavHost shows, or
     * when no NavHost holds it.
     */
    public boolean isCurrentDestination() {
        Fragment fragment = this;
        while (fragment.getParentFragment() != null && !(fragment.getParentFragment() instanceof NavHostFragment)) {
            fragment = fragment.getParentFragment();
        }
        Fragment host = fragment.getParentFragment();
        return host == null || host.getChildFragmentManager().getPrimaryNavigationFragment() == fragment;
    }

    public void initOrRestartLoader(int loaderId, Bundle args, LoaderManager.LoaderCallbacks<?> callback) {
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        if (loaderManager.getLoader(loaderId) == null) {
            loaderManager.initLoader(loaderId, args, callback);
        } else {
            loaderManager.restartLoader(loaderId, args, callback);
        }
    }

    @Nullable
    private BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void setupSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (getBaseActivity() != null) {
            getBaseActivity().setupSwipeRefreshLayout(swipeRefreshLayout);
        }
    }

    /** The activity's options menu setup with its own default search listener. */
    public void setupOptionsMenu(Menu menu) {
        if (getBaseActivity() != null) {
            getBaseActivity().setupOptionsMenu(menu);
        }
    }

    public void setupOptionsMenu(Menu menu, SearchView.OnQueryTextListener queryListener) {
        setupOptionsMenu(menu, queryListener, null);
    }

    public void setupOptionsMenu(Menu menu, SearchView.OnQueryTextListener queryListener, String currentQuery) {
        if (getBaseActivity() != null) {
            getBaseActivity().setupOptionsMenu(menu, queryListener, currentQuery);
        }
    }

    public void setSearchText(@StringRes int stringName) {
        if (getBaseActivity() != null) {
            getBaseActivity().setSearchText(stringName);
        }
    }

    /**
     * Shows title in the activity's title and on its action bar when it has one: a host that has set its action
     * bar's title itself (HomeActivity's destination label) no longer shows the activity's title there.
     */
    public void setTitle(CharSequence title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
        if (getBaseActivity() != null && getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setTitle(title);
        }
    }

    public void setTitle(@StringRes int title) {
        if (getActivity() != null) {
            setTitle(getActivity().getText(title));
        }
    }

    @Nullable
    public Toolbar getToolbar() {
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.findViewById(R.id.toolbar);
    }

    public void showBackButtonOnToolbar() {
        if (getBaseActivity() != null) {
            getBaseActivity().showBackButtonOnToolbar(getToolbar());
        }
    }

    /**
     * An observer of a network call made for this fragment: on an error it shows the connection
     * error with a retry button (only when the predicate, if given, says so); it dismisses that
     * error on the next success; either way it then runs onCompleteAction. Once the fragment is
     * gone it does nothing more.
     */
    public ConnectionNetworkObserver getConnectionNetworkObserver(ViewGroup group, @StringRes int connectionErrorMessage,
                                                                  Func1<Boolean> shouldDisplayErrorPredicate,
                                                                  Action1<Void> retryAction, Action1<Void> onCompleteAction) {
        return new ConnectionNetworkObserver(requireActivity(), group, this, onCompleteAction,
                shouldDisplayErrorPredicate, connectionErrorMessage, retryAction);
    }
}
