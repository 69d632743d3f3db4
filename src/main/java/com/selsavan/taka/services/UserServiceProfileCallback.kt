package com.selsavan.taka.services

/** The profile is already stored; a refused update is logged. */
internal class UserServiceProfileCallback : LoggedRequestCallback("Failed to update the user profile")
