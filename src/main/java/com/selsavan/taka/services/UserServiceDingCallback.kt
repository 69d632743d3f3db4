package com.selsavan.taka.services

/** The ding only tells the server the app was opened. */
internal class UserServiceDingCallback : LoggedRequestCallback("Failed to ding")
