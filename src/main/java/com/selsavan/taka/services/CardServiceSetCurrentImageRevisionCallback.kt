package com.selsavan.taka.services

/** Nothing waits on the image card's new revision. */
internal class CardServiceSetCurrentImageRevisionCallback : LoggedRequestCallback("Failed to set the card's image revision")
