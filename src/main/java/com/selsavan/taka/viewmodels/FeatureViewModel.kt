/*
 * Exposes feature records to the UI by passing each call straight to a FeatureRepository built
 * from the application, with allFeatures taken from the repository once when the view model is
 * created.
 */
package com.selsavan.taka.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.selsavan.taka.data.room.entity.Feature
import com.selsavan.taka.data.room.repository.FeatureRepository

class FeatureViewModel(application: Application) : AndroidViewModel(application) {
	private val repository: FeatureRepository = FeatureRepository(application)

	val allFeatures: LiveData<List<Feature>> = repository.allFeatures


	fun insert(Feature: Feature) {
		repository.insert(Feature)
	}

	fun searchFeatures(filter: String): LiveData<List<Feature>> {
		return repository.search(filter)
	}
}
