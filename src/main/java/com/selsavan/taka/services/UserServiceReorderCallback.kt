package com.selsavan.taka.services

/** The new order is already stored. */
internal class UserServiceReorderCallback : LoggedRequestCallback("Failed to reorder the people followed")
