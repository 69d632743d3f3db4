/*
 * Shows the certification center screen, where two tappable containers open the submitted-by-you
 * and waiting-on-you lists and log a tracking action. A badge shows how many certifications are
 * waiting on the user. Dependencies are injected in onViewCreated, which the lifecycle runs before
 * onResume. onResume fetches the waiting count in a coroutine and passes it to setCount. Both
 * search listener methods return false, leaving query handling to the SearchView.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentCertificationCenterBinding
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.TrackingService
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.Result

class CertificationCenterFragment() :
    BaseFragment<FragmentCertificationCenterBinding>(FragmentCertificationCenterBinding::class.java),
    SearchView.OnQueryTextListener {

    @Inject
    lateinit var approvalService: ApprovalService


    fun getApprovalsWaitingCount() {
        launch {
            val result = approvalService.requestCertificationsWaitingOnMeCount()
            // An Error or Exception result, or any missing field along the chain, gives a null
            // count, which setCount handles like zero.
            val count = (result as? Result.Ok<ApprovalResponse>)?.value?.data?.waitingOnMeCount
            setCount(count)
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean = false

    override fun onResume() {
        super.onResume()
        getApprovalsWaitingCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This has to run before onResume calls getApprovalsWaitingCount, because approvalService
        // is lateinit and reading it uninjected throws.
        DomoApplication.getApplicationComponent().inject(this)
        binding?.submittedByYouContainer.onClick {
            findNavController().navigate(R.id.certificationsSubmittedByYouAction)
            TrackingService.trackAction("ac_dashboard_tour_submitted_by_me")
        }
        binding?.waitingOnYouContainer.onClick {
            findNavController().navigate(R.id.certificationsWaitingOnYouAction)
            TrackingService.trackAction("ac_dashboard_tour_waiting_on_me")
        }
        activity?.apply {
            binding?.secondView?.backgroundTintList =
                getColorStateList(R.color.auxiliaryContrast)
            binding?.submittedIcon.tintDrawable(getColor(R.color.auxiliaryContrast))
            binding?.stopwatchIcon.tintDrawable(getColor(R.color.auxiliaryContrast))
        }
    }

    /**
     * The badge is shown only for a positive count, so null, 0 and negative values all hide it,
     * while a count of 3 shows the text 3.
     */
    fun setCount(count: Int?) {
        if (count != null && count > 0) {
            binding?.waitingOnYouCount?.visibility = View.VISIBLE
            binding?.waitingOnYouCount?.text = count.toString()
        } else {
            binding?.waitingOnYouCount?.visibility = View.GONE
        }
    }

}
